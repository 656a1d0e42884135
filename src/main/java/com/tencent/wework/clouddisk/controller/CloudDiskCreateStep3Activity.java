/*
 * Shows the members and owner gathered by a multi-screen flow and lets the user edit them in a
 * permission group fragment. The flow's state lives in CreateFlowManager.instance.data, cast to
 * CreateFlowData. onCreate attaches this activity to the manager under key 2 and onDestroy
 * detaches it. initLayout copies the selected contacts, parties and groups into a local member
 * list and keeps the owner apart. The fragment's delegate edits that list, and onPause writes it
 * back to the flow data. Managing the group hands control to a callback taken from the launching
 * intent.
 */
package com.tencent.wework.clouddisk.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreateFlowManager;
import unnamed.CreateFlowData;
import unnamed.ZoneMember;
import unnamed.CloudDiskUtil;
import unnamed.SelectResultCallback;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.LoadingDialog;

public class CloudDiskCreateStep3Activity extends SuperActivity {

    /**
     * Set by showProgress and never reset. Once true, onManageRequested no longer clears the flow
     * data.
     */
    private boolean loadingShown = false;
    /**
     * Holds every member except the owner, who is kept only in ownerMember.
     */
    private ArrayList<ZoneMember> members;
    private ZoneMember ownerMember;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493737);

        members = new ArrayList<>();
        // Builds members from the three selections held in the flow data.
        ZoneMember.fillMembers(((CreateFlowData) CreateFlowManager.instance.data).selectedContacts,
                ((CreateFlowData) CreateFlowManager.instance.data).selectedParties,
                ((CreateFlowData) CreateFlowManager.instance.data).selectedGroups, members, false);
        // Read once here. addItem can later replace it, and when it does it writes both this field
        // and the flow data.
        ownerMember = ((CreateFlowData) CreateFlowManager.instance.data).ownerMember;

        // The fragment reads and changes the member list only through the delegate below. The
        // listener handles its add and manage requests.
        changeToFragment(CloudDiskPermGroupFragment.newInstance(
                ResourceUtil.getString(2131823571),
                ResourceUtil.getString(2131827168),
                false, true, true, 0,
                new CloudDiskPermGroupFragment.PermDelegate() {
                    @Override
                    public List<ZoneMember> getItems() {
                        // Builds a new list with the members first and the owner last. With two
                        // members and an owner it returns three items, the owner third. Changing
                        // the returned list does not change members.
                        ArrayList<ZoneMember> users = new ArrayList<>(members);
                        if (ownerMember != null) {
                            users.add(ownerMember);
                        }
                        return users;
                    }

                    @Override
                    public boolean removeItem(ZoneMember member) {
                        if (member == null) {
                            return false;
                        }
                        // The owner can never be removed. The check compares references, so only
                        // the exact owner object is refused.
                        if (ownerMember == member) {
                            return false;
                        }
                        // After a successful removal, the matching contact, if it is among
                        // selectedContacts, is recorded in removedContacts. A member with no
                        // matching contact item just leaves the list.
                        if (members.remove(member)) {
                            IContactItem item = ZoneMember.findContactItem(
                                    ((CreateFlowData) CreateFlowManager.instance.data).selectedContacts, member);
                            if (item != null) {
                                ((CreateFlowData) CreateFlowManager.instance.data).removedContacts.add(item);
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean addItem(ZoneMember info) {
                        if (info == null) {
                            return false;
                        }
                        // A match with the owner, by reference or by equals, replaces the owner
                        // with the incoming object, both here and in the flow data.
                        if (ownerMember == info || info.equals(ownerMember)) {
                            ownerMember = info;
                            ((CreateFlowData) CreateFlowManager.instance.data).ownerMember = info;
                            return true;
                        }
                        // Never adds new members. It copies permissionType onto the first existing
                        // member equal to info and returns true. With no equal member it returns
                        // false and the list is unchanged.
                        for (ZoneMember zoneMember : members) {
                            if (info.equals(zoneMember)) {
                                zoneMember.extra.permissionType = info.extra.permissionType;
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean isLocked(ZoneMember info) {
                        // Only the current owner object, compared by reference, is locked.
                        if (ownerMember == info) {
                            return true;
                        }
                        return false;
                    }
                },
                new CloudDiskPermGroupFragment.Listener() {
                    @Override
                    public void onAddRequested(CloudDiskPermGroupFragment fragment,
                                               CloudDiskPermGroupFragment.PermDelegate delegate) {

                    }

                    @Override
                    public void onManageRequested(CloudDiskPermGroupFragment fragment,
                                                  CloudDiskPermGroupFragment.PermDelegate delegate) {
                        // When the flow's members are locked and the delegate still has items, a
                        // dialog is shown and the method returns. In that case the callback is not
                        // run and the flow data is kept.
                        if (((CreateFlowData) CreateFlowManager.instance.data).membersLocked) {
                            if (delegate != null && !CloudDiskUtil.isEmpty(delegate.getItems())) {
                                DialogUtil.showDialog(fragment.getActivity(), null, ResourceUtil
                                                .getString(2131823568), ResourceUtil.getString(2131823994),
                                        null, null);
                                return;
                            }
                        }
                        // The callback comes from the "extra_callback" extra of the launching
                        // intent. It receives this activity and the delegate as its two arguments.
                        SelectResultCallback callback = PendingMethod
                                .getCallbackFromIntent(getIntent(), "extra_callback");
                        if (callback != null) {
                            callback.onCallback(CloudDiskCreateStep3Activity.this, new Object[]{
                                    CloudDiskCreateStep3Activity.this, delegate
                            });
                        }
                        // Keep the flow data while a progress dialog is pending
                        if (!loadingShown) {
                            CreateFlowManager.instance.clear();
                        }
                    }
                }
        )
                , null,
                2131299883);
        // The content view is already set above; the superclass's return value is passed through.
        return super.initLayout(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Attaching before super.onCreate means the manager knows this activity before the
        // superclass's creation steps run.
        CreateFlowManager.instance.attach(2, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches with the same key 2 used in onCreate.
        CreateFlowManager.instance.detach(2, this);
    }

    @Override
    public void onPause() {
        // Pushes the current member list, without the owner, back into the flow data every time
        // the screen is paused.
        super.onPause();
        ((CreateFlowData) CreateFlowManager.instance.data).setMembers(members);
    }

    @Override
    public LoadingDialog showProgress(String message) {
        // Sets the flag before delegating, so a later manage request sees that a progress dialog
        // was requested.
        loadingShown = true;
        return super.showProgress(message);
    }
}
