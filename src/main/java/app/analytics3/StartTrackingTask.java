/*
 * Calls the shared tracker's start with the application, run as queued work.
 */
package app.analytics3;

public final class StartTrackingTask extends ReportingTask {

	@Override
	public final void doWork() {
		IolSession.tracker.start(IolSession.application);
	}
}
