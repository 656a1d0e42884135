/*
 * One backed-up file in a file list. The item holds either raw info bytes or an already parsed
 * WxBackupFileItem, and parses the bytes lazily on first use. A Key identifies the item, and its
 * baseId is mirrored into the inherited id. Setting the title also computes a pinyin form of it.
 * buildMessage turns the file info into a file MessageItem, fills in the sender's name, and hands
 * the item to a callback on a delayed post.
 */
package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WxfilebackupCgi;
import com.tencent.wework.msg.api.IFileDownload$_CC;

import unnamed.ResourceUtil;
import unnamed.ConversationInfo;
import unnamed.ConversationManager;
import unnamed.FileIconUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;

public class WeChatFileListManageItem extends FileIconUtil {
    /**
     * Sync time taken from the file info and formatted by TimeFormatter for the description.
     */
    public long syncTime;
    /**
     * Serialized file info that getFileInfo parses when no parsed item is present.
     */
    private byte[] infoBytes;
    private WxfilebackupCgi.WxBackupFileItem fileItem;
    private Key key;
    /**
     * Both description strings are cached on first use and never reset, so later changes to
     * syncTime or mFileSize do not reach them.
     */
    private String timeDesc;
    private String sizeDesc;
    public long mFileSize;
    private String pinyinTitle;

    public interface MessageBuildCallback {
        void onMessageBuilt(MessageItem msgItem);
    }

    public WeChatFileListManageItem(Key key) {
        // Goes through setKey so that a null key becomes Key(0) and the id stays in step with it.
        setKey(key);
    }

    private String getSizeDesc() {
        if (sizeDesc == null) {
            sizeDesc = FileUtil.getFileSizeDesc(mFileSize);
        }
        return StringUtil.emptyIfNull(sizeDesc);
    }

    private String getTimeDesc() {
        if (timeDesc == null) {
            timeDesc = TimeFormatter.formatTime(syncTime);
        }
        return StringUtil.emptyIfNull(timeDesc);
    }

    /**
     * Returns null when there is no file info. Otherwise the item is returned at once, and the
     * callback runs later from a post delayed by 5 ms.
     */
    public MessageItem buildMessage(final MessageBuildCallback callback) {
        if (getFileInfo() == null)
            return null;

        WwRichmessage.FileMessage messageInfo = new WwRichmessage.FileMessage();
        messageInfo.fileId = getWwFileId().getBytes();
        messageInfo.fileName = getTitle().toString().getBytes();
        messageInfo.size = getFileInfo().filesize;
        messageInfo.md5 = getFileInfo().md5;
        // Creates a message of type 20 whose payload is the file's id, name, size and md5.
        final MessageItem item = MessageItem.create(20, messageInfo);
        item.setSenderId(getFileInfo().vid);
        boolean onCallback = true;
        // Only a positive sender id triggers a name lookup; otherwise the callback is posted right
        // away with no name set.
        if (item.getSenderId() > 0) {
            ConversationInfo conv = ConversationManager.getInstance().findUserInfo(item.getSenderId());
            if (conv == null) {
                // The immediate post below is skipped so that the callback waits until the user
                // lookup has returned and the name has been set.
                onCallback = false;
                ConversationManager.getInstance().updateUsers(ResourceUtil.asList(item.getSenderId()), new UserSceneType(0, 0),
                        new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                // When no user comes back the name stays unset, but the callback
                                // is still posted.
                                User user = ResourceUtil.firstOrNull(users);
                                if (user != null) {
                                    item.setSenderName(ConversationInfo.fromUser(user).getDisplayName(false, false));
                                }
                                if (callback != null) {
                                    ThreadUtil.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onMessageBuilt(item);
                                        }
                                    }, 5L);
                                }
                            }
                        });
            } else {
                item.setSenderName(conv.getDisplayName(false, false));
            }
        }
        if (onCallback && callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onMessageBuilt(item);
                }
            }, 5L);
        }
        Logger.info("WeChatFileListManageItem", "buildMessageItem", item);
        // The download path and its file size are only logged; they do not affect the returned
        // item.
        String downloadPath = IFileDownload$_CC.get().getDownloadFilePath(item.getFileId(),
                item.getContent().toString());
        Logger.info("WeChatFileListManageItem",
                "buildMessageItem file size", FileUtil.getFileSize(downloadPath), "path", downloadPath);
        return item;
    }

    /**
     * A null item clears fileItem but keeps the current key, title, time and size, and getFileInfo
     * may then parse infoBytes again.
     */
    public void setFileItem(WxfilebackupCgi.WxBackupFileItem fileItem) {
        this.fileItem = fileItem;
        if (this.fileItem != null) {
            // The key is rebuilt from the file's id, and setKey copies that id into the inherited
            // id.
            setKey(new Key(fileItem.id));
            setTitle(StringUtil.decodeBytes(this.fileItem.filename));
            this.syncTime = this.fileItem.synctime;
            this.mFileSize = this.fileItem.filesize;
        }
    }

    public void setKey(Key key) {
        if (key == null) {
            key = new Key(0);
        }
        this.key = key;
        // The inherited id always equals key.baseId.
        setId(this.key.baseId);
    }

    public String getPinyinTitle() {
        return StringUtil.emptyIfNull(pinyinTitle);
    }

    public void setInfoBytes(byte[] bytes) {
        infoBytes = bytes;
    }

    public Key getKey() {
        if (key == null) {
            key = new Key(0);
        }
        return key;
    }

    public WxfilebackupCgi.WxBackupFileItem getFileInfo() {
        // Parses only while no item is cached. A failed parse is logged and returns null, and the
        // next call tries again because fileItem is still null.
        if (!ResourceUtil.isEmpty(infoBytes) && fileItem == null) {
            try {
                fileItem = WxfilebackupCgi.WxBackupFileItem.parseFrom(infoBytes);
            } catch (Exception e) {
                Logger.error("WeChatFileListManageItem", "getInfo", e);
            }
        }
        return fileItem;
    }

    public String getWwFileId() {
        String result = "";
        if (getFileInfo() != null) {
            result = StringUtil.bytesToString(getFileInfo().wwfileid);
        }
        return StringUtil.emptyIfNull(result);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WeChatFileListManageItem) {
            WeChatFileListManageItem other = (WeChatFileListManageItem) o;
            // Items are equal when their Keys are equal, which includes the looser matching in
            // Key.equals.
            return getKey().equals(other.getKey());
        }
        return super.equals(o);
    }

    public CharSequence getDescription() {
        // The size text, a single space, then the time text.
        return TextUtils.concat(getSizeDesc(), " ", getTimeDesc());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The pinyin form is rebuilt from the title as the superclass stored it, so it follows
        // every setTitle call.
        pinyinTitle = StringUtil.emptyIfNull(PinYinMatch.getPinyin(super.getTitle()));
    }


    /**
     * Parcelable key carrying a single long.
     */
    public static class BaseKey implements Parcelable {
        public long baseId;


        protected BaseKey(Parcel in) {
            baseId = in.readLong();
        }


        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(baseId);
        }

        /**
         * Rebuilds a BaseKey from a parcel by reading the one long that writeToParcel writes.
         */
        public static final Creator<BaseKey> CREATOR = new Creator<BaseKey>() {
            @Override
            public BaseKey createFromParcel(Parcel in) {
                return new BaseKey(in);
            }


            public BaseKey[] newArray(int size) {
                return new BaseKey[size];
            }

        };


        public BaseKey(long baseId) {
            this.baseId = baseId;
        }
    }

    public static class Key extends BaseKey implements Parcelable {
        public String wechatMsgId;
        public String wechatFileId;


        /**
         * Reads baseId through super and then two strings, the same order writeToParcel writes
         * them in.
         */
        protected Key(Parcel in) {
            super(in);
            wechatMsgId = in.readString();
            wechatFileId = in.readString();
        }


        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(wechatMsgId);
            dest.writeString(wechatFileId);
        }

        public static final Creator<Key> CREATOR = new Creator<Key>() {
            @Override
            public Key createFromParcel(Parcel in) {
                return new Key(in);
            }


            public Key[] newArray(int size) {
                return new Key[size];
            }

        };


        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Key) {
                Key bKey = (Key) obj;
                // Keys match when their baseIds are equal or when both strings are equal, and
                // TextUtils.equals treats two nulls as equal. For example, Key(1) and Key(2), each
                // with null strings, are equal.
                return this.baseId == bKey.baseId
                        || (TextUtils.equals(this.wechatMsgId, bKey.wechatMsgId)
                        && TextUtils.equals(this.wechatFileId, bKey.wechatFileId));
            }
            return super.equals(obj);
        }


        @Override
        public int hashCode() {
            // Constant, since equal keys can have different baseIds and so no field-based hash
            // could satisfy equals.
            return 0;
        }


        @Override
        public String toString() {
            return StringUtil.formatArguments(
                    "baseId", baseId,
                    "wechatFileId", wechatFileId,
                    "wechatMsgId", wechatMsgId
            );
        }


        /**
         * Both strings stay null until they are assigned.
         */
        public Key(long baseId) {
            super(baseId);
        }
    }
}
