/*
 * Drives a customer filter screen built on the parent filter activity. The user picks all
 * customers, only their own, or a custom range of members, departments and tags, and the screen
 * shows a summary of that choice. initData creates the member lists, and initView fills them from
 * kfMemInfo through loadMembers before refreshView draws the checkmarks and summary text. The
 * member picker's callback replaces the lists and kfMemInfo together, and fetchMissingUsers
 * requests uncached users so the member row can be redrawn once their names arrive. onOkClicked
 * records statistics and then finishes with the result.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer.KFMemInfo;
import com.tencent.wework.foundation.model.pb.WwCustomer.ServiceGroupData;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.Pair2;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import unnamed.TempConversation;

public class DataDashBoardFliterActivity extends AllEnterpriseCustomeFilterActivity {
    /**
     * Departments in the custom range, used for summaries and handed back to the member picker as
     * preselection. loadMembers' callback appends to it, and the picker callback replaces it
     * wholesale.
     */
    private List<IContactItem> departmentItems;
    private CommonItemTextView invisibleItemView;
    private CommonItemView ownerItemView;
    /**
     * Users in the custom range, as contact items. loadMembers adds only users whose abstract is
     * in the conversation cache, so this list can hold fewer entries than kfMemInfo.vids.
     */
    private List<IContactItem> userItems;

    /**
     * Returns only the first non-empty cached display name among the contacts' user ids, or an
     * empty string when none is cached. Callers append a suffix resource themselves when more than
     * one member is selected.
     */
    public static String buildUserNames(Collection<IContactItem> vContacts) {
        StringBuilder sb = new StringBuilder();
        for (Long id : IUserManager.get().toUserSet(vContacts)) {
            TempConversation conversation = IConversation.get().getUserAbstractFromCache(id.longValue());
            if (conversation != null) {
                String name = StringUtil.safeToString(conversation.getDisplayName());
                if (!TextUtils.isEmpty(name)) {
                    sb.append(name);
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same first-match rule for departments: the first contact whose department has a
     * non-empty display name wins. An empty collection yields an empty string.
     */
    public static String getFirstDepartmentName(Collection<IContactItem> vdeptContacts) {
        StringBuilder sb = new StringBuilder();
        for (IContactItem item : vdeptContacts) {
            String name = IContact.get().getDepartmentDisplayName(item.getDepartment());
            if (!TextUtils.isEmpty(name)) {
                sb.append(name);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Users come synchronously from the conversation cache, and ids missing from it are dropped.
     * Departments are fetched asynchronously, so they appear only after the callback runs
     * refreshView. Both arrays are read without null checks, so kfMemInfo, vids and partyids must
     * be non-null.
     */
    private void loadMembers(KFMemInfo kfMemberInfo) {
        long[] vids = kfMemberInfo.vids;
        long[] pids = kfMemberInfo.partyids;
        for (long vid : vids) {
            TempConversation conversation = IConversation.get().getUserAbstractFromCache(vid);
            if (!(conversation == null || conversation.getUser() == null)) {
                this.userItems.add(IContact.get().initContactItem(1, conversation.getUser(), false));
            }
        }
        // Skips the department request entirely when no department ids are stored.
        if (pids.length > 0) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(pids, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int code, Department[] parties) {
                    // On a non-zero result code nothing is added and no redraw happens, so
                    // departmentItems stays as it was.
                    if (code == 0) {
                        for (Department dept : parties) {
                            DataDashBoardFliterActivity.this.departmentItems.add(IContact.get().initContactItem(2, dept, false));
                            // Runs once per returned department, redrawing after each addition
                            // rather than once at the end.
                            DataDashBoardFliterActivity.this.refreshView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns (count, (first name, message)), where count is the number of distinct tag names
     * summed over the createTime groups. Example: items (5, "A"), (5, "A") and (3, "B") give
     * groups 3:{B} and 5:{A}. That yields count 2, first name "B", and the message from the
     * multi-tag template. With no items the result is (0, ("", "")).
     */
    protected static Pair2<Integer, Pair2<String, String>> buildTagSummary(List<CustomerTagItem> tagItems) {
        List<CustomerTagItem> tagItemList = ResourceUtil.toList(tagItems);
        // tag names grouped by the item's key, in the order of the groups
        LongSparseArray<Set<String>> tagsGroups = new LongSparseArray<>();
        for (CustomerTagItem item : tagItemList) {
            // LongSparseArray keeps its keys ascending, so groups are walked from the smallest
            // createTime. The HashSet drops repeated names within one group, but the same name
            // under two createTimes counts twice. Order inside a group is not fixed, so "first
            // name" can vary when a group holds several names.
            Set<String> tagNames = tagsGroups.get(item.createTime, new HashSet<>());
            tagNames.add(item.mTagName);
            tagsGroups.put(item.createTime, tagNames);
        }
        int count = 0;
        List<String> topNames = new ArrayList<>();
        for (int i = 0; i < tagsGroups.size(); i++) {
            for (String name : tagsGroups.valueAt(i)) {
                topNames.add(name);
                count++;
            }
        }
        String tab = "";
        String msg = "";
        // Both templates wrap only the first name, and count alone picks the outer template.
        if (count == 1) {
            tab = topNames.get(0);
            msg = ResourceUtil.getString(2131826170, new Object[]{ResourceUtil.getString(2131824018, new Object[]{topNames.get(0)})});
        } else if (count > 1) {
            tab = topNames.get(0);
            msg = ResourceUtil.getString(2131826172, new Object[]{ResourceUtil.getString(2131824018, new Object[]{topNames.get(0)})});
        }
        return new Pair2(Integer.valueOf(count), new Pair2(tab, msg));
    }

    /**
     * Joins department names first, then cached user display names, with a separator resource
     * between entries. Example: department "Sales" (5 chars) then user "Alice" gives 5 + 5 < 25,
     * so the result is "Sales", separator, "Alice". The length check ignores the separator's own
     * length.
     */
    public static String buildMemberSummary(Collection<IContactItem> vContacts, Collection<IContactItem> vDeptContacts) {
        StringBuilder sb = new StringBuilder();
        // names are only added while the summary stays shorter than 25 characters
        for (IContactItem item : vDeptContacts) {
            String name = IContact.get().getDepartmentDisplayName(item.getDepartment());
            // A department name that would bring the length to 25 or more is skipped. The loop
            // still goes on, so a shorter later name can fit. Skipped departments never trigger
            // the trailing suffix.
            if (!(TextUtils.isEmpty(name) || sb.length() + name.length() >= 25)) {
                if (sb.length() > 0) {
                    sb.append(ResourceUtil.getString(2131823799));
                }
                sb.append(name);
            }
        }
        Set<Long> userIds = IUserManager.get().toUserSet(vContacts);
        int loadedUserCount = 0;
        for (Long id : userIds) {
            TempConversation conversation = IConversation.get().getUserAbstractFromCache(id.longValue());
            if (conversation != null) {
                String displayName = StringUtil.safeToString(conversation.getDisplayName());
                // Unlike departments, a user name is taken at any length while the builder is
                // still empty, so a single long name is not dropped. updateRightText's end
                // ellipsis trims it on screen.
                if (!(TextUtils.isEmpty(displayName) || (sb.length() >= 1 && sb.length() + displayName.length() >= 25))) {
                    if (sb.length() > 0) {
                        sb.append(ResourceUtil.getString(2131823799));
                    }
                    sb.append(displayName);
                    loadedUserCount++;
                }
            }
        }
        // Appends the suffix when any user id was left out, whether for length, an empty name or a
        // missing cache entry.
        if (loadedUserCount < userIds.size()) {
            sb.append(ResourceUtil.getString(2131823863));
        }
        return sb.toString();
    }

    @Override
    public void bindView() {
        super.bindView();
        // The casts require the views at these ids to be of these types, or a ClassCastException
        // is thrown.
        this.invisibleItemView = (CommonItemTextView) findViewById(2131296524);
        this.ownerItemView = (CommonItemView) findViewById(2131296531);
    }

    @Override
    protected void onOkClicked() {
        Logger.log("DataDashBoardFliterActivity", new Object[]{"onOkButtonClick ", Boolean.valueOf(this.selectAll), this.kfMemInfo, ResourceUtil.sizeOf(this.selectedTags)});
        // Statistics are recorded only when all-customers is not chosen. One general event fires,
        // then at most one of member-and-tag, member-only or tag-only, checked in that priority.
        if (!this.selectAll) {
            SS.e(79503205, "homepage_filter_set", 1);
            if (!CustomerServiceManager.isMemberInfoEmpty(this.kfMemInfo) && !ResourceUtil.isEmpty(this.selectedTags)) {
                SS.e(79503205, "homepage_filter_label_member", 1);
            } else if (!CustomerServiceManager.isMemberInfoEmpty(this.kfMemInfo)) {
                SS.e(79503205, "homepage_filter_member", 1);
            } else if (!ResourceUtil.isEmpty(this.selectedTags)) {
                SS.e(79503205, "homepage_filter_label", 1);
            }
        }
        // Runs in every case, so the result is returned whether or not any statistic fired.
        finishWithResult();
    }

    @Override
    protected void openMemberSelector() {
        // The picker result replaces the whole selection. selectedContacts receives every returned
        // item, while the typed lists keep only type 1 (user) and type 2 (department) items.
        CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, new SelectFactoryConstant.SelectResultCallbackAdapter() {
            @Override
            public void onSelectReulst(Activity activity, boolean isCancelled, IContactItem[] selectedItems) {
                if (!isCancelled) {
                    DataDashBoardFliterActivity.this.selectedContacts.clear();
                    DataDashBoardFliterActivity.this.selectedContacts.addAll(ResourceUtil.arrayToList(selectedItems));
                    List<IContactItem> vUserContactItems = new ArrayList<>();
                    List<IContactItem> vDeptContactItems = new ArrayList<>();
                    List<Long> vDeptIds = new ArrayList<>();
                    for (IContactItem contactItem : selectedItems) {
                        if (contactItem.getType() == 1) {
                            vUserContactItems.add(contactItem);
                        } else if (contactItem.getType() == 2) {
                            vDeptIds.add(Long.valueOf(contactItem.getItemId()));
                            vDeptContactItems.add(contactItem);
                        }
                    }
                    DataDashBoardFliterActivity.this.userItems = vUserContactItems;
                    DataDashBoardFliterActivity.this.departmentItems = vDeptContactItems;
                    // vids come from the user-id set of the chosen items, so duplicate ids
                    // collapse to one.
                    DataDashBoardFliterActivity.this.kfMemInfo.vids = ResourceUtil.toLongArray(IUserManager.get().toUserSet(DataDashBoardFliterActivity.this.userItems));
                    DataDashBoardFliterActivity.this.kfMemInfo.partyids = ResourceUtil.toLongArray(vDeptIds);
                    // Confirm stays disabled when the picker returns no members.
                    DataDashBoardFliterActivity.this.setConfirmEnabled(!CustomerServiceManager.isMemberInfoEmpty(DataDashBoardFliterActivity.this.kfMemInfo));
                    // Requests names before refreshView, which in custom mode calls
                    // fetchMissingUsers again with the same lists.
                    DataDashBoardFliterActivity.this.fetchMissingUsers(DataDashBoardFliterActivity.this.userItems, DataDashBoardFliterActivity.this.departmentItems);
                    DataDashBoardFliterActivity.this.refreshView();
                }
            }
        });
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.title = ResourceUtil.getString(2131826151);
        params.showAllSelectBtn = true;
        params.forAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.departmentCanBeSelected = true;
        params.selectDepartmentChildren = 2;
        List<IContactItem> contactItems = new ArrayList<>();
        // Users first, then departments, become the picker's initial selection, so reopening it
        // shows the current range.
        contactItems.addAll(this.userItems);
        contactItems.addAll(this.departmentItems);
        params.initData = contactItems.toArray(new IContactItem[contactItems.size()]);
        ServiceGroupData defaultRuleGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        ResourceUtil.startActivity(this, IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, 1, defaultRuleGroup));
    }

    protected void updateRightText(Collection<IContactItem> vUserContactItems, Collection<IContactItem> vDeptContactItems) {
        // Caps the right text at 250 dp with an end ellipsis. The 25-character budget in
        // buildMemberSummary is therefore soft, and the view trims whatever remains.
        this.memberItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(250.0f));
        this.memberItem.setRightTextEllipsize(TruncateAt.END);
        this.memberItem.setRightText(buildMemberSummary(vUserContactItems, vDeptContactItems));
    }

    /**
     * Draws the member text at once from what is cached, then requests the uncached users and
     * redraws in the callback. The callback ignores errorCode and always redraws. After a failed
     * request, uncached users stay out of the text and the suffix stays shown.
     */
    protected void fetchMissingUsers(final Collection<IContactItem> vUserContactItems, final Collection<IContactItem> vDeptContactItems) {
        Collection<Long> vUncachedUserIds = new HashSet<>();
        Set<Long> vUserIds = IUserManager.get().toUserSet(vUserContactItems);
        for (Long id : ResourceUtil.toList(vUserIds)) {
            if (IConversation.get().getUserAbstractFromCache(id.longValue()) == null) {
                vUncachedUserIds.add(id);
            }
        }
        updateRightText(vUserContactItems, vDeptContactItems);
        // The request is issued even when every id was cached and the set is empty.
        IConversation.get().updateUsers(vUncachedUserIds, new UserSceneType(24, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                DataDashBoardFliterActivity.this.updateRightText(vUserContactItems, vDeptContactItems);
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // These lists must exist before initView, because loadMembers and refreshView add to and
        // read them.
        this.userItems = new ArrayList();
        this.departmentItems = new ArrayList();
        this.initSelect = false;
        prepareTagFilterData(2);
    }

    @Override
    public void initView() {
        super.initView();
        String title = ResourceUtil.getString(2131826125);
        // Education-industry corps get their own title here and their own summary templates in
        // refreshView.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131828484);
        }
        getTopBar().setDefaultStyle(title);
        // Admins see a fixed label on the all-customers row. Others see the default rule group's
        // name, and the label stays unset when there is no default group.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            this.allCustomerItem.setContentInfo(ResourceUtil.getString(2131823768));
        } else {
            ServiceGroupData defaultRuleGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (defaultRuleGroup != null) {
                this.allCustomerItem.setContentInfo(defaultRuleGroup.groupName);
            }
        }
        this.allCustomerItem.setContentInfoMarignRightIcon();
        this.customRangeItem.setContentInfo(ResourceUtil.getString(2131826115));
        this.memberItem.setContentInfo(ResourceUtil.getString(2131826123));
        // INVISIBLE: the item stays hidden but still takes up its layout space.
        this.invisibleItemView.setVisibility(View.INVISIBLE);
        this.memberItem.setRightTextExWarpAutoToLeft();
        // The mine row shows for users who are customer-service staff, or who are neither
        // rule-group owner nor enterprise admin. When it shows, the all-customers row drops its
        // top margin.
        if (CustomerServiceManager.isSelfCustomerServer() || (!CustomerServiceManager.isSelfRuleGroupOwner() && !IAccount.get().isCurrentUserEnterpriseAdmin())) {
            ((LayoutParams) this.allCustomerItem.getLayoutParams()).topMargin = 0;
            this.ownerItemView.setVisibility(View.VISIBLE);
        } else {
            this.ownerItemView.setVisibility(View.GONE);
        }
        ((LayoutParams) this.customRangeItem.getLayoutParams()).topMargin = 0;
        this.customRangeItem.setTopDividerShown(false);
        // Choosing mine clears all-customers and enables confirm at once, with no members
        // required.
        this.ownerItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataDashBoardFliterActivity.this.selectMine = true;
                DataDashBoardFliterActivity.this.selectAll = false;
                DataDashBoardFliterActivity.this.setConfirmEnabled(true);
                DataDashBoardFliterActivity.this.refreshView();
            }
        });
        // Runs after the views are bound, so the redraw from the department callback has views to
        // update. kfMemInfo must already be set by the parent class at this point.
        loadMembers(this.kfMemInfo);
        getBaseContentView().setBackground(ResourceUtil.getDrawable(2131100759));
        // Draws the initial state. Departments may arrive later and trigger further redraws.
        refreshView();
    }

    /**
     * Picks one of three exclusive modes, checked in order: selectAll, then selectMine, then the
     * custom range. The checkmark resource goes on the chosen row and 0 clears the other two. The
     * summary is emptied unless the custom range is chosen.
     */
    @Override
    public void refreshView() {
        String text;
        refreshConfirmButton();
        if (this.selectAll) {
            this.allCustomerItem.setRightIconResource(2131233322);
            this.ownerItemView.setRightIconResource(0);
            this.customRangeItem.setRightIconResource(0);
            this.summaryText.setText("");
        } else if (this.selectMine) {
            this.ownerItemView.setRightIconResource(2131233322);
            this.allCustomerItem.setRightIconResource(0);
            this.customRangeItem.setRightIconResource(0);
            this.summaryText.setText("");
        } else {
            this.ownerItemView.setRightIconResource(0);
            this.allCustomerItem.setRightIconResource(0);
            this.customRangeItem.setRightIconResource(2131233322);
            // In custom mode every redraw also refreshes the member row, requests uncached users
            // and reapplies the tag selection.
            fetchMissingUsers(this.userItems, this.departmentItems);
            setSelectedTags(this.selectedTags);
            // The empty-member hint wins even when tags are selected.
            if (CustomerServiceManager.isMemberInfoEmpty(this.kfMemInfo)) {
                int hintResId;
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    hintResId = 2131828721;
                } else {
                    hintResId = 2131826124;
                }
                this.summaryText.setText(hintResId);
            } else {
                int userCount = ResourceUtil.sizeOf(this.userItems);
                int deptCount = ResourceUtil.sizeOf(this.departmentItems);
                String nameDesc;
                // Branches run from most to least specific. With users, departments and tags
                // together, only the first department is named. Every tag branch uses just the
                // message half of buildTagSummary's result.
                if (userCount > 0 && deptCount > 0 && !ResourceUtil.isEmpty(this.selectedTags)) {
                    nameDesc = getFirstDepartmentName(this.departmentItems);
                    String tagDesc = (String) ((Pair2) buildTagSummary(this.selectedTags).second).second;
                    int templateResId;
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        templateResId = 2131828720;
                    } else {
                        templateResId = 2131826122;
                    }
                    this.summaryText.setText(ResourceUtil.getString(templateResId, new Object[]{nameDesc, tagDesc}));
                } else if (userCount > 0 && !ResourceUtil.isEmpty(this.selectedTags)) {
                    nameDesc = buildUserNames(this.userItems);
                    text = nameDesc;
                    // Example: two users show the first user's name plus the suffix resource. One
                    // user shows the name alone.
                    if (userCount > 1) {
                        text = nameDesc + ResourceUtil.getString(2131823865);
                    }
                    String tagDesc = (String) ((Pair2) buildTagSummary(this.selectedTags).second).second;
                    int templateResId;
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        templateResId = 2131828714;
                    } else {
                        templateResId = 2131826116;
                    }
                    this.summaryText.setText(ResourceUtil.getString(templateResId, new Object[]{text, tagDesc}));
                } else if (deptCount > 0 && !ResourceUtil.isEmpty(this.selectedTags)) {
                    nameDesc = getFirstDepartmentName(this.departmentItems);
                    text = nameDesc;
                    if (deptCount > 1) {
                        text = nameDesc + ResourceUtil.getString(2131823863);
                    }
                    String tagDesc = (String) ((Pair2) buildTagSummary(this.selectedTags).second).second;
                    int templateResId;
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        templateResId = 2131828718;
                    } else {
                        templateResId = 2131826120;
                    }
                    this.summaryText.setText(ResourceUtil.getString(templateResId, new Object[]{text, tagDesc}));
                } else {
                    // The education template is the default. Non-education corps switch to a
                    // template shared by the mixed and user-only branches.
                    int templateResId = 2131828715;
                    if (deptCount > 0 && userCount > 0 && ResourceUtil.isEmpty(this.selectedTags)) {
                        nameDesc = buildUserNames(this.userItems);
                        text = nameDesc;
                        // Counts departments too: one user and two departments give 3 > 1, so the
                        // suffix is added although only the user's name shows.
                        if (userCount + deptCount > 1) {
                            text = nameDesc + ResourceUtil.getString(2131823865);
                        }
                        if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                            templateResId = 2131826117;
                        }
                        this.summaryText.setText(ResourceUtil.getString(templateResId, new Object[]{text}));
                    } else if (userCount > 0) {
                        nameDesc = buildUserNames(this.userItems);
                        text = nameDesc;
                        if (userCount > 1) {
                            text = nameDesc + ResourceUtil.getString(2131823865);
                        }
                        if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                            templateResId = 2131826117;
                        }
                        this.summaryText.setText(ResourceUtil.getString(templateResId, new Object[]{text}));
                    } else if (deptCount > 0) {
                        nameDesc = getFirstDepartmentName(this.departmentItems);
                        text = nameDesc;
                        if (deptCount > 1) {
                            text = nameDesc + ResourceUtil.getString(2131823863);
                        }
                        int deptTemplateResId;
                        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                            deptTemplateResId = 2131828717;
                        } else {
                            deptTemplateResId = 2131826119;
                        }
                        this.summaryText.setText(ResourceUtil.getString(deptTemplateResId, new Object[]{text}));
                    } else if (!ResourceUtil.isEmpty(this.selectedTags)) {
                        String tagDesc = StringUtil.safeToString((CharSequence) ((Pair2) buildTagSummary(this.selectedTags).second).second);
                        int tagTemplateResId;
                        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                            tagTemplateResId = 2131828716;
                        } else {
                            tagTemplateResId = 2131826118;
                        }
                        this.summaryText.setText(ResourceUtil.getString(tagTemplateResId, new Object[]{tagDesc}));
                    }
                }
            }
        }
        // The range hint shows only in custom mode.
        ViewUtils.setVisible(this.rangeHintView, !(this.selectAll || this.selectMine));
    }
}
