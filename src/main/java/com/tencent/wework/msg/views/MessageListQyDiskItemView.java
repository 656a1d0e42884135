/*
 * Shows a shared-disk card with three text rows and an icon taken from the message's disk info,
 * and opens the space when the card is tapped. bindConversationItem stores spaceId and destId, and
 * onContentClick reads them later. A tap first asks IQyDisk whether the space is contained. On
 * success it opens either the space's main screen or a folder, depending on whether destId is
 * empty; on failure it shows a toast. The constructor stretches the content view to the full row
 * width.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ImageUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.QyDiskMessage;
import unnamed.ContainSpaceCallback;
import unnamed.QyDiskProto.QyDiskInfo;

public final class MessageListQyDiskItemView extends MessageListBaseItemView<QyDiskMessage> {
    /**
     * Empty string after binding when the disk info has no value. It is read when the containSpace
     * result arrives.
     */
    private String destId;
    /**
     * Empty string after binding when absent. An empty value turns a tap into a no-op.
     */
    private String spaceId;

    public MessageListQyDiskItemView(final Context context) {
        super(context);
        View contentView = getContentView2();
        // The card spans the row width. requestLayout applies the change.
        contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getContentView2().requestLayout();
    }

    @Override
    public int getType() {
        return 178;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ad3;
    }

    @Override
    protected int getLayoutRes() {
        // Uses the shared secondary layout. The card body comes from getContentLayoutRes.
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    public void bindConversationItem(final ConversationItem conv, final MessageItem<?> msgItem) {
        QyDiskMessage msg = getMessageItem();
        QyDiskInfo rowInfo;
        TextView row1View = (TextView) findViewById(R.id.b5u);
        // Each row checks the item and its disk info again, so a null item or null info passes
        // null to bytesToString.
        row1View.setText(StringUtil.bytesToString((msg == null || (rowInfo = msg.getDiskInfo()) == null) ? null : rowInfo.row1Text));
        TextView row2View = (TextView) findViewById(R.id.d8g);
        row2View.setText(StringUtil.bytesToString((msg == null || (rowInfo = msg.getDiskInfo()) == null) ? null : rowInfo.row2Text));
        TextView row3View = (TextView) findViewById(R.id.eu5);
        row3View.setText(StringUtil.bytesToString((msg == null || (rowInfo = msg.getDiskInfo()) == null) ? null : rowInfo.row3Text));
        ImageView iv = (ImageView) findViewById(R.id.d28);
        QyDiskInfo iconInfo;
        if (msg != null) {
            iconInfo = msg.getDiskInfo();
        } else {
            iconInfo = null;
        }
        // Without an icon URL the placeholder drawable is used.
        ImageUtil.loadImage(iv, StringUtil.toUrl(iconInfo != null ? iconInfo.iconUrl : null), ResourceUtil.getDrawable(R.drawable.a0n), null);
        QyDiskInfo info = msg != null ? msg.getDiskInfo() : null;
        String spaceIdOrNull = info != null ? info.spaceId : null;
        // A null value is normalized to "", so onContentClick can call length() without a null
        // check.
        this.spaceId = spaceIdOrNull == null ? "" : spaceIdOrNull;
        QyDiskInfo destInfo = msg != null ? msg.getDiskInfo() : null;
        String destIdOrNull = destInfo != null ? destInfo.destId : null;
        this.destId = destIdOrNull == null ? "" : destIdOrNull;
    }

    @Override
    protected void onContentClick() {
        CharSequence charSequence = this.spaceId;
        // An empty spaceId skips the lookup, so the tap does nothing.
        boolean empty = charSequence.length() == 0;
        if (!empty) {
            IQyDisk iQyDisk = IQyDisk.get();
            String spaceIdToCheck = this.spaceId;
            // The callback reads the destId field when the result arrives, not the value it had at
            // click time.
            iQyDisk.containSpace(spaceIdToCheck, new ContainSpaceCallback() {
                @Override
                public final void onResult(boolean success, String space) {
                    if (success) {
                        SS.reportEvent(79505456, "space_view_notification", 1);
                        // An empty destId opens the space's main screen. Otherwise the target
                        // folder is opened.
                        if (destId.length() == 0) {
                            MessageListQyDiskItemView.this.getContext()
                                    .startActivity(MK.service(IQyDisk.class)
                                    .obtainIntent_MainActivity(0, space, null));
                        } else {
                            MessageListQyDiskItemView.this.getContext()
                                    .startActivity(MK.service(IQyDisk.class)
                                    .obtainIntentJumpToFolder(space, destId));
                        }
                    } else {
                        // The space is not contained, so a message is shown instead of navigating.
                        ToastUtil.show(ResourceUtil.getString(2131826237), 0);
                    }
                }
            });
        }
    }
}
