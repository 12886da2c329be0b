package onboarding.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import content.OnBoardingImage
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
        when (val item = items[page]) {
            is OnBoardingItem.ImageOnBoardingItem -> {
                ImageOnBoardingItem(
                    imageItem = item,
                    pageCount = pageCount,
                    onButtonClicked = {
                        scope.launch {
                            viewModel.trackPageIndex(pagerState.currentPage)
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                )
            }

            is OnBoardingItem.WelcomeOnBoardingItem -> {
                WelcomeOnBoardingItem(
                    welcomeItem = item,
                    pageCount = pageCount,
                    onButtonClicked = {
                        scope.launch {
                            viewModel.trackPageIndex(pagerState.currentPage)
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                )
            }

            is OnBoardingItem.PushOnBoardingItem -> {
                pushNotifications.refreshPushConfig()

                if (notificationSettings.value.systemEnabled &&
                    notificationSettings.value.userEnabled &&
                    pushDialogShown.value.not()
                ) {
                    val pushImageDrawable = if (pushAccepted.value) {
                        item.pushImageRes.activatedText
                    } else {
                        R.string.push_acvitvated_text
                    }

                    ImageOnBoardingItem(
                        imageItem = OnBoardingItem.ImageOnBoardingItem(
                            image = OnBoardingImage.OnBoardingContent(
                                imageUrl = item.pushImageRes.image,
                                text = R.string.push_acvitvated_text
                            ),
                            headingText = R.string.push_title,
                            activatedText = pushImageDrawable
                        ),
                        pageCount = pageCount,
                        onButtonClicked = {
                            scope.launch {
                                viewModel.trackPageIndex(pagerState.currentPage)
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                } else {
                    PushOnBoardingItem(
                        imageItem = item,
                        onShowPushDialog = viewModel::showPushDialog,
                        pageCount = pageCount,
                        pushEnabled = notificationSettings.value.systemEnabled && notificationSettings.value.userEnabled,
                        pushAccepted = pushAccepted.value,
                        onButtonClicked = {
                            scope.launch {
                                viewModel.trackPageIndex(pagerState.currentPage)
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    )
                }
            }

            is OnBoardingItem.LoginOnBoardingItem -> {
                loginOnBoardingItem(
                    loginItem = item,
                    isLoggedInFlow = IsUserLoggedInFlow(viewModel.loginModule.loginStateFlow()),
                    onFinish = viewModel::finishOnboarding,
                    onLoginClicked = viewModel::login,
                    isLoggedIn = isLoggedIn.value,
                    onDismiss = onDismiss,
                    onButtonClicked = {
                        viewModel.trackPageIndex(pagerState.currentPage)
                    }
                )
            }

            else -> {}
        }
    }
}
