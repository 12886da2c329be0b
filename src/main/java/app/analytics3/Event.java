package app.analytics3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event as the session queues, stores and sends it: the logged event's name, state, category, comment and
 * parameters with the time it was made, the consent string of the moment and the outcome of the TCF processing.
 */
public final class Event {
    public final String name;
    public final String state;
    /** The event's record, as it goes into the session's queue. */
    public final JSONObject comment;

    public Event(BaseEvent event, String consent, ProcessingResult tcfResult) {
        this.name = event.getName();
        this.state = event.state;
        JSONObject record = new JSONObject();
        try {
            record.put("identifier", name);
            record.put("state", state);
            record.putOpt("category", event.category);
            record.putOpt("comment", event.comment);
            if (event.parameters != null) {
                record.put("parameter", new JSONObject(event.parameters));
            }
            long now = System.currentTimeMillis();
            record.put("createdAt", now / 1000L);
            record.put("timezoneOffset", java.util.TimeZone.getDefault().getOffset(now) / 1000);
            record.putOpt("consent", consent);
            if (tcfResult != null) {
                record.put("tcfResult", tcfResult.name());
            }
        } catch (JSONException e) {
            InfoLog.logWarning(e + " when building event " + name + "." + state);
        }
        this.comment = record;
    }

    @Override
    public String toString() {
        return name + "." + state + " " + comment;
    }
}
