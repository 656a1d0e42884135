/*
 * Shows the signed-in user's red envelope statistics for one selected year, with a received tab
 * (tabIndex 0) and a sent tab (tabIndex 1), each paged from RedEnvelopesService, above which sits
 * a draggable panel listing cover items. initData sets up paging state and the year list, then
 * resetRecords fires the first received and sent queries; their callbacks append rows, store
 * totals and call updateView, which refreshes the header, list adapter, alert banner and year
 * label. recordGeneration is bumped on every reset so callbacks belonging to an earlier year are
 * dropped. Tapping a row runs queryDetail, whose onResult opens a detail activity or shows an
 * error dialog or toast. The cover panel's translationY is driven by touch gestures and
 * slidePanelTo, with its height bounded by getCappedListHeight.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import com.tencent.wework.common.controller.CommonActivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.api.IWxApp;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TouchDelegateRelativeLayout;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.view.HongBaoCoverItemView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePersonalFloatView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePersonalHeaderView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryRecordCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SessionManager;
import unnamed.AdminSelectCallback;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ActionSheetBuilder;
import unnamed.ListItem;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ViewHolder;
import unnamed.RecordListAdapter;
import unnamed.RecordListAdapter.RecordItem;
import unnamed.CoverManager;
import unnamed.CoverLoadCallback;
import unnamed.CoverInfo;
import unnamed.RedEnvelopeHelper;
import unnamed.UserInfo;

/**
 * 展示个人的红包统计页
 */
public class RedEnvelopePersonalStatisticsActivity extends SwipeBackStatBarActivity
        implements Handler.Callback,
        AdapterView.OnItemClickListener,
        SuperListView.OverScrollListener,
        TopBarView.OnTopBarButtonClickListener,
        RedEnvelopePersonalFloatView.FloatViewListener,
        IRedEnvelopesQueryDetailCallBack,
        RecordListAdapter.RecordLoadListener,
        UserInfo.UserInfoCallback {
    private TopBarView mTopBarView;
    /**
     * Shared two-decimal formatter for money totals: an amount of 12.5 is shown as "12.50", and 3
     * as "3.00".
     */
    private static final DecimalFormat moneyFormat;
    /**
     * Created in initData on the main looper with this activity as its callback, so the message
     * posted by onLoadFinish is handled by handleMessage on the UI thread.
     */
    private Handler mHandler = null;
    private Context mContext;

    static {
        moneyFormat = new DecimalFormat("0.00");
    }

    /**
     * Chooses which data set the header, list and next-page query use: 0 means received, and
     * onTabSelected stores 1 for any other index, meaning sent.
     */
    private int tabIndex;

    private String mUserName;
    private String wxNickName;

    // 翻页
    private boolean loadingMore;
    /**
     * Incremented by resetRecords; each record query captures the value at call time and its
     * callback returns early if it has changed, so a page for a previously selected year never
     * lands in the freshly cleared lists.
     */
    private int recordGeneration;
    /**
     * Start positions sent with the next page query for each tab; every successful callback
     * replaces them with the offset the server returns, and initData and selectYear put them back
     * to 0.
     */
    private int recvOffset;
    private int sendOffset;
    /**
     * Set from the result's endflag (1 means done); while true for the current tab, the scroll
     * listener stops calling loadMore.
     */
    private boolean recvEnd; // 收到的红包已经拉完
    private boolean sendEnd; // 发出的红包已经拉完

    // 年份
    private String selectedYear;
    /**
     * Years from 2016 up to the current year, oldest first, shown by the year picker;
     * selectedYearIndex is the selected year's position in it and preselects that row.
     */
    private ArrayList<String> yearList;
    private int selectedYearIndex;

    /**
     * Cleared only when a query for that direction fails; showEmptyIfNone swaps the list for the
     * empty view only once both are false.
     */
    private boolean recvLoaded = true;
    private boolean sendLoaded = true;

    /**
     * detailVid and detailId are stored by queryDetail so onResult can forward them to the detail
     * activity; detailFromList is copied from the tapped row in onItemClick.
     */
    private String detailId;
    private long detailVid;
    private boolean detailFromList;


    private RedEnvelopePersonalHeaderView headerView;
    private RecordListAdapter recordAdapter;
    private MessageListLoadMoreView loadMoreView;
    private RedEnvelopReceiverListView receiverListView;
    private EmptyView emptyView;

    private TextView alertTextView;
    /**
     * True from resetRecords until the matching query callback runs; updateProgress shows the
     * loading dialog for the visible tab while its flag is true.
     */
    private boolean recvLoading;
    private boolean sendLoading;
    /**
     * Filled from the record result's wording on success or from errMsg on a -1900010 failure;
     * alertShown latches after the first display, so the banner appears at most once for this
     * activity instance.
     */
    private String alertText;
    private boolean alertShown;
    private RelativeLayout alertLayout;
    /**
     * Array copies of the accumulated lists, rebuilt after every successful page and handed to the
     * adapter by updateListView; they stay null until a first page arrives.
     */
    private RedEnvelopesRecvInfo[] recvInfoArray;
    private RedEnvelopesSendInfo[] sendInfoArray;
    /**
     * Accumulate every page received for the selected year; resetRecords clears both before the
     * new queries start.
     */
    private ArrayList<com.tencent.wework.foundation.model.RedEnvelopesRecvInfo> recvInfoList;
    private ArrayList<com.tencent.wework.foundation.model.RedEnvelopesSendInfo> sendInfoList;
    // 收到的红包总数
    private int recvTotalNum;
    // 收到的红包总金额
    private double recvTotalAmount;
    // 发出的红包总数
    private int sendTotalNum;
    // 发出的总金额
    private double sendTotalAmount;
    private RedEnvelopePersonalFloatView floatView;

    /**
     * Container whose translationY is moved by drag gestures, TranslationAnimation and
     * slidePanelTo; shadowView is moved with it by setPanelTranslation.
     */
    private TouchDelegateRelativeLayout panelLayout;

    // 封面列表
    private RecyclerView coverRecycler = null;
    /**
     * Backs coverRecycler; refreshCoverList rebinds it with coverItems, and the click listener set
     * in initData handles taps on item children.
     */
    private ItemAdapter coverAdapter = new ItemAdapter();

    // 封面容器
    private View coverContainer = null;

    // 阴影span
    private View shadowView = null;


    /**
     * Written by the list's scroll-changed listener in initListView and read by isListAtTop to
     * decide whether a downward drag belongs to the panel.
     */
    private int scrollOffsetY = 0;
    private Rect headerRect = new Rect();

    /**
     * Passed to openSelectOneAdminAndDoSomething for the contact-manager button; every hook here
     * is a no-op and getMsgType returns 0.
     */
    private AdminSelectCallback adminCallback = new AdminSelectCallback() {
        @Override
        public void onSelectAdmin() {
        }

        @Override
        public void onSendStart() {
        }

        @Override
        public void onRecommendSucc() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public int getMsgType() {
            return 0;
        }

        @Override
        public void onFetchAdminUserFailNoPerm() {
        }

        @Override
        public void onClickStart() {
        }

        @Override
        public void onClickReason() {
        }
    };


    /**
     * One ListItem per cover left after filtering; its size sets the panel's capped height and
     * whether getDragLimit returns a nonzero rest position.
     */
    private List<ListItem> coverItems = new ArrayList<>();

    /**
     * Its ordinal travels in the "anim_style" extra; getAnimStyle reads it back and onPause
     * overrides the exit transition only for SLIDE_IN_OUT.
     */
    public enum AnimStyle {
        UNKNOWN,
        SLIDE_IN_OUT,
    }

    /**
     * Stores the style's ordinal rather than the enum, so getAnimStyle must map it back through
     * values().
     */
    public static Intent createIntent(Activity activity, AnimStyle style) {
        Intent intent = new Intent(activity, RedEnvelopePersonalStatisticsActivity.class);
        intent.putExtra("anim_style", style.ordinal());
        return intent;
    }

    /**
     * Looks up the layout's views, builds the load-more footer in code and installs the touch
     * delegate that lets the cover panel take over vertical drags.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.baa);
        alertLayout = (RelativeLayout) findViewById(R.id.dmu);
        alertTextView = (TextView) findViewById(R.id.dmx);
        floatView = (RedEnvelopePersonalFloatView) findViewById(R.id.dmy);
        receiverListView = (RedEnvelopReceiverListView) findViewById(R.id.dmz);
        emptyView = (EmptyView) findViewById(R.id.dn0);
        loadMoreView = new MessageListLoadMoreView(this);
        ViewUtils.setLayoutSize(this.receiverListView, this.loadMoreView,
                -1, -2);
        panelLayout = (TouchDelegateRelativeLayout) findViewById(R.id.dmq);
        panelLayout.setTouchDelegate(new TouchDelegateRelativeLayout.TouchDelegate() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // ACTION_DOWN only records the raw start Y and the panel's current translation;
                // the later MOVE and UP cases measure everything against these two values.
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = ev.getRawY();
                        dragStartTranslation = panelLayout.getTranslationY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A downward move is taken from the list only when the list is at its top
                        // and the panel rests at getDragLimit, so pulling down there opens the
                        // panel instead of scrolling.
                        if ((ev.getRawY() - touchStartY) > 0 && isListAtTop()
                                && dragStartTranslation == getDragLimit()) {
                            // 检查ListView是否已经在顶部
                            Logger.v("RedEnvelopePersonalStatisticsActivity",
                                    "RedEnvelopePersonalStatisticsActivity.onInterceptTouchEvent", "向下拖动");

                            return true;
                        }
                        // An upward move is taken when the panel is translated below 0 and not
                        // resting at the drag limit, so pushing up closes the panel before the
                        // list starts scrolling.
                        if ((ev.getRawY() - touchStartY) < 0 && dragStartTranslation > 0
                                && dragStartTranslation != getDragLimit()) {
                            Logger.v("RedEnvelopePersonalStatisticsActivity",
                                    "RedEnvelopePersonalStatisticsActivity.onInterceptTouchEvent", "向上拖动");

                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                Logger.v("RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.onTouchEvent");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Repeats the start capture so a gesture reaching onTouchEvent directly
                        // still has a valid origin.
                        touchStartY = event.getRawY();
                        dragStartTranslation = panelLayout.getTranslationY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // New position is the start translation plus finger travel, clamped to at
                        // least 0 and at most the capped list height; starting at 60 and moving
                        // 100 down with a 400 cap gives 160.
                        float dragDin = Math.max(0, dragStartTranslation + event.getRawY() - touchStartY);
                        float dragDelta = Math.min(getCappedListHeight(coverItems.size()), dragDin);
                        setPanelTranslation(dragDelta);
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the panel snaps by direction and a 20dp threshold: at density
                        // 3 a 45px pull down returns to the drag limit while a 90px pull opens to
                        // the capped height; upward, more than 60px closes to the limit and less
                        // reopens. Zero travel falls into the else branch and snaps to the capped
                        // height.
                        float gestureDistance = panelLayout.getTranslationY() - dragStartTranslation;
                        if (gestureDistance > 0) {
                            if (gestureDistance > ResourceUtil.dpToPx(20f)) {
                                slidePanelTo(getCappedListHeight(coverItems.size()), true);
                            } else {
                                slidePanelTo(getDragLimit(), true);
                            }
                        } else {
                            if (gestureDistance < ResourceUtil.dpToPx(-20f)) {
                                slidePanelTo(getDragLimit(), true);
                            } else {
                                slidePanelTo(getCappedListHeight(coverItems.size()), true);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // Shadow strip that setPanelTranslation moves together with the panel.
        shadowView = findViewById(R.id.dmr);

    }

    @Override
    public void onYearSelectClick() {
        showYearPicker();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 16 is posted by onLoadFinish; handling it here runs finishLoadMore on the main
        // looper.
        switch (msg.what) {
            case 16:
                finishLoadMore();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mHandler = new Handler(Looper.getMainLooper(), this);
        mContext = context;
        this.recvOffset = 0;
        this.sendOffset = 0;
        this.recvEnd = false;
        this.sendEnd = false;
        this.tabIndex = 0;
        try {
            User loginUser = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetDepartmentService().LoginUser();

            UserInfo info = UserInfo.obtain(loginUser, this,
                    new UserSceneType(7, 0L));

            updateUserInfo(info);
        } catch (Exception e) {
            Logger.e(
                    "RedEnvelopePersonalStatisticsActivity",
                    "initData", e
            );
        }
        this.recvInfoList = new ArrayList<RedEnvelopesRecvInfo>();
        this.sendInfoList = new ArrayList<RedEnvelopesSendInfo>();
        // The year is taken in the GMT+8 zone, not the device zone, so the default selection and
        // the newest picker entry follow that zone.
        final Time time = new Time("GMT+8");
        time.setToNow();
        this.selectedYear = String.valueOf(time.year);
        this.initYearList();
        resetRecords();
        // Cover item taps: the zv child jumps through the cover's jump path when its status is 2,
        // reporting a trial or formal event first; the bsb child acts on the Integer state kept in
        // its tag.
        coverAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public boolean onItemLongClick(int pos, int itemType, View clickView, View itemView, ViewHolder holder, ListItem item) {
                return false;
            }

            @Override
            public void onItemClick(int pos, int itemType, View clickView, View itemView, ViewHolder holder, ListItem item) {
                if (clickView.getId() == R.id.zv) {
                    if (item.getData() != null && item.getData() instanceof CoverInfo) {
                        CoverInfo cover = (CoverInfo) item.getData();
                        if (cover != null && cover.getStatus() == 2) {
                            if (cover.isTrial()) {
                                SS.reportKvEvent(79505350, "cover_staff_get_trial_click", 1);
                            } else {
                                SS.reportKvEvent(79505350, "cover_staff_get_fomal_click", 1);
                            }
                            IWxApp.get().jumpToWechat(RedEnvelopePersonalStatisticsActivity.this, cover.getJumpPath());
                        }
                    }
                } else if (clickView.getId() == R.id.bsb) {
                    // State 1 opens the corporate verification page, state 2 lets the user pick an
                    // admin and sends them a link message; any other state does nothing.
                    int btnState = (Integer) clickView.getTag();
                    switch (btnState) {
                        case 1:
                            IEnterpriseMgr.get().goCorpAuthH5Page(RedEnvelopePersonalStatisticsActivity.this);
                            SS.reportKvEvent(79505350, "cover_staff_verify_click", 1);
                            break;

                        case 2:
                            SS.reportKvEvent(79505350, "cover_staff_contact_mnger_click", 1);
                            IAppStore.get().openSelectOneAdminAndDoSomething(
                                    RedEnvelopePersonalStatisticsActivity.this,
                                    adminCallback, new BiResultCallback<IContactItem, Activity>() {
                                        // Sends the chosen admin a link message whose title is
                                        // formatted with the login user's name, and returns true;
                                        // call below simply delegates here.
                                        public boolean onAdminSelected(final IContactItem item, final Activity activity) {
                                            Logger.v(
                                                    "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.call",
                                                    ""
                                            );

                                            IAppStore.get().sendLinkMessageWithDialog(
                                                    item, activity,
                                                    ResourceUtil.getString(
                                                            R.string.dn3,
                                                            IAccount.get().getLoginUserName()
                                                    ),
                                                    ResourceUtil.getString(R.string.dml),
                                                    "https://admin.example/hongbao/mng/intro",
                                                    "https://cdn.example/images/hong_bao_link_icon.png", null

                                            );

                                            return true;
                                        }

                                        @Override
                                        public boolean call(IContactItem item, Activity activity) {
                                            return onAdminSelected(item, activity);
                                        }
                                    }
                            );
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Seeds the panel from the covers already held by CoverManager; onStart then asks for a
        // fresh list.
        refreshCoverList(CoverManager.getInstance().getCoverList());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly, so returning null leaves nothing else for the caller
        // to attach.
        setContentView(R.layout.an2);
        return null;
    }

    @Override
    public void initView() {
        // Top bar setup needs yearList from initData; the header and load-more footer are added
        // before initListView calls setAdapter, which ListView required on older platform
        // versions.
        this.initTopBarView();
        this.bindFloatListener();
        this.initHeaderView();
        this.can();
        initListView();
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Position 0 is the header view added in initHeaderView, so list positions are one ahead
        // of adapter positions; tapping the first record (position 1) reads adapter item 0.
        final RecordItem data = this.recordAdapter.getItem(position - 1);
        if (data == null) {
            Logger.e(
                    "RedEnvelopePersonalStatisticsActivity",
                    "data null in pos:", position
            );
            return;
        }
        detailFromList = data.fromList;
        this.queryDetail(data.vid, data.queryKey, data.detailId, data.hongBaoType);
    }

    @Override
    public void onLoadFinish(final int code) {
        ToastUtil.show("onLoadFinish", 1);
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onLoadFinish");
        mHandler.removeMessages(16);
        mHandler.sendEmptyMessage(16);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onOverScrolled");
        // Reveals the load-more footer, which can() keeps hidden with zero minimum height until
        // then.
        this.loadMoreView.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the slide style overrides the transition; UNKNOWN keeps the default animation.
        if (this.getAnimStyle() == RedEnvelopePersonalStatisticsActivity.AnimStyle.SLIDE_IN_OUT) {
            this.overridePendingTransition(R.anim.aw, R.anim.ay);
        }
    }

    public int getStatusBarColor() {
        // Same color as the top bar background set in initTopBarView.
        return ResourceUtil.getColor(R.color.red_or_brandblue);
    }

    @Override
    public void onResult(final boolean isSuccess, final int errCode, final RedEnvelopesQueryDetailResult redEnvelopesQueryDetailResult) {
        // Progress from queryDetail is dismissed before anything else, so it also closes when the
        // result is null.
        this.dismissProgress();
        if (redEnvelopesQueryDetailResult == null) {
            Logger.e(
                    "RedEnvelopePersonalStatisticsActivity",
                    "queryHongBaoDetail onResult result == null"
            );
            return;
        }
        String hongbaoid = "";
        if (redEnvelopesQueryDetailResult.getInfo() != null) {
            hongbaoid = redEnvelopesQueryDetailResult.getInfo().hongbaoid;
        }
        Logger.d(
                "RedEnvelopePersonalStatisticsActivity",
                "queryHongBaoDetail ", isSuccess, errCode, hongbaoid
        );
        long vid = -1L;
        boolean selfReceived = false;
        if (redEnvelopesQueryDetailResult.getReceiveInfoList() != null) {
            for (int i = 0; i < redEnvelopesQueryDetailResult.getReceiveInfoList().length; ++i) {
                vid = redEnvelopesQueryDetailResult.getReceiveInfoList()[i].getInfo().vid;
                if (selfReceived) {
                    continue;
                }
                selfReceived = (vid == MK.service(IAccount.class).getVid());
            }
        }
        WwRedenvelopes.HongBaoClientMeta hongBaoClientMeta = null;

        // On success, type 4 opens LishiDetailActivity with scene (11, 0). Otherwise the client
        // metadata picks the scene: a positive convId yields a conversation scene, anything else a
        // scene of type 16 keyed by the envelope id, and subtype 7 routes to LishiDetailActivity
        // instead of RedEnvelopeDetailActivity. Every launch uses request code 257.
        if (isSuccess && redEnvelopesQueryDetailResult != null && redEnvelopesQueryDetailResult.getInfo() != null) {
            SS.reportEvent(78502492, "c_hb_history_hbdetail", 1);
            if (redEnvelopesQueryDetailResult.getInfo().hongbaotype == 4) {
                LishiDetailActivity.startDetailForResult(this, 257, redEnvelopesQueryDetailResult,
                        this.detailVid, this.detailId, false, true, false, new UserSceneType(11, 0L));
            } else {
                // A parse failure leaves the metadata null, which sends the flow into the type-16
                // scene branches below.
                try {
                    hongBaoClientMeta = WwRedenvelopes.HongBaoClientMeta.parseFrom(
                            redEnvelopesQueryDetailResult.getInfo().clientmetadata
                    );
                } catch (Exception hongBaoException) {
                    Logger.e(
                            "RedEnvelopePersonalStatisticsActivity",
                            "HongBaoClientMeta parse error"
                    );
                }
                if (hongBaoClientMeta != null && hongBaoClientMeta.convId > 0L) {
                    if (redEnvelopesQueryDetailResult.getInfo().subhongbaotype == 7) {
                        LishiDetailActivity.startDetailForResult(this, 257, redEnvelopesQueryDetailResult, this.detailVid, this.detailId, false, true, this.detailFromList, IUserManager.get().converToSceneType(hongBaoClientMeta.convType, hongBaoClientMeta.convId));
                    } else {
                        RedEnvelopeDetailActivity.startDetailForResult(
                                this, 257, redEnvelopesQueryDetailResult, this.detailVid,
                                this.detailId, false, true, this.detailFromList,
                                IUserManager.get().converToSceneType(hongBaoClientMeta.convType, hongBaoClientMeta.convId)
                        );
                    }
                } else if (redEnvelopesQueryDetailResult.getInfo().subhongbaotype == 7) {
                    LishiDetailActivity.startDetailForResult(this, 257, redEnvelopesQueryDetailResult, this.detailVid, this.detailId, false, true, this.detailFromList, new UserSceneType(16, redEnvelopesQueryDetailResult.getInfo().hongbaoid));
                } else {
                    RedEnvelopeDetailActivity.startDetailForResult(this, 257, redEnvelopesQueryDetailResult, this.detailVid, this.detailId, false, true, this.detailFromList, new UserSceneType(16, redEnvelopesQueryDetailResult.getInfo().hongbaoid));
                }
            }
        } else if (errCode == -1900014) {
            RedEnvelopeHelper.showDialogWhenTicketValid(this.mContext, null);
        } else if (errCode == -1900015 && redEnvelopesQueryDetailResult != null && redEnvelopesQueryDetailResult.getInfo() != null && !StringUtil.isEmpty(StringUtil.safeString(redEnvelopesQueryDetailResult.getInfo().errmsg))) {
            RedEnvelopeHelper.showErrorDialog(this.mContext, StringUtil.safeString(redEnvelopesQueryDetailResult.getInfo().errmsg));
        } else {
            if (errCode == -1900005) {
                DialogUtil.showDialog(this.mContext, ResourceUtil.getString(R.string.dll), null, ResourceUtil.getString(R.string.dli), ResourceUtil.getString(R.string.ad7), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                RedEnvelopePersonalStatisticsActivity.this.onLogout();
                                break;
                            }
                        }
                    }
                });
                return;
            }
            if (errCode == -1900018) {
                DialogUtil.showDialog(this, ResourceUtil.getString(R.string.dn1), null, ResourceUtil.getString(R.string.adp), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        switch (which) {
                            default: {
                                return;
                            }
                        }
                    }
                });
                return;
            }
            ToastUtil.showRes(R.string.dn_, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start; only err 0 refreshes the panel and the top bar cover button,
        // so a failed request keeps the covers already shown.
        CoverManager.getInstance().requestCoverList(new CoverLoadCallback() {
            @Override
            public void onResult(int err, List<CoverInfo> list) {
                Logger.v(
                        "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.onResult",
                        "err", err,
                        "dataSize", list == null ? "null" : list.size());

                if (err == 0) {
                    refreshCoverList(list);
                    updateTopBarButton();
                }
            }
        });

    }

    @Override
    public void onTabSelected(final int tabIndex) {
        // Switching tabs does not query: both directions are loaded by resetRecords, so this only
        // swaps the progress state, header and list data.
        if (tabIndex == 0) {
            this.tabIndex = 0;
        } else {
            this.tabIndex = 1;
            SS.reportEvent(78502492, "c_hb_history_changetab", 1);
        }
        this.updateProgress();
        this.updateView();
    }

    @Override
    public void onUserInfoChanged(User user, UserInfo info) {
        // A null info is ignored so the names already shown are kept.
        if (info != null) {
            updateUserInfo(info);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Button 1 leaves the page; button 8, given an icon only while covers exist, opens an
        // action sheet with a single entry that starts HongBaoCoverListActivity.
        switch (buttonId) {
            case 1: {
                this.exitPage();
                break;
            }
            case 8: {
                ActionSheetBuilder builder = new ActionSheetBuilder();
                builder
                        .addItem(
                                ResourceUtil.getString(2131831396),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        SS.reportKvEvent(79505350, "cover_staff_getted_click", 1);
                                        Intent intent = CommonActivity.obtainIntent(
                                                RedEnvelopePersonalStatisticsActivity.this,
                                                HongBaoCoverListActivity.class, null
                                        );
                                        startActivity(intent);
                                    }
                                }
                        );
                DialogUtil.showActionSheet(this, null, builder);
            }
        }
    }

    // 内部类
    // 面板滑动动画
    class TranslationAnimation extends Animation {
        private float startY;
        private float endY;

        public TranslationAnimation(float startY, float endY) {
            super();
            this.startY = startY;
            this.endY = endY;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float translation = startY + (endY - startY) * interpolatedTime;
            setPanelTranslation(translation);
        }
    }

    private float touchStartY = 0;
    private float dragStartTranslation = 0;
    private Animation panelAnimation = null;

    /**
     * Keeps the shadow tied to the panel, shifted up by the R.dimen.ns size, so the two move as
     * one for drags and animations.
     */
    private void setPanelTranslation(float translation) {
        panelLayout.setTranslationY(translation);
        shadowView.setTranslationY(translation - ResourceUtil.getDimensionPixelSize(R.dimen.ns));
    }

    /**
     * Vid and id are stored before the request so onResult can forward them; type 4 goes through
     * queryLishiDetail with arguments 0 and 2, every other type through queryHongBaoDetail, and
     * both report back to onResult.
     */
    private void queryDetail(final long detailVid, final String queryKey, final String detailId, final int hongBaoType) {
        this.showProgress(ResourceUtil.getString(R.string.dn6));
        this.detailVid = detailVid;
        this.detailId = detailId;
        if (hongBaoType == 4) {
            RedEnvelopesService.getService().queryLishiDetail(queryKey, detailId, 0, 2, this);
        } else {
            RedEnvelopesService.getService().queryHongBaoDetail(queryKey, detailId, this);
        }
    }

    private void exitPage() {
        this.finish();
    }

    /**
     * Cancels a running animation first so two animations do not drive the panel at once; each
     * animated move starts from the current translation and lasts 300 ms, while animate false
     * jumps immediately.
     */
    private void slidePanelTo(final int targetTranslation, final boolean animate) {
        if (animate) {
            if (panelAnimation != null) {
                panelAnimation.cancel();
            }
            panelAnimation = new RedEnvelopePersonalStatisticsActivity.TranslationAnimation(panelLayout.getTranslationY(), targetTranslation);
            panelAnimation.setDuration(300L);
            panelLayout.startAnimation(panelAnimation);
        } else {
            setPanelTranslation(targetTranslation);
        }
    }

    /**
     * Counts down from the current year to 2016 and then reverses, so a current year three past
     * 2016 yields four entries, oldest first, with selectedYearIndex 3 for the current year.
     */
    private void initYearList() {
        final Time time = new Time("GMT+8");
        time.setToNow();
        int i = time.year;
        this.yearList = new ArrayList<>();
        while (i >= 2016) {
            this.yearList.add(String.valueOf(i));
            --i;
        }
        Collections.reverse(this.yearList);
        this.selectedYearIndex = this.yearList.indexOf(this.selectedYear);
    }

    private void updateProgress() {
        // Uses the same loading message for both tabs and reflects only the visible tab's flag.
        if (tabIndex == 0) {
            if (this.recvLoading) {
                showProgress(ResourceUtil.getString(R.string.dmm));
            } else {
                dismissProgress();
            }
        } else if (this.sendLoading) {
            showProgress(ResourceUtil.getString(R.string.dmm));
        } else {
            dismissProgress();
        }
    }

    private void selectYear(final int index) {
        // Indexes past the end are ignored; a valid pick resets both offsets and restarts loading
        // for the new year.
        if (index > this.yearList.size() - 1) {
            return;
        }
        this.selectedYear = this.yearList.get(index);
        this.selectedYearIndex = this.yearList.indexOf(this.selectedYear);
        this.updateTopBarButton();
        this.recvOffset = 0;
        this.sendOffset = 0;
        this.resetRecords();
    }

    private void showYearPicker() {
        // The chosen row index arrives as which and goes straight to selectYear.
        DialogUtil.showSingleChoiceDialog(this.mContext, null, this.yearList, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                RedEnvelopePersonalStatisticsActivity.this.selectYear(which);
            }
        }, this.selectedYearIndex);
    }

    private void loadMore() {
        Logger.d("RedEnvelopePersonalStatisticsActivity", "onMoreDataLoad");
        // The footer shows progress before the request goes out; finishLoadMore hides it again.
        this.loadMoreView.setProgress(true);
        this.requestNextPage();
    }

    private void updateHeader() {
        // Received tab: received totals with the bind button shown; sent tab: sent totals with it
        // hidden. Both format the amount through moneyFormat into string dnh and the count into
        // dmq.
        if (this.tabIndex == 0) {
            headerView.setBindInfo(mUserName);
            headerView.setTotalSumAndNumText(String.format(ResourceUtil.getString(R.string.dnh), moneyFormat.format(recvTotalAmount)),
                    String.format(ResourceUtil.getString(R.string.dmq), recvTotalNum));
            headerView.setBindButtonVisible(true);
        } else {
            headerView.setSendInfo(mUserName);
            headerView.setTotalSumAndNumText(String.format(ResourceUtil.getString(R.string.dnh), moneyFormat.format(sendTotalAmount)),
                    String.format(ResourceUtil.getString(R.string.dmq), sendTotalNum));
            headerView.setBindButtonVisible(false);
        }
    }

    private void can() {
        // Footer starts hidden with no minimum height so it takes no space until overscroll or
        // loadMore reveals it.
        this.loadMoreView.setMinimumHeight(0);
        this.loadMoreView.setVisible(false);
        this.receiverListView.addFooterView(this.loadMoreView);
    }

    private void requestNextPage() {
        // loadingMore blocks repeated page requests until finishLoadMore, reached through
        // onLoadFinish's message, clears it.
        if (!this.loadingMore) {
            if (this.tabIndex == 0) {
                this.queryRecvRecords();
            } else {
                this.querySendRecords();
            }
            this.loadingMore = true;
        }
    }

    private void finishLoadMore() {
        this.loadMoreView.setVisible(false);
        this.loadingMore = false;
    }

    private void bindFloatListener() {
        this.floatView.setFloatViewListener(this);
    }

    private void showAlertBanner() {
        // After the banner has been shown once, later calls return without touching it.
        if (this.alertShown) {
            return;
        }
        if (!StringUtil.isEmpty(this.alertText)) {
            this.displayAlert();
            this.alertShown = true;
        } else {
            this.hideAlert();
        }
    }

    private void displayAlert() {
        if (this.alertTextView != null) {
            this.alertTextView.setText(this.alertText);
        }
        this.alertLayout.setVisibility(View.VISIBLE);
        // The banner hides itself 5000 ms after being shown.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                RedEnvelopePersonalStatisticsActivity.this.hideAlert();
            }
        }, 5000L);
    }

    private void hideAlert() {
        this.alertLayout.setVisibility(View.GONE);
    }

    // 检查listview是否页面滚动到顶部
    private boolean isListAtTop() {
        // When the first visible child is the header, the list counts as at top only if the scroll
        // offset is 0 and the header's visible rect starts within 1px of the top; any other first
        // child means scrolled, and an empty list falls back to the same offset test.
        if (receiverListView.getChildCount() > 0) {
            View child = receiverListView.getChildAt(0);

            if (child != null && child instanceof RedEnvelopePersonalHeaderView) {
                return scrollOffsetY == 0 && Math.abs(headerRect.top) <= 1;
            } else {
                return false;
            }
        } else {
            return scrollOffsetY == 0 && Math.abs(headerRect.top) <= 1;
        }

    }

    private void updateTopBarButton() {
        // Button 8 gets the cover-management icon only while hasCover is true; otherwise it is set
        // with zero icon and text.
        if (this.hasCover()) {
            // 封面管理
            mTopBarView.setButton(
                    8,
                    R.drawable.ba_, 0
            );
        } else {
            mTopBarView.setButton(8, 0, 0);
        }
    }

    private boolean hasCover() {
        // Uses the menu filter, while refreshCoverList uses the display filter, so the button and
        // the panel are decided by separate rules.
        return !CoverManager.normalize(
                CoverManager.filterForMenu(
                        CoverManager.getInstance().getCoverList()
                )).isEmpty();
    }

    private void queryRecvRecords() {
        recvLoaded = true;
        final int generation = recordGeneration;
        // The first argument 2 selects received records (querySendRecords passes 1); the page
        // starts at recvOffset for selectedYear.
        RedEnvelopesService.getService().queryHongBaoRecordByYear(
                2, selectedYear, recvOffset, new IRedEnvelopesQueryRecordCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int flowType, String errMsg,
                                         RedEnvelopesQueryRecordResult result) {
                        // A callback started before the latest resetRecords is discarded here,
                        // before any state changes.
                        if (generation != recordGeneration) {
                            return;
                        }
                        recvLoading = false;
                        updateProgress();
                        if (isSuccess && result != null) {
                            com.tencent.wework.foundation.model.RedEnvelopesRecvInfo[] recvList = result.getReceiveInfoList();
                            if (recvList != null) {
                                for (com.tencent.wework.foundation.model.RedEnvelopesRecvInfo info : recvList) {
                                    recvInfoList.add(info);
                                }
                            }
                            recvInfoArray = new RedEnvelopesRecvInfo[recvInfoList.size()];
                            recvInfoList.toArray(recvInfoArray);
                            recvOffset = result.getInfo().offset;
                            recvTotalNum = result.getInfo().totalnum;
                            // Server amounts are divided by 100, so a totalamount of 1250 becomes
                            // 12.5 and shows as "12.50".
                            recvTotalAmount = result.getInfo().totalamount / 100F;

                            recvEnd = result.getInfo().endflag == 1;
                            alertText = StringUtil.safeString(result.getInfo().recodralterwording);
                            updateView();
                            recvLoaded = true;
                        } else {
                            // 如果返回了非法提示
                            if (flowType == -1900010) {
                                alertText = errMsg;
                                showAlertBanner();
                            }

                            recvLoaded = false;
                            showEmptyIfNone();
                        }
                    }
                }
        );
    }

    private void querySendRecords() {
        this.sendLoaded = true;
        final int generation = recordGeneration;
        // Mirror of queryRecvRecords for sent records, paging from sendOffset and filling the sent
        // list, totals and end flag.
        RedEnvelopesService.getService().queryHongBaoRecordByYear(
                1, selectedYear, sendOffset, new IRedEnvelopesQueryRecordCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int flowType, String errMsg,
                                         RedEnvelopesQueryRecordResult result) {
                        if (generation != recordGeneration) {
                            return;
                        }
                        sendLoading = false;
                        updateProgress();
                        if (isSuccess && result != null) {
                            com.tencent.wework.foundation.model.RedEnvelopesSendInfo[] sendList = result.getSendInfoList();
                            if (sendList != null) {
                                for (com.tencent.wework.foundation.model.RedEnvelopesSendInfo info : sendList) {
                                    sendInfoList.add(info);
                                }
                            }
                            sendInfoArray = new RedEnvelopesSendInfo[sendInfoList.size()];
                            sendInfoList.toArray(sendInfoArray);
                            sendOffset = result.getInfo().offset;
                            sendTotalNum = result.getInfo().totalnum;
                            sendTotalAmount = result.getInfo().totalamount / 100F;

                            sendEnd = result.getInfo().endflag == 1;
                            alertText = StringUtil.safeString(result.getInfo().recodralterwording);
                            updateView();
                            sendLoaded = true;
                        } else {
                            if (flowType == -1900010) {
                                alertText = errMsg;
                                showAlertBanner();
                            }

                            sendLoaded = false;
                            showEmptyIfNone();
                        }
                    }
                }
        );
    }

    private void resetRecords() {
        // Bumping the generation first makes callbacks still in flight for the old year return
        // early; both lists are cleared and both loading flags raised before the two new queries
        // start.
        recordGeneration++;
        this.recvInfoList.clear();
        this.sendInfoList.clear();
        recvLoading = true;
        sendLoading = true;
        this.updateProgress();
        this.queryRecvRecords();
        this.querySendRecords();
    }

    private void showEmptyIfNone() {
        // The empty view replaces the list only after both directions have failed; one failure
        // alone leaves the list visible.
        if (!recvLoaded && !sendLoaded) {
            emptyView.setEmptyImage(getResources().getDrawable(R.drawable.ba4));
            emptyView.setDescText(getResources().getString(R.string.dmf));
            emptyView.setDescColor(getResources().getColor(R.color.m1));
            emptyView.setEmptyBackgrundColor(R.color.aa);
            receiverListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        this.headerView = new RedEnvelopePersonalHeaderView(this);
        this.headerView.setBindInfo(mUserName);
        this.updateHeader();
        // The header is added as a non-selectable list row, which shifts adapter positions by one
        // as onItemClick accounts for.
        this.receiverListView.addHeaderView(this.headerView,
                null, false);
    }

    private void initListView() {
        this.recordAdapter = new RecordListAdapter(this);
        this.recordAdapter.setRecordLoadListener(this);
        this.receiverListView.setAdapter(this.recordAdapter);
        // Fills the adapter for the current tab right away; later pages arrive through updateView.
        this.updateListView();
        this.receiverListView.setOnItemClickListener(this);

        receiverListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        receiverListView.setSupportedOnScrollChangedListener(new RedEnvelopReceiverListView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldL, int oldT) {
                // Keeps the latest scroll offset and the header's visible rect for isListAtTop.
                scrollOffsetY = t;
                headerView.getLocalVisibleRect(headerRect);
                Logger.v(
                        "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.onScrollChange",
                        t,
                        oldT,
                        "header",
                        headerRect.top);
            }
        });
        this.receiverListView.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
                        Logger.u("RedEnvelopePersonalStatisticsActivity", "onScrollStateChanged", scrollState,
                                absListView.getFirstVisiblePosition(), absListView.getLastVisiblePosition(), absListView.getCount());
                        // When scrolling stops at the last row (the load-more footer counts as a
                        // row), the next page is loaded unless the list is empty or the current
                        // tab's end flag is set.
                        if (absListView.getCount() <= 0) {
                            return;
                        }
                        if (RedEnvelopePersonalStatisticsActivity.this.tabIndex == 0 && RedEnvelopePersonalStatisticsActivity.this.recvEnd) {
                            return;
                        }
                        if (RedEnvelopePersonalStatisticsActivity.this.tabIndex == 1 && RedEnvelopePersonalStatisticsActivity.this.sendEnd) {
                            return;
                        }
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                            RedEnvelopePersonalStatisticsActivity.this.loadMore();
                        }
                    }

                    @Override
                    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                    }
                }
        );

        coverContainer = findViewById(R.id.dmt);
        // The cover container starts at the capped height for the covers known from initData.
        ViewUtils.setHeight(coverContainer, getCappedListHeight(coverItems.size()));
        coverRecycler = (RecyclerView) findViewById(R.id.dms);
        coverRecycler.setLayoutManager(new LinearLayoutManager(this));
        coverRecycler.setAdapter((RecyclerView.Adapter) coverAdapter);


    }

    private void initTopBarView() {
        // Button 1 gets the back icon and button 2 the title text; the cover button is set through
        // updateTopBarButton, which the final line also calls whatever the year count.
        mTopBarView.setButton(1, R.drawable.b19, 0);
        mTopBarView.setButton(2, 0, R.string.dmh);
        if (yearList.size() > 1) {
            this.updateTopBarButton();
        }
        mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.red_or_brandblue));
        this.adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.red_or_brandblue));
        this.mTopBarView.setLeftButtonBackground(R.drawable.b1_);
        this.mTopBarView.setRightButtonBackground(R.drawable.b1_);
        this.mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(R.color.a1));
        this.mTopBarView.setOnButtonClickedListener(this);
        this.updateTopBarButton();
    }

    private void updateUserInfo(UserInfo info) {
        // Only the null check uses info; both names are read from the account service.
        if (info == null) {
            return;
        }
        this.wxNickName = MK.service(IAccount.class).getWxNickName();
        mUserName = MK.service(IAccount.class).getLoginUserName();
    }

    private void onLogout() {
        // After logout completes, all activities are cleared, the session is reset, the account
        // message is sent and the login screen is started from this activity.
        IEnterpriseMgr.get().doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ILaunch.get().clearAllActivity();
                SessionManager.getInstance().reset();
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(RedEnvelopePersonalStatisticsActivity.this, true, false);
            }
        });
    }

    private void updateListView() {
        if (this.tabIndex == 0) {
            this.recordAdapter.setRecvData(this.recvInfoArray);
        } else {
            this.recordAdapter.setSendData(this.sendInfoArray);
        }
        // The header's dmp section is hidden while the adapter has no rows for the current tab.
        if (this.recordAdapter.getCount() < 1) {
            this.headerView.findViewById(R.id.dmp).setVisibility(View.GONE);
        } else {
            this.headerView.findViewById(R.id.dmp).setVisibility(View.VISIBLE);
        }
    }

    private void updateView() {
        // Header, list and banner are refreshed together, then the float view's year label is
        // formatted with selectedYear.
        this.updateHeader();
        this.updateListView();
        this.showAlertBanner();
        this.floatView.setYearSelectText(String.format(ResourceUtil.getString(R.string.dnf), this.selectedYear));
    }

    private static int getListHeight(int size) {
        // Height for size cover rows: each row takes 148dp plus the ne dimension, and the nf
        // dimension is added once.
        return size * (ResourceUtil.dpToPx(148) + ResourceUtil.getDimensionPixelSize(R.dimen.ne))
                + ResourceUtil.getDimensionPixelSize(R.dimen.nf);
    }

    /**
     * 截断超过两行的高度
     */
    private static int getCappedListHeight(int size) {
        // An empty list gives 0 so the panel sits fully closed; otherwise one row gives
        // getListHeight(1) and five rows are capped at getListHeight(2).
        if (size == 0) {
            return 0;
        } else {
            return Math.min(getListHeight(size), getListHeight(2));
        }
    }

    private void fadeInCoverList() {
        if (coverRecycler == null) {
            return;
        }
        try {
            // Fades the cover list in from transparent over 300 ms; if the animator throws, alpha
            // is simply set to fully opaque.
            ObjectAnimator anim = ObjectAnimator.ofFloat(coverRecycler, "alpha", 0.f, 1f);
            anim.setDuration(300);
            anim.start();
        } catch (Throwable t) {
            coverRecycler.setAlpha(1f);
        }
    }

    private boolean shouldShowCoverAnimation() {
        // The flag is stored per account vid and defaults to true; the first call writes false, so
        // the animated entrance plays once per account id in these preferences.
        boolean shouldShow = ConfigFactory.getInstance().getPreferences().getBoolean("SHOW_RED_COVER_ANIMATION" + IAccount.get().getVid(), true);
        if (shouldShow) {
            ConfigFactory.getInstance().getPreferences().setBoolean("SHOW_RED_COVER_ANIMATION" + IAccount.get().getVid(), false);
        }
        return shouldShow;
    }

    private void refreshCoverList(final List<CoverInfo> dataList) {
        Logger.v(
                "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.refreshCoverList",
                "-------"
        );
        if (dataList == null) {
            Logger.v(
                    "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.refreshCoverList",
                    "dataList is null"
            );
        } else {
            for (CoverInfo coverInfo : dataList) {
                Logger.v(
                        "RedEnvelopePersonalStatisticsActivity", "RedEnvelopePersonalStatisticsActivity.refreshCoverList",
                        coverInfo != null ? coverInfo.toString() : "null"
                );
            }
        }
        // Rebuilt from scratch each call, so covers missing from the new list disappear from the
        // panel.
        coverItems.clear();
        List<CoverInfo> validData = CoverManager.normalize(CoverManager.filterForDisplay(dataList));
        if (validData != null) {
            for (CoverInfo info : validData) {
                coverItems.add(
                        new ListItem<CoverInfo>(info) {
                            @Override
                            public ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
                                // zv and bsb are registered as click views so the listener set in
                                // initData receives their taps with the item's CoverInfo.
                                ViewHolder viewholder = new ViewHolder(new HongBaoCoverItemView(parent.getContext()), itemType);
                                viewholder.addClickView(R.id.zv);
                                viewholder.addClickView(R.id.bsb);
                                return viewholder;
                            }

                            @Override
                            public void onBindData(ViewHolder holder, ListItem prev, ListItem current, ListItem next) {
                                ((HongBaoCoverItemView) holder.itemView).setData(1, (CoverInfo) current.getData());
                            }
                        }
                );
            }
        }
        // Rebinding and notifying keeps the adapter in step with the rebuilt coverItems before the
        // panel is resized.
        coverAdapter.bindData(coverItems);

        coverAdapter.notifyDataSetChanged();

        // 刷新界面
        if (shouldShowCoverAnimation()) {
            slidePanelTo(getCappedListHeight(coverItems.size()), true);
            fadeInCoverList();
        } else {
            slidePanelTo(getCappedListHeight(coverItems.size()), false);
        }
        ViewUtils.setHeight(coverContainer, getCappedListHeight(coverItems.size()));
    }

    private int getDragLimit() {
        // Rest position used when the panel is closed: 20dp while covers exist, so a strip stays
        // visible to pull, and 0 without covers.
        if (coverItems != null && coverItems.size() > 0) {
            return ResourceUtil.dpToPx(20f);
        }
        return 0;
    }

    private RedEnvelopePersonalStatisticsActivity.AnimStyle getAnimStyle() {
        try {
            // A missing extra gives UNKNOWN; an ordinal outside the enum throws on the array
            // lookup and is also mapped to UNKNOWN.
            int ordinal = getIntent().getIntExtra(
                    "anim_style", AnimStyle.UNKNOWN.ordinal()
            );
            return AnimStyle.values()[ordinal];
        } catch (Exception aimStyleException) {
            return AnimStyle.UNKNOWN;
        }
    }

}
