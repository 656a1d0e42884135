/*
 * Shows the app manager list for sub-admins and adds an empty-state view. After each manage-app
 * list arrives, the parent handles it first and the empty view is then shown or hidden by the
 * adapter's item count.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;
import android.view.ViewGroup;

import com.tencent.wework.common.views.EmptyViewStub;

import java.util.List;

import unnamed.AppDetail;
import unnamed.Logger;
import unnamed.ViewUtils;

public class SubAdminEnterpriseAppManagerActivity extends EnterpriseAppManagerActivity {
    private EmptyViewStub emptyView;

    /**
     * The empty view is created only the first time the list is empty. It is added to the base
     * content view at full size, then kept and only toggled on later calls.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() < 1) {
            if (emptyView == null) {
                emptyView = new EmptyViewStub(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                ((ViewGroup) getBaseContentView()).addView(emptyView, layoutParams);
                emptyView.setType(EmptyViewStub.TYPE_NORMAL);
                emptyView.getContent()
                        .setImageRes(EmptyViewStub.KEY_IMAGE, R.drawable.b7e)
                        .setTextRes(EmptyViewStub.KEY_TEXT, R.string.e4o);
            }
        }
        // Runs on every call, so a list that later fills hides the empty view again.
        ViewUtils.setVisible(emptyView, adapter.getItemCount() < 1);
    }

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseAppManagerActivity",
                "initView");
    }

    @Override
    public void onGetManageAppList(final int app, final List<AppDetail> detailList) {
        super.onGetManageAppList(app, detailList);
        updateEmptyView();
    }
}
