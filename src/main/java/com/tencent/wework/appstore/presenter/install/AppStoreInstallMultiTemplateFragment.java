/*
 * Lists template apps that the user can check or uncheck, then installs the checked ones through
 * an InstallPresenter. newInstance fills checkedApps with every thirdappId from
 * params.installList, so all rows start checked. Each row tap toggles the app's membership, dims
 * unchecked rows to 40% alpha and re-evaluates whether next may be enabled. onNextClick sends the
 * checked ids in one InstallRequest while the button is disabled and a progress dialog is shown.
 * The presenter answers through onInstallFinished, onInstallFailed or refreshButtons, which close
 * the progress dialog.
 */
package com.tencent.wework.appstore.presenter.install;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreListAdapter;
import unnamed.ImageLoader;
import unnamed.InstallPageView;
import unnamed.InstallPresenter;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ViewHolder;

/**
 * Install page for several template apps at once: one row per app of params.installList, each
 * checked to start with; tapping a row leaves it out or takes it back. Installing sends the
 * checked apps in one request.
 */
public class AppStoreInstallMultiTemplateFragment extends AppStoreInstallSuperFragment implements InstallPageView {
    private TopBarView topBar;
    private View rootView;
    private RecyclerView listView;
    private AppStoreListAdapter adapter;
    private InstallPresenter presenter;
    private AppStoreInstallTemplateActivity_Params params;
    /** thirdappIds of the checked apps, in list order. */
    private final Set<String> checkedApps = new LinkedHashSet<>();

    /**
     * params must be set here, before onCreateView, because the title, the rows and the request
     * all read it. A thirdappId that appears twice in installList is stored once, so both of its
     * rows share one checked state.
     */
    public static AppStoreInstallMultiTemplateFragment newInstance(AppStoreInstallTemplateActivity_Params params) {
        AppStoreInstallMultiTemplateFragment fragment = new AppStoreInstallMultiTemplateFragment();
        fragment.params = params;
        for (AppStoreInstallInfo info : params.installList) {
            fragment.checkedApps.add(info.thirdappId);
        }
        return fragment;
    }

    /** A non-empty params.title, else the title of the paid or the free flow as on the one-app page. */
    private String getTitleText() {
        if (params != null && !TextUtils.isEmpty(params.title)) {
            return params.title;
        }
        // Any app with payFlag 1 picks the paid-flow title: flags [0, 1, 0] give the paid title,
        // and [0, 0] gives the free one.
        for (AppStoreInstallInfo info : params.installList) {
            if (info.payFlag == 1) {
                return ResourceUtil.getString(2131821688);
            }
        }
        return ResourceUtil.getString(2131821689);
    }

    private boolean atLeastOneAppSelected() {
        return !checkedApps.isEmpty();
    }

    private void refreshList() {
        // Rows are rebuilt from params.installList on each call, and addNextButton then appends
        // the next-button row after them.
        ArrayList<ListItem> rows = new ArrayList<ListItem>();
        for (final AppStoreInstallInfo info : params.installList) {
            rows.add(new ListItem() {
                @Override
                public void bindViewHolder(final ViewHolder holder) {
                    holder.itemView.setBackgroundColor(ResourceUtil.getColor(2131101760));
                    PhotoImageView logo = (PhotoImageView) holder.view(2131302438);
                    TextView name = (TextView) holder.view(2131304482);
                    TextView corp = (TextView) holder.view(2131304098);
                    ImageLoader.setImage(logo, info.logo);
                    name.setText(info.appName);
                    corp.setText(info.corpName);
                    // Alpha is set again on every bind, so a recycled holder shows the state of
                    // the app it now holds rather than that of its previous app.
                    holder.itemView.setAlpha(checkedApps.contains(info.thirdappId) ? 1.0f : 0.4f);
                    holder.itemView.setOnClickListener(view -> {
                        // remove returns false when the id was not checked, and only then is the
                        // id added. Adding it again places it at the end of the set, so after
                        // toggling, the request order follows the order in which apps were
                        // rechecked.
                        if (!checkedApps.remove(info.thirdappId)) {
                            checkedApps.add(info.thirdappId);
                        }
                        holder.itemView.setAlpha(checkedApps.contains(info.thirdappId) ? 1.0f : 0.4f);
                        // Unchecking the last checked app disables next, and checking any app
                        // enables it again.
                        setNextEnabled(atLeastOneAppSelected());
                    });
                }

                @Override
                public ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
                    return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493383, viewGroup, false));
                }
            });
        }
        addNextButton(rows);
        setupList(rootView, listView, rows);
    }

    private void initTopBarView() {
        topBar.setButton(1, 2131236417, -1);
        topBar.setButton(2, -1, getTitleText());
        setNextEnabled(atLeastOneAppSelected());
        // Button 1 goes back, and a click reported as 128 is routed to onNextClick.
        topBar.setOnButtonClickedListener((v, which) -> {
            if (which == 1) {
                onBackClick();
            } else if (which == 128) {
                onNextClick();
            }
        });
    }

    public void setPresenter(final InstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindPresenter(final Object presenter) {
        setPresenter((InstallPresenter) presenter);
    }

    @Override
    public void onInstallFinished() {
        // The cast requires the host activity to be an AppStoreInstallTemplateActivity. The
        // progress dialog opened in onNextClick is closed before the result is shown.
        AppStoreInstallTemplateActivity activity = (AppStoreInstallTemplateActivity) this.myActivity();
        activity.dismissProgress();
        activity.showResult();
    }

    @Override
    public void refreshButtons() {
        setNextEnabled(atLeastOneAppSelected());
        myActivity().dismissProgress();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The views must exist before initTopBarView and refreshList run, because they use topBar,
        // rootView and listView.
        rootView = inflater.inflate(2131493374, null);
        topBar = (TopBarView) rootView.findViewById(2131304652);
        listView = (RecyclerView) rootView.findViewById(2131301013);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        adapter = new AppStoreListAdapter();
        listView.setAdapter(adapter);
        initTopBarView();
        refreshList();
        return rootView;
    }

    /** App list updates do nothing on this page. */
    @Override
    public void onAppListUpdated(final String newCode, final List<AppInfo> allRecommendApps, final List<AppInfo> newCodeStartApps) {
    }

    @Override
    protected CharSequence getNextButtonText() {
        return getString(2131823994);
    }

    @Override
    protected void onNextClick() {
        // Nothing is sent when no app is checked, even if next is clicked while every row is
        // unchecked.
        if (!atLeastOneAppSelected()) {
            return;
        }
        // Next stays disabled while the request runs, so it cannot be sent twice. onInstallFailed
        // and refreshButtons enable it again.
        setNextEnabled(false);
        myActivity().showProgress(ResourceUtil.getString(2131821687));
        InstallRequest request = new InstallRequest();
        request.scene = params.scene;
        request.source = params.source;
        request.code = params.code;
        request.codeType = params.codeType;
        // The ids are sent in the set's iteration order.
        request.thirdappIds = checkedApps.toArray(new String[0]);
        presenter.install(0, request);
    }

    @Override
    public void onInstallFailed(final int errCode, final String msg) {
        setNextEnabled(atLeastOneAppSelected());
        myActivity().dismissProgress();
        // tryShowFailure may handle the error itself. When it returns false, a fail fragment is
        // placed over android.R.id.content, carrying this page's title, the error code and
        // message, and the same presenter.
        if (!AppStoreInstallFailFragment.tryShowFailure(myActivity(), errCode, msg)) {
            AppStoreInstallFailFragment.showInActivity(myActivity(), android.R.id.content, null, getTitleText())
                    .setErrorInfo(errCode, msg).bindPresenter(presenter);
        }
    }
}
