/*
 * Base row for app store messages that leaves all content filling to the bound message. When a
 * message is bound, the stored click listener is cleared, and if the message implements ViewBinder
 * it gets the view and can set its own listener and fill the public title, description and photo
 * fields. A content click runs the stored listener, and a long click offers a single delete
 * action.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public abstract class MessageListAppStoreBaseItemView extends MessageListBaseItemView {

    /**
     * These fields are public so that a ViewBinder can fill them, and bindView finds them inside
     * the content view.
     */
    public TextView titleView;
    public TextView descView;
    public MultiPhotoImageView photoView;

    private OnClickListener clickListener;

    public MessageListAppStoreBaseItemView(final Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        // Resetting before attachTo stops a reused row from keeping the previous message's
        // listener when the new message sets none.
        clickListener = null;
        if (message != null && message instanceof ViewBinder) {
            ((ViewBinder)message).attachTo(this);
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        titleView = (TextView) getContentView2().findViewById(R.id.title);
        descView = (TextView) getContentView2().findViewById(R.id.desc);
        photoView = (MultiPhotoImageView) getContentView2().findViewById(R.id.photo);
    }

    @Override
    protected boolean onItemLongClick() {
        final ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(R.string.delete_message), new Runnable() {
            @Override
            public void run() {
                confirmDelete();
            }
        });

        DialogUtil.showItemDialog(getContext(), null, builder.build(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.onItemSelected(which);
            }
        });
        return true;
    }

    @Override
    protected void onContentClick() {
        if (clickListener != null) {
            clickListener.onClick(getContentView2());
        }
    }

    /**
     * The listener is only stored and is not passed to View, so it runs only through
     * onContentClick, which hands it the content view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public interface ViewBinder {

        void attachTo(MessageListAppStoreBaseItemView itemView);
    }
}
