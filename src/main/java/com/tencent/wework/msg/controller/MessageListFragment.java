package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.views.ExpressionSearchEditBar;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData;
import com.tencent.wework.msg.views.MessageEditBar;
import com.tencent.wework.msg.views.MessageListToolPanelView;
import com.tencent.wework.msg.views.MessageRefrenceBar;
import com.tencent.wework.msg.views.MsgPanelPageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatSettings;
import unnamed.ClockReachedNavigator;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ExpressionUtil;
import unnamed.IntentSpanListener;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ResourceUtil;
import unnamed.UserAbstract;

/**
 * Chat screen of one conversation: the message list above the edit bar, with an optional tip bar
 * and tab switches. The conversation's local id comes from the activity's intent
 * (extra_key_conversation_id), its remote id and type from the activity's conversation item.
 * Subclasses for special conversations override the protected hooks, whose defaults here are those
 * of a plain conversation.
 */
public class MessageListFragment extends MessageListFragmentDefine
        implements KeyboardListenerRelativeLayout.KeyboardStateListener, MessageEditBar.MessageEditBarListener {

    protected long conversationId;
    protected long conversationId2;
    protected int conversationType;
    /** The other member of a single chat (its remote id); the conversation's remote id otherwise. */
    protected long contactId;
    /** Runs the screen's delayed work on the main thread. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected ListView messageListView;
    protected View inputPanelView;
    protected MessageEditBar messageEditBar;
    protected ExpressionSearchEditBar expressionSearchEditBar;
    protected PopupWindow attachmentPanel2;
    protected ViewPager attachmentViewPager;
    protected MsgPanelPageIndicatorView pageIndicator;
    /** Settings of the input panels, made by createMsgPanelController in initView. */
    protected ChatSettings msgPanelController;
    /** The list's adapter, made by createMsgPanelHelper in initView; null when there is none. */
    protected ClockReachedNavigator messageAdapter;
    /** The app behind an app conversation, when a subclass has loaded it; null otherwise. */
    protected WwOpenapi.WSNewCorpAppDetail corpAppDetail;

    private LinearLayout contentLayout;
    private TextView topTipBar;
    private SwitchTab singleTabSwitch;
    private SwitchTab multiTabSwitch;

    /**
     * Joins names for a confirm text: "a", "a, b" and so on; empty names are skipped.
     */
    public static String formatNames(List<String> names) {
        StringBuilder sb = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    /** The content is built in initLayout, so there is no content layout resource. */
    public int baseContentLayout() {
        return 0;
    }

    /** The base's frame (its top bar above the content area), the content built here in its content area. */
    @Override
    public View initLayout(LayoutInflater inflater) {
        View root = super.initLayout(inflater);
        Activity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent != null) {
            conversationId = intent.getLongExtra("extra_key_conversation_id", 0L);
        }
        if (activity instanceof MessageListActivity) {
            ConversationItem item = ((MessageListActivity) activity).getConversationItem();
            if (item != null) {
                conversationId2 = item.getRemoteId();
                conversationType = item.getConversationType();
                UserAbstract peer = item.isSingleChat() ? item.getPeerUser() : null;
                contactId = peer != null && peer.getUserId() != 0 ? peer.getUserId() : conversationId2;
            }
        }
        contentLayout = new LinearLayout(inflater.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        messageListView = new ListView(inflater.getContext());
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        contentLayout.addView(messageListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageEditBar = (MessageEditBar) inflater.inflate(R.layout.message_list_edit_bar, contentLayout, false);
        contentLayout.addView(messageEditBar);
        inputPanelView = messageEditBar;
        expressionSearchEditBar = new ExpressionSearchEditBar(inflater.getContext());
        expressionSearchEditBar.setVisibility(View.GONE);
        contentLayout.addView(expressionSearchEditBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mContentView instanceof ViewGroup) {
            mContentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            ((ViewGroup) mContentView).addView(contentLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    /** The list follows the message list's updates (TOPICS). */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        ResourceUtil.getTopicCenter().register(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getTopicCenter().unregister(TOPICS, this);
        super.onDestroy();
    }

    /**
     * A message list update of this conversation (or of all) reads its messages again. A row of this screen asks,
     * as an item operation, to start picking from its message (101, action 1: the row's More) or to pick or unpick
     * its message (102, 1 for picked).
     */
    @Override
    public void onTPFEvent(String topic, int command, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, command, arg1, arg2, data);
        if (TOPICS[0].equals(topic) && (data == null || Long.valueOf(conversationId).equals(data))) {
            loadMessages();
        } else if (TOPICS[3].equals(topic) && getActivity() != null && arg2 == getActivity().hashCode()
                && data instanceof MessageID) {
            MessageItem item = findListItem((MessageID) data);
            if (command == 101 && arg1 == 1) {
                updateSelectState(2, true, item);
            } else if (command == 102 && item != null && messageAdapter != null) {
                messageAdapter.setItemSelected(item, arg1 == 1);
            }
        }
    }

    /** The message of the list with that local id and part. */
    private MessageItem findListItem(MessageID id) {
        for (int i = 0; messageAdapter != null && i < messageAdapter.getCount(); i++) {
            MessageItem item = messageAdapter.getItem(i);
            if (item.getId() == id.getLocalId() && item.getSubId() == id.getSubId()) {
                return item;
            }
        }
        return null;
    }

    /** The conversation picker of a forwarded message (doSingleForward's request) sends it to those picked. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            MessageManager.forwardMessage(getActivity(), data, null, false,
                    data == null ? -1 : data.getIntExtra("select_extra_key_forward_op_type", -1));
        }
    }

    /** Back leaves the picking of messages, else the screen; the settings button (8) opens the conversation's settings. */
    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        if (whichButton == 1 && selectState != 0) {
            updateSelectState(0, true, null);
        } else if (whichButton == 8) {
            navToGroupSetting();
        } else {
            super.onTopBarViewButtonClicked(view, whichButton);
        }
    }

    /**
     * Reads the conversation's messages from the core into the list, oldest first, the last in sight; the
     * message manager follows the conversation's events from then on, and tells of them on TOPICS[0].
     */
    protected void loadMessages() {
        if (messageAdapter == null) {
            return;
        }
        MessageManager.getInstance().findConversation(conversationId);
        ConversationManager.getInstance().loadHistoryMessage(conversationId, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int retcode, Message[] messages) {
                if (retcode != 0 || messageAdapter == null) {
                    return;
                }
                List<MessageItem> items = new ArrayList<MessageItem>();
                for (Message message : messages == null ? new Message[0] : messages) {
                    MessageItem item = MessageItem.fromMessage(message);
                    item.setConversationId(conversationId);
                    items.add(item);
                }
                messageAdapter.setDataList(items, null);
                messageAdapter.updateData();
                adjustListView(false);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        msgPanelController = createMsgPanelController();
        messageAdapter = createMsgPanelHelper();
        if (messageAdapter != null && messageListView != null) {
            messageListView.setAdapter(messageAdapter);
        }
        loadMessages();
        initMessageEditBar();
        updateTopBar();
        updateInputBarState();
    }

    public long getConversationRemoteId() {
        return conversationId2;
    }

    /** Tip bar above the list; created on first request when create is set, else may be null. */
    protected View getTopTipBar(boolean create) {
        if (topTipBar == null && create && contentLayout != null) {
            topTipBar = new TextView(contentLayout.getContext());
            topTipBar.setVisibility(View.GONE);
            contentLayout.addView(topTipBar, 0);
        }
        return topTipBar;
    }

    /** Single-row tab switch above the edit bar; created on first request when create is set. */
    protected View getSingleTabSwitch(boolean create) {
        if (singleTabSwitch == null && create && contentLayout != null) {
            singleTabSwitch = new SwitchTab(contentLayout.getContext(), null);
            singleTabSwitch.setVisibility(View.GONE);
            contentLayout.addView(singleTabSwitch, contentLayout.indexOfChild(messageEditBar));
        }
        return singleTabSwitch;
    }

    /** Tab switch with several tabs above the edit bar; created on first request when create is set. */
    protected View getMultiTabSwitch(boolean create) {
        if (multiTabSwitch == null && create && contentLayout != null) {
            multiTabSwitch = new SwitchTab(contentLayout.getContext(), null);
            multiTabSwitch.setVisibility(View.GONE);
            contentLayout.addView(multiTabSwitch, contentLayout.indexOfChild(messageEditBar));
        }
        return multiTabSwitch;
    }

    /** Shows the tip bar with an icon, the title (and subtitle when given), or hides it. */
    protected void showTopBarTip(Drawable icon, CharSequence title, int type, CharSequence subTitle, boolean show) {
        showTopBarTipFull(icon, title, type, subTitle, show, false, null);
    }

    /** showTopBarTipFull whose taps, when a listener is given, reach the listener. */
    protected void showTopBarTipWithSpan(Drawable icon, CharSequence title, int type, CharSequence subTitle, boolean show,
                                         IntentSpanListener listener) {
        showTopBarTipFull(icon, title, type, subTitle, show, true, listener);
    }

    /**
     * Shows the tip bar like showTopBarTip; when clickable is set and a listener is given, a tap on
     * the bar is passed to the listener with the title's text.
     */
    protected void showTopBarTipFull(Drawable icon, final CharSequence title, int type, CharSequence subTitle, boolean show,
                                     boolean clickable, final IntentSpanListener listener) {
        TextView tip = (TextView) getTopTipBar(show);
        if (tip == null) {
            return;
        }
        if (!show) {
            tip.setVisibility(View.GONE);
            return;
        }
        tip.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        tip.setText(TextUtils.isEmpty(subTitle) ? title : TextUtils.concat(title, "\n", subTitle));
        if (clickable && listener != null) {
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMessageIntentSpanClick(new Intent(), String.valueOf(title));
                }
            });
        } else {
            tip.setOnClickListener(null);
            tip.setClickable(false);
        }
        tip.setVisibility(View.VISIBLE);
    }

    /** Settings of the input panels; a plain conversation takes the default ones. */
    protected ChatSettings createMsgPanelController() {
        return new ChatSettings(getActivity(), attachmentViewPager, pageIndicator, ExpressionUtil.getDefault(), conversationId);
    }

    /** The message list's adapter; a plain conversation shows its messages in the plain list. */
    protected ClockReachedNavigator createMsgPanelHelper() {
        return new ClockReachedNavigator(getContext());
    }

    /** The list's selection state: 0 for none, 2 while messages are being picked. */
    protected int selectState;

    /** Enters or leaves a selection state (the rows show their check boxes); a given item starts the selection. */
    protected void updateSelectState(int state, boolean animate, MessageItem firstItem) {
        selectState = state;
        if (messageAdapter != null) {
            messageAdapter.setEditMode(state != 0);
            if (firstItem != null) {
                messageAdapter.setItemSelected(firstItem, true);
            }
            messageAdapter.updateData();
        }
    }

    /** Reads the conversation again and shows what changed in the top bar. */
    protected void loadConversationExtra() {
        updateTopBar();
    }

    /** Refreshes the top bar once the members are known. */
    protected void updateTopOperationBar(User[] users) {
        updateTopBar();
    }

    /** An action picked on a message item; a plain conversation handles none here. */
    public void onMessageItemAction(int action) {
    }

    /** Whether the corp's financial (chat record) app is off: the corp is not a financial one. */
    protected boolean isFinancialAppDisabled() {
        return !IEnterpriseMgr.get().isFinancialCorp();
    }

    /** Opens the red envelope sender for this conversation; shareToWx sends it on to WeChat. */
    protected void openRedEnvelopeSender(boolean shareToWx) {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        int memberCount = item == null ? 0 : ResourceUtil.countOf(item.getMemberVids());
        boolean multi = ConversationManager.getInstance().isGroupConversation(conversationId);
        Activity activity = getActivity();
        if (activity != null) {
            startActivity(decorateIntent(IRedenvelope.get().obtainIntent_RedEnvelopeSenderActivity(
                    conversationId, memberCount, multi, shareToWx, "")));
        }
    }

    /**
     * Opens the app's detail: the activity class (OpenApiDetailActivity when null) shows the given
     * detail fragment for the app with the open id.
     */
    protected void openAppDetail(Class<? extends OpenApiDetailActivity> cls,
                                 Class<? extends OpenApiDetailFragment> fragmentCls, long openId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = OpenApiDetailActivity.createIntent(activity, 0, openId, "", "", "", "", 0);
        if (cls != null) {
            intent.setClass(activity, cls);
        }
        if (fragmentCls != null) {
            intent.putExtra("extra_key_fragment", fragmentCls.getName());
        }
        startActivity(decorateIntent(intent));
    }

    /** showTopBarTip with the icon given by its resource id (0 for none) and no subtitle. */
    protected void showTopBarTipByIcon(int iconResId, String title, boolean show) {
        showTopBarTip(iconResId > 0 ? ResourceUtil.getDrawable(iconResId) : null, title, 0, null, show);
    }

    /** Shows the app control bar of the edit bar, without notifying its listener. */
    protected void initAppControlBar() {
        if (messageEditBar != null) {
            messageEditBar.setPanelVisibility(true, false, false);
        }
    }

    protected void initMessageEditBar() {
        if (messageEditBar != null) {
            messageEditBar.setOnMessageSendListener(this);
            messageEditBar.setVisibility(isNormalMode() ? View.VISIBLE : View.GONE);
        }
    }

    /** Scrolls the list to its last message; smoothly when animate is set. */
    protected void adjustListView(boolean animate) {
        if (messageListView == null || messageListView.getCount() == 0) {
            return;
        }
        int last = messageListView.getCount() - 1;
        if (animate) {
            messageListView.smoothScrollToPosition(last);
        } else {
            messageListView.setSelection(last);
        }
    }

    /** -3 means the keyboard came up: the list keeps its last message in sight. */
    @Override
    public void onKeyboardStateChanged(int state) {
        if (state == -3) {
            adjustListView(false);
        }
    }

    /** Lays the list out again after the input area changed size. */
    protected void onInputLayoutRefresh() {
        if (messageListView != null) {
            messageListView.requestLayout();
        }
    }

    /** Closes the attachment and tools panels and the expression search bar and shows the edit bar again. */
    protected void resetPanels() {
        if (attachmentPanel2 != null && attachmentPanel2.isShowing()) {
            attachmentPanel2.dismiss();
        }
        if (toolPanel != null && toolPanel.isShow()) {
            toolPanel.hide(false);
        }
        if (expressionSearchEditBar != null) {
            expressionSearchEditBar.setVisibility(View.GONE);
        }
        if (messageEditBar != null && isNormalMode()) {
            messageEditBar.setVisibility(View.VISIBLE);
        }
    }

    protected void clearQuoteAndEditText() {
        if (messageEditBar != null) {
            messageEditBar.setText("");
            MessageRefrenceBar refrenceBar = messageEditBar.getMessageRefrenceBar();
            if (refrenceBar != null) {
                refrenceBar.setVisibility(View.GONE);
            }
        }
    }

    /** Shows the quoted message (its sender and text) above the input and focuses the input. */
    protected void showRefrenceMessage(MessageItem messageItem) {
        MessageRefrenceBar refrenceBar = messageEditBar == null ? null : messageEditBar.getMessageRefrenceBar();
        if (refrenceBar == null || messageItem == null) {
            return;
        }
        UserAbstract sender = IConversation.get().getUserAbstractFromCache(messageItem.getSenderVid());
        refrenceBar.setRefrenceAuthor(sender == null ? "" : sender.getDisplayName());
        refrenceBar.setTextMsg(messageItem.getReferenceTitle());
        refrenceBar.setVisibility(View.VISIBLE);
        messageEditBar.requestInputFocus();
    }

    /** Toggles the expression search bar in place of the edit bar. */
    protected void handleShowExpressionPanel() {
        if (expressionSearchEditBar == null || messageEditBar == null) {
            return;
        }
        boolean show = expressionSearchEditBar.getVisibility() != View.VISIBLE;
        expressionSearchEditBar.setVisibility(show ? View.VISIBLE : View.GONE);
        messageEditBar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Hides the expression search bar and shows the edit bar again. */
    protected void hideExpressionSearchBar() {
        if (expressionSearchEditBar != null) {
            expressionSearchEditBar.setVisibility(View.GONE);
        }
        if (messageEditBar != null && isNormalMode()) {
            messageEditBar.setVisibility(View.VISIBLE);
        }
    }

    /** Leaves the screen; back tells whether the user went back rather than being sent away. */
    protected void doFinish(boolean back) {
        resetPanels();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Opens the conversation's settings. */
    protected void navToGroupSetting() {
        Activity activity = getActivity();
        if (activity != null) {
            startActivity(decorateIntent(GroupSettingActivity.createIntent(activity, conversationId)));
        }
    }

    /** Opens the settings of the external group. */
    protected void openExternalGroupSettings() {
        Activity activity = getActivity();
        if (activity != null) {
            startActivity(decorateIntent(GroupSettingActivity.createIntent(activity, ExternalGroupSettingActivity.class, conversationId)));
        }
    }

    /** Lets a subclass add extras to an intent the screen starts. */
    protected Intent decorateIntent(Intent intent) {
        return intent;
    }

    protected void openAppDetailActivity(Class<? extends OpenApiDetailActivity> cls) {
        Activity activity = getActivity();
        if (activity != null) {
            startActivity(decorateIntent(new Intent(activity, cls)));
        }
    }

    /** Whether text left in the edit bar may be kept as the conversation's draft. */
    protected boolean canSendDraft() {
        return true;
    }

    /** Whether the conversation takes input: the edit bar and attachment panels. */
    protected boolean isNormalMode() {
        return true;
    }

    protected boolean isTopAreaVisible() {
        return true;
    }

    protected boolean canShowVoipButton() {
        return isNormalMode();
    }

    protected boolean isEnterpriseToolsPanelShown() {
        return false;
    }

    /** Returns whether the top bar's input state changed. */
    protected boolean updateTopbarInputState() {
        return false;
    }

    /** The icon of the top bar's settings button (8); 0 offers none. */
    protected int getLayoutType() {
        return 2131236421;
    }

    protected void updateInputBarState() {
        if (messageEditBar != null) {
            messageEditBar.setVisibility(isNormalMode() ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateTopBar() {
        if (getActivity() != null && getTopBar() != null) {
            getTopBar().setVisibility(isTopAreaVisible() ? View.VISIBLE : View.GONE);
        }
        Activity activity = getActivity();
        if (activity instanceof MessageListActivity) {
            ConversationItem item = ((MessageListActivity) activity).getConversationItem();
            if (item != null && getTopBar() != null) {
                // The back button, the conversation's name and its settings button; subclasses add their subtitle and buttons.
                getTopBar().setDefaultStyle(item.getName());
                getTopBar().setButton(8, getLayoutType(), 0);
            }
            updateExternalFriendLabel(item);
        }
    }

    /** Label of external members next to the title; a plain conversation has none. */
    protected void updateExternalFriendLabel(ConversationItem conversationItem) {
    }

    /** One page of the attachment panel. */
    protected MsgAttachmentFragment createAttachmentFragment() {
        return new MsgAttachmentFragment();
    }

    /** The array that holds the attachment panel's pages. */
    protected MsgAttachmentFragment[] createAttachmentPages(int len) {
        return new MsgAttachmentFragment[len];
    }

    /** Called with the members once they are fetched. */
    protected void onUsersFetched(User[] users) {
        updateTopOperationBar(users);
    }

    protected void onVoipButtonClick() {
    }

    protected void onVoteButtonClick() {
    }

    protected void onRedEnvelopeButtonClick() {
        openRedEnvelopeSender(false);
    }

    /** The tools panel that the edit bar's + shows below the edit bar; made when first asked for. */
    private MessageListToolPanelView toolPanel;

    /** Shows the tools panel in the panel area below the edit bar, or hides it when it is shown. */
    protected void openToolsPanel() {
        if (contentLayout == null) {
            return;
        }
        if (toolPanel == null) {
            toolPanel = new MessageListToolPanelView(contentLayout.getContext());
            toolPanel.setVisibility(View.GONE);
            toolPanel.setCallback(new ToolPanelCallback());
            // It shares the height with the list (its grid lays its entries out once it has a size).
            contentLayout.addView(toolPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        if (toolPanel.isShow()) {
            toolPanel.hide(false);
        } else {
            toolPanel.show(false);
        }
    }

    /** A tapped entry of the tools panel opens through the panel's trampoline (DrawerBottom), for this conversation. */
    private final class ToolPanelCallback implements MessageListToolPanelView.PanelCallback {
        @Override
        public void onEditClick() {
            startActivity(new Intent(getActivity(), MessageListToolPanelEditActivity.class));
        }

        @Override
        public void onEntryClick(MessageListToolPanelData data, View view) {
            startActivity(new Intent(getActivity(), DrawerBottom.class)
                    .putExtra("EXTRA_KEY_REPORT_ID", data.getReportId())
                    .putExtra("EXTRA_KEY_CONVERSATION_ID", conversationId));
        }

        @Override
        public void onShown() {
        }
    }

    // The edit bar's listener.

    /**
     * The edit bar's send, after its length check: the text goes into the conversation, and the input is
     * cleared once it is on its way (a text with nothing to send stays).
     */
    @Override
    public void onAppointCleared(EditText editText) {
        SendExtraInfo extraInfo = new SendExtraInfo();
        extraInfo.conversationId = new ConversationID(conversationId);
        if (MessageManager.sendTextualMessage(getActivity(), conversationId,
                MessageManager.buildTextualMessage(editText.getText(), extraInfo), extraInfo, null)) {
            clearQuoteAndEditText();
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            adjustListView(false);
        }
    }

    @Override
    public void onPanelSwitched(boolean showPanel) {
        onInputLayoutRefresh();
    }

    /** A tab of the edit bar's app control bar was selected. */
    @Override
    public void onAreaChanged(int tabIndex, boolean fromUser, int x, int y, int tabWidth) {
    }

    @Override
    public void onAddMoreRequested() {
        openToolsPanel();
    }

    @Override
    public void onExpressionRequested() {
        handleShowExpressionPanel();
    }

    @Override
    public boolean isSendPanelShown() {
        return attachmentPanel2 != null && attachmentPanel2.isShowing();
    }

    @Override
    public void onVoiceTouch(int touch) {
    }

    @Override
    public void onStateReset() {
        resetPanels();
    }

    @Override
    public void onKeyboardHidden() {
        onInputLayoutRefresh();
    }

    /** The input text changed. */
    @Override
    public void onTextChanged() {
    }
}
