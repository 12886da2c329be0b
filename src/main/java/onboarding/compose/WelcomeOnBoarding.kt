/*
 * Draws one welcome onboarding page: a header image, a centred title with the names in bold, a
 * full-width logo and a next button at the bottom. WelcomeOnBoardingItem reads every resource id
 * from items.image and hands the title ids to AuthorText. AuthorText resolves the strings, marks
 * where the names sit in the title, and passes the styled text to OneAnnotatedText. The only
 * callback, pageState, runs when the button is tapped.
 */
package onboarding.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.consent.TORR.StZ.R
import app.theme.OneTheme
import app.ui.compose.OneAnnotatedText
import onboarding.OnBoardingItem

// Builds the welcome title and renders every name in it in bold.
@Composable
internal fun AuthorText(
    @StringRes formatRes: Int,
    @StringRes firstNameRes: Int,
    @StringRes secondNameRes: Int?,
    modifier: Modifier,
) {
    // With a second name, formatRes is filled with both names. Without one, formatRes is ignored
    // and welcome_title_single is filled with the first name only.
    val text = secondNameRes?.let {
        stringResource(
            formatRes,
            stringResource(firstNameRes),
            stringResource(it),
        )
    } ?: stringResource(R.string.welcome_title_single, stringResource(firstNameRes))
    // Each bold span starts at the first place the name appears in the finished title. For
    // example, in "By Ann and Bo", "Ann" is found at index 3, so the span covers 3 to 6.
    val annotated = buildList {
        stringResource(firstNameRes)
            .let { text2 -> text.indexOf(text2).let { AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                start = it,
                end = it + text2.length,
            ) } }
            .let { add(it)  }
        // A second span is added only when a second name exists, so a single-name title gets one
        // span.
        secondNameRes?.let {
            stringResource(it)
                .let { text2 -> text.indexOf(text2).let { AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start = it,
                    end = it + text2.length,
                ) } }
                .let { add(it) }
        }
    }.let { AnnotatedString(text, it) }
    // The spans only set the weight. Colour, size and centring come from the theme for the whole
    // title.
    OneAnnotatedText(
        annotatedString = annotated,
        color = OneTheme.colors.headline1,
        style = OneTheme.typography.title1,
        align = TextAlign.Center,
        modifier = modifier,
    )
}

/**
 * Lays out the page in a ConstraintLayout that fills the height. It stacks the header, title and
 * logo from the top and pins the next button to the bottom.
 */
@Composable
fun WelcomeOnBoardingItem(
    items: OnBoardingItem.WelcomeOnBoardingItem,
    @DrawableRes iconRes: Int,
    pageState: () -> Unit,
) =
    ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
        // The header is linked to the parent, the title to the header, and the logo to the title.
        // The button is placed on its own, against the parent's bottom edge.
        val (headerRef, titleRef, logoRef, nextRef) = createRefs()

        // The header takes a fifth of the screen height. Its padding comes after constrainAs, so
        // it insets the image inside the constrained box.
        Image(
            painter = painterResource(items.image.headerImageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.2f)
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .padding(
                    start = OneTheme.dimensions.space7,
                    end = OneTheme.dimensions.space7,
                    top = OneTheme.dimensions.space6,
                    bottom = OneTheme.dimensions.space2,
                ),
        )
        AuthorText(
            formatRes = items.image.titleRes,
            firstNameRes = items.image.nameRes,
            secondNameRes = items.image.secondNameRes,
            modifier = Modifier
                .padding(bottom = OneTheme.dimensions.space6)
                .constrainAs(titleRef) {
                    top.linkTo(headerRef.bottom)
                    centerHorizontallyTo(parent)
                }
        )
        // The logo has only a top link. It spans the width through fillMaxWidth and scales to that
        // width.
        Image(
            painter = painterResource(items.image.logoRes),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = OneTheme.dimensions.space4,
                    end = OneTheme.dimensions.space4,
                )
                .constrainAs(logoRef) {
                    top.linkTo(titleRef.bottom)
                },
        )
        // Tapping the button calls pageState directly. The icon is tinted with the same headline
        // colour as the title.
        IconButton(
            onClick = pageState,
            modifier = Modifier
                .fillMaxHeight(0.2f)
                .constrainAs(nextRef) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = OneTheme.colors.headline1,
            )
        }
    }
