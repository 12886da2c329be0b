/*
 * Helpers for emitting a layout node. One pushes the measure policy, density, layout direction and
 * view configuration into the current node through its composer, enables reusing, and returns a
 * boxed SkippableUpdater. The other joins three strings.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class e_2 {

    // Applies the layout node's settings and wraps the composer in an updater.
    public static SkippableUpdater a(ComposeUiNode.Companion companion, Composer policyComposer, MeasurePolicy measurePolicy, Composer densityComposer, Density density, Composer directionComposer, LayoutDirection layoutDirection, Composer configurationComposer, ViewConfiguration viewConfiguration, Composer reusingComposer, Composer updaterComposer) {
        // The four values are set in this order, each through the companion's matching setter and
        // its own composer argument.
        Updater.set_impl_2(policyComposer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(densityComposer, density, companion.getSetDensity());
        Updater.set_impl_2(directionComposer, layoutDirection, companion.getSetLayoutDirection());
        Updater.set_impl_2(configurationComposer, viewConfiguration, companion.getSetViewConfiguration());
        // Reusing is enabled before the updater is built from the last composer argument.
        reusingComposer.enableReusing();
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(updaterComposer));
    }

    /**
     * This is plain concatenation; a null argument appears as the text null.
     */
    public static String b(String first, String second, String third) {
        return first + second + third;
    }
}
