/*
 * Shows one row per employee with attendance results for a chosen day, or for a month when
 * month-report mode is on, and lets the user filter the rows by department and by status or
 * subtype. onCreateView wires the views and, when hasData is set, calls loadData(0). Day mode
 * sends an AppSelectDayReq to AttendanceService and merges the parsed rows into mData through
 * updateDayData. Month mode asks MonthReportViewModel, whose LiveData feeds applyReport and then
 * updateMonthData. Rows are keyed by user vid, and users are looked up through IUserManager into
 * mUserMap, with the list redrawn as they arrive. Scenes 0 and -1 instead show a fixed sample list
 * and load nothing. setMonthReportMode, setParams, setDate and setHasData feed values that
 * onCreateView reads, so they are called before the view is built.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WaterMaskLinearLayout;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel;
import com.tencent.wework.enterprise.view.MaxHeightRecyclerView;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import kotlin.Pair;

import unnamed.AdminMonthDetail;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.RecordParam;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TabItemView;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Handles its own row taps, list over-scroll and top-bar buttons. Most state lives in the fields
 * below and is shared between the two list adapters, the sort panel and the network callbacks,
 * which all run through the fragment instance.
 */
public class AttendanceStatisticsDetailFragment extends SuperFragment implements AdapterView.OnItemClickListener, SuperListView.OverScrollListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Maps a sort-panel position to the status code sent to the server in the ordinary day scenes:
     * position i in statusFilters becomes statusCodes[i]. The values are in ascending order, which
     * setParams relies on for its binary search.
     */
    private static final int[] statusCodes = {0x1, 0x67, 0x68, 0x69, 0x6a, 0x6b, 0x6c};
    /**
     * Same mapping for the check-in scene (sceneType 3): six codes, one for each checkinTexts
     * entry, sent in outChecknum instead of statusType.
     */
    private static final int[] checkinStatusCodes = {0x0, 0x1, 0x2, 0x3, 0x4, 0x69};
    /**
     * Chooses what the fragment shows. 0 and -1 use the sample adapter and skip loading, 1 shows a
     * status text for each row, and 3 shows a check-in count for each row. The value is set once
     * through newInstance.
     */
    int sceneType;
    private int mType;
    private int subType;
    private String mTitle = "";
    private String subTitle;
    private long[] dateRange;
    private int[] date;
    /**
     * Counts shown by the sample adapter for sceneType -1, indexed by row position. There are five
     * entries, one for each memberNames row.
     */
    private int[] dayCounts = {1, 1, 3, 3, 3};
    /**
     * Subtypes offered in month mode. setupSortList places them after one or two header entries,
     * so a panel position is an index into this list plus headerCount.
     */
    private ArrayList<SubTypeData> subTypes;
    private BaseListAdapter adapter;
    private BaseListAdapter monthAdapter;
    ProgressBar mProgressBar;
    /**
     * Vids whose user lookup is in flight. getUser and fetchUsers skip ids found here, and both
     * lookup callbacks remove their ids when the reply comes back.
     */
    HashSet<Long> pendingUserIds = new HashSet<Long>();
    private MessageListLoadMoreView loadMoreView;
    /**
     * Paging offset for month mode, taken from the server reply in applyReport. A negative value
     * turns hasMore off.
     */
    private int nextOffset;
    private boolean hasMore;
    private EmptyView emptyView;
    private SuperListView listView;
    private TextView footerView;
    private ViewGroup.LayoutParams footerLayoutParams;
    private TextView typeView;
    private TextView departmentView;
    private SwitchTab switchTab;
    private View sortPanel;
    /**
     * Positions ticked in the open sort panel. These are only provisional until the confirm button
     * copies them into statusFilters.
     */
    private HashSet<Integer> selectedPositions;
    private HashSet<Long> selectedUserIds = new HashSet<Long>();
    /**
     * Committed filter positions used by loadData. An empty set means no status filter.
     */
    private HashSet<Integer> statusFilters;
    /**
     * Copy of statusFilters taken at the start of each load. The confirm button compares against
     * it so that it does not reload when the selection is unchanged.
     */
    private HashSet<Integer> lastStatusFilters;
    private HashMap<Long, String> userNames = new HashMap<>();
    private WaterMaskLinearLayout waterMaskLayout;
    /**
     * Seven status labels. getStatus indexes them directly (0 is the normal case, 6 goes with bit
     * 0x200), and they run parallel to statusCodes.
     */
    private final String[] statusTexts;
    private final String[] checkinTexts;
    /**
     * Separator appended after each label by appendStatus. It is loaded once in the static
     * initializer.
     */
    private static String suffix;
    /**
     * Marker that appendStatus puts in place of the last character when a status text grows past
     * seven characters.
     */
    private static String truncateMark;
    /**
     * Tells whether there is anything to load. When false, onCreateView and updateDayData hide the
     * tabs and watermark and show the empty view. updateMonthData recomputes it from mData.
     */
    private boolean hasData;
    /**
     * Department filter sent as departids. An empty array means all departments. It is replaced
     * only when the department picker returns a different set.
     */
    private long[] departmentIds;

    /**
     * Factory used to fix the scene type before the fragment is attached. There is no public
     * setter for it.
     */
    public static AttendanceStatisticsDetailFragment newInstance(int sceneType) {
        AttendanceStatisticsDetailFragment fragment = new AttendanceStatisticsDetailFragment();
        fragment.setSceneType(sceneType);
        return fragment;
    }

    /**
     * Builds every helper object up front. The anonymous adapters and listeners reach fields such
     * as mData, sceneType and monthReportMode through the enclosing instance, so they see values
     * set after construction.
     */
    public AttendanceStatisticsDetailFragment() {
        this.sceneType = 0;
        this.dateRange = new long[]{0, 0};
        this.date = new int[]{0, 0, 0};
        this.subTitle = "";
        this.hasData = false;
        this.monthReportMode = false;
        this.mType = -1;
        this.nextOffset = 0;
        this.statusTexts = new String[]{
                ResourceUtil.getString(2131822559),
                ResourceUtil.getString(2131822560),
                ResourceUtil.getString(2131822561),
                ResourceUtil.getString(2131822562),
                ResourceUtil.getString(2131822563),
                ResourceUtil.getString(2131822564),
                ResourceUtil.getString(2131822565),
        };
        // Second copy of the seven status labels, used as the sort-panel options in the ordinary
        // day scenes.
        this.statusTextsCopy = new String[]{
                ResourceUtil.getString(2131822559),
                ResourceUtil.getString(2131822560),
                ResourceUtil.getString(2131822561),
                ResourceUtil.getString(2131822562),
                ResourceUtil.getString(2131822563),
                ResourceUtil.getString(2131822564),
                ResourceUtil.getString(2131822565),
        };
        this.checkinTexts = new String[]{
                ResourceUtil.getString(2131822546),
                ResourceUtil.getString(2131822545),
                ResourceUtil.getString(2131822547),
                ResourceUtil.getString(2131822548),
                ResourceUtil.getString(2131822549),
                ResourceUtil.getString(2131822550),
        };
        this.hasMore = false;
        this.mData = new ArrayList<>();
        this.selectedIndex = -1;
        // Posted by loadNextPage to hide the load-more footer five seconds after a page request,
        // whether or not the reply has come back.
        this.hideLoadMoreTask = new Runnable() {
            @Override
            public void run() {
                loadMoreView.setVisible(false);
            }
        };
        // Adapter over mData for real data. Each item is either a DayData (day mode) or an
        // AdminStatisticsDayDisplayData (month mode), and getVid and getDepartment read the user
        // fields of either type.
        this.adapter = new BaseListAdapter(getActivity()) {
            @Override
            public View newView(int position, ViewGroup parent, int type) {
                View convertView = LayoutInflater.from(AttendanceStatisticsDetailFragment.this.getActivity()).inflate(2131493585, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.avatar = (PhotoImageView) convertView.findViewById(2131296269);
                viewHolder.nameView = (CommonExternalContactDisplayView) convertView.findViewById(2131304808);
                viewHolder.deptView = (EmojiconTextView) convertView.findViewById(2131304778);
                viewHolder.divider = convertView.findViewById(2131304658);
                viewHolder.statusView = (EmojiconTextView) convertView.findViewById(2131302117);
                convertView.setTag(viewHolder);
                return convertView;
            }

            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int position) {
                // Out-of-range positions, such as the load-more footer, give null. bindView and
                // onItemClick treat that as nothing to show.
                return position >= 0 && position < mData.size() ? mData.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Returns the cached user, or null while the user is unknown. On a miss that is not
            // already pending it starts a single-id lookup. A successful reply stores the user and
            // redraws the list, so the row binds again and becomes visible.
            public User getUser(final long vid) {
                User user = mUserMap.get(vid);
                if (user != null) {
                    return user;
                } else if (pendingUserIds.contains(vid)) {
                    return null;
                }
                IUserManager userManager = IUserManager.get();
                IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int code, User[] users) {
                        pendingUserIds.remove(vid);
                        if (code == 0 && users != null && users.length > 0) {
                            mUserMap.put(vid, users[0]);
                            notifyDataSetChanged();
                        }
                    }
                };
                userManager.getUserByIdWithScene(new long[]{vid}, 4, 0, callback);
                return null;
            }

            // In month mode the department name comes from the view model asynchronously. The vid
            // is stored as the tag of the department view so that bindPair can drop a reply meant
            // for a row that has since been recycled for another user. In day mode the department
            // bytes carried in the row data are shown directly.
            private void bindName(final ViewHolder vh, User user, Object data) {
                if (monthReportMode) {
                    final long vid = getVid(data);
                    vh.deptView.setTag(vid);
                    viewModel.requestDepartName(user).observe(AttendanceStatisticsDetailFragment.this, (pair) -> {
                        bindPair(vh, pair);
                    });
                } else {
                    String department = getDepartment(data);
                    vh.deptView.setText(department);
                    vh.deptView.setVisibility(StringUtil.isEmpty(department) ? View.GONE : View.VISIBLE);
                }
            }

            // Only applies the department name if the row still shows the same user.
            private void bindPair(ViewHolder vh, Pair<Long, String> pair) {
                long vid = pair.getFirst();
                // For example, if a row bound for vid 5 is reused for vid 7 before the reply for 5
                // arrives, the tag reads 7, the values differ, and the stale name is not applied.
                if ((Long) vh.deptView.getTag() == vid) {
                    String departName = pair.getSecond();
                    vh.deptView.setText(departName);
                    vh.deptView.setVisibility(StringUtil.isEmpty(departName) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void bindView(View view, int position, int type) {
                ViewHolder vh = (ViewHolder) view.getTag();
                Object data = getItem(position);
                if (vh == null || data == null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                User user = getUser(getVid(data));
                if (user != null) {
                    vh.avatar.setContact(user.getHeadUrl());
                    vh.username = user.getNameOrEngName();
                    Logger.v(TAG, "AttendanceStatisticsDetailFragment.bindView", "username:", vh.username);
                    vh.nameView.setText(user.getNameOrEngName());
                    bindName(vh, user, data);
                    view.setVisibility(View.VISIBLE);
                    // The first row that finds its user hides the initial loading spinner that
                    // loadData(0) showed.
                    if (mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
                if (data instanceof WwAttendanceCommon.DayData) {
                    WwAttendanceCommon.DayData dayData = (WwAttendanceCommon.DayData) data;
                    // In status scenes getStatus builds a short text and a type, and the type
                    // picks one of three colors: 1 and 2 each have their own color, and 0, 3 and
                    // any other value share the third.
                    if (sceneType == 1) {
                        String content;
                        StatusInfo statusInfo = getStatus(dayData.exceptionInfo, dayData.status, dayData.recordType);
                        if (statusInfo == null) {
                            content = "null";
                        } else {
                            content = statusInfo.content;
                        }
                        Logger.v(TAG, "AttendanceStatisticsDetailFragment.bindView", content);
                        if (statusInfo != null) {
                            vh.statusView.setText(statusInfo.content);
                            switch (statusInfo.type) {
                                case 1:
                                    vh.statusView.setTextColor(getResources().getColor(2131100012));
                                    break;
                                case 2:
                                    vh.statusView.setTextColor(getResources().getColor(2131100358));
                                    break;
                                case 0:
                                case 3:
                                default:
                                    vh.statusView.setTextColor(getResources().getColor(2131101470));
                                    break;
                            }
                        }
                    } else if (sceneType == 3) {
                        // The check-in scene shows the row's check-in count through a format
                        // string.
                        vh.statusView.setText(getString(2131822660, ((WwAttendanceCommon.DayData) data).checkinCount));
                    }
                } else if (data instanceof WwAttendanceModel.AdminStatisticsDayDisplayData) {
                    WwAttendanceModel.AdminStatisticsDayDisplayData monthData = (WwAttendanceModel.AdminStatisticsDayDisplayData) data;
                    // Month rows carry a ready-made status string from the server. Only the color
                    // depends on whether the status is flagged normal.
                    if (monthData.isStatusNormal) {
                        vh.statusView.setTextColor(getResources().getColor(2131101470));
                    } else {
                        vh.statusView.setTextColor(getResources().getColor(2131100012));
                    }
                    vh.statusView.setText(StringUtil.bytesToString(monthData.statusDetail));
                }
            }
        };

        this.statusFilters = new HashSet<>();
        this.lastStatusFilters = new HashSet<>();
        this.selectedPositions = new HashSet<>();
        this.departmentIds = new long[0];
        // Makes the panel and mask visible as the slide-in starts so that the motion can be seen.
        // hideListener makes them invisible only after the slide-out ends. isSortPanelShown reads
        // that visibility, so the panel counts as shown until the hide animation finishes.
        this.showListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                sortPanel.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }
        };
        this.hideListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sortPanel.setVisibility(View.INVISIBLE);
                maskView.setVisibility(View.INVISIBLE);
            }
        };
        // Parallel sample arrays indexed by row position: names, teamNames and nameColorFlags have
        // ten entries for scene 0, while memberNames and memberTeams have five for scene -1.
        this.names = new String[]{"赵甲", "钱乙", "孙丙", "李丁", "周戊", "吴己", "郑庚", "王辛", "冯壬", "褚癸"};
        this.teamNames = new String[]{"客服组", "市场组", "销售组", "产品组", "设计组", "运营组", "营销组", "产品组", "销售组", "市场组"};
        this.avatarUrlFormat = "http://images.example/samples/sample_list_head%d.png";
        this.nameColorFlags = new int[]{4, 1, 0, 0, 0, 0, 0, 0, 0, 0};
        this.rankFlags = new int[]{1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
        this.memberNames = new String[]{"冯壬", "王辛", "杨柳", "朱红", "赵甲"};
        this.memberTeams = new String[]{"产品组", "产品组", "市场组", "市场组", "市场组"};
        this.headUrlFormat = "http://images.example/samples/sample_head%d.png";
        // Adapter with fixed sample rows, used for scenes without real data.
        this.monthAdapter = new BaseListAdapter(getActivity()) {

            @Override
            public int getCount() {
                // Scene -1 lists the five member rows, and any other scene served by this adapter
                // lists the ten named rows.
                return sceneType == -1 ? memberNames.length : names.length;
            }

            @Override
            public Object getItem(int position) {
                String[] data = sceneType == -1 ? memberNames : names;
                return position >= 0 && position < data.length ? data[position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View newView(int position, ViewGroup parent, int type) {
                View convertView = LayoutInflater.from(AttendanceStatisticsDetailFragment.this.getActivity()).inflate(2131493585, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.avatar = (PhotoImageView) convertView.findViewById(2131296269);
                viewHolder.nameView = (CommonExternalContactDisplayView) convertView.findViewById(2131304808);
                viewHolder.deptView = (EmojiconTextView) convertView.findViewById(2131304778);
                viewHolder.divider = convertView.findViewById(2131304658);
                viewHolder.statusView = (EmojiconTextView) convertView.findViewById(2131302117);
                convertView.setTag(viewHolder);
                return convertView;
            }

            @Override
            public void bindView(View view, int position, int type) {
                ViewHolder vh = (ViewHolder) view.getTag();
                Object data = getItem(position);
                if (vh == null || data == null) {
                    return;
                }
                // Avatar URLs are built from position + 1, so row 0 uses image 1. Scene -1 shows a
                // check-in count from dayCounts. Other scenes color the status text red-flagged or
                // plain from nameColorFlags and leave its text as the layout gives it.
                if (sceneType == -1) {
                    vh.avatar.setContact(String.format(headUrlFormat, position + 1));
                    vh.nameView.setText(memberNames[position]);
                    vh.deptView.setText(memberTeams[position]);
                    vh.statusView.setText(getString(2131822660, dayCounts[position]));
                } else {
                    vh.avatar.setContact(String.format(avatarUrlFormat, position + 1));
                    vh.nameView.setText(names[position]);
                    if (nameColorFlags[position] != 0) {
                        vh.statusView.setTextColor(getResources().getColor(2131100012));
                    } else {
                        vh.statusView.setTextColor(getResources().getColor(2131101470));
                    }
                    vh.deptView.setText(teamNames[position]);
                }
            }

        };
    }

    /**
     * Loads one page from the given offset. offset 0 starts over: it resets nextOffset, shows the
     * spinner and hides the list and empty view until results arrive. Month mode hands off to the
     * view model. Day mode builds the request here and merges the reply into mData on the
     * callback.
     */
    private void loadData(final int offset) {
        // The sample scenes have no server data, so outside month mode nothing is requested for
        // them.
        if (!monthReportMode && (sceneType == 0 || sceneType == -1)) {
            return;
        }
        if (offset == 0) {
            nextOffset = 0;
        }
        // Snapshot of the filters this load uses. The confirm button reloads only when the
        // committed filters differ from it.
        lastStatusFilters.clear();
        lastStatusFilters.addAll(statusFilters);
        if (offset == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            hideList();
        }
        if (monthReportMode) {
            loadMonthData(offset);
            return;
        }
        WwAdminAttendance.AppSelectDayReq req = new WwAdminAttendance.AppSelectDayReq();
        // dateRange is in milliseconds and the request wants seconds. For example, 1700000000000
        // ms becomes 1700000000.
        req.begTime = (int) (dateRange[0] / 1000);
        req.endTime = (int) (dateRange[1] / 1000);
        req.offset = offset;
        req.num = 30;
        // Pages hold 30 rows. The check-in scene uses record type 2 and every other scene uses 10.
        req.recordType = sceneType == 3 ? 2 : 10;
        req.departids = departmentIds;
        int[] statusCodeMap = sceneType == 3 ? checkinStatusCodes : statusCodes;
        // With no filter the request carries statusType {0}. Otherwise each selected position is
        // mapped through the scene's code table, in the set's iteration order. For example,
        // positions {0, 2} in scene 1 become {0x1, 0x68}. In the check-in scene the codes go into
        // outChecknum and statusType is left unset.
        if (statusFilters.isEmpty()) {
            req.statusType = new int[]{0};
        } else {
            List<Integer> statusType = new ArrayList<>();
            for (Integer i : statusFilters) {
                statusType.add(statusCodeMap[i]);
            }
            if (sceneType == 3) {
                req.outChecknum = Ints.toArray(statusType);
            } else {
                req.statusType = Ints.toArray(statusType);
            }
        }

        AttendanceService.getService().AppSelectDayRsp(req, new ICommonResultDataCallback() {

            @Override
            public void onResult(int errorCode, byte[] data) {
                if (errorCode == 0) {
                    try {
                        WwAdminAttendance.AppSelectDayRsp wrapper = WwAdminAttendance.AppSelectDayRsp.parseFrom(data);
                        Logger.t("AttendanceService AppSelectDayRsp", wrapper.allcount, wrapper.isover, wrapper.selectdayrsp);
                        // The wrapper's isover flag drives paging: any positive value keeps
                        // next-page loading enabled.
                        hasMore = wrapper.isover > 0;
                        // The rows are nested as serialized bytes inside the wrapper and need a
                        // second parse.
                        WwAdminAttendance.SelectDayRsp rsp = WwAdminAttendance.SelectDayRsp.parseFrom(wrapper.selectdayrsp);
                        // A first-page reply replaces the whole list. Later pages are appended and
                        // deduplicated by updateDayData.
                        if (offset == 0) {
                            mData.clear();
                        }
                        if (rsp != null && rsp.datas != null) {
                            for (WwAttendanceCommon.DayData dayData : rsp.datas) {
                                Logger.v(TAG, "AttendanceStatisticsDetailFragment.onResult", Attendances.CheckinLogFormatter.format(dayData));
                            }
                        }
                        updateDayData(rsp.datas);
                        // When the reply flags isprivilege as 1, the spinner is hidden and a
                        // one-button dialog is shown. Rows that came in the same reply are still
                        // merged.
                        if (wrapper.isprivilege == 1) {
                            mProgressBar.setVisibility(View.GONE);
                            DialogUtil.showDialog(getActivity(), null, null, ResourceUtil.getString(2131822111), 3, ResourceUtil.getString(2131823745), null, null);
                        }
                    } catch (Throwable e) {
                        Logger.t(TAG, "AppSelectDayRsp error", e);
                    }
                } else {
                    Logger.e(TAG, "AppSelectDayRsp error", errorCode);
                }
                // With rows present the spinner is left for bindView to hide once a user resolves.
                // With none it is hidden here so that an empty result does not spin forever.
                if (mData.size() <= 0) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Batch version of getUser for a whole page. It collects the vids that are neither cached nor
     * pending, asks for them in one call, stores each returned user under its remote id, and
     * redraws once. If every id is already known, no request is made.
     */
    private void fetchUsers(Object[] datas) {
        if (datas == null) {
            return;
        }
        final List<Long> missingIds = new ArrayList<>();
        for (Object data : datas) {
            if (data != null && mUserMap.get(getVid(data)) == null && !pendingUserIds.contains(getVid(data))) {
                missingIds.add(getVid(data));
            }
        }
        if (missingIds.size() <= 0) {
            return;
        }
        IUserManager.get().getUserByIdWithScene(Longs.toArray(missingIds), 4, 0, new IGetUserByIdCallback() {
            @Override
            public void onResult(int erroCode, User[] users) {
                pendingUserIds.removeAll(missingIds);
                if (erroCode == 0 && users != null && users.length > 0) {
                    for (User user : users) {
                        if (user != null) {
                            mUserMap.put(user.getRemoteId(), user);
                            Logger.v(TAG, "getUserByIdWithScene onResult:" + user.getRemoteId() + " " + user.getNameOrEngName());
                        }
                    }
                    AttendanceStatisticsDetailFragment.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Colors the type tab as active when the panel is being opened or a filter is in force. In
     * month mode that means selectedIndex above 0, since position 0 is the first header entry. In
     * day mode it means a non-empty statusFilters. open picks one of two arrow drawables for each
     * color state.
     */
    private void updateTypeStyle(boolean selected, boolean open) {
        if (monthReportMode) {
            if (selected || selectedIndex > 0) {
                typeView.setTextColor(getResources().getColor(2131100921));
                typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, open ? getResources().getDrawable(2131231225) : getResources().getDrawable(2131231228), null);
            } else {
                typeView.setTextColor(getResources().getColor(2131101648));
                typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, open ? getResources().getDrawable(2131231226) : getResources().getDrawable(2131231229), null);
            }
        } else {
            if (selected || !statusFilters.isEmpty()) {
                typeView.setTextColor(getResources().getColor(2131100921));
                typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, open ? getResources().getDrawable(2131231225) : getResources().getDrawable(2131231228), null);
            } else {
                typeView.setTextColor(getResources().getColor(2131101648));
                typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, open ? getResources().getDrawable(2131231226) : getResources().getDrawable(2131231229), null);
            }
        }
    }

    /** Bridge of the mask click listener class: a tap outside the sort panel closes it. */
    static void invokeHideSortPanel(AttendanceStatisticsDetailFragment fragment, View view) {
        fragment.hideSortPanel();
    }

    /** Puts a looked-up department name on a row, if the row still shows that user. */
    static final class DetailDataObserver {
        static void showDepartName(ViewHolder vh, Pair<Long, String> pair) {
            // The instanceof check covers a tag that is unset or of another type before the vid
            // comparison.
            if (pair != null && vh.deptView.getTag() instanceof Long && (Long) vh.deptView.getTag() == pair.getFirst().longValue()) {
                String departName = pair.getSecond();
                vh.deptView.setText(departName);
                vh.deptView.setVisibility(StringUtil.isEmpty(departName) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Views of one list row, kept as the row view's tag. username is saved at bind time so that
     * onItemClick can pass the name on without another lookup.
     */
    class ViewHolder {
        public PhotoImageView avatar;
        public CommonExternalContactDisplayView nameView;
        public EmojiconTextView deptView;
        public EmojiconTextView statusView;
        public View divider;
        public String username;
    }

    /**
     * Turns a day record into a label and a color type. With exceptionInfo, exception 0 means
     * normal, bit 0x200 wins outright with type 2, and otherwise labels are collected. Without it,
     * status alone decides, with exact values 0x200, 0 and 0xb/0xc checked first. Because
     * appendStatus returns false when a label fits, each matching branch adds its label and falls
     * through to the next test. The chain stops only when a label no longer fits, and the tail
     * then strips the last appended character.
     */
    private StatusInfo getStatus(WwAttendanceCommon.ExceptionInfo exceptionInfo, int status, int recordType) {
        Logger.v(TAG, "AttendanceStatisticsDetailFragment.getStatus", "exceptionInfo:", exceptionInfo == null ? "null" : exceptionInfo.exception, "status:", status);
        StringBuilder content = new StringBuilder();
        if (exceptionInfo != null) {
            if (exceptionInfo.exception == 0) {
                return new StatusInfo(0, statusTexts[0]);
            }
            boolean morning = false;
            boolean noon = false;
            boolean night = false;
            // Time details only set flags. Work types 2 and 3 both count as the third period, and
            // other values are ignored.
            for (WwAttendanceCommon.ExceptionTimeDetail detail : exceptionInfo.timedetails) {
                if (detail.workType == 0) {
                    morning = true;
                } else if (detail.workType == 1) {
                    noon = true;
                } else if (detail.workType == 2) {
                    night = true;
                } else if (detail.workType == 3) {
                    night = true;
                }
            }
            if ((exceptionInfo.exception & 0x200) == 0x200 && content.indexOf(statusTexts[6]) == -1) {
                content.append(statusTexts[6]);
                return new StatusInfo(2, content.toString());
            }
            // For example, with morning and the third period flagged, two-character labels and a
            // one-character separator, content becomes label 3 plus separator, then label 2 plus
            // separator, six characters in all. Nothing overflows, so the tail returns both labels
            // with one separator between them.
            if (morning && (appendStatus(content, statusTexts[3]))) {
                return new StatusInfo(1, content.toString());
            } else if (noon && (appendStatus(content, statusTexts[1]))) {
                return new StatusInfo(1, content.toString());
            } else if (night && (appendStatus(content, statusTexts[2]))) {
                // These bits add label 2 only if the third-period branch has not already added it,
                // which keeps it from appearing twice.
                return new StatusInfo(1, content.toString());
            } else if (((exceptionInfo.exception & 0x4) == 0x4 || (exceptionInfo.exception & 0x8000) == 0x8000 || (exceptionInfo.exception & 0x10000) == 0x10000 || (exceptionInfo.exception & 0x20000) == 0x20000)
                    && content.indexOf(statusTexts[2]) == -1
                    && appendStatus(content, statusTexts[2])) {
                return new StatusInfo(1, content.toString());
            } else if (((exceptionInfo.exception & 0x2) == 0x2 || (exceptionInfo.exception & 0x8) == 0x8)
                    && appendStatus(content, statusTexts[4])) {
                return new StatusInfo(1, content.toString());
            } else if ((exceptionInfo.exception & 0x80) == 0x80 && appendStatus(content, statusTexts[5])) {
                return new StatusInfo(1, content.toString());
            }
        } else {
            if (status == 0x200) {
                return new StatusInfo(2, statusTexts[6]);
            } else if (status == 0x0) {
                return new StatusInfo(0, statusTexts[0]);
            } else if (status == 0xb || status == 0xc) {
                return new StatusInfo(1, statusTexts[2]);
            } else if ((status & 0x4) == 0x4 && appendStatus(content, statusTexts[2])) {
                return new StatusInfo(1, content.toString());
            } else {
                if ((status & 0x1) == 0x1) {
                    boolean isFirst = false;
                    // With bit 0x1 set, record type 1 adds label 3 and record type 2 adds label 1.
                    // Other record types add nothing for this bit.
                    if (recordType == 1) {
                        isFirst = true;
                    } else {
                        isFirst = false;
                    }
                    if (isFirst && (appendStatus(content, statusTexts[3]))) {
                        return new StatusInfo(1, content.toString());
                    } else if (recordType == 2 && (appendStatus(content, statusTexts[1]))) {
                        return new StatusInfo(1, content.toString());
                    }
                }
                if ((status & 0x2) == 0x2 && appendStatus(content, statusTexts[4])) {
                    return new StatusInfo(1, content.toString());
                } else if ((status & 0x80) == 0x80 && appendStatus(content, statusTexts[5])) {
                    return new StatusInfo(1, content.toString());
                }
            }
        }
        // Nothing collected gives "--". Otherwise the last appended character is dropped, which
        // removes the trailing separator when that separator is one character long.
        if (content.length() <= 0) {
            return new StatusInfo(1, "--");
        } else {
            return new StatusInfo(1, content.substring(0, content.length() - 1));
        }
    }

    // Appends the status text and a separator; returns true once the text got too long and was cut off.
    private boolean appendStatus(StringBuilder content, String result) {
        if (content.length() > 7) {
            content.deleteCharAt(content.length() - 1).append(truncateMark);
            return true;
        } else if (new StringBuilder(content).append(result).length() > 7 && content.length() > 0) {
            content.deleteCharAt(content.length() - 1).append(truncateMark);
            return true;
        } else {
            content.append(result).append(suffix);
            return false;
        }
    }

    /**
     * Result of getStatus. type chooses the text color in bindView, and content is the text shown.
     */
    public static class StatusInfo {
        int type;
        String content;

        public StatusInfo(int type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    /**
     * Receives each month-detail reply from the view model's LiveData. A null reply appends
     * nothing and leaves paging enabled. Otherwise the server's next offset is kept for
     * loadNextPage, and a negative offset ends paging.
     */
    void applyReport(AdminMonthDetail adminMonthDetail) {
        if (adminMonthDetail != null) {
            nextOffset = adminMonthDetail.getNextOffset();
            hasMore = nextOffset >= 0;
            updateMonthData(adminMonthDetail.getDataList());
        } else {
            hasMore = true;
        }
        if (mData.size() <= 0) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a page of day rows, dropping any whose vid is already listed. The loop runs
     * backwards so that removing index i does not shift entries not yet visited. For example,
     * mData holding vid 7 plus a page [5, 7, 9] adds [5, 9]. User lookups are started for the
     * whole page, and cached ids are skipped inside fetchUsers.
     */
    private void updateDayData(WwAttendanceCommon.DayData[] dayData) {
        if (dayData != null && dayData.length > 0) {
            Logger.v(TAG, "updateData,size:" + dayData.length);
            List<WwAttendanceCommon.DayData> datas = new LinkedList<WwAttendanceCommon.DayData>(Arrays.asList(dayData));
            for (int i = datas.size() - 1; i >= 0; --i) {
                for (Object item : mData) {
                    if (!(item instanceof WwAttendanceCommon.DayData)) {
                        continue;
                    }
                    WwAttendanceCommon.DayData existing = (WwAttendanceCommon.DayData) item;
                    if (existing.vid == datas.get(i).vid) {
                        datas.remove(i);
                        Logger.v(TAG, "updateData,remove repeat data:" + Attendances.CheckinLogFormatter.format(existing));
                        break;
                    }
                }
            }
            if (!datas.isEmpty()) {
                mData.addAll(datas);
                notifyDataSetChanged();
                fetchUsers(dayData);
                logData();
            }
        }
        // List and empty view are toggled from the adapter count, so they stay in step with mData
        // even when the page was empty or fully duplicated.
        listView.setVisibility(adapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        if (!hasData) {
            switchTab.setVisibility(View.GONE);
            waterMaskLayout.setVisibility(View.GONE);
            emptyView.setDescText(ResourceUtil.getString(2131822552));
            emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231213));
        }
    }

    /**
     * Month counterpart of updateDayData, deduplicating on userVid. It also recomputes hasData. An
     * empty list with a subtype or department filter shows a "no match" empty state and keeps the
     * tabs, so the user can change the filter. Without a filter the whole page is marked as having
     * no data.
     */
    private void updateMonthData(WwAttendanceModel.AdminStatisticsDayDisplayData[] monthData) {
        if (monthData != null && monthData.length > 0) {
            Logger.v(TAG, "updateData,size:" + monthData.length);
            List<WwAttendanceModel.AdminStatisticsDayDisplayData> datas = new LinkedList<WwAttendanceModel.AdminStatisticsDayDisplayData>(Arrays.asList(monthData));
            for (int i = datas.size() - 1; i >= 0; --i) {
                for (Object item : mData) {
                    if (!(item instanceof WwAttendanceModel.AdminStatisticsDayDisplayData)) {
                        continue;
                    }
                    WwAttendanceModel.AdminStatisticsDayDisplayData existing = (WwAttendanceModel.AdminStatisticsDayDisplayData) item;
                    if (existing.userVid == datas.get(i).userVid) {
                        datas.remove(i);
                        Logger.v(TAG, "updateData,remove repeat data:" + Attendances.CheckinLogFormatter.format(existing));
                        break;
                    }
                }
            }
            if (!datas.isEmpty()) {
                mData.addAll(datas);
                notifyDataSetChanged();
                fetchUsers(monthData);
                logData();
            }
        }
        listView.setVisibility(adapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        hasData = !mData.isEmpty();
        // selectedIndex starts at -1, so any sort-panel pick counts as a filter here, including
        // position 0.
        boolean typeFilter = selectedIndex >= 0 || departmentIds.length > 0;
        if (!hasData) {
            if (!typeFilter) {
                emptyView.setDescText(ResourceUtil.getString(2131822552));
                emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231213));
                switchTab.setVisibility(View.GONE);
                waterMaskLayout.setVisibility(View.GONE);
            } else {
                emptyView.setDescText(ResourceUtil.getString(2131822555));
                emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231316));
            }
        }
    }

    /**
     * Month mode continues from the server's offset, while day mode uses the number of rows
     * already held as the offset. The footer shows progress and is hidden five seconds later, with
     * any earlier hide rescheduled.
     */
    private void loadNextPage() {
        loadMoreView.setProgress(true);
        loadData(monthReportMode ? nextOffset : adapter.getCount());
        ThreadUtil.removeCallbacks(hideLoadMoreTask);
        ThreadUtil.postDelayed(hideLoadMoreTask, 5000);
    }

    boolean monthReportMode = false;
    private Runnable hideLoadMoreTask;
    MonthReportViewModel viewModel;
    List<Object> mData;
    private int selectedIndex;

    /**
     * This must be set before setParams, which reads it to decide whether to pre-select a day-mode
     * status filter.
     */
    public void setMonthReportMode(boolean monthReportMode) {
        this.monthReportMode = monthReportMode;
    }

    /**
     * Month replies reach applyReport only through this observer. It is tied to the fragment's
     * lifecycle and is registered from onCreateView only when hasData is set.
     */
    private void observeViewModel() {
        if (!monthReportMode) {
            return;
        }
        viewModel.getAdminDetailLiveData().observe(this, (detail) -> {
            applyReport(detail);
        });
    }

    /**
     * When false, onCreateView shows the empty state and neither observes nor loads anything.
     */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the real-data adapter is refreshed. The sample adapter is notified separately in
        // onCreateView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the name of the subtype matching subType. If none matches, it falls back to one of two
     * fixed labels, choosing the second header's label when there are two headers and position 1
     * is selected.
     */
    private void updateTypeText() {
        String result = null;
        for (SubTypeData subTypeData : subTypes) {
            if (subTypeData.getSubType() == subType) {
                result = subTypeData.getTypeName();
                break;
            }
        }
        if (result == null) {
            result = headerCount == 2 && selectedIndex == 1 ? ResourceUtil.getString(2131822559) : ResourceUtil.getString(2131822558);
        }
        typeView.setText(result);
    }

    /**
     * Fills the sort panel. Month mode lists one or two header entries (two when mType is 1)
     * followed by every subtype name, and records headerCount so that positions map back to
     * subtypes. For example, mType 1 with three subtypes gives five options, and the first subtype
     * sits at position 2. Day mode lists check-in labels for scenes 3 and -1 and status labels
     * otherwise.
     */
    private void setupSortList() {
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String[] options = statusTextsCopy;
        if (monthReportMode) {
            int headerCountInner = 0;
            if (mType == 1) {
                options = new String[subTypes.size() + 2];
                options[0] = getResources().getString(2131823768);
                options[1] = getResources().getString(2131822559);
                headerCountInner = 2;
                headerCount = 2;
            } else {
                options = new String[subTypes.size() + 1];
                options[0] = getResources().getString(2131823768);
                headerCountInner = 1;
                headerCount = 1;
            }
            for (SubTypeData subTypeData : subTypes) {
                options[headerCountInner++] = subTypeData.getTypeName();
            }
            if (subType > 0) {
                int updateIndex = 0;
                for (SubTypeData typeData : subTypes) {
                    if (typeData.getSubType() == subType) {
                        // The subtype's list index plus the header count gives its panel position.
                        // For example, the third subtype (index 2) with two headers is position 4.
                        selectedIndex = updateIndex + headerCount;
                        selectedPositions.add(selectedIndex);
                        break;
                    }
                    ++updateIndex;
                }
                updateTypeText();
                showTypeSelected();
            }
        } else {
            if (sceneType == 3 || sceneType == -1) {
                options = checkinTexts;
            } else {
                options = statusTextsCopy;
            }
        }
        final String[] sortOptions = options;
        View.OnClickListener listener = (view) -> {
            onSortItemClick(view);
        };
        RecyclerView.Adapter sortAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return sortOptions.length;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder == null || position < 0 || position >= sortOptions.length) {
                    return;
                }
                FontSizeSettingItemView view = (FontSizeSettingItemView) holder.itemView;
                view.setText(sortOptions[position]);
                // Binding also moves selectedIndex to the last selected position bound, keeping it
                // in step with what the panel shows.
                boolean selected = selectedPositions.contains(position);
                view.setSelected(selected);
                // The position stored as the tag is what onSortItemClick reads to tell which
                // option was tapped.
                holder.itemView.setTag(position);
                if (selected) {
                    selectedIndex = position;
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FontSizeSettingItemView itemView = new FontSizeSettingItemView(getActivity());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165877));
                lp.leftMargin = ResourceUtil.dip2px(7.5f);
                itemView.setLayoutParams(lp);
                itemView.setOnClickListener(listener);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }
        };
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
    }
    private int headerCount;

    /**
     * Unticks everything and rebinds the panel. showSortPanel calls it before restoring the
     * committed selection.
     */
    private void clearSortSelection() {
        selectedPositions.clear();
        sortRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * True for the check-in and sample-member scenes. showSortPanel skips its statistics report
     * for them.
     */
    private boolean isDayMode() {
        if (sceneType == 3 || sceneType == -1) {
            return true;
        }
        return false;
    }

    /**
     * Active color and the open arrow, used when setupSortList pre-selects a subtype before any
     * tap.
     */
    private void showTypeSelected() {
        typeView.setTextColor(getResources().getColor(2131100921));
        typeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(2131231225), null);
    }

    /**
     * Opens the department picker seeded with the current filter. When the callback's result flag
     * is true, only the tab style is reset. Otherwise the picked department ids are compared as a
     * set with the current filter, and the list is cleared and reloaded from offset 0 only if they
     * differ.
     */
    private void openDeptSelect() {
        updateDeptStyle(true);
        SS.report(78502610, "check_sort_department_sure_click", 1);
        ISelectFactory.get().openAttendaceStatisticDeptSelect(
                this.getActivity(),
                null,
                true,
                1032,
                departmentIds,
                null,
                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean result, IContactItem[] contactItems) {
                        if (result) {
                            updateDeptStyle(false);
                            return;
                        }
                        HashMap users = new HashMap<>();
                        HashMap departments = new HashMap<>();
                        long[][] ids = new long[2][];
                        ids[0] = new long[0];
                        ids[1] = new long[0];
                        ISelectFactory.get().toSelectItemIds(contactItems, users, departments, ids);
                        // The length check short-circuits before any sets are built. Order does
                        // not matter, so {3, 5} and {5, 3} count as unchanged.
                        if (departmentIds.length != ids[0].length || !new HashSet<>(Longs.asList(departmentIds)).equals(new HashSet<Long>(Longs.asList(ids[0])))) {
                            departmentIds = ids[0];
                            updateDeptStyle(false);
                            mData.clear();
                            AttendanceStatisticsDetailFragment.this.notifyDataSetChanged();
                            loadData(0);
                        }
                        return;
                    }
                }
        );
    }

    /**
     * Writes the whole list to the verbose log with running indexes.
     */
    private void logData() {
        Logger.v(TAG, "logData,总数:" + mData.size());
        int index = 0;
        for (Object d : mData) {
            if (d instanceof WwAttendanceCommon.DayData) {
                Logger.v(TAG, index + "." + Attendances.CheckinLogFormatter.format((WwAttendanceCommon.DayData) d));
            } else if (d instanceof WwAttendanceModel.AdminStatisticsDayDisplayData) {
                Logger.v(TAG, index + "." + Attendances.CheckinLogFormatter.format((WwAttendanceModel.AdminStatisticsDayDisplayData) d));
            }
            index++;
        }
    }

    private String[] names;
    private String[] teamNames;
    private String avatarUrlFormat;
    private int[] nameColorFlags;
    private int[] rankFlags;
    private String[] memberNames;
    private String[] memberTeams;
    private String headUrlFormat;
    /**
     * Labels for the day-mode sort panel, filled in the constructor with the same resources as
     * statusTexts.
     */
    private final String[] statusTextsCopy;

    private static final String TAG = "AttendanceStatisticsDetailFragment";
    private MaxHeightRecyclerView sortRecyclerView;
    private View maskView;

    static {
        suffix = ResourceUtil.getString(2131824006);
        truncateMark = ResourceUtil.getString(2131830397);
    }

    /**
     * Used while a fresh first page loads, so that neither stale rows nor the empty message show
     * under the spinner.
     */
    private void hideList() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns 0 for any other object, including null.
     */
    final long getVid(Object data) {
        if (data instanceof WwAttendanceCommon.DayData) {
            return ((WwAttendanceCommon.DayData) data).vid;
        } else if (data instanceof WwAttendanceModel.AdminStatisticsDayDisplayData) {
            return ((WwAttendanceModel.AdminStatisticsDayDisplayData) data).userVid;
        }
        return 0;
    }

    /**
     * Decodes the department bytes of either row type, and returns "" for anything else.
     */
    final String getDepartment(Object data) {
        if (data instanceof WwAttendanceCommon.DayData) {
            return StringUtil.bytesToString(((WwAttendanceCommon.DayData) data).departsName);
        } else if (data instanceof WwAttendanceModel.AdminStatisticsDayDisplayData) {
            return StringUtil.bytesToString(((WwAttendanceModel.AdminStatisticsDayDisplayData) data).userDepartment);
        }
        return "";
    }

    /**
     * Toggles the tapped option. Tapping a selected option unselects it and leaves subType as it
     * was. In month mode a new pick replaces the old one and maps the position to a subType: 0
     * gives 0; with mType 1, position 1 gives 1 and later positions index subTypes at position -
     * 2; otherwise subTypes is indexed at position - 1. Day mode allows several picks. Nothing
     * reloads until the confirm button is tapped.
     */
    private void onSortItemClick(View itemView) {
        if (!(itemView.getTag() instanceof Integer)) {
            return;
        }
        if (selectedPositions.contains(itemView.getTag())) {
            selectedPositions.remove(itemView.getTag());
            itemView.setSelected(false);
        } else {
            if (monthReportMode) {
                if (!selectedPositions.isEmpty()) {
                    for (int p : selectedPositions) {
                        View v = sortRecyclerView.findViewWithTag(p);
                        if (v != null) {
                            v.setSelected(false);
                        }
                    }
                }
                selectedPositions.clear();
                selectedPositions.add((int) itemView.getTag());
                itemView.setSelected(true);
                selectedIndex = (int) itemView.getTag();
                if (selectedIndex == 0) {
                    subType = 0;
                } else if (mType == 1) {
                    if (selectedIndex == 1) {
                        subType = 1;
                    } else {
                        subType = subTypes.get(selectedIndex - 2).getSubType();
                    }
                } else {
                    subType = subTypes.get(selectedIndex - 1).getSubType();
                }
            } else {
                selectedPositions.add((int) itemView.getTag());
                itemView.setSelected(true);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Month rows open the per-user month report with the current month, type, subtype list and
        // the row's name and vid.
        if (monthReportMode) {
            SS.report(78502610, "checkin_app_team_month_member_statistic_click", 1);
            WwAttendanceModel.AdminStatisticsDayDisplayData data = (WwAttendanceModel.AdminStatisticsDayDisplayData) adapter.getItem(position);
            if (data != null) {
                AttendanceMonthReportDetailFragment.Companion.launch(getActivity(),
                        mType,
                        date[0], date[1],
                        subType,
                        subTypes,
                        StringUtil.bytesToString(data.userName),
                        data.userVid);
            }
        } else {
            // Real day scenes open that user's record page for the selected date, using the name
            // saved on the row. The sample scenes only show a toast.
            if (sceneType != 0 && sceneType != -1) {
                RecordParam param = new RecordParam();
                param.year = date[0];
                param.month = date[1];
                param.day = date[2];
                WwAttendanceCommon.DayData data = (WwAttendanceCommon.DayData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                param.vid = data.vid;
                param.name = ((ViewHolder) (view.getTag())).username;
                param.from = "from_stat";
                SS.report(78502610, "check_count_detail_click", 1);
                ResourceUtil.startActivity(getActivity(), AttendanceRecordActivity.buildIntent(getActivity(), param));
            } else {
                ToastUtil.showToast(getString(2131822599));
            }
        }
    }

    @Override
    public void onOverScrolled(int lastScrollPosition, int totalItemCount, boolean tryLoadPrevious, boolean tryLoadNext) {
        // The footer becomes visible on over-scroll only when more pages remain. Loading itself is
        // triggered by the scroll listener.
        loadMoreView.setVisible(hasMore);
    }

    @Override
    public void onTopBarViewButtonClicked(View barView, int flag) {
        // Flag 1 is the left button set up in onCreateView, treated as back.
        if (flag == 1) {
            onBackClick();
        }
    }

    /**
     * Active color and arrow while the picker is open or a department filter is set.
     */
    private void updateDeptStyle(boolean selected) {
        if (selected || departmentIds.length > 0) {
            departmentView.setTextColor(getResources().getColor(2131100921));
            departmentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231225), null);
        } else {
            departmentView.setTextColor(getResources().getColor(2131101648));
            departmentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231226), null);
        }
    }

    /**
     * Only issues the request. The reply comes back through the LiveData observed in
     * observeViewModel and ends up in applyReport. date[1] is the 1-based month set by setDate.
     */
    private void loadMonthData(int offset) {
        if (!monthReportMode) {
            return;
        }
        viewModel.requestAdminMonthDetail(date[0], date[1], departmentIds, mType, subType, offset);
    }

    private void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * A null subtype list becomes empty so that later loops need no null checks. In day mode a
     * known subType pre-selects its filter. For example, 0x68 is found at index 2 of statusCodes,
     * so position 2 is added. A code that is not in the table gives a negative index and is
     * ignored.
     */
    public void setParams(int mType, int subType, ArrayList<SubTypeData> subTypes) {
        this.mType = mType;
        this.subType = subType;
        this.subTypes = (subTypes == null ? new ArrayList<SubTypeData>() : subTypes);
        if (!monthReportMode && subType > 0) {
            int index = Arrays.binarySearch(statusCodes, subType);
            if (index >= 0) {
                statusFilters.add(index);
            }
        }
    }

    /**
     * Users by vid. It is filled by getUser and fetchUsers, and bindView reads it to decide
     * whether a row can be shown.
     */
    HashMap<Long, User> mUserMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the month LiveData lives and dies with it.
        viewModel = ViewModelProviders.of(this).get(MonthReportViewModel.class);
        mRootView = inflater.inflate(2131494433, null);
        // The empty listener makes the root clickable, so touches on blank areas stop here.
        mRootView.setOnClickListener((view) -> {
        });
        waterMaskLayout = (WaterMaskLinearLayout) mRootView.findViewById(2131305427);
        emptyView = (EmptyView) mRootView.findViewById(2131299151);
        mProgressBar = (ProgressBar) mRootView.findViewById(2131302624);
        // Month mode takes its title from mType. Values other than 1 to 3 leave the empty title.
        if (monthReportMode) {
            switch (mType) {
                case 1:
                    mTitle = getString(2131822567);
                    break;
                case 2:
                    mTitle = getString(2131822341);
                    break;
                case 3:
                    mTitle = getString(2131822623);
                    break;
            }
        } else {
            mTitle = (sceneType == 3 || sceneType == -1) ? getString(2131822568) : getString(2131822567);
        }
        setTopBar((TopBarView) mRootView.findViewById(2131304652));
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, mTitle);
        getTopBar().setButton(8, 0, 0);
        if (!monthReportMode) {
            getTopBar().setSubTitleButton(0, subTitle);
        }
        getTopBar().setOnButtonClickedListener(this);
        switchTab = (SwitchTab) mRootView.findViewById(2131304175);
        CommonTabView typeTabView = (CommonTabView) mRootView.findViewById(2131304146);
        CommonTabView departmentTabView = (CommonTabView) mRootView.findViewById(2131304148);
        typeTabView.setTabIndex(1);
        departmentTabView.setTabIndex(0);
        typeView = (TextView) mRootView.findViewById(2131304147);
        departmentView = (TextView) mRootView.findViewById(2131304149);
        if (!monthReportMode) {
            if (sceneType == 3 || sceneType == -1) {
                typeView.setText(2131822566);
            }
        }
        // Both tabs are detached and handed back as department first and type second, which
        // matches the tab index 0 check in onTabSelectFailed.
        switchTab.removeView(typeTabView);
        switchTab.removeView(departmentTabView);
        switchTab.setTabView(new TabItemView[]{departmentTabView, typeTabView});
        switchTab.addTabChangeListener(new SwitchTab.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldTabIndex, int newTabIndex) {
                // Every tab change is routed to the same handler as a re-tap, so tapping either
                // tab always acts.
                onTabSelectFailed(newTabIndex);
            }

            @Override
            public void onTabDoubleTapped(int tabIndex) {
            }

            @Override
            public void onTabSelectFailed(int tabIndex) {
                // The sample scenes have no filters and only show a toast.
                if (sceneType == 0 || sceneType == -1) {
                    ToastUtil.showToast(getString(2131822598));
                    return;
                }
                if (tabIndex == 0) {
                    hideSortPanel();
                    openDeptSelect();
                } else {
                    if (isSortPanelShown()) {
                        hideSortPanel();
                    } else {
                        showSortPanel();
                    }
                }
            }
        });

        sortPanel = mRootView.findViewById(2131297725);
        // Consumes taps inside the panel so that they do not reach the mask, whose click closes
        // the panel.
        sortPanel.setOnClickListener((view) -> {
        });
        sortRecyclerView = (MaxHeightRecyclerView) mRootView.findViewById(2131297729);
        // Caps the panel at six option rows, and the rest scroll.
        sortRecyclerView.setMaxHeight(ResourceUtil.getDimensionPixelSize(2131165877) * 6);
        setupSortList();
        maskView = mRootView.findViewById(2131299818);
        maskView.setOnClickListener((view) -> {
            hideSortPanel();
        });
        listView = (SuperListView) mRootView.findViewById(2131297727);
        footerView = (TextView) mRootView.findViewById(2131297726);
        footerLayoutParams = footerView.getLayoutParams();
        loadMoreView = new MessageListLoadMoreView(getActivity());
        // The load-more footer spans the width and wraps its height, with the padding of the
        // layout's footer text view.
        ViewUtils.setLayoutParams(listView, loadMoreView, -1, -2);
        ((View) loadMoreView).setPadding(0, footerView.getPaddingTop(), 0, footerView.getPaddingBottom());
        ((View) loadMoreView).setMinimumHeight(0);
        loadMoreView.setVisible(false);
        listView.addFooterView(((View) loadMoreView));
        waterMaskLayout.setTextWaterMask(getString(2131822112), null);
        // Month mode and the real day scenes use the data adapter. The sample scenes get the fixed
        // list, always visible with its watermark.
        if (monthReportMode || (sceneType != 0 && sceneType != -1)) {
            listView.setAdapter(adapter);
            if (!hasData) {
                switchTab.setVisibility(View.GONE);
                waterMaskLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setDescText(ResourceUtil.getString(2131822552));
                emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231213));
            }
        } else {
            listView.setAdapter(monthAdapter);
            listView.setVisibility(View.VISIBLE);
            waterMaskLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            monthAdapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(this);
        listView.setOnOverScrolledListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops on a non-empty list. getCount includes the
                // footer, so the last position is reached when the footer is on screen.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE || view.getCount() <= 0) {
                    return;
                }
                if ((view.getLastVisiblePosition() == view.getCount() - 1) && hasMore) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Confirm button: commits the panel selection to statusFilters and closes the panel. It
        // reloads from offset 0 only when the committed set differs from the one used by the last
        // load. In month mode the subType chosen in onSortItemClick is what the reload uses.
        mRootView.findViewById(2131302506).setOnClickListener((v) -> {
            statusFilters.clear();
            statusFilters.addAll(selectedPositions);
            hideSortPanel();
            if (statusFilters.equals(lastStatusFilters)) {
                return;
            }
            mData.clear();
            notifyDataSetChanged();
            loadData(0);
            updateTypeStyle(false, true);
            if (monthReportMode){
                updateTypeText();
            }
        });
        // Second panel button: closes without committing. The next showSortPanel rebuilds the
        // selection from the committed state.
        mRootView.findViewById(2131297539).setOnClickListener((v) -> {
            hideSortPanel();
        });

        // Loading starts only when there is data. Otherwise the empty state is shown and neither
        // the observer nor a request is set up.
        if (hasData) {
            observeViewModel();
            loadData(0);
        } else {
            switchTab.setVisibility(View.GONE);
            waterMaskLayout.setVisibility(View.GONE);
            emptyView.setDescText(ResourceUtil.getString(2131822552));
            emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231213));
        }
        return mRootView;
    }

    Animator.AnimatorListener showListener;
    Animator.AnimatorListener hideListener;

    /**
     * True from the start of the show animation until the end of the hide animation, because the
     * animation listeners set the visibility.
     */
    public boolean isSortPanelShown() {
        return sortPanel != null && sortPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds the ticks from committed state: in month mode position 0 when there is no subtype,
     * else selectedIndex, and in day mode the statusFilters positions. The animation is posted so
     * that it runs after the views are laid out. The mask fades in over 100 ms while the panel
     * starts at the root's bottom and slides to its layout position over 200 ms.
     */
    public void showSortPanel() {
        if (!isDayMode()) {
            SS.report(78502610, "check_sort_status_sure_click", 1);
        }
        clearSortSelection();
        if (monthReportMode) {
            if (subType == 0 || subTypes == null) {
                selectedPositions.add(0);
            } else {
                selectedPositions.add(selectedIndex);
            }
        } else {
            selectedPositions.addAll(statusFilters);
        }
        if (sortPanel != null && !isSortPanelShown()) {
            updateTypeStyle(true, false);
            sortRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    maskView.animate().cancel();
                    maskView.setAlpha(0);
                    maskView.animate().setDuration(100).alpha(1).start();
                    sortPanel.animate().cancel();
                    sortPanel.setY(mRootView.getBottom());
                    sortPanel.animate().setDuration(200).setListener(showListener).translationY(0).start();
                }
            });
        }
    }

    /**
     * Resets the type tab style, then fades the mask out over 100 ms and slides the panel down by
     * its own height over 200 ms. hideListener makes both invisible when the slide ends.
     */
    public void hideSortPanel() {
        updateTypeStyle(false, true);
        if (sortPanel != null && isSortPanelShown()) {
            maskView.animate().cancel();
            maskView.animate().setDuration(100).alpha(0).start();
            sortPanel.animate().cancel();
            sortPanel.animate().setListener(hideListener).setDuration(200).translationY(sortPanel.getMeasuredHeight()).start();
        }
    }

    /**
     * Sets the subtitle to a "today" label or a formatted date, and the millisecond range that
     * loadData sends. date holds year, 1-based month and day, because Calendar.MONTH counts from
     * 0. For example, March 5 gives {year, 3, 5}.
     */
    public void setDate(long startDate) {
        subTitle = TimeFormatter.isToday(startDate) ? ResourceUtil.getString(2131822602) : TimeFormatter.formatTime(ResourceUtil.getString(2131823923), startDate);
        dateRange = DateFormatter.getDayRange(startDate);
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(startDate);
        date = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful result for request 10001, it opens the attendance screen with from set
        // to 3 and closes this one. finish runs even when no activity is attached.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            AttendanceActivity2_Param param = new AttendanceActivity2_Param();
            param.from = 3;
            param.isForceShowStatistic = false;
            param.isOnlyShowStatistic = false;
            if (getActivity() != null) {
                startActivity(AttendanceActivity2.createIntent(getActivity(), param));
            }
            finish();
        }
    }
}
