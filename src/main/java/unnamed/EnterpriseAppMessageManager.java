package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetAppMessagesCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages the corp's apps sent, as the app manager's message screens page through them:
 * fetches pages from the open API service, keeps every loaded message by its id for the detail
 * screens, and deletes or recalls messages.
 */
public final class EnterpriseAppMessageManager {

    private static final String TAG = "EnterpriseAppMessageManager";

    /** Message types of WebMsg.msgtype that have a row of their own. */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_VOICE = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_FILE = 10;

    /** Told when a page of messages has arrived. */
    public interface MessageListCallback {
        /**
         * @param has whether the page holds any message
         * @param more whether older messages remain
         * @param lastMsg the oldest message of the page, where the next page starts; null if none
         */
        void onRequestAppMessageList(int errCode, boolean has, boolean more, MessageBase lastMsg);
    }

    private static final EnterpriseAppMessageManager sInstance = new EnterpriseAppMessageManager();

    private final Map<Long, MessageBase> messages = new HashMap<>();
    /** The app whose messages were asked for last; 0 before any. */
    private long currentAppId;

    private EnterpriseAppMessageManager() {
    }

    public static EnterpriseAppMessageManager getInstance() {
        return sInstance;
    }

    /** The loaded message of that id, or null. */
    public synchronized MessageBase getMessage(long msgId) {
        return messages.get(msgId);
    }

    /** The loaded messages of the app asked for last, newest first. */
    public synchronized List<MessageBase> getMessages() {
        List<MessageBase> list = new ArrayList<>();
        for (MessageBase item : messages.values()) {
            if (currentAppId == 0 || item.getAppId() == currentAppId) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<MessageBase>() {
            @Override
            public int compare(MessageBase a, MessageBase b) {
                return Integer.compare(b.getSendTime(), a.getSendTime());
            }
        });
        return list;
    }

    /** Fetches the apps the login user manages; the callback gets them. */
    public static void fetchEnterpriseManageAppList(AppManagerCallback callback) {
        IOpenApi.get().fetchEnterpriseManageAppList(callback);
    }

    /** A page of count messages of the app older than lastMessage (the newest when null). */
    public void requestMessages(long appId, AppMessage lastMessage, int count, MessageListCallback callback) {
        if (lastMessage == null) {
            requestNewMessages(appId, count, callback);
            return;
        }
        currentAppId = appId;
        OpenApiService.getService().GetHistoryAppMessages(appId, lastMessage, count, pageCallback(callback));
    }

    /** The newest count messages of the app. */
    public void requestNewMessages(long appId, int count, MessageListCallback callback) {
        currentAppId = appId;
        OpenApiService.getService().GetNewAppMessages(appId, count, pageCallback(callback));
    }

    private IGetAppMessagesCallback pageCallback(final MessageListCallback callback) {
        return new IGetAppMessagesCallback() {
            @Override
            public void onResult(int errCode, AppMessage[] page, boolean hasMore) {
                MessageBase last = null;
                int size = 0;
                if (errCode == 0 && page != null) {
                    for (AppMessage message : page) {
                        if (message == null) {
                            continue;
                        }
                        last = put(message);
                        size++;
                    }
                }
                Logger.d(TAG, "onRequestAppMessageList", errCode, size, hasMore);
                if (callback != null) {
                    callback.onRequestAppMessageList(errCode, size > 0, hasMore, last);
                }
            }
        };
    }

    private synchronized MessageBase put(AppMessage message) {
        MessageBase item = wrap(message);
        messages.put(item.getMsgId(), item);
        return item;
    }

    /** The row for the message's type: a text, a picture, a voice, a file, or a title with a picture. */
    private static MessageBase wrap(AppMessage message) {
        WwWebmsg.WebMsg info = message.getInfo();
        int type = info == null ? 0 : info.msgtype;
        switch (type) {
            case TYPE_TEXT:
                return new TextMessage(message);
            case TYPE_IMAGE:
                return new ImageMessage(message);
            case TYPE_VOICE:
                return new VoiceMessage(message);
            case TYPE_VIDEO:
                return new VideoMessage(message);
            case TYPE_FILE:
                return new FileMessage(message);
            default:
                return new ImageTextMessage(message);
        }
    }

    private synchronized void forget(AppMessage message) {
        if (message == null || message.getInfo() == null) {
            return;
        }
        messages.remove(message.getInfo().msgid);
    }

    private static AppMessage find(long msgId) {
        MessageBase item = getInstance().getMessage(msgId);
        return item == null ? null : item.getAppMessage();
    }

    /** Deletes the message for everyone; on success it is dropped from the loaded ones. */
    public static void deleteMessage(Context context, final AppMessage message, final ICommonResultCallback callback) {
        if (message == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        OpenApiService.getService().DeleteAppMessage(message, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d(TAG, "deleteMessage", errorCode);
                if (errorCode == 0) {
                    getInstance().forget(message);
                }
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    public static void deleteMessage(Context context, long msgId, ICommonResultCallback callback) {
        deleteMessage(context, find(msgId), callback);
    }

    /** Recalls the message from its receivers. */
    public static void revokeMessage(Context context, AppMessage message, final ICommonResultCallback callback) {
        if (message == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        OpenApiService.getService().RevokeAppMessage(message, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d(TAG, "revokeMessage", errorCode);
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    public static void recallMessage(Context context, long msgId, ICommonResultCallback callback) {
        revokeMessage(context, find(msgId), callback);
    }

    /** The text of a message's status (WebMsg.status): recalled, scheduled, sent or draft; "" for others. */
    public static String getStatusText(int status) {
        if ((status & WwWebmsg.MSG_STAT_RECALL) != 0) {
            return ResourceUtil.getString(com.tencent.wework.R.string.enterprise_app_message_status_recalled);
        }
        if ((status & WwWebmsg.MSG_STAT_TIMER) != 0) {
            return ResourceUtil.getString(com.tencent.wework.R.string.enterprise_app_message_status_scheduled);
        }
        if ((status & WwWebmsg.MSG_STAT_SENT) != 0) {
            return ResourceUtil.getString(com.tencent.wework.R.string.enterprise_app_message_status_sent);
        }
        if ((status & WwWebmsg.MSG_STAT_DRAFT) != 0) {
            return ResourceUtil.getString(com.tencent.wework.R.string.enterprise_app_message_status_draft);
        }
        return "";
    }

    /** Tells the user the media is too large to download (download error 2011). */
    public static void showMediaTooLargeWarning(Context context) {
        IOpenApi.get().showMediaTooLargeWarning(context);
    }
}
