/*
 * Calls the shared tracker's stop with the application, run as queued work.
 */
package app.analytics3;

public final class StopTrackingTask extends ReportingTask {

	@Override
	public final void doWork() {
		IolSession.tracker.stop(IolSession.application);
	}
}
