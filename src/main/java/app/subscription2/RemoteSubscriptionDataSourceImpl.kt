/*
 * Fetches a subscription from a remote API, choosing the credential by the current login type and
 * sending any store purchases with the request. The constructor turns the login-type source and
 * article actions into eagerly started state flows in a private scope, so fetchSubscription can
 * read their latest value without suspending. fetchSubscription picks the token and token data,
 * builds a PurchaseList through toPurchaseItems and passes both to statefulApiCall, whose flow
 * emits Idle and then one Success or Failure. That flow is wrapped in retryWhen, and the method
 * returns the first value FilterInstanceFlow yields from it.
 */
package app.subscription2

import app.consent3.LoginType
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItem
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseList
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.Purchases
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import auth.state.LoginErrorDialogHandler
import flows.retryWhen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import login.SubscriptionDataSource
import app.login.controller.LogoutHandler
import app.model.Failure
import app.model.FilterInstanceFlow
import app.model.Idle
import app.model.Result
import app.model.Success
import app.http.ErrorBodyParser
import app.http.Loader
import app.pausing.ScopeWithDispatchers
import app.pausing.awaitUnpausing
import products.ProductModel
import products.PurchaseType
import news.repository.ArticleRepository
import subscription.SubscriptionParams
import login.navigation.LoginConfig
import app.login2.AccessTokenProvider
import app.login2.PianoAccessTokenProvider
import app.login2.TokenFlowSource

class RemoteSubscriptionDataSourceImpl(
    networkModule: Loader,
    internal val loginHandler: LogoutHandler,
    internal val internalAccessTokenProvider: AccessTokenProvider,
    internal val pianoAccessTokenProvider: PianoAccessTokenProvider,
    internal val loginErrorDialogHandler: LoginErrorDialogHandler,
    internal val loginConfig: LoginConfig,
    internalLoginTypeProvider: TokenFlowSource,
    configModule: ArticleRepository,
) : SubscriptionDataSource {

    private val scope = ScopeWithDispatchers()
    internal val accessState =
        configModule.observeArticleAction().stateIn(scope, SharingStarted.Eagerly, null)
    /**
     * Holds null until the source first emits, so a fetch before then matches neither mhsid nor
     * piano and falls back to the internal provider's token with no token data.
     */
    internal val loginType = internalLoginTypeProvider.getSource().stateIn(scope, SharingStarted.Eagerly, null)
    internal val subscriptionApi =
        networkModule.load(null).create(SubscriptionApi::class.java)

    override suspend fun fetchSubscription(
        purchases: List<ProductModel>,
        accountId: String?,
        subscriptionToken: String?,
    ): Result<Subscription> {
        val loginType = this.loginType.value
        // With an mhsid login and a non-empty subscription token, no access token is fetched or
        // sent.
        val isSubscriptionTokenValid = loginType == LoginType.mhsid && !subscriptionToken.isNullOrEmpty()
        val accessToken = if (isSubscriptionTokenValid) {
            null
        } else if (loginType == LoginType.piano) {
            pianoAccessTokenProvider.getAccessToken().first()
        } else {
            internalAccessTokenProvider.getAccessToken().first()
        }
        val tokenData = when (this.loginType.value) {
            LoginType.keycloak -> internalAccessTokenProvider.getTokenData().first()
            LoginType.piano -> pianoAccessTokenProvider.getTokenData().first()
            else -> null
        }
        // Both providers' stored tokens are cleared once a token has been read, but the local copy
        // is still sent in the request.
        if (accessToken != null) {
            pianoAccessTokenProvider.setAccessToken(null)
            internalAccessTokenProvider.setAccessToken(null)
        }
        // Example: product A of type Subs with skus s1 and s2 plus product B with sku x gives
        // subscription items (s1, A's token) and (s2, A's token) and other items (x, B's token).
        val purchaseObject = if (purchases.isNullOrEmpty()) null else {
            val subscriptions = purchases.filter { it.type == PurchaseType.Subs }
            val otherPurchaseItems = purchases.filter { it.type != PurchaseType.Subs }
            PurchaseList(
                loginConfig.packageName,
                Purchases(
                    toPurchaseItems(otherPurchaseItems),
                    toPurchaseItems(subscriptions)
                )
            )
        }
        // The request is skipped only when there is no usable access token, no purchases and no
        // account id; the subscription token is not part of this check.
        if (accessToken.isNullOrEmpty() && purchaseObject == null && accountId == null) {
            return Failure(IllegalArgumentException("At least one parameter must not be null"))
        }
        // accountId is passed in the subscriptionToken slot, and no headers callback is supplied.
        val subscriptionFlow = statefulApiCall(
            null,
            tokenData,
            accessToken,
            accountId,
            purchaseObject
        )
            .retryWhen(
                // Only the first failure of a Keycloak login refreshes the token and retries
                { _: NetworkException, delay: Long ->
                    if (delay != 0L || this.loginType.value != LoginType.keycloak) {
                        false
                    } else {
                        // Returning true after the refresh requests another attempt, while false
                        // leaves the failure to the error and retry handlers.
                        internalAccessTokenProvider.refreshAccessToken()
                        true
                    }
                },
                SubscriptionErrorHandler(this),
                SubscriptionRetryHandler(this),
            )
        val subscriptionResult = FilterInstanceFlow(subscriptionFlow).first()

        // For mhsid logins the internal provider's token is reset to an empty string after every
        // outcome, success or failure.
        if (loginType == LoginType.mhsid) {
            internalAccessTokenProvider.setAccessToken("")
        }
        return subscriptionResult
    }

    /**
     * Each product adds one item per sku, all sharing that product's purchase token, so a product
     * with no skus adds nothing.
     */
    private fun toPurchaseItems(purchases: List<ProductModel>): ArrayList<PurchaseItem> {
        val purchaseItems = arrayListOf<PurchaseItem>()
        for (purchase in purchases) {
            for (sku in purchase.skus) {
                purchaseItems.add(PurchaseItem(sku, purchase.purchaseToken))
            }
        }
        return purchaseItems
    }

    private fun statefulApiCall(
        headersCallback: ((headers: Map<String, String>) -> Unit)?,
        tokenData: SubscriptionParams?,
        accessToken: String?,
        subscriptionToken: String?,
        purchaseList: PurchaseList?
    ): Flow<Result<Subscription>> = flow {
        // Idle is emitted first, before any waiting or network work, so collectors see a value at
        // once.
        emit(Idle)
        val data = try {
            // Waits until the pausing mechanism is released, so the request is never sent while
            // paused.
            awaitUnpausing()

            val response = subscriptionApi.requestSubscriptionToken(
                SubscriptionRequestBody(
                    accessToken = accessToken,
                    subscriptionToken = subscriptionToken,
                    accessTokenExpirationDate = tokenData?.accessTokenExpirationDate,
                    refreshToken = tokenData?.refreshToken,
                    purchaseList = purchaseList
                )
            )
            val body = response.body()
            // Response headers reach the callback before success is checked, so failed responses
            // also pass their headers.
            headersCallback?.invoke(response.headers().toMap())
            // A 2xx response without a body is treated as a failure and becomes a NetworkException
            // with the response code.
            if (response.isSuccessful && body != null) {
                Success(body.toDomain())
            } else {
                Failure(
                    NetworkException(
                        response.code(),
                        response.errorBody()?.let { ErrorBodyParser.parseErrorBody(it) }
                    )
                )
            }
        } catch (exception: Exception) {
            // Any exception from waiting, the call or mapping becomes a Failure instead of
            // escaping the flow.
            Failure(TechnicalException(exception))
        }
        // Exactly one result follows Idle, so the flow ends after two emissions.
        emit(data)
    }
}
