/*
 * Lists the corp's cached mini programs, launches the one the user taps, and later hands a chosen
 * shortcut back to the caller as the activity result. startForResult starts the screen. initData
 * reads the param and initView fills the list from cache, showing an empty view when nothing is
 * cached. onItemClick passes the tapped item to launchMiniApp, which stores it in appDetail before
 * launching. submitShortcut reads that stored appDetail, so a result carrying an app id is only
 * set after an item has been launched.
 */
package com.tencent.wework.enterprise.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxApp;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.enterprise.api.EnterpriseExternalAppSelectActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ExternalAppSelectItem;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.statistics.SS;

import java.util.List;

import org.jdeferred.Promise;

import unnamed.AppDetail;
import unnamed.AppDetailListAdapter;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

public class EnterpriseExternalAppSelectActivity extends CommonActivity implements TpfEventListener, AppDetailListAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private AppDetailListAdapter appListAdapter;
    private EmptyViewStub mEmptyView;
    /**
     * The item last passed to launchMiniApp; null until then, and read by submitShortcut to fill
     * the result's app id.
     */
    WwOpenapi.WSNewCorpAppDetail appDetail;

    /**
     * Cast from getParam in initData; its selectMode of 2 adds a stats report on click and changes
     * the share ticket sent to the launched mini program.
     */
    private EnterpriseExternalAppSelectActivity_Param activityParam;

    /**
     * A null param is replaced by a fresh default, so obtainIntent always gets a param object and
     * onItemClick can read selectMode without a null check.
     */
    public static void startForResult(Context context, int requestCode, EnterpriseExternalAppSelectActivity_Param param) {
        if (param == null) {
            param = new EnterpriseExternalAppSelectActivity_Param();
        }
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, EnterpriseExternalAppSelectActivity.class, param));
    }

    @Override
    public int baseContentLayout() {
        return R.layout.a_z;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(R.id.ak1);
        mEmptyView = (EmptyViewStub) findViewById(R.id.c59);
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        appListAdapter = new AppDetailListAdapter(this);
        // Must run before any click, because onItemClick and launchMiniApp dereference
        // activityParam.
        activityParam = (EnterpriseExternalAppSelectActivity_Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.bdm));
        mRecyclerView.setAdapter(appListAdapter);
        appListAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(EnterpriseExternalAppSelectActivity.this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Hidden at first; loadAppList ends with updateEmptyView, which decides the final
        // visibility.
        mEmptyView.setVisibility(View.GONE);
        loadAppList();
        SS.report(SS.EmCountReportItem.EXTERNAL_EDIT_CHOOSE_MIC_PROGRAM, 1);
    }

    /**
     * Reads only the cached list, with no network request; a null or empty cache leaves the
     * adapter without items, so the empty view is then shown.
     */
    private void loadAppList() {
        List<WwOpenapi.WSNewCorpAppDetail> cachedWeappAppList = IOpenApi.get().GetCachedWeappAppList(false);
        if (cachedWeappAppList != null && cachedWeappAppList.size() > 0) {
            List<AppDetail> data = IEnterpriseAppManagerHelper.get().transformDataForExternalAppSelect(cachedWeappAppList);
            appListAdapter.setData(data);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Guards against a call before initData has created the adapter.
        if (appListAdapter == null) {
            return;
        }
        // For example, an empty cache gives 0 items, so the empty view becomes visible; one or
        // more items hide it.
        boolean shouldShowEmptyView = appListAdapter.getItemCount() <= 0;
        String tip = ResourceUtil.getString(R.string.c8e);
        mEmptyView.setStyle(EmptyViewStub.STYLE_COMMON);
        mEmptyView.getBinder().setText(EmptyViewStub.VIEW_TEXT, tip).setImage(EmptyViewStub.VIEW_IMAGE, R.drawable.ckn);
        if (shouldShowEmptyView) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Null items are logged and ignored, and items whose view type is 1 are not launched.
     */
    public void onItemClick(View view, int position) {
        AppDetail data = appListAdapter.getItem(position);
        if (data == null) {
            Logger.w(TAG, "onItemClick data is null");
            return;
        }

        if (1 == data.getViewType()) {
            return;
        }

        if (activityParam.selectMode == 2) {
            SS.report(SS.EmCountReportItem.INPUT_APPLETS_LIST, 1);
        }

        //进入小程序添加页面
        launchMiniApp(data);

        Logger.d(TAG, "onItemClick position", position, "data", data);
    }

    /**
     * Returns without launching when there is no corp app detail, so appDetail keeps its previous
     * value in that case. The share ticket is "selectappdetail" when selectMode is 2 and
     * "selectapp" otherwise.
     */
    private void launchMiniApp(AppDetail data) {
        if (data == null || data.getCorpAppDetail() == null) {
            return;
        }
        appDetail = data.getCorpAppDetail();
        Bundle customBundle = new Bundle();
        customBundle.putString("shareNamePlus", "qy.share_qy_checkAppShareMessageEnable");
        if (activityParam.selectMode == 2) {
            customBundle.putString("shareTicketPlus", "selectappdetail");
        } else {
            customBundle.putString("shareTicketPlus", "selectapp");
        }

        final String userName = StringUtil.asString(appDetail.wxaInfo.userName);
        final String appId = StringUtil.asString(appDetail.wxaInfo.appid);
        // The entry path can be rewritten for the corp's own main mini program; see
        // buildEnterPath.
        final String enterPath = buildEnterPath(userName, appId, StringUtil.asString(appDetail.wxaInfo.enterPath));

        // Both callbacks only log, so a failed launch still leaves appDetail set to this item.
        IWxAppApi.get().AppBrandLauncher_launch(this, userName, appId, enterPath, appDetail.wxaInfo.versionType, appDetail.wxaInfo.version,
                AppBrandVisitScene.transformScene(false, 1123), IdKey_78503230.FromScene.WORKSPACE, customBundle, new FutureCallback() {
                    @Override
                    public void onComplete() {
                        Logger.log(EnterpriseExternalAppSelectActivity.TAG, "goToAddPage launch onComplete, appid=", appId);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        Logger.log(EnterpriseExternalAppSelectActivity.TAG, "goToAddPage launch err:", errCode, msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Deprecated
    private String buildEnterPath(String userName, String appId, String enterPath) {
        // returned if anything below throws
        String fallbackPath = enterPath;
        try {
            if (IWxApp.get().isMyCorpMainApp(userName, appId)) {
                // the corp's own main mini program gets the corp's entry path with scorpid/from parameters
                GrandLogin.CorpBriefInfo corpBriefInfo = IEnterpriseMgr.get().getBriefCorpInfo(MK.service(IAccount.class).getCorpId());
                WwOpenapi.CorpAppWxaInfo corpAppWxainfo = corpBriefInfo.corpAppWxainfo;
                if (corpAppWxainfo != null) {
                    Logger.log(EnterpriseExternalAppSelectActivity.TAG, "fxck appid, old enterpath:", enterPath);
                    String newEnterPath = !StringUtil.isEmpty(enterPath) ? enterPath : StringUtil.asString(corpAppWxainfo.enterPath);
                    // Recorded before appending so that, if a later step throws, the chosen path
                    // is still used without the query string.
                    fallbackPath = newEnterPath;
                    Logger.log(EnterpriseExternalAppSelectActivity.TAG, "fxck appid, change enterpath:", newEnterPath);

                    //给path拼接上"scorpId"和"from"参数
                    String scorpId = StringUtil.asString(corpBriefInfo.scorpId);
                    // Skipping paths that already hold '?' avoids adding a second query string; an
                    // empty path gets nothing appended.
                    if (!StringUtil.isEmpty(newEnterPath) && !newEnterPath.contains("?")) {
                        newEnterPath += String.format("?scorpid=%1$s&from=%2$s", scorpId, "qy_manage");
                    }
                    Logger.log(EnterpriseExternalAppSelectActivity.TAG, "fxck appid, final enterpath:", newEnterPath);
                    return newEnterPath;
                }
            }
        } catch (Exception e) {
            // For example, a null corpBriefInfo throws on the next field access and lands here,
            // returning the original enterPath.
            return fallbackPath;
        }
        return enterPath;
    }

    /**
     * A null shortcut rejects with code -100 and leaves the screen open. Otherwise the screen
     * always finishes and the promise resolves. The RESULT_OK intent, under "selectedapp" with the
     * stored app id plus the shortcut's path and title, is only set when appDetail has an app id.
     */
    public Promise<Void, CgiError, Void> submitShortcut(WwOpenapi.CorpAppWxaInfo.ChatShortcutItem shortcutItem) {
        Deferred<Void, CgiError, Void> deferred = new DeferredObject<>();
        if (shortcutItem == null) {
            deferred.reject(CgiError.makeReturn(-100, "null shortcutItem"));
            return deferred.promise();
        } else if (appDetail != null && appDetail.wxaInfo != null && appDetail.wxaInfo.appid != null) {
            ExternalAppSelectItem item = new ExternalAppSelectItem();
            item.appId = StringUtil.asString(appDetail.wxaInfo.appid);
            item.path = shortcutItem.path;
            item.name = shortcutItem.title;

            Intent intent = new Intent();
            intent.putExtra("selectedapp", item);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        return deferred.resolve(null);
    }

    /**
     * Builds an intent carrying a default param under "extra_key_param", so selectMode keeps the
     * param's default value.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseExternalAppSelectActivity.class);
        EnterpriseExternalAppSelectActivity_Param param = new EnterpriseExternalAppSelectActivity_Param();
        intent.putExtra("extra_key_param", param);
        return intent;
    }
}
