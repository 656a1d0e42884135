/*
 * Keeps the editor's pictures in one MultiAttachAdapter, which is rebuilt on each loadAttachments
 * call and read by every other method. Stored attachments arrive as bytes and are turned into
 * local paths; getAttachmentBytesList turns the paths back into serialized file messages in list
 * order. loadAttachments must run before openPicker, because the picker's result is reported
 * through the callback it stores, and the picker is started from the activity it stores.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the group-send editor (CustomerServiceCreateGroupSendMsgView): pictures picked
 * from the album, up to the album's own nine, shown in the editor's list, where the add cell picks
 * more and a tap on one shows them through the editor's preview listener. Each is handed over as
 * the file message of the picture (its path, name and size), as a notice's attachment reads it
 * back (NotificationAttachInfo). One editor is served at a time: the one that loaded its attachments last.
 */
public class ImageAttachmentInjector implements AttachmentInjector {

    private static final int MAX_COUNT = 9;

    private SuperActivity activity;
    /**
     * Built here as well, so that the count, setAttachments and getAttachmentBytesList already
     * work on an empty list before the first load.
     */
    private MultiAttachAdapter adapter = new MultiAttachAdapter(true, 1);
    private ResultCallback callback;
    private OnImagePreviewListener previewListener;

    @Override
    public void setPreviewListener(OnImagePreviewListener listener) {
        previewListener = listener;
    }

    @Override
    public void openPicker() {
        ImageChooser.ImageChooseMessage message = new ImageChooser.ImageChooseMessage();
        message.activityHolder = new ActivityHolder(activity);
        // The picker is only allowed what is left: with 4 pictures already in the list, 9 - 4 = 5
        // more may be picked.
        message.maxCount = MAX_COUNT - adapter.getDataCount();
        message.setResultCallback(new ResultCallback<ImageChooser.ImageChooseResult[]>() {
            @Override
            public void onComplete(ImageChooser.ImageChooseResult[] results) {
                adapter.appendFilePaths(ImageChooser.ImageChooseResult.toStringList(results));
                // Tells the editor the new total, for example 4 + 3 picked = 7.
                callback.onResult(adapter.getDataCount());
            }
        });
        message.sendToTarget();
    }

    @Override
    public void loadAttachments(SuperActivity activity, RecyclerView list, AttachmentData data, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // A fresh adapter for each load drops the previous editor's pictures; the listeners below
        // read the field when they fire, so they always see this adapter.
        adapter = new MultiAttachAdapter(true, 1);
        adapter.setMaxCount(MAX_COUNT);
        adapter.setAddNewItemListener(this::openPicker);
        adapter.setItemClickListener(new MultiAttachAdapter.ItemClickListener() {
            @Override
            public void onImageClick(MultiAttachAdapter.ImageAttachItem item, int position) {
                if (previewListener != null) {
                    // Passes every path with the tapped picture's index as the adapter maps the
                    // position, so the preview can page through all of them.
                    previewListener.onPreview(adapter.getFilePaths(), adapter.getImagePacks(), adapter.getImageIndex(position));
                }
            }

            // Only pictures are added to this list, so the other kinds of item have no action.
            @Override
            public void onFileClick(MultiAttachAdapter.FileAttachItem item, int position) {
            }

            @Override
            public void onLinkClick(MultiAttachAdapter.LinkAttachItem item, int position) {
            }

            @Override
            public void onForwardClick(MultiAttachAdapter.ForwardAttachItem item, int position) {
            }

            @Override
            public void onVideoClick(MultiAttachAdapter.VideoAttachItem item, int position) {
            }
        });
        List<String> paths = new ArrayList<>();
        // Each stored attachment is read back through NotificationAttachInfo; one without a file
        // message is skipped, and the file's url bytes are taken as the local path.
        for (byte[] bytes : data.getAttachments()) {
            WwEmergency.Attachment attachment = new WwEmergency.Attachment();
            attachment.data = bytes;
            WwRichmessage.FileMessage file = new NotificationAttachInfo(attachment).getRichMessage().fileMessage;
            if (file != null) {
                paths.add(StringUtil.utf8String(file.url));
            }
        }
        adapter.appendFilePaths(paths);
        list.setAdapter(adapter);
        callback.onResult(adapter.getDataCount());
    }

    @Override
    public int getAttachmentDataSize() {
        return adapter.getDataCount();
    }

    @Override
    public void setAttachments(List<String> paths) {
        adapter.bindData(null);
        adapter.appendFilePaths(paths);
    }

    @Override
    public byte[][] getAttachmentBytesList() {
        // The reverse of loadAttachments: each path becomes the url, its file name becomes the
        // name, and its size is whatever FileUtil reports at this call.
        String[] paths = adapter.getFilePaths();
        byte[][] attachments = new byte[paths.length][];
        for (int i = 0; i < paths.length; i++) {
            WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
            file.url = StringUtil.utf8Bytes(paths[i]);
            file.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(paths[i]));
            file.size = FileUtil.getFileSize(paths[i]);
            // Serialized to bytes, which is the form loadAttachments decodes when the attachments
            // are loaded again.
            attachments[i] = MessageNano.toByteArray(file);
        }
        return attachments;
    }
}
