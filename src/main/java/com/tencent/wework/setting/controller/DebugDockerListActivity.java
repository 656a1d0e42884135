/*
 * Lists the available dockers from the setting manager, lets the user pick one, stores the chosen
 * id and then calls DebugHelperProxy.restartApp one second later. initData creates the adapter and
 * requests the list. The request's callback turns the response into rows through buildData and
 * pushes them with updateData, while initView sets up the top bar and binds the adapter. mDataList
 * is the state these steps share: buildData replaces it, and updateData hands it to the adapter
 * together with the current docker id. initListView binds the adapter made in initData, so
 * initData has to run before initView.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.callback.IGetDockerListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class DebugDockerListActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener{

    private TopBarView mTopBarView;
    private ScrollListView listView;
    private EmptyViewStub emptyView;

    private DebugDockerListAdapter adapter;
    /**
     * Rows in display order as last built by buildData; the list is replaced as a whole rather
     * than edited, and it reaches the adapter only on the next updateData.
     */
    private List<DebugDockerListAdapter.ItemData> mDataList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, DebugDockerListActivity.class);
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void bindView() {
        // Only the top bar and the list are looked up here; the empty view is looked up lazily in
        // refreshEmptyView.
        mTopBarView = (TopBarView) findViewById(R.id.znm);
        listView = (ScrollListView) findViewById(R.id.e6r);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.adapter = new DebugDockerListAdapter(this);

        // The request is issued only after the adapter exists, so its callback can push rows to it
        // through updateData.
        loadDockerList();
    }

    private void loadDockerList() {
        Application.getInstance().GetSettingManager().getDockerList(new IGetDockerListCallback() {
            @Override
            public void onResult(int code, WwAllconfig.DockerData[] response) {

                Logger.d("DebugDockerListActivity", "reqestData()-->onResult", code);

                List<WwAllconfig.DockerData> dockerlist = new ArrayList<>();

                // A non-zero code, a null array or an empty array all leave dockerlist empty;
                // buildData still adds its fixed leading entry, so the result always has at least
                // that one row.
                if (code == 0 && response != null && response.length > 0) {

                    for(WwAllconfig.DockerData data : response) {
                        dockerlist.add(data);
                    }
                }

                buildData(dockerlist);
                updateData();
            }
        });

        // Building from an empty list leaves mDataList holding just the fixed leading entry from
        // buildData; no updateData follows here, so the adapter only receives it on a later
        // updateData, such as the one in initListView.
        final List<WwAllconfig.DockerData> dockerlist = new ArrayList<>();
        buildData(dockerlist);

    }

    private void updateTopBarView() {
        // Button ids 1, 2 and 16 are the ones onTopBarViewButtonClicked switches on; only 1 and 16
        // have a handler there, so a click on 2 does nothing.
        this.mTopBarView.setButton(1, R.drawable.bic, null);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.em_));
        this.mTopBarView.setButton(16, R.drawable.bnx, 0);

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.t0);
        return null;
    }

    private void initListView() {
        this.listView.setAdapter(this.adapter);

        // Pushes whatever mDataList holds at this point, normally the fixed leading entry built
        // during initData, so the list has a row as soon as it is bound.
        updateData();

        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        updateTopBarView();

        initListView();
    }

    private void onSearchClicked() {

        Intent intent = IContact$_CC.get().obtainIntent_GroupSavedSearchActivity(this);

        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object clicked = parent.getAdapter().getItem(position);

        // The instanceof test also rejects a null item, so confirmSelectDocker only ever receives
        // a real ItemData from a click.
        if (!(clicked instanceof DebugDockerListAdapter.ItemData)) {
            return;
        }

        DebugDockerListAdapter.ItemData item = (DebugDockerListAdapter.ItemData) clicked;
        confirmSelectDocker(item);
    }

    private void confirmSelectDocker(final DebugDockerListAdapter.ItemData data) {

        if(data == null) {
            return;
        }

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button selects the docker; the other button leaves the setting
                // unchanged.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    selectDocker(data);
                }
            }
        };

        // The confirmation text is filled from the clicked row's dockerName.
        final String contentText = ResourceUtil.getString(R.string.bwu, data.dockerName);

        int okBtnTexId = R.string.a2a;
        int rejectBtnTexId = R.string.s6;

        DialogUtil.showDialog(this, null,
                contentText, ResourceUtil.getString(okBtnTexId), ResourceUtil.getString(rejectBtnTexId), listener);

    }

    private void selectDocker(DebugDockerListAdapter.ItemData data) {

        if(data == null) {
            return;
        }

        // The fixed leading entry has an empty id, so choosing it stores "" as the docker id.
        Application.getInstance().GetSettingManager().setDockerId(data.dockerId);

        // Refreshing before the delayed call moves the check mark to the chosen row at once;
        // updateData reads the id back from the setting manager.
        updateData();

        // restartApp runs through ThreadUtil after a 1000 ms delay rather than inline.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugHelperProxy.restartApp();
            }
        }, 1000L);

    }

    private void buildData(List<WwAllconfig.DockerData> dockerlist) {

        List<DebugDockerListAdapter.ItemData> datalist = new ArrayList<>();

        if(ResourceUtil.isEmpty(dockerlist) == false) {

            List<DebugDockerListAdapter.ItemData> managerDataList = new ArrayList<>();
            List<DebugDockerListAdapter.ItemData> normalDataList = new ArrayList<>();

            for(WwAllconfig.DockerData data : dockerlist) {

                DebugDockerListAdapter.ItemData item = new DebugDockerListAdapter.ItemData();
                item.dockerId = StringUtil.nullToEmpty(data.id);
                item.dockerName = StringUtil.nullToEmpty(data.dockerName);
                item.description = StringUtil.nullToEmpty(data.dockerDescribe);

                // Role 1 rows go to the manager group and role 0 rows to the normal group; rows
                // with any other role are dropped. nullToEmpty above keeps all three strings
                // non-null, which the adapter relies on when it splits dockerName.
                if(data.role == 1) {
                    managerDataList.add(item);
                } else if(data.role == 0) {
                    normalDataList.add(item);
                }
            }

            if(!ResourceUtil.isEmpty(managerDataList)) {

                // Only the first row of a group carries sectionTitle, so the adapter draws one
                // header above each group.
                managerDataList.get(0).sectionTitle = ResourceUtil.getString(R.string.bww);

                // Manager rows keep the order in which the response listed them.
                datalist.addAll(managerDataList);
            }

            if(!ResourceUtil.isEmpty(normalDataList)) {
                // Sorts the normal group by dockerId in descending string order, e.g. "b2", "a1",
                // "c3" become "c3", "b2", "a1"; a row with an empty id compares equal to every
                // other row.
                Collections.sort(normalDataList, new Comparator<DebugDockerListAdapter.ItemData>() {
                    @Override
                    public int compare(DebugDockerListAdapter.ItemData o1, DebugDockerListAdapter.ItemData o2) {

                        if(o1 == null || o2 == null) {
                            return 0;
                        }

                        if(StringUtil.isEmpty(o1.dockerId)
                                || StringUtil.isEmpty(o2.dockerId)) {
                            return 0;
                        }

                        return o2.dockerId.compareTo(o1.dockerId);
                    }
                });

                normalDataList.get(0).sectionTitle = ResourceUtil.getString(R.string.bwx);
                datalist.addAll(normalDataList);
            }
        }

        // The fixed entry always goes first, with its own section title and an empty dockerId;
        // e.g. two manager rows and three normal rows give six rows in all.
        final DebugDockerListAdapter.ItemData debugDocker = new DebugDockerListAdapter.ItemData();
        debugDocker.dockerId = "";
        debugDocker.dockerName = ResourceUtil.getString(R.string.bx0);
        debugDocker.sectionTitle = ResourceUtil.getString(R.string.bx1);
        datalist.add(0, debugDocker);

        this.mDataList = datalist;
    }

    @Override
    public void updateData() {
        super.updateData();

        // Read on every call so the check mark follows the latest setDockerId; the adapter maps a
        // null or empty id to "", which matches the fixed entry's empty id.
        final String currentDockerId = Application.getInstance().GetSettingManager().getCurrentDockerId();
        this.adapter.setCurrentDockerId(currentDockerId);
        this.adapter.setData(this.mDataList);
        this.adapter.notifyDataSetChanged();

        refreshEmptyView();
    }

    private void refreshEmptyView() {
        try {
            // Since buildData always adds one row, the count is zero only if updateData runs
            // before any buildData has replaced the initial empty mDataList.
            if (adapter.getCount() > 0) {
                ViewUtils.hide(this.emptyView);
            } else {

                // The stub is looked up and styled only the first time the list is empty, then
                // reused.
                if (this.emptyView == null) {
                    this.emptyView = (EmptyViewStub) findViewById(R.id.vi);
                    this.emptyView.setEmptyStyle(EmptyViewStub.EMPTY_STYLE_GUIDE);

                    this.emptyView.guideBuilder()
                            .setImage(EmptyViewStub.GUIDE_IMAGE, R.drawable.d9p)
                            .setText(EmptyViewStub.GUIDE_TEXT, R.string.bwv);
                }

                ViewUtils.show(this.emptyView);
            }
        } catch (Exception e) {
            // Any exception while looking up or styling the stub is only logged, so refreshing the
            // list does not fail because of the empty view.
            Logger.w("DebugDockerListActivity", "refreshEmptyGuideView", e);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                // Hides the soft keyboard before finishing the activity.
                ResourceUtil.hideSoftInput(this);

                finish();

                break;
            case 16:
                onSearchClicked();

                break;
            default:
                break;
        }
    }
}
