/*
 * Builds the onboarding screen: a full-screen column with a top bar (page dots and a close button)
 * above a horizontal pager showing one page per item. The onboarding module's visibility flow, the
 * login flow and the push module's settings flow are collected as Compose state and handed, with
 * the pager state and a coroutine scope, to PagerContent for every page. Page changes and the
 * close button log per-page analytics events. Closing hides onboarding and leaves the screen only
 * if the collected visibility value is already true.
 */
package onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.analytics.OnBoardingCanceled1Event
import app.analytics.OnBoardingCanceled2Event
import app.analytics.OnBoardingCanceled3Event
import app.analytics.OnBoardingCanceled4Event
import app.analytics.OnBoardingCanceled5Event
import app.analytics.OnBoardingCanceled6Event
import app.analytics.OnBoardingViewed1Event
import app.analytics.OnBoardingViewed2Event
import app.analytics.OnBoardingViewed3Event
import app.analytics.OnBoardingViewed4Event
import app.analytics.OnBoardingViewed5Event
import app.analytics.OnBoardingViewed6Event
import app.notifications.PushNotifications
import app.theme.OneTheme
import androidx.compose.foundation.ExperimentalFoundationApi as ExperimentalPagerApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import kotlinx.coroutines.flow.first
import notifications.GlobalNotificationSettings
import notifications.UserState
import onboarding.OnBoardingItem
import onboarding.OnBoardingViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnBoarding(
    items: List<OnBoardingItem>,
    viewModel: OnBoardingViewModel,
    pushModule: PushNotifications,
    initialPage: Int,
    goBack: () -> Unit,
) {

    // The page count lambda reads items.size, so the pager's range follows the list it was given;
    // initialPage must lie inside that range.
    val pagerState = rememberPagerState(initialPage = initialPage) { items.size }
    val scope = rememberCoroutineScope()
    // Holds false until the visibility flow emits, so reads made before the first emission see
    // false.
    val isOnBoardingCompleted = viewModel.onBoardingModule.observeVisible().collectAsState(initial = false)
    val isUserLoggedIn = viewModel.loginStateFlow.collectAsState(initial = false)
    // Until the push module emits, pages see a placeholder with user state NOT_SET and false.
    val notificationSettings =
        pushModule.globalNotificationSettings.collectAsState(
            initial = GlobalNotificationSettings(UserState.NOT_SET, false)
        )
    // Starts false and is set only once below, so pages see false until the effect has run.
    val shouldShowOnBoarding = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per entry into composition: it waits for the first visibility
    // value and stores its negation, e.g. visible true gives false.
    LaunchedEffect(Unit) {
        shouldShowOnBoarding.value = !viewModel.onBoardingModule.observeVisible().first()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(OneTheme.colors.background0)
    ) {
        TopSection(
            pageCount = items.size,
            currentPage = pagerState.currentPage,
            onBackClick = {
                viewModel.onBoardingModule.hide()

                when (pagerState.currentPage) {
                    // Page indexes 0 to 4 map to cancel events 1 to 5; every later index, such as
                    // 5 or 9, logs event 6.
                    0 -> viewModel.trackingModule.track(OnBoardingCanceled1Event)
                    1 -> viewModel.trackingModule.track(OnBoardingCanceled2Event)
                    2 -> viewModel.trackingModule.track(OnBoardingCanceled3Event)
                    3 -> viewModel.trackingModule.track(OnBoardingCanceled4Event)
                    4 -> viewModel.trackingModule.track(OnBoardingCanceled5Event)
                    else -> viewModel.trackingModule.track(OnBoardingCanceled6Event)
                }

                if (isOnBoardingCompleted.value) {
                    goBack()
                }
            }
        )

        // Keyed on the current page, so it runs for the initial page and again on each page
        // change; going back to a page logs its viewed event again.
        LaunchedEffect(pagerState.currentPage) {
            when (pagerState.currentPage) {
                0 -> viewModel.trackingModule.track(OnBoardingViewed1Event)
                1 -> viewModel.trackingModule.track(OnBoardingViewed2Event)
                2 -> viewModel.trackingModule.track(OnBoardingViewed3Event)
                3 -> viewModel.trackingModule.track(OnBoardingViewed4Event)
                4 -> viewModel.trackingModule.track(OnBoardingViewed5Event)
                else -> viewModel.trackingModule.track(OnBoardingViewed6Event)
            }
        }

        // Fills the space left under the top bar; pages are top-aligned.
        HorizontalPager(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            state = pagerState,
            verticalAlignment = Alignment.Top,
            // The pager's page content calls PagerContent as its class (the Compose compiler makes no function-type bridge for it)
            pageContent = { page -> PagerContent(
                items,
                initialPage,
                0,
                pushModule,
                viewModel,
                goBack,
                scope,
                pagerState,
                notificationSettings,
                isUserLoggedIn,
                shouldShowOnBoarding,
                isOnBoardingCompleted,
            ).invoke(this, page) },
        )
    }
}

@Composable
fun TopSection(pageCount: Int, currentPage: Int, onBackClick: () -> Unit = {}) {
    // Indicators is centred in this box while the close button sits at the centre end, so both
    // share one row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = OneTheme.dimensions.space4,
                start = OneTheme.dimensions.space4,
                end = OneTheme.dimensions.space4,
                bottom = 0.dp
            )
    ) {
        Indicators(pageCount, currentPage)
        // The close button is hidden on the last page, e.g. page 5 of 6.
        if (currentPage != pageCount - 1) {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .align(Alignment.CenterEnd),
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

@Composable
fun BoxScope.Indicators(pageCount: Int, selected: Int) {
    // Being a BoxScope extension lets this row centre itself inside the TopSection box.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(OneTheme.dimensions.space2),
        modifier = Modifier.align(Alignment.Center),
    ) {
        // Draws dots only for the inner pages: with 6 pages there are 4 dots, and on page 2 the
        // dot at index 1 is highlighted. With fewer than 3 pages the count is zero or negative, so
        // repeat draws no dots.
        repeat(pageCount - 2) {
            Indicator(selectedPage = selected, pageCount = pageCount, selected = it == selected - 1)
        }
    }
}

@Composable
fun Indicator(selectedPage: Int, pageCount: Int, selected: Boolean) {
    // Intro und Outro brauchen keinen Indikator (als Punkt) anzuzeigen
    if (selectedPage > 0 && selectedPage < pageCount - 1) {
        // A circle of size space3, using button2 for the current page and navBar2 for the others.
        Box(
            modifier = Modifier
                .height(OneTheme.dimensions.space3)
                .width(OneTheme.dimensions.space3)
                .clip(CircleShape)
                .background(if (selected) OneTheme.colors.button2 else OneTheme.colors.navBar2)
        )
    }
}
