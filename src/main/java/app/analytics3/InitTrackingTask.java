/*
 * Calls the shared tracker's init with the application, run as queued work.
 */
package app.analytics3;

public final class InitTrackingTask extends ReportingTask {

	@Override
	public final void doWork() {
		IolSession.tracker.init(IolSession.application);
	}
}
