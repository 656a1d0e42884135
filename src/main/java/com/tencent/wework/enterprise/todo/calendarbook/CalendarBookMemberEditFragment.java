/*
 * Edits who a calendar book is shared with. loadArguments fills the share list from the calendar's
 * shares. Tapping the content view resolves those share ids into users, then opens the contact
 * selector with them and the current user preselected. Users picked there, minus the current user,
 * join the helper's selected list and get new share entries before the list refreshes. The top bar
 * button toggles edit mode. Leaving hands the share members back through the activity callback and
 * finishes the activity.
 */
package com.tencent.wework.enterprise.todo.calendarbook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityCallback;
import kotlin.collections.CollectionsKt;
import unnamed.ContactConverters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.ShareMember;

@Keep
public final class CalendarBookMemberEditFragment extends CalendarBookMemberAddCheckFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Holds the users preselected in the contact selector. A lookup replaces this list, and each
     * pick appends to it.
     */
    private final ToDoSelectUserHelper userHelper = new ToDoSelectUserHelper();

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    protected void onShareMembersChanged(ArrayList<ShareMember> shareUsers) {
        // The list must be non-null; it is sorted in place by the name comparator.
        Intrinsics.checkNotNullParameter(shareUsers, "shareUsers");
        CollectionsKt.sortWith((List) shareUsers, ShareMember.NAME_COMPARATOR.getComparator());
        HashSet hashSet = new HashSet();
        for (ShareMember shareMember : shareUsers) {
            String name = shareMember.getName();
            if (!hashSet.contains(name)) {
                shareMember.setName(name);
                hashSet.add(name);
            }
        }
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
        // Cleared first so that reloading never doubles entries. A missing calendar or a missing
        // shares array leaves the list empty.
        getShareInfos().clear();
        CalendarCgi.CalendarDetail calendarDetail = getCalendarDetail();
        if (calendarDetail != null) {
            CalendarCgi.ShareInfo[] shareInfoArr = calendarDetail.shares;
            if (shareInfoArr != null) {
                for (CalendarCgi.ShareInfo shareInfo : shareInfoArr) {
                    getShareInfos().add(shareInfo);
                }
            }
        }
    }

    /**
     * Ids are collected in shareInfos order. With no ids the selector opens at once; otherwise it
     * opens only when the lookup returns at least one user. An empty result does nothing,
     * whatever the error code.
     */
    private final void loadUsersById() {
        if (getShareInfos().isEmpty()) {
            this.userHelper.setSelectedUsers(new ArrayList());
            openUserSelector();
            return;
        }
        // Vids are sized to the share list and filled in its iteration order.
        long[] vids = new long[getShareInfos().size()];
        Iterator<CalendarCgi.ShareInfo> it = getShareInfos().iterator();
        int i = 0;
        while (it.hasNext()) {
            vids[i] = it.next().vid;
            i++;
        }
        IUserManager$_CC.get().getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (!ResourceUtil.isEmpty(users)) {
                    ArrayList members = new ArrayList();
                    if (users == null) {
                        Intrinsics.throwNpe();
                    }
                    for (User user : users) {
                        members.add(user);
                    }
                    // The helper list is replaced before the selector opens, so buildSelectParams
                    // preselects exactly the returned users.
                    CalendarBookMemberEditFragment.this.userHelper.setSelectedUsers(members);
                    CalendarBookMemberEditFragment.this.openUserSelector();
                }
            }
        });
    }

    @Override
    protected void showLeaveConfirm() {
        // Same hand-back as the create flow, with no prompt: the member list goes to the callback,
        // then the activity finishes.
        ArrayList selectedUsers = getShareMembers();
        ActivityCallback activityCallback = getCallback();
        if (activityCallback != null) {
            activityCallback.onCallback(getActivity(), new Object[]{selectedUsers});
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private final void openUserSelector() {
        // The selector result arrives in the callback; a cancel changes nothing.
        startActivity(ISelectFactory$_CC.get().obtainIntent(getActivity(), buildSelectParams(), new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] items) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                if (!isCanceled) {
                    ArrayList pickedUsers = new ArrayList();
                    // Empty items still reach onDataRefresh below, with nothing added.
                    if (!ResourceUtil.isEmpty(items)) {
                        ArrayList<User> array_ContactItem = IContact$_CC.get().toArray_ContactItem(items, ContactConverters.CONTACT_ITEM_TO_USER);
                        Intrinsics.checkNotNullExpressionValue(array_ContactItem, "IContact.get().toArray_C\u2026verter.ContactItemToUser)");
                        if (array_ContactItem != null) {
                            for (User user : array_ContactItem) {
                                Intrinsics.checkNotNullExpressionValue(user, "user");
                                long remoteId = user.getRemoteId();
                                Object service = MK.service(IAccount.class);
                                Intrinsics.checkNotNullExpressionValue(service, "MK.service(IAccount::class.java)");
                                // The current user is skipped, since buildSelectParams always
                                // preselects them.
                                if (!(remoteId == ((IAccount) service).getCurrentVid())) {
                                    pickedUsers.add(user);
                                }
                            }
                        }
                    }
                    // The helper's list is extended and set back, so the next selector opening
                    // preselects these users too.
                    List userList = CalendarBookMemberEditFragment.this.userHelper.getSelectedUsers();
                    Intrinsics.checkNotNullExpressionValue(userList, "mSelectUserHelper.userList");
                    userList.addAll(pickedUsers);
                    CalendarBookMemberEditFragment.this.userHelper.setSelectedUsers(userList);
                    Iterator it = pickedUsers.iterator();
                    while (it.hasNext()) {
                        User user = (User) it.next();
                        ArrayList<CalendarCgi.ShareInfo> shareInfos = CalendarBookMemberEditFragment.this.getShareInfos();
                        CalendarBookMemberEditFragment fragment = CalendarBookMemberEditFragment.this;
                        Intrinsics.checkNotNullExpressionValue(user, "item");
                        // Each picked user gets a new share entry built from its remote id.
                        shareInfos.add(fragment.createShareInfo(user.getRemoteId()));
                    }
                    // Runs after both the helper list and the share list are updated.
                    CalendarBookMemberEditFragment.this.onDataRefresh();
                }
            }
        }));
    }

    private final CommonSelectFragment_CommonSelectParams buildSelectParams() {
        // One extra slot holds the current user: with 2 selected users the array is user1, user2,
        // self.
        long[] vids = new long[(this.userHelper.getSelectedUsers().size() + 1)];
        vids[vids.length - 1] = MK.service(IAccount.class).getCurrentVid();
        int i = 0;
        for (User user : this.userHelper.getSelectedUsers()) {
            Intrinsics.checkNotNullExpressionValue(user, "item");
            vids[i] = user.getRemoteId();
            i++;
        }
        CommonSelectFragment_CommonSelectParams buildSelectParamsWithIds = ToDoSelectUserHelper.buildSelectParamsWithIds(-1L, null, true, 10001, vids);
        Intrinsics.checkNotNullExpressionValue(buildSelectParamsWithIds, "ToDoSelectUserHelper.get\u2026ALENDAR_SELECT_COUNT,arr)");
        return buildSelectParamsWithIds;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View confirmView = getContentView();
        if (confirmView != null) {
            // The base class may keep the confirm view hidden, so it is shown
            // here.
            confirmView.setVisibility(View.VISIBLE);
        }
        View confirmView2 = getContentView();
        if (confirmView2 != null) {
            // Tapping the content view starts the lookup that opens the selector.
            confirmView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CalendarBookMemberEditFragment.this.loadUsersById();
                }
            });
        }
    }

    @Override
    public void initTopBar(TopBarView topBarView) {
        Intrinsics.checkNotNullParameter(topBarView, "topBarView");
        super.initTopBar(topBarView);
        // The right button starts with the same label that saveShareMembers uses when edit mode is
        // off.
        topBarView.setDefaultStyle(2131822956);
        topBarView.setButton(128, -1, ResourceUtil.getString(2131823855));
    }

    @Override
    protected void saveShareMembers() {
        // Toggles edit mode instead of saving. The button label switches with the new mode, and
        // the adapter redraws the rows for it.
        setInEditMode(!isInEditMode());
        if (isInEditMode()) {
            getTopBarView().setButton(128, -1, ResourceUtil.getString(2131823994));
        } else {
            getTopBarView().setButton(128, -1, ResourceUtil.getString(2131823855));
        }
        getAdapter().notifyDataSetChanged();
    }
}
