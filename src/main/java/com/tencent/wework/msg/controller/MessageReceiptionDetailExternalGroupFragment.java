/*
 * Group read-receipt list for conversations that include external WeChat members. It counts those
 * members as null users, uses a default adapter, and adds a closing header after the parent's
 * items. The header's note text and top spacing depend on whether the conversation, and the list,
 * contain WeChat members.
 */
package com.tencent.wework.msg.controller;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DefaultListAdapter;
import unnamed.HeaderListItem;
import unnamed.ListAdapter3;
import unnamed.ListItem;
import unnamed.WechatListItem;

public class MessageReceiptionDetailExternalGroupFragment extends MessageReceiptionDetailGroupFragment {

    @Override
    protected boolean isNullUser(ConversationItem.ConversationMember member) {
        // WeChat members are treated as null users along with the parent's own cases; a null
        // member relies on super alone.
        return super.isNullUser(member) || (null != member && member.isWechat());
    }

    @Override
    protected ListAdapter3 createAdapter() {
        return new DefaultListAdapter();
    }

    @Override
    protected List<ListItem> buildItems() {
        // Works on a copy so appending the header does not change the list the parent returned.
        List<ListItem> items = ResourceUtil.copyList(super.buildItems());

        boolean hasWechatMember = false;
        // Stops at the first WechatListItem; the flag picks the header spacing below.
        for (ListItem item : items) {
            if (item instanceof WechatListItem) {
                hasWechatMember = true;
                break;
            }
        }

        HeaderListItem lastHeaderItem = new HeaderListItem(4);
        // The note text is set only when the conversation has a WeChat member; otherwise the
        // header has no main text.
        if (viewData.conversation != null
                && viewData.conversation.hasWechatMember()) {
            lastHeaderItem.setMainContent(ResourceUtil.getString(2131826655));
        }
        ListItem lastItem = ResourceUtil.getLast(items);
        // A last item of viewType 3 gets no top space; otherwise the spacing depends on whether
        // any WeChat item was found.
        if (lastItem != null
                && lastItem.viewType == 3) {
            lastHeaderItem.topSpace = 0;
        } else {
            if (hasWechatMember) {
                lastHeaderItem.topSpace = ResourceUtil.getDimensionPixelSize(2131166634);
            } else {
                lastHeaderItem.topSpace = ResourceUtil.getDimensionPixelSize(2131166628);
            }
        }
        items.add(lastHeaderItem);

        return items;
    }
}
