package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.launch.WwMainActivity;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();
    public static final ConversationManager instance = INSTANCE;
    public static final ConversationManager sInstance = INSTANCE;
    public static ConversationManager getInstance() { return INSTANCE; }
    public static ConversationManager getCurrent() { return INSTANCE; }

    /**
     * The text cut to at most maxBytes bytes in GBK (where a Chinese character takes two), with
     * "..." after it when anything was cut.
     */
    public static String truncateByBytes(String text, int maxBytes) throws java.io.UnsupportedEncodingException {
        if (text == null || text.getBytes("GBK").length <= maxBytes) {
            return text;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            int len = text.substring(end, next).getBytes("GBK").length;
            if (bytes + len > maxBytes) {
                break;
            }
            bytes += len;
            end = next;
        }
        return text.substring(0, end) + "...";
    }

    /**
     * Loads the conversation list of the account just entered. Reports 0 when the main screen is
     * there to show it, -1 when the caller has to start it.
     */
    public void loadMainView(Activity activity, final ICommonCallback2 callback) {
        ConversationService service = ConversationService.getService();
        if (service == null) {
            // no profile loaded: nothing to fetch, the main screen loads it when it starts
            if (callback != null) {
                callback.onResult(-1, 0);
            }
            return;
        }
        service.FetchSessionList(new IFetchSessionListCallback() {
            @Override
            public void onResult() {
                if (callback != null) {
                    boolean hasMain = ActivityStack.indexOfActivityClass(WwMainActivity.class) >= 0;
                    callback.onResult(hasMain ? 0 : -1, 0);
                }
            }
        });
    }

    /** Same as loadMainView, after a login into a corp. */
    public void loadData(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    /** Same as loadMainView, after the user switched to another corp. */
    public void onEnterpriseChanged(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void registerCallback(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void prepare(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void changeEnterprise(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void check(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void refreshAfterSwitch(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void loadConversationList(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void loadConversations(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }
}
