/*
 * Runs a contact picker screen. It reads launch-intent extras into one shared params object and
 * puts a select fragment, or a chain of department fragments, into the container. The running pick
 * is kept in the ordered selectedItems list and the ID set selectedItemIds, and fixedItemIds
 * collects preset items. Fragment clicks, bulk updates and strip removals all pass through
 * selectItem. The bottom ContactSelectView's confirm button runs onConfirmPressed: limit checks,
 * an optional confirm step from performConfirm, then doConfirm and deliverResult hand the array to
 * the caller's callback and the activity result. setSelectResult and setResultCanceled share the
 * selectResultDone and isSettingResult flags, and finish and onDestroy both run the cancel path,
 * which does nothing once a result was delivered.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectActivity_WechatInviteBundle;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.ArrayResultCallback;
import unnamed.ArrayUtil;
import unnamed.ActivityInitializer;
import unnamed.ContactItemHelper;
import unnamed.ContactListAdapter;
import unnamed.ContactListSorter;
import unnamed.ContactLoadCallback;
import unnamed.ContactPicker;
import unnamed.ContactMultiSelectCallback;
import unnamed.ContactUpdateListener;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.ContactSelectView;
import unnamed.ConversationItem;
import unnamed.DialogButtonListener;
import unnamed.ShareConfirmCallback;
import unnamed.DialogEvent;
import unnamed.DialogUtil;
import unnamed.TpfEventListener;
import unnamed.ExtraDataStore;
import unnamed.ForceCloseCallback;
import android.support.v4.app.FragmentManager;
import unnamed.ChatIntentFactory;
import unnamed.IntentForwarder;
import unnamed.ContactInterruptClickListener;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.ResourceUtil;
import unnamed.SelectConstants;
import unnamed.SelectResultCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Implements the fragment's select and params listeners, the strip's multi-select callback and the
 * department-cache callback, so each route that changes the pick ends in this activity's lists and
 * flags.
 */
@LaunchMode(32)
public class CommonSelectActivity extends SuperActivity implements KeyboardListenerRelativeLayout.KeyboardStateListener, CommonSelectFragment.SelectListener, CommonSelectFragment.ParamsListener, ContactMultiSelectCallback, UserInfo.DepartmentLoadCallback {

    private static final String TAG = "CommonSelectActivity";

    /**
     * Ordered list of the current picks. The order matters because selectItem can swap an entry at
     * the index the strip picks, and getSelectedSummary reads only the first four.
     */
    private ArrayList<ContactItem> selectedItems;
    /**
     * Item IDs of the picks, for fast set checks. updateSelectedId and updateSelectedIds keep it
     * in step with selectedItems. isSpecialItemSelected, checkFixedSelection, canSelectItem and
     * isDepartmentDisabled also merge fixedItemIds into it and never take them out again.
     */
    private Set<Long> selectedItemIds;
    /**
     * IDs of preset items. getFixedContacts adds to this set on each call and nothing here removes
     * from it, so it only grows during the screen's life.
     */
    private Set<Long> fixedItemIds;

    /**
     * Once true, setSelectResult and setResultCanceled return at once. Callers that need a fresh
     * delivery, such as onActivityResult and the forward confirm dialog, set it back to false
     * first.
     */
    protected boolean selectResultDone;

    /**
     * Re-entry guard. It is set while a result or cancel is being built, so a callback that calls
     * back into these methods gets null or returns without a second delivery.
     */
    private boolean isSettingResult;

    /**
     * Bottom strip of picked items. It is null until bindView runs, and initMultiSelectView uses
     * it without a null check.
     */
    protected ContactSelectView multiSelectView = null;

    /**
     * Hint view that updateMeetingTip shows once more than eight items are picked.
     */
    private View meetingTipView = null;

    /**
     * One params object for the whole screen. It is handed to every fragment created here, so a
     * field changed on it is seen by the fragments that hold the same reference.
     */
    public CommonSelectFragment_CommonSelectParams params;

    /**
     * Mail addresses from the intent. A non-empty array makes the fixed-item and data-refresh
     * helpers run with useEmailConv set to true.
     */
    private String[] emails;

    /**
     * Set only when initView builds the root fragment. It stays null when the screen opens on a
     * department chain, so refreshData, refreshFragmentData and onDataLoaded then do nothing.
     */
    private CommonSelectFragment contentFragment;

    /**
     * Starts at -1. initData fills it from the intent, and createFragment uses it only when it is
     * positive to give the PSTN fragment a conversation scene.
     */
    protected long conversationId;

    protected KeyboardListenerRelativeLayout keyboardLayout;

    /**
     * onSelectedCountChanged posts this through ThreadUtil instead of running
     * updateMultiSelectView inside the strip's own callback.
     */
    Runnable updateViewRunnable = new Runnable() {
        @Override
        public void run() {
            updateMultiSelectView();
        }
    };

    /**
     * One-shot flag set by markSkipFinish. The next finish call clears it and returns without
     * closing the screen or running the cancel path.
     */
    private boolean skipFinish;
    /**
     * The sortMode seen last. onParamsChanged compares it with the new sortMode to spot a switch
     * between 0 and 1, which wipes the pick.
     */
    private int lastForwardOpType;

    /**
     * Only defaults are set here. initData later fills params from the launch intent, and the
     * fragments are built in initView.
     */
    public CommonSelectActivity() {
        selectedItems = new ArrayList();
        selectedItemIds = new HashSet();
        fixedItemIds = new HashSet();
        selectResultDone = false;
        isSettingResult = false;
        params = new CommonSelectFragment_CommonSelectParams();
        emails = null;
        contentFragment = null;
        conversationId = -1L;
        keyboardLayout = null;
        lastForwardOpType = 0;
        skipFinish = false;
    }

    /**
     * Returns 1 when the selected IDs contain every user ID of the given show type, -1 when they
     * contain some, and 0 when they contain none or the show type has no users. Example: for users
     * {1,2,3}, a selection {2} gives -1, {1,2,3,9} gives 1 and {7} gives 0.
     */
    private int checkDepartmentSelection(int departmentId, Set<Long> selectedIds) {
        Set<Long> checkIds = ContactItemHelper.getUserIdsByShowType(departmentId);
        // The empty case must return before containsAll, because containsAll on an empty set is
        // always true and would report a full selection.
        if (ResourceUtil.sizeOf(checkIds) <= 0) {
            return 0;
        }

        if (selectedIds.containsAll(checkIds)) {
            return 1;
        }

        // The set is not fully covered, so one shared ID is enough to report a partial selection.
        for (long user : checkIds) {
            if (selectedIds.contains(user)) {
                return-1;
            }
        }

        return 0;
    }

    /**
     * Delivers one selection round. It builds the result intent, tells the caller's callback and
     * sets RESULT_OK. It returns the intent, or null when another call is still running, a result
     * was already delivered, or an exception was thrown.
     */
    private Intent setSelectResult(IContactItem[] contacts, Intent data) {
        boolean hasNext = false;
        try {
            // A nested call made from a callback below returns here before it can deliver twice.
            if (isSettingResult) {
                return null;
            }
            isSettingResult = true;
            // A round was already delivered, so any later call is logged and ignored until
            // something clears selectResultDone.
            if (selectResultDone) {
                Logger.log(TAG, new Object[]{ "setSelectResult ignored" });
                return null;
            }
            int size = 0;
            if (contacts == null) {
                size = 0;
            } else {
                size = contacts.length;
            }
            Logger.log(TAG, new Object[]{ "setSelectResult ", Integer.valueOf(size) });
            // The result reuses the activity's own launch intent, so every launch extra goes back
            // to the caller. A new intent is made only when there is none.
            Intent result = getIntent();
            if (result == null) {
                result = new Intent();
            }

            // The picked array is passed through the ExtraDataStore singleton under a fixed key,
            // not as an intent extra.
            ExtraDataStore.getInstance().put("extra_key_select_result", contacts);

            if ((contacts != null) && (contacts.length > 0)) {
                SS.e(78503108, "add_contact_member_succ", 1);
            }

            Intent myIntent = getIntent();

            // A saved-data bundle given at launch is passed back unchanged so the caller can
            // restore its own state.
            if ((myIntent != null) && (myIntent.hasExtra("select_extra_key_key_saved_data"))) {
                result.putExtra("select_extra_key_key_saved_data", myIntent.getBundleExtra("select_extra_key_key_saved_data"));
            }
            SelectResultCallback cb = params.onSelectResult;
            // Forward text from another screen's result is copied both onto the result and onto
            // this activity's intent, so later reads of getIntent see the same text.
            if (data != null) {
                byte[] forwardInputText = data.getByteArrayExtra("select_extra_key_forward_input_text");
                result.putExtra("select_extra_key_forward_input_text", forwardInputText);
                if (myIntent != null) {
                    myIntent.putExtra("select_extra_key_forward_input_text", forwardInputText);
                }

            }
            // Each known adapter type gets its own call form, and a type that matches an earlier
            // test never reaches a later one. Any other callback gets only the array.
            if (cb != null) {
                if ((cb instanceof SelectFactoryConstant.SelectResultCallbackAdapter)) {
                    ((SelectFactoryConstant.SelectResultCallbackAdapter) cb).onSelectReulst(this, false, contacts);
                } else if ((cb instanceof SelectFactoryConstant.SelectResultAdapter)) {
                    ((SelectFactoryConstant.SelectResultAdapter) cb).onSelect(this, false, params.sortMode, contacts);
                } else if ((cb instanceof ArrayResultCallback)) {
                    ((ArrayResultCallback) cb).onCallback(this, new Object[]{ contacts, Integer.valueOf(params.sortMode) });
                } else {
                    cb.onCallback(this, contacts);
                }

                // Only this adapter can ask for more rounds. If hasNext is true, selectResultDone
                // stays false so a later setSelectResult can deliver again.
                if ((cb instanceof SelectFactoryConstant.SelectResultCallbackAdapter)) {
                    hasNext = ((SelectFactoryConstant.SelectResultCallbackAdapter) cb).hasNext();
                }
            }

            // The current sortMode goes back under the same key that initData read it from.
            result.putExtra("select_extra_key_forward_op_type", params.sortMode);

            setResult(Activity.RESULT_OK, result);
            selectResultDone = (!hasNext);

            return result;
        } catch (Exception e) {
            Logger.log(TAG, new Object[]{ "setSelectResult err: ", e });
        } finally {
            isSettingResult = false;
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when ResourceUtil.getArrayLength reports no elements.
     * Otherwise it keeps the non-null entries in their order.
     */
    static List<ContactItem> toContactItemList(ContactItem[] src) {
        if (ResourceUtil.getArrayLength(src) <= 0) {
            return null;
        }

        List<ContactItem> out = new ArrayList();
        for (ContactItem item : src) {
            if ((item == null) || (!(item instanceof ContactItem))) {
                continue;
            }
            out.add(item);
        }
        return out;
    }

    /**
     * Runs only for select sense 102 or 130 while IConversation still reports the conversation
     * list as initializing. It shows progress, listens for the list-updated topic and waits at
     * most 10000 ms. The listener ends the wait once initialization is done and reloads the
     * fragment. The timeout only hides progress and unregisters, with no reload.
     */
    private void checkConversationInitializing(final CommonSelectFragment fragment) {
        if (((this.params.selectSense != 102) && (this.params.selectSense != 130)) || (!IConversation.get().isConversationInitializing())) {
            return;
        }

        // The fragment is null when initView opened a department chain, so no wait is set up then.
        if (fragment == null) {
            return;
        }

        Logger.log(TAG, new Object[]{ "jump isConversationInitializing" });
        showProgress(null);

        // A one-element array lets both anonymous classes reach the listener made after the
        // timeout runnable. The timeout needs the listener to unregister it, and the listener
        // needs the timeout to cancel it.
        final TpfEventListener[] listenerHolder = new TpfEventListener[1];
        listenerHolder[0] = null;
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, new Object[]{ "jump isConversationInitializing time out" });
                dismissProgress();
                TpfEventListener listener = listenerHolder[0];
                ResourceUtil.getEventCenter().unregister(new String[]{ "event_topic_conversation_list_updata" }, listener);
            }
        };

        listenerHolder[0] = new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int eventId, int wParam, int lParam, Object userData) {
                // An update event that comes while the list is still initializing is ignored, and
                // the listener stays registered for the next one.
                if (!IConversation.get().isConversationInitializing()) {
                    Logger.log(TAG, new Object[]{ "jump isConversationInitializing done" });
                    ThreadUtil.removeCallbacks(timeoutRunnable);
                    dismissProgress();
                    TpfEventListener listener = listenerHolder[0];
                    ResourceUtil.getEventCenter().unregister(new String[]{ "event_topic_conversation_list_updata" }, listener);
                    refreshFragmentData();
                    fragment.updateData();
                }
            }
        };
        ResourceUtil.getEventCenter().register(listenerHolder[0], new String[]{ "event_topic_conversation_list_updata" });

        // If no finishing event comes within 10000 ms, the timeout runnable hides the progress
        // dialog and unregisters the listener.
        ThreadUtil.postDelayed(timeoutRunnable, 10000L);
    }

    /**
     * Changes only the ID set. The caller keeps selectedItems in step itself.
     */
    private void updateSelectedId(ContactItem item, boolean isSelectd) {
        if (item == null) {
            return;
        }

        if (isSelectd) {
            selectedItemIds.add(Long.valueOf(item.getItemId()));
        } else {
            selectedItemIds.remove(Long.valueOf(item.getItemId()));
        }
    }

    /**
     * Sends one item's check change to the right mode. The new-conversation entry opens a separate
     * picker. Multi-select keeps strip and lists in step. The single-select case of sense 126
     * keeps at most one item in the strip. Any other single-select replaces the pick and confirms
     * at once. The remove flag is only passed on to the strip's addItem.
     */
    private void onItemSelectChanged(ContactItem item, boolean isSelectd, boolean remove) {
        if (ContactItemHelper.isNewConversationItem(item)) {
            openNewConversation();
            return;
        }
        // Pinned, disabled, partner-restricted and blocked external-group items are dropped here,
        // before the strip or the lists change.
        if (!isItemSelectable(item)) {
            return;
        }
        if (this.params.multiSelect) {
            if (multiSelectView != null) {
                if (isSelectd) {
                    // The strip can already hold the item, for example after a bulk update, so the
                    // add is skipped to avoid a second chip.
                    if (!multiSelectView.containsItem(item)) {
                        multiSelectView.addItem(item, remove);
                    }
                } else {
                    multiSelectView.removeItem(item);
                }
                refreshBottomState();
            }
            updateItemSelection(item, isSelectd);
        } else {
            if (isSingleSelectPstn()) {
                if (multiSelectView != null) {
                    multiSelectView.clearItems();
                    if (isSelectd) {
                        multiSelectView.addItem(item, remove);
                    }
                    refreshBottomState();
                }
                updateItemSelection(item, isSelectd);
            } else {
                // Both collections are emptied first, so confirmSelection sees exactly the one
                // clicked item.
                selectedItems.clear();
                selectedItemIds.clear();
                updateItemSelection(item, true);
                confirmSelection();
            }
        }
    }

    /**
     * With doSelect true, only the positive button delivers the users returned by the server and
     * closes the screen. With doSelect false, the dialog just shows the message and keeps the
     * screen open.
     */
    private void showChatPermissionDialog(String text, final User[] users, final boolean doSelect) {
        DialogUtil.showConfirmDialog(this, null, text, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ((which == DialogInterface.BUTTON_POSITIVE) && (doSelect)) {
                    buildResultFromUsers(users);
                    finish();
                }
            }
        });
    }

    /**
     * Loads preset user and department IDs in the background. On load it filters them against the
     * current pick, appends them and redraws the top fragment and the strip. A null list leaves
     * everything as it was.
     */
    private void loadSelectedUsers(long[] ids, long[] depts) {
        ContactListSorter.loadUsersAndDepartments(ids, depts, new ContactLoadCallback() {
            public void onLoaded(Department dept, List<IContactItem> list, long[] realUserIds) {
                if (list != null) {
                    ArrayList<ContactItem> filteredList = filterContacts(ContactItem.toContactItems(list));
                    selectedItems.addAll(filteredList);
                    updateSelectedIds(filteredList, true);

                    SuperFragment fragment = getTopFragment();
                    if (fragment != null) {
                        fragment.notifyDataSetChanged();
                    }
                    if (multiSelectView != null) {
                        multiSelectView.addItems(selectedItems);
                    }
                    refreshBottomState();
                }
            }
        });
    }

    /**
     * Handles only the one item with ID -200032 and sub type 9. It first merges fixed IDs into
     * selectedItemIds for good, then reports true only when every user of the given show type is
     * selected. Any other item gives false.
     */
    private boolean isSpecialItemSelected(ContactItem item, int deptShowTpye) {
        if (item == null) return false;

        if ((item.getItemId() == -200032L) && (item.getSubType() == 9)) {
            selectedItemIds.addAll(fixedItemIds);
            if (checkDepartmentSelection(deptShowTpye, selectedItemIds) == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Sets up the bottom strip from params, so it must run after bindView and initData. Senses
     * 114, 116/119/120 and 9999 choose their confirm texts, with 9999 using the caller's
     * resources. Senses 100 and 1000 get a maximum of 50 and all others get 0. The strip is then
     * seeded with the items initData added at once.
     */
    private void initMultiSelectView() {
        if (this.params.selectSense == 114) {
            multiSelectView.setConfirmBtnText(2131832737, 2131832738);
        } else if ((this.params.selectSense == 116) || (this.params.selectSense == 119) || (this.params.selectSense == 120)) {
            multiSelectView.setConfirmBtnText(2131827808, 2131827809);
        } else if (this.params.selectSense == 9999) {
            multiSelectView.setConfirmBtnText(this.params.confirmBtnTextNormalRes, this.params.confirmBtnTextWithCountRes);
        }

        multiSelectView.setViewType(this.params.multiSelectListViewType);

        multiSelectView.setCheckBoxSelected(this.params.multiSelectViewIconChecked);

        multiSelectView.setBottomWrapVisible(this.params.multiSelectViewShowBottom);

        multiSelectView.setBottomNotifyTipVisible(this.params.multiSelectViewShowBottomNotifyTips);

        multiSelectView.setMaxCountLimit((this.params.selectSense == 100) || (this.params.selectSense == 1000) ? 50 : 0);

        multiSelectView.setMultiSelectCallback(this);
        // Stops the strip from removing a fixed item. It shows the caller's warning text if one
        // was given, and returns true so the strip drops the click.
        multiSelectView.setOnInterruptItemClickListener(new ContactInterruptClickListener() {
            @Override
            public boolean onInterruptItemClick(IContactItem contact) {
                if (isFixedItem(ContactItem.fromInterface(contact))) {
                    if (!StringUtil.isBlank(params.warningRemoveFixedItem)) {
                        ToastUtil.showText(params.warningRemoveFixedItem, 0);
                    }
                    return true;
                }

                return false;
            }
        });
        multiSelectView.setSelectSence(this.params.selectSense);
        // Items added at once in initData go into the strip here. Items that load later are added
        // by their own callbacks.
        multiSelectView.addItems(selectedItems);

        if (this.params.selectSense == 109) {
            multiSelectView.setConfirmBtnBg(2131235645);
        }

        if (this.params.forAttendance) {
            multiSelectView.setConfirmBtnAlwaysEnable(true);
        }
        multiSelectView.setMinCountLimit(this.params.minSelectedCount);
    }

    /**
     * A false return from performConfirm means no confirm step took over, so the result is
     * delivered at once. A true return means a dialog or permission check started and will call
     * doConfirm or deliver on its own.
     */
    private void confirmSelection() {
        if (!performConfirm(new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if (result == 0) {
                    doConfirm();
                }
            }
        })) {
            doConfirm();
        }
    }

    /**
     * Each selection change redraws the same three parts: strip visibility, the strip's title, and
     * the tip view.
     */
    private void refreshBottomState() {
        updateMultiSelectView();
        updateTopTitle();
        updateMeetingTip();
    }

    /**
     * Handles the department picker result (request 113). Every currently selected member is moved
     * into each chosen department through doBatchMoveMember. Example: two picked members and one
     * chosen department give memberIds of length 2 and parentIds of length 1.
     */
    private void onSelectDepartmentResult(Intent data) {
        if (data == null) {
            Logger.log(TAG, new Object[]{ "onSelectDepartmentResult null" });
            return;
        }
        try {
            IContactItem[] select = ContactPicker.getSelectedResultFromIntent(data);

            int size = 0;
            if (select == null) {
                size = 0;
            } else {
                size = select.length;
            }
            Logger.log(TAG, new Object[]{ "onSelectDepartmentResult size=", Integer.valueOf(size) });
            // If the picker came back with no department, nothing is moved and the screen stays
            // open.
            if ((select == null) || (select.length == 0)) {
                return;
            }

            long[] parentIds = new long[select.length];
            for (int i = 0; i < select.length; i++) {
                parentIds[i] = select[i].getItemId();
            }

            long[] memberIds = new long[selectedItems.size()];
            for (int i = 0; i < selectedItems.size(); i++) {
                memberIds[i] = selectedItems.get(i).getItemId();
            }

            doBatchMoveMember(memberIds, parentIds);
        } catch (Exception e) {
            Logger.log(TAG, new Object[]{ "onSelectDepartmentResult err: ", e });
        }
    }

    /**
     * Reports only in sortMode 1 and only to a SelectChangedCallback. Each change passes the whole
     * current pick, not the changed item. When the pick becomes empty, no call is made.
     */
    private void notifySelectChanged(ContactItem item, boolean isSelected) {
        SelectResultCallback cb = params.onSelectResult;
        if (cb == null) {
            return;
        }
        if ((params.sortMode == 1) && (
                (cb instanceof ContactPicker.SelectChangedCallback))) {
            if ((selectedItems != null) && (selectedItems.size() > 0)) {
                cb.onCallback(this, selectedItems.toArray(new ContactItem[selectedItems.size()]));
            }
        }
    }

    /**
     * Used only for sense 126. When the background load returns a list, it replaces the dataList
     * that initData had already read from the intent's parcel extra.
     */
    private void loadFixedUsers(long[] ids, long[] depts) {
        if (this.params.selectSense != 126) {
            return;
        }
        ContactListSorter.loadUsersAndDepartments(ids, depts, new ContactLoadCallback() {
            public void onLoaded(Department dept, List<IContactItem> dataList, long[] realUserIds) {
                if (dataList != null) {
                    params.dataList = dataList;
                }
            }
        });
    }

    /**
     * Setting hasCustomSort makes a later declined third-party share also clear the share item.
     * The picker starts with request 2008, which onActivityResult turns into this screen's own
     * result.
     */
    private void openNewConversation() {
        params.hasCustomSort = true;
        ContactPicker.openNewConversationSelect(this, emails, 2008);
    }

    /**
     * Asks for online status of the inner service users first, then wraps each one as a type-1
     * ContactItem in the order the collection gives.
     */
    public static ArrayList<ContactItem> getInnerServiceUsers() {
        Collection<User> users = ICustomerManager.get().getInnerServiceUser();
        ContactUtil.getInstance().requestOnlineStatus(users);
        ArrayList userList = new ArrayList();

        MK.service(IAccount.class).getCurrentVid();
        for (User u : users) {
            userList.add(new ContactItem(1, u, false));
        }
        return userList;
    }

    /**
     * Gives the item IDs of getInnerServiceUsers as a set. It is empty when there are no such
     * users.
     */
    public static HashSet<Long> getInnerServiceUserIds() {
        ArrayList<ContactItem> userList = getInnerServiceUsers();
        HashSet vids = new HashSet();
        if ((userList != null) && (userList.size() > 0)) {
            for (int i = 0; i < userList.size(); i++) {
                vids.add(userList.get(i).getItemId());
            }
        }
        return vids;
    }

    /**
     * Only sense 104 with multi-select on counts here. Several paths then read the pick from the
     * strip instead of selectedItems.
     */
    private boolean isPstnMultiSelect() {
        return (this.params.selectSense == 104) && (this.params.multiSelect);
    }

    /**
     * Recomputes the fixed items from params each time, and as a side effect adds their IDs and
     * every ID in params.fixedItemIds to fixedItemIds. Callers such as onConfirmPressed and
     * onItemsUpdated rely on that side effect.
     */
    private List<ContactItem> getFixedContacts() {
        CommonSelectFragment_CommonSelectParams selectParams = this.params;
		String[] emails = this.emails;
        boolean useEmailConv = false;
        if ((emails != null) && (emails.length > 0)) {
            useEmailConv = true;
        }
        List<ContactItem> out = ContactItemHelper.getFixedItems(selectParams, useEmailConv);
        if ((out != null) && (out.size() > 0)) {
            Iterator iterator = out.iterator();
            while (iterator.hasNext()) {
                ContactItem item = (ContactItem) iterator.next();
                Set fixedItemIds = this.fixedItemIds;
                fixedItemIds.add(Long.valueOf(item.getItemId()));
            }
        }

        if ((this.params.fixedItemIds != null) && (this.params.fixedItemIds.length > 0)){
            long[] fixedIds = this.params.fixedItemIds;
            int count = fixedIds.length;

            for (int i = 0; i < count; i++) {
                long fixedId = fixedIds[i];
                this.fixedItemIds.add(Long.valueOf(fixedId));
            }
        }
        return out;
    }

    /**
     * The tip shows only when enableFilter is set and more than eight items are picked. Example:
     * nine picks show it, and dropping to eight hides it again.
     */
    private void updateMeetingTip() {
        if ((this.params.enableFilter) && (selectedItems.size() > 8)) {
            if (this.meetingTipView != null) {
                this.meetingTipView.setVisibility(View.VISIBLE);
            }
        } else if (this.meetingTipView != null) {
            this.meetingTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the strip title only when the bottom title state is AlwaysVisible. The subtitle is
     * left out when IRedenvelope reports that normal users need verification.
     */
    private void updateTopTitle() {
        if (this.params.bottomMultiSelectTitleState != SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal()) {
            return;
        }

        String topTitle = ResourceUtil.getString(2131831497);
        String subTitle = ResourceUtil.getString(2131831498);
        if (this.multiSelectView != null) {
            if (IRedenvelope.get().IsNormalUserNeedVerify()) {
                subTitle = null;
            }
            this.multiSelectView.setTopTitleInfo(topTitle, subTitle);
        }
    }

    /**
     * Checks run in this order before confirming. Senses 110/111/112 need a network connection.
     * The count must not exceed the caller's maxSelectCount if positive, else the helper's limit
     * for the sense. Sense 9999 also checks onlyMultiConv and checkUserForConversation.
     */
    private void onConfirmPressed() {
        if (((this.params.selectSense == 111) || (this.params.selectSense == 110) || (this.params.selectSense == 112)) && (!NetworkUtil.isNetworkConnected())) {
            Logger.log(TAG, new Object[]{ "shouldExceptionInterruptOutCall true: no conn" });
            DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
            return;
        }

        int maxCount = 0;
        if (this.params.maxSelectCount > 0) {
            maxCount = this.params.maxSelectCount;
        } else {
            maxCount = ContactItemHelper.getMaxSelectCount(this.params.selectSense, false);
        }

        int count = getSelectedContacts().size();
        // Besides counting, this call refreshes fixedItemIds through getFixedContacts.
        int fixedCount = ContactItemHelper.countFixedItems(this, getFixedContacts());
        // maxContainsFixedId defaults to true in initData. Example: limit 50, 48 picks and 3 fixed
        // items give 51, so the limit toast shows and nothing is delivered.
        if (this.params.maxContainsFixedId) {
            count += fixedCount;
        }
        if (count > maxCount) {
            ToastUtil.showText(getMaxCountMessage(), 3);
            return;
        }

        if (this.params.selectSense == 9999) {
            // With onlyMultiConv, a single pick is refused with a toast, because at least two
            // people are needed.
            if ((this.params.onlyMultiConv) && (count < 2)) {
                ToastUtil.showText(ResourceUtil.getString(2131832013), 2);
                return;
            }

            // A false answer from checkUserForConversation stops the confirm here. A true answer
            // falls through to the plain confirmSelection below.
            if (!checkUserForConversation(new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    if (result == 0) {
                        confirmSelection();
                    }
                }
            })) {
                return;
            }

        }

        confirmSelection();
    }

    /**
     * A confirm step applies when the intent carries a positive confirm type, or when this screen
     * was started with request code 2008.
     */
    private boolean hasConfirmAction() {
        return (getIntent().getIntExtra("extra_key_select_confirm_type", -1) > 0) || (mActivityRequestCode == 2008);
    }

    /**
     * Takes a snapshot of the pick and lets ILaunch show the share confirm. On confirm it
     * delivers, passes the result to ILaunch and closes. For more than one target when isHasFrom
     * is true, a force-close dialog comes first. On decline it undoes a single pick. The return
     * value is whatever ILaunch returns.
     */
    private boolean handleThirdShare() {
        final ContactItem[] contactItems = selectedItems.toArray(new ContactItem[selectedItems.size()]);

        return ILaunch.get().handleThirdShareSelectConfirmNew(this, params.sortMode, contactItems, new ShareConfirmCallback() {
            @Override
            public void onDialogResult(boolean confirmed, final DialogEvent dialogEvent) {
                if (confirmed) {
                    Intent intent = setSelectResult(contactItems, null);
                    ILaunch.get().handleThirdShareSelect(intent, null, CommonSelectActivity.this, dialogEvent, params.sortMode);
                    setResult(Activity.RESULT_OK);

                    if ((contactItems != null) && (contactItems.length > 1) && (ILaunch.get().isHasFrom())) {
                        ILaunch.get().showForceCloseAppDialog(CommonSelectActivity.this, ResourceUtil.getString(2131828134), true, new ForceCloseCallback() {
                            @Override
                            public void onResult(boolean recovered) {
                                // recovered closes the screen only. Otherwise the main screen is
                                // started first, then this one closes.
                                if (recovered) {
                                    finish();
                                } else {
                                    Intent intent = ChatIntentFactory.createMainIntent(false);
                                    ResourceUtil.startActivity(CommonSelectActivity.this, intent);
                                    finish();
                                }
                            }
                        });
                    } else {
                        finish();
                    }
                } else {
                    // On decline the single pick is undone, so the user can choose again without
                    // stale state.
                    clearSingleSelection();
                    if (params.hasCustomSort) {
                        ILaunch.get().clearShareItem();
                    }
                }
            }
        });
    }

    /**
     * Builds the send confirm from the first user-type pick. Its positive button runs doConfirm.
     * It returns false when no type-1 item is picked, and confirmSelection then delivers at once.
     * Otherwise it returns what ICollectionFile returns.
     */
    private boolean showCollectionSendConfirm() {
        String title = ResourceUtil.getString(2131823716);
        String message = ResourceUtil.getString(2131823715);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    doConfirm();
                }
            }
        };

        int index = 0;
        ContactItem[] users = null;
        // Only items of type 1 are copied. The array is sized to the full pick, so trailing slots
        // stay null, and only users[0] is read below.
        for (ContactItem item : selectedItems) {
            if (item.mType != 1) {
                continue;
            }
            if (users == null) {
                users = new ContactItem[selectedItems.size()];
            }
            users[index] = item;
            ++index;
        }

        if ((users != null) && (users.length > 0)) {
            String collectionVid = getIntent().getStringExtra("extra_key_extra_data_str");
            long convId = getIntent().getLongExtra("extra_key_extra_data_long1", 0L);
            // The default head resource comes from the long2 extra, cast to int, and is replaced
            // when a conversation is found.
            int headDefaultId = (int) getIntent().getLongExtra("extra_key_extra_data_long2", 2131231918);

            List headUrls = new ArrayList();
            // When a conversation is found, its avatars are used. A group conversation under the
            // IEnterpriseMgr check instead follows ISetting's head mode: 2 clears the URLs, 1
            // clears them when there are more than four, and other modes use the conversation's
            // own. Without a conversation, ContactManager fills the URLs from the picked users.
            ConversationItem convItem = IConversation.get().getConversationItem(convId);
            if (convItem != null) {
                if ((!convItem.isGroup()) || (!IEnterpriseMgr.get().isTencent())) {
                    headUrls = convItem.getHeadUrls();
                    headDefaultId = convItem.getDefaultPhotoResId();
                } else {
                    int headMode = ISetting.get().getTencentGroupHeadMode();
                    headDefaultId = 2131233833;
                    if (headMode == 2) {
                        headUrls = new ArrayList();
                    } else if (headMode == 1) {
                        if ((convItem.getHeadUrls() != null) && (convItem.getHeadUrls().size() > 4)) {
                            headUrls = new ArrayList();
                        } else {
                            headUrls = convItem.getHeadUrls();
                            headDefaultId = convItem.getDefaultPhotoResId();
                        }
                    } else {
                        headUrls = convItem.getHeadUrls();
                        headDefaultId = convItem.getDefaultPhotoResId();
                    }
                }
            } else {
                ContactManager.buildNameSummary(users, new StringBuilder(), headUrls);
            }

            CharSequence collectionText = getItemSubtitle(users[0]);
            // Sense 125 shows the item's description instead of the hint subtitle.
            if (this.params.selectSense == 125) {
                collectionText = users[0].getDescription();
            }
            int forwardType = getIntent().getIntExtra("extra_key_select_sense", 0);
            long forwardId = users[0].getItemId();
            // One of two icon resources, chosen by a flag on the first user's User object. A null
            // user gets the first resource.
            int headIcon = (users[0] == null) || (users[0].getUser() == null) || (!users[0].getUser().isWeixinXidUser()) ? 2131101395 : 2131101758;

            return ICollectionFile.get().showCollectionSendConfirmDialogUtilDialogForCommonSelect(this, title, message, listener, collectionText, forwardType, forwardId, users[0].getDisplayName(), headIcon, collectionVid, headUrls, headDefaultId);
        }
        return false;
    }

    /**
     * Handles a close without a confirmed pick. RESULT_CANCELED is set only when there is saved
     * data to return; otherwise the platform default or an earlier setResult stands. The callback
     * gets null. Under request 2010 it gets the current pick instead, when there is one. As in
     * setSelectResult, hasNext keeps selectResultDone false for another round.
     */
    private void setResultCanceled() {
        boolean hasNext = false;
        try {
            if (isSettingResult) {
                return;
            }
            isSettingResult = true;
            if (selectResultDone) {
                Logger.log(TAG, new Object[]{ "setResultCanceled ignored" });
                return;
            }
            Logger.log(TAG, new Object[]{ "setResultCanceled" });
            Intent myIntent = getIntent();
            if ((myIntent != null) && (myIntent.hasExtra("select_extra_key_key_saved_data"))) {
                Intent result = new Intent();
                result.putExtra("select_extra_key_key_saved_data", myIntent.getBundleExtra("select_extra_key_key_saved_data"));

                setResult(Activity.RESULT_CANCELED, result);
            }

            SelectResultCallback cb = this.params.onSelectResult;
            if (cb != null) {
                if (mActivityRequestCode == 2010) {
                    if ((selectedItems != null) && (selectedItems.size() > 0)) {
                        cb.onCallback(this, selectedItems.toArray(new ContactItem[selectedItems.size()]));
                        selectResultDone = false;
                    } else {
                        cb.onCallback(this, null);
                        selectResultDone = false;
                    }
                } else {
                    cb.onCallback(this, null);
                }
                if ((cb instanceof SelectFactoryConstant.SelectResultCallbackAdapter)) {
                    hasNext = ((SelectFactoryConstant.SelectResultCallbackAdapter) cb).hasNext();
                }
            }

            selectResultDone = (!hasNext);
        } finally {
            isSettingResult = false;
        }
    }

    /**
     * Runs fetchMiniprogramAttrs on the calling thread and logs when it takes more than 500 ms.
     */
    private void asyncInitData() {
        long beg = SystemClock.uptimeMillis();
        fetchMiniprogramAttrs();
        long cost = SystemClock.uptimeMillis() - beg;
        if (cost > 500L) {
            Logger.log(TAG, new Object[]{ "asyncInitData bad, cost:", Long.valueOf(cost) });
        }
    }

    /**
     * Starts a prefetch of mini-program attributes for each message being forwarded. Any Throwable
     * is only logged, so the picker still opens.
     */
    private void fetchMiniprogramAttrs() {
        try {
            for (Message message : (List<Message>) (List) IMsg.get().getForwardMessageList()) {
                AppBrandNativeService.getService().PrefetchWeappAttrsInMessageFromNet(message.getInfo());
            }
        } catch (Throwable e) {
            Logger.log(TAG, new Object[]{ "fetchMiniprogramAttrs err: ", e });
        }
    }

    /**
     * Wraps each user as a type-1 ContactItem and delivers through setSelectResult. A null or
     * empty array delivers nothing and returns null.
     */
    private Intent buildResultFromUsers(User[] users) {
        if ((users != null) && (users.length > 0)) {
            ContactItem[] arr = new ContactItem[users.length];
            for (int i = 0; i < users.length; i++) {
                arr[i] = new ContactItem(1, users[i], false);
            }
            return setSelectResult(arr, null);
        }
        return null;
    }

    /**
     * Asks the department service for the parent chain, then pushes one fragment per non-null
     * parent, reading the array from its end to its start. A failed status or a null array still
     * opens the requested department alone.
     */
    private void openDepartmentChain(final Department department) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetParentDepartmentsChain(department, new IGetParentDepartmentsChainCallback() {
            @Override
            public void onResult(int status, Department[] departmentChains) {
                // the requested department itself is always opened last, on top of its parents
                try {
                    if (status != 0) {
                        return;
                    }

                    if (departmentChains != null) {
                        for (int i = departmentChains.length - 1; i >= 0; i--) {
                            Department currentDept = departmentChains[i];
                            if (currentDept != null) {
                                addDepartmentFragment(currentDept);
                            }
                        }
                    }
                } finally {
                    addDepartmentFragment(department);
                }
            }
        });
    }

    /**
     * Shows progress, then asks DepartmentService to move the members. Success logs a stat and
     * closes, which also runs the cancel path. Failure shows a toast and keeps the screen open. A
     * null array returns before any dialog.
     */
    private void doBatchMoveMember(final long[] memberIds, long[] contactIds) {
        if ((memberIds == null) || (contactIds == null)) {
            return;
        }
        Logger.d(TAG, new Object[]{ "doBatchMoveMember():", Integer.valueOf(memberIds.length), Integer.valueOf(contactIds.length) });

        DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));

        DepartmentService.getDepartmentService().batchMoveMember(memberIds, contactIds, new IDepartmentManagerCallback() {
            public void onResult(int status) {
                Logger.d(TAG, new Object[]{ "doBatchMoveMember() --> onResult()", Integer.valueOf(status) });
                DialogUtil.dismissProgress(CommonSelectActivity.this);

                if (status == 0) {
                    SS.e(78502577, "contact_moveMember_save", 1);
                    finish();
                } else {
                    ToastUtil.showTextRes(2131822696);
                }
            }
        });
    }

    /**
     * Returns new candidates only. Current picks are excluded, with conversations matched by
     * remote ID and other items by item ID. Candidate conversations are rebuilt, tagged with
     * recommend source 7 for group and 6 otherwise, and dropped when hidden if filter flag 2048 is
     * set. Users pass only if they are added contacts or from the same corp. Example: a picked
     * conversation with remote ID 55 also excludes a candidate whose item ID is 55.
     */
    private ArrayList<ContactItem> filterContacts(List<ContactItem> contactList) {
        ArrayList<ContactItem> filteredList = new ArrayList();

        if (ResourceUtil.sizeOf(contactList) <= 0) {
            return filteredList;
        }
        Set<Long> excludeIds = new HashSet();
        for (ContactItem item : selectedItems) {
            if (item.mType == 3) {
                ConversationItem convItem = IConversation.get().getConversationItem(item.getItemId());
                if (convItem != null) {
                    excludeIds.add(Long.valueOf(convItem.getRemoteId()));
                }
            } else {
                excludeIds.add(Long.valueOf(item.getItemId()));
            }
        }

        for (ContactItem item : contactList) {
            if (item.mType == 3) {
                ConversationItem convItem = IConversation.get().getConversationItem(item.getItemId());
                // A conversation that IConversation cannot find is dropped, as is one already
                // picked by remote ID.
                if ((convItem != null) && (!excludeIds.contains(Long.valueOf(convItem.getRemoteId()))) && ((!ContactItemHelper.hasFlag(params.itemFilterType, 2048)) || (!convItem.isHidden()))) {
                    ContactItem convContact = new ContactItem(3, convItem, false, false);

                    int recommendSource = 0;
                    if (convContact.isGroupConversation()) {
                        recommendSource = 7;
                    } else {
                        recommendSource = 6;
                    }
                    convContact.setRecommendSource(recommendSource);

                    filteredList.add(convContact);
                }
            } else if (!excludeIds.contains(Long.valueOf(item.getItemId()))) {
                if (item.mType == 1) {
                    if ((ContactService.getService().IsContactAdded(item.getItemId())) || ((item.mUser != null) && (IEnterpriseMgr.get().isSelfCorp(item.mUser.getCorpId())))) {
                        filteredList.add(item);
                    }
                } else {
                    filteredList.add(item);
                }
            }
        }
        return filteredList;
    }

    /**
     * Adds items to the pick without touching the strip. initMultiSelectView or the async loaders
     * push them into the strip later.
     */
    private void addInitItems(List<ContactItem> contacts) {
        ArrayList<ContactItem> filteredList = filterContacts(contacts);
        selectedItems.addAll(filteredList);
        updateSelectedIds(filteredList, true);
    }

    /**
     * Each department gets its own fragment on the back stack with the slide-out animation. It is
     * not stored as contentFragment and gets no params listener.
     */
    private void addDepartmentFragment(Department dept) {
        CommonSelectFragment fragment = new CommonSelectFragment(this, params);
        fragment.setContainerId(2131303473);
        fragment.setSelectListener(this);
        fragment.setParams(params);
        fragment.setPreselected(getFixedContacts(), this.params.fixedItemIds, this.params.fixedDeptIds);
        fragment.setDepartment(dept);
        addFragment(fragment, 2131303473, "", true, common_slide_out_anims);
    }

    /**
     * A SelectResultBooleanAdapter callback gets onSelectFilter with the strip's select-all state
     * instead of setSelectResult, and returning true keeps the screen open. Otherwise the pick is
     * delivered, read from the strip in PSTN multi-select and from selectedItems if that read
     * throws. The contacts argument reaches only finishWithResult.
     */
    private void deliverResult(IContactItem[] contacts) {
        SelectResultCallback cb = params.onSelectResult;
        boolean cancel = false;
        if ((cb instanceof SelectFactoryConstant.SelectResultBooleanAdapter)) {
            boolean selectAll = false;
            if (multiSelectView != null) {
                selectAll = multiSelectView.isAllSelected();
            }
            cancel = ((SelectFactoryConstant.SelectResultBooleanAdapter) cb).onSelectFilter(this, false, selectAll, contacts);
        } else if (isPstnMultiSelect()) {
            try {
                List<IContactItem> contactList = multiSelectView.getSelectedList();
                setSelectResult(contactList.toArray(new IContactItem[contactList.size()]), getIntent());
            } catch (Exception e) {
                setSelectResult(selectedItems.toArray(new ContactItem[selectedItems.size()]), getIntent());
            }
        } else {
            setSelectResult(selectedItems.toArray(new ContactItem[selectedItems.size()]), getIntent());
        }

        if (!cancel) {
            finishWithResult(contacts);
        }
    }

    /**
     * Any exception while reading the extra gives null, the same as a missing extra. Elements that
     * are not ContactItem are skipped.
     */
    static List<ContactItem> getParcelableContacts(Intent intent, String key) {
        Parcelable[] rawArray = null;
        try {
            rawArray = intent.getParcelableArrayExtra(key);
        } catch (Exception e) {
        }
        if (rawArray == null) {
            return null;
        }

        List<ContactItem> list = new ArrayList();
        for (Parcelable element : rawArray) {
            if ((element instanceof ContactItem)) {
                list.add((ContactItem) element);
            }
        }

        return list;
    }

    /**
     * For users (type 1), pinned items, items the fragment marks as selected, and, for a partner
     * login, users with extra attribute 2 are refused. For every item, disabled IDs and external
     * group conversations (unless enabled) are refused. A null item is never selectable.
     */
    private boolean isItemSelectable(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType == 1) {
            if (item.isPinned()) {
                return false;
            }

            if (CommonSelectFragment.isSelectedItem(item)) {
                return false;
            }

            if ((MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) && (item.getUser() != null) && (item.getUser().hasExtraAttr2(2))) {
                return false;
            }
        }

        if (ResourceUtil.contains(this.params.disabledItemIds, item.getItemId())) {
            return false;
        }

        if ((item.conversationItem != null) && (item.conversationItem.isExternalGroup()) && (!this.params.outGroupConvItemEnabled)) {
            return false;
        }
        return true;
    }

    /**
     * The tips extra wins when showTips is set. Otherwise an empty pick gives null, one pick gives
     * its hint, and more picks join the first four with a separator string and add a suffix when
     * there are more. Example: six picks give four names and the suffix; exactly four give four
     * names and no suffix.
     */
    private String getSelectedSummary(boolean showTips) {
        CharSequence tips = getIntent().getCharSequenceExtra("extra_key_select_tips");
        if ((showTips) && (!TextUtils.isEmpty(tips))) {
            return tips.toString();
        }

        if (selectedItems.size() <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(20);
        if (selectedItems.size() > 1) {
            int i = 0;
            String c = "";
            for (; (i < 4) && (i < selectedItems.size()); i++) {
                ContactItem item = selectedItems.get(i);
                sb.append(c);

                c = ResourceUtil.getString(2131824006);
                sb.append(item.getDisplayHint(false));
            }
            if (selectedItems.size() > i) {
                sb.append(ResourceUtil.getString(2131830392));
            }
        } else {
            sb.append(selectedItems.get(0).getDisplayHint(false));
        }

        return sb.toString();
    }

    /**
     * Asks IMsg to show the multi-forward confirm. A press of button -1 logs a stat, saves the
     * typed text on the intent and allows a new delivery before doConfirm. Any other button undoes
     * a single pick. The last argument is true unless sortMode is 1.
     */
    private boolean checkForwardConfirm(boolean sort) {
        DialogButtonListener cb = new DialogButtonListener() {
            @Override
            public void onDialogButtonClick(final DialogEvent event) {
                if (event.buttonId == -1) {
                    SS.f(78502618, "forward_to_multi_chat_indeed", 1);
                    // deliverResult passes getIntent() as data, so setSelectResult copies this
                    // text into the result.
                    getIntent().putExtra("select_extra_key_forward_input_text", event.getInputText());
                    selectResultDone = false;
                    doConfirm();
                } else {
                    clearSingleSelection();
                }
            }
        };

        return IMsg.get().checkAndShowMsgForwardMultiConfirm(this, getIntent(), sort, selectedItems, getSelectedSummary(true), (this.params == null) || (1 != this.params.sortMode), cb);
    }

    /**
     * A null or empty set gives false. Otherwise it is true when the set holds every inner service
     * user ID, which is also true when there are no such users.
     */
    public static boolean isAllInnerServiceSelected(Set<Long> arrSet) {
        if ((arrSet != null) && (arrSet.size() > 0)) {
            ArrayList<ContactItem> userList = getInnerServiceUsers();
            HashSet vids = new HashSet();
            if ((userList != null) && (userList.size() > 0)) {
                for (int i = 0; i < userList.size(); i++) {
                    vids.add(userList.get(i).getItemId());
                }
            }
            return arrSet.containsAll(vids);
        }

        return false;
    }

    /**
     * Loads the conversation list in the background and keeps items whose extra data is a
     * ConversationItem with one of the given remote IDs. It then filters, appends and redraws the
     * same way loadSelectedUsers does. A null array returns at once.
     */
    private void loadConversationUsers(final long[] convIds) {
        if (convIds == null) {
            return;
        }
        ContactItemHelper.loadConversations(new ContactUpdateListener() {
            public void onContactUpdated(int scene, List<IContactItem> contacts, final List<String> keyWords) {
                final ArrayList convContacts = new ArrayList();
                for (IContactItem item : contacts) {
                    for (long convId : convIds) {
                        if (((item.getExtraData() instanceof ConversationItem)) && (((ConversationItem) item.getExtraData()).getRemoteId() == convId)) {
                            convContacts.add(ContactItem.fromInterface(item));
                        }
                    }
                }
                ArrayList<ContactItem> filteredList = filterContacts(convContacts);
                selectedItems.addAll(filteredList);
                updateSelectedIds(filteredList, true);

                SuperFragment fragment = getTopFragment();
                if (fragment != null) {
                    fragment.notifyDataSetChanged();
                }
                if (multiSelectView != null) {
                    multiSelectView.addItems(selectedItems);
                }
                refreshBottomState();
            }
        });
    }

    /**
     * Adds or removes each item's ID. A null or empty list changes nothing.
     */
    private void updateSelectedIds(List<ContactItem> list, boolean isSelectd) {
        if ((list == null) || (list.size() <= 0)) {
            return;
        }

        if (isSelectd) {
            for (ContactItem item : list) {
                selectedItemIds.add(Long.valueOf(item.getItemId()));
            }
        } else {
            for (ContactItem item : list) {
                selectedItemIds.remove(Long.valueOf(item.getItemId()));
            }
        }
    }

    /**
     * Reloads only the root fragment. After opening on a department chain there is none, so this
     * does nothing.
     */
    private void refreshData() {
        if (this.contentFragment != null) {
            boolean useEmailConv = (this.emails != null) && (this.emails.length > 0);
            ContactItemHelper.updateFragmentData(this.params, this.contentFragment, useEmailConv);
        }
    }

    /**
     * Collects the picked users, from the strip in PSTN multi-select and from selectedItems if
     * that read throws, then asks ConversationService. Status 0 with no message delivers the
     * returned users and closes; with a message it asks first. A failed status only shows the
     * message. It always returns true, so confirmSelection does not deliver again.
     */
    private boolean checkChatPermission(int scene) {
        ArrayList<User> users = new ArrayList();
        if (isPstnMultiSelect()) {
            try {
                for (IContactItem item : (List<IContactItem>) (List) multiSelectView.getSelectedList()) {
                    users.add(item.getUser());
                }
            } catch (Exception e) {
                for (ContactItem item : selectedItems) {
                    users.add(item.mUser);
                }
            }
        } else {
            for (ContactItem item : selectedItems) {
                users.add(item.mUser);
            }
        }

        ConversationService.getService().checkChatPermission(users, scene, new ICheckChatPermissionCallback() {
            public void onResult(int status, String message, User[] resultUsers) {
                Object count;
                if (resultUsers == null) {
                    count = "null";
                } else {
                    count = Integer.valueOf(resultUsers.length);
                }
                Logger.d(TAG, new Object[]{ "checkChatPermission()", Integer.valueOf(status), message, count });
                if (status == 0) {
                    if (StringUtil.isEmpty(message)) {
                        buildResultFromUsers(resultUsers);
                        finish();
                    } else {
                        showChatPermissionDialog(message, resultUsers, true);
                    }
                } else {
                    showChatPermissionDialog(message, resultUsers, false);
                }
            }
        });
        return true;
    }

    /**
     * Array factory, used both as the ArrayUtil.convert method reference and for list toArray
     * calls.
     */
    static ContactItem[] createContactArray(int size) {
        return new ContactItem[size];
    }

    /**
     * Sense 104 gets the PSTN fragment, with a conversation scene when conversationId is positive
     * and scene (11, 0) otherwise. Sense 129 and 2000 get their own subclasses, and every other
     * sense gets the plain CommonSelectFragment.
     */
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        CommonSelectFragment fragment = null;
        switch (this.params.selectSense) {
            case 104: {
                long cid = conversationId;
                UserSceneType uct = null;
                if (cid > 0L) {
                    uct = new UserSceneType(this.conversationId);
                } else {
                    uct = new UserSceneType(11, 0L);
                }
                fragment = new PstnContactSelectFragment(this, uct, params);
                break;
            }
            case 129: {
                fragment = new NotMarkedOutContactSelectFragment(this, params);
                break;
            }
            case 2000: {
                fragment = new PhoneContactSelectFragment(this, params);
                break;
            }
            default:{
                fragment = new CommonSelectFragment(this, params);
            }
        }

        return fragment;
    }

    @Override
    public void onContactSelected(CommonSelectFragment fragment, ContactItem contact, boolean check) {
        if (ContactPicker.isFromMessageList(getIntent())) {
            SS.e(78502618, "forward_to_oldchat", 1);
        }
        onItemSelectChanged(contact, check, true);
        notifySelectChanged(contact, check);
    }

    /**
     * Single-select replaces the whole pick. Multi-select asks the strip for a replace index: -2
     * drops the request, a valid index swaps that entry, and anything else appends. When addBack
     * is null or true, an item already in the list is not appended again. When addBack is false,
     * the item is always appended.
     */
    public void selectItem(ContactItem item, boolean selected, Boolean addBack) {
        if ((item == null) || (selectedItems == null)) {
            return;
        }

        if (!this.params.multiSelect) {
            selectedItems.clear();
            selectedItemIds.clear();
            if (selected) {
                selectedItems.add(item);
                selectedItemIds.add(Long.valueOf(item.getItemId()));
            }
        } else {
            if (selected) {
                // Without a strip the index stays -100, which falls to the plain append path.
                int index = -100;
                if (multiSelectView != null) {
                    index = multiSelectView.findReplaceIndex(this.params.selectSense, selectedItems, item);
                }
                if (index == -2) {
                    return;
                }

                if ((index >= 0) && (index < selectedItems.size())) {
                    selectedItems.add(index, item);
                    selectedItems.remove(index + 1);
                } else {
                    // The item is already there and a duplicate is not wanted, so nothing changes.
                    if (((addBack == null) || (addBack == true)) && (selectedItems.contains(item))) {
                    } else {
                        selectedItems.add(item);
                        updateSelectedId(item, true);
                    }
                }
                // Sub types 2 and 4 only log separate pick statistics.
                if (item.getSubType() == 2) {
                    SS.e(78503108, "common_contact_member_choose", 1);
                } else if (item.getSubType() == 4) {
                    SS.e(78503108, "recent_contact_member_choose", 1);
                }
            } else {
                // Removal goes through ContactItem.removeItem with the PSTN flag, and then the ID
                // is dropped.
                ContactItem.removeItem(selectedItems, item, isPstnMultiSelect());
                updateSelectedId(item, false);
            }
        }
    }

    @Override
    public void onSelectResult(boolean isCheckAll, ContactItem[] item) {
        selectedItemIds.clear();
        selectedItems.clear();
        if (multiSelectView != null) {
            multiSelectView.clearItems();
        }
        ArrayList<ContactItem> filteredList = new ArrayList();
        if (ResourceUtil.getArraySize(item) > 0) {
            for (ContactItem c : item) {
                filteredList.add(c);
            }

            for (ContactItem contact : filterContacts(filteredList)) {
                onItemSelectChanged(contact, true, false);
            }
        }
        updateSelectedIds(filteredList, true);
        refreshView();
    }

    /**
     * The ContactManager check runs only when filterWechatUser is false, more than one item is
     * picked and the screen came from request 2008. Every other case answers true and lets the
     * confirm go on.
     */
    protected boolean checkUserForConversation(ICommonResultCallback callback) {
        Logger.d(TAG, new Object[]{ "checkUserForConversation", "mActivityRequestCode", Integer.valueOf(mActivityRequestCode) });

        boolean needCheckUser = true;
        if ((!this.params.filterWechatUser) && (getSelectedContacts().size() > 1)) {
            if (mActivityRequestCode == 2008) {
                needCheckUser = ContactManager.checkWechatUserForNormalConversation(this, getSelectedContacts(), null);
            }
        }
        return needCheckUser;
    }

    /**
     * Always refuses here. Subclasses may override it.
     */
    public boolean canAcceptSelection(Collection<ContactItem> contactList, int selectSense2, boolean intoConv) {
        return false;
    }

    /**
     * Checks against the union of selected and fixed IDs, built in a new set, so neither field
     * changes.
     */
    public boolean isSelectionContained(HashSet<Long> checkIds) {
        Set<Long> allIds = new HashSet();
        allIds.addAll(this.selectedItemIds);
        allIds.addAll(this.fixedItemIds);

        if (allIds.containsAll(checkIds)) {
            return true;
        }
        return false;
    }

    /**
     * Succeeds only when either the selected set or the fixed set alone covers checkIds. It then
     * merges fixed IDs into selectedItemIds permanently before asking UserInfo.
     */
    public boolean checkFixedSelection(long[] defaultSelectId, HashSet<Long> checkIds) {
        if ((!this.selectedItemIds.containsAll(checkIds)) && (!this.fixedItemIds.containsAll(checkIds))) {
            return false;
        }

        this.selectedItemIds.addAll(this.fixedItemIds);

        if (UserInfo.checkSelectState(defaultSelectId, selectedItemIds) == 1) {
            return true;
        }

        return false;
    }

    /**
     * The strip's confirm button takes the same path as startDistribution.
     */
    @Override
    public void onConfirmClick() {
        onConfirmPressed();
    }

    /** The strip's count changed: it shows or hides once the pick has reached the selection (updateViewRunnable). */
    @Override
    public void onSelectedCountChanged(int count) {
        ThreadUtil.post(updateViewRunnable);
    }

    /**
     * An explicit setting wins: 2 means no and 1 means yes, and initData reads 0 when the extra is
     * missing. Without one, sense 117 says no, sense 126 says yes only in multi-select with filter
     * flag 32, and every other sense says yes.
     */
    protected boolean allowSelectDepartmentChildren() {
        if (this.params.selectDepartmentChildren == 2) {
            return false;
        }
        if (this.params.selectDepartmentChildren == 1) {
            return true;
        }
        if (this.params.selectSense == 117) {
            return false;
        }
        if (this.params.selectSense == 126) {
            return(this.params.multiSelect) && (ContactItemHelper.hasFlag(this.params.itemFilterType, 32));
        }
        return true;
    }

    @Override
    public void onParamsChanged(CommonSelectFragment_CommonSelectParams params) {
        this.params.sortMode = params.sortMode;
        this.params.multiSelect = params.multiSelect;
        if (((this.params.sortMode == 1) && (this.lastForwardOpType == 0)) || ((this.params.sortMode == 0) && (this.lastForwardOpType == 1))) {
            if (this.multiSelectView != null) {
                this.multiSelectView.clearItems();
            }

            selectedItemIds.clear();
            selectedItems.clear();

            refreshData();
            refreshView();
            if (this.contentFragment != null) {
                this.contentFragment.updateTopBar();
            }
        } else {
            refreshView();
        }

        this.lastForwardOpType = this.params.sortMode;
    }

    /**
     * Returns true when a confirm step took over delivery. With a confirm action, types 1 and 4
     * run the forward confirm, 3 the third-party share, 5 the send confirm and 6 the robot
     * confirm. Without one, senses 110-112, 105 and 107 run the chat permission check with scenes
     * 2, 5 and 1. Every other case returns false.
     */
    protected boolean performConfirm(ICommonResultCallback callback) {
        if (hasConfirmAction()) {
            int confirmType = getIntent().getIntExtra("extra_key_select_confirm_type", -1);
            // -1 is what initData stores when the intent has no op type, so it counts the same as
            // 0 here.
            boolean sort = (params.sortMode == 0) || (params.sortMode == -1);
            if (confirmType == 1) {
                return checkForwardConfirm(sort);
            }
            if (confirmType == 3) {
                return handleThirdShare();
            }
            if (confirmType == 4) {
                return checkForwardConfirm(sort);
            }
            if (confirmType == 5) {
                return showCollectionSendConfirm();
            }
            if (confirmType == 6) {
                return checkAddRobotConfirm();
            }
        } else if ((this.params.selectSense == 110) || (this.params.selectSense == 111) || (this.params.selectSense == 112)) {
            return checkChatPermission(2);
        } else if (this.params.selectSense == 105) {
            return checkChatPermission(5);
        } else if (this.params.selectSense == 104) {
            return false;
        } else if (this.params.selectSense == 107) {
            return checkChatPermission(1);
        } else if (this.params.selectSense == 122) {
            return false;
        }
        return false;
    }

    /**
     * Either set alone must cover the IDs, unlike isSelectionContained, which uses their union.
     * Example: selected {1}, fixed {2} and check {1,2} give false here but true there.
     */
    public boolean isAllAlreadySelected(HashSet<Long> checkIds) {
        if ((this.selectedItemIds.containsAll(checkIds)) || (this.fixedItemIds.containsAll(checkIds))) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the strip, tip view and keyboard layout. initMultiSelectView and initView use them
     * without null checks, so this must run first.
     */
    @Override
    public void bindView() {
        super.bindView();

        getWindow().setBackgroundDrawable(null);

        this.multiSelectView = ((ContactSelectView) findViewById(2131300623));
        this.meetingTipView = findViewById(2131301369);

        ((TextView) findViewById(2131301371)).setTypeface(Typeface.DEFAULT_BOLD);

        this.keyboardLayout = ((KeyboardListenerRelativeLayout) findViewById(2131303211));
    }

    /**
     * Uses the union of selected and fixed IDs, so preset inner service users count as picked.
     */
    public boolean isInnerServiceSelected() {
        Set<Long> selected = new HashSet();
        selected.addAll(this.selectedItemIds);
        selected.addAll(this.fixedItemIds);

        return isAllInnerServiceSelected(selected);
    }

    /**
     * True only for sense 126 in single-select, which keeps the strip with at most one item.
     */
    protected boolean isSingleSelectPstn() {
        return (!this.params.multiSelect) && (this.params.selectSense == 126);
    }

    public List<ContactItem> getSelectedContacts() {
        return ResourceUtil.copyList(selectedItems);
    }

    /**
     * Empties the list, redraws strip visibility (which hides it in the default state while the
     * list is empty), then clears the strip's chips.
     */
    public void clearSelection() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        updateMultiSelectView();
        if (multiSelectView != null) {
            multiSelectView.clearItems();
        }
    }

    /**
     * Sense 104 with no connection only shows a dialog whose button does nothing. Sense 114
     * delivers nothing here. Every other sense delivers the pick, read from the strip in PSTN
     * multi-select and from selectedItems if that read throws.
     */
    protected void doConfirm() {
        if ((this.params.selectSense == 104) && (!NetworkUtil.isNetworkConnected())) {
            DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return;
        }

        if (this.params.selectSense != 114) {
            if (isPstnMultiSelect()) {
                try {
                    List<IContactItem> contactList = multiSelectView.getSelectedList();
                    deliverResult(contactList.toArray(new IContactItem[contactList.size()]));
                } catch (Exception e) {
                    deliverResult(selectedItems.toArray(new ContactItem[selectedItems.size()]));
                }
            } else {
                deliverResult(selectedItems.toArray(new ContactItem[selectedItems.size()]));
            }
        }
    }

    /**
     * Builds the media parameter for a forwarded single picture. IMsg splits the message URL into
     * file ID and AES key, and the size and byte-array keys come straight from the intent extras.
     */
    public CommonSelectFragment_CommonSelectParams.CommonMediaParam buildMediaParam() {
        String msgUrl = getIntent().getStringExtra("select_extra_key_forward_single_pic_msg_url");
        Pair2<String, String> fileIdAndAesKey = IMsg.get().getFileIdAndAesKey(msgUrl);

        CommonSelectFragment_CommonSelectParams.CommonMediaParam param = new CommonSelectFragment_CommonSelectParams.CommonMediaParam(fileIdAndAesKey.first, fileIdAndAesKey.second);
        param.setFileSize(getIntent().getLongExtra("select_extra_key_forward_single_pic_msg_size", 0L));
        param.setEncryptKey(getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_enkey"));
        param.setSignKey(getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_randomkey"));
        param.setHeaderKey(getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_sessionid"));
        return param;
    }

    /**
     * Undoes a pick only when the strip exists, sortMode is 0 and exactly one item is picked. The
     * declined dialogs call this so the single-tap choice does not stay.
     */
    public void clearSingleSelection() {
        if ((this.multiSelectView != null) && (this.params.sortMode == 0) && (selectedItems != null) && (selectedItems.size() == 1)) {
            selectedItems.clear();

            updateMultiSelectView();

            if (multiSelectView != null)
                multiSelectView.clearItems();
        }
    }

    /**
     * Asks IMsg to show the add-robot confirm. Button -1 delivers the pick and any other button
     * undoes a single pick. The return value is IMsg's answer about whether it took over.
     */
    public boolean checkAddRobotConfirm() {
        DialogButtonListener cb = new DialogButtonListener() {
            @Override
            public void onDialogButtonClick(DialogEvent event) {
                if (event.buttonId == -1) {
                    doConfirm();
                } else {
                    clearSingleSelection();
                }
            }
        };
        return IMsg.get().checkAndShowAddRobotConfirm(this, getIntent(), selectedItems, cb);
    }

    /**
     * Makes the next finish call do nothing, once.
     */
    public void markSkipFinish() {
        this.skipFinish = true;
    }

    /**
     * Priority: the caller's exceed text, then the limited-sense message with the sense's limit
     * (its format chosen by enableFilter), then the sortMode 1 message, then a message with the
     * caller's positive maxSelectCount, and last the helper's limit for the sense.
     */
    protected String getMaxCountMessage() {
        try {
            if (!StringUtil.isEmpty(this.params.maxSelectExceedLimitText)) {
                return this.params.maxSelectExceedLimitText;
            }
        } catch (Exception ex) {
        }

        if (ContactItemHelper.isLimitedSense(this.params.selectSense)) {
            return getString(this.params.enableFilter ? 2131829775 : 2131831025, new Object[]{Integer.valueOf(ContactListAdapter.getMaxSelectCount(this.params.selectSense, true))});
        }

        if (this.params.sortMode == 1) {
            return getString(2131827245);
        }

        try {
            if (this.params.maxSelectCount > 0) {
                return getString(2131824354, new Object[]{Integer.valueOf(this.params.maxSelectCount)});
            }
        } catch (Exception e) {
        }
        return getString(2131824354, new Object[]{Integer.valueOf(ContactItemHelper.getMaxSelectCount(this.params.selectSense, true))});
    }

    /**
     * The AlwaysGone and AlwaysVisible states override everything else. In any other state the
     * strip shows only when showMultiSelectBanner is on and at least one item is picked.
     */
    protected void updateMultiSelectView() {
        if (multiSelectView == null) {
            return;
        }

        if (this.params.multiSelectViewState == SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal()) {
            multiSelectView.setVisibility(View.GONE);
        } else if (this.params.multiSelectViewState == SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal()) {
            multiSelectView.setVisibility(View.VISIBLE);
        } else {
            if ((!this.params.showMultiSelectBanner) || (this.selectedItems == null) || (this.selectedItems.size() <= 0)) {
                multiSelectView.setVisibility(View.GONE);
            } else {
                multiSelectView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The page finished loading items: the current selection is marked in it.
     */
    protected void onDataLoaded() {
        if (this.contentFragment != null) {
            this.contentFragment.setSelectedItems(selectedItems);
        }
        refreshBottomState();
    }

    /**
     * The page loaded no items: the caller's empty text, if any, is shown.
     */
    protected void onEmptyDataLoaded() {
        if (!StringUtil.isEmpty(this.params.emptyDescText)) {
            ToastUtil.showText(this.params.emptyDescText, 0);
        }
    }

    /**
     * Hands the selection on; screens that distribute it elsewhere override this.
     */
    public void startDistribution() {
        onConfirmPressed();
    }

    /**
     * For sense 126 with filter flag 8 the reload is skipped. Every other case reloads the root
     * fragment like refreshData.
     */
    protected void refreshFragmentData() {
        if (this.contentFragment == null) {
            return;
        }
        boolean useEmailConv;
        if (this.params.selectSense == 126) {
            if (!ContactItemHelper.hasFlag(this.params.itemFilterType, 8)) {
                useEmailConv = (this.emails != null) && (this.emails.length > 0);
                ContactItemHelper.updateFragmentData(this.params, this.contentFragment, useEmailConv);
            }
        } else {
            useEmailConv = (this.emails != null) && (this.emails.length > 0);
            ContactItemHelper.updateFragmentData(this.params, this.contentFragment, useEmailConv);
        }
    }

    /**
     * Passes a null addBack, so an item already in the list is not appended twice.
     */
    public void updateItemSelection(ContactItem contact, boolean toSelectItem) {
        selectItem(contact, toSelectItem, null);
    }

    /**
     * The default just closes. finish still calls setResultCanceled, which is ignored once
     * selectResultDone is set.
     */
    protected void finishWithResult(IContactItem[] contacts) {
        finish();
    }

    /**
     * Compares by remote ID for conversations and by item ID otherwise. Example: a conversation
     * item whose remote ID is 55 counts as already picked when a picked user has ID 55, or when a
     * picked conversation maps to 55.
     */
    protected boolean isItemAlreadySelected(ContactItem item) {
        long remoteId = item.getItemId();
        if (item.mType == 3) {
            ConversationItem convItem = IConversation.get().getConversationItem(item.getItemId());
            if (convItem != null) {
                remoteId = convItem.getRemoteId();
            }
        }

        for (ContactItem selectedItem : selectedItems) {
            if (selectedItem.mType == 3) {
                ConversationItem selectedConvItem = IConversation.get().getConversationItem(selectedItem.getItemId());
                if ((selectedConvItem != null) && (selectedConvItem.getRemoteId() == remoteId)) {
                    return true;
                }
            } else {
                if (selectedItem.getItemId() == remoteId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks selectedItemIds alone, without fixed IDs.
     */
    public boolean containsAllSelected(HashSet<Long> list) {
        if (this.selectedItemIds.containsAll(list)) {
            return true;
        }
        return false;
    }

    /**
     * Answers whether an item should show as selected, not whether it may be picked. Side effect:
     * several branches merge fixedItemIds into selectedItemIds permanently. When the department
     * cache is on, a department counts as selected only when UserInfo reports all of its
     * members as selected or fixed.
     */
    public boolean canSelectItem(ContactItem item) {
        if (item == null) {
            return false;
        } else if ((item.getItemId() == -200032L) && (item.getSubType() == 9)) {
            return isSpecialItemSelected(item, 19);
        } else if (allowSelectDepartmentChildren()) {
            if ((AppConfig.deptMemberCacheEnabled) && (item.mType == 2)) {
                this.selectedItemIds.addAll(this.fixedItemIds);
                if (UserInfo.checkDeptSelectState(item.getItemId(), this.selectedItemIds) == 1) {
                    return true;
                }
                return false;
            } else if (item.getItemId() == -200023L) {
                return isInnerServiceSelected();
            }
        }

        // Items not handled above fall back to the remote-ID match, then to
        // ContactItem.containsItem with the PSTN flag.
        if (isItemAlreadySelected(item)) {
            return true;
        }
        return ContactItem.containsItem(selectedItems, item, isPstnMultiSelect());
    }

    /**
     * The strip removed a chip. The item is unpicked, and every CommonSelectFragment on the back
     * stack redraws, so no page keeps showing it as checked.
     */
    @Override
    public void onItemRemoved(IContactItem contact) {
        ContactItem item  = ContactItem.fromInterface(contact);
        updateItemSelection(item, false);
        refreshBottomState();

        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if ((fragment instanceof CommonSelectFragment)) {
                CommonSelectFragment selectFragment = (CommonSelectFragment) fragment;
                selectFragment.adapter.notifyDataSetChanged();
                selectFragment.refreshView();
            }
        }
    }

    /**
     * True only when the item's ID is in the caller's disabled list. A null item gives false.
     */
    public boolean isItemDisabled(ContactItem item) {
        if (item == null) {
            return false;
        }

        if (ResourceUtil.contains(this.params.disabledItemIds, item.getItemId())) {
            return true;
        }
        return false;
    }

    /**
     * Without the department cache this is always false. With it, a department counts as disabled
     * when UserInfo reports all its members as selected or fixed. Fixed IDs are merged into
     * selectedItemIds for good.
     */
    public boolean isDepartmentDisabled(Department dept) {
        if (dept == null) {
            return false;
        }

        if ((AppConfig.deptMemberCacheEnabled) && (dept != null)) {
            this.selectedItemIds.addAll(this.fixedItemIds);
            if (UserInfo.checkDeptSelectState(dept.getInfo().remoteId, this.selectedItemIds) == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * With the department cache, a department is checkable when it is a fixed department or when
     * all its members are fixed, judged from fixedItemIds only. Every other item needs to be in
     * the pick.
     */
    public boolean isItemCheckable(ContactItem item) {
        if (item == null) {
            return false;
        }
        if ((AppConfig.deptMemberCacheEnabled) && (item.mType == 2)) {
            if (ResourceUtil.contains(this.params.fixedDeptIds, item.getItemId())) {
                return true;
            }

            if (UserInfo.checkDeptSelectState(item.getItemId(), this.fixedItemIds) == 1) {
                return true;
            }
            return false;
        }
        return ContactItem.containsItem(selectedItems, item, isPstnMultiSelect());
    }

    /**
     * Every close that is not skipped first runs the cancel path. After a delivery that path is
     * ignored, so it only reports a null result when nothing was delivered.
     */
    @Override
    public void finish() {
        if (this.skipFinish) {
            this.skipFinish = false;
            return;
        }
        setResultCanceled();
        super.finish();
    }

    /**
     * Also copies the extras listed in SelectConstants.selectExtraKeys from this screen onto the
     * outgoing intent.
     */
    @Override
    public void forwardIntentExtra(Intent intent) {
        super.forwardIntentExtra(intent);
        IntentForwarder.forwardExtras(this, intent, SelectConstants.selectExtraKeys);
    }

    /**
     * True only for items with color 1 whose ID is in params.fixedItemIds. Any exception, such as
     * a null array or item, gives false.
     */
    public boolean isFixedItem(ContactItem item) {
        try {
            if (item.getColor() != 1) {
                return false;
            }

            return Longs.contains(this.params.fixedItemIds, item.getItemId());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reports the top back-stack fragment, or the root fragment when the stack is empty. Any
     * Throwable gives null.
     */
    @Override
    public Fragment getReportFragment() {
        try {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
                return fragment;
            }
            return this.contentFragment;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Same lookup as getReportFragment, with the top fragment cast to CommonSelectFragment. Any
     * failure falls back to the superclass's ID.
     */
    @Override
    public long getReportSenceId() {
        try {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                CommonSelectFragment fragment = (CommonSelectFragment) getSupportFragmentManager().findFragmentByTag(entry.getName());
                return fragment.getReportId();
            }
            return this.contentFragment.getReportId();
        } catch (Throwable e) {
        }
        return super.getReportSenceId();
    }

    @Override
    public int getReportSenceType() {
        return 2;
    }

    /**
     * Uses the text of button 2 on the top fragment's TopBarView. A missing bar or any Throwable
     * falls back to the superclass title.
     */
    @Override
    public String getReportTitle() {
        try {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
                TopBarView topBarView = (TopBarView) fragment.getView().findViewById(2131304652);
                if (topBarView != null) {
                    return topBarView.getButton(2).getText().toString();
                }
            } else {
                TopBarView topBarView = (TopBarView) this.contentFragment.getView().findViewById(2131304652);
                if (topBarView != null) {
                    return topBarView.getButton(2).getText().toString();
                }
            }
        } catch (Throwable e) {
        }
        return super.getReportTitle();
    }

    /**
     * Checks against the union of selected and fixed IDs without changing either field.
     */
    public boolean isAllSelectedIn(Set<Long> arrSet) {
        Set<Long> selected = new HashSet();
        selected.addAll(this.selectedItemIds);
        selected.addAll(this.fixedItemIds);

        return selected.containsAll(arrSet);
    }

    /**
     * A null item gives an empty subtitle. Subclasses may supply their own.
     */
    protected CharSequence getItemSubtitle(ContactItem item) {
        String text = "";
        if (item != null) {
            text = item.getHintText(false);
        }

        return text;
    }

    /**
     * Copies the launch extras into params and seeds the pick. Order matters: fixed IDs are read
     * before loadFixedUsers, dataList before loadFixedUsers may replace it, sortMode before
     * lastForwardOpType, and ExtraDataStore init items before the async ID loads.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent intent = getIntent();
        if (intent != null) {
            this.params.selectDepartmentChildren = intent.getIntExtra("select_extra_key_is_select_department_children", 0);
            this.params.checkActivatedAndRealname = intent.getBooleanExtra("select_extra_key_is_check_activited_and_realname", false);
            // Without the extra, the sense defaults to 100.
            this.params.selectSense = intent.getIntExtra("extra_key_select_sense", 100);
            this.params.reportSense = intent.getIntExtra("extra_key_report_sense", 0);
            this.params.showMultiSelectBanner = intent.getBooleanExtra("extra_key_show_multi_select_banner", this.params.showMultiSelectBanner);
            // Without the extra, multi-select is on.
            this.params.multiSelect = intent.getBooleanExtra("extra_key_multi_select", true);
            this.params.extraTitle = intent.getStringExtra("extra_key_select_title");
            this.conversationId = intent.getLongExtra("extra_key_select_conver_id", -1L);
            this.params.conversationId = this.conversationId;
            this.params.confirmBtnTextNormalRes = intent.getIntExtra("select_extra_key_confirm_btn_text_normal", this.params.confirmBtnTextNormalRes);

            this.params.confirmBtnTextWithCountRes = intent.getIntExtra("select_extra_key_confirm_btn_text_with_count", this.params.confirmBtnTextWithCountRes);

            this.params.itemFilterType = intent.getIntExtra("extra_key_item_filter_type", 0);

            this.params.showHeaderBar = intent.getBooleanExtra("select_extra_key_interrupt_multi_pstn", this.params.showHeaderBar);

            // Fixed items come from a parcel array. For sense 126, loadFixedUsers may later
            // replace them with loaded data.
            this.params.dataList = getParcelableContacts(intent, "select_extra_key_fixed_items");

            if (intent.hasExtra("select_extra_key_fixed_item_ids")) {
                this.params.fixedItemIds = intent.getLongArrayExtra("select_extra_key_fixed_item_ids");
            }
            this.params.fixedItemByInviteId = intent.getBooleanExtra("select_extra_key_fixed_item_by_invite_id", this.params.fixedItemByInviteId);

            this.params.warningRemoveFixedItem = intent.getStringExtra("select_extra_key_warning_remove_fixed_item");
            this.params.needResortByAz = intent.getBooleanExtra("select_extra_key_need_resort_by_az", this.params.needResortByAz);

            this.params.azIndexVisibleLimit = intent.getIntExtra("select_extra_key_az_index_visible_limit", this.params.azIndexVisibleLimit);

            if (intent.hasExtra("select_extra_key_fixed_dept_ids")) {
                this.params.fixedDeptIds = intent.getLongArrayExtra("select_extra_key_fixed_dept_ids");
            }

            loadFixedUsers(this.params.fixedItemIds, this.params.fixedDeptIds);

            this.params.disabledItemIds = intent.getLongArrayExtra("select_extra_key_disabled_item_ids");
            this.params.maxSelectCount = intent.getIntExtra("select_extra_key_max_select_count", this.params.maxSelectCount);

            this.params.maxSelectExceedLimitText = intent.getStringExtra("select_extra_key_max_select_exceed_limit_text");
            // Defaults to true, so fixed items count toward the maximum unless the caller says
            // otherwise.
            this.params.maxContainsFixedId = intent.getBooleanExtra("select_extra_key_max_contains_fixed_id", true);

            this.params.needResortByAz = intent.getBooleanExtra("select_extra_key_max_select_exceed_limit_text", this.params.needResortByAz);

            // A non-null cached department makes initView open that department's chain instead of
            // the root fragment.
            this.params.filterDepartment = Department.getCacheDepartment();

            this.emails = intent.getStringArrayExtra("select_extra_key_emails");

            this.params.wechatInviteBundle = (CommonSelectActivity_WechatInviteBundle) intent.getParcelableExtra("select_extra_key_wechat_invite_bundle");
            // A bundle with businessId 0 is treated as if none was passed.
            if ((this.params.wechatInviteBundle != null) && (this.params.wechatInviteBundle.businessId == 0)) {
                this.params.wechatInviteBundle = null;
            }

            this.params.showOtherFolder = intent.getBooleanExtra("select_extra_key_show_invite_wechat", false);

            // Initial picks stored in ExtraDataStore are converted to ContactItem and added at
            // once. The strip does not exist yet, so initMultiSelectView adds them later.
            ContactItem[] venueItems = ArrayUtil.convert(
                    (Object[]) ExtraDataStore.getInstance().fetch("extra_key_select_init_data"),
                    ContactItem.class, CommonSelectActivity::createContactArray);
            addInitItems(toContactItemList(venueItems));

            this.params.selectInitIds = intent.getLongArrayExtra("select_extra_key_select_init_ids");
            this.params.selectInitDeptIds = intent.getLongArrayExtra("select_extra_key_select_init_dept_ids");
            this.params.selectInitConvIds = intent.getLongArrayExtra("select_extra_key_select_init_conv_ids");

            // These two loads finish later, and their callbacks add to the strip and redraw the
            // bottom state themselves.
            loadSelectedUsers(this.params.selectInitIds, this.params.selectInitDeptIds);

            loadConversationUsers(this.params.selectInitConvIds);

            this.params.forAttendance = intent.getBooleanExtra("select_extra_key_is_for_attendance", this.params.forAttendance);
            this.params.multiSelectViewState = intent.getIntExtra("select_extra_key_multi_select_view_state", this.params.multiSelectViewState);
            this.params.multiSelectViewShowBottom = intent.getBooleanExtra("select_extra_key_is_multi_select_view_show_bottom", this.params.multiSelectViewShowBottom);

            this.params.multiSelectViewShowBottomNotifyTips = intent.getBooleanExtra("select_extra_key_is_multi_select_view_show_bottom_notify_tips", this.params.multiSelectViewShowBottomNotifyTips);

            this.params.multiSelectViewIconChecked = intent.getBooleanExtra("select_extra_key_is_multi_select_view_icon_checked", this.params.multiSelectViewIconChecked);

            this.params.multiSelectListViewType = intent.getIntExtra("select_extra_key_multi_select_list_view_type", this.params.multiSelectListViewType);

            this.params.bottomActionBarState = intent.getIntExtra("select_extra_key_bottom_action_bar_state", this.params.bottomActionBarState);

            this.params.bottomMultiSelectTitleState = intent.getIntExtra("select_extra_key_bottom_multi_select_title_state", this.params.bottomMultiSelectTitleState);

            this.params.redEnvelopSingleValue = intent.getFloatExtra("select_extra_key_redenvlop_single_value", this.params.redEnvelopSingleValue);

            this.params.needLoadFrameworkAuto = intent.getBooleanExtra("select_extra_key_is_need_load_framework_auto", this.params.needLoadFrameworkAuto);

            this.params.loadDepartmentAutoSkipRoot = intent.getBooleanExtra("select_extra_key_load_department_auto_skip_root", this.params.loadDepartmentAutoSkipRoot);

            // The search hint needs both the skip-root flag and the show-root-when-empty extra.
            this.params.showSearchHint = ((this.params.loadDepartmentAutoSkipRoot) && (intent.getBooleanExtra("select_extra_key_is_show_root_when_empty", this.params.showSearchHint)));

            this.params.forwardType = intent.getIntExtra("select_extra_key_forward_type", 0);
            // A missing op type gives -1, which performConfirm treats like 0.
            this.params.sortMode = intent.getIntExtra("select_extra_key_forward_op_type", -1);
            this.params.enableGroupSearch = intent.getBooleanExtra("select_extra_forward_op_can_change", true);
            this.params.enableSortByName = intent.getBooleanExtra("select_extra_key_forward_op_hidden", false);

            this.params.needOutFriendFolder = intent.getBooleanExtra("select_extra_key_is_need_out_friend_folder", this.params.needOutFriendFolder);

            this.params.showStarContactFolder = intent.getBooleanExtra("select_extra_key_is_show_star_contact_folder", this.params.showStarContactFolder);

            this.params.showFrameworkFolder = intent.getBooleanExtra("select_extra_key_is_show_framework_folder", this.params.showFrameworkFolder);

            this.params.showCircleCorpFolder = intent.getBooleanExtra("select_extra_key_is_show_circle_corp_folder", this.params.showCircleCorpFolder);

            this.params.showGroupConvFolder = intent.getBooleanExtra("select_extra_key_is_show_group_conv_folder", this.params.showGroupConvFolder);

            this.params.supportChooseGroupMember = intent.getBooleanExtra("select_extra_key_is_support_choosegroupmember", this.params.supportChooseGroupMember);

            this.params.outGroupConvItemEnabled = intent.getBooleanExtra("select_extra_key_is_out_group_conv_item_enabled", this.params.outGroupConvItemEnabled);

            this.params.showWorkmateFolder = intent.getBooleanExtra("select_extra_key_is_show_workmate_folder", this.params.showWorkmateFolder);

            this.params.showImportantContactFolder = intent.getBooleanExtra("select_extra_key_is_show_important_contact_folder", this.params.showImportantContactFolder);

            this.params.showCloudDiskFolder = intent.getBooleanExtra("select_extra_key_is_show_cloud_disk_folder", this.params.showCloudDiskFolder);

            this.params.showMailFolder = intent.getBooleanExtra("select_extra_key_is_show_frequent_header_title", this.params.showMailFolder);

            this.params.showVipFolder = intent.getBooleanExtra("select_extra_key_is_show_vip_folder", this.params.showVipFolder);

            this.params.showWechatFriendFolder = intent.getBooleanExtra("select_extra_key_is_show_wechat_friend_folder", this.params.showWechatFriendFolder);

            this.params.departmentCanBeSelected = intent.getBooleanExtra("select_extra_key_is_department_can_be_selected", this.params.departmentCanBeSelected);

            this.params.selfFixedSelect = intent.getBooleanExtra("select_extra_key_is_self_fixed_select", this.params.selfFixedSelect);

            this.params.indexDataType = intent.getIntExtra("select_extra_key_index_page_data_source_type", this.params.indexDataType);

            this.params.showAllSelectBtn = intent.getBooleanExtra("select_extra_key_is_show_all_select_btn", this.params.showAllSelectBtn);

            this.params.enableFilter = intent.getBooleanExtra("select_extra_key_is_can_show_meetingtips", this.params.enableFilter);

            this.params.showAllSelectBtnForce = intent.getBooleanExtra("select_extra_key_is_show_all_select_btn_force", this.params.showAllSelectBtnForce);

            this.params.searchDataModel = intent.getIntExtra("select_extra_key_search_data_model", this.params.searchDataModel);

            // The result callback is rebuilt from the intent by PendingMethod. It stays null when
            // the extra is missing, and then the delivery paths skip the callback.
            this.params.onSelectResult = PendingMethod.getCallbackFromIntent(intent, "select_extra_key_on_select_result");

            this.params.showConvFolder = intent.getBooleanExtra("select_extra_key_show_conv_folder", false);

            List<ContactItem> users = getParcelableContacts(intent, "select_extra_key_users_init");
            if (users != null) {
                this.params.usersInit = ((ContactItem[]) users.toArray(createContactArray(users.size())));
            }
            this.params.indexTitle = intent.getStringExtra("select_extra_key_index_title");
            this.params.showTodoAdd = intent.getBooleanExtra("select_extra_key_is_show_todo_add", false);

            this.params.showShareToBbs = intent.getBooleanExtra("select_extra_key_is_show_share_to_bbs", false);

            this.params.showCreateNewConversationItem = intent.getBooleanExtra("select_extra_key_is_show_create_new_conversation_item", false);

            this.params.showCreateConversationFromSystemItem = intent.getBooleanExtra("select_extra_key_is_show_create_conversation_from_system_item", false);

            this.params.showCreateConversationFromMailMemberItem = intent.getBooleanExtra("select_extra_key_is_show_create_conversation_from_mail_member_item", false);

            this.params.showSaveToCloudDiskItem = intent.getBooleanExtra("select_extra_key_is_show_save_to_cloud_disk_item", false);

            this.params.supportSearch = intent.getBooleanExtra("select_extra_key_is_support_search", true);

            this.params.filterWechatUser = intent.getBooleanExtra("select_extra_key_is_filter_wechat_user", true);

            this.params.filterTypeForOutFriends = intent.getIntExtra("select_extra_key_filter_type_for_out_friends", 0);

            this.params.filterInternalCustomer = intent.getBooleanExtra("select_extra_key_is_filter_internal_customer", false);

            this.params.outFriendType = intent.getIntExtra("select_extra_key_out_friend_type", 0);

            this.params.onlyMultiConv = intent.getBooleanExtra("select_extra_key_is_only_multi_conv", false);

            this.params.extraDataStr = intent.getStringExtra("extra_key_extra_data_str");
            this.params.extraDataLong1 = intent.getLongExtra("extra_key_extra_data_long1", 0L);
            this.params.extraDataLong2 = intent.getLongExtra("extra_key_extra_data_long2", 0L);

            this.params.outCanSortByCrop = intent.getBooleanExtra("select_extra_key_is_out_can_sort_by_crop", true);

            // Starting from the launch sortMode means the first onParamsChanged clears the pick
            // only on a real switch between 0 and 1.
            this.lastForwardOpType = this.params.sortMode;

            this.params.fixedIconResId = intent.getIntExtra("show_fixed_icon_res_id", this.params.fixedIconResId);

            this.params.userFilter = ((CommonSelectFragment_CommonSelectParams.UserFilter) intent.getParcelableExtra("select_extra_key_user_filter"));

            this.params.needUserFilter = intent.getBooleanExtra("select_extra_key_need_user_filter", false);

            this.params.emptyDrawableRes = intent.getIntExtra("select_extra_key_empty_drawable_res", this.params.emptyDrawableRes);

            this.params.emptyDescText = intent.getStringExtra("select_extra_key_empty_desc_text");

            this.params.forwardWxaTitle = intent.getStringExtra("select_extra_key_forward_wxa_title");
            this.params.forwardWxaThumbUrl = intent.getStringExtra("select_extra_key_forward_wxa_thumb_url");
            this.params.forwardWxaThumbFileId = intent.getStringExtra("select_extra_key_forward_wxa_thumb_file_id");
            this.params.forwardWxaThumbSize = intent.getIntExtra("select_extra_key_forward_wxa_thumb_size", 0);
            this.params.forwardWxaThumbAesKey = intent.getStringExtra("select_extra_key_forward_wxa_thumb_aes_key");
            this.params.forwardIsWxa = intent.getBooleanExtra("select_extra_key_forward_is_wxa", false);

            this.params.multiSelectWhenCreateNewConversation = intent.getBooleanExtra("SELECT_EXTRA_KEY_isMutliSelectWhenCreateNewConversation", this.params.multiSelectWhenCreateNewConversation);

            this.params.showInnerService = intent.getBooleanExtra("select_extra_key_is_show_inner_service", false);

            this.params.showGroupSendPersonal = intent.getBooleanExtra("slect_extra_key_is_show_group_send_persenal", false);

            this.params.allowAtAll = intent.getBooleanExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", this.params.allowAtAll);

            this.params.forwardIsDocDiscuss = intent.getBooleanExtra("select_extra_key_forward_is_doc_discuss", this.params.forwardIsDocDiscuss);
            this.params.forwardDocDiscussTitle = intent.getStringExtra("select_extra_key_forward_doc_discuss_title");
            this.params.forwardDocDiscussContent = intent.getStringExtra("select_extra_key_forward_doc_discuss_content");

            this.params.minSelectedCount = intent.getIntExtra("select_extra_key_min_selected_count", this.params.minSelectedCount);
            this.params.minSelectedCountWhenCreateNewConv = intent.getIntExtra("select_extra_key_min_selected_count_when_create_new_conv", this.params.minSelectedCountWhenCreateNewConv);

            this.params.fixMeWhenCreateNewConv = intent.getBooleanExtra("select_extra_key_fix_me_when_create_new_conv", false);

            Logger.v(TAG, new Object[]{ "CommonSelectActivity.initData", "isAllowAtAll", Boolean.valueOf(this.params.allowAtAll) });
        }

        // With the department cache on, full member lists are preloaded for sense 9999 with
        // children set to 1, and for senses 100, 1000, 124, 125 and 126. onDeptMemberCacheUpdate
        // only logs the result.
        if (AppConfig.deptMemberCacheEnabled) {
            if ((this.params.selectSense == 9999) && (this.params.selectDepartmentChildren == 1)) {
                UserInfo.loadFullDeptMembers(null, this);
            } else if ((this.params.selectSense == 100) || (this.params.selectSense == 1000) || (this.params.selectSense == 124) || (this.params.selectSense == 125) || (this.params.selectSense == 126)) {
                UserInfo.loadFullDeptMembers(null, this);
            }
        }

        if (IEnterpriseMgr.get().isShowOutFriend(false)) {
            // Show type 19 is the one isSpecialItemSelected checks for the item with ID -200032.
            ContactItemHelper.setShowTypeEnabled(19, true);
        }

        asyncInitData();
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493785);
        return null;
    }

    /**
     * Opens either the department chain or the root fragment, then sets up the strip, keyboard
     * listener and bottom state. The wait for conversation initialization comes last and gets the
     * root fragment, or null for a chain.
     */
    @Override
    public void initView() {
        super.initView();
        CommonSelectFragment initFragment = null;
        if (this.params.filterDepartment != null) {
            openDepartmentChain(this.params.filterDepartment);
        } else {
            CommonSelectFragment fragment = createFragment(this.params);
            fragment.setContainerId(2131303473);
            fragment.setSelectListener(this);
            fragment.setParams(this.params);

            if ((this.emails != null) && ((this.params.selectSense == 100) || (this.params.selectSense == 1000))) {
                fragment.setMailAddresses(this.emails);
            }
            // Besides preselecting, getFixedContacts fills fixedItemIds before the first checks
            // run.
            fragment.setPreselected(getFixedContacts(), this.params.fixedItemIds, this.params.fixedDeptIds);
            fragment.setParamsListener(this);
            addFragment(fragment, 2131303473);
            this.contentFragment = fragment;

            refreshFragmentData();

            initFragment = fragment;
        }

        initMultiSelectView();

        this.keyboardLayout.setOnKeyboardStateChangedListener(this);

        refreshView();

        checkConversationInitializing(initFragment);
    }

    /**
     * Request 2008 with OK delivers the picker's result and closes. Request 2010 always delivers
     * but closes only on OK. Request 2009 goes to a PSTN top fragment. Request 113 with OK moves
     * members. Request 103 is swallowed, and every other request goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 2008) && (resultCode == Activity.RESULT_OK)) {
            IContactItem[] select = ContactPicker.getSelectedResultFromIntent(data);
            // A result may already have been marked done, so the flag is cleared to make
            // setSelectResult deliver this picker's result.
            selectResultDone = false;
            setSelectResult(select, data);

            finish();
        } else if (requestCode == 2010) {
            IContactItem[] mChooseResultList = ContactPicker.getSelectedResultFromIntent(data);
            selectResultDone = false;
            setSelectResult(mChooseResultList, data);

            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 2009) {
            SuperFragment fragment = getTopFragment();
            if ((fragment instanceof PstnContactSelectFragment)) {
                ((PstnContactSelectFragment) fragment).onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else if ((requestCode == 113) && (resultCode == Activity.RESULT_OK)) {
            onSelectDepartmentResult(data);
        } else if (requestCode == 103) {
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.init(this);
    }

    /**
     * If nothing was delivered, the caller's callback still hears a null result when the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        setResultCanceled();
        super.onDestroy();
    }

    @Override
    public void onKeyboardStateChanged(int state) {
    }

    /**
     * A clear request that comes during destruction is ignored, so finish does not run twice.
     */
    @Override
    public void onRequestBackStackClear() {
        if (mOnDestroy)
            return;
        finish();
    }

    /**
     * Selects or unselects a batch. Fixed items are removed first, and each item records whether
     * it was already picked when the batch began. That record becomes selectItem's addBack, so
     * picked items are not appended twice. Unselectable and fixed-ID items are dropped from the
     * list before it reaches the strip.
     */
    @Override
    public void onItemsUpdated(final List<ContactItem> updated, boolean selected) {
        if (updated == null) {
            return;
        }
        List<ContactItem> fixedItems = getFixedContacts();
        if (!ResourceUtil.isEmpty(fixedItems)) {
            updated.removeAll(fixedItems);
        }
        Map<ContactItem, Boolean> selectedResult = new HashMap();
        boolean isSelectedItemsEmpty = selectedItems.isEmpty();
        // 用于 contains 操作
        Set<ContactItem> selectedSet = new HashSet(selectedItems);
        for (ContactItem item : updated) {
            // Example: with pick {A} and batch [A, B], A maps to true and is not appended again,
            // while B maps to false and is appended.
            selectedResult.put(item, !isSelectedItemsEmpty && selectedSet.contains(item));
        }
        // 移除不可选择和固定的
        for (Iterator<ContactItem> updatedList =updated.iterator(); updatedList.hasNext();) {
            ContactItem contactItem = updatedList.next();
            if (!isItemSelectable(contactItem)) {
                updatedList.remove();
            } else if (fixedItemIds.contains(contactItem.getItemId())) {
                updatedList.remove();
            } else {
                // 已选择的只添加不再重复执行添加业务逻辑
                selectItem(contactItem, selected, selectedResult.get(contactItem));
            }
        }

        refreshBottomState();
        if (selected) {
            multiSelectView.addItems(updated);
        } else {
            multiSelectView.removeItems(updated);
        }
    }

    /**
     * The list form of the multi-select path. A -2 from the strip stops the whole loop, so items
     * after it are left as they were. It needs the strip to be present.
     */
    public void updateSelectedList(List<ContactItem> contactItem, boolean isSelectd) {
        if ((contactItem == null) || (contactItem.size() <= 0) || (selectedItems == null)) {
            return;
        }

        for (ContactItem item : contactItem) {
            if (isSelectd) {
                int index = multiSelectView.findReplaceIndex(this.params.selectSense, selectedItems, item);
                if (index == -2) {
                    return;
                }

                if ((index >= 0) && (index < selectedItems.size())) {
                    selectedItems.add(index, item);
                    selectedItems.remove(index + 1);
                } else if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                    updateSelectedId(item, true);
                }
            } else {
                ContactItem.removeItem(selectedItems, item, isPstnMultiSelect());
                updateSelectedId(item, false);
            }
        }
    }

    /**
     * Each full redraw also redraws the bottom state.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        refreshBottomState();
    }

    /**
     * True when the caller is the multi PSTN out-call activity, or when showHeaderBar was set from
     * the interrupt extra in initData. Otherwise the superclass decides.
     */
    @Override
    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        ComponentName name = getCallingActivity();
        if ((name != null) && (IPstn.get().getMultiPstnOutCallActivityClass().getName().equals(name.getClassName()))) {
            return true;
        }

        if (this.params.showHeaderBar) {
            return true;
        }

        return super.shouldInterruptBringMultiPstnActivityToFront();
    }

    /**
     * When the fragment depth changes, every CommonSelectFragment on the back stack updates its
     * selected button.
     */
    @Override
    public void onFragmentLevelChanged(int oldLevel) {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if ((fragment instanceof CommonSelectFragment)) {
                ((CommonSelectFragment) fragment).updateSelectedButton();
            }
        }
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    /**
     * Only logs. The cache results are read later through UserInfo's select-state checks.
     */
    public void onDeptMemberCacheUpdate(int deptId) {
        Logger.d(TAG, new Object[]{ "onFullDeptMemberCacheUpdate", Integer.valueOf(deptId) });
    }

    /**
     * Parcelable holding a single int business ID, written and read in the same position.
     */
    public static final class WechatInviteBundle
            implements Parcelable {
        public static final Parcelable.Creator<WechatInviteBundle> CREATOR = new Parcelable.Creator<WechatInviteBundle>() {
            @Override
            public CommonSelectActivity.WechatInviteBundle createFromParcel(Parcel source) {
                return new CommonSelectActivity.WechatInviteBundle(source);
            }

            @Override
            public CommonSelectActivity.WechatInviteBundle[] newArray(int size) {
                return new CommonSelectActivity.WechatInviteBundle[size];
            }
        };
        public final int businessId;

        /**
         * Reads the one int that writeToParcel writes. Both sides must keep the same order if
         * fields are added.
         */
        protected WechatInviteBundle(Parcel in) {
            this.businessId = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.businessId);
        }
    }
}
