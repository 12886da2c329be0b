package flavor

import app.env.AppConfig
import contentmenu.ContentMenuConfig
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl

/** This flavor's configs for the feature modules. */
object FeatureConfigs {
    internal val cache = AppConfig.SerializersHolder.serializers
    val tracking = TrackingModuleImpl.Config()
    val content = ContentMenuConfig()
}
