/*
 * Draws one push-notification onboarding page as a vertical stack in a ConstraintLayout: a title,
 * a copy text, an image, a primary activate button and an icon button pinned to the bottom. The
 * caller owns all state. It passes isActivated to pick the copy text, buttonDisabled to gate the
 * button and iconRes for the bottom icon, and it receives clicks through showPushDialog and
 * pageState. The item supplies the image and the default copy text resources.
 */
package onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import onboarding.OnBoardingItem
import onboarding.content.OnBoardingContents.OnBoardingContent

@Composable
internal fun PushOnBoardingItem(
    item: OnBoardingItem.PushOnBoardingItem,
    showPushDialog : (Boolean) -> Unit,
    iconRes : Int,
    buttonDisabled : Boolean,
    isActivated : Boolean,
    pageState: () -> Unit
){
    ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
        // One reference per child below; each child binds its own reference with constrainAs, and
        // its neighbours link to it by name.
        val (title, copy, image, pushButton, actionIcon) = createRefs()

         OneText(
                text = stringResource(R.string.push_title),
                color = OneTheme.colors.headline1,
                style = OneTheme.typography.title1,
                modifier = Modifier.constrainAs(title) {
                    // Padding comes after constrainAs here, so it insets the title inside its
                    // constrained box.
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }.padding(
                    start = OneTheme.dimensions.space4,
                    top = OneTheme.dimensions.space6,
                    end = OneTheme.dimensions.space4,
                    bottom = OneTheme.dimensions.space4
                ),
                align = TextAlign.Center,
            )

        // The copy text follows isActivated: true shows item.pushImageRes.textRes, and false shows
        // R.string.push_acvitvated_text.
        OneText(
            text = stringResource(
                id = if(isActivated){
                    item.pushImageRes.textRes
                }else{
                    // the created content is not used
                    OnBoardingContent(item.pushImageRes.title,R.string.push_acvitvated_text)
                    R.string.push_acvitvated_text
                }
            ),
            color = OneTheme.colors.copy1,
            style = OneTheme.typography.copy1,
            modifier = Modifier
                .padding(
                    start = OneTheme.dimensions.space5,
                    end = OneTheme.dimensions.space5,
                    top = 0.dp,
                    bottom = OneTheme.dimensions.space6
                )
                .constrainAs(copy) {
                    top.linkTo(title.bottom)
                    centerHorizontallyTo(parent)
                },
            align = TextAlign.Center,
        )

        Image(
            painterResource(id = item.pushImageRes.imageRes),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                // Linked to both copy.bottom and pushButton.top, the image centres vertically in
                // whatever space is left between the text and the button.
                top.linkTo(copy.bottom)
                bottom.linkTo(pushButton.top)
                centerHorizontallyTo(parent)
            }
        )

        OneButtonPrimary(
                text = stringResource(id = R.string.activate_push),
                modifier = Modifier.constrainAs(pushButton){
                    // The button and the image link to each other in both directions, forming a
                    // vertical chain that ends at actionIcon.
                    top.linkTo(image.bottom)
                    bottom.linkTo(actionIcon.top)
                    centerHorizontallyTo(parent)
                },
                enabled = !buttonDisabled
            ){
                // This page only ever reports true, so the caller never gets false from here.
                showPushDialog(true)
            }

        IconButton(
            onClick = pageState, modifier = Modifier
                .fillMaxHeight(0.2f)
                .constrainAs(actionIcon) {
                    centerHorizontallyTo(parent)
                    // Pinned to the parent's bottom, this anchors the lower end of the chain above
                    // it.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = OneTheme.colors.copy1
            )
        }
    }
}
