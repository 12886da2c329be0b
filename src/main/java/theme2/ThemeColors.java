/*
 * Static helpers that resolve colors from theme attributes and blend two colors.
 */
package theme2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import theme.ThemeResolver;

public final class ThemeColors {

    @ColorInt
    public static int resolveViewColor(@AttrRes int attrId, @NonNull View view) {
        // Passes the view's context and its class's canonical name, together with the attribute,
        // to ThemeResolver.
        return ThemeResolver.resolveColor(view.getContext(), view.getClass().getCanonicalName(), attrId);
    }

    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int resId, @ColorInt int defaultColor) {
        TypedValue themeAttr = ThemeResolver.resolveAttribute(resId, context);
        // Falls back to defaultColor when the attribute cannot be resolved.
        return themeAttr != null ? themeAttr.data : defaultColor;
    }

    @ColorInt
    public static int blendColors(@FloatRange(from = 0, to = 1.0) float factor, @ColorInt int color1, @ColorInt int color0) {
        // Scales color0's alpha by factor and composites the result over color1: with factor 0.5
        // and an opaque color0, the alpha becomes round(127.5) = 128, giving roughly an even mix.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color0, Math.round((float)Color.alpha(color0) * factor)), color1);
    }
}
