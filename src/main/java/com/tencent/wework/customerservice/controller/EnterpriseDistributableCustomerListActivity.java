/*
 * Shows the customers that can be handed to another member, lets the user select them, and sends
 * the selection to a chosen member in one batch call. When the list opens, it shows the cached
 * assignable list. It then pages in more from CustomerServiceManager, using a timestamp cursor
 * kept in pageState, and asks for the next page each time the list is over-scrolled to its end.
 * The bottom button opens a member picker, whose filter callback builds relation records from the
 * selected customers. After a confirm dialog, the batch request runs and its error code picks the
 * follow-up dialog. Two event-bus topics, registered in initView and unregistered in onRelease,
 * reload the adapter when customer or user data changes.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BottomButton;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.views.CommonSelectListTitleItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.views.EnterpriseCustomerListFooterView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;

import unnamed.AssignableCustomerCallback;
import unnamed.ChildClickListener;
import unnamed.ConfigFactory;
import unnamed.CustomerItem;
import unnamed.CustomerListAdapter;
import unnamed.CustomerServiceManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MemberPresenter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Acts as its own list over-scroll listener, child-click listener, page-result callback and
 * selection listener, so the adapter and manager call back into this instance.
 */
public class EnterpriseDistributableCustomerListActivity extends CommonItemListActivity<CustomerManageDefine_Customer, CustomerListAdapter> implements SuperListView.OverScrollListener, ChildClickListener, AssignableCustomerCallback, CustomerListAdapter.SelectionListener {
    
    private EmptyViewStub emptyView;
    private BottomButton bottomButton;
    private EnterpriseCustomerListFooterView footerView;
    /**
     * Paging cursor: left is true while a page request is in flight, and right is the timestamp to
     * request next; a negative right stops further loading.
     */
    private MutablePair<Boolean, Integer> pageState;
    private CommonSelectListTitleItemView headerView;
    /**
     * Launch parameters; initData replaces a missing value with a default instance, so later code
     * can read customerCount without a null check.
     */
    private Param param;
    
    /**
     * Topics passed to the event bus in initView and again in onRelease; onTPFEvent compares
     * incoming topics against these same strings.
     */
    private String[] TOPICS = new String[] {
            "event_topic_user_info",
            "enterprise_customer_update",
    };

    /**
     * Builds the launch intent, with the Parcelable Param stored under the key that getParam is
     * expected to read back.
     */
    public static Intent createIntent(Context context, Param param) {
        return new Intent(context, EnterpriseDistributableCustomerListActivity.class).putExtra("extra_key_param", param);
    }

    /**
     * Parcelable holder for the count shown in the header before the server total arrives.
     */
    public static class Param implements Parcelable {
        public int customerCount;

        public Param() {

        }

        /**
         * Reads fields in the same order writeToParcel writes them; a field added to one side must
         * be added to the other, or the values shift.
         */
        protected Param(Parcel in) {
            customerCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(customerCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        pageState = new MutablePair<>(false, 0);
        param = (Param) getParam();
        // With no extra passed, a default Param gives customerCount 0, so the header first shows
        // zero until refreshHeaderView gets the real total.
        if (param == null) {
            param = new Param();
        }

        ConfigFactory.setVid(IAccount.get().getVid());
    }

    @Override
    public void bindView() {
        super.bindView();
        bottomButton = new BottomButton(this);
        bottomButton.setTextColor(ResourceUtil.getColorStateList(R.color.app_light_color1));

        final View v = getBaseContentView();
        // The bottom button is only attached when the base content view is a RelativeLayout; in
        // any other layout it is created but never placed on screen.
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A rule value of -1 equals RelativeLayout.TRUE, which pins the button to the parent's
            // bottom edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            ((ViewGroup) v).addView(bottomButton, params);
        }
        headerView = new CommonSelectListTitleItemView(this);
    }

    @Override
    public void initView() {
        super.initView();
        Logger.debug(TAG, new Object[]{
                "initView",
        });
        getTopBar().setDefaultStyle(ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                R.string.enterprise_customer_distribute_title_edu : R.string.enterprise_customer_distribute_title));
        getTopBar().setButton(16, R.drawable.ww_top_friend_customer, null);
        initListView();
        refreshResultView();
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the selection exceeds the allot limit, a warning dialog appears first, and
                // confirming it still opens the picker; the check warns but does not block.
                if (getAdapter().getSelectedCustomerCount() > CustomerServiceManager.getAllotLimit()) {
                    DialogUtil.showDialog(EnterpriseDistributableCustomerListActivity.this,
                            null,
                            ResourceUtil.getString(R.string.customer_movement_number_of_people_above_limit),
                            ResourceUtil.getString(R.string.ok), null,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                openMemberSelectPage();
                            }
                        }
                    }, null);
                } else {
                    openMemberSelectPage();
                }
            }
        });

        // Shows the cached list at once. The callback passes timestamp 0 instead of the one it
        // received, so pageState.right becomes 0 and loadMoreCustomers then asks the server for
        // the first page.
        CustomerServiceManager.getInstance().getAssignableCustomerList(new AssignableCustomerCallback() {
            @Override
            public void onResult(int errorCode, int nextTimeStamp, LocalJNI.CustomerSearchHint searchHint, List<CustomerItem> custList, int total) {
                EnterpriseDistributableCustomerListActivity.this.onResult(errorCode, 0, searchHint, custList, total);
                loadMoreCustomers();
            }
        });
        initHeaderView();
        // Registration here is matched by the unregister call in onRelease.
        ResourceUtil.getEventBus().register(this, TOPICS);
    }

    private void initHeaderView() {
        // The first line starts from param.customerCount; refreshHeaderView may later replace it
        // with a total from the server.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            headerView.setSecondLineText(ResourceUtil.getString(R.string.customer_distribute_tips_edu));
            headerView.setFirstLineText(ResourceUtil.getString(R.string.enterprise_customer_distribute_list_header_text_edu, param.customerCount));
        } else {
            headerView.setSecondLineText(ResourceUtil.getString(R.string.customer_distribute_tips));
            headerView.setFirstLineText(ResourceUtil.getString(R.string.enterprise_customer_distribute_list_header_text, param.customerCount));
        }
        refreshHeaderView();
    }


    private void initListView() {
        // The header is added before setAdapter, so it sits at list position 0 and shifts every
        // data position by one.
        getListView().addHeaderView(headerView);
        setAdapter(new CustomerListAdapter(this, this));
        getListView().setOnOverScrolledListener(this);
        LinearLayout footer = new LinearLayout(this);
        // The footer is given the bottom button's height so the last customer rows can scroll
        // clear of the overlaid button; if reading that height throws, 50dp is used instead.
        try {
            footer.setMinimumHeight(bottomButton.getMinimumHeight());
        } catch (Throwable e) {
            footer.setMinimumHeight(ResourceUtil.dpToPx(50.0f));
        }
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        footerView = new EnterpriseCustomerListFooterView(this);
        footer.addView(footerView);
        getListView().addFooterView(footer);
        // Selection changes come back through onCustomerSelectionChanged, which refreshes the
        // bottom button.
        getAdapter().setSelectionListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // List positions include header rows, so the header count is subtracted to get the adapter
        // index; with one header, position 3 maps to data item 2.
        int pos = position;
        pos -= getListView().getHeaderViewsCount();
        CustomerManageDefine_Customer cust = getAdapter().getDataItem(pos);
        // A click on the header or footer gives an index with no data item, and the method returns
        // here.
        if (cust == null) return;
        if (getAdapter().isSelectable(cust)) {
            if (getAdapter().isSelected(cust)) {
                getAdapter().deselect(cust);
            } else {
                // A follower batch row can only be added while fewer follower vids than the batch
                // limit are selected; at or above the limit, a dialog is shown and nothing is
                // selected.
                if (CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == cust.getViewType()
                        && ResourceUtil.sizeOf(getAdapter().getSelectedFollowVids()) >= CustomerServiceManager.getFollowerBatchLimit()) {
                    // 显示批量转接跟进人限制弹窗
                    DialogUtil.showDialog(this, null,
                            ResourceUtil.getString(R.string.customer_movement_customer_limit_tips, CustomerServiceManager.getFollowerBatchLimit()),
                            ResourceUtil.getString(R.string.ok), null, null, null);
                } else {
                    getAdapter().select(cust);
                }
            }
        }
    }

    @Override
    public String logTag() {
        return "EnterpriseDistributableCustomerListActivity";
    }

    @Override
    public void onBackClick() {
        if (ViewUtils.isVisible(bottomButton)) {
            clearSelection();
        } else {
            super.onBackClick();
        }
    }

    /**
     * Reports the selected count, then opens the member picker. The picker's filter callback does
     * the assignment once a member is chosen.
     */
    private void openMemberSelectPage() {
        SS.report(
                SS.EmCountReportItem.ALLOT_CUTOMER_START_APP,
                getAdapter().getSelectedCount());

        IContact contact = IContact.get();
        CommonSelectFragment_CommonSelectParams params = contact.obtainParam_DistributionServiceMemberSelectListActivity(
                null,
                new SelectFactoryConstant.SelectResultBooleanAdapter() {
                    @Override
                    public boolean onSelectFilter(Activity activity, boolean isCanceled, boolean isMultiSelect, IContactItem[] contactItems) {
                        List<IContactItem> selectedList = CustomerServiceManager.convertToItems(getAdapter().getSelectedCustomers());
                        Logger.debug(TAG, new Object[]{
                                "onBottomButtonClicked onSelectReulst canceled",
                                isCanceled,
                                "contactItems count",
                                ResourceUtil.lengthOf(contactItems),
                                "selectedList count",
                                ResourceUtil.sizeOf(selectedList),
                        });
                        if (isCanceled) {
                            return false;
                        }

                        if (ResourceUtil.sizeOf(selectedList) > 0 && ResourceUtil.lengthOf(contactItems) > 0) {
                            List<WwCustomer.CustomerRelationInfo> customerRelationInfos = new ArrayList<>();
                            // Only customer-friend items are looked up by id and create time;
                            // items whose customer is no longer in the manager are skipped, so the
                            // list can be shorter than the selection.
                            for (IContactItem item : selectedList) {
                                if (IContact.get().isInstanceOfCustomerFriendItem(item)) {
                                    final CustomerManageDefine_Key key = new CustomerManageDefine_Key(item.getItemId(), item.getCreateTime());
                                    final CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomerByKey(key);

                                    if (customer != null) {
                                        customerRelationInfos.add(customer.getRelationInfo());
                                    }
                                }
                            }
                            // The picker's own activity is passed on, so the dialogs and the final
                            // finish call act on the picker page rather than on this list.
                            showShareOrTransferCustomerDialog3(activity, customerRelationInfos, contactItems);
                            return true;
                        }
                        return false;
                    }
                });
        params.checkActivatedAndRealname = true;

        WwCustomer.ServiceGroupData group = null;
        // Non-admins are limited to the default owner-admin group, while admins pass a null group;
        // refreshHeaderView applies the same rule.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        }

        ResourceUtil.launchActivity(this,
                IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, 1, group));
    }

    @Override
    public void onOverScrolled(int deltaX, int deltaY, boolean clampedX, boolean clampedY) {
        if (getListView().getCount() - 1 == getListView().getLastVisiblePosition()) {
            loadMoreCustomers();
        }
    }

    private void loadMoreCustomers() {
        // Loads only when no request is in flight and the cursor is not negative, so repeated
        // over-scroll events during one request do not send duplicate requests.
        if (!pageState.left && pageState.right >= 0) {
            pageState.left = true;
            footerView.setMainText(ResourceUtil.getString(R.string.talent_loading));
            CustomerServiceManager.getInstance().requestAssignableCustomerList(pageState.right, this);
        }
    }


    @Override
    public void onResult(int errorCode, int nextTimeStamp, LocalJNI.CustomerSearchHint searchHint, List<CustomerItem> custList, int total) {
        pageState.left = false;
        pageState.right = nextTimeStamp;
        footerView.setMainText("");
        updateData();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // shouldShow is true only when the content view can hold children and the adapter has no
        // rows.
        boolean shouldShow;
        shouldShow = getBaseContentView() instanceof ViewGroup && getAdapter().isEmpty();
        if (getBaseContentView() instanceof ViewGroup &&
                getAdapter().isEmpty()) {
            // The empty view is created and filled once, on first use; after that, only its
            // visibility is toggled.
            if (emptyView == null) {
                emptyView = new EmptyViewStub(this);
                ((ViewGroup) getBaseContentView()).addView(emptyView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_6);
                emptyView.inflateWithDefaults().setImageResource(
                        EmptyViewStub.IMAGE_ID, R.drawable.customer_disribute_list_default);
                String txt = ResourceUtil.getString(R.string.enterprise_customer_distribute_list_default_text);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    txt = ResourceUtil.getString(R.string.enterprise_customer_distribute_list_default_text_edu);
                }
                emptyView.setText(EmptyViewStub.SUBTEXT_ID, txt);
            }
        }

        ViewUtils.setVisible(emptyView, shouldShow);
    }

    @Override
    public void onChildClick(View view, int pos, int position) {
        CustomerManageDefine_Customer cust = getAdapter().getDataItem(position);
        if (cust != null && cust.getUser() != null && cust.getRelationInfo() != null
                && CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal() == cust.getViewType()) {
            if (getAdapter().getSelectedFollowVids().contains(cust.getFollowerVid())) {
                Logger.debug(TAG, new Object[]{
                        "onListItemButtonClick customer's follower is selected",
                        cust.getFollowerName(),
                });
                return;
            }
            Intent intent = IContact.get().obtainIntent_CustomerDetailActivity_From_ResignationList(this, cust.getUser(), cust.getRelationInfo());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void onCustomerSelectionChanged(boolean isSelected, Collection<CustomerManageDefine_Customer> customers) {
        refreshResultView();
    }

    private void clearSelection() {
        getAdapter().clearSelectedItems();
        refreshResultView();
    }

    /**
     * Confirms the transfer. Only the first chosen member is used as the target; if that member
     * has a display name, the message includes it.
     */
    private void showShareOrTransferCustomerDialog3(final Activity activity,
                                                    final List<WwCustomer.CustomerRelationInfo> customerRelationInfos,
                                                    final IContactItem[] contactItems) {
        Logger.debug(TAG, new Object[]{
                "showShareOrTransferCustomerDialog()",
                ResourceUtil.sizeOf(customerRelationInfos),
                ResourceUtil.lengthOf(contactItems),
        });

        // Without a target member there is nothing to confirm, so no dialog is shown.
        if (ResourceUtil.lengthOf(contactItems) <= 0) {
            return;
        }

        // Dialog Message
        String msg = ResourceUtil.getString(R.string.enterprise_customer_distribute_allocate_customer_summary);
        final String destName = MK.service(IUser.class).getDisplayName(contactItems[0].getUser());
        if (!StringUtil.isEmpty(destName)) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(R.string.enterprise_customer_distribute_allocate_customer_summary_edu, destName);
            } else {
                msg = ResourceUtil.getString(R.string.enterprise_customer_distribute_allocate_customer_summary_new, destName);
            }
         }

        DialogUtil.showDialog(activity,
                null,
                msg,
                ResourceUtil.getString(R.string.got_it),
                ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button starts the transfer; cancel or dismiss leaves the
                    // selection unchanged.
                    resignCustomersToKf(activity, customerRelationInfos, contactItems[0].getUser());
                }
            }
        });
    }

    /**
     * Sends the selected relation records and selected follower vids to the target user in one
     * batch call; progress is shown until the callback arrives.
     */
    private void resignCustomersToKf(final Activity activity, final List<WwCustomer.CustomerRelationInfo> customerRelationInfos, final User user) {
        Logger.debug(TAG, new Object[]{
                "doBatchResignCustomerToKf()",
                ResourceUtil.sizeOf(customerRelationInfos),
                "user is null",
                (user == null),
        });
        // Proceeds if at least one customer record or one follower vid is selected, and never with
        // a null user.
        if ((ResourceUtil.sizeOf(customerRelationInfos) < 1 && getAdapter().getSelectedFollowVids().size() < 1) || user == null) {
            return;
        }

        DialogUtil.showProgress(activity, "");
        // Shared success path: report, clear the selection, reload the list, refresh the total,
        // show a toast and close the picker page. Error code 6205 also uses it after its dialog is
        // dismissed.
        final Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                SS.report(
                        SS.EmCountReportItem.ALLOT_CUTOMER_SUC_APP,
                        ResourceUtil.sizeOf(customerRelationInfos));
                clearSelection();
                updateData();
                refreshHeaderView();
                ToastUtil.showToast(ResourceUtil.getString(R.string.conversation_msg_resend_success));
                if (activity != null) {
                    activity.finish();
                }
            }
        };
        CustomerServiceManager.getInstance().batchResignCustomerToKf(customerRelationInfos, getAdapter().getSelectedFollowVids(), user, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String msg) {
                // The progress dialog is dismissed before any branch, so no error dialog shows on
                // top of a spinning indicator.
                DialogUtil.dismissProgress(activity);
                Logger.info(TAG, new Object[]{
                        "doBatchResignCustomerToKf() onResult errorCode",
                        errorCode,
                        "msg",
                        msg,
                });

                if (errorCode != 0) {
                    // Error codes 215, 216 and 219 each get a dedicated dialog showing the server
                    // message; for 216 the dialog appears only when the activity is a
                    // SuperActivity.
                    if (errorCode == 215) {
                        MemberPresenter.showCustomerAtTheLimitToOperateDialog(activity, msg, null);
                    } else if (errorCode == 216) {
                        if (activity instanceof SuperActivity) {
                            IFriends.get().showExpandCustomerLimitDialog((SuperActivity) ResourceUtil.unwrapContext(activity), msg);
                        }
                    } else if (errorCode == 219) {
                        DialogUtil.showDialog(activity,
                                null,
                                msg,
                                ResourceUtil.getString(R.string.confirm),
                                null,
                                null,
                                null);
                    } else if (6205 == errorCode) {
                        // For 6205, a missing server message is replaced with the local over-limit
                        // text, and pressing the button still runs the success path.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ResourceUtil.getString(R.string.customer_movement_number_of_people_above_limit);
                        }
                        DialogUtil.showDialogWithListener(activity,
                                null,
                                msg,
                                ResourceUtil.getString(R.string.ok),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onSuccess.run();
                                    }
                                });
                    } else {
                        // Any other non-zero code shows the server message, or the generic failure
                        // string when the message is blank.
                        if (!StringUtil.isBlank(msg)) {
                            DialogUtil.showDialog(activity,
                                    null,
                                    msg,
                                    ResourceUtil.getString(R.string.got_it),
                                    null);
                        } else {
                            DialogUtil.showDialog(activity,
                                    null,
                                    ResourceUtil.getString(R.string.conversation_msg_send_failed),
                                    ResourceUtil.getString(R.string.got_it),
                                    null);
                        }
                    }
                } else {
                    onSuccess.run();
                }
            }
        });
    }


    /***
     * 打开分配成员列表页
     */
    private void openDistributedMemberPage() {
        Logger.debug(TAG, new Object[]{
                "openDistributedMemberPage"
        });
        ResignationDistributedListActivity.Params params = new ResignationDistributedListActivity.Params();
        params.pageType = 1; // 分配成员列表页
        startActivity(ResignationDistributedListActivity.createIntent(this, params));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonFlag) {
        // Flag 16 is the button set in initView; it opens the page listing members who received
        // assignments, and other flags go to the superclass.
        if (buttonFlag == 16) {
            openDistributedMemberPage();
        } else {
            super.onTopBarViewButtonClicked(view, buttonFlag);
        }
    }

    private void refreshResultView() {
        // The button shows a customer count only while no follower vids are selected; once any
        // follower is selected, only the plain label remains.
        String txt = ResourceUtil.getString(R.string.enterprise_customer_distribute_allocate_customer);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            txt = ResourceUtil.getString(R.string.enterprise_customer_distribute_allocate_customer_edu);
        }
        if (ResourceUtil.isEmpty(getAdapter().getSelectedFollowVids())) {
            bottomButton.setText(txt + ResourceUtil.getString(R.string.customer_movement_customer_count, String.valueOf(getAdapter().getSelectedCustomerCount())));
        } else {
            bottomButton.setText(txt);
        }
        // Keeps the button visibility tied to the selection, which onBackClick relies on.
        ViewUtils.setVisible(bottomButton, getAdapter().getSelectedCustomerCount() > 0);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventBus().unregister(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, event, arg1, arg2, obj);
        if (TextUtils.equals(topic, "event_topic_user_info")) {
            switch (event) {
                case 122: {
                    updateData();
                    break;
                }
                default:
                    break;
            }
        } else if (TextUtils.equals(topic, "enterprise_customer_update")) {
            switch (event) {
                case 110: {
                    updateData();
                    break;
                }
            }
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        getAdapter().setDataList(CustomerServiceManager.getInstance().getAssignableCustomerList());
    }

    /***
     * 刷新标题
     */
    private void refreshHeaderView() {
        // Group id 0 is sent when the user is an admin, or when no default owner-admin group
        // exists.
        WwCustomer.ServiceGroupData mDefaultGroupData = null;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            mDefaultGroupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        }
        long groupId = mDefaultGroupData == null ? 0 : mDefaultGroupData.groupId;
        Logger.debug(TAG, new Object[]{
                "refreshHeaderView groupId", groupId});
        // The server total is fetched only when the authority check with 32 passes; otherwise the
        // header keeps its count from param.customerCount.
        if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(32)) {
            // 有权限时才刷新总数
            CustomerServiceToolService.getService().FetchListTotalCount(groupId,
                    2,
                    new ICommonCallback2() {
                        @Override
                        public void onResult(int errorCode, int total) {
                            Logger.debug(TAG, new Object[]{
                                    "refreshHeaderView errorCode", errorCode, "count", total});
                            // Only a zero error code replaces the first line; on failure the
                            // previous count stays.
                            if (errorCode == 0) {
                                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                                    headerView.setFirstLineText(ResourceUtil.getString(R.string.enterprise_customer_distribute_list_header_text_edu, total));
                                } else {
                                    headerView.setFirstLineText(ResourceUtil.getString(R.string.enterprise_customer_distribute_list_header_text, total));
                                }
                            }
                        }
                    });
        }
    }
}
