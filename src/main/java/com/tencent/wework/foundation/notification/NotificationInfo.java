/*
 * Carries the payload of one native notification: up to two untyped detail objects, an int or long
 * extra, raw bytes, or a chat message decoded from bytes by Gap.MobileChatMsg.parseFrom. Each
 * constructor fills a different subset of fields, and the rest keep their defaults: detail3 and
 * detail4 read -1 and detail2int reads 0 when not given. Getters return the stored values as they
 * are. A decoding error in the chat-message constructors is caught, which leaves the message null.
 */
package com.tencent.wework.foundation.notification;

import com.tencent.wework.foundation.model.pb.Gap;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class NotificationInfo {
    private static final String LOG_TAG = "NotificationInfo";
    private Object mDetail;
    private Object mDetail2;
    private int mDetail2int;
    /**
     * -1 means the value was not supplied; only the (Object, Object, int) constructors set it.
     */
    private int mDetail3 = -1;
    private long mDetail4 = -1;
    private byte[] mRawData;
    private Gap.MobileChatMsg mMobileChatMsg;

    public NotificationInfo() {

    }

    public NotificationInfo(Object detail) {
        this.mDetail = detail;
    }

    public NotificationInfo(Object detail, int detail2int) {
        this.mDetail = detail;
        this.mDetail2int = detail2int;
    }

    public NotificationInfo(Object detail, Object detail2) {
        this.mDetail = detail;
        this.mDetail2 = detail2;
    }

    public NotificationInfo(Object detail, Object detail2, int detail3) {
        this.mDetail = detail;
        this.mDetail2 = detail2;
        this.mDetail3 = detail3;
    }

    /**
     * Decoding runs only when chatMsgData is a byte array. Any other type, or a parse failure,
     * leaves getMobileChatMsg() returning null while the detail fields stay set.
     */
    public NotificationInfo(Object detail, Object detail2, int detail3, Object chatMsgData) {
        this(detail, detail2, detail3);

        if (chatMsgData != null && chatMsgData instanceof byte[]) {
            final byte[] data = (byte[]) chatMsgData;
            try {
                mMobileChatMsg = Gap.MobileChatMsg.parseFrom(data);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public NotificationInfo(Object detail, Object detail2, long detail4) {
        this.mDetail = detail;
        this.mDetail2 = detail2;
        this.mDetail4 = detail4;
    }

    /**
     * Works like the int variant, but after a successful parse it passes each non-null payload
     * entry's key and its value, converted by StringUtil.bytesToString, to Logger.k.
     */
    public NotificationInfo(Object detail, Object detail2, long detail4, Object chatMsgData) {
        this(detail, detail2, detail4);

        if (chatMsgData != null && chatMsgData instanceof byte[]) {
            final byte[] data = (byte[]) chatMsgData;

            try {
                mMobileChatMsg = Gap.MobileChatMsg.parseFrom(data);

                // This return only skips the logging loop; the delegated constructor has already
                // set every other field.
                if (mMobileChatMsg == null || mMobileChatMsg.payload == null) {
                    return;
                }

                for (final Gap.MobileChatMsgPayload payload : mMobileChatMsg.payload) {
                    if (payload != null) {
                        Logger.k(
                                LOG_TAG,
                                "kv",
                                payload.key,
                                StringUtil.bytesToString(payload.value));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Only rawData is set, so the detail fields stay null and detail3/detail4 stay -1.
     */
    public NotificationInfo(byte[] rawData) {
        this.mRawData = rawData;
    }

    /**
     * The cast is unchecked: the caller picks T, and a wrong choice throws ClassCastException
     * where the result is assigned, not here.
     */
    public <T> T getDetail() {
        return (T) mDetail;
    }

    public <T> T getDetail2() {
        return (T) mDetail2;
    }

    public int getDetail2int() {
        return mDetail2int;
    }

    public int getDetail3() {
        return mDetail3;
    }

    public long getDetail4() {
        return mDetail4;
    }

    public Gap.MobileChatMsg getMobileChatMsg() {
        return mMobileChatMsg;
    }

    public byte[] getRawData() {
        return mRawData;
    }

    /**
     * Shows mRawData only as a length from ResourceUtil.getLength; detail2int and the chat message
     * are left out.
     */
    @Override
    public String toString() {
        return StringUtil.formatPairs(
                "mDetail", mDetail,
                "mDetail2", mDetail2,
                "mDetail3", mDetail3,
                "mDetail4", mDetail4,
                "mRawData size", ResourceUtil.getLength(mRawData));
    }
}
