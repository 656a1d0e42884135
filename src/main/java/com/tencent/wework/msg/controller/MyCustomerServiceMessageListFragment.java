/*
 * Customer-service chat screen that adds a help bar of service bubbles and typed-text FAQ
 * suggestions to the standard message list. Each text change restarts a 100 ms CountDownTimer;
 * when it finishes, the current text goes to FetchQAList, and a parsed reply is stored in
 * matchResult and shown in the help bar. Clicking a suggestion opens its URL or sends its text as
 * a message, then reports the click. Click handling, reporting and the send callback all index
 * matchResult by position, so it is the state they share. The help bar is shown and hidden
 * opposite to the expression search bar and the quote view.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.CustomerCgi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.views.ExpressionSearchEditBar;
import com.tencent.wework.msg.views.MyCustomerServiceHelpBar;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.StatsReporter;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.ItemClickListener;
import unnamed.ViewHolder;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.CustomerServiceHelper;

public class MyCustomerServiceMessageListFragment extends MessageListFragment implements ItemClickListener {

    /**
     * Starts at -2; onKeyboardStateChanged compares it with the new state to detect a -3 to -2
     * change.
     */
    private int lastKeyboardState = -2;
    private MyCustomerServiceHelpBar helpBar;
    /**
     * Last parsed FAQ reply, null until the first successful fetch. Click positions refer to its
     * items array.
     */
    private CustomerCgi.AutomaticTextMatchingResp matchResult = null;

    // Debounces the QA matching request while the user is typing.
    private CountDownTimer countTimer = new CountDownTimer(100, 100) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"countTimer finish", Long.valueOf(System.currentTimeMillis())});

            // In manual service mode suggestions are hidden and no fetch is made.
            ConversationItem conversationItem = ConversationManager.getInstance().getConversation(MyCustomerServiceMessageListFragment.this.conversationId);
            if (conversationItem != null && conversationItem.getConversationInfo().isKefuManual) {
                helpBar.setMatchListVisibility(false);
                return;
            }

            // Sends whatever the edit bar holds when the timer fires.
            CustomerServiceToolService.getService().FetchQAList(messageEditBar.getText().toString(), new ICommonResultDataCallback() {
                @Override
                public void onResult(int result, byte[] data) {
                    // The edit bar is checked again because it may have been cleared while the
                    // fetch was running. A failure, missing data or empty text all hide the list.
                    if (result != 0 || data == null || TextUtils.isEmpty(messageEditBar.getText())) {
                        helpBar.setMatchListVisibility(false);
                    } else {
                        try {
                            Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"get QA list successful", "countTimer is", Long.valueOf(System.currentTimeMillis())});

                            CustomerCgi.AutomaticTextMatchingResp matchResult =
                                    CustomerCgi.AutomaticTextMatchingResp.parseFrom(data);
                            // The field is replaced only after parsing succeeds, so a bad reply
                            // leaves the previous matchResult in place.
                            MyCustomerServiceMessageListFragment.this.matchResult = matchResult;
                            List sentenceItems = ResourceUtil.arrayToList(matchResult.items);
                            helpBar.setSentenceItems(sentenceItems);
                            helpBar.setMatchListVisibility(true);
                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.w("MyCustomerServiceMessageListFragment", new Object[]{e});
                        }
                    }
                }
            });
        }
    };

    /**
     * Expects matchResult to be non-null and pos to be within items; onItemClick calls it only
     * after its null check.
     */
    private void reportFaqClick(int pos) {
        SS.reportCount(SS.EmCountReportItem.CHECK_FAQ_CNT, 1);
        // Counts one check plus the number of suggestions that were shown.
        SS.reportCount(SS.EmCountReportItem.MATCH_FAQ_CNT, matchResult.items.length);

        CustomerCgi.OssLogKeFuAutomaticTextReq req = new CustomerCgi.OssLogKeFuAutomaticTextReq();
        req.clicktips = matchResult.items[pos].associatedId;
        StringBuilder showTips = new StringBuilder();

        // Joins every associated id with '#' between them and none after the last, so ids a, b, c
        // become a#b#c.
        for (int i = 0; i < matchResult.items.length; i++) {
            showTips.append(matchResult.items[i].associatedId);
            if (i != matchResult.items.length - 1) {
                showTips.append("#");
            }
        }

        req.showtips = StringUtil.utf8Bytes(showTips.toString());

        StatsReporter.reportOss(80000704, CustomerCgi.OssLogKeFuAutomaticTextReq.toByteArray(req));
        Logger.w("MyCustomerServiceMessageListFragment", new Object[]{"report data", showTips.toString(), req.clicktips});
    }

    private void openVoiceServiceIntro() {
        Intent intent = new Intent(getActivity(), VoiceServiceIntroduceActivity.class);
        ResourceUtil.startActivitySafely(getActivity(), intent);
    }

    /**
     * Builds help items from the current corp's serviceBuble array. An empty array leaves the
     * bar's initial items in place and does not show the bar here.
     */
    private void showServiceBubbles() {
        Corpinfo.ServiceBubble[] serviceBuble = IEnterpriseMgr.get().getCurrentCorpInfo().serviceBuble;
        Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"serviceBubble.size: ", Integer.valueOf(serviceBuble.length)});

        ArrayList itemArrayList = new ArrayList();

        for (Corpinfo.ServiceBubble aServiceBubble : serviceBuble) {
            MyCustomerServiceHelpBar.HelpItem helpItem = new MyCustomerServiceHelpBar.HelpItem(
                    aServiceBubble.key, aServiceBubble.name, aServiceBubble.type, aServiceBubble.jumpUrl);
            itemArrayList.add(helpItem);
        }
        Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"itemArrayList.size: ", Integer.valueOf(itemArrayList.size())});

        if (itemArrayList.size() > 0) {
            helpBar.setHelpItems(itemArrayList);

            showHelpBar();
        } else {
            Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"use init items"});
        }
    }

    private void showHelpBar() {
        // Conversation id 1688851418267921 never shows the help bar. While the bar is visible the
        // edit bar's top line is hidden, so the two are not shown together.
        if (helpBar != null && conversationId2 != 1688851418267921L) {
            ViewUtils.setVisible(helpBar, true);

            if (messageEditBar.getTopLine() != null) {
                ViewUtils.hide(messageEditBar.getTopLine());
            }
        }
    }

    /**
     * Counterpart of showHelpBar: hiding the bar brings back the edit bar's top line.
     */
    private void hideHelpBar() {
        if (helpBar != null) {
            ViewUtils.hide(helpBar);

            if (messageEditBar.getTopLine() != null) {
                ViewUtils.setVisible(messageEditBar.getTopLine(), true);
            }
        }
    }

    private void pushVipWelcome() {
        // Sends only when the activity recorded an operation entry. The type is passed to the
        // service, and a failure is only logged.
        if (MyCustomerServiceMessageListActivity.entryType != 0) {
            CustomerServiceToolService.getService().NotifyPushVipWelcomeMsgs(MyCustomerServiceMessageListActivity.entryType, new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    if (result != 0) {
                        Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"push welcome msg fail"});
                    }
                }
            });
        }
    }

    /**
     * Sends content as a highlighted textual message in this conversation. On success, unless
     * skipMenuClick is set, it also reports the bubble menu event key of the item at pos.
     */
    private void sendFaqMessage(String content, final int pos, final boolean skipMenuClick) {
        SendExtraInfo extraInfo = new SendExtraInfo();
        extraInfo.setHighLight(true);
        extraInfo.conversationId = new ConversationID(conversationId);
        WwRichmessage.RichMessage richMessage = MessageManager.buildTextualMessage(content, extraInfo);

        MessageManager.sendTextualMessage(getContext(), conversationId, richMessage, extraInfo, new ISendMessageCallback() {
            @Override
            public void onResult(int result, Conversation conversation, Message message) {
                if (result == 0 && !skipMenuClick) {
                    // matchResult is read when the send completes, not when the send started.
                    CustomerServiceToolService.getService().BubbleMenuClick(StringUtil.bytesToString(matchResult.items[pos].itemEventKey),
                            "", new ICommonCallback2() {
                                @Override
                                public void onResult(int lrc, int src) {
                                    Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"lrc is", Integer.valueOf(lrc), "src is", Integer.valueOf(src)});
                                }
                            });
                }
            }

            @Override
            public void onProgress(Message message, long progress, long total) {
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();

        helpBar = (MyCustomerServiceHelpBar) getRootView().findViewById(R.id.btb);
        // Clearing the expression search returns to the normal layout with the help bar shown.
        expressionSearchEditBar.setExpressionSearchBarListener(new ExpressionSearchEditBar.ExpressionSearchBarListener() {
            @Override
            public void onClearRequested() {
                hideExpressionSearchBar();
                showHelpBar();
            }
        });
    }

    @Override
    protected int getLayoutType() {
        return R.drawable.c2y;
    }

    @Override
    protected boolean isNormalMode() {
        // Normal mode here means voice calls are available; it decides whether top-bar button 8
        // gets an icon.
        return CustomerServiceHelper.isVoipAvailable();
    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();

        TopBarView topBar = getTopBar();
        if (topBar == null) return;

        // Button 2 gets a default label only when it has none, so an existing label is kept.
        TextView voiceServiceButton = topBar.getButton(2);
        if (voiceServiceButton == null) return;

        if (TextUtils.isEmpty(voiceServiceButton.getText())) {
            voiceServiceButton.setText(R.string.byg);
        }
    }

    @Override
    protected void handleShowExpressionPanel() {
        Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"handleShowExpressionPanel"});

        // Toggles between the expression search bar and the edit bar, with the help bar following
        // the edit bar.
        if (attachmentPanel2 != null) {
            attachmentPanel2.dismiss();
        }

        if (!ViewUtils.isVisible(expressionSearchEditBar)) {
            ViewUtils.show(expressionSearchEditBar);
            messageEditBar.setVisibility(View.GONE);
            hideHelpBar();
        } else {
            ViewUtils.hide(expressionSearchEditBar);
            messageEditBar.setVisibility(View.VISIBLE);
            showHelpBar();
        }

        // The layout is refreshed after the swap so the list matches the new input area.
        adjustListView(false);
        onInputLayoutRefresh();
    }

    @Override
    protected void clearQuoteAndEditText() {
        super.clearQuoteAndEditText();
        // Clearing the quote brings back the help bar that showRefrenceMessage hid.
        showHelpBar();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // Runs after super so the base data is set up first.
        pushVipWelcome();
    }

    @Override
    public void initView() {
        super.initView();

        showServiceBubbles();

        InnerCustomerServiceManager.onEnterConversation(conversationId2, conversationId2);

        // Button 8 shows the layout-type drawable only in normal mode and is cleared otherwise.
        // onResume repeats this so a change in availability is picked up.
        if (isNormalMode()) {
            getTopBar().setButton(8, getLayoutType(), 0);
        } else {
            getTopBar().setButton(8, 0, 0);
        }

        ConversationItem conversationItem = ConversationManager.getInstance().getConversation(conversationId);
        if (conversationItem != null) {
            // Marks the chat read and publishes a list update event.
            conversationItem.markAsRead();
            EventCenter.getInstance().publish("event_topic_conversation_list_updata", 100, 0, 0, null);
        }

        helpBar.setMatchClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending countdown so FetchQAList is not started after the fragment is
        // destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }

        super.onDestroy();

        // Clears the adapter's static set of shown keys so the next screen starts empty.
        MyCustomerServiceHelpBar.HelpBarAdapter.shownKeys.clear();
    }

    @Override
    public void onItemClick(int pos, int intValue, View view, View convertView, ViewHolder viewHolder, ListItem item) {
        messageEditBar.setText("");

        if (matchResult != null) {
            // itemFlag 1 opens the item URL and 2 sends the item text as a message. Any other flag
            // only logs, but every click that has a result is still reported.
            if (matchResult.items[pos].itemFlag == 1) {
                JsWebLauncher.openUrl(ResourceUtil.appContext, "",
                        StringUtil.bytesToString(matchResult.items[pos].itemUrl));
            } else if (matchResult.items[pos].itemFlag == 2) {
                sendFaqMessage(StringUtil.bytesToString(matchResult.items[pos].itemData), pos, false);
            } else {
                Logger.w("MyCustomerServiceMessageListFragment", new Object[]{"not realization"});
            }

            reportFaqClick(pos);
        }
    }

    @Override
    public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder itemViewHolder, ListItem adapterItem) {
        return false;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // Only a -3 to -2 change clears the sentence items; the state is saved before it is passed
        // to super.
        if (this.lastKeyboardState == -3 && state == -2) {
            Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"hide keyboard"});
            helpBar.setSentenceItems(null);
        }
        lastKeyboardState = state;
        super.onKeyboardStateChanged(state);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isNormalMode()) {
            getTopBar().setButton(8, getLayoutType(), 0);
        } else {
            getTopBar().setButton(8, 0, 0);
        }
    }

    @Override
    public void onTextChanged() {
        Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"countTimer cancel", "cancel", Long.valueOf(System.currentTimeMillis())});
        // Because each change cancels and restarts the timer, only a change followed by 100 ms
        // without another change triggers a fetch. Empty input hides the list instead.
        countTimer.cancel();
        super.onTextChanged();

        if (!messageEditBar.isEmpty()) {
            Logger.d("MyCustomerServiceMessageListFragment", new Object[]{"countTimer start", "start", Long.valueOf(System.currentTimeMillis())});
            countTimer.start();
        } else {
            helpBar.setMatchListVisibility(false);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int viewId) {
        try {
            // Panels are reset before any button action. Any error is caught and logged, so a
            // failing handler does not crash the screen.
            resetPanels();

            switch (viewId) {
                // Button 1 closes the screen; button 8 opens the voice service introduction.
                case 1: {
                    doFinish(false);
                    break;
                }
                case 8: {
                    openVoiceServiceIntro();
                    break;
                }
                default: {

                    break;
                }
            }

        } catch (Throwable tr) {
            Logger.w("MyCustomerServiceMessageListFragment", new Object[]{"onTopBarViewButtonClicked ", tr});
        }
    }

    @Override
    protected void showRefrenceMessage(MessageItem messageItem) {
        super.showRefrenceMessage(messageItem);

        // The quote view takes the help bar's place; clearQuoteAndEditText shows the bar again.
        hideHelpBar();
    }
}
