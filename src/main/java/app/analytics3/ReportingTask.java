/*
 * Base for work posted to the tracking thread. run calls doWork and catches any Exception, logging
 * a notice and the stack trace text so that nothing escapes to the thread.
 */
package app.analytics3;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility class to catch Exceptions
 *
 */
public abstract class ReportingTask implements Runnable {

	public abstract void doWork();

	@Override
	public final void run() {
		try {
			this.doWork();
		} catch (Exception e) {
			InfoLog.logError("An unexpected Exception has been thrown. Please report the following stacktrace to INFOnline.\n");	
			InfoLog.logError("INFOnline library version 2.3.1(646)\n");
			try {
				// The trace is rendered into a string so it can be sent through InfoLog.logError
				// rather than printed to standard error.
				StringWriter errors = new StringWriter();
				PrintWriter pw = new PrintWriter(errors);
				e.printStackTrace(pw);
				pw.close();
				InfoLog.logError(errors.toString());
				
			} catch (Exception ex) {
				if(IolSession.debug)
					e.printStackTrace();
			}
		}
	}

}
