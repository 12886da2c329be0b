/*
 * Renders an article's tag section as a group of outlined, clickable text boxes, one per tag, in
 * list order. TagList lays the boxes out in SurfaceContainer and builds each one through
 * OneOutlinedReferenceBox, passing theme colours, a label style and a click action built from the
 * tag and the caller's callback.
 */
package ae

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import articledetail.ArticleItem
import layout.SurfaceContainer
import app.model.Reference
import app.theme.OneTheme
import app.theme.tagBackground
import app.theme.tagBorder
import app.theme.tagLabel
import app.theme.tagText
import app.ui.compose.OneText

@Composable
fun TagList(
  tagList: ArticleItem.SectionItem.TagList,
  tagReferenceClicked: (Reference) -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // The medium vertical padding wraps the whole group, while the small horizontal and vertical
    // spaces separate neighbouring boxes.
    SurfaceContainer(
      modifier =
        Modifier.padding(
          vertical = OneTheme.dimensions.spacingMedium,
        ),
      horizontalSpace = OneTheme.dimensions.spacingSmall,
      verticalSpace = OneTheme.dimensions.spacingSmall,
    ) {
      // An empty tag list still yields the padded, empty container. Each box's onClick pairs the
      // shared callback with that tag.
      tagList.tags.forEach { tag ->
        OneOutlinedReferenceBox(
          modifier =
            Modifier.padding(
              horizontal = OneTheme.dimensions.spacingMedium,
              vertical = OneTheme.dimensions.spacingExtraSmall,
            ),
          text = tag.text,
          backgroundColor = OneTheme.colors.tagBackground,
          borderColor = OneTheme.colors.tagBorder,
          textColor = OneTheme.colors.tagText,
          style = OneTheme.typography.tagLabel,
          onClick = ReferenceClickAction(tagReferenceClicked, tag),
        )
      }
    }
  }
}

@Composable
fun OneOutlinedReferenceBox(
  modifier: Modifier = Modifier,
  shape: Shape = RectangleShape,
  text: String,
  backgroundColor: Color,
  borderColor: Color,
  textColor: Color,
  style: TextStyle,
  onClick: () -> Unit,
) {
  // Clip comes before background and clickable, so the fill and the click feedback both stay
  // inside the shape; the border is added after the fill, so it draws over it.
  Box(
    modifier =
      Modifier
        .clip(shape)
        .background(backgroundColor)
        .border(
          BorderStroke(
            ButtonDefaults.OutlinedBorderSize,
            borderColor,
          ),
        )
        .clickable(
          onClick = onClick,
        ),
    contentAlignment = Alignment.Center,
  ) {
    // The caller's modifier goes on the text, not the outer Box, so TagList's padding ends up
    // inside the border, spacing the label from the edge.
    OneText(
      text = text,
      style = style,
      color = textColor,
      modifier = modifier,
    )
  }
}
