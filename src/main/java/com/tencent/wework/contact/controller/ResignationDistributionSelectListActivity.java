/*
 * Lets the user hand selected customer contacts over to one member chosen on a second selection
 * screen. startDistribution opens that member picker with customerServiceSelectCallback attached.
 * The callback turns this activity's selected CustomerFriendItem entries into relation infos and
 * shows a confirm dialog naming the first picked member. Confirming runs
 * doBatchResignCustomerToKf, whose result either opens an error dialog or finishes the picker,
 * clears this activity's selection and shows a toast. createFragment picks the list fragment from
 * the user's admin checks.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.CustomerFriendItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class ResignationDistributionSelectListActivity extends CommonSelectActivity {
    private static final String TAG = "ResignationDistributionSelectListActivity";

    /**
     * Result hook handed to the member picker. It returns true only after it has shown the confirm
     * dialog, and false when the picker was cancelled or either list is empty.
     */
    private SelectFactoryConstant.SelectResultBooleanAdapter customerServiceSelectCallback = new SelectFactoryConstant.SelectResultBooleanAdapter() {
        @Override
        public boolean onSelectFilter(Activity activity, boolean isCanceled, boolean isFinish, IContactItem[] iContactItems) {
            // The customers come from this activity's own selection, while iContactItems holds
            // what was picked on the member screen.
            List<ContactItem> selectedContacts = ResignationDistributionSelectListActivity.this.getSelectedContacts();
            Logger.d(TAG, "mCustomerServiceSelectCallback-->onSelectReulst:", isCanceled, ResourceUtil.getArrayLength(iContactItems), ResourceUtil.getListSize(selectedContacts));

            if (isCanceled) {
                return false;
            }

            // Both lists must be non-empty: with 3 selected customers but 0 picked members the
            // callback returns false and shows no dialog.
            if (!(ResourceUtil.getListSize(selectedContacts) > 0 && ResourceUtil.getArrayLength(iContactItems) > 0)) {
                return false;
            }

            List<WwCustomer.CustomerRelationInfo> customerInfos = new ArrayList<>();
            for (ContactItem contactItem : selectedContacts) {
                // Only CustomerFriendItem entries are converted, and null conversions are dropped.
                // The list can therefore be shorter than the selection, or empty; an empty list
                // still reaches the dialog but is stopped later in doBatchResignCustomerToKf.
                if (contactItem instanceof CustomerFriendItem) {
                    WwCustomer.CustomerRelationInfo customerRelationInfo = ICustomerService.get().getCustomInfoFromCustomerFriendItem(contactItem);

                    if (customerRelationInfo != null) {
                        customerInfos.add(customerRelationInfo);
                    }
                }
            }

            showShareOrTransferCustomerDialog2(activity, customerInfos, ContactItem.toContactItems(iContactItems));

            return true;
        }
    };

    /**
     * Sends every collected relation info to the member kf in one batch call and handles the
     * result code in the callback.
     */
    private void doBatchResignCustomerToKf(final Activity activity, final List<WwCustomer.CustomerRelationInfo> customerInfos, User kf) {
        Logger.d(TAG, "doBatchResignCustomerToKf()", ResourceUtil.getListSize(customerInfos), kf == null);

        // Quietly does nothing for an empty customer list or a null member, so confirming such a
        // dialog has no effect.
        if (ResourceUtil.getListSize(customerInfos) <= 0 || kf == null) {
            return;
        }

        // An empty set is passed as the second argument, so nothing extra goes into it from here.
        ICustomerService.get().batchResignCustomerToKf(customerInfos, new HashSet<>(), kf, new ICommonStringCallback() {
            @Override
            public void onResult(int code, String msg) {
                Logger.info(TAG, new Object[]{"doBatchResignCustomerToKf()-->onResult:", code, msg});

                // Codes 215, 216 and 219 each get their own dialog. Any other failure shows the
                // server message, or a fixed string when that message is blank.
                if (code != 0) {
                    if (code == 215) {
                        ICustomerService.get().showCustomerAtTheLimitToOperateDialog(activity, msg, null);
                    } else if (code == 216) {
                        // The dialog for 216 needs a SuperActivity; for other activity types
                        // nothing is shown.
                        if (activity instanceof SuperActivity) {
                            IFriends.get().showExpandCustomerLimitDialog((SuperActivity) ResourceUtil.cast(activity), msg);
                        }
                    } else if(code == 219) {
                        DialogUtil.showDialog(activity, null, msg, ResourceUtil.getString(2131823745), null, null, null);
                    } else if (!StringUtil.isBlank(msg)) {
                        DialogUtil.showAlert(activity, null, msg, ResourceUtil.getString(2131823994), null);
                    } else {
                        DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131824685), ResourceUtil.getString(2131823994), null);
                    }
                } else {
                    // Finishes the activity passed in from the picker callback. Then this activity
                    // clears its own selection.
                    if (activity != null) {
                        activity.finish();
                    }

                    // Reports how many relation infos were sent, which may be fewer than the
                    // contacts selected at the start.
                    SS.reportCount(SS.EmCountReportItem.ALLOT_CUTOMER_SUC_APP, ResourceUtil.getListSize(customerInfos));
                    ResignationDistributionSelectListActivity.this.clearSelection();
                    ToastUtil.show(ResourceUtil.getString(2131824677));
                }
            }
        });
    }

    /**
     * Only kfs[0] is used for the name and the transfer, so any further picked members are
     * ignored.
     */
    private void showShareOrTransferCustomerDialog2(final Activity activity, final List<WwCustomer.CustomerRelationInfo> customerInfos, final ContactItem[] kfs){
        Logger.d(TAG, "showShareOrTransferCustomerDialog()", ResourceUtil.getListSize(customerInfos), ResourceUtil.getArrayLength(kfs));

        if (ResourceUtil.getArrayLength(kfs) <= 0) {
            return;
        }

        String msg = ResourceUtil.getString(2131825089);
        // Uses the message with the member's display name if that name is non-empty, otherwise the
        // generic message.
        String kfName = MK.service(IUser.class).getDisplayName(kfs[0].getUser());
        if (!StringUtil.isEmpty(kfName)) {
            msg = ResourceUtil.getString(2131825090, kfName);
        }

        DialogUtil.showConfirmDialog(activity, null, msg, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the transfer; any other button just closes the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ResignationDistributionSelectListActivity.this.doBatchResignCustomerToKf(activity, customerInfos, kfs[0].getUser());
                }
            }
        });
    }

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams commonSelectParams) {
        ResignationDistributionSelectListFragment fragment;
        // Enterprise admins, or users who pass the group authority check with 32, get the full
        // fragment; everyone else gets the variant subclass.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()
                || ICustomerManager.get().checkOwnerAdminAuthorityInGroup(32)) {
            fragment = new ResignationDistributionSelectListFragment(this, commonSelectParams);
        } else {
            fragment = new ResignationDistributionSelectListWithouPermissionFragment(this, commonSelectParams);
        }

        return fragment;
    }

    /**
     * Left empty, so loading an empty list triggers nothing extra here.
     */
    @Override
    protected void onEmptyDataLoaded() {

    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void startDistribution() {
        // Counts every selected contact at the start, before non-customer items are filtered out.
        SS.reportCount(SS.EmCountReportItem.ALLOT_CUTOMER_START_APP, ResourceUtil.getListSize(getSelectedContacts()));
        CommonSelectFragment_CommonSelectParams selectParams = DistributionServiceMemberSelectListActivity.createSelectParams(null, customerServiceSelectCallback);

        // Enterprise admins pass no service group; other users pass the default owner admin group
        // from the service.
        WwCustomer.ServiceGroupData serviceGroup = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()?
                null : CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

        ResourceUtil.startActivity(ResignationDistributionSelectListActivity.this,
                CustomerServiceRuleMemberSelectListActivity.createIntent(
                        ResignationDistributionSelectListActivity.this,
                        selectParams,
                        1,
                        serviceGroup));
    }

    /**
     * Always false, so this check never marks an item as already selected.
     */
    @Override
    protected boolean isItemAlreadySelected(ContactItem contactItem) {
        return false;
    }
}
