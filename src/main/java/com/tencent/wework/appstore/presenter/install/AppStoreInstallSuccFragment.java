/*
 * Shows the page that follows a finished install: a top bar with a back button and title, an
 * optional list of apps recommended by a service corp, and a done button. One factory fills in
 * vendor info, and the other fills in finish and back callbacks. The presenter given through
 * setPresenter pushes apps in through updateRecommend. That method keeps the list even before any
 * view exists, and bindRecommendView applies it again once onCreateView has found the views. The
 * done button reports to the presenter and runs the finish callback; in the hardware flow it first
 * posts an event and closes the page.
 */
package com.tencent.wework.appstore.presenter.install;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.view.AppServerRecommendInfoView2;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;

import java.util.List;

import unnamed.ServiceCorpHolder;
import unnamed.InstallPresenter;
import unnamed.InstallView;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ImageLoader;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.AppStoreConfig;

public class AppStoreInstallSuccFragment extends SuperFragment implements InstallView{
    private VendorInfo serviceCorp;

    private AppServerRecommendInfoView2 recommendView;
    private View bottomView;
    private View rootView;
    private TopBarView topBarView;
    private TextView doneButton;
    /**
     * Stays 1 unless a factory sets it; it is handed to the recommend view and to app-button
     * clicks.
     */
    private int scene = 1;
    /**
     * Holds the last list given to updateRecommend; it may arrive before onCreateView and is
     * applied again there.
     */
    private List<AppInfo> appList;
    private InstallPresenter presenter;

    private String title = null;
    /**
     * Only the second factory sets onFinish and onBack; when both stay null the buttons fall back
     * to their default behaviour.
     */
    private Runnable onFinish = null;
    private Runnable onBack = null;

    /**
     * The wrapper argument is dereferenced, so it must be non-null; its serviceCorp field may
     * still be null.
     */
    public static AppStoreInstallSuccFragment create(AppStoreVendorInfo serviceCorp, String shopTitle, int scene) {
        AppStoreInstallSuccFragment f = new AppStoreInstallSuccFragment();
        f.serviceCorp = serviceCorp.serviceCorp;
        f.title = shopTitle;
        f.scene = scene;
        return f;
    }

    /**
     * With this factory serviceCorp stays null until setVendorInfo supplies it.
     */
    public static AppStoreInstallSuccFragment create(String shopTitle, Runnable onFinish, Runnable onBack, int scene) {
        AppStoreInstallSuccFragment f = new AppStoreInstallSuccFragment();
        f.title = shopTitle;
        f.onFinish = onFinish;
        f.onBack = onBack;
        f.scene = scene;
        return f;
    }

    /**
     * True only for a non-null, non-empty list; onCreateView uses it to pick the done button's
     * margins.
     */
    private boolean hasAppList() {
        if (appList != null && appList.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Needs recommendView, rootView and bottomView already found. The listener dispatches on the
     * clicked child's id: the title asks the presenter to show the corp's apps, a list row opens
     * the detail page for the App in its tag, and a button hands its App to ImageLoader with the
     * current scene.
     */
    private void bindRecommendView() {
        recommendView.setBackgroundResource(2131231269);
        int pb = ResourceUtil.getDimensionPixelSize(2131165902);
        recommendView.setPadding(0, 0, 0, pb);
        recommendView.scene = scene;
        recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == AppServerRecommendInfoView2.TITLE_VIEW_ID) {
                    presenter.showServiceCorpApps(serviceCorp, appList);

                } else if (viewId == AppServerRecommendInfoView2.LIST_VIEW_ID) {
                    AppDetailActivity_Param param = new AppDetailActivity_Param();
                    param.appId = ((App) v.getTag()).getAppId();
                    startActivity(AppDetailActivity.createIntent(getActivity(), param));

                } else if (viewId == AppServerRecommendInfoView2.BUTTON_VIEW_ID) {
                    Object tag = v.getTag();
                    if (tag instanceof App) {
                        App app = (App) tag;
                        ImageLoader.handleAppClick(getActivity(), app, scene);
                    }
                }
            }
        });
        // Same test as hasAppList; the stored list is replayed so data that arrived before the
        // view existed now shows.
        boolean hasItem = false;
        if (null != appList && appList.size() > 0) {
            hasItem = true;
        }
        updateRecommend(hasItem, appList);
    }

    /**
     * Button 1 is the back button; the title falls back to a string resource when no title was
     * given.
     */
    private void initTopBarView() {
        topBarView.setButton(1, 2131236417, -1);
        topBarView.setButton(2, -1, title != null ? title : ResourceUtil.getString(2131821681));

        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int btnID) {
                if (btnID == 1) {
                    if (onBack != null) {
                        onBack.run();
                    } else {
                    	// Without a back callback, the host activity is marked RESULT_OK before
                    	// going back, so the caller sees the install as done.
                    	getActivity().setResult(Activity.RESULT_OK);
                        onBackClick();
                    }
                }
            }
        });
    }

    /**
     * Null is ignored; the stored list is replayed so the recommend data is rebuilt with the new
     * vendor.
     */
    public void setVendorInfo(AppStoreVendorInfo data) {
        if (data == null) return;
        this.serviceCorp = data.serviceCorp;
        updateRecommend((appList != null && appList.size() > 0),appList);
    }


    @Override
    public void setPresenter(InstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateRecommend(boolean hasNext,List<AppInfo> list) {
        appList = list;
        // Before onCreateView only the list is stored; the views are updated later through
        // bindRecommendView.
        if (null == recommendView) return;
        if (!hasNext) {
            recommendView.setVisibility(View.GONE);
            rootView.setBackgroundColor(Color.WHITE);
            bottomView.setBackground(null);
        } else {
            rootView.setBackgroundColor(ResourceUtil.getColor(2131100759));
            bottomView.setBackgroundColor(Color.WHITE);
            recommendView.setVisibility(View.VISIBLE);
            recommendView.scene = scene;
            recommendView.setData(ImageLoader.buildRecommendData(serviceCorp, list), new ServiceCorpHolder(serviceCorp));
        }
    }

    @Override
    public void onBackKeyEvent() {
        super.onBackKeyEvent();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(2131493377, null);
        topBarView = (TopBarView) rootView.findViewById(2131304652);
        bottomView = rootView.findViewById(2131300842);
        recommendView = (AppServerRecommendInfoView2) rootView.findViewById(2131302884);
        initTopBarView();
        bindRecommendView();
        doneButton = (TextView) rootView.findViewById(2131297312);
        // With apps listed the done button sits 60dp from above and below. Without them it gets
        // 174dp above and 0 below, which moves it down the emptier page.
        if (hasAppList()) {
            ViewUtils.setMarginTop(doneButton, ResourceUtil.dip2px(60));
            ViewUtils.setMarginBottom(doneButton, ResourceUtil.dip2px(60));
        } else {
            ViewUtils.setMarginTop(doneButton, ResourceUtil.dip2px(174));
            ViewUtils.setMarginBottom(doneButton, ResourceUtil.dip2px(0));
        }
        // Multi-process mode lets this read a task id that another process wrote.
        MMKV kv = MMKV.s(MMKV.MULTI_PROCESS_MODE, null);
        // this page runs in the task recorded for the hardware flow
        boolean fromHardwareTask = kv.decodeInt(AppStoreConfig.KEY_HARDWARE_TASK_ID) == getActivity().getTaskId();
        // Either the global flag or a matching task id changes the done text and blanks the
        // description below it.
        if (AppStoreConfig.isHardwareFlow || fromHardwareTask) {
            doneButton.setText(2131827168);
            TextView desc = (TextView) rootView.findViewById(2131300843);
            desc.setText(" ");
        }
        ViewUtils.bindClick(rootView, new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                if (id == 2131297312) {
                    // In the hardware case the event is posted and the page finished, and then
                    // control still goes on to the presenter and onFinish, in that order.
                    if (AppStoreConfig.isHardwareFlow || fromHardwareTask) {
                        ResourceUtil.getEventCenter().postEvent("TOPIC_HARDWARE", 1007, 0, 0, null);
                        finish();
                    }
                    if (presenter != null) {
                        presenter.onInstallFinished(myActivity());
                    }
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }
            }
        }, new int[]{2131297312});
        return rootView;
    }
}
