/*
 * Lets the user pick contacts or numbers and start phone calls through the IPstn service, with a
 * single-call mode and a multi-select mode chosen by isMultiPstnEnabled. initData registers the
 * fragment as the call-log listener and the ContactDataCenter listener, fills the adapter and
 * restores preselected items. onStart asks for a fresh contact load, whose results come back
 * through onLoadContactFinished. In single mode a click either opens a sub-page for a special
 * entry or goes through handleOnPstnCallClick, which picks a number and runs a status check before
 * opening the call screen. When IPstn reports a permission limit, contacts are not shown and a
 * footer message moves between the list end and the screen bottom. onDestroy removes both
 * listeners.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ContactDataCenter;
import unnamed.ContactLoadListener;
import unnamed.PstnCallLogItem;
import unnamed.ContactEntity;
import unnamed.TraceHelper;
import unnamed.PhoneNumberUtil;
import unnamed.CallLogLoader;
import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.InputDialog;
import unnamed.InputDialog.InputFinishListener;
import unnamed.ContactSelectListAdapter;
import unnamed.ContactSelectListAdapter.ContactListListener;
import unnamed.ContactItemHelper;
import unnamed.ContactItemHelper.ContactListCallback;
import unnamed.TempConversation;

public class PstnContactSelectFragment extends CommonSelectFragment
        implements ContactLoadListener, CallLogLoader, ContactListListener {
    /**
     * Created only in initAdapter. Several overrides below (exitSearchMode, refreshState,
     * isListEmpty, onSearchClicked, onSearchTextChanged, onLoadContactFinished,
     * updateSelectedList) use it without a null check, so they rely on initAdapter having run
     * first.
     */
    private ContactSelectListAdapter contactAdapter;
    /**
     * This footer and footerViewBottom are created only in bindView under the permission limit and
     * stay null otherwise; updateFooterView and setFooterText skip their work when they are null.
     */
    private TextView footerViewTop;
    private TextView footerViewBottom;
    /**
     * Default scene, replaced by the constructor argument and passed unchanged to every
     * openPstnCallActivity call.
     */
    private UserSceneType userSceneType = new UserSceneType(11, 0L);

    public PstnContactSelectFragment(SuperActivity activity, UserSceneType type, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
        userSceneType = type;
    }

    /**
     * Builds one footer line. The text-size dimension is applied as raw
     * pixels.
     */
    private static TextView createFooterView(ViewGroup parent) {
        TextView footerView = new ConfigurableTextView(parent.getContext());
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, ResourceUtil.dipToPx(19.0f), 0, ResourceUtil.dipToPx(19.0f));
        footerView.setTextColor(ResourceUtil.getColor(2131100803));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131165956));
        return footerView;
    }

    /**
     * Returns true only when a call flow was started, either a status check, a number chooser or a
     * VoIP hand-off. It returns false for null items, for every item in multi mode, and for types
     * other than 5 and 1. In multi mode the only effect is that the entry with type 4 and id
     * -200014 opens the add-number flow.
     */
    private boolean handleOnPstnCallClick(ContactItem item) {
        Logger.d("PstnContactSelectFragment", new Object[]{"handleOnPstnCallClick: ", item});
        if (item == null) {
            return false;
        }
        if (isMultiPstnEnabled()) {
            if (item.mType == 4 && item.getItemId() == -200014L) {
                onAddNumberClick();
            }
            return false;
        }
        if (5 == item.mType) {
            String photoUrl;
            long contactId;
            String contactName;
            // For source 1 the phone contact supplies its own head URL, id and name. For any other
            // source the id is 0 and the name is null, so openPstnCallActivity later passes mode 1
            // instead of 2. The head URL is then looked up from the contact id.
            if (1 == item.phoneContact.getSource()) {
                photoUrl = item.phoneContact.getHeadUrl();
                contactId = item.phoneContact.getContactId();
                contactName = item.phoneContact.getContactName();
            } else {
                contactId = 0;
                photoUrl = ContactEntity.getHeadUrlById(item.phoneContact.getContactId());
                contactName = null;
            }
            final String finalPhotoUrl = photoUrl;
            final long finalContactId = contactId;
            final String finalContactName = contactName;
            // The call screen opens only if checkGeneralNumberStatus runs the Runnable; whether
            // and when it does is decided by that service.
            IPstn$_CC.get().checkGeneralNumberStatus(getActivity(), item.getUser(), new Runnable() {
                public void run() {
                    PstnContactSelectFragment.this.openPstnCallForItem(item, finalPhotoUrl, finalContactName, finalContactId);
                }
            });
            return true;
        } else if (1 != item.mType) {
            return false;
        } else {
            TempConversation tmpConv = IConversation$_CC.get().getTemp(item.getUser());
            // Passed to the VoIP hand-offs below; a true result closes this fragment and a false
            // one keeps it open.
            Callback3<Boolean> callBack = new Callback3<Boolean>() {
                @Override
                public void call(Boolean param) {
                    onResult((Boolean) param);
                }

                public void onResult(Boolean confirm) {
                    if (confirm) {
                        PstnContactSelectFragment.this.finish();
                    }
                }
            };
            // A call counts as external when the conversation's corp id differs from the logged-in
            // account's corp id. Same-corp calls skip the remark logic and call with an empty
            // number, which makes openPstnCallWithItem fall back to the item's own phone number.
            boolean isExternalCall = MK.service(IAccount.class).getCorpId() != tmpConv.getCorpId();
            String tmpNumber = "";
            if (isExternalCall) {
                final List<String> remarkList = ContactManager.getRemarkPhoneList(item.getUser().getInfo());
                // With no remark numbers, Weixin-xid users, and external or hidden-number
                // conversations with someone other than the current user's vid, are handed to a
                // VoIP call that hides the number. Any other case falls through to a direct call
                // with an empty number.
                if (remarkList.size() == 0) {
                    if (item.getUser().isWeixinXidUser()) {
                        IVoip$_CC.get().pstnToVoipCallHideNumberForExtUser(getActivity(), tmpConv.getUserId(), callBack);
                        return true;
                    } else if ((tmpConv.isExternalContactConv() || tmpConv.isHiddenNumberConv()) && item.getItemId() != MK.service(IAccount.class).getVid()) {
                        IVoip$_CC.get().pstnToVoipCallHideNumberForExtUser(getActivity(), tmpConv.getUserId(), callBack);
                        return true;
                    } else if (tmpConv.isHiddenNumberConv() && item.getItemId() != MK.service(IAccount.class).getVid()) {
                        IVoip$_CC.get().pstnToVoipCallHideNumberForUser(getActivity(), tmpConv.getUserId(), callBack);
                        return true;
                    }
                } else {
                    // The item's own number is put first unless it is empty or already listed. For
                    // example, remarks ["A","B"] plus current "C" become ["C","A","B"], and a
                    // chooser with three entries appears. Remarks ["A"] with current "A" stay at
                    // size 1, so "A" is called directly.
                    String curPhoneNumber = item.getPhoneNumber();
                    if (!StringUtil.isEmpty(curPhoneNumber) && remarkList.indexOf(curPhoneNumber) < 0) {
                        remarkList.add(0, curPhoneNumber);
                    }
                    if (remarkList.size() != 1) {
                        // Each choice goes through the same status check as a direct call, using
                        // the number at the tapped index.
                        DialogUtil.showListDialog(getActivity(), null, remarkList, true, new OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PstnContactSelectFragment.this.checkNumberStatusAndCall(item, (String) remarkList.get(which));
                            }
                        }, null);
                        return true;
                    }
                    tmpNumber = (String) remarkList.get(0);
                }
            }
            checkNumberStatusAndCall(item, tmpNumber);
            return true;
        }
    }

    /**
     * Any Throwable thrown while starting the status check is discarded, so the user sees nothing
     * and no call opens.
     */
    private void checkNumberStatusAndCall(final ContactItem item, final String tmpNumber) {
        try {
            IPstn$_CC.get().checkGeneralNumberStatus(getActivity(), item.getUser(), new Runnable() {
                public void run() {
                    PstnContactSelectFragment.this.openPstnCallWithItem(item, tmpNumber);
                }
            });
        } catch (Throwable throwable) {
        }
    }

    /**
     * Static forwarder into the private openPstnCallWithItem, taking the fragment as an explicit
     * argument.
     */
    static void onConfirmCallWithItem(PstnContactSelectFragment fragment, ContactItem item, String matchPhoneNumber) {
        fragment.openPstnCallWithItem(item, matchPhoneNumber);
    }

    /**
     * Static forwarder into the private openPstnCallForItem, taking the fragment as an explicit
     * argument.
     */
    static void onConfirmCallForItem(PstnContactSelectFragment fragment, ContactItem item, String imgUrl, String personName, long vid) {
        fragment.openPstnCallForItem(item, imgUrl, personName, vid);
    }

    private void openPstnCallForItem(ContactItem item, String imgUrl, String personName, long vid) {
        // Display name and phone come from the phone contact, while the person name and vid are
        // those chosen in handleOnPstnCallClick. Both attr values are 0.
        openPstnCallActivity(item.phoneContact.getDisplayName(), imgUrl, item.phoneContact.getPhone(), personName, vid, 0, 0);
    }

    /**
     * Every call opened from this screen goes through here and reports one
     * PSTN_SINGLE_OUT_CONTACTLIST count. The mode argument is 1 when vid is 0 (dial-pad numbers
     * and phone contacts whose source is not 1) and 2 otherwise.
     */
    private void openPstnCallActivity(String name, String imgurl, String phoneNumber, String persionname, long vid, long attr, long attr2) {
        Logger.v("PstnContactSelectFragment", new Object[]{"openPstnCallActivity: ", name, phoneNumber, vid});
        SS.reportCount(EmCountReportItem.PSTN_SINGLE_OUT_CONTACTLIST, 1);
        IPstn$_CC.get().openPstnCallActivity(getActivity(), name, imgurl, phoneNumber, persionname, vid, attr, attr2, vid == 0 ? 1 : 2, this.userSceneType, null);
    }

    private void openPstnCallWithItem(ContactItem item, String matchPhoneNumber) {
        String name = item.getPlainDisplayName(true);
        String imgurl = item.getHeadUrl();
        String phoneNumber = matchPhoneNumber;
        // An empty chosen number falls back to the item's own number, for example for same-corp
        // calls.
        if (StringUtil.isEmpty(matchPhoneNumber)) {
            phoneNumber = item.getPhoneNumber();
        }
        openPstnCallActivity(name, imgurl, phoneNumber, item.getRealName(), item.getItemId(), item.getUser().getInfo().attr, item.getUser().getExtraAttr2());
    }

    /**
     * Decides which of the two footers shows the permission-limit message. The check is posted to
     * the list so that it runs after the pending layout, when row positions are final.
     */
    private void updateFooterView() {
        if (this.listView != null && this.footerViewTop != null && this.footerViewBottom != null) {
            Logger.d("PstnContactSelectFragment", new Object[]{"updateFooterView"});
            this.listView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // In search mode the list footer is removed from layout and the bottom one
                        // is hidden while keeping its place.
                        if (PstnContactSelectFragment.this.searchMode) {
                            PstnContactSelectFragment.this.footerViewTop.setVisibility(View.GONE);
                            PstnContactSelectFragment.this.footerViewBottom.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // Takes the child at index (last visible position minus header count) and
                        // compares its bottom edge with the top of the pinned bottom footer. For
                        // example, a last row ending at y=900 with the footer top at 1200 means
                        // the rows stop short of the bottom, so the pinned footer is shown.
                        // Otherwise the footer inside the list is used.
                        View lastView = PstnContactSelectFragment.this.listView.getChildAt(PstnContactSelectFragment.this.listView.getLastVisiblePosition() - PstnContactSelectFragment.this.listView.getHeaderViewsCount());
                        Rect lastRect = new Rect();
                        lastView.getGlobalVisibleRect(lastRect);
                        int lastBottomY = lastRect.bottom;
                        PstnContactSelectFragment.this.footerViewBottom.getGlobalVisibleRect(lastRect);
                        if (lastBottomY < lastRect.top) {
                            PstnContactSelectFragment.this.footerViewTop.setVisibility(View.GONE);
                            PstnContactSelectFragment.this.footerViewBottom.setVisibility(View.VISIBLE);
                            return;
                        }
                        PstnContactSelectFragment.this.footerViewTop.setVisibility(View.VISIBLE);
                        PstnContactSelectFragment.this.footerViewBottom.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        Logger.t("PstnContactSelectFragment", new Object[]{"updateFooterView err:", e});
                    }
                }
            });
        }
    }

    /**
     * Multi-mode entry for typing a number by hand. When the adapter reports the selection limit,
     * only a toast appears. Otherwise an input dialog opens whose confirm button tracks the
     * number's validity.
     */
    private void showAddNumberDialog() {
        SS.reportCount(EmCountReportItem.PSTN_MULTI_ADDNUM_CONTACTLIST, 1);
        if (this.contactAdapter != null && this.contactAdapter.isSelectLimitReached(params.maxSelectCount)) {
            ToastUtil.showWithIcon(getSelectLimitTip(), 3);
        } else {
            DialogUtil.showInputDialog(getActivity(), ResourceUtil.getString(2131831054), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131831055), null, 2, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The dialog is reached through a reference that may already be empty, so the
                    // null check guards each keystroke.
                    if (DialogUtil.inputDialogRef.get() != null) {
                        ((InputDialog) DialogUtil.inputDialogRef.get()).setConfirmEnabled(!ContactSelectListAdapter.isInvalidPhoneNumber(s.toString()));
                    }
                }
            }, new InputFinishListener() {
                // Returns true on every path. Cancel and blank input add nothing; any other input
                // is counted and passed to addPstnNumber.
                public boolean onInputFinish(boolean cancel, String input) {
                    if (cancel) {
                        return true;
                    }
                    if (StringUtil.isBlank(input)) {
                        return true;
                    }
                    SS.reportCount(EmCountReportItem.PSTN_MULTI_ADDNUM_DEFINE, 1);
                    PstnContactSelectFragment.this.addPstnNumber(input);
                    return true;
                }
            });
        }
    }

    private void startDialPadActivity() {
        // Request code 2009 is the one onActivityResult matches to read the dialled number back.
        IPstn$_CC.get().startDialPadActivity(getActivity(), 2009, 2131831005);
    }

    /**
     * Under the permission limit this ignores every contact list, so the adapter never receives
     * contacts. Otherwise it replaces the contacts, rebuilds the index titles and refreshes the
     * view.
     */
    private void updateContacts(List<ContactEntity> contactItems) {
        if (!IPstn$_CC.get().isPstnPermLimit() && this.contactAdapter != null) {
            this.contactAdapter.setContacts(contactItems, true);
            setIndexTitles(this.contactAdapter.getIndexTitles());
            refreshView();
        }
    }

    private void setFooterText(String text) {
        if (this.footerViewTop != null) {
            this.footerViewTop.setText(text);
        }
        if (this.footerViewBottom != null) {
            this.footerViewBottom.setText(text);
        }
    }

    /**
     * Adds a typed number as a checked entry. The number is first normalised by
     * PhoneNumberUtil.format, and an empty result stops here. A number containing the logged-in
     * user's mobile is rejected with a toast. An existing list item with that phone is reused;
     * otherwise a new type-9 item is made.
     */
    private void addPstnNumber(String numberString) {
        if (this.contactAdapter != null) {
            String formatNumber = PhoneNumberUtil.format(numberString);
            if (!StringUtil.isEmpty(formatNumber)) {
                if (formatNumber.contains(MK.service(IAccount.class).getLoginUser().getInfo().mobile)) {
                    ToastUtil.show(2131831085, 0);
                    return;
                }
                ContactItem item = this.contactAdapter.findItemByPhone(formatNumber);
                if (item == null) {
                    item = new ContactItem(9, formatNumber, false);
                }
                if (this.contactAdapter.isItemDisabled(item)) {
                    ToastUtil.show(2131831086, 0);
                    return;
                }
                // wasCheck is false on the branch that reaches setItemChecked, so the item is
                // always checked and listeners are told it became selected. A duplicate only shows
                // a toast, and when toastPstnPermLimitForMulti returns true nothing is added.
                boolean wasCheck = this.contactAdapter.isItemChecked(item);
                if (wasCheck) {
                    ToastUtil.show(2131831084, 0);
                } else if (!IPstn$_CC.get().toastPstnPermLimitForMulti(getActivity())) {
                    this.contactAdapter.setItemChecked(item, !wasCheck);
                    if (this.selectListener != null) {
                        this.selectListener.onItemSelectChanged(this, item, !wasCheck);
                    }
                }
            }
        }
    }

    /**
     * Null or empty lists are ignored. Otherwise the preselected items replace the adapter's
     * selection and the index titles are rebuilt.
     */
    private void updateSelectedList(ArrayList<ContactItem> tmpItemList) {
        if (tmpItemList != null && tmpItemList.size() > 0) {
            this.contactAdapter.setSelectedItems(tmpItemList);
            setIndexTitles(this.contactAdapter.getIndexTitles());
            refreshView();
        }
    }

    @Override
    public boolean handleItemClick(ContactItem item, int pos, long id) {
        return handleOnPstnCallClick(item);
    }

    @Override
    protected void initAdapter() {
        // The adapter is told the mode and whether contacts may be shown (the inverse of the
        // permission limit).
        this.contactAdapter = new ContactSelectListAdapter(getActivity(), isMultiPstnEnabled(), !IPstn$_CC.get().isPstnPermLimit());
        this.contactAdapter.registerDataSetObserver(new DataSetObserver() {
            // After every adapter data change, the empty view is refreshed while searching and the
            // footer placement is recomputed.
            @Override
            public void onChanged() {
                super.onChanged();
                if (PstnContactSelectFragment.this.searchMode) {
                    PstnContactSelectFragment.this.updateEmptyView();
                }
                PstnContactSelectFragment.this.updateFooterView();
            }
        });
        setAdapter(this.contactAdapter);
    }

    @Override
    protected boolean canLoadDepartmentData() {
        return false;
    }

    @Override
    public void updateTopBar() {
        // The top bar is set only outside search mode: slot 1 and slot 16 get icons and slot 2
        // gets the title.
        if (!this.searchMode) {
            this.mTopBarView.setButton(1, 2131236417, null);
            this.mTopBarView.setButton(2, -1, this.mTitle);
            this.mTopBarView.setButton(16, 2131236457, null);
        }
    }

    @Override
    protected void exitSearchMode() {
        // The adapter leaves search mode before the base class exits it, so the base handling and
        // the refresh that follows see the normal list.
        this.contactAdapter.setSearchMode(false);
        super.exitSearchMode();
        refreshView();
    }

    /**
     * Call-log reload callback. It builds the same two lists as initView: in multi mode the first
     * list is null, so the adapter keeps its current call logs, and the hot-contact list (second
     * flag true) is reloaded in both modes.
     */
    public void loadCallLogs() {
        List<PstnCallLogItem> logItemList1;
        List<PstnCallLogItem> logItemList2;
        if (isMultiPstnEnabled()) {
            logItemList1 = null;
        } else {
            logItemList1 = IPstn$_CC.get().getCallLogCountList(false, false);
        }
        if (isMultiPstnEnabled()) {
            logItemList2 = IPstn$_CC.get().getCallLogCountList(false, true);
        } else {
            logItemList2 = IPstn$_CC.get().getCallLogCountList(false, true);
        }
        updateCallLogAndHotContacts(logItemList1, logItemList2);
    }

    /**
     * Callback from contactAdapter.search. A contact result clears flag 2 and a number result
     * clears flag 4, the two halves of the 6 set in onSearchTextChanged; any other count changes
     * nothing.
     */
    public void onSearchResult(String matchText, int matchCount) {
        Logger.t("PstnContactSelectFragment", new Object[]{"onContactSearchResult: ", matchText, matchCount});
        if (matchCount == ContactSelectListAdapter.SEARCH_RESULT_CONTACT) {
            clearSearchFlags(matchText, 2);
        } else if (matchCount == ContactSelectListAdapter.SEARCH_RESULT_NUMBER) {
            clearSearchFlags(matchText, 4);
        }
    }

    public void onLoadContactFinished(int errCode, List<ContactEntity> contactItems, boolean isFinished) {
        Logger.v("PstnContactSelectFragment", new Object[]{"onLoadContacFinished: ", errCode, isFinished});
        // A partial result is applied only if it has at least as many entries as the adapter has
        // already loaded, so a shorter snapshot never replaces a longer one. For example, with 300
        // loaded, a partial list of 200 is skipped and one of 350 is used. Final results always
        // pass this check, but only the FINISHED and UPDATED codes update the list.
        if (isFinished || (contactItems != null && contactItems.size() >= this.contactAdapter.getLoadedCount())) {
            if (errCode == ContactDataCenter.LOAD_RESULT_FINISHED || errCode == ContactDataCenter.LOAD_RESULT_UPDATED) {
                updateContacts(contactItems);
            }
        }
    }

    @Override
    public void refreshState() {
        super.refreshState();
        // Forces the adapter to redraw after the base state refresh.
        this.contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindView() {
        super.bindView();
        // Footers exist only under the permission limit. One is added as a list footer. The other
        // sits in a full-size overlay layered over the root view, which must be a ViewGroup, and
        // is aligned to the bottom.
        if (IPstn$_CC.get().isPstnPermLimit()) {
            this.footerViewTop = createFooterView(this.listView);
            this.footerViewTop.setLayoutParams(ViewUtils.generateLayoutParams(this.listView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)));
            this.footerViewTop.setVisibility(View.GONE);
            this.listView.addFooterView(this.footerViewTop);
            ViewGroup rootView = (ViewGroup) this.mRootView;
            RelativeLayout layout = new RelativeLayout(this.mRootView.getContext()) {
                private int maxHeight = 0;

                // Never measures shorter than the tallest height seen so far
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // For example, after measuring 1800 pixels, a later spec of 1000 is forced to
                    // exactly 1800, so the bottom-aligned footer keeps its place. A size of 0
                    // passes through unchanged and never lowers maxHeight.
                    int h = MeasureSpec.getSize(heightMeasureSpec);
                    if (h > 0 && h < this.maxHeight) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.EXACTLY);
                        h = this.maxHeight;
                    }
                    if (h > this.maxHeight) {
                        this.maxHeight = h;
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            rootView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.footerViewBottom = createFooterView(layout);
            this.footerViewBottom.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(this.footerViewBottom, lp);
        }
    }

    @Override
    protected void loadContactData() {
    }

    @Override
    protected boolean isListEmpty() {
        // Reports empty only while searching, with zero search results, and only when the base
        // class also finds the list empty; outside search mode it is never empty.
        if (!this.searchMode || this.contactAdapter.getSearchResultCount() > 0 || !super.isListEmpty()) {
            return false;
        }
        return true;
    }

    protected void onAddNumberClick() {
        // Multi mode adds a typed number to the selection. Single mode opens the dial pad, whose
        // result comes back in onActivityResult.
        if (isMultiPstnEnabled()) {
            showAddNumberDialog();
        } else {
            startDialPadActivity();
        }
    }

    /**
     * A null list leaves the adapter's existing call logs or hot contacts untouched. Hot contacts
     * are resolved against ContactDataCenter's current contact map. Trace sections bracket each
     * step and are closed whether or not the list was null.
     */
    public void updateCallLogAndHotContacts(List<PstnCallLogItem> tmpCallLogList, List<PstnCallLogItem> hotContactList) {
        if (this.contactAdapter != null) {
            TraceHelper.beginSection("PstnContactSelectFragment updatePstnCalllog");
            if (tmpCallLogList != null) {
                this.contactAdapter.setCallLogs(tmpCallLogList);
            }
            TraceHelper.endSection("PstnContactSelectFragment updatePstnCalllog");
            TraceHelper.beginSection("PstnContactSelectFragment updatePstnHotContacts");
            if (hotContactList != null) {
                this.contactAdapter.setHotContacts(hotContactList, ContactDataCenter.getInstance().getContactMap(), true);
            }
            TraceHelper.endSection("PstnContactSelectFragment updatePstnHotContacts");
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        TraceHelper.beginSection("PstnContactSelectFragment initData");
        // Registered before the base initialisation, and unregistered in onDestroy.
        IPstn$_CC.get().registerCallLogReloadedListener(this);
        super.initData(context, attributeSet);
        ContactDataCenter.getInstance().addListener(this);
        List<ContactEntity> mContactList = ContactDataCenter.getInstance().getContactList();
        // Lists above 540 entries fall back to the limited list
        if (mContactList != null && mContactList.size() > 540) {
            // A null full list also falls back to the limited list. If that is null too, no
            // contacts are set here and the list waits for onLoadContactFinished.
            mContactList = ContactDataCenter.getInstance().getLimitedContactList();
        } else if (mContactList == null) {
            mContactList = ContactDataCenter.getInstance().getLimitedContactList();
        }
        if (mContactList != null) {
            updateContacts(mContactList);
        }
        TraceHelper.endSection("PstnContactSelectFragment initData");
        // Preselected items from params arrive through the callback and replace the adapter's
        // selection via updateSelectedList.
        ContactItemHelper.loadSelectedItems(this.params, new ContactListCallback() {
            @Override
            public void onItemsLoaded(ArrayList<ContactItem> list) {
                PstnContactSelectFragment.this.updateSelectedList(list);
            }
        }, true);
    }

    @Override
    public void initView() {
        // Loads call logs the same way as loadCallLogs. Under the permission limit it picks one of
        // two footer messages depending on isShowOutFriend(true); setFooterText skips footers that
        // were not created.
        TraceHelper.beginSection("PstnContactSelectFragment initView");
        super.initView();
        List<PstnCallLogItem> logItemList1;
        List<PstnCallLogItem> logItemList2;
        if (isMultiPstnEnabled()) {
            logItemList1 = null;
        } else {
            logItemList1 = IPstn$_CC.get().getCallLogCountList(false, false);
        }
        if (isMultiPstnEnabled()) {
            logItemList2 = IPstn$_CC.get().getCallLogCountList(false, true);
        } else {
            logItemList2 = IPstn$_CC.get().getCallLogCountList(false, true);
        }
        updateCallLogAndHotContacts(logItemList1, logItemList2);
        if (IPstn$_CC.get().isPstnPermLimit()) {
            if (IEnterpriseMgr$_CC.get().isShowOutFriend(true)) {
                setFooterText(ResourceUtil.getString(2131831078));
            } else {
                setFooterText(ResourceUtil.getString(2131831077));
            }
        }
        TraceHelper.endSection("PstnContactSelectFragment initView");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful dial-pad result (request 2009) that carries a non-empty number is
        // handled here. It opens a call with an empty name and image and vid 0, so mode 1, and
        // skips the base handling. Every other result goes to the base class.
        if (!(resultCode != Activity.RESULT_OK || requestCode != 2009 || data == null)) {
            String phoneNumber = data.getStringExtra("intent_extra_phonenum");
            if (!StringUtil.isEmpty(phoneNumber)) {
                openPstnCallActivity("", "", phoneNumber, "", 0, 0, 0);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Removes both listeners added in initData, so neither service keeps calling a destroyed
        // fragment.
        IPstn$_CC.get().unregisterCallLogReloadedListener(this);
        ContactDataCenter.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Multi mode leaves clicks to the base class's selection handling.
        if (isMultiPstnEnabled()) {
            super.onItemClick(adapterView, view, position, id);
            return;
        }
        // Null and disabled items are ignored. Department-style entries with the listed ids open
        // sub-select or department pages with fixed mode values, and a department entry with any
        // other id does nothing.
        ContactItem item = (ContactItem) this.adapter.getItem(position);
        if (item != null && !item.isDisabled()) {
            if (ContactItemHelper.isDepartmentEntry(item)) {
                if (item.getItemId() == -200002L) {
                    openSubSelectPage(null, this, 0, item.getItemId());
                } else if (item.getItemId() == -200007L) {
                    openSubSelectPage(null, this, 4, item.getItemId());
                } else if (item.getItemId() == -200031L) {
                    openSubSelectPage(null, this, 18, item.getItemId());
                } else if (item.getItemId() == -200009L) {
                    openSubSelectPage(null, this, 7, item.getItemId());
                } else if (item.getItemId() == -200022L) {
                    openDepartmentPage((Department) null, -4, item.getItemId());
                } else if (item.getItemId() == -200035L) {
                    openDepartmentPage((Department) null, -8, item.getItemId());
                } else if (item.getItemId() == -200038L) {
                    Department[] roots = CorpService.getService().GetCircleRootDepartmentList();
                    // With exactly one root department, that root becomes the current department
                    // and opens directly with mode 0. With none or several, the page opens with no
                    // department and mode -4; the -200039 branch below uses -8 in the same way.
                    if (ResourceUtil.arraySize(roots) == 1) {
                        Department rootDepartment = roots[0];
                        setDepartment(rootDepartment);
                        openDepartmentPage(rootDepartment, 0, item.getItemId());
                    } else {
                        openDepartmentPage((Department) null, -4, item.getItemId());
                    }
                } else if (item.getItemId() == -200039L) {
                    Department[] corproots = CorpGroupService.getService().GetCachedGroupRootList();
                    if (ResourceUtil.arraySize(corproots) == 1) {
                        Department rootDepartment = corproots[0];
                        setDepartment(rootDepartment);
                        openDepartmentPage(rootDepartment, 0, item.getItemId());
                    } else {
                        openDepartmentPage((Department) null, -8, item.getItemId());
                    }
                } else if (item.getItemId() == -200036L) {
                    openDepartmentPage((Department) null, -7, item.getItemId());
                }
            } else if (item.getItemId() == -200027L) {
                openDepartmentPage((Department) null, -5, item.getItemId());
            } else if (item.getItemId() == -200019L) {
                openSubSelectPage(null, this, 0, item.getItemId());
            } else {
                // Every ordinary entry goes to the call handling, whose return value is ignored
                // here.
                handleOnPstnCallClick(item);
            }
        }
    }

    @Override
    protected void onSearchClicked() {
        // The adapter enters search mode before the base class reacts, mirroring exitSearchMode.
        this.contactAdapter.setSearchMode(true);
        super.onSearchClicked();
    }

    @Override
    public void onStart() {
        TraceHelper.beginSection("PstnContactSelectFragment onStart");
        super.onStart();
        // Asks for a contact load on every start. Results come back through onLoadContactFinished,
        // which may replace what initData set.
        ContactDataCenter.loadContacts(this, null);
        TraceHelper.endSection("PstnContactSelectFragment onStart");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Every view refresh also recomputes which footer is shown.
        updateFooterView();
    }

    @Override
    protected void onSearchTextChanged(String nextText) {
        // searchMode is set here before the base class runs, so the adapter search and refreshView
        // already act in search mode. Flags are set to 6, and the adapter search reports back
        // through onSearchResult, which clears 2 or 4.
        this.searchMode = true;
        Logger.t("PstnContactSelectFragment", new Object[]{"onSearchFilterChagned: ", nextText, 6});
        updateSearchFlags(nextText, 6);
        this.contactAdapter.search(nextText, this);
        refreshView();
        super.onSearchTextChanged(nextText);
    }
}
