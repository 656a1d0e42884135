/*
 * Fetches the current account's invite ranking from RedEnvelopesService and shows it in a
 * RecyclerView, or shows an empty view instead. initData creates the adapter and sends one request
 * with a progress dialog, and initView sets up the top bar, list and empty view. The callback
 * dismisses progress and then parses the protobuf bytes. updateRankData turns the parsed items
 * into one mixed row list and hands it to the adapter. The callback and updateRankData both switch
 * visibility between the list and the empty view.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IRedEnvelopesItilGetRankListCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.RedEnvelopeInviteRankAdapter;
import unnamed.InviteRankItem;
import unnamed.InviteRankHeader;
import unnamed.RedEnvelopeHelper;

/**
 * Shows the invite ranking, fetched once in initData and rendered by RedEnvelopeInviteRankAdapter.
 */
public class RedEnvelopeInviteStatisticsActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Created once in initData; each successful parse replaces its rows through bindData instead
     * of creating a new adapter.
     */
    private RedEnvelopeInviteRankAdapter adapter = null;
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private EmptyViewStub mEmptyView;
    /**
     * Kept from initData for building the adapter and the layout manager.
     */
    private Context mContext;

    @Override
    public void bindView() {
        // These lookups fill the fields that initView and the rank callback later use without null
        // checks.
        mTopBarView = (TopBarView) findViewById(R.id.d9c);
        mRecyclerView = (RecyclerView) findViewById(R.id.dqt);
        mEmptyView = (EmptyViewStub) findViewById(R.id.c_y);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mContext = context;
        adapter = new RedEnvelopeInviteRankAdapter(mContext);
        // Without an account profile no request is sent and no progress is shown, so the screen
        // stays as laid out.
        if (MK.service(IAccount.class).isProfileExist()) {
            // The callback field is initialized during construction, so it is already set here.
            RedEnvelopesService.getService().itilGetRankList(0, mRedEnvelopesItilGetRankListCallback);
            // Shown after the request is sent; the callback's first step dismisses it, whatever
            // the outcome.
            showProgress(ResourceUtil.getString(R.string.d6q));
        }
    }


    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.me);
        return null;
    }

    @Override
    public void initView() {
        // Each step configures a view found in bindView; none of them depends on the ranking data.
        initTopBarView();
        initRecyclerView();
        initEmptyView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Key 1 is the back button set up in initTopBarView; every other key, including the title
        // button, is ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    private void initEmptyView() {
        mEmptyView.setStyle(EmptyViewStub.STYLE_IMAGE_TEXT);
        // The empty text is formatted with the same red envelope name the title uses, so the two
        // stay consistent.
        mEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, R.drawable.ci7)
                .setText(EmptyViewStub.KEY_TEXT, ResourceUtil.getString(R.string.ctq, RedEnvelopeHelper.getItilRedEnvelopeName(true)));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Default animations apply when bindData changes the rows.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void initTopBarView() {
        // 设置topbar标题
        mTopBarView.setButton(1, R.drawable.comm_title_ic_back, 0);
        // Key 2 holds the title text, not an icon, built from the helper's red envelope name.
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.css1, RedEnvelopeHelper.getItilRedEnvelopeName(true)));
        mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.s));
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.s));
        mTopBarView.setLeftButtonBackground(R.drawable.comm_head_btn_back_selector_color);
        mTopBarView.setRightButtonBackground(R.drawable.comm_head_btn_back_selector_color);
        mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(R.color.b2));
        mTopBarView.setOnButtonClickedListener(this);
    }

    //加红包排行榜
    private IRedEnvelopesItilGetRankListCallback mRedEnvelopesItilGetRankListCallback = new IRedEnvelopesItilGetRankListCallback() {
        @Override
        public void onResult(int errorCode, byte[] data) {
            // Progress is dismissed on every outcome. Errors and null data show the empty view,
            // while a parse failure only logs and leaves the views as they were.
            dismissProgress();
            if (errorCode != 0) {
                // The raw error code is appended to the toast text, so a code of 5 ends the
                // message with "5".
                ToastUtil.showToast("获取排行榜失败" + errorCode);
                Logger.e("RedEnvelopeInviteStatisticsActivity","mRedEnvelopesItilGetRankListCallback error", errorCode);
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                return;
            }

            if (data == null) {
                Logger.e("RedEnvelopeInviteStatisticsActivity","mRedEnvelopesItilGetRankListCallback data == null");
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                return;
            }

            try {
                // Any exception from parsing or from reading the nested fields during
                // updateRankData is caught below and only logged.
                WwRedenvelopes.GetItilHongBaoRankingListItem result = WwRedenvelopes.GetItilHongBaoRankingListItem.parseFrom(data);
                WwRedenvelopes.ItilHongBaoRankItem myRankItem = result.myinfo;
                WwRedenvelopes.ItilHongBaoRankItem[] rankList = result.ranklistinfo;
                // The server's my-rank number and title are passed on unchanged; updateRankData
                // decides whether they produce rows.
                updateRankData(myRankItem, result.mysortnum, result.toptitle, rankList);

            } catch (Exception e) {
                Logger.e("RedEnvelopeInviteStatisticsActivity", "mRedEnvelopesItilGetRankListCallback parse error" ,e);
            }
        }
    };

    /**
     * Builds rows in this order: top-1 header (type 3), my row (type 2) if present, then ranked
     * rows (type 1) numbered from 1. For example, my rank 4 with three ranked users gives [header,
     * me(4), 1, 2, 3].
     */
    private void updateRankData(WwRedenvelopes.ItilHongBaoRankItem myRankItem, int mySortNum, String rankTitle, WwRedenvelopes.ItilHongBaoRankItem[] rankList) {
        // The list is raw because it mixes InviteRankHeader and InviteRankItem objects, told apart
        // by itemType.
        List dataList = new ArrayList<>();

        // When mySortNum is 1 or less, no separate row for me is added.
        if (myRankItem != null && mySortNum > 1) {
            // Despite its name, this item holds the current user's own row, indexed by the server
            // sort number, for example 4.
            final InviteRankItem top1Item = new InviteRankItem();
            top1Item.mIndex = mySortNum;
            top1Item.itemType = 2;
            top1Item.headUrl = myRankItem.user.image;
            top1Item.mName = myRankItem.user.name;
            top1Item.amount = myRankItem.amount;
            top1Item.showType = myRankItem.showtype;
            top1Item.showWording = StringUtil.toDisplayString(myRankItem.showwording);
            top1Item.vid = myRankItem.user.vid;
            // The invite vids come from toUserVids, so a null invite list gives {0} rather than an
            // empty array.
            top1Item.inviteVids = toUserVids(myRankItem.inviteusers);
            //加入我的排行榜
            dataList.add(top1Item);
        } else {
            Logger.w("RedEnvelopeInviteStatisticsActivity","myRankItem == null");
        }

        if (rankList != null) {
            // Created before the loop but filled only from the first ranked entry; it is added
            // only after the loop.
            final InviteRankHeader top1Header = new InviteRankHeader();
            int tempIndex = 0;
            for (WwRedenvelopes.ItilHongBaoRankItem pbItem : rankList) {
                // The header copies the first ranked entry; its invite count is the number of
                // invite users.
                if (tempIndex == 0) {
                    //加入top1的头部的header信息
                    top1Header.headUrl = pbItem.user.image;
                    top1Header.itemType = 3;
                    top1Header.mName = pbItem.user.name;
                    // The header counts invite users by array length, while the rows below carry
                    // the vids themselves.
                    top1Header.inviteCount = pbItem.inviteusers.length;
                    top1Header.amount = pbItem.amount;
                    top1Header.vid = pbItem.user.vid;
                    top1Header.inviteVids = toUserVids(pbItem.inviteusers);
                    top1Header.rankTitle = rankTitle;
                }

                InviteRankItem item = new InviteRankItem();

                // Pre-increment makes indexes 1-based and marks the header as already filled.
                item.mIndex = ++tempIndex;
                item.itemType = 1;
                item.headUrl = pbItem.user.image;
                item.mName = pbItem.user.name;
                item.amount = pbItem.amount;
                item.showType = pbItem.showtype;
                item.showWording = StringUtil.toDisplayString(pbItem.showwording);
                item.vid = pbItem.user.vid;
                item.inviteVids = toUserVids(pbItem.inviteusers);

                //加入排行榜 items
                dataList.add(item);
            }

            //加入top1 header
            if (dataList.size() > 0) {
                // Inserting at position 0 puts the header ahead of my row, which was added first.
                dataList.add(0,top1Header);
            }

        } else {
            Logger.w("RedEnvelopeInviteStatisticsActivity","rankList == null");
        }

        Logger.i("RedEnvelopeInviteStatisticsActivity","updateRankData", dataList.size());
        // With no rows, the empty view replaces the list, but bindData still runs with the empty
        // list.
        if (dataList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // The adapter gets the whole list at once; earlier rows are not merged with the new ones.
        adapter.bindData(dataList);
    }

    /**
     * A null input gives a one-element array {0}, not an empty one; otherwise the vids are
     * returned in input order.
     */
    private static long[] toUserVids(WwRedenvelopes.HBUserItem[] pbUsers) {
        if (pbUsers == null) {
            // For example, a null invite list becomes {0}, so callers receive one entry with vid
            // 0.
            return new long[]{0L};
        }
        // For example, two users with vids 11 and 22 give {11, 22}.
        long[] userVids = new long[pbUsers.length];
        for (int i = 0; i < pbUsers.length; i++) {
            userVids[i] = pbUsers[i].vid;
        }
        return userVids;
    }
}
