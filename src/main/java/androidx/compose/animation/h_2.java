/*
 * Runs the composable lambda with the updater, composer and flags, then opens a replaceable group
 * that the caller must later close.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import il.Function3;

public final class h_2 {
    public static void a(int flags, Function3 function3, SkippableUpdater skippableUpdater, Composer composer, int key) {
        function3.invoke(skippableUpdater, composer, flags);
        composer.startReplaceableGroup(key);
    }
}
