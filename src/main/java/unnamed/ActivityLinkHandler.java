package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;

/**
 * Opens the links of a message text from the activity: web addresses in the app's web page
 * (onWebUrlLinkClick, which a screen may override), phone numbers in the dialer, mail addresses
 * in a mail app, other links by their scheme. It keeps the sender's scene and id for the pages.
 */
public class ActivityLinkHandler implements MessageLinkClickListener {

    private static final String TAG = "ActivityLinkHandler";

    private final Activity activity;
    private UserSceneType userSceneType;
    private long vid;
    private boolean isAttempt;

    public ActivityLinkHandler(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** A web address was tapped: opens it in the app's web page. */
    public void onWebUrlLinkClick(String url) {
        if (activity != null && !StringUtil.isEmpty(url)) {
            JsWebLauncher.startWebActivityDefault(activity, "", url);
        }
    }

    @Override
    public void onLinkClick(String url) {
        onWebUrlLinkClick(url);
    }

    @Override
    public void onPhoneNumberClick(String number) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number))));
    }

    @Override
    public void onEmailClick(String address) {
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address))));
    }

    @Override
    public void onSchemeClick(String link) {
        if (!StringUtil.isEmpty(link)) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public void setUserSceneType(UserSceneType type) {
        this.userSceneType = type;
    }

    @Override
    public void setVid(long vid, boolean isAttempt) {
        this.vid = vid;
        this.isAttempt = isAttempt;
    }

    private void start(Intent intent) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "no activity for", intent, "vid", vid, isAttempt, userSceneType);
        }
    }
}
