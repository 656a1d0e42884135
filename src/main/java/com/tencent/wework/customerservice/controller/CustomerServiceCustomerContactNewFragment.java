package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWPullActionLayout;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetCorpNewestCustomerInfoCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AssetTextUtils;
import unnamed.ColorUtil;
import unnamed.UserInfo;
import unnamed.CustomerServiceManager;
import unnamed.CustomerTopAdapter;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToolMenuAdapter;
import unnamed.ViewUtils;

public class CustomerServiceCustomerContactNewFragment extends CustomerServiceSuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Both flags false means a custom filter (people, departments or labels); selectAll true with
     * selectMine false is the whole permitted range, and selectMine true means only the current
     * user's customers.
     */
    protected boolean selectAll = true;
    /**
     * Current custom range as a protobuf message; serialized into the filter screen's intent,
     * passed to staff analysis, and rebuilt empty whenever parsing a returned range fails.
     */
    protected WwCustomer.KFMemInfo followerRange = new WwCustomer.KFMemInfo();
    /**
     * Picks the personal data list over the corporate one in updateSummaryView and
     * getStatisticsJson, and hides the mine container in updateMineMask.
     */
    private boolean selectMine = false;
    /**
     * Required launch parameters; initData finishes the screen when this is still null.
     */
    private CustomerServiceMainActivity.Params params;
    /**
     * The same array is used to register in initData and unregister in onRelease, so both calls
     * cover the same topics.
     */
    private static final String[] TOPICS = new String[]{"enterprise_customer_update"};

    // 数据统计
    private ArrayList<CustomerTagItem> selectedLabels;
    /**
     * Consulted for whether the external job may be shown in the header; refreshed without reading
     * from cache after returning from the detail page.
     */
    protected PrivacySettingHelper privacySettingHelper;

    private PhotoImageView avatarImage;
    private TextView nameText;
    private TextView jobText;
    private TextView addCustomerText;
    private ImageView addArrowImage;

    private ViewGroup adminGroupContainer;
    private TextView rangeLabelText;
    private ImageView rangeLabelArrowImage;
    private ViewGroup memberGroupContainer;
    private TextView memberGroupText;
    private ViewGroup summaryContainer;
    private TextView summaryTitleText;
    private TextView summaryTotalText;
    private TextView summaryAmplitudeText;

    private ViewGroup labelContainer;
    private TextView labelTitleText;
    private ImageView labelArrowImage;
    private RecyclerView labelRecyclerView;
    /**
     * Fed by bindCustomerList, which pairs each looked-up user with the newest-customer entry at
     * the same index.
     */
    private CustomerTopAdapter labelAdapter;

    private RecyclerView menuRecyclerView;
    /**
     * Holds the tool entries built once in initMenuGrid; the Runnable in each item opens the
     * matching screen.
     */
    private ToolMenuAdapter menuAdapter;
    private TextView bottomHintText;

    // 数据统计概览的数据
    private WwCustomer.SingleCusDateDataList singleCusDataList;
    /**
     * Each of the two lists is replaced only when its own byte array arrives non-null, so a
     * callback carrying only one array leaves the other list from an earlier fetch in place.
     */
    private WwCustomer.SingleCusDateDataList corpCusDataList;
    /**
     * Loaded from the HTML template on the first statistics result; later range changes update it
     * through JavaScript instead of reloading.
     */
    private WwWebView dataWebView;

    private ViewGroup mineContainer;
    private TextView mineTitle;

    private ViewGroup fabMenuContainer;
    private TextView fabMenuTitle;
    private TextView fabMenuBadge;
    private ImageView fabMenuButton;
    private WWPullActionLayout pullActionLayout;

    /**
     * Kept in fields so a new fade can cancel the previous one in the same direction before
     * starting.
     */
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    OnGlobalLayoutListener globalLayoutListener = null;

    /**
     * Must be called before initData, otherwise the fragment finishes itself there.
     */
    public void setParams(CustomerServiceMainActivity.Params params) {
        this.params = params;
    }

    @Override
    public void bindView() {
        // Views are looked up in mRootView, which initLayout fills by inflating the layout.
        super.bindView();

        setTopBar((TopBarView) mRootView.findViewById(R.id.f5x));
        avatarImage = (PhotoImageView) mRootView.findViewById(R.id.ni);
        nameText = (TextView) mRootView.findViewById(R.id.nv);
        jobText = (TextView) mRootView.findViewById(R.id.nj);
        addCustomerText = (TextView) mRootView.findViewById(R.id.xo);
        addArrowImage = (ImageView) mRootView.findViewById(R.id.ah8);
        adminGroupContainer = (ViewGroup) mRootView.findViewById(R.id.nl);
        rangeLabelText = (TextView) mRootView.findViewById(R.id.f5);
        rangeLabelArrowImage = (ImageView) mRootView.findViewById(R.id.nk);
        memberGroupContainer = (ViewGroup) mRootView.findViewById(R.id.nf);
        memberGroupText = (TextView) mRootView.findViewById(R.id.xm);
        summaryContainer = (ViewGroup) mRootView.findViewById(R.id.nn);
        summaryTitleText = (TextView) mRootView.findViewById(R.id.np);
        summaryTotalText = (TextView) mRootView.findViewById(R.id.no);
        summaryAmplitudeText = (TextView) mRootView.findViewById(R.id.nm);
        labelContainer = (ViewGroup) mRootView.findViewById(R.id.nx);
        labelArrowImage = (ImageView) mRootView.findViewById(R.id.nw);
        labelRecyclerView = (RecyclerView) mRootView.findViewById(R.id.ny);
        labelTitleText = (TextView) mRootView.findViewById(R.id.nz);
        menuRecyclerView = (RecyclerView) mRootView.findViewById(R.id.ag9);
        dataWebView = (WwWebView) mRootView.findViewById(R.id.ne);

        mineContainer = (ViewGroup) mRootView.findViewById(R.id.nu);
        mineTitle = (TextView) mRootView.findViewById(R.id.nt);
        fabMenuContainer = (ViewGroup) mRootView.findViewById(R.id.yl);
        fabMenuTitle = (TextView) mRootView.findViewById(R.id.yo);
        fabMenuBadge = (TextView) mRootView.findViewById(R.id.yn);
        fabMenuButton = (ImageView) mRootView.findViewById(R.id.ym);
        bottomHintText = (TextView) mRootView.findViewById(R.id.nh);
        pullActionLayout = (WWPullActionLayout) mRootView.findViewById(R.id.ze);

        // One listener serves all these ids; onClick dispatches on the id and throws
        // IllegalStateException for any id it has no branch for.
        ViewUtils.setClickListeners(mRootView, this, new int[]{R.id.xo, R.id.nl, R.id.nn, R.id.nw, R.id.nu
                , R.id.ah8, R.id.nf, R.id.ni, R.id.nv, R.id.nj, R.id.yn, R.id.ym, R.id.yl, R.id.nh});
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // The lists are created before the params check, so they exist even on the path that
        // finishes the screen.
        selectedLabels = new ArrayList<>();
        newestCustomerInfos = new ArrayList<>();
        customerUsers = new ArrayList<>();
        privacySettingHelper = ISetting.get().initPrivacySettingHelper();

        if (params == null) {
            finish();
            return;
        }

        // Launch mode 1, or a user who is neither a rule group owner nor an enterprise admin,
        // starts on the personal range; everyone else starts on the whole range.
        if (params.mode == 1 || !(CustomerServiceManager.isSelfRuleGroupOwner() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin())) {
            selectMine = true;
            selectAll = false;
            updateRangeView();
        }

        // Removes a cached offline web resource by its fixed id when the offline resource feature
        // is on.
        if (CustomerServiceManager.isOfflineResourceEnabled()) {
            OfflineResourceRichWebView.deleteOfflineResource("5d9eceded00ba30e9cce9e4b");
        }
        // Registration delivers enterprise_customer_update events to onTPFEvent until onRelease
        // unregisters.
        ResourceUtil.getEventBus().register(this, TOPICS);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The inflated root is kept in mRootView, which bindView and the other view lookups read.
        mRootView = layoutInflater.inflate(2131493988, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Order matters: top bar and header views are set first, then loadNewestCustomers shows
        // any cached list before fetchNewestCustomers replaces it with server data, and statistics
        // load last.
        initTopBar();
        initHeaderView();
        updateAdminGroupView();
        initLabelList();
        initMenuGrid();
        onEmptyAction();
        updateMineMask();
        loadNewestCustomers();
        fetchNewestCustomers();
        fetchStatisticsData();
        updateFabMenu();
        disableRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CustomerServiceCustomerContactNewFragment", "onActivityResult()...", requestCode, resultCode);
        // Request 101 is the range filter opened by openRangeFilter; 102 is the user detail page
        // opened by openCustomerDetail.
        switch (requestCode) {
            case 101: // select customer range
                // A cancelled filter screen keeps the current range and data unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    onSelectResult(data);
                }
                break;
            case 102: // 从headerView那边进设置页面之后可能隐私项有所更改
                // The detail page may have changed privacy items, so the header job and name are
                // rebuilt after the setting is refreshed.
                privacySettingHelper.updatePrivacySetting(false);
                updateUserInfo();
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The add-customer text and the member-group row both open the same add-friend menu.
        if (id == R.id.xo || id == R.id.nf) {
            openAddFriend();
        } else if (id == R.id.ni) { // 头像点击
            SS.reportCount(SS.EmCountReportItem.CUSTOMER_HEAD, 1);
            openCustomerDetail();
        } else if (id == R.id.ah8 || id == R.id.nv || id == R.id.nj) {
            openCustomerDetail();
        } else if (id == R.id.nl) {
            openRangeFilter();
        } else if (id == R.id.nn) {
            // The summary opens the current user's own customer list when on the personal range,
            // otherwise the corporate list.
            if (selectMine) {
                openEmployeeCustomerList();
            } else {
                openCorpCustomerList();
            }
        } else if (id == R.id.nw) {
            showFabMenu();
        } else if (id == R.id.nu) {
            openStaffAnalysis();
        } else if (id == R.id.ym) {
            hideFabMenu();
        } else if (id == R.id.yn) {
            // The badge opens the recent-add settings and closes the floating menu in the same
            // tap.
            openRecentAddConfig();
            hideFabMenu();
        } else if (id == R.id.nh) {
            openHelpPage();
        } else {
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventBus().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int eventType, int errorCode, int result, Object object) {
        // The base class sees every event first; only event type 109 on the customer update topic
        // triggers a refetch of the newest customers.
        super.onTPFEvent(topic, eventType, errorCode, result, object);
        if (TextUtils.equals(topic, "enterprise_customer_update")) {
            if (eventType == 109) {
                fetchNewestCustomers();
            } else {
                super.onTPFEvent(topic, eventType, errorCode, result, object);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        // Button ids match the slots set in initTopBar: 1 is back, 8 opens an introduction page
        // that differs for education-industry corporations.
        if (buttonID == 1) {
            onBackClick();
        } else if (buttonID == 8) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                // Without an attached context no intent can be built, so the tap is dropped.
                if (getContext() == null) {
                    return;
                }
                startActivity(IHomeSchool.get().obtainIntent_HomeSchoolNotificationIntroActivity(getContext()));
            } else {
                openCustomerIntro();
            }
        }
    }

    @Override
    protected boolean isCustomerLimitEnabled() {
        return true;
    }

    @Override
    protected void onBannerUpdated() {
        ((LinearLayout.LayoutParams) bottomHintText.getLayoutParams()).bottomMargin = ResourceUtil.dipToPx(ViewUtils.isViewVisible(bannerLayout) ? 50.f : 20.f);
    }

    private void initTopBar() {
        // No top bar bound means nothing to configure; the listener is not set either.
        if (getTopBar() == null) {
            return;
        }

        // top bar
        getTopBar().setButton(1, 2131236417, 0);
        String text = ResourceUtil.getString(2131824786);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            text = ResourceUtil.getString(2131828286);
        }
        getTopBar().setButton(2, 0, text);
        getTopBar().setButton(8, 2131236441, 0);

        getTopBar().setOnButtonClickedListener(this);
    }

    private void initHeaderView() {
        // heade view
        avatarImage.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());

        // && binds tighter than ||, so the add text shows for an admin who is also a customer
        // server, or for any rule group owner; otherwise the arrow stays and gets a 10 dp margin.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && CustomerServiceManager.isSelfCustomerServer() ||
                CustomerServiceManager.isSelfRuleGroupOwner()) {
            addCustomerText.setVisibility(View.VISIBLE);
            addArrowImage.setVisibility(View.GONE);
        } else {
            addCustomerText.setVisibility(View.GONE);
            ViewUtils.setViewMargin(addArrowImage, ResourceUtil.dipToPx(10.0f));
        }
        // Education corporations always hide the add text, overriding the branch above, while its
        // text is still set.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            addCustomerText.setVisibility(View.GONE);
            addCustomerText.setText(2131828178);
        } else {
            addCustomerText.setText(2131824674);
        }

        updateUserInfo();
    }

    private void updateUserInfo() {
        // The job line falls back in order: admin label, rule group owner label, the user's
        // external job, then a default string chosen by industry.
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            jobText.setText(2131823814);
        } else if (CustomerServiceManager.isSelfRuleGroupOwner()) {
            jobText.setText(2131825000);
        } else {
            UserInfo contactUserInfo = MK.service(IAccount.class).getLoginUserInfo();

            String userJob = "";
            // The external job is read only when the user lacks that attribute flag and the
            // privacy setting allows showing it; otherwise userJob stays empty and the default
            // applies.
            if (contactUserInfo.mUser != null && !contactUserInfo.mUser.hasAttr(2097152)) {
                if (privacySettingHelper.isShowExternalJob(false)) {
                    userJob = contactUserInfo.getNewUserExternJob();
                }
            }
            if (StringUtil.isEmpty(userJob)) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    userJob = ResourceUtil.getString(2131828567);
                } else {
                    userJob = ResourceUtil.getString(2131824991);
                }
            }
            jobText.setText(userJob);
        }

        // The name is the English name when a nickname is available, otherwise the real name; an
        // empty result falls back to the display name.
        UserInfo loginUserInfo = IAccount.get().getLoginUserInfo();
        String name = "";
        if (loginUserInfo != null) {
            if (loginUserInfo.mUser != null && loginUserInfo.mUser.isNickAvailable()) {
                name = loginUserInfo.mUser.getEnglishName();
            } else {
                name = loginUserInfo.getUserRealName();
            }
        }
        if (TextUtils.isEmpty(name) && loginUserInfo != null && loginUserInfo.mUser != null) {
            name = loginUserInfo.mUser.getDisplayName(false);
        }
        nameText.setText(name);
    }

    private void updateAdminGroupView() {
        // Admins and rule group owners get the range selector; everyone else gets the member group
        // row with the add-customer wording.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || CustomerServiceManager.isSelfRuleGroupOwner()) {
            adminGroupContainer.setVisibility(View.VISIBLE);
            memberGroupContainer.setVisibility(View.GONE);
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                rangeLabelText.setText(ResourceUtil.getString(2131823768));
            } else {
                // A rule group owner sees the default owner admin group's name; a null group
                // leaves the label text untouched.
                WwCustomer.ServiceGroupData data = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
                if (data != null) {
                    rangeLabelText.setText(data.groupName);
                }
            }
        } else {
            adminGroupContainer.setVisibility(View.GONE);
            memberGroupContainer.setVisibility(View.VISIBLE);
            memberGroupText.setText(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? ResourceUtil.getString(2131828178) : ResourceUtil.getString(2131824674));
        }
    }

    private void updateMineMask() {
        // The mine container is shown only when the range is not already the personal one.
        if (selectMine) {
            mineContainer.setVisibility(View.GONE);
        } else {
            mineContainer.setVisibility(View.VISIBLE);
        }
        String text = ResourceUtil.getString(2131825032);
        // Education corporations choose between two titles by whether the user is an admin or
        // customer service staff; others always use the default title.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin() || CustomerServiceToolService.getService().isCustomerServiceStaff()) {
                text = ResourceUtil.getString(2131828479);
            } else {
                text = ResourceUtil.getString(2131828675);
            }
        }
        mineTitle.setText(text);
    }

    private void initLabelList() {
        // Newest customers scroll horizontally in a single row.
        labelAdapter = new CustomerTopAdapter(getActivity());
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        labelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        labelRecyclerView.setAdapter(labelAdapter);

        // Shown at first; bindCustomerList hides the row later for education corporations or when
        // there are no items.
        labelContainer.setVisibility(View.VISIBLE);
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            labelTitleText.setText(ResourceUtil.getString(2131824996));
        } else {
            labelTitleText.setText(ResourceUtil.getString(2131824997));
        }
    }

    /**
     * Parallel lists: customerUsers.get(i) is the user looked up for the followVid of
     * newestCustomerInfos.get(i).
     */
    List<WwCustomer.Newestcustomerinfo> newestCustomerInfos;
    List<User> customerUsers;

    private void updateRangeView() {
        // Only the custom-filter state gets the highlight color and the alternate arrow drawable.
        boolean rangeFiltered = !selectMine && !selectAll;
        rangeLabelText.setText(getRangeDescription());
        rangeLabelText.setTextColor(rangeFiltered ? ColorUtil.parseColor("#2F7DCD") : ResourceUtil.getColor(2131100024));
        rangeLabelArrowImage.setImageDrawable(rangeFiltered ? ResourceUtil.getDrawable(2131232013) : ResourceUtil.getDrawable(2131232014));
    }

    /**
     * The custom case reads the range from the statistics service rather than from followerRange;
     * onSelectResult writes the service first, so both agree when this runs.
     */
    private String getRangeDescription() {
        String description = "";
        WwCustomer.KFMemInfo rangeInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
        if (selectMine) {
            description = ResourceUtil.getString(2131824998);
        } else if (selectAll) {
            WwCustomer.ServiceGroupData adminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                description = ResourceUtil.getString(2131823768);
            } else if (adminGroup != null && adminGroup.groupId > 0) {
                description = adminGroup.groupName;
            }
        } else if (rangeInfo != null) {
            // A custom range gets a label only when it names people, departments or labels; with
            // all three empty the description is the empty string.
            if (!ResourceUtil.isArrayEmpty(rangeInfo.vids) || !ResourceUtil.isArrayEmpty(rangeInfo.partyids)
                    || !ResourceUtil.isEmpty(selectedLabels)) {
                description = ResourceUtil.getString(2131824698);
            }
        }
        return description;
    }

    private void fetchNewestCustomers() {
        // A nonzero error code keeps the list already shown; a success replaces the list and
        // starts the user lookup.
        CustomerServiceManager.getInstance().fetchNewestCustomerInfos(new IGetCorpNewestCustomerInfoCallback() {
            @Override
            public void onResult(int errorCode, List<WwCustomer.Newestcustomerinfo> newestCustomerInfos) {
                if (errorCode == 0) {
                    CustomerServiceCustomerContactNewFragment.this.newestCustomerInfos = newestCustomerInfos;
                    fetchCustomerUsers();
                }
            }
        });
    }

    private void loadNewestCustomers() {
        // Cached list from the manager; if it is null, fetchCustomerUsers returns without changing
        // the row.
        newestCustomerInfos = CustomerServiceManager.getInstance().getNewestCustomerInfos();
        fetchCustomerUsers();
    }

    private void fetchCustomerUsers() {
        if (newestCustomerInfos == null) {
            return;
        }
        // Captured so the callback can tell, by reference equality, whether a newer list replaced
        // this one meanwhile.
        final List<WwCustomer.Newestcustomerinfo> requestedInfos = newestCustomerInfos;
        // The array has one slot per info, and an entry with a null customerinfo keeps a 0 vid, so
        // slot i still lines up with info i.
        long[] vids = new long[newestCustomerInfos.size()];
        for (int i = 0; i < newestCustomerInfos.size(); i++) {
            if (newestCustomerInfos.get(i).customerinfo != null) {
                vids[i] = newestCustomerInfos.get(i).customerinfo.followVid;
            }
        }
        // All vids are resolved in one request; the result arrives on the callback below.
        IUserManager.get().getUserByIdWithScene(vids,
                24, 0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        // A null users array, or a result for a list that has since been replaced,
                        // leaves the current label list as it is.
                        if (users != null && requestedInfos == newestCustomerInfos) {
                            // The users array is wrapped as a list; no copy is needed because it
                            // is only read.
                            customerUsers = Arrays.asList(users);
                            bindCustomerList();
                        }
                    }
                });
    }

    private void bindCustomerList() {
        if (customerUsers == null) {
            return;
        }
        List<CustomerTopAdapter.CustomerTopItem> topItems = new ArrayList<>();
        // Pairs user i with info i; for example infos [A count 3, B count 1] and users [u1, u2]
        // give items (u1, 3, A) and (u2, 1, B).
        for (int i = 0; i < customerUsers.size(); i++) {
            CustomerTopAdapter.CustomerTopItem item = new CustomerTopAdapter.CustomerTopItem(customerUsers.get(i), newestCustomerInfos.get(i).count
                    , newestCustomerInfos.get(i).customerinfo);
            topItems.add(item);
        }

        // The row is filled only outside the education industry and when at least one item exists.
        if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !ResourceUtil.isEmpty(topItems)) {
            labelContainer.setVisibility(View.VISIBLE);
            labelAdapter.bindData(topItems);
            labelAdapter.notifyDataSetChanged();
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }

    private void initMenuGrid() {
        menuAdapter = new ToolMenuAdapter(getActivity());
        // Tool entries lay out in two columns.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        menuRecyclerView.setAdapter(menuAdapter);

        List<ToolMenuAdapter.ToolMenuItem> menuItemList = new ArrayList<>();
        // Positions count up only for entries actually added; for example an admin with mass
        // messaging enabled outside education gets analysis 1, contact 2, mass message 3, quick
        // reply 4, while a plain member with mass messaging off gets contact 1, quick reply 2.
        int index = 1;
        if (CustomerServiceManager.isSelfRuleGroupOwner() || IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            String title = ResourceUtil.getString(2131826193);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131828758);
            }
            menuItemList.add(new ToolMenuAdapter.ToolMenuItem(2131232027, title, new Runnable() {
                @Override
                public void run() {
                    openBehaviorAnalysis();
                }
            }, index++));
        }
        String title = ResourceUtil.getString(2131832115);
        menuItemList.add(new ToolMenuAdapter.ToolMenuItem(2131232023, title, new Runnable() {
            @Override
            public void run() {
                openContactMe();
            }
        }, index++));
        IEnterpriseMgr.get().isCurrentCorpEducationIndustry();
        // Mass messaging needs the feature enabled and a non-education corporation.
        if (CustomerServiceManager.isMassMessageEnabled() && !IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131826209);
            menuItemList.add(new ToolMenuAdapter.ToolMenuItem(2131232045, title, new Runnable() {
                @Override
                public void run() {
                    openMassMessage();
                }
            }, index++));
        }
        title = ResourceUtil.getString(2131832181);
        menuItemList.add(new ToolMenuAdapter.ToolMenuItem(2131232036, title, new Runnable() {
            @Override
            public void run() {
                openQuickReply();
            }
        }, index++));

        menuAdapter.bindData(menuItemList);
        menuAdapter.notifyDataSetChanged();
    }

    private void fetchStatisticsData() {
        // Admins query with group id 0; other users use the default owner admin group's id when
        // one exists.
        long uiGroupId = 0;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            WwCustomer.ServiceGroupData adminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (adminGroup != null) {
                uiGroupId = adminGroup.groupId;
            }
        }
        WwCustomer.KFMemInfo kfMemInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
        CustomerServiceToolService.getService().FetchStatisticsData(true, 0, uiGroupId, kfMemInfo, new ITwoByteArrayCallback() {

            @Override
            public void onResult(int errorCode, String msg, byte[] data, byte[] corpData) {
                Logger.debug("log", "getData()-->FetchStatisticsData-->onResult:", errorCode, msg, data == null, corpData == null);
                // A result is handled whenever at least one payload is present, regardless of
                // errorCode; a parse exception skips the summary, page load and banner refresh.
                if (data != null || corpData != null) {
                    try {
                        if (data != null) {
                            singleCusDataList = WwCustomer.SingleCusDateDataList.parseFrom(data);
                            Gson gson = new Gson();
                            Logger.debug("CustomerServiceCustomerContactNewFragment", "mDataList: ", gson.toJson(singleCusDataList));
                        }
                        if (corpData != null) {
                            corpCusDataList = WwCustomer.SingleCusDateDataList.parseFrom(corpData);
                            Gson gson = new Gson();
                            Logger.debug("CustomerServiceCustomerContactNewFragment", "mCorpDataList: ", gson.toJson(corpCusDataList));
                        }
                        // The first result builds the whole page from the template; later range
                        // changes go through the JavaScript path in onSelectResult instead.
                        updateSummaryView();
                        loadWebContent(getStatisticsJson());

                        refreshBanner();// 刷新一下banner的位置
                    } catch (Exception e) {
                        Logger.error("CustomerServiceCustomerContactNewFragment", e);
                    }
                }
            }
        });
    }

    /**
     * Serialized by Gson into the chart payload, for example
     * {"listdata":[{"total":12,"amplitude":2,"timestamp":...}]}.
     */
    class ContentData implements IJsonData {
        public ListData[] listdata;
    }

    class ListData implements IJsonData {
        public long total;
        public int amplitude;
        public long timestamp;
    }

    private void updateSummaryView() {
        if (selectMine) {
            String title = ResourceUtil.getString(2131824999);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131828562);
            }
            summaryTitleText.setText(title);
            // Shows the total and amplitude of the last element; a missing or empty list leaves
            // whatever the texts showed before.
            if (singleCusDataList != null && singleCusDataList.cusDateDatas.length > 0) {
                WwCustomer.SingleCusDateData data = singleCusDataList.cusDateDatas[singleCusDataList.cusDateDatas.length - 1];
                summaryTotalText.setText(String.valueOf(data.total));
                summaryAmplitudeText.setText(String.valueOf(data.amplitude));
            }
        } else {
            String title = ResourceUtil.getString(2131824992);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131828669);
            }
            summaryTitleText.setText(title);
            if (corpCusDataList != null && corpCusDataList.cusDateDatas.length > 0) {
                WwCustomer.SingleCusDateData data = corpCusDataList.cusDateDatas[corpCusDataList.cusDateDatas.length - 1];
                summaryTotalText.setText(String.valueOf(data.total));
                summaryAmplitudeText.setText(String.valueOf(data.amplitude));
            }
        }

    }

    /**
     * Picks the list by range: personal data for selectMine, corporate data otherwise.
     */
    private String getStatisticsJson() {
        String json;
        if (selectMine) {
            json = buildChartJson(singleCusDataList);
        } else {
            json = buildChartJson(corpCusDataList);
        }
        return json;
    }

    //load web
    private void loadWebContent(String jsonData) {
        // Each placeholder is replaced at its first occurrence only; indexOf returns -1 for an
        // absent one, and the first three placeholders are checked before replacing.
        StringBuilder template = new StringBuilder(AssetTextUtils.readAssetText(getActivity(), AssetTextUtils.templatePath));
        // Version is "1" for education corporations and "0" otherwise.
        String version = IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? "1" : "0";
        int tmpPosition;
        //索引 $version$
        tmpPosition = template.indexOf("$version$");
        if (tmpPosition != -1) {
            template.replace(tmpPosition, tmpPosition + "$version$".length(), version);
        }
        //索引 $platform$
        tmpPosition = template.indexOf("$platform$");
        if (tmpPosition != -1) {
            template.replace(tmpPosition, tmpPosition + "$platform$".length(), "2");
        }
        //索引 $language$
        tmpPosition = template.indexOf("$language$");
        Logger.debug("log", "lanuague:", getResources().getConfiguration().locale.getCountry());
        if (tmpPosition != -1) {
            // Only the locale's country decides: CN gives zh, TW gives zh_HK, anything else gives
            // en, so en_US and zh_HK both map to en.
            if (getResources().getConfiguration().locale.getCountry().equals("CN"))//简体
            {
                template.replace(tmpPosition, tmpPosition + "$language$".length(), "zh");
            } else if (getResources().getConfiguration().locale.getCountry().equals("TW"))//繁体
            {
                template.replace(tmpPosition, tmpPosition + "$language$".length(), "zh_HK");
            } else//other
            {
                template.replace(tmpPosition, tmpPosition + "$language$".length(), "en");
            }
        }
        // jsonData is empty when the selected list was never parsed, because buildChartJson
        // returns "" for null.
        tmpPosition = template.indexOf("$content$");//索引 $content$
        template.replace(tmpPosition, tmpPosition + "$content$".length(), jsonData);

        // The page is loaded from a string with no base URL, so any relative paths inside the
        // template have nothing to resolve against.
        dataWebView.loadDataWithBaseURL(null, template.toString(), "text/html", "UTF-8", null);
    }

    private String buildChartJson(WwCustomer.SingleCusDateDataList dataList) {
        // No data yields an empty string, which ends up as empty content in the template or
        // JavaScript call.
        if (dataList == null) {
            return "";
        }

        ArrayList<ListData> mListData = new ArrayList<>();
        // Each proto entry becomes one ListData in the same order, copying total, amplitude and
        // timestamp.
        for (WwCustomer.SingleCusDateData data : dataList.cusDateDatas) {
            ListData listData = new ListData();
            listData.amplitude = data.amplitude;
            listData.timestamp = data.timestamp;
            listData.total = data.total;
            mListData.add(listData);
        }

        ContentData contentData = new ContentData();
        contentData.listdata = mListData.toArray(new ListData[mListData.size()]);

        Gson gson = new Gson();
        return gson.toJson(contentData);
    }

    private void updateFabMenu() {
        // The floating menu starts hidden and unclickable; showFabMenu later makes the button
        // clickable and fades the container in.
        fabMenuContainer.setVisibility(View.GONE);
        fabMenuContainer.setClickable(false);
        fabMenuButton.setClickable(false);
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            // Admins get a different title and the badge that opens the recent-add settings; other
            // users get no badge.
            fabMenuTitle.setText(ResourceUtil.getString(2131825004));
            fabMenuBadge.setVisibility(View.VISIBLE);
        } else {
            fabMenuTitle.setText(ResourceUtil.getString(2131825003));
            fabMenuBadge.setVisibility(View.GONE);
        }
    }

    private void showFabMenu() {
        fabMenuButton.setClickable(true);
        // Clearing any running animation first keeps a fade-in from fighting a fade-out that is
        // still in progress.
        fabMenuContainer.clearAnimation();
        fadeInView(fabMenuContainer, 200);
    }

    private void hideFabMenu() {
        fabMenuButton.setClickable(false);
        fabMenuContainer.clearAnimation();
        fadeOutView(fabMenuContainer, 200);
    }

    private void fadeInView(final View view, int duration) {
        // A null view or negative duration is ignored; zero is allowed and applies the fade at
        // once.
        if (view == null || duration < 0) {
            return;
        }

        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(duration);
        // Fill-after keeps the final alpha once the animation ends; the view becomes visible as
        // soon as the fade starts.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(fadeInAnimation);
    }

    private void fadeOutView(final View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }

        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(duration);
        // Fill-after holds alpha 0 until the end, when the view is set to GONE so it stops taking
        // space and touches.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(fadeOutAnimation);
    }

    private void openQuickReply() {
        SS.reportCount(SS.EmCountReportItem.FASTREPLY_CLICK, 1);
        // Enterprise admins open the management entry for quick replies; everyone else opens their
        // personal list.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            ResourceUtil.startActivity(getActivity(), ManagerQuickReplyEntryActivity.createIntent(getActivity()));
        } else {
            ResourceUtil.startActivity(getActivity(), PersonQuickReplyActivity.createIntent(getActivity()));
        }
    }

    private void openContactMe() {
        SS.reportEvent(79505334, "customer_service_contactme", 1);
        startActivity(new Intent(getActivity(), CustomerServiceContactStaffPluginActivity.class));
    }

    private void openBehaviorAnalysis() {
        SS.reportCount(SS.EmCountReportItem.BEHAVIOR_STATISTICS_ENTRANCE, 1);
        CustomerServiceBehaviorDataAnalysisIntroActivity.start(getActivity());
    }

    private void openMassMessage() {
        SS.reportCount(SS.EmCountReportItem.ENTER_PRIVY_GM, 1);
        SS.reportCount(SS.EmCountReportItem.CUSTOMERCONTACT_MASSMSG, 1);
        // Rule group owners count as admins here and get the group-send guide; others go straight
        // to personal group sending with empty parameters.
        boolean isAdmin = CustomerServiceManager.isSelfRuleGroupOwner() || IEnterpriseMgr.get().isCurrentEnterpriseAdmin();
        if (isAdmin) {
            ResourceUtil.startActivity(getActivity(), new Intent(getActivity(), GroupSendGuideActivity.class));
        } else {
            CustomerServiceCreateGroupSendMsgActivity_Param param = new CustomerServiceCreateGroupSendMsgActivity_Param();
            CustomerServiceCreatePersonalGroupSendMsgActivity.start(getActivity(), param);
        }
    }

    private void onEmptyAction() {
    }

    private void openCorpCustomerList() {
        SS.reportEvent(79503205, "click_corp_customer", 1);
        // The filter argument 0 is passed as is to the corporate customer list.
        ResourceUtil.startActivity(AllEnterpriseCustomerListFromDataDashBoardActivity.buildIntentWithFilter(getContext(), 0, AllEnterpriseCustomerListFromDataDashBoardActivity.class));
    }

    private void openEmployeeCustomerList() {
        SS.reportEvent(79503205, "click_employee_customer", 1);
        OutFriendListActivityKey.Params params = new OutFriendListActivityKey.Params();
        params.launchType = 1;
        params.pageType = 2;
        params.fromPage = 2;
        String title = ResourceUtil.getString(2131824288);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131824323);
        }
        params.pageTitle = title;
        ResourceUtil.startActivity(this, IFriends.get().obtainIntent_OutFriendListActivity(getActivity(), params));
    }

    private void openStaffAnalysis() {
        StaffAnalysisActivity.Param queryParam = new StaffAnalysisActivity.Param();
        // The current custom range is handed on so staff analysis uses the same filter as the
        // dashboard.
        queryParam.memInfo = followerRange;
        StaffAnalysisActivity.start(getActivity(), queryParam);
        SS.reportEvent(79503205, "click_all_employee_customer", 1);
    }

    private void openRangeFilter() {
        SS.reportCount(SS.EmCountReportItem.CUSTOMER_FILTER, 1);
        Intent intent = new Intent(getContext(), DataDashBoardFliterActivity.class);
        byte[] rangeData;
        // The filter screen gets the current range, flags and labels so it can show the present
        // selection; a null range is sent as an empty byte array.
        if (followerRange == null) {
            rangeData = new byte[0];
        } else {
            rangeData = MessageNano.toByteArray(followerRange);
        }
        intent.putExtra("select_follower_range", rangeData);
        intent.putExtra("select_all", selectAll);
        intent.putExtra("select_mine", selectMine);
        intent.putParcelableArrayListExtra("select_label_range", selectedLabels);
        // The result comes back to onActivityResult under request code 101.
        ResourceUtil.startActivityForResult(this, 101, intent);
    }

    private void openRecentAddConfig() {
        CustomerServiceRecentAddConfigActivity.start(getActivity());
    }

    private void openCustomerDetail() {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.showChatBtn = false;
        Intent intent = IContact.get().obtainIntentByFriendType_CustomerContactDetailActivity(getActivity(),
                MK.service(IAccount.class).getLoginUser(), new FriendAddType(0)
                , new UserSceneType(11, 0), params);
        // No intent means the detail page is not opened; otherwise request 102 makes the header
        // refresh on return.
        if (intent != null) {
            ResourceUtil.startActivityForResult(this, 102, intent);
        }
    }

    private void openHelpPage() {
        String url = "https://corp.example/admin/customer_helper";
        String title = "";
        // The help page opens with an empty title.
        IWeb.get().startWebActivityForCommon(getActivity(), title, url, 0);
    }

    private void openCustomerIntro() {
        SS.reportCount(SS.EmCountReportItem.CUSTOMER_CONTACT_MORE, 1);
        CustomerServiceIntroActivity.start(getActivity());
    }

    private void openAddFriend() {
        SS.reportCount(SS.EmCountReportItem.CUSTOMER_CONTACT_ADD, 1);
        FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
        params.fromType = 2;
        String title = ResourceUtil.getString(2131824674);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131828178);
        }
        // The title goes through formatString before being handed to the add-friend screen.
        params.pageTitle = ResourceUtil.formatString(title);
        startActivity(IFriends.get().obtainIntent_FriendAddMenu3rdActivity(getActivity(), params));
    }

    protected void onSelectResult(Intent data) {
        // Without result data the flags and labels keep their values and rangeData stays null.
        byte[] rangeData = null;
        if (data != null) {
            rangeData = data.getByteArrayExtra("select_follower_range");
            selectAll = data.getBooleanExtra("select_all", false);
            selectMine = data.getBooleanExtra("select_mine", false);
            selectedLabels = data.getParcelableArrayListExtra("select_label_range");
        }

        try {
            // Any exception while parsing resets followerRange to an empty message, so later code
            // never sees a null range.
            followerRange = WwCustomer.KFMemInfo.parseFrom(rangeData);
        } catch (Exception e) {
            followerRange = new WwCustomer.KFMemInfo();
            Logger.debug("CustomerServiceCustomerContactNewFragment", "onSelectCustomerResult e", e);
        }
        // Reporting mirrors the three range states, with the whole range split by whether the user
        // is an enterprise admin.
        if (selectAll) {
            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                SS.reportCount(SS.EmCountReportItem.CUSTOMER_FILTER_ALL, 1);
            } else {
                SS.reportCount(SS.EmCountReportItem.CUSTOMER_FILTER_GROUP, 1);
            }
        } else if (selectMine) {
            SS.reportCount(SS.EmCountReportItem.CUSTOMER_FILTER_ME, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.CUSTOMER_FILTER_CONDITION, 1);
        }
        // The service is updated before updateRangeView, because getRangeDescription reads the
        // range from the service.
        CustomerServiceToolService.getService().SetStatisticsRangeInfo(followerRange);
        CustomerServiceManager.getInstance().setLabelRange(selectedLabels);
        updateRangeView();
        updateMineMask();
        // Same group id rule as fetchStatisticsData: 0 for admins, otherwise the default owner
        // admin group's id if present.
        long uiGroupId = 0;
        WwCustomer.ServiceGroupData adminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (adminGroup != null) {
                uiGroupId = adminGroup.groupId;
            }
        }
        CustomerServiceToolService.getService().FetchStatisticsData(true, 0, uiGroupId, followerRange, new ITwoByteArrayCallback() {
            @Override
            public void onResult(int errorCode, String msg, byte[] data, byte[] corpData) {
                if (data != null || corpData != null) {
                    try {
                        if (data != null) {
                            singleCusDataList = WwCustomer.SingleCusDateDataList.parseFrom(data);
                            Gson gson = new Gson();
                            Logger.debug("CustomerServiceCustomerContactNewFragment", "mDataList: ", gson.toJson(singleCusDataList));
                        }
                        if (corpData != null) {
                            corpCusDataList = WwCustomer.SingleCusDateDataList.parseFrom(corpData);
                            Gson gson = new Gson();
                            Logger.debug("CustomerServiceCustomerContactNewFragment", "mCorpDataList: ", gson.toJson(corpCusDataList));
                        }
                        updateSummaryView();
                        String json = getStatisticsJson();
                        StringBuilder builder = new StringBuilder();
                        // For example JSON {"listdata":[...]} becomes
                        // javascript:JSAPI.upDataForClient({"listdata":[...]}); a null list yields
                        // an empty argument.
                        builder.append("javascript:JSAPI.upDataForClient(");
                        builder.append(json);
                        builder.append(")");
                        String jsCall = builder.toString();

                        Logger.debug("CustomerServiceCustomerContactNewFragment", "js callback", jsCall);
                        IDocShare.get().executeJavaScript(dataWebView, jsCall, null);
                    } catch (Exception e) {
                        Logger.error("CustomerServiceCustomerContactNewFragment", e);

                    }
                }
                // Logged for every callback, including those without any payload.
                Logger.debug("log", "error code ", errorCode, msg);
            }
        });
    }

    private void disableRefresh() {
        // Pull-to-refresh is switched off; data on this screen refreshes only through events and
        // range changes.
        if (pullActionLayout != null) {
            pullActionLayout.setEnabled(false);
        }
    }

}
