/*
 * Builds the moments configuration menu and sends each row's tap to a different moments screen: a
 * staff moments message list, the entry screen for creating moments to members, a managed-scope
 * group list, and an album cover editor. initLayout inflates the root and keeps it in mRootView.
 * onViewCreated calls setupMenuClicks only after super.onViewCreated, because every lookup there
 * goes through getView(). Each tap reports a count through SS before it navigates. Whether the
 * user is an enterprise admin (IAccount) and whether they own a self rule group
 * (DepartmentServiceProvider) decide the row labels and whether the scope screen opens.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.customerservice.views.CustomerMenuItemView;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.BytesToHex;
import unnamed.DepartmentServiceProvider;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MomentsDebugConfig;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

@hmt
public final class MomentsConfigGuildFragment extends SuperFragment {
    /**
     * Only a non-admin who owns a self rule group gets two alternate row titles and a hidden
     * bottom tip. Admins, and non-admins without that ownership, keep the titles from the layout.
     */
    private final void setupMenuClicks() {
        if (!IAccount.get().isCurrentUserEnterpriseAdmin() && DepartmentServiceProvider.getService().isSelfRuleGroupOwner()) {
            ((CustomerMenuItemView) getView().findViewById(2131301440)).setTileText(BytesToHex.getString(2131830323));
            ConfigurableTextView textView = (ConfigurableTextView) getView().findViewById(2131301428);
            // checkExpressionValueIsNotNull throws if findViewById returned null, so a layout
            // without this id fails here rather than at setVisibility.
            Intrinsics.checkExpressionValueIsNotNull(textView, "menu_config_service_group_mode_bottom_tips");
            ((View) textView).setVisibility(View.GONE);
            ((CustomerMenuItemView) getView().findViewById(2131301437)).setTileText(BytesToHex.getString(2131830346));
        }
        // The cover row is shown only while MomentsDebugConfig is enabled. Its click listener
        // below is attached either way, but a row that is gone cannot be tapped.
        ViewUtils.setVisible((CustomerMenuItemView) getView().findViewById(2131301436), MomentsDebugConfig.INSTANCE.isEnabled());
        ((LinearLayout) getView().findViewById(2131301878)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_CLICK, 1);
                MomentsEnterpriseMembersMsgListActivity.Companion.start(MomentsConfigGuildFragment.this.getActivity());
            }
        });
        ((LinearLayout) getView().findViewById(2131301880)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_CLICK, 1);
                MomentsConfigGuildFragment fragment = MomentsConfigGuildFragment.this;
                ResourceUtil.startFragmentActivity(fragment, new Intent(fragment.getContext(), MomentsCreateToMemberEntryActivity.class));
            }
        });
        ((LinearLayout) getView().findViewById(2131301879)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both checks run before any statistic is reported, so a blocked tap leaves no
                // count. Accessibility is checked first, then operability.
                if (!DepartmentServiceProvider.getService().ensureAccessible(MomentsConfigGuildFragment.this.getActivity())) {
                    return;
                }
                if (!DepartmentServiceProvider.getService().ensureOperable(MomentsConfigGuildFragment.this.getActivity())) {
                    return;
                }
                // Admins and non-admins are counted through different SS calls for the same
                // action.
                if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                    SS.reportKeyValue(79503294, "moments_access", 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.MOMENTS_ACCESS_CHARGE, 1);
                }
                WwCustomer.ServiceGroupData data = WxTimelineService.getWxTimelineService().DefaultOwnerAdminGroup();
                // A non-admin needs a default owner/admin group with a positive id, and a null
                // result counts as id 0. For example, null data or groupId 0 shows a toast and
                // stops. An admin passes even when data is null, and that null is then handed to
                // createIntent.
                if (!IAccount.get().isCurrentUserEnterpriseAdmin() && (data != null ? data.groupId : 0L) <= 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131830163));
                    return;
                }
                // The possibly null group data is passed as the fourth argument, and the intent is
                // null-checked before launch.
                Intent intent = MomentsManageScopeGroupListActivity.createIntent(MomentsConfigGuildFragment.this.getContext(), MomentsManageScopeGroupListActivity.class, null, data, null, 1);
                Intrinsics.checkExpressionValueIsNotNull(intent, "MomentsManageScopeGroupL\u2026SET_CUS_SCENE_OPER_ADMIN)");
                ResourceUtil.startFragmentActivity(MomentsConfigGuildFragment.this, intent);
            }
        });
        ((CustomerMenuItemView) getView().findViewById(2131301436)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                    SS.reportCount(SS.EmCountReportItem.CORP_SET_COVER_ADMIN, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.CORP_SET_COVER_MANAGER, 1);
                }
                MomentsAlbumCoverEditActivity.Companion companion = MomentsAlbumCoverEditActivity.companion;
                FragmentActivity activity = MomentsConfigGuildFragment.this.getActivity();
                // getActivity() returns null once the fragment is detached. throwNpe turns that
                // into a NullPointerException here instead of passing null to start.
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                companion.start(activity, 1);
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // A null inflater fails immediately with a NullPointerException, before inflation is
        // attempted.
        if (inflater == null) {
            Intrinsics.throwNpe();
        }
        // The layout is inflated with no parent, so its root is not attached to any container. The
        // view is kept in the inherited mRootView field and returned.
        this.mRootView = inflater.inflate(2131493157, null);
        View mRootView = this.mRootView;
        Intrinsics.checkExpressionValueIsNotNull(mRootView, "mRootView");
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Kotlin's parameter check throws if the framework passes a null view.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupMenuClicks();
    }
}
