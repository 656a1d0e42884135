package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * Opens the phone numbers and mail addresses that a work log's text turns into links: a tel:
 * link goes to the dialer, a mailto: link to a mail app. Other links are left to the page.
 */
public class LogAutoLinkHandlerImpl implements LogAutoLinkHandler {

    private final SuperActivity activity;
    private final int logType;

    public LogAutoLinkHandlerImpl(SuperActivity activity, int logType) {
        this.activity = activity;
        this.logType = logType;
    }

    public int getLogType() {
        return logType;
    }

    @Override
    public boolean handleLink(String url) {
        if (activity == null || url == null) {
            return false;
        }
        String action;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:")) {
            action = Intent.ACTION_SENDTO;
        } else {
            return false;
        }
        try {
            activity.startActivity(new Intent(action, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
