/*
 * Calls the session's identity provider onContextRegister with the session context, run as queued
 * work.
 */
package app.analytics3;

public final class SaveSessionTask extends ReportingTask {
	public final Session session;

	public SaveSessionTask(Session session) {
		super();
		this.session = session;
	}

	@Override
	public final void doWork() {
		session.identityProvider.onContextRegister(session.context);
	}
}
