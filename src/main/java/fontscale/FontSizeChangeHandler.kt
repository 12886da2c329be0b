/*
 * Turns a font slider value into a ScaleSize by rounding it to the nearest whole step, then stores
 * the size on the view model and applies it to its scale provider.
 */
package fontscale

import app.ui.scale.ScaleSize
import pushsettings.FontSizeViewModel

public class FontSizeChangeHandler(
  private val viewModel: FontSizeViewModel
) : (Float) -> Unit {
  public override fun invoke(value: Float) {
      // Each step owns a half-open range around a whole number, so 2.4 gives L and 2.5 gives XL;
      // values of 5.5 and above fall to XXXXL.
      when {
        value in 0f..<0.5f -> ScaleSize.S
        value in 0.5f..<1.5f -> ScaleSize.M
        value in 1.5f..<2.5f -> ScaleSize.L
        value in 2.5f..<3.5f -> ScaleSize.XL
        value in 3.5f..<4.5f -> ScaleSize.XXL
        value in 4.5f..<5.5f -> ScaleSize.XXXL
        else -> ScaleSize.XXXXL
      }.let {
        viewModel.currentSize = it
        viewModel.textScaleFactorProvider.setScale(it)
      }
  }
}
