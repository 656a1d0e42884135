/*
 * Builds a list of the people recorded in the cached holiday click list and shows each one's
 * avatar, name and click time. initData turns each click record into a HolidayItem and marks it
 * new when it is later than the login user's stored holiday list read time. It then moves that
 * read time forward. onBindViewHolder loads each row's User through HolidayItem.loadUser and fills
 * the row once the user arrives. Tapping a loaded row opens that contact's detail screen.
 * refreshCallback redraws the list after a missing corp name has been fetched.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback3;
import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.BaseItemAdapter;
import unnamed.CommonCallback;
import unnamed.Logger;
import unnamed.StatisticsHelper;
import unnamed.ViewHolder;

@ActivityConfig(1)
public class SettingStatusLikeActivity extends WorkStatusCommonListActivity {

    /**
     * Replaced with a fresh list in initData and handed to the base class through getListItems. If
     * any early return in initData fires, it stays as this empty list and the empty view is shown.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Written once in initData and read during binding to choose the row background.
     */
    private boolean allNew = false;

    /**
     * Passed to getMaskedCorpName when a user's masked corp short name is still empty. On a zero
     * error code the list is rebound, so the row can show the suffix.
     */
    private CommonCallback refreshCallback = new CommonCallback() {
        @Override
        public void commonCallback(int errorCode, int event, int queryType, String text, Object data) {
            if (0 == errorCode) {
                updateListData();
            }
        }
    };

    public static Intent createIntent(Activity activity) {
        final Intent intent = new Intent(activity, SettingStatusLikeActivity.class);
        // The select screen sets the same extra to true.
        intent.putExtra("popupAnimation", false);
        return intent;
    }

    @Override
    public void onItemClick(int position, View convertView, View item) {
        Logger.log("SettingStatusLikeActivity", "onItemClick", position);

        // A null item gives nothing to open.
        ListItem listItem = listAdapter.getItemAt(position);
        if (null == listItem) {
            return;
        }

        if (listItem instanceof HolidayItem) {
            final HolidayItem holidayItem = (HolidayItem) listItem;
            // getUser stays null until loadUser has delivered a user, so a tap on a row that is
            // still loading does nothing.
            final User user = holidayItem.getUser();
            if (null == user) {
                return;
            }
            // Scene 3 is used for outside contacts and 4 for others, the same scene codes that
            // loadUser fetches with.
            IContact.get().startContactDetailActivity(this, user, new UserSceneType(user.isOutFriend() ? 3 : 4, 0L));
        }
    }

    @Override
    public boolean onItemLongClick(int position, View convertView, View item) {
        return super.onItemLongClick(position, convertView, item);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(2131832452);
    }

    @Override
    protected int getEmptyViewMarginTop() {
        return 2131236172;
    }

    @Override
    protected List<ListItem> getListItems() {
        return items;
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return true;
    }

    @Override
    protected int getEmptyTextResId() {
        return 2131832439;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Each early return leaves items empty and allNew false.
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        User loginUser = MK.service(IAccount.class).getLoginUser();
        if (null == loginUser) {
            return;
        }

        Common.UserHolidayExtraInfo holidayExtraInfo = loginUser.getHolidayExtraInfo();
        if (null == holidayExtraInfo) {
            return;
        }

        // The comparison is strict. With a read time of 1000 and clicks at 999, 1000 and 1001,
        // only 1001 is new, numOfNew is 1 and allNew is false. With no clicks at all, 0 == 0 makes
        // allNew true, but there are no rows to colour.
        final int holidayListReadTime = holidayExtraInfo.holidayListReadTime;
        List<Common.HolidayClickInfo> holidayClickInfos = DepartmentService.getDepartmentService().getCacheHolidayClickList();
        items = new ArrayList<>();
        int numOfNew = 0;
        for (Common.HolidayClickInfo holidayClickInfo : holidayClickInfos) {
            HolidayItem item = new HolidayItem();
            item.vid = holidayClickInfo.vid;
            item.clickTime = holidayClickInfo.clickTime;
            item.isNew = (holidayClickInfo.clickTime > holidayListReadTime);
            if (item.isNew) {
                numOfNew++;
            }
            items.add(item);
        }
        // When every item is new, none of them gets highlighted
        allNew = (numOfNew == items.size());

        // Runs only after every isNew flag is computed against the old read time, so this visit
        // highlights new clicks while the next visit sees them as read.
        DepartmentService.getDepartmentService().updateHolidayListReadTime();
    }

    @Override
    public void initView() {
        super.initView();
        // Uses the items that initData built, so an empty click list shows the empty view.
        showEmptyView(items.size() == 0);

        adjustSystemStatusBar(true, mRoot, 0, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ListItem listItem = listAdapter.getItemAt(position);
        if (null == listItem) {
            return;
        }

        if (listItem instanceof HolidayItem) {
            final HolidayItem holidayItem = (HolidayItem) listItem;

            ((TextView) holder.getView(2131304450)).setText(holidayItem.getClickTimeText());
            PhotoImageView photoImageView = (PhotoImageView) holder.getView(2131297006);
            final MiddleEllipsizeTextView nameView = (MiddleEllipsizeTextView) holder.getView(2131302003);
            // Records which position this name view was bound for, so the user callback can detect
            // a recycled holder.
            nameView.setTag(position);

            // The callback can run at once if the user is cached, or later. For outside contacts
            // it runs twice, once per fetch.
            holidayItem.loadUser(new Callback3<User>() {
                @Override
                public void call(User user) {
                    if (null == user) {
                        return;
                    }

                    // Skip if the holder has been recycled for another position meanwhile
                    if ((int) nameView.getTag() != holder.getAdapterPosition()) {
                        return;
                    }

                    photoImageView.setContact(user.getHeadUrl());

                    if (user.isOutFriend()) {
                        // With a short corp name, it is drawn as the coloured right-hand part of
                        // the name. Otherwise only the name is shown and a fetch is started, and
                        // refreshCallback rebinds the list when the fetch returns.
                        String maskedCorpShortName = IEnterpriseMgr.get().getMaskedCorpShortName(user);
                        if (!TextUtils.isEmpty(maskedCorpShortName)) {
                            nameView.setText(user.getDisplayName(), 2131235203, maskedCorpShortName);
                            nameView.setRightTextColor(ResourceUtil.getColor(2131101395));
                        } else {
                            nameView.setText(user.getDisplayName());
                            IEnterpriseMgr.get().getMaskedCorpName(user, false, "", refreshCallback);
                        }
                    } else {
                        nameView.setText(user.getDisplayName());
                    }
                }
            });

            // New rows get a separate background only when at least one row is not new.
            int backgroundRes = (!allNew && holidayItem.isNew) ? 2131101588 : 2131101760;
            holder.getView(2131303201).setBackgroundResource(backgroundRes);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, which the adapter
        // does itself.
        final View itemView = LayoutInflater.from(this).inflate(2131495771, parent, false);
        itemView.setBackgroundResource(2131231337);
        return new ItemViewHolder(itemView, listAdapter);
    }

    /**
     * Registers the same four view ids that onBindViewHolder later reads with getView.
     */
    public static class ItemViewHolder extends ViewHolder {

        public ItemViewHolder(View itemView, BaseItemAdapter baseItemAdapter) {
            super(itemView, baseItemAdapter);
            installView(2131297006);
            installView(2131302003);
            installView(2131304450);
            installView(2131303201);
        }
    }

    public static class HolidayItem extends ListItem {
        public long vid;
        /**
         * Multiplied by 1000 before formatting, so a stored 1700 reaches formatTimestamp as
         * 1700000.
         */
        public long clickTime;
        public boolean isNew;

        /**
         * Caches the loaded user so later binds of this item skip the network lookup.
         */
        private User mUser;

        public String getClickTimeText() {
            return StatisticsHelper.formatTimestamp(clickTime * 1000);
        }

        @Override
        public int getType() {
            return 2;
        }

        public User getUser() {
            return mUser;
        }

        /**
         * Checks run in order: a null callback does nothing, a cached user is returned directly,
         * and a zero vid or a missing profile reports null. Only then is a lookup made.
         */
        public void loadUser(final Callback3<User> callback) {
            if (null == callback) {
                return;
            }

            if (null != mUser) {
                callback.call(mUser);
                return;
            }

            if (0 == vid) {
                Logger.log("SettingStatusLikeActivity", "inflateUser", "mVid == 0");
                callback.call(null);
                return;
            }

            if (!MK.service(IAccount.class).isProfileExist()) {
                callback.call(null);
                return;
            }

            // First lookup, with scene 4. Any error, a null array or an empty array reports null
            // to the callback.
            IUserManager.get().getUserByIdWithScene(new long[]{vid}, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (0 != errorCode || null == users || 0 == users.length) {
                        Logger.log("SettingStatusLikeActivity", "inflateUser", "errorCode != 0 || users == null");
                        callback.call(null);
                        return;
                    }
                    // Cached before the callback runs, so getUser already returns the user inside
                    // it.
                    mUser = users[0];
                    callback.call(mUser);
                    if (mUser.isOutFriend()) {
                        // Outside contacts are fetched once more with a different scene
                        IUserManager.get().getUserByIdWithScene(new long[]{vid}, 3, 9L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                if (0 != errorCode || null == users || 0 == users.length) {
                                    Logger.log("SettingStatusLikeActivity", "inflateUser", "errorCode != 0 || users == null");
                                    callback.call(null);
                                    return;
                                }
                                mUser = users[0];
                                callback.call(mUser);
                            }
                        });
                    }
                }
            });
        }
    }
}
