/*
 * Shows one customer-service group's details: its name, two lines of authority text, and a member
 * list of people and departments. bindView looks up the views and initData parses the group from
 * the launching intent into serviceGroupData. initView reads both, so they must run first: it
 * fills the top bar and the texts, then calls refreshData. refreshData asks CustomerServiceManager
 * for fresh data, and groupDataCallback hands the result to buildDataList. buildDataList turns the
 * group's user ids and department ids into member items, sortAndGroupByPinyin orders them, and
 * showMemberList rebuilds the rows.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.DepartmentEditListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.views.CommonListItemButtonView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CustomerServiceManager;
import unnamed.GroupDataChangeListener;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TempConversation;

public class EnterpriseCustomerServerGroupDetailActivity extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener {
    private DepartmentEditListView memberListView;
    private TextView groupNameView;
    private TextView inviteAuthorityView;
    private TextView permissionView;

    private TopBarView mTopBarView;

    /**
     * Set in initData from the intent bytes; stays null if parsing throws, in which case
     * updateGroupName shows an empty string.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;
    /**
     * Passed to refreshServiceGroupData; each delivery rebuilds the member list from newData but
     * does not replace serviceGroupData, so the group name keeps its initial value.
     */
    GroupDataChangeListener groupDataCallback = new GroupDataChangeListener() {
        public void onGroupDataChanged(WwCustomer.ServiceGroupData newData) {
            buildDataList(newData);
        }
    };

    public EnterpriseCustomerServerGroupDetailActivity() {
    }

    /**
     * Serializes the group to bytes under the key initData reads back; with null data no extra is
     * added.
     */
    public static Intent createIntent(Activity activity, WwCustomer.ServiceGroupData data) {
        Intent intent = new Intent(activity, EnterpriseCustomerServerGroupDetailActivity.class);
        if (data != null)
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(data));
        return intent;
    }

    /**
     * Index 1 is the back button handled in onTopBarViewButtonClicked; index 2 only shows text,
     * and clicks on it are ignored there.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, 2131236417,
                null);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(
                2131827694));
        mTopBarView.setOnButtonClickedListener(this);
        updateTopBarView();
    }

    private void updateTopBarView() {

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (buttonIndex == 1) {
            onBackClick();
        }
    }

    /**
     * The base text is always shown; the separator and the second part are appended only when the
     * manager's authority check for value 8 passes. The null guard covers a layout without this
     * view.
     */
    private void updateInviteAuthorityText() {
        if (inviteAuthorityView == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ResourceUtil.getString(2131827691));
        if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(8)) {
            stringBuilder.append(ResourceUtil.getString(2131823799));
            stringBuilder.append(ResourceUtil.getString(2131827692));
        }
        inviteAuthorityView.setText(stringBuilder.toString());
    }

    /**
     * Builds up to two parts from the checks for 32 and 64, joined by the separator only when both
     * pass. If neither passes, the view gets an empty string.
     */
    private void updatePermissionText() {
        if (permissionView == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(32)) {
            stringBuilder.append(ResourceUtil.getString(2131824746));
        }
        if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(64)) {
            // For example, if only the 64 check passes, the builder is still empty here, so no
            // leading separator is written.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(ResourceUtil.getString(2131823799));
            }
            stringBuilder.append(ResourceUtil.getString(2131824744));
        }
        permissionView.setText(stringBuilder.toString());
    }

    private void updateGroupName() {
        groupNameView.setText(serviceGroupData != null ? serviceGroupData.groupName : "");
    }

    /**
     * Makes a fresh row with shared styling; showMemberList calls it once per member.
     */
    private CommonListItemButtonView createMemberItemView() {
        CommonListItemButtonView commonListItemButtonView = new CommonListItemButtonView(this);
        commonListItemButtonView.setExtraImageVisible(false);
        commonListItemButtonView.setDetailInfo("");
        commonListItemButtonView.setRightTextColorType(1);
        commonListItemButtonView.setHeaderTextSize(0, ResourceUtil.getDimension(2131166299));
        return commonListItemButtonView;
    }

    /**
     * Works on a copy of the input list. Items of view type 3 come first in their natural order.
     * Every other item goes into a bucket keyed by the upper-cased first letter of its pinyin key,
     * or "*" when that key is empty. Buckets follow in key order, each sorted internally. For
     * example, members keyed "B", "A" and "A" yield bucket A (two items) then bucket B.
     */
    private List<MemberDataItem> sortAndGroupByPinyin(List<MemberDataItem> list) {
        list = ResourceUtil.copyList(list);
        Set<Long> pinyinSet = new HashSet<>();
        Map<String, List<MemberDataItem>> pinyinMap = new HashMap<>();
        List<MemberDataItem> tmpList = new ArrayList<>();
        Set<Long> topSet = new HashSet<>();
        for (MemberDataItem item : list) {
            // view type 3 goes to the top list, everything else is grouped by pinyin initial
            if (item.getViewType() != 3) {
                String pinyin = StringUtil.toPinyinKey(PinYinMatch.getPinyin(item.getTitle())).toUpperCase();
                String key;
                // "*" sorts ahead of letter keys under String ordering, because '*' has a lower
                // char value than 'A'.
                if (TextUtils.isEmpty(pinyin)) {
                    key = "*";
                } else {
                    key = pinyin.substring(0, 1);
                }
                List<MemberDataItem> pinyinList = pinyinMap.get(key);
                if (pinyinList == null) {
                    pinyinList = new ArrayList<>();
                    pinyinMap.put(key, pinyinList);
                }
                // List.remove drops an earlier equal item first, so an item equal to one already
                // in the bucket is moved to the end rather than listed twice.
                pinyinList.remove(item);
                pinyinList.add(item);
                pinyinSet.add(item.getId());
                continue;
            }
            tmpList.remove(item);
            tmpList.add(item);
            topSet.add(item.getId());
        }
        // Collections.sort here and below relies on MemberDataItem's natural ordering.
        Collections.sort(tmpList);
        List<String> keys = new ArrayList<>(pinyinMap.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            List<MemberDataItem> pinyinList = pinyinMap.get(key);
            if (ResourceUtil.isEmpty(pinyinList))
                continue;
            // Headers are cleared first so that, within each bucket, only the first item carries
            // the section letter and only the last carries the " " subheader.
            Collections.sort(pinyinList);
            for (MemberDataItem m : pinyinList) {
                m.setHeader("");
                m.setSubHeader("");
            }
            // In a one-item bucket the same item receives both the header and the subheader.
            ResourceUtil.first(pinyinList).setHeader(key);
            ResourceUtil.last(pinyinList).setSubHeader(" ");
            tmpList.addAll(pinyinList);
        }
        return tmpList;
    }

    /**
     * Adds user rows (type 1) for each vid, then department rows (type 2) for each party id. Any
     * id whose lookup returns null is skipped. Null data gives an empty list, which clears the
     * member view.
     */
    private void buildDataList(WwCustomer.ServiceGroupData data) {
        // Logs the incoming and the stored group id side by side, with "null" standing in for a
        // missing group.
        Logger.debug("EnterpriseCustomerServerGroupDetailActivity", new Object[]{"buildDataList()", (data == null ? "null" : data.groupId), (serviceGroupData == null ? "null" : serviceGroupData.groupId)});
        List contactItems = new ArrayList<>();
        if (data != null) {
            if (data.servicePeople != null && !ResourceUtil.isEmptyArray(data.servicePeople.vids)) {
                for (long vid : data.servicePeople.vids) {
                    TempConversation tempConversation = IConversation$_CC.get().getUser(vid);
                    if (tempConversation != null && tempConversation.getUser() != null) {
                        contactItems.add(IContact$_CC.get().initContactItem(1,
                                tempConversation.getUser(), false));
                    }
                }
            }
            if (data.servicePeople != null && !ResourceUtil.isEmptyArray(data.servicePeople.partyIds)) {
                for (long partyId : data.servicePeople.partyIds) {
                    Department department = CustomerServiceManager.getContactManager().getDepartmentByDepartmentId(partyId);
                    if (department != null) {
                        contactItems.add(IContact$_CC.get().initContactItem(2,
                                department, false));
                    }
                }
            }
        }
        // The item type comes from the contact items built above. Sorting then reorders across
        // users and departments.
        List<MemberDataItem> tmpList = CustomerServiceManager.getInstance().transformMemberDataFromContactItem(contactItems);
        showMemberList(sortAndGroupByPinyin(tmpList));
    }

    /**
     * Clears existing rows, then adds one row per item in the given order; a null or empty list
     * just clears.
     */
    private void showMemberList(List<MemberDataItem> tmpList) {
        if (ResourceUtil.isEmpty(tmpList)) {
            memberListView.removeAllViews();
            return;
        }
        memberListView.removeAllViews();
        for (MemberDataItem item : tmpList) {
            CommonListItemButtonView commonListItemButtonView = createMemberItemView();
            commonListItemButtonView.setPhotoList(ResourceUtil.toList(new String[]{item.getImage()}),
                    item.getPhotoType(), false, -1);
            commonListItemButtonView.setMainInfo(item.getTitle(), item.getCorpName(),
                    2131101395, 0);
            commonListItemButtonView.setDetailInfo(item.getDescription());
            memberListView.addView(commonListItemButtonView);
        }
    }
    /**
     * The result arrives asynchronously or not through groupDataCallback, depending on the
     * manager, not through a return value.
     */
    private void refreshData() {
        CustomerServiceManager.getInstance().refreshServiceGroupData(serviceGroupData, groupDataCallback);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = ((TopBarView) findViewById(2131304652));
        this.groupNameView = ((TextView) findViewById(2131300103));
        this.memberListView = ((DepartmentEditListView) findViewById(2131300077));
        this.inviteAuthorityView = ((TextView) findViewById(2131300038));
        this.permissionView = ((TextView) findViewById(2131300032));
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        try {
            // If the extra is missing or its parse fails, the exception is logged and
            // serviceGroupData stays null.
            byte[] data = getIntent().getByteArrayExtra("intent_extra_service_group_data");
            serviceGroupData = WwCustomer.ServiceGroupData.parseFrom(data);
        } catch (Exception e) {
            Logger.error("EnterpriseCustomerServerGroupDetailActivity", new Object[] {"initData Exception. ", e});
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly here, so null is returned instead of an inflated view.
        setContentView(2131494247);
        return null;
    }

    @Override
    public void initView() {
        // Refresh comes last so the top bar and texts are already filled when the member list data
        // arrives.
        super.initView();
        setupTopBar();
        updateGroupName();
        updateInviteAuthorityText();
        updatePermissionText();
        refreshData();
    }

}
