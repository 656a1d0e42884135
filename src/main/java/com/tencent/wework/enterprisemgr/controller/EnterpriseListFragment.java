/*
 * Shows the signed-in user's enterprises in a list filtered by page type, and lets the user enter,
 * exit, dismiss, verify, claim or create enterprises from it. Data moves through mHandler:
 * refreshAll posts a cache preload and a network refresh, the refresh callback posts another
 * preload, and each preload runs notifyDataPrepared. That method recounts the category counters,
 * filters the items and calls updateData, so MSG_REFRESH_ITEMS pushes them into the adapter and
 * refreshView redraws the top bar, header and footers. The counters, currentEnterprise and
 * listMode are read by the top bar, footer, dropdown menu and exit logic, so they reflect the last
 * list loaded. The public setters for page type, embedding, preselected corp and auto-click flags
 * must run before bindView and initView, which read them.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.animation.Animation;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.SessionManager;
import unnamed.AppConfig;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.ConfigFactory;
import unnamed.OnMenuActionListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.RotateAnimationHelper;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EnterpriseListAdapter;
import unnamed.OnEnterpriseItemListener;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;

public class EnterpriseListFragment extends EnterpriseBaseFragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, OnMenuActionListener {
    /**
     * The two list modes, stored in listMode; the MSG_ codes below reuse the same numbers, which
     * is harmless because they are only compared against Message.what inside mHandler.
     */
    private static final int MODE_EDIT = 257;
    private static final int MODE_NORMAL = 256;
    /**
     * Message codes handled by mHandler; each is sent after removeMessages for the same code, so
     * bursts of requests collapse into one pending run.
     */
    private static final int MSG_HANDLE_AUTO_CLICK_IF_NEED = 259;
    private static final int MSG_PRESELF_LIST_ENTERPRISE = 257;
    private static final int MSG_REFRESH_ITEMS = 256;
    private static final int MSG_REFRESH_BID_ID_CONFIG = 260;
    private static final int MSG_REFRESH_MY_ENTERPRISE = 258;
    private String TAG = "EnterpriseListFragment";
    /**
     * Footer and count-row views, all looked up in bindView; methods that touch them, such as
     * refreshItemState, must not run before bindView.
     */
    private RedPoint footerRedPoint = null;
    private CommonItemView enterpriseCountItem = null;
    private TextView footerTitleText = null;
    private TextView secondaryFooterText = null;
    private View secondaryFooterView = null;
    /**
     * Makes reportRedPointShown send its report only once per fragment instance, however often the
     * footer is refreshed.
     */
    private boolean redPointReported = false;
    /**
     * Style code chosen by updateTopBar for each page type; it starts at 2, the value used for
     * page 1.
     */
    private int topBarStyle = 2;

    /**
     * Sets the base-class field mSuperSettingCanShowRedItem from the number of virtual corps
     * carrying an apply red point: with unreadRedCount 2 it holds the single key
     * "rp.mycompany.apply", with 0 it is cleared to null.
     */
    private void setRedItemEnabled(int count) {
        if (count > 0) {
            mSuperSettingCanShowRedItem = new String[]{"rp.mycompany.apply"};
        }else {
            mSuperSettingCanShowRedItem = null;
        }
    }

    /**
     * In edit mode the adapter gets itemClickListener, so item actions reach
     * onEnterpriseItemClicked; in normal mode the listener is removed. The items are recomputed
     * because getDisplayedItems filters page 1 differently in edit mode, and refreshView follows
     * because the top bar buttons depend on listMode.
     */
    private void switchListMode(int mode){
        listMode = mode;
        if (listMode == MODE_EDIT) {
            enterpriseAdapter.setOnItemListener(itemClickListener);
        } else {
            enterpriseAdapter.setOnItemListener(null);
        }
        enterpriseAdapter.setListMode(listMode);
        enterpriseAdapter.setItems(getDisplayedItems());
        enterpriseAdapter.notifyDataSetChanged();
        refreshView();
    }

    /**
     * Dispatches a chosen enterprise. Page 4 is a picker that returns the corp id as an activity
     * result and finishes, and page 6 ignores selection. Other pages test the entity in a fixed
     * order: waiting verification, registration type 2, type 9, claimable, type 12. An entity
     * waiting verification therefore opens the verify page even when its type is 2.
     */
    private void onEnterpriseSelected(EnterpriseEntity enterpriseItem, boolean autoClickedAndNeedShowDetail) {
        if(enterpriseItem == null) {
            return;
        }
        if(this.pageType == 4) {
            Intent retIntent = new Intent();
            retIntent.putExtra("extra_key_selected_enterprise_id", enterpriseItem.getCorpId());
            getActivity().setResult(Activity.RESULT_OK, retIntent);
            finish();
            return;
        }else if(this.pageType == 6) {
            return;
        }
        else {
            if(EnterpriseEntity.isWaitingVerify(enterpriseItem)) {
                openVerifyEnterpriseInfo(enterpriseItem);
            } else if(enterpriseItem.getRegType() == 2) {
                // A type-2 corp is only entered from page 1; on other pages the click falls
                // through to the statistics check below.
                if(this.pageType == 1) {
                    enterEnterprise(enterpriseItem, autoClickedAndNeedShowDetail);
                }
            } else if(enterpriseItem.getRegType() == 9) {
                // These fields must be filled before selectApplyEnterprise, because it and
                // startVerifyStep2 read them to pick the verification route.
                this.countryCode = enterpriseItem.getCountryCode();
                this.verifyPhoneNumber = enterpriseItem.getVerifyPhone();
                this.verifyEmailAddress = enterpriseItem.getVerifyEmail();
                if(enterpriseItem.hasApplyRedPoint()) {
                    // 去掉该企业的红点
                    EnterpriseManager.getInstance().clearEnterpriseRedPoint(enterpriseItem, 1);
                }
                selectApplyEnterprise(enterpriseItem);
            } else if(enterpriseItem.isClaimable()){
                openEnterpriseProfile(enterpriseItem);
            } else if(enterpriseItem.getRegType() == 12) {
                if(enterpriseItem.hasCreateRedPoint()) {
                    // 去掉该企业的红点
                    EnterpriseManager.getInstance().clearEnterpriseRedPoint(enterpriseItem, 2);
                }
                openCreateVirtualCorp(enterpriseItem);
            }
        }
        // Reached only on pages other than 4 and 6, which return earlier; it logs a statistics
        // event when the clicked corp is the one preselected through setSelectedEnterpriseId and
        // entrySource is 1.
        if(entrySource == 1 && selectedEnterpriseId == enterpriseItem.getCorpId()) {
            SS.e(78502486, "stencil_corp", 1);
        }
    }

    /**
     * Null-guarded wrapper that passes the entity's corp id and vid to dismissEnterpriseById,
     * where the vid is used as the admin id.
     */
    private void dismissEnterprise3(boolean isCurrentCorp, EnterpriseEntity enterpriseEntity) {
        if(enterpriseEntity == null) {
            return;
        }
        final boolean isCurrent = isCurrentCorp;
        dismissEnterpriseById(isCurrent, enterpriseEntity.getCorpId(), enterpriseEntity.getVid());
    }

    /**
     * Leaves an enterprise. A loading dialog whose text depends on isEnterpriseAdmin stays up
     * until the callback dismisses it. enterpriseEntity.getProfile() is dereferenced, so the
     * entity must carry a profile.
     */
    private void exitEnterprise3(boolean isCurrentCorp, final boolean isEnterpriseAdmin, EnterpriseEntity enterpriseEntity) {
        if(enterpriseEntity == null) {
            return;
        }
        final boolean isCurrent = isCurrentCorp;
        final boolean logoutProfile = isCurrent;
        DialogUtil.showLoading(getActivity(), ResourceUtil.getString(isEnterpriseAdmin ? 2131826372 : 2131826300));
        EnterpriseManager.getInstance().exitEnterprise(enterpriseEntity.getCorpId(), enterpriseEntity.getProfile().vid, 0, isEnterpriseAdmin, enterpriseEntity.getExitExtra(), new ICommonResultCallback() {
            @Override
            public void onResult(int resultCode) {
                Logger.d(TAG, "exitEnterprise()...", logoutProfile, resultCode, adminEnterpriseCount, ownerEnterpriseCount);
                DialogUtil.dismiss();
                // A non-zero result code only shows a toast chosen by isEnterpriseAdmin; the list
                // and session are left as they were.
                if(resultCode == 0) {
                    // When the corp left is the current one, its profile is logged out once the
                    // exit succeeded; a refused exit keeps it signed in.
                    if(logoutProfile) {
                    	MK.service(IAccount.class).logoutCurrentProfile();
                    }
                    // adminEnterpriseCount comes from the last notifyDataPrepared pass and counts
                    // admin corps with a positive vid; at 0 or 1 the whole account is logged out
                    // instead of staying on the list.
                    if (adminEnterpriseCount <= 1) {
                        // Posting to the main looper runs the logout on the UI thread whatever
                        // thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                logoutAndExit();
                            }
                        });
                    } else {
                        if(logoutProfile) {
                            // Sets result code 1 for the calling activity and finishes before the
                            // posted runnable logs out and opens the enterprise view.
                            finishByExitCurrentCorp(null);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MK.service(IAccount.class).logoutCurrentProfile();
                                    EnterpriseManager.jumpToEnterpriseView(getActivity(), false);
                                }
                            });
                        }
                        else {
                            // Leaving a corp that is not the current one keeps the session: the
                            // list returns to normal mode and reloads.
                            switchListMode(MODE_NORMAL);
                            refreshAll();
                        }
                    }
                }else{
                    ToastUtil.showResToast(isEnterpriseAdmin ? 2131826371 : 2131826297);
                }
            }
        });
    }

    /**
     * Set once the network refresh in refreshEnterpriseList has answered; after that
     * handleAutoClickIfNeeded stops waiting for the preselected corp and clears its progress
     * dialog.
     */
    private boolean isEnterpriseRefreshed = false;
    /**
     * Auto-click request given through the public setters before the fragment is shown; it is
     * consumed once by handleAutoClickIfNeeded.
     */
    private boolean pendingAutoClick = false;
    private long selectedEnterpriseId = 0;
    private boolean autoClickShowDetail = false;
    private boolean autoClickRequireLock = false;
    /**
     * Events registered in onStart and unregistered in onStop, so onTPFEvent only receives them
     * while the fragment is started.
     */
    private String[] eventNames = new String[]{"wework.login.event"};
    private boolean isEmbedded = false;
    private int listMode = MODE_NORMAL;
    private int unreadRedCount = 0;
    /**
     * Page type decides filtering, top bar, footers and click handling; the code handles 1, 2, 3,
     * 4 and 6, and treats 0 like 2 for the drop button.
     */
    private int pageType = 1;
    private boolean isFirstPreload = true;
    /**
     * Country code and contact values used for the second verification step; they keep their
     * defaults until a type-9 corp is selected in onEnterpriseSelected.
     */
    private String countryCode = "86";
    private String verifyPhoneNumber = null;
    private String verifyEmailAddress = null;
    
    /**
     * Set by playRotateAndLeave so that finish suppresses the activity transition after the
     * rotation.
     */
    private boolean isRotatingOut;
    private TopBarView mTopBarView = null;
    
    /**
     * Turns a raw enterprise list into the displayed items and the category counters. A null or
     * empty list only logs and leaves the previous items and counters untouched. Otherwise the
     * auto-click message is queued first, but it runs after this method returns, so it sees the
     * updated counters and currentEnterprise.
     */
    private void notifyDataPrepared(final ArrayList<EnterpriseEntity> departmentList) {
        if (departmentList != null && departmentList.size() > 0) {
            mHandler.removeMessages(MSG_HANDLE_AUTO_CLICK_IF_NEED);
            mHandler.sendEmptyMessage(MSG_HANDLE_AUTO_CLICK_IF_NEED);
            List<EnterpriseEntity> enterpriseItems = new ArrayList<EnterpriseEntity>();
            List<EnterpriseEntity> unjoinedEnterpriseItems = new ArrayList<EnterpriseEntity>();

            // Counters restart at zero on each pass, so they describe only this list and never
            // accumulate across refreshes.
            pendingVerifyCount = 0;
            adminEnterpriseCount = 0;
            virtualCorpCount = 0;
            claimableCount = 0;
            unreadRedCount = 0;
            ownerEnterpriseCount = 0;

            for (EnterpriseEntity enterpriseItem :
                    departmentList) {
                if (enterpriseItem == null) {
                    continue;
                }

                Logger.d(TAG, "notifyDataPrepared()... enterpriseItem: ", enterpriseItem.getCorpId(), enterpriseItem.getRegType(), enterpriseItem.getStatus(), enterpriseItem.getVid());

                if(EnterpriseEntity.isWaitingVerify(enterpriseItem)) {
                    ++pendingVerifyCount;
                }

                // currentEnterprise changes only when an entry matches the account's corp id; if
                // none matches it keeps the value from an earlier pass.
                if (enterpriseItem.getCorpId() == MK.service(IAccount.class).getCorpId()) {
                    currentEnterprise = enterpriseItem;
                }
                
                if(enterpriseItem.isAdmin()) {
                    // An admin entry without a positive vid is skipped entirely: it is neither
                    // counted as owner, virtual or claimable nor added to any list.
                    if(enterpriseItem.getVid() <= 0) {
                        continue;
                    }
                    ++adminEnterpriseCount;
                }
                
                if(enterpriseItem.isOwner()) {
                    ++ownerEnterpriseCount;
                }
                
                // Worked example on page 1: entries A (type 2, admin, vid 5) and B (type 9, apply
                // red point) give adminEnterpriseCount 1, virtualCorpCount 1, unreadRedCount 1 and
                // displayed items [A]. B is listed only if it is also waiting verification,
                // removed or pending join.
                if(9 == enterpriseItem.getRegType()) {
                    ++virtualCorpCount;           //虚拟企业
                    if(enterpriseItem.hasApplyRedPoint()) {
                        ++unreadRedCount;
                    }
                }
                
                if(enterpriseItem.isClaimable()){
                    ++claimableCount;
                }
                
                // Pages 2 and 4 show only joined corps of types 2 and 12; page 6 shows only type
                // 2; any page type not handled here adds nothing.
                if (pageType == 2 || pageType == 4) {
                    if( 2 == enterpriseItem.getRegType() || 12 == enterpriseItem.getRegType()) {
                        enterpriseItems.add(enterpriseItem);
                    }
                }else if(pageType == 1) {
                    if(EnterpriseEntity.isWaitingVerify(enterpriseItem)
                            || EnterpriseEntity.isRemoved(enterpriseItem)
                            || EnterpriseEntity.isPendingJoin(enterpriseItem)){
                        enterpriseItems.add(enterpriseItem);
                    }else if(2 == enterpriseItem.getRegType() || 12 == enterpriseItem.getRegType()) {
                        enterpriseItems.add(enterpriseItem);
                    }
                }else if (pageType == 3) {
                    if(EnterpriseEntity.isWaitingVerify(enterpriseItem)
                            || EnterpriseEntity.isRemoved(enterpriseItem)
                            || EnterpriseEntity.isPendingJoin(enterpriseItem)){
                        enterpriseItems.add(enterpriseItem);
                    }else if(2 == enterpriseItem.getRegType() || 12 == enterpriseItem.getRegType()) {
                        // On page 3 the regular corps are collected separately and only their
                        // count is logged; the displayed list keeps just the waiting, removed and
                        // pending entries.
                        unjoinedEnterpriseItems.add(enterpriseItem);
                    }
                } else if (pageType == 6) {
                    if (2 == enterpriseItem.getRegType()) {
                        enterpriseItems.add(enterpriseItem);
                    }
                }
            }
            Logger.d(TAG, "notifyDataPrepared()... ", pageType, departmentList.size(), enterpriseItems.size(), unjoinedEnterpriseItems.size(),adminEnterpriseCount, ownerEnterpriseCount, pendingVerifyCount, virtualCorpCount,claimableCount);
            // The list is replaced as a whole, and updateData only schedules MSG_REFRESH_ITEMS, so
            // the adapter receives the new items on a later handler pass.
            this.enterpriseItems = enterpriseItems;
            updateData();
            // Runs after the loop so the red-point key reflects this pass's unreadRedCount.
            setRedItemEnabled(unreadRedCount);
        } else {
            Logger.d(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
        }
    }

    /**
     * Reads the enterprise list for the current page type synchronously from the account service
     * and feeds it to notifyDataPrepared. isFirstPreload turns false on the first non-empty
     * result; any other call writes a verbose log.
     */
    private void preloadEnterpriseList() {

        ArrayList<EnterpriseEntity> enterpriseList = MK.service(IAccount.class).getMyEnterpriseList(pageType);
        notifyDataPrepared(enterpriseList);

        if (isFirstPreload && enterpriseList != null && enterpriseList.size() > 0) {
            isFirstPreload = false;
        } else {
            Logger.v(TAG, "preLoad , vidArray is null or empty");
        }
    }

    /**
     * Opens a child list for another page type in the same fragment container. The child inherits
     * isEmbedded and is marked as logged out, which makes its back action a plain back instead of
     * a logout.
     */
    private void openSubFragment(int pageType, int source, int titleId){
        EnterpriseListFragment enterpriseFragment  = new EnterpriseListFragment();
        enterpriseFragment.setPageType(pageType);
        enterpriseFragment.setFragmentContainer(mFragmentContainerId);
        enterpriseFragment.setEmbedded(isEmbedded);
        enterpriseFragment.setHasLoggedOut(true);
        if ((!AppConfig.configFlag || 2 != this.pageType || adminEnterpriseCount + ownerEnterpriseCount > 0 || 3 != pageType)
                && 2 == this.pageType && 3 == pageType) {
        }
        addFragment(enterpriseFragment, mFragmentContainerId);
    }

    /**
     * Takes the frozen check and then shows the dismiss confirmation for the entity; confirming
     * dismisses it through dismissEnterprise3. The current-corp flag is true only when a profile
     * exists and its vid equals the entity's vid.
     */
    private void confirmEnterpriseSwitch(final EnterpriseEntity enterpriseItem) {
        if(enterpriseItem == null) {
            return;
        }

        if (!checkEnterpriseFrozen(enterpriseItem)) {
            return;
        }

        boolean isCurrent = false;
        if(MK.service(IAccount.class).isProfileExist() && enterpriseItem.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid()) {
            isCurrent = true;
        }
        final boolean isCurrentFinal = isCurrent;
        EnterpriseCheckHelper.showDismissConfirm(this.getContext(), enterpriseItem, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean selected) {
                if (selected) {
                    dismissEnterprise3(isCurrentFinal, enterpriseItem);
                }

                return null;
            }
        });
    }

    /**
     * On page 1, picking the corp the current profile already uses does nothing. A missing corp
     * name is fetched before the switch starts.
     */
    private void enterEnterprise(EnterpriseEntity enterpriseItem, boolean autoClickedAndNeedShowDetail) {
        if(enterpriseItem == null) {
            return;
        }

        if(this.pageType == 1
                && MK.service(IAccount.class).isProfileExist()
                && enterpriseItem.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid()) {
            return;
        }

        if(StringUtil.isEmpty(enterpriseItem.getCorpName())) {
            enterpriseItem.fetchCorpName();
        }

        changeEnterprise2(enterpriseItem, autoClickedAndNeedShowDetail);
    }

    /**
     * Each step has its own try, so a failing setResult, for example with no attached activity,
     * does not stop finish from running. The intent may be null.
     */
    private void  finishByExitCurrentCorp(Intent intent){
        Logger.d(TAG, "handleFinishByExitCurrentCorp()");
        try{
            getActivity().setResult(1, intent);
        }catch (Throwable tr){

        }
        try{
            finish();
        }catch (Throwable tr){

        }
    }

    /**
     * Offers to leave a corp where the user is not the admin. An admin is detected as a non-zero
     * vid equal to the admin vid, and for an admin the method returns without a dialog.
     */
    private void showEnterpriseExitDialog(final EnterpriseEntity enterpriseItem) {
        if (enterpriseItem == null) {
            return;
        }
        if (!EnterpriseCheckHelper.checkEnterpriseAvailable(getActivity(), enterpriseItem, true)) {
            return;
        }

        boolean isAdmin = enterpriseItem.getVid() != 0 && enterpriseItem.getAdminVid() == enterpriseItem.getVid();
        if (isAdmin) {
            return;
        }

        // Compares the entity's corp id with the account's current corp id.
        boolean isEnterpriseAdmin = (enterpriseItem.getCorpId() == MK.service(IAccount.class).getCorpId());
        String message   = ResourceUtil.getString(2131826299);
        ResourceUtil.getString(2131826387);

        String create = ResourceUtil.getString(2131826103);
        String text      =ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]);
        final boolean isEnterpriseAdminFinal = isEnterpriseAdmin;
        DialogUtil.showDialog(getActivity(), null
                , message,create , text, null
                , ResourceUtil.getDrawable(2131234408), null, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Logger.d(TAG, "showEnterpriseExitDialog: isEnterpriseAdmin: ", isEnterpriseAdminFinal);
                            // The flag is passed as exitEnterprise3's first argument, the
                            // current-corp flag, and false as its admin flag.
                            exitEnterprise3(isEnterpriseAdminFinal, false, enterpriseItem);
                        }
                    }
                }, false);
    }
    
    /**
     * Switches the session to another enterprise. With no network it only shows a toast.
     * checkDealWebPassCheck decides the path: when it returns false the fragment plays its
     * rotation at once and leaves, in parallel with the login; when it returns true, navigation
     * waits for the login and main-view callbacks.
     */
    private void changeEnterprise2(final EnterpriseEntity enterpriseItem, final boolean autoClickedAndNeedShowDetail) {
        if(enterpriseItem == null) {
            return;
        }
        Logger.d(TAG, "changeEnterprise().", enterpriseItem.getCorpId(), enterpriseItem.getVid());

        if(!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showTextToast(ResourceUtil.getString(2131830580));
            return;
        }
        final boolean dealPass = EnterpriseManager.checkDealWebPassCheck(enterpriseItem);
        IFuli.get().markFuliUseEndTime();
        if (!dealPass) {
            ILaunch.get().skipProfileCheck();
            // Stores a delay of twice the rotation duration minus 50; with a duration of 300 this
            // is 550.
            ConfigFactory.getInstance().getPreferences().setInt("key_delay_notify_login", RotateAnimationHelper.duration * 2 - 50);
        }
        final boolean autoClicked = autoClickedAndNeedShowDetail;
        // Signals rotation state 1 before the switch starts; the failure branches below send state
        // 2.
        ResourceUtil.getEventCenter().dispatchEvent("EVENT_ROTATEH_END", 1, 0, 0, null);
        EnterpriseManager.getInstance().selectMyEnterprise(getActivity(), enterpriseItem, false, new ICommonLoginCallback() {
            @Override
            public void onLogin(int retCode, int width, int height, String ssoUrlCookie) {
                if (retCode == 0) {
                    ConversationManager.instance.loadMainView(getActivity(), new ICommonCallback2() {
                        @Override
                        public void onResult(int result, int t) {
                            // Navigation from this callback runs only for a negative result. On
                            // the web-pass path it clears the activity stack and launches the main
                            // screen, then requests the splash check with request code 0x1001,
                            // which onActivityResult handles as 4097.
                            if(result < 0){
                                if (dealPass) {
                                    try{
                                        ILaunch.get().clearAllActivity();
                                    }catch(Throwable tr){
                                        Logger.t(TAG, "EnterpriseListFragment clearAllActivity", tr);
                                    }
                                    ResourceUtil.launchActivity(getActivity(), ChatIntentFactory.createMainIntent(true, true, 0, autoClicked));
                                }
                                ILaunch.get().checkFinancialSplashPage(ILaunch.get().getTopActivity(), 0x1001, new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        }
                    });
                    // Called right after loadMainView is requested, without waiting for its
                    // callback.
                    SessionManager.getInstance().notifyLoginSuccess();
                }else if (retCode == -1){
                    ResourceUtil.getEventCenter().dispatchEvent("EVENT_ROTATEH_END", 2, 0, 0, null);
                } else{
                    ResourceUtil.getEventCenter().dispatchEvent("EVENT_ROTATEH_END", 2, 0, 0, null);
                }
            }
        });
        if (!dealPass){
            playRotateAndLeave(autoClicked);
        }
    }

    /**
     * Dismisses an enterprise behind a loading dialog. Success follows the same branches as an
     * exit, except that the current-corp case opens the login screen. Failures show the server's
     * message when it sent one, a confirm dialog for code 14, and a toast otherwise.
     */
    private void dismissEnterpriseById(boolean isCurrentCorp, long cropId, long adminId) {
        Logger.d(TAG, "dismissEnterprise()...", isCurrentCorp, adminEnterpriseCount);
        DialogUtil.showLoading(getActivity(), ResourceUtil.getString(2131826293));
        final boolean isCurrent = isCurrentCorp;
        EnterpriseManager.getInstance().dismissEnterprise(cropId, adminId, new BiResultCallback<Integer, String>() {
            @Override
            public boolean call(Integer resultCode, String retString) {
                Logger.d(TAG, "dismissEnterprise()...", isCurrent, adminEnterpriseCount, resultCode, retString);
                DialogUtil.dismiss();
                if (resultCode == 0) {
                    // With at most one admin corp left from the last count, the whole account logs
                    // out through logoutAndExit.
                    if (adminEnterpriseCount <= 1) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                logoutAndExit();
                            }
                        });
                    } else {
                        if(isCurrent) {
                            finishByExitCurrentCorp(null);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MK.service(IAccount.class).logoutCurrentProfile();
                                    MK.service(IAccount.class).startLoginActivity(getActivity(), true, true);
                                }
                            });
                        }
                        else {
                            switchListMode(MODE_NORMAL);
                            refreshAll();
                        }
                    }
                } else if(!StringUtil.isEmpty(retString)){
                    DialogUtil.showMessageDialog(getActivity(), null, retString, ResourceUtil.getString(2131823994), null);
                } else if((int)resultCode == 14){
                    DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(2131825902)
                            ,ResourceUtil.getString(2131825901)
                            ,ResourceUtil.getString(2131823994)
                            , null, new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }else{
                    ToastUtil.showResToast(2131826290);
                }
                return false;
            }
        });
    }

    /**
     * The menu object is created once, but initDropdownMenuOnce rebuilds its items on every call,
     * so they follow the current counters.
     */
    private void showDropdownMenu(View anchorView) {
        initDropdownMenuOnce();

        mDropdownMenu.show(anchorView);
    }

    /**
     * Chooses the back icon, title and right-hand text for the page type and list mode; page 1 in
     * edit mode drops the back icon and changes both texts. Slots 1, 8 and 128 are the ones
     * onTopBarViewButtonClicked handles.
     */
    private void updateTopBar() {
        int showBackButton = 2131236417, showRightText;
        if(this.pageType == 1){
            topBarStyle = 2;
            if(listMode == MODE_EDIT) {
                topBtnText = 2131826298;
                showRightText = 2131827168;
                showBackButton = 0;
            }else{
                showRightText = 2131823855;
                topBtnText = 2131830455;
            }
        } else if(this.pageType == 2) {
            topBarStyle = -1;
            topBtnText = 2131830455;
            showRightText = 0;
        } else if(this.pageType == 3) {
            topBarStyle = 1;
            int waitVerifyTitleId = getWaitVerifyTitleResId();
            if(waitVerifyTitleId > 0){
                topBtnText = waitVerifyTitleId;
            } else {
                topBtnText = 2131826586;
            }
            showRightText = 0;
        } else if(this.pageType == 6) {
            topBarStyle = 2;
            topBtnText = 2131830793;
            showRightText = 0;
        }else if(this.pageType == 4) {
            topBarStyle = 2;
            topBtnText = 2131832035;
            showRightText = 0;
        }
        else{
            topBarStyle = 2;
            topBtnText = 2131830455;
            showRightText = 0;
        }

        // The drop button is off in edit mode and on non-embedded pages. Embedded pages 2 and 0
        // keep the previous value. Embedded page 3 turns it on only when the user is not logged
        // out, owns or administers no corp, and has some virtual, pending or claimable corp; for
        // example 0 admin, 0 owner and 1 pending gives true.
        if(MODE_NORMAL != listMode){
            showDropButton = false;
        }else if(isEmbedded){
            if(pageType != 2 && pageType != 0) {
                if (pageType == 3) {
                    if (!hasLoggedOut && adminEnterpriseCount + ownerEnterpriseCount <= 0 && virtualCorpCount + pendingVerifyCount + claimableCount > 0) {
                        showDropButton = true;
                    }
                } else{
                    showDropButton = false;
                }
            }
        }
        else{
            showDropButton = false;
        }

        mTopBarView.setButton(1, showBackButton, 0);
        mTopBarView.setButton(2, 0, topBtnText);
        if(showDropButton) {
            mTopBarView.setButton(8, 2131236421, 0);
        }
        else
        {
            mTopBarView.setButton(8, 0, 0);
        }
        mTopBarView.setButton(128, 0, showRightText);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Needs currentEnterprise. The proposed name falls back from full name to short name to
     * default name when the earlier one is empty.
     */
    private void startCreateEnterprise() {
        if(currentEnterprise == null){
            return;
        }
        String enterpriseName = currentEnterprise.getFullCorpName();
        if(StringUtil.isEmpty(enterpriseName) ) {
            enterpriseName = currentEnterprise.getShortCorpName();
        }
        if(StringUtil.isEmpty(enterpriseName) ){
            enterpriseName = currentEnterprise.getDefaultCorpName();
        }
        EnterpriseCreateActivity.start(getActivity(), false, "", enterpriseName, 1);
    }
    
    /**
     * Page 4 only re-reads the cached list. Other pages refresh from the server first, and the
     * callback marks the refresh done and queues a preload whatever retCode says, so the cache is
     * read after the refresh answers.
     */
    private void refreshEnterpriseList() {

        if (pageType == 4) {
            //选择企业直接显示
            mHandler.removeMessages(MSG_PRESELF_LIST_ENTERPRISE);
            mHandler.sendEmptyMessage(MSG_PRESELF_LIST_ENTERPRISE);
        } else {
            MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
                @Override
                public void onResult(int retCode, String gid, ArrayList<EnterpriseEntity> enterpriseEntities) {
                    Logger.d(TAG, "refreshMyEnterpriseList:", retCode, enterpriseEntities == null ? 0 : enterpriseEntities.size());
                    isEnterpriseRefreshed = true;
                    mHandler.removeMessages(MSG_PRESELF_LIST_ENTERPRISE);
                    mHandler.sendEmptyMessage(MSG_PRESELF_LIST_ENTERPRISE);
                }
            });
        }
    }
    
    /**
     * Asks the setting manager for the gid configuration; the callback only logs the error code
     * and whether data came back.
     */
    private void refreshGidConfig() {
        Application.getInstance().GetSettingManager().GetGidConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] gidConfigData) {
                Logger.d(TAG, "asyncRefreshGidConfig()-->onResult:", errCode, gidConfigData == null);
            }
        });
    }
    
    /**
     * Only page 1 in edit mode narrows the list, to corps the user administers, manages, owns or
     * can claim. All other cases return the stored list object itself, not a copy.
     */
    private List<EnterpriseEntity> getDisplayedItems() {
        List<EnterpriseEntity> displayedItems = this.enterpriseItems;
        if (pageType == 1 && listMode == MODE_EDIT && displayedItems != null && displayedItems.size() > 0) {
            List<EnterpriseEntity> filteredItems = new ArrayList<>();
            for (EnterpriseEntity enterpriseEntity :
                    displayedItems) {
                if(enterpriseEntity.isAdmin() || enterpriseEntity.isManageable() || enterpriseEntity.isClaimable() || enterpriseEntity.isOwner()) {
                    filteredItems.add(enterpriseEntity);
                }
            }
            return filteredItems;
        }
        return displayedItems;
    }
    
    
    /**
     * True for child lists opened through openSubFragment; it turns the embedded back action into
     * a plain back and changes the drop button and verify step type.
     */
    private boolean hasLoggedOut = false;
    /**
     * Consumes the auto-click request once its corp is known. Example: with id 42 pending and the
     * first cached list lacking it, the lookup fails and the flags stay set. After the server
     * refresh sets isEnterpriseRefreshed, the flags are cleared and the progress dialog is closed;
     * if 42 is still missing, nothing more happens.
     */
    private void handleAutoClickIfNeeded() {
        Logger.d(TAG, "handleAutoClickedIfNeed()", pendingAutoClick, selectedEnterpriseId, isEnterpriseRefreshed);
        final boolean autoClickPending = pendingAutoClick;
        if(autoClickPending && selectedEnterpriseId > 0) {
            final boolean autoClickedAndNeedShowDetail = autoClickShowDetail;
            final boolean autoClickedAndRequireLock = autoClickRequireLock;
            if(isEnterpriseRefreshed) {
                pendingAutoClick = autoClickShowDetail = autoClickRequireLock = false;
                DialogUtil.dismissProgress(getActivity());
            }

            EnterpriseEntity item = EnterpriseManager.getInstance().getEnterpriseById(selectedEnterpriseId);
            if(item == null) {
                return;
            }
            // Flags are cleared before the lock check, so an auto-click that is stopped by the app
            // lock is not retried.
            pendingAutoClick = autoClickShowDetail = autoClickRequireLock = false;
            // When the request needs the lock and the launcher says a lock is due, it shows the
            // lock page unless the first lock page is already up, and never selects the corp.
            if (autoClickedAndRequireLock && autoClickPending && ILaunch.get().isNeedShowLock()) {//弹出解锁页面
                if (!(ILaunch.get().isFirstInAppLockShow())) {
                    Logger.t(TAG, "handleAutoClickedIfNeed showAppLockSimple");
                    ILaunch.get().showAppLockSimple(false);
                }
                Logger.t(TAG, "handleAutoClickedIfNeed lock return");
                return;
            }
            // 切换到对应的企业
            onEnterpriseSelected(item, autoClickedAndNeedShowDetail);
        }
    }
    
    /**
     * The header goes into a wrapper layout and is added as a non-selectable list header, so item
     * clicks never deliver it.
     */
    private void addHeaderToList(){
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(mHeaderView);
        enterpriseListView.addHeaderView(layout, null, false);
    }
    
    /**
     * An embedded list that is not a child page logs the whole account out on back; every other
     * case is an ordinary back.
     */
    private void handleBackOrLogout() {
        if(isEmbedded){
            if(!hasLoggedOut) {
                Logger.u(TAG, "kross doLogout()");
                logoutAndExit();
            }else{
                Logger.u(TAG, "kross onBackClick()");
                onBackClick();
            }
        }else{
            Logger.u(TAG, "kross onBackClick()");
            onBackClick();
        }
    }
    
    private void openManageEnterprise(){
        Intent intent = new Intent(getActivity(), ManageEnterpriseActivity.class);
        startActivity(intent);
    }
    
    /**
     * After logout completes it notifies account message 2, opens the login screen and finishes
     * this fragment.
     */
    private void logoutAndExit() {
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(getActivity(), true, false);
                finish();
            }
        });
    }
    
    /**
     * Sends the "rp.mycompany.apply" report only the first time, but sets the footer red point to
     * -1 on every call.
     */
    private void reportRedPointShown(){
        if(!redPointReported) {
            ISetting.get().reportRedPointEvent(true, "rp.mycompany.apply");
            redPointReported = true;
        }
        footerRedPoint.setUnreadNumber(-1);
    }
    
    /**
     * Only page 1 changes the bottom buttons: they are shown in normal mode when the adapter has
     * at least one item, and hidden otherwise. Other pages leave them as they are.
     */
    private void updateBottomButtons() {
        if(pageType == 1){
            if(listMode == MODE_NORMAL) {
                EnterpriseListAdapter enterpriseListAdapter = this.enterpriseAdapter;
                if( enterpriseListAdapter != null && enterpriseListAdapter.getCount() > 0){
                    bottomRightText.setVisibility(View.VISIBLE);
                    bottomDividerView.setVisibility(View.VISIBLE);
                    bottomLeftText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            bottomRightText.setVisibility(View.GONE);
            bottomDividerView.setVisibility(View.GONE);
            bottomLeftText.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the count row, footers and footer red point from the counters and must run after
     * bindView. The count row shows pendingVerifyCount as text, or an empty string at 0. The
     * header is hidden for every page type. The footer is hidden except on page 2, where
     * updateFooterText decides.
     */
    private void refreshItemState(){
        updateBottomButtons();
        if(pendingVerifyCount > 0){
            enterpriseCountItem.setButtonTwo(pendingVerifyCount + "");
        }else{
            enterpriseCountItem.setButtonTwo("");
        }

        if(showSecondaryFooter){
            secondaryFooterView.setVisibility(View.VISIBLE);
        }else{
            secondaryFooterView.setVisibility(View.GONE);
        }

        if(pageType == 1) {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        } else if(pageType == 2) {
            updateFooterText();
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        }

        // The gid flag is stored by ConfigFactory.setKeyForGid when the footer title is clicked on
        // a non-embedded page 1.
        boolean footerShowRed = ConfigFactory.getBooleanForGid("key_enterprise_list_footer_show_red", false, IAccount.get().getGid());
        Logger.d(TAG, "refreshItemState():", footerShowRed, isEmbedded, pageType, unreadRedCount);
        if(footerShowRed && !isEmbedded && pageType == 1) {

            // With the flag set on a non-embedded page 1, a positive unreadRedCount is shown as a
            // number, for example 3. At 0, and in every other case, the setting service decides
            // whether the generic red point is reported or cleared to 0.
            if(unreadRedCount > 0) {
                footerRedPoint.setUnreadNumber(unreadRedCount);
            } else {
                if(ISetting.get().ShouldDisplayRedPoint("rp.mycompany.apply")) {
                    if(pageType != 2) {
                        reportRedPointShown();
                    }
                } else {
                    footerRedPoint.setUnreadNumber(0);
                }
            }
        }
        else{
            if(ISetting.get().ShouldDisplayRedPoint("rp.mycompany.apply")) {
                if(pageType != 2) {
                    reportRedPointShown();
                }
            } else {
                footerRedPoint.setUnreadNumber(0);
            }
        }
    }


    /** 处理手机号变更点击事件 */
    private void handleMobileChangeClick() {
        // A user bound to Weixin goes straight to verify step 1 with type 8 and stays signed in.
        // Otherwise the account is logged out first and verify step 1 opens with type 3 before the
        // fragment finishes.
        boolean isBindWeixin = EnterpriseManager.getInstance().isBindWeixin();
        Logger.d(TAG, "handleMobileChangeBtnClick() isBindWeixin():", isBindWeixin);
        if (EnterpriseManager.getInstance().isBindWeixin()) {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 8, false);
            return;
        }
        EnterpriseManager.logout(false, new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 3, true);
                EnterpriseListFragment.this.finish();
            }
        });
    }

    /**
     * Logs a statistics event and opens the rename page for currentEnterprise, which may be null
     * if no list entry matched the account's corp.
     */
    private void openModifyVirtualCorpInfo() {
        Logger.d(TAG, "handleModifyVirtualCorpInfo():");
        SS.e(78502732, "rename_click", 1);
        VirtualEnterpriseModifyInfoActivity.start(getActivity(), this.currentEnterprise, 0);
    }

    /**
     * Dereferences currentEnterprise, so it must be set. With no claim mail name the user starts
     * the mail check; with one, the waiting page opens for that name.
     */
    private void handleClaimVirtualCorp() {
        String currentMailname = currentEnterprise.getClaimMailName();
        Logger.d(TAG, "handleClaimVirtualCorp mailName: ", currentMailname);
        if (TextUtils.isEmpty(currentMailname)) {
            VirtualEnterpriseClaimCheckMailActivity.start(getActivity(), 0);
        }else{
            VirtualEnterpriseClaimWaitingCheckMailActivity.start(getActivity(), currentMailname);
        }
    }

    /**
     * Both flags are true when the value is empty. With both empty nothing starts. An email
     * without a phone uses type 7; a phone, with or without email, uses type 6.
     */
    private void startVerifyStep2() {
        boolean verifyMoible = StringUtil.isEmpty(this.verifyPhoneNumber);
        boolean verifyEmail = StringUtil.isEmpty(this.verifyEmailAddress);
        if (!(verifyMoible && verifyEmail)) {
            int alterVeryfyType;
            if (verifyMoible && !verifyEmail) {
                alterVeryfyType = 7;
            } else {
                alterVeryfyType = 6;
            }
            Intent intent =  MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(getActivity(), alterVeryfyType, this.countryCode
                    , this.verifyPhoneNumber, this.verifyEmailAddress, false, false);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The menu's edit entry exists only on page 1. It is hidden when the four counters add up to
     * exactly 1 and the current corp reports isTencent; a sum of 0 or 2 keeps it.
     */
    private boolean shouldShowDropdownItems() {
        if (pageType != 1) {
            return false;
        }
        int totalCorpCount = adminEnterpriseCount + virtualCorpCount + claimableCount + ownerEnterpriseCount;
        if (totalCorpCount == 1) {
            EnterpriseEntity currentCorp = currentEnterprise;
            if (currentCorp != null && currentCorp.isTencent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without a Weixin binding it starts the bind screen with request code 1, and onActivityResult
     * continues to startCreateEnterprise on RESULT_OK; with a binding it creates at once.
     */
    private void startWeixinBind() {
        final boolean isBound = EnterpriseManager.getInstance().isBindWeixin();
        if (!isBound) {
            Intent bindActivityIntent =MK.service(IAccount.class).obtainIntent_SimpleWxBindActivity(getActivity());
            startActivityForResult(bindActivityIntent, 1);
        } else {
            startCreateEnterprise();
        }
    }

    /**
     * Type 8 is used only for an embedded page 3 that is not a child page; all other cases use
     * type 10.
     */
    private void startVerifyStep1() {
        if(isEmbedded && !hasLoggedOut && pageType == 3){
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 8, false);
        }else{
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 10, false);
        }
    }
    
    /**
     * Picks the title from which categories are present: pending only, virtual or claimable only,
     * or both. For example, pending 2 with virtual and claimable at 0 gives the first id. With
     * none present it returns 0, which callers treat as no title.
     */
    private int getWaitVerifyTitleResId(){
        int showTitleId = 0;
        Logger.d(TAG, "getWaitVerifyTitleStrResId():", pendingVerifyCount, virtualCorpCount);
        if(pendingVerifyCount > 0 && virtualCorpCount + claimableCount <= 0){
            showTitleId = 2131826584;
        }else if(pendingVerifyCount <= 0 && virtualCorpCount + claimableCount > 0){
            showTitleId = 2131826585;
        }else if(pendingVerifyCount > 0 && virtualCorpCount + claimableCount > 0){
            showTitleId = 2131826586;
        }
        return showTitleId;
    }
    
    /**
     * The footer is shown only when a title exists, with that title as its text.
     */
    private void updateFooterText(){
        if(mFooterView!=null) {
            int titleId = getWaitVerifyTitleResId();
            if (titleId > 0) {
                footerTitleText.setText(titleId);
                mFooterView.setVisibility(View.VISIBLE);
            } else {
                mFooterView.setVisibility(View.GONE);
            }
        }
    }

    private void switchToEditMode() {
        switchListMode(MODE_EDIT);
    }

    /**
     * Edit-mode item action: after the availability check, a corp the user administers goes to the
     * dismiss confirmation, any other to the exit dialog.
     */
    private void onEnterpriseItemClicked(EnterpriseEntity enterpriseItem) {
        if(enterpriseItem == null) {
            return;
        }
        if (!EnterpriseCheckHelper.checkEnterpriseAvailable(getActivity(), enterpriseItem, true)) {
            return;
        }
        boolean isAdmin = enterpriseItem.getVid() != 0 && enterpriseItem.getAdminVid() == enterpriseItem.getVid();
        if(isAdmin) {
            confirmEnterpriseSwitch(enterpriseItem);
        } else {
            showEnterpriseExitDialog(enterpriseItem);
        }
    }
    
    /**
     * Returns false and shows an informational dialog when the entity reports isInvalid; callers
     * stop on false.
     */
    private boolean checkEnterpriseFrozen(EnterpriseEntity enterpriseItem) {
        if (enterpriseItem.isInvalid()) {
            DialogUtil.showDialog(getActivity(),
                    null,
                    ResourceUtil.getString(2131825905),
                    ResourceUtil.getString(2131823745),
                    null,
                    null,
                    ResourceUtil.getDrawable(2131234408),
                    null,
                    null,
                    null,
                    false);
            return false;
        }
        return true;
    }
    
    /**
     * The entity is stored in the selection manager before verification starts, so later verify
     * pages can read it. With neither phone nor email a toast is shown instead.
     */
    private void selectApplyEnterprise(EnterpriseEntity enterpriseEntity) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        boolean verifyMobile = StringUtil.isEmpty(this.verifyPhoneNumber);
        boolean verifyEmail = StringUtil.isEmpty(this.verifyEmailAddress);
        if (verifyMobile && verifyEmail) {
            ToastUtil.showResToastWithType(2131829252, 0);
        } else {
            startVerifyStep2();
        }
    }
    
    /**
     * The click listener is attached only when the menu is first built. The case values 0 and 3
     * are the same numbers given as the last DropdownMenuItem argument below, and case 5 targets
     * currentEnterprise.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(getActivity());
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.u(TAG, "onItemClick", position, id);
                    switch ((int) id) {
                        case 0:
                            startWeixinBind();
                            break;
                        case 1:
                            startVerifyStep1();
                            break;
                        case 3:
                            switchToEditMode();
                            break;
                        case 5:
                            confirmEnterpriseSwitch(currentEnterprise);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The list is rebuilt on every call: entry 0 always, entry 3 only when
        // shouldShowDropdownItems allows it.
        List<DropdownMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DropdownMenuItem(2131232226, ResourceUtil.getString(2131826106), 0));
        if (shouldShowDropdownItems()) {
            menuItems.add(new DropdownMenuItem(2131232233, ResourceUtil.getString(2131826298), 3));
        }
        mDropdownMenu.setData(menuItems);
    }
    private void openVerifyEnterpriseInfo(EnterpriseEntity enterpriseEntity) {
        Intent intent = VerifyEnterpriseInfoActivity.newIntent(getActivity(),enterpriseEntity, isEmbedded, 1);
        getActivity().startActivity(intent);
    }
    /**
     * Entities with a staff profile open the staff profile page, flagged as self-help when
     * entrySource is 1; all others open the plain info page for the current page type.
     */
    private void openEnterpriseProfile(EnterpriseEntity enterpriseItem){
        if(enterpriseItem != null && enterpriseItem.hasStaffProfile()){
            boolean isSelfHelp = entrySource == 1;
            Intent intent = EnterpriseStaffProfileActivity.buildIntentWithFromPage(getActivity()
                    , "", "", enterpriseItem, 3, isSelfHelp ? 1 : 0, false);
            startActivity(intent);
        }else{
            startActivity(NormalEnterpriseInfoActivity.obtainIntent(getActivity(), enterpriseItem, pageType, false, -1, false));
        }
    }

    private void openCreateVirtualCorp(EnterpriseEntity item){
        Logger.d(TAG, "gotoCreateVirtualCorp()", item);
        EnterpriseStaffProfileActivity.startProfile(getActivity(),"","",item, 1, false
        );
    }
    
    /**
     * Rotates the root view from 0 to 90 degrees, then launches the main screen with
     * "show_rotation" set and finishes. isRotatingOut makes finish disable the activity transition
     * so it does not play after the rotation.
     */
    private void playRotateAndLeave(final boolean autoClickedAndNeedShowDetail) {
        isRotatingOut = true;
        RotateAnimationHelper helper = new RotateAnimationHelper();
        helper
                .startRotate(getView(), 0, 90, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // no op
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = ChatIntentFactory.createMainIntent(true, true, 0, autoClickedAndNeedShowDetail);
                        intent.putExtra("show_rotation", true);
                        ResourceUtil.launchActivity(getActivity(), intent);
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // no op
                    }
                })
        ;
    }

    /**
     * Reloads the logo and queues both the cached and the server list loads.
     */
    @Override
    public void onRefreshData() {
        refreshCorpLogo();
        refreshAll();
    }

    public void refreshRedPoint() {
        refreshItemState();
    }

    /**
     * Requires mRootView from initLayout and a page type already set, because the adapter and the
     * gid settings depend on it. The header and both footers are inflated here but attached to the
     * list only in initView.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView)mRootView.findViewById(2131304652);
        enterpriseListView = (EnterpriseListView)mRootView.findViewById(2131301968);
        enterpriseAdapter = new EnterpriseListAdapter(getActivity());
        enterpriseAdapter.setPageType(pageType);
        if(pageType == 1) {
            enterpriseListView.setDividerHeight(0);
            if(!isEmbedded) {
                enterpriseAdapter.setGid(MK.service(IAccount.class).getGid());
            }
        }
        // Non-embedded page 3 also gets the account gid, just as non-embedded page 1 does above.
        if(!isEmbedded && pageType == 3) {
            enterpriseAdapter.setGid(MK.service(IAccount.class).getGid());
        }
        if(pageType == 4) {
            enterpriseAdapter.setSelectedEnterpriseId(selectedEnterpriseId);
        }

        // list header
        enterpriseCountItem = (CommonItemView)mRootView.findViewById(2131305405);
        enterpriseCountItem.setOnClickListener(this);
        bottomLeftText = (TextView)mRootView.findViewById(2131303366);
        bottomLeftText.setOnClickListener(this);
        bottomRightText = (TextView)mRootView.findViewById(2131298290);
        bottomRightText.setOnClickListener(this);
        bottomDividerView = mRootView.findViewById(2131298807);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(2131495626, null, false);
        mHeaderView.setOnLongClickListener(this);
        manageEntryView = mHeaderView.findViewById(2131298347);
        manageEntryView.setOnClickListener(this);
        nonAdminRow = mHeaderView.findViewById(2131298219);
        contactNameText = (TextView)mHeaderView.findViewById(2131298220);
        statusBadgeText = (TextView)mHeaderView.findViewById(2131298345);
        corpNameText = (TextView)mHeaderView.findViewById(2131298342);
        editImageView = (ImageView)mHeaderView.findViewById(2131298229);
        editDividerView = mHeaderView.findViewById(2131298228);
        claimTextView = (TextView)mHeaderView.findViewById(2131298221);
        corpLogoView = (PhotoImageView)mHeaderView.findViewById(2131298343);
        corpSubtitleText = (TextView)mHeaderView.findViewById(2131298344);
        editImageView.setOnClickListener(this);
        claimTextView.setOnClickListener(this);
        // list footer
        mFooterView = LayoutInflater.from(getActivity()).inflate(2131495607, null, false);
        footerTitleText = (TextView)mFooterView.findViewById(2131304770);
        footerRedPoint = (RedPoint)mFooterView.findViewById(2131302047);
        footerTitleText.setOnClickListener(this);

        // The secondary footer inflates the same layout as the main footer, so the same text id is
        // looked up inside each copy.
        secondaryFooterView = LayoutInflater.from(getActivity()).inflate(2131495607, null, false);
        secondaryFooterText = (TextView)secondaryFooterView.findViewById(2131304770);
        secondaryFooterText.setText(2131826580);
        secondaryFooterText.setOnClickListener(this);

    }
    
    
    /** 仅刷新头像 */
    public void refreshCorpLogo() {

        if(!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        if(corpLogoView != null) {
            corpLogoView.setImage(EnterpriseSelectionManager.getCurrentCorpLogoUrl(), 2131236470, true, null);
        }
    }
    
    
    /**
     * Rebuilds the header for the current corp. Corp state 2 and 1 each get their own badge style
     * and text, and any other state or a null corp hides the badge. Admins see the manage entry;
     * other members see the admin's name, which opens that admin's contact card when clicked.
     */
    public void refreshHeaderView() {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        
        if (currentEnterprise != null && currentEnterprise.getCorpState() == 2) {
            statusBadgeText.setBackgroundResource(2131231968);
            statusBadgeText.setTextColor(getResources().getColor(2131100997));
            statusBadgeText.setText(2131826101);
            statusBadgeText.setVisibility(View.VISIBLE);
        } else if(currentEnterprise != null && currentEnterprise.getCorpState() == 1) {
            statusBadgeText.setBackgroundResource(2131231971);
            statusBadgeText.setTextColor(getResources().getColor(2131101008));
            statusBadgeText.setText(2131826499);
            statusBadgeText.setVisibility(View.VISIBLE);
        } else {
            statusBadgeText.setVisibility(View.GONE);
        }
        corpLogoView.setVisibility(View.VISIBLE);
        corpNameText.setVisibility(View.VISIBLE);
        corpSubtitleText.setVisibility(View.GONE);
        editImageView.setVisibility(View.GONE);
        editDividerView.setVisibility(View.GONE);
        claimTextView.setVisibility(View.GONE);
        
        corpLogoView.setImage(EnterpriseSelectionManager.getCurrentCorpLogoUrl(), 2131236470, true, null);
        long corpId = 0;
        if(currentEnterprise != null) {
            corpNameText.setText(currentEnterprise.getCorpName());
            // Despite its name, corpId holds the admin vid, which the click handler below looks up
            // as a user id; it stays 0 when there is no current corp.
            corpId = currentEnterprise.getAdminVid();
        }
        
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            // 管理员
            nonAdminRow.setVisibility(View.GONE);
            manageEntryView.setVisibility(View.VISIBLE);
        } else {
            // 普通成员
            manageEntryView.setVisibility(View.GONE);
            nonAdminRow.setVisibility(View.VISIBLE);
            
            String contactName = ResourceUtil.getString(2131825900);
            if (currentEnterprise != null) {
                contactName = currentEnterprise.getAdminName();
            }
            
            if(StringUtil.isEmpty(contactName)) {
                contactName = ResourceUtil.getString(2131825900);
            }
            contactNameText.setText(contactName);
            final long finalCorpId = corpId;
            contactNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IUserManager.get().getUserByIdWithScene(new long[]{finalCorpId}, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] users) {
                            // Only the first user returned is shown, and only when the lookup
                            // reports code 0.
                            if (errorCode == 0 && users.length > 0) {
                                IContact.get().startContactDetailActivity(getActivity(), users[0], -1L, new UserSceneType(4, 0L));
                            }
                        }
                    });
                }
            });
        }

        
    }

    /**
     * Category counters rebuilt by notifyDataPrepared and read by the top bar, handler, footer and
     * exit logic.
     */
    private int pendingVerifyCount = 0;
    private int adminEnterpriseCount = 0;
    private int virtualCorpCount = 0;
    private int claimableCount = 0;
    private int ownerEnterpriseCount = 0;
    private boolean showDropButton = false;

    private int topBtnText = 2131830455;
    private EnterpriseEntity currentEnterprise;
    private TextView bottomLeftText, bottomRightText;
    private View bottomDividerView;
    private boolean showSecondaryFooter = false;

    private DropdownMenu mDropdownMenu = null;
    private View mFooterView;

    // header views
    private View manageEntryView, nonAdminRow;
    private TextView contactNameText, statusBadgeText;
    private View mHeaderView;
    private TextView corpNameText;
    private ImageView editImageView;
    private View editDividerView;
    private TextView claimTextView;
    private PhotoImageView corpLogoView;
    private TextView corpSubtitleText;
    
    /**
     * In edit mode back only returns to normal mode; in normal mode it goes back or logs out
     * depending on embedding.
     */
    public void onBackKeyEvent(){
        if(listMode != MODE_NORMAL) {
            switchListMode(MODE_NORMAL);
        }else{
            handleBackOrLogout();
        }
    }

    private EnterpriseListView enterpriseListView;
    private EnterpriseListAdapter enterpriseAdapter;
    /**
     * Replaced as a whole by notifyDataPrepared; it starts empty so getDisplayedItems never sees
     * null before the first load.
     */
    private List<EnterpriseEntity> enterpriseItems = new ArrayList<>();

    private int entrySource = 1;

    /**
     * Must be called before bindView, which hands the page type to the adapter.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. All list loading and redraw steps pass through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_ITEMS:
                    if(enterpriseAdapter != null) {
                        if (pageType == 4) {
                            enterpriseAdapter.setSelectedEnterpriseId(selectedEnterpriseId);
                        } else if (pageType == 3) {
                            // Page 3 shows two top groups when the pending, virtual and claimable
                            // entries together number more than one; for example 1 pending plus 1
                            // virtual gives 2.
                            int topTypesCount = (pendingVerifyCount + virtualCorpCount + claimableCount > 1) ? 2 : 1;
                            enterpriseAdapter.setTopTypesCount(topTypesCount);
                        } else if (pageType == 1) {
                            // Page 1 counts one group for any admin or owned corp and one for any
                            // pending, virtual or claimable corp; for example admin 1 with
                            // claimable 2 gives 2, and pending alone gives 1.
                            int topTypesCount = 0;
                            if (adminEnterpriseCount + ownerEnterpriseCount > 0) {
                                ++topTypesCount;
                            }

                            if (pendingVerifyCount > 0 || virtualCorpCount > 0) {
                                ++topTypesCount;
                            } else if (claimableCount > 0) {
                                ++topTypesCount;
                            }
                            enterpriseAdapter.setTopTypesCount(topTypesCount);
                        }

                        enterpriseAdapter.setItems(getDisplayedItems());
                    }
                    refreshView();
                    break;
                case MSG_PRESELF_LIST_ENTERPRISE:
                    preloadEnterpriseList();
                    break;
                case MSG_REFRESH_MY_ENTERPRISE:
                    refreshEnterpriseList();
                    break;
                case MSG_HANDLE_AUTO_CLICK_IF_NEED:
                    handleAutoClickIfNeeded();
                    break;
                case MSG_REFRESH_BID_ID_CONFIG:
                    refreshGidConfig();
                    break;
            }
        }
    };

    /**
     * Queues the gid configuration request instead of making it inline.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // 异步刷新 gid 配置
        mHandler.removeMessages(MSG_REFRESH_BID_ID_CONFIG);
        mHandler.sendEmptyMessage(MSG_REFRESH_BID_ID_CONFIG);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(2131495627, null);
        return mRootView;
    }

    /**
     * The header is attached only for non-embedded lists, and page 2 uses the adapter's simple
     * mode. If an auto-click is pending and its corp is not cached yet, a progress dialog stays up
     * until handleAutoClickIfNeeded closes it after the server refresh.
     */
    @Override
    public void initView() {
        super.initView();
       if (!isEmbedded) {
            addHeaderToList(); // 设置页面头部
        }

        updateTopBar();
        if (pageType == 2) {
            enterpriseAdapter.setSimpleMode(true);
        }

        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(mFooterView);
        enterpriseListView.addFooterView(layout, null, false);
        LinearLayout secondaryFooterViewContainer = new LinearLayout(getActivity());
        layout.addView(secondaryFooterView);
        enterpriseListView.addFooterView(secondaryFooterViewContainer, null, false);

        enterpriseListView.setAdapter(enterpriseAdapter);
        enterpriseListView.setOnItemClickListener(this);

        Drawable leftDrawable = getResources().getDrawable(2131236057);
        enterpriseCountItem.setContentInfo(getString(2131826584));
        enterpriseCountItem.setButtonOne(leftDrawable);

        refreshItemState();

        if(pendingAutoClick && selectedEnterpriseId > 0) {
            EnterpriseEntity item = EnterpriseManager.getInstance().getEnterpriseById(selectedEnterpriseId);
            if(item == null) {
                DialogUtil.showProgress(getActivity(), "");
            }
        }
    }

    /**
     * This setter and those below store state that bindView, initView and the auto-click handling
     * read, so they must be called before the fragment's views are built.
     */
    public void setEmbedded(boolean embedded) {
        isEmbedded = embedded;
    }

    public void setSelectedEnterpriseId(long selectedEnterpriseId) {
        this.selectedEnterpriseId = selectedEnterpriseId;
    }

    public void setPendingAutoClick(boolean pendingAutoClick) {
        this.pendingAutoClick = pendingAutoClick;
    }

    public void setAutoClickShowDetail(boolean autoClickShowDetail) {
        this.autoClickShowDetail = autoClickShowDetail;
    }

    public void setAutoClickRequireLock(boolean autoClickRequireLock) {
        this.autoClickRequireLock = autoClickRequireLock;
    }

    public void setHasLoggedOut(boolean hasLoggedOut) {
        this.hasLoggedOut = hasLoggedOut;
    }

    /**
     * Collapses repeated calls into one pending MSG_REFRESH_ITEMS.
     */
    @Override
    public void updateData() {
        super.updateData();
        mHandler.removeMessages(MSG_REFRESH_ITEMS);
        mHandler.sendEmptyMessage(MSG_REFRESH_ITEMS);
    }

    /**
     * Passes the base class's red-point queries and clicks to the setting service; onPause uses
     * it.
     */
    private EnterpriseBaseFragment.RedPointCallback mRedPointCallback = new EnterpriseBaseFragment.RedPointCallback() {
        @Override
        public boolean ShouldDisplayRedPoint(String umaEvent) {
            return ISetting.get().ShouldDisplayRedPoint(umaEvent);
        }

        @Override
        public void setItemRedClicked(String mFirstRedItemResponse) {
            ISetting.get().setItemRedClicked(mFirstRedItemResponse);
        }
    };

    /**
     * The cached preload is queued before the server refresh, so stored data appears first and the
     * refresh callback queues a second preload later.
     */
    public void refreshAll() {
        mHandler.removeMessages(MSG_PRESELF_LIST_ENTERPRISE);
        mHandler.sendEmptyMessage(MSG_PRESELF_LIST_ENTERPRISE);

        mHandler.removeMessages(MSG_REFRESH_MY_ENTERPRISE);
        mHandler.sendEmptyMessage(MSG_REFRESH_MY_ENTERPRISE);
    }

    /**
     * Only a rotating exit disables the transition, and only while an activity is still attached.
     */
    @Override
    public void finish() {
        super.finish();
        if(isRotatingOut) {
            Activity activity = getActivity();
            if(activity != null) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Returns true for every back key press.
     */
    @Override
    public boolean handleBackKeyClicked() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, requestCode, resultCode);
        // Request 1 comes from startWeixinBind; request 4097 matches the 0x1001 splash check
        // started in changeEnterprise2 and relaunches the app for any result code.
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                startCreateEnterprise();
            }
        }else if(requestCode == 4097){
            Intent mIntent = ChatIntentFactory.createRelaunchIntent(true);
            ResourceUtil.launchActivity(getActivity(), mIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // The count row and the footer title both open a child list with page type 3.
        if(v == enterpriseCountItem) {
            openSubFragment(3, 1, 2131826584);
        }
        else if (v == footerTitleText) {
            // On a non-embedded page 1 the footer click also stores the gid flag and clears the
            // red point before the child page opens.
            if(!isEmbedded && pageType == 1) {
                ConfigFactory.setKeyForGid("key_enterprise_list_footer_show_red", IAccount.get().getGid());
                if(footerRedPoint != null){
                    ISetting.get().setItemRedClicked("rp.mycompany.apply");
                    footerRedPoint.setUnreadNumber(0);
                }
            }
            openSubFragment(3, 1, 2131826584);
        }
        else if (v == manageEntryView) {
            openManageEnterprise();
        }
        else if (v == secondaryFooterText) {
            handleMobileChangeClick();
        }
        else if (v == editImageView) {
            openModifyVirtualCorpInfo();
        }
        else if (v == claimTextView) {
            handleClaimVirtualCorp();
        }
        else if (v == bottomLeftText) {
            startVerifyStep1();
        }
        else if (v == bottomRightText) {
            startWeixinBind();
        }
    }

    /**
     * Attached to the adapter only in edit mode by switchListMode.
     */
    private OnEnterpriseItemListener itemClickListener = new OnEnterpriseItemListener() {
        @Override
        public void onItemAction(int v, EnterpriseEntity enterprise) {
            if(enterprise == null) {
                return;
            }
            onEnterpriseItemClicked(enterprise);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        ResourceUtil.getEventCenter().registerListener(this, eventNames);
    }

    @Override
    public void onStop() {
        super.onStop();
        ResourceUtil.getEventCenter().unregisterListener(eventNames, this);
    }

    /**
     * Page 1 outside embedding resets the self-help count for the shown items. Removing all
     * handler callbacks stops any queued load or redraw from running after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isEmbedded && pageType == 1) {
            EnterpriseManager.getInstance().setSelfHelpCount(enterpriseItems, 0);
            Logger.d(TAG, "onDestroy() clear SelfHelpCount!");
        }
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EnterpriseManager.doStopSecondVerifyCheck();
        Application.getInstance().GetProfileManager().unloadPreLoaded();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the "rp.mycompany" red point as clicked each time the fragment pauses.
        clickRedPointItem("rp.mycompany", mRedPointCallback);
    }

    /**
     * Each resume redraws the logo and footer state from the current counters, then queues a full
     * reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCorpLogo();
        refreshItemState();
        refreshAll();
    }

    @Override
    public void onTPFEvent(String evtName, int clientId, int errCode, int flag, Object extraData) {
        super.onTPFEvent(evtName, clientId, errCode, flag, extraData);
        // Login event client 11 redraws the footer state and client 14 the header; other client
        // ids are ignored.
        if(TextUtils.equals("wework.login.event", evtName)) {
            if (clientId == 11) {
                refreshItemState();
            } else if (clientId == 14) {
                refreshHeaderView();
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackKeyEvent();
                break;
            case 8:
                showDropdownMenu(v);
                break;
            // The right-hand button toggles between normal and edit mode.
            case 128:
                if(listMode != MODE_NORMAL) {
                    switchListMode(MODE_NORMAL);
                }else {
                    switchListMode(MODE_EDIT);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(v.getId() == 2131301969) {
        }

        // Returns true, consuming every long press on views that use this listener.
        return true;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Handler messages can arrive after the fragment is detached; the isAdded check stops the
        // redraw from touching views then.
        if (!isAdded()) return;
        updateTopBar();
        refreshHeaderView();
        refreshItemState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks are ignored in edit mode, where the adapter's item listener takes over.
        if(listMode != MODE_NORMAL) {
            return;
        }
        // The list's own adapter maps the position past the header and footer rows; a null item is
        // dropped by onEnterpriseSelected.
        EnterpriseEntity item = (EnterpriseEntity) parent.getAdapter().getItem(position);
        onEnterpriseSelected(item, false);
    }

}
