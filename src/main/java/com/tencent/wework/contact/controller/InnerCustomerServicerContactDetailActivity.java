/*
 * Detail screen for one inner customer-service servicer, identified by the inherited contactId.
 * initView registers with ICustomerManager, asks it to refresh the inner list, then fills the
 * title, department and description from the manager; scheduleRefresh repeats those three updates.
 * All setter calls reach the single adapter that createDetailAdapter caches in crmPresenter. The
 * observer is removed again in onDestroy, and the footer buttons depend on whether the contact is
 * the current user's own service.
 */
package com.tencent.wework.contact.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ContactDetailContentHelper;
import unnamed.ContactAdapter;
import unnamed.InnerServicerDetailAdapter;
import unnamed.ContactPageCallbacks;
import unnamed.ContactDetailItem;

public class InnerCustomerServicerContactDetailActivity extends InnerCustomerServiceContactDetailCommonActivity implements ContactPageCallbacks {
    private ContactDetailContentHelper contentHelper;

    /**
     * Created in the constructor because initLayout, getExtraItemCount and updateSummaryView all
     * delegate to it.
     */
    public InnerCustomerServicerContactDetailActivity(){
        contentHelper = new ContactDetailContentHelper(this);
    }

    @Override
    public void scheduleRefresh() {
        updateTitle2();

        updateDepartment();

        updateDescription();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return contentHelper.createContentView();
    }

    @Override
    protected void updateFirstFooterButton() {
        // When the contact is an inner customer server and also the user's own service, the first
        // footer button is hidden; otherwise the base behaviour applies.
        if (User.isInnerCustomerServer(contactId)
                && ICustomerManager.get().isSelfInnerCustomerService(contactId)) {
            footerView.setButtonText(256, "", View.GONE);
        } else {
            super.updateFirstFooterButton();
        }
    }

    @Override
    protected void updateSecondFooterButton() {
        // The second button is shown only for the user's own service; its background and colour
        // are set on every call whatever the visibility.
        if (footerView != null) {
            boolean isSelfInnerCustomerService = ICustomerManager.get().isSelfInnerCustomerService(contactId);
            int visible;
            if (isSelfInnerCustomerService) {
                visible = View.VISIBLE;
            } else {
                visible = View.GONE;
            }
            footerView.setButtomBackground(512, 2131235513);
            footerView.setButtonTextColor(512, ResourceUtil.getColor(2131100024));
            footerView.setButtonText(512, ResourceUtil.getString(2131823855), visible);
        }
    }

    @Override
    public void initView() {
        super.initView();
        final String TAG = "InnerCustomerServicerContactDetailActivity";
        Logger.d(TAG, "initView");

        ICustomerManager.get().addObserver(this);
        ICustomerManager.get().refreshInnerCustomerList(true);

        updateTitle2();

        updateDepartment();
        updateDescription();
    }

    private void updateTitle2() {
        String name = ICustomerManager.get().getInnerCustomerNameById(contactId);
        Logger.d("InnerCustomerServicerContactDetailActivity", "updateBriefInfoCardView name", name);
        infoCardView.setTitle(name);
    }

    private void updateDepartment() {
        String department = "";
        // If the lookup throws, department keeps its empty initial value.
        try {
            department = ICustomerManager.get().getInnerCustomerHostedDepartById(contactId);
        } catch (Exception e) {
            Logger.d("InnerCustomerServicerContactDetailActivity", "onGetInnerCustomerList", e);
        } finally {
            // Runs on both success and failure, so the adapter always receives a department and
            // its label before refreshDetailData.
            Logger.d("InnerCustomerServicerContactDetailActivity", "updateDepartment department", department);
                if (createDetailAdapter() instanceof InnerServicerDetailAdapter) {
                    ((InnerServicerDetailAdapter) createDetailAdapter()).setDepartmentName(department);
                    ((InnerServicerDetailAdapter) createDetailAdapter()).setDepartmentLabel(ResourceUtil.getString(2131824177));
                    refreshDetailData();
                }
        }
    }

    private void updateDescription() {
        // Stored in the same cached adapter, then the detail data is rebuilt.
        String description = ICustomerManager.get().getInnerCustomerDescriptionById(contactId);
        if (createDetailAdapter() instanceof InnerServicerDetailAdapter) {
            ((InnerServicerDetailAdapter) createDetailAdapter()).setDescription(description);
            refreshDetailData();
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, matching addObserver in initView.
        ICustomerManager.get().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void reloadUserInfo() {
        // Opens the servicer edit screen with request code 100.
        Logger.d("InnerCustomerServicerContactDetailActivity", "onSetting mInnerServiceId", contactId);
        ResourceUtil.startActivityForResult(
                InnerCustomerServicerContactDetailActivity.this,
                100,
                IMsg.get().obtainIntent_InnerCustomerServiceServerEditActivity(this, contactId));
    }

    @Override
    protected void onDetailItemClick(ContactDetailItem item) {
        // Null items are ignored. Type 111 expands the adapter, then rebuilds the data and view
        // and invalidates the scroll view; other types go to the base handler.
        if (item == null) {
            return;
        }
        if (item.itemType == 111 && createDetailAdapter() instanceof InnerServicerDetailAdapter) {
            ((InnerServicerDetailAdapter) createDetailAdapter()).setExpanded(true);
            refreshDetailData();
            refreshView();
            ((ScrollView) findViewById(R.id.scrollView)).invalidate();
        } else {
            super.onDetailItemClick(item);
        }
    }

    @Override
    protected int getExtraItemCount() {
        return contentHelper.getExtraItemCount();
    }

    @Override
    protected void updateSummaryView() {
        super.updateSummaryView();
        contentHelper.updateSummaryView2();
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        // Built once and kept in the inherited crmPresenter, so repeated calls return the same
        // instance that the update methods change.
        if (crmPresenter == null) {
            crmPresenter = new InnerServicerDetailAdapter(this, hasContactWatermark());
        }
        return crmPresenter;
    }

}
