package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** Helpers of the message screens. */
public class MessageUtil {

    /** The intent with its extras, as one line for the log. */
    public static String toLogString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return sb.toString();
    }
}
