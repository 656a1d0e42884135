package com.tencent.wework.contact.controller;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.ChooseHolder;
import unnamed.ChooseNode;
import unnamed.ChooseItem;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ContactNode;
import unnamed.ContactItemChooseDataProvider;
import unnamed.ContactListSorter;
import unnamed.ContactPageCallbacks;
import unnamed.ListCallbacks;
import unnamed.ContactUserInfo;

public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener, TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {
    protected Department currentDepartment;
    int fromType;
    protected int listMode;
    private int mType;

    private List<ContactItem> circleCorpItems;
    private List<ContactItem> circleCorpSubItems;
    private ContactItem adminItem;
    private ContactItem selectedItem;
    private ContactItem innerCustomerItem; //内部客户列表


    /**
     * This forwards member changes straight to onMembersUpdated. Property changes are ignored.
     */
    class DepartmentObserver implements IDepartmentObserver {
        public DepartmentObserver() {
        }

        @Override
        public void onMembersChanged(User[] users) {
            onMembersUpdated(users);
        }

        @Override
        public void onChildsDepartmentChanged(long[] departmentIds) {
            int len = 0;
            if (departmentIds != null) {
                len = departmentIds.length;
            }
            Logger.d("ContactListFragment", "onChildsDepartmentChanged()", Integer.valueOf(len));
            // departmentIds is passed on even when null; the length logged above is 0 in that
            // case.
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                public void onResult(int result, Department[] departments) {
                    // The department list is refreshed only for result 0.
                    if (result == 0) {
                        refreshDepartments(departments);
                    }

                    Logger.d("ContactListFragment", "onChildsDepartmentChanged Error: ", Integer.valueOf(result));
                }
            });
        }

        @Override
        public void onPropertyChanged(Department department) {

        }
    }

    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        public void run() {
            hideIndexHint();
        }
    }
    /**
     * 传递进来的ResultList是经过排序的
     * 不用在这边再排了
     * <p>
     * 排完序就需要构建字母索引了
     *
     * @param resultList 区域内排好序的联系人
     * @return 顺序不符合索引时返回false，否则返回true
     */
    private boolean buildAZIndexWithoutSort(List<ContactItem> resultList) {
        if(resultList == null || resultList.size() == 0) {
            Logger.d("ContactListFragment", "noSortBuildAZIndex resultList is null or empty");
            return true;
        }
        
        List<String> patternList = new ArrayList<String>();
        List<ContactItem> finalResultList = new ArrayList<ContactItem>();
        
        // A space sorts below 'A', so the first letter is never treated as going backwards.
        char compareToChar = ' ';
        for (int i = 0; i < resultList.size(); i++) {
            ContactItem contactItem = resultList.get(i);
            if (contactItem == null) {
                continue;
            }

            char temp;
            // 类型为2的条目跟#号分到一个组
            if (contactItem.mType == 2) {
                temp = '#';
            } else { // 其他情况取首字母

                boolean hasLogicUserWeight = ContactListSorter.getLogicUserWeight(contactItem, currentDepartment) > 0;
                if (!hasLogicUserWeight) {
                    temp = ContactListSorter.getIndexLetter(contactItem);
                } else {
                    continue;
                }
            }

            String curLetter = null;
            // The check below forbids two things: a letter after the fullwidth asterisk or '#',
            // and a letter lower than the one before it. Either way the method returns false, so
            // A, C, B fails at B. Items already visited keep the sectionTitle written so far, and
            // no index titles are set.
            if (temp != compareToChar) {
                // 过滤如果遇到了*和#，之后的都直接扔到分组里面
                if (temp != '\uff0a' && temp != '#') {
                    if ((compareToChar == '\uff0a' || compareToChar == '#')) {
                        return false;
                    } else if (compareToChar - temp > 0) {
                        // 乱序时,按索引重新组织列表联系人排序
                        return false;
                    }
                }

                curLetter = String.valueOf(temp);
                compareToChar = temp;
            }

            contactItem.sectionTitle = curLetter;
            finalResultList.add(contactItem);

            if (curLetter != null) {
                patternList.add(curLetter);
            }
        }
        setIndexTitles((String[]) patternList.toArray(new String[patternList.size()]));
        return true;
    }


    /**
     * This reorders resultList in place. Weighted items stay first in their given order. Then come
     * the buckets A to Z, then the fullwidth asterisk, then '#'. Input order is kept inside each
     * bucket.
     */
    private void sortAndBuildAZIndex(List<ContactItem> resultList) {
        if (resultList == null || resultList.size() == 0) {
            Logger.d("ContactListFragment", "sortAndBuildAZIndex resultList is null or empty");
            return;
        }

        List<String> patternList = new ArrayList<String>();
        List<ContactItem> finalResultList = new ArrayList<ContactItem>();

        // 0-25对应A-Z，26对应＊，27对应#
        List<List<ContactItem>> tempResultList = new ArrayList<List<ContactItem>>();
        for (int i = 0; i < 28; ++i) {
            tempResultList.add(new ArrayList<ContactItem>());
        }

        // 先做一次字母分组
        for (int i = 0; i < resultList.size(); ++i) {
            ContactItem contactItem = resultList.get(i);
            boolean hasLogicUserWeight = ContactListSorter.getLogicUserWeight(contactItem, currentDepartment) > 0;
            if (hasLogicUserWeight) {
                finalResultList.add(contactItem);
            } else {
                // getIndexLetter must return 'A' to 'Z', '#' or the fullwidth asterisk. 'C' maps
                // to bucket 'C' - 'A' = 2, and any other character would fall outside 0 to 25.
                char temp = ContactListSorter.getIndexLetter(contactItem);
                if (temp == '#') {
                    tempResultList.get(27).add(contactItem);
                } else if (temp == '\uff0a') {
                    tempResultList.get(26).add(contactItem);
                } else {
                    tempResultList.get(temp - 'A').add(contactItem);
                }
            }
        }

        // This clears only after grouping, because the buckets still hold the items that came from
        // resultList.
        resultList.clear();
        resultList.addAll(finalResultList);

        for (int i = 0; i < 28; ++i) {
            List<ContactItem> sorted = tempResultList.get(i);

            if (sorted.isEmpty()) {
                continue;
            }

            String curLetter = null;
            // 对应的字母
            if (i < 26) {
                curLetter = String.valueOf((char) ('A' + i));
                // Only a bucket's first item gets a title, and empty buckets add no index entry.
                sorted.get(0).sectionTitle = curLetter;
            } else if (i == 26) {
                curLetter = String.valueOf('\uff0a');
                sorted.get(0).sectionTitle = curLetter;
            } else {
                curLetter = String.valueOf('#');
                sorted.get(0).sectionTitle = curLetter;
            }
            patternList.add(curLetter);

            resultList.addAll(sorted);
        }
        setIndexTitles((String[]) patternList.toArray(new String[patternList.size()]));
    }


    private void configGroupConvFolder2(List<ContactItem> resultList) {
        if (resultList == null) {
            return;
        }
        // The folder item is added only when at least one collected conversation exists.
        final int collectionConvSize = IConversation.get().getCollectionConvSize();
        Logger.d("ContactListFragment", "configGroupConvFolder()", Integer.valueOf(collectionConvSize));
        if (collectionConvSize <= 0) {
            return;
        } else {

            final ContactItem item = new ContactItem(-200015, 0);
            resultList.add(item);

        }
    }

    private void handleCircleCorpFolder2(List<ContactItem> resultList) {
        if (mType != 0 || !isRootDepartment()) {
            return;
        }
        Logger.d("ContactListFragment", "handleCircleCorpFolder()", resultList == null ? "null" : Integer.valueOf(resultList.size()), circleCorpItems == null ? "null" : Integer.valueOf(circleCorpItems.size()));
        if (circleCorpItems != null && circleCorpItems.size() > 0) {
            if (resultList != null) {
                resultList.addAll(circleCorpItems);
            }
        }
    }

    private void handleGroupCorpFolder2(List<ContactItem> resultList) {
        if (mType != 0 || !isRootDepartment()) {
            return;
        }
        Logger.d("ContactListFragment", "handleGroupCorpFolder()", resultList == null ? "null" : Integer.valueOf(resultList.size()), circleCorpSubItems == null ? "null" : Integer.valueOf(circleCorpSubItems.size()));
        if (circleCorpSubItems != null && circleCorpSubItems.size() > 0) {
            if (resultList != null) {
                resultList.addAll(circleCorpSubItems);
            }
        }
    }

    /**
     * adminItem is kept and reused between calls. Every early return sets it to null, so an item
     * from an earlier department is never shown again.
     */
    private void handleAdminFolder(List<ContactItem> resultList) {
        if (!isRootDepartment()) {
            adminItem = null;
            return;
        }
        if (mType == 3) {
            adminItem = null;
            return;
        }
        
        if (mType == 7) {
            adminItem = null;
            return;
        }

        // Non-admins see the entry only while the current department has fewer than 20 users.
        if (!((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin() && getCurrentDepartmentUserCount2() >= 20L) {
            adminItem = null;
            return;
        }

        if (listMode != 0 || mType != 0 || isTopLevel() ||
                !isNewMemberAllowed() || !isRootDepartment()) {
            adminItem = null;
            return;
        }

        if (adminItem == null) {
            adminItem = new ContactItem(-200024, 1);
        }

        adminItem.setSubType(2131231958);
        if (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
            adminItem.setPhone(ResourceUtil.getString(2131829803));
        } else {
            adminItem.setPhone(ResourceUtil.getString(2131834315));
        }

        // resultList is not null-checked, so callers must pass a list.
        resultList.add(adminItem);
    }

    private void handleTencentPartnerFolder(List<ContactItem> resultList) {
        if (resultList == null || !isRootDepartment() || fromType == 2) {
            Logger.t("ContactListFragment", "handleTencentPartnerFolder no need item");
            return;
        }
        // The partner folder needs all three: the default type, the app flag and the enterprise
        // setting.
        if (mType == 0 && AppConfig.partnerFolderEnabled && IEnterpriseMgr.get().isShowPartnerFolder()) {
            ContactItem tencentPartnerItem = new ContactItem(-200019, 0);
            tencentPartnerItem.mType = 4;
            tencentPartnerItem.sectionTitle = ResourceUtil.getString(2131824333);
            resultList.add(tencentPartnerItem);
        }
    }

    private void handleInnerCustomerListFolder(List<ContactItem> resultList) {
        if (resultList == null || innerCustomerItem == null || !isOrganizationDisplayed()) {
            Logger.t("ContactListFragment", "handleInnerCustomerListFolder no inner customer service");
            return;
        }
        resultList.add(innerCustomerItem);
    }

    private void handleStarRobotFolder(List<ContactItem> resultList) {
        if (resultList == null || selectedItem == null || !enableStarRobot()) {
            Logger.t("ContactListFragment", "handleStarRobotFolder disable starrobot");
            return;
        }
        resultList.add(selectedItem);
    }

    private void openSelectPageForImportMember2(final List<ContactNode> selectedMembers) {
        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131826427);
        chooseParams.multiSelect = true;
        chooseParams.showSelectAll = true;
        chooseParams.allowEmptySelection = false;
        chooseParams.selectMode = 1;
        chooseParams.bottomBarTextResId = 2131824166;
        chooseParams.animationType = 1;
        if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            chooseParams.searchHint = IMsg.get().getTextWatermark();
        }
        // tipSet holds the current department's key plus the node ids of the members already
        // picked. It stays empty when there is no current department.
        Set tipSet = new HashSet();
        if (currentDepartment != null) {
            tipSet.add(getDepartmentKey(currentDepartment));

            if (ResourceUtil.sizeOf(selectedMembers) > 0) {
                for (ContactNode member : selectedMembers) {
                    tipSet.add(member.getNodeId());
                }
            }

        }
        ContactItemChooseDataProvider_Params params = new ContactItemChooseDataProvider_Params();
        params.chooseParams = chooseParams;
        params.showTags = false;

        Intent intent = ((ICommonChoose) MK.service(ICommonChoose.class)).obtainIntent(myActivity(), chooseParams,
                new ContactItemChooseDataProvider(myActivity(), params, tipSet) {
                    @Override
                    public void loadContactList(ContactNode node, List<ContactNode> foldCandidates, List<ContactNode> initSelectedNodes, int depth, final ChooseHolder<ContactNode> callback) {
                        // callback may fire twice. It fires once right away with the unfiltered
                        // selectedNodes. It fires again with the filtered list if
                        // onMovableDataListLoaded later reports 0.
                        super.loadContactList(node, foldCandidates, initSelectedNodes, depth, new ChooseHolder<ContactNode>() {

                            @Override
                            public void onLoaded(int result, ContactNode node, List<ContactNode> selectedNodes, List<ContactNode> candidateNodes, boolean isSearch, boolean isRefresh, List<String> tip) {
                                long curDeptId = ContactListFragment.getCurDeptId(node);
                                Logger.d("ContactListFragment", "openSelectPageForImportMember curDeptId", curDeptId);
                                ContactListFragment.this.onMovableDataListLoaded(curDeptId, selectedNodes, new ListCallbacks.ResultCallback<ContactNode>() {
                                    @Override
                                    public void onResult(int finalResut, List<ContactNode> result) {
                                        if (finalResut == 0 && callback != null) {
                                            callback.onLoaded(finalResut, node, result, candidateNodes, isSearch, isRefresh, tip);
                                        }
                                    }
                                });

                                if (callback != null) {
                                    callback.onLoaded(result, node, selectedNodes, candidateNodes, isSearch, isRefresh, tip);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean onSelectReulst(Activity activity, boolean cancel, boolean needRedstar, List<ContactNode> result) {
                        if (cancel) {
                            return false;
                        }

                        Logger.d("ContactListFragment", "openSelectPageForImportMember()-->onSelectReulst:", cancel, needRedstar, ResourceUtil.sizeOf(result));

                        // The move source is the current department's remote id, or 0 when none is
                        // set. This always returns false once the move has been started.
                        final long fromDeptId = ContactListFragment.this.currentDepartment == null ? 0L : ContactListFragment.this.currentDepartment.getRemoteId();
                        ContactListFragment.this.batchMoveMembers(result, new long[]{fromDeptId}, true);
                        return false;
                    }

                    @Override
                    public void loadDataList(ChooseNode parentNode, List foldCandidates, List defaultSelected, int depth, ChooseHolder callback) {
                        loadContactList((ContactNode) parentNode, foldCandidates, defaultSelected, depth, callback);
                    }
                });
        startActivity(intent);
    }

    /**
     * This gives a remote id only for a node whose item is type 2 and has a department; otherwise
     * it gives 0.
     */
    private static long getCurDeptId(ContactNode node) {
        if (node != null && node.getItem() != null && 2 == node.getItem().getType() && node.getItem().getDepartment() != null) {
            return node.getItem().getDepartment().getRemoteId();
        }
        return 0L;
    }

    /**
     * This returns null for a null or empty list. Each node is written as [title, parent title,
     * check state, status] with no separator between nodes. The parent title is "null" when the
     * node has no parent.
     */
    private String dumpContactItems(List<ContactNode> result) {
        if (ResourceUtil.sizeOf(result) <= 0) {
            return null;
        }

        StringBuilder msg = new StringBuilder();

        for (ContactNode node : result) {

            msg.append("[" + node.getTitle());
            msg.append(", ");

            msg.append(ResourceUtil.peek(node.getParents())!=null?((ChooseItem) ResourceUtil.peek(node.getParents())).getTitle():"null");
            msg.append(", ");
            msg.append(String.valueOf(node.getCheckState()));
            msg.append(", ");
            msg.append(String.valueOf(node.getStatus()));
            msg.append("]");

        }

        return msg.toString();
    }


    /**
     * Entries are collected in this order: star list, star robot, new people, group conversations,
     * VIP, new contact, outside friends. They are then inserted at index 0, ahead of everything
     * already in resultList.
     */
    private void handleSpecialFolders(List<ContactItem> resultList) {
        if (resultList == null || !isRootDepartment() || fromType == 2) {
            return;
        }
        final List<ContactItem> navItems = new ArrayList<ContactItem>();

        if (mType == 0) {
            addStarListItem(navItems);
        }

        if (mType == 0) {
            handleStarRobotFolder(navItems);
        }

        if (mType == 0 && IEnterpriseMgr.get().isShowWorkmate()) {
            ContactItem newPeopleItem = new ContactItem(-200009, 0);
            navItems.add(newPeopleItem);
        }

        if (mType == 0) {
            configGroupConvFolder2(navItems);
        }

        if (mType == 0 && IEnterpriseMgr.get().hasVipMember()) {
            ContactItem vipContactItem = new ContactItem(-200021, 0);
            navItems.add(vipContactItem);
        }


        // This is read even when mType is not 0. A value of 2 switches the new-contact and
        // outside-friend items to their alternate ids and titles.
        int myCustomerStat = CustomerServiceToolService.getService().GetMyCustomerStat();
        boolean isM6 = myCustomerStat == 2;

        boolean showedNewContactItem = false;
        if (mType == 0 && (IEnterpriseMgr.get().isShowNewContact(isM6) || IFriends.get().isSupportRecommendedCustomer())) {
            final ContactItem item = new ContactItem(isM6 ? -200030 : -200006, 0);
            if (isM6) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    item.sectionTitle = ResourceUtil.getString(2131824323);
                } else {
                    item.sectionTitle = ResourceUtil.getString(2131824288);
                }
            } else {
                item.sectionTitle = ResourceUtil.getString(2131824323);
            }

            navItems.add(item);
            showedNewContactItem = true;
        }

        if (mType == 0 && IEnterpriseMgr.get().isShowOutFriendFolder()) {
            final ContactItem item2 = new ContactItem(isM6 ? -200031 : -200007, 0);
            // Only the first of the two adjacent items carries the header text, so it shows once
            // over the pair.
            if (!showedNewContactItem) { //如果未出现新联系人，需要显示文字部分
                if (isM6) {
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        item2.sectionTitle = ResourceUtil.getString(2131824323);
                    } else {
                        item2.sectionTitle = ResourceUtil.getString(2131824288);
                    }
                } else {
                    item2.sectionTitle = ResourceUtil.getString(2131824323);
                }
            }
            navItems.add(item2);
        }

        resultList.addAll(0, navItems);
    }

    public static TextView createSectionHeaderView(Context context) {
        final ConfigurableTextView textView = new ConfigurableTextView(context);
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F));
        textView.setTextColor(ResourceUtil.getColor(2131100803));
        // The unit is pixels, so the value is used unscaled and must already be in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131165956));

        return textView;
    }

    /**
     * The forced app flag wins over everything. Otherwise both the enterprise robot switch and the
     * system value "enable_star_robot" equal to 1 are needed. Any exception while reading the
     * value counts as disabled.
     */
    public static boolean enableStarRobot() {
        if (AppConfig.starRobotForceEnabled) {
            return true;
        }

        boolean enterpriseRobotEnable = IEnterpriseMgr.get().isGroupRobotOpen();
        if (!enterpriseRobotEnable) {
            return false;
        }

        final int ts;
        try {
            ts = Profile.getInstance().GetSystemInfoIntValueByKey("enable_star_robot");
        } catch (Exception e) {
            return false;
        }

        return (ts == 1);
    }

    /**
     * This returns 0 when the department, its info or its extras are missing.
     */
    private long getRedlistUserCount(Department department) {
        if (department == null || department.getInfo() == null || department.getInfo().extras == null) {
            return 0L;
        }

        return department.getInfo().extras.redlistUserCount;
    }

    /**
     * The checks run in order and the first match wins: self, same corp, partner, then circle-corp
     * friend. A group-corp friend gets 26, and other circle-corp friends get 21. A null user or no
     * match gives 11.
     */
    private UserSceneType getUserSceneType(User user) {
        //S: fallback case
        UserSceneType type = new UserSceneType(11, 0L);

        if (user == null) {
            return type;
        }

        if (IConversation.get().isSelf(user)) {
            type = new UserSceneType(7, 0L);
        } else if (IConversation.get().isSameCorp(user)) {
            type = new UserSceneType(4, 0L);
        } else if (ContactUserInfo.isPartnerContact(user)) {
            type = new UserSceneType(3, 0L);
        } else if (ContactManager.isCircleCorpFriend(user)) {
            type = new UserSceneType(user.isGroupCorpFriend() ? 26 :
                    21, 0L);
        }
        //E: normal case

        return type;
    }

    /**
     * 打开添加好友列表页
     */
    private void openAddFriendsPage(long actionFrom) {
        final FriendsAddActivity_Params addParams = new FriendsAddActivity_Params();
        addParams.listType = 5;

        int oper = 5;
        String title = "";
        // -200030 is the id handleSpecialFolders gives the new-contact item when the customer stat
        // is 2. Every other source keeps oper 5 and an empty title.
        if (actionFrom == -200030L) {
            oper = 4;
            title = ResourceUtil.getString(2131824294);

            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131824295);
            }
        }

        addParams.operType = oper;
        addParams.title = title;

        Intent intent = IFriends.get().obtainIntent_FriendsAddActivity(getActivity(), addParams);
        getActivity().startActivity(intent);

        // Both events are reported on every open, whatever the source.
        SS.e(78502730, "ExternalContact_new_enter", 1);

        SS.e(79503252, "new_apply", 1);
    }

    private void doDeleteDepartment2(long deptId) {
        Logger.d("ContactListFragment", "doDeleteDepartment()", deptId);

        // Ids of 0 or below are rejected before any network check or request.
        if (deptId <= 0) {
            Logger.t("ContactListFragment", "Exception handleDeleteDepartment(). departmentId <= 0!", deptId);
            return;
        }

        //网络断开就提示网络
        if (!NetworkUtil.isNetworkConnected()) {
            Logger.t("ContactListFragment", "doDeleteDepartment Exception: no network");
            DialogUtil.showMessage(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
            return;
        }

        DepartmentService.getDepartmentService().managerDepartment(3, deptId, null, null, 0L, new IDepartmentManagerCallback() {
            @Override
            public void onResult(int result) {
                Logger.d("ContactListFragment", "doDeleteDepartment() --> onResult()", result);
                if (result != 0) {
                    if (result == 171) {
                        // Any throwable from showing this alert is swallowed, so the callback
                        // always finishes.
                        try {
                            DialogUtil.showAlert(getActivity(), null, ResourceUtil.getString(2131825344),
                                    ResourceUtil.getString(2131825345), null);
                        } catch (Throwable ignore) { }
                    } else {
                        ToastUtil.show(2131825343);
                    }
                } else {
                    SS.e(78502577, "contact_deletParty_save", 1);

                    ToastUtil.show(2131825346);
                    // After a successful delete the department no longer exists, so the page goes
                    // back.
                    handleBackClicked();
                }
            }
        });
    }




    /**
     * 部门是否在逻辑用户部门映射中
     *
     */
    private boolean isInLogicUserDeptMap(final Department logicDep) {
        // This returns false for a null cache or a null department. Every list in the map is
        // scanned, and a match uses the list's contains, meaning Department equality. Each key
        // must map to a non-null list.
        final Map<Long, List<Department>> logicUserDeptMap = IEnterpriseMgr.get().getLogicUserDeptMapCache(false);
        if (logicUserDeptMap == null || logicDep==null) {
            return false;
        }
        Set<Long> logicDeptList = logicUserDeptMap.keySet();

        for (final Long aLong : logicDeptList) {
            if (logicUserDeptMap.get(aLong).contains(logicDep)) {
                return true;
            }
        }
        return false;
    }



}
