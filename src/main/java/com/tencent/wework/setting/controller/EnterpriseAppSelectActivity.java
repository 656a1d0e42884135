/*
 * Shows a list of enterprise apps for the file described by the launch params, filtered by the
 * params' subtitle, and opens the chosen app's document handler in a web page along with the
 * file's local id and name. The caller builds the intent with createIntent, which packs the params
 * and a wrapped callback. initData reads both back and falls back to empty params. initView sets
 * up the top bar and the list before calling updateData. updateData runs again whenever the
 * settings topic posts event 105, so the list follows changes to the helper's app data.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.EnterpriseAppSelectActivity_Params;

import java.util.ArrayList;
import java.util.List;

import unnamed.EnterpriseAppSelectHelper;
import unnamed.AppItemData;
import unnamed.AppListAdapter;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.CancelableResultCallback;
import unnamed.Logger;

public class EnterpriseAppSelectActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy with this same array, so both calls
     * must keep using this field.
     */
    private String[] TOPICS = new String[]{
        "event_topic_setting_update"
    };

    private TopBarView mTopBarView = null;

    private RecyclerView mRecyclerView;

    private AppListAdapter mAdapter;

    /**
     * Starts non-null so the title, filter and URL code can read it before initData; initData may
     * replace it with the parcelled params.
     */
    private EnterpriseAppSelectActivity_Params mParams = new EnterpriseAppSelectActivity_Params();

    /**
     * Filled in initData from the intent extra that createIntent wrote with CallbackHolder.wrap.
     */
    public CancelableResultCallback<Integer> mCallback = null;

    public static Intent createIntent(Activity context, EnterpriseAppSelectActivity_Params
            params, CancelableResultCallback<Integer> processStatusCallback) {
        // The extra keys written here must match the ones initData reads. The callback goes in
        // through CallbackHolder.wrap and comes back out through PendingMethod.readFromIntent.
        Intent intent = new Intent(context, EnterpriseAppSelectActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        intent.putExtra("extra_key_intent_callback", CallbackHolder.wrap(processStatusCallback));
        return intent;
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494239);
        return null;
    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            this.mParams = (EnterpriseAppSelectActivity_Params) getIntent().getParcelableExtra
                    ("extra_key_intent_data_params");
            this.mCallback = (CancelableResultCallback) PendingMethod.readFromIntent(getIntent(),
                    "extra_key_intent_callback");
        }
        // getParcelableExtra returns null when the extra is missing. Replacing it with empty
        // params keeps later reads of title, subtitle, filePath and fileName from dereferencing
        // null.
        if (this.mParams == null) {
            this.mParams = new EnterpriseAppSelectActivity_Params();
        }
        EnterpriseAppSelectHelper.getInstance();
    }

    public void initView() {
        super.initView();
        initTopBarButtons();
        initListView();
        // Must follow initListView, because updateData only binds data once mAdapter exists.
        updateData();
    }

    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mRecyclerView = (RecyclerView) findViewById(2131302908);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil.getTopicBus().register(this, this.TOPICS);
    }

    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getTopicBus().unregister(this, this.TOPICS);
    }

    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        // Only event 105 on the settings-update topic refreshes the list; every other topic or
        // event stops after the superclass has seen it.
        if (!TextUtils.equals(topic, "event_topic_setting_update") || event != 105) {
        } else {
            updateData();
        }
    }

    private String getTopBarTitle() {
        if (this.mParams == null) {
            return "";
        }
        return this.mParams.title;
    }

    /**
     * Returns a new list of the items whose matchSubtitle accepts mParams.subtitle, kept in source
     * order. ResourceUtil.sizeOf guards the loop, so an empty source gives an empty list.
     */
    private List<AppItemData> filterApps(List<AppItemData> src) {
        List<AppItemData> dest = new ArrayList();
        if (ResourceUtil.sizeOf(src) > 0) {
            for (AppItemData appItem : src) {
                if (appItem.matchSubtitle(this.mParams.subtitle)) {
                    dest.add(appItem);
                }
            }
        }
        return dest;
    }

    private void initTopBarButtons() {
        // Button 1 is the back button that onTopBarViewButtonClicked turns into finish; button 2
        // shows the title from the params.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, getTopBarTitle());
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            finish();
        }
    }

    private void initListView() {
        this.mAdapter = new AppListAdapter(this);
        this.mAdapter.setItemListener(this.mItemListener);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    /**
     * Opens the tapped app's document handler. A URL that IOpenApi classifies as a pure open-API
     * redirect goes through JsWebLauncher, with the file's local id and name as separate launch
     * fields. Any other URL gets them appended as query parameters by buildDocumentUrl and opens
     * in the common web activity. Items without document info are ignored.
     */
    AppListAdapter.AppItemListener mItemListener = new AppListAdapter.AppItemListener() {
        public void onItemClick(int sectionIndex, int itemIndex, View itemView, View
                bubbleView, AppItemData data) {
            if (data != null && data.getDocumentInfo() != null) {
                if (IOpenApi.get().IsPureOpenAPIRedirectURL(data.getDocumentInfo()
                        .documentHandleUrl)) {
                    JsWebLauncher.WebLaunchParam attachInfo = new JsWebLauncher.WebLaunchParam();
                    attachInfo.title = data.appName;
                    attachInfo.url = data.getDocumentInfo().documentHandleUrl;
                    attachInfo.externalFileLocalId = EnterpriseAppSelectHelper.getInstance().toLocalId
                            (EnterpriseAppSelectActivity.this.mParams.filePath);
                    attachInfo.externalFileName = EnterpriseAppSelectActivity.this.mParams.fileName;
                    Intent intent = JsWebLauncher.buildWebIntent(EnterpriseAppSelectActivity.this,
                            attachInfo);
                    ResourceUtil.startActivity(EnterpriseAppSelectActivity.this, intent);

                } else {
                    IWeb.get().startWebActivityForCommon(EnterpriseAppSelectActivity.this, data
                            .appName, EnterpriseAppSelectActivity.this.buildDocumentUrl(data), 0,
                            true, 0);
                }
            }
        }
    };

    private String buildDocumentUrl(AppItemData data) {
        return Uri.parse(data.getDocumentInfo().documentHandleUrl).buildUpon().appendQueryParameter
                ("localId", EnterpriseAppSelectHelper.getInstance().toLocalId(this.mParams.filePath))
                .build().buildUpon().appendQueryParameter("name", this.mParams.fileName).build()
                .toString();
    }

    /**
     * Pulls the full app list from the helper, filters it and rebinds the adapter. Before
     * initListView has created the adapter, this call only logs the count.
     */
    public void updateData() {
        List<AppItemData> apps = EnterpriseAppSelectHelper.getInstance().getEnterpriseApps();
        Logger.d("SettingExternalInfoActivity", "onEnterpriseAppDataChanged()", Integer.valueOf
                (ResourceUtil.sizeOf(apps)));
        if (this.mAdapter != null) {
            this.mAdapter.bindData(filterApps(apps));
        }
    }
}
