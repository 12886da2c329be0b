/*
 * Renders one onboarding page as a vertical stack of title, description, image and a full-width
 * icon button pinned to the bottom, placed with ConstraintLayout references. The title,
 * description and image are each linked to the bottom of the element above. The button invokes the
 * caller's callback, so page changes stay outside this composable.
 */
package onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.OneTheme
import app.ui.compose.OneText
import onboarding.OnBoardingItem

/**
 * All text and drawable ids come from item, except the button icon, which comes from iconRes; the
 * composable keeps no state, and each click calls pageState with no arguments.
 */
@Composable
fun ImageOnBoardingItem(item: OnBoardingItem.ImageOnBoardingItem, iconRes: Int, pageState: () -> Unit) {
    // Filling the available height gives the button's bottom link a parent edge at the bottom of
    // the page.
    ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
        // The four references are destructured in creation order, and each is bound below by one
        // constrainAs call.
        val (title, subtitle, image, button) = createRefs()

        // TITLE
        OneText(
            modifier = Modifier
                .constrainAs(title) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .padding(
                    start = OneTheme.dimensions.space4,
                    top = OneTheme.dimensions.space4,
                    end = OneTheme.dimensions.space4,
                    bottom = OneTheme.dimensions.space4
                ),
            text = stringResource(item.title),
            color = OneTheme.colors.headline1,
            style = OneTheme.typography.title1
        )

        // SUBTITLE
        OneText(
            modifier = Modifier
                .padding(
                    start = OneTheme.dimensions.space4,
                    end = OneTheme.dimensions.space4,
                    bottom = OneTheme.dimensions.space4
                )
                .constrainAs(subtitle) {
                    centerHorizontallyTo(parent)
                    top.linkTo(title.bottom)
                },
            text = stringResource(item.desc, stringResource(item.image.textRes)),
            align = TextAlign.Center,
            color = OneTheme.colors.copy1,
            style = OneTheme.typography.copy1
        )

        // IMAGE
        Image(
            painter = painterResource(item.image.imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(fraction = 0.6f)
                .constrainAs(image) {
                    centerHorizontallyTo(parent)
                    // The image's height is capped at 0.6 of the available height, so 1000 px
                    // gives at most 600 px.
                    top.linkTo(subtitle.bottom)
                }
        )

        // BUTTON
        IconButton(
            onClick = { pageState() },
            modifier = Modifier
                .background(OneTheme.colors.background0)
                .fillMaxHeight(fraction = 0.2f)
                .fillMaxWidth()
                .constrainAs(button) {
                    centerHorizontallyTo(parent)
                    // The button links only to the parent's bottom edge and takes 0.2 of the
                    // height, so 1000 px gives 200 px.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = OneTheme.colors.copy1
            )
        }
    }
}
