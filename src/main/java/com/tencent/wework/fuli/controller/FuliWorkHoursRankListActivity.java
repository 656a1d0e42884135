/*
 * Shows the work-hours ranking list: it fetches the ranking and the current user's own rank,
 * resolves each vid to a User, and builds the adapter rows. Thumbs-up taps only change local state
 * (counts, the praised flag and praisedUserIds). When the screen is left through back, those
 * changes are compared with the fetched praiseByMe array and sent to FuLiService as one add batch
 * and one remove batch. Data flows from loadData to loadRankUsers to onUsersLoaded to
 * rebuildItems. rebuildItems can then ask scrollToItem to bring a target row into view, finishing
 * the alignment in RankScrollListener.onScrolled when the row is off screen.
 */
package com.tencent.wework.fuli.controller;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.android.support.view.recycler.SnappingLinearLayoutManager;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.fuli.api.FuliWorkHoursRankListActivity_Param;
import com.tencent.wework.fuli.view.FuliRankLikeListView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.CommonRecordSwitch;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.TopBarListener;
import unnamed.FuliRankAdapter;
import unnamed.FuliManager;

/**
 * Receives top-bar clicks through onTopBarViewButtonClicked and row clicks from FuliRankAdapter
 * through onItemClick and onItemLongClick.
 */
public class FuliWorkHoursRankListActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, TopBarListener {
    private static final String TAG = "FuliWorkHoursRankListActivity";

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;

    /**
     * Rows handed to the adapter; onItemClick indexes this list with the adapter position, so it
     * must stay identical to what was last bound.
     */
    private List<ListItem> items;
    /**
     * After onUsersLoaded, rankList and rankUsers are index-aligned: entry i of one belongs to
     * entry i of the other, and rebuildItems depends on that pairing.
     */
    private List<WwFuli.JSRankinfo> rankList;
    private List<User> rankUsers;
    private List<User> praiseToMeUsers;
    private WwFuli.MyJSRankinfo myRankInfo;
    private FuliRankAdapter adapter;
    /**
     * Never null after initData(Context, AttributeSet); its timestamp is compared with user remote
     * ids to choose the row to scroll to.
     */
    private FuliWorkHoursRankListActivity_Param param;

    private SnappingLinearLayoutManager layoutManager;

    // 我赞过的：服务端原始值和当前值
    private long[] praiseByMe;
    /**
     * Starts as a copy of the fetched praiseByMe ids. Thumbs-up taps add or remove ids here, and
     * submitPraiseChanges diffs it against praiseByMe.
     */
    private List<Long> praisedUserIds;

    // 滑动相关
    private int targetPosition = 0;
    private boolean pendingScroll = false;
    private int scrollMode = 0;//0 滑到屏幕中间 -1滑到顶部 1滑到底部

    /**
     * Each call also reports one FULI_JS_RANKLIST_ENTRY count, even if the returned Intent is
     * never started.
     */
    public static Intent createIntent(Context context, FuliWorkHoursRankListActivity_Param param) {
        Intent intent = new Intent(context, FuliWorkHoursRankListActivity.class);
        intent.putExtra("param", param);
        SS.reportCount(SS.EmCountReportItem.FULI_JS_RANKLIST_ENTRY, 1);
        return intent;
    }

    private void initData() {
        items = new ArrayList<>();
        rankList = new ArrayList<>();
        rankUsers = new ArrayList<>();
        praiseToMeUsers = new ArrayList<>();
        praisedUserIds = new ArrayList<>();
    }

    /**
     * Rebuilds every row from scratch: an optional MyRankItem first, then one RankUserItem per
     * ranked user, then a HeaderItem footer. It then rebinds the adapter with a full refresh.
     */
    private void rebuildItems() {
        items.clear();

        if (myRankInfo != null) {
            items.add(new FuliRankAdapter.MyRankItem(myRankInfo));
        }

        if (rankList.size() > 0) {
            // The counter advances inside the body through ++i, so after that line i points at the
            // next entry and the current one is i - 1.
            for (int i = 0; i < rankList.size(); ) {
                FuliRankAdapter.RankUserItem item = new FuliRankAdapter.RankUserItem();
                // Only the row whose vid matches the logged-in account gets the self fields and
                // the likers list that the adapter can show for it.
                if (rankList.get(i).vid == MK.service(IAccount.class).getVid()) {// 高亮自己
                    item.myRankInfo = myRankInfo;
                    item.praiseToMeUsers = praiseToMeUsers;
                    item.isSelf = true;
                    item.highlighted = true;
                }
                item.rankInfo = rankList.get(i);
                item.user = rankUsers.get(i);
                // position is 1-based: the first entry gets rank 1.
                item.position = ++i;
                // 我赞过
                item.praised = isPraisedByMe(rankList.get(i - 1).vid);
                items.add(item);
            }

            // The description footer is added only when the list has 50 or more entries; 49
            // entries get no footer.
            if (rankList.size() >= 50) {
                items.add(new FuliRankAdapter.HeaderItem(ResourceUtil.getString(R.string.s_fuli_rankinglist_desc)));
            }
        }

        adapter.bindData(items);
        adapter.notifyDataSetChanged();

        // With the default param, timestamp is 0 and no auto-scroll happens.
        if (param.timestamp > 0) {
            scrollToUser(param.timestamp);
        }
    }

    /**
     * Linear scan of the fetched praiseByMe array; returns false whenever no rank info has been
     * loaded.
     */
    private boolean isPraisedByMe(final long vid) {
        if (myRankInfo == null) {
            return false;
        }
        for (long praisedVid : myRankInfo.praiseByMe) {
            if (praisedVid == vid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
        mRecyclerView = (RecyclerView) findViewById(2131302909);
    }

    /**
     * If the Intent or its "param" extra is missing, a default param is used instead, so later
     * reads such as param.timestamp cannot hit null.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }
        if (param == null) {
            param = new FuliWorkHoursRankListActivity_Param();
        }
        initData();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fuli_work_hours_activity_rank);
        return null;
    }

    /**
     * The adapter must exist before loadData, because the callback chain ends in rebuildItems,
     * which binds data to it.
     */
    @Override
    public void initView() {
        initTopBarView();
        adapter = new FuliRankAdapter(this);
        adapter.setListener(this);
        adapter.setLikeListener(likeListener);
        layoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        loadData();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.common_index_return_normal, 0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.s_fuli_rankinglist_members));
        mTopBarView.setButton(48, 0, ResourceUtil.getString(R.string.s_fuli_rankinglist_rules));
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Requests the whole list by passing an empty id array. On any non-zero errCode or errType
     * only a toast is shown, and praiseByMe stays null.
     */
    private void loadData() {
        FuLiService.FuliFetchJobSummaryRankListCallBack callBack = new FuLiService.FuliFetchJobSummaryRankListCallBack(){
            @Override
            public void onResult(int errCode, int errType, List<WwFuli.JSRankinfo> rankList, WwFuli.MyJSRankinfo myJSRankinfo) {
                if (errCode == 0 && errType == 0) {
                    int praiseByMeCount = myJSRankinfo == null ? 0 : myJSRankinfo.praiseByMe.length;
                    Logger.v(TAG, "FetchJobSummaryRankList", rankList == null ? 0 : rankList.size(), praiseByMeCount, praiseByMeCount);
                    FuliWorkHoursRankListActivity.this.rankList = rankList;
                    FuliWorkHoursRankListActivity.this.myRankInfo = myJSRankinfo;
                    // A missing myJSRankinfo is replaced with a freshly built object so myRankInfo
                    // is non-null; loadRankUsers would otherwise return without loading users.
                    if (FuliWorkHoursRankListActivity.this.myRankInfo == null) {
                        FuliWorkHoursRankListActivity.this.myRankInfo = new WwFuli.MyJSRankinfo();
                    }
                    // praiseByMe is assigned only on success, which lets submitPraiseChanges
                    // return early when the fetch failed.
                    praiseByMe = FuliWorkHoursRankListActivity.this.myRankInfo.praiseByMe;
                    for (long id : praiseByMe) {
                        praisedUserIds.add(id);
                    }
                    loadRankUsers();
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.s_fuli_jobsummary_network_error), Toast.LENGTH_SHORT);
                }
            }
        };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().FetchJobSummaryRankList(new long[0], callBack);
    }

    /**
     * Collects the vids of every ranked user and every user who praised me into one set, so a
     * person in both lists is requested once. Example: rank vids 3, 5 and likers 5, 8 give the
     * request 3, 5, 8.
     */
    private void loadRankUsers() {
        if (rankList == null || myRankInfo == null) {
            return;
        }
        HashSet<Long> userIds = new HashSet<>();
        for (WwFuli.JSRankinfo jsRankinfo : rankList) {
            userIds.add(jsRankinfo.vid);
        }
        for (long id : myRankInfo.praiseToMe) {
            userIds.add(id);
        }
        // The boxed Long array is unboxed by hand into the primitive long array that
        // getUserByIdWithScene takes.
        Long[] src = userIds.toArray(new Long[userIds.size()]);
        long[] remoteIds = new long[src.length];
        for (int i = 0; i < src.length; i++) {
            remoteIds[i] = src[i];
        }
        IUserManager.get().getUserByIdWithScene(remoteIds, 4, 0L, this::onUsersLoaded);
    }

    /**
     * 按排行榜和赞我的列表整理用户信息
     */
    void onUsersLoaded(int errorCode, User[] users) {
        // On a failed user lookup nothing is rebuilt, so the screen keeps whatever rows it had
        // before.
        if (errorCode != 0) {
            return;
        }
        List<User> loadedRankUsers = new ArrayList<>();
        List<WwFuli.JSRankinfo> loadedRankList = new ArrayList<>();
        List<User> loadedPraiseToMeUsers = new ArrayList<>();
        // Keeps the ranking order but drops any rank entry with no matching User. The kept entries
        // go into loadedRankList at the same index as their User, so rankList and rankUsers stay
        // aligned. Example: ranks A, B, C with only A and C resolved give lists of length 2.
        for (WwFuli.JSRankinfo jsRankinfo : rankList) {
            for (User user : users) {
                if (jsRankinfo.vid == user.getRemoteId()) {
                    loadedRankUsers.add(user);
                    loadedRankList.add(jsRankinfo);
                    break;
                }
            }
        }
        // Follows the order of myRankInfo.praiseToMe, and a liker with no loaded User is skipped.
        for (long id : myRankInfo.praiseToMe) {
            for (User user : users) {
                if (id == user.getRemoteId()) {
                    loadedPraiseToMeUsers.add(user);
                    break;
                }
            }
        }
        // The three lists are swapped in together before rebuildItems reads them by index.
        rankList = loadedRankList;
        rankUsers = loadedRankUsers;
        praiseToMeUsers = loadedPraiseToMeUsers;
        rebuildItems();
    }

    /**
     * 点击邀请
     */
    private void onInviteClicked() {
        SS.reportCount(SS.EmCountReportItem.FULI_JS_MEMBER_INVITECLICK, 1);
        // A creator or admin always gets the member invite. Other users get the member invite or
        // the red-envelope invite depending on the enterprise setting.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseCreator() && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                FuliManager.startMemberInvite(FuliWorkHoursRankListActivity.this);
            } else {
                FuliManager.startHongBaoInvite(FuliWorkHoursRankListActivity.this);
            }
        } else {
            FuliManager.startMemberInvite(FuliWorkHoursRankListActivity.this);
        }
    }

    @Override
    public void onItemClick(int position, View parent, View childView) {
        ListItem listItem = items.get(position);
        // Type 1 is the header row, where only its invite block reacts. Type 2 is a ranked-user
        // row, where only the thumbs-up views react.
        switch (listItem.type) {
            case 1:
                if (parent.getId() == R.id.fuli_rank_header_invite_root) {
                    onInviteClicked();
                }
                break;
            case 2:
                FuliRankAdapter.RankUserItem item = (FuliRankAdapter.RankUserItem) items.get(position);
                switch (parent.getId()) {
                    case R.id.fuli_rank_item_thumbup_like://点赞图标
                    case R.id.fuli_rank_item_thumbup_root: //点赞点击块
                    case R.id.fuli_rank_item_thumbup_detail: // 点赞字样
                        // When CommonRecordSwitch.checkAvailable rejects the tap, nothing changes
                        // and no highlight plays.
                        if (!CommonRecordSwitch.checkAvailable(this)) {
                            return;
                        }
                        View view = childView.findViewById(R.id.fuli_rank_item_thumbup_like);
                        ISetting.get().animateHighlight(view);
                        User user = MK.service(IAccount.class).getLoginUser();
                        // The toggle changes only local state: the shown count, praisedUserIds
                        // and, on the user's own row, the likers list. The server hears about it
                        // only in submitPraiseChanges.
                        if (!item.praised) {//点赞
                            item.rankInfo.praisedcnt++;
                            praisedUserIds.add(item.user.getRemoteId());
                            // On my own row the login user is added to the likers shown under it,
                            // so the list matches the count right away.
                            if (item.isSelf && user != null) {
                                item.praiseToMeUsers.add(MK.service(IAccount.class).getLoginUser());
                            }
                        } else {//删赞
                            item.rankInfo.praisedcnt--;
                            praisedUserIds.remove(item.user.getRemoteId());
                            // The likers list is rebuilt without any entry whose remote id equals
                            // the login user's; if there is no login user, every entry is kept.
                            if (item.isSelf) {
                                List<User> newUsers = new ArrayList<>();
                                for (User o : item.praiseToMeUsers) {
                                    if (user != null && o.getRemoteId() == user.getRemoteId()) {
                                    } else {
                                        newUsers.add(o);
                                    }
                                }
                                item.praiseToMeUsers = newUsers;
                            }
                        }
                        // Flipped after the counts are updated so that the branch above is chosen
                        // by the state before the tap. Only this row is redrawn.
                        item.praised = !item.praised;
                        adapter.notifyItemChanged(position);
                        SS.reportCount(SS.EmCountReportItem.FULI_JS_LIKE_IMGCLICK, 1);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position, View parent, View childView) {
        return false;
    }

    @Override
    public void onBackClick() {
        // Praise changes are submitted before the activity finishes, so leaving by the top-bar
        // button or by the back key both send them.
        try {
            submitPraiseChanges();
            finish();
            super.onBackClick();
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here and sent to onBackClick, so it goes through the same
            // praise submission as the top-bar return button.
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交点赞情况
     */
    private void submitPraiseChanges() {
        // praiseByMe is null until a successful fetch; without it there is no baseline to diff
        // against, so nothing is sent.
        if (praiseByMe == null) {
            return;
        }
        List<Long> addedPraise = new ArrayList<>();//赞
        List<Long> removedPraise = new ArrayList<>();//取消赞
        // 统计一下追加的赞
        for (long newId : praisedUserIds) {
            boolean added = true;
            for (long orgUid : praiseByMe) {
                if (orgUid == newId) {
                    added = false;
                }
            }
            if (added) {
                addedPraise.add(newId);
            }
        }
        // 统计一下取消的赞
        for (long orgUid : praiseByMe) {
            boolean removed = true;
            for (long newId : praisedUserIds) {
                if (newId == orgUid) {
                    removed = false;
                }
            }
            if (removed) {
                removedPraise.add(orgUid);
            }
        }
        long[] added = new long[addedPraise.size()];
        for (int i = 0; i < addedPraise.size(); i++) {
            added[i] = addedPraise.get(i);
        }
        long[] removed = new long[removedPraise.size()];
        for (int i = 0; i < removedPraise.size(); i++) {
            removed[i] = removedPraise.get(i);
        }
        // Each direction is sent as one batch, and an empty batch is never sent.
        if (added.length > 0) {
            sendPraise(added, true);
        }
        if (removed.length > 0) {
            sendPraise(removed, false);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int itemId) {
        if (itemId == 1) {
            onBackClick();
        }
    }

    private void sendPraise(final long[] vids, boolean praise) {
        // Mode 1 adds praise and mode 2 removes it. A failure only shows a toast; the local
        // changes are not sent again.
        int mode = praise ? 1 : 2;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().PraiseJobSummary(vids, mode, new ICommonCallback2() {
            @Override
            public void onResult(int errorCode, int errorType) {
                if (errorCode != 0 || errorType != 0) {
                    ToastUtil.show(ResourceUtil.getString(R.string.s_fuli_work_hours_dang_xinxi_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void scrollToUser(long userTimestamp) {
        // Finds the first RankUserItem whose user's remote id equals the given id. If none
        // matches, userPos stays 0 and no scroll happens.
        int userPos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FuliRankAdapter.RankUserItem) {
                if (((FuliRankAdapter.RankUserItem) items.get(i)).user.getRemoteId() == userTimestamp) {
                    userPos = i;
                    break;
                }
            }
        }
        // Position 0 is excluded as well, so a match in the first row does not scroll.
        if (userPos > 0 && userPos < items.size()) {
            Logger.v(TAG, "autoSileToTargetVid", userPos);
            final int position = userPos;
            // Posting to the RecyclerView runs the scroll in a later pass, after the adapter
            // refresh in rebuildItems has laid out the new rows.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToItem(position, 0, true);
                }
            }, 0);
        }
    }

    private void highlightView(View childAt) {
        if (childAt == null) {
            return;
        }
        // The background goes from white to a light blue, holds, then fades back over 1500 ms.
        // ArgbEvaluator blends each colour channel separately, whereas plain int interpolation
        // would pass through unrelated colours.
        int colorFrom = 0xFFFFFFFF;
        int colorTo = 0xFFEDF5FF;
        ValueAnimator objectAnimator = ObjectAnimator.ofInt(childAt
                , "backgroundColor", colorFrom, colorTo, colorTo, colorFrom);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setDuration(1500);
        objectAnimator.start();
    }

    /**
     * 滚动到指定位置并高亮该项；不在可见区域时先滚动过去，在 onScrolled 中再对齐
     */
    private void scrollToItem(int targetPos, int moveToTop, boolean smooth) {
        // Stops any fling in progress and clears an earlier pending alignment, so only the newest
        // target is followed.
        mRecyclerView.stopScroll();

        targetPosition = targetPos;
        pendingScroll = false;
        scrollMode = moveToTop;

        // The visible range decides the path: a visible target is aligned now, while an off-screen
        // one is first jumped to and aligned later in onScrolled.
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        // 在可见区域内~
        if (targetPos >= firstPos && targetPos <= lastPos) {
            // Mode -1 scrolls by the row's top offset so it lands at the top. Mode 1 scrolls by
            // its bottom minus the list height so it lands at the bottom.
            if (moveToTop == -1) {
                int top = mRecyclerView.getChildAt(targetPos - firstPos).getTop();
                if (smooth) {
                    mRecyclerView.smoothScrollBy(0, top);
                } else {
                    mRecyclerView.scrollBy(0, top);
                }
            } else if (moveToTop == 1) {
                View childAt = mRecyclerView.getChildAt(targetPos - firstPos);
                int top = childAt.getTop();
                if (smooth) {
                    mRecyclerView.smoothScrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                } else {
                    mRecyclerView.scrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                }
            } else if (moveToTop == 0) {
                // mid is the middle visible position, for example first 10 and last 20 give 20 - 5
                // = 15. The child taken is at index |target - mid|, for example 3 for target 18. A
                // target below mid is aligned by that child's bottom, otherwise by its top.
                int mid = lastPos - (lastPos - firstPos) / 2;
                View childAt = mRecyclerView.getChildAt(Math.abs(targetPos - mid));
                if (childAt != null) {
                    int top = childAt.getTop();
                    if (targetPos > mid) {
                        if (smooth) {
                            mRecyclerView.smoothScrollBy(0, top);
                        } else {
                            mRecyclerView.scrollBy(0, top);
                        }
                    } else {
                        if (smooth) {
                            mRecyclerView.smoothScrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                        } else {
                            mRecyclerView.scrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                        }
                    }
                }
            }
            // The highlight is played only once the row has been looked up by its adapter
            // position; a null view is ignored by highlightView.
            View view = layoutManager.findViewByPosition(targetPos);
            highlightView(view);
        } else {
            // For an off-screen target, the snap mode is set first, then the list jumps to the
            // row. pendingScroll tells onScrolled to finish the alignment and highlight once the
            // row is laid out.
            layoutManager.setSnapMode(moveToTop);
            mRecyclerView.scrollToPosition(targetPos);
            pendingScroll = true;
        }
    }

    class RankScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Keeps the latest scroll state only so that onScrolled can log it.
         */
        int scrollState = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.v(TAG, newState);
            scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger.v(TAG, "onScrolled", scrollState, pendingScroll);
            // The flag is cleared first, so the scrollBy calls below, which fire onScrolled again,
            // do not repeat the alignment.
            if (pendingScroll) {
                pendingScroll = false;
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                int lastPos = layoutManager.findLastVisibleItemPosition();
                View target = layoutManager.findViewByPosition(targetPosition);
                highlightView(target);
                try {
                    // Uses the same alignment rules as the visible path of scrollToItem, but
                    // always without animation.
                    if (scrollMode == -1) {//顶部
                        int top = mRecyclerView.getChildAt(targetPosition - firstPos).getTop();
                        mRecyclerView.scrollBy(0, top);
                    } else if (scrollMode == 1) {//底部
                        View childAt = mRecyclerView.getChildAt(targetPosition - firstPos);
                        int top = childAt.getTop();
                        mRecyclerView.scrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                    } else if (scrollMode == 0) {//中间
                        int mid = lastPos - (lastPos - firstPos) / 2;
                        View childAt = mRecyclerView.getChildAt(Math.abs(targetPosition - mid));
                        if (childAt != null) {
                            int top = childAt.getTop();
                            if (targetPosition > mid) {
                                mRecyclerView.scrollBy(0, top);
                            } else {
                                mRecyclerView.scrollBy(0, top + childAt.getHeight() - mRecyclerView.getHeight());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // A target outside the laid-out children makes getChildAt return null. That
                    // case is logged and the alignment is skipped.
                    Logger.error(TAG, "onScrolled null error, position out of range?=", targetPosition, firstPos, " rel.pos=", targetPosition - firstPos);
                }
            }
        }
    }

    /**
     * Created when the activity object is built, so initView can register it on the RecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new RankScrollListener();

    /**
     * Tapping a liker's name scrolls to that person's ranking row by remote id; nothing scrolls if
     * they are not ranked or sit in the first row.
     */
    private FuliRankLikeListView.LikeUserListener likeListener = new FuliRankLikeListView.LikeUserListener() {
        @Override
        public void onUserClick(User user) {
            scrollToUser(user.getRemoteId());
            SS.reportCount(SS.EmCountReportItem.FULI_JS_LIKE_NAMEBTNCLICK, 1);
        }
    };
}
