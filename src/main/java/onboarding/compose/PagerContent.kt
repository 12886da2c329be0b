/*
 * Draws one onboarding pager page by choosing a composable from the subtype of the item at that
 * page index. The pager calls it once per visible page, and it reads pager state, view model,
 * coroutine scope and observed states from the enclosing composable. Every continue action on the
 * image, welcome and push pages launches a coroutine in the scope. That coroutine first tracks the
 * current page index and then animates to the next page. The login page takes its login, finish
 * and dismiss actions straight from the view model and onDismiss.
 */
package onboarding.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import onboarding.content.OnBoardingContents as OnBoardingImage
import app.consent.TORR.StZ.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications.GlobalNotificationSettings
import onboarding.IsUserLoggedInFlow
import onboarding.OnBoardingItem
import onboarding.OnBoardingViewModel
import app.notifications.PushNotifications

class PagerContent(
    private val items: List<OnBoardingItem>,
    private val pageCount: Int,
    // change flags handed over from the enclosing composable
    changed: Int,
    private val pushNotifications: PushNotifications,
    private val viewModel: OnBoardingViewModel,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val notificationSettings: State<GlobalNotificationSettings>,
    private val pushDialogShown: State<Boolean>,
    private val pushAccepted: MutableState<Boolean>,
    private val isLoggedIn: State<Boolean>,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // page indexes items directly, so every page below pageCount must have an item, or this
        // throws.
        when (val item = items[page]) {
            is OnBoardingItem.ImageOnBoardingItem -> {
                ImageOnBoardingItem(
                    item = item,
                    iconRes = R.drawable.ic_next,
                    pageState = {
                        scope.launch {
                            // Runs before the scroll, so the tracked index is the page being left,
                            // such as 2 when moving from page 2 to 3.
                            viewModel.trackPageIndex(pagerState.currentPage)
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                )
            }

            is OnBoardingItem.WelcomeOnBoardingItem -> {
                WelcomeOnBoardingItem(
                    items = item,
                    iconRes = R.drawable.ic_next,
                    pageState = {
                        scope.launch {
                            viewModel.trackPageIndex(pagerState.currentPage)
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                )
            }

            is OnBoardingItem.PushOnBoardingItem -> {
                // Runs on every recomposition of this page, not just once.
                pushNotifications.refreshPushConfig()

                // A static image page is shown only when the system and the user both allow
                // notifications and the push dialog has not been shown yet. Any other combination
                // falls to the interactive push page below.
                if (notificationSettings.value.isSystemEnabled &&
                    notificationSettings.value.userEnabled &&
                    pushDialogShown.value.not()
                ) {
                    // Picks the description text for the static push page from whether the user
                    // accepted push.
                    val pushImageDrawable = if (pushAccepted.value) {
                        item.pushImageRes.activatedText
                    } else {
                        R.string.push_acvitvated_text
                    }

                    ImageOnBoardingItem(
                        item = OnBoardingItem.ImageOnBoardingItem(
                            image = OnBoardingImage.OnBoardingContent(
                                imageRes = item.pushImageRes.imageRes,
                                textRes = R.string.push_acvitvated_text
                            ),
                            title = R.string.push_title,
                            desc = pushImageDrawable
                        ),
                        iconRes = R.drawable.ic_next,
                        pageState = {
                            scope.launch {
                                viewModel.trackPageIndex(pagerState.currentPage)
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                } else {
                    PushOnBoardingItem(
                        item = item,
                        showPushDialog = viewModel::onLoginStateChanged,
                        iconRes = R.drawable.ic_next,
                        buttonDisabled = notificationSettings.value.isSystemEnabled && notificationSettings.value.userEnabled,
                        isActivated = pushAccepted.value,
                        pageState = {
                            scope.launch {
                                viewModel.trackPageIndex(pagerState.currentPage)
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                }
            }

            is OnBoardingItem.LoginOnBoardingItem -> {
                // A new IsUserLoggedInFlow wrapper over the subscription state flow is built on
                // each composition. Unlike the other pages, trackScreenContinued only tracks the
                // index and does not scroll.
                LoginOnBoardingItem(
                    items = item,
                    userLoggedIn = IsUserLoggedInFlow(viewModel.loginModule.subscriptionStateFlow),
                    closeOnBoarding = viewModel::finishOnboarding,
                    login = viewModel::login,
                    shouldGoBack = isLoggedIn.value,
                    goBack = onDismiss,
                    trackScreenContinued = {
                        viewModel.trackPageIndex(pagerState.currentPage)
                    }
                )
            }

            else -> {}
        }
    }
}
