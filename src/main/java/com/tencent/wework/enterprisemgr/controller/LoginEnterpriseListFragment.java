/*
 * Shows the user's enterprises for one page type and lets the user switch, leave, dismiss, verify
 * or create from the list. A Handler serialises the work on its Looper. Message 257 loads the list
 * from the account service. Message 258 asks the server first and then sends 257.
 * onEnterpriseListReady filters the result and recounts the category counters, and updateData
 * posts message 256, which hands the list to the adapter and redraws the title, top bar and
 * footers. The page type, login-flow, standalone and corp fields are read by bindView and
 * initTopBar, so their setters must run before the view is built.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SessionManager;
import unnamed.AppConfig;
import unnamed.EnterpriseSelectCallback;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.ConfigFactory;
import unnamed.OptionItem;
import unnamed.OnMenuActionListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.OnListItemClickListener;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EnterpriseListAdapter;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;

/**
 * The fragment is its own listener for view clicks, long clicks, list items, top-bar buttons and
 * menu actions. Each handler dispatches on the clicked view, the item type or the numeric id.
 */
public class LoginEnterpriseListFragment extends SuperFragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, OnMenuActionListener {
    private View mFooterView = null;
    private Handler mHandler;
    private TopBarView mTopBarView = null;
    private TextView footerTextView = null;
    private View footerContainer = null;
    private TextView footerText = null;
    private View secondFooterView = null;
    private TextView secondFooterText = null;
    private RedPoint footerRedPoint = null;
    private TextView titleText = null;
    private DropdownMenu mDropdownMenu = null;
    private EnterpriseListView enterpriseListView = null;
    private EnterpriseListAdapter adapter = null;
    /**
     * Each load replaces this list with a new one rather than changing it in place. Message 256
     * then passes it to the adapter.
     */
    private List<EnterpriseEntity> enterpriseList = new ArrayList<>();
    /**
     * The six counters are reset to zero at the start of each onEnterpriseListReady pass. This one
     * counts entries for which EnterpriseEntity.isWaitVerify holds, including joined entries that
     * are later skipped for having no vid.
     */
    private int waitVerifyCount = 0;
    /**
     * Counts joined entries with a positive vid. Together with managedCount it decides the page
     * switch, the last-corp logout and the create item.
     */
    private int ownedCorpCount = 0;
    /**
     * Counts entries of item type 9.
     */
    private int pendingCount = 0;
    /**
     * Counts entries of item type 10. It is read only by getWaitVerifyTitleRes.
     */
    private int verifyCount = 0;
    /**
     * Counts type-9 entries that carry an apply red point. It drives the red-item setting keys and
     * the footer red point.
     */
    private int unreadCount = 0;
    /**
     * Counts entries that report isVirtualCorp, after joined entries without a vid have been
     * dropped.
     */
    private int managedCount = 0;
    /**
     * initTopBar sets this flag and showCreateItem. initDropdownMenuOnce reads both each time it
     * rebuilds the menu items.
     */
    private boolean showCreateMenu = false;
    private boolean showCreateItem = false;
    private int topBarMode = 2;
    /**
     * initTopBar overwrites this title resource for each page type before using it on button 2.
     */
    private int topBarTitleResId = 2131830455;
    /**
     * Chooses the list filter, titles, footers and click handling. The values 1 to 5 are each
     * handled separately. bindView copies it into the adapter, so set it first.
     */
    private int pageType = 1;
    /**
     * When these bytes parse as a CorpInfoList, the list is built from them instead of from the
     * account's stored list.
     */
    private byte[] corpInfoBytes = null;
    /**
     * On page 1, the entry whose vid matches the current profile is held here instead of being
     * listed. Menu item 5 acts on it.
     */
    private EnterpriseEntity selectedEnterprise = null;
    /**
     * Read only by refreshFooterState, to show or hide the second footer view.
     */
    private boolean showFooter = false;
    /**
     * Given to the adapter on pages 4 and 5, in bindView and again each time message 256 renders.
     */
    private long corpId = 0L;
    private String countryCode = "86";
    /**
     * This field and pendingEmail come from the last tapped type-9 item. At least one must be
     * non-empty for verification step 2 to start.
     */
    private String pendingPhone = null;
    private String pendingEmail = null;
    private String pendingCorpName = null;
    /**
     * Registered in onStart and removed in onStop, so login events reach onTPFEvent only while the
     * fragment is visible.
     */
    private String[] eventKeys = {"wework.login.event"};
    /**
     * Limits reportRedPointEvent to one call for each fragment instance.
     */
    private boolean redPointReported = false;
    /**
     * Used only on pages 4 and 5. A row tap sends the corp id to it, and a footer tap asks it to
     * intercept.
     */
    public EnterpriseSelectCallback callback = null;
    private boolean isLoginFlow = false;
    /**
     * Fragments opened through openSubFragment are always standalone. A standalone fragment never
     * switches from page 3 to page 2 and goes back instead of logging out.
     */
    private boolean isStandalone = false;
    private String TAG = "LoginEnterpriseListFragment";

    public LoginEnterpriseListFragment() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the fragment
        // must be created on a thread that has one, normally the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // push the prepared list into the adapter
                    case 256:
                        if (adapter != null) {
                            // The corp id is pushed again here because setCorpId may have been
                            // called after bindView first configured the adapter.
                            if (pageType == 4 || pageType == 5) {
                                adapter.setCorpId(corpId);
                            }
                            if (pageType == 3) {
                                // Mode 2 is used only when there are both wait-verify and pending
                                // entries. For example, waitVerifyCount 1 and pendingCount 0 keep
                                // mode 1.
                                int flag = 1;
                                if (waitVerifyCount > 0 && pendingCount > 0) {
                                    flag = 2;
                                }
                                adapter.setDisplayMode(flag);
                            }
                            adapter.setData(enterpriseList);
                        }
                        // refreshView runs even when the adapter is still null, so the titles and
                        // footers are redrawn either way.
                        refreshView();
                        break;
                    // reload the list from the account service
                    case 257:
                        // Runs synchronously on the handler's Looper, which keeps parsing and
                        // filtering on the same thread as the view updates.
                        loadMyEnterpriseList();
                        break;
                    // ask the server for a fresh list
                    case 258:
                        refreshEnterpriseList();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sets the inherited mSuperSettingCanShowRedItem to the single apply key only while
     * unreadCount is positive, and clears it otherwise.
     */
    private void setRedItemSettingKeys(int unreadCount) {
        if (unreadCount > 0) {
            mSuperSettingCanShowRedItem = new String[]{"rp.mycompany.apply"};
        } else {
            mSuperSettingCanShowRedItem = null;
        }
    }

    /**
     * Reached from dropdown menu item 5 with selectedEnterprise, which may be null. Null is
     * ignored further down.
     */
    private void showExitDialog(EnterpriseEntity enterpriseItem) {
        confirmExitEnterprise(enterpriseItem);
    }

    private void dismissEnterpriseItem(boolean dismissCurrentCorp, EnterpriseEntity enterpriseItem) {
        if (enterpriseItem != null) {
            // The first flag becomes logoutCurrent in dismissEnterprise4.
            dismissEnterprise4(dismissCurrentCorp, enterpriseItem.getCorpId(), enterpriseItem.getVid());
        }
    }

    /**
     * Leaves, or with dismissCurrentCorp dismisses, one corp through EnterpriseManager behind a
     * progress dialog. Result 0 counts as success.
     */
    private void exitEnterprise4(final boolean logoutCurrent, final boolean dismissCurrentCorp, EnterpriseEntity enterpriseItem) {
        if (enterpriseItem != null) {
            if (logoutCurrent) {
                MK.service(IAccount.class).logoutCurrentProfile();
            }
            // The progress text and the failure toast both depend on dismissCurrentCorp.
            DialogUtil.showProgress(getActivity(), ResourceUtil.getString(dismissCurrentCorp ? 2131826372 : 2131826300));
            EnterpriseManager.getInstance().exitEnterprise(enterpriseItem.getCorpId(), enterpriseItem.getStaffInfo().vid, 0, dismissCurrentCorp, enterpriseItem.getExitFlag(), new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    Logger.d(LoginEnterpriseListFragment.this.TAG, "exitEnterprise()...", logoutCurrent, Integer.valueOf(result), Integer.valueOf(ownedCorpCount), Integer.valueOf(managedCount));
                    DialogUtil.dismiss();
                    if (result == 0) {
                        // Dismissing the last corp, with owned plus managed at most 1, logs out
                        // fully and restarts at login. For example, owned 1 and managed 0 gives 1
                        // <= 1. The counters come from the last list load.
                        if (dismissCurrentCorp && ownedCorpCount + managedCount <= 1) {
                            // Posting to the main Looper keeps the logout and navigation on the UI
                            // thread, whatever thread runs the callback.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    LoginEnterpriseListFragment.this.logoutAndRestart();
                                }
                            });
                        } else if (logoutCurrent) {
                            LoginEnterpriseListFragment.this.finish();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MK.service(IAccount.class).logoutCurrentProfile();
                                    EnterpriseManager.jumpToEnterpriseView(getActivity(), false);
                                }
                            });
                        } else {
                            // The other success path keeps the page open and reloads the list
                            // through message 258.
                            LoginEnterpriseListFragment.this.requestRefresh();
                        }
                    } else {
                        ToastUtil.show(dismissCurrentCorp ? 2131826371 : 2131826297);
                    }
                }
            });
        }
    }

    /**
     * Empty or null input returns early, so the previous list and counters stay as they were.
     */
    private void onEnterpriseListReady(ArrayList<EnterpriseEntity> loadedList) {
        if (loadedList == null || loadedList.size() <= 0) {
            Logger.d(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
            return;
        }
        List<EnterpriseEntity> tempList = new ArrayList<>();
        List<EnterpriseEntity> tempWaitVerifyList = new ArrayList<>();
        this.waitVerifyCount = 0;
        this.ownedCorpCount = 0;
        this.pendingCount = 0;
        this.verifyCount = 0;
        this.unreadCount = 0;
        this.managedCount = 0;
        Iterator<EnterpriseEntity> it = loadedList.iterator();
        while (it.hasNext()) {
            EnterpriseEntity enterpriseItem = it.next();
            if (enterpriseItem == null) {
                continue;
            }
            Logger.d(TAG, "notifyDataPrepared()... enterpriseItem: ", enterpriseItem.getCorpId(), enterpriseItem.getItemType(), enterpriseItem.getStateDesc(), enterpriseItem.getVid());
            if (EnterpriseEntity.isWaitVerify(enterpriseItem)) {
                this.waitVerifyCount++;
            }
            // A joined entry without a positive vid stops here. It is then not counted as managed,
            // verify or pending and is not shown, although it may already have been counted as
            // wait-verify.
            if (enterpriseItem.isJoined()) {
                // joined entries without a vid are skipped entirely
                if (enterpriseItem.getVid() <= 0) {
                    continue;
                }
                this.ownedCorpCount++;
            }
            if (enterpriseItem.isVirtualCorp()) {
                this.managedCount++;
            }
            if (10 == enterpriseItem.getItemType()) {
                this.verifyCount++;
            }
            if (9 == enterpriseItem.getItemType()) {
                this.pendingCount++;
                if (enterpriseItem.hasApplyRedPoint()) {
                    this.unreadCount++;
                }
            }
            // Pages 1, 2, 4 and 5 list only item types 2 and 12. Page 3 lists wait-verify,
            // applying and reviewing entries and sets aside types 2 and 12.
            if (this.pageType == 2) {
                if (2 == enterpriseItem.getItemType() || 12 == enterpriseItem.getItemType()) {
                    tempList.add(enterpriseItem);
                }
            } else if (this.pageType == 4 || this.pageType == 5) {
                if (2 == enterpriseItem.getItemType() || 12 == enterpriseItem.getItemType()) {
                    tempList.add(enterpriseItem);
                }
            } else if (this.pageType == 1) {
                if (2 == enterpriseItem.getItemType() || 12 == enterpriseItem.getItemType()) {
                    // Without a current profile no entry can match, so every type-2 or type-12
                    // entry is listed.
                    if (MK.service(IAccount.class).isProfileExist()) {
                        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
                        // The current profile's own corp goes into selectedEnterprise rather than
                        // the list. If several match, the last one wins.
                        if (enterpriseItem.getVid() == profile.vid()) {
                            this.selectedEnterprise = enterpriseItem;
                        } else {
                            tempList.add(enterpriseItem);
                        }
                    } else {
                        tempList.add(enterpriseItem);
                    }
                }
            } else if (this.pageType == 3) {
                // The set-aside list is used only if the page below turns into page 2.
                if (EnterpriseEntity.isWaitVerify(enterpriseItem) || EnterpriseEntity.isApplying(enterpriseItem) || EnterpriseEntity.isReviewing(enterpriseItem)) {
                    tempList.add(enterpriseItem);
                } else if (2 == enterpriseItem.getItemType() || 12 == enterpriseItem.getItemType()) {
                    tempWaitVerifyList.add(enterpriseItem);
                }
            }
        }
        Logger.d(TAG, "notifyDataPrepared()... ", Integer.valueOf(this.pageType), Integer.valueOf(loadedList.size()), Integer.valueOf(tempList.size()), Integer.valueOf(tempWaitVerifyList.size()), Integer.valueOf(this.ownedCorpCount), Integer.valueOf(this.managedCount), Integer.valueOf(this.waitVerifyCount), Integer.valueOf(this.pendingCount));
        // Only a non-standalone login-flow page 3 that finds an owned or managed corp switches to
        // page 2. For example, owned 1 on page 3 in the login flow shows the set-aside list. Every
        // other case shows tempList and updates the red-item keys.
        if (!this.isLoginFlow || this.isStandalone || this.ownedCorpCount + this.managedCount <= 0 || this.pageType != 3) {
            this.enterpriseList = tempList;
            updateData();
            setRedItemSettingKeys(this.unreadCount);
            return;
        }
        // After the switch, pageType is 2, so later reloads filter as page 2 and the top bar and
        // footers follow page-2 rules.
        setPageType(2);
        setFragmentContainer(this.mFragmentContainerId);
        this.enterpriseList = tempWaitVerifyList;
        updateData();
    }

    private void loadMyEnterpriseList() {
        GrandLogin.CorpInfoList corpInfoList = null;
        try {
            // Any Throwable from parsing is swallowed, so corpInfoList stays null and the
            // account's own list for the page type is used.
            corpInfoList = GrandLogin.CorpInfoList.parseFrom(this.corpInfoBytes);
        } catch (Throwable th) {
        }
        ArrayList<EnterpriseEntity> loadedList = corpInfoList == null ? MK.service(IAccount.class).getMyEnterpriseList(this.pageType) : MK.service(IAccount.class).getMyEnterpriseList(this.pageType, corpInfoList);
        onEnterpriseListReady(loadedList);
    }

    /**
     * Pushes a new instance into the same container. It inherits the login flow, is always
     * standalone and loads its own data through initData.
     */
    private void openSubFragment(int subPageType, int mode, int titleStrResId) {
        LoginEnterpriseListFragment subFragment = new LoginEnterpriseListFragment();
        subFragment.setPageType(subPageType);
        subFragment.setFragmentContainer(this.mFragmentContainerId);
        subFragment.setLoginFlow(this.isLoginFlow);
        subFragment.setStandalone(true);
        if ((!AppConfig.featureEnabled || 2 != this.pageType || this.ownedCorpCount + this.managedCount > 0 || 3 != subPageType) && 2 == this.pageType && 3 == subPageType) {
            int ownedCount = this.ownedCorpCount;
            int virtualCount = this.managedCount;
        }
        addFragment(subFragment, this.mFragmentContainerId);
    }

    private void confirmExitEnterprise(final EnterpriseEntity enterpriseItem) {
        if (enterpriseItem != null) {
            boolean isCurrentProfile = false;
            // The exit is treated as affecting the current session only when a profile exists and
            // its vid equals the item's vid.
            if (MK.service(IAccount.class).isProfileExist() && enterpriseItem.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid()) {
                isCurrentProfile = true;
            }
            final boolean logoutCurrent = isCurrentProfile;
            DialogUtil.showDialog(getActivity(), ResourceUtil.getString(2131825904), String.valueOf(enterpriseItem.getCorpName()) + "\n\n" + ResourceUtil.getString(2131825903), ResourceUtil.getString(2131826291), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        // Confirming goes through dismissEnterpriseItem to dismissEnterprise4 and
                        // passes whether the current session is affected.
                        LoginEnterpriseListFragment.this.dismissEnterpriseItem(logoutCurrent, enterpriseItem);
                    }
                }
            });
        }
    }

    private void showLeaveEnterpriseDialog(final EnterpriseEntity enterpriseItem) {
        if (enterpriseItem != null) {
            // For the corp matched by isCurrentProfileEnterprise, a one-line error list appears
            // instead of an exit dialog.
            if (isCurrentProfileEnterprise(enterpriseItem)) {
                showErrorDialog(ResourceUtil.getString(2131826481));
                return;
            }
            boolean isLoggedInEntepriseCreator = false;
            // A zero vid never counts as the creator, even when the creator vid is also zero.
            if (enterpriseItem.getVid() != 0 && enterpriseItem.getCreatorVid() == enterpriseItem.getVid()) {
                isLoggedInEntepriseCreator = true;
            }
            // Compares against the account's current corp id, not the profile vid used elsewhere.
            boolean logoutCurrent = enterpriseItem.getCorpId() == MK.service(IAccount.class).getCorpId();
            // The leave dialog appears only when the corp is neither the account's current corp
            // nor created by this user. Otherwise the long press shows nothing.
            if (!logoutCurrent && !isLoggedInEntepriseCreator) {
                String title = null;
                String msg = null;
                int bottomBtnStrRes = 2131826103;
                if (isLoggedInEntepriseCreator) {
                    title = ResourceUtil.getString(2131825907);
                    msg = ResourceUtil.getString(2131825906);
                    bottomBtnStrRes = 2131823994;
                } else {
                    msg = ResourceUtil.getString(2131826299);
                    title = ResourceUtil.getString(2131826387);
                }
                final boolean bloggedoutCurrent = logoutCurrent;
                final boolean btisLoggedInEntepriseCreator = isLoggedInEntepriseCreator;
                DialogUtil.showDialog(getActivity(), title, msg, ResourceUtil.getString(bottomBtnStrRes), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            Logger.d(LoginEnterpriseListFragment.this.TAG, "showEnterpriseExitDialog: isEnterpriseCreator: ", Boolean.valueOf(btisLoggedInEntepriseCreator));
                            if (!btisLoggedInEntepriseCreator) {
                                // Leaves without dismissing. The logout flag is always false here
                                // because of the check above.
                                LoginEnterpriseListFragment.this.exitEnterprise4(bloggedoutCurrent, false, enterpriseItem);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * On success with logoutCurrent, the activity result is set and the page closes. Otherwise the
     * list is refreshed.
     * A failure shows the server message when there is one and a generic toast when there is none.
     */
    private void dismissEnterprise4(final boolean logoutCurrent, long corpId, long vid) {
        Logger.d(this.TAG, "dismissEnterprise()...");
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131826293));
        // The callback's call hands the result to onDismissResult. Every path there returns false.
        EnterpriseManager.getInstance().dismissEnterprise(corpId, vid, new BiResultCallback<Integer, String>() {
            public boolean onDismissResult(Integer result, String errorMsg) {
                Logger.d(LoginEnterpriseListFragment.this.TAG, "dismissEnterprise()...", Boolean.valueOf(logoutCurrent), result, errorMsg);
                if (result.intValue() == 0) {
                    if (logoutCurrent) {
                        DialogUtil.dismiss();
                        // The dismiss_corp result is set on the activity before finish runs, so it
                        // is in place when the page closes.
                        LoginEnterpriseListFragment.this.finishWithDismissResult();
                        LoginEnterpriseListFragment.this.finish();
                    } else {
                        DialogUtil.dismiss();
                        LoginEnterpriseListFragment.this.requestRefresh();
                    }
                } else if (!StringUtil.isEmpty(errorMsg)) {
                    DialogUtil.showDialog(LoginEnterpriseListFragment.this.getActivity(), null, errorMsg, ResourceUtil.getString(2131823994), null);
                } else {
                    DialogUtil.dismiss();
                    ToastUtil.show(2131826290);
                }
                return false;
            }

            @Override
            public boolean call(Integer result, String errorMsg) {
                // Passes the result on to onDismissResult; result must be non-null, because
                // intValue is called on it.
                return onDismissResult(result, errorMsg);
            }
        });
    }

    private void showDropdownMenu(View menu) {
        // Menu items are rebuilt from the current flags before each show, so they follow the
        // latest initTopBar pass.
        initDropdownMenuOnce();
        this.mDropdownMenu.show(menu);
    }

    /**
     * Called from initView and from every refreshView. It sets the back icon on button 1, the
     * title on button 2 and clears button 8 at the end, so the create flags are worked out again
     * after each render.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236414, 0);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        this.mTopBarView.setOnButtonClickedListener(this);
        if (this.pageType == 2) {
            this.topBarMode = -1;
            this.topBarTitleResId = 2131830455;
        } else if (this.pageType == 3) {
            this.topBarMode = 1;
            // Page 3 takes its title from getWaitVerifyTitleRes, which returns 0 when every
            // counter is zero. The fixed title resource is then used.
            int stringResId = getWaitVerifyTitleRes();
            if (stringResId > 0) {
                this.topBarTitleResId = stringResId;
            } else {
                this.topBarTitleResId = 2131826586;
            }
        } else if (this.pageType == 4 || this.pageType == 5) {
            this.topBarMode = 2;
            this.topBarTitleResId = 2131826309;
        } else if (this.pageType == 1) {
            this.topBarMode = 2;
            this.topBarTitleResId = 2131830455;
        } else {
            this.topBarMode = 2;
            this.topBarTitleResId = 2131830455;
        }
        this.mTopBarView.setButton(2, 0, this.topBarTitleResId);
        // In the login flow, showCreateMenu needs canCreateCrop on pages 0, 2 and 3. Outside it,
        // pages 0 and 1 always get the create item.
        if (this.isLoginFlow) {
            if (this.pageType == 2 || this.pageType == 0) {
                if (EnterpriseManager.getInstance().canCreateCrop()) {
                    this.showCreateMenu = true;
                }
            } else if (this.pageType == 3) {
                if (EnterpriseManager.getInstance().canCreateCrop()) {
                    this.showCreateMenu = true;
                }
                // The create item appears on a non-standalone page 3 with no owned or managed corp
                // and at least one pending or wait-verify entry. For example, owned 0, managed 0
                // and pending 1 sets it.
                if (!this.isStandalone && this.ownedCorpCount + this.managedCount <= 0 && this.pendingCount + this.waitVerifyCount > 0) {
                    this.showCreateItem = true;
                }
            } else {
                this.showCreateMenu = false;
                this.showCreateItem = false;
            }
        } else if (this.pageType == 1 || this.pageType == 0) {
            if (EnterpriseManager.getInstance().canCreateCrop()) {
                this.showCreateMenu = true;
            }
            this.showCreateItem = true;
        } else {
            this.showCreateMenu = false;
            this.showCreateItem = false;
        }
        this.mTopBarView.setButton(8, 0, 0);
    }

    /**
     * Pages 4 and 5 skip the server and only reload the local list.
     */
    private void refreshEnterpriseList() {
        if (this.pageType == 4 || this.pageType == 5) {
            this.mHandler.removeMessages(257);
            this.mHandler.sendEmptyMessage(257);
            return;
        }
        // The callback ignores its error code and list, and only schedules message 257. The
        // displayed data is then read again from the account service.
        MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
            public void onResult(int errorCode, String errorMsg, ArrayList<EnterpriseEntity> list) {
                int dataSize = 0;
                if (list != null) {
                    dataSize = list.size();
                }
                Logger.d(LoginEnterpriseListFragment.this.TAG, "refreshMyEnterpriseList:", Integer.valueOf(errorCode), Integer.valueOf(dataSize));
                // Removing before sending merges overlapping refreshes into one pending load.
                LoginEnterpriseListFragment.this.mHandler.removeMessages(257);
                LoginEnterpriseListFragment.this.mHandler.sendEmptyMessage(257);
            }
        });
    }

    private void initEmptyState() {
    }

    private void onBackOrLogout() {
        // Only the non-standalone login-flow page logs out on back. Every other page just goes
        // back.
        if (!this.isLoginFlow || this.isStandalone) {
            Logger.info(this.TAG, "kross onBackClick()");
            onBackClick();
            return;
        }
        Logger.info(this.TAG, "kross doLogout()");
        logoutAndRestart();
    }

    /**
     * After logout, it notifies the account message, opens the login activity and closes this
     * fragment, in that order.
     */
    private void logoutAndRestart() {
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount$_CC.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(getActivity(), true, false);
                LoginEnterpriseListFragment.this.finish();
            }
        });
    }

    private void reportRedPointShown() {
        if (!this.redPointReported) {
            ISetting$_CC.get().reportRedPointEvent(true, "rp.mycompany.apply");
            this.redPointReported = true;
        }
        // The -1 unread number is applied on every call, even when the report was already sent.
        this.footerRedPoint.setUnreadNumber(-1);
    }

    /**
     * Dereferences the footer views without null checks, so it must not run before bindView.
     * initView, onResume, refreshView and login event 11 call it.
     */
    private void refreshFooterState() {
        if (this.waitVerifyCount > 0) {
            // Shows the wait-verify count as text, or clears it when the count is zero.
            this.footerTextView.setText(this.waitVerifyCount + "");
        } else {
            this.footerTextView.setText("");
        }
        if (this.showFooter) {
            this.secondFooterView.setVisibility(View.VISIBLE);
        } else {
            this.secondFooterView.setVisibility(View.GONE);
        }
        // Pages 1 and 2 use the wait-verify footer, pages 4 and 5 use the admin footer, and any
        // other page hides both footers.
        if (this.pageType == 1) {
            updateFooterForWaitVerify();
        } else if (this.pageType == 2) {
            updateFooterForWaitVerify();
        } else if (this.pageType == 4 || this.pageType == 5) {
            updateFooterForAdmin();
        } else {
            this.mFooterView.setVisibility(View.GONE);
            this.footerTextView.setVisibility(View.GONE);
        }
        this.mFooterView.setVisibility(View.GONE);
        boolean entryRedShow = ConfigFactory.getBoolean("key_enterprise_list_footer_show_red", false, IAccount$_CC.get().getGid());
        Logger.d(this.TAG, "refreshItemState():", Boolean.valueOf(entryRedShow), Boolean.valueOf(this.isLoginFlow), Integer.valueOf(this.pageType), Integer.valueOf(this.unreadCount));
        // A numeric red point shows only when the config flag for the account gid is set, outside
        // the login flow, on page 1 with unread applications. For example, unread 3 shows 3.
        // Otherwise the setting's red-point flag decides between reporting and clearing.
        if (entryRedShow && !this.isLoginFlow && this.pageType == 1) {
            if (this.unreadCount > 0) {
                this.footerRedPoint.setUnreadNumber(this.unreadCount);
            } else if (ISetting$_CC.get().ShouldDisplayRedPoint("rp.mycompany.apply")) {
                // pageType is never 2 here. On page 2 in the outer branch, neither a report nor a
                // clear happens, so the red point keeps its state.
                if (this.pageType != 2) {
                    reportRedPointShown();
                }
            } else {
                this.footerRedPoint.setUnreadNumber(0);
            }
        } else if (ISetting$_CC.get().ShouldDisplayRedPoint("rp.mycompany.apply")) {
            if (this.pageType != 2) {
                reportRedPointShown();
            }
        } else {
            this.footerRedPoint.setUnreadNumber(0);
        }
    }

    private void onMobileChangeClick() {
        boolean bindWeixin = EnterpriseManager.getInstance().isBindWeixin();
        Logger.d(this.TAG, "handleMobileChangeBtnClick() isBindWeixin():", Boolean.valueOf(bindWeixin));
        // With Weixin bound, verification step 1 opens with mode 8 and no logout. Without it, the
        // account logs out first and the page closes after step 1 opens with mode 3.
        if (EnterpriseManager.getInstance().isBindWeixin()) {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 8, false);
        } else {
            EnterpriseManager.logout(false, new ILogoutCallback() {
                @Override
                public void onLogout() {
                    IAccount$_CC.get().notifyAccountMsg(2, -1);
                    MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 3, true);
                    LoginEnterpriseListFragment.this.finish();
                }
            });
        }
    }

    private void gotoVerifyStep2() {
        // Does nothing when both phone and email are empty.
        if (!StringUtil.isEmpty(this.pendingPhone) || !StringUtil.isEmpty(this.pendingEmail)) {
            int type = 12;
            // Type 13 is chosen only when the phone is empty and the email is set. A phone always
            // gives 12, with or without an email.
            if (StringUtil.isEmpty(this.pendingPhone) && !StringUtil.isEmpty(this.pendingEmail)) {
                type = 13;
            }
            ResourceUtil.startActivity(getActivity(), MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(getActivity(), type, this.countryCode, this.pendingPhone, this.pendingEmail, false, false));
        }
    }

    private void onCreateEnterpriseClick() {
        // Creating needs Weixin binding. The dialog offers to bind, and only errCode 0 from the
        // binding opens the create activity. Declining or failing leaves the page as it is.
        if (!EnterpriseManager.getInstance().isBindWeixin()) {
            DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(2131824619), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        EnterpriseManager.getInstance().doBindWeixin(getActivity(), false, new ILoginCallback() {
                            @Override
                            public void onLogin(int errCode, int corpCount, int unregCount) {
                                if (errCode == 0) {
                                    startActivity(new Intent(getActivity(), RealEnterpriseCreateActivity.class));
                                }
                            }
                        });
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), RealEnterpriseCreateActivity.class));
        }
    }

    private void onVerifyClick() {
        // Mode 8 is used only on a non-standalone login-flow page 3. Every other page uses mode
        // 10.
        if (!this.isLoginFlow || this.isStandalone || this.pageType != 3) {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 10, false);
        } else {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(getActivity(), 8, false);
        }
    }

    private int getWaitVerifyTitleRes() {
        int titleStrResId = 0;
        Logger.d(this.TAG, "getWaitVerifyTitleStrResId():", Integer.valueOf(this.waitVerifyCount), Integer.valueOf(this.pendingCount), Integer.valueOf(this.verifyCount));
        // Any nonzero total gives the title id. For example, 0 + 2 + 0 gives the title id, and 0 +
        // 0 + 0 gives 0.
        if (this.waitVerifyCount + this.pendingCount + this.verifyCount > 0) {
            titleStrResId = 2131826586;
        }
        return titleStrResId;
    }

    private void updateFooterForWaitVerify() {
        // The null check makes it a no-op before bindView has inflated the footer.
        if (this.mFooterView != null) {
            int stringResId = getWaitVerifyTitleRes();
            if (stringResId > 0) {
                this.footerText.setText(stringResId);
                this.mFooterView.setVisibility(View.GONE);
                this.footerTextView.setText(stringResId);
                this.footerTextView.setVisibility(View.VISIBLE);
                return;
            }
            this.mFooterView.setVisibility(View.GONE);
        }
    }

    private void updateTitleText() {
        int titleStrResId = 2131832045;
        // Pages 4 and 5 and page 3 get their own titles. Every other page uses the default
        // resource.
        if (this.pageType == 4 || this.pageType == 5) {
            titleStrResId = 2131826309;
        } else if (this.pageType == 3) {
            titleStrResId = 2131826586;
        }
        this.titleText.setText(titleStrResId);
    }

    private void finishWithDismissResult() {
        Logger.d(this.TAG, "handleFinishByDismissCurrentCorp()");
        Intent intent = new Intent();
        intent.putExtra("dismiss_corp", true);
        // getActivity must be non-null here, so call this only while attached.
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    private void updateFooterForAdmin() {
        if (this.mFooterView != null) {
            int stringResId = 2131826583;
            if (this.pageType == 5) {
                // Page 5 gets a different footer text from page 4.
                stringResId = 2131826582;
            }
            this.footerText.setText(stringResId);
            this.mFooterView.setVisibility(View.GONE);
            this.footerTextView.setText(stringResId);
            this.footerTextView.setVisibility(View.VISIBLE);
        }
    }

    // this one corp can be neither left nor dismissed from here
    private boolean isCurrentProfileEnterprise(EnterpriseEntity enterpriseItem) {
        // Without an existing profile this returns false for every corp id.
        return MK.service(IAccount.class).isProfileExist() && 1970325010981265L == enterpriseItem.getCorpId();
    }

    private void selectApplyEnterprise(EnterpriseEntity enterpriseItem) {
        // The selection is stored globally before navigating, so the verification screens can read
        // it.
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseItem);
        if (!StringUtil.isEmpty(this.pendingPhone) || !StringUtil.isEmpty(this.pendingEmail)) {
            gotoVerifyStep2();
        } else {
            // With no phone or email captured, only a toast appears and nothing else happens.
            ToastUtil.show(2131829252, 0);
        }
    }

    private void initDropdownMenuOnce() {
        // The menu and its listener are created once. The item list below is rebuilt on every
        // call.
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(getActivity());
            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.info(LoginEnterpriseListFragment.this.TAG, "onItemClick", Integer.valueOf(position), Long.valueOf(id));
                    // The listener switches on the item id, not its position, so hidden items do
                    // not change what the remaining ones do.
                    switch ((int) id) {
                        case 0:
                            LoginEnterpriseListFragment.this.onCreateEnterpriseClick();
                            return;
                        case 1:
                            LoginEnterpriseListFragment.this.onVerifyClick();
                            return;
                        case 5:
                            LoginEnterpriseListFragment.this.showExitDialog(LoginEnterpriseListFragment.this.selectedEnterprise);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
        List<DropdownMenuItem> items = new ArrayList<>();
        if (this.showCreateMenu) {
            items.add(new DropdownMenuItem(2131232226, ResourceUtil.getString(2131826106), 0));
        }
        if (this.showCreateItem) {
            items.add(new DropdownMenuItem(2131232237, ResourceUtil.getString(2131826369), 1));
        }
        // The exit item appears only on page 1, for a current-corp admin whose corp fails the
        // isCurrentCorpTencent check.
        if (this.pageType == 1 && !EnterpriseSelectionManager.isCurrentCorpTencent() && EnterpriseSelectionManager.isCurrentEnterpriseAdmin()) {
            items.add(new DropdownMenuItem(2131232233, ResourceUtil.getString(2131826291), 5));
        }
        this.mDropdownMenu.setData(items);
    }

    private void openVerifyEnterpriseInfo(EnterpriseEntity enterpriseItem) {
        getActivity().startActivity(VerifyEnterpriseInfoActivity.newIntent(getActivity(), enterpriseItem, false, 2));
    }

    private void confirmChangeEnterprise(final EnterpriseEntity enterpriseItem) {
        // On page 1 with a profile, tapping the corp the profile is already in does nothing.
        // Switching is offered only to another corp.
        if (enterpriseItem != null && (this.pageType != 1 || !MK.service(IAccount.class).isProfileExist() || enterpriseItem.getVid() != Application.getInstance().GetProfileManager().GetCurrentProfile().vid())) {
            DialogUtil.showDialog(getActivity(), ResourceUtil.getString(2131826296, ""), enterpriseItem.getCorpName(), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        LoginEnterpriseListFragment.this.changeEnterprise4(enterpriseItem);
                    }
                }
            });
        }
    }

    private void changeEnterprise4(final EnterpriseEntity enterpriseItem) {
        if (enterpriseItem != null) {
            Logger.d(this.TAG, "changeEnterprise().", enterpriseItem.getCorpId(), enterpriseItem.getVid());
            // Without a network connection it only shows a toast and sends no request.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(ResourceUtil.getString(2131830589));
                return;
            }
            EnterpriseManager.getInstance().selectMyEnterprise(getActivity(), enterpriseItem, true, new ICommonLoginCallback() {
                @Override
                public void onLogin(int errCode, int accountCount, int unregAccountCount, String extra) {
                    // On success the session is reset before the conversation manager is told of
                    // the change. A negative result from it clears all activities and starts the
                    // main screen again.
                    if (errCode == 0) {
                        SessionManager.getInstance().reset();
                        ConversationManager.instance.onEnterpriseChanged(LoginEnterpriseListFragment.this.getActivity(), new ICommonCallback2() {
                            @Override
                            public void onResult(int result, int extraCode) {
                                if (result < 0) {
                                    try {
                                        ILaunch$_CC.get().clearAllActivity();
                                    } catch (Throwable th) {
                                        Logger.error(LoginEnterpriseListFragment.this.TAG, "changeEnterprise() clearAllActivity", th);
                                    }
                                    ResourceUtil.startActivity(LoginEnterpriseListFragment.this.getActivity(), ChatIntentFactory.obtainMainIntent(true));
                                }
                            }
                        });
                    } else if (-1 != errCode) {
                        LoginEnterpriseListFragment.this.finish();
                    }
                }
            });
        }
    }

    private void confirmDismissEnterprise(final EnterpriseEntity enterpriseItem) {
        String msg = ResourceUtil.getString(2131826299);
        ResourceUtil.getString(2131826387);
        DialogUtil.showDialog(getActivity(), null, msg, ResourceUtil.getString(2131826103), ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]), null, ResourceUtil.getDrawable(2131234408), null, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (id == DialogInterface.BUTTON_POSITIVE) {
                    // The confirmed action is exitEnterprise4 with both flags false, so it neither
                    // logs out nor uses the dismiss wording.
                    LoginEnterpriseListFragment.this.exitEnterprise4(false, false, enterpriseItem);
                }
            }
        }, false);
    }

    private void gotoMyEnterpriseCard(EnterpriseEntity enterpriseItem) {
        gotoEnterpriseCardFromLogin(enterpriseItem);
    }

    private void gotoEnterpriseCardFromLogin(EnterpriseEntity enterpriseItem) {
        EnterpriseManager.getInstance();
        // prepare runs before either screen starts.
        EnterpriseManager.prepare();
        Logger.d(this.TAG, "gotoMyEnterpriseCardFromLogin().", enterpriseItem == null ? "null" : enterpriseItem.hasStaffProfile());
        // An item with a staff profile opens the staff profile screen with mode 3. Every other
        // item, null included, opens the info screen with the current page type.
        if (enterpriseItem != null && enterpriseItem.hasStaffProfile()) {
            startActivity(EnterpriseStaffProfileActivity.buildIntent(getActivity(), "", "", enterpriseItem, 3, false));
            return;
        }
        startActivity(NormalEnterpriseInfoActivity.obtainIntent(getActivity(), enterpriseItem, this.pageType, false, -1, false));
    }

    private void gotoCreateVirtualCorp(EnterpriseEntity enterpriseItem) {
        Logger.d(this.TAG, "gotoCreateVirtualCorpFromLogin()", enterpriseItem, this.pendingCorpName);
        if (enterpriseItem != null && enterpriseItem.isVirtualCorp()) {
            // The statistics event fires only for virtual corps. Every item still opens the
            // profile with pendingCorpName.
            SS.e(78502868, "login_fill_card", 1);
        }
        EnterpriseStaffProfileActivity.startProfile(getActivity(), this.pendingCorpName, "", enterpriseItem, 1, false);
    }

    private void showErrorDialog(String errorMsg) {
        List<OptionItem> lst = new ArrayList<>();
        lst.add(new OptionItem(errorMsg, 0));
        // A single-option list with no click listener works as a plain message box.
        DialogUtil.showDialog(getActivity(), (CharSequence) null, lst, (OnListItemClickListener) null);
    }

    public void setCallback(EnterpriseSelectCallback _callback) {
        this.callback = _callback;
    }

    /**
     * Despite its name it does not close anything. It only schedules a server refresh.
     */
    public void finishWithRefresh() {
        requestRefresh();
    }

    /**
     * Must run after the page type, login flow and corp id are set, because it copies them into
     * the adapter.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(2131304652);
        this.enterpriseListView = (EnterpriseListView) this.mRootView.findViewById(2131301968);
        if (this.pageType == 1) {
            this.enterpriseListView.setDividerHeight(0);
        }
        this.adapter = new EnterpriseListAdapter(getActivity());
        this.adapter.setPageType(this.pageType);
        // The gid goes to the adapter only for page 3 outside the login flow.
        if (!this.isLoginFlow && this.pageType == 3) {
            this.adapter.setGid(MK.service(IAccount.class).getGid());
        }
        if (this.pageType == 4 || this.pageType == 5) {
            this.adapter.setCorpId(this.corpId);
        }
        this.footerTextView = (TextView) this.mRootView.findViewById(2131297229);
        this.titleText = (TextView) this.mRootView.findViewById(2131304996);
        this.footerTextView.setOnClickListener(this);
        // Both footers are inflated from the same layout with no parent. initView attaches them to
        // the list later.
        this.mFooterView = LayoutInflater.from(getActivity()).inflate(2131495607, null, false);
        this.footerText = (TextView) this.mFooterView.findViewById(2131304770);
        this.footerRedPoint = (RedPoint) this.mFooterView.findViewById(2131302047);
        this.footerText.setOnClickListener(this);
        this.secondFooterView = LayoutInflater.from(getActivity()).inflate(2131495607, null, false);
        this.secondFooterText = (TextView) this.secondFooterView.findViewById(2131304770);
        this.secondFooterText.setText(2131826580);
        this.secondFooterText.setOnClickListener(this);
    }

    /**
     * Removing a pending 258 first means a burst of calls sends a single server request.
     */
    public void requestRefresh() {
        this.mHandler.removeMessages(258);
        this.mHandler.sendEmptyMessage(258);
    }

    public void setCorpInfoBytes(byte[] bytes) {
        this.corpInfoBytes = bytes;
    }

    public void setCorpId(long id) {
        this.corpId = id;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The first load reads local data only. onResume then asks the server through
        // requestRefresh.
        this.mHandler.removeMessages(257);
        this.mHandler.sendEmptyMessage(257);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.mRootView = inflater.inflate(2131495621, null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), true);
        if (!this.isLoginFlow) {
            initEmptyState();
        }
        updateTitleText();
        initTopBar();
        if (this.pageType == 2) {
            this.adapter.setCompactMode(true);
        }
        // Each footer is wrapped in its own LinearLayout and added before setAdapter, which older
        // ListView versions require.
        LinearLayout firstFooterContainer = new LinearLayout(getActivity());
        firstFooterContainer.addView(this.mFooterView);
        // The footers are added with null data and not selectable, so taps on them never reach
        // onItemClick.
        this.enterpriseListView.addFooterView(firstFooterContainer, null, false);
        LinearLayout secondFooterContainer = new LinearLayout(getActivity());
        secondFooterContainer.addView(this.secondFooterView);
        this.enterpriseListView.addFooterView(secondFooterContainer, null, false);
        this.enterpriseListView.setAdapter(this.adapter);
        this.enterpriseListView.setOnItemClickListener(this);
        this.enterpriseListView.setOnItemLongClickListener(this);
        getResources().getDrawable(2131236057);
        // This initial text may be replaced by refreshFooterState right after.
        this.footerTextView.setText(getString(2131826584));
        refreshFooterState();
    }

    public void setLoginFlow(boolean flag) {
        this.isLoginFlow = flag;
    }

    public void setStandalone(boolean flag) {
        this.isStandalone = flag;
    }

    @Override
    public void onClick(View v) {
        if (v == this.footerTextView) {
            // On pages 4 and 5 the callback may intercept the tap. If it does not, the page
            // closes. With no callback the tap does nothing.
            if (this.pageType == 4) {
                if (this.callback != null) {
                    if (!this.callback.intercept(getActivity(), new Integer[]{Integer.valueOf(this.pageType)})) {
                        finish();
                    }
                }
            } else if (this.pageType == 5) {
                if (this.callback != null) {
                    if (!this.callback.intercept(getActivity(), new Integer[]{Integer.valueOf(this.pageType)})) {
                        finish();
                    }
                }
            } else {
                // Other pages open a standalone page-3 sub fragment.
                openSubFragment(3, 1, 2131826584);
            }
        } else if (v == this.footerText) {
            if (this.pageType == 4 || this.pageType == 5) {
                return;
            }
            // Outside the login flow on page 1, tapping clears the gid-scoped red config and marks
            // the setting red point clicked before opening page 3.
            if (!this.isLoginFlow && this.pageType == 1) {
                ConfigFactory.clear("key_enterprise_list_footer_show_red", IAccount$_CC.get().getGid());
                if (this.footerRedPoint != null) {
                    ISetting$_CC.get().setItemRedClicked("rp.mycompany.apply");
                    this.footerRedPoint.setUnreadNumber(0);
                }
            }
            openSubFragment(3, 1, 2131826584);
        } else if (v == this.secondFooterText) {
            onMobileChangeClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!this.isLoginFlow && this.pageType == 3) {
            Logger.d(this.TAG, "onDestroy() clear SelfHelpCount!");
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer positions return null items, so the null check also screens out footer rows.
        EnterpriseEntity enterpriseItem = (EnterpriseEntity) parent.getAdapter().getItem(position);
        if (enterpriseItem != null) {
            // On pages 4 and 5 every row reports its corp id to the callback and closes. With no
            // callback nothing happens.
            if (this.pageType == 4 || this.pageType == 5) {
                if (this.callback != null) {
                    this.callback.onCallback(getActivity(), new Long[]{Long.valueOf(enterpriseItem.getCorpId())});
                    finish();
                }
            } else if (EnterpriseEntity.isWaitVerify(enterpriseItem)) {
                openVerifyEnterpriseInfo(enterpriseItem);
            } else {
                // Type 2 opens the corp card on page 2 and asks to switch on page 1. Other pages
                // ignore it.
                if (enterpriseItem.getItemType() == 2) {
                    if (this.pageType == 2) {
                        gotoMyEnterpriseCard(enterpriseItem);
                    } else if (this.pageType == 1) {
                        confirmChangeEnterprise(enterpriseItem);
                    }
                } else if (enterpriseItem.getItemType() == 9) {
                    // The contact fields are stored before selectApplyEnterprise, which reads them
                    // to choose between verification and a toast.
                    this.countryCode = enterpriseItem.getCountryCode();
                    this.pendingPhone = enterpriseItem.getPhone();
                    this.pendingEmail = enterpriseItem.getEmail();
                    if (enterpriseItem.hasApplyRedPoint()) {
                        EnterpriseManager.getInstance().clearRedPoint(enterpriseItem, 1);
                    }
                    selectApplyEnterprise(enterpriseItem);
                } else if (enterpriseItem.isPendingCorp()) {
                    gotoEnterpriseCardFromLogin(enterpriseItem);
                } else if (enterpriseItem.getItemType() == 12) {
                    if (enterpriseItem.hasCreateRedPoint()) {
                        EnterpriseManager.getInstance().clearRedPoint(enterpriseItem, 2);
                    }
                    gotoCreateVirtualCorp(enterpriseItem);
                }
            }
        }
    }

    /**
     * Returning false for unhandled rows lets the long press fall through as unconsumed.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        EnterpriseEntity enterpriseItem = (EnterpriseEntity) parent.getAdapter().getItem(position);
        if (enterpriseItem == null) {
            return false;
        }
        if (isCurrentProfileEnterprise(enterpriseItem)) {
            return false;
        }
        // Dismissable and pending corps take the confirm-and-exit path ahead of the joined-corp
        // leave path.
        if (enterpriseItem.isDismissable() || enterpriseItem.isPendingCorp()) {
            confirmDismissEnterprise(enterpriseItem);
        } else if (enterpriseItem.isJoined()) {
            showLeaveEnterpriseDialog(enterpriseItem);
        } else {
            return false;
        }
        return true;
    }

    public boolean onLongClick(View v) {
        if (v.getId() == 2131301969) {
            EnterpriseEntity enterpriseItem = this.selectedEnterprise;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFooterState();
        // Every resume redraws the footers at once and then asks the server for a fresh list.
        requestRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        ResourceUtil.getEventCenter().addListener(this, this.eventKeys);
    }

    @Override
    public void onStop() {
        super.onStop();
        ResourceUtil.getEventCenter().removeListener(this.eventKeys, this);
    }

    @Override
    public void onTPFEvent(String eventKey, int eventId, int errorCode, int param, Object _obj) {
        super.onTPFEvent(eventKey, eventId, errorCode, param, _obj);
        // Only the login event key is handled, and within it only event id 11, which redraws the
        // footers.
        if (!TextUtils.equals("wework.login.event", eventKey)) {
            return;
        }
        if (eventId == 11) {
            refreshFooterState();
        }
    }

    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Button 1 is back or logout, and button 8 opens the dropdown. Any other index is ignored.
        switch (buttonIndex) {
            case 1:
                onBackOrLogout();
                return;
            case 8:
                showDropdownMenu(view);
                return;
            default:
                return;
        }
    }

    public void refreshRedPoint() {
        refreshFooterState();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Message 256 can arrive after the fragment is detached, and isAdded keeps view updates
        // from running then.
        if (isAdded()) {
            updateTitleText();
            initTopBar();
            refreshFooterState();
        }
    }

    public void setPageType(int _pageType) {
        // Only the field changes. The adapter keeps the page type it was given in bindView.
        this.pageType = _pageType;
    }

    @Override
    public void updateData() {
        super.updateData();
        // Rendering is always posted as message 256, and pending renders are merged into one.
        this.mHandler.removeMessages(256);
        this.mHandler.sendEmptyMessage(256);
    }

    public void setPendingCorpName(String _pendingCorpName) {
        // Used as the name passed to the staff profile screen when a type-12 item is tapped.
        this.pendingCorpName = _pendingCorpName;
    }
}
