/*
 * Draws a general approval-request message as a list item and opens the request's web page when
 * its content is tapped. bindConversationItem stores the message's ApplyMessage, looks up the
 * content and bottom-bar views once, and fills them. onContentClick later reads the stored message
 * and the URL the content view holds. An app-availability check before opening runs only for item
 * types 27 and 28.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.views.MessageListApplyCommContentItemView;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListItemViewBottomBar;
import com.tencent.wework.statistics.SS;

import unnamed.AppItemData;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ToastUtil;

public class MessageListWorkFlowApplyCommonItemView extends MessageListBaseItemView {

    /**
     * Looked up on the first bind and reused on later binds; onContentClick reads its URL.
     */
    private MessageListApplyCommContentItemView contentView;
    /**
     * Set on every bind; a null value stops onContentClick from opening the detail page.
     */
    private WwRichmessage.ApplyMessage applyMessage;
    private MessageListItemViewBottomBar bottomBar2;

    public MessageListWorkFlowApplyCommonItemView(Context context) {
        super(context);
    }

    public MessageListWorkFlowApplyCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        return 65;
    }

    @Override
    public boolean isTitleShown() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return MessageListBaseItemView.LayoutType.BASE_LAYOUT;
    }

    @Override
    public void initView() {
        super.initView();

        // The fixed background is set once here, not on each bind.
        getContentView2().setBackgroundResource(2131234809);
    }

    @Override
    public int getContentLayoutRes() {
        return 2131494871;
    }

    @Override
    public void onContentClick() {
        super.onContentClick();

        // getType() here returns 65, so appID stays 0 and the app check below is skipped unless a
        // subclass returns 27 or 28.
        int type = getType();
        // app id that has to be available before the apply detail is opened
        int appID = 0;
        if (27 == type) {
            appID = 10018;
        } else if (28 == type) {
            appID = 10019;
        }
        // Type 27 or 28 needs its app: with no app data the user gets a toast, and with a closed
        // app its info page opens instead. Either way the detail page does not open.
        if (appID != 0) {
            AppItemData appItemData = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(appID);
            if (appItemData == null) {
                Logger.log("MessageListWorkFlowApplyCommonItemView", "onClick obtainAppItemData null");
                ToastUtil.show(2131823775, Toast.LENGTH_SHORT);
                return;
            } else {
                if (!appItemData.isOpen) {
                    Logger.log("MessageListWorkFlowApplyCommonItemView", "onClick obtainAppItemData not open");
                    IEnterprise.get().open_EnterpriseAppInfoActivity(getContext(), appItemData);
                    return;
                }
            }
        }

        // The page URL comes from contentView, which bindConversationItem fills, not from
        // applyMessage.link.
        if (applyMessage != null) {
            SS.countReport(SS.EmCountReportItem.AskApprovalMsgDetailClickCnt, 1);
            JsWebLauncher.launch(ResourceUtil.getString(2131834297),
                    contentView.getUrl(),
                    0, null);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void setPhotoImage(String url, int drawableId, boolean needCover) {
        // Ignores the given url and drawableId and always shows the same fixed drawable, keeping
        // needCover.
        super.setPhotoImage(null, 2131234119, needCover);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // Unlike the other item views, this does not call super.bindConversationItem; all content
        // is set through contentView and bottomBar2.
        applyMessage = messageItem.getApplyMessage();
        // findViewById runs only on the first bind; recycled item views reuse the cached
        // reference.
        if (contentView == null) {
            contentView = (MessageListApplyCommContentItemView) getContentView2().findViewById(R.id.apply_comm_content);
        }
        contentView.setData(messageItem.getTitle(), applyMessage);

        if (bottomBar2 == null) {
            bottomBar2 = (MessageListItemViewBottomBar) getContentView2().findViewById(R.id.workbench_widget_bottomBar);
        }
        bottomBar2.setContent(2131234760, ResourceUtil.getString(2131834275));
    }
}
