/*
 * Builds a vertical panel whose first row holds one equal-width icon per ClickEvent and whose
 * second part holds one text row per added AttachInfo. The attachments list and the attachmentList
 * views are kept in step by index: addAttachment appends to both, and removeAttachment removes the
 * same index from both. Taps on icons and rows go to the Callback given to setCallback, and are
 * dropped while none is set.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.enterprise.mail.api.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail composer's attachment panel: a row of sources to add from (pictures, favorites, cloud
 * disk, enterprise disk) and one line per attachment added. The callback hears the taps.
 */
public class ComposeAttachmentPanel extends LinearLayout {

    /** The sources an attachment can be added from. */
    public enum ClickEvent {
        SELECT_IMAGE, SELECT_FAVORITE, CLOUD_DISK, ENTERPRISE_DISK
    }

    /** Hears taps on a source and on an attachment. */
    public interface Callback {
        void onClickEvent(ComposeAttachmentPanel panel, ClickEvent event);

        void onAttachmentClicked(AttachInfo attach);
    }

    /**
     * Indexed by ClickEvent.ordinal(), so this order must follow the enum's declaration order. The
     * array needs an entry for every constant, or the constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] SOURCE_ICONS = {
            android.R.drawable.ic_menu_gallery, android.R.drawable.btn_star,
            android.R.drawable.ic_menu_upload, android.R.drawable.ic_menu_save};

    /**
     * Parallel to the children of attachmentList: entry i here is row i there, which lets
     * removeAttachment use one index for both.
     */
    private final List<AttachInfo> attachments = new ArrayList<>();
    private final LinearLayout attachmentList;
    private Callback callback;

    public ComposeAttachmentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout sources = new LinearLayout(context);
        for (final ClickEvent event : ClickEvent.values()) {
            ImageView source = new ImageView(context);
            source.setImageResource(SOURCE_ICONS[event.ordinal()]);
            source.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so setCallback may come after construction,
                    // and null silences the icons.
                    if (callback != null) {
                        callback.onClickEvent(ComposeAttachmentPanel.this, event);
                    }
                }
            });
            // Width 0 with weight 1 gives each of the four icons an equal share of the row.
            sources.addView(source, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(sources);
        attachmentList = new LinearLayout(context);
        attachmentList.setOrientation(VERTICAL);
        addView(attachmentList);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addAttachment(final AttachInfo attach) {
        // A null attachment adds no entry and no row.
        if (attach == null) {
            return;
        }
        // The same object added twice gets two entries and two rows; removeAttachment then drops
        // the first of each, and both stay aligned because they were appended together.
        attachments.add(attach);
        TextView row = new TextView(getContext());
        row.setText(attach.getName());
        // The row carries its attachment as a tag, and the click listener captures it too.
        row.setTag(attach);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAttachmentClicked(attach);
                }
            }
        });
        attachmentList.addView(row);
    }

    public void removeAttachment(AttachInfo attach) {
        // indexOf compares with AttachInfo.equals. An attachment that isn't held, or null, gives
        // -1, and nothing changes.
        int index = attachments.indexOf(attach);
        if (index >= 0) {
            attachments.remove(index);
            attachmentList.removeViewAt(index);
        }
    }

    /** The attachments in the order added. */
    public AttachInfo[] getAttachments() {
        // The array is new on each call, so changing it leaves the panel's list untouched.
        return attachments.toArray(new AttachInfo[0]);
    }

    public int getAttachmentCount() {
        return attachments.size();
    }
}
