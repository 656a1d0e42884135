/*
 * Screen that lets the user create a named group of external contacts or edit an existing one,
 * then saves it through ContactGroupHelper. Members live in groupedContacts, keyed by company
 * title. Every change to that map (the initial load, a selector result, a removal) is followed by
 * updateListData, which rebuilds the adapter rows and recomputes selectedUserIds and selectedUsers
 * from the map. The group name reaches this class from the adapter's edit row through
 * mTextWatcher. hasPendingChanges, together with the name and map checks, decides whether the save
 * button is enabled. Saving creates or updates the group, or deletes it when an edit is left with
 * no members, and on success finishes with RESULT_OK.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactGroupHelper;
import unnamed.FriendContactListAdapter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ActionSheetBuilder;

/**
 * Acts as its own top bar listener and as the adapter's item listener, so both bar button clicks
 * and row clicks are handled in this class.
 */
public class OutFriendGroupActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, FriendContactListAdapter.ContactItemListener {
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    private FriendContactListAdapter adapter;
    // 1 = create a new group, 0 = edit an existing group
    private int launchType = 0;
    /**
     * Group being edited: parsed from the intent in edit mode, and an empty instance in create
     * mode. Its contactGroupId is used for the load, update and delete calls.
     */
    private Contactgroup.ContactGroupInfo groupInfo;
    /**
     * Members keyed by company title. addSelectedContacts and removeUserFromGroupList resolve that
     * title with the same fallback chain, so a removal finds the list an add used. Null until the
     * load callback or the first selection.
     */
    private HashMap<String, List<IContactItem>> groupedContacts;
    /**
     * Both member collections are derived. updateListData replaces them and refills them from
     * groupedContacts via collectMembers, so change the map, not these. The id set preselects the
     * selector; the user list is what save sends.
     */
    private Set<Long> selectedUserIds = new HashSet<>();
    private List<User> selectedUsers = new ArrayList<>();
    /**
     * Kept in step with the name edit row by mTextWatcher, and prefilled from groupInfo in edit
     * mode.
     */
    private String groupName = "";
    /**
     * Replaces the member map with the loaded one only on result 0; on any other result the screen
     * keeps the rows it already shows.
     */
    ContactGroupHelper.GroupedContactCallback groupedContactCallback = new ContactGroupHelper.GroupedContactCallback() {
        @Override
        public void onGetGroupedOutContactList(int result, HashMap<String, List<IContactItem>> map, String tip) {
            Logger.t("OutFriendGroupActivity", "mGroupedOutContactListCallback -> onGetGroupedOutContactList:", result, map != null);
            if (result == 0) {
                setGroupedContacts(map);
            }
        }
    };

    /**
     * VIP users open a dedicated member screen. Other users get a contact detail intent, and
     * nothing is started if that intent comes back null.
     */
    private void openUserDetail(final User user) {
        if (user.isVipUser()) {
            IMsg$_CC.get().startVipMemberInfoActivity(OutFriendGroupActivity.this, user);
        } else {
            Intent contactDetailIntent = IContact$_CC.get().obtainIntent_ContactDetailActivity(OutFriendGroupActivity.this, user, -1, IUserManager$_CC.get().getUserSceneType(user));
            if (contactDetailIntent != null) {
                startActivity(contactDetailIntent);
            }
        }
    }

    /**
     * Finds the user's company title in the same fallback order as addSelectedContacts (helper
     * display name, then enterprise name, then a fixed string). It then drops the first entry
     * whose remote id matches.
     */
    private void removeUserFromGroupList(User user) {
        long corpId = user.getCorpId();
        String corpName = ContactGroupHelper.getCorpDisplayName(corpId);
        if (StringUtil.isEmpty(corpName)) {
            corpName = IEnterpriseMgr$_CC.get().getCorpName(corpId);
        }
        if (StringUtil.isEmpty(corpName)) {
            corpName = ResourceUtil.getString(2131824004);
        }
        if (groupedContacts.containsKey(corpName)) {
            List<IContactItem> users = groupedContacts.get(corpName);
            int i = 0;
            for (IContactItem item : users) {
                if (item != null && item.getUser() != null) {
                    if (item.getUser().getRemoteId() == user.getRemoteId()) {
                        // Removing by index and breaking at once means the for-each iterator is
                        // never advanced after the list changes, which would otherwise throw
                        // ConcurrentModificationException.
                        users.remove(i);
                        // Only an actual removal counts as a change; an unmatched user leaves the
                        // flag as it was.
                        hasPendingChanges = true;
                        break;
                    }
                }
                i++;
            }
        }

        // Rendering also rebuilds selectedUsers, so the removed user is left out of the next save.
        updateTopBarButtons();
        updateListData();
    }

    /**
     * The group info travels as a serialized byte array and is parsed back in initData. launchType
     * 1 means create and 0 means edit.
     */
    public static Intent createIntent(Context context, Contactgroup.ContactGroupInfo groupInfo, int launchType) {
        Intent intent = new Intent(context, OutFriendGroupActivity.class);
        if (groupInfo != null) {
            intent.putExtra("extra_key_group_info", Contactgroup.ContactGroupInfo.toByteArray(groupInfo));
        }
        intent.putExtra("extra_key_launch_type", launchType);
        return intent;
    }

    /**
     * Set by a selection, a removal or any name edit. It enables the save button and decides
     * whether leaving asks for confirmation.
     */
    private boolean hasPendingChanges;

    /**
     * Save (button 32) is enabled only when something changed, the name is non-empty and the map
     * holds at least one company key. For example, after the user types a name while the map is
     * still empty, the button stays disabled.
     */
    private void updateTopBarButtons() {
        if (hasPendingChanges) {
            if (StringUtil.isEmpty(groupName)) {
                mTopBarView.setButtonEnabled(32, false);
            } else if (groupedContacts == null || groupedContacts.size() == 0) {
                mTopBarView.setButtonEnabled(32, false);
            } else {
                mTopBarView.setButtonEnabled(32, true);
            }
        } else {
            mTopBarView.setButtonEnabled(32, false);
        }
    }

    /**
     * Any launchType other than 1 is handled as an edit of groupInfo.
     */
    private void onSaveClicked() {
        if (launchType == 1) {
            createNewGroup();
        } else {
            updateExistingGroup();
        }
    }

    private void createNewGroup() {
        // On success the activity returns RESULT_OK and closes. On failure it stays open and shows
        // a toast, so the user can retry.
        ContactGroupHelper.createGroupInfo(groupName, selectedUsers.toArray(new User[selectedUsers.size()]), new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showText(ResourceUtil.getString(2131823754));
                }
            }
        });
    }

    private void updateExistingGroup() {
        // a group without members is deleted instead of updated
        if (selectedUsers.size() == 0) {
            ContactGroupHelper.deleteGroup(groupInfo.contactGroupId, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    if (errorCode == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showText(ResourceUtil.getString(2131824110));
                    }
                }
            });
        } else {
            ContactGroupHelper.updateGroupInfo(groupName,
                    groupInfo.contactGroupId,
                    selectedUsers.toArray(new User[selectedUsers.size()]),
                    new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            if (errorCode == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showText(ResourceUtil.getString(2131824110));
                            }
                        }
                    }
            );
        }
    }

    private void openContactSelector() {
        // Copies the id set into a primitive array so the selector can preselect current members;
        // with no members an empty array is passed.
        long[] selectedIds = new long[0];
        if (selectedUserIds != null && selectedUserIds.size() > 0) {
            selectedIds = new long[selectedUserIds.size()];

            int index = 0;
            for (Long value : selectedUserIds) {
                selectedIds[index] = value;
                index++;
            }
        }

        ISelectFactory$_CC.get().openOutFriendContactMultiSel(
                OutFriendGroupActivity.this,
                1,
                selectedIds,
                true,
                new SelectFactoryConstant.SelectCallback() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] result) {
                        // A cancelled selection leaves the members and the pending flag untouched.
                        if (isCanceled) {
                            return;
                        }
                        addSelectedContacts(result);
                        updateListData();
                    }
                });
    }

    /**
     * Skips items without a user. Ids go into a set, so a user listed twice adds one id but two
     * list entries.
     */
    private void collectMembers(List<IContactItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (IContactItem item : list) {
            if (item.getUser() == null) {
                continue;
            }
            selectedUserIds.add(item.getUser().getRemoteId());
            selectedUsers.add(item.getUser());
        }
    }

    /**
     * The first render shows only the fixed rows. In edit mode the members arrive later through
     * groupedContactCallback, which renders again.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        updateListData();

        if (launchType == 0) {
            ContactGroupHelper.getGroupedOutContactList(groupInfo.contactGroupId, groupedContactCallback);
        }
    }

    /**
     * Button 1 is the exit control and button 32 is save; both are handled in
     * onTopBarViewButtonClicked. The text of button 2 depends on create versus edit mode.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, 0, ResourceUtil.getString(2131823783));
        if (launchType == 1) {
            mTopBarView.setButton(2, 0, ResourceUtil.getString(2131827971));
        } else {
            mTopBarView.setButton(2, 0, ResourceUtil.getString(2131827972));
        }
        mTopBarView.setButton(32, 0, ResourceUtil.getString(2131824047));
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Any non-null result marks the screen as changed, even an empty array. Only type 1 items that
     * carry a user are filed, each under its company title; the map and the company list are
     * created on demand when missing.
     */
    private void addSelectedContacts(IContactItem[] result) {
        if (result != null) {
            hasPendingChanges = true;
            for (IContactItem contactItem : result) {
                if (contactItem.getType() == 1) {
                    if (contactItem.getUser() != null) {
                        long corpId = contactItem.getUser().getCorpId();
                        String contactTitle = ContactGroupHelper.getCorpDisplayName(corpId);
                        if (StringUtil.isEmpty(contactTitle)) {
                            contactTitle = IEnterpriseMgr$_CC.get().getCorpName(corpId);
                        }
                        if (StringUtil.isEmpty(contactTitle)) {
                            contactTitle = ResourceUtil.getString(2131824004);
                        }

                        if (groupedContacts == null) {
                            groupedContacts = new HashMap<>();
                        }

                        if (!groupedContacts.containsKey(contactTitle)) {
                            groupedContacts.put(contactTitle, new ArrayList<IContactItem>(1));
                        }
                        List<IContactItem> users = groupedContacts.get(contactTitle);
                        if (users != null) {
                            contactItem.setViewType(4);
                            users.add(contactItem);
                        }
                    }
                }
            }
            updateTopBarButtons();
        }
    }

    /**
     * Rebuilds every row from scratch: a section header, the name edit row holding groupName, the
     * member header and the add row, then for each company a header followed by its members.
     * Example: companies with 3 and 2 members give 4 + 2 + 5 = 11 rows and a member count of 5.
     */
    private void updateListData() {
        List<IContactItem> list = new ArrayList<>();
        IContactItem header = IContact$_CC.get().initContactItem(-1108, 4, ResourceUtil.getString(2131824303));
        list.add(header);
        IContactItem nameEdit = IContact$_CC.get().initContactItem(-1108, 5, "");
        nameEdit.setEditContent(groupName);
        list.add(nameEdit);
        IContactItem memberHeader = IContact$_CC.get().initContactItem(-1108, 4, ResourceUtil.getString(2131824302));
        list.add(memberHeader);
        // Item id -200026 is what onItemClick matches to open the contact selector.
        IContactItem addItem = IContact$_CC.get().initContactItem(-200026, 1);
        addItem.setIconResId(2131231958);
        addItem.setTitle(ResourceUtil.getString(2131824321));
        list.add(addItem);

        int count = 0;
        if (groupedContacts != null) {
            Set<String> keys = groupedContacts.keySet();
            List<String> keyList = new ArrayList<>();
            keyList.addAll(keys);
            Collections.sort(keyList, new ContactGroupHelper.GroupNameComparator());
            // Fresh collections here mean the selection state always mirrors the map as last
            // rendered.
            selectedUserIds = new HashSet<>();
            selectedUsers = new ArrayList<>();

            for (String key : keyList) {
                // Companies emptied by removals are skipped, so they get no header and add nothing
                // to the count.
                if (groupedContacts.get(key).size() == 0) {
                    continue;
                }
                list.add(IContact$_CC.get().initContactItem(-1108, 4, key));
                List<IContactItem> contactItems = groupedContacts.get(key);
                IContactManager$_CC.get().sortByAZComparator(contactItems);
                list.addAll(contactItems);
                count += contactItems.size();

                collectMembers(groupedContacts.get(key));
            }
        }
        // With no members the header keeps its plain title; otherwise the title is formatted with
        // the total count.
        if (count > 0) {
            memberHeader.setTitle(ResourceUtil.getString(2131823840, ResourceUtil.getString(2131824302), count));
        }
        adapter.setData(list, true);
    }

    private void setGroupedContacts(HashMap<String, List<IContactItem>> map) {
        this.groupedContacts = map;
        updateListData();
    }

    /**
     * Applies the same transition pair as initData, so every close, including the one after a
     * successful save, animates the same way.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        if (getIntent() != null) {
            // Falls back to the field's current value (0, edit) when the extra is absent.
            launchType = getIntent().getIntExtra("extra_key_launch_type", launchType);
            if (launchType == 0) {
                try {
                    groupInfo = Contactgroup.ContactGroupInfo.parseFrom(getIntent().getByteArrayExtra("extra_key_group_info"));
                } catch (Exception e) {
                    // If parsing fails, the screen uses an empty group info and logs the message
                    // instead of crashing.
                    groupInfo = new Contactgroup.ContactGroupInfo();
                    Logger.e("OutFriendGroupActivity", "initData", e.getMessage());
                }

                // The stored name prefills the edit row, so the save checks can pass without the
                // user retyping it.
                groupName = StringUtil.toSafeString(groupInfo.contactGroupName);
            } else {
                groupInfo = new Contactgroup.ContactGroupInfo();
            }
        }
        adapter = new FriendContactListAdapter(this);
        adapter.setItemListener(this);
        adapter.setTextWatcher(mTextWatcher);

        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The top bar and the recycler view that bindView looks up both come from this layout.
        setContentView(2131493183);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
        mRecyclerView = (RecyclerView) findViewById(2131302909);
    }

    @Override
    public void initView() {
        // Order matters: the top bar buttons must exist before updateTopBarButtons toggles button
        // 32.
        initTopBarView();
        initRecyclerView();
        updateTopBarButtons();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int actionId) {
        switch (actionId) {
            // Leaving with pending changes asks for confirmation; without changes the screen
            // simply closes.
            case 1:
                if (hasPendingChanges) {
                    DialogUtil.showConfirmDialog(this,
                            ResourceUtil.getString(2131824168),
                            null,
                            ResourceUtil.getString(2131824047),
                            ResourceUtil.getString(2131823991),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        // The negative choice discards the changes and closes.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            OutFriendGroupActivity.this.finish();
                                            break;
                                        // The positive choice repeats the save-button checks. It
                                        // shows a toast and stays open when the name is empty or
                                        // no company is present.
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if (StringUtil.isEmpty(groupName)) {
                                                ToastUtil.showTextRes(2131827974, 1);
                                                return;
                                            }
                                            if (groupedContacts == null || groupedContacts.size() == 0) {
                                                ToastUtil.showTextRes(2131827973, 1);
                                                return;
                                            }
                                            onSaveClicked();
                                            break;
                                    }
                                }
                            });
                } else {
                    finish();
                }
                break;
            case 32:
                // No checks are made here, because updateTopBarButtons enables button 32 only when
                // they already pass.
                onSaveClicked();
                break;
            default:
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hasPendingChanges = true;
            groupName = adapter.getGroupNameText();
            updateTopBarButtons();
        }
    };

    /**
     * Builds a menu with a single item. The index of the clicked dialog entry is passed to
     * runItem, which runs the matching Runnable and so performs the removal.
     */
    protected void showUserMenu(final User user) {
        final ActionSheetBuilder menuBuilder = new ActionSheetBuilder();
        menuBuilder.addItem(ResourceUtil.getString(2131823825),
                new Runnable() {
                    @Override
                    public void run() {
                        removeUserFromGroupList(user);
                    }
                });
        DialogUtil.showMenuDialog(OutFriendGroupActivity.this, null, menuBuilder.getItemTitles(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        menuBuilder.runItem(which);
                    }
                }
        );
    }

    @Override
    public void onItemClick(int viewType, int position, View rowView, View view, IContactItem contactItem) {
        Logger.d("OutFriendGroupActivity", "onItemClick", viewType, position, contactItem != null);
        if (contactItem == null) {
            return;
        }

        // User rows open their details. The add row, recognised by type 4 and item id -200026,
        // opens the selector. Other rows are ignored.
        if (contactItem.getType() == 1 && contactItem.getUser() != null) {
            openUserDetail(contactItem.getUser());
        } else if (contactItem.getType() == 4 && contactItem.getItemId() == -200026L) {
            openContactSelector();
        }

    }

    @Override
    public boolean onItemLongClick(int viewType, int position, View rowView, View view, IContactItem contactItem) {
        Logger.d("OutFriendGroupActivity", "onItemClick", viewType, position, contactItem != null);
        if (contactItem == null) {
            return false;
        }

        if (contactItem.getUser() == null) {
            return true;
        }

        showUserMenu(contactItem.getUser());

        return true;
    }
}
