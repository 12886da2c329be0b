/*
 * Wraps message dispatch for a handler on a given Looper so failures are observed before they
 * propagate or are absorbed. The a override catches any throwable and, when the runtime context
 * exists and a flag reads true, sends it to the exception reporter before rethrowing.
 * handleMessage instead records exceptions through the runtime state and does not rethrow them.
 */
package ads.core;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.cu1;
import com.google.android.gms.internal.ads.jr;

public final class AdHandler extends cu1 {

    public AdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void a(Message message) {
        try {
            super.a(message);
        } catch (Throwable th) {
            AdUtilities utilities = s4.AdServices.instance.utilities;
            Context context = s4.AdServices.instance.runtimeState.e;
            if (context != null) {
                boolean reportEnabled = false;
                // A flag read that throws IllegalStateException leaves reporting off instead of
                // hiding the original throwable.
                try {
                    reportEnabled = ((Boolean) jr.b.d()).booleanValue();
                } catch (IllegalStateException e) {
                }
                if (reportEnabled) {
                    s5.ExceptionReporter.report(context, th);
                }
            }
            // Rethrown after any reporting, so the caller still sees the failure.
            throw th;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            // Exceptions are recorded under this tag and swallowed; Errors are not caught and
            // still propagate.
            s4.AdServices.instance.runtimeState.h("AdMobHandler.handleMessage", e);
        }
    }
}
