/*
 * Opens the phone's new-event screen for the page call addPhoneCalendar, filled from the call's
 * args. The user saves the event there, and the call returns as soon as the screen is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call addPhoneCalendar: opens the system calendar's new event screen with args "title",
 * "description", "startTime" and "endTime" (seconds).
 */
public class CalendarApi extends JsApiHandler {

    public CalendarApi(FilePreviewer bridge) {
        super(bridge, "addPhoneCalendar");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host.getHostView();
        Context context = view != null ? view.getContext() : null;
        // With no view there is no Context to start the screen from, so the call fails with an
        // errMsg.
        if (context == null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail no page");
            return result;
        }
        // Either a long or an int value is read, and a missing key gives 0.
        long start = args.getLong("startTime", args.getInt("startTime", 0));
        long end = args.getLong("endTime", args.getInt("endTime", 0));
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, args.getString("title", ""));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, args.getString("description", ""));
        // Seconds become milliseconds here, so 90 becomes 90000.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start * 1000L);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end * 1000L);
        context.startActivity(intent);
        return RESULT_OK;
    }
}
