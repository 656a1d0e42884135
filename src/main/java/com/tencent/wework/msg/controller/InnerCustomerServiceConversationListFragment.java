/*
 * Shows the conversations of an inner customer-service folder, opens them in an admin or a member
 * message list, lets the user start a multi-user conversation from a contact picker, and filters
 * the list from the top bar's search box. A main-looper Handler with this fragment as callback
 * runs two delayed jobs: clearing the current conversation's message flags shortly after the view
 * is built, and re-running the search after typing pauses or a corp-name event arrives. Search
 * mode swaps listView between the main adapter and searchAdapter. Top-bar button 16 enters search
 * mode, and back or button 1 leaves it, restoring the top bar and emptying the results. The more
 * menu and the contact picker report back here through button callbacks and the request codes 100
 * and 1000.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationItem.ConversationMember;
import unnamed.ConversationManager;
import unnamed.ConversationSearchAdapter;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.InnerCustomerServiceManager.InnerCustomerServiceListener;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class InnerCustomerServiceConversationListFragment extends ConversationListFragment
        implements Handler.Callback, TextWatcher, InnerCustomerServiceListener
{
    private static final String TAG = "InnerCustomerServiceConversationListFragment";

    /**
     * Handler message codes; handleMessage consumes these two and passes any other code to the
     * superclass.
     */
    private static final int MSG_CLEAR_MESSAGE_FLAG = 100;
    private static final int MSG_REFRESH_SEARCH = 101;

    /**
     * Event-bus topics registered in initView and removed in onDestroy; onTPFEvent reacts to event
     * code 100 on this topic.
     */
    private static String[] TOPICS = {"event_topic_corp_name_update"};

    /**
     * Created in initData on the main looper with this fragment as callback, so both delayed jobs
     * run on the UI thread.
     */
    private Handler mHandler;

    /**
     * Holds search results only; onSearchStart puts it into listView and exitSearchMode empties
     * it.
     */
    private ConversationSearchAdapter searchAdapter;

    /**
     * Replaced by a fresh instance on every showMoreMenu call.
     */
    private DropdownMenu mDropdownMenu;

    /**
     * Returns false here, so the subtitle stays blank and the menu has no work-status entry unless
     * a subclass overrides it.
     */
    protected boolean isWorkStatusEnabled() {
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mHandler = new Handler(Looper.getMainLooper(), this);
        // The search adapter is bound to the conversation that is current at init time.
        searchAdapter = new ConversationSearchAdapter(getActivity(), getCurrentConversationId());
    }

    @Override
    public void initView() {
        super.initView();

        updateTopButton();

        // The listener is added before the fetch is requested, so any notification the fetch
        // produces can reach this fragment; onDestroy removes it.
        InnerCustomerServiceManager.getInstance().addListener(this);

        InnerCustomerServiceManager.getInstance().fetchSelfInnerCustomerServiceUser(true);

        // Flags are cleared 600 ms after the view is set up, through MSG_CLEAR_MESSAGE_FLAG in
        // handleMessage.
        mHandler.sendEmptyMessageDelayed(MSG_CLEAR_MESSAGE_FLAG, 600);

        ResourceUtil.getEventBus().addEventListener(this, TOPICS);
    }

    protected void updateSubTitle() {
        // With work status disabled the subtitle is blanked rather than left as it was.
        if (!isWorkStatusEnabled()) {
            getTopBar().setSubTitle(0, "", 0);
            return;
        }

        String subTitle = InnerCustomerServiceManager.isWorkStatusOn() ?
                ResourceUtil.getString(R.string.a_m) : ResourceUtil.getString(R.string.a_n);

        getTopBar().setSubTitle(0, subTitle, 0);
    }

    protected void switchWorkStatus() {
        Logger.debug(TAG, "onSwitchWorkStatus");

        // Flips the shared work status, then redraws the subtitle from the new value.
        InnerCustomerServiceManager.setWorkStatus(!InnerCustomerServiceManager.isWorkStatusOn());

        refreshSubTitle(false);
    }

    @Override
    protected void initTopBarView() {
        getTopBar().setOnButtonClickedListener(this);
        String barTitle = "";
        // The title falls back to an empty string when there is no current conversation.
        if (getCurrentConversation() != null) {
            barTitle = getCurrentConversation().getName();
        }
        getTopBar().setDefaultStyle(barTitle, true);
        refreshSubTitle(false);
    }

    @Override
    protected void updateTopBar(boolean force) {
        // The force flag is not used; while searching, the subtitle is left alone.
        if (getTopBar().isSearchMode()) {
            return;
        }
        updateSubTitle();
    }

    protected void refreshSubTitle(boolean force) { updateTopBar(force); }

    @Override
    public boolean handleBackKeyClicked() {
        boolean result;
        // In search mode, back only leaves search and is reported as handled; otherwise the
        // superclass decides.
        if (getTopBar().isSearchMode()) {
            exitSearchMode();
            result = true;
        } else {
            result = super.handleBackKeyClicked();
        }
        return result;
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_CLEAR_MESSAGE_FLAG: {
                clearMessageFlags();
                return true;
            }

            case MSG_REFRESH_SEARCH: {
                searchIfInSearchMode();
                return true;
            }
        }
        return super.handleMessage(msg);
    }

    private void clearMessageFlags() {
        // All five clears use the same local id and are skipped when no conversation is current.
        final ConversationID id = getCurrentConversationId();
        if (id != null) {
            ConversationManager.getInstance().clearAtMessage(
                    id.getConversationLocalId());
            ConversationManager.getInstance()
                    .clearReceiptionMessage(id.getConversationLocalId());
            ConversationManager.getInstance().clearAtMeRedEnvelopeMessage(
                    id.getConversationLocalId());
            ConversationManager.getInstance()
                    .clearImportantContactMsg(id.getConversationLocalId());

            ConversationManager.getInstance().clearReadFlag(id.getConversationLocalId());
        }
    }

    @Override
    public void refreshAfterChange() {
        updateTopButton();
        // Re-evaluates the more button and the subtitle after a change.
        refreshSubTitle(false);
    }

    @Override
    public void handleConvOpen(ConversationItem convItem, Message msg, boolean fromPendingIntent) {
        if (InnerCustomerServiceManager.isSelfInnerCustomerServiceManager()) {
            // Managers get the admin message list and everyone else the member list; both receive
            // the conversation id, the message id of msg and msg itself.
            InnerCustomerServiceAdminMessageListActivity.startByConversation(convItem.getId(), MessageItem.getMessageId(msg), msg);
        } else {
            InnerCustomerServiceMessageListActivity.startByConversation(convItem.getId(), MessageItem.getMessageId(msg), msg);
        }
    }

    @Override
    protected void onEmptyViewButtonClicked() {
        // The empty-view button starts the same contact picker as the menu entry.
        createConversation();
    }

    private void showMoreMenu(View view) {
        Logger.debug(TAG, "onMore");
        createDropdownMenu();
        if (mDropdownMenu.isShowing()) {
            mDropdownMenu.dismiss();
        } else {
            mDropdownMenu.show(view);
        }
    }

    private void doSearch() {
        final String searchKey = StringUtil.nullToEmpty(getTopBar().getSearchKey());
        final List<ConversationItem> list = new ArrayList<>();
        // Works on the list returned by ResourceUtil.copyList for the adapter's items, not on the
        // adapter's list directly.
        final List<ConversationItem> copiedList = (List<ConversationItem>) ResourceUtil.copyList(adapter.getList());

        for (final ConversationItem item : copiedList) {
            // An empty key skips every item, so the result list ends up empty.
            if (item == null || searchKey.isEmpty()) {
                continue;
            }

            // 遍历所有字段，进行搜索，不做分类
            boolean isMatch = false;

            // Here isMatch stays true while nothing has matched and turns false once a field
            // matches; an item that keeps true is skipped at the end.
            isMatch = !matchesSearchKey(item.getName(), searchKey);
            if (isMatch) {
                // Members are only checked when the conversation name missed. For each member with
                // a user, the code tries name, nickname, the user's real remark and then the corp
                // name, and the first hit breaks out with isMatch false. Example: key "ab",
                // conversation "Chat", member "Tom" nicknamed "Abby": the name and the member name
                // miss, the nickname hits, and the item is kept.
                for (final ConversationMember mem : item.getMembers()) {
                    if (mem == null || mem.getUser() == null) {
                        continue;
                    }

                    isMatch = !matchesSearchKey(mem.getName(), searchKey);
                    if (!isMatch) {
                        break;
                    }

                    isMatch = !matchesSearchKey(mem.getNickName(), searchKey);
                    if (!isMatch) {
                        break;
                    }

                    isMatch = !matchesSearchKey(mem.getUser().getRealRemark(), searchKey);
                    if (!isMatch) {
                        break;
                    }

                    final long corpId = mem.getCorpId();
                    // This sets isMatch false only when the corp is not external and its name
                    // matches; otherwise the loop moves on to the next member.
                    isMatch = !(!ConversationInfo.isExternalCorp(corpId)
                            && matchesSearchKey(IEnterpriseMgr.get().getCorpName(corpId), searchKey));
                    if (isMatch) {
                        continue;
                    }
                    break;
                }
            }

            // True here means no field matched, and also covers a conversation whose members are
            // all null or have no user.
            if (isMatch) {
                continue;
            }

            list.add(item);
        }

        searchAdapter.setItems(list);
    }

    private static boolean matchesSearchKey(final String name, final String searchKey) {
        // Both sides are lower-cased, so case is ignored: name "Alice" and key "LI" compare as
        // "alice" and "li" and match.
        final String searchSource = StringUtil.nullToEmpty(name).toLowerCase();
        final String key = StringUtil.nullToEmpty(searchKey).toLowerCase();

        boolean isMatch = false;

        // An empty key never matches. If the plain text misses, the string that
        // PinYinMatch.getPinyin returns for the lower-cased name is searched instead, with null
        // treated as empty.
        if (!key.isEmpty()) {
            if (searchSource.contains(key)) {
                isMatch = true;
            } else if (StringUtil.nullToEmpty(PinYinMatch.getPinyin(searchSource)).contains(key)) {
                isMatch = true;
            }
        }

        return isMatch;
    }

    private void searchIfInSearchMode() {
        // A delayed refresh that fires after search mode has ended does nothing.
        if (!getTopBar().isSearchMode()) {
            return;
        }

        doSearch();
    }

    private void createConversation() {
        Logger.debug(TAG, "onCreateConversation");

        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        // The second maxSelectCount (2000) is also formatted into the tip text.
        params.maxSelectCount = 9999;
        // Sets up the picker for multi-select with an index bar, search, select-all and a bottom
        // bar; filter type 64 and page mode 1 are passed through as given.
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.showIndexBar = true;
        params.supportSearch = true;
        params.showAllSelectBtn = true;
        params.title = ResourceUtil.getString(R.string.om);
        params.maxSelectCount = 2000;
        params.maxSelectExceedLimitText = ResourceUtil.getString(R.string.cuu, params.maxSelectCount);
        params.filterType = 64;
        params.multiSelect = true;
        params.pageMode = 1;
        params.showBottomBar = true;

        final Intent intent = ISelectFactory.get().obtainIntent(getActivity(), params);
        // onActivityResult matches request code 100 and hands a RESULT_OK intent to
        // handleSelectedContacts.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and any result other than RESULT_OK, are ignored.
        switch (requestCode) {
            case 100: {
                if (resultCode == Activity.RESULT_OK) {
                    handleSelectedContacts(data);
                }
                break;
            }

            case 1000: {
                if (resultCode == Activity.RESULT_OK) {
                    onSettingResult();
                }
                break;
            }
        }
    }

    private void handleSelectedContacts(Intent data) {
        IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);

        Logger.debug(TAG, "doCreateConversation items", ResourceUtil.toDebugString(items), "getFolderID", getCurrentConversationId());
        // Nothing happens without a current conversation or a selection. Contacts without a user
        // are dropped, so the array can be shorter than items.
        if (getCurrentConversationId() != null && items != null) {
            List<User> users = new ArrayList<>(items.length);
            for (IContactItem item : items) {
                if (item.getUser() != null) {
                    users.add(item.getUser());
                }
            }

            // The callback dismisses the progress indicator on both success and failure.
            showProgress(ResourceUtil.getString(R.string.apz));

            User[] array = users.toArray(new User[users.size()]);

            // The new conversation gets an empty name and the current conversation's service id. A
            // non-zero result code goes to checkConversationErrorCode, and the conversation is not
            // opened.
            ConversationManager.getInstance().createConversationWithUsers("",
                    getCurrentConversationId().getConversationServiceId(),
                    array, new ICommonConversationOperateCallback() {
                        @Override
                        public void onResult(int resultCode, Conversation conv, String detailMsg) {
                            dismissProgress();
                            if (resultCode != 0) {
                                ConversationManager.checkConversationErrorCode(getActivity(), resultCode, detailMsg, true);
                                return;
                            }
                            openConversation(conv);
                        }
                    });
        }
    }

    protected void openConversation(final Conversation conv) {
        long convId = ConversationItem.getConvsationId(conv);
        // Opens the member message list with 1 and false, unlike handleConvOpen, which picks the
        // admin list for managers.
        InnerCustomerServiceMessageListActivity.startActivityForConversation(convId, 1, false);
    }

    private void openSetting() {
        Logger.debug(TAG, "onSetting");
        // Request code 1000 leads to onSettingResult on RESULT_OK, and that method only logs.
        InnerCustomerServiceConversationSettingActivity.launch(this, getCurrentConversationId(), 1000);
    }

    private void onSettingResult() {
        Logger.debug(TAG, "doSetting");
    }

    private void createDropdownMenu() {
        mDropdownMenu = new DropdownMenu(getActivity());

        final List<DropdownMenuItem> list = new ArrayList<>();

        list.add(new DropdownMenuItem(R.drawable.cj7, ResourceUtil.getString(R.string.ce8), 0, new Runnable() {
            @Override
            public void run() {
                createConversation();
            }
        }));

        list.add(new DropdownMenuItem(R.drawable.bvk, ResourceUtil.getString(R.string.v), 0, new Runnable() {
            @Override
            public void run() {
                openSetting();
            }
        }));

        // Icon and label are read when the menu is built, and rebuilding it on each open keeps
        // them current after a toggle.
        if (isWorkStatusEnabled()) {
            list.add(new DropdownMenuItem(
                    InnerCustomerServiceManager.isWorkStatusOn() ? R.drawable.ci2 : R.drawable.ci3,
                    ResourceUtil.getString(InnerCustomerServiceManager.isWorkStatusOn() ?
                            R.string.dur : R.string.dux),
                    0, new Runnable() {
                @Override
                public void run() {
                    switchWorkStatus();
                }
            }));
        }
        mDropdownMenu.setData(list);

        mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was passed to setData, so menu rows and
                // runnables stay aligned.
                final DropdownMenuItem item = list.get(position);
                item.mRunnable.run();
            }
        });
    }

    private void updateTopButton() {
        if (getTopBar().isSearchMode()) {
            return;
        }

        // The more button (type 8) is enabled only when the service is open and the user serves
        // this folder's service id; 0 is used when there is no current conversation.
        final boolean b = InnerCustomerServiceManager.isInnerCustomerServiceOpen()
                && InnerCustomerServiceManager.getInstance().isSelfInnerCustomerService(
                getCurrentConversationId() == null ? 0 : getCurrentConversationId().getConversationServiceId());

        Logger.debug(TAG, "updateTopButton b", b, "getFolderID", getCurrentConversationId());

        getTopBar().setButtonEnabled(8, b);
        // Button 16, which starts search when clicked, gets an empty icon and no text.
        getTopBar().setButton(16, R.drawable.empty, "");
    }

    @Override
    protected void updateTopBarButtons() {
        getTopBar().setButtonExtraDrawable(2, 0, false);
    }

    private void onSearchStart() {
        getTopBar().setSearchMode(this);
        // The list shows searchAdapter until exitSearchMode restores adapter.
        listView.setAdapter(searchAdapter);
    }

    private void onBack() {
        if (getTopBar().isSearchMode()) {
            exitSearchMode();
        } else {
            finish();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Type 1 is back, 16 starts search and 8 opens the more menu; other types are ignored.
        switch (buttonType) {
            case 1: {
                onBack();
                break;
            }

            case 16: {
                onSearchStart();
                break;
            }

            case 8: {
                showMoreMenu(view);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit cancels the pending refresh. Typing "abc" quickly leaves a single search 500
        // ms after the last key, and clearing the box refreshes after 10 ms.
        mHandler.removeMessages(MSG_REFRESH_SEARCH);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_SEARCH,
                TextUtils.isEmpty(getTopBar().getSearchKey()) ? 10 : 500);
    }

    private void exitSearchMode() {
        getTopBar().setNoneSearchMode();
        // These calls must come after setNoneSearchMode, because updateTopBar and updateTopButton
        // return early while the bar is still in search mode.
        initTopBarView();
        updateTopButton();
        listView.setAdapter(adapter);

        // With the main adapter back in place and searchAdapter emptied, the next search starts
        // from nothing.
        searchAdapter.setItems(new ArrayList<ConversationItem>());
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventBus().removeEventListener(this, TOPICS);
        InnerCustomerServiceManager.getInstance().removeListener(this);
        // Pending delayed jobs are dropped first, and then the flags are cleared directly, so they
        // are cleared even if the 600 ms job never ran.
        mHandler.removeCallbacksAndMessages(null);
        clearMessageFlags();
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, int eventCode, int intArg1, int intArg2, Object objArgs) {
        if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            switch (eventCode) {
                case 100: {
                    // A corp-name update can change corp-name matches, so a refresh is scheduled
                    // in 500 ms unless one is already pending. Other codes and topics go to the
                    // superclass.
                    if (!mHandler.hasMessages(MSG_REFRESH_SEARCH)) {
                        Logger.debug(TAG, "onTPFEvent EVENT_CODE_CORP_NAME_UPDATE");
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_SEARCH, 500);
                    }
                    break;
                }

                default: {
                    super.onTPFEvent(topic, eventCode, intArg1, intArg2, objArgs);
                    break;
                }
            }
        } else {
            super.onTPFEvent(topic, eventCode, intArg1, intArg2, objArgs);
        }
    }
}
