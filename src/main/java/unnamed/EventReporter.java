package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * One statistics event of the app store screens, built up and then sent with report(): the event's
 * name, its value, the app it concerns and an extra note. The event is counted once under its name
 * and logged with the rest.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    private String name;
    private String value = "";
    private String appId = "";
    private String extra = "";

    public EventReporter setEventName(String name) {
        this.name = name;
        return this;
    }

    public EventReporter setAction(String name) {
        return setEventName(name);
    }

    public EventReporter setEventKey(String name) {
        return setEventName(name);
    }

    public EventReporter setEventId(String name) {
        return setEventName(name);
    }

    public EventReporter setEventValue(String value) {
        this.value = value == null ? "" : value;
        return this;
    }

    public EventReporter setValue(String value) {
        return setEventValue(value);
    }

    public EventReporter setEventContent(String content) {
        return setEventValue(content);
    }

    public EventReporter setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
        return this;
    }

    public EventReporter setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
        return this;
    }

    /** Sends the event; one without a name is dropped. */
    public void report() {
        if (name == null || name.length() == 0) {
            return;
        }
        Logger.i(TAG, "report", name, "value", value, "appId", appId, "extra", extra);
        SS.reportCount(name, 1);
    }
}
