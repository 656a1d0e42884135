package unnamed;

import android.content.Intent;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages handed to the image viewer. A caller stores its list under the launch action type it
 * starts the viewer with, and the viewer reads it back by the same number; the one-argument
 * update and getSelectedAttachData use type 5. The wrap methods make pages from cloud disk files,
 * messages and mail attachments, keeping only what the viewer can show.
 */
public class ImageDataManager {

    /** The launch action type of the selected attachments (and of videos). */
    private static final int SELECTED_ATTACH_TYPE = 5;

    private static final ImageDataManager INSTANCE = new ImageDataManager();

    private final Map<Integer, List<ShowImageData>> lists = new HashMap<Integer, List<ShowImageData>>();
    private Intent backupIntent;

    public static ImageDataManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a copy of list under launchActionType; null stores an empty list. */
    public synchronized void updateImageDataList(List<? extends ShowImageData> list, int launchActionType) {
        List<ShowImageData> copy = new ArrayList<ShowImageData>();
        if (list != null) {
            copy.addAll(list);
        }
        lists.put(launchActionType, copy);
    }

    /** Keeps list as the selected attachments. */
    public void updateImageDataList(List<? extends ShowImageData> list) {
        updateImageDataList(list, SELECTED_ATTACH_TYPE);
    }

    /** A copy of the list kept under launchActionType; empty when there is none. */
    public synchronized List<ShowImageData> getImageDataList(int launchActionType) {
        List<ShowImageData> list = lists.get(launchActionType);
        return list == null ? new ArrayList<ShowImageData>() : new ArrayList<ShowImageData>(list);
    }

    public List<ShowImageData> getDataByOpenType(int launchActionType) { return getImageDataList(launchActionType); }

    public List<ShowImageData> getSelectedAttachData() {
        return getImageDataList(SELECTED_ATTACH_TYPE);
    }

    /** Keeps the intent the viewer was started with, to start it again later. */
    public synchronized void backupIntent(Intent intent) {
        backupIntent = intent;
    }

    public synchronized Intent getIntent() {
        return backupIntent;
    }

    /** Forgets every list, once the viewer has closed. */
    public synchronized void release() {
        lists.clear();
    }

    /** The cloud disk files that are pictures the viewer can show, in order. */
    public List<ShowImageData> wrapCloudDiskFiles(List<ICloudDiskFile> files, int fromType, int openType) {
        List<ShowImageData> result = new ArrayList<ShowImageData>();
        if (files == null) {
            return result;
        }
        for (ICloudDiskFile file : files) {
            if (file != null && isPreviewableImage(file.getFileName())) {
                result.add(ICloudDisk.get().newCloudDiskShowImageData(file, fromType, openType));
            }
        }
        return result;
    }

    /** The corp disk files that are pictures the viewer can show, in order. */
    public List<ShowImageData> wrapQyDiskFiles(List<IQyDiskFile> files, int fromType, int openType) {
        List<ShowImageData> result = new ArrayList<ShowImageData>();
        if (files == null) {
            return result;
        }
        for (IQyDiskFile file : files) {
            if (file != null && isPreviewableImage(file.getFileName())) {
                result.add(IQyDisk.get().newQyDiskShowImageData(file, fromType, openType));
            }
        }
        return result;
    }

    /** The messages that hold a picture, a video or a picture file, in order. */
    public List<ShowImageData> wrapMessages(List<MessageItem> messages, int fromType, int openType) {
        List<ShowImageData> result = new ArrayList<ShowImageData>();
        if (messages == null) {
            return result;
        }
        for (MessageItem item : messages) {
            if (item == null) {
                continue;
            }
            int contentType = item.getContentType();
            if (MessageItem.isImageMessage(contentType) || MessageItem.isVideoMessage(contentType)
                    || (item.getFileMessage() != null && isPreviewableImage(item.getName()))) {
                result.add(new MessageShowImageData(item, fromType, openType));
            }
        }
        return result;
    }

    /** The pictures and videos among forwarded messages as viewer pages, in order. */
    public List<ShowImageData> revertForwardMessageToShowImageDataImage(List<WwRichmessage.ForwardMessage> messages, int defaultPosition) {
        return wrapMessages(toItems(messages), 0, defaultPosition);
    }

    /** The picture files among forwarded messages as viewer pages, in order. */
    public List<ShowImageData> revertForwardMessageToShowImageDataFile(List<WwRichmessage.ForwardMessage> messages, int defaultPosition) {
        List<MessageItem> files = new ArrayList<MessageItem>();
        for (MessageItem item : toItems(messages)) {
            if (item.getFileMessage() != null) {
                files.add(item);
            }
        }
        return wrapMessages(files, 0, defaultPosition);
    }

    private static List<MessageItem> toItems(List<WwRichmessage.ForwardMessage> messages) {
        List<MessageItem> items = new ArrayList<MessageItem>();
        if (messages != null) {
            for (WwRichmessage.ForwardMessage message : messages) {
                if (message != null) {
                    items.add(MessageItem.createFromNano(message.contenttype, message));
                }
            }
        }
        return items;
    }

    /** The pictures and videos of the conversation as viewer pages, oldest first. */
    public List<ShowImageData> getPreviewItems(ConversationItem conversation, int fromType, int openType) {
        if (conversation == null) {
            return new ArrayList<ShowImageData>();
        }
        return wrapMessages(MessageManager.getInstance().getMessageModels(conversation.getLocalId()), fromType, openType);
    }

    /** The attachments of mail that are pictures the viewer can show, with their saved files. */
    public List<ShowImageData> wrapMailAttachments(Mail mail, int fromType, int openType) {
        List<ShowImageData> result = new ArrayList<ShowImageData>();
        if (mail == null || mail.getInfo() == null || mail.getInfo().attachList == null) {
            return result;
        }
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService();
        WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
        for (int i = 0; i < attachments.length; i++) {
            String savePath = mailService.GetMailAttachmentSavePath(attachments[i]);
            if (!isPreviewableImage(savePath)) {
                continue;
            }
            ShowImageData data = new ShowImageData();
            data.path = StringUtil.nullToEmpty(savePath);
            data.localPath = data.path;
            data.url = StringUtil.nullToEmpty(attachments[i].url);
            data.title = StringUtil.nullToEmpty(attachments[i].name);
            data.fileSize = FileUtil.getFileSize(data.path);
            data.mail = mail;
            data.attachIndex = i;
            data.fromType = fromType;
            result.add(data);
        }
        return result;
    }

    private static boolean isPreviewableImage(String name) {
        return FileUtil.FileType.image == FileUtil.getFileType(name)
                && FilePathUtil.isImageTypeCanPreview(FileUtil.getExtension(name));
    }
}
