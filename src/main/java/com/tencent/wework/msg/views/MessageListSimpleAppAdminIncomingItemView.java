/*
 * A message-list item for incoming app or admin messages that acts on taps. Callers fill it
 * through setTopic (title), setActionData (url and action type) and setSubject (body text).
 * onContentClick then opens mUrl in a web page titled mTitle. When mUrl is empty, it instead picks
 * a screen by actionType. Taps on links inside the subject go to handleMessageIntentSpanClicked,
 * so setSubject must run for those taps to be handled here.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.statistics.SS;

import unnamed.NicknameUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.IntentSpanListener;

/**
 * 接收消息_SimpleView
 */
public class MessageListSimpleAppAdminIncomingItemView extends MessageListAppAdminIncomingItemView implements IntentSpanListener {
    private static String TAG = "MessageListSimpleAppAdminIncomingItemView";

    /**
     * Used only when mUrl is empty: 1 opens the phone guide, 2 opens the call log list, and any
     * other value does nothing.
     */
    private int actionType;
    private String mTitle;
    private String mUrl;

    public MessageListSimpleAppAdminIncomingItemView(Context context) {
        super(context);
    }

    /**
     * Fills the guide screen from resources: top bar title, icon, tips, link and two detail rows,
     * each with its own image.
     */
    private CommonGuideActivity.InitDataHolder createGuideInitData() {
        CommonGuideActivity.InitDataHolder data = new CommonGuideActivity.InitDataHolder();
        data.mTopbarTitle = ResourceUtil.getString(R.string.add_friend_way_pstn_guide_top_bar_title);
        data.mIconResId = R.drawable.add_friend_way_guide_phone_with_keypad;
        data.mTipsWording = ResourceUtil.getString(R.string.add_friend_way_pstn_guide_tips);
        data.mUrlStr = ResourceUtil.getString(R.string.add_friend_way_pstn_guide_url);
        data.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(R.drawable.add_friend_way_guide_phone_1, ResourceUtil.getString(R.string.add_friend_way_pstn_guide_detail_layout_title_1)),
                new CommonGuideActivity.DetailItem(R.drawable.add_friend_way_guide_phone_2, ResourceUtil.getString(R.string.add_friend_way_pstn_guide_detail_layout_title_2)),
        };

        return data;
    }

    @Override
    protected boolean isTitleShown() {
        return super.isTitleShown();
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String eid) {
        String url = NicknameUtil.getUrl(intent);
        Logger.d(TAG, new Object[]{"handleMessageIntentSpanClicked", "url", url});

        boolean isHandled = false;
        if (TextUtils.equals(url, "native://tellAdmin")) {
            IPstn.get().sendPstnArrearageReminder(true, null);
            SS.reportCount(SS.EmCountReportItem.PSTN_ARREARSC_CARD_NOTICE_CLICK, 1);
            isHandled = true;
        }

        return isHandled;
    }

    @Override
    protected void onContentClick() {
        // A null or empty url means there is no page to open, so the action type decides.
        if (TextUtils.isEmpty(mUrl)) {
            Logger.d(TAG, new Object[]{"onClick", actionType});
            switch (actionType) {
                case 1: {
                    // The guide content comes from createGuideInitData.
                    Intent intent = CommonGuideActivity.createIntent(getContext(), 5, createGuideInitData());
                    ResourceUtil.startActivity(getContext(), intent);
                }
                break;
                case 2:
                    IPstn.get().startPstnCallLogList(getContext(), false);
                    break;
            }
        } else {
            Logger.d(TAG, new Object[]{"onClick", "mTitle", mTitle, "mUrl", mUrl});
            // The page gets the title stored by setTopic, or null if setTopic was never called.
            JsWebLauncher.launch(getContext(), mTitle, mUrl);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // An empty icon url lets the default icon show.
        getMessageListAppAdminItemView().setIconUrl("", false, getDefaultIcon());
    }

    public void setActionData(CharSequence url, int actionType) {
        // Stored as a string, so an empty url later sends clicks to the action type.
        this.mUrl = StringUtil.asString(url);
        this.actionType = actionType;
    }

    public void setSubject(CharSequence subject) {

        // Does nothing if the item view is not valid.
        if (ViewUtils.isValid(getMessageListAppAdminItemView())) {
            getMessageListAppAdminItemView().setSubject(subject);

            if (ViewUtils.isValid(getMessageListAppAdminItemView().getSubjectTextView(false))) {
                // Link taps in the subject come back to handleMessageIntentSpanClicked.
                getMessageListAppAdminItemView().getSubjectTextView(false).setOnMessageIntentSpanLisener(this); //设置txt内容点击
                if (ConversationItem.isLinkEnabled(conversationType, conversationRemoteId)) {
                    getMessageListAppAdminItemView().getSubjectTextView(false).setLinkMask(4);
                }

                // The subject is set again once the listener and link mask are in place.
                getMessageListAppAdminItemView().setSubject(subject);
            }
            // The description is always cleared, so only the subject shows.
            getMessageListAppAdminItemView().setDescription("");
        }
    }

    public void setTopic(CharSequence topic) {
        // Kept even when the view is invalid, so a later web launch can still use it as the page
        // title.
        this.mTitle = StringUtil.asString(topic);

        if (ViewUtils.isValid(getMessageListAppAdminItemView())) {
            getMessageListAppAdminItemView().setTitle(topic);
        }
    }
}
