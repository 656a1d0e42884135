/*
 * Lists the apps to install, lets the user choose who can use each app when any app needs a
 * selection, and submits one install request. The shared state is selectedData (each app's chosen
 * group and info) and selectedCounts (the count shown beside each app). initData seeds both, and
 * buildItems rebuilds the whole list from them after every selection change. allItemsSelected
 * gates the Finish button. submitInstall packs params and selections into an InstallRequest for
 * the presenter, which replies through onInstallSuccess, onInstallCancelled, showFailure or
 * showQrcodeResult, each of which dismisses the progress dialog.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreInstallAppQRcodeResultActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrawableSpan;
import unnamed.ClickableLinkSpan;
import unnamed.ReportHelper;
import unnamed.InstallContract.InstallView2;
import unnamed.InstallContract.InstallPresenter;
import unnamed.InstallHelper;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ImageLoader;
import unnamed.TextProvider;
import unnamed.AppSelectViewHolder;
import unnamed.InstallAppItem;
import unnamed.InstallAppItem.InstallAppHolder;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;

public class AppStoreInstallMultiAppFragment extends AppStoreInstallSuperFragment implements InstallView2 {

    private View rootView;
    private TopBarView topBarView;
    private RecyclerView listView;
    /**
     * Holds the list produced by the most recent buildItems.
     */
    private ArrayList<ListItem> itemList = null;


    private AppStoreInstallMultiAppActivity_Params params;
    private InstallPresenter listener;
    /**
     * Keyed by thirdappId, with entries kept in insertion order. first is the selected group from
     * the picker and second is the app's install info.
     */
    private LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectedData = new LinkedHashMap<>();
    private AppStoreListAdapter adapter;
    /**
     * Count per thirdappId shown beside each app; a missing or zero count shows no text.
     */
    private Map<String, Integer> selectedCounts = new HashMap<>();

    public AppStoreInstallMultiAppFragment() {
    }

    /**
     * params is set directly on the instance and must be present before onCreateView, because
     * initData and buildItems read params.installList.
     */
    public static AppStoreInstallMultiAppFragment newInstance(AppStoreInstallMultiAppActivity_Params params) {
        AppStoreInstallMultiAppFragment fragment = new AppStoreInstallMultiAppFragment();
        fragment.params = params;
        return fragment;
    }

    private void initData() {

        // When no app needs a selection, selectedData stays empty and every count is 0, so
        // allItemsSelected passes through its first branch.
        if (!hasSelectionNeeded()) {
            for (AppStoreInstallInfo info : params.installList) {
                selectedCounts.put(info.thirdappId, 0);
            }
            return;
        }

        // Otherwise each app starts with a single-entry selection from createUserItem and a count
        // of 1.
        for (AppStoreInstallInfo info : params.installList) {

            selectedData.put(
                    info.thirdappId,
                    new Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>(
                            new InstallAppSelectViewAbstract.Data[]{
                                    createUserItem()
                            },
                            info
                    )
            );
            selectedCounts.put(info.thirdappId, 1);
        }
    }

    private void initListView() {
        adapter = new AppStoreListAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int layout_marginBottom = ResourceUtil.dip2px(4);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
            }
        });
    }

    /**
     * Button 1 goes back; button 128 submits through onFinishClick.
     */
    private void initTopBarView() {
        topBarView.setButton(1, 2131236417, -1);
        topBarView.setButton(2, -1, getTopBarTitle());
        // Finish starts enabled only if every app already has a selection. Button 128 submits
        // through onNextClick.
        setNextEnabled(allItemsSelected());
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View view, int buttonType) {
                switch (buttonType) {
                    case 1: {
                        onBackClick();
                        break;
                    }
                    case 128: {
                        onFinishClick();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Uses the search key when one is set, otherwise a fixed string; the failure page reuses this
     * title.
     */
    private String getTopBarTitle() {
        if (params != null && !TextUtils.isEmpty(params.searchKey)) {
            return params.searchKey;
        }
        return ResourceUtil.getString(2131821681);
    }

    /**
     * Rebuilds the list from scratch in this order: a 16dp spacer, the optional template entry,
     * one row per app, the footer link, extra items from InstallHelper and the next button.
     * Selection callbacks call it again, so every change rebinds all rows from selectedData and
     * selectedCounts.
     */
    private void buildItems() {
        ArrayList<ListItem> androidItems = new ArrayList<>();

        addSpacer(androidItems, ResourceUtil.dip2px(16.f), false);
        addTemplateItem(androidItems);

        final Drawable checkIcon = ResourceUtil.getDrawable(2131231010);

        // Counter used so the 20dp spacer goes only between rows: with three apps there are
        // spacers before the second and third, none before the first.
        int[] position = {0};

        for (final AppStoreInstallInfo item : params.installList) {
            if (position[0]++ != 0) {
                addSpacer(androidItems, ResourceUtil.dip2px(20.f), false);
            }
            androidItems.add(new InstallAppItem() {
                @Override
                public void bind(InstallAppHolder holder) {
                    holder.setAppId(item.thirdappId);

                    SpannableStringBuilder title = new SpannableStringBuilder();
                    title.append(item.appName);

                    if (item.isOfficial) {
                        // Two spaces are appended and the icon span covers the last one. For
                        // example, "Mail" (4 characters) becomes 6, and the icon spans 5..6.
                        title.append("  ");
                        title.setSpan(
                                new DrawableSpan(checkIcon, 0, checkIcon.getIntrinsicWidth(), checkIcon.getIntrinsicHeight()),
                                title.length() - 1,
                                title.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }

                    // The report parameter is set only when a selection is needed, otherwise it is
                    // empty.
                    holder.setReportParams(
                            hasSelectionNeeded() ? "before_confirm_check=add_free_app" : ""
                    );
                    holder.setData(
                            title,
                            item.logo,
                            ResourceUtil.getString(2131821505),
                            getCountText(item.thirdappId)
                    );
                    // After a rebuild, each row gets back its stored selection from selectedData,
                    // or null when the app has none.
                    if (selectedData.get(item.thirdappId) != null) {
                        holder.setSelectedData(
                                ImageLoader.toSelectedItems(selectedData.get(item.thirdappId).first)
                        );
                    } else {
                        holder.setSelectedData(null);
                    }
                    holder.setSelectCallback(new InstallAppSelectViewAbstract.SelectCallback() {
                        @Override
                        public void onSelected(AppSelectViewHolder holder, InstallAppSelectViewAbstract.Data[] selected, InstallAppSelectViewAbstract.Data[] selectedGroup) {
                            // Stores selectedGroup, not selected, and rechecks Finish. The count
                            // is reset to 0 first so an old number is not shown. A non-empty group
                            // with selection needed triggers calcInstallPermit, and the list is
                            // rebuilt when its count arrives; otherwise the list is rebuilt at
                            // once with 0.
                            selectedData.put(item.thirdappId, new Pair<>(selectedGroup, item));
                            setNextEnabled(allItemsSelected());
                            selectedCounts.put(item.thirdappId, 0);
                            if (selectedGroup != null && selectedGroup.length > 0 && hasSelectionNeeded()) {
                                //重新算一下
                                calcInstallPermit(item.thirdappId, selectedGroup, new ICommonCallback2() {
                                    @Override
                                    public void onResult(int selectCount, int code) {
                                        selectedCounts.put(item.thirdappId, selectCount);
                                        buildItems();
                                    }
                                });
                            } else {
                                buildItems();
                            }
                        }
                    });
                }
            });
        }

        // The bottom gap is 10dp when a selection is needed and 20dp otherwise.
        addSpacer(androidItems, ResourceUtil.dip2px(hasSelectionNeeded() ? 10.f : 20.f), false);

        // Footer text followed by a link; the span covers only the second string, and tapping it
        // returns the host activity to the bundle-app page.
        androidItems.add(new TextProvider() {

            public SpannableStringBuilder getText() {
                SpannableStringBuilder spann = new SpannableStringBuilder(ResourceUtil.getString(2131821677));
                int sStart = spann.length();
                spann.append(ResourceUtil.getString(2131821678));
                int sEnd = spann.length();

                int linkColor = ContextCompat.getColor(getContext(), 2131100884);
                spann.setSpan(new ClickableLinkSpan(linkColor, linkColor, 0, 0) {

                    public void onLinkClick(View widget) {
                        ((AppStoreInstallMultiAppActivity) myActivity()).showBundleAppPage();
                    }
                }, sStart, sEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spann;
            }
        });

        addSpacer(androidItems, ResourceUtil.dip2px(16), false);

        InstallHelper.addExtraItems(androidItems, params);

        addSpacer(androidItems, ResourceUtil.dip2px(5.f), false);

        addNextButton(androidItems);

        setupList(rootView, listView, androidItems);

        bindAdapter(adapter, androidItems);

        itemList = androidItems;
    }

    /**
     * Returns null when no selection is needed or the count is missing or 0. A count above 50 has
     * its digits highlighted in orange: 51 is highlighted, 50 is not.
     */
    private CharSequence getCountText(String thirdappId) {
        if (!hasSelectionNeeded()) {
            return null;
        }
        CharSequence msg = null;
        Integer count = selectedCounts.get(thirdappId);
        if (count != null && count > 0) {
            String text = ResourceUtil.getString(2131821634, new Object[]{count});
            msg = text;
            if (count > 50) {
                msg = highlightDigits(text, Color.parseColor("#FE9135"));
            }
        }
        return msg;
    }

    /**
     * True as soon as any app passes checkPaidApp, and false for an empty installList. It rescans
     * the list on every call, and each build calls it several times.
     */
    private boolean hasSelectionNeeded() {
        for (AppStoreInstallInfo info : params.installList) {
            if (checkPaidApp(info)) {
                return true;
            }
        }
        return false;
    }

    private void addTemplateItem(ArrayList<ListItem> itemList) {
        // Added only when altInstallList is non-empty. The row shows how many alternative apps
        // there are, and tapping it opens the template activity with those apps, copying code,
        // session and list mode with isChecked and fromMultiApp set. A 16dp spacer follows the
        // row.
        if (params.altInstallList.size() > 0) {
            itemList.add(new ListItem() {
                public void bind(ViewHolder holder) {
                    CommonItemView item = (CommonItemView) holder.view(R.id.bu5);
                    item.setBlackTitleWithIcon(ResourceUtil.getString(2131821493), null);
                    item.setRightIconShown(true);
                    item.setRightTextEllipsize(TextUtils.TruncateAt.END);
                    item.setRightText(params.altInstallList.size() + "");
                    item.setTopDividerShown(true);
                    item.setTopDividerType(1);
                    item.setBottomDividerShownDefault(false);

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppStoreInstallTemplateActivity_Params tParams = new AppStoreInstallTemplateActivity_Params();
                            tParams.isChecked = true;
                            tParams.code = params.code;
                            tParams.codeType = params.codeType;
                            tParams.sessionId = params.sessionId;
                            tParams.listMode = params.listMode;
                            tParams.installList = params.altInstallList;
                            tParams.fromMultiApp = true;
                            ResourceUtil.startActivity(getActivity(), AppStoreInstallTemplateActivity.createIntent(tParams));
                        }
                    });
                }

                public ViewHolder createViewHolder(ViewGroup parent) {
                    View rootView = LayoutInflater.from(parent.getContext()).inflate(2131493376, parent, false);
                    return new ViewHolder(rootView);
                }
            });
            addSpacer(itemList, ResourceUtil.dip2px(16), true);
        }
    }

    @Override
    public void setListener(InstallPresenter listener) {
        this.listener = listener;
    }

    /**
     * Casts the host to AppStoreInstallMultiAppActivity; showResultPage may finish the activity
     * instead of showing the result page.
     */
    public void onInstallSuccess() {
        AppStoreInstallMultiAppActivity activity = (AppStoreInstallMultiAppActivity) myActivity();
        activity.dismissProgress();
        activity.showResultPage();
    }

    /**
     * submitInstall disabled Finish, so it is re-enabled here according to the current selections.
     */
    public void onInstallCancelled() {
        setNextEnabled(allItemsSelected());
        myActivity().dismissProgress();
    }

    private boolean allItemsSelected() {
        // Finish is always allowed when no app needs a selection; otherwise only when the number
        // of selected apps equals the size of installList.
        return !hasSelectionNeeded()
                || ImageLoader.countSelected(selectedData) == params.installList.size();
    }

    @Override
    protected void setupAgreement(TextView privacy) {
        AppStoreInstallMultiAppActivity activity = (AppStoreInstallMultiAppActivity) getActivity();
        activity.setPrivacyText(privacy);
    }

    /**
     * Both lists are wrapped as App items with an empty VendorInfo. The result activity is started
     * from the application context, and then this fragment finishes.
     */
    public void showQrcodeResult(String errmsg, List<AppInfo> success, List<AppInfo> fail) {
        myActivity().dismissProgress();

        AppStoreInstallAppQRcodeResultActivity_Param param = new AppStoreInstallAppQRcodeResultActivity_Param();

        List<unnamed.AppItem> sList = new ArrayList<>();
        for (AppInfo a : success) {
            sList.add(new App(a, null, new VendorInfo()));
        }

        param.successList = sList;

        List<unnamed.AppItem> fList = new ArrayList<>();
        for (AppInfo a : fail) {
            fList.add(new App(a, null, new VendorInfo()));
        }
        param.failList = fList;
        param.errMsg = errmsg;

        Intent intent = AppStoreInstallAppQRcodeResultActivity.createIntent(ResourceUtil.appContext, param);
        ResourceUtil.startActivity(ResourceUtil.appContext, intent);
        finish();
    }


    /**
     * Finish is disabled and progress shown before the request; onInstallCancelled and showFailure
     * re-enable it. payFlag is the sum over all apps, so flags 1, 0 and 2 give 3.
     */
    private void submitInstall() {
        ReportHelper.report("InstallClickMultiAppFinish");
        setNextEnabled(false);
        myActivity().showProgress(ResourceUtil.getString(2131821666));

        int payFlag = 0;
        for (AppStoreInstallInfo item : params.installList) {
            payFlag += item.payFlag;
        }

        InstallHelper.recordSelectedIds(params.getSelectedIds());

        InstallRequest request = new InstallRequest();
        request.scene = params.listMode;
        request.sessionId = params.sessionId;
        request.code = params.code;
        request.codeType = params.codeType;
        request.selectedIndexes = params.getSelectedIndexes();
        request.selections = ImageLoader.buildSelections(selectedData, request.code, request.codeType);

        List<String> altIds = new ArrayList<>();
        for (AppStoreInstallInfo info : params.altInstallList) {
            altIds.add(info.thirdappId);
        }
        // Alternative app ids go in altInstallList order.
        request.altAppIds = altIds.toArray(new String[0]);
        request.sceneType = params.sceneType;

        listener.install(payFlag, request);
    }

    @Override
    protected void onNextClick() {
        // When the selected ids include 9, the request is sent only after the dialog's positive
        // button; any other button drops the submit.
        boolean needConfirm = params.getSelectedIds().contains(9);
        if (needConfirm) {
            DialogUtil.showConfirm(getActivity(), null,
                    ResourceUtil.getString(2131821683),
                    ResourceUtil.getString(2131821682),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                submitInstall();
                            }
                        }
                    });
        } else {
            submitInstall();
        }
    }

    /**
     * Top bar button 128 reaches the same path as the next button.
     */
    protected void onFinishClick() { onNextClick(); }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // initData must come before initTopBarView, which reads selectedData through
        // allItemsSelected, and initListView must come before buildItems, which binds to the
        // adapter.
        rootView = layoutInflater.inflate(2131493374, null);
        rootView.setBackgroundColor(ResourceUtil.getColor(2131100692));
        topBarView = (TopBarView) rootView.findViewById(R.id.dzc);
        listView = (RecyclerView) rootView.findViewById(R.id.bmy);
        initData();
        initTopBarView();
        initListView();
        buildItems();
        return rootView;
    }


    /**
     * Re-enables Finish and dismisses progress. If ImageLoader does not take the error, the
     * content is replaced with the failure page, which gets the vendor info, the current title,
     * the error and this fragment's listener.
     */
    public void showFailure(int errCode, String errMsg) {
        setNextEnabled(allItemsSelected());
        myActivity().dismissProgress();
        if (!AppStoreInstallFailFragment.tryShowFailure(myActivity(), errCode, errMsg)) {
            AppStoreInstallFailFragment.showInActivity(myActivity(), android.R.id.content, params.vendorInfo, getTopBarTitle()).setErrorInfo(errCode, errMsg).setListener(listener);
        }
    }
}
