package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the work log being edited or read: the list shown in a RecyclerView, the
 * screen that holds it, and who is told of taps and changes.
 */
public class AttachmentHelper {

    /** Request code of the picker that onAddNewItemClick opens on the holding screen. */
    public static final int REQUEST_ADD_ATTACHMENT = 0x4c41;

    private static final AttachmentHelper INSTANCE = new AttachmentHelper();

    private final List<AttachmentItem> dataList = new ArrayList<>();
    private SuperActivity activity;
    private RecyclerView recyclerView;
    private int attachmentType;
    private boolean readOnly;
    private AttachmentItemListener listener;
    private AttachmentCallback callback;

    public static AttachmentHelper getInstance() {
        return INSTANCE;
    }

    public void init(SuperActivity activity, RecyclerView rv, int attachmentType, boolean readOnly,
                     AttachmentItemListener listener, AttachmentCallback callback) {
        this.activity = activity;
        this.recyclerView = rv;
        this.attachmentType = attachmentType;
        this.readOnly = readOnly;
        this.listener = listener;
        this.callback = callback;
        dataList.clear();
    }

    /** Opens the picker for a new attachment on the holding screen; nothing when read-only. */
    public void onAddNewItemClick() {
        if (activity == null || readOnly) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ADD_ATTACHMENT);
    }

    /** Tells the listener that the attachment at position was tapped. */
    public void onItemClick(int position) {
        if (listener != null && position >= 0 && position < dataList.size()) {
            listener.onAttachmentClick(position, dataList.get(position));
        }
    }

    public void bindData(List<AttachmentItem> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyChanged();
    }

    /** Replaces the list by one attachment per address. */
    public void updateData(List<String> dataUrlList) {
        List<AttachmentItem> items = new ArrayList<>();
        if (dataUrlList != null) {
            for (String url : dataUrlList) {
                items.add(new AttachmentItem(url));
            }
        }
        bindData(items);
    }

    public List<AttachmentItem> getDataList() {
        return dataList;
    }

    /** The bytes each attachment is sent as, in list order. */
    public byte[][] getAttachmentBytesList() {
        byte[][] result = new byte[dataList.size()][];
        for (int i = 0; i < dataList.size(); i++) {
            result[i] = dataList.get(i).data;
        }
        return result;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    private void notifyChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onAttachmentsChanged(dataList);
        }
    }
}
