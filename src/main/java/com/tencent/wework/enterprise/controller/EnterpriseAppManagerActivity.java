/*
 * Shows the list of applications an administrator manages, loaded asynchronously. initView
 * registers for the app-store topic and requests the list, and onGetManageAppList filters the
 * result and hands it to the adapter. Tapping a row opens a detail screen chosen by app kind with
 * request code 100, and any result for that code refetches the list; an app-store event with code
 * 200 triggers a sync instead. A top-bar order button appears only when orders exist and opens a
 * one-item dropdown leading to the order list. The wechat-only flag from the intent changes the
 * title, filtering and grouping.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore$_CC;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDetail;
import unnamed.AppDetailListAdapter;
import unnamed.AppManagerCallback;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.TpfEventListener;

/**
 * 企业管理应用列表页面
 */
public class EnterpriseAppManagerActivity extends CommonActivity implements TpfEventListener, AppManagerCallback, AppDetailListAdapter.Callback {
    /**
     * Registered in initView and unregistered in onDestroy; onTPFEvent acts only on this topic.
     */
    private static String[] TOPICS = new String[]{"topic_appstore"};
    /**
     * Intent extra key for the wechat-only flag; newIntent writes it and initData reads it.
     */
    public static String extraShiningWeixinApp = "extra_key_shinning_wexin_app";
    protected AppDetailListAdapter adapter;
    private RecyclerView mRecyclerView;
    private DropdownMenu mDropdownMenu;

    // 仅展示发光微信应用
    @Deprecated
    private boolean onlyWechatApps = false;

    /**
     * Skipped in view-only mode. Otherwise a positive result from the order query adds top-bar
     * button 8, which onTopBarViewButtonClicked turns into the dropdown.
     */
    private void checkOrderExist() {
        if (IAppStore$_CC.get().isViewOnly()) {
            return;
        }

        IAppStore$_CC.get().isOrderExist(new ICommonResultCallback() {
            @Override
            public void onResult(int i) {
                if (i > 0) {
                    getTopBar().setButton(8, R.drawable.common_nb_dingdan, -1); // 增加订单按钮
                }
            }
        });
    }

    /**
     * The menu (180 dp wide) and its click listener are created only once, but the item list is
     * rebuilt on every call.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this, ResourceUtil.dp2px(180.0f));
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.info(TAG, "onItemClick", position, id);
                    // The single menu entry has id 0; it opens the order list and records a
                    // statistics event.
                    switch ((int) id) {
                        case 0:
                            startActivity(new Intent(EnterpriseAppManagerActivity.this, IAppStore$_CC.get().getAppStoreOrderListActivityClass()));
                            SS.e(79505328, "third_buy_gorder_click", 1);
                            break;
                    }
                }
            });
        }

        List<DropdownMenuItem> data = new ArrayList<>();
        data.add(new DropdownMenuItem(R.drawable.common_nb_dingdan_black_2, ResourceUtil.getString(R.string.pay_mall_for_me), 0));

        mDropdownMenu.setData(data);
    }

    public static Intent newIntent(Context context, boolean onlyWechatApps) {
        final Intent ret = new Intent();

        ret.setClass(context, EnterpriseAppManagerActivity.class);
        ret.putExtra(extraShiningWeixinApp, onlyWechatApps);

        return ret;
    }

    private void showDropdownMenu(View v) {
        initDropdownMenuOnce();
        mDropdownMenu.show(v);
    }

    @Override
    public void onAppItemClick(View v, int position) {
        AppDetail data = adapter.getItem(position);
        if (data == null) {
            Logger.warn(TAG, "onItemClick data is null");
            return;
        }
        // Rows of view type 1 do nothing when tapped.
        if (1 == data.getViewType()) {
            return;
        }
        Logger.d(TAG, "onItemClick position", position, "data", data);

        // App type 1 opens the app-store home page; every other type goes to a detail screen.
        if (data.getAppType() != 1) {
            EnterpriseCustomAppManagerActivity_Param param = new EnterpriseCustomAppManagerActivity_Param();
            param.mId = data.getId();
            param.mAppKey = data.getAppKey();
            param.onlyWechatApps = onlyWechatApps && data.isWechatApp();
            // Checks run in order and the first match wins. PSTN and mail are decided by id before
            // the system, wechat, third-party and custom flags, and an item matching none is only
            // logged. Each screen starts with request code 100.
            if (IOpenApi$_CC.get().isPstn(param.mId)) {
                EnterprisePstnManagerDetailActivity.start(this, 100, param);
            } else if (IOpenApi$_CC.get().isMail(param.mId)) {
                EnterpriseMailManagerDetailActivity.launch(this, 100, param);
            } else if (data.isSystem()) {
                EnterpriseSystemAppManagerDetailActivity.launch(this, 100, param);
            } else if (data.isWechatApp()) {
                EnterpriseWechatAppManagerDetailActivity.launch(this, 100, param);
            } else if (data.isThirdPartyApp()) {
                EnterpriseThirdPartyAppManagerDetailActivity.launch(this, 100, param);
            } else if (data.isCustomApp()) {
                EnterpriseCustomAppManagerActivity.launch(this, 100, param);
            } else {
                Logger.warn(TAG, "onItemClick type is invalid", data);
            }
        } else {
            ResourceUtil.launchActivity(ResourceUtil.appContext, IAppStore$_CC.get().obtainIntent_AppStoreHomePageActivity());
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.enterprise_app_manager_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(R.id.br6);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // Keeps the false default when the extra is absent. When true, detail pages receive
            // the flag only for wechat rows.
            onlyWechatApps = getIntent().getBooleanExtra(extraShiningWeixinApp, onlyWechatApps);
        }

        // The adapter is created here because initView attaches it to the RecyclerView found in
        // bindView.
        adapter = new AppDetailListAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle(ResourceUtil.getString(onlyWechatApps ? R.string.inside_smart_wechat : R.string.inside_smart_app));

        mRecyclerView.setAdapter(adapter);
        adapter.setCallback(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // This registration is matched by the unregister in onDestroy; the list request reports
        // back through onGetManageAppList.
        ResourceUtil.getTopicCenter().register(this, TOPICS);
        IOpenApi$_CC.get().getEnterpriseManageAppList(this);

        checkOrderExist();
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from a detail screen refetches the list, whatever the result code.
            case 100:
                IOpenApi$_CC.get().fetchEnterpriseManageAppList(EnterpriseAppManagerActivity.this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getTopicCenter().unregister(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int msgCode, int result, int arg1, Object arg2) {
        super.onTPFEvent(topic, msgCode, result, arg1, arg2);
        Logger.d(TAG, "onTPFEvent topic", topic, "msgCode", msgCode);
        if (!TextUtils.equals(topic, "topic_appstore")) {
            return;
        }

        // Code 200 on the app-store topic syncs the list; other codes are ignored.
        switch (msgCode) {
            case 200:
                IOpenApi$_CC.get().syncEnterpriseManageAppList(this);
                break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        super.onTopBarViewButtonClicked(topBarView, buttonId);
        switch (buttonId) {
            case 8: // 订单
                showDropdownMenu(topBarView);
                break;
        }
    }

    @Override
    public void onGetManageAppList(int errorCode, List<AppDetail> appDetailList) {
        // errorCode is only logged; the list is filtered and displayed in every case.
        Logger.d(TAG, "onGetEnterpriseManageAppList errorCode", errorCode, "appDetailList size", ResourceUtil.sizeOf(appDetailList));
        appDetailList = IEnterpriseAppManagerHelper$_CC.get().filterInVisibleAppList(appDetailList);
        // Wechat-only mode keeps non-null wechat apps in received order without grouping;
        // otherwise the helper groups the filtered list.
        if (onlyWechatApps) {
            List<AppDetail> list = new ArrayList<>();
            for (AppDetail x : appDetailList) {
                if (x != null && x.isWechatApp()) {
                    list.add(x);
                }
            }
            adapter.setData(list);
        } else {
            adapter.setData(IEnterpriseAppManagerHelper$_CC.get().groupData(appDetailList));
        }
    }
}
