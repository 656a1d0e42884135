/*
 * Builds and keeps current the personal tab: a profile info card at the top and a column of entry
 * rows that each open another screen when tapped. The lifecycle runs initData (corp short name,
 * admin flag, weak user-info callback), then initLayout (inflates mRootView), bindView (looks up
 * every row) and initView (configures rows, registers for four event topics and draws red points).
 * On each resume, updateData loads the login user's info into the shared userInfo field, and the
 * refresh methods recompute row visibility and red points from AppContext flags and preferences.
 * onTPFEvent sends bus events to those same refresh methods, onClick dispatches taps by view id,
 * and onDestroy unregisters from the event center.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.admin.api.IAdmin$_CC;
import com.tencent.wework.colleague.api.IColleague$_CC;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.fuli.api.FuliActivity_Param;
import com.tencent.wework.fuli.api.IFuli$_CC;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.namecard.api.INameCard$_CC;
import com.tencent.wework.setting.api.ShareCardGuideActivity_Param;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;
import com.tencent.wework.tcntdoc.api.ITcntDoc$_CC;
import com.tencent.wework.tcntdoc.api.TcnDocListActivity_Params;
import com.tencent.wework.wedoc.api.IWeDoc$_CC;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ConfigFactory;
import unnamed.ResourceUtil;
import unnamed.BbsManager;
import unnamed.RateLimiter;
import unnamed.ColorIds;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.RelaxModeHelper;
import unnamed.StatisticsHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UpdateFlagHelper;
import unnamed.ViewUtils;

public class MainSettingFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Static, so every instance of this fragment shares one limiter. goMineInfo asks it with
     * tryClick(0) and drops the tap when that returns false, so the card title, photo, subtitle
     * and container clicks all count against the same limit.
     */
    private static RateLimiter clickThrottler = new RateLimiter(1200);
    /**
     * initView registers with the event center for exactly these topics, and onDestroy unregisters
     * them. onTPFEvent compares against the same literals, so a topic added here also needs a
     * branch there.
     */
    private String[] eventTopics = new String[]{"topic_bbs_service", "wework.login.event", "wework.msg.event", "wework.msg.yunying"};
    private boolean isAdmin;
    /**
     * Set once in initData, which is the value initView puts on the my-corp row. updateSubTitle3
     * later overwrites it with a fresh read, but the row text is not updated again.
     */
    private String corpShortName;
    private String mUserName;
    private String englishName;
    /**
     * Starts as an empty string rather than null, so updatePersonalInfo can call equals and
     * isEmpty on it without a null check.
     */
    private String avatarUrl = "";
    /**
     * Null until updateData or onUserInfoUpdate stores a value. updateQusIcon, updateStatus and
     * updatePersonalInfo return early on null. updateTitle, updateSubTitle1, updateSubTitle2,
     * loadRtxAvatar and goMyStatus dereference it directly, so they rely on being reached only
     * after it is set.
     */
    private UserInfo userInfo = null;
    private Context mContext;
    private CommonInfoCardView infoCardView;
    private ViewGroup mRootView;
    private CommonItemView myCorpItem;
    private CommonItemView bbsItem;
    private CommonItemView commonFileItem;
    private CommonItemView contactsItem;
    private CommonItemView applicationItem;
    private CommonItemView appBrandItem;
    private CommonItemView settingItem;
    private CommonItemView manageEnterpriseItem;
    private CommonItemView collectItem;
    private CommonItemView todoItem;
    private CommonItemView docEntryItem;
    private CommonItemView redEnvelopeItem;
    private CommonItemView calendarItem;
    private CommonItemView nameCardItem;
    private CommonItemView fuliItem;
    private CommonItemView onsiteServiceItem;
    private CommonItemView weDocItem;
    private CommonItemView tcnt2DocItem;
    /**
     * Created once in initData and handed to getLoginUserInfo on every updateData call. It holds
     * the fragment only weakly, so it does not keep a closed fragment alive.
     */
    private UserInfo.UserInfoCallback userInfoCallback;
    /**
     * Attached to the card in updatePersonalInfo. The title, second subtitle and photo open the
     * mine-info page through the throttled goMineInfo. The QR-code item opens the share-card flow
     * and the status area opens the status page. The remaining callbacks do nothing.
     */
    CommonInfoCardView.CardClickListener infoCardListener = new CommonInfoCardView.CardClickListener() {
        public void onTitleClick(View v) {
            MainSettingFragment.this.goMineInfo();
        }

        public void onTitleArrawClick(View v) {
        }

        public void onSubTitle1Click(View v) {
        }

        public void onSubTitle2Click(View v) {
            MainSettingFragment.this.goMineInfo();
        }

        public void onSubTitle3Click(View v) {
        }

        public void onInviteBtnClick(View v) {
        }

        public void onShareIconClick(View v) {
        }

        public void onPhotoImageViewClick(View v) {
            MainSettingFragment.this.goMineInfo();
        }

        public void onMyQrcodeItemClick(View v) {
            MainSettingFragment.this.goShareCard();
        }

        public void onStatusClick(View v) {
            MainSettingFragment.this.goMyStatus();
        }
    };

    public MainSettingFragment() {
    }

    /**
     * Reached through WeakUserInfoCallback when a user-info load finishes. Unlike updateData,
     * which stores userInfo only when it is still null, this always replaces it. A null info is
     * ignored, so the card keeps whatever it showed before.
     */
    private void onUserInfoUpdate(User user, UserInfo info) {
        Logger.t("MainSettingFragment", new Object[]{"onUserInfoUpdate()", info});
        if (info != null) {
            userInfo = info;
            updatePersonalInfo();
            updateQusIcon();
            updateStatus();
        }

    }

    /**
     * Only logs the result. Because it is static, the lambda in goFuli that forwards to it
     * captures no reference to the fragment.
     */
    static void onMarkFuliUploadResult(int seq, int errCode, long extid, String extData) {
        Logger.d("MainSettingFragment", new Object[]{"markFGUseFlushUpload()-->onResult:", seq, errCode, extid, extData});
    }

    /**
     * Result callback for the request started in updateFuliEntry. The row is redrawn through
     * updateFuliItem whatever errCode is, and that method does the feature check again itself.
     */
    void onFuliEntryInfoResult(int seq, int errCode, long extid, String extData) {
        Logger.d("MainSettingFragment", new Object[]{"updateFuliEntryInfo()-->onResult:", seq, errCode, extid, extData});
        if (IFuli$_CC.get().isFuliFeatureEnable()) {
            SS.reportCount(EmCountReportItem.FULI_YJ_ENTER_SHOW, 1);
        }

        // updateFuliItem checks the view and getContext for null, so a result that arrives after
        // the view is gone does nothing to the row.
        this.updateFuliItem();
    }

    /**
     * Reads a global mode flag on every call, so title and subtitle 1 follow a mode change the
     * next time the card is rebuilt.
     */
    private boolean isEngNameShown() {
        return AppContext.getInstance().isEngNameMode();
    }

    private void goManageEnterprise() {
        startActivity(new Intent(this.getActivity(), IEnterpriseMgr$_CC.get().getManageEnterpriseActivityClass()));
    }

    /**
     * The English name wins only when the mode is on and the name is non-empty. For example, with
     * the mode on and englishName "", the title falls back to mName. The arrow is hidden on every
     * rebuild.
     */
    private void updateTitle() {
        CommonInfoCardView thisView = this.infoCardView;
        thisView.setTitleRightArrowVisible(false);
        boolean titleShow = this.isEngNameShown();
        String mTitle;
        // StringUtil.isEmpty guards the fallback, so an English-mode user without an English name
        // still gets a title.
        if (titleShow && !StringUtil.isEmpty(this.userInfo.englishName)) {
            mTitle = this.userInfo.englishName;
        } else {
            mTitle = this.userInfo.mName;
        }

        thisView.setTitle(mTitle);
    }

    /**
     * Uses the same condition as updateTitle but shows the other name, so the two never repeat one
     * value. For example, with the mode on, englishName "Amy" and mName "Li", the title is "Amy"
     * and subtitle 1 is "Li". With the mode off, the title is "Li" and subtitle 1 is "Amy", or
     * empty if there is no English name.
     */
    private void updateSubTitle1() {
        if (this.isEngNameShown() && !StringUtil.isEmpty(this.userInfo.englishName)) {
            this.infoCardView.setSubTitle1(this.userInfo.mName);
        } else {
            this.infoCardView.setSubTitle1(this.userInfo.englishName);
        }

    }

    /**
     * Does nothing when no profile exists, so the subtitle keeps its previous text. Otherwise it
     * shows the email returned by getEmail(-1L, true), or clears the subtitle when that is empty.
     */
    private void updateSubTitle2() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            String email = this.userInfo.getEmail(-1L, true);
            if (!StringUtil.isEmpty(email)) {
                this.infoCardView.setSubTitle2(email, 32767);
            } else {
                this.infoCardView.setSubTitle2("");
            }
        }

    }

    /**
     * Also refreshes corpShortName as a side effect. The drawable id stays 0 unless one of the two
     * branches picks a resource.
     */
    private void updateSubTitle3() {
        this.corpShortName = IEnterpriseMgr$_CC.get().getCurrentCorpShortName();
        this.infoCardView.setSubTitle3(this.corpShortName);
        int drawableRes = 0;
        this.infoCardView.setSubTitle3ArrowVisible(false);
        // Being verified takes precedence. The second resource is used only for a corp that is
        // neither verified nor licence-authorised, and a corp that is authorised but unverified
        // gets 0.
        if (IEnterpriseMgr$_CC.get().isCorpVerified()) {
            drawableRes = 2131233369;
        } else if (!IEnterpriseMgr$_CC.get().isCurrentCorpAuthLicence()) {
            drawableRes = 2131233359;
        }

        this.infoCardView.setmSubtitle3TextViewDrawable(drawableRes);
    }

    /**
     * Called at the end of initView and on every onResume, after the subtitle and status setters
     * have run.
     */
    private void refreshInfoCard() {
        this.infoCardView.refresh();
    }

    /**
     * Reached from onClick after rp.setting has already been marked clicked and the gid flag
     * cleared there. The red point is recomputed from rp.setting alone before the screen opens.
     */
    private void goSettingDetail() {
        Intent intent = new Intent(this.getActivity(), SettingDetailActivity.class);
        // Must run before the red point is recomputed on the next line and in
        // refreshSettingRedPoint, which also reads update flag 1.
        UpdateFlagHelper.setUpdateFlagShow(1);
        this.settingItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.setting"));
        this.startActivity(intent);
    }

    /**
     * Request code 1 makes onActivityResult refresh the status when the page returns, whatever the
     * result code.
     */
    private void goMineInfo() {
        // Drops the tap when the shared limiter refuses it. In that case no red point is cleared
        // and no page opens.
        if (!clickThrottler.tryClick(0)) {
            return;
        }
        AppContext.getInstance().setItemRedClicked("rp.meinfo");
        this.startActivityForResult(new Intent(this.getActivity(), SettingMineInfoActivity.class), 1);
        // Runs after startActivityForResult, so the per-corp flag is written even though the page
        // has only been requested.
        this.markMineInfoPageShown();
        StatisticsHelper.onMineInfoClick();
    }

    /**
     * The key is the fixed prefix followed by the corp id. For example, corp 123 gives
     * "key_setting_show_mine_info_page123", so each corp the user belongs to is tracked
     * separately.
     */
    private boolean hasShownMineInfoPage() {
        StringBuilder builder = new StringBuilder();
        builder.append("key_setting_show_mine_info_page");
        builder.append(MK.service(IAccount.class).getCorpId());
        String key = builder.toString();
        // contains plus getBoolean with a false default means an absent key and a stored false
        // both read as not shown.
        return ConfigFactory.getInstance().getPreferences().contains(key) && ConfigFactory.getInstance().getPreferences().getBoolean(key, false);
    }

    /**
     * Writes true under the same per-corp key that hasShownMineInfoPage reads.
     */
    private void markMineInfoPageShown() {
        long currentCorpID = MK.service(IAccount.class).getCorpId();
        // A corp id of 0 or below writes nothing, so no key ending in such an id is ever created.
        if (currentCorpID <= 0L) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("key_setting_show_mine_info_page");
        builder.append(currentCorpID);
        String key = builder.toString();
        // Skips the write when the flag is already true, so repeated visits do not rewrite it.
        if (!hasShownMineInfoPage()) {
            ConfigFactory.getInstance().getPreferences().setBoolean(key, true);
        }
    }

    /**
     * Writes the global flag that refreshItems reads, so the contacts red point disappears on the
     * next refresh. initView hides this row, so the method is reached only if something makes the
     * row visible.
     */
    private void goEnterpriseContacts() {
        this.setConfigBoolean("common_config_enterprise_contacts_clicked", true);
        Intent intent = IContact$_CC.get().obtainIntent_EnterpriseContactActivity(this.getActivity(), null);
        this.startActivity(intent);
    }

    private void goRedEnvelopeStatistics() {
        SS.reportKv(78502492, "c_hb_history_enter", 1);
        Intent intent = IRedenvelope$_CC.get().obtainIntent_RedEnvelopePersonalStatisticsActivity(this.getActivity());
        this.startActivity(intent);
    }

    /**
     * Request code 3 makes onActivityResult refresh the status, but only on RESULT_OK. This is
     * reached from the card's status callback, which is attached in updatePersonalInfo after
     * userInfo is non-null.
     */
    private void goMyStatus() {
        SS.reportCount(EmCountReportItem.STATUS_EXPOSURE_MY_STATUS_PAGE, 1);
        int requestCode = 3;
        // getStatusText is converted with toString, so it must not be null here. The icon is
        // passed through StatisticsHelper.getIconUrl first.
        Intent intent = SettingStatusActivity.createIntent(this.getActivity(), this.userInfo.getStatusId(), StatisticsHelper.getIconUrl(this.userInfo.getStatusIcon()), this.userInfo.getStatusText().toString());
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * The gid from the account service decides the first case.
     */
    private boolean shouldShowCardsHolder() {
        long gid = MK.service(IAccount.class).getGid();
        // && binds tighter than ||, so this reads as: gid equals the fixed value, OR (corp info
        // exists AND bUseCardsHolder AND cardsHolderEnabled). The null check comes before
        // bUseCardsHolder is read, and getCurrentCorpInfo is evaluated twice.
        return 2251802771695861L == gid || this.getCurrentCorpInfo() != null && this.getCurrentCorpInfo().bUseCardsHolder && DebugFlags.cardsHolderEnabled;
    }

    private void goTcnDocList() {
        TcnDocListActivity_Params param = new TcnDocListActivity_Params();
        Intent intent = ITcntDoc$_CC.get().TcnDocListActivity_obtainIntent(this.getActivity(), param);
        SS.reportKv(79505363, "doc_enter", 1);
        this.startActivity(intent);
    }

    /**
     * Both document entries use the report id from IWeDoc with the same "doc_enter" key. The two
     * methods differ only in which IWeDoc launcher they call.
     */
    private void goWeDocList() {
        SS.reportKv(IWeDoc$_CC.get().getReportId(), "doc_enter", 1);
        IWeDoc$_CC.get().goWeDocList_MainSettingFragment(this.getActivity());
    }

    private void goTcnt2DocList() {
        SS.reportKv(IWeDoc$_CC.get().getReportId(), "doc_enter", 1);
        IWeDoc$_CC.get().goTcnt2DocList_MainSettingFragment(this.getActivity());
    }

    /**
     * Starts an asynchronous request whose result lands in onFuliEntryInfoResult. It is fired from
     * updateData, refreshAllRedPoints and refreshRedPoint, so one resume can start more than one
     * request.
     */
    private void updateFuliEntry() {
        IFuli$_CC.get().updateFuliEntryInfo((seq, errCode, extid, extData) -> {
            this.onFuliEntryInfoResult(seq, errCode, extid, extData);
        });
    }

    /**
     * The question icon shows exactly when the user has no real name, and is hidden once
     * isHasRealName becomes true.
     */
    private void updateQusIcon() {
        if (this.userInfo == null) return;
        this.infoCardView.setQusIconVisible(!this.userInfo.mUser.isHasRealName());
    }

    /**
     * Redraws the status block from userInfo as the user's own status. It runs after user info
     * arrives and after the status or mine-info pages return.
     */
    private void updateStatus() {
        if (this.userInfo == null) return;
        this.infoCardView.setStatusInfo(this.userInfo.getStatusId(), this.userInfo.getStatusIcon(), this.userInfo.getStatusText().toString(), CommonInfoCardView.StatusFrom.SELF);
    }

    /**
     * Rebuilds the whole card from userInfo. The cached names and avatar URL are stored first,
     * then the subtitles are set in order and updateSubTitleLayout runs last. Listeners are
     * reattached on each call, replacing the previous ones.
     */
    private void updatePersonalInfo() {
        if (this.userInfo == null) return;
        this.mUserName = this.userInfo.mName;
        this.englishName = this.userInfo.englishName;
        // For isTencent accounts the RTX avatar URL is used, possibly empty. Otherwise the head
        // URL is used, ignoring RTX.
        String newAvatarUrl = IEnterpriseMgr$_CC.get().isTencent() ? this.userInfo.mUser.getRTXAvatarUrlOrEmpty() : this.userInfo.mUser.getHeadUrlIgnoreRTX();
        // The image is reloaded only when the URL changed or the cached one is empty. For example,
        // with cached "a": new "a" skips the reload and new "b" loads "b". With cached "" every
        // call reloads.
        if (!this.avatarUrl.equals(newAvatarUrl) || this.avatarUrl.isEmpty()) {
            this.avatarUrl = newAvatarUrl;
            this.infoCardView.setPhotoImage(
                    this.avatarUrl,
                    2131231918,
                    false
            );
        }

        Logger.d("MainSettingFragment", new Object[]{"updatePersonalInfo()", this.userInfo.englishName, this.userInfo.mName, this.avatarUrl});
        this.infoCardView.setOnItemClickListener(this.infoCardListener);
        this.updateSubTitle3();
        this.updateTitle();
        this.updateSubTitle1();
        this.updateSubTitle2();
        this.updateSubTitle4();
        this.updateSubTitle5();
        this.updateSubTitle6();
        this.updateSubTitle7();
        // Runs after all seven subtitle setters, so the layout sees their final text.
        this.infoCardView.updateSubTitleLayout();
        this.infoCardView.setContainerBackground(0);
        // A tap anywhere on the card container also goes through goMineInfo, and so through the
        // shared throttle.
        this.infoCardView.setContainerClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SS.reportCount(EmCountReportItem.CLICK_PERSONALINFO, 1);
                MainSettingFragment.this.goMineInfo();
            }
        });
        this.infoCardView.setMyQrcodeFooterViewVisible(true);
        this.loadRtxAvatar();
    }

    /**
     * Only runs for isTencent accounts. It is called from updatePersonalInfo after that method's
     * null check on userInfo.
     */
    private void loadRtxAvatar() {
        if (!IEnterpriseMgr$_CC.get().isTencent()) return;
        String rtxAvatarUrl = this.userInfo.getRTXAvatarUrl();
        ImageLoader.getInstance().loadImage(rtxAvatarUrl, false, false, null, new ImageLoadCallback() {
            public void onCallBack(Object returnObject, int stateCode, BitmapDrawable bitmapDraw) {
            }
        });
    }

    /**
     * Subtitle 4 is cleared only when a profile exists. Otherwise its previous text stays.
     */
    private void updateSubTitle4() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            this.infoCardView.setSubTitle4("");
        }

    }

    private void updateSubTitle5() {
    }

    /**
     * Like subtitle 4: cleared to empty only when a profile exists.
     */
    private void updateSubTitle6() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            this.infoCardView.setSubTitle6("");
        }

    }

    /**
     * Cleared on every rebuild, with no profile check.
     */
    private void updateSubTitle7() {
        this.infoCardView.setSubTitle7("");
    }

    /**
     * The open state arrives asynchronously and is passed to updateBbsItem as forceShow. This also
     * runs on topic_bbs_service events with protocol 100.
     */
    private void refreshBbsItem() {
        BbsManager.checkBbsOpen(new BbsManager.BbsStateCallback() {
            public void onResult(boolean isOpen) {
                Logger.d("MainSettingFragment", new Object[]{"refreshBbsItemEntrance", "onResult", isOpen});
                MainSettingFragment.this.updateBbsItem(isOpen);
            }
        });
    }

    /**
     * Both rows use the same notice count, so they show or hide the dot together. For example, a
     * count of 2 gives a dot on each eligible row. When a row's condition fails, its dot is left
     * as it was.
     */
    private void refreshToDoItems() {
        IToDoService todoService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
        // A row gets the count-based dot only while its entrance-show flag is false and relax mode
        // is off.
        if (this.todoItem != null && !AppContext.getToDoEntranceShow() && !RelaxModeHelper.isRelaxModeEnabled()) {
            this.todoItem.showRedPoint(todoService.GetToDoNoticeCount() > 0);
        }

        // Uses the calendar's own entrance flag, so the calendar row can differ from the to-do row
        // even though they share the count.
        if (this.calendarItem != null && !AppContext.getCalendarEntranceShow() && !RelaxModeHelper.isRelaxModeEnabled()) {
            this.calendarItem.showRedPoint(todoService.GetToDoNoticeCount() > 0);
        }

    }

    /**
     * The dot shows if any of three sources asks for it: update flag 1, the rp.setting red point,
     * or the gid-keyed preference. Clearing only one of them is not enough to hide it.
     */
    private void refreshSettingRedPoint() {
        if (this.settingItem != null) {
            // The gid flag read here is the one onClick clears with clearGidFlag for the settings
            // row.
            boolean show = UpdateFlagHelper.isUpdateFlagShow(1) || AppContext.ShouldDisplayRedPoint("rp.setting") || ConfigFactory.getGidBoolean("key_setting_detail_need_show_red", false, IAccount$_CC.get().getGid());
            this.settingItem.showRedPoint(show);
        }
    }

    /**
     * Runs last in onResume, so its choice overrides earlier visibility changes. The calendar row
     * is always hidden, and the to-do row shows only when the calendar is disabled, even if
     * bindView hid it before.
     */
    private void updateCalendarVisibility() {
        this.calendarItem.setVisibility(View.GONE);
        if (AppContext.calendarEnabled()) {
            this.todoItem.setVisibility(View.GONE);
        } else {
            this.todoItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns without doing anything when the row was not found or getContext is null.
     * redEnvelopeItem is used without a check, so it must have been bound.
     */
    private void updateFuliItem() {
        // Reattaches this as the click listener on every call. onClick routes the fuli row id to
        // goFuli.
        if (this.fuliItem != null && this.getContext() != null) {
            this.fuliItem.setOnClickListener(this);
            if (IFuli$_CC.get().isFuliFeatureEnable()) {
                this.fuliItem.setVisibility(View.VISIBLE);
                this.fuliItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832320), 2131234353);
                this.fuliItem.setButtonOne(getResources().getDrawable(2131236057));
                // The red-envelope row's bottom divider depends on whether the fuli row below it
                // shows: type 5 when it does, type 0 when it is hidden.
                this.redEnvelopeItem.setBottomDividerType(5);
            } else {
                this.fuliItem.setVisibility(View.GONE);
                this.redEnvelopeItem.setBottomDividerType(0);
            }

            // Button two shows the stored tip text for rp.me.fuli, which is empty after goFuli
            // clears it.
            this.fuliItem.setButtonTwo(this.fuliEntryFlag(false));
            this.fuliItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.me.fuli"));
        }
    }

    /**
     * The row is hidden first, so each early return below leaves it hidden. It becomes visible
     * only after passing every check.
     */
    private void updateDocItem() {
        if (this.docEntryItem == null) return;
        // Called from initView and from every refreshItems, so a flag that turns off hides the row
        // on the next refresh.
        this.docEntryItem.setVisibility(View.GONE);
        if (ConfigFactory.isDocEntryDisabled()) return;
        // the entry is shown only when it is not blocked and the forced-enable flag is set
        if (DebugFlags.isDocEntryBlocked() || !ConfigFactory.getInstance().getPreferences().getBoolean("IS_DOCMENT_ENABLE_FORCE", false)) return;
        this.docEntryItem.setVisibility(View.VISIBLE);
        this.docEntryItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832843), 2131234967);
        this.docEntryItem.setTopDividerVisible(true);
        this.docEntryItem.setTopGapVisible(true);
        this.docEntryItem.setBottomDividerType(1);
        this.docEntryItem.setOnClickListener(this);
        // When the document row shows, the collect row loses its top divider so the two are not
        // drawn twice.
        if (this.collectItem != null) {
            this.collectItem.setTopDividerVisible(false);
        }
    }

    /**
     * Marks rp.me.fuli clicked, clears its tip, redraws the row and then opens the page. The tip
     * that was showing decides whether the page receives target flags.
     */
    private void goFuli() {
        AppContext.getInstance().setItemRedClicked("rp.me.fuli");
        // The tip is read before the next line clears it. Reversing the two lines would always
        // read an empty string and never set param.flags.
        String buttonTwoText = this.fuliEntryFlag(false);
        // Clears the stored tip. The following updateFuliItem then draws the row with an empty
        // button two and the current red-point state.
        this.fuliEntryFlag(true);
        this.updateFuliItem();
        IFuli$_CC.get().markFGUseFlushUpload((seq, errCode, extid, extData) -> {
            onMarkFuliUploadResult(seq, errCode, extid, extData);
        });
        FuliActivity_Param param = new FuliActivity_Param();
        // A non-empty tip asks the service for the target card. For example, tip "new" sets
        // param.flags from EntryTargetCard, while an empty tip leaves the default flags.
        if (!TextUtils.isEmpty(buttonTwoText)) {
            param.flags = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().EntryTargetCard();
        }

        ResourceUtil.launchActivity(IFuli$_CC.get().obtainIntent_FuliActivity(this.getActivity(), param));
        SS.reportKv(78502928, "yj_entry_click", 1);
        SS.reportKvRealtime(79505697, "tcv|app|bonus|cell|reddot|click", 1);
    }

    private void goToDoList() {
        this.todoItem.showRedPoint(false);
        ToDoListParam param = new ToDoListParam(2);
        Intent intent = IEnterprise$_CC.get().obtainIntent_ToDoListActivity(this.getActivity(), param);
        this.startActivity(intent);
    }

    private void goCalendar() {
        this.todoItem.showRedPoint(false);
        SS.Event.report("cal_itab_enter");
        TodoListFragment_ToDoListParam param = new TodoListFragment_ToDoListParam(2);
        param.tabIndex = IEnterprise$_CC.get().getCalendarTabIndex();
        Intent intent = IEnterprise$_CC.get().obtainIntent_CalendarActivity(this.getActivity(), param);
        this.startActivity(intent);
    }

    private void goEnterpriseApp() {
        Intent intent = EnterpriseAppActivity.newIntent(this.getActivity(), new EnterpriseAppActivity.EnterpriseAppParams());
        this.startActivity(intent);
    }

    private void goMyFavorite() {
        this.startActivity(ICollectionFile$_CC.get().obtainIntent_MyFavoriteActivity(this.getActivity()));
    }

    private void goCommonFiles() {
        this.startActivity(ICollectionFile$_CC.get().obtainIntent_CommonFileList(this.getActivity()));
    }

    /**
     * Started for result with code 300. onActivityResult has no case for 300, so the result goes
     * straight to super.
     */
    private void goMyEnterpriseList() {
        Logger.d("MainSettingFragment", new Object[]{"EnterpriseService setting goMyEnterpriseList"});
        // This value must not collide with the codes 1, 2 and 3 that onActivityResult handles
        // itself.
        int requestCode = 300;
        Intent intent = new Intent(this.getActivity(), IEnterpriseMgr$_CC.get().getEnterpriseListActivityClass());
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when no profile exists, so callers such as shouldShowCardsHolder check for null
     * before reading fields.
     */
    public static CorpConfig getCurrentCorpInfo() {
        return MK.service(IAccount.class).isProfileExist() ? Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo() : null;
    }

    /**
     * Returns early when bbs is unsupported or the row is missing. Otherwise it redraws title,
     * arrow, listener and divider on every call, then picks a badge and sets visibility.
     */
    private void updateBbsItem(boolean forceShow) {
        if (!BbsManager.isSupportBbs()) return;
        if (this.bbsItem == null) return;
        this.bbsItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832229), 2131236055);
        this.bbsItem.setButtonOne(ResourceUtil.getDrawable(2131236057));
        this.bbsItem.setOnClickListener(this);
        this.bbsItem.setBottomDividerType(5);
        boolean hasNewPosts = BbsManager.getInstance().hasNewPost();
        int unread = BbsManager.getInstance().getUnreadCount();
        Logger.d("MainSettingFragment", new Object[]{"updateBbsItem", hasNewPosts, unread});
        // An unread count takes precedence over the new-post dot. For example, 3 unread shows a
        // count of 3, 0 unread with new posts shows a dot, and 0 unread with no new posts clears
        // the dot.
        if (unread > 0) {
            this.bbsItem.showRedCount(unread);
        } else if (hasNewPosts) {
            this.bbsItem.showRedPoint(true);
        } else {
            this.bbsItem.showRedPoint(false);
        }

        // Outside publish builds the row always shows. In publish builds it shows only when
        // forceShow, the isOpen value from checkBbsOpen, is true.
        ViewUtils.setVisible(this.bbsItem, !DebugFlags.IS_PUBLISH || forceShow);
        if (DebugFlags.IS_PUBLISH && IEnterpriseMgr$_CC.get().getCurrentCorpInfo() != null) {
            boolean hasBbs = IEnterpriseMgr$_CC.get().getCurrentCorpInfo().hasBbs;
        }

    }

    /**
     * With update true it clears the stored tip for rp.me.fuli and returns "". With update false
     * it returns the current tip. goFuli calls it both ways, in that order.
     */
    private String fuliEntryFlag(boolean update) {
        String flag = "rp.me.fuli";
        if (update) {
            AppContext.getInstance().clearItemTip(flag);
            return "";
        } else {
            return AppContext.getInstance().getItemTip(flag);
        }
    }

    /**
     * Writes to the global preferences with the key as given, so the flag is shared across corps.
     * getConfigBoolean reads the same store.
     */
    public void setConfigBoolean(String cfgKey, boolean val) {
        ConfigFactory.getInstance().getPreferences().setBoolean(cfgKey, val);
    }

    public boolean getConfigBoolean(String cfgKey, boolean defaultVal) {
        return ConfigFactory.getInstance().getPreferences().getBoolean(cfgKey, defaultVal);
    }

    /**
     * mRootView must already be set by initLayout, because every lookup below uses it. The fields
     * found here are used without null checks in initView and refreshRedPoint.
     */
    public void bindView() {
        super.bindView();
        this.setTopBar((TopBarView) this.mRootView.findViewById(R.id.main_setting_topbar));
        this.infoCardView = (CommonInfoCardView) this.mRootView.findViewById(R.id.setti_main_infocard);
        // A long press on any text in the card opens a one-item dialog. Choosing copy puts that
        // text on the clipboard and shows a toast.
        this.infoCardView.setAllTextOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                // The cast assumes the long-pressed view is a TextView, and it is captured for use
                // when the dialog item is chosen.
                TextView textView = (TextView) view;
                List<ListItem> listItems = new ArrayList();
                listItems.add(new ListItem(ResourceUtil.getString(2131829821), ColorIds.COPY));
                DialogUtil.showListDialog(MainSettingFragment.this.getActivity(), null, listItems, new ListDialog.ListItemClickListener() {
                    public void onListItemClick(ListItem item) {
                        // A dismissal without a choice can deliver null, which simply returns.
                        if (item == null) {
                            return;
                        }

                        if (item.id == ColorIds.COPY) {
                            ResourceUtil.copyToClipboard("copy", textView.getText().toString());
                            ToastUtil.show(ResourceUtil.getString(2131828129), 1);
                        }

                    }
                });
                // Returning false reports the long press as not consumed, so the view's own
                // long-click handling can still run.
                return false;
            }
        });
        // The three document rows are bound here. Only docEntryItem is configured in this file,
        // through updateDocItem.
        this.docEntryItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_doc);
        this.weDocItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_wedoc);
        this.tcnt2DocItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_tcnt2_doc);
        this.collectItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_privilege_collect);
        this.todoItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_privilege_todo);
        this.calendarItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_privilege_calendar);
        // Hides the to-do row at bind time. updateCalendarVisibility may make it visible again on
        // resume.
        if (!DebugFlags.IS_TODO_VISIBLE) {
            this.todoItem.setVisibility(View.GONE);
        }

        this.bbsItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_privilege_bbs);
        this.commonFileItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_privilege_common_files);
        this.applicationItem = (CommonItemView) this.mRootView.findViewById(R.id.setting_corp_entrance_cell);
        this.myCorpItem = (CommonItemView) this.mRootView.findViewById(R.id.setting_my_corp_cell);
        this.contactsItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_enterprise_contacts);
        this.manageEnterpriseItem = (CommonItemView) this.mRootView.findViewById(R.id.manage_enterprise);
        this.appBrandItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_app_brand);
        this.settingItem = (CommonItemView) this.mRootView.findViewById(R.id.tm_privilege_setting);
        this.redEnvelopeItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_red_envelope);
        this.fuliItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_fuli);
        this.onsiteServiceItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_district_service);
        this.nameCardItem = (CommonItemView) this.mRootView.findViewById(R.id.setti_main_name_card);
    }

    /**
     * Called from initView, every onResume and the login event with protocol 11. It updates the
     * contacts and my-corp badges and the settings dot, then starts the bbs check and reruns
     * updateDocItem.
     */
    public void refreshItems() {
        if (this.contactsItem != null) {
            boolean clicked = this.getConfigBoolean("common_config_enterprise_contacts_clicked", false);
            this.contactsItem.showRedPoint(!clicked);
        }

        this.refreshSettingRedPoint();
        if (this.myCorpItem != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("key_setting_my_corp_item_need_show_red");
            builder.append(MK.service(IAccount.class).getGid());
            String needShowRedKey = builder.toString();
            boolean needShowRed = ConfigFactory.getInstance().getPreferences().getBoolean(needShowRedKey, false);
            // The key is the prefix plus the gid. For example, gid 42 reads
            // "key_setting_my_corp_item_need_show_red42". A stored true passes -1 and anything
            // else passes 0.
            this.myCorpItem.setRedCountText(needShowRed ? -1 : 0);
        }

        // Asynchronous: the bbs row is redrawn later from the callback, not before this method
        // returns.
        this.refreshBbsItem();
        this.updateDocItem();
    }

    /**
     * True only when all three checks hold.
     */
    boolean isFourMainTab() {
        // The double negation reduces to: root activity AND the host is WwMainActivity AND the
        // four-tab UI is on. If any one fails, the result is false.
        return this.isRootActivity() && !(!ILaunch$_CC.get().instanceofWwMainActivity(this.getActivity()) || !ILaunch$_CC.get().isMainTabUiChanged4Tab(this.getActivity()));
    }

    /**
     * Opens the guide when shouldShowShareCardGuide allows it for this vid, and the share-card
     * page otherwise. fromType 0 is passed to the share-card page.
     */
    public void goShareCard() {
        SS.reportKvRealtime(78503087, "ecard_entry", 1);
        SS.reportKvRealtime(79500025, "me_mycard_view", 1);
        if (ConfigFactory.shouldShowShareCardGuide(IAccount$_CC.get().getVid())) {
            Intent intent = ShareCardGuideActivity.newIntent(this.getActivity(), new ShareCardGuideActivity_Param());
            startActivity(intent);
        } else {
            FriendsShareWxCardActicity_Params param = new FriendsShareWxCardActicity_Params();
            param.fromType = 0;
            Intent intent = IFriends$_CC.get().obtainIntent_FriendsShareWxCardActicity(this.getActivity(), param);
            startActivity(intent);
        }

        // Both marks are written whichever screen opened: the guide mark by vid and the entry mark
        // by gid.
        ConfigFactory.markShareCardGuideShown(IAccount$_CC.get().getVid());
        ConfigFactory.markShareCardEntryClicked(IAccount$_CC.get().getGid());
    }

    /**
     * Uses isShowItemRed for each row, where refreshRedPoint uses ShouldDisplayRedPoint, and
     * passes true to refreshAppRedPoint so the application row also uses isShowItemRed.
     */
    public void refreshAllRedPoints() {
        if (this.myCorpItem != null) {
            this.myCorpItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.mycompany"));
        }

        if (this.collectItem != null) {
            this.collectItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.collect"));
        }

        if (this.todoItem != null) {
            this.todoItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.todo"));
        }

        if (this.calendarItem != null) {
            this.calendarItem.showRedPoint(AppContext.getInstance().isShowItemRed("rp.todo"));
        }

        // true selects isShowItemRed for the application row, matching the checks above.
        this.refreshAppRedPoint(true);
        this.refreshSettingRedPoint();
        this.refreshToDoItems();
        this.updateFuliEntry();
    }

    /**
     * Runs before any view exists. It only reads account and corp values and builds the callback
     * that updateData will pass on.
     */
    public void initData(Context context, AttributeSet attrs) {
        // mContext is stored before super.initData runs.
        this.mContext = context;
        super.initData(context, attrs);
        this.corpShortName = IEnterpriseMgr$_CC.get().getCurrentCorpShortName();
        this.isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        // Built once per fragment. Every later getLoginUserInfo call in updateData reuses it.
        this.userInfoCallback = new MainSettingFragment.WeakUserInfoCallback(this);
    }

    /**
     * Inflating with a null parent means the layout root's own layout params are not applied at
     * this point.
     */
    public View initLayout(LayoutInflater inflater) {
        // The root is kept in mRootView because bindView looks up every row through it.
        this.mRootView = (ViewGroup) inflater.inflate(2131495701, (ViewGroup) null);
        return this.mRootView;
    }

    /**
     * Depends on bindView having filled the row fields, which it dereferences without checks,
     * except appBrandItem. One drawable, rightDx, is used as the arrow on many rows.
     */
    public void initView() {
        super.initView();
        // A single Drawable instance is loaded here and set as the arrow on each row that uses it.
        Drawable rightDx = this.getResources().getDrawable(2131236057);
        this.myCorpItem.setBlackTitle(ResourceUtil.getString(2131832397));
        this.myCorpItem.setButtonOne(rightDx);
        this.myCorpItem.setButtonTwo(this.corpShortName);
        this.myCorpItem.setOnClickListener(this);
        // Manage enterprise, common files and contacts are configured but hidden, and nothing else
        // in this file makes them visible.
        this.manageEnterpriseItem.setVisibility(View.GONE);
        this.updateDocItem();
        this.collectItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832396), 2131234466);
        this.collectItem.setTopDividerVisible(false);
        this.collectItem.setBottomDividerType(5);
        this.collectItem.setButtonOne(rightDx);
        this.collectItem.setOnClickListener(this);
        this.calendarItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131823119), 2131231485);
        this.todoItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131833127), 2131236359);
        this.todoItem.setTopDividerVisible(false);
        this.todoItem.setBottomDividerType(5);
        this.todoItem.setButtonOne(rightDx);
        this.todoItem.setOnClickListener(this);
        this.calendarItem.setTopDividerVisible(false);
        this.calendarItem.setBottomDividerType(5);
        this.calendarItem.setButtonOne(rightDx);
        this.calendarItem.setOnClickListener(this);
        this.commonFileItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832205), 2131233988);
        this.commonFileItem.setButtonOne(rightDx);
        this.commonFileItem.setOnClickListener(this);
        // Hidden right after its title, arrow and listener are set, so its onClick branch is
        // reachable only if the row is shown elsewhere.
        this.commonFileItem.setVisibility(View.GONE);
        this.contactsItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832256), 2131234471);
        this.contactsItem.setButtonOne(rightDx);
        this.contactsItem.setTopDividerVisible(true);
        this.contactsItem.setOnClickListener(this);
        // Hidden after setup, like the common-files row.
        this.contactsItem.setVisibility(View.GONE);
        this.applicationItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131832255), 2131234483);
        this.applicationItem.setButtonOne(rightDx);
        this.applicationItem.setTopDividerVisible(true);
        this.applicationItem.setOnClickListener(this);
        if (this.appBrandItem != null) {
            // Kept as a Runnable so the row can be rebuilt later from its tag. The row shows only
            // when app-brand is supported and either switch is on, and is hidden otherwise.
            final Runnable resetAppBrandTitle = new Runnable() {
                public void run() {
                    // Either switch is enough. Both must be off to hide the row, as long as
                    // app-brand is supported.
                    boolean appBrandSwitch = DebugFlags.appBrandSwitch.isOn() || DebugFlags.wxAppSwitch.isOn();
                    if (ILaunch$_CC.get().isAppbrandSupport() && appBrandSwitch) {
                        Bitmap orgBmp = ((BitmapDrawable) ResourceUtil.getDrawable(2131234460)).getBitmap();
                        int iconSize = ResourceUtil.dp2px(24.0F);
                        // The icon is scaled to a square of 24dp converted to pixels, with
                        // filtering, before the colour filter is applied.
                        Bitmap scaledBmp = Bitmap.createScaledBitmap(orgBmp, iconSize, iconSize, true);
                        Drawable drawable = new BitmapDrawable(MainSettingFragment.this.getResources(), scaledBmp);
                        drawable.setColorFilter(ResourceUtil.getColor(2131101669), Mode.LIGHTEN);
                        MainSettingFragment.this.appBrandItem.setBlackTitleWithIcon(ResourceUtil.getString(2131825241), drawable);
                        MainSettingFragment.this.appBrandItem.setDefaultNextButton();
                        MainSettingFragment.this.appBrandItem.setTopDividerVisible(true);
                        MainSettingFragment.this.appBrandItem.setOnClickListener(MainSettingFragment.this);
                        MainSettingFragment.this.appBrandItem.setVisibility(View.VISIBLE);
                    } else {
                        MainSettingFragment.this.appBrandItem.setVisibility(View.GONE);
                    }

                }
            };
            // The tag key is the row's own view id, so code holding the view can fetch and rerun
            // this Runnable.
            this.appBrandItem.setTag(R.id.tm_privilege_app_brand, resetAppBrandTitle);
            // Runs once now, so the row's initial state matches the switches at creation.
            resetAppBrandTitle.run();
        }

        this.settingItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131822687), 2131234495);
        this.settingItem.setButtonOne(rightDx);
        this.settingItem.setTopDividerVisible(true);
        this.settingItem.setOnClickListener(this);
        this.updateFuliItem();
        // Runs here before the event registration, so the first draw does not wait for an event.
        this.refreshItems();
        // Registers for the four topics in eventTopics. It is paired with the unregister call in
        // onDestroy.
        ResourceUtil.getEventCenter().register(this, this.eventTopics);
        // The row shows for the one fixed corp id, or when the current corp info exists and has
        // hasHongbao. For example, another corp id with null corp info hides it.
        if (1970325010981265L != IEnterpriseMgr$_CC.get().getCurrentCorpId() && (IEnterpriseMgr$_CC.get().getCurrentCorpInfo() == null || !IEnterpriseMgr$_CC.get().getCurrentCorpInfo().hasHongbao)) {
            this.redEnvelopeItem.setVisibility(View.GONE);
        } else {
            this.redEnvelopeItem.setVisibility(View.VISIBLE);
            this.redEnvelopeItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131831294), 2131234489);
            this.redEnvelopeItem.setButtonOne(rightDx);
            this.redEnvelopeItem.setTopDividerVisible(false);
            this.redEnvelopeItem.setOnClickListener(this);
        }

        // Visibility depends on shouldShowCardsHolder, which reads the account gid and corp info
        // as they are at this moment.
        if (this.shouldShowCardsHolder()) {
            this.nameCardItem.setVisibility(View.VISIBLE);
            this.nameCardItem.setBlackTitleWithItemIconInSpecMargin(ResourceUtil.getString(2131830536), 2131234484);
            this.nameCardItem.setButtonOne(rightDx);
            this.nameCardItem.setBottomDividerType(5);
            this.nameCardItem.setOnClickListener(this);
        } else {
            this.nameCardItem.setVisibility(View.GONE);
        }

        // Must follow the red-envelope visibility choice above, because refreshRedPoint only
        // queries that row's red point while it is visible.
        this.refreshRedPoint();
        this.refreshInfoCard();
        // Status-bar padding is added to the top bar only when the host activity is
        // WwMainActivity.
        if (ILaunch$_CC.get().instanceofWwMainActivity(this.getActivity())) {
            this.getTopBar().setStatusBarPadding();
        }

    }

    /**
     * Code 1 comes from goMineInfo and code 3 from goMyStatus. Code 300 and any other code skip
     * the switch and go only to super.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The status is refreshed on return from the mine-info page whatever the result code
            // was.
            case 1:
                this.updateStatus();
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    IMail$_CC.get().startMailRecvMsgListActivity();
                }
                break;
            // The status is refreshed only when the status page returned RESULT_OK.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    this.updateStatus();
                }
        }

        // super receives every result, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by view id. Most branches mark the row's red-point key clicked before navigating.
     * An id with no branch is ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tm_privilege_privilege_collect) {
            AppContext.getInstance().setItemRedClicked("rp.collect");
            this.goMyFavorite();
        } else if (id == R.id.tm_privilege_privilege_todo) {
            AppContext.getInstance().setItemRedClicked("rp.todo");
            this.goToDoList();
        } else if (id == R.id.tm_privilege_privilege_calendar) {
            this.goCalendar();
            AppContext.getInstance().setItemRedClicked("rp.todo");
        } else if (id == R.id.tm_privilege_privilege_bbs) {
            SS.reportCount(EmCountReportItem.BBS_WORKBENCH_ENTRY_CLICK, 1);
            ResourceUtil.startActivity(this.getActivity(), IColleague$_CC.get().obtainIntent_ColleaguePostListActivity(0, null));
        } else if (id == R.id.tm_privilege_privilege_common_files) {
            this.goCommonFiles();
        } else if (id == R.id.setting_my_corp_cell) {
            AppContext.getInstance().setItemRedClicked("rp.mycompany");
            // Clears the gid-scoped flag built from the same prefix and gid that refreshItems
            // combines into its key.
            ConfigFactory.clearGidFlag("key_setting_my_corp_item_need_show_red", IAccount$_CC.get().getGid());
            this.goMyEnterpriseList();
        } else if (id == R.id.manage_enterprise) {
            this.goManageEnterprise();
        } else if (id == R.id.setting_corp_entrance_cell) {
            AppContext.getInstance().setItemRedClicked("rp.application");
            this.goEnterpriseApp();
        } else if (id == R.id.tm_privilege_app_brand) {
            IWxAppApi$_CC.get().AppBrandLauncher_openAppBrandLauncherUI(this.myActivity());
        } else if (id == R.id.tm_privilege_setting) {
            AppContext.getInstance().setItemRedClicked("rp.setting");
            // Clears the gid flag that refreshSettingRedPoint reads through getGidBoolean.
            ConfigFactory.clearGidFlag("key_setting_detail_need_show_red", IAccount$_CC.get().getGid());
            SS.reportCount(EmCountReportItem.ME_SETTING_CLICK, 1);
            this.goSettingDetail();
        } else if (id == R.id.setti_main_enterprise_contacts) {
            this.goEnterpriseContacts();
        } else if (id == R.id.setti_main_red_envelope) {
            AppContext.getInstance().setItemRedClicked("rp.redenvolope");
            this.goRedEnvelopeStatistics();
            // Rerun after the click so the red-envelope state is queried again with rp.redenvolope
            // marked clicked.
            this.refreshRedPoint();
        } else if (id == R.id.tm_setti_main_me_bbs_item) {
            SS.reportCount(EmCountReportItem.BBS_WORKBENCH_ENTRY_CLICK, 1);
            ResourceUtil.startActivity(this.getActivity(), IColleague$_CC.get().obtainIntent_ColleaguePostListActivity(0, null));
        } else if (id == R.id.setti_main_name_card) {
            SS.reportKv(78502870, "card_me_open", 1);
            Intent intent = INameCard$_CC.get().obtainIntent_NameCardStackActivity(this.getActivity(), null, 1);
            ResourceUtil.startActivity(this.getActivity(), intent);
        } else if (id == R.id.setti_main_fuli) {
            this.goFuli();
        } else if (id == R.id.setti_main_district_service) {
            Intent intent = IAdmin$_CC.get().obtainIntent_OnsiteServiceCenterActivity(this.getActivity());
            this.startActivity(intent);
        } else if (id == R.id.setti_main_doc) {
            this.goTcnDocList();
        } else if (id == R.id.setti_main_wedoc) {
            this.goWeDocList();
        } else if (id == R.id.setti_main_tcnt2_doc) {
            this.goTcnt2DocList();
        }

    }

    /**
     * Unregisters the topics that initView registered.
     */
    public void onDestroy() {
        super.onDestroy();
        // Uses the same eventTopics array as the register call, so both cover the same set.
        ResourceUtil.getEventCenter().unregister(this.eventTopics, this);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads user info first, then refreshes rows and the card. updateCalendarVisibility runs last,
     * so its row choice wins.
     */
    public void onResume() {
        Logger.t("MainSettingFragment", new Object[]{"on resume"});
        super.onResume();
        // Also sets the top-bar button and listener, which is why it runs on each resume.
        this.updateData();
        this.refreshItems();
        StatisticsHelper.onMainSettingResume();
        this.refreshToDoItems();
        this.refreshInfoCard();
        // Overrides earlier visibility of the to-do and calendar rows on each resume.
        this.updateCalendarVisibility();
    }

    /**
     * Maps topic and protocol pairs to refreshes: bbs 100 goes to the bbs row, login 11 to
     * refreshItems, login 1 to updateData, message 20 to the to-do dots, and the yunying topic
     * with 23 to updateData. Other pairs only reach super.
     */
    public void onTPFEvent(String topic, int protocolID, int errCode, int arg1, Object data) {
        super.onTPFEvent(topic, protocolID, errCode, arg1, data);
        Logger.d("MainSettingFragment", new Object[]{"MainSettingFragment onTPFEvent", topic, protocolID});
        // TextUtils.equals accepts a null topic and returns false, so a null topic falls through
        // every branch.
        if (TextUtils.equals("topic_bbs_service", topic)) {
            if (protocolID == 100) {
                this.refreshBbsItem();
            }
        } else if (TextUtils.equals("wework.login.event", topic)) {
            if (protocolID == 11) {
                this.refreshItems();
            } else if (protocolID == 1) {
                this.updateData();
            }
        } else if (TextUtils.equals("wework.msg.event", topic)) {
            if (protocolID == 20) {
                this.refreshToDoItems();
            }
        } else if (TextUtils.equals("wework.msg.yunying", topic) && protocolID == 23) {
            this.updateData();
        }

    }

    /**
     * Button id 1 finishes the fragment, and id 8 does nothing beyond the report call. Other ids
     * are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                this.finish();
                break;
            case 8:
                SS.reportKv(78502730, "ExternalContact_Me_QRCode", 1);
        }

    }

    public void refreshRedPoint() {
        this.myCorpItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.mycompany"));
        this.collectItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.collect"));
        this.todoItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.todo"));
        this.calendarItem.showRedPoint(AppContext.ShouldDisplayRedPoint("rp.todo"));
        this.refreshAppRedPoint(false);
        this.refreshSettingRedPoint();
        // The check is skipped when initView hid the item for this corp.
        if (this.redEnvelopeItem.getVisibility() == View.VISIBLE) {
            // The state comes back through a callback. It is queried only while the row is
            // visible.
            IEnterpriseMgr$_CC.get().checkShowRedPointOrIcon("rp.redenvolope", new Callback2<Integer, BitmapDrawable>() {
                public void call(Integer state, BitmapDrawable bmpDrawable) {
                    // State 0 clears the dot and the right drawable, 1 shows a dot, and 2 shows
                    // the returned drawable without a dot. Any other value leaves the row
                    // unchanged.
                    switch (state) {
                        case 0:
                            MainSettingFragment.this.redEnvelopeItem.showRedPoint(false);
                            MainSettingFragment.this.redEnvelopeItem.setRightTextDrawable(null, false);
                            break;
                        case 1:
                            MainSettingFragment.this.redEnvelopeItem.showRedPoint(true);
                            MainSettingFragment.this.redEnvelopeItem.setRightTextDrawable(null, false);
                            break;
                        case 2:
                            MainSettingFragment.this.redEnvelopeItem.showRedPoint(false);
                            MainSettingFragment.this.redEnvelopeItem.setRightTextDrawable(bmpDrawable, false);
                    }

                }
            });
        }

        if (!AppContext.ShouldDisplayRedPoint("rp.todo")) {
            this.refreshToDoItems();
        }

        // The report fires on each refresh while the fuli red item is shown, not once per
        // appearance.
        if (AppContext.getInstance().isShowItemRed("rp.me.fuli")) {
            SS.reportCount(EmCountReportItem.FILI_YJ_REDNOTE_SHOW, 1);
        }

        // Starts a new asynchronous fuli request, and its result redraws the fuli row.
        this.updateFuliEntry();
    }

    /**
     * Any exception is logged and the rest of the method is skipped, including the top-bar setup,
     * so the card keeps its previous state.
     */
    public void updateData() {
        try {
            // Without a profile, no user info is requested and the fuli request is not started.
            if (MK.service(IAccount.class).isProfileExist()) {
                // The callback is weak, so a later user-info load reaches onUserInfoUpdate only
                // while this fragment is still reachable.
                UserInfo profile = MK.service(IAccount.class).getLoginUserInfo(this.userInfoCallback, true);
                // Only the first load is applied here. Later changes arrive through
                // onUserInfoUpdate. If profile is null, the update methods return early and
                // userInfo stays null.
                if (this.userInfo == null) {
                    this.userInfo = profile;
                    this.updatePersonalInfo();
                    this.updateQusIcon();
                    this.updateStatus();
                }

                // Fired on every call while a profile exists, even when userInfo was already set.
                this.updateFuliEntry();
            }

            // Reapplied on every call along with the listener, so the button survives the top bar
            // being reset.
            this.getTopBar().setButton(2, 0, 2131829748);
            this.getTopBar().setOnButtonClickedListener(this);
        } catch (Exception e) {
            Logger.t("MainSettingFragment", new Object[]{"updateData: ", e});
        }

    }

    /**
     * In four-tab mode the application row is hidden. Otherwise it is shown, and report chooses
     * the check: true uses isShowItemRed, false uses ShouldDisplayRedPoint.
     */
    public void refreshAppRedPoint(boolean report) {
        try {
            Logger.d("MainSettingFragment", new Object[]{"refreshAppRedPoint isFourMainTab: ", this.isFourMainTab(), "report: ", report});
            if (this.applicationItem != null) {
                // isFourMainTab is evaluated again here rather than reusing the value logged
                // above.
                boolean fourTab = this.isFourMainTab();
                if (!fourTab) {
                    this.applicationItem.setVisibility(View.VISIBLE);
                    boolean display = false;
                    // refreshAllRedPoints passes true and refreshRedPoint passes false, so each
                    // path uses its own red-point check.
                    if (report) {
                        display = AppContext.getInstance().isShowItemRed("rp.application");
                    } else {
                        display = AppContext.ShouldDisplayRedPoint("rp.application");
                    }

                    this.applicationItem.showRedPoint(display);
                } else {
                    this.applicationItem.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so any error leaves the row in its previous state and only logs
            // the report flag.
            Logger.t("MainSettingFragment", new Object[]{"refreshAppRedPoint report: ", report});
        }

    }

    // holds the fragment weakly so a pending user-info callback does not keep it alive
    static class WeakUserInfoCallback implements UserInfo.UserInfoCallback {
        /**
         * Only reference to the fragment. Once the fragment is collected, get returns null.
         */
        private WeakReference<MainSettingFragment> mWeakReference;

        public WeakUserInfoCallback(MainSettingFragment fragment) {
            this.mWeakReference = new WeakReference(fragment);
        }

        /**
         * Forwards the loaded info only while the fragment is still reachable. Otherwise the
         * result is dropped.
         */
        public void onUserInfoLoaded(User user, UserInfo profile) {
            MainSettingFragment fragment = this.mWeakReference.get();
            // Checking null after a single get avoids a second read that could return null between
            // the check and the call.
            if (fragment != null) {
                fragment.onUserInfoUpdate(user, profile);
            }

        }
    }
}
