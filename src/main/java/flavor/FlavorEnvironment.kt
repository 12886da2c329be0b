package flavor

import app.env.AppConfig

/** The environment (prod, qa, dev) that this flavor of the app talks to. */
object FlavorEnvironment {
    val current: AppConfig.Environment = AppConfig.environment
}
