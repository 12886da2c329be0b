package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class b_2 {
    // Opens a replaceable group and reads the current density from the composition.
    public static Object a(Composer composer, int key) {
        // The group stays open on return, so the caller must end it.
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }
}
