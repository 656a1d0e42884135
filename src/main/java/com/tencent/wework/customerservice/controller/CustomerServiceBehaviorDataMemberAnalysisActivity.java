/*
 * Shows per-member customer service behaviour statistics in a local H5 page and feeds the page
 * data through a JavaScript bridge. Page actions arrive as scheme URLs, and their handlers edit
 * one shared GetBehaviorDataDetailReq (date window, member or department filter, sort column and
 * direction, paging offset) and then call loadData. loadData fetches a page of statistics, then
 * the users for the returned vids, then those users' departments, and buildResultJson merges them
 * by position into JSON that updateWebData passes to JSAPI.upDataForClient. FilterInfo travels
 * with each batch so the page can show the active filter, and a "reload" or "lordmore" type marks
 * a fresh load or a further page. An orientation listener, active between onStart and onStop,
 * tracks how the device is held so a page request for landscape can be honoured.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonLocalH5Activity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.docshare.api.IDocShare$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetail2Callback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUsersDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetTextUtils;
import unnamed.CustomerServiceManager;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TimeFormatter;

/**
 * Fields such as selectedUsers, selectedDepartments, mStartTime and mEndTime, and helpers such as
 * showProgress, selectMembers, restoreSelection and resetDateRange, are inherited from the base
 * activity; this class holds the request state, the scheme handlers and the JSON sent to the page.
 */
public class CustomerServiceBehaviorDataMemberAnalysisActivity extends CustomerServiceBehaviorDataAnalysisBaseActivity implements View.OnClickListener {

    private WwWebView webView;
    /**
     * Users for the vids of the latest response, in the same order as its items; buildResultJson
     * uses them only when the two lengths match.
     */
    private User[] members;
    /**
     * mType, sortOrder and dateRange hold the filter that reportFilterStats saw last, so a
     * statistic is counted only when a value actually changes.
     */
    private String mType = "chatNum";
    private String dateRange = "yesterday";
    /**
     * mTotal and pageStart come from the latest successful response; onLoadMore compares them to
     * decide whether another page exists.
     */
    private int mTotal;
    private int pageStart;
    /**
     * The single request shared by every handler. Each handler edits some fields and then calls
     * loadData, which reads all of them, so edits persist across reloads; for example, a member
     * filter survives a later sort change.
     */
    private GetBehaviorDataDetailReq requestReq;
    private OrientationEventListener orientationListener;
    /**
     * Last bucketed device rotation reported by the orientation listener: 0, 90, 180 or -90
     * degrees.
     */
    private int mOrientation = 0;
    private Param param;
    private FilterInfo filterInfo;
    /**
     * First department of each user in members, index-aligned with it, and null where a user has
     * none.
     */
    private Department[] mDepartments;

    /**
     * Filter state echoed back to the page inside ContentData so it can show the active sort
     * column, sort direction, selection summary and date label.
     */
    class FilterInfo implements IJsonData {
        public String type;
        public String sort;             //排序
        public String partyName;
        public String partyNameHiglight;
        public String date;             //时间区间
    }

    /**
     * One table row, built from one response item plus the matching user name and department name.
     * The page reads these field names, so renaming a field changes the JSON keys it receives.
     */
    class ListData implements IJsonData {
        public long vid;                //客服vid
        public String memberName;       //客服
        public String partyInfo;        //部门
        public int chatNum;             //客服在统计期间的会话总数
        public int sendMsgNum;          //客服消息发送条数
        public double replyPer;         //客服应答率
        public int firstReplyTime;      //客服在统计周期内的平均首次响应时长
        public int feedbackNum;         //负面反馈数量
        public int applyContactNum;     //申请添加客服的次数
        public int customerIncr;        //新增客户数
    }

    /**
     * Serialized by Gson and passed as the single argument of JSAPI.upDataForClient.
     */
    class ContentData implements IJsonData {
        public ListData[] listdata;
        public FilterInfo filterInfo;
        public String type;            //lordmore 加载更多 、reload重新加载
    }

    /**
     * Direction seen last by reportFilterStats; "down" matches the descending order of the default
     * request.
     */
    private String sortOrder = "down";
    /**
     * Returns epoch seconds lying beforeDays whole days before now. For beforeDays = 7 the offset
     * is 7*24*3600*1000 = 604,800,000 ms, so the result is (now_ms - 604800000) / 1000. The
     * product beforeDays*24*3600 is formed in int before the long multiply; for 30 it is
     * 2,592,000.
     */
    private int beginTsDaysAgo(int beforeDays) {
        return (int) ((TimeFormatter.currentTimeMillis() - beforeDays * 24 * 3600 * 1000L) / 1000);
    }

    /**
     * Returns an empty string when result is null, in which case updateWebData calls
     * upDataForClient with no argument.
     */
    private String buildResultJson(WwCustomer.BehaviorDataVidItemList result, FilterInfo filterInfo,String type) {
        if (result == null) {
            return "";
        }
        List<ListData> listDatas = new ArrayList<ListData>();
        // index counts every item, including skipped null ones, so it stays aligned with members
        // and mDepartments, which were fetched in the same item order.
        int index = 0;
        for (WwCustomer.BehaviorDataVidItem item : result.items) {
            if (item != null && item.data != null) {
                ListData listData = new ListData();
                // Names are attached only when the user count equals the item count; otherwise
                // memberName stays null rather than pairing a row with the wrong user.
                if (members != null && members.length == result.items.length) {
                    listData.memberName = members[index].getDisplayName();
                }
                // Example: three items with departments [A, null, C] give department names for
                // rows 0 and 2 and an empty string for row 1.
                if (mDepartments != null && mDepartments.length == result.items.length && mDepartments[index] != null && mDepartments[index].getInfo() != null) {
                    listData.partyInfo = IContact$_CC.get().getDepartmentDisplayName(mDepartments[index]);
                } else {
                    listData.partyInfo = "";
                }
                listData.vid = item.vid;
                listData.chatNum = item.data.chatCnt;
                listData.sendMsgNum = item.data.messageCnt;
                listData.replyPer = item.data.applyProportion;
                listData.firstReplyTime = item.data.applyMinute;
                listData.feedbackNum = item.data.negativeFeedback;
                listData.applyContactNum = item.data.applyContactCnt;
                listData.customerIncr = item.data.customerIncr;
                listDatas.add(listData);
            }
            index ++;
        }
        ContentData contentData = new ContentData();
        contentData.listdata = listDatas.toArray(new ListData[listDatas.size()]);
        contentData.filterInfo = filterInfo;
        contentData.type = type;
        // Gson writes the public fields of these inner classes; null fields, such as an unset
        // partyName in filterInfo, are left out under Gson's default settings.
        return new Gson().toJson(contentData);
    }

    /**
     * A null param is replaced by a default Param whose hasDetailReq is false, so initData keeps
     * the request built by initRequest.
     */
    public static void start(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }
        Intent intent = obtainIntent(context, CustomerServiceBehaviorDataMemberAnalysisActivity.class, param);

        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    /**
     * Starts with request code 0.
     */
    public static void start(Context context, Param param) {
        start(context, 0, param);
    }

    /**
     * Chains three asynchronous calls: behaviour data for requestReq, then users for the returned
     * vids, then each user's departments. Only the last callback builds the JSON and calls
     * callback. members and mDepartments are overwritten on every successful run. requestReq is
     * read when this is called, so later edits do not change a request already sent.
     */
    private void loadData(final String type,final FilterInfo filter, final ICommonStringCallback callback) {
        Logger.v(TAG, "loadData", requestReq.toString(), type);
        CustomerServiceManager.getInstance().getBehaviorDataDetail(requestReq.groupId, requestReq.vids, requestReq.partIds,
                requestReq.selectAll, requestReq.beginTs, requestReq.endTs, requestReq.start, requestReq.orderBy, requestReq.orderAsc, new IGetBehaviorDataDetail2Callback() {
                    @Override
                    public void onResult(int errCode, WwCustomer.BehaviorDataVidItemList result, int start, int total) {
                        if(errCode==0){
                        // The start reported by the response becomes the offset of the next
                        // "lordmore" request, and total is the limit onLoadMore checks against.
                        pageStart = start;
                        mTotal = total;
                        List<Long> vids = new ArrayList<Long>();
                        for (WwCustomer.BehaviorDataVidItem itme : result.items) {
                            vids.add(itme.vid);
                        }
                        // With no items, the user and department lookups are skipped and an empty
                        // list is sent at once.
                        if (vids.size() > 0) {
                            IUserManager$_CC.get().getUserByIdWithScene(ResourceUtil.toLongArray(vids), new UserSceneType(4, 0L),
                                    new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errCode, User[] users) {
                                    // members is stored whatever errCode the user lookup returns.
                                    members = users;
                                    //部门查询
                                    DepartmentService.getDepartmentService().GetUsersDepartments(users, new IGetUsersDepartmentsCallback() {
                                        @Override
                                        public void onResult(int errCode, long[] vuids, Department[][] departments) {
                                            // Keeps only the first department of each user.
                                            // Example: departments [[A, B], [], null] becomes [A,
                                            // null, null].
                                            Department[] depts = new Department[departments.length];
                                            for (int i = 0; i < departments.length; ++i) {
                                                if (departments[i] != null && departments[i].length > 0) {
                                                    depts[i] = departments[i][0];
                                                } else {
                                                    depts[i] = null;
                                                }
                                            }
                                            mDepartments = depts;
                                            // The result captured from the outer callback is
                                            // converted only here, after both lookups have
                                            // returned, so names and departments are available for
                                            // alignment.
                                            String resultJson = buildResultJson(result, filter,type);
                                            if (callback != null) {
                                                callback.onResult(0, resultJson);
                                            }
                                        }
                                    });

                                }
                            });
                        } else {
                            String resultJson = buildResultJson(result,filter, type);
                            if (callback != null) {
                                callback.onResult(0, resultJson);
                            }
                        }
                    }else {
                            // On failure, the queued progress runnable is removed and progress is
                            // dismissed. The page still receives an empty list with code 0,
                            // carrying the current filter and type, and a generic error toast is
                            // shown.
                            ThreadUtil.removeCallbacks(progressRunnable);
                            CustomerServiceBehaviorDataMemberAnalysisActivity.this.dismissProgress();
                            String resultJson = buildResultJson(new WwCustomer.BehaviorDataVidItemList(), filter, type);
                            if(callback!=null){
                                callback.onResult(0, resultJson);
                            }
                            ToastUtil.show(ResourceUtil.getString(R.string.app_unknown_error),0);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new listener is created on each start and disabled on stop, so rotation is tracked
        // only while the activity is visible.
        startOrientationListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopOrientationListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initData(Context ctx, AttributeSet attr) {
        super.initData(ctx, attr);
        // Param is read before initRequest runs so that a request supplied by the caller can
        // replace the default one afterwards.
        param = (Param) getParam();
        initRequest();
        filterInfo = new FilterInfo();
        // The caller's selection and time bounds are copied into the inherited fields. dateRange
        // takes the caller's date label, so the first reportFilterStats compares against it.
        this.selectedUsers = param.userList;
        this.selectedDepartments = param.partyList;
        this.mStartTime = param.startTime;
        this.mEndTime = param.endTime;
        this.dateRange = param.dateStr;
        // A request passed by the caller replaces the default, but paging and ordering are reset
        // to the first page, code 1 ("chatNum"), descending.
        if (param.hasDetailReq) {
            requestReq =param.detailReq;
            requestReq.start = 0;
            requestReq.orderBy = 1;
            requestReq.orderAsc = false;
        }
    }

    /**
     * Builds the default request. The group is the corp id when the current user is an enterprise
     * admin, otherwise the default owner admin group. There is no vid or department filter,
     * selectAll is true, the window is the last 24 hours, and the request asks for the first page.
     */
    private void initRequest() {
        requestReq = new GetBehaviorDataDetailReq();
        if(MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()){
            requestReq.groupId = MK.service(IAccount.class).getCorpId();
        }else {
            requestReq.groupId = CustomerServiceManager.getDefaultOwnerAdminGroupId();
        }
        requestReq.vids = new long[0];
        requestReq.partIds = new long[0];
        requestReq.selectAll = true;
        // Example: at now = 1,000,000 s the window runs from 913,600 to 999,999.
        int beginTime = (int) (TimeFormatter.currentTimeMillis() / 1000 - 24*3600L);
        int endTime = (int) (TimeFormatter.currentTimeMillis() / 1000);
        requestReq.beginTs = beginTime;
        requestReq.endTs = endTime - 1; //往前退一秒
        requestReq.start = 0;
        // 1 is the code toOrderBy gives "chatNum", sorted descending.
        requestReq.orderBy = 1;
        requestReq.orderAsc = false;
    }

    @Override
    public String getHtmlAssetPath() {
        return AssetTextUtils.MEMBER_ANALYSIS_HTML;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
    }

    @Override
    public Map<String, CommonLocalH5Activity.SchemeHandler> createSchemeFuncMap() {
        Map<String, CommonLocalH5Activity.SchemeHandler> jsFuncMap = new HashMap<String, CommonLocalH5Activity.SchemeHandler>();
        jsFuncMap.put("member_analysis_record_filter", (WebView view, String url) -> handleFilter(view,url));
        jsFuncMap.put("member_analysis_record_filter_partyPicker", (WebView view, String url) -> handlePartyPicker(view,url));
        jsFuncMap.put("member_analysis_record_filter_datePicker", (WebView view, String url) -> handleDatePicker(view,url));
        jsFuncMap.put("member_analysis_record_loadmore", (WebView view, String url) -> handleLoadMore(view,url));
        jsFuncMap.put("member_analysis_record_memberInfo", (WebView view, String url) -> handleMemberInfo(view,url));
        jsFuncMap.put("member_analysis_record_portrait", (WebView view, String url) -> handlePortraitJs(view,url));
        return jsFuncMap;
    }

    // Forwarders for MemberAnalysisSchemeHandler1-6, in the order createSchemeFuncMap binds them.
    static void forwardFilter(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handleFilter(view, url);
    }

    static void forwardPartyPicker(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handlePartyPicker(view, url);
    }

    static void forwardDatePicker(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handleDatePicker(view, url);
    }

    static void forwardLoadMore(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handleLoadMore(view, url);
    }

    static void forwardMemberInfo(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handleMemberInfo(view, url);
    }

    static void forwardPortraitJs(CustomerServiceBehaviorDataMemberAnalysisActivity activity, WebView view, String url) {
        activity.handlePortraitJs(view, url);
    }

    @Override
    public String getSchemeUrlPrefix() {
        return "wxwork://jump?";
    }

    @Override
    public String getSchemeQueryKey() {
        return "target";
    }

    /**
     * Buckets the raw angle into 0, 90, 180 or -90 degrees. Examples: 30 or 340 give 0, 100 gives
     * 90, 200 gives 180, and 300 gives -90. OrientationEventListener reports -1 when the device
     * lies flat; that matches no branch, so wantOri stays 0.
     */
    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                Logger.log(TAG, "当前屏幕手持角度方法:" + rotation + "°");
                int wantOri = 0;
                if (rotation >= 0 && rotation <= 45) {
                    wantOri = 0;
                } else if (rotation > 315) {
                    wantOri = 0;
                } else if (rotation > 45 && rotation <= 135) {
                    wantOri = 90;
                } else if (rotation > 135 && rotation <= 225) {
                    wantOri = 180;
                } else if (rotation > 225 && rotation <= 315) {
                    wantOri = -90;
                }
                // Only mOrientation changes here; the requested screen orientation is set later,
                // in applyOrientation.
                if (wantOri == mOrientation) {
                    return;
                }
                mOrientation = wantOri;
            }
        };
        orientationListener.enable();
    }

    private void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void hidePanel() {
        super.hidePanel();
        // After the base panel hides, screen orientation goes back to following the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * A URL with portrait=true locks portrait. Otherwise, if the device is held sideways
     * (mOrientation 90 or -90), landscape is forced at once and control returns to the sensor
     * after 500 ms. When the device is held upright or upside down, the sensor decides straight
     * away.
     */
    private void applyOrientation(String queryArgs) {
        Uri uri = Uri.parse(queryArgs);
        if ("true".equals(uri.getQueryParameter("portrait"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (mOrientation == 90 || mOrientation == -90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                },500);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    private void showDatePicker() {
        restoreSelection();
    }

    @Override
    protected void onRangeConfirmed(long start, long end) {
        // The year is dropped from the start label when start falls in the current year, and from
        // the end label only when both do. The labels are "M.d-M.d" when both are this year,
        // "M.d-yy.M.d" when only start is, and "yy.M.d-yy.M.d" otherwise.
        String startFormat = "yy.M.d";
        if (TimeFormatter.isThisYear(start)) {
            startFormat = "M.d";
        }
        String endFormat = "yy.M.d";
        if (TimeFormatter.isThisYear(start) && TimeFormatter.isThisYear(end)) {
            endFormat = "M.d";
        }
        String startStr = DateFormatter.format(startFormat, start);
        String endStr = DateFormatter.format(endFormat, end);
        // filterInfo.date and dateRange get the same label, so a later applyFilter that sends this
        // label back does not count a date change.
        filterInfo.date = startStr + "-" + endStr;
        dateRange = startStr + "-" + endStr;
        // Milliseconds become whole seconds, and the offset returns to the first page because the
        // window changed.
        requestReq.beginTs = (int)(start / 1000);//取秒数
        requestReq.endTs = (int)(end / 1000);//取秒数
        requestReq.start = 0;
        SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_MEMBER_FILTER_DATE, 1);
        loadData("reload",filterInfo,new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String retdata) {
                updateWebData(retdata);
            }
        });
    }

    @Override
    protected void onMembersSelected(List<? extends IContactItem> selectedUserList, List<? extends IContactItem> selectedPartyList, List<Long> selectedVidList, List<Long> selectedPartyIdList) {
        // selectAll is true only when both the user and the department lists are empty, so
        // clearing the selection brings back all members.
        requestReq.vids = ResourceUtil.toLongArray(selectedVidList);
        requestReq.partIds = ResourceUtil.toLongArray(selectedPartyIdList);
        requestReq.selectAll = selectedUserList.size() > 0 || selectedPartyList.size() > 0 ? false:true;
        // The summary and highlight text come from the inherited selection state and are shown by
        // the page.
        filterInfo.partyName = getSelectedSummary();
        filterInfo.partyNameHiglight = getSelectedFlagText();
        SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_MEMBER_FILTER_MEMBER, 1);
        loadData("reload",filterInfo,new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String retdata) {
                updateWebData(retdata);
            }
        });
    }

    private void handlePortraitJs(WebView view, String url) {
        applyOrientation(url);
    }

    private void handleMemberInfo(WebView view, String url) {
        openMemberDetail(url);
    }

    private void handleLoadMore(WebView view, String url) {
        onLoadMore();
    }

    private void initTopBarView() {
        // Button 1 shows the close icon. Button 2 shows the member title, which becomes the
        // student title for education-industry corps. The click listener maps id 1 to finish and
        // id 8 to selectMembers.
        getTopBar().setButton(1, R.drawable.wework_top_navigator_close, 0);
        String memberTitle = ResourceUtil.getString(R.string.customer_service_data_filter_memeber);
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            memberTitle = ResourceUtil.getString(R.string.customer_service_data_filter_student);
        }
        getTopBar().setButton(2, 0, memberTitle);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int id) {
                switch (id) {
                    case 1:
                        CustomerServiceBehaviorDataMemberAnalysisActivity.this.finish();
                        break;
                    case 8:
                        CustomerServiceBehaviorDataMemberAnalysisActivity.this.selectMembers();
                        break;
                }
            }
        });
    }

    private void handleDatePicker(WebView view, String url) {
        showDatePicker();
    }

    private void handlePartyPicker(WebView view, String url) {
        selectMembers();
    }

    private void handleFilter(WebView view, String url) {
        applyFilter(url);
    }

    @Override
    public String logTag() {
        return "CustomerServiceBehaviorDataMemberAnalysisActivity";
    }

    /**
     * Shows progress with an empty message; the error branch of loadData removes this runnable if
     * it is still queued.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            CustomerServiceBehaviorDataMemberAnalysisActivity.this.showProgress("");
        }
    };


    /**
     * When the previous response already reached total, no request is sent and the page gets an
     * empty "lordmore" list. Example: start 40 with total 40 sends the empty list; start 20 with
     * total 40 requests from offset 20.
     */
    private void onLoadMore() {
        if (pageStart >= mTotal) {
            String result = buildResultJson(new WwCustomer.BehaviorDataVidItemList(),filterInfo, "lordmore");
            updateWebData(result);
        } else {
            requestReq.start = pageStart;
            loadData("lordmore",filterInfo,new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String retdata) {
                    updateWebData(retdata);
                }
            });
        }
    }

    private void reportFilterStats(String type, String sort, String date) {
        // A sort statistic is counted when the column or the direction changes; an unrecognised
        // type counts nothing. The date statistic is counted separately when the date label
        // changes. The values are stored afterwards, so the next call compares against this one.
        if (!mType.equals(type) || !sortOrder.equals(sort)) {
            if ("chatNum".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_SORT_TOTAL_CHATS, 1);
            } else if ("sendMsgNum".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_SORT_MESSAGE_SENT, 1);
            } else if ("replyPer".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_SORT_CHATS_REPLIED, 1);
            } else if ("firstReplyTime".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_SORT_AVG_TIME_TO_1ST_REPLY, 1);
            } else if ("feedbackNum".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTIC_SORT_NEGATIVE_FEEDBACK, 1);
            } else if ("applyContactNum".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTIC_SORT_APPLY, 1);
            } else if ("customerIncr".equals(type)) {
                SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTIC_SORT_NEW_CUSTOMER, 1);
            }
        }
        if (!TextUtils.equals(dateRange, date)) {
            SS.reportCount(EmCountReportItem.BEHAVIOR_STATISTICS_MEMBER_FILTER_DATE, 1);
        }
        mType = type;
        sortOrder = sort;
        dateRange = date;
    }

    /**
     * Reads type, sort and date from the page URL. Any sort value other than "up", including a
     * missing one, means descending. Statistics are reported before requestReq changes, so the
     * comparison uses the previous filter.
     */
    private void applyFilter(String queryArgs) {
        Uri uri = Uri.parse(queryArgs);
        try {
            String type = uri.getQueryParameter("type");
            String sort = uri.getQueryParameter("sort");
            boolean orderAsc = "up".equals(sort) ? true : false;
            String date = uri.getQueryParameter("date");
            reportFilterStats(type, sort, date);
            requestReq.orderBy = toOrderBy(type);
            requestReq.orderAsc = orderAsc;
            requestReq.start = 0;
            // Only "yesterday", "week" and "month" set a window, each ending one second before
            // now. Any other date label keeps the current beginTs and endTs, such as a range set
            // by onRangeConfirmed.
            if ("yesterday".equals(date)) {
                requestReq.beginTs = beginTsDaysAgo(1);
                requestReq.endTs = (int) (TimeFormatter.currentTimeMillis() / 1000) - 1;
            } else if ("week".equals(date)) {
                requestReq.beginTs = beginTsDaysAgo(7);
                requestReq.endTs = (int) (TimeFormatter.currentTimeMillis() / 1000) - 1;
            } else if ("month".equals(date)) {
                requestReq.beginTs = beginTsDaysAgo(30);
                requestReq.endTs = (int) (TimeFormatter.currentTimeMillis() / 1000) - 1;
            }
            filterInfo.sort = sort;
            filterInfo.type = type;
            filterInfo.date = date;
            loadData("reload",filterInfo, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String retdata) {
                    updateWebData(retdata);
                }
            });
            // resetDateRange runs right after the asynchronous load starts, before its result
            // arrives.
            resetDateRange();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the contact detail for the vid in the URL. A missing or non-numeric vid makes
     * Long.parseLong throw, the exception is caught, and nothing opens.
     */
    private void openMemberDetail(String queryArgs) {
        Uri uri = Uri.parse(queryArgs);
        try {
            long vid = Long.parseLong(uri.getQueryParameter("vid"));
            IContact$_CC.get().startContactDetailActivity(this, 4, 0, vid);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCancel() {
        // On cancel the current request is sent again unchanged, and the page is reloaded with the
        // current filter.
        loadData("reload",filterInfo,new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String retdata) {
                updateWebData(retdata);
            }
        });
    }

    private void updateWebData(String result) {
        // result is inserted as is, so it must be a valid JavaScript expression, which Gson JSON
        // is. Example: {"listdata":[]} becomes javascript:JSAPI.upDataForClient({"listdata":[]}).
        String jsCallback = "javascript:JSAPI.upDataForClient(" + result + ")";
        Logger.d(TAG, "js callback", jsCallback);
        IDocShare$_CC.get().executeJavaScript(webView, jsCallback, null);
    }

    /**
     * The codes follow the order of the columns in ListData. An unknown or null type falls back to
     * 1, the same code as "chatNum".
     */
    private int toOrderBy(String type) {
        if ("chatNum".equals(type)) {
            return 1;
        } else if ("sendMsgNum".equals(type)) {
            return 2;
        } else if ("replyPer".equals(type)) {
            return 3;
        } else if ("firstReplyTime".equals(type)) {
            return 4;
        } else if ("feedbackNum".equals(type)) {
            return 5;
        } else if ("applyContactNum".equals(type)) {
            return 6;
        } else if ("customerIncr".equals(type)) {
            return 7;
        }
        return 1;
    }


    @Override
    public void bindView() {
        super.bindView();
        // webView must be bound before any updateWebData call, because that method passes it to
        // executeJavaScript.
        this.webView = (WwWebView) findViewById(2131305460);

    }


    @Override
    public StringBuilder decorateHtml(StringBuilder sb) {
        // Replaces only the first "$version$" placeholder: "1" for education-industry corps and
        // "0" otherwise. HTML without the placeholder is returned unchanged.
        String value = "0";
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            value = "1";
        }
        int index = sb.indexOf("$version$");
        if (index != -1) {
            sb.replace(index, index + "$version$".length(), value);
        }
        return sb;
    }

    @Override
    public void loadData(final ICommonStringCallback callback) {
        this.filterInfo.date = this.param.dateStr;
        this.filterInfo.type = "chatNum";
        this.filterInfo.sort = "down";
        this.filterInfo.partyName =getSelectedSummary();
        this.filterInfo.partyNameHiglight = getSelectedFlagText();
        loadData("reload",filterInfo,new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String retdata) {
                callback.onResult(errCode, retdata);
            }
        });
    }


    /**
     * The order of fields in writeToParcel must match the reading constructor exactly; adding a
     * field means changing both in the same position.
     */
    public static class GetBehaviorDataDetailReq implements Parcelable {
        public long groupId;
        public long[] vids;
        public long[] partIds;
        public boolean selectAll;
        public int beginTs;
        public int endTs;
        public int start; //起始位置
        public int orderBy;
        public boolean orderAsc;

        public GetBehaviorDataDetailReq() {

        }

        protected GetBehaviorDataDetailReq(Parcel in) {
            groupId = in.readLong();
            vids = in.createLongArray();
            partIds = in.createLongArray();
            selectAll = in.readByte() != 0;
            beginTs = in.readInt();
            endTs = in.readInt();
            start = in.readInt();
            orderBy = in.readInt();
            orderAsc = in.readByte() != 0;
        }

        public static final Creator<GetBehaviorDataDetailReq> CREATOR = new Creator<GetBehaviorDataDetailReq>() {
            @Override
            public GetBehaviorDataDetailReq createFromParcel(Parcel in) {
                return new GetBehaviorDataDetailReq(in);
            }

            @Override
            public GetBehaviorDataDetailReq[] newArray(int size) {
                return new GetBehaviorDataDetailReq[size];
            }
        };

        @Override
        public String toString() {
            return "GetBehaviorDataDetailReq{" +
                    "groupId=" + groupId +
                    ", vids=" + Arrays.toString(vids) +
                    ", partIds=" + Arrays.toString(partIds) +
                    ", selectAll=" + selectAll +
                    ", beginTs=" + beginTs +
                    ", endTs=" + endTs +
                    ", start=" + start +
                    ", orderBy=" + orderBy +
                    ", orderAsc=" + orderAsc +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(groupId);
            dest.writeLongArray(vids);
            dest.writeLongArray(partIds);
            dest.writeByte((byte) (selectAll ? 1 : 0));
            dest.writeInt(beginTs);
            dest.writeInt(endTs);
            dest.writeInt(start);
            dest.writeInt(orderBy);
            dest.writeByte((byte) (orderAsc ? 1 : 0));
        }
    }


    /**
     * Arguments carried in the intent. detailReq replaces the default request in initData only
     * when hasDetailReq is true.
     */
    public static class Param implements Parcelable {
        public boolean hasDetailReq = false;
        public GetBehaviorDataDetailReq detailReq = new GetBehaviorDataDetailReq();
        public List<IContactItem> userList;
        public List<IContactItem> partyList;
        public String dateStr;
        public long startTime;
        public long endTime;

        /**
         * Reads in the same order as writeToParcel writes. The two lists start empty and are
         * filled by the contact helper.
         */
        protected Param(Parcel in) {
            this.hasDetailReq = in.readByte() != 0;
            this.detailReq = in.readParcelable(GetBehaviorDataDetailReq.class.getClassLoader());
            this.userList = new ArrayList<>();
            this.partyList = new ArrayList<>();
            IContact$_CC.get().readTypedList_ContactItem(this.userList, in);
            IContact$_CC.get().readTypedList_ContactItem(this.partyList, in);
            this.dateStr = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
        }
        public Param() {
        }
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.hasDetailReq ? 1 : 0));
            dest.writeParcelable(this.detailReq, flags);
            IContact$_CC.get().writeTypedList_ContactItem(this.userList, dest);
            IContact$_CC.get().writeTypedList_ContactItem(this.partyList, dest);
            dest.writeString(this.dateStr);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
        }
    }

}
