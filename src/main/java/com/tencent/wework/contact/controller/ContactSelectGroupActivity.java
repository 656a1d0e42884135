/*
 * Lets the user tick contact groups for one person and saves the choice. The caller's intent
 * carries the user and the preselected group ids as strings, and initData reads them. refreshItems
 * rebuilds every row from the cached group list. It runs on each resume, on each tick and after a
 * successful return from group creation. The ticked state lives only in selectedGroupIds, and each
 * row's check mark is recomputed from it. Top-bar button 8 turns the ids into longs and sends one
 * update request: success closes the screen, and failure shows a toast and leaves it open.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.friends.api.IFriends$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactGroupSelectAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class ContactSelectGroupActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Group ids are held as decimal strings, the same form that String.valueOf(contactGroupId)
     * produces, so contains and remove match by string equality.
     */
    private ArrayList<String> selectedGroupIds;
    private User mUser;

    private SuperListView listView;
    private TopBarView mTopBarView;
    private ContactGroupSelectAdapter adapter;
    private List<ContactGroupSelectAdapter.ContactGroupItem> items;

    /**
     * Input for createIntent; selectedGroupIds starts as an empty list, so a caller that sets
     * nothing sends an empty selection.
     */
    public static final class Params {
        public User user;
        public ArrayList<String> selectedGroupIds = new ArrayList<>();
    }

    /**
     * The extra keys "key_user" and "key_group_id_list" must match the ones read back in initData.
     */
    public static Intent createIntent(Context context, Params params) {
        Intent intent = new Intent(context, ContactSelectGroupActivity.class);
        intent.putExtra("key_user", params.user);
        intent.putStringArrayListExtra("key_group_id_list", params.selectedGroupIds);
        return intent;
    }

    @Override
    public void bindView() {
        this.listView = (SuperListView) findViewById(2131300053);
        this.mTopBarView = (TopBarView) findViewById(2131304652);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        this.items = new ArrayList<>();
        this.selectedGroupIds = new ArrayList<>();
        // Without an intent the empty list made just above stays in place and mUser stays unset.
        if (getIntent() != null) {
            this.selectedGroupIds = getIntent().getStringArrayListExtra("key_group_id_list");
            this.mUser = (User) getIntent().getParcelableExtra("key_user");
        }
        this.adapter = new ContactGroupSelectAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    /**
     * A group with id 42 counts as selected when the list holds the string "42".
     */
    private boolean isGroupSelected(Contactgroup.ContactGroupInfo group) {
        return this.selectedGroupIds.contains(String.valueOf(group.contactGroupId));
    }

    /**
     * Clears and rebuilds the list. A type 2 row always comes first. If the cache has any groups,
     * a type 3 row follows, then one type 1 row per non-null group. For example, a cache of two
     * groups where one is null gives rows of types 2, 3 and 1.
     */
    private void refreshItems() {
        this.items.clear();
        this.items.add(new ContactGroupSelectAdapter.ContactGroupItem(2));
        // Reads only the cached list, so the rows show whatever the cache holds at this moment.
        Contactgroup.ContactGroupInfoList groupList = IFriends$_CC.get().getCacheContactGroupList();
        if (groupList != null && groupList.infoList.length > 0) {
            this.items.add(new ContactGroupSelectAdapter.ContactGroupItem(3));
            for (int i = 0; i < groupList.infoList.length; i++) {
                Contactgroup.ContactGroupInfo group = groupList.infoList[i];
                if (group != null) {
                    this.items.add(new ContactGroupSelectAdapter.ContactGroupItem(group, isGroupSelected(group), 1));
                }
            }
        }
        this.adapter.setItems(this.items);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131492982);
        return null;
    }

    @Override
    public void initView() {
        // Of these buttons, onTopBarViewButtonClicked acts only on type 1 (close) and type 8
        // (submit).
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131824329));
        this.mTopBarView.setButton(8, 0, 2131821308);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Sends one request for mUser alone, listing every selected id. Each entry must parse as a
     * decimal long, because a non-numeric string throws NumberFormatException before anything is
     * sent.
     */
    private void submitGroups() {
        Contactgroup.SinglePersonGroups personGroups = new Contactgroup.SinglePersonGroups();
        personGroups.vid = this.mUser.getRemoteId();
        long[] ids = new long[this.selectedGroupIds.size()];
        for (int i = 0; i < this.selectedGroupIds.size(); i++) {
            ids[i] = Long.parseLong(this.selectedGroupIds.get(i));
        }
        personGroups.contactGroupIds = ids;
        Contactgroup.ModContactGroupPersonReq req = new Contactgroup.ModContactGroupPersonReq();
        req.personGroups = new Contactgroup.SinglePersonGroups[]{personGroups};
        ContactService.getService().UpdateContactGroups(req, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                // A result of 0 counts as success and closes the screen; any other code keeps the
                // screen and its selection so the user can retry.
                if (result == 0) {
                    ContactSelectGroupActivity.this.finish();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830543), 0);
                }
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // A switch matches by value, so placing default before case 8 does not change which branch
        // runs.
        switch (buttonType) {
            case 1:
                finish();
                return;
            default:
                return;
            case 8:
                submitGroups();
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ContactGroupSelectAdapter.ContactGroupItem item = (ContactGroupSelectAdapter.ContactGroupItem) this.adapter.getItem(pos);
        if (item == null) {
            Logger.e("ContactSelectGroupActivity", "data null in pos:", Integer.valueOf(pos));
        } else if (item.type == 1) {
            if (item.isSelected) {
                this.selectedGroupIds.remove(String.valueOf(item.groupInfo.contactGroupId));
            } else {
                this.selectedGroupIds.add(String.valueOf(item.groupInfo.contactGroupId));
            }
            refreshItems();
        } else if (item.type == 2) {
            // Request code 1 is the one that onActivityResult checks before refreshing.
            startActivityForResult(ContactCreateNewGroupActivity.buildStartIntent(this, this.mUser), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from group creation refreshes here; onResume, which runs after
        // this, refreshes again anyway.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refreshItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.onActivityResumed(this);
        // Refreshing on every resume keeps the rows in step with the group cache after any other
        // screen returns.
        refreshItems();
    }
}
