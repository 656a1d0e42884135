/*
 * Shows one customer's detail screen on top of the base detail activity, and runs the actions on
 * that customer: open a chat or add the contact, edit remarks, share or reassign the customer to
 * another service member, and delete. State held by the base class (customerRelationInfo, mUser,
 * isFollowUserResigned, isAdmin, isContactAdded) decides which branch each action takes and which
 * buttons appear. A transfer goes from the member picker to a confirmation dialog to a server
 * request, and success reloads the customer data. A remark edit comes back through
 * onActivityResult with request code 100, is written into the current tag info of
 * customerRelationInfo, and is then sent to the server before the screen refreshes.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common.RemarkPhoneInfo;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPicker;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class CustomerDetailActivity extends CustomerBaseDetailActivity {
    
    /**
     * Built lazily by initDropdownMenuOnce the first time the top-bar menu button is pressed, then
     * reused.
     */
    private DropdownMenu mDropdownMenu;
    
    private View headerView;
    private ConfigurableTextView remarkTextView;
    private ImageView avatarView;
    private View chatButton;
    private View remarkButton, transferButton;
    
    private static String TAG = "CustomerDetailActivity";
    
    /**
     * Builds an explicit intent for this screen. The relation info is stored as protobuf bytes
     * only when it is non-null, so the receiver must handle its absence. The scene type is always
     * (24, 0L). Any Throwable raised while building is logged and null is returned, so callers
     * must check for null.
     */
    public static Intent createIntent(Context context, User customer, WwCustomer.CustomerRelationInfo customerRelationInfo, int type) {
    	try {
            final Intent intent = new Intent();
            intent.setClass(context, CustomerDetailActivity.class);
            intent.putExtra(EXTRA_KEY_USER, customer);
            if (customerRelationInfo != null) {
                intent.putExtra(EXTRA_KEY_CUSTOMER_RELATION_INFO,
                        MessageNano.toByteArray(customerRelationInfo));
            }
            intent.putExtra(EXTRA_KEY_FROM_TYPE, type);
            intent.putExtra(EXTRA_KEY_USER_SCENE_TYPE, new UserSceneType(
                    24, 0L));

            return intent;
        } catch (Throwable e) {
            Logger.trace(TAG, "obtainIntent ", e);
        }
        return null;
    }
    
    /**
     * Menu item id 1 opens the member picker for a transfer and id 2 asks to confirm deletion. Any
     * other id is ignored.
     */
    private AdapterView.OnItemClickListener mDropdownMenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (id == 1L) {
                openTransferSelectPage();
            } else if (id == 2L) {
                confirmDeleteCustomer();
            }
        }
    };
    
    /**
     * Runs from the picker callback. With a null or empty selection no dialog appears. Only the
     * first selected user is named in the prompt, and only the positive button sends the request.
     */
    private void showShareOrTransferDialog(final Activity activity, final IContactItem[] selectItems) {

        Logger.d(TAG, "showShareOrTransferCustomerDialog()", ResourceUtil.sizeOf(selectItems));
        
        if (ResourceUtil.sizeOf(selectItems) <= 0) {
            return;
        }

        // The resigned-follower flag picks the reassign wording over the share wording. When the
        // first user has a non-empty display name, the variant with the name filled in replaces
        // it.
        String tips = ResourceUtil.getString(isFollowUserResigned ? 2131825089 : 2131825046);
        String name = MK.service(IUser.class)
                .getDisplayName(selectItems[0].getUser());
        if (!StringUtil.isEmpty(name)) {
            tips = ResourceUtil.getString(isFollowUserResigned ? 2131825090 : 2131825047,
                    name);
        }

        final String tipsString = tips;
        DialogUtil.showDialog(activity, null, tipsString, ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doCustomerShareRequest3(activity, selectItems);
                            // Closes the picker activity that was passed in, not this screen,
                            // while the request is still in flight.
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Applies the result of the remark editor to the local relation info and pushes it to the
     * server. The call is a no-op when the relation info or the intent is null. A missing
     * curTagInfo is created first so that the fields below can be set.
     */
    private void applyRemarkResult(Intent intent) {
        
        if (customerRelationInfo == null || intent == null) {
            return;
        }

        if (customerRelationInfo.curTagInfo == null) {
            customerRelationInfo.curTagInfo = new WwCustomer.CustomerTagInfo();
        }
        customerRelationInfo.curTagInfo.remarkUrl = StringUtil
                .toBytes(intent.getStringExtra("result_key_picture_url"));
        customerRelationInfo.curTagInfo.customerDesc = StringUtil
                .toBytes(intent.getStringExtra("result_key_description"));
        customerRelationInfo.curTagInfo.customerRemark = StringUtil
                .toBytes(intent.getStringExtra("result_key_remark"));
        customerRelationInfo.curTagInfo.companyRemark = StringUtil
                .toBytes(intent.getStringExtra("result_key_corp_remark"));

        // Each non-null entry becomes one byte array at the same index, and a null entry leaves a
        // null slot. For example ["123", null] gives two slots with the second one null. A missing
        // or empty list clears the numbers to a zero-length array instead of keeping the old ones.
        ArrayList<String> phones = (ArrayList<String>) intent.getSerializableExtra(
                "result_key_phone_list");
        if (phones != null && phones.size() > 0) {
            byte[][] tmpMobiles = new byte[phones.size()][];
            for (int i = 0; i < phones.size(); i++) {
                String phoneString = phones.get(i);
                if (phoneString != null) {
                    tmpMobiles[i] = StringUtil.toBytes(phoneString);
                }
            }
            customerRelationInfo.curTagInfo.mobiles = tmpMobiles;
        } else {
            customerRelationInfo.curTagInfo.mobiles = new byte[0][];
        }

        // Sends the whole serialized relation info. The local object has already been changed by
        // this point, so a failed request is only logged and no refresh follows. Only errorCode 0
        // triggers a refresh.
        CustomerServiceToolService.getService().ModifyCustmerRelationInfo(
                MessageNano.toByteArray(customerRelationInfo), 1, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d(TAG, "ModifyCustmerRelationInfo errorCode: ", errorCode);
                        if (errorCode == 0) {
                            requestCustomerRefresh();
                        }
                    }
                });
    }

    /**
     * Sends either a reassign or a share for the selection. Null items and items without a user
     * are skipped. Because of the return at the end of the loop body, only the first item that has
     * a user gets a request.
     */
    private void doCustomerShareRequest3(final Activity activity, final IContactItem[] selectItems) {
        
        Logger.d(TAG, "doCustomerShareRequest()", ResourceUtil.sizeOf(selectItems));

        for (IContactItem contactItem : selectItems) {
            
            if (contactItem == null) {
                continue;
            }
            final User user = contactItem.getUser();
            if (user != null) {
                
                if (isFollowUserResigned) {
                    
                    // For a resigned follower the customer is wrapped as a single-element batch.
                    // The callback treats 0 as success.
                    ICustomerService.get().batchResignCustomerToServer(
                            ResourceUtil.wrapSingle(customerRelationInfo), user, new ICommonStringCallback() {
                                @Override
                                public void onResult(int errorCode, String errorMsg) {
                                    Logger.d(TAG, "batchResignCustomerToServer errorCode: ", errorCode, " msg: ", errorMsg, " user: ", user.getRemoteId(), " mCustomerRelationInfo: ", customerRelationInfo == null ? 0L : customerRelationInfo.customerId);
                                    if (errorCode == 0) {
                                        // 转让成功
                                        onCustomerTransferred();
                                    } else {
                                        // Codes 215, 216 and 219 each open a dedicated dialog that
                                        // shows the server message. Every other code goes to
                                        // showTransferError, which shows nothing when the message
                                        // is empty.
                                        if (errorCode == 215) {
                                            /** 如果客户数量达到服务人员最大限额,显示相关错误提示 */
                                            ICustomerService.get().showCustomerAtTheLimitToOperateDialog(
                                                    CustomerDetailActivity.this, errorMsg, null);
                                        } else if (errorCode == 216) {
                                            IFriends.get().showExpandCustomerLimitDialog(CustomerDetailActivity.this, errorMsg);
                                        } else if (errorCode == 219) {
                                            // 当前操作 提示
                                            
                                            DialogUtil.showMessageDialog(
                                                    CustomerDetailActivity.this, null, errorMsg,
                                                    ResourceUtil.getString(2131823745), null, null, null);
                                        } else {
                                            showTransferError(errorMsg);
                                        }
                                    }
                                }
                            });
                } else {
                    
                    // Share path for a follower who has not resigned. Its callback maps error
                    // codes exactly as the reassign branch does.
                    ICustomerService.get().shareCustomerToServer(customerRelationInfo, user,
                            new ICommonStringCallback() {
                                @Override
                                public void onResult(int errorCode, String errorMsg) {
                                    Logger.d(TAG, "transferCustomerToServer errorCode: ", errorCode, " msg: ", errorMsg, " user: ", user.getRemoteId(), " mCustomerRelationInfo: ", customerRelationInfo == null ? 0L : customerRelationInfo.customerId);
                                    if (errorCode == 0) {
                                        // 转让成功
                                        onCustomerTransferred();
                                    } else {
                                        if (errorCode == 215) {
                                            /** 如果客户数量达到服务人员最大限额,显示相关错误提示 */
                                            ICustomerService.get().showCustomerAtTheLimitToOperateDialog(
                                                    CustomerDetailActivity.this, errorMsg, null);
                                        } else if (errorCode == 216) {
                                            IFriends.get().showExpandCustomerLimitDialog(CustomerDetailActivity.this, errorMsg);
                                        } else if (errorCode == 219) {
                                            // 当前操作 提示
                                            
                                            DialogUtil.showMessageDialog(
                                                    CustomerDetailActivity.this, null, errorMsg,
                                                    ResourceUtil.getString(2131823745), null, null, null);
                                        } else {
                                            showTransferError(errorMsg);
                                        }
                                    }
                                }
                            });
                }

                // Stops after the first usable user, so any further selected users get no request.
                return;
            }
        }
    }
    
    /**
     * Opens the chat with the customer. It does nothing when mUser is null. The callback passes
     * the result to the conversation error checker, and this screen closes on code 0 or 6. Any
     * Throwable in the callback is swallowed.
     */
    private void openMessageList() {

        if (mUser == null) {
            return;
        }
        
        IMsg.get().startActivityByUser_MessageListActivity(mUser, new ConversationCallback() {

                    @Override
                    public void onResult(int errorCode, String errorMsg) {
                        try {
                            IConversation.get().checkConversationErrorCode(CustomerDetailActivity.this,
                                    errorCode, errorMsg, new Object [] { false, new User[] { customerData.mUser } });
                            if (errorCode == 0
                                    || errorCode == 6) {
                                CustomerDetailActivity.this.finish();
                            }
                        } catch (Throwable e) {
                        }
                    }

                }, false, 1);
    }
    
    /**
     * Handles a successful transfer. Customer data is re-initialised and a refresh is requested, a
     * statistics event is sent with a label chosen by the resigned flag, and a toast is shown.
     * Admins stay on the screen and everyone else leaves it. Any Throwable is swallowed.
     */
    private void onCustomerTransferred() {

        try {

            initCustomerData();
            requestCustomerRefresh();
            String type = isFollowUserResigned ? "admin_allot_customer_list"
                    : "admin_share_customer";
            SS.e(79505336, type, 1);
            ToastUtil.show(ResourceUtil.getString(isFollowUserResigned ? 2131824823 : 2131824827), 0);
            
            if (!isAdmin) {
                finish();
            }

        } catch (Throwable e) {

        }
    }

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        
        // The menu button (id 8) appears only when the follower has resigned, the viewer is an
        // admin, and the customer id is positive. onTopBarViewButtonClicked reacts to that same
        // id.
        if (isFollowUserResigned && isAdmin && customerRelationInfo != null && customerRelationInfo.customerId > 0L) {
            mTopBarView.setButton(8, 2131236441, 0);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        
        // These view ids are the ones onClick dispatches on.
        headerView = findViewById(2131297264);
        
        chatButton = findViewById(2131304575);
        remarkButton = findViewById(2131304578);
        transferButton = findViewById(2131304579);
        
        avatarView = (ImageView) findViewById(2131304576);
        remarkTextView = (ConfigurableTextView) findViewById(2131304577);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(TAG, "onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode);

        // Only RESULT_OK results are handled. Request 100 is the remark editor started by
        // openRemarkEdit.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 100) {
                    // Customer data is re-initialised before the returned remark fields are
                    // written into customerRelationInfo and sent.
                    initCustomerData();
                    applyRemarkResult(data);
                }
            } catch (Throwable e) {
                Logger.trace(TAG, "onActivityResult ", e);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            // The base class handles the click first. Exceptions from either part are logged
            // rather than thrown.
            super.onClick(v);

            // The chat button either opens the chat or starts adding the contact. The transfer
            // button and view 2131297378 both open the member picker.
            if (v.getId() == 2131304575) {
                onBottomActionClick();
            } else if (v.getId() == 2131304578) {
                openRemarkEdit();
            } else if (v.getId() == 2131304579) {
                openTransferSelectPage();
            } else if (v.getId() == 2131297378) {
                openTransferSelectPage();
            }
        } catch (Throwable e) {
            Logger.trace(TAG, "onClick ", e);
        }
    }
    
    @Override
    public void onTopBarViewButtonClicked(View view, int btnNameId) {
        super.onTopBarViewButtonClicked(view, btnNameId);

        if (btnNameId == 8) {
            showDropdownMenu(view);
        }
    }
    
    /**
     * Deleting takes priority over remark editing when both are allowed. If neither is allowed,
     * the tip view is hidden. Clicks on the tip view go to this activity's onClick.
     */
    private void updateBottomButton() {
        if (canDeleteCustomer()) {
            tipView.setVisibility(View.VISIBLE);
            String tip = ResourceUtil.getString(2131824830);
            if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
                tip = ResourceUtil.getString(2131828776);
            }
            tipView.setText(tip);
            tipView.setOnClickListener(this);
        } else if (canEditRemark()) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(2131824828);
            tipView.setOnClickListener(this);
        }else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks to confirm deletion, naming the customer by the info card title, with separate wording
     * for the education industry. The delete request is sent only on the positive button and only
     * when relation info exists. The screen closes only when the result is 0, and a failure shows
     * nothing.
     */
    private void confirmDeleteCustomer() {

        String tip = ResourceUtil.getString(2131824834, infoCardView.getTitle());
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
            tip = ResourceUtil.getString(2131828487, infoCardView.getTitle());
        }
        DialogUtil.showDialog(this, null, tip,
                ResourceUtil.getString(2131824833),
                ResourceUtil.getString(2131824832), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Logger.d(TAG, "handleDeleteClick which: ", which);

                        if (which == DialogInterface.BUTTON_POSITIVE && customerRelationInfo != null) {
                            ICustomerService.get().deleteCustomer(customerRelationInfo,
                                    new ICommonResultCallback() {
                                        @Override
                                        public void onResult(int resultCode) {
                                            if (resultCode == 0) {
                                                try {
                                                    CustomerDetailActivity.this.finish();
                                                } catch (Throwable e) {
                                                    Logger.trace(TAG, "handleDeleteClick ", e);
                                                }
                                            }
                                        }
                                    });
                        }
                    }

                });
    }
    
    private void openTransferSelectPage() {
        
        // Falls back to follower id 0 when there is no relation info. Picker mode 0 is used for a
        // resigned follower and 1 otherwise.
        final long followVid = customerRelationInfo != null ? customerRelationInfo.followVid : 0L;
        ContactPicker.openCustomerServiceSelectPage(CustomerDetailActivity.this, followVid,
                isFollowUserResigned ? 0 : 1, new SelectFactoryConstant.SelectResultBooleanAdapter() {

                    @Override
                    public boolean onSelectFilter(final Activity activity, boolean isCancel,
                            boolean fromNewLogic, IContactItem[] selectItems) {
                        Logger.d(TAG, "handleTransferClick mCustomerServiceSelectCallback-->onSelectReulst:",
                                isCancel, ResourceUtil.sizeOf(selectItems));

                        // A cancelled or empty selection returns false without a dialog. Otherwise
                        // the confirmation dialog is shown and true is returned.
                        if (isCancel) {
                            return false;
                        }

                        if (selectItems == null || selectItems.length == 0) {
                            return false;
                        }

                        showShareOrTransferDialog(activity, selectItems);

                        return true;
                    }

                });
    }
    
    /**
     * Copies the current tag info into the user's extras so the editor opens on the latest values.
     * When there is no tag info, the fields are reset to empty values.
     */
    private void openRemarkEdit() {
        
        if (mUser != null
                && mUser.getInfo() != null
                && mUser.getInfo().extras != null) {

            // 更新remark
            if (customerRelationInfo != null && customerRelationInfo.curTagInfo != null) {
                mUser.getInfo().extras.realRemark = customerRelationInfo.curTagInfo.customerRemark;
                mUser.getInfo().extras.remarks = StringUtil.fromBytes(customerRelationInfo.curTagInfo.customerDesc);
                mUser.getInfo().extras.remarkUrl = customerRelationInfo.curTagInfo.remarkUrl;
                mUser.getInfo().extras.companyRemark = customerRelationInfo.curTagInfo.companyRemark;
                // Dereferences mobiles directly, so it relies on mobiles being non-null whenever
                // curTagInfo exists. applyRemarkResult always sets it.
                RemarkPhoneInfo[] remarkPhone = new RemarkPhoneInfo[customerRelationInfo.curTagInfo.mobiles.length];
                for (int i = 0; i < customerRelationInfo.curTagInfo.mobiles.length; i++) {
                    remarkPhone[i] = new RemarkPhoneInfo();
                    remarkPhone[i].phone = customerRelationInfo.curTagInfo.mobiles[i];
                }
                mUser.getInfo().extras.remarkPhone = remarkPhone;
            } else {
                mUser.getInfo().extras.realRemark = new byte[0];
                mUser.getInfo().extras.remarks = "";
                mUser.getInfo().extras.remarkUrl = new byte[0];
                mUser.getInfo().extras.companyRemark = new byte[0];
                mUser.getInfo().extras.remarkPhone = new RemarkPhoneInfo[0];
            }
        }

        User displayUser = mUser;

        // 显示本地手机
        String phoneString = mUser == null || mUser.getInfo() == null ? "" : mUser.getInfo().mobile;

        // Request code 100 is what makes onActivityResult apply the returned remarks.
        ContactRemarkEditActivity.startEditActivity(this, mUser == null ? displayUser : mUser,
                0, false, false, false, 100, phoneString, true, false);
    }
    
    /**
     * 底部按钮处理
     */
    private void onBottomActionClick() {
        // isContactAdded decides whether the bottom action opens the chat or the add-contact flow.
        if (isContactAdded) {
            openMessageList();
        } else {
            openAddCustomerDetail();
        }
    }
    
    /**
     * 进入添加对外联系人
     */
    private void openAddCustomerDetail() {
        
        // Any Throwable from starting the add flow is swallowed.
        try {
            AddCustomerContactDetailActivity.startForCustomerInvitation(
                    CustomerDetailActivity.this, 0, mUser);
        } catch (Throwable e) {
        }
    }
    
    private void showDropdownMenu(View showView) {
        initDropdownMenuOnce();
        
        mDropdownMenu.show(showView);
    }

    /**
     * The menu and its click listener are created only once, from a resource array chosen by
     * isFlagged. The data list is rebuilt on every call and replaced with a single delete entry,
     * whose label uses the education-industry wording when that applies.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            final int items = isFlagged ? 2131166170 : 2131166113;
            mDropdownMenu = new DropdownMenu(CustomerDetailActivity.this,
                    ResourceUtil.getArray(items));
            mDropdownMenu.setOnItemClickListener(mDropdownMenuItemClickListener);
        }
        List<DropdownMenuItem> data = new ArrayList<DropdownMenuItem>();
        String delete = ResourceUtil.getString(2131824831);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
            delete = ResourceUtil.getString(2131828485);
        }
        data.add(new DropdownMenuItem(0, delete, 2));
        mDropdownMenu.setData(data);
    }
    
    /**
     * A null or empty message shows no dialog. The dialog is posted to the UI thread so that it
     * can be called from server callbacks.
     */
    private void showTransferError(final String msg) {
        Logger.d(TAG, "showTransferErrorTips ", msg);
        if (!TextUtils.isEmpty(msg)) {
            ThreadUtil.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        DialogUtil.showDialog(CustomerDetailActivity.this, "", msg,
                                ResourceUtil.getString(2131822855),
                                "", null);

                    } catch (Throwable e) {
                        Logger.d(TAG, "showTransferErrorTips ", e);
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The bottom button is updated after the base refresh so it reflects the data just
        // refreshed.
        updateBottomButton();
    }
}
