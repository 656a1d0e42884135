/*
 * Runs the install screen for a single app-store app as a RecyclerView list: a header row with the
 * app and its pricing spec, a member-selection row, a user-count tip, extra items and a Next
 * button. Any change of selection, spec, options or params rebuilds the whole list through
 * refreshItems. Selections are stored in selectionMap under the app's thirdappId, and
 * refreshUserCount gets the user count from calcInstallPermit. canInstall checks that count
 * against getMaxUserCount to enable Next. Next leads to doInstall, which hands one InstallRequest
 * to the InstallPresenter, and the outcome returns through onAddButtonClicked, onInstallFinished
 * or onInstallError. params must be set through newInstance or updateParams before onCreateView,
 * because initData already dereferences it.
 */
package com.tencent.wework.appstore.presenter.install;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.order.AppOderActivity;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppClickReport;
import unnamed.AppStoreProtos.ActionParam;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.ImageLoader;
import unnamed.AppSelectViewHolder;
import unnamed.InstallHelper;
import unnamed.AppStoreProtos.InstallItem;
import unnamed.InstallContract.InstallPresenter;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.InstallContract.InstallView;
import unnamed.AppStoreProtos.PaidAppInfo;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;
import unnamed.LinkConstants;
import unnamed.ReportHelper;

public class AppStoreInstallOneAppFragment extends AppStoreInstallSuperFragment implements InstallView {

    private RecyclerView mWwRecyclerViewWwList;
    private AppStoreListAdapter installAdapter;
    private AppStoreInstallOneAppActivity_Params params;
    private InstallPresenter callback;
    private View mWwInclude;
    private TopBarView mWwTopBarView;

    /**
     * Spec options supplied by setAppInfoList. selectPaidAppInfo may turn a type 1 entry into the
     * default spec, and type 1 also enables the change button. getSelectedCount counts type 2
     * entries for the header text.
     */
    List<ActionParam> appInfoList = new ArrayList<>();

    /**
     * Maps an app id to the chosen members paired with the install info they were chosen for.
     * Every put uses the current params.installInfo.thirdappId, and doInstall and canInstall read
     * the entry under that same key.
     */
    private LinkedHashMap<String, Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo>> selectionMap = new LinkedHashMap<>();

    /**
     * Latest selection from the select row. It is fed back into the row on every rebind so the
     * choice survives each list rebuild.
     */
    private InstallAppSelectViewAbstract.Data[] selectedData;

    /**
     * Set from calcInstallPermit, reset to 0 before each recount, and set to 1 by initData on the
     * free-app path.
     */
    private int userCount = 0;

    /**
     * Delegates to the inherited checkPaidApp. When true, the current user is pre-selected, the
     * select row gets a pre-confirm check key, and the free-app user tip can appear.
     */
    private boolean isAddFreeApp() {
        return checkPaidApp(params.installInfo);
    }

    // 标题
    private String getTopBarTitle() {
        // Falls back to a string resource when params is missing or carries an empty title.
        if (params != null && !TextUtils.isEmpty(params.title)) {
            return params.title;
        }

        return ResourceUtil.getString(2131821681);
    }

    //安装
    private void doInstall() {
        // Disables Next before anything else so repeated taps cannot start a second request.
        // onInstallFinished and onInstallError later restore it through canInstall.
        ReportHelper.report("InstallClickOneAppFinish");

        setNextEnabled(false);

        // The progress message differs for official and non-official apps.
        if (params.installInfo.isOfficial) {
            myActivity().showProgress(ResourceUtil.getString(2131821667));
        } else {
            myActivity().showProgress(ResourceUtil.getString(2131821666));
        }

        // Without a recorded selection no request is built. canInstall normally keeps Next
        // disabled in that case, so this branch is rarely reached empty.
        Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo> pair = selectionMap.get(params.installInfo.thirdappId);
        if (pair != null) {
            InstallHelper.checkFeatures(params.getFeatures());

            // The single item combines the app id, the chosen members, the paired install info and
            // the code and codeType from params.
            InstallItem item = ImageLoader.buildInstallItem(params.installInfo.thirdappId, pair.first, pair.second, params.code, params.codeType);

            InstallRequest req = new InstallRequest();
            req.scene = params.scene.fromSource;
            req.source = params.source;
            req.code = params.code;
            req.codeType = params.codeType;
            req.scopeInfo = params.getScopeInfo();
            req.items = new InstallItem[]{item};
            req.extraData = params.extraData;

            // payFlag is passed to the presenter separately from the request.
            this.callback.install(params.installInfo.payFlag, req);
        }
    }

    //判断是否能安装
    private boolean canInstall() {
        // Returns true only when params, installInfo, thirdappId and a non-empty recorded
        // selection all exist and userCount does not exceed a positive maximum. Example: max 10
        // and userCount 12 gives false. A max of -1 means the count is not checked, and
        // Integer.MAX_VALUE is never exceeded.
        if (params == null) {
            return false;
        }

        if (params.installInfo == null) {
            return false;
        }

        if (params.installInfo.thirdappId == null) {
            return false;
        }

        Pair<InstallAppSelectViewAbstract.Data[], AppStoreInstallInfo> pair = selectionMap.get(params.installInfo.thirdappId);
        if (pair == null) {
            return false;
        }

        InstallAppSelectViewAbstract.Data[] value = pair.first;
        if (value != null && value.length != 0) {
            int maxUserCount = getMaxUserCount();
            if (maxUserCount > 0 && userCount > maxUserCount) {
                return false;
            }
            return true;
        }
        return false;
    }

    //服务商信息弹窗
    private void showServiceCorpDialog() {
        // Opened by top-bar button 8, this shows the vendor's brand name and phone. The positive
        // button opens the dialer with the phone number as a tel URI, and the negative button only
        // closes the dialog.
        FragmentActivity activity = getActivity();
        String title = ResourceUtil.getString(2131821529);
        StringBuilder sb = new StringBuilder();
        sb.append(params.vendorInfo.serviceCorp.brandName);
        sb.append("\n");
        sb.append(params.vendorInfo.serviceCorp.phone);
        String msg = sb.toString();
        String positive = ResourceUtil.getString(2131821528);
        String negative = ResourceUtil.getString(2131823783);
        DialogUtil.showDialog(activity, title, msg, positive, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.fromParts("tel", params.vendorInfo.serviceCorp.phone, null));
                    ResourceUtil.startActivity(call);
                }
            }
        });

    }

    // 刷新用户数量
    private void refreshUserCount() {
        // Resetting to 0 first hides the tip when the selection becomes empty. In that case the
        // list is rebuilt at once; otherwise it is rebuilt only after the asynchronous count
        // arrives in the callback.
        userCount = 0;

        if (selectedData == null || selectedData.length <= 0) {
            refreshItems();
            return;
        }

        calcInstallPermit(params.installInfo.thirdappId, selectedData, new ICommonCallback2() {
            @Override
            public void onResult(int result, int errorCode) {
                userCount = result;

                refreshItems();
            }
        });
    }

    //最大人数
    private int getMaxUserCount() {
        // -1 means no cap. Only payType 3, 6 and 7 have a cap: maxUserCount, or Integer.MAX_VALUE
        // when unlimitedUsers is 1, so the comparison in canInstall can never trip.
        if (params.installInfo.appInfo == null) {
            return -1;
        }
        if (params.installInfo.appInfo.paidAppInfo == null) {
            return -1;
        }

        int payType = params.installInfo.appInfo.paidAppInfo.payType;
        if (payType == 3 || payType == 7 || payType == 6) {
            if (params.installInfo.appInfo.paidAppInfo.unlimitedUsers == 1) {
                //无限用户
                return Integer.MAX_VALUE;
            }
            return params.installInfo.appInfo.paidAppInfo.maxUserCount;
        }
        return -1;
    }

    /**
     * Requires trialInfo together with payType 1 or 5, the same preconditions getTryCount starts
     * with. setupAgreement uses it to decide whether the two extra agreement links appear.
     */
    private boolean hasServiceAgreement() {
        if (params.installInfo.appInfo == null) {
            return false;
        }

        if (params.installInfo.appInfo.paidAppInfo == null) {
            return false;
        }

        if (params.installInfo.appInfo.paidAppInfo.trialInfo == null) {
            return false;
        }

        int payType = params.installInfo.appInfo.paidAppInfo.payType;
        if (payType == 1 || payType == 5) {
            return true;
        }

        return false;
    }

    /**
     * Counts the type 2 options and returns the number as a string, because it is used as a format
     * argument for the header text.
     */
    private String getSelectedCount() {
        int c = 0;
        for (ActionParam actionParam : appInfoList) {
            if (actionParam.type == 2) {
                c++;
            }
        }
        return String.valueOf(c);
    }

    /**
     * Resolves the current spec. The specId comes from paidAppInfo, or -1 when there is none, and
     * appInfo must be non-null. Without a positive specId, the first type 1 option becomes the
     * default and is written into params as a new PaidAppInfo. Otherwise the option with the
     * matching specId is returned, or null if none matches. Example: specId 0 with options [type 2
     * spec 4, type 1 spec 7] creates spec 7, and the next call matches 7 directly.
     */
    private ActionParam selectPaidAppInfo() {
        int selectPrice;
        if (params.installInfo.appInfo.paidAppInfo != null) {
            selectPrice = params.installInfo.appInfo.paidAppInfo.specId;
        } else {
            selectPrice = -1;
        }

        for (ActionParam actionParam : appInfoList) {
            if (selectPrice <= 0 && actionParam.type == 1) {
                params.installInfo.appInfo.paidAppInfo = new PaidAppInfo();
                params.installInfo.appInfo.paidAppInfo.trialInfo = actionParam.trialInfo;
                params.installInfo.appInfo.paidAppInfo.specId = actionParam.specId;
                params.installInfo.appInfo.paidAppInfo.specName = actionParam.name;
                return actionParam;
            }

            if (selectPrice == actionParam.specId) {
                return actionParam;
            }
        }
        return null;
    }

    private void refreshItems() {

        // Before onCreateView finds the RecyclerView there is nothing to fill, so calls from
        // setAppInfoList or updateParams simply return.
        if (mWwRecyclerViewWwList == null) {
            return;
        }

        ArrayList<ListItem> items = new ArrayList<ListItem>();

        // Order of the list: spacer, header, spacer, select row, user tip, extra items, spacer,
        // Next button. Every call rebuilds the list from scratch.
        addSpacer(items, ResourceUtil.dip2px(15), false);

        items.add(new ListItem() {
            @Override
            public void bind(ViewHolder holder) {

                PhotoImageView imageView = (PhotoImageView) holder.view(R.id.aiu);
                TextView titleView = (TextView) holder.view(R.id.d69);
                TextView tv_paidappinfo_name = (TextView) holder.view(R.id.cva); //应用名字后面的付费信息
                View changeView = holder.view(R.id.bc7); //修改按钮
                View fixView = holder.view(R.id.ahj); //固定的文字

                // The row itself is disabled; the change button inside it carries the click.
                holder.itemView.setEnabled(false);

                ImageLoader.setImage(imageView, params.installInfo.logo);

                // A non-empty paid type name is appended to the app name, for example "Name" plus
                // " - " plus the type name.
                String paidType = params.getPaidTypeName();
                String postfix = "";
                if (!TextUtils.isEmpty(paidType)) {
                    postfix = " - " + paidType;
                }

                titleView.setText(params.installInfo.appName + postfix);

                // View holders are reused, so each bind first restores the default state: fixed
                // text shown, change button hidden and spec name cleared.
                changeView.setVisibility(View.GONE);
                fixView.setVisibility(View.VISIBLE);

                tv_paidappinfo_name.setText("");

                // Called during every bind, so a default spec can be written into params here as
                // well.
                final ActionParam actionParam = selectPaidAppInfo();

                if (actionParam != null) {
                    tv_paidappinfo_name.setText(actionParam.displayName);
                    // The change button appears only when the resolved spec is type 1 and there is
                    // more than one option. It opens the spec chooser with request code 110, and
                    // onActivityResult handles the result.
                    if (actionParam.type == 1 && appInfoList.size() > 1) {
                        changeView.setVisibility(View.VISIBLE);
                        fixView.setVisibility(View.GONE);
                        changeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 打开选择规格
                                AppOderActivity_Params appOrderParam = new AppOderActivity_Params(params.installInfo.appInfo, null, 0, params.vendorInfo.serviceCorp,
                                        null, params);
                                appOrderParam.type = 0;
                                ResourceUtil.startActivityForResult(getActivity(), 110, AppOderActivity.FACTORY.createIntent(appOrderParam));
                            }
                        });

                        TextView tv = (TextView) holder.view(R.id.cue);
                        // The header text is formatted with the number of type 2 options.
                        tv.setText(ResourceUtil.getString(2131821525, getSelectedCount()));
                    }
                }

            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493385, parent, false));
            }
        });

        addSpacer(items, ResourceUtil.dip2px(15), false);

        items.add(new ListItem<AppSelectViewHolder>() {
            @Override
            public void bind(ViewHolder viewHolder) { AppSelectViewHolder holder = (AppSelectViewHolder) viewHolder;
                // The app id, check key and current selection are passed on every bind so a
                // rebuilt row shows the earlier choice.
                holder.setPaddings(0, 0);
                holder.setHeight(ResourceUtil.dip2px(56));
                holder.setAppId(params.installInfo.thirdappId);
                String key;
                // The pre-confirm check key is sent only on the free-app path; otherwise it is an
                // empty string.
                if (isAddFreeApp()) {
                    key = "before_confirm_check=add_free_app";
                } else {
                    key = "";
                }
                holder.setCheckParam(key);
                holder.setSelectedList(ImageLoader.toSelectedList(selectedData));

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.rightMargin = ResourceUtil.dip2px(11);
                layoutParams.leftMargin = ResourceUtil.dip2px(11);
                holder.itemView.setLayoutParams(layoutParams);

                holder.selectView.setTopDividerVisible(false);
                holder.selectView.setBottomDividerVisible(false);
                holder.selectView.setBackgroundResource(2131236802);
                holder.setSelectCallback(new InstallAppSelectViewAbstract.SelectCallback() {

                    @Override
                    public void onSelected(AppSelectViewHolder holder, InstallAppSelectViewAbstract.Data[] data, InstallAppSelectViewAbstract.Data[] newData) {
                        // The new selection is stored both for rebinding and for install, then
                        // recounted. That recount rebuilds the list, possibly asynchronously.
                        selectedData = newData;

                        selectionMap.put(params.installInfo.thirdappId, new Pair(newData, params.installInfo));

                        refreshUserCount();
                    }
                });
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public AppSelectViewHolder createHolder(ViewGroup parent) {
                return AppSelectViewHolder.create(parent);
            }
        });

        addUserCountTip(items);

        // Additional rows come from InstallHelper, based on params.
        InstallHelper.addExtraItems(items, params);

        addSpacer(items, ResourceUtil.dip2px(5), false);

        addFooterItem(items);

        setupList(mWwInclude, mWwRecyclerViewWwList, items);

        bindAdapter(installAdapter, items);

        // Recomputed after every rebuild so Next follows the latest selection and count.
        setNextEnabled(canInstall());
    }

    /**
     * Chooses one tip in priority order: over the trial limit, within the trial limit, over the
     * paid maximum (shown in red), then the free-app count. With no tip a 20dp spacer keeps the
     * gap. Example: tryCount 5 and userCount 8 gives the first tip with trialDisplayLimit; no
     * trial, max 10 and userCount 12 gives the red over-limit tip.
     */
    private void addUserCountTip(ArrayList<ListItem> items) {
        if (userCount <= 0) {
            addSpacer(items, ResourceUtil.dip2px(20), false);
            return;
        }

        int color = ResourceUtil.getColor(2131100331);
        String tips = "";

        int tryCount = getTryCount();
        int maxCount = getMaxUserCount();
        if (tryCount > 0 && userCount > tryCount) {
            tips = ResourceUtil.getString(2131821632, userCount, params.installInfo.appInfo.paidAppInfo.trialInfo.trialDisplayLimit);
        } else if (tryCount > 0 && userCount <= tryCount) {
            tips = ResourceUtil.getString(2131821633, userCount);
        } else if (maxCount > 0 && userCount > maxCount) {
            // 使用人数达到上限
            color = Color.parseColor("#e53935");
            tips = ResourceUtil.getString(2131821616, userCount, params.installInfo.appInfo.paidAppInfo.maxUserCount);
        } else if (isAddFreeApp()) {
            tips = ResourceUtil.getString(2131821634, userCount);
        }

        if (TextUtils.isEmpty(tips)) {
            addSpacer(items, ResourceUtil.dip2px(20), false);
            return;
        }

        CharSequence userCountTip = tips;

        // On the free-app path, more than 50 users makes the inherited highlightDigits colour the
        // digits in the tip.
        if (isAddFreeApp() && userCount > 50) {
            userCountTip = highlightDigits(tips, Color.parseColor("#FE9135"));
        }

        // Captures the text and colour for the anonymous item's bind.
        final Object[] values = new Object[]{userCountTip, color};

        addSpacer(items, ResourceUtil.dip2px(10), false);
        items.add(new ListItem() {

            @Override
            public void bind(ViewHolder holder) {
                TextView textView = (TextView) holder.itemView;
                textView.setTextColor((Integer) values[1]);
                textView.setText((CharSequence) values[0]);
            }

            @Override
            public int getViewType() {
                // Returning the instance hash gives each item its own view type, so its holder is
                // never reused for an item with a different createViewHolder.
                return this.hashCode();
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent) {
                ConfigurableTextView textView = new ConfigurableTextView(parent.getContext());
                textView.setPadding(ResourceUtil.dip2px(16), 0, ResourceUtil.dip2px(16), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(textView);
            }
        });
        addSpacer(items, ResourceUtil.dip2px(15), false);
    }

    /**
     * Returns the trial user limit only when trialInfo exists, payType is 1 or 5 and trialType is
     * 1. Otherwise it returns -1, which rules out both trial tips.
     */
    private int getTryCount() {
        if (params.installInfo.appInfo == null) {
            return -1;
        }

        if (params.installInfo.appInfo.paidAppInfo == null) {
            return -1;
        }

        if (params.installInfo.appInfo.paidAppInfo.trialInfo == null) {
            return -1;
        }

        int payType = params.installInfo.appInfo.paidAppInfo.payType;
        if (payType != 1 && payType != 5) {
            return -1;
        }

        if (params.installInfo.appInfo.paidAppInfo.trialInfo.trialType != 1) {
            return -1;
        }

        return params.installInfo.appInfo.paidAppInfo.trialInfo.trialUserLimit;
    }

    /**
     * Only for the free-app path: pre-selects one user item and records it with a count of 1. The
     * Next button and the tip are then correct before any asynchronous count, so this must run
     * before the first refreshItems.
     */
    private void initData() {
        if (!isAddFreeApp()) {
            return;
        }

        selectedData = new InstallAppSelectViewAbstract.Data[]{createUserItem()};

        selectionMap.put(params.installInfo.thirdappId, new Pair(selectedData, params.installInfo));

        userCount = 1;
    }

    private void initListView() {
        // The adapter is created once; each refreshItems hands it the new items through
        // bindAdapter.
        installAdapter = new AppStoreListAdapter();

        mWwRecyclerViewWwList.setAdapter(installAdapter);

        mWwRecyclerViewWwList.setLayoutManager(new LinearLayoutManager(mWwRecyclerViewWwList.getContext()));

        mWwRecyclerViewWwList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 4dp horizontal inset to every item, on top of each item's own margins.
                outRect.left = ResourceUtil.dip2px(4);
                outRect.right = ResourceUtil.dip2px(4);
            }
        });
    }

    private void initTopBarView() {
        // Button 1 shows the back icon and button 2 the title. The listener below handles 1 as
        // back and 8 as the vendor dialog.
        mWwTopBarView.setButton(1, 2131236417, -1);
        mWwTopBarView.setButton(2, -1, getTopBarTitle());

        setNextEnabled(canInstall());
        mWwTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int button) {
                if (button == 1) {
                    onBackClick();
                } else if (button == 8) {
                    showServiceCorpDialog();
                }
            }
        });
    }

    /**
     * params is held only in the field; updateParams replaces it later.
     */
    public static AppStoreInstallOneAppFragment newInstance(AppStoreInstallOneAppActivity_Params params) {
        AppStoreInstallOneAppFragment fragment = new AppStoreInstallOneAppFragment();
        fragment.params = params;
        return fragment;
    }

    public void setCallback(InstallPresenter callback) {
        this.callback = callback;
    }

    /**
     * Adds a blank row of the given height with 16dp side margins, and with a background drawable
     * when requested. The hash-based view type keeps each spacer's holder tied to its own height.
     */
    @Override
    protected void addSpacer(ArrayList<ListItem> items, final int height, final boolean withBackground) {
        items.add(new ListItem() {
            @Override
            public void bind(ViewHolder holder) {

            }

            @Override
            public int getViewType() {
                return this.hashCode();
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent) {
                View v = new View(parent.getContext());

                if (withBackground) {
                    v.setBackgroundResource(2131231268);
                }

                // Full width, with 16dp margins on both sides.
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                int paddingHorizontal = ResourceUtil.dip2px(16);
                param.rightMargin = paddingHorizontal;
                param.leftMargin = paddingHorizontal;
                v.setLayoutParams(param);

                return new ViewHolder(v);
            }
        });
    }

    /**
     * Requires the host to be AppStoreInstallOneAppActivity, because of the cast. It closes the
     * progress and lets the host finish or show success, then reports a click only when
     * detailSource is set.
     */
    public void onAddButtonClicked() {
        AppStoreInstallOneAppActivity install = (AppStoreInstallOneAppActivity) myActivity();
        install.dismissProgress();
        install.finishOrShowSucc();

        if (params.detailSource != null) {
            final String openId = params.installInfo.thirdappId;
            new AppClickReport(openId, IEnterpriseMgr.get().isCurrentEnterpriseAdmin(), "appdetail_add_click").report();
        }
    }

    public void onInstallFinished() {
        // Restores Next according to canInstall, since doInstall disabled it.
        setNextEnabled(canInstall());
        myActivity().dismissProgress();
    }

    @Override
    protected void onNextClick() {
        // 9: 需要检查可用范围的功能
        if (params.getFeatures().contains(9)) {
            // The positive button installs; any other button leaves the screen unchanged.
            DialogUtil.showDialog(getActivity(), null,
                    ResourceUtil.getString(2131821683),
                    ResourceUtil.getString(2131821682), ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                doInstall();
                            }
                        }
                    }
            );
        } else {
            doInstall();
        }
    }

    /**
     * Replaces the options and resolves the spec before rebuilding, so the header shows it and any
     * default spec is already written into params.
     */
    public void setAppInfoList(List<ActionParam> appList) {
        appInfoList.clear();
        appInfoList.addAll(appList);
        selectPaidAppInfo();
        refreshItems();
    }

    public void onPaidInfoLoaded(String appId, List<AppInfo> freeApps, List<AppInfo> paidApps) {
    }

    /**
     * Rebuilds the list from the new params; selectionMap, selectedData and userCount are kept as
     * they were.
     */
    public void updateParams(AppStoreInstallOneAppActivity_Params params) {
        this.params = params;
        refreshItems();
    }

    /**
     * Casts to InstallPresenter, so any other type throws ClassCastException.
     */
    public void attachCallback(Object callback) {
        setCallback((InstallPresenter) callback);
    }

    /**
     * Builds the agreement line: a base string, then the service and app-store agreement links
     * when hasServiceAgreement is true, then the privacy link in every case. Each link opens a web
     * page and does nothing once the fragment has no activity.
     */
    @Override
    protected void setupAgreement(TextView agreementView) {
        if (agreementView == null) {
            return;
        }

        SpannableStringBuilder agreement = new SpannableStringBuilder(ResourceUtil.getString(2131821732));

        if (hasServiceAgreement()) {
            String service = ResourceUtil.getString(2131821731);
            SpannableString clickableService = WwLinkify.makeClickable(new SpannableString(service), 0, service.length(), ResourceUtil.getColor(2131236301), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The service agreement page is built with installInfo.corpId.
                    JsWebLauncher.startWebActivityDefault(activity, "", String.format("https://open.work.weixin.qq.com/wwopen/agreement/service?strcorpid=%s", params.installInfo.corpId));
                }
            });

            agreement.append(" ").append(clickableService);

            String appStore = ResourceUtil.getString(2131821734);
            SpannableString clickableAppStore = WwLinkify.makeClickable(new SpannableString(appStore), 0, appStore.length(), ResourceUtil.getColor(2131236301), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    JsWebLauncher.startWebActivityDefault(activity, "", "https://open.work.weixin.qq.com/wwopen/agreement/appstore");
                }
            });
            agreement.append(" ").append(clickableAppStore);
        }

        final String privacy = ResourceUtil.getString(2131829321);
        SpannableString clickablePrivacy = WwLinkify.makeClickable(new SpannableString(privacy), 0, privacy.length(), ResourceUtil.getColor(2131236301), LinkConstants.DEFAULT_LINK_STYLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                JsWebLauncher.startWebActivityDefault(activity, privacy, "https://work.weixin.qq.com/privacy?mobile=true");
            }
        });
        agreement.append(" ").append(clickablePrivacy);

        agreementView.setText(agreement);
        // Without this movement method the clickable spans would not react to taps.
        agreementView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Each bind applies the current nextEnabled and nextClickListener. createViewHolder stores the
     * button in the inherited nextButton and sets its label.
     */
    @Override
    protected void addNextButton(ArrayList<ListItem> items) {
        items.add(new ListItem() {

            @Override
            public void bind(ViewHolder holder) {
                View buttonView = holder.view(R.id.xy);
                if (buttonView != null) {
                    buttonView.setEnabled(nextEnabled);
                    buttonView.setOnClickListener(nextClickListener);
                }
            }

            @Override
            public int getViewType() {
                return this.hashCode();
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent) {
                ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493379, parent, false));
                nextButton = (TextView) holder.view(R.id.xy);
                nextButton.setText(getNextButtonText());
                return holder;
            }
        });
    }

    /**
     * The footer consists only of the Next button.
     */
    protected void addFooterItem(ArrayList<ListItem> items) { addNextButton(items); }

    /**
     * Request code 110 comes from the spec chooser opened in the header. The chosen PaidAppInfo
     * arrives as bytes under "paidAppInfo" and replaces the one in params, and the rebuild lets
     * selectPaidAppInfo match its specId. Any failure is caught and ignored, keeping the previous
     * spec.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110: 选择规格页面返回
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            try {
                byte[] ret = data.getByteArrayExtra("paidAppInfo");
                PaidAppInfo paidAppInfo = PaidAppInfo.parseFrom(ret);
                if (paidAppInfo != null) {
                    params.installInfo.appInfo.paidAppInfo = paidAppInfo;
                    refreshItems();
                }
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then the top bar and list views are looked up.
        mWwInclude = inflater.inflate(2131493374, null);
        // 标题
        mWwTopBarView = (TopBarView) mWwInclude.findViewById(R.id.w3);
        // 列表
        mWwRecyclerViewWwList = (RecyclerView) mWwInclude.findViewById(R.id.doa);

        // Order matters: initData comes first so the pre-selected user is in the first build, and
        // initListView creates the adapter that refreshItems binds.
        initData();
        // 设置顶部标题view
        initTopBarView();
        // 设置listview
        initListView();
        // 刷新列表
        refreshItems();

        return mWwInclude;
    }

    /**
     * Restores Next and closes the progress. tryShowFailure gets the first chance at the error;
     * otherwise a failure fragment fills the content container with vendor info, the title, the
     * error and the same presenter.
     */
    public void onInstallError(int code, String error) {
        setNextEnabled(canInstall());
        myActivity().dismissProgress();

        if (!AppStoreInstallFailFragment.tryShowFailure(myActivity(), code, error)) {
            AppStoreInstallFailFragment.showInActivity(myActivity(), android.R.id.content, params.vendorInfo, getTopBarTitle())
                    .setErrorInfo(code, error)
                    .attachCallback(callback);
        }
    }
}
