package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.moments.api.MomentsComposeActivity_Params;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu of the app's web screen: the ActionMenu items, plus sending the page (or a link
 * the page gives) into the app: to colleagues' chats (shareToWwMs, shareWithCallback) and to the
 * company moments (shareToWwTimeline).
 */
public class PageInfoListener extends ActionMenu {

    /** A share whose link message is asked for when sending, and which hears how it ended. */
    public interface ShareCallback extends unnamed.ShareCallback {
    }

    /** The items of an ordinary web page. */
    public static final int[] DEFAULT_PAGES = {
        ITEM_FORWARD, ITEM_SHARE_WECHAT, ITEM_SHARE_MESSAGE, ITEM_SHARE_TIMELINE, ITEM_COLLEAGUE_BAR, ITEM_COLLECT,
        ITEM_SEND_APP_MESSAGE, ITEM_APP_CONVERSATION, ITEM_APP_PROFILE, ITEM_COPY_LINK, ITEM_OPEN_BROWSER,
    };

    /** A page that checks the user's identity: nothing to share, only its address. */
    public static final int[] CHECK_PASS_VID_PAGES = {ITEM_COPY_LINK};

    /** An announcement page: forward, keep as favorite, copy its address. */
    public static final int[] defaultInfoTypes = {ITEM_FORWARD, ITEM_COLLECT, ITEM_COPY_LINK};

    /** Content type of a link message. */
    private static final int CONTENT_TYPE_LINK = 13;

    public PageInfoListener(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /** Sends link to colleagues the user picks. */
    public void shareToWwMs(final WwRichmessage.LinkMessage link) {
        shareWithCallback(null, new ShareCallback() {
            @Override
            public WwRichmessage.LinkMessage getLinkMessage() {
                return link;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Opens the company moments composer with link attached. */
    public void shareToWwTimeline(WwRichmessage.LinkMessage link) {
        if (activity == null || link == null) {
            return;
        }
        MomentsComposeActivity_Params.Param param = new MomentsComposeActivity_Params.Param();
        param.setLinkMsg(link);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.tencent.wework.moments.controller.MomentsComposeActivity");
        ResourceUtil.startActivity(activity, param.putIntent(intent));
    }

    /** As shareWithCallback with no title; target is not used. */
    public void share(Object target, ShareCallback callback) {
        shareWithCallback(null, callback);
    }

    /**
     * Lets the user pick colleagues and sends them callback's link message; callback hears
     * onSuccess, onFail or onCancel.
     */
    public void shareWithCallback(String title, final unnamed.ShareCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        ISelectFactory.get().openJsApiContactSelect(activity, null, false, 0, true, null, null,
                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity a, boolean cancel, IContactItem[] results) {
                        if (cancel || results == null || results.length == 0) {
                            callback.onCancel();
                            return;
                        }
                        WwRichmessage.LinkMessage link = callback.getLinkMessage();
                        List<User> users = new ArrayList<>();
                        for (IContactItem item : results) {
                            if (item != null && item.getUser() != null) {
                                users.add(item.getUser());
                            }
                        }
                        if (link == null || users.isEmpty()) {
                            callback.onFail();
                            return;
                        }
                        boolean sent = IMsg.get().forwardMessage(a != null ? a : activity, users.toArray(new User[0]),
                                IMsg.get().buildTemp(CONTENT_TYPE_LINK, link), null, null);
                        if (sent) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }
                });
    }
}
