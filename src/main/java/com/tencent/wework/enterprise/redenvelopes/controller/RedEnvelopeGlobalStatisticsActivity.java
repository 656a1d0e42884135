/*
 * Shows a ranking of users by the yearly red-envelope count for the current calendar year.
 * onCreate calls updateData, which requests the ranking from RedEnvelopesService with this
 * activity as the callback. onResult turns each returned item into a placeholder member keyed by
 * vid, then resolves the users through IUserManager. A nested callback fills in names, avatars and
 * user objects and passes the matched members to updateRankList. That method sorts by count,
 * renumbers the ranks, finds the signed-in account's entry and refreshes the adapter, the header
 * and the empty state.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankHeaderView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankItemView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGetRankingListCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesRecvRankItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ListBaseAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.RedEnvelopeRankMember;
import unnamed.UserInfo;

/*
 * 全局红包人员排行页面
 */
@Deprecated
public class RedEnvelopeGlobalStatisticsActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, IRedEnvelopesGetRankingListCallback {

    /**
     * Adapter over the activity's rankList field; each row is a RedEnvelopeRankItemView bound to
     * the member at that position.
     */
    class RankAdapter extends ListBaseAdapter {

        public RankAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position, ViewGroup parent, int itemType) {
            return new RedEnvelopeRankItemView(mContext);
        }

        @Override
        public int getCount() {
            // updateRankList replaces rankList as a whole, so the count always reflects the latest
            // load.
            return rankList == null ? 0 : rankList.size();
        }

        @Override
        public Object getItem(int position) {
            // A position past the end yields null instead of throwing; getItemId then maps that
            // null to 0.
            if (rankList != null && position < rankList.size()) {
                return rankList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            RedEnvelopeRankMember rankItem = (RedEnvelopeRankMember) getItem(position);
            if (rankItem == null) {
                return 0;
            } else {
                // Uses the 1-based rank that sortRankList assigns as the row id.
                return rankItem.mOrder;
            }
        }

        @Override
        public void bindItemView(View view, int position, int itemType) {
            if (view instanceof RedEnvelopeRankItemView) {
                RedEnvelopeRankItemView rankView = (RedEnvelopeRankItemView) view;
                rankView.setRedEnvelopeRankInfo((RedEnvelopeRankMember) getItem(position));
            }
        }

    }

    // Controller上下文
    private Context mContext;

    // 排行榜头部View
    private RedEnvelopeRankHeaderView headerView;
    // 排行榜人员列表adapter
    private RankAdapter rankAdapter;

    /**
     * The header view is added before the adapter is set in initView, as a ListView header row.
     */
    private ScrollListView listView;
    // 我的排行榜使用
    private ArrayList<RedEnvelopeRankMember> rankList;
    // TopBarView
    private TopBarView mTopBarView;
    // 空白页面
    private View mEmptyView;
    // 我的排行信息
    private RedEnvelopeRankMember myRankItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateData();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.d9c);
        listView = (ScrollListView)findViewById(R.id.e4u);
        mEmptyView = findViewById(R.id.e4m);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mContext = context;
        headerView = new RedEnvelopeRankHeaderView(mContext);
        rankAdapter = new RankAdapter(mContext);
        // The capacity of 10 is only an initial size; each load replaces the list.
        rankList = new ArrayList<>(10);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.ax5);
        // Returns null because the layout is set directly with setContentView; bindView then looks
        // up the views by id.
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        listView.addHeaderView(headerView);
        listView.setAdapter(rankAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position includes the header row. Because the header was added without data, a tap
        // on it yields null and is ignored.
        final RedEnvelopeRankMember rankItem = (RedEnvelopeRankMember)adapterView.getItemAtPosition(position);
        if (rankItem != null) {
            IContact.get().startContactDetailActivity(this, rankItem.mUser, null);
        }
    }

    @Override
    public void onResult(boolean isOK, int errorCode, int personcount, int paymount, final RedEnvelopesRecvRankItem[] rankitemlist) {
        Logger.d("RedEnvelopeGlobalStatisticsActivity", new Object[]{"getHongbaoRankingList", isOK, errorCode, personcount, paymount});
        // A failed request or a null array leaves the current list and views unchanged.
        if (!isOK || rankitemlist == null) {
            return;
        }
        // The ranks i + 1 are provisional, since sortRankList reassigns them. Keying the map by
        // vid lets the user results be matched in any order; if a vid repeats, only the last entry
        // for it is kept.
        final long[] rankVids = new long[rankitemlist.length];
        final LongSparseArray<Object> rankUserMap = new LongSparseArray<>();
        for (int i = 0; i < rankitemlist.length; i++) {
            final RedEnvelopesRecvRankItem rankItem = rankitemlist[i];
            rankVids[i] = rankItem.getInfo().vid;
            RedEnvelopeRankMember memberInfo = new RedEnvelopeRankMember(null, null,
                    rankItem.getInfo().yearcnt, i + 1);
            rankUserMap.put(rankItem.getInfo().vid, memberInfo);
        }
        // The second asynchronous step looks up the User objects for every vid at once.
        IUserManager.get().getUserByIdWithScene(rankVids, 16, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger.d("RedEnvelopeGlobalStatisticsActivity", new Object[]{"GetUserById", errorCode});
                // Only members whose user comes back end up in the list, so it can be shorter than
                // rankitemlist. If users is null, updateRankList still runs with an empty list and
                // the empty view is shown.
                ArrayList<RedEnvelopeRankMember> tempRankList = new ArrayList<>(rankUserMap.size());
                if (users != null) {
                    for (int i = 0; i < users.length; i++) {
                        User user = users[i];
                        String name = user.getDisplayName();
                        String englishName = user.getEnglishName();
                        String headUrl = user.getHeadUrl();
                        RedEnvelopeRankMember rankMember = (RedEnvelopeRankMember) rankUserMap.get(user.getRemoteId());
                        if (rankMember != null) {
                            rankMember.mUser = user;
                            rankMember.headUrl = headUrl;
                            // Uses the display name when the user must be shown by real name.
                            // Otherwise the name is formatted from the display and English names,
                            // following the English-name mode setting.
                            String userName = user.isNeedShowRealName() ? user.getDisplayName() :
                                    UserInfo.formatName(name, englishName, false, ISetting.get().isEngNameMode());
                            rankMember.mName = userName;
                            tempRankList.add(rankMember);
                        }
                    }
                }
                updateRankList(tempRankList);
            }
        });

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int key) {
        // Only key 1, the back button set in initTopBarView, closes the screen; other keys are
        // ignored.
        if (key == 1) {
            closeActivity();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // A non-empty list shows the list and starts the header spin animation; an empty or null
        // list shows the empty view and stops it.
        if (rankList != null && rankList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            headerView.setSpinAnimation(true);
        } else {
            listView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            headerView.setSpinAnimation(false);
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        Time now = new Time();
        now.setToNow();
        // Only the year of the device clock is sent, as a decimal string, so the ranking always
        // covers the current calendar year.
        RedEnvelopesService.getService().getHongbaoRankingList(String.valueOf(now.year), this);
    }

    private void updateRankList(ArrayList<RedEnvelopeRankMember> newRankList) {
        rankList = newRankList;
        // Reset before sorting so that an entry from an earlier load is not kept when the
        // signed-in account is absent from this one.
        myRankItem = null;
        sortRankList();
        rankAdapter.notifyDataSetChanged();
        RedEnvelopeRankMember headerInfo = null;
        // The header gets the top entry after sorting (or null when the list is empty), together
        // with the signed-in account's entry, which may also be null.
        if (rankList != null && newRankList.size() > 0) {
            headerInfo = rankList.get(0);
        }
        headerView.setRankHeaderInfo(headerInfo, myRankItem);
        refreshView();
    }

    private void closeActivity() {
        finish();
    }

    // 根据数量进行排序
    private void sortRankList() {
        if (rankList == null) {
            return;
        }
        // Sorts by mCount from highest to lowest; for example, counts 3, 7, 5 become 7, 5, 3 with
        // ranks 1, 2, 3. Collections.sort is stable, so tied counts keep the order in which users
        // arrived.
        Collections.sort(rankList, new Comparator<RedEnvelopeRankMember>() {
            @Override
            public int compare(RedEnvelopeRankMember rankItem1, RedEnvelopeRankMember rankItem2) {
                return rankItem2.mCount - rankItem1.mCount;
            }
        });
        for (int i = 0; i < rankList.size(); i++) {
            RedEnvelopeRankMember rankItem = rankList.get(i);
            rankItem.mOrder = i + 1;
            // Every member here has mUser set by onResult, so comparing its remote id with the
            // signed-in vid finds the current account's own entry.
            if (rankItem.mUser.getRemoteId() == MK.service(IAccount.class).getVid()) {
                myRankItem = rankItem;
            }
        }
    }

    private void initTopBarView() {
        // 设置topbar标题
        mTopBarView.setButton(1, R.drawable.comm_title_ic_back, 0);
        mTopBarView.setButton(2, 0, R.string.css);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.s));
        // Tints the status bar with the same color as the top bar.
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.s), null);
        mTopBarView.setLeftButtonBackground(R.drawable.comm_head_btn_back_selector_color);
        mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(R.color.b2));
    }


}
