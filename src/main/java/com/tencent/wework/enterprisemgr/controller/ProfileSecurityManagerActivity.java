/*
 * Shows a one-row list whose row either invites the user to set up profile filtering or summarises
 * the attributes currently filtered for the logged-in user. The constructor captures the login
 * user. onCreate inflates the layout, wires the top bar and the RecyclerView, then loadAttributes
 * reads the corp config and the user's attribute words, logs them and builds the list. Each bind
 * of the row recomputes the summary from the current corp info and login user. Tapping the menu
 * text opens the example page, while tapping the hint or the summary opens the select screen for a
 * result. A RESULT_OK reply carrying the shared request code rebuilds the row.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.EnterpriseSelectionManager;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewHolder;
import unnamed.hmt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class ProfileSecurityManagerActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Static entry point other screens use to obtain the launch Intent; createIntent below simply
     * delegates to it.
     */
    public static final IntentFactory intentFactory = new IntentFactory(null);
    private final String LOG_TAG = "ProfileSecurityManagerActivity";
    /**
     * The adapter is attached once in initRecyclerView and is then refilled from items by
     * updateList.
     */
    private ItemAdapter mAdapter = new ItemAdapter();
    /**
     * The list object is reused: buildList clears it and refills it on every update rather than
     * replacing it.
     */
    private List<ListItem<?>> items = new ArrayList();
    private Corpinfo.CorpConfig corpConfig;
    /**
     * Captured once when the activity is constructed; loadAttributes throws if it is null.
     */
    private final User mUser;
    private long userAttr;
    private long extraAttr2;
    private long halfAttr;
    private Common.HalfSelfAttr[] halfSelfAttrs;

    @hmt
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ProfileSecurityManagerActivity.class);
        }
    }

    public ProfileSecurityManagerActivity() {
        IAccount iAccount = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
        // IAccount.get() must return non-null or the Kotlin check throws IllegalStateException
        // before the activity exists.
        this.mUser = iAccount.getLoginUser();
    }

    public static final Intent createIntent(Context context) {
        return intentFactory.createIntent(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493189);
        initUI();
        // The order matters: the layout must be inflated before the views are looked up, and
        // loadAttributes ends in updateList, which fills the adapter that initRecyclerView has
        // already attached.
        loadAttributes();
    }

    private final void initUI() {
        initTopBarView();
        initRecyclerView();
    }

    /**
     * Registered in initTopBarView; only button type 1 closes the page, and every other type is
     * ignored.
     */
    public void onTopBarViewButtonClicked(View topBar, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(R.id.topbar_view)).setDefaultStyle(2131831986);
        ((TopBarView) findViewById(R.id.topbar_view)).setOnButtonClickedListener(this);
    }

    /**
     * Sets up a vertical linear layout, the default add/remove animations and the shared adapter
     * on the same RecyclerView.
     */
    private final void initRecyclerView() {
        RecyclerView recyclerForLayout = (RecyclerView) findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForLayout, "recycler_view");
        recyclerForLayout.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerForAnimator = (RecyclerView) findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForAnimator, "recycler_view");
        recyclerForAnimator.setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerForAdapter = (RecyclerView) findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerForAdapter, "recycler_view");
        recyclerForAdapter.setAdapter(this.mAdapter);
    }

    /**
     * Must rebuild items before bindData and notify last, so the RecyclerView redraws from the new
     * list. It is called from loadAttributes and from onActivityResult.
     */
    private final void updateList() {
        buildList();
        this.mAdapter.bindData(this.items);
        this.mAdapter.notifyDataSetChanged();
    }

    private final void buildList() {
        // Clearing first keeps the list at exactly one row, however many times updateList runs.
        this.items.clear();
        ListItem<String> menuItem = new ListItem<String>("") {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without attaching it to the parent (false), because the
                // RecyclerView attaches rows itself.
                ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(2131495387, parent, false), viewType);
                viewHolder.setDividerResource(R.id.divider);
                return viewHolder;
            }

            @Override
            public void onBindData(ViewHolder viewHolder, ListItem<?> prevItem, ListItem<?> item, ListItem<?> nextItem) {
                View summaryParent;
                View layoutParent;
                View hintParent;
                View menuParent;
                TextView summaryText = null;
                // Each lookup yields null when the holder or its item view is missing; every later
                // step checks for null and skips that view.
                TextView menuText = (viewHolder == null || (menuParent = viewHolder.itemView) == null) ? null : (TextView) menuParent.findViewById(R.id.privacy_security_manager_menu);
                View emptyHint = (viewHolder == null || (hintParent = viewHolder.itemView) == null) ? null : hintParent.findViewById(R.id.privacy_security_empty_hint);
                View summaryLayout = (viewHolder == null || (layoutParent = viewHolder.itemView) == null) ? null : layoutParent.findViewById(R.id.privacy_security_layout);
                if (!(viewHolder == null || (summaryParent = viewHolder.itemView) == null)) {
                    summaryText = (TextView) summaryParent.findViewById(R.id.privacy_security_summary);
                }
                if (menuText != null) {
                    menuText.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View v) {
                            ProfileSecurityExampleActivity.launcher.start(ProfileSecurityManagerActivity.this);
                        }
                    });
                }
                // Computed afresh on each bind rather than from the fields set in loadAttributes,
                // so after a rebuild the row reflects the latest corp config and user.
                String attrSummary = ProfileSecurityManagerActivity.getAttrSummary(ProfileSecurityManagerActivity.this);
                // Show the empty hint when nothing is filtered, otherwise the summary.
                if (StringUtil.isEmpty(attrSummary)) {
                    if (emptyHint != null) {
                        // The hint and the summary layout are never shown together.
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    if (summaryLayout != null) {
                        summaryLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (emptyHint != null) {
                        emptyHint.setVisibility(View.GONE);
                    }
                    if (summaryLayout != null) {
                        summaryLayout.setVisibility(View.VISIBLE);
                    }
                    if (summaryText != null) {
                        summaryText.setText(attrSummary);
                    }
                }
                if (emptyHint != null) {
                    // Only the hint tap reports a usage count before opening the select screen;
                    // the summary tap opens it without reporting.
                    emptyHint.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View v) {
                            SS.reportCount(SS.EmCountReportItem.SECURITY_SAFEVIEWING_DEPLOY, 1);
                            ProfileSecurityManagerActivity.launchSelect(ProfileSecurityManagerActivity.this);
                        }
                    });
                }
                if (summaryLayout != null) {
                    summaryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View v) {
                            ProfileSecurityManagerActivity.launchSelect(ProfileSecurityManagerActivity.this);
                        }
                    });
                }
            }
        };
        this.items.add(menuItem);
    }

    /**
     * Static bridge that lets the row's click listeners reach the private startSelectForResult.
     */
    public static final void launchSelect(ProfileSecurityManagerActivity activity) {
        activity.startSelectForResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the request code and RESULT_OK must match; a cancelled selection leaves the current
        // row unchanged.
        if (requestCode == RequestCodes.instance.getRequestCode() && resultCode == Activity.RESULT_OK) {
            updateList();
        }
    }

    private final void startSelectForResult() {
        // Uses the same request code that onActivityResult checks, so the two stay in step through
        // RequestCodes.
        ResourceUtil.startActivityForResult(this, RequestCodes.instance.getRequestCode(), ProfileSecuritySelectActivity.Companion.createIntent(this));
    }

    private final void loadAttributes() {
        Corpinfo.CorpConfig currentCorpInfo = EnterpriseSelectionManager.getCurrentCorpInfo();
        this.corpConfig = currentCorpInfo;
        // Throws when no current corp config exists, so the page cannot open without one.
        if (currentCorpInfo == null) {
            Intrinsics.throwNpe();
        }
        this.halfAttr = currentCorpInfo.halfAttr;
        Corpinfo.CorpConfig corpConfig = this.corpConfig;
        if (corpConfig == null) {
            Intrinsics.throwNpe();
        }
        this.halfSelfAttrs = corpConfig.halfSelfAttr;
        User userForAttr = this.mUser;
        Intrinsics.checkExpressionValueIsNotNull(userForAttr, "mUser");
        this.userAttr = userForAttr.getUserAttr();
        User userForExtraAttr = this.mUser;
        Intrinsics.checkExpressionValueIsNotNull(userForExtraAttr, "mUser");
        this.extraAttr2 = userForExtraAttr.getExtraAttr2();
        // The halfAttr, halfSelfAttrs, userAttr and extraAttr2 values stored here are written to
        // the debug log.
        Logger.d(this.LOG_TAG, "mHalfAttr", Long.valueOf(this.halfAttr), "mHalfSelfAttr", this.halfSelfAttrs, "mUserAttr1", Long.valueOf(this.userAttr), "mUserAttr2", Long.valueOf(this.extraAttr2));
        updateList();
    }

    public static final String getAttrSummary(ProfileSecurityManagerActivity activity) {
        return activity.buildAttrSummary();
    }

    // Joins the names of the currently filtered profile attributes, each followed by a separator string.
    private final String buildAttrSummary() {
        String summary;
        Common.AttrInfo[] userAttrInfos;
        // Returns the empty string when there is no current corp or no login user; the row then
        // shows the empty hint.
        Corpinfo.CorpConfig currentCorpInfo = EnterpriseSelectionManager.getCurrentCorpInfo();
        if (currentCorpInfo != null) {
            IAccount iAccount = IAccount.get();
            Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
            User loginUser = iAccount.getLoginUser();
            if (loginUser == null) {
                return "";
            }
            long loginUserAttr = loginUser.getUserAttr();
            long loginExtraAttr2 = loginUser.getExtraAttr2();
            // A user without custom info gets an empty array, so the name set is empty and no
            // custom corp attribute can match below.
            Common.CustomAttrInfo customAttrInfo = loginUser.getInfo().extras.customInfo;
            if (customAttrInfo != null) {
                userAttrInfos = customAttrInfo.attrs;
            } else {
                userAttrInfos = null;
            }
            if (userAttrInfos == null) {
                userAttrInfos = new Common.AttrInfo[0];
            }
            ArrayList userAttrNames = new ArrayList(userAttrInfos.length);
            for (Common.AttrInfo attrInfo : userAttrInfos) {
                // User attribute names are trimmed, and toSet removes duplicate names before the
                // lookups below.
                userAttrNames.add(StringUtil.trim(attrInfo.fieldName));
            }
            Set userAttrNameSet = CollectionsKt.toSet(userAttrNames);
            StringBuilder sb = new StringBuilder();
            // Each of the five fixed blocks appends a name and the separator when hasFlag reports
            // the corp halfAttr flag set and the user's own flag not set. The first, second and
            // fourth blocks test userAttr, while the third and fifth test extraAttr2. If the first
            // and third blocks pass, for example, the text is name1, separator, name3, separator.
            if (!ResourceUtil.hasFlag(loginUserAttr, 2048) && ResourceUtil.hasFlag(currentCorpInfo.halfAttr, 2L)) {
                sb.append(ResourceUtil.getString(2131832389));
                sb.append(ResourceUtil.getString(2131823799));
            }
            if (!ResourceUtil.hasFlag(loginUserAttr, 4096) && ResourceUtil.hasFlag(currentCorpInfo.halfAttr, 32L)) {
                sb.append(ResourceUtil.getString(2131830476));
                sb.append(ResourceUtil.getString(2131823799));
            }
            if (!ResourceUtil.hasFlag(loginExtraAttr2, 8) && ResourceUtil.hasFlag(currentCorpInfo.halfAttr, 8L)) {
                sb.append(ResourceUtil.getString(2131832376));
                sb.append(ResourceUtil.getString(2131823799));
            }
            if (!ResourceUtil.hasFlag(loginUserAttr, 32768) && ResourceUtil.hasFlag(currentCorpInfo.halfAttr, 64L)) {
                sb.append(ResourceUtil.getString(2131831994));
                sb.append(ResourceUtil.getString(2131823799));
            }
            if (!ResourceUtil.hasFlag(loginExtraAttr2, 128) && ResourceUtil.hasFlag(currentCorpInfo.halfAttr, 256L)) {
                sb.append(ResourceUtil.getString(2131832204));
                sb.append(ResourceUtil.getString(2131823799));
            }
            Common.HalfSelfAttr[] corpHalfSelfAttrs = currentCorpInfo.halfSelfAttr;
            for (Common.HalfSelfAttr halfSelfAttr : corpHalfSelfAttrs) {
                // A custom corp attribute is listed only when its name is not blank, the user has
                // an attribute of that exact name, and its filter mode is on. Matches are appended
                // in the corp array's order.
                if (!StringUtil.isBlank(halfSelfAttr.fieldName) && userAttrNameSet.contains(halfSelfAttr.fieldName) && halfSelfAttr.isFiltermodeOn) {
                    sb.append(halfSelfAttr.fieldName);
                    sb.append(ResourceUtil.getString(2131823799));
                }
            }
            // Drops the single last character of the built text; when nothing matched the builder
            // is empty and the summary stays empty.
            if (sb.length() > 0) {
                sb.deleteCharAt((sb.length() - 0) - 1);
            }
            summary = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(summary, "stringBuilder.toString()");
            return summary;
        }
        return "";
    }

    @hmt
    public static final class RequestCodes {
        /**
         * Single shared holder for the request code used by startSelectForResult and checked in
         * onActivityResult.
         */
        public static final RequestCodes instance = new RequestCodes();
        private static final int requestCode = 1;

        private RequestCodes() {
        }

        public final int getRequestCode() {
            return requestCode;
        }
    }
}
