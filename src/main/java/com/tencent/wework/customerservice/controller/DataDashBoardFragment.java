/*
 * Shows customer statistics as an HTML dashboard inside an embedded web view, with filters for
 * scope, members and tags. On resume, or when the fragment is shown again, getData fetches two
 * serialized series ("my" and corp). It parses them, and processData builds a StatisticsData
 * object, fills the $...$ placeholders of an asset template, loads the result and caches it in
 * dash.html, which initView loads first on the next start. Links inside the page use a custom
 * scheme and are caught by the web view client, which routes them to other screens or to the
 * filters. Each filter result is stored through CustomerServiceToolService, triggers a new fetch,
 * and pushes fresh JSON to the page through javascript:updateForClient without reloading it.
 * loadUserCustomerType must run before a fetch because isAdminMode is passed to every fetch.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.docshare.api.IDocShare$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetTextUtils;
import unnamed.ConfigFactory;
import unnamed.CustomerLimitConfig;
import unnamed.CustomerServiceManager;
import unnamed.EventCenter;
import unnamed.GroupDataChangeListener;
import unnamed.Logger;
import unnamed.KeyValueStore;
import unnamed.ResourceUtil;
import unnamed.ServerGroupAdapter;
import unnamed.StringUtil;

/**
 * The tab-listener callbacks below have empty bodies. The top-bar listener handles the back button
 * and group selection.
 */
@Deprecated
public class DataDashBoardFragment extends CustomerServiceSuperFragment implements
        SwitchTab.OnTabChangeListener,
        TopBarView.OnTopBarButtonClickListener {

    private TopBarView topBar;
    protected SwitchTab switchTab;
    private WwWebView webView;
    /**
     * Last parsed personal series. It is replaced only when a fetch returns non-null bytes for it,
     * so an earlier value stays in use otherwise.
     */
    private WwCustomer.SingleCusDateDataList myCustomerData;
    /**
     * Last parsed corp-wide series. The total of its final entry becomes totalCount for the limit
     * checks.
     */
    private WwCustomer.SingleCusDateDataList corpCustomerData;
    /**
     * Read in two places: mode 1 makes processData open the "my" top tab, and the page's left-tab
     * link sets mode back to 0.
     */
    private CustomerServiceMainActivity.Params launchParams;
    /**
     * Serialized with Gson into the JSON the page renders. processData replaces the whole object,
     * while the filter callbacks change it in place and push it through JavaScript.
     */
    private StatisticsData statisticsData = new StatisticsData();
    /**
     * Set by loadUserCustomerType and passed as the first argument of every statistics fetch in
     * this class.
     */
    private boolean isAdminMode;
    /**
     * Value from GetMyCustomerStat. Together with the admin flag, the value 2 chooses which series
     * processData hands to the page.
     */
    private int customerType;
    private String statisticsJson;
    /**
     * Static flag shared across instances. onAttach and processData write false to it.
     */
    public static boolean showAddGuide = false;
    /** Whether the data dashboard is shown on the customer-service main page. */
    public static boolean DASHBOARD_ENABLED = true;
    /**
     * The HTML last handed to the web view. processData compares new output against it to skip
     * identical reloads. It starts as the cached dash.html content.
     */
    private String dashHtml;
    /**
     * Customer total from the newest corp entry. It stays at its previous value when the corp
     * series is missing or empty.
     */
    private long totalCount;
    /**
     * Follower range chosen in the filter activity. It is sent back to that activity as protobuf
     * bytes, and it is cleared when the fragment is hidden.
     */
    protected WwCustomer.KFMemInfo memberFilterInfo = new WwCustomer.KFMemInfo();
    /**
     * Select-all state from the filter activity. It drives the group-name highlight (false
     * highlights) and is reset to true on hide.
     */
    protected boolean selectAll = true;
    /**
     * Tag filter from the filter activity. It is created in initData and must be non-null before
     * onHiddenChanged clears it.
     */
    private ArrayList<CustomerTagItem> selectedTags;

    /**
     * Rebuilds the dashboard page from the fetched series. The user's role and customerType decide
     * which series and labels go into StatisticsData. The object is then serialized and
     * substituted into the template, loaded into the web view, and written to the cache file.
     */
    private void processData() {
        Logger.d("DataDashBoardFragment", "process data");

        statisticsData = new StatisticsData();
        // Same string resource that getScopeRuleName returns when a member range or tags are set.
        // Comparing the scope name against it therefore highlights the group name exactly when a
        // custom filter is active.
        String rulename = ResourceUtil.getString(2131824698);

        // Admin with customerType 2. Both series are passed, but only when both have arrived; if
        // either is null the page gets neither.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && customerType == 2) {
            if (myCustomerData != null && corpCustomerData != null) {
                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                statisticsData.setData(corpCustomerData.cusDateDatas);
            }

            // Launch mode 1 opens the dashboard on the personal tab.
            if (launchParams != null && launchParams.mode == 1) {
                statisticsData.topTabType = "my";
            }

            String currentRuleName = getScopeRuleName();
            statisticsData.setGroupName(currentRuleName);
            statisticsData.setGroupNameHighlight(currentRuleName.equals(rulename) ? "true" : "false");

            // Navigation label from a string resource, with a different resource for
            // education-industry corps.
            String ownerAdminStr = ResourceUtil.getString(2131825981);
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                ownerAdminStr = ResourceUtil.getString(2131828184);
            }
            statisticsData.setNavList(new String[]{ownerAdminStr});

        } else if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && customerType != 2) {

            if (corpCustomerData != null) {
                statisticsData.setData(corpCustomerData.cusDateDatas);
            }

            statisticsData.setMyCustomdata(new WwCustomer.SingleCusDateData[0]);

            String currentRuleName = getScopeRuleName();
            statisticsData.setGroupName(currentRuleName);
            statisticsData.setGroupNameHighlight(currentRuleName.equals(rulename) ? "true" : "false");

        } else if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && CustomerServiceManager.isSelfRuleGroupOwner()) {

            if (myCustomerData != null) {
                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
            }
            if (corpCustomerData != null) {
                statisticsData.setData(corpCustomerData.cusDateDatas);
            }

            String currentRuleName = getScopeRuleName();
            statisticsData.setGroupName(currentRuleName);
            statisticsData.setGroupNameHighlight(currentRuleName.equals(rulename) ? "true" : "false");

            String ownerAdminStr = ResourceUtil.getString(2131826107);
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                ownerAdminStr = ResourceUtil.getString(2131828667);
            }

            statisticsData.setNavList(new String[]{ownerAdminStr});

        } else if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && customerType == 2) {
            if (myCustomerData != null) {
                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                statisticsData.setData(new WwCustomer.SingleCusDateData[0]);
            }
            String currentRuleName = getScopeRuleName();
            statisticsData.setGroupName(currentRuleName);
            statisticsData.setGroupNameHighlight(currentRuleName.equals(rulename) ? "true" : "false");
        } else {
            if (myCustomerData != null) {
                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                statisticsData.setData(new WwCustomer.SingleCusDateData[0]);
            }
        }

        // For example, corp totals of 10, 12 and 15 give totalCount 15. An empty array leaves
        // totalCount unchanged.
        if (corpCustomerData != null && corpCustomerData.cusDateDatas != null) {
            int length = corpCustomerData.cusDateDatas.length;
            if (length > 0) {
                totalCount = corpCustomerData.cusDateDatas[length - 1].total;
            }
        }

        // The template holds the placeholders $show_addguide$, $platform$, $language$ and
        // $content$. Each one is located with indexOf and replaced over exactly the key's length.
        StringBuilder html = new StringBuilder(AssetTextUtils.readAssetText(getActivity(), AssetTextUtils.DASHBOARD_TEMPLATE));
        String guideKey = "$show_addguide$";
        KeyValueStore preferences = ConfigFactory.getInstance().getPreferences();
        // Key is per login user. markCustomerWarningShown sets it once the user follows the
        // add-customer banner.
        boolean isTipsHasDisplayed = preferences.getBoolean("CUSTOMER_SERVICE_SHOW_ADD_CUSTOMER_WARNING" + MK.service(IAccount.class).getLoginUserId(), false);
        Logger.d("DataDashBoardFragment", "isTipsHasDisplayed ", isTipsHasDisplayed);
        // Condition: the newest personal entry has total 0 and the tip has not been shown. Only
        // then is the banner event reported, and only for customerType 2. In both branches the
        // guide placeholder becomes "0".
        if (statisticsData.getMyCustomdata().length != 0 && statisticsData.getMyCustomdata()[statisticsData.getMyCustomdata().length - 1].total == 0 && !isTipsHasDisplayed) {
            if (customerType == 2) {
                SS.reportEvent(79503205, "show_up_customer_bar", 1);
            }
            int index = html.indexOf(guideKey);
            html.replace(index, index + guideKey.length(), "0");
            Logger.d("DataDashBoardFragment", "show top banner ");
            showAddGuide = false;
        } else {
            int index = html.indexOf(guideKey);
            html.replace(index, index + guideKey.length(), "0");
            showAddGuide = false;
        }
        String platformKey = "$platform$";
        int platformIndex = html.indexOf(platformKey);
        // Platform placeholder is always filled with "2".
        html.replace(platformIndex, platformIndex + platformKey.length(), "2");

        String languageKey = "$language$";
        int languageIndex = html.indexOf(languageKey);
        Logger.d("log", "lanuague:", getResources().getConfiguration().locale.getCountry());

        // Only the locale's country is checked: CN gives "zh", TW gives "zh_HK", and anything
        // else, e.g. US or GB, gives "en".
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            html.replace(languageIndex, languageIndex + languageKey.length(), "zh");
        } else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
            html.replace(languageIndex, languageIndex + languageKey.length(), "zh_HK");
        } else {
            html.replace(languageIndex, languageIndex + languageKey.length(), "en");
        }

        {
            Gson gson = new Gson();
            // Kept in a field so the same JSON can be logged. The filter callbacks later overwrite
            // it with their pushed JSON.
            statisticsJson = gson.toJson(statisticsData);
        }

        String contentKey = "$content$";
        int contentIndex = html.indexOf(contentKey);
        // The JSON is inserted as-is in place of $content$, so the page reads the StatisticsData
        // fields under their Gson names.
        html.replace(contentIndex, contentIndex + contentKey.length(), statisticsJson);

        Logger.d("DataDashBoardFragment", "content: ", statisticsJson);


        // Identical output means no reload and no cache write, so repeated resumes with unchanged
        // data leave the page untouched.
        if (html.toString().equals(this.dashHtml)) {
            return;
        }

        this.dashHtml = html.toString();
        this.webView.loadDataWithBaseURL(null, this.dashHtml, "text/html", "UTF-8", null);
        // Cached copy read by initView, so the next open shows the last dashboard before the fetch
        // completes.
        FileUtil.writeString(FileUtil.getFilePath("dash.html"), this.dashHtml);

    }

    /**
     * Opens the member picker with the stored statistics range preselected. The picked members and
     * departments come back through selectCallback. Non-admins also pass their default owner group
     * to the picker.
     */
    private void onRuleMemberFilterClicked() {
        SS.logEvent(79503205, "click_client_filter", 1);

        WwCustomer.ServiceGroupData ownerGroupData = null;

        // Admins get no owner group, so the picker is opened without one.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            ownerGroupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        }

        Logger.d("DataDashBoardFragment", "onRuleMemberFilterClicked()", MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(), ownerGroupData == null ? "null" : ownerGroupData.groupName);

        CommonSelectFragment_CommonSelectParams params = IContact$_CC.get().obtainParam_DistributionServiceMemberSelectListActivity(
                null,
                selectCallback);

        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();

        params.title = ResourceUtil.getString(2131824778);
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.showAllSelectBtn = false;
        params.forAttendance = true;

        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.departmentCanBeSelected = true;
        params.selectDepartmentChildren = 2;

        List<Long> userids = new ArrayList<Long>();
        List<Long> departmentids = new ArrayList<Long>();
        WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
        // Preselection happens only when the stored range has at least one user or department id;
        // otherwise both initial id lists stay empty.
        if (info != null
                && !(ResourceUtil.isLongArrayEmpty(info.vids) && ResourceUtil.isLongArrayEmpty(info.partyids))) {

            if (!ResourceUtil.isLongArrayEmpty(info.vids)) {
                for (long id : info.vids) {
                    userids.add(id);
                }
            }

            if (!ResourceUtil.isLongArrayEmpty(info.partyids)) {
                for (long id : info.partyids) {
                    departmentids.add(id);
                }
            }
        }
        // Converted back to primitive arrays. User ids and department ids are preselected
        // separately.
        params.selectInitIds = ResourceUtil.toLongArray(userids);
        params.selectInitDeptIds = ResourceUtil.toLongArray(departmentids);

        Intent intent = IContact$_CC.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(getActivity(), params, 1, ownerGroupData);
        ResourceUtil.startActivity(this, intent);
    }

    /**
     * Intercepts the page's custom-scheme links by exact string match. Each matched link returns
     * true so the web view does not try to load it. Any other URL falls through to the default
     * handling.
     */
    private void setupWebViewClient() {
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView webView,
                    String url) {

                // Staff analysis receives the current member filter so it opens with the same
                // range.
                if (url.equals("wxwork://jump?target=customer_staffdata_analysis")) {
                    StaffAnalysisActivity.Param param = new StaffAnalysisActivity.Param();
                    param.memInfo = memberFilterInfo;
                    StaffAnalysisActivity.start(getActivity(), param);
                    SS.reportEvent(79503205, "click_all_employee_customer", 1);
                    return true;
                }

                if (url.equals("wxwork://jump?target=customer_my_customerlist")) {
                    SS.reportEvent(79503205, "click_employee_customer", 1);

                    openOutFriendList();
                    return true;
                }

                if (url.equals("wxwork://jump?target=customer_corp_customerlist")) {
                    SS.reportEvent(79503205, "click_corp_customer", 1);

                    // Opens the full corp customer list with filter argument 0.
                    Intent intent = AllEnterpriseCustomerListFromDataDashBoardActivity.buildIntentWithFilter(getContext(), 0, AllEnterpriseCustomerListFromDataDashBoardActivity.class);
                    ResourceUtil.launchActivity(intent);
                    return true;
                }

                // Banner tap: the tip is recorded as shown first, so later processData runs skip
                // the banner event. It then opens the customer list, closes this screen, and
                // publishes a main-tab switch event.
                if (url.equals("wxwork://jump?target=customer_my_customerlist_banner")) {
                    SS.reportEvent(79503205, "click_customer_bar", 1);

                    markCustomerWarningShown();

                    openOutFriendList();
                    finish();

                    EventCenter.getInstance().publish("topic_message_switch_main_tab", 115, 0, 0, null);

                    return true;
                }

                if (url.equals("wxwork://jump?target=customer_change_group")) {
                    openGroupSelect();

                    return true;
                }

                // Opens the detail page of the default owner group. Without one, the link is still
                // consumed and nothing opens.
                if (url.equals("wxwork://jump?target=customer_enter_group")) {
                    WwCustomer.ServiceGroupData owner = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
                    if (owner != null) {
                        Intent intent = EnterpriseCustomerServerGroupDetailActivity.createIntent(getActivity(), owner);
                        startActivity(intent);
                    }

                    return true;
                }

                if (url.equals("wxwork://jump?target=customer_filter_data")) {
                    onRuleMemberFilterClicked();
                    return true;
                }

                if (url.equals("wxwork://jump?target=customer_filter2_data")) {
                    openMemberFilter();
                    return true;
                }

                // Resetting mode to 0 keeps the next processData from forcing the "my" tab again.
                if (url.equals("wxwork://jump?target=customer_left_tab_click")) {
                    if (launchParams != null) {
                        launchParams.mode = 0;
                    }
                    return true;
                }

                // Consumed with no action so the web view does not try to load it.
                if (url.equals("wxwork://jump?target=customer_right_tab_click")) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * Sends the current follower range, select-all flag and tags so the filter screen opens in its
     * present state. A null range is sent as an empty byte array. The result returns through
     * onActivityResult under REQ_CODE_SEL_FILTER.
     */
    private void openMemberFilter() {
        Intent intent = new Intent(getContext(), DataDashBoardFliterActivity.class);
        intent.putExtra("select_follower_range", memberFilterInfo == null ? new byte[0] : MessageNano.toByteArray(memberFilterInfo));
        intent.putExtra("select_all", selectAll);
        intent.putParcelableArrayListExtra("select_label_range", selectedTags);
        ResourceUtil.startActivityForResult(this, REQ_CODE_SEL_FILTER, intent);
    }

    /**
     * Builds the customer-list launch parameters with fixed launch, page and source values. The
     * title comes from a string resource, with a different resource for education-industry corps.
     */
    private void openOutFriendList() {
        OutFriendListActivityKey.Params skey = new OutFriendListActivityKey.Params();
        skey.launchType = 1;
        skey.pageType = 2;
        skey.fromPage = 2;

        String title = ResourceUtil.getString(2131824288);
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131824323);
        }
        skey.pageTitle = title;

        Intent intent = IFriends$_CC.get().obtainIntent_OutFriendListActivity(getActivity(), skey);
        ResourceUtil.startActivity(this, intent);
    }

    /**
     * Sets the per-user flag that processData reads to decide whether the add-customer tip has
     * been displayed.
     */
    private void markCustomerWarningShown() {
        KeyValueStore preferences = ConfigFactory.getInstance().getPreferences();
        preferences.setBoolean("CUSTOMER_SERVICE_SHOW_ADD_CUSTOMER_WARNING" + MK.service(IAccount.class).getLoginUserId(), true);
    }

    private void updateTopBarState() {
        if (topBar == null) {
            return;
        }
    }

    /**
     * Chooses the scope label in this order. A stored member range or selected tags give the
     * filter label; otherwise admins get a fixed admin label; otherwise a default group with id
     * above 0 gives that group's name; otherwise the result is "". The return happens before any
     * async refresh below finishes.
     */
    private String getScopeRuleName() {

        String rulename = "";

        WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

        WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();

        if (info != null && (!ResourceUtil.isLongArrayEmpty(info.vids) || !ResourceUtil.isLongArrayEmpty(info.partyids) || !ResourceUtil.isEmpty(selectedTags))) {
            rulename = ResourceUtil.getString(2131824698);
        } else if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            rulename = ResourceUtil.getString(2131824819);
        } else if (group != null && group.groupId > 0) {
            rulename = group.groupName;
        }

        Logger.d("DataDashBoardFragment", "getScopeRuleName()", rulename);

        // When no label was found but the stored range holds ids, a temporary group is built from
        // those ids and refreshed. Its callback re-reads the range and, if it is still non-empty,
        // pushes the filter label into the page.
        if (StringUtil.isEmpty(rulename) && info != null && (!ResourceUtil.isLongArrayEmpty(info.vids) || !ResourceUtil.isLongArrayEmpty(info.partyids))) {
            WwCustomer.ServiceGroupData temp = new WwCustomer.ServiceGroupData();
            temp.servicePeople = new WwCustomer.UsersAndPartiesData();
            temp.servicePeople.vids = info.vids;
            temp.servicePeople.partyIds = info.partyids;

            CustomerServiceManager.getInstance().refreshServiceGroupData(temp, new GroupDataChangeListener() {
                @Override
                public void onGroupDataChanged(WwCustomer.ServiceGroupData serviceGroupData) {
                    // Read again because the range may have changed while the refresh was running.
                    WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
                    if (info != null && (!ResourceUtil.isLongArrayEmpty(info.vids) || !ResourceUtil.isLongArrayEmpty(info.partyids) || !ResourceUtil.isEmpty(selectedTags))) {
                        String rulename = ResourceUtil.getString(2131824698);
                        updateGroupNameInPage(rulename);
                    }
                }
            });
        }

        return rulename;
    }

    /**
     * Admins always get isAdminMode true, and non-admins with customerType 2 get false. Non-admins
     * with any other type keep the previous value, which is false on a new instance.
     */
    private void loadUserCustomerType() {
        this.customerType = CustomerServiceToolService.getService().GetMyCustomerStat();

        Logger.d("DataDashBoardFragment", "mUserCustomerType", this.customerType);
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && this.customerType == 2) {
            this.isAdminMode = true;
        } else if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && this.customerType != 2) {
            this.isAdminMode = true;
        } else if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && this.customerType == 2) {
            this.isAdminMode = false;
        }
    }

    private void doBack() {
        finish();
    }

    /**
     * Builds a log description of the range from up to three sections: departments, members and
     * tags, each starting with a resource label and a colon. Names are joined with a full-width
     * comma, and sections are separated by a space. Ids whose name resolves empty are skipped and
     * add no separator. For example, departments named "A" and "" with member "B" give "<dept
     * label>:A <member label>:B".
     */
    private String buildMemberFilterDesc(
            long[] vids,
            long[] partyids) {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        if (!ResourceUtil.isLongArrayEmpty(partyids) && sb.length() <= 0) {
            sb.append(ResourceUtil.getString(2131832248));
            sb.append(":");
            i = 0;
            for (long id : partyids) {
                String name = CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(id);
                if (!StringUtil.isEmpty(name)) {
                    if (i > 0) {
                        sb.append("，");
                    }

                    sb.append(name);
                    i++;
                }
            }
        }

        {
            if (!ResourceUtil.isLongArrayEmpty(vids)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }

                sb.append(ResourceUtil.getString(2131824676));
                sb.append(":");

                i = 0;
                for (long vid : vids) {
                    String name = CustomerServiceManager.getInstance().getUserDisplayNameByVid(vid);
                    if (!StringUtil.isEmpty(name)) {
                        if (i > 0) {
                            sb.append("，");
                        }
                        sb.append(name);

                        i++;
                    }
                }
            }

        }

        // Tags come from selectedTags rather than from the parameters, so this section reflects
        // the fragment's own tag filter.
        if (!ResourceUtil.isEmpty(selectedTags)) {

            if (sb.length() > 0) {
                sb.append(" ");
            }

            sb.append(ResourceUtil.getString(2131824092));
            sb.append(":");

            int nameCount = 0;

            for (CustomerTagItem item : selectedTags) {
                String name = item.mTagName;
                if (!StringUtil.isEmpty(name)) {
                    if (nameCount > 0) {
                        sb.append("，");
                    }
                    sb.append(name);

                    nameCount++;
                }
            }

        }

        Logger.d("DataDashBoardFragment", "getMemberFilterDesc()", sb.toString());

        return sb.toString();
    }

    /**
     * Fetches both series for the current scope and renders them. The customer type is loaded
     * first because isAdminMode, which it sets, is sent with the request. Admins always use scope
     * id 0, and non-admins use their default owner group id when one exists.
     */
    private void getData() {
        this.loadUserCustomerType();

        long scopeid = 0;

        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (group != null) {
                scopeid = group.groupId;
            }
        }

        WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
        Logger.d("DataDashBoardFragment", "getData()", scopeid, info == null ? "null" : buildMemberFilterDesc(info.vids, info.partyids));

        CustomerServiceToolService.getService().FetchStatisticsData(isAdminMode, 0, scopeid, info, new ITwoByteArrayCallback() {
            @Override
            public void onResult(
                    int errorCode,
                    String errorDesc,
                    byte[] myData,
                    byte[] corpData) {
                Logger.d("log", "getData()-->FetchStatisticsData-->onResult:", errorCode, errorDesc, myData == null, corpData == null);

                // When both byte arrays are null nothing changes, so the page keeps its previous
                // content. A parse failure is logged, and neither processData nor refreshBanner
                // runs for that result.
                if (myData != null || corpData != null) {
                    try {

                        if (myData != null) {
                            myCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(myData);

                            Gson gson = new Gson();
                            Logger.d("DataDashBoardFragment", "mDataList: ", gson.toJson(myCustomerData));
                        }

                        if (corpData != null) {
                            corpCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(corpData);

                            Gson gson = new Gson();
                            Logger.d("DataDashBoardFragment", "mCorpDataList: ", gson.toJson(corpCustomerData));
                        }

                        // processData runs before refreshBanner, so totalCount is updated before
                        // the banner is refreshed.
                        DataDashBoardFragment.this.processData();

                        DataDashBoardFragment.this.refreshBanner();

                    } catch (Exception e) {
                        Logger.logThrowable("DataDashBoardFragment", e);
                    }
                }
            }
        });
    }

    /**
     * Button 1 is handled as back in onTopBarViewButtonClicked.
     */
    private void initTopBar() {
        topBar.setButton(1, 2131236417, 0);

        topBar.setButton(2, 0, 2131823823);

        topBar.setOnButtonClickedListener(this);
        updateTopBarState();
    }

    /**
     * Syncs department data for the filtered department ids so names such as those in
     * buildMemberFilterDesc can resolve.
     */
    private void syncPartyIds(long[] partyids) {
        CustomerServiceManager.getInstance().syncDepartments(partyids, null);
    }

    /**
     * Updates only the group label in the loaded page, without rebuilding it. Gson turns the name
     * into a quoted, escaped JavaScript string, e.g. a"b becomes "a\"b", and the highlight
     * argument is always "true".
     */
    private void updateGroupNameInPage(String groupName) {
        StringBuilder sb = new StringBuilder();

        sb.append("javascript:upGroupNameForClient(").append(new Gson().toJson(groupName)).append(",\"").append("true").append("\")");

        String js = sb.toString();

        Logger.d("DataDashBoardFragment", "setPageRuleName()", js, groupName);

        IDocShare$_CC.get().executeJavaScript(
                webView,
                js,
                null);

    }

    /**
     * Request code for the filter screen started by openMemberFilter. Group selection starts with
     * code 100, which onActivityResult does not route; its choice arrives through groupCallback.
     */
    protected static final int REQ_CODE_SEL_FILTER = 101;

    /**
     * Applies the filter screen's result. It reads the range, select-all flag and tags, and stores
     * the range in the service so getScopeRuleName and later fetches see it. It then updates the
     * group label and highlight, refetches with the new range, and pushes the result into the page
     * as JSON.
     */
    protected void onSelectCustomerResult(Intent data) {

        byte[] rangeFollowerInfo = null;
        if (data != null) {
            rangeFollowerInfo = data.getByteArrayExtra("select_follower_range");
            selectAll = data.getBooleanExtra("select_all", false);
            selectedTags = data.getParcelableArrayListExtra("select_label_range");
        }

        // A parse failure resets the filter to an empty KFMemInfo rather than keeping the old one.
        try {
            memberFilterInfo = WwCustomer.KFMemInfo.parseFrom(rangeFollowerInfo);
        } catch (Exception e) {
            memberFilterInfo = new WwCustomer.KFMemInfo();
            Logger.d("DataDashBoardFragment", "onSelectCustomerResult e", e);
        }
        CustomerServiceToolService.getService().SetStatisticsRangeInfo(memberFilterInfo);

        syncPartyIds(memberFilterInfo.partyids);
        CustomerServiceManager.getInstance().updateTags(selectedTags);

        statisticsData.setGroupName(getScopeRuleName());
        // Highlight is the inverse of select-all: a narrowed selection marks the label.
        statisticsData.setGroupNameHighlight(selectAll ? "false" : "true");

        WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

        long groupid = 0;

        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (group != null) {
                groupid = group.groupId;
            }
        }

        // Same scope rule as getData: admins use 0, and non-admins use their default owner group
        // id.
        CustomerServiceToolService.getService().FetchStatisticsData(isAdminMode, 0, groupid, memberFilterInfo, new ITwoByteArrayCallback() {

            @Override
            public void onResult(int errorCode, String errorDesc, byte[] myData, byte[] corpData) {
                if (myData != null || corpData != null) {
                    try {

                        // Switches the page to the client tab before its data is pushed.
                        statisticsData.topTabType = "client";

                        if (myData != null) {
                            myCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(myData);

                            Gson gson = new Gson();
                            Logger.d("DataDashBoardFragment", "mDataList: ", gson.toJson(myCustomerData));
                        }

                        if (corpData != null) {
                            corpCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(corpData);

                            Gson gson = new Gson();
                            Logger.d("DataDashBoardFragment", "mCorpDataList: ", gson.toJson(corpCustomerData));
                        }

                        if (myCustomerData != null) {
                            statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                        }

                        if (corpCustomerData != null) {
                            statisticsData.setData(corpCustomerData.cusDateDatas);
                        }

                        Gson gson = new Gson();
                        statisticsJson = gson.toJson(statisticsData);

                        // The page is updated through updateForClient rather than reloaded, so
                        // dashHtml and the dash.html cache still hold the previous render.
                        String js = "javascript:updateForClient(" + statisticsJson + ")";
                        Logger.d("DataDashBoardFragment", "js callback", js);
                        IDocShare$_CC.get().executeJavaScript(webView, js, null);
                    } catch (Exception e) {
                        Logger.logThrowable("DataDashBoardFragment", e);
                    }
                }

                Logger.d("log", "error code ", errorCode, errorDesc);
            }
        });
    }

    /**
     * True when totalCount has reached the warning count but is still below the corp maximum. For
     * example, with a warning count of 4500 and a maximum of 5000, a total of 4800 gives true and
     * 5000 gives false. Without corp info the result is false.
     */
    @Override
    protected boolean isCustomerNearLimit() {

        if (IEnterpriseMgr$_CC.get().getCurrentCorpInfo() != null) {
            int currentLimit = IEnterpriseMgr$_CC.get().getCurrentCorpInfo().customerMaxCount;

            Logger.d("DataDashBoardFragment", "currentLimit", currentLimit, "mTotalCount", totalCount);

            return (totalCount >= CustomerLimitConfig.getWarningCount() && currentLimit - totalCount > 0);
        } else {
            return false;
        }

    }

    /**
     * True once totalCount is at or above the corp maximum. For example, with a maximum of 5000, a
     * total of 5000 gives true and 4999 gives false. Without corp info the result is false.
     */
    @Override
    protected boolean isCustomerAtLimit() {

        if (IEnterpriseMgr$_CC.get().getCurrentCorpInfo() != null) {
            int currentLimit = IEnterpriseMgr$_CC.get().getCurrentCorpInfo().customerMaxCount;

            Logger.d("DataDashBoardFragment", "currentLimit", currentLimit, "mTotalCount", totalCount);

            return (totalCount - currentLimit >= 0);
        } else {
            return false;
        }

    }

    @Override
    public void onTabDoubleTapped(int tabIndex) {

    }

    @Override
    public void onTabSelectFailed(int tabIndex) {

    }

    @Override
    public void onTabChanged(
            int oldTabIndex,
            int newTabIndex) {

    }

    /**
     * Opens group selection with the current default group preselected, or id 0 when there is
     * none. The group list and the applied choice both come through groupCallback.
     */
    protected void openGroupSelect() {
        WwCustomer.ServiceGroupData defaultGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

        EnterpriseCustomerServerGroupSelectActivity.Params params = new EnterpriseCustomerServerGroupSelectActivity.Params();
        params.selectedId = defaultGroup == null ? 0 : defaultGroup.groupId;

        Intent intent = EnterpriseCustomerServerGroupSelectActivity.createIntent(getActivity(), params, null, groupCallback);

        startActivityForResult(intent, 100);
    }

    @Override
    public void bindView() {
        // View ids come from the layout inflated in initLayout, so that layout must be inflated
        // before this runs.
        this.topBar = (TopBarView) this.mRootView.findViewById(2131304652);
        this.webView = (WwWebView) this.mRootView.findViewById(2131305454);
        this.switchTab = (SwitchTab) this.mRootView.findViewById(2131299282);
        setTopBar(this.topBar);
    }

    @Override
    public void initData(
            Context context,
            AttributeSet attrs) {
        // The tag list is created here so getScopeRuleName, buildMemberFilterDesc and
        // onHiddenChanged never see it null.
        super.initData(context, attrs);

        this.selectedTags = new ArrayList<CustomerTagItem>();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131494036, null);
        return this.mRootView;
    }

    /**
     * The web view client is installed before the first load so page links are intercepted from
     * the start. The cached HTML is shown until a fetch produces new output.
     */
    @Override
    public void initView() {
        this.initTopBar();
        this.setupWebViewClient();

        this.dashHtml = FileUtil.readString(FileUtil.getFilePath("dash.html"));
        this.webView.loadDataWithBaseURL(null, this.dashHtml, "text/html", "UTF-8", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.d("DataDashBoardFragment", "onActivityResult()...", requestCode, resultCode);

        // Canceled results are ignored, so the filter state is left unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQ_CODE_SEL_FILTER) {
            onSelectCustomerResult(data);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Resets the static flag each time a new instance attaches.
        DataDashBoardFragment.showAddGuide = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.d("DataDashBoardFragment", "hidden", hidden);

        // Becoming visible refetches. Hiding resets only the local filter fields, while the range
        // stored in the service is kept.
        if (!hidden) {
            getData();
        } else {

            selectedTags.clear();
            memberFilterInfo.clear();
            selectAll = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume. processData skips the reload when the HTML is unchanged.
        getData();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int viewid) {
        switch (viewid) {
            case 1:

                doBack();

                break;

            case 16:

                openGroupSelect();

                break;
        }
    }

    /**
     * Called from page script, which runs on a background thread, so the layout change is posted
     * to the UI thread. Height is taken in CSS pixels, 100 is added, and the sum is scaled by
     * density: height 600 at density 3 gives 2100 px. Width is the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("DataDashBoardFragment", "height:", height);
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) ((height + 100) * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Supplies the group list to the selection screen and applies the chosen group.
     */
    EnterpriseCustomerServerGroupSelectActivity.GroupCallback groupCallback = new EnterpriseCustomerServerGroupSelectActivity.GroupCallback() {
        @Override
        public void handleGroupWithCallback(
                Activity activity,
                WwCustomer.ServiceGroupData selectGroup,
                EnterpriseCustomerServerGroupSelectActivity.SelectCallback selectCallback) {
            CustomerServiceToolService.getService().GetMyOwnerServiceGroupsAsync(new CustomerServiceToolService.IServiceGroupDataListCallback() {

                // Enterprise admins get an extra entry for the whole corp at the top of the list.
                private List<ServerGroupAdapter.ServerGroupItem> buildDataList(List<WwCustomer.ServiceGroupData> groupDataList) {
                    // Each group becomes a type-2 item, and only the first carries the section
                    // title. For admins, a type-1 corp item with group id 0 is inserted at
                    // position 0. For example, two groups give [corp, g1 with title, g2].
                    Logger.d("DataDashBoardFragment", "buildDataList()", ResourceUtil.sizeOf(groupDataList));
                    List<ServerGroupAdapter.ServerGroupItem> items = new ArrayList<ServerGroupAdapter.ServerGroupItem>();
                    if (ResourceUtil.sizeOf(groupDataList) > 0) {
                        int i = 0;
                        for (WwCustomer.ServiceGroupData group : groupDataList) {
                            ServerGroupAdapter.ServerGroupItem item = new ServerGroupAdapter.ServerGroupItem();
                            item.groupData = group;
                            item.iconResId = 2131232037;
                            if (i == 0) {
                                item.showTitle = true;
                                item.title = ResourceUtil.getString(2131827706);
                            } else {
                                item.showTitle = false;
                                item.title = "";
                            }
                            item.groupId = group.groupId;
                            item.mViewType = 2;
                            item.levelId = group.levelId;
                            item.isOpened = false;
                            item.name = group.groupName;
                            items.add(item);
                            i++;
                        }
                    }
                    if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                        ServerGroupAdapter.ServerGroupItem item = new ServerGroupAdapter.ServerGroupItem();
                        item.groupData = new WwCustomer.ServiceGroupData();
                        item.showTitle = true;
                        item.title = ResourceUtil.getString(2131827707);
                        item.name = IEnterpriseMgr$_CC.get().getCurrentCorpShortName();
                        item.checked = false;
                        item.levelId = 0;
                        item.groupId = 0L;
                        item.mViewType = 1;
                        items.add(0, item);
                    }
                    return items;
                }

                @Override
                public void onResult(int errCode, List<WwCustomer.ServiceGroupData> groupDataList) {

                    // The list is built the same way whatever errCode is.
                    selectCallback.onSelected(0, buildDataList(groupDataList));
                }
            });
        }

        @Override
        public boolean handleGroup(
                Activity activity,
                WwCustomer.ServiceGroupData data) {

            Logger.d("DataDashBoardFragment", "mIGroupSelectResultCallback-->onActivityResult()", data == null);

            // A null selection changes nothing.
            if (data == null) {
                return false;
            }

            // The chosen group is applied to the service and stored as the default before the
            // update event is published, so listeners read the new group.
            CustomerServiceToolService.getService().SwitchAdminModeWithGroupId(data.groupId);
            CustomerServiceToolService.getService().SetDefaultOwnerAdminGroup(data);

            EventCenter.getInstance().publish("enterprise_customer_update", 107, 0, 0, null);

            Logger.d("DataDashBoardFragment", "onSelectGroupItemClicked()-->FetchStatisticsData:", data.groupId);

            // Fetches with a null range, so the new group's data is requested without the member
            // filter.
            CustomerServiceToolService.getService().FetchStatisticsData(isAdminMode, 0, data.groupId, null, new ITwoByteArrayCallback() {

                @Override
                public void onResult(int errorCode, String errorDesc, byte[] myData, byte[] corpData) {

                    if (myData != null || corpData != null) {
                        try {

                            if (myData != null) {
                                myCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(myData);

                                Gson gson = new Gson();
                                Logger.d("DataDashBoardFragment", "mDataList: ", gson.toJson(myCustomerData));
                            }

                            if (corpData != null) {
                                corpCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(corpData);

                                Gson gson = new Gson();
                                Logger.d("DataDashBoardFragment", "mCorpDataList: ", gson.toJson(corpCustomerData));
                            }

                            if (myCustomerData != null) {
                                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                            }

                            if (corpCustomerData != null) {
                                statisticsData.setData(corpCustomerData.cusDateDatas);
                            }

                            Gson gson = new Gson();
                            statisticsJson = gson.toJson(statisticsData);

                            String js = "javascript:updateForClient(" + statisticsJson + ")";
                            Logger.d("DataDashBoardFragment", "js callback", js);
                            IDocShare$_CC.get().executeJavaScript(webView, js, null);
                        } catch (Exception e) {
                            Logger.logThrowable("DataDashBoardFragment", e);
                        }
                    }

                    Logger.d("log", "error code ", errorCode, errorDesc);
                }
            });

            return false;
        }
    };

    /**
     * Receives the member picker result. It rebuilds the statistics range from the picked users
     * and departments, stores it, refetches and pushes the result into the page.
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter selectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {

        @Override
        public void onSelectReulst(
                Activity fromActivity,
                boolean canceled,
                IContactItem[] data) {

            if (canceled) {
                return;
            }

            List<Long> userids = new ArrayList<Long>();
            List<Long> departmentids = new ArrayList<Long>();

            WwCustomer.ServiceGroupData ownerGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();

            if (!ResourceUtil.isArrayEmpty(data)) {
                for (IContactItem d : data) {
                    // Type 1 items are users and type 2 items are departments; any other type is
                    // left out of the range.
                    if (d.getType() == 1) {
                        userids.add(d.getItemId());
                    }

                    if (d.getType() == 2) {
                        departmentids.add(d.getItemId());
                    }
                }
            }

            // Only vids and partyids are overwritten, so other fields of a stored range are kept.
            if (null == info) {
                info = new WwCustomer.KFMemInfo();
            }

            info.vids = ResourceUtil.toLongArray(userids);
            info.partyids = ResourceUtil.toLongArray(departmentids);

            long id = 0;

            // Admins query scope 0, and non-admins query their owner group id, or 0 when there is
            // none.
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                id = 0;
            } else if (ownerGroup != null) {
                id = ownerGroup.groupId;
            }

            // The range is stored before getScopeRuleName runs so the label reflects the new
            // selection.
            CustomerServiceToolService.getService().SetStatisticsRangeInfo(info);
            statisticsData.setGroupName(getScopeRuleName());

            Logger.d("DataDashBoardFragment", "onRuleMemberFilter FetchStatisticsData:", id);

            CustomerServiceToolService.getService().FetchStatisticsData(isAdminMode, 0, id, info, new ITwoByteArrayCallback() {
                @Override
                public void onResult(int errorCode, String errorDesc, byte[] myData, byte[] corpData) {

                    if (myData != null || corpData != null) {
                        try {

                            statisticsData.topTabType = "client";

                            if (myData != null) {
                                myCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(myData);

                                Gson gson = new Gson();
                                Logger.d("DataDashBoardFragment", "mDataList: ", gson.toJson(myCustomerData));
                            }

                            if (corpData != null) {
                                corpCustomerData = WwCustomer.SingleCusDateDataList.parseFrom(corpData);

                                Gson gson = new Gson();
                                Logger.d("DataDashBoardFragment", "mCorpDataList: ", gson.toJson(corpCustomerData));
                            }

                            if (myCustomerData != null) {
                                statisticsData.setMyCustomdata(myCustomerData.cusDateDatas);
                            }

                            if (corpCustomerData != null) {
                                statisticsData.setData(corpCustomerData.cusDateDatas);
                            }

                            Gson gson = new Gson();
                            statisticsJson = gson.toJson(statisticsData);

                            String js = "javascript:updateForClient(" + statisticsJson + ")";
                            Logger.d("DataDashBoardFragment", "js callback", js);
                            IDocShare$_CC.get().executeJavaScript(webView, js, null);
                        } catch (Exception e) {
                            Logger.logThrowable("DataDashBoardFragment", e);
                        }
                    }

                    Logger.d("log", "error code ", errorCode, errorDesc);

                }
            });
        }
    };
}
