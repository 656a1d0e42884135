package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.contact.api.ISelectFactory;

import java.util.Map;

/**
 * Private page call utility.sendCardMsg: opens the chat picker to send the page as a link card
 * (args "title" heads the picker); the web screen sends it to the chats picked (request 113).
 */
public class SendCardMsgFunc extends JsApiHandler {

    /** The request under which the web screen sends the page's link card. */
    private static final int REQUEST_FORWARD_LINK = 113;

    private final Activity activity;

    public SendCardMsgFunc(Activity activity) {
        super(null, "utility.sendCardMsg");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String title = args.getString("title", "");
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(activity, REQUEST_FORWARD_LINK, 1, 0L, 1L, null, "",
                TextUtils.isEmpty(title) ? activity.getTitle() : title, null);
        return RESULT_OK;
    }
}
