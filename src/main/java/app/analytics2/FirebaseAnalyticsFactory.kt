/*
 * Koin definition that builds an AnalyticsTracker from the scope's Android context, the
 * FirebaseAnalytics instance for that context and the config given at construction; the resolution
 * parameters are ignored.
 */
package app.analytics2

import analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FirebaseAnalyticsFactory(private val params: AnalyticsTracker.Config) : Lambda<AnalyticsTracker>(2), Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = FirebaseAnalytics.getInstance(scope.androidContext()).run {
        AnalyticsTracker(scope.androidContext(), this, params)
    }
}
