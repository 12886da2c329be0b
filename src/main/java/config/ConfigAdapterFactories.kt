/*
 * Each object here is a singleton that is itself a function from a Moshi instance to one generated
 * adapter, so an adapter constructor can be handed around as a value. Every invoke builds a new
 * adapter and passes the given Moshi to its constructor. The objects hold no state, so one object
 * can serve any number of Moshi instances, and calls can come in any order. Five objects cover the
 * navigation types and four cover the SourcePoint types.
 */
package config

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_SectionEntryJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_SubSectionEntryJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_SubSectionJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_Entry_TopLevelJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation_SectionJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointTargetingParamsJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendorJsonAdapter
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendorsJsonAdapter

// The JSON adapters of the app config's navigation and SourcePoint blocks, as the registry takes them

internal object NavigationTopLevelAdapterFactory : (Moshi) -> ApiNavigation_Entry_TopLevelJsonAdapter {
    /**
     * Each call returns a new adapter, so a caller that wants one shared adapter must keep the
     * result itself.
     */
    override fun invoke(moshi: Moshi) = ApiNavigation_Entry_TopLevelJsonAdapter(moshi)
}

/**
 * Each object maps to exactly one adapter type, so adding a navigation type means adding one
 * object beside these.
 */
internal object NavigationSectionAdapterFactory : (Moshi) -> ApiNavigation_SectionJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiNavigation_SectionJsonAdapter(moshi)
}

internal object NavigationSectionEntryAdapterFactory : (Moshi) -> ApiNavigation_Entry_SectionEntryJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiNavigation_Entry_SectionEntryJsonAdapter(moshi)
}

internal object NavigationSubSectionAdapterFactory : (Moshi) -> ApiNavigation_Entry_SubSectionJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiNavigation_Entry_SubSectionJsonAdapter(moshi)
}

internal object NavigationSubSectionEntryAdapterFactory : (Moshi) -> ApiNavigation_Entry_SubSectionEntryJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiNavigation_Entry_SubSectionEntryJsonAdapter(moshi)
}

internal object SourcePointVendorAdapterFactory : (Moshi) -> ApiSourcePointVendorJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiSourcePointVendorJsonAdapter(moshi)
}

internal object SourcePointAdapterFactory : (Moshi) -> ApiSourcePointJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiSourcePointJsonAdapter(moshi)
}

internal object SourcePointTargetingParamsAdapterFactory : (Moshi) -> ApiSourcePointTargetingParamsJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiSourcePointTargetingParamsJsonAdapter(moshi)
}

internal object SourcePointVendorsAdapterFactory : (Moshi) -> ApiSourcePointVendorsJsonAdapter {
    override fun invoke(moshi: Moshi) = ApiSourcePointVendorsJsonAdapter(moshi)
}
