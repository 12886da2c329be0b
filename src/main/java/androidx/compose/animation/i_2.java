/*
 * Remembers a Box measure policy aligned to top start and opens a group. Also checks that a value
 * is null.
 */
package androidx.compose.animation;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class i_2 {

    public static MeasurePolicy a(Alignment.Companion companion, boolean flag, Composer composer, int changed, int key) {
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(companion.getTopStart(), flag, composer, changed);
        // The group opens after the policy is remembered, so the policy call sits outside it; the
        // caller must end the group.
        composer.startReplaceableGroup(key);
        return measurePolicy;
    }

    // Only null passes; any other value fails the cast.
    public static void b(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
