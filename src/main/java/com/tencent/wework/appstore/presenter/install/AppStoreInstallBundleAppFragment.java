/*
 * Builds a screen that installs a bundle of apps together. It shows one row per bundled app, one
 * shared selection control whose choice applies to every app in the bundle, an optional entry for
 * an alternative list, a count line, install items and a next button. onCreateView runs initData,
 * initTopBarView, initListView and buildItems in that order. buildItems rebuilds the whole list
 * from the fields and runs again after each selection change. selectedData and selectedByAppId
 * hold the current selection, and isAllSelected compares it with installList to enable next.
 * Pressing next may ask for confirmation, then doInstall hands an InstallRequest to the presenter,
 * and showInstallResult, showError, showResult and refreshState close the progress dialog
 * afterwards.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.appstore.api.AppStoreInstallAppQRcodeResultActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppStoreListAdapter;
import unnamed.AppSelectViewHolder;
import unnamed.ClickableLinkSpan;
import unnamed.DialogUtil;
import unnamed.DrawableSpan;
import unnamed.ImageLoader;
import unnamed.InstallContract.InstallPresenter;
import unnamed.InstallContract.InstallView2;
import unnamed.InstallHelper;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ReportHelper;
import unnamed.ResourceUtil;
import unnamed.TextProvider;
import unnamed.ThreadUtil;

public class AppStoreInstallBundleAppFragment extends AppStoreInstallSuperFragment implements InstallView2 {
    private AppStoreListAdapter adapter;
    /**
     * Set only by newInstance in this file and read without a null check by most methods, so it
     * must be present before onCreateView runs.
     */
    AppStoreInstallMultiAppActivity_Params params;
    private InstallPresenter presenter;
    private RecyclerView listView;
    private View rootView;
    /**
     * Keyed by thirdappId in insertion order; every value pairs the same shared selection array
     * with that app's install info, and a repeated id overwrites the earlier entry.
     */
    LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectedByAppId = new LinkedHashMap<>();
    /**
     * Either the single default item from initData or the latest array passed to onSelected; stays
     * null when initData adds nothing and no selection has been made.
     */
    InstallAppSelectViewAbstract.Data[] selectedData;
    private TopBarView topBarView;
    /**
     * Drives the count text row: 0 or less shows only a spacer; it is reset to 0 on every
     * selection change and then set from the calcInstallPermit result.
     */
    int userCount;

    /**
     * params is assigned straight onto the new instance; nothing is put in the fragment arguments.
     */
    public static AppStoreInstallBundleAppFragment newInstance(AppStoreInstallMultiAppActivity_Params params) {
        AppStoreInstallBundleAppFragment fragment = new AppStoreInstallBundleAppFragment();
        fragment.params = params;
        return fragment;
    }

    /**
     * Returns true as soon as checkPaidApp accepts any bundled app, and false for an empty
     * installList.
     */
    final boolean hasPendingInstall() {
        for (AppStoreInstallInfo installInfo : this.params.installList) {
            if (checkPaidApp(installInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the search key as the right top-bar label and falls back to a string resource when
     * params or the key is missing; showError also passes this label to the failure page.
     */
    private String getTopBarButtonText() {
        if (this.params == null || TextUtils.isEmpty(this.params.searchKey)) {
            return ResourceUtil.getString(2131821681);
        }
        return this.params.searchKey;
    }

    /**
     * Preselects only when a paid app is present: every app id maps to the same one-item array,
     * and userCount starts at 1 so the count line can show before any permit calculation.
     * Otherwise the map stays empty.
     */
    private void initData() {
        if (hasPendingInstall()) {
            this.selectedData = new InstallAppSelectViewAbstract.Data[]{createUserItem()};
            for (AppStoreInstallInfo iter : this.params.installList) {
                this.selectedByAppId.put(iter.thirdappId, new Pair(this.selectedData, iter));
            }
            this.userCount = 1;
        }
    }

    private void initListView() {
        // Created once here; each buildItems call hands it a fresh item list through bindAdapter.
        this.adapter = new AppStoreListAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setLayoutManager(new LinearLayoutManager(this.listView.getContext()));
        this.listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int layout_marginTop = ResourceUtil.dpToPx(16.0f);

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
            }
        });
    }

    private void initTopBarView() {
        // Button 1 gets an icon and button 2 gets the text label. Next starts enabled only if the
        // initial selection already covers every app, which is why initData must run first.
        this.topBarView.setButton(1, 2131236417, -1);
        this.topBarView.setButton(2, -1, getTopBarButtonText());
        setNextEnabled(isAllSelected());
        this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int id) {
                // Id 1 goes back and id 128 starts the install flow through onInstallClick; any
                // other id is ignored.
                switch (id) {
                    case 1:
                        AppStoreInstallBundleAppFragment.this.onBackClick();
                        return;
                    case 128:
                        AppStoreInstallBundleAppFragment.this.onInstallClick();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Compares ImageLoader.countSelected over the per-app map with the number of bundled apps; for
     * example, 3 bundled apps need a count of 3.
     */
    final boolean isAllSelected() {
        return ImageLoader.countSelected(this.selectedByAppId) == this.params.installList.size();
    }

    private void addTemplateEntry(ArrayList<ListItem> items) {
        // The entry and the 16dp spacer after it are added only when altInstallList has items.
        if (this.params.altInstallList.size() > 0) {
            items.add(new ListItem() {
                public void bindViewHolder(ViewHolder holder) {
                    CommonItemView itemView = (CommonItemView) holder.view(2131296379);
                    itemView.setBlackTitleWithIcon(ResourceUtil.getString(2131821493), null);
                    itemView.setRightIconShown(true);
                    itemView.setRightTextEllipsize(TextUtils.TruncateAt.END);
                    // The right text is the alternative list size, e.g. "2" for two apps; the
                    // empty-string concatenation turns the int into text.
                    itemView.setRightText("" + AppStoreInstallBundleAppFragment.this.params.altInstallList.size());
                    itemView.setTopDividerShown(true);
                    itemView.setTopDividerType(1);
                    itemView.setBottomDividerShownDefault(false);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the template screen for the alternative list with this
                            // screen's code, codeType, sessionId and listMode, with isChecked and
                            // bundleMode set.
                            AppStoreInstallTemplateActivity_Params params = new AppStoreInstallTemplateActivity_Params();
                            params.isChecked = true;
                            params.code = AppStoreInstallBundleAppFragment.this.params.code;
                            params.codeType = AppStoreInstallBundleAppFragment.this.params.codeType;
                            params.sessionId = AppStoreInstallBundleAppFragment.this.params.sessionId;
                            params.listMode = AppStoreInstallBundleAppFragment.this.params.listMode;
                            params.installList = AppStoreInstallBundleAppFragment.this.params.altInstallList;
                            params.bundleMode = true;
                            ResourceUtil.startActivity(AppStoreInstallBundleAppFragment.this.getActivity(), AppStoreInstallTemplateActivity.createIntent(params));
                        }
                    });
                }

                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493376, parent, false));
                }
            });
            addSpacer(items, ResourceUtil.dpToPx(16.0f), true);
        }
    }

    /**
     * Adds either a 20dp spacer alone or a text row framed by two 10dp spacers. The text is only
     * built when userCount is positive and a paid app is present; otherwise countText stays empty
     * and the spacer path is taken.
     */
    private void addUserCountText(ArrayList<ListItem> items) {
        if (this.userCount <= 0) {
            addSpacer(items, ResourceUtil.dpToPx(20.0f), false);
            return;
        }
        String countText = "";
        int countTextColor = ResourceUtil.getColor(2131100331);
        if (hasPendingInstall()) {
            countText = ResourceUtil.getString(2131821634, Integer.valueOf(this.userCount));
        }
        if (TextUtils.isEmpty(countText)) {
            addSpacer(items, ResourceUtil.dpToPx(20.0f), false);
            return;
        }
        CharSequence userCountText = countText;
        // A count above 50 gets its digits recoloured by highlightDigits, so 51 is highlighted and
        // 50 is not.
        if (hasPendingInstall() && this.userCount > 50) {
            userCountText = highlightDigits(countText, Color.parseColor("#FE9135"));
        }
        addSpacer(items, ResourceUtil.dpToPx(10.0f), false);
        // Text and colour are captured in this array so bindViewHolder reads the values computed
        // for this build.
        final Object[] values = {userCountText, Integer.valueOf(countTextColor)};
        items.add(new ListItem() {
            public int getViewType() {
                // The view type comes from this item's hashCode, so the adapter keys this row's
                // type by the item instance.
                return hashCode();
            }

            public void bindViewHolder(ViewHolder holder) {
                TextView itemView = (TextView) holder.itemView;
                itemView.setTextColor(((Integer) values[1]).intValue());
                itemView.setText((CharSequence) values[0]);
            }

            public ViewHolder createViewHolder(ViewGroup parent) {
                // The row view is built in code: 16dp side padding, 13sp text, wrap-content size.
                ConfigurableTextView itemView = new ConfigurableTextView(parent.getContext());
                itemView.setPadding(ResourceUtil.dpToPx(16.0f), 0, ResourceUtil.dpToPx(16.0f), 0);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(itemView);
            }
        });
        addSpacer(items, ResourceUtil.dpToPx(10.0f), false);
    }

    /**
     * Order of rows: 16dp spacer, template entry, one row per bundled app, spacer, selection
     * control, count text, link text, spacer, install items, spacer, next button. setupList and
     * bindAdapter then apply the new list, replacing whatever the previous call built.
     */
    final void buildItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        addSpacer(items, ResourceUtil.dpToPx(16.0f), false);
        addTemplateEntry(items);
        final Drawable checkIcon = ResourceUtil.getDrawable(2131231010);
        for (final AppStoreInstallInfo installInfo : this.params.installList) {
            // A new one-element counter is made per app. The instance initializer reads it into
            // index and increments it; index 0 picks the first background resource and any other
            // value picks the second.
            final int[] counter = {0};
            items.add(new ListItem() {
                int index;

                {
                    int[] nextIndex = counter;
                    int index = nextIndex[0];
                    nextIndex[0] = index + 1;
                    this.index = index;
                }

                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493380, parent, false));
                }

                public void bindViewHolder(ViewHolder holder) {
                    PhotoImageView logoIv = (PhotoImageView) holder.view(2131302438);
                    TextView appNameTv = (TextView) holder.view(2131304482);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(installInfo.appName);
                    // Official apps get two spaces, and the check icon is drawn over the last one
                    // at its intrinsic size, so the first space stays as a gap after the name.
                    if (installInfo.isOfficial) {
                        ssb.append("  ");
                        ssb.setSpan(new DrawableSpan(checkIcon, 0, checkIcon.getIntrinsicWidth(), checkIcon.getIntrinsicHeight()), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    ImageLoader.setImage(logoIv, installInfo.logo);
                    appNameTv.setText(ssb);
                    if (this.index == 0) {
                        holder.itemView.setBackgroundResource(2131231271);
                    } else {
                        holder.itemView.setBackgroundResource(2131231270);
                    }
                }
            });
        }
        addSpacer(items, ResourceUtil.dpToPx(16.0f), true);
        items.add(new ListItem<AppSelectViewHolder>() {
            @Override
            public void bindViewHolder(ViewHolder viewHolder) { AppSelectViewHolder holder = (AppSelectViewHolder) viewHolder;
                // installList must not be empty here, because get(0) on an empty list throws
                // before the null check. The control's app id comes from the first bundled app.
                AppStoreInstallInfo peek = AppStoreInstallBundleAppFragment.this.params.installList.get(0);
                Logger.log("AppStoreInstallBundleAppFragment", "bindView peek first installInfo null?=", Boolean.valueOf(peek == null));
                if (peek != null) {
                    holder.setAppId(peek.thirdappId);
                }
                // The check parameter is set only when a paid app is in the bundle; otherwise it
                // is an empty string.
                holder.setCheckParam(AppStoreInstallBundleAppFragment.this.hasPendingInstall() ? "before_confirm_check=add_free_app" : "");
                // The control is re-bound from selectedData on every rebuild, so a selection
                // survives buildItems.
                holder.setSelectedItems(ImageLoader.toSelectionList(AppStoreInstallBundleAppFragment.this.selectedData));
                holder.setSelectCallback(new InstallAppSelectViewAbstract.SelectCallback() {
                    @Override
                    public void onSelected(AppSelectViewHolder holder, InstallAppSelectViewAbstract.Data[] prevSelectItems, InstallAppSelectViewAbstract.Data[] curSelectItems) {
                        // One choice covers the whole bundle, so every app id is remapped to the
                        // same new array before next is re-evaluated.
                        AppStoreInstallBundleAppFragment.this.selectedData = curSelectItems;
                        for (AppStoreInstallInfo installInfo : AppStoreInstallBundleAppFragment.this.params.installList) {
                            AppStoreInstallBundleAppFragment.this.selectedByAppId.put(installInfo.thirdappId, new Pair(curSelectItems, installInfo));
                        }
                        AppStoreInstallBundleAppFragment.this.setNextEnabled(AppStoreInstallBundleAppFragment.this.isAllSelected());
                        AppStoreInstallBundleAppFragment.this.userCount = 0;
                        // An empty or null selection, or a bundle without paid apps, rebuilds at
                        // once with userCount 0 and no count text. Otherwise the list is rebuilt
                        // only after calcInstallPermit answers for the first app; for example, a
                        // result of 60 shows a highlighted count.
                        if (AppStoreInstallBundleAppFragment.this.selectedData == null || AppStoreInstallBundleAppFragment.this.selectedData.length <= 0 || !AppStoreInstallBundleAppFragment.this.hasPendingInstall()) {
                            AppStoreInstallBundleAppFragment.this.buildItems();
                        } else {
                            AppStoreInstallBundleAppFragment.this.calcInstallPermit(AppStoreInstallBundleAppFragment.this.params.installList.get(0).thirdappId, AppStoreInstallBundleAppFragment.this.selectedData, new ICommonCallback2() {
                                @Override
                                public void onResult(int result, int queryId) {
                                    AppStoreInstallBundleAppFragment.this.userCount = result;
                                    AppStoreInstallBundleAppFragment.this.buildItems();
                                }
                            });
                        }
                    }
                });
            }

            public ViewHolder createViewHolder(ViewGroup parent) {
                return createSelectViewHolder(parent);
            }

            protected AppSelectViewHolder createSelectViewHolder(ViewGroup parent) {
                return AppSelectViewHolder.create(parent);
            }
        });
        addUserCountText(items);
        items.add(new TextProvider() {
            public SpannableStringBuilder buildText() {
                // The first string stays plain and only the appended second string, from start to
                // end, becomes a clickable link. Flag 17 has the same value as
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                SpannableStringBuilder text = new SpannableStringBuilder(ResourceUtil.getString(2131821679));
                int start = text.length();
                text.append(ResourceUtil.getString(2131821680));
                int end = text.length();
                int linkColor = ContextCompat.getColor(AppStoreInstallBundleAppFragment.this.getContext(), 2131100884);
                text.setSpan(new ClickableLinkSpan(linkColor, linkColor, 0, 0) {
                    public void onClick(View widget) {
                        ((AppStoreInstallMultiAppActivity) AppStoreInstallBundleAppFragment.this.myActivity()).showMultiAppPage();
                    }
                }, start, end, 17);
                return text;
            }
        });
        addSpacer(items, ResourceUtil.dpToPx(16.0f), false);
        // Install items are built from params alone, after the selection section and before the
        // next button.
        InstallHelper.addInstallItems(items, this.params);
        addSpacer(items, ResourceUtil.dpToPx(10.0f), false);
        addNextButton(items);
        setupList(this.rootView, this.listView, items);
        bindAdapter(this.adapter, items);
    }

    public void setPresenter(InstallPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any listener that is not an InstallPresenter fails the cast here.
     */
    public void setListener(Object listener) {
        setPresenter((InstallPresenter) listener);
    }

    /**
     * Both lists are iterated, so neither may be null. Each AppInfo is wrapped in an App with a
     * null second argument and an empty VendorInfo. The result screen starts from the application
     * context, and the host finishes 500 ms later.
     */
    public void showInstallResult(String errMsg, List<AppInfo> successList, List<AppInfo> failList) {
        myActivity().dismissProgress();
        AppStoreInstallAppQRcodeResultActivity_Param param = new AppStoreInstallAppQRcodeResultActivity_Param();
        List<unnamed.AppItem> appInfoSuccList = new ArrayList<>();
        for (AppInfo appInfo : successList) {
            appInfoSuccList.add(new App(appInfo, null, new VendorInfo()));
        }
        param.successList = appInfoSuccList;
        List<unnamed.AppItem> appInfoFailList = new ArrayList<>();
        for (AppInfo appInfo : failList) {
            appInfoFailList.add(new App(appInfo, null, new VendorInfo()));
        }
        param.failList = appInfoFailList;
        param.errMsg = errMsg;
        ResourceUtil.startActivity(ResourceUtil.appContext, AppStoreInstallAppQRcodeResultActivity.createIntent(ResourceUtil.appContext, param));
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppStoreInstallBundleAppFragment.this.finish();
            }
        }, 500L);
    }

    public void showError(int errCode, String vid) {
        // Re-enables next from the current selection, since doInstall disabled it before the
        // request.
        setNextEnabled(isAllSelected());
        myActivity().dismissProgress();
        // The generic failure page is shown in the content view only when tryShowFailure returns
        // false, and it gets the presenter as its listener so the user can act from there.
        if (!AppStoreInstallFailFragment.tryShowFailure(myActivity(), errCode, vid)) {
            // 16908290 is android.R.id.content
            AppStoreInstallFailFragment.showInActivity(myActivity(), 16908290, this.params.vendorInfo, getTopBarButtonText()).setErrorInfo(errCode, vid).setListener(this.presenter);
        }
    }

    public void showResult() {
        // Requires AppStoreInstallMultiAppActivity as host; the cast throws otherwise.
        AppStoreInstallMultiAppActivity activity = (AppStoreInstallMultiAppActivity) myActivity();
        activity.dismissProgress();
        activity.showResultPage();
    }

    public void refreshState() {
        // Restores the next button and dismisses the progress shown by doInstall without leaving
        // the screen.
        setNextEnabled(isAllSelected());
        myActivity().dismissProgress();
    }

    @Override
    protected void onNextClick() {
        // When the selected ids contain 9, a confirm dialog runs first and the install starts only
        // on the positive button; dismissing it does nothing.
        if (this.params.getSelectedIds().contains(9)) {
            DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131821683), ResourceUtil.getString(2131821682), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        AppStoreInstallBundleAppFragment.this.doInstall();
                    }
                }
            });
        } else {
            doInstall();
        }
    }

    protected void onInstallClick() { onNextClick(); }

    private void doInstall() {
        // Next is disabled and progress is shown before the request, so repeated taps cannot send
        // a second install until a view callback runs.
        ReportHelper.report("InstallClickBundleAppFinish");
        setNextEnabled(false);
        myActivity().showProgress(ResourceUtil.getString(2131821666));
        // sum of the pay flags of all bundled apps
        int payFlag = 0;
        for (AppStoreInstallInfo installInfo : this.params.installList) {
            payFlag += installInfo.payFlag;
        }
        InstallHelper.checkIds(this.params.getSelectedIds());
        InstallRequest req = new InstallRequest();
        req.scene = this.params.listMode;
        req.sessionId = this.params.sessionId;
        req.code = this.params.code;
        req.codeType = this.params.codeType;
        req.selectedIndexes = this.params.getSelectedIndexes();
        // Bundled apps reach the request through this per-app selection map, built together with
        // the code and codeType.
        req.selectionMap = ImageLoader.buildSelectionMap(this.selectedByAppId, this.params.code, this.params.codeType);
        List<String> list = new ArrayList<>();
        // thirdappIds is filled from the alternative list only; an empty alternative list yields
        // an empty array.
        for (AppStoreInstallInfo info : this.params.altInstallList) {
            list.add(info.thirdappId);
        }
        req.thirdappIds = list.toArray(new String[0]);
        req.sceneType = this.params.sceneType;
        this.presenter.install(payFlag, req);
    }

    @Override
    protected void setupAgreement(TextView textView) {
        ((AppStoreInstallMultiAppActivity) getActivity()).setPrivacyText(textView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated without a parent, and its views are looked up before the init
        // steps, which all use them. buildItems runs last because it needs the adapter from
        // initListView.
        this.rootView = inflater.inflate(2131493374, null);
        this.rootView.setBackgroundColor(ResourceUtil.getColor(2131100692));
        this.topBarView = (TopBarView) this.rootView.findViewById(2131304652);
        this.listView = (RecyclerView) this.rootView.findViewById(2131301013);
        initData();
        initTopBarView();
        initListView();
        buildItems();
        return this.rootView;
    }
}
