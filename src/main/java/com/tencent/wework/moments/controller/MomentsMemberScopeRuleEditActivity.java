/*
 * Runs the screen that creates, edits or deletes a moments member-scope rule, held as a
 * WwCustomer.ServiceGroupData with a name, owners, visible members and an authority bit mask.
 * createIntent packs a Params and the rule and parent rule, serialized as protobuf bytes, into
 * intent extras. initData parses them, takes a snapshot of the starting values through
 * initRuleData and computes canModify. initView then builds every view from groupData and
 * canModify, so initData has to finish first. Choosers and sub-screens write their results
 * straight into the shared groupData, set dataChanged and call refreshTopBar. Save and delete send
 * groupData through CustomerServiceManager.operateServiceGroup with action type 1 (create), 2
 * (update) or 3 (delete), then finish with a result code.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.views.SimpleItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CommonMemberGridAdapter;
import unnamed.CommonMemberGridAdapter.CommonMemberGridItem;
import unnamed.CommonMemberGridAdapter.CommonMemberGridListener;
import unnamed.ContactChooseItem;
import unnamed.ContactChooseListener;
import unnamed.ContactListCallback;
import unnamed.ContactItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ServiceGroupCallback;
import unnamed.UserInfo;
import unnamed.DepartmentServiceProvider;
import unnamed.CustomerServiceManager;
import unnamed.ServiceGroupDataManager;
import unnamed.TextFilter;
import unnamed.TextFilter.TextFilterCallback;

/**
 * Receives its own top-bar clicks: button id 1 is the back button set in initTopBar, and id 128 is
 * the save button set in refreshTopBar. onTopBarViewButtonClicked routes both.
 */
public class MomentsMemberScopeRuleEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener
{

    private static final String TAG = "MomentsMemberScopeRuleEditActivity";

    /**
     * Parcelable launch options carrying one long. writeToParcel and the Parcel constructor must
     * read and write the same fields in the same order.
     */
    public static class Params implements Parcelable
    {
        /**
         * Creator that Android looks up by name when it unparcels a Params from the
         * "intent_extra_params" extra. Both overrides pass through to the helper methods below.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {

            @Override
            public Params createFromParcel(final Parcel source) {
                return createParams(source);
            }

            @Override
            public Params[] newArray(final int size) {
                return createArray(size);
            }

            public Params[] createArray(final int size) {
                return new Params[size];
            }

            public Params createParams(final Parcel source) {
                return new Params(source);
            }

        };
        /**
         * Defaults to 0. In this file it only travels through the parcel and is never read for any
         * decision.
         */
        public long scopeFlags = 0;

        /**
         * Reads back the single long that writeToParcel wrote. Adding a field means changing both
         * methods in step.
         */
        protected Params(final Parcel in) {
            this.scopeFlags = in.readLong();
        }

        public Params() {
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeLong(this.scopeFlags);
        }
    }

    /**
     * Never null once initData has run, because a default Params replaces a missing extra.
     */
    protected Params params;
    /**
     * Rule under edit. It is null for a brand-new rule until a chooser, a callback or
     * saveScopeRule creates it. Every edit writes directly into it, and a groupId above 0 marks a
     * rule that already exists on the server.
     */
    protected WwCustomer.ServiceGroupData groupData;
    /**
     * Parent rule, if any. A parent with groupId > 0 supplies the authority flags in getOwnerRight
     * and makes the authority page read-only. It is also handed to both contact choosers and the
     * owner-setting page.
     */
    protected WwCustomer.ServiceGroupData parentGroupData;

    /**
     * Set in initData. populateOwnerGrid, refreshMemberList and updateMemberItemText resolve user
     * names and avatars through it, so it must exist before initView.
     */
    private ServiceGroupDataManager dataManager;

    protected TopBarView mTopBarView;
    private EditText ruleNameEditText;
    private GroupSettingGridView memberGridView;
    private SimpleItemView ownerItemView;
    private SimpleItemView authorityItemView;
    private SimpleItemView memberItemView;
    private TextView deleteRuleTextView;
    private TextView hintTextView;
    private TextView tipTextView;
    private TextView bottomDescTextView;

    private CommonMemberGridAdapter memberAdapter;

    /**
     * Snapshot of the incoming owner vids and department IDs in one set, filled once by
     * initRuleData. Nothing later changes it: hasUnsavedChanges compares groupData.ownerData
     * against it, and showAddOwnerChooser uses it to skip existing owners.
     */
    private Set<Long> ownerIds = new HashSet<>();
    /**
     * Snapshot of the incoming visible-member vids and department IDs, filled once by
     * initRuleData. hasUnsavedChanges compares it against groupData.servicePeople.
     */
    private Set<Long> memberIds = new HashSet<>();
    private String originalGroupName;
    /**
     * -1 until initRuleData stores the resolved authority flags as the baseline that onBackClick
     * compares against.
     */
    private long originalOwnerRight = -1;
    /**
     * Working authority flags. -1 means not yet resolved, and getOwnerRight treats any negative
     * value as a request to derive it. authorityCallback overwrites it with the user's choice.
     */
    protected long ownerRight = -1;

    /**
     * Decided once in initData by canModifyRule. It drives button texts, whether the save button
     * is enabled, edit-field enablement, grid add tiles, the delete button and read-only flags
     * passed to sub-screens.
     */
    private boolean canModify = false;
    /**
     * Set to true by any edit, including the first keystroke in the name field. canSave requires
     * it, so an untouched rule can't be saved.
     */
    protected boolean dataChanged = false;
    /**
     * Scene from the intent, default 1. It is passed unchanged to every operateServiceGroup call.
     */
    private int mScene = 1;

    public MomentsMemberScopeRuleEditActivity() {
    }

    /**
     * Convenience overload that uses scene 1, the same default initData falls back to.
     */
    public static Intent createIntent(Context context, Class<?> intentClass, Params params, WwCustomer.ServiceGroupData rule, WwCustomer.ServiceGroupData parentRule) {
        return createIntent(context,intentClass,params,rule,parentRule, 1);
    }

    /**
     * The rule protos are stored as byte arrays because MessageNano objects are not Parcelable.
     * The extra keys here must match the ones initData reads. A non-null intentClass replaces the
     * target class, which lets a subclass screen be launched with the same extras.
     */
    public static Intent createIntent(Context context,  Class<?> intentClass, Params params, WwCustomer.ServiceGroupData rule, WwCustomer.ServiceGroupData parentRule,int scene) {
        Intent intent = new Intent(context, MomentsMemberScopeRuleEditActivity.class);
        if (intentClass != null) {
            intent.setClass(context, intentClass);
        }
        if (params != null) {
            intent.putExtra("intent_extra_params", params);
        }
        if (rule != null) {
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(rule));
        }
        if (parentRule != null) {
            intent.putExtra("intent_extra_service_parent_group_data", MessageNano.toByteArray(parentRule));
        }
        intent.putExtra("INTENT_EXTRA_SERVICE_SCENE",scene);
        return intent;
    }

    /**
     * Re-derives the left text, the save text and the save button's enabled state. Every edit path
     * calls it after changing groupData or dataChanged, so the button follows canSave. It returns
     * early before bindView has found the top bar.
     */
    private void refreshTopBar() {
        if (this.mTopBarView == null) {
            return;
        }
        // Button id 128 is the save button that onTopBarViewButtonClicked handles. A null text
        // from getSaveButtonText, in read-only mode, is what the top bar receives for it.
        this.mTopBarView.setButton(2, 0, getLeftButtonText());
        this.mTopBarView.setButton(128, 0, getSaveButtonText());
        this.mTopBarView.setButtonEnabled(128, canSave());
    }

    /**
     * Button id 1 gets an icon and becomes the back button. The listener must be registered here,
     * or clicks never reach onTopBarViewButtonClicked.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236456, null);
        this.mTopBarView.setOnButtonClickedListener(this);
        refreshTopBar();
    }

    /**
     * Returns null when the rule can't be modified, so read-only users see no save text.
     */
    private String getSaveButtonText() {
        if (!this.canModify) {
            return null;
        }
        return ResourceUtil.getString(2131824047);
    }

    /**
     * True when the rule has at least one visible member, either a user vid or a department ID.
     * canSave requires this.
     */
    private boolean hasServicePeople() {
        if (groupData != null){
            if (groupData.servicePeople!= null){
                if (!ResourceUtil.isEmpty(groupData.servicePeople.vids) || !ResourceUtil.isEmpty(groupData.servicePeople.partyIds)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides whether leaving needs a confirmation. It compares the name (a null original counts
     * as ""), the authority flags, and the owner and member sets rebuilt from the current
     * groupData against the snapshots taken by initRuleData. Any difference returns true
     * immediately.
     */
    private boolean hasUnsavedChanges() {
        if (!StringUtil.isEqual(originalGroupName == null?"":originalGroupName,getRuleNameText())){
            return true;
        }

        // Both sides come from getOwnerRight resolution. After an authority edit, ownerRight holds
        // the new value and this check fires.
        if (originalOwnerRight != getOwnerRight()){
            return true;
        }

        // 当前的管理员
        Set<Long> originalOwnerIds = new HashSet<Long>();
        if (groupData != null) {
            if (groupData.ownerData != null) {
                if (ResourceUtil.getLength(groupData.ownerData.vids) > 0) {
                    for (long vid : groupData.ownerData.vids) {
                        originalOwnerIds.add(vid);
                    }
                }
                if (ResourceUtil.getLength(groupData.ownerData.partyIds) > 0) {
                    for (long departmentId : groupData.ownerData.partyIds) {
                        originalOwnerIds.add(departmentId);
                    }
                }
            }
        }
        // Two sets are equal when their sizes match and one has no element outside the other.
        // Example: snapshot {1,2}, current {1,3}: the sizes are both 2, the difference is {3}, so
        // the result is true. With {1,2} against {1,2,3}, the size check alone returns true.
        if (ResourceUtil.getSize(originalOwnerIds)!= ResourceUtil.getSize(ownerIds)){
            return true;
        }else {
            // Holds the IDs present in ownerIds but missing from the current owner data. With
            // equal sizes, an empty result proves the sets are identical.
            Set<Long> outIds = new HashSet<>();
            outIds.addAll(ownerIds);
            outIds.removeAll(originalOwnerIds);
            if (ResourceUtil.getSize(outIds) > 0){
                return true;
            }
        }


        // 当前的可见成员ids
        Set<Long> originalMemberIds = new HashSet<Long>();
        if (groupData != null) {
            if (groupData.servicePeople != null) {
                if (ResourceUtil.getLength(groupData.servicePeople.vids) > 0) {
                    for (long vid : groupData.servicePeople.vids) {
                        originalMemberIds.add(vid);
                    }
                }
                if (ResourceUtil.getLength(groupData.servicePeople.partyIds) > 0) {
                    for (long departmentId : groupData.servicePeople.partyIds) {
                        originalMemberIds.add(departmentId);
                    }
                }
            }
        }
        // Same size-then-difference test for visible members, against the memberIds snapshot.
        if (ResourceUtil.getSize(originalMemberIds)!= ResourceUtil.getSize(memberIds)){
            return true;
        }else {
            Set<Long> outIds = new HashSet<>();
            outIds.addAll(memberIds);
            outIds.removeAll(originalMemberIds);
            if (ResourceUtil.getSize(outIds) > 0){
                return true;
            }
        }

        return false;
    }

    /**
     * Records the incoming name, owners and members as the baseline for hasUnsavedChanges. User
     * vids and department IDs go into the same set. It only copies data and must run once, after
     * groupData and parentGroupData are parsed.
     */
    private void initRuleData() {
        if (groupData != null) {
            originalGroupName = groupData.groupName;

            if (groupData.ownerData != null) {
                if (ResourceUtil.getLength(groupData.ownerData.vids) > 0) {
                    for (long vid : groupData.ownerData.vids) {
                        ownerIds.add(vid);
                    }
                }
                if (ResourceUtil.getLength(groupData.ownerData.partyIds) > 0) {
                    for (long departmentId : groupData.ownerData.partyIds) {
                        ownerIds.add(departmentId);
                    }
                }
            }

            if (groupData.servicePeople != null) {
                if (ResourceUtil.getLength(groupData.servicePeople.vids) > 0) {
                    for (long vid : groupData.servicePeople.vids) {
                        memberIds.add(vid);
                    }
                }
                if (ResourceUtil.getLength(groupData.servicePeople.partyIds) > 0) {
                    for (long departmentId : groupData.servicePeople.partyIds) {
                        memberIds.add(departmentId);
                    }
                }
            }
        }

        // Both values come from getOwnerRight. For an existing rule or one with a parent, the
        // first call returns the stored flags without caching them, so the second line is what
        // fixes ownerRight to that value. Example: ownerRight -1 with a parent whose ownerRight is
        // 0x4000 gives 0x4000 in both fields.
        originalOwnerRight = getOwnerRight();
        ownerRight = getOwnerRight();
    }

    /**
     * Opens a multi-select owner chooser with departments and search enabled and selectMode 1.
     * Current owner vids are preselected. Before opening, it gathers a white list of vids in two
     * nested asynchronous steps, and the chooser starts only inside the innermost callback. The
     * confirmed selection goes to applyOwnerItems.
     */
    private void showAddOwnerChooser() {
        Logger.d(TAG,"onAddScopeOwner");

        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131827985);
        chooseParams.multiSelect = true;
        chooseParams.selectDepartment = true;
        chooseParams.enableSearch = true;
        chooseParams.confirmBtnTextResId = 2131823994;
        chooseParams.confirmBtnCountTextResId = 2131823995;
        chooseParams.selectMode = 1;

        ContactItemChooseDataProvider_Params dataProviderParams = new ContactItemChooseDataProvider_Params();
        dataProviderParams.chooseParams = chooseParams;

        {
            Set<Long> filterIds = new HashSet<>();
            // Only owner vids are preselected, not owner department IDs. When groupData or its
            // ownerData is null, selectedIds is left untouched.
            if (groupData != null) {
                if (groupData.ownerData != null) {
                    for (long id : groupData.ownerData.vids) {
                        filterIds.add(id);
                    }
                    dataProviderParams.selectedIds = filterIds;
                }
            }
        }

        final Set<Long> vidSet = new HashSet<>();
        // The current user is always on the white list, even when both later lookups return
        // nothing.
        vidSet.add(MK.service(IAccount.class).getCurrentVid());



        // First step: service-group charger vids. Any vid already in the ownerIds snapshot is left
        // off the white list.
        WxTimelineService.getWxTimelineService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
            @Override
            public void onResult(int errCode, String errMsg, long flag, long[] userVids) {
                Logger.d(TAG,"onAddScopeOwner()-->GetServiceGroupChargerVids()",errCode,errMsg,flag,ResourceUtil.getLength(userVids));

                if (!ResourceUtil.isEmpty(userVids)){
                    for (long userVid : userVids) {
                        if (!ResourceUtil.containsValue(ownerIds,userVid)){
                            vidSet.add(userVid);
                        }
                    }
                }

                // 添加超级管理员
                IEnterpriseMgr$_CC.get().getTeamService().getCorpSuperAdmin(new ICommonLongArrayCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, long flag, long[] uservids) {
                        if (!ResourceUtil.isEmpty(uservids)){
                            // Second step: corporate super admins are added without any owner
                            // filtering. The set removes duplicates with earlier entries.
                            vidSet.addAll(ResourceUtil.toLongList(uservids));
                        }

                        Logger.d(TAG,"onAddScopeOwner()-->getCorpSuperAdmin()",errCode,errMsg,flag,ResourceUtil.getLength(uservids),ResourceUtil.getSize(vidSet));

                        // The white list is final only here, once both callbacks have filled
                        // vidSet, which is why the chooser is built inside this callback and not
                        // earlier.
                        long[] vids = ResourceUtil.toLongArray(vidSet);
                        dataProviderParams.whiteListVids = vids;

                        ICommonChoose cc = MK.service(ICommonChoose.class);
                        // The chooser data provider gets 2000 and true here. The member chooser
                        // passes the same 2000 but false in that position.
                        Intent intent = cc.obtainIntent(MomentsMemberScopeRuleEditActivity.this, chooseParams,
                                IContact$_CC.get().initMomentScopeChooseDataProvider(MomentsMemberScopeRuleEditActivity.this,dataProviderParams,
                                        2000, parentGroupData,true,
                                        new ContactChooseListener<ContactChooseItem>() {
                                            @Override
                                            public void loadDataList(ContactChooseItem contactItem, List<ContactChooseItem> checkedItems, List<ContactChooseItem> originalCheckedItems, int flag, ContactListCallback<ContactChooseItem> callback) {
                                            }

                                            @Override
                                            public boolean onPreItemSelected(Activity activity, ContactChooseItem contactItem, boolean checked, List<ContactChooseItem> origCheckedItems) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onSelectReulst(Activity activity, boolean isChanged, boolean isSubmit, List<ContactChooseItem> checkedItems) {
                                                List<IContactItem> itemList = new ArrayList<>();

                                                if (ResourceUtil.getSize(checkedItems) > 0) {
                                                    for (ContactChooseItem item : checkedItems) {
                                                        itemList.add(item.getContactItem());
                                                    }
                                                }

                                                applyOwnerItems(itemList.toArray(new IContactItem[ResourceUtil.getSize(itemList)]));
                                                return false;
                                            }
                                        }));

                        startActivity(intent);
                    }
                });


            }
        });

    }

    /**
     * Returns "" when the field is missing, so name comparisons and canSave's empty check never
     * see null.
     */
    private String getRuleNameText() {
        if (ruleNameEditText != null) {
            return ruleNameEditText.getText().toString();
        }
        return "";
    }

    /**
     * Creates groupData if needed and chooses the action: 2 (update) when groupId > 0, otherwise 1
     * (create). It writes the parent ID, name and authority flags into groupData and shows a
     * progress dialog until the server answers. On success it broadcasts an update event and
     * finishes with RESULT_OK. On failure it shows the server message in a dialog, or a generic
     * toast when there is no message.
     */
    private void saveScopeRule() {
        if (groupData == null) {
            groupData = new WwCustomer.ServiceGroupData();
        }

        final int actionType;
        if (groupData.groupId > 0) {
            actionType = 2;
        } else {
            actionType = 1;
        }
        String groupName = getRuleNameText();

        // A rule without a parent, or one whose parent is missing, is saved with parentGroupId 0.
        groupData.parentGroupId = (parentGroupData != null ? parentGroupData.groupId : 0);
        Logger.d(TAG,"onSaveScopeRule()", groupName,groupData.parentGroupId,groupData);
        groupData.groupName = groupName;
        // Uses the field directly, not getOwnerRight. initRuleData or authorityCallback is
        // expected to have set it.
        groupData.ownerRight = ownerRight;
        DialogUtil.showProgress(this, "");
        CustomerServiceManager.getInstance().operateServiceGroup(MomentsMemberScopeRuleEditActivity.this,
                actionType, groupData, 0, false,mScene, new CustomerServiceToolService.IServiceGroupDataCallback() {
                    @Override
                    public void onResult(int errCode, String message, WwCustomer.ServiceGroupData rule) {
                        Logger.d(TAG,"onSaveScopeRule()",errCode,actionType,message);
                        DialogUtil.dismissProgress(MomentsMemberScopeRuleEditActivity.this);
                        if (errCode == 0) {
                            // Posts on the event bus topic
                            // "event_topic_moments_auth_scope_updated" before finishing, so any
                            // subscriber to that topic learns that a scope rule changed.
                            ResourceUtil.getEventBus().post("event_topic_moments_auth_scope_updated", 107, 0, 0, null);

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The dialog's only button has an empty handler; it just closes the
                            // dialog and the screen stays open for another attempt.
                            if (!StringUtil.isEmpty(message)) {
                                DialogUtil.showDialog(MomentsMemberScopeRuleEditActivity.this, "", message,
                                        ResourceUtil.getString(2131823745),
                                        null,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                            } else {
                                ToastUtil.showText(ResourceUtil.getString(2131823869));
                            }
                        }
                    }
                });
    }

    /**
     * Asks for confirmation first. Only the positive button reaches deleteRule; any other choice
     * just closes the dialog.
     */
    private void confirmDeleteRule() {
        if (groupData == null) {
            return;
        }
        DialogUtil.showDialog(MomentsMemberScopeRuleEditActivity.this, ResourceUtil.getString(2131824741), ResourceUtil.getString(2131824740), ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteRule();
                }
            }
        });
    }

    /**
     * Sends action type 3 with the current groupData. On success it finishes with
     * RESULT_FIRST_USER, which lets the caller tell a deletion apart from a save's RESULT_OK. On
     * failure it toasts the server message or a generic text.
     */
    private void deleteRule() {
        if (groupData == null) {
            return;
        }
        Logger.d(TAG,"handleDeleteRule()", groupData.groupId, groupData.groupName);
        CustomerServiceManager.getInstance().operateServiceGroup(MomentsMemberScopeRuleEditActivity.this, 3, groupData, 0, false,mScene,
                new CustomerServiceToolService.IServiceGroupDataCallback() {
                    @Override
                    public void onResult(int errCode, String message, WwCustomer.ServiceGroupData rule) {
                        Logger.d(TAG,"handleDeleteRule()", errCode);
                        if (errCode == 0) {
                            setResult(RESULT_FIRST_USER);
                            finish();
                        } else {
                            if (!StringUtil.isEmpty(message)) {
                                ToastUtil.showText(message);
                            } else {
                                ToastUtil.showText(ResourceUtil.getString(2131823869));
                            }
                        }
                    }
                });
    }

    /**
     * Opens the visible-member chooser with a selected-items bar and selectMode 0, preselecting
     * every current member vid and department ID. On confirm, the selection replaces
     * groupData.servicePeople entirely, and memberItemView shows the chosen titles joined by
     * commas.
     */
    private void showAddMemberChooser() {

        Logger.d(TAG,"onAddScopeMembers");

        final CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131827985);
        chooseParams.multiSelect = true;
        chooseParams.selectDepartment = true;
        chooseParams.enableSearch = true;
        chooseParams.confirmBtnTextResId = 2131823994;
        chooseParams.confirmBtnCountTextResId = 2131823995;
        chooseParams.showSelectedBar = true;
        chooseParams.selectedMode = 1;
        chooseParams.selectMode = 0;

        ContactItemChooseDataProvider_Params dataProviderParams = new ContactItemChooseDataProvider_Params();
        dataProviderParams.chooseParams = chooseParams;

        {
            Set<Long> filterIds = new HashSet<>();
            if (groupData != null) {
                if (groupData.servicePeople != null) {
                    if (!ResourceUtil.isEmpty(groupData.servicePeople.vids)) {
                        for (long id : groupData.servicePeople.vids) {
                            filterIds.add(id);
                        }
                    }
                    if (!ResourceUtil.isEmpty(groupData.servicePeople.partyIds)) {
                        for (long id : groupData.servicePeople.partyIds) {
                            filterIds.add(id);
                        }
                    }
                }
            }
            // Unlike the owner chooser, selectedIds is always set here, to an empty set when
            // groupData or servicePeople is missing.
            dataProviderParams.selectedIds = filterIds;
        }

        startActivity(MK.service(ICommonChoose.class).obtainIntent(MomentsMemberScopeRuleEditActivity.this, chooseParams,
                IContact$_CC.get().initMomentScopeChooseDataProvider(MomentsMemberScopeRuleEditActivity.this, dataProviderParams,
                        2000,
                        parentGroupData,
                        false,
                        new ContactChooseListener<ContactChooseItem>() {
                            @Override
                            public void loadDataList(ContactChooseItem contactItem, List<ContactChooseItem> checkedItems, List<ContactChooseItem> originalCheckedItems, int flag, ContactListCallback<ContactChooseItem> callback) {
                            }

                            @Override
                            public boolean onPreItemSelected(Activity activity, ContactChooseItem contactItem, boolean checked, List<ContactChooseItem> origCheckedItems) {
                                return false;
                            }

                            @Override
                            public boolean onSelectReulst(Activity activity, boolean isChanged, boolean isSubmit, List<ContactChooseItem> checkedItems) {
                                List<IContactItem> itemList = new ArrayList<>();

                                if (ResourceUtil.getSize(checkedItems) > 0) {
                                    for (ContactChooseItem item : checkedItems) {
                                        itemList.add(item.getContactItem());
                                    }
                                }

                                IContactItem[] contactItems = itemList.toArray(new IContactItem[ResourceUtil.getSize(itemList)]);
                                // toArray never returns null, so this branch always runs, even for
                                // an empty selection.
                                if (contactItems != null){
                                    List<ContactItem> items = ServiceGroupDataManager.getInstance().transformMemberDataFromContactItem(contactItems);
                                    Logger.d(TAG,"onAddScopeMembers-->onSelectReulst:", ResourceUtil.getCount(contactItems));

                                    Set<Long> vidSet = new HashSet<>();
                                    Set<Long> partySet = new HashSet<>();

                                    StringBuffer sb = new StringBuffer();
                                    int index = 0;
                                    // Only items with viewType 2 (collected as vids) or 3
                                    // (collected as department IDs) and a positive ID are kept.
                                    // Example: user A (type 2, id 5), department D (type 3, id 9)
                                    // and an item with id 0 give vids [5], partyIds [9] and the
                                    // text "A,D".
                                    for (ContactItem item : items) {
                                        if (item.getViewType() == 2 && item.getId() > 0) {
                                            vidSet.add(item.getId());
                                            if (index > 0) {
                                                sb.append(",");
                                            }
                                            sb.append(item.getTitle());
                                            index++;
                                        } else if (item.getViewType() == 3 && item.getId() > 0) {
                                            partySet.add(item.getId());
                                            if (index > 0) {
                                                sb.append(",");
                                            }
                                            sb.append(item.getTitle());
                                            index++;
                                        }
                                    }
                                    if (memberItemView != null){
                                        memberItemView.setRightText(sb.toString());
                                    }

                                    if (groupData == null) {
                                        groupData = new WwCustomer.ServiceGroupData();
                                    }
                                    // 保存数据
                                    groupData.servicePeople = new WwCustomer.UsersAndPartiesData();
                                    if (ResourceUtil.getSize(vidSet) > 0) {
                                        groupData.servicePeople.vids = ResourceUtil.toLongArray(vidSet);
                                    }
                                    if (ResourceUtil.getSize(partySet) > 0) {
                                        groupData.servicePeople.partyIds = ResourceUtil.toLongArray(partySet);
                                    }
                                    // The member grid isn't touched because the grid shows owners.
                                    // Only the top bar needs refreshing.
                                    dataChanged = true;
                                    refreshTopBar();
                                }
                                return false;
                            }
                        })));
    }

    /**
     * Only existing rules (groupId > 0) are refreshed through the data manager. The callback only
     * logs the returned rule and then calls refreshView, which redraws the texts and buttons from
     * groupData.
     */
    private void refreshCurrentGroupData() {
        if (groupData == null) {
            return;
        }
        if (groupData.groupId > 0) {
            Logger.d(TAG,"updateCurrentServiceGroupData()", groupData.groupId, groupData.groupName);
            ServiceGroupDataManager.getInstance().refreshServiceGroupData(groupData, new ServiceGroupCallback() {
                @Override
                public void onGroupDataRefreshed(WwCustomer.ServiceGroupData rule) {
                    Logger.d(TAG,"updateCurrentServiceGroupData()-->refreshServiceGroupData():", (rule == null ? "null" : rule.groupId), (rule == null ? "null" : rule.groupName));
                    refreshView();
                }
            });
        }
    }

    /**
     * Fills the bottom creator line for existing rules only. If the current user created the rule,
     * it uses a formatted fixed string. Otherwise it looks up the creator asynchronously and shows
     * prefix + name + suffix, with the name made clickable through creatorClickListener. On lookup
     * failure or an empty result, the text is left unchanged.
     */
    private void updateBottomRuleDescription(){

        if (bottomDescTextView == null){
            return;
        }

        if (groupData == null || groupData.groupId <= 0){
            return;
        }

        long creatorVid = groupData.creatorId;

        if (MK.service(IAccount.class).getCurrentVid() == creatorVid){
            bottomDescTextView.setText(ResourceUtil.getString(2131831863, ResourceUtil.getString(2131829770)));
        }else {

            IUserManager userMgr = IUserManager$_CC.get();
            userMgr.getUserByIdWithScene(new long[]{creatorVid}, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    Logger.d(TAG,"updateBottomRuleDescTextView()-->getUserByIdWithScene()-->onResult: ",errCode,ResourceUtil.getArrayLength(users));

                    if (errCode == 0 && users != null && users.length > 0){

                        // A creator from another corp leaves the text unset.
                        if (!UserInfo.isCurrentCorp(users[0].getCorpId())) {
                            return;
                        }

                        String name = users[0].getDisplayName(false);
                        StringBuilder sb = new StringBuilder();
                        sb.append(ResourceUtil.getString(2131831862)).append(name).append(ResourceUtil.getString(2131831861));

                        SpannableString spannableString = new SpannableString(sb.toString());

                        // The clickable span starts right after the prefix. Example: a 4-character
                        // prefix and a 3-character name give the span [4, 7).
                        int namePos = ResourceUtil.getString(2131831862).length();
                        SpannableString span = WwLinkify.setClickableSpan(spannableString,
                                namePos, namePos + name.length(),
                                ResourceUtil.getColor(2131100338),
                                ResourceUtil.getColor(2131100234),
                                creatorClickListener);

                        // Without a link movement method, the clickable span would not receive
                        // taps.
                        bottomDescTextView.setMovementMethod(LinkMovementHelper.getInstance());
                        bottomDescTextView.setText(span);
                    }
                }
            });

        }
    }

    /**
     * Looks up the rule's creator again on every tap and, when found, opens that user's contact
     * detail page. It does nothing for rules without a positive groupId or when the lookup fails.
     */
    View.OnClickListener creatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (groupData == null || groupData.groupId <= 0){
                return;
            }

            Logger.d(TAG,"mIScopeCreatorClickListener click. ",groupData.creatorId);
            IUserManager userMgr = IUserManager$_CC.get();
            userMgr.getUserByIdWithScene(new long[]{groupData.creatorId}, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, final User[] users) {
                    if (errCode == 0 && users != null && users.length > 0) {
                        IContact$_CC.get().startContactDetailActivity(MomentsMemberScopeRuleEditActivity.this,users[0],-1,new UserSceneType(11,0));

                    }
                }
            });

        }
    };

    /**
     * The grid built here lists the rule's owners, not its visible members. The adapter must exist
     * before populateOwnerGrid or refreshMemberList call setData.
     */
    private void initMemberGrid() {
        memberAdapter = IMsg$_CC.get().initCommonMemberGridAdapter(MomentsMemberScopeRuleEditActivity.this);
        memberGridView.setAdapter((ListAdapter) memberAdapter);
        memberAdapter.setListener(memberItemListener);
    }

    /**
     * Taps on ordinary tiles do nothing. Only the add and delete callbacks act.
     */
    private CommonMemberGridListener memberItemListener = new CommonMemberGridListener() {

        @Override
        public void onItemClick(View view, int pos, long vid) {
        }

        @Override
        public void onMemberClick(View view, long vid) {
        }

        // Without a network connection, the owner chooser is not opened and a toast is shown,
        // because building its white list needs two server lookups.
        @Override
        public void onAddMemberClick(View view, int pos, long vid) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showMessage(2131833034, 1);
                return;
            }
            showAddOwnerChooser();
        }

        // Opens the owner-setting page (pageType 0), which is read-only when canModify is false.
        // Its result comes back through mIOwnerSettingResultCallback.
        @Override
        public void onDelMemberClick(View view, int pos, long vid) {
            MomentsServerGroupOwnerSettingActivity.Params params = new MomentsServerGroupOwnerSettingActivity.Params();
            params.title = ResourceUtil.getString(2131824734);
            params.pageType = 0;
            params.enabled = canModify;

            Intent intent = MomentsServerGroupOwnerSettingActivity.newIntent(MomentsMemberScopeRuleEditActivity.this, params, groupData,parentGroupData,mIOwnerSettingResultCallback);

            startActivity(intent);
        }

    };


    /**
     * Builds one tile per owner, departments first and then users, with names and avatars resolved
     * locally. Editable screens get one trailing tile of type 1 when there are no owners, or tiles
     * of type 1 and 2 when there are some. Read-only screens get no trailing tiles.
     */
    private void populateOwnerGrid() {
        List<CommonMemberGridItem> items = new ArrayList<>();
        if (groupData != null && groupData.ownerData != null) {
            if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                for (long id : groupData.ownerData.partyIds) {
                    CommonMemberGridItem item = new CommonMemberGridItem(id, null, DepartmentServiceProvider.getInstance().getDepartmentNameByDepartmentId(id));
                    item.defaultIconResId = 2131231920;
                    item.mType = 0;
                    items.add(item);
                }
            }
            if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                for (long vid : groupData.ownerData.vids) {
                    String name = dataManager.getUserDisplayNameByVid(vid);
                    CommonMemberGridItem item = new CommonMemberGridItem(vid, dataManager.getUserAvatarByVid(vid), name);
                    item.defaultIconResId = 2131231918;
                    item.mType = 0;
                    items.add(item);
                }
            }
        }
        if (canModify) {
            if (ResourceUtil.getSize(items) > 0) {
                items.add(new CommonMemberGridItem(null, null, 1));
                items.add(new CommonMemberGridItem(null, null, 2));
            }else {
                items.add(new CommonMemberGridItem(null, null, 1));
            }
        }

        memberAdapter.setData(items);
    }

    /**
     * The delete control is shown only for an editable rule that already exists on the server. The
     * click listener is reassigned on every call, which is harmless because it only calls
     * confirmDeleteRule.
     */
    private void updateDeleteButton() {
        if (deleteRuleTextView == null) {
            return;
        }
        if (canModify && groupData != null && groupData.groupId > 0) {
            deleteRuleTextView.setVisibility(View.VISIBLE);
        }else {
            deleteRuleTextView.setVisibility(View.GONE);
        }
        deleteRuleTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDeleteRule();
            }
        });
    }

    /**
     * Enterprise admins can always modify. For others, a new rule, or an existing rule with no
     * owner vids, is modifiable. An existing rule with owner vids is modifiable only when the
     * current user is one of them. Example: owner vids {7,8} and current vid 9 give false; vid 8
     * gives true.
     */
    private boolean canModifyRule() {

        boolean r = true;

        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (groupData != null && groupData.groupId > 0) {
                if (groupData.ownerData != null) {
                    if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                        r = false;
                        for (long vid : groupData.ownerData.vids) {
                            if (vid == MK.service(IAccount.class).getCurrentVid()) {
                                r = true;
                            }
                        }
                    }
                }
            }
        }

        Logger.d(TAG,"candModifyRule()", r);
        return r;
    }

    /**
     * Sets the hint according to whether the corp is in the education industry and limits input to
     * 30 characters. The stored name is written before the watcher is attached, so filling the
     * field doesn't set dataChanged. Every later keystroke marks the rule changed and re-evaluates
     * the save button.
     */
    private void initRuleNameEdit() {
        if (ruleNameEditText == null) {
            return;
        }

        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()){
            ruleNameEditText.setHint(ResourceUtil.getString(2131828737));
        }else {
            ruleNameEditText.setHint(ResourceUtil.getString(2131824771));
        }

        ViewUtils.setInputFilter(ruleNameEditText,
                TextFilter.create(new TextFilterCallback() {

                    @Override
                    public void onFilter(int reason) {
                        Logger.t(TAG,"mRuleNameEditText onFilter reason: ",reason);
                    }
                }).setMaxLength(30).build()
        );
        if (groupData != null) {
            if (ruleNameEditText != null) {
                ruleNameEditText.setText(groupData.groupName);
            }
        }
        ruleNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataChanged = true;
                refreshTopBar();
            }
        });
        updateRuleNameEditEnabled();
    }

    /**
     * Only checks for the view; it sets nothing on it.
     */
    private void updateDescTextView() {
        if (hintTextView == null) {
            return;
        }
    }

    private void updateRuleNameEditEnabled() {
        if (ruleNameEditText == null) {
            return;
        }

        if (!canModify){
            ruleNameEditText.setEnabled(false);
        }else{
            ruleNameEditText.setEnabled(true);
        }
    }

    /**
     * The tip is visible exactly when the rule is read-only.
     */
    private void updateTipTextVisibility() {
        if (tipTextView == null) {
            return;
        }

        if (!canModify) {
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            tipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the authority page with the resolved flags. The page is read-only unless the rule is
     * editable and has no parent with a positive groupId, because a child rule takes its flags
     * from the parent in getOwnerRight. The result returns through authorityCallback.
     */
    private void initAuthorityItem() {
        updateAuthorityItemText();
        authorityItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomentsScopeGroupAuthorityManageActivity.Params params = new MomentsScopeGroupAuthorityManageActivity.Params();
                params.authorityFlags = getOwnerRight();
                params.readOnly = (canModify && (parentGroupData == null || parentGroupData.groupId <= 0)?false:true);

                Intent intent = MomentsScopeGroupAuthorityManageActivity.newIntent(MomentsMemberScopeRuleEditActivity.this, params, authorityCallback);
                startActivity(intent);
            }
        });
    }

    /**
     * Chooses the summary from the number of recognised authority bits: 0 keeps the default text,
     * exactly 1 uses a format string filled with that count, and 2 uses a third string.
     */
    private void updateAuthorityItemText() {
        if (authorityItemView == null) {
            return;
        }

        String text = ResourceUtil.getString(2131824108);
        int countedBits = getAuthorityBitCount();
        if (countedBits > 0 && countedBits < 2) {
            text = ResourceUtil.getString(2131826188, countedBits);
        } else if (countedBits >= 2) {
            text = ResourceUtil.getString(2131826187);
        }
        if (authorityItemView != null) {
            authorityItemView.setRightText(text);
        }

    }

    /**
     * With no visible members, a tap opens the contact chooser directly. Otherwise it opens the
     * member-setting page (pageType 1), whose result comes back through
     * mIScopeMemberSettingResultCallback.
     */
    private void initMemberItem() {
        updateMemberItemText();
        memberItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isServicePeopleEmpty()){
                    showAddMemberChooser();
                }else {
                    MomentsServerGroupOwnerSettingActivity.Params params = new MomentsServerGroupOwnerSettingActivity.Params();
                    params.title = ResourceUtil.getString(2131824768);
                    params.pageType = 1;
                    params.enabled = canModify;

                    Intent intent = MomentsServerGroupOwnerSettingActivity.newIntent(MomentsMemberScopeRuleEditActivity.this, params, groupData,parentGroupData,mIScopeMemberSettingResultCallback);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * True when groupData or servicePeople is null, or when both the vid and department arrays are
     * empty.
     */
    private boolean isServicePeopleEmpty(){
        if (groupData == null){
            return true;
        }
        if (groupData.servicePeople == null){
            return true;
        }

        if (ResourceUtil.getLength(groupData.servicePeople.vids)<=0 && ResourceUtil.getLength(groupData.servicePeople.partyIds) <= 0){
            return true;
        }
        return false;
    }

    /**
     * Joins department names and then user display names with commas, skipping IDs whose name
     * resolves empty. If no name resolves, the default text stays. The result is truncated in the
     * middle to a fixed maximum width.
     */
    private void updateMemberItemText() {
        if (memberItemView == null) {
            return;
        }

        String text = ResourceUtil.getString(2131832036);

        if (!isServicePeopleEmpty()) {
            int countedItems = 0;
            StringBuffer sb = new StringBuffer();

            if (groupData.servicePeople != null) {
                if (!ResourceUtil.isEmpty(groupData.servicePeople.partyIds)) {
                    for (long id : groupData.servicePeople.partyIds) {
                        String name = DepartmentServiceProvider.getInstance().getDepartmentNameByDepartmentId(id);
                        if (!StringUtil.isEmpty(name)) {
                            if (countedItems != 0) {
                                sb.append(",");
                            }
                            sb.append(name);
                            countedItems++;
                        }
                    }
                }

                if (!ResourceUtil.isEmpty(groupData.servicePeople.vids)) {
                    for (long vid : groupData.servicePeople.vids) {
                        String name = dataManager.getUserDisplayNameByVid(vid);
                        if (!StringUtil.isEmpty(name)) {
                            if (countedItems != 0) {
                                sb.append(",");
                            }
                            sb.append(name);
                            countedItems++;
                        }
                    }
                }
            }

            if (sb.length() > 0) {
                text = sb.toString();
            }
        }
        if (memberItemView != null) {
            memberItemView.setRightText(text);
            memberItemView.setRightTextMaxWidth(ResourceUtil.getDimensionPixelSize(2131166117), TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * Counts only bits 0x4000 and 0x8000 of the resolved flags and ignores all others. Example:
     * 0xC000 gives 2, 0x8001 gives 1, and 0x0003 gives 0.
     */
    private int getAuthorityBitCount() {
        long authorityFlags = getOwnerRight();

        int countedBits = 0;
        if ((authorityFlags & 0x4000L) > 0) {
            countedBits++;
        }
        if ((authorityFlags & 0x8000L) > 0) {
            countedBits++;
        }
        return countedBits;
    }

    /**
     * A non-negative ownerRight is returned as is. When it is negative, the parent's flags win if
     * the parent has a positive groupId; next come the rule's own flags for an existing rule. Only
     * the final default, both bits set (0x4000 | 0x8000 = 0xC000), is stored back into ownerRight;
     * the other two branches don't cache.
     */
    private long getOwnerRight() {
        if (ownerRight < 0) {
            if (parentGroupData != null && parentGroupData.groupId>0){
                return parentGroupData.ownerRight;
            }else if (groupData != null && groupData.groupId > 0){
                return groupData.ownerRight;
            }else{
                ownerRight = 0;
                ownerRight |= 0x4000L;
                ownerRight |= 0x8000L;
            }
        }
        return ownerRight;
    }

    /**
     * Saving needs edit rights, at least one edit, a non-null rule, a non-empty name, at least one
     * visible member and at least one owner. Example: an edited new rule with a name and members
     * but no owners stays disabled.
     */
    private boolean canSave() {
        if (!canModify) {
            return false;
        }

        if (dataChanged && groupData != null && !StringUtil.isEmpty(getRuleNameText()) && hasServicePeople()  && hasOwnerData()) {
            return true;
        }
        return false;
    }

    /**
     * True when the owner data has at least one vid or department ID.
     */
    private boolean hasOwnerData() {
        boolean r = false;
        if (groupData != null) {
            if (groupData.ownerData != null) {
                if (!ResourceUtil.isEmpty(groupData.ownerData.vids)
                        || !ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                    r = true;
                }
            }
        }
        return r;
    }

    /**
     * The left button shows one text for read-only users and another for editors.
     */
    private String getLeftButtonText() {
        if (!canModify) {
            return ResourceUtil.getString(2131824767);
        }
        return ResourceUtil.getString(2131824775);
    }

    /**
     * Ignores results equal to the current flags, so reopening the page without changes doesn't
     * mark the rule dirty. Otherwise it stores the flags in ownerRight, which makes getOwnerRight
     * return them from then on, mirrors them into groupData and refreshes the top bar and summary.
     * It always returns false.
     */
    MomentsScopeGroupAuthorityManageActivity.ResultCallback authorityCallback = new MomentsScopeGroupAuthorityManageActivity.ResultCallback() {

        @Override
        public boolean onAuthorityResult(Activity act, long authorityFlags) {
            if (getOwnerRight() == authorityFlags) {
                return false;
            }

            ownerRight = authorityFlags;
            if (groupData != null) {
                groupData.ownerRight = ownerRight;
            }
            dataChanged = true;
            refreshTopBar();
            updateAuthorityItemText();
            return false;
        }
    };

    /**
     * Rebuilds the owner grid from groupData.ownerData, departments then users, and then appends
     * tiles for the given items. It records every existing owner ID first so that items already
     * shown are skipped. Example: owners {5}, items {5, 6}: only 6 gets a new tile. Trailing tiles
     * follow: one of type 1 when the grid is empty, types 1 and 2 otherwise.
     */
    private void refreshMemberList(List<ContactItem> items) {
        List<CommonMemberGridItem> gridItems = new ArrayList<>();
        Set<Long> oldVidsSet = new HashSet<>();
        Set<Long> oldPartiesSet = new HashSet<>();
        if (groupData != null && groupData.ownerData != null) {
            if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                for (long id : groupData.ownerData.partyIds) {
                    oldPartiesSet.add(id);

                    CommonMemberGridItem item = new CommonMemberGridItem(id, null, DepartmentServiceProvider.getInstance().getDepartmentNameByDepartmentId(id));
                    item.defaultIconResId = 2131231920;
                    item.mType = 0;
                    gridItems.add(item);
                }
            }
            if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                for (long vid : groupData.ownerData.vids) {
                    oldVidsSet.add(vid);

                    String name = dataManager.getUserDisplayNameByVid(vid);
                    CommonMemberGridItem item = new CommonMemberGridItem(vid, dataManager.getUserAvatarByVid(vid), name);
                    item.defaultIconResId = 2131231918;
                    item.mType = 0;
                    gridItems.add(item);
                }
            }
        }

        if (ResourceUtil.getSize(items) > 0) {
            for (ContactItem item : items) {
                // The title is converted with toString, so each item is expected to carry a
                // non-null title.
                CommonMemberGridItem gridItem = new CommonMemberGridItem(item.getId(), item.getImage(), item.getTitle().toString());
                if (oldVidsSet.contains(item.getId()) || oldPartiesSet.contains(item.getId())) {
                    continue;
                }
                if (item.getViewType() == 3) {
                    gridItem.defaultIconResId = 2131231918;
                } else {
                    gridItem.defaultIconResId = 2131231920;
                }
                gridItem.mType = 0;
                gridItems.add(gridItem);
            }
        }

        if (ResourceUtil.getSize(gridItems) > 0) {
            gridItems.add(new CommonMemberGridItem(null, null, 1));
            gridItems.add(new CommonMemberGridItem(null, null, 2));
        }else {
            gridItems.add(new CommonMemberGridItem(null, null, 1));
        }

        memberAdapter.setData(gridItems);
    }

    /**
     * Adds the chosen owners to the existing ones, so nothing is removed and duplicates collapse
     * in the sets. IContactItem type 1 goes to vids and type 2 to department IDs; other types are
     * ignored. If the array is empty, ownerData is replaced with an empty object and the arrays
     * stay unassigned, leaving the rule without owners.
     */
    private void applyOwnerItems(IContactItem[] contactItems){
        if (contactItems != null){
            List<ContactItem> items = ServiceGroupDataManager.getInstance().transformMemberDataFromContactItem(contactItems);
            Logger.d(TAG,"mIOwnerSettingResultCallback-->onActivityResult:", ResourceUtil.getCount(contactItems));
            {

                Set<Long> vidSet = new HashSet<>();
                Set<Long> partySet = new HashSet<>();
                if (groupData == null) {
                    groupData = new WwCustomer.ServiceGroupData();
                } else if (groupData.ownerData != null) {
                    if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                        for (long id : groupData.ownerData.vids) {
                            vidSet.add(id);
                        }
                    }
                    if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                        for (long id : groupData.ownerData.partyIds) {
                            partySet.add(id);
                        }
                    }
                }
                // The old owner arrays were copied into the sets just above, so replacing the
                // object here loses nothing when there are chosen items.
                groupData.ownerData = new WwCustomer.UsersAndPartiesData();

                if (ResourceUtil.getCount(contactItems) > 0) {
                    for (IContactItem item : contactItems) {
                        if (item.getType() == 1) {
                            vidSet.add(item.getItemId());
                        }
                        if (item.getType() == 2) {
                            partySet.add(item.getItemId());
                        }
                    }

                    groupData.ownerData.vids = ResourceUtil.toLongArray(vidSet);
                    groupData.ownerData.partyIds = ResourceUtil.toLongArray(partySet);
                }

                dataChanged = true;
                refreshTopBar();

                refreshMemberList(items);
            }
        }
    }

    /**
     * Result from the owner-setting page. The returned data replaces groupData.ownerData as a
     * whole, the owner row text is set to the names given, and the grid is rebuilt from the new
     * data plus the returned items.
     */
    MomentsServerGroupOwnerSettingActivity.OwnerCallback mIOwnerSettingResultCallback = new MomentsServerGroupOwnerSettingActivity.OwnerCallback() {

        @Override
        public boolean onOwnerSelected(Activity act, boolean isChanged, String names, WwCustomer.UsersAndPartiesData data, List<ContactItem> items) {
            Logger.d(TAG,"mIOwnerSettingResultCallback-->onActivityResult:", isChanged, names, (data != null));
            if (ownerItemView != null) {
                ownerItemView.setRightText(names);
            }
            if (groupData == null) {
                groupData = new WwCustomer.ServiceGroupData();
            }
            groupData.ownerData = data;
            dataChanged = true;
            refreshTopBar();

            refreshMemberList(items);
            return false;
        }
    };
    /**
     * Result from the member-setting page. The returned data replaces groupData.servicePeople. The
     * owner grid is left alone because it doesn't show members.
     */
    MomentsServerGroupOwnerSettingActivity.OwnerCallback mIScopeMemberSettingResultCallback = new MomentsServerGroupOwnerSettingActivity.OwnerCallback() {

        @Override
        public boolean onOwnerSelected(Activity act, boolean isChanged, String names, WwCustomer.UsersAndPartiesData data, List<ContactItem> items) {
            Logger.d(TAG,"mIScopeMemberSettingResultCallback-->onActivityResult:", isChanged, names, (data != null));
            if (memberItemView != null) {
                memberItemView.setRightText(names);
            }
            if (groupData == null) {
                groupData = new WwCustomer.ServiceGroupData();
            }
            groupData.servicePeople = data;
            dataChanged = true;
            refreshTopBar();
            return false;
        }
    };

    /**
     * Looks up every view this screen uses. The update methods null-check most of them, but
     * initMemberGrid, initAuthorityItem and initMemberItem use theirs directly.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(2131304652);
        ruleNameEditText = (EditText) findViewById(2131299011);
        memberGridView = (GroupSettingGridView) findViewById(2131301400);
        ownerItemView = (SimpleItemView) findViewById(2131303237);
        authorityItemView = (SimpleItemView) findViewById(2131303229);
        memberItemView = (SimpleItemView) findViewById(2131303232);
        deleteRuleTextView = (TextView) findViewById(2131303227);
        hintTextView = (TextView) findViewById(2131298995);
        tipTextView = (TextView) findViewById(2131298774);
        bottomDescTextView = (TextView) findViewById(2131297238);
    }

    /**
     * Every finish path, including save, delete and back, plays the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772063, 2130772012);
    }

    /**
     * The layout is set here directly, so nothing is returned for the caller to inflate.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495226);
        return null;
    }

    /**
     * Order matters: dataManager is set first, then the extras are parsed, then the starting
     * values are snapshotted by initRuleData, and canModify is computed last from the parsed rule.
     * A parse failure is logged and leaves later fields unset. In that case initRuleData is
     * skipped, but params still gets a default and canModify is still computed.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        dataManager = ServiceGroupDataManager.getInstance();

        // Asks the timeline service to fetch charger vids at startup; showAddOwnerChooser later
        // reads them through GetServiceGroupChargerVids.
        WxTimelineService.getWxTimelineService().FetchServiceGroupChargerVids();

        try {
            params = getIntent().getParcelableExtra("intent_extra_params");
            mScene = getIntent().getIntExtra("INTENT_EXTRA_SERVICE_SCENE",1);

            byte[] groupDataBytes = getIntent().getByteArrayExtra("intent_extra_service_group_data");
            // Empty or missing bytes leave groupData null, which every later method treats as a
            // new rule.
            if (!ResourceUtil.isByteArrayEmpty(groupDataBytes)) {
                groupData = WwCustomer.ServiceGroupData.parseFrom(groupDataBytes);
            }
            byte[] parentDataBytes = getIntent().getByteArrayExtra("intent_extra_service_parent_group_data");
            if (!ResourceUtil.isByteArrayEmpty(parentDataBytes)) {
                parentGroupData = WwCustomer.ServiceGroupData.parseFrom(getIntent().getByteArrayExtra("intent_extra_service_parent_group_data"));
            }

            {
                initRuleData();
            }
        } catch (Exception e) {
            Logger.t(TAG,"initData Exception. ", e);
        }

        if (params == null) {
            params = new Params();
        }

        this.canModify = canModifyRule();
    }

    @Override
    public boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    public void onBackClick() {

        if (hasUnsavedChanges()){
            DialogUtil.showDialog(this,
                    "",
                    ResourceUtil.getString(2131824772),
                    ResourceUtil.getString(2131823811),
                    ResourceUtil.getString(2131823867),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE){
                                MomentsMemberScopeRuleEditActivity.this.finish();
                            }
                        }
                    });
        }else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

        refreshCurrentGroupData();
        initTopBar();
        initMemberGrid();
        populateOwnerGrid();
        initRuleNameEdit();
        updateDescTextView();
        initAuthorityItem();
        initMemberItem();
        updateTipTextVisibility();
        updateDeleteButton();
        updateBottomRuleDescription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772011, 2130772063);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                ResourceUtil.hideSoftInput(this);
                onBackClick();
                break;
            case 128:
                ResourceUtil.hideSoftInput(this);

                saveScopeRule();
                break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        refreshTopBar();
        updateAuthorityItemText();
        updateMemberItemText();
        updateDescTextView();
        updateTipTextVisibility();
        updateDeleteButton();
    }

}
