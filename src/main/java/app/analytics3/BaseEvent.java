/*
 * Holds the public fields every event carries, and each subclass supplies its event name through
 * getName.
 */
package app.analytics3;

import android.content.Context;

import java.util.Map;

public abstract class BaseEvent {

	public Context context;
	public String category;
	public String comment;
	public String state;
	public String name;
	public Map<String, String> parameters;

	public abstract String getName();
}
