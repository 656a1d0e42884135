/*
 * Shows and edits the chat shortcut items attached to one corporate app's embedded app info, which
 * initData parses from the protobuf bytes in the launch params. initView builds the list, and
 * every change to shortcutItems is drawn by updateList. updateList rebuilds the adapter rows after
 * sorting newest first. A delete only changes the local list and is sent when edit mode is toggled
 * off while changes are pending; addShortcutItem sends at once. Saving copies the whole list into
 * detail.wxaInfo and calls operateCorpApp with operation 3 on a worker thread. A successful reply
 * replaces detail, and the list is reloaded from it.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxApp;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey.CorpAppDetailCallback;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.EnterpriseAppBrandListEditActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdeferred.Promise;

import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ShortcutListAdapter;

/**
 * Listens to two sources: top bar buttons, where 1 finishes and 8 toggles edit mode, and adapter
 * item events for add, delete and launch taps.
 */
public class EnterpriseAppBrandListEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, ShortcutListAdapter.OnItemEventListener {
    private static final String TAG = "EnterpriseAppBrandListEditActivity";

    //--数据相关字段
    private EnterpriseAppBrandListEditActivity_Params params = new EnterpriseAppBrandListEditActivity_Params();

    //--界面相关字段
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;

    private ShortcutListAdapter adapter;
    /**
     * The full app detail parsed from params, or null when the params carry no bytes or parsing
     * fails. It is also the object sent on each save, and a successful save replaces it with the
     * server's copy.
     */
    private WwOpenapi.WSNewCorpAppDetail detail;
    /**
     * The working copy of the shortcut list. Adapter row i (i ≥ 1) maps to index i−1 here, because
     * row 0 is the header. updateList sorts this list in place so that the indexes and the rows
     * stay aligned.
     */
    private List<WwOpenapi.CorpAppWxaInfo.ChatShortcutItem> shortcutItems = new ArrayList<>();

    //--行为相关字段
    private boolean isEditMode = false;
    /**
     * Set by a local delete and cleared by saveCallback. deleteCount counts the deletes since the
     * last save, and saveCallback reports it as one count when the save returns.
     */
    private boolean hasPendingChanges = false;
    private int deleteCount = 0;

    /**
     * The params travel under the same extra key that initData reads back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, EnterpriseAppBrandListEditActivity_Params params) {
        Intent intent = new Intent(context, EnterpriseAppBrandListEditActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    /**
     * The default handler for a save result. It clears the pending flag and the delete count
     * whatever the error code is. It reloads the list only when the reply carries wxaInfo, so on a
     * failure the local list stays as edited.
     */
    private CorpAppDetailCallback saveCallback = new CorpAppDetailCallback() {
        @Override
        public void onResult(int errCode, WwOpenapi.WSNewCorpAppDetail appDetail) {
            dismissProgress();

            if (deleteCount > 0) {
                SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_DELETE, deleteCount);
            }
            hasPendingChanges = false;
            deleteCount = 0;
            if (errCode == 0 && appDetail != null && appDetail.wxaInfo != null) {
                detail = appDetail;
                loadShortcutItems();

                updateList();
                updateTopBarButtons();
            }
        }
    };

    /**
     * Sends the whole current list, never a diff, and marks the shortcut feature on in
     * detail.wxaInfo. A null callback falls back to saveCallback. The array is built on the
     * calling thread before the worker task starts.
     */
    private void saveShortcutItems(CorpAppDetailCallback callback) {
        final CorpAppDetailCallback finalCallback = callback == null ? saveCallback : callback;
        WwOpenapi.CorpAppWxaInfo.ChatShortcutItem[] items = new WwOpenapi.CorpAppWxaInfo.ChatShortcutItem[shortcutItems.size()];
        items = shortcutItems.toArray(items);

        detail.wxaInfo.bChatShortcut = true;
        detail.wxaInfo.shortcutItems = items;

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Operation code 3 is the same value that the detail edit screen passes to
                // operateCorpApp when it saves.
                IOpenApi.get().operateCorpApp(detail, 3, finalCallback);
            }
        });
    }

    public static void showDeleteHint(EnterpriseAppBrandListEditActivity activity) {
        // The activity argument is not used; this only shows a toast with an icon.
        ToastUtil.showWithIcon(ResourceUtil.getString(2131833828), 2131234364);
    }

    private void updateTopBarButtons() {
        // Button 8 is the edit toggle. It gets no label when the list is empty, and otherwise one
        // of two labels chosen by isEditMode.
        if (shortcutItems.isEmpty()) {
            mTopBarView.setButton(8, 0, 0);
        } else {
            mTopBarView.setButton(8, 0, isEditMode ? 2131823994 : 2131823855);
        }
    }

    private void buildList() {
        loadShortcutItems();
        updateList();
    }

    private void loadShortcutItems() {
        // Copies shortcuts out of detail only when it holds at least one. An empty or missing
        // array leaves the working list as it is.
        if (detail != null && detail.wxaInfo != null && detail.wxaInfo.shortcutItems != null && detail.wxaInfo.shortcutItems.length > 0) {
            shortcutItems.clear();
            shortcutItems.addAll(Arrays.asList(detail.wxaInfo.shortcutItems));
        }
    }

    private void toggleEditMode() {
        // Entering edit mode never saves. The adapter and the button are updated before the
        // request starts, so the screen shows the new mode first.
        isEditMode = !isEditMode;
        if (adapter != null) {
            adapter.setEditMode(isEditMode);
        }
        updateTopBarButtons();

        if (hasPendingChanges && !isEditMode) {
            saveShortcutItems(saveCallback);
        }
    }

    private void goToAddPage() {
        // The click is counted even when detail is missing and nothing opens.
        SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_ADD_CLICK, 1);

        // Launches the app described by detail.wxaInfo with an extra Bundle of share settings,
        // after passing its entry path through buildEnterPath. The launch results are only logged.
        if (detail != null && detail.wxaInfo != null) {
            Bundle extraData = new Bundle();
            extraData.putString("shareNamePlus", "qy.share_qy_checkAppShareMessageEnable");
            extraData.putString("shareTicketPlus", "dummy");

            final String userName = StringUtil.utf8String(detail.wxaInfo.userName);
            final String appid = StringUtil.utf8String(detail.wxaInfo.appid);
            String enterPath = StringUtil.utf8String(detail.wxaInfo.enterPath);

            enterPath = buildEnterPath(userName, appid, enterPath);
            final int versionType = detail.wxaInfo.versionType;
            final int version = detail.wxaInfo.version;

            IWxAppApi.get().AppBrandLauncher_launch(this, userName, appid, enterPath,
                    versionType,version, AppBrandVisitScene.transformScene(false, 1123),
                    IdKey_78503230.FromScene.WORKSPACE,extraData,new FutureCallback() {
                        @Override
                        public void onComplete() {
                            Logger.info(TAG, "goToAddPage launch onComplete, appid=", appid);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            Logger.info(TAG, "goToAddPage launch err:", errCode, errMsg);
                        }
                    });
        }
    }

    private void forceStopApp() {
        // Asks the launcher to clean up the app for this user name, appid and version type. Any
        // exception is caught and logged, so it cannot escape onDestroy.
        try {
            if (detail != null && detail.wxaInfo != null) {
                String userName = StringUtil.utf8String(detail.wxaInfo.userName);
                final String appid = StringUtil.utf8String(detail.wxaInfo.appid);
                IWxAppApi.get().AppBrandLauncher_clean(userName, appid, detail.wxaInfo.versionType, new FutureCallback() {
                    @Override
                    public void onComplete() {
                        Logger.info(TAG, "forceStopApp onComplete, appid=", appid);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Logger.info(TAG, "forceStopApp err:", errCode, errMsg);
                    }
                });
            }
        } catch (Exception e) {
            Logger.info(TAG, "forceStopApp err:", e);
        }
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
        mRecyclerView = (RecyclerView) findViewById(2131302909);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent intent = getIntent();
        if (intent != null) {
            params = intent.getParcelableExtra("extra_key_intent_data_params");
        }
        // The line above replaces the field's initial value, and getParcelableExtra gives null
        // when the extra is absent. Empty params are restored here so that the later reads of
        // params.dataBytes have an object to read.
        if (params == null) {
            params = new EnterpriseAppBrandListEditActivity_Params();
        }

        // A parse failure is logged and leaves detail null.
        try {
            if (params.dataBytes != null && params.dataBytes.length > 0) {
                detail = WwOpenapi.WSNewCorpAppDetail.parseFrom(params.dataBytes);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493021);
        return null;
    }

    @Override
    public void initView() {
        // Order matters here. The adapter must exist before buildList calls setData, and the top
        // bar buttons depend on the list that buildList has just loaded.
        initTopBarView();
        initRecyclerView();

        buildList();
        updateTopBarButtons();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131833830);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        adapter = new ShortcutListAdapter(this);
        adapter.setOnItemEventListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    // 企业主页小程序：进入路径为空时取企业配置的路径，并补上 scorpid 参数
    @Deprecated
    private String buildEnterPath(String userName, String appId, String path) {
        // Only the corporation's own main app is rewritten. For it, a path such as pages/index
        // with no '?' becomes pages/index?scorpid=<scorpId>&from=qy_manage. A path that already
        // contains '?' is kept as it is, and an empty path with no configured fallback stays
        // empty. On any exception it returns path as it stood when thrown, which may already be
        // the configured fallback.
        String realEnterPath = path;

        WwOpenapi.CorpAppWxaInfo corpAppWxainfo = null;
        GrandLogin.CorpBriefInfo corpBriefInfo = null;
        try {
            boolean isWxaCorpHomepage = IWxApp.get().isMyCorpMainApp(userName, appId);
            if (!isWxaCorpHomepage) {
                return realEnterPath;
            }

            IEnterpriseMgr enterpriseMgr = IEnterpriseMgr.get();
            corpBriefInfo = enterpriseMgr.getBriefCorpInfo(MK.service(IAccount.class).getCorpId());
            corpAppWxainfo = corpBriefInfo.corpAppWxainfo;
            if (corpAppWxainfo == null) {
                realEnterPath = path;
                return realEnterPath;
            }

            Logger.info(TAG, "fxck appid, old enterpath:", path);
            if (StringUtil.isEmpty(path)) {
                path = StringUtil.utf8String(corpAppWxainfo.enterPath);
            }
            Logger.info(TAG, "fxck appid, change enterpath:", path);
            String scorpId = StringUtil.utf8String(corpBriefInfo.scorpId);
            if (!StringUtil.isEmpty(path) && !path.contains("?")) {
                realEnterPath = path + String.format("?scorpid=%1$s&from=%2$s", scorpId, "qy_manage");
            } else {
                realEnterPath = path;
            }
            Logger.info(TAG, "fxck appid, final enterpath:", realEnterPath);
        } catch (Exception e) {
            realEnterPath = path;
        }
        return realEnterPath;
    }

    private void updateList() {
        // Rebuilds all rows from scratch: first a header, then one row per shortcut in
        // newest-first order. Every row shares detail.wxaInfo, so detail must be non-null whenever
        // shortcutItems has entries.
        List mList = new ArrayList<>();
        ShortcutListAdapter.HeaderItem headerItem = new ShortcutListAdapter.HeaderItem();
        headerItem.isHead = true;
        mList.add(headerItem);

        Collections.sort(shortcutItems, new ChatShortcutItemCreateTimeComparator());
        for (WwOpenapi.CorpAppWxaInfo.ChatShortcutItem shortcutItem : shortcutItems) {
            ShortcutListAdapter.ShortcutRowItem rowItem = new ShortcutListAdapter.ShortcutRowItem();
            rowItem.title = shortcutItem.title;
            rowItem.wxaInfo = detail.wxaInfo;
            rowItem.path = shortcutItem.path;
            mList.add(rowItem);
        }

        adapter.setData(mList, true);
    }

    /**
     * Appends the item locally and saves the whole list at once. The promise resolves on a
     * successful reply and rejects with the server error code otherwise. A null item is rejected
     * with -100 and nothing is saved.
     */
    public Promise<Void, CgiError, Void> addShortcutItem(WwOpenapi.CorpAppWxaInfo.ChatShortcutItem shortcutItem) {
        final Deferred<Void, CgiError, Void> deferred = new DeferredObject<>();
        if (shortcutItem == null) {
            deferred.reject(CgiError.makeReturn(-100, "null shortcutItem"));
            return deferred.promise();
        }

        shortcutItems.add(shortcutItem);
        saveShortcutItems(new CorpAppDetailCallback() {
            @Override
            public void onResult(int errCode, WwOpenapi.WSNewCorpAppDetail appDetail) {
                if (errCode == 0 && appDetail != null && appDetail.wxaInfo != null) {
                    SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_ADD, 1);
                    // Bit 64 is checked before bit 32. For example, an appFlag of 96 has both bits
                    // set and counts only under the home counter.
                    if (ResourceUtil.hasFlag(appDetail.appFlag, 64L)) {
                        SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_ADD_HOME, 1);
                    } else if (ResourceUtil.hasFlag(appDetail.appFlag, 32L)) {
                        SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_ADD_THIRD, 1);
                    } else {
                        SS.report(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_ADD_SELF, 1);
                    }
                    deferred.resolve(null);
                    detail = appDetail;
                    loadShortcutItems();
                    updateList();
                    updateTopBarButtons();
                } else {
                    deferred.reject(CgiError.serverError(errCode, "server error"));
                }
            }
        });

        return deferred.promise();
    }

    @Override
    public void onItemClick(int viewType, int position, View view, View rootView, ShortcutListAdapter.ListItem item) {
        // View type 2 is the add entry, so it opens the app instead of changing the list.
        if (item.mViewType == 2) {
            goToAddPage();
            return;
        }

        if (item instanceof ShortcutListAdapter.ShortcutRowItem) {
            ShortcutListAdapter.ShortcutRowItem rowItem = (ShortcutListAdapter.ShortcutRowItem) item;

            // A tap on an ImageView inside a row deletes that row. position counts the header, so
            // position 1 removes shortcutItems[0] and position 0 is ignored. The delete stays
            // local until edit mode is left.
            if (view instanceof ImageView) {
                if (position < 1) {
                    return;
                }
                shortcutItems.remove(position - 1);
                hasPendingChanges = true;
                deleteCount++;
                updateList();
                return;
            }

            // Any other tap on a row launches the app at that row's own path, after buildEnterPath
            // has rewritten it.
            if (rowItem.wxaInfo != null) {
                SS.report(SS.EmCountReportItem.MINIPROGRAM_ATTACHMENT_LIST_CLICK, 1);

                final String userName = StringUtil.utf8String(rowItem.wxaInfo.userName);
                final String appid = StringUtil.utf8String(rowItem.wxaInfo.appid);
                String path = rowItem.path;
                final int versionType = rowItem.wxaInfo.versionType;
                final int version = rowItem.wxaInfo.version;

                path = buildEnterPath(userName, appid, path);

                IWxAppApi.get().AppBrandLauncher_launch(this, userName, appid, path, versionType,version, AppBrandVisitScene.transformScene(false, 1123),
                        IdKey_78503230.FromScene.WORKSPACE, new FutureCallback() {
                            @Override
                            public void onComplete() {
                                Logger.info(TAG, "onItemClick launch onComplete, appid=", appid);
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                Logger.info(TAG, "onItemClick launch err:", errCode, errMsg);
                            }
                        });
            }
        }
    }

    @Override
    public boolean onItemLongClick(int viewType, int position, View view, View rootView, ShortcutListAdapter.ListItem item) {
        return false;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int button) {
        switch (button) {
            case 1:
                finish();
                break;
            case 8:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleans up the launched app after the activity's own teardown has run.
        forceStopApp();
    }

    /**
     * Orders items by createTime, newest first: a newer left item returns -1. For example, create
     * times 5 and 9 sort as 9 then 5. Equal times return 0 and keep their order, because
     * Collections.sort is stable.
     */
    public static class ChatShortcutItemCreateTimeComparator implements Serializable, Comparator<WwOpenapi.CorpAppWxaInfo.ChatShortcutItem> {
        @Override
        public int compare(WwOpenapi.CorpAppWxaInfo.ChatShortcutItem left, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem right) {
            if (left.createTime == right.createTime) {
                return 0;
            } else if (left.createTime > right.createTime) {
                return -1;
            }
            return 1;
        }
    }
}
