package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.flowlayout.FlowRow

/** Lays its children out in rows, wrapping to the next row when one is full, with the given spaces between them. */
@Composable
fun SurfaceContainer(
    modifier: Modifier = Modifier,
    horizontalSpace: Dp,
    verticalSpace: Dp,
    content: @Composable () -> Unit,
) {
    FlowRow(modifier = modifier, mainAxisSpacing = horizontalSpace, crossAxisSpacing = verticalSpace, content = content)
}
