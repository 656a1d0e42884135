/*
 * Runs the install screen for a bundle of apps. The user picks members for each app, each app's
 * count is checked against its limits, and an install request goes to the presenter. onCreateView
 * calls initData, which calls updateData to pick the current edition and fill the per-app lookup
 * maps, then sets up the top bar and list, then calls refreshList to build every row from params.
 * Selection callbacks write selectedApps and appCounts, recompute the next button and rebuild the
 * list. The presenter answers through the InstallView2 callbacks, and a paid edition chosen in the
 * order screen returns through onActivityResult.
 */
package com.tencent.wework.appstore.presenter.install;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreInstallAppQRcodeResultActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.order.SolutionOrderActivity;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrawableSpan;
import unnamed.InstallPresenter;
import unnamed.InstallContract.InstallView2;
import unnamed.InstallHelper;
import unnamed.AppStoreProtos.PaidSolutionInfo;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.Edition;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos.AppLimit;
import unnamed.AppStoreProtos.SolutionApp;
import unnamed.ImageLoader;
import unnamed.AppSelectViewHolder;
import unnamed.InstallAppItem;
import unnamed.InstallAppItem.InstallAppHolder;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;
import unnamed.LinkConstants;

public class AppStoreInstallSolutionFragment extends AppStoreInstallSuperFragment implements InstallView2 {

    private AppStoreInstallSolutionActivity_Params params;
    private InstallPresenter presenter;

    private TopBarView topBar;

    private RecyclerView listView;

    private AppStoreListAdapter adapter;

    /**
     * Keyed by thirdappId. Each value pairs the chosen selection data with that app's install
     * info. The insertion order of the LinkedHashMap is the iteration order that buildSelections
     * sees when the request is made.
     */
    private LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectedApps = new LinkedHashMap<>();

    /**
     * Filled by loadSolution from the current edition's apps and keyed by thirdappId. It is
     * cleared and refilled whenever the edition changes.
     */
    private HashMap<String, SolutionApp> solutionAppsByName = new HashMap<>();
    /**
     * Keyed by thirdappId, reached through each app's limitKey in loadSolution. Read only by
     * getLimitCount.
     */
    private HashMap<String, AppLimit> limitsByApp = new HashMap<>();
    /**
     * 0 means no edition is chosen yet. updateData replaces it with the selected id or with the
     * first edition's id.
     */
    private int currentSolutionId = 0;

    /**
     * Number of members counted for each app. A new selection sets it to 0 until calcInstallPermit
     * reports the real count. Free editions start each app at 1 in initData.
     */
    private Map<String, Integer> appCounts = new HashMap<>();

    private View rootView;

    private ArrayList<ListItem> items = null;

    /**
     * priceType 1 is treated as free. When no edition matches currentSolutionId, the result also
     * falls back to free.
     */
    private boolean isFreeSolution() {
        Edition solution = getCurrentSolution();
        if (solution != null) {
            return solution.priceType == 1;
        }
        return true;
    }

    private String getTitleText() {
        if (params != null && !TextUtils.isEmpty(params.topBarButtonText)) {
            return params.topBarButtonText;
        }

        return ResourceUtil.getString(R.string.uc);
    }

    /**
     * Disables the next button and shows progress before building the request, so further taps do
     * nothing while the install runs. refreshButtons or onInstallFailedWithInfo turn the button
     * back on. payFlag is the sum over all apps: for example, flags 1, 0 and 1 give 2.
     */
    private void submitInstall() {
        SS.report(79505648, "mobile_thirdshop_industry_uespage_agree_click", 1);
        setNextEnabled(false);
        myActivity().showProgress(ResourceUtil.getString(R.string.bdx));

        //构建requst
        int payFlag = 0;
        for (AppStoreInstallInfo item : params.getAppInfos()) {
            payFlag += item.payFlag;
        }

        // Permissions are handled before the request is built and sent.
        InstallHelper.handlePermissions(params.getPermissions());

        InstallRequest request = new InstallRequest();
        request.scene = params.scene;
        request.vendorId = params.vendorId;
        request.code = params.code;
        request.codeType = params.codeType;
        request.appIds = params.getAppIdList();
        // Selections are built from every entry of selectedApps, together with the scan code and
        // its code type.
        request.selections = ImageLoader.buildSelections(selectedApps, params.code, params.codeType);
        request.extraData = params.extraData;
        request.openCaseId = params.cartInfo.openCaseId;
        presenter.startInstall(payFlag, request);
    }

    /**
     * Returns false as soon as any app has no non-empty selection, or has a count above a positive
     * limit. For example, limit 5 with 6 selected returns false. A limit of -1 means no cap.
     */
    private boolean allAppsSelected() {
        for (AppStoreInstallInfo item : params.getAppInfos()) {
            Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo> pair = selectedApps.get(item.thirdappId);
            if (pair == null || pair.first == null || pair.first.length == 0) {
                return false;
            }

            int count = appCounts.get(item.thirdappId);
            int limit = getLimitCount(item.thirdappId);
            if (limit > 0 && count > limit) {
                return false;
            }
        }

        return true;
    }

    private boolean hasAgreementLink() {
        Edition solution = getCurrentSolution();
        return solution != null && solution.agreement != null;
    }

    /**
     * Linear search of the editions for currentSolutionId. Returns null when none matches, and
     * callers read that as free and as having no agreement.
     */
    private Edition getCurrentSolution() {
        int solutionId = currentSolutionId;
        for (Edition solution : params.solution.editionList.editions) {
            if (solutionId == solution.id) {
                return solution;
            }
        }

        return null;
    }

    /**
     * Rebuilds the whole item list on each call: spacer, header row, one row per app with a spacer
     * before every row but the first, the extra install items, then the next button. It runs after
     * every selection change and after an edition change.
     */
    private void refreshList() {
        //多版本时、标题
        ArrayList<ListItem> items = new ArrayList<>();
        addSpacer(items, ResourceUtil.dp2px(16), false);
        items.add(new ListItem() {
            @Override
            public void bind(ViewHolder holder) {
                TextView title = (TextView) holder.view(R.id.aj4);
                TextView content = (TextView) holder.view(R.id.aiu);
                View contentView = holder.view(R.id.song);
                View statusView = holder.view(R.id.sss);
                // The header row itself does not react to taps. Only contentView gets a click
                // listener below.
                holder.itemView.setEnabled(false);

                title.setText(params.cartInfo.title);
                contentView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                content.setText("");

                Edition solution = getCurrentSolution();
                if (solution != null) {
                    content.setText(solution.name);

                    // The edition switcher replaces the status view only when the current edition
                    // has priceType 1 and more than one edition exists. Otherwise the status view
                    // stays visible.
                    if (solution.priceType == 1 &&  params.solution.editionList.editions.length> 1) {
                        contentView.setVisibility(View.VISIBLE);
                        statusView.setVisibility(View.GONE);
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SolutionOrderActivity_Params params = new SolutionOrderActivity_Params();
                                params.type = 0;
                                params.orderInfo = AppStoreInstallSolutionFragment.this.params.serviceCorp;
                                params.cartInfo = AppStoreInstallSolutionFragment.this.params.cartInfo;
                                params.solution =AppStoreInstallSolutionFragment.this.params.solution;
                                // Request code 110 is the one onActivityResult checks to take in
                                // the returned PaidSolutionInfo.
                                ResourceUtil.startActivityForResult(getActivity(), 110, SolutionOrderActivity.FACTORY.createIntent(params));
                            }
                        });

                        TextView statusText = (TextView) holder.view(R.id.sst);
                    }
                }
            }

            @Override
            public ViewHolder createHolder(ViewGroup parent) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.acj, parent, false));
            }
        });

        addSpacer(items, ResourceUtil.dp2px(20), false);

        // One icon drawable is shared by every official app row.
        final Drawable officialIcon = ResourceUtil.getDrawable(R.drawable.a2i);
        // The single-element array acts as a counter: it is 0 only for the first app, so no spacer
        // goes before that row.
        int[] rowCount = {0};
        for (AppStoreInstallInfo installInfo : params.getAppInfos()) {

            if (rowCount[0]++ != 0) {
                addSpacer(items, ResourceUtil.dp2px(20), false);
            }

            items.add(new InstallAppItem(true) {
                @Override
                public void bindHolder(InstallAppHolder holder) {
                    holder.setAppId(installInfo.thirdappId);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(installInfo.appName);
                    if (installInfo.isOfficial) {
                        builder.append("  ");
                        // The two trailing spaces are placeholders. The icon span covers exactly
                        // those last two characters, drawing the official mark after the name.
                        builder.setSpan(new DrawableSpan(officialIcon, 0, officialIcon.getIntrinsicWidth(), officialIcon.getIntrinsicHeight()), builder.length() - 2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }


                    String before_confirm_check = "";
                    if(isFreeSolution()){//免费版增加参数before_confirm_check=add_free_app
                        before_confirm_check = "before_confirm_check=add_free_app";
                    }
                    // Paid editions pass an empty string, so no extra parameter is added.
                    holder.setExtraParam(before_confirm_check);
                    holder.setInfo(builder, installInfo.logo, ResourceUtil.getString(R.string.bam), buildCountText(installInfo.thirdappId));
                    // With no stored pair, the selected text is cleared. This stops a recycled
                    // holder from showing another app's selection.
                    if (selectedApps.get(installInfo.thirdappId) != null) {
                        holder.setSelectedText(ImageLoader.formatSelection(selectedApps.get(installInfo.thirdappId).first));
                    } else {
                        holder.setSelectedText(null);
                    }


                    holder.getTopDivider().setTopDividerType(1);
                    holder.getTopDivider().showTopDivider(false);
                    holder.getBottomDivider().showBottomDivider(false);

                    holder.setSelectCallback(new InstallAppSelectViewAbstract.SelectCallback() {
                        @Override
                        public void onSelected(AppSelectViewHolder holder, InstallAppSelectViewAbstract.Data[] oldData, InstallAppSelectViewAbstract.Data[] newData) {
                            selectedApps.put(installInfo.thirdappId, new Pair<>(newData, installInfo));
                            // The count is reset to 0 first, so a stale count is never checked
                            // while the permit calculation is still pending.
                            appCounts.put(installInfo.thirdappId, 0);

                            // A non-empty selection is counted asynchronously: arg1 becomes the
                            // app's count before the button and list refresh. The return stops a
                            // second refresh. An empty selection refreshes at once with count 0,
                            // which keeps next disabled.
                            if (newData != null && newData.length > 0) {
                                calcInstallPermit(installInfo.thirdappId, newData, new ICommonCallback2() {
                                    @Override
                                    public void onResult(int arg1, int arg2) {
                                        appCounts.put(installInfo.thirdappId, arg1);
                                        setNextEnabled(allAppsSelected());
                                        refreshList();
                                    }
                                });
                                return;
                            }

                            setNextEnabled(allAppsSelected());
                            refreshList();
                        }
                    });
                }
            });
        }

        addSpacer(items, ResourceUtil.dp2px(16), false);
        //其他数据项
        InstallHelper.addInstallItems(items, params);
        addSpacer(items, ResourceUtil.dp2px(5), false);
        this.addNextButton(items);

        // Rows are set up on the list, then bound to the adapter, and only then kept as the
        // current items.
        setupList(rootView, listView, items);
        bindAdapter(adapter, items);
        this.items = items;
    }

    /**
     * Params are assigned straight to the field rather than through an argument Bundle.
     */
    public static AppStoreInstallSolutionFragment newInstance(AppStoreInstallSolutionActivity_Params params) {
        AppStoreInstallSolutionFragment fragment = new AppStoreInstallSolutionFragment();
        fragment.params = params;
        return fragment;
    }

    /**
     * updateData runs first so that isFreeSolution sees the right edition. In a free edition each
     * app is preselected with one user item and a count of 1, so next can start enabled. In a paid
     * edition every count starts at 0 and nothing is selected.
     */
    private void initData() {
        updateData();
        if (!isFreeSolution()) {
            for (AppStoreInstallInfo item : params.getAppInfos()) {
                appCounts.put(item.thirdappId, 0);
            }
        } else {
            for (AppStoreInstallInfo item : params.getAppInfos()) {
                InstallAppSelectViewAbstract.Data data = createUserItem();
                selectedApps.put(item.thirdappId, new Pair<>(new InstallAppSelectViewAbstract.Data[]{data}, item));
                appCounts.put(item.thirdappId, 1);
            }
        }
    }

    private void initListView() {
        adapter = new AppStoreListAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        // Gives every row a 4dp inset on its left and right.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int layout_marginBottom = ResourceUtil.dp2px(4);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = outRect.right = layout_marginBottom;
            }
        });
    }

    private void initTopBarView() {
        topBar.setButton(1, R.drawable.bq_, -1);
        topBar.setButton(2, -1, getTitleText());

        // Computed after initData, so the preselected apps of a free edition enable the button
        // straight away.
        setNextEnabled(allAppsSelected());
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Button id 1 goes back. Clicks reported with id 128 start the same confirmation
                // path as the next button.
                switch (buttonId) {
                    case 1:
                        onBackClick();
                        break;
                    case 128:
                        AppStoreInstallSolutionFragment.this.confirmInstall();
                        break;
                }
            }
        });
    }

    /**
     * Returns -1, meaning no maximum, unless the edition has an agreement and this app's agreement
     * has limitType 1. In that case it returns the app's limitValue.
     */
    private int getMaxCount(String thirdappId) {
        Edition solution = getCurrentSolution();
        if (solution == null || solution.agreement == null) {
            return -1;
        }

        SolutionApp sapp = solutionAppsByName.get(thirdappId);
        if (sapp == null || sapp.agreement == null) {
            return -1;
        }

        if (sapp.agreement.limitType == 1) {
            return sapp.agreement.limitValue;
        }

        return -1;
    }

    /**
     * Returns -1 when no edition was explicitly selected (selectedId 0) or when the app has no
     * limit entry. Only limitType 3, 6 or 7 yields limitCount; any other type means no cap.
     */
    private int getLimitCount(String thirdappId) {
        if (this.params.solution.selectedId == 0) {
            return -1;
        }

        AppLimit limit = limitsByApp.get(thirdappId);
        if (limit == null) {
            return -1;
        }

        if (limit.limitType == 3
                || limit.limitType == 7
                || limit.limitType == 6) {
            return limit.limitCount;
        }

        return -1;
    }

    /**
     * Returns null when the count is not positive or no edition matches. Examples: max 10 with
     * count 12 uses the over-max string with count and maxCount; max 10 with count 3 uses the
     * within-max string. With no max, limit 5 and count 6 gives red text with count and limit.
     * Otherwise a free edition shows the plain count. A paid edition within its limits returns
     * null, so no text is shown.
     */
    private CharSequence buildCountText(String thirdappId) {
        Integer count = appCounts.get(thirdappId);
        if (count == null || count <= 0) {
            return null;
        }

        Edition solution = getCurrentSolution();
        if (solution == null) {
            return null;
        }

        String text = "";
        int max = getMaxCount(thirdappId);
        int limit = getLimitCount(thirdappId);
        int color = ResourceUtil.getColor(R.color.ao);

        if (max > 0 && count > max) {
            SolutionApp app = solutionAppsByName.get(thirdappId);
            text = ResourceUtil.getString(R.string.b_w, count, app.agreement.maxCount);
        } else if (max > 0 && count <= max) {
            text = ResourceUtil.getString(R.string.b_x, count);
        } else {
            if (limit > 0 && count > limit) {
                color = Color.parseColor("#e53935");
                text = ResourceUtil.getString(R.string.b9t, count, limit);
            } else if (isFreeSolution()) {
                text = ResourceUtil.getString(R.string.b9u, count);
            }
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // The chosen color is spanned over the whole text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    public void setPresenter(InstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInstallFinished() {
        // Assumes the hosting activity is AppStoreInstallSolutionActivity. Progress is dismissed
        // before it is told that every app is installed.
        AppStoreInstallSolutionActivity activity = (AppStoreInstallSolutionActivity) myActivity();
        activity.dismissProgress();
        activity.onAllInstalled();

    }


    @Override
    public void refreshButtons() {
        setNextEnabled(allAppsSelected());
        myActivity().dismissProgress();
    }

    @Override
    protected void onNextClick() {
        // When the permissions include 9, a confirmation dialog stands in front of the install.
        // Only its positive button submits; any other choice leaves the screen as it is.
        if (params.getPermissions().contains(9)) {
            DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(R.string.agx), ResourceUtil.getString(R.string.agh), ResourceUtil.getString(R.string.i58), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        submitInstall();
                    }
                }
            });

            return;
        }

        submitInstall();
    }

    protected void confirmInstall() { onNextClick(); }

    @Override
    public void onInstallFailed(String errMsg, List<AppInfo> successList, List<AppInfo> failList) {
        myActivity().dismissProgress();

        AppStoreInstallAppQRcodeResultActivity_Param param = new AppStoreInstallAppQRcodeResultActivity_Param();
        List<unnamed.AppItem> success_list = new ArrayList<>();
        // Each returned AppInfo is wrapped as an App with an empty VendorInfo, so the result
        // screen can list the successes and failures.
        for(AppInfo appInfo : successList){
            success_list.add(new App(appInfo,null,new VendorInfo()));
        }
        param.successList = success_list;
        List<unnamed.AppItem> fail_list = new ArrayList<>();
        for(AppInfo appInfo : failList){
            fail_list.add(new App(appInfo,null,new VendorInfo()));
        }
        param.failList = fail_list;
        param.errMsg = errMsg;
        // The result screen is started from the application context, and then this screen
        // finishes.
        ResourceUtil.startActivity(ResourceUtil.appContext, AppStoreInstallAppQRcodeResultActivity.createIntent(ResourceUtil.appContext, param));

        finish();


    }

    @Override
    public void bindPresenter(Object presenter) {
        setPresenter((InstallPresenter) presenter);
    }

    @Override
    protected void setupAgreement(TextView btnTextView) {
        if (btnTextView == null) {
            return;
        }

        // The base text always comes first. The two agreement links follow only when the edition
        // has an agreement, and the privacy link is always last, each separated by a space.
        SpannableStringBuilder builder = new SpannableStringBuilder(ResourceUtil.getString(R.string.ux));

        if (hasAgreementLink()) {
            String text = ResourceUtil.getString(R.string.uw);
            SpannableString link = new SpannableString(text);
            link = WwLinkify.linkify(link, 0, link.length(), ResourceUtil.getColor(R.color.jp), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link clicks are ignored once the fragment has no activity.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The service agreement page gets serviceCorp.appDesc as its corp query value.
                    JsWebLauncher.startWebActivityDefault(activity, "", String.format("https://open.vendor.example/wwopen/agreement/service?strcorpid=%s", params.serviceCorp.appDesc));
                }
            });
            builder.append(" ").append(link);

            text = ResourceUtil.getString(R.string.uy);
            link = new SpannableString(text);
            link = WwLinkify.linkify(link, 0, link.length(), ResourceUtil.getColor(R.color.jp), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    JsWebLauncher.startWebActivityDefault(activity, "", "https://open.vendor.example/wwopen/agreement/appstore");
                }
            });
            builder.append(" ").append(link);
        }

        //隐私协议
        final String privacyTitle = ResourceUtil.getString(R.string.c1u);
        SpannableString link = new SpannableString(privacyTitle);
        link = WwLinkify.linkify(link, 0, link.length(), ResourceUtil.getColor(R.color.jp), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                JsWebLauncher.startWebActivityDefault(activity, privacyTitle, "https://vendor.example/privacy?mobile=true");
            }
        });
        builder.append(" ").append(link);
        btnTextView.setText(builder);
        // This movement method lets the linkified spans react to taps.
        btnTextView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the order screen's request code with RESULT_OK is handled. The byte-array extra is
        // parsed as PaidSolutionInfo and replaces params.solution. updateData then re-picks the
        // edition and refills the maps before the list is rebuilt. If parsing throws, the current
        // solution is left unchanged.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            try {
                PaidSolutionInfo solution = PaidSolutionInfo.parseFrom(data.getByteArrayExtra("paidSolutionInfo"));
                if (solution != null) {
                    params.solution = solution;
                    updateData();
                    refreshList();
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of these steps matters. initData must fill appCounts before initTopBarView
        // reads them through allAppsSelected, and initListView must create the adapter before
        // refreshList binds to it.
        rootView = inflater.inflate(R.layout.acr, null);
        rootView.setBackgroundColor(ResourceUtil.getColor(R.color.aan));
        topBar = (TopBarView) rootView.findViewById(R.id.t8);
        listView = (RecyclerView) rootView.findViewById(R.id.not);

        initData();
        initTopBarView();
        initListView();
        refreshList();

        return rootView;
    }

    /**
     * Both maps are emptied first, so a missing id leaves them empty and every limit lookup
     * returns -1. For the matching edition, apps are mapped by thirdappId and limitKey is mapped
     * to thirdappId. Then each limit in limitInfo is stored under the app whose limitKey matches
     * it; a limit whose key matches no app lands under a null key.
     */
    public void loadSolution(int id) {
        solutionAppsByName.clear();
        limitsByApp.clear();

        for (Edition solution : params.solution.editionList.editions) {
            if (solution.id != id) {
                continue;
            }

            Map<String, String> limitKeyToApp = new HashMap<>();
            for (SolutionApp app : solution.apps) {
                solutionAppsByName.put(app.thirdappId, app);
                limitKeyToApp.put(app.limitKey, app.thirdappId);
            }

            for (AppLimit limit : params.solution.limitInfo.limits) {
                limitsByApp.put(limitKeyToApp.get(limit.limitKey), limit);
            }
            break;
        }
    }

    @Override
    public void updateData() {
        // A selectedId of 0 falls back to the first edition, so at least one edition must exist.
        currentSolutionId = this.params.solution.selectedId;
        if (currentSolutionId == 0) {
            currentSolutionId = params.solution.editionList.editions[0].id;
        }

        loadSolution(currentSolutionId);
    }

    @Override
    public void onInstallFailedWithInfo(int failCode, String failReason) {
        // The button is re-enabled and progress dismissed before any failure UI appears.
        setNextEnabled(allAppsSelected());
        myActivity().dismissProgress();

        // tryShowFailure gets the first chance to handle the error. Only when it returns false is
        // the generic failure fragment shown over the content view, bound to the same presenter.
        boolean result = AppStoreInstallFailFragment.tryShowFailure(myActivity(), failCode, failReason);
        if (result) {
            return;
        }

        //显示失败弹窗
        AppStoreInstallFailFragment.showInActivity(myActivity(), android.R.id.content, new AppStoreVendorInfo(params.serviceCorp), getTitleText())
                .setErrorInfo(failCode, failReason).bindPresenter(presenter);
    }

}
