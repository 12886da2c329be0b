/*
 * Works out the app's login and subscription state and keeps it in sync. It fetches the
 * subscription from the repository using the current search results, sends tracking values, saves
 * the subscription and piano tokens in settings, and reports login or logout back to the login
 * result handler. The public user state combines the handler's login events with the locally
 * derived info state. Refreshes start from collectors launched in init: new search results and
 * selected login events.
 */
package app.login.controller

import app.analytics.ActiveSubscription1Value
import app.analytics.ActiveSubscription2Value
import app.analytics.LastSubscriptionValue
import app.analytics.SubscriptionStatusEvent
import app.analytics.UserIdProperty
import login.event.LoginInfoState
import login.event.LoginStateEvent
import login.event.BaseEvent as UserState
import app.login2.AccessTokenProvider
import app.login2.PianoAccessTokenProvider
import app.login2.TokenFlowSource
import app.model.Result
import app.model.dataOrNull
import app.pausing.ScopeWithDispatchers
import products.ProductModel
import app.search.source.SearchSource
import app.settings.StringPref
import app.settings.prefs.SettingsStore
import app.subscription3.SubscriptionRepository
import tracking.TrackingModule
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UserStateControllerImpl(
  val subscriptionRepository: SubscriptionRepository,
  val internalAccessTokenProvider: AccessTokenProvider,
  val internalLoginTypeProvider: TokenFlowSource,
  val loginStateController: LoginResultHandler,
  val settingsModule: SettingsStore,
  val productsProvider: SearchSource?,
  val trackingModule: TrackingModule,
  val pianoAccessTokenProvider: PianoAccessTokenProvider,
) : UserStateController {

  /**
   * Starts as LoggedOut; only refreshSubscriptionToken assigns it afterwards.
   */
  val loginState = MutableStateFlow<LoginInfoState>(LoginInfoState.LoggedOut)
  /**
   * Seeded from settings so a saved token is available before the first refresh;
   * storeSubscriptionToken keeps this flow and the setting aligned.
   */
  val subscriptionToken = MutableStateFlow<String?>(settingsModule.read(StringPref("key.subscription.token")))
  val loginStateFlow: StateFlow<UserState>

  init {
    val scope = ScopeWithDispatchers()

    // Shared eagerly, so a value exists before anyone collects; it stays Login/Loading until both
    // sources have emitted.
    loginStateFlow = combine(
      loginStateController.getLoginStateFlow(),
      loginState
    ) { event, infoState -> UserState(event, infoState) }.stateIn(
      scope,
      SharingStarted.Eagerly,
      UserState(LoginStateEvent.Login, LoginInfoState.Loading)
    )

    scope.launch {
      // drop(1) skips the results value present at collection time, so only later result changes
      // trigger a token refresh.
      productsProvider?.observeResults()?.drop(1)?.collect {
          refreshSubscriptionToken()
            }
    }

    scope.launch {

        loginStateController.getLoginStateFlow().collect {
            // On logout the repository subscription is cleared, and the event then also passes the
            // filter below into refreshTokens.
            if (it is LoginStateEvent.LogoutState) {
              refreshUser()
            }
          // Only Login, LogoutState or LoggedIn with refresh set trigger a refresh; LoggedIn with
          // refresh false, as emitted by refreshSubscriptionToken, is ignored.
          if (it !is LoginStateEvent.Login &&
            it !is LoginStateEvent.LogoutState &&
            !(it is LoginStateEvent.LoggedIn && it.refresh)
          ) return@collect
          refreshTokens(null)
        }
    }

    // Keeps the piano token flow collected for the scope's lifetime; emitted values are discarded.
    scope.launch {
        pianoAccessTokenProvider.getAccessToken().collect {
        }
    }
  }

  /**
   * The user id is stored under the piano token key, which getUserId reads back.
   */
  override fun setUserId(userId: String?) {
    storePianoToken(userId)
  }

  override fun getUserId(): String? {
    return settingsModule.read(StringPref("key.piano.token"))
  }

  override suspend fun refreshTokens(newUserId: String?) {
    newUserId?.also { internalAccessTokenProvider.setAccessToken(it) }

    refreshSubscriptionToken()
  }

  /**
   * The given value becomes the subscription token, in both the flow and settings.
   */
  override fun removeUserId(userId: String?) {
    storeSubscriptionToken(userId)
  }

  override suspend fun getValidSubscriptionToken(): String? {
    // Only the Unknown state forces a refresh first; other states return the cached token.
    if (loginState.value is LoginInfoState.Unknown) {
      refreshSubscriptionToken()
    }

    return subscriptionToken.value
  }

  override suspend fun refreshUser() {
    subscriptionRepository.clearSubscription()
  }

  override fun getUserStateFlow(): StateFlow<UserState> {
    return loginStateFlow
  }

  suspend fun getSubscription(): Result<Subscription> {
    productsProvider?.refresh()

    // Reads the results after the refresh, or an empty list when there is no provider.
    val products = productsProvider?.observeResults()?.value ?: emptyList()
    return subscriptionRepository.getSubscription(products)
  }

  suspend fun refreshSubscriptionToken() {
    val subscription = getSubscription().dataOrNull()
    val userInfo = subscription?.subscriptionInformation

    userInfo?.userId?.let { email ->
      trackingModule.track(UserIdProperty(email))
    }

    // These values are sent on every refresh, as null or false without a subscription; with one
    // active subscription the second value is null.
    trackingModule.track(LastSubscriptionValue(userInfo?.lastSubscription))
    trackingModule.track(SubscriptionStatusEvent(userInfo?.hasActiveSubscription ?: false))
    trackingModule.track(ActiveSubscription1Value(userInfo?.activeSubscriptions?.firstOrNull()?.productId))
    trackingModule.track(ActiveSubscription2Value(userInfo?.activeSubscriptions?.getOrNull(1)?.productId))

    val latestState = subscription.toInfoState()

    // Unknown keeps the previously stored tokens; LoggedOut writes null for both, because the
    // subscription is null.
    if (latestState !is LoginInfoState.Unknown) {
      storeSubscriptionToken(subscription?.subscriptionToken)
      storePianoToken(subscription?.subscriptionInformation?.pianoAccessToken)
    }

    // A non-empty email reports LoggedIn(email, false); a missing subscription or an empty email
    // reports LogoutState.
    subscription?.subscriptionInformation?.userEmail?.takeIf { it.isNotEmpty() }?.also {
      loginStateController.handleLoginEvent(LoginStateEvent.LoggedIn(it, false))
    } ?: loginStateController.handleLoginEvent(LoginStateEvent.LogoutState)

    // Published last, after the tokens are stored, so anyone reacting to the new state reads the
    // updated token.
    loginState.value = latestState
  }

  suspend fun Subscription?.toInfoState(): LoginInfoState {
    return if (this == null) {
      val isLogOutState = loginStateController.getLoginStateFlow().first() == LoginStateEvent.LogoutState

      // Null with no provider gives null != false, which is true. So LoggedOut requires a
      // LogoutState event and empty or missing results; a logout while results are present gives
      // Unknown.
      return if (isLogOutState && productsProvider?.observeResults()?.value?.isEmpty() != false) {
        LoginInfoState.LoggedOut
      } else {
        LoginInfoState.Unknown
      }
    } else {
      // The active flag comes directly from the subscription information.
      LoginInfoState.Subscribed(active = subscriptionInformation.hasActiveSubscription)
    }
  }

  fun storePianoToken(newToken: String?) {
    settingsModule.write(StringPref("key.piano.token"), newToken)
  }

  fun storeSubscriptionToken(newToken: String?) {
    subscriptionToken.value = newToken
    settingsModule.write(StringPref("key.subscription.token"), newToken)
  }
}
