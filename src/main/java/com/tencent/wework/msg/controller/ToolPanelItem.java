/*
 * Adapts one tool-panel entry into a RecyclerView row for the edit activity. getViewType returns
 * the entry's own view type, and that type selects the holder built in onCreateViewHolder: a text
 * header for SECTION rows and a draggable icon row for all others. onBindData then fills either
 * kind from the row's payload, setting the title, an image URL or icon resource, and icons that
 * depend on whether the helper reports the entry docked.
 */
package com.tencent.wework.msg.controller;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;
import com.tencent.wework.setting.views.CommonItemTextView;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.DraggableViewHolder;
import unnamed.ViewHolder;
import android.support.annotation.Keep;
import unnamed.MessageListToolPanelHelper;
import kotlin.text.StringsKt;
import unnamed.ViewUtils;

@Keep
public final class ToolPanelItem extends ListItem<MessageListToolPanelHelperDefine.MessageListToolPanelData> {
    /**
     * Used only as the Context for the views built in onCreateViewHolder.
     */
    final MessageListToolPanelEditActivity activity;
    /**
     * Kept apart from the ListItem payload; this field alone decides getViewType.
     */
    final MessageListToolPanelHelperDefine.MessageListToolPanelData data;

    /**
     * The edit activity's transformData passes the same entry as both panelData and itemData.
     */
    ToolPanelItem(MessageListToolPanelHelperDefine.MessageListToolPanelData panelData, Object itemData, MessageListToolPanelEditActivity activity) {
        super(itemData);
        this.data = panelData;
        this.activity = activity;
    }

    public int getViewType() {
        return this.data.getViewType();
    }

    /**
     * Binds from item's payload, not from this row's data field. It returns early when
     * that payload is null or is not panel data.
     */
    public void onBindData(ViewHolder itemViewHolder, ListItem<?> preItem, ListItem<?> item, ListItem<?> nextItem) {
        if (item == null) {
            return;
        }
        Object rawData = item.getData();
        MessageListToolPanelHelperDefine.MessageListToolPanelData messageListToolPanelData = rawData instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) rawData : null;
        if (messageListToolPanelData == null) {
            return;
        }
        View itemView = itemViewHolder != null ? itemViewHolder.itemView : null;
        CommonItemView commonItemView = itemView instanceof CommonItemView ? (CommonItemView) itemView : null;
        if (commonItemView != null) {
            String url = messageListToolPanelData.getImage();
            // A blank image URL counts as missing, so the overload that takes only the icon
            // resource is used.
            if (url != null && StringsKt.isBlank(url)) {
                url = null;
            }
            if (url != null) {
                commonItemView.setBlackTitleWithItemIcon(messageListToolPanelData.getTitle(), url, false, false, messageListToolPanelData.getIconResId());
            } else {
                commonItemView.setBlackTitleWithItemIcon(messageListToolPanelData.getTitle(), messageListToolPanelData.getIconResId());
            }
            // The helper's docked flag picks the prefix icon, hides the right icon (resource 0)
            // when the entry is docked, and sets addable to the opposite of the flag on draggable
            // holders.
            boolean isDocked = MessageListToolPanelHelper.Companion.getHelper().isDocked(messageListToolPanelData);
            commonItemView.setPrefixIcon(isDocked ? 2131234451 : 2131234456);
            commonItemView.setRightIconResource(isDocked ? 0 : 2131234596);
            TextView contentTitleTv = commonItemView.getContentTitleTv();
            if (contentTitleTv != null) {
                // Caps the title width at 220dp, converted to pixels.
                contentTitleTv.setMaxWidth(ResourceUtil.dp2px(220.0f));
            }
            DraggableViewHolder draggableViewHolder = itemViewHolder instanceof DraggableViewHolder
                    ? (DraggableViewHolder) itemViewHolder : null;
            if (draggableViewHolder != null) {
                draggableViewHolder.setAddable(!isDocked);
            }
        } else {
            // Section rows are plain text views, so only the title is set; for the spacer row it
            // is empty.
            TextView textView = itemView instanceof TextView ? (TextView) itemView : null;
            if (textView != null) {
                textView.setText(messageListToolPanelData.getTitle());
            }
        }
    }

    /**
     * SECTION rows get a bottom-aligned text view in a plain
     * ViewHolder, so they cannot be dragged onto. Every other type gets a 46dp CommonItemView
     * with a 20dp icon in a DraggableViewHolder.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays 0 when the row has no right icon view.
        int dragHandleId = 0;
        if (viewType == MessageListToolPanelHelperDefine.MessageListToolPanelData.ViewType.SECTION.ordinal()) {
            CommonItemTextView commonItemTextView = new CommonItemTextView(this.activity);
            commonItemTextView.setGravity(Gravity.BOTTOM);
            commonItemTextView.setTextColor(ResourceUtil.getColor(2131100439));
            commonItemTextView.setMinHeight(ResourceUtil.dp2px(38.0f));
            return new ViewHolder(commonItemTextView, viewType);
        }
        CommonItemView commonItemView = new CommonItemView(this.activity);
        commonItemView.setId(View.generateViewId());
        // -1 is MATCH_PARENT, so each row fills the list width at a fixed 46dp height.
        ViewUtils.setSize((View) commonItemView, -1, ResourceUtil.dp2px(46.0f));
        commonItemView.setBottomDividerType(1);
        int iconSize = ResourceUtil.dp2px(20.0f);
        ViewUtils.setSize(commonItemView.getItemIcon(), iconSize, iconSize);
        PhotoImageView itemIcon = commonItemView.getItemIcon();
        if (itemIcon != null) {
            itemIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        commonItemView.setTitleSingleLine();
        DraggableViewHolder draggableViewHolder = new DraggableViewHolder(commonItemView, viewType);
        View view = draggableViewHolder.itemView;
        if (!(view instanceof CommonItemView)) {
            view = null;
        }
        CommonItemView itemView = (CommonItemView) view;
        ImageView rightIconView;
        // The right icon view's id becomes the holder's drag handle id; without that view the id
        // stays 0.
        if (!(itemView == null || (rightIconView = itemView.getRightIconView(true)) == null)) {
            dragHandleId = rightIconView.getId();
        }
        draggableViewHolder.setDragHandleId(dragHandleId);
        return draggableViewHolder;
    }
}
