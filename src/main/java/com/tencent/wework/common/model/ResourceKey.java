/*
 * Builds a lookup key for a media resource by filling the base class fields (type, value, path and
 * key material) from one of several sources: a type and text, a parcel, a collected entity, a
 * media selection parameter, a mail attachment or a chat message. The collection-entity and
 * message constructors both go through applyMessage. That method tries in turn the message URL and
 * a file in the download directory, and for non-image messages finally the summary or file name.
 * Only mValue takes part in equality, and only base class state crosses a Parcel.
 */
package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.FileUtil.FileType;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;

import unnamed.CollectionEntity;
import unnamed.DownloadPathUtil;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class ResourceKey extends ResourceBaseKey implements Parcelable {
    public ResourceKey() {
        super();
    }

    public ResourceKey(final int ResourceType, final CharSequence value) {
        mResourceType = ResourceType;
        mValue = StringUtil.toNonNullString(value);
    }

    /**
     * Reads through the base class constructor only, so message stays null and imageSource and
     * imageKey stay empty; writeToParcel writes none of them.
     */
    protected ResourceKey(Parcel in) {
        super(in);
    }

    public ResourceKey(final CollectionEntity collectionEntity) {
        if (collectionEntity == null) {
            return;
        }

        // A null result from getData() reaches applyMessage, which handles null. Any other type
        // that is not a MessageItem throws ClassCastException.
        applyMessage((MessageItem) collectionEntity.getData());
    }

    public ResourceKey(CommonSelectFragment_CommonSelectParams.CommonMediaParam param) {
        if (param != null) {
            // 未给出类型时按类型 7 处理
            if (param.getContentType() < 0) {
                // Example: a content type of -1 gives type 7, while 0 and above are used as given.
                mResourceType = 7;
            } else {
                mResourceType = param.getContentType();
            }
            // For types that MessageItem.isWechatImage accepts, the file id alone is the value;
            // any other type uses the parameter's URL form from toUrlParam.
            if (MessageItem.isWechatImage(mResourceType)) {
                mValue = param.getFileId();
            } else {
                mValue = param.toUrlParam();
            }
            mAesKey = param.getAesKey();
            mEncryptKey = param.getEncryptKey();
            mRandomKey = param.getSignKey();
            mSessionId = param.getHeaderKey();
            mSize = param.getFileSize();
            mHashKey = param.getAuthKey();
            mIvKey = param.getMd5();
        }
    }

    /**
     * @param mail
     * @param index : 附件在邮件附件列表中的下标
     */
    public ResourceKey(final Mail mail, final int index) {
        // Starts as type 3 with an empty value. If any step below throws, including an index
        // outside attachList, the exception is swallowed and the key keeps what was set before it,
        // so mPath may be set while the type is still 3.
        this(3, "");
        try {
            String attFilePath = Application
                    .getInstance()
                    .GetProfileManager()
                    .GetCurrentProfile()
                    .getServiceManager()
                    .GetMailService()
                    .GetMailAttachmentSavePath(mail.getInfo().attachList[index]);
            mPath = attFilePath;

            // 图片附件按图片显示, 其他附件按文本显示
            FileType fileType = FileUtil.getFileType(mPath);
            // Image attachments become type 1 but keep the empty value, so only mPath locates
            // them. Other attachments keep type 3 and get a value made of a resource string
            // followed by the attachment's file name.
            if (FileType.image == fileType) {
                mResourceType = 1;
            }
            else {
                mValue = TextUtils.concat(ResourceUtil.getString(2131824514), FileUtil.getFileName(attFilePath)).toString();
            }
        } catch (Exception e) {
        }
    }

    public ResourceKey(final MessageItem message) {
        applyMessage(message);
    }

    private void applyMessage(final MessageItem message) {
        // Stored even when null, so a null message changes nothing else and leaves the public
        // field null.
        this.message = message;
        if (message == null) {
            return;
        }

        mResourceType = message.getContentType();
        if (MessageItem.isImageMessage(mResourceType)) {
            // With no URL, a file already in the download directory serves as both path and value;
            // otherwise the file id plus its AES key identify the remote image.
            if (TextUtils.isEmpty(message.getUrl())) {
                // 本地已下载的文件存在则直接使用, 否则使用fileId
                String filePath = DownloadPathUtil.getDownloadFilePath(message.getFileId(), message.getContent().toString(), false);
                if (FileUtil.isFileExist(filePath)) {
                    mPath = filePath;
                    mValue = filePath;
                } else {
                    mValue = message.getFileId();
                    mAesKey = message.getAesKey();
                }
            } else {
                String url = message.getUrl();
                if (ResourceUtil.isNetworkUrl(url)) {
                    mValue = url;
                } else {
                    // A local URL whose file is gone falls back to the download-directory path
                    // without checking that this file exists either.
                    if (!FileUtil.isFileExist(url)) {
                        url = DownloadPathUtil.getDownloadFilePath(message.getFileId(), message.getContent().toString(), false);
                    }
                    mPath = url;
                    mValue = url;
                }
            }
        } else {
            // Non-image messages never set mPath; mValue holds a network URL, an existing local
            // file path, or as a last resort the summary or file name.
            if (!TextUtils.isEmpty(message.getUrl())) {
                String url = message.getUrl();
                if (ResourceUtil.isNetworkUrl(url)) {
                    mValue = url;
                } else {
                    if (!FileUtil.isFileExist(url)) {
                        // 找不到就看下载目录中有没有
                        String filePath = DownloadPathUtil.getDownloadFilePath(message.getFileId(), message.getContent().toString(), false);
                        if (FileUtil.isFileExist(filePath)) {
                            mValue = filePath;
                        } else {
                            mValue = getSummaryOrFileName(message);
                        }
                    } else {
                        mValue = url;
                    }
                }
            } else {
                // 如果包含FileID, 则尝试使用下载目录中的文件
                if (!TextUtils.isEmpty(message.getFileId())) {
                    String filePath = DownloadPathUtil.getDownloadFilePath(message.getFileId(), message.getContent().toString(), false);
                    // Here the downloaded file must also pass FileUtil.isValidFile, unlike in the
                    // URL branch above.
                    if (FileUtil.isFileExist(filePath) && FileUtil.isValidFile(filePath)) {
                        mValue = filePath;
                    } else {
                        mValue = getSummaryOrFileName(message);
                    }
                } else {
                    mValue = getSummaryOrFileName(message);
                }
            }
        }
        // These four fields are copied for every non-null message whichever branch chose the
        // value, while mAesKey is set only where an image falls back to its file id.
        mRandomKey = message.getRandomKey();
        mEncryptKey = message.getEncryptKey();
        mSessionId = message.getSessionId();
        mSize = message.getFileSize();
    }

    private String getSummaryOrFileName(final MessageItem message) {
        // Returns the summary unless StringUtil reports it empty, then the file name of the
        // message's download path from the two-argument getDownloadFilePath.
        String value = message.getSummary().toString();
        if (StringUtil.isEmpty(value)) {
            value = FileUtil.getFileName(DownloadPathUtil.getDownloadFilePath(message.getFileId(), message.getContent().toString()));
        }
        return value;
    }

    public MessageItem message;

    /** The source and the key of a WeChat picture the key stands for; empty for others (not parcelled). */
    public byte[] imageSource = new byte[0];
    public byte[] imageKey = new byte[0];

    /**
     * ********************** Parcelable相关实现 BEGIN ****************************
     */
    static public final Parcelable.Creator<ResourceKey> CREATOR = new Parcelable.Creator<ResourceKey>() {

        // Rebuilds through the protected Parcel constructor, so unparcelled keys carry only base
        // class state.
        @Override
        public ResourceKey createFromParcel(Parcel source) {
            return createResourceKey(source);
        }

        @Override
        public ResourceKey[] newArray(int size) {
            return newResourceKeyArray(size);
        }

        public ResourceKey createResourceKey(Parcel in) {
            return new ResourceKey(in);
        }

        public ResourceKey[] newResourceKeyArray(int size) {
            return new ResourceKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * ********************** Parcelable相关实现 END ****************************
     */
    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals, because keys equal by mValue must
        // share a hash; every ResourceKey hashes to 0.
        return 0;
    }

    /**
     * Two ResourceKeys are equal when their mValue texts match, whatever their type, path or keys;
     * TextUtils.equals treats two nulls as equal. Other objects go to the base class equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ResourceKey) {
            return TextUtils.equals(mValue, ((ResourceKey) o).mValue);
        } else {
            return super.equals(o);
        }
    }
}
