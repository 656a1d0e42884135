/*
 * Shows an install page for one app and sends its install request to a presenter. The top bar
 * shows a back icon and a title. The list holds an app card, a tip row, and a next button unless
 * hideList is set. Pressing next, or top bar button 128, disables the button, shows progress and
 * calls presenter.install. The presenter answers through onInstallFinished, onInstallFailed or
 * refreshButtons, and each of these dismisses the progress. params must come through newInstance
 * and a presenter through bindPresenter before onCreateView and the first click.
 */
package com.tencent.wework.appstore.presenter.install;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.InstallPresenter;
import unnamed.InstallPageView;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;

/**
 * Install page for a single app: every row, the title and the request read only
 * params.installList.get(0), so that list must hold at least one entry.
 */
public class AppStoreInstallOneTemplateFragment extends AppStoreInstallSuperFragment implements InstallPageView {

    private TopBarView topBar;

    private View rootView;

    private InstallPresenter presenter;

    private AppStoreInstallTemplateActivity_Params params;

    private RecyclerView listView;

    private AppStoreListAdapter adapter;

    private LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectedApps = new LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>>();

    /**
     * Precedence: a non-empty params.title wins. Otherwise a first app with payFlag 1 gets the
     * paid string. Everything else, including null params, gets the default string. For example,
     * an empty title with payFlag 0 takes the last return.
     */
    private String getTitleText() {
        if (params != null && !TextUtils.isEmpty(params.title)) {
            return params.title;
        } else if (params != null && params.installList.get(0).payFlag == 1) {
            return ResourceUtil.getString(2131821688);
        }
        return ResourceUtil.getString(2131821689);
    }

    /**
     * Returns true unconditionally, so every setNextEnabled call that uses it enables the next
     * button.
     */
    private boolean atLeastOneAppSelected() {
        return true;
    }

    /**
     * Builds the rows in display order: the app card first, then the tip row.
     */
    private void refreshList() {
        ArrayList<ListItem> infos = new ArrayList<ListItem>();
        infos.add(new ListItem() {
            @Override
            public void bindViewHolder(final ViewHolder holder) {
                holder.itemView.setBackgroundColor(ResourceUtil.getColor(2131101760));
                final PhotoImageView logo = (PhotoImageView) holder.view(2131302438);
                final TextView name = (TextView) holder.view(2131304482);
                final TextView corp = (TextView) holder.view(2131304098);
                ImageLoader.setImage(logo, params.installList.get(0).logo);
                name.setText(params.installList.get(0).appName);
                corp.setText(params.installList.get(0).corpName);
            }

            @Override
            public ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493383, viewGroup, false));
            }
        });
        infos.add(new ListItem() {
            @Override
            public void bindViewHolder(final ViewHolder holder) {
                final TextView tips = (TextView) holder.view(2131304342);
                // payFlag 1 picks the paid tip; any other value, including 0, picks the free tip.
                if (params.installList.get(0).payFlag == 1) {
                    tips.setText(2131821684);
                } else {
                    tips.setText(2131821685);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493470, viewGroup, false));
            }
        });
        // When hideList is true, no next button is added and setupList is skipped, but the two
        // rows are still bound to the adapter.
        if (!params.hideList) {
            addNextButton(infos);
            setupList(rootView, listView, infos);
        }
        bindAdapter(adapter, infos);
    }

    /**
     * params is assigned straight to the field, not stored in the fragment's arguments Bundle.
     */
    public static AppStoreInstallOneTemplateFragment newInstance(AppStoreInstallTemplateActivity_Params params) {
        AppStoreInstallOneTemplateFragment fragment = new AppStoreInstallOneTemplateFragment();
        fragment.params = params;
        return fragment;
    }

    private void initListView() {
        adapter = new AppStoreListAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
    }

    /**
     * Slot 1 holds the back icon and slot 2 the title text. The click listener maps which == 1 to
     * back and which == 128 to startInstall.
     */
    private void initTopBarView() {
        topBar.setButton(1, 2131236417, -1);
        topBar.setButton(2, -1, getTitleText());
        setNextEnabled(atLeastOneAppSelected());
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(final View v, final int which) {
                switch (which) {
                    case 1: {
                        onBackClick();
                        break;
                    }
                    case 128: {
                        startInstall();
                        break;
                    }
                }
            }
        });
    }

    public void setPresenter(final InstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindPresenter(final Object presenter) {
        this.setPresenter((InstallPresenter) presenter);
    }


    @Override
    public void onInstallFinished() {
        // Assumes the host is AppStoreInstallTemplateActivity. Progress is dismissed before
        // handing over to showResult.
        final AppStoreInstallTemplateActivity activity = (AppStoreInstallTemplateActivity) this.myActivity();
        activity.dismissProgress();
        activity.showResult();
    }

    /**
     * Re-enables next and clears the progress shown by onNextClick, without showing any result
     * page.
     */
    @Override
    public void refreshButtons() {
        setNextEnabled(atLeastOneAppSelected());
        myActivity().dismissProgress();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the inflated root are not applied to any
        // container.
        this.rootView = inflater.inflate(2131493374, null);
        topBar = (TopBarView) rootView.findViewById(2131304652);
        listView = (RecyclerView) rootView.findViewById(2131301013);
        // Order matters: both views must be found before the init calls use them, and initListView
        // must create the adapter before refreshList binds rows into it.
        initTopBarView();
        initListView();
        refreshList();
        return rootView;
    }

    @Override
    public void onAppListUpdated(final String newCode, final List<AppInfo> allRecommendApps, final List<AppInfo> newCodeStartApps) {
    }

    @Override
    protected CharSequence getNextButtonText() {
        return getString(2131823994);
    }

    @Override
    protected void onNextClick() {
        // Disabling first blocks a second request while one is in flight. refreshButtons or
        // onInstallFailed enables the button again.
        setNextEnabled(false);
        myActivity().showProgress(ResourceUtil.getString(2131821687));

        final InstallRequest request = new InstallRequest();
        request.scene = params.scene;
        request.source = params.source;
        request.code = params.code;
        request.codeType = params.codeType;
        // Only the first app's thirdappId is sent, as a one-element array.
        request.thirdappIds = new String[]{
                params.installList.get(0).thirdappId
        };

        presenter.install(0, request);
    }

    protected void startInstall() { onNextClick(); }

    @Override
    public void onInstallFailed(final int errCode, final String msg) {
        setNextEnabled(atLeastOneAppSelected());
        myActivity().dismissProgress();

        // tryShowFailure gets the first chance to handle the error. Only when it returns false is
        // a fail fragment shown over android.R.id.content, carrying the title, the error code and
        // message, and the same presenter.
        if (!AppStoreInstallFailFragment.tryShowFailure(myActivity(), errCode, msg)) {
            AppStoreInstallFailFragment.showInActivity(myActivity(), android.R.id.content, null, getTitleText()).setErrorInfo(errCode, msg).bindPresenter(presenter);
        }
    }

}
