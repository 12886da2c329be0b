/*
 * Defers a call that needs both a target and an argument. run() picks the branch by kind code,
 * casts the two objects to that branch's types and hands them on. A wrong pairing fails with
 * ClassCastException only at run time. Codes 0 and 1 match exactly, and every other code finishes
 * a scheduler job.
 */
package androidx.room;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

/** Runs one of several deferred actions on {@link #b} and {@link #c}, selected by {@link #a}. */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Unlike the single-target wrappers, the kind code comes first here, then the target, then its
     * argument.
     */
    public d_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.v((MultiInstanceInvalidationClient) target, (String[]) argument);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                return;
            default:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int ignored = JobInfoSchedulerService.a;
                // The default branch reports the job as finished with wantsReschedule set to
                // false, so the scheduler does not reschedule it for these parameters.
                jobService.jobFinished(jobParameters, false);
                return;
        }
    }
}
