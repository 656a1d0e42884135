/*
 * Shows colleagues whose holiday status is currently popular as a list of workmate rows, with an
 * optional tips row at the end, and lets the user like or unlike each status. On resume the list
 * is first filled from the department service's cached list and then from a server request for up
 * to 100 users. Both paths call setUsers, which replaces the shared items list, and then
 * updateListData. A like tap calls clickUserHolidayInfo and, on success, fetches the whole list
 * again so the counts and like state are redrawn. Row type 1 (workmate) and type 3 (tips) link
 * getType to onCreateViewHolder and onBindViewHolder.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.BaseItemAdapter;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.IconTextUtil;
import unnamed.Logger;
import unnamed.StatisticsHelper;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewHolder;

@ActivityConfig(1)
public class SettingStatusWorkmateActivity extends WorkStatusCommonListActivity {
    /**
     * Backing list returned by getListItems. setUsers replaces it with a new list on every call
     * rather than clearing it. It starts empty, so the delayed empty check in initData has a list
     * to measure before any data arrives.
     */
    private List<WorkStatusCommonListActivity.ListItem> items = new ArrayList<>();

    /**
     * Holder for type-3 rows; it registers only the text view that onBindViewHolder fills with the
     * tip.
     */
    public static class TipsViewHolder extends ViewHolder {
        public TipsViewHolder(View view, BaseItemAdapter adapter) {
            super(view, adapter);
            this.installView(2131304464);
        }
    }

    /**
     * Type-3 row that carries a ready-formatted footer text. tips stays empty until setUsers fills
     * it.
     */
    public static class TipsItem extends WorkStatusCommonListActivity.ListItem {
        public String tips = "";

        public TipsItem() {
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    /**
     * Handles the server fetch result. The list is replaced only on error code 0 with a non-null
     * array, so a failed fetch leaves the cached list on screen; count exists only for the log
     * line.
     */
    private IGetUserByIdCallback batchGetUserCallback = new IGetUserByIdCallback() {
        public void onResult(int errorCode, User[] users) {
            int count = 0;
            if (users != null) {
                count = users.length;
            }

            Logger.info("SettingStatusWorkmateActivity", new Object[]{"mBatchGetUserCallback error code", errorCode, count});
            if (errorCode == 0 && users != null) {
                SettingStatusWorkmateActivity.this.setUsers(users);
                SettingStatusWorkmateActivity.this.updateListData();
            }

        }
    };

    public SettingStatusWorkmateActivity() {
    }

    private void animateHighlight(View view) {
        StatisticsHelper.animateHighlight(view);
    }

    /**
     * Builds the launch intent with the popupAnimation extra set to false.
     */
    public static Intent newIntent(Activity activity) {
        Intent intent = new Intent(activity, SettingStatusWorkmateActivity.class);
        intent.putExtra("popupAnimation", false);
        return intent;
    }

    /**
     * Fills the list from the locally cached hot-user list so rows can appear before the network
     * reply. It is skipped when no account profile exists or the cache returns null.
     */
    private void loadCachedHolidayUsers() {
        if (MK.service(IAccount.class).isProfileExist()) {
            User[] users = DepartmentService.getDepartmentService().GetCacheHotUserHolidayList();
            if (users != null) {
                this.setUsers(users);
                this.updateListData();
            }
        }
    }

    /**
     * Requests at most 100 users for the current corp id, and the reply arrives in
     * batchGetUserCallback. Nothing is sent without an account profile.
     */
    private void fetchHotUserHolidays() {
        if (MK.service(IAccount.class).isProfileExist()) {
            DepartmentService.getDepartmentService().getHotUserHolidayList(100, MK.service(IAccount.class).getCorpId(), this.batchGetUserCallback);
        }
    }

    /**
     * Sends a like (isIncrease true) or an unlike for one user's holiday status. The two count
     * reports are made only for likes, and they are made before the profile check, so they are
     * sent even when the request itself is skipped. On success the list is fetched again instead
     * of being patched locally, so the new count and clicked state come from the server.
     */
    private void toggleUserHolidayLike(final long userRemoteId, final long holidayInfoId, boolean isIncrease) {
        if (isIncrease) {
            SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_WHOLE, 1);
            SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_MATE_STATUS_PAGE, 1);
        }

        if (MK.service(IAccount.class).isProfileExist()) {
            DepartmentService.getDepartmentService().clickUserHolidayInfo(userRemoteId, holidayInfoId, isIncrease, new ICommonCallback() {
                @Override
                public void call(int errorCode, long nFlag, long reserved, byte[] data) {
                    Logger.info("SettingStatusWorkmateActivity", new Object[]{"clickUserHolidayInfo error code", errorCode, userRemoteId, holidayInfoId});
                    if (errorCode == 0) {
                        SettingStatusWorkmateActivity.this.fetchHotUserHolidays();
                    }

                }
            });
        }

    }

    /**
     * Rebuilds items from the array. Users for whom isOutFriend is true are dropped, and each
     * other user becomes a WorkMateItem holding its remote id, holiday info and extra info. For
     * example, 100 users of whom 2 are outside friends give 98 rows and no tip, while 100 inside
     * users give 100 rows plus a tip. users must be non-null; both callers check it.
     */
    private void setUsers(User[] users) {
        this.items = new ArrayList<>();
        User[] userArray = users;
        int count = users.length;

        WorkMateItem item;
        for (int index = 0; index < count; ++index) {
            User user = userArray[index];
            if (!user.isOutFriend()) {
                item = new WorkMateItem();
                item.mUser = user;
                item.userId = user.getRemoteId();
                item.holidayInfo = user.getHolidayInfo();
                item.holidayExtraInfo = user.getHolidayExtraInfo();
                this.items.add(item);
            }
        }

        // The server returns at most 100 users; show a tip when the list is full
        if (this.items.size() >= 100) {
            // Which format string is used depends on the new-work-status switch; both take the
            // limit 100 as their argument.
            TipsItem tip = new TipsItem();
            if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
                tip.tips = ResourceUtil.getString(2131832449, new Object[]{100});
            } else {
                tip.tips = ResourceUtil.getString(2131832448, new Object[]{100});
            }
            this.items.add(tip);
        }

        boolean isEmpty;
        if (this.items.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // The list is empty only when there are no workmate rows, because a tip is added only
        // alongside at least 100 of them.
        this.showEmptyView(isEmpty);
    }

    @Override
    protected String getTitleText() {
        // The title follows the same feature switch as the tip text and the empty text.
        return StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5() ? ResourceUtil.getString(2131832447) : ResourceUtil.getString(2131832446);
    }

    @Override
    protected int getEmptyViewMarginTop() {
        return 2131236175;
    }

    @Override
    protected List<ListItem> getListItems() {
        return this.items;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // Always true, so an empty list shows the empty view instead of a blank page.
        return true;
    }

    @Override
    protected int getEmptyTextResId() {
        return StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5() ? 2131832451 : 2131832450;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Checks emptiness again 500 ms after setup, so the empty view reflects whatever items
        // hold by then, including data loaded in onResume.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingStatusWorkmateActivity activity = SettingStatusWorkmateActivity.this;
                boolean isEmpty;
                if (SettingStatusWorkmateActivity.this.items.size() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                activity.showEmptyView(isEmpty);
            }
        }, 500L);
    }

    @Override
    public void initView() {
        super.initView();
        boolean enabled = true;
        int value = 0;
        this.adjustSystemStatusBar(enabled, this.mRoot, value, enabled);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Null items are skipped. Both the type and the instanceof check must match, otherwise the
        // recycled view keeps its previous content.
        ListItem item = this.listAdapter.getItemAt(position);
        if (item != null) {
            if (item.getType() == 1) {
                if (item instanceof WorkMateItem) {
                    WorkMateItem workMateItem = (WorkMateItem) item;
                    TextView tvMsg = (TextView) viewHolder.getView(2131304013);
                    CharSequence holidayDesc = workMateItem.getHolidayDesc();
                    // The icon drawable becomes an 18dp image span. When that span is empty, no
                    // separating space is added, so the description starts at the left edge.
                    CharSequence icon = IconTextUtil.toImageSpan(workMateItem.getHolidayIcon(), ResourceUtil.dp2px(18.0F));
                    CharSequence iconWithSpace = TextUtils.isEmpty(icon) ? icon : TextUtils.concat(new CharSequence[]{icon, " "});
                    tvMsg.setText(TextUtils.concat(new CharSequence[]{iconWithSpace, holidayDesc}));
                    ((ImageView) viewHolder.getView(2131300947)).setImageResource(workMateItem.isClickedByMe() ? 2131236177 : 2131236176);
                    TextView countView = (TextView) viewHolder.getView(2131300944);
                    countView.setTextColor(ResourceUtil.getColor(workMateItem.isClickedByMe() ? 2131100902 : 2131100803));
                    int visibility;
                    // A zero count is hidden with INVISIBLE rather than GONE, so the view still
                    // takes its space in the row layout.
                    if (workMateItem.getClickGoodNum() > 0) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.INVISIBLE;
                    }

                    countView.setVisibility(visibility);
                    countView.setText(String.valueOf(workMateItem.getClickGoodNum()));
                    ((PhotoImageView) viewHolder.getView(2131297006)).setContact(workMateItem.getHeadUrl());
                    ((TextView) viewHolder.getView(2131302003)).setText(workMateItem.getUserName());
                }
            } else if (item.getType() == 3 && item instanceof TipsItem) {
                TextView tipsView = (TextView) viewHolder.getView(2131304464);
                tipsView.setText(((TipsItem) item).tips);
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        // Any viewType other than 1 gets a tips row, so type 3 and unknown types share that
        // layout. Views are inflated without a parent, so RecyclerView layout params are set
        // explicitly to fill the width.
        if (viewType != 1) {
            View tipsView = LayoutInflater.from(this).inflate(2131495772, (ViewGroup) null);
            tipsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new TipsViewHolder(tipsView, this.listAdapter);
        } else {
            View itemView = LayoutInflater.from(this).inflate(2131495773, (ViewGroup) null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Only workmate rows get this background; tips rows keep the layout's own background.
            itemView.setBackgroundResource(2131231337);
            holder = new WorkMateViewHolder(itemView, this.listAdapter);
        }

        return holder;
    }

    @Override
    public boolean onItemLongClick(int position, View view, View itemView) {
        return super.onItemLongClick(position, view, itemView);
    }

    @Override
    public void onItemClick(int position, View view, View itemView) {
        Logger.info("SettingStatusWorkmateActivity", new Object[]{"onItemClick", position});
        ListItem listItem = this.listAdapter.getItemAt(position);
        if (listItem != null) {
            if (listItem instanceof WorkMateItem) {
                WorkMateItem workMateItem = (WorkMateItem) listItem;
                // A tap on any of these four views toggles the like and highlights the row's like
                // container. A tap anywhere else in the row opens the user's contact detail.
                if (view.getId() == 2131300943 || view.getId() == 2131300953 || view.getId() == 2131300947 || view.getId() == 2131300944) {
                    this.animateHighlight(itemView.findViewById(2131300943));
                    // The new state is the opposite of the current clicked-by-me flag, so a liked
                    // status is unliked and an unliked one is liked.
                    this.toggleUserHolidayLike(workMateItem.getUserRemoteId(), workMateItem.getHolidayInfoId(), !workMateItem.isClickedByMe());
                    return;
                }

                // The contact detail opens only when a User object is attached; rows built by
                // setUsers always set one.
                if (workMateItem.getUser() == null) {
                    Logger.info("SettingStatusWorkmateActivity", new Object[]{"workMateStatusItemData.getUser() == null"});
                    return;
                }

                IContact.get().startContactDetailActivity(this, workMateItem.getUser(), new UserSceneType(4, 0L));
            }

        }
    }

    /**
     * Cache first, then network, so each return to the screen shows stored data at once and the
     * server reply replaces it later.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadCachedHolidayUsers();
        this.fetchHotUserHolidays();
    }

    /**
     * Row model for one colleague. Its derived getters handle a missing user or missing holiday
     * data by returning 0, empty text, false or null, so binding code needs no null checks of its
     * own.
     */
    public static class WorkMateItem extends WorkStatusCommonListActivity.ListItem {
        private User mUser;
        public long userId;
        public Common.HolidayInfo holidayInfo;
        public Common.UserHolidayExtraInfo holidayExtraInfo;

        public WorkMateItem() {
        }

        public long getUserRemoteId() {
            // Reads the id from the user's info object, not from the userId field set by setUsers,
            // and returns 0 when the user or its info is missing.
            return this.mUser != null && this.mUser.getInfo() != null ? this.mUser.getInfo().remoteId : 0L;
        }

        public String getHeadUrl() {
            return this.mUser != null ? this.mUser.getHeadUrl() : "";
        }

        public Drawable getHolidayIcon() {
            // Loads the icon for holidayIconIndex through the image loader. The callback does
            // nothing, so the row uses only the drawable this call returns; without holiday info
            // the result is null.
            return this.holidayInfo != null ? ImageLoader2.getInstance().loadDrawable(StatisticsHelper.getIconUrl(this.holidayInfo.holidayIconIndex), null, new ImageLoadCallback() {
                public void onCallBack(Object target, int ret, BitmapDrawable drawable) {
                }
            }) : null;
        }

        public String getHolidayDesc() {
            return this.holidayInfo != null ? StringUtil.asString(this.holidayInfo.holidayDesc) : "";
        }

        /**
         * The like count shown in the row. A value of 0 makes onBindViewHolder hide the count
         * view.
         */
        public int getClickGoodNum() {
            return this.holidayExtraInfo != null ? this.holidayExtraInfo.clickGoodNum : 0;
        }

        public boolean isClickedByMe() {
            return this.holidayExtraInfo != null ? this.holidayExtraInfo.bClickedByme : false;
        }

        public long getHolidayInfoId() {
            return this.holidayInfo != null ? this.holidayInfo.holidayInfoId : 0L;
        }

        @Override
        public int getType() {
            return 1;
        }

        public User getUser() {
            return this.mUser;
        }

        public String getUserName() {
            return this.mUser != null ? this.mUser.getDisplayName() : "";
        }
    }

    /**
     * Registers every view that onBindViewHolder and onItemClick look up. The like container, like
     * icon and count are installed with the true flag.
     */
    public static class WorkMateViewHolder extends ViewHolder {
        public WorkMateViewHolder(View view, BaseItemAdapter adapter) {
            super(view, adapter);
            this.installView(2131300943, true);
            this.installView(2131297006);
            this.installView(2131298126);
            this.installView(2131302003);
            this.installView(2131304015);
            this.installView(2131304013);
            this.installView(2131300943);
            this.installView(2131300947, true);
            this.installView(2131300944, true);
            this.installView(2131300953);
        }
    }
}
