/*
 * Creates or edits one customer-service group rule: a name, owner users and departments,
 * service-people users and departments, and a rights bitmask, all kept in a protobuf
 * ServiceGroupData that arrives through the intent as serialized bytes. initData parses the
 * extras, snapshots the original name, ids and rights, and computes canModify. bindView looks up
 * the views, and initView wires them and fills them from groupData. Each picker path (owner
 * settings page, contact choosers, authority page) writes its result back into groupData, sets
 * dataChanged and calls refreshTopBar, whose save button is enabled by canSave. Save and delete
 * both send groupData through CustomerServiceManager.saveServiceGroup and finish on success, and
 * backing out with edits that differ from the snapshot asks for confirmation first.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.SimpleItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.GroupDataChangeListener;
import unnamed.CustomerServiceManager;
import unnamed.MemberDataItem;
import unnamed.UserInfo;
import unnamed.CommonMemberGridAdapter;
import unnamed.CommonMemberGridAdapter.CommonMemberGridItem;
import unnamed.CommonMemberGridAdapter.CommonMemberGridListener;

/**
 * Implements the top bar click listener itself, so onTopBarViewButtonClicked receives both the
 * back button and the save button.
 */
public class EnterpriseCustomerServerEditScopeRuleActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private static final String TAG = "EnterpriseCustomerServerEditScopeRuleActivity";

    /**
     * Key for an optional Params parcelable; when it is absent, initData substitutes a default
     * Params so params is never null afterwards.
     */
    public static final String INTENT_EXTRA_PARAMS = "intent_extra_params";
    /**
     * Key for the scene int; initData reads it with a default of 1 and passes it as mScene to
     * every saveServiceGroup call.
     */
    public static final String INTENT_EXTRA_SERVICE_SCENE = "INTENT_EXTRA_SERVICE_SCENE";
    /**
     * Key for the edited group, stored as MessageNano bytes by createIntent and parsed back with
     * parseFrom in initData; no bytes means a new rule.
     */
    public static final String INTENT_EXTRA_SERVICE_GROUP_DATA = "intent_extra_service_group_data";
    /**
     * Key for the parent group bytes; a parsed parent with a positive groupId supplies the rights
     * and makes the authority page read-only.
     */
    public static final String INTENT_EXTRA_SERVICE_PARENT_GROUP_DATA = "intent_extra_service_parent_group_data";
    /**
     * Request code passed to the member select list when choosing service people in
     * chooseServicePeople.
     */
    public static final int REQUEST_CODE_SERVICE_CHOOSE_MEMBER = 1;
    /**
     * Request code passed to the member select list when choosing owners in chooseOwners.
     */
    public static final int REQUEST_CODE_C2_CHOOSE_OWNER = 0;
    /**
     * Result code set only after a successful delete, so the caller can tell a deletion from a
     * plain finish.
     */
    public static final int RESULT_CODE_DELETED = 1;
    /**
     * Maximum rule name length, enforced by the input filter added in initNameInput.
     */
    public static final int MAX_NAME_LEN = 30;

    protected TopBarView mTopBarView;

    /**
     * Working copy of the rule that every edit path writes into; it can be null for a new rule
     * until a picker callback or saveGroup creates it.
     */
    protected WwCustomer.ServiceGroupData groupData;
    /**
     * Parent group, if any: its groupId becomes parentGroupId on save, and its ownerRight is what
     * getCurrentRight returns while currentRight is still negative.
     */
    protected WwCustomer.ServiceGroupData parentGroupData;

    protected Params params;
    /**
     * Scene sent with save and delete; 1 unless the intent carries another value.
     */
    private int mScene = 1;

    /**
     * Assigned in initData and used by the refresh methods for user display names and avatars, so
     * those methods must not run before initData.
     */
    private CustomerServiceManager memberManager;

    /**
     * Parcelable carrier for a single long flags value; the parcel holds exactly that one long.
     */
    public static class Params implements Parcelable {
        public long flags;

        public Params() {
            flags = 0L;
        }

        /**
         * Reads the one long that writeToParcel writes; any field added later must be read here in
         * the same order it is written.
         */
        protected Params(Parcel in) {
            flags = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.flags);
        }

        /**
         * Creator that Parcelable requires, used when initData calls getParcelableExtra.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    /**
     * Convenience overload that uses scene 1, the same default initData falls back to.
     */
    public static Intent createIntent(Context context,
                                      Class<?> cls, Params params, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData parentGroupData) {
        return createIntent(context, cls, params, groupData, parentGroupData, 1);
    }

    /**
     * Builds the launch intent. The target defaults to this class, and a non-null cls replaces it
     * so a subclass can reuse the same extras. Null params or groups are simply not added, which
     * initData reads as defaults or as no group. Both groups travel as MessageNano byte arrays.
     * The scene is always written.
     */
    public static Intent createIntent(Context context,
                                      Class<?> cls, Params params, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData parentGroupData,
                                      int scene) {
        Intent intent = new Intent(context, EnterpriseCustomerServerEditScopeRuleActivity.class);

        if (cls != null) {
            intent.setClass(context, cls);
        }

        if (params != null) {
            intent.putExtra(INTENT_EXTRA_PARAMS, params);
        }

        if (groupData != null) {
            intent.putExtra(INTENT_EXTRA_SERVICE_GROUP_DATA, MessageNano.toByteArray(groupData));
        }

        if (parentGroupData != null) {
            intent.putExtra(INTENT_EXTRA_SERVICE_PARENT_GROUP_DATA, MessageNano.toByteArray(parentGroupData));
        }

        intent.putExtra(INTENT_EXTRA_SERVICE_SCENE, scene);
        return intent;
    }

    /**
     * Set to true by every edit path and required by canSave; it differs from hasUnsavedChanges,
     * which compares against the snapshot, so reverting an edit still leaves save enabled.
     */
    protected boolean dataChanged = false;
    /**
     * Receives the service-people selection from chooseServicePeople. A cancel is ignored;
     * otherwise the selection fully replaces groupData.servicePeople instead of merging with it.
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter servicePeopleSelectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {
        @Override
        public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] selectList) {
            if (isCanceled) {
                return;
            }

            if (selectList != null) {
                List<MemberDataItem> items = CustomerServiceManager.getInstance().transformMemberDataFromContactItem(selectList);
                Logger.d(TAG, "mIOnScopeMemberSelectResult-->onSelectReulst:", ResourceUtil.itemCount(selectList));

                Set<Long> vidSet = new HashSet<Long>();
                Set<Long> partyIdSet = new HashSet<Long>();

                StringBuffer stringBuffer = new StringBuffer();
                int nameCount = 0;
                // Items of any other type, or with an id of zero or below, are skipped. Names are
                // joined in selection order, e.g. user Ann (id 5) then department Sales (id 9)
                // gives "Ann,Sales", vids {5} and partyIds {9}.
                for (MemberDataItem item : items) {
                    // view type 2: user, 3: department
                    if (item.getViewType() == 2 && item.getId() > 0) {
                        vidSet.add(item.getId());
                        if (nameCount > 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(item.getTitle());
                        nameCount = nameCount + 1;
                    }
                    else if (item.getViewType() == 3 && item.getId() > 0) {
                        partyIdSet.add(item.getId());
                        if (nameCount > 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(item.getTitle());
                        nameCount = nameCount + 1;
                    }
                }

                // The summary is taken straight from the selection titles, not from the id lookups
                // that refreshServicePeopleItemText uses.
                if (servicePeopleItemView != null) {
                    servicePeopleItemView.setRightText(stringBuffer.toString());
                }

                if (groupData == null) {
                    groupData = new WwCustomer.ServiceGroupData();
                }

                // A fresh message drops the previous selection; when nothing valid was chosen both
                // arrays stay unset, so hasServicePeople turns false and save is disabled.
                groupData.servicePeople = new WwCustomer.UsersAndPartiesData();

                // Ids go through HashSets, so duplicates collapse and the stored array order need
                // not match the selection order.
                if (ResourceUtil.size(vidSet) > 0) {
                    groupData.servicePeople.vids = ResourceUtil.toLongArray(vidSet);
                }

                if (ResourceUtil.size(partyIdSet) > 0) {
                    groupData.servicePeople.partyIds = ResourceUtil.toLongArray(partyIdSet);
                }

                dataChanged = true;
                refreshTopBar();
            }
        }
    };
    /**
     * Receives owners from chooseOwners; a cancel is ignored, and any other result goes through
     * onOwnersSelected, which merges it with the existing owners.
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter ownerSelectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {
        @Override
        public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] selectList) {
            if (isCanceled) {
                return;
            }
            onOwnersSelected(selectList);
        }
    };

    /**
     * Re-derives the top bar from current state: button 2 shows getActionButtonText, button 128
     * shows the save label and is enabled only when canSave holds. Every edit path calls it after
     * changing groupData, rights or the name.
     */
    private void refreshTopBar() {
        TopBarView topBarView = mTopBarView;
        if (topBarView == null) {
            return;
        }

        topBarView.setButton(2, 0, getActionButtonText());
        topBarView.setButton(128, 0, getSaveButtonText());
        topBarView.setButtonEnabled(128, canSave());
    }

    /**
     * Sets the back icon on button 1, which onTopBarViewButtonClicked treats as back. mTopBarView
     * is used without a null check, so this must run after bindView has found it.
     */
    private void initTopBar() {
        TopBarView topBarView = mTopBarView;
        topBarView.setButton(1,
                R.drawable.icon_topbar_back_btn,
                null);
        topBarView.setOnButtonClickedListener(this);
        refreshTopBar();
    }

    /**
     * Returns null when the rule is read-only, so the save button gets no label in that case.
     */
    private String getSaveButtonText() {
        if (!canModify) {
            return null;
        }
        return ResourceUtil.getString(R.string.cwb);
    }

    /**
     * Save needs, in order: an editable rule, some edit since opening, a groupData, a non-empty
     * name, at least one service person and at least one owner. For example, a new rule with a
     * typed name and service people but no owners returns false.
     */
    private boolean canSave() {
        if (!canModify) {
            return false;
        }

        if (!dataChanged) {
            return false;
        }

        if (groupData == null) {
            return false;
        }
        // The name is read live from the EditText, which is why afterTextChanged calls
        // refreshTopBar on every keystroke.
        String ruleName = getGroupNameInput();
        if (StringUtil.isEmpty(ruleName)) {
            return false;
        }
        if (!hasServicePeople()) {
            return false;
        }

        if (!hasOwners()) {
            return false;
        }

        return true;
    }

    /**
     * Either owner users or owner departments are enough.
     */
    private boolean hasOwners() {
        if (groupData != null && groupData.ownerData != null &&
                (!ResourceUtil.isEmpty(groupData.ownerData.vids) || !ResourceUtil.isEmpty(groupData.ownerData.partyIds))) {
            return true;
        }
        return false;
    }

    /**
     * Either service users or service departments are enough.
     */
    private boolean hasServicePeople() {
        if (groupData != null && groupData.servicePeople != null &&
                (!ResourceUtil.isEmpty(groupData.servicePeople.vids) || !ResourceUtil.isEmpty(groupData.servicePeople.partyIds))) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when the EditText was not found, which canSave then treats as a
     * missing name.
     */
    private String getGroupNameInput() {
        if (mRuleNameEditText != null) {
            return mRuleNameEditText.getText().toString();
        }
        return "";
    }

    /**
     * Chooses between two labels depending on canModify.
     */
    private String getActionButtonText() {
        if (!canModify) {
            return ResourceUtil.getString(R.string.cwf);
        }

        return ResourceUtil.getString(R.string.cwk);
    }

    /**
     * Compares the current state against the snapshot from initOriginalState: the name, then
     * rights, then owners and service people, each as one set of vids plus partyIds. For each set,
     * a size check followed by a removed-ids check proves equality, because equal sizes with
     * nothing removed means nothing was added either. Example: original owners {1,2}, current
     * {1,3}; the sizes match at 2, the removed set is {2}, so the result is true. Order is
     * ignored.
     */
    private boolean hasUnsavedChanges() {
        // A null original name counts as empty, so a new rule with an empty name box is unchanged.
        String originalName = originalGroupName != null ? originalGroupName : "";
        String curName = getGroupNameInput();
        if (!StringUtil.isEqual(originalName, curName)) {
            return true;
        }
        // Uses getCurrentRight, so the group or parent rights stand in while currentRight is
        // negative.
        if (originalRight != getCurrentRight()) {
            return true;
        }

        Set<Long> curOwnerIds = new HashSet<Long>();
        if (groupData != null && groupData.ownerData != null) {
            if (ResourceUtil.arrayLength(groupData.ownerData.vids) > 0) {
                for (long vid : groupData.ownerData.vids) {
                    curOwnerIds.add(vid);
                }
            }

            if (ResourceUtil.arrayLength(groupData.ownerData.partyIds) > 0) {
                for (long vid : groupData.ownerData.partyIds) {
                    curOwnerIds.add(vid);
                }
            }
        }

        // A size difference already proves that ids were added or removed.
        if (ResourceUtil.size(curOwnerIds) != ResourceUtil.size(originalOwnerIds)) {
            return true;
        }

        // Original ids missing from the current set; with equal sizes, any such id means the sets
        // differ.
        Set<Long> removedOwnerIds = new HashSet<Long>();
        removedOwnerIds.addAll(originalOwnerIds);
        removedOwnerIds.removeAll(curOwnerIds);

        if (ResourceUtil.size(removedOwnerIds) > 0) {
            return true;
        }

        Set<Long> curServicePeopleIds = new HashSet<Long>();
        if (groupData != null && groupData.servicePeople != null) {
            if (ResourceUtil.arrayLength(groupData.servicePeople.vids) > 0) {
                for (long vid : groupData.servicePeople.vids) {
                    curServicePeopleIds.add(vid);
                }
            }

            if (ResourceUtil.arrayLength(groupData.servicePeople.partyIds) > 0) {
                for (long vid : groupData.servicePeople.partyIds) {
                    curServicePeopleIds.add(vid);
                }
            }
        }
        if (ResourceUtil.size(curServicePeopleIds) != ResourceUtil.size(originalServicePeopleIds)) {
            return true;
        }

        Set<Long> removedServicePeopleIds = new HashSet<Long>();
        removedServicePeopleIds.addAll(originalServicePeopleIds);
        removedServicePeopleIds.removeAll(curServicePeopleIds);

        if (ResourceUtil.size(removedServicePeopleIds) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Snapshot fields filled once by initOriginalState. originalRight stays -1 until then, and
     * originalOwnerIds also keeps existing owners out of the charger exclusions in the owner
     * choosers.
     */
    private String originalGroupName;
    private long originalRight = -1;
    private Set<Long> originalOwnerIds = new HashSet<Long>();
    private Set<Long> originalServicePeopleIds = new HashSet<Long>();

    /**
     * Records the loaded name, owner ids and service-people ids (vids and partyIds merged), then
     * the rights. It runs inside initData's try after parsing, so a parse failure leaves these
     * sets empty.
     */
    private void initOriginalState() {
        if (groupData != null) {
            originalGroupName = groupData.groupName;

            if (groupData.ownerData != null) {
                if (ResourceUtil.arrayLength(groupData.ownerData.vids) > 0) {
                    for (long vid : groupData.ownerData.vids) {
                        originalOwnerIds.add(vid);
                    }
                }
                if (ResourceUtil.arrayLength(groupData.ownerData.partyIds) > 0) {
                    for (long vid : groupData.ownerData.partyIds) {
                        originalOwnerIds.add(vid);
                    }
                }
            }

            if (groupData.servicePeople != null) {
                if (ResourceUtil.arrayLength(groupData.servicePeople.vids) > 0) {
                    for (long vid : groupData.servicePeople.vids) {
                        originalServicePeopleIds.add(vid);
                    }
                }

                if (ResourceUtil.arrayLength(groupData.servicePeople.partyIds) > 0) {
                    for (long id : groupData.servicePeople.partyIds) {
                        originalServicePeopleIds.add(id);
                    }
                }
            }
        }

        // The first call resolves the rights through getCurrentRight's fallbacks. The second
        // assigns that same value to currentRight, pinning it so later calls no longer consult the
        // parent or the group unless the value is negative. Afterwards originalRight and
        // currentRight are equal.
        originalRight = getCurrentRight();
        currentRight = getCurrentRight();
    }

    private TextView deleteTextView;

    private EditText mRuleNameEditText;
    private GroupSettingGridView mMemberGridView;
    private SimpleItemView ownerItemView;
    private SimpleItemView authorityItemView;
    private TextView hintTextView;
    private SimpleItemView servicePeopleItemView;
    private TextView tipTextView;

    /**
     * Merges a chooser selection into the owners. Existing owner vids and partyIds are collected
     * first, then new type 1 items are added to users and type 2 items to departments, and other
     * types are ignored. For example, existing vids {5} plus a selected user 7 and department 9
     * gives vids {5,7} and partyIds {9}. With an empty selection the fresh empty ownerData is
     * kept, so the owner list ends up cleared.
     */
    private void onOwnersSelected(IContactItem[] selectList) {
        if (selectList != null) {
            List<MemberDataItem> items = CustomerServiceManager.getInstance().transformMemberDataFromContactItem(selectList);
            Logger.d(TAG, "mIOwnerSettingResultCallback-->onActivityResult:", ResourceUtil.itemCount(selectList));

            Set<Long> ownerSet = new HashSet<Long>();
            Set<Long> partyIdSet = new HashSet<Long>();
            if (groupData == null) {
                groupData = new WwCustomer.ServiceGroupData();
            }
            else if (groupData.ownerData != null) {
                if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                    for (long id : groupData.ownerData.vids) {
                        ownerSet.add(id);
                    }
                }

                if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                    for (long id : groupData.ownerData.partyIds) {
                        partyIdSet.add(id);
                    }
                }
            }

            // Replaced with a new message; the merged sets are written back only when the
            // selection is non-empty.
            groupData.ownerData = new WwCustomer.UsersAndPartiesData();
            if (ResourceUtil.itemCount(selectList) > 0) {
                for (IContactItem contactItem : selectList) {
                    // type 1: user, 2: department
                    if (contactItem.getType() == 1) {
                        ownerSet.add(contactItem.getItemId());
                    }

                    if (contactItem.getType() == 2) {
                        partyIdSet.add(contactItem.getItemId());
                    }
                }

                groupData.ownerData.vids = ResourceUtil.toLongArray(ownerSet);
                groupData.ownerData.partyIds = ResourceUtil.toLongArray(partyIdSet);
            }

            dataChanged = true;
            refreshTopBar();

            // The grid is rebuilt from groupData.ownerData, which already holds the merged owners,
            // and items are appended only if their id is not already there.
            refreshMemberGrid(items);
        }
    }

    /**
     * Computed once in initData by canModifyRule; it drives the save label, the delete button, the
     * name input, the tip and the read-only flags passed to the sub-pages.
     */
    private boolean canModify = false;
    /**
     * -1 means not yet resolved; getCurrentRight falls back to the parent, then the group, then a
     * default mask.
     */
    protected long currentRight = -1;

    /**
     * Resolves the rights mask by priority: a non-negative currentRight, then the ownerRight of a
     * parent with a positive groupId, then the ownerRight of an existing group, then a default.
     * Only the default is cached in currentRight. The default sets 0x1, 0x2, 0x8, 0x10, 0x20,
     * 0x80, 0x100, 0x200, 0x400, 0x800 and 0x1000, plus 0x40 outside the education industry:
     * 0x1FFB (8187) normally and 0x1FBB (8123) for education corps.
     */
    private long getCurrentRight() {
        if (currentRight < 0) {
            if (parentGroupData != null && parentGroupData.groupId > 0) {
                return parentGroupData.ownerRight;
            }
            if (groupData != null && groupData.groupId > 0) {

                return groupData.ownerRight;
            }
            // default rights of a new group
            currentRight = 0;
            currentRight = currentRight | 0x1L;
            currentRight = currentRight | 0x2L;
            currentRight = currentRight | 0x10L;
            currentRight = currentRight | 0x8L;
            currentRight = currentRight | 0x20L;
            if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                currentRight = currentRight | 0x40L;
            }
            currentRight = currentRight | 0x80L;
            currentRight = currentRight | 0x100L;
            currentRight = currentRight | 0x400L;
            currentRight = currentRight | 0x800L;
            currentRight = currentRight | 0x1000L;
            currentRight = currentRight | 0x200L;
        }
        return currentRight;
    }

    /**
     * Sends the whole groupData with save type 3 and the current scene. On errCode 0 it sets
     * RESULT_CODE_DELETED and finishes. Otherwise it toasts the server message, or a generic
     * string when that message is empty, and stays on the page. It is reached only through the
     * positive button of confirmDeleteRule.
     */
    private void deleteRule() {
        if (groupData == null) {
            return;
        }
        Logger.d(TAG, "handleDeleteRule()", groupData.groupId, groupData.groupName);
        CustomerServiceManager.getInstance().saveServiceGroup(this, 3, groupData, 0L, false, mScene, new CustomerServiceToolService.IServiceGroupDataCallback() {
            @Override
            public void onResult(int errCode, String errMsg, WwCustomer.ServiceGroupData result) {
                Logger.d(TAG, "handleDeleteRule()", errCode);
                if (errCode == 0) {
                    setResult(RESULT_CODE_DELETED);
                    finish();
                } else {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.showText(errMsg);
                    } else {
                        ToastUtil.showText(ResourceUtil.getString(R.string.csv));
                    }
                }
            }
        });
    }

    private void updateHintView() {
        if (hintTextView == null) {
            return;
        }

    }

    /**
     * The tip shows only when the rule is read-only.
     */
    private void updateTipVisibility() {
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
     * Delete is shown only for an editable rule that already exists (positive groupId). The click
     * listener is set whatever the visibility, and refreshView calls this again, replacing it with
     * an equivalent listener.
     */
    private void updateDeleteButton() {
        if (deleteTextView == null) {
            return;
        }

        if (canModify && groupData != null && groupData.groupId > 0) {
            deleteTextView.setVisibility(View.VISIBLE);
        } else {
            deleteTextView.setVisibility(View.GONE);
        }

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteRule();
            }
        });
    }

    /**
     * Builds the owner summary, departments first and then users, skipping ids whose name lookup
     * comes back empty. For example, partyIds {9 named Sales} and vids {5 named Ann, 6 unresolved}
     * give "Sales,Ann". When nothing resolves, the csz string stays. The text is width-capped with
     * a middle ellipsis.
     */
    private void refreshOwnerItemText() {
        if (ownerItemView == null) {
            return;
        }

        String result = ResourceUtil.getString(R.string.csz);
        if (groupData != null) {

            StringBuffer stringBuffer = new StringBuffer();
            int nameCount = 0;
            if (groupData.ownerData != null) {
                if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                    for (long id : groupData.ownerData.partyIds) {
                        String name = CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(id);
                        if (!StringUtil.isEmpty(name)) {
                            if (nameCount != 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(name);
                            nameCount = nameCount + 1;
                        }
                    }
                }

                if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                    for (long id : groupData.ownerData.vids) {
                        String name = memberManager.getUserDisplayNameByVid(id);
                        if (!StringUtil.isEmpty(name)) {
                            if (nameCount != 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(name);
                            nameCount = nameCount + 1;
                        }
                    }
                }
            }
            if (stringBuffer.length() > 0) {
                result = stringBuffer.toString();
            }
        }
        if (ownerItemView != null) {
            ownerItemView.setRightText(result);
            ownerItemView.setRightTextMaxWidth(ResourceUtil.getDimensionPixelSize(R.dimen.a_8),
                    TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * Turns the count of granted rights into a label. The total that counts as complete depends on
     * whether app 10088 is shown (12, or 11 for education corps) or not (8, or 7). For example, a
     * count of 5 against 12 formats cyi with 5, a count of 12 or more gives cyh, and 0 keeps csz.
     */
    private void refreshAuthorityItemText() {
        if (authorityItemView == null) {
            return;
        }

        String result = ResourceUtil.getString(R.string.csz);
        int itemCount = countAuthorityItems();
        int totalCanSelectCount = 12;
        if (OpenApiService.getService().isShouldShowApp(10088L)) {
            totalCanSelectCount = 12;
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                totalCanSelectCount = 11;
            }
        } else {
            totalCanSelectCount = 8;
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                totalCanSelectCount = 7;
            }
        }

        if (itemCount > 0 && itemCount < totalCanSelectCount) {
            result = ResourceUtil.getString(R.string.cyi, itemCount);
        } else if (itemCount >= totalCanSelectCount) {
            result = ResourceUtil.getString(R.string.cyh);
        }

        if (authorityItemView != null) {
            authorityItemView.setRightText(result);
        }
    }

    /**
     * Same pattern as refreshOwnerItemText, applied to service people with d9m as the empty text.
     * When isServicePeopleEmpty is false, groupData is known to be non-null.
     */
    private void refreshServicePeopleItemText() {
        if (servicePeopleItemView == null) {
            return;
        }
        String result = ResourceUtil.getString(R.string.d9m);
        if (!isServicePeopleEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            if (groupData.servicePeople != null) {
                int nameCount = 0;
                if (!ResourceUtil.isEmpty(groupData.servicePeople.partyIds)) {
                    for (long id : groupData.servicePeople.partyIds) {
                        String name = CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(id);
                        if (!StringUtil.isEmpty(name)) {
                            if (nameCount != 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(name);
                            nameCount = nameCount + 1;
                        }
                    }
                }
                if (!ResourceUtil.isEmpty(groupData.servicePeople.vids)) {
                    for (long id : groupData.servicePeople.vids) {
                        String name = memberManager.getUserDisplayNameByVid(id);
                        if (!StringUtil.isEmpty(name)) {
                            if (nameCount != 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(name);
                            nameCount = nameCount + 1;
                        }
                    }
                }
            }

            if (stringBuffer.length() > 0) {
                result = stringBuffer.toString();
            }
        }
        if (servicePeopleItemView != null) {
            servicePeopleItemView.setRightText(result);
            servicePeopleItemView.setRightTextMaxWidth(ResourceUtil.getDimensionPixelSize(R.dimen.a_8),
                    TextUtils.TruncateAt.MIDDLE);

        }
    }


    /**
     * True when there is no group, no servicePeople message, or neither array has entries.
     * initServicePeopleItem uses it to choose between opening a chooser and opening the settings
     * page.
     */
    private boolean isServicePeopleEmpty() {
        if (groupData == null) {
            return true;
        }
        if (groupData.servicePeople == null) {
            return true;
        }
        if (ResourceUtil.arrayLength(groupData.servicePeople.vids) <= 0 &&
                ResourceUtil.arrayLength(groupData.servicePeople.partyIds) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts set bits among 0x1, 0x2, 0x10, 0x8, 0x20, 0x40, 0x80 and 0x100 always, and 0x400,
     * 0x800 and 0x200 only when app 10088 is shown. 0x1000 is never counted. hasExtraAuthorityItem
     * adds one whatever the mask. Example: the non-education default 0x1FFB with the app shown
     * gives 8 + 3 = 11, plus 1 for the extra item, so 12, which matches the total of 12 in
     * refreshAuthorityItemText.
     */
    private int countAuthorityItems() {
        long rights = getCurrentRight();
        int rightsCount = 0;

        if ((rights & 0x1L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x2L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x10L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x8L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x20L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x40L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x80L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if ((rights & 0x100L) > 0) {
            rightsCount = rightsCount + 1;
        }
        if (OpenApiService.getService().isShouldShowApp(10088L)) {
            if ((rights & 0x400L) > 0) {
                rightsCount = rightsCount + 1;
            }
            if ((rights & 0x800L) > 0) {
                rightsCount = rightsCount + 1;
            }
            if ((rights & 0x200L) > 0) {
                rightsCount = rightsCount + 1;
            }
        }
        if (CustomerServiceManager.hasExtraAuthorityItem()) {
            rightsCount = rightsCount + 1;
        }
        return rightsCount;
    }


    /**
     * Rebuilds the grid: owner departments, then owner users from groupData, then picker items
     * whose id is in neither set, then an add tile and, when there is at least one member, a
     * delete tile. For example, one department and two users give five tiles.
     */
    private void refreshMemberGrid(List<MemberDataItem> items) {
        List<CommonMemberGridItem> lst = new ArrayList<CommonMemberGridItem>();


        Set<Long> idList = new HashSet<Long>();
        Set<Long> partyIdList = new HashSet<Long>();

        if (groupData != null && groupData.ownerData != null) {
            if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                for (long id : groupData.ownerData.partyIds) {
                    partyIdList.add(id);

                    CommonMemberGridItem item = new CommonMemberGridItem(
                            id,
                            null,
                            CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(id));

                    item.defaultIconResId = R.drawable.ayg;
                    // 0 is the same value as MEMBER_DATA_TYPE_USER.
                    item.mType = 0;
                    lst.add(item);
                }
            }
            if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                for (long id : groupData.ownerData.vids) {
                    idList.add(id);
                    String userName = memberManager.getUserDisplayNameByVid(id);
                    CommonMemberGridItem item = new CommonMemberGridItem(
                            id,
                            memberManager.getUserAvatar(id),
                            userName);

                    item.defaultIconResId = R.drawable.ayj;
                    item.mType = MEMBER_DATA_TYPE_USER;
                    lst.add(item);
                }
            }
        }
        if (ResourceUtil.size(items) > 0) {
            for (MemberDataItem item : items) {
                CommonMemberGridItem memberGridItem = new CommonMemberGridItem(
                        item.getId(),
                        item.getImage(),
                        item.getTitle().toString());
                // Skips picker items already listed from groupData, matching by id against both
                // the user set and the department set.
                if (!idList.contains(item.getId()) && !partyIdList.contains(item.getId())) {
                    if (item.getViewType() == 3) {
                        memberGridItem.defaultIconResId = R.drawable.ayj;
                    } else {
                        memberGridItem.defaultIconResId = R.drawable.ayg;
                    }
                    memberGridItem.mType = MEMBER_DATA_TYPE_USER;
                    lst.add(memberGridItem);
                }
            }
        }
        if (ResourceUtil.size(lst) > 0) {
            lst.add(new CommonMemberGridItem(null,
                    null,
                    MEMBER_DATA_TYPE_ADD_ITEM));
            lst.add(new CommonMemberGridItem(null,
                    null,
                    MEMBER_DATA_TYPE_DELETE_ITEM));
        } else {

            lst.add(new CommonMemberGridItem(null,
                    null,
                    MEMBER_DATA_TYPE_ADD_ITEM));
        }

        // memberGridAdapter must exist, so initMemberGrid has to have run first.
        memberGridAdapter.setData(lst);
    }


    private CommonMemberGridAdapter memberGridAdapter;
    /**
     * Type values: 0 for member tiles, while 1 and 2 are the type arguments of the trailing add
     * and delete tiles.
     */
    public static final int MEMBER_DATA_TYPE_USER = 0;
    public static final int MEMBER_DATA_TYPE_ADD_ITEM = 1;
    public static final int MEMBER_DATA_TYPE_DELETE_ITEM = 2;

    /**
     * Creates the adapter and attaches it and the listener. initView runs this before
     * refreshOwnerGrid, which calls setData on the adapter.
     */
    private void initMemberGrid() {
        memberGridAdapter = IMsg.get().initCommonMemberGridAdapter(this);
        mMemberGridView.setAdapter((ListAdapter) memberGridAdapter);
        memberGridAdapter.setListener(memberGridListener);
    }

    /**
     * Handles grid taps. Add requires a network connection and then uses either the select-list
     * flow or the common chooser, depending on AppConfig.useSelectListActivity. Delete opens the
     * owner settings page, exactly as tapping the owner item does.
     */
    private CommonMemberGridListener memberGridListener = new CommonMemberGridListener() {
        @Override
        public void onMemberClick(View view, long id) {

        }

        @Override
        public void onItemClick(View view, int pos, long id) {

        }

        @Override
        public void onAddMemberClick(View view, int pos, long id) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showResource(R.string.ez0, 1);
                return;
            }
            if (AppConfig.useSelectListActivity) {
                chooseOwners();
            } else {
                onAddScopeOwner();
            }
        }

        @Override
        public void onDelMemberClick(View view, int pos, long id) {
            CustomerServerGroupOwnerSettingActivity.Params params = new CustomerServerGroupOwnerSettingActivity.Params();
            params.title = ResourceUtil.getString(R.string.cye);
            params.pageType = 0;
            params.readOnly = !canModify;
            Intent intent = CustomerServerGroupOwnerSettingActivity.createIntent(
                    EnterpriseCustomerServerEditScopeRuleActivity.this,
                    params, groupData, parentGroupData, ownerSettingCallback);

            startActivity(intent);
        }
    };

    /**
     * Result of the owner settings page: it replaces ownerData wholesale with the returned data,
     * which may be null and then makes hasOwners false. It shows the returned text, marks the edit
     * and rebuilds the grid.
     */
    CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback ownerSettingCallback = new CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback() {

        @Override
        public boolean onUsersSelected(Activity activity, boolean isCanceled, String content, WwCustomer.UsersAndPartiesData result, List<MemberDataItem> memberItems) {
            Logger.d(TAG, "mIOwnerSettingResultCallback-->onActivityResult:", isCanceled, content, result != null);
            if (ownerItemView != null) {
                ownerItemView.setRightText(content);
            }


            if (groupData == null) {
                groupData = new WwCustomer.ServiceGroupData();
            }
            groupData.ownerData = result;
            dataChanged = true;
            refreshTopBar();

            refreshMemberGrid(memberItems);

            return false;
        }
    };

    /**
     * Result of the service-people settings page: it replaces servicePeople and the summary text
     * and refreshes the top bar; the grid shows owners only, so it is left alone.
     */
    CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback servicePeopleSettingCallback = new CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback() {
        @Override
        public boolean onUsersSelected(Activity activity, boolean isCanceled, String content, WwCustomer.UsersAndPartiesData result, List<MemberDataItem> memberItems) {
            Logger.d(TAG, "mIScopeMemberSettingResultCallback-->onActivityResult:", isCanceled, content, result != null);

            if (servicePeopleItemView != null) {
                servicePeopleItemView.setRightText(content);
            }

            if (groupData == null) {
                groupData = new WwCustomer.ServiceGroupData();
            }

            groupData.servicePeople = result;
            dataChanged = true;

            refreshTopBar();

            return false;
        }
    };

    /**
     * Result of the authority page. A mask equal to the current one is ignored and does not mark
     * an edit. Otherwise the new mask goes to currentRight and, if present, groupData.ownerRight.
     * For example, 0x1FFB changing to 0x1FBB sets dataChanged and the label recounts from 11 to 10
     * rights.
     */
    CustomerServerGroupAuthorityManageActivity.RightsCallback authorityCallback = new CustomerServerGroupAuthorityManageActivity.RightsCallback() {
        @Override
        public boolean onRightsResult(Activity activity, long rights) {
            if (getCurrentRight() == rights) {
                return false;
            }
            currentRight = rights;
            if (groupData != null) {
                groupData.ownerRight = currentRight;
            }
            dataChanged = true;
            refreshTopBar();
            refreshAuthorityItemText();
            return false;
        }
    };

    /**
     * Fills the owner summary and opens the owner settings page (pageType 0) on tap, read-only
     * when the rule cannot be modified.
     */
    private void initOwnerItem() {
        refreshOwnerItemText();
        ownerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServerGroupOwnerSettingActivity.Params params = new CustomerServerGroupOwnerSettingActivity.Params();
                params.title = ResourceUtil.getString(R.string.cye);
                params.pageType = 0;
                params.readOnly = !canModify;
                Intent intent = CustomerServerGroupOwnerSettingActivity.createIntent(
                        EnterpriseCustomerServerEditScopeRuleActivity.this,
                        params, groupData, parentGroupData, ownerSettingCallback);

                startActivity(intent);
            }
        });
    }

    /**
     * Opens the authority page with the resolved mask. It is read-only when the rule cannot be
     * modified or when a parent with a positive groupId exists, because the rights then come from
     * the parent.
     */
    private void initAuthorityItem() {
        refreshAuthorityItemText();
        authorityItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServerGroupAuthorityManageActivity.Params params = new CustomerServerGroupAuthorityManageActivity.Params();
                params.rightsMask = getCurrentRight();

                boolean readOnly = false;
                if (!canModify || (parentGroupData != null && parentGroupData.groupId > 0)) {
                    readOnly = true;
                }
                params.readOnly = readOnly;

                Intent intent = CustomerServerGroupAuthorityManageActivity.createIntent(
                        EnterpriseCustomerServerEditScopeRuleActivity.this,
                        params, authorityCallback);

                startActivity(intent);
            }
        });
    }


    /**
     * With no service people a tap goes straight to a chooser; otherwise it opens the settings
     * page with pageType 1 and servicePeopleSettingCallback.
     */
    private void initServicePeopleItem() {
        refreshServicePeopleItemText();
        servicePeopleItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isServicePeopleEmpty()) {
                    if (AppConfig.useSelectListActivity) {
                        chooseServicePeople();
                    } else {
                        onAddScopeMembers();
                    }
                } else {

                    CustomerServerGroupOwnerSettingActivity.Params params = new CustomerServerGroupOwnerSettingActivity.Params();
                    params.title = ResourceUtil.getString(R.string.d8a);
                    params.pageType = 1;
                    params.readOnly = !canModify;
                    Intent intent = CustomerServerGroupOwnerSettingActivity.createIntent(
                            EnterpriseCustomerServerEditScopeRuleActivity.this,
                            params, groupData, parentGroupData, servicePeopleSettingCallback);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets a hint that depends on the industry, limits input to MAX_NAME_LEN (logging the filter
     * reason when input is cut), then loads the existing name.
     */
    private void initNameInput() {
        if (mRuleNameEditText == null) {
            return;
        }

        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            mRuleNameEditText.setHint(ResourceUtil.getString(R.string.cjg));
        } else {
            mRuleNameEditText.setHint(ResourceUtil.getString(R.string.cxv));
        }

        ViewUtils.addInputFilter(mRuleNameEditText, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilter(int reason) {
                Logger.t(TAG, "mRuleNameEditText onFilter reason: ", reason);
            }
        }).maxLength(MAX_NAME_LEN).build());

        // The initial text is set before the TextWatcher is added, so loading the name does not
        // mark the rule as changed; moving the listener above this would enable save on open.
        if (groupData != null) {
            if (mRuleNameEditText != null) {
                mRuleNameEditText.setText(groupData.groupName);
            }
        }

        mRuleNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even one that restores the original name, marks the data as changed.
                dataChanged = true;
                refreshTopBar();
            }
        });

        updateNameInputEnabled();
    }

    /**
     * The name field is enabled only when canModify is true.
     */
    private void updateNameInputEnabled() {
        if (mRuleNameEditText == null) {
            return;
        }
        if (!canModify) {
            mRuleNameEditText.setEnabled(false);
        } else {
            mRuleNameEditText.setEnabled(true);
        }
    }


    /**
     * Every exit (save, delete, discard, plain back) passes through here and plays the slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.base_no_anim,
                R.anim.base_activity_slide_out_to_right
        );
    }

    /**
     * Swipe-to-go-back is reported as unsupported for this page.
     */
    @Override
    public boolean isSwipeBackSupported() {
        return false;
    }

    /**
     * With unsaved edits a dialog asks first; only BUTTON_NEGATIVE finishes, and any other choice
     * keeps the page and its state. Without edits it finishes at once.
     */
    @Override
    public void onBackClick() {
        if (hasUnsavedChanges()) {
            DialogUtil.showDialog(
                    this,
                    "",
                    ResourceUtil.getString(R.string.cwg),
                    ResourceUtil.getString(R.string.bqx),
                    ResourceUtil.getString(R.string.j3),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                finish();
                            }
                        }
                    }
            );
        } else {
            finish();
        }
    }

    /**
     * Plays the slide-in animation that mirrors the slide-out in finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(
                R.anim.base_activity_slide_in_from_right,
                R.anim.base_no_anim
        );
    }


    /**
     * Button 1 is back and button 128 is save; the soft keyboard is hidden first in both cases.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            ResourceUtil.hideSoftInput(this);
            onBackClick();
        } else if (buttonId == 128) {
            ResourceUtil.hideSoftInput(this);
            saveGroup();
        }
    }

    /**
     * Fills in and sends groupData. A groupId of zero or below means add (1) and otherwise modify
     * (2); for example, a new rule with groupId 0 is sent as type 1. The name, parentGroupId (0
     * without a parent) and currentRight are copied in before the call. The progress dialog closes
     * in the callback before branching. On success the rights changes are reported and the page
     * finishes; on failure a one-button dialog shows the server message, or a toast shows a
     * generic string.
     */
    private void saveGroup() {
        if (groupData == null) {
            groupData = new WwCustomer.ServiceGroupData();
        }
        // 1: add, 2: modify
        int saveType = groupData.groupId <= 0 ? 1 : 2;
        String groupName = getGroupNameInput();

        groupData.parentGroupId = parentGroupData != null ? parentGroupData.groupId : 0;
        Logger.d(TAG, "onSaveGroup()", groupName, groupData.parentGroupId, getCurrentRight(), countAuthorityItems());

        groupData.groupName = groupName;
        // currentRight is normally resolved by initOriginalState, so this writes the mask shown on
        // the authority page.
        groupData.ownerRight = currentRight;

        final int requestSaveType = saveType;
        DialogUtil.showProgress(this, "");
        CustomerServiceManager.getInstance().saveServiceGroup(this, saveType, groupData, 0L, false, mScene, new CustomerServiceToolService.IServiceGroupDataCallback() {
            @Override
            public void onResult(int errCode, String errMsg, WwCustomer.ServiceGroupData result) {
                Logger.d(TAG, "onSaveScopeRule()", errCode, requestSaveType, errMsg);
                DialogUtil.dismissProgress(EnterpriseCustomerServerEditScopeRuleActivity.this);
                if (errCode == 0) {
                    reportRightChanges();
                    finish();
                } else {
                    if (!StringUtil.isEmpty(errMsg)) {
                        DialogUtil.showDialog(
                                EnterpriseCustomerServerEditScopeRuleActivity.this,
                                "",
                                errMsg,
                                ResourceUtil.getString(R.string.d39),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    } else {
                        ToastUtil.showText(ResourceUtil.getString(R.string.csv));
                    }
                }
            }
        });


    }

    /**
     * Reports a statistics event for each of bits 0x8, 0x40 and 0x20 whose value differs between
     * originalRight and currentRight, choosing the open or close event by the new state. For
     * example, 0x1FFB changing to 0x1FBB flips only 0x40, which is now clear, so one close event
     * is sent.
     */
    private void reportRightChanges() {
        if ((originalRight & 0x8L) != (currentRight & 0x8L)) {
            if ((currentRight & 0x8L) > 0) {
                SS.e(79503205, "share_member_power_open", 1);
            } else {
                SS.e(79503205, "share_member_power_close", 1);
            }
        }
        if ((originalRight & 0x40L) != (currentRight & 0x40L)) {
            if ((currentRight & 0x40L) > 0) {
                SS.e(79503205, "send_message_corp_power_open", 1);
            } else {
                SS.e(79503205, "send_message_corp_power_close", 1);
            }
        }
        if ((originalRight & 0x20L) != (currentRight & 0x20L)) {
            if ((currentRight & 0x20L) > 0) {
                SS.e(79503205, "assign_member_power_open", 1);
            } else {
                SS.e(79503205, "assign_member_power_close", 1);
            }
        }
    }

    /**
     * Asks for confirmation and deletes only on BUTTON_POSITIVE; it does nothing when there is no
     * group.
     */
    private void confirmDeleteRule() {
        if (groupData == null) {
            return;
        }
        DialogUtil.showDialog(
                this,
                ResourceUtil.getString(R.string.cyg),
                ResourceUtil.getString(R.string.cyf),
                ResourceUtil.getString(R.string.bmy),
                ResourceUtil.getString(R.string.j2),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteRule();
                        }
                    }
                });

    }

    /**
     * Enterprise admins always get true. For other users the result becomes false when the rule
     * exists (positive groupId) and the current vid appears among the owner vids. For example, a
     * non-admin with vid 5 gets false for owners {5,6} and true for owners {6} or for a new rule.
     * Owner departments are not checked.
     */
    private boolean canModifyRule() {
        boolean canModify = true;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (groupData != null && groupData.groupId > 0 && groupData.ownerData != null && !ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                for (long vid : groupData.ownerData.vids) {
                    if (vid == MK.service(IAccount.class).getCurrentVid()) {
                        canModify = false;
                    }
                }
            }
        }
        Logger.d(TAG, "candModifyRule()", canModify);
        return canModify;
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.tu);
        return null;
    }

    /**
     * Parses the intent: params, scene, the group and the parent group, then takes the snapshot.
     * Any exception in that block is logged and setup continues, possibly with a null groupData.
     * canModify is computed last because canModifyRule reads the parsed ownerData.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        memberManager = CustomerServiceManager.getInstance();
        // FetchServiceGroupChargerVids is issued here, ahead of the owner choosers that later call
        // GetServiceGroupChargerVids.
        CustomerServiceToolService.getService().FetchServiceGroupChargerVids();
        try {
            params = getIntent().getParcelableExtra(INTENT_EXTRA_PARAMS);
            mScene = getIntent().getIntExtra(INTENT_EXTRA_SERVICE_SCENE, 1);

            byte[] groupDataBytes = getIntent().getByteArrayExtra(INTENT_EXTRA_SERVICE_GROUP_DATA);
            if (!ResourceUtil.isEmptyBytes(groupDataBytes)) {
                groupData = WwCustomer.ServiceGroupData.parseFrom(groupDataBytes);
            }
            byte[] parentGroupDataBytes = getIntent().getByteArrayExtra(INTENT_EXTRA_SERVICE_PARENT_GROUP_DATA);
            if (!ResourceUtil.isEmptyBytes(parentGroupDataBytes)) {
                parentGroupData = WwCustomer.ServiceGroupData.parseFrom(parentGroupDataBytes);
            }
            initOriginalState();
        } catch (Exception e) {
            Logger.t(TAG, "initData Exception. ", e);
        }

        if (null == params) {
            params = new Params();
        }

        canModify = canModifyRule();

    }

    /**
     * Looks up every view. The update methods null-check most of them, but initTopBar,
     * initMemberGrid, initOwnerItem, initAuthorityItem and initServicePeopleItem use their views
     * directly.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.dbq);

        mRuleNameEditText = (EditText) findViewById(R.id.am6);
        mMemberGridView = (GroupSettingGridView) findViewById(R.id.dbb);

        ownerItemView = (SimpleItemView) findViewById(R.id.dgp);
        authorityItemView = (SimpleItemView) findViewById(R.id.dgp1);
        servicePeopleItemView = (SimpleItemView) findViewById(R.id.dgp2);
        deleteTextView = (TextView) findViewById(R.id.dgn);


        hintTextView = (TextView) findViewById(R.id.am3);

        tipTextView = (TextView) findViewById(R.id.al_);

        creatorDescTextView = (TextView) findViewById(R.id.ph);

    }

    /**
     * Order matters here: initMemberGrid must come before refreshOwnerGrid, and initNameInput
     * loads the name before its watcher. refreshServiceGroupData runs first and calls refreshView
     * when its listener fires.
     */
    @Override
    public void initView() {
        super.initView();
        refreshServiceGroupData();
        initTopBar();
        initMemberGrid();
        refreshOwnerGrid();
        initNameInput();
        updateHintView();
        initOwnerItem();
        initAuthorityItem();
        initServicePeopleItem();
        updateTipVisibility();
        updateDeleteButton();
        updateCreatorDesc();
    }


    private TextView creatorDescTextView;

    /**
     * Re-renders the top bar, the summary texts and the visibility flags from groupData; it leaves
     * the name input and the grid alone.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        refreshTopBar();
        refreshOwnerItemText();
        refreshAuthorityItemText();
        refreshServicePeopleItemText();
        updateHintView();
        updateTipVisibility();
        updateDeleteButton();
    }

    /**
     * Builds the initial grid from the owners in groupData; add and delete tiles are appended only
     * when canModify, and delete only when there is at least one owner. A read-only rule with two
     * users shows exactly two tiles.
     */
    private void refreshOwnerGrid() {
        List<CommonMemberGridItem> lst = new ArrayList<CommonMemberGridItem>();
        if (groupData != null && groupData.ownerData != null) {
            if (!ResourceUtil.isEmpty(groupData.ownerData.partyIds)) {
                for (long id : groupData.ownerData.partyIds) {


                    CommonMemberGridItem item = new CommonMemberGridItem(
                            id,
                            null,
                            CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(id));
                    item.defaultIconResId = R.drawable.ayg;
                    item.mType = MEMBER_DATA_TYPE_USER;

                    lst.add(item);
                }
            }
            if (!ResourceUtil.isEmpty(groupData.ownerData.vids)) {
                for (long id : groupData.ownerData.vids) {
                    String userName = memberManager.getUserDisplayNameByVid(id);

                    CommonMemberGridItem item = new CommonMemberGridItem(
                            id,
                            memberManager.getUserAvatar(id),
                            userName);

                    item.defaultIconResId = R.drawable.ayj;
                    item.mType = MEMBER_DATA_TYPE_USER;

                    lst.add(item);
                }
            }
        }

        if (canModify) {
            if (ResourceUtil.size(lst) > 0) {
                lst.add(new CommonMemberGridItem(null,
                        null,
                        MEMBER_DATA_TYPE_ADD_ITEM));
                lst.add(new CommonMemberGridItem(null,
                        null,
                        MEMBER_DATA_TYPE_DELETE_ITEM));
            } else {

                lst.add(new CommonMemberGridItem(null,
                        null,
                        MEMBER_DATA_TYPE_ADD_ITEM));
            }
        }

        memberGridAdapter.setData(lst);
    }


    /**
     * Only an existing rule (positive groupId) is refreshed; the listener calls refreshView when
     * the manager reports new data.
     */
    private void refreshServiceGroupData() {
        if (groupData == null || groupData.groupId <= 0) {
            return;
        }

        Logger.d(TAG, "updateCurrentServiceGroupData()", groupData.groupId, groupData.groupName);
        CustomerServiceManager.getInstance().refreshServiceGroupData(groupData, new GroupDataChangeListener() {
            @Override
            public void onDataChanged(WwCustomer.ServiceGroupData serviceGroupData) {
                Logger.d(TAG,
                        "updateCurrentServiceGroupData()-->refreshServiceGroupData():",
                        serviceGroupData == null ? "null" : serviceGroupData.groupId,
                        serviceGroupData == null ? "null" : serviceGroupData.groupName);

                refreshView();
            }
        });
    }

    /**
     * Shows who created an existing rule. When the current user is the creator, a fixed formatted
     * string is used. Otherwise the creator is fetched asynchronously; an external-corp creator or
     * a failed lookup leaves the view untouched, and a found creator gets a clickable span over
     * their name.
     */
    private void updateCreatorDesc() {
        if (creatorDescTextView == null) {
            return;
        }
        if (groupData == null || groupData.groupId <= 0) {
            return;
        }

        if (MK.service(IAccount.class).getCurrentVid() == groupData.creatorId) {
            final String rightDescText = ResourceUtil.getString(2131829770);
            String fullText = ResourceUtil.getString(R.string.d0s, rightDescText);
            creatorDescTextView.setText(fullText);
        } else {
            IUserManager.get().getUserByIdWithScene(new long[]{groupData.creatorId}, 4, 0L,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errCode, User[] result) {
                            Logger.d(TAG, "updateBottomRuleDescTextView()-->getUserByIdWithScene()-->onResult: ",
                                    errCode, ResourceUtil.userCount(result));

                            if (errCode == 0 && result != null && result.length > 0) {
                                User user = result[0];
                                if (UserInfo.isExternalCorp(user.getCorpId())) {
                                    return;
                                }
                                String userDisplayName = user.getDisplayName(false);

                                String prefix = ResourceUtil.getString(R.string.d0r);
                                String postfix = ResourceUtil.getString(R.string.d0q);

                                StringBuilder fullTextBuilder = new StringBuilder(prefix)
                                        .append(userDisplayName)
                                        .append(postfix);


                                SpannableString fullText = new SpannableString(fullTextBuilder.toString());
                                // The span covers the name, so it starts after the prefix; for
                                // example, with a prefix of length 4 and the name "Ann" it spans
                                // [4,7).
                                int prefixLength = ResourceUtil.getString(R.string.d0r).length();
                                int startSiec = prefixLength;
                                int endSiec = startSiec + userDisplayName.length();
                                SpannableString text = WwLinkify.addClickableSpan(fullText, startSiec, endSiec,
                                        ResourceUtil.getColor(R.color.a2p),
                                        ResourceUtil.getColor(R.color.a2f),
                                        creatorClickListener);
                                creatorDescTextView.setMovementMethod(LinkMovementHelper.getInstance());
                                creatorDescTextView.setText(text);
                            }
                        }
                    });
        }

    }

    /**
     * Looks the creator up again on each tap and opens their contact detail page if the lookup
     * succeeds; nothing happens for a new rule.
     */
    View.OnClickListener creatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (groupData == null || groupData.groupId <= 0) {
                return;
            }
            Logger.d(TAG, "mIScopeCreatorClickListener click. ", groupData.creatorId);

            IUserManager.get().getUserByIdWithScene(new long[]{groupData.creatorId},
                    4, 0L,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errCode, User[] result) {
                            if (errCode == 0 && result != null && result.length > 0) {
                                IContact.get().startContactDetailActivity(
                                        EnterpriseCustomerServerEditScopeRuleActivity.this,
                                        result[0],
                                        -1L,
                                        new UserSceneType(11, 0L));
                            }
                        }
                    });
        }
    };

    /**
     * Opens the common chooser for owners, multi-select with select-all and empty selection
     * allowed, with current owner vids preselected. The excluded ids are built across two nested
     * async calls before the intent starts: the current user, the service's charger vids that are
     * not original owners, and the corp super admins. For example, current vid 5, chargers {7,8}
     * with 8 an original owner, and super admin {9} give excluded {5,7,9}. The selection goes to
     * onOwnersSelected, which merges it.
     */
    private void onAddScopeOwner() {
        Logger.d(TAG, "onAddScopeOwner2");
        final CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131827985);
        chooseParams.multiSelect = true;
        chooseParams.showSelectAll = true;
        chooseParams.allowEmptySelection = true;

        chooseParams.confirmBtnTextResId = R.string.cj0;
        chooseParams.confirmBtnCountTextResId = R.string.cj1;
        chooseParams.selectedMode = 1;
        final ContactItemChooseDataProvider_Params params = new ContactItemChooseDataProvider_Params();
        params.chooseParams = chooseParams;


        Set<Long> ownerIds = new HashSet<Long>();
        if (groupData != null && groupData.ownerData != null) {
            for (long age : groupData.ownerData.vids) {
                ownerIds.add(age);
            }
            params.selectedIds = ownerIds;
        }
        final Set<Long> chargerVids = new HashSet<Long>();
        chargerVids.add(MK.service(IAccount.class).getCurrentVid());
        CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
            @Override
            public void onResult(int errCode, String result, long depCookie, long[] cookie) {
                Logger.d(TAG, "onAddScopeOwner2()-->GetServiceGroupChargerVids()", errCode, result, depCookie, ResourceUtil.arrayLength(cookie));

                if (!ResourceUtil.isEmpty(cookie)) {
                    for (long vid : cookie) {
                        if (!ResourceUtil.contains(originalOwnerIds, vid)) {
                            chargerVids.add(vid);
                        }
                    }
                }

                IEnterpriseMgr.get().getTeamService().getCorpSuperAdmin(new ICommonLongArrayCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, long cookie, long[] arrayData) {
                        if (!ResourceUtil.isEmpty(arrayData)) {
                            chargerVids.addAll(ResourceUtil.toLongList(arrayData));
                        }
                        Logger.d(TAG, "onAddScopeOwner2()-->getCorpSuperAdmin()", errCode, errMsg, cookie, ResourceUtil.arrayLength(arrayData),
                                ResourceUtil.size(chargerVids));
                        // Set only in the innermost callback, once both async lists have arrived,
                        // which is why the intent is built and started here.
                        params.excludedIds = ResourceUtil.toLongArray(chargerVids);

                        ICommonChoose commonChoose = MK.service(ICommonChoose.class);

                        Intent intent = commonChoose.obtainIntent(EnterpriseCustomerServerEditScopeRuleActivity.this,
                                chooseParams,
                                IContact.get().initCustomerServiceScopeChooseDataProvider(
                                        EnterpriseCustomerServerEditScopeRuleActivity.this,
                                        params, 2000, parentGroupData, true, false, new ChooseCallback<ChooseItem>() {
                                            @Override
                                            public void loadDataList(ChooseItem currentItem, List<ChooseItem> selectedList, List<ChooseItem> unselectedList,
                                                                     int startIndex, ChooseHolder<ChooseItem> chooseHolder) {
                                            }

                                            @Override
                                            public boolean onPreItemSelected(Activity context, ChooseItem chooseItem, boolean isCanceled, List<ChooseItem> allSelected) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onSelectReulst(Activity context, boolean isCanceled, boolean isSelectAll, List<ChooseItem> allSelected) {
                                                List<IContactItem> allContactItem = new ArrayList<IContactItem>();
                                                if (ResourceUtil.size(allSelected) > 0) {
                                                    for (ChooseItem chosen : allSelected) {
                                                        allContactItem.add((IContactItem) chosen.getData());
                                                    }
                                                }
                                                onOwnersSelected(
                                                        allContactItem.toArray(new IContactItem[ResourceUtil.size(allContactItem)]));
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
     * Select-list version of the owner flow: up to 2000 items with departments selectable and
     * current owner vids fixed. The disabled ids are computed from the charger vids and super
     * admins exactly as in onAddScopeOwner. The intent starts only after both callbacks return,
     * and the result reaches ownerSelectCallback.
     */
    protected void chooseOwners() {
        final CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(
                null,
                this.ownerSelectCallback);

        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.showAllSelectBtn = true;
        params.forAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.departmentCanBeSelected = true;
        params.maxSelectCount = 2000;

        if (groupData != null && groupData.ownerData != null) {
            params.fixedItemIds = groupData.ownerData.vids;
        }
        params.selectDepartmentChildren = 1;

        final Set<Long> chargerVids = new HashSet<Long>();
        chargerVids.add(MK.service(IAccount.class).getCurrentVid());
        CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
            @Override
            public void onResult(int errCode, String result, long depCookie, long[] cookie) {
                Logger.d(TAG, "onAddContact()-->GetServiceGroupChargerVids()", errCode, result, depCookie, ResourceUtil.arrayLength(cookie));

                if (!ResourceUtil.isEmpty(cookie)) {
                    for (long vid : cookie) {
                        if (!ResourceUtil.contains(originalOwnerIds, vid)) {
                            chargerVids.add(vid);
                        }
                    }
                }

                IEnterpriseMgr.get().getTeamService().getCorpSuperAdmin(new ICommonLongArrayCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, long cookie, long[] arrayData) {
                        if (!ResourceUtil.isEmpty(arrayData)) {
                            chargerVids.addAll(ResourceUtil.toLongList(arrayData));
                        }
                        Logger.d(TAG, "onAddContact()-->getCorpSuperAdmin()", errCode, errMsg, cookie, ResourceUtil.arrayLength(arrayData),
                                ResourceUtil.size(chargerVids));
                        params.disabledItemIds = ResourceUtil.toLongArray(chargerVids);

                        final Intent intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(
                                EnterpriseCustomerServerEditScopeRuleActivity.this,
                                params,
                                REQUEST_CODE_C2_CHOOSE_OWNER,
                                parentGroupData);
                        ResourceUtil.startActivitySafely(EnterpriseCustomerServerEditScopeRuleActivity.this, intent);
                    }
                });
            }

        });
    }


    /**
     * Opens the common chooser for service people with the current vids and partyIds merged into
     * one preselected set. No ids are excluded and the intent starts right away. The selection
     * replaces groupData.servicePeople using the same type 2 and type 3 split as
     * servicePeopleSelectCallback.
     */
    private void onAddScopeMembers() {
        Logger.d(TAG, "onAddScopeMembers2");

        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131827985);
        chooseParams.multiSelect = true;
        chooseParams.showSelectAll = true;
        chooseParams.allowEmptySelection = true;

        chooseParams.confirmBtnTextResId = R.string.cj0;
        chooseParams.confirmBtnCountTextResId = R.string.cj1;
        chooseParams.confirmBtnAlwaysEnable = true;
        chooseParams.confirmButtonVisibility = 1;

        chooseParams.selectedMode = 0;
        ContactItemChooseDataProvider_Params params = new ContactItemChooseDataProvider_Params();
        params.chooseParams = chooseParams;
        Set<Long> servicePeopleIds = new HashSet<Long>();
        if (groupData != null && groupData.servicePeople != null) {
            if (!ResourceUtil.isEmpty(groupData.servicePeople.vids)) {
                for (long vid : groupData.servicePeople.vids) {
                    servicePeopleIds.add(vid);
                }
            }

            if (!ResourceUtil.isEmpty(groupData.servicePeople.partyIds)) {
                for (long vid : groupData.servicePeople.partyIds) {
                    servicePeopleIds.add(vid);
                }
            }
        }
        params.selectedIds = servicePeopleIds;
        ICommonChoose commonChoose = MK.service(ICommonChoose.class);

        Intent intent = commonChoose.obtainIntent(EnterpriseCustomerServerEditScopeRuleActivity.this,
                chooseParams,
                IContact.get().initCustomerServiceScopeChooseDataProvider(
                        EnterpriseCustomerServerEditScopeRuleActivity.this,
                        params, 2000, parentGroupData, false, false, new ChooseCallback<ChooseItem>() {
                            @Override
                            public void loadDataList(ChooseItem currentItem, List<ChooseItem> selectedList, List<ChooseItem> unselectedList,
                                                     int startIndex, ChooseHolder<ChooseItem> chooseHolder) {
                            }

                            @Override
                            public boolean onPreItemSelected(Activity context, ChooseItem chooseItem, boolean isCanceled, List<ChooseItem> allSelected) {
                                return false;
                            }

                            @Override
                            public boolean onSelectReulst(Activity context, boolean isCanceled, boolean isSelectAll, List<ChooseItem> allSelected) {
                                List<IContactItem> allContactItem = new ArrayList<IContactItem>();
                                if (ResourceUtil.size(allSelected) > 0) {
                                    for (ChooseItem chosen : allSelected) {
                                        allContactItem.add((IContactItem) chosen.getData());
                                    }
                                }
                                // The list is converted to an array, so selectList is non-null
                                // even when nothing was chosen, and an empty choice clears the
                                // service people.
                                IContactItem[] selectList = allContactItem.toArray(new IContactItem[ResourceUtil.size(allContactItem)]);

                                if (selectList != null) {
                                    List<MemberDataItem> items = CustomerServiceManager.getInstance().transformMemberDataFromContactItem(selectList);
                                    Logger.d(TAG, "onAddScopeMembers2->mIOnScopeMemberSelectResult-->onSelectReulst:", ResourceUtil.itemCount(selectList));

                                    Set<Long> vidSet = new HashSet<Long>();
                                    Set<Long> partyIdSet = new HashSet<Long>();

                                    StringBuffer stringBuffer = new StringBuffer();
                                    int nameCount = 0;
                                    for (MemberDataItem item : items) {
                                        if (item.getViewType() == 2 && item.getId() > 0) {
                                            vidSet.add(item.getId());
                                            if (nameCount > 0) {
                                                stringBuffer.append(",");
                                            }
                                            stringBuffer.append(item.getTitle());
                                            nameCount = nameCount + 1;
                                        }
                                        else if (item.getViewType() == 3 && item.getId() > 0) {
                                            partyIdSet.add(item.getId());
                                            if (nameCount > 0) {
                                                stringBuffer.append(",");
                                            }
                                            stringBuffer.append(item.getTitle());
                                            nameCount = nameCount + 1;
                                        }
                                    }

                                    if (servicePeopleItemView != null) {
                                        servicePeopleItemView.setRightText(stringBuffer.toString());
                                    }

                                    if (groupData == null) {
                                        groupData = new WwCustomer.ServiceGroupData();
                                    }

                                    groupData.servicePeople = new WwCustomer.UsersAndPartiesData();

                                    if (ResourceUtil.size(vidSet) > 0) {
                                        groupData.servicePeople.vids = ResourceUtil.toLongArray(vidSet);
                                    }

                                    if (ResourceUtil.size(partyIdSet) > 0) {
                                        groupData.servicePeople.partyIds = ResourceUtil.toLongArray(partyIdSet);
                                    }

                                    dataChanged = true;
                                    refreshTopBar();
                                }

                                return false;
                            }

                        }));
        startActivity(intent);
    }

    /**
     * Select-list version of the service-people flow: departments are selectable, both the current
     * vids and partyIds are fixed, and no maximum count is set here. The result arrives in
     * servicePeopleSelectCallback.
     */
    private void chooseServicePeople() {
        CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(
                null,
                servicePeopleSelectCallback);

        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.showAllSelectBtn = true;
        params.forAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.departmentCanBeSelected = true;
        params.selectDepartmentChildren = 2;

        if (groupData != null && groupData.servicePeople != null) {
            params.fixedItemIds = groupData.servicePeople.vids;
            params.fixedDeptIds = groupData.servicePeople.partyIds;
        }


        Intent intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, REQUEST_CODE_SERVICE_CHOOSE_MEMBER, parentGroupData);
        ResourceUtil.startActivitySafely(this, intent);
    }

}
