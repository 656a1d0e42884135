/*
 * Member picker for customer-service rule settings that limits what a non-admin can pick to a
 * service group's members and parties. createIntent packs the page type and the group data into
 * the intent. initData reads them back and then calls loadServiceRange to fill the id sets.
 * isItemExcluded checks each contact against allowedIds, while isItemDisabled and
 * canAcceptSelection apply the activation and real-name rule through checkUserAvailable.
 * createFragment passes the same page type and group data to one of two list fragments, chosen by
 * an app flag.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.ContactPicker;
import unnamed.UserInfo;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

@Deprecated
public class CustomerServiceRuleMemberSelectListActivity
        extends DistributionServiceMemberSelectListActivity {
    /**
     * Read from the intent in initData and 0 when absent; 0 turns on the self and disabled-id
     * alerts in canAcceptSelection, and 2 makes loadServiceRange read the statistics range.
     */
    int pageType;
    WwCustomer.ServiceGroupData serviceGroupData;

    private Set<Long> candidateVids = new HashSet<>();

    private Set<Long> candidatePartyIds = new HashSet<>();

    private Set<Long> serviceVids = new HashSet<>();

    private Set<Long> servicePartyIds = new HashSet<>();

    // Service members, service parties and the child departments of those parties.
    private Set<Long> allowedIds = new HashSet<>();

    /**
     * The group data travels as protobuf bytes because an intent extra cannot hold the message
     * object itself.
     */
    public static Intent createIntent(Context context, CommonSelectFragment_CommonSelectParams params, int pageType, WwCustomer.ServiceGroupData serviceGroupData) {
        Context ctx = context;
        // A null context falls back to the application context, so the intent can still be built.
        if (context == null) {
            ctx = ResourceUtil.appContext;
        }

        Intent intent = ContactPicker.obtainIntent(ctx, params);
        intent.putExtra("intent_extra_page_type", pageType);
        intent.putExtra("popupAnimation", false);
        if(serviceGroupData != null) {
            // Stored under the same key that initData parses; without group data no extra is
            // written and serviceGroupData stays null.
            intent.putExtra("intent_extra_service_parent_group_data", MessageNano.toByteArray(serviceGroupData));
        }

        // Replaces the target class set by ContactPicker.obtainIntent, so the picker params are
        // kept but this activity is the one opened.
        intent.setClass(ctx, CustomerServiceRuleMemberSelectListActivity.class);
        return intent;
    }

    /**
     * Needs pageType and serviceGroupData already set, which is why initData calls it last;
     * duplicate ids collapse in the sets.
     */
    private void loadServiceRange() {
        if((this.serviceGroupData != null) && this.serviceGroupData.servicePeople != null) {
            if (!ResourceUtil.isEmptyArray(this.serviceGroupData.servicePeople.vids)) {
                for (long vid: this.serviceGroupData.servicePeople.vids) {
                    this.serviceVids.add(vid);
                    this.allowedIds.add(vid);
                }
            }
            if(!ResourceUtil.isEmptyArray(this.serviceGroupData.servicePeople.partyIds)) {
                for (long partyId: this.serviceGroupData.servicePeople.partyIds) {
                    this.servicePartyIds.add(partyId);
                    this.allowedIds.add(partyId);
                }
            }
        }
        if(this.pageType == 2) {
            WwCustomer.KFMemInfo kfMemInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
            if(kfMemInfo != null && (!ResourceUtil.isEmptyArray(kfMemInfo.vids) || !ResourceUtil.isEmptyArray(kfMemInfo.partyids))) {
                if (!ResourceUtil.isEmptyArray(kfMemInfo.vids)) {
                    for(long vid: kfMemInfo.vids) {
                        // With a real group (groupId above 0) only statistics ids that are also
                        // service ids are kept, e.g. service vids {1,2} and statistics vids {2,3}
                        // give {2}; with no group every statistics id is kept.
                        if((this.serviceGroupData == null) || this.serviceGroupData.groupId <= 0 || this.serviceVids.contains(vid)) {
                            this.candidateVids.add(vid);
                        }
                    }
                }
                if (!ResourceUtil.isEmptyArray(kfMemInfo.partyids)) {
                    for(long partyId: kfMemInfo.partyids) {
                        if((this.serviceGroupData == null) || this.serviceGroupData.groupId <= 0 || this.servicePartyIds.contains(partyId)) {
                            this.candidatePartyIds.add(partyId);
                        }
                    }
                }
            }
        }
        // Child departments reach allowedIds only when the callback runs, so isItemExcluded calls
        // made before then see just the direct service ids.
        if(ResourceUtil.sizeOf(this.servicePartyIds) > 0) {
            DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(ResourceUtil.toLongArray(this.servicePartyIds), new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg, long requestId, long[] deptIds) {
                    Logger.d("CustomerServiceRuleMemberSelectListActivity", new Object[]{"GetChildrenDepartsIdChain()-->onResult:", errorCode, errorMsg, (deptIds == null ? "null" : deptIds.length)});
                    if((deptIds != null) && deptIds.length > 0) {
                        for (long deptId: deptIds) {
                            CustomerServiceRuleMemberSelectListActivity.this.allowedIds.add(deptId);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isItemExcluded(ContactItem itemData) {
        // Enterprise admins skip the service-range limit and get the parent's rule.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            return super.isItemExcluded(itemData);
        }
        if (itemData == null) {
            return true;
        }
        // A contact whose own id is a service member, service party or child department is always
        // kept.
        if (this.allowedIds.contains(itemData.getItemId())) {
            return false;
        }
        // Otherwise the user's related ids are intersected with allowedIds, e.g. allowed {5,10}
        // and related {10,20} give {10}, so the item is not excluded; an empty intersection or no
        // related ids excludes it.
        Set vids = UserInfo.getRelatedIds(itemData.getUser());
        if(ResourceUtil.sizeOf(vids) > 0) {
            Set allowVids = new HashSet();
            allowVids.addAll(this.allowedIds);
            allowVids.retainAll(vids);
            return ResourceUtil.sizeOf(allowVids) > 0 ? false : true;
        }

        return true;
    }

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return AppConfig.useListFragment ? new CustomerServiceRuleMemberSelectListFragment(this, 0L, this.pageType, this.serviceGroupData, params) : new CustomerServiceRuleMemberSelectList2Fragment(this, 0L, this.pageType, this.serviceGroupData, params);
    }

    @Override
    public boolean canAcceptSelection(Collection<ContactItem> selectItems, int total, boolean autoSelectMyLeader) {
        // Only a single non-empty selection is checked; any other count returns false with no
        // alert.
        if(ResourceUtil.sizeOf(selectItems) > 0 && total == 1) {
            ContactItem contactItem = null;
            Iterator iter = selectItems.iterator();
            if(iter.hasNext()) {
                contactItem = (ContactItem)iter.next();
            }
            // On page type 0 picking oneself or an id in params.disabledItemIds shows an alert,
            // and the method returns true.
            if(this.pageType == 0) {
                if(contactItem != null && contactItem.getItemId() == MK.service(IAccount.class).getCurrentVid()) {
                    DialogUtil.showAlert(this, null, ResourceUtil.getString(2131824743), ResourceUtil.getString(2131823994), null);
                    return true;
                }
                if(contactItem != null && ResourceUtil.arrayContains(this.params.disabledItemIds, contactItem.getItemId())) {
                    DialogUtil.showAlert(this, null, ResourceUtil.getString(2131824742), ResourceUtil.getString(2131823994), null);
                    return true;
                }
            }
            if(this.params.checkActivatedAndRealname) {
                if (contactItem == null) {
                    return false;
                }
                // checkUserAvailable shows its own alert when the user fails, so true here always
                // follows an alert; a null user passes and gives false.
                return !checkUserAvailable(contactItem.getUser(), true);
            }
            return false;
        }

        return false;
    }

    @Override
    protected boolean performConfirm(ICommonResultCallback callback) {
        return false;
    }

    /**
     * A null user counts as available; otherwise the user must be activated and have a non-empty
     * real name.
     */
    public boolean checkUserAvailable(User user, boolean showDialog) {
        if (user == null) {
            return true;
        }
        boolean activated = user.isUserActivated();
        if (!StringUtil.isEmpty(user.getRealName()) && activated) {
            return true;
        }
        if(showDialog) {
            int msgId;
            // When the user is both inactive and missing a real name, the inactive message wins.
            if(!activated) {
                msgId = 2131832043;
            }
            else {
                msgId = 2131832044;
            }
            DialogUtil.showAlert(this, null, ResourceUtil.getString(msgId), ResourceUtil.getString(2131823994), null);
        }
        return false;
    }

    @Override
    public boolean isItemDisabled(ContactItem contactItem) {
        if(super.isItemDisabled(contactItem)) {
            return true;
        }
        // The activation and real-name rule applies only when the picker params ask for it, and
        // here it never shows a dialog.
        if(!this.params.checkActivatedAndRealname) {
            return false;
        }
        if (contactItem == null) {
            return false;
        }
        return !checkUserAvailable(contactItem.getUser(), false);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Read before the group data and before loadServiceRange, which branches on it.
        this.pageType = this.getIntent().getIntExtra("intent_extra_page_type", 0);
        try {
            // A missing or empty extra leaves serviceGroupData null; a parse failure is logged and
            // also leaves it null, so no group limit is applied.
            if (!ResourceUtil.isEmptyBytes(this.getIntent().getByteArrayExtra("intent_extra_service_parent_group_data"))) {
                this.serviceGroupData = WwCustomer.ServiceGroupData.parseFrom(this.getIntent().getByteArrayExtra("intent_extra_service_parent_group_data"));
            }
        }
        catch(Exception e) {
            Logger.logException("CustomerServiceRuleMemberSelectListActivity", new Object[]{"initData Exception. ", e});
        }

        this.loadServiceRange();
    }
}
