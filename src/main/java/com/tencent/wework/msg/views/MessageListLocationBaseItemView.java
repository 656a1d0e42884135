/*
 * Shows a location message as a map preview and opens the location screen on tap. bindView
 * resolves locationView inside the content view, and initView, bindConversationItem,
 * getHighlightView and onContentClick all use that field. Binding pushes the message item and the
 * conversation and message ids into the map view. It also registers on one event bus topic and
 * starts the highlight, which replays on each layout and on matching events.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.msg.api.MessageID;

import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.ConversationItem;
import unnamed.LocationMapView;
import unnamed.LocationMessageItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.TpfEventListener;

public abstract class MessageListLocationBaseItemView extends MessageListCommonItemView<LocationMessageItem> implements TpfEventListener {

    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation"};
    /**
     * Set in bindView from the content view and used without null checks by the other methods.
     */
    protected LocationMapView locationView;

    public MessageListLocationBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // Runs after the inherited bind; setLocationData is given getMessageItem() and the
        // inherited id fields rather than the argument.
        setLocationData(getMessageItem());

        ResourceUtil.getEventBus().register(this, TOPICS);
        startHighlightAnimation(true);
    }

    @Override
    public void bindView() {
        super.bindView();
        locationView = (LocationMapView) getContentView2().findViewById(R.id.a2a_);
    }

    @Override
    protected void onContentClick() {
        // The location screen receives the map view's current data together with the conversation
        // and message ids.
        IAttendance.get().startShowLocationActivity(getContext(), conversationLocalId, messageLocalId, messageSubId, 1, locationView.getData());
    }

    @Override
    protected View getHighlightView() {
        // The highlight is applied to the map preview rather than to the whole item.
        return locationView.getMapPreview();
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Same rule as the link item: for example, inherited {1} gives {1,101,102,105}, plus 108
        // only when the message failed and debugging is enabled.
        int[] moreOperationTypes = Ints.concat(super.getMoreOperationTypes(), new int[]{101, 102, 105});
        if (isFailedStatus() && DebugFlags.debugEnabled) {
            moreOperationTypes = Ints.concat(moreOperationTypes, new int[]{108});
        }
        return moreOperationTypes;
    }

    @Override
    public void initView() {
        super.initView();
        // The map view's type follows getType of the concrete subclass.
        locationView.setViewType(getType());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String eventType, int code, int arg3, int from,
                           Object obj) {
        if (TextUtils.equals(eventType, TOPICS[0])) {
            // Events raised from another context are ignored, so only the screen that raised the
            // event highlights its item.
            if (this.getContext().hashCode() != from) {
                return;
            }
            if (code == 104) {
                Logger.d("MessageListLocationBaseItemView", new Object[]{"onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", this.mRemoteId, obj});
                if (obj instanceof MessageID && ((MessageID) obj).getRemoteId() == this.mRemoteId) {
                    this.startHighlightAnimation(true);
                }
            }
        }
    }

    public void setLocationData(LocationMessageItem locationMessage) {
        // Passes the inherited conversation and message ids together with the item, so these must
        // be set before the call.
        locationView.setData(locationMessage, conversationLocalId, messageLocalId, messageSubId);
    }
}
