/*
 * Shows the card list as a horizontal carousel that snaps to one card per page. Loading asks the
 * FuLi service for every card's details and turns each detail into an adapter item according to
 * its card type. It then scrolls to and highlights the first card whose type matches the launch
 * parameter's flags. When scrolling settles on a new card, that card is highlighted and a view
 * event is reported for type 1 and type 2 items. Card clicks start invitation flows or open the
 * rule page, and notification 131 is passed to the adapter from its registration in initData until
 * onDestroy removes it.
 */
package com.tencent.wework.fuli.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.fuli.api.FuliActivity_Param;
import com.tencent.wework.fuli.api.FuliLiuLiangRuleDetailActivity_Param;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityTransitionHelper;
import unnamed.AppConfig;
import unnamed.FuliAdapter;
import unnamed.FuliAdapter.ExtraCardItem;
import unnamed.FuliAdapter.FuliCardItem;
import unnamed.FuliAdapter.FuliItem;
import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.H5CardItem;
import unnamed.FuliAdapter.HongBaoCardItem;
import unnamed.FuliAdapter.InviteCardItem;
import unnamed.FuliAdapter.MailInviteData;
import unnamed.FuliManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class FuliActivity extends SwipeBackStatBarActivity implements TopBarView.OnTopBarButtonClickListener, INotificationObserver {

    private TopBarView mTopBarView;

    // 碎片轮播控件
    private RecyclerView mRecyclerView;

    // 碎片的 Adapter
    private FuliAdapter adapter;

    // 卡片数据
    private List<FuliItem> cardItems;

    // 原始卡片详情数据 ...
    private List<WwFuli.WelfareCardDetailUnion> cardDetails;

    // EmptyView
    private EmptyView emptyView;

    //当前打开的Index
    private int mCurrentIndex = -1;

    private WeworkNotificationListener notificationListener = null;
    /**
     * Stores the launch parameter under the key "param", which initData reads back with
     * getParcelableExtra.
     */
    public static Intent createIntent(Context context, FuliActivity_Param param) {
        Intent intent = new Intent(context, FuliActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    private FuliActivity_Param param;

    @Override
    public void bindView() {
        // These three views must be bound before initTopBarView, initView and loadData configure
        // them.
        mTopBarView = (TopBarView) findViewById(R.id.a1w);
        mRecyclerView = (RecyclerView) findViewById(R.id.a03);
        emptyView = (EmptyView) findViewById(R.id.aby);
    }

    private void initTopBarView() {
        // Slot 1 is the back button handled in onTopBarViewButtonClicked; slot 2 gets only a text
        // label and no click action here.
        mTopBarView.setButton(1, R.drawable.btn_back_selector, 0);
        mTopBarView.setButton(2, 0, R.string.cc9);

        mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.bs));
        // The status bar takes the same color as the top bar, and getTopBarColor returns that same
        // color.
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.bs));
        mTopBarView.setLeftButtonBackground(R.drawable.top_btn_bg_selector);
        mTopBarView.setRightButtonBackground(R.drawable.top_btn_bg_selector);
        mTopBarView.setTitleColor(ResourceUtil.getColor(R.color.ai));

        mTopBarView.setOnButtonClickedListener(this);
    }

    public int getTopBarColor() {
        return ResourceUtil.getColor(R.color.bs);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.g);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // param is read once here and later supplies the flags that choose which card is shown
        // first.
        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }

        // adapter
        adapter = new FuliAdapter(this);
        // The adapter and both lists are created here because initView attaches this adapter and
        // loadData's callback fills these lists.
        adapter.setItemClickListener(itemClickListener);

        // carditems
        cardItems = new ArrayList<>();
        cardDetails = new ArrayList<>();

        IEnterpriseMgr.get().updateRedEnvelopeCorpRemain();

        FuliManager.getInstance().prepareAppData();

        // 开始监听通知
        notificationListener = new WeworkNotificationListener();
        // Registers for notification 131 only; onObserve forwards it to the adapter and onDestroy
        // removes the same id.
        notificationListener.addObserver(131, this);
    }

    @Override
    public void initView() {
        initTopBarView();

        ActivityTransitionHelper.setupTransition(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // PagerSnapHelper settles each fling on a single card, so once scrolling stops one card is
        // fully visible and becomes the current index.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // 卡片滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only the idle state is handled, so a card counts as viewed after the snap has
                // settled and not during scroll frames.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findLastCompletelyVisibleItemPosition returns -1 when no card is fully
                    // visible; cardItems.get then throws and the empty catch drops the report.
                    final int position = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Highlighting and reporting happen only when the settled card differs from
                    // the last one, so snapping back to the same card is not counted twice. For
                    // example, with mCurrentIndex 0 and a swipe to card 1 of type 2, card 1 is
                    // highlighted and the type 2 view event is reported.
                    if (position != mCurrentIndex) {
                        adapter.highlightItem(position);
                        try {
                            if (cardItems.get(position).mType == 1) {
                                SS.reportEvent(78502928, "yj_hongbao_view", 1);
                            }
                            if (cardItems.get(position).mType == 2) {
                                SS.reportEvent(78502928, "yj_liuliang_view", 1);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // The position is stored even when it is unchanged or -1, so the next
                    // comparison always uses the latest settled position.
                    mCurrentIndex = position;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        emptyView.setBackgroundColor(ResourceUtil.getColor(R.color.bs));
        emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.mike_login_icon_net));
        emptyView.setDescText(ResourceUtil.getString(R.string.cch));
        // Tapping the empty view retries loading; loadData shows it again if the device is still
        // offline or the request fails.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }

    /**
     * Set by loadData and cleared in the callback, so repeated retries while a request is running
     * return early instead of starting another request.
     */
    private boolean loading = false;
    private void loadData() {
        // The offline check runs before the loading guard, so going offline shows the empty view
        // without touching the loading flag.
        if (!NetworkUtil.isNetworkConnected()) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        FuLiService.FuLiAllCrardsCallback allCrardsCallback = new FuLiService.FuLiAllCrardsCallback() {
            @Override
            public void onResult(int errorCode, int errorDetail, final WwFuli.WelfareCardDetailUnionList cardDetailUnionList) {

                // Success requires both codes to be zero. On any other pair the empty view is
                // shown, and cardDetails keeps its previous content for the refresh below.
                if (errorCode == 0 && errorDetail == 0) {
                    // When the mail privilege flag is on, the fixed card is appended to
                    // cardDetails and the list from the result is not used.
                    if (AppConfig.showMailPrivilegeCard) {
                        addMailPrivilegeCard();
                    } else {
                        cardDetails = Arrays.asList(cardDetailUnionList.unionlist);
                    }

                    emptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // Runs on both branches, so the adapter is rebound and the current position
                // recomputed even after a failure.
                refreshCardItems();
                loading = false;
            }
        };
        final FuLiService fuLiService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService();
        fuLiService.GetAllFuliCardsDetail(true, allCrardsCallback);
    }

    /**
     * Rebuilds cardItems from cardDetails in order, mapping card types 1, 2, 4, 5 and 6 to their
     * item classes, and drops type 4 unless invite cards are enabled. Any other type becomes an H5
     * card only when its h5Url is non-empty and is skipped otherwise. For example, the type 3 card
     * from addMailPrivilegeCard has a URL and becomes an H5CardItem.
     */
    private void refreshCardItems() {
        cardItems.clear();

        for (WwFuli.WelfareCardDetailUnion cardDetail : cardDetails) {
            boolean hasH5Url = cardDetail.carditem.h5Url.length() > 0;

            if (cardDetail.carditem.cardtype == 1) {
                cardItems.add(new HongBaoCardItem(cardDetail));
            } else if (cardDetail.carditem.cardtype == 2) {
                cardItems.add(new FuliCardItem(cardDetail));
            } else if (cardDetail.carditem.cardtype == 4) {
                if (AppConfig.showInviteCard) {
                    cardItems.add(new InviteCardItem(cardDetail));
                }
            } else if (cardDetail.carditem.cardtype == 5) {
                cardItems.add(new MailInviteData(cardDetail));
            } else if (cardDetail.carditem.cardtype == 6) {
                cardItems.add(new ExtraCardItem(cardDetail));
            } else if (hasH5Url) {
                cardItems.add(new H5CardItem(cardDetail));
            }
        }
        adapter.bindData(cardItems);
        updateCurrentPosition();
    }

    /**
     * Picks the first card whose item type equals param.flags and falls back to index 0 when none
     * matches or the list is empty. For example, flags 2 with item types [1, 2, 2] gives index 1,
     * so the list scrolls to 1, highlights it and reports the type 2 view event.
     */
    private void updateCurrentPosition() {
        int index = 0;
        for (int i = 0; i < cardItems.size(); i++) {
            if (cardItems.get(i).mType == param.flags) {
                index = i;
                break;
            }
        }

        // Index 0 is already the starting scroll position, so only later cards need an explicit
        // scroll.
        if (index > 0) {
            mRecyclerView.scrollToPosition(index);
        }
        // Because mCurrentIndex starts at -1, index 0 still counts as a change before any card has
        // settled.
        if (index != mCurrentIndex) {
            adapter.highlightItem(index);
        }
        mCurrentIndex = index;
        // The size checks keep get(index) from running when no cards were built, in which case
        // index is 0.
        if (cardItems.size() > 0 && cardItems.get(index).mType == 1) {
            SS.reportEvent(78502928, "yj_hongbao_view", 1);
        }
        if (cardItems.size() > 0 && cardItems.get(index).mType == 2) {
            SS.reportEvent(78502928, "yj_liuliang_view", 1);
        }
    }

    /**
     * Appends a locally built card of type 3 that has only a fixed h5Url set; refreshCardItems
     * turns it into an H5 card.
     */
    private void addMailPrivilegeCard() {
        //mock A union.carditem
        WwFuli.WelfareCardDetailUnion group = new WwFuli.WelfareCardDetailUnion();
        WwFuli.WelfareCardItem cardItem = new WwFuli.WelfareCardItem();
        cardItem.cardtype = 3;
        cardItem.h5Url = "https://portal.example/admin/mail_privilege/index?_offid=5bffb232cd6373178cda2e12";
        group.carditem = cardItem;
        cardDetails.add(group);
    }

    /**
     * Click type 1 handles the invite button (a0v) and the rules button (a0y); type 7 handles only
     * the rules button and also reports a click event. Other click types and view ids do nothing.
     */
    public FuliItemClickListener itemClickListener = new FuliItemClickListener() {
        @Override
        public void onItemClick(int type, View view, int position, View subView, FuliItem data) {
            switch (type) {
                case 1: {
                    final int id = view.getId();
                    if (id == R.id.a0v) {//邀请注册
                        SS.reportCount(EmCountReportItem.YJ_HONGBAO_ACTION, 1);

                        // When the share switch is on, a member-join QR code is created and sent
                        // through createMemberJoinQrCodeAndSendToWx with argument 28; otherwise
                        // the invite flow in inviteToHongBao runs.
                        if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
                            IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(FuliActivity.this, 28, null);
                        } else {
                            inviteToHongBao();
                        }


                    } else if (id == R.id.a0y) {
                        openRuleDetail(data);
                    }
                    break;
                }
                case 7: {
                    final int id = view.getId();
                    if (id == R.id.a0y) {
                        openRuleDetail(data);
                        SS.reportClickEvent(79505697, "tcv|app|bonus|cell|rules|click", 1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens the rule page with type 1. The title is copied from the card's rule text only when
     * data, its union and its carditem are all non-null; otherwise ruleTitle is left unset.
     */
    private void openRuleDetail(FuliItem data) {
        FuliLiuLiangRuleDetailActivity_Param ruleParam = new FuliLiuLiangRuleDetailActivity_Param();
        ruleParam.type = 1;
        if (data != null && data.union != null && data.union.carditem != null) {
            ruleParam.ruleTitle = StringUtil.safeString(data.union.carditem.rule);
        }
        Intent intent = FuliLiuLiangRuleDetailActivity.createIntent(FuliActivity.this, ruleParam);
        ResourceUtil.startActivitySafely(intent);
    }

    private void inviteToHongBao() {
        // The enterprise setting decides between showing the member invite dialog and starting the
        // invite flow directly.
        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            FuliManager.showMemberInviteDialog(this);
        } else {
            FuliManager.startHongBaoInvite(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1002 refreshes the login user info, and a result code of 1 with non-null data
        // also copies the returned phone number into the adapter. Request 1003 publishes event 101
        // on topic_fuli, and the base handler runs last for every request code.
        switch (requestCode) {
            case 1002:
                IAccount iAccount = MK.service(IAccount.class);
                iAccount.updateLoginUserInfo(null, true);

                if (resultCode == 1) {
                    if (data != null) {
                        final String backPhoneNumber = data.getStringExtra("extra_key_back_phone_number");
                        adapter.setPhoneNumber(backPhoneNumber);
                    }
                }
                break;
            case 1003:
                ResourceUtil.getTopicBus().publish("topic_fuli", 101, 0, 0, 0);
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // adapter is null if the configuration changes before initData runs; otherwise
        // notifyDataSetChanged rebinds the visible cards so they are redrawn for the new
        // configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initData; the null check covers destruction before
        // initData has run.
        if (notificationListener != null) {
            notificationListener.removeObserver(131, this);
        }
    }

    //INotificationObserver
    @Override
    public void onObserve(int nid, NotificationInfo notificationInfo) {
        // Only notification 131 is handled, and it is passed to the adapter unchanged.
        switch (nid) {
            case 131:
                if (adapter != null) {
                    adapter.onNotify(nid, notificationInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is the back button set in initTopBarView; button 2 has no action here.
        if (buttonId == 1) {
            finish();
        }
    }
}
