/*
 * Shows a recommended corporation card during login and lets the user either enter that
 * corporation or decline it from a top-bar dropdown. newIntent puts the recommendation info and
 * the selected apply entity in the EnterpriseSelectionManager singleton and the source type and
 * user inputs in intent extras, and initData reads both back. The enter button and the dropdown's
 * confirm dialog each branch on mSourceType to commit a real corp, create a virtual corp, or open
 * a profile or create page. Successful server results go to gotoConversationPage, which selects
 * the enterprise and loads its conversation list.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.DropdownMenuItem;

/**
 * The activity is its own click listener for the enter button and its own top-bar button listener,
 * so both kinds of input come back to onClick and onTopBarViewButtonClicked below.
 */
public class RoomInviteRecommCorpInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "RoomInviteRecommCorpInfoActivity";
    /**
     * Built in initData from the recommendation's corp brief info; handleEnterEnterprise acts on
     * this entity.
     */
    private EnterpriseEntity joinCorpEntity;
    /**
     * Read from the selection manager in initData; the confirm dialog uses it for source types 0
     * and 1, and commitWorkCard reads its brief info without a null check.
     */
    private EnterpriseEntity selectedApplyEntity;
    private TextView enterButton;
    private DropdownMenu mDropdownMenu;
    private CommonVirtualRecommCorpCardView recommCorpCardView;
    /**
     * Defaults to 0 when the intent has no extra; the confirm dialog acts on 0, 1 and 2, and the
     * enter button treats 2 apart from every other value.
     */
    private int mSourceType;
    private String inputAreaCode;
    private String inputEmail;
    private String inputMobile;
    private String inputUserName;
    private GrandLogin.VirtualRecommCorpVidInfo virtualRecommInfo;
    private TopBarView mTopBarView = null;

    /**
     * These defaults last only until initData, which replaces the four input strings with whatever
     * the intent extras hold.
     */
    public RoomInviteRecommCorpInfoActivity() {
        this.mDropdownMenu = null;
        this.recommCorpCardView = null;
        this.enterButton = null;
        this.mSourceType = 0;
        this.inputAreaCode = "";
        this.inputMobile = "";
        this.inputEmail = "";
        this.inputUserName = "";
        this.selectedApplyEntity = null;
        this.joinCorpEntity = null;
        this.virtualRecommInfo = null;
    }

    /**
     * The recommendation info and selected entity go through the shared singleton rather than the
     * intent, so this must run before the activity starts. A second call before initData runs
     * overwrites what the first one stored.
     */
    public static Intent newIntent(Context context, int sourceType, GrandLogin.VirtualRecommCorpVidInfo virtualRecommInfo, EnterpriseEntity selectedEntity, String inputUserName, String inputAreaCode, String inputMobile, String inputEmail) {
        EnterpriseSelectionManager.getInstance().setVirtualRecommCorpVidInfo(virtualRecommInfo);
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(selectedEntity);

        Intent intent = new Intent(context, RoomInviteRecommCorpInfoActivity.class);
        intent.putExtra("extra_source_type", sourceType);
        intent.putExtra("extra_input_user_name", inputUserName);
        intent.putExtra("extra_input_email", inputEmail);
        intent.putExtra("extra_input_area_code", inputAreaCode);
        intent.putExtra("extra_input_mobile", inputMobile);
        return intent;
    }

    /**
     * Returns silently, with no progress or toast, when the entity or its brief info is null. The
     * request sends only the corp id and inputUserName. sourceType is only logged, here and in the
     * callback.
     */
    private void createVirtualCorp(final int sourceType, EnterpriseEntity entity) {
        if (entity == null || entity.getCorpBriefInfo() == null) {
            return;
        }
        GrandLogin.CorpBriefInfo corpInfo = entity.getCorpBriefInfo();

        Logger.debug("RoomInviteRecommCorpInfoActivity", "doCreateVirtualCorp()", sourceType, entity.getCorpId(), entity.getMail(), this.inputEmail, entity.getDisplayName(), entity.getCorpName(), this.inputUserName);
        // The typed email fills in the mail only when the entity has none and the user entered
        // one; an existing mail is kept.
        if (StringUtil.isEmpty(entity.getMail()) && !StringUtil.isEmpty(this.inputEmail)) {
            corpInfo.mail = this.inputEmail;
        }

        // The callback dismisses this progress dialog before it branches, so every result path
        // clears it.
        DialogUtil.showProgress(this, "");

        GrandLogin.InitInviteCorp param = new GrandLogin.InitInviteCorp();
        param.corpid = corpInfo.corpid;
        param.name = this.inputUserName;

        EnterpriseManager.getInstance().initVirtualCorp(param, new IInitVirtualCorpCallback() {
            @Override
            public void onResult(int errCode, byte[] responseData, byte[] attch, String errStr) {
                Logger.debug("RoomInviteRecommCorpInfoActivity", "doCreateVirtualCorp()->onResult:", errCode, sourceType, Boolean.valueOf(responseData == null), errStr);
                DialogUtil.dismissProgress(RoomInviteRecommCorpInfoActivity.this);
                // On success the response bytes are parsed into a CorpBriefInfo and wrapped in a
                // new entity for navigation. A parse failure falls back to the generic error
                // toast, and the return keeps the error branch below from also running.
                if (errCode == 0) {
                    try {
                        GrandLogin.CorpBriefInfo corpInfo = GrandLogin.CorpBriefInfo.parseFrom(responseData);
                        EnterpriseEntity brief = new EnterpriseEntity(corpInfo);
                        RoomInviteRecommCorpInfoActivity.this.gotoConversationPage(brief);
                    } catch (Exception e) {
                        Logger.info("RoomInviteRecommCorpInfoActivity", "doCreateVirtualCorp Exception. ", e);
                        ToastUtil.show(2131833332);
                    }
                    return;
                }
                // Errors show the server's text when there is any, otherwise the generic error
                // string.
                if (!StringUtil.isEmpty(errStr)) {
                    ToastUtil.showText(errStr);
                } else {
                    ToastUtil.show(2131833332);
                }
            }
        });
    }

    /**
     * Builds the request from selectedApplyEntity's corp name, mail and owner name with recommType
     * 0, so that entity must be set before this is called.
     */
    private void commitWorkCard() {
        DialogUtil.showProgress(this, "");
        GrandLogin.CreateRealCorp corpParam = new GrandLogin.CreateRealCorp();
        corpParam.corpName = this.selectedApplyEntity.getCorpBriefInfo().corpName;
        corpParam.mail = this.selectedApplyEntity.getCorpBriefInfo().mail;
        corpParam.ownerName = this.selectedApplyEntity.getCorpBriefInfo().ownername;
        corpParam.recommType = 0;
        EnterpriseManager.getInstance().createRealCorp(corpParam, new ICreateRealCorpCallback() {
            @Override
            public void onResult(int errCode, String errStr, byte[] responseData, byte[] attch) {
                Logger.debug("RoomInviteRecommCorpInfoActivity", "doCommitWorkCard()->onResult", errCode, responseData == null, MK.service(IAccount.class).getGid());
                DialogUtil.dismissProgress(RoomInviteRecommCorpInfoActivity.this);
                // 0 and 49 need no further handling
                if (errCode == 49 || errCode == 0) {
                    return;
                }
                // Code 48 reports a not-my-corp exit for the selected entity and then still enters
                // it through gotoConversationPage.
                if (errCode == 48) {
                    EnterpriseManager.getInstance().handleNotMyCorpExitReport(RoomInviteRecommCorpInfoActivity.this.selectedApplyEntity);
                    RoomInviteRecommCorpInfoActivity.this.gotoConversationPage(RoomInviteRecommCorpInfoActivity.this.selectedApplyEntity);
                } else {
                    // Code 110 shows an alert and returns; every other non-success code falls
                    // through to a toast.
                    if (errCode == 110) {
                        DialogUtil.showAlert(RoomInviteRecommCorpInfoActivity.this, null, ResourceUtil.getString(2131824597), ResourceUtil.getString(2131823745), null);
                        return;
                    }
                    if (!StringUtil.isEmpty(errStr)) {
                        ToastUtil.showText(errStr);
                    } else {
                        ToastUtil.show(2131833332);
                    }
                }
            }
        });
    }

    /**
     * The menu object is created on first use, then shown anchored to the top bar view passed in.
     */
    private void showDropdownMenu(View anchor) {
        initDropdownMenuOnce();
        this.mDropdownMenu.show(anchor);
    }

    /**
     * On confirm, source type 0
     * commits the work card, 1 creates a virtual corp from selectedApplyEntity, and 2 opens
     * EnterpriseCreateActivity and closes this page. Any other value does nothing.
     */
    private void showConfirmDialog() {
        String title = ResourceUtil.getString(2131826299);
        ResourceUtil.getString(2131826387);
        DialogUtil.show(this, null, title, ResourceUtil.getString(2131826103), ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]), null, ResourceUtil.getDrawable(2131234408), null, null, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button acts; the dialog's other buttons just close it.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (RoomInviteRecommCorpInfoActivity.this.mSourceType == 0) {
                        RoomInviteRecommCorpInfoActivity.this.commitWorkCard();
                    } else if (RoomInviteRecommCorpInfoActivity.this.mSourceType == 1) {
                        RoomInviteRecommCorpInfoActivity.this.createVirtualCorp(-1, RoomInviteRecommCorpInfoActivity.this.selectedApplyEntity);
                    } else if (RoomInviteRecommCorpInfoActivity.this.mSourceType == 2) {
                        SS.reportEvent(78502731, "login_wx_group_suggestion_not", 1);
                        // After reporting the event, the create page opens with the typed email
                        // and an empty second string, and this page finishes so Back does not
                        // return to it.
                        EnterpriseCreateActivity.start(RoomInviteRecommCorpInfoActivity.this, true, RoomInviteRecommCorpInfoActivity.this.inputEmail, "", 2);
                        RoomInviteRecommCorpInfoActivity.this.finish();
                    }
                }
            }
        }, false);
    }

    /**
     * Does nothing until virtualRecommInfo is set. It builds a fresh entity from the brief info on
     * every call, and the join description line is set only when that text is non-empty.
     */
    private void refreshCorpInfoView() {
        if (this.virtualRecommInfo == null) {
            return;
        }
        EnterpriseEntity entity = new EnterpriseEntity(this.virtualRecommInfo.corpBrifeInfo);
        this.recommCorpCardView.setCorpName(entity.getCorpName());
        if (!StringUtil.isEmpty(entity.getJoinDesc())) {
            this.recommCorpCardView.setCorpJoinDescLine1Text(ResourceUtil.getString(2131833355, entity.getJoinDesc()));
        }
        GrandLogin.RecommFriendInfo[] recommFriendList = this.virtualRecommInfo.friendInfo;
        // With no friends, divider 0 is hidden, the empty-state divider is shown and no head
        // images are set.
        if (recommFriendList == null || recommFriendList.length <= 0) {
            this.recommCorpCardView.setDivider0Visible(false);
            this.recommCorpCardView.setDividerEmptyVisible(true);
            return;
        }
        List imgUrlList = new ArrayList();
        int nameCount = 0;
        StringBuilder nameStr = new StringBuilder();
        // Head URLs are gathered in the order of the friend array, and that order is passed to the
        // card's head image layout.
        for (GrandLogin.RecommFriendInfo friendInfo : recommFriendList) {
            imgUrlList.add(friendInfo.headUrl);
            if (nameCount != 0) {
                nameStr.append("，");
            }
            nameStr.append(friendInfo.name);
            nameCount++;
        }
        // The count comes from friendNum, not from the array length. For example, 3 picks the
        // first string and 5 the second, and both are formatted with that count.
        if (this.virtualRecommInfo.friendNum <= 4) {
            this.recommCorpCardView.setWxFriendJoinDesc(ResourceUtil.getString(2131833360, Integer.valueOf(this.virtualRecommInfo.friendNum)));
        } else {
            this.recommCorpCardView.setWxFriendJoinDesc(ResourceUtil.getString(2131833361, Integer.valueOf(this.virtualRecommInfo.friendNum)));
        }
        // This is the inverse of the empty case: heads shown, divider 0 visible, empty divider
        // hidden.
        this.recommCorpCardView.setHeadImageLayou(imgUrlList);
        this.recommCorpCardView.setDivider0Visible(true);
        this.recommCorpCardView.setDividerEmptyVisible(false);
    }

    /**
     * Source type 2 checks whether the recommended corp allows joining. If not, it shows a notice
     * whose button does nothing; if so, it opens the staff profile page with the typed email and
     * mobile. Any other source type creates a virtual corp from joinCorpEntity instead.
     */
    private void handleEnterEnterprise() {
        Logger.debug("RoomInviteRecommCorpInfoActivity", "handleEnterEnterprise()", mSourceType);
        if (mSourceType == 2) {
            SS.reportEvent(78502731, "login_wx_group_suggestion_join", 1);
            if (!this.joinCorpEntity.isJoinAllowed()) {
                SS.reportEvent(78502731, "login_wx_group_suggestion_join_forbidden", 1);
                DialogUtil.showConfirm(this, null, ResourceUtil.getString(2131831763, this.joinCorpEntity.getDisplayName()), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            } else {
                SS.reportEvent(78502731, "login_wx_group_suggestion_join_fillname", 1);
                EnterpriseStaffProfileActivity.startProfile(this, this.inputEmail, this.inputMobile, this.joinCorpEntity, 2, false);
            }
        } else {
            createVirtualCorp(2, this.joinCorpEntity);
        }
    }

    /**
     * Returns at once for a null entity. prepareLogin is called before selectMyEnterprise, and the
     * progress dialog is dismissed when the login fails or, after a successful login, once the
     * conversation list load reports back.
     */
    private void gotoConversationPage(EnterpriseEntity entity) {
        Logger.debug("RoomInviteRecommCorpInfoActivity", "gotoConversationPage()", Boolean.valueOf(entity == null));
        if (entity == null) {
            return;
        }
        EnterpriseManager.getInstance().prepareLogin(0, 0, (ICommonLoginCallback) null);
        DialogUtil.showProgress(this, "");
        EnterpriseManager.getInstance().selectMyEnterprise(this, entity, false, new ICommonLoginCallback() {
            public void onLogin(int errCodeIn, int subidx, int max, String extstr) {
                Logger.debug("RoomInviteRecommCorpInfoActivity", "gotoConversationPage(): errorCode=", errCodeIn, max);
                if (errCodeIn == 0) {
                    ConversationManager.INSTANCE.loadConversationList(RoomInviteRecommCorpInfoActivity.this, new ICommonCallback2() {
                        public void onResult(int errCode, int unreadCount) {
                            DialogUtil.dismissProgress(RoomInviteRecommCorpInfoActivity.this);
                            // on failure open the main page directly and close this one
                            if (errCode < 0) {
                                ResourceUtil.startActivity(RoomInviteRecommCorpInfoActivity.this, ChatIntentFactory.createIntent(true));
                                RoomInviteRecommCorpInfoActivity.this.finish();
                            }
                        }
                    });
                } else {
                    DialogUtil.dismissProgress(RoomInviteRecommCorpInfoActivity.this);
                }
            }
        });
    }

    /**
     * The menu and its click listener are created only once, but the item list is rebuilt and set
     * again on every call. Its single item carries the value 1, and the listener opens the confirm
     * dialog only when the clicked row's id, cast to int, equals 1.
     */
    private void initDropdownMenuOnce() {
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(this,
                    getResources().getDimensionPixelSize(2131166169),
                    2131236338,
                    2131236337,
                    2131100331);

            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.verbose("RoomInviteRecommCorpInfoActivity", "onItemClick", position, id);
                    int menuId = (int) id;
                    if (menuId == 1) {
                        RoomInviteRecommCorpInfoActivity.this.showConfirmDialog();
                    }
                }
            });
        }
        List<DropdownMenuItem> menuItems = new ArrayList<DropdownMenuItem>();
        menuItems.add(new DropdownMenuItem(0, ResourceUtil.getString(2131833346), 1));
        if (menuItems.size() <= 0) {
            return;
        }

        this.mDropdownMenu.setData(menuItems);
    }

    /**
     * Button 8 is the one onTopBarViewButtonClicked reacts to. Registering this activity as the
     * listener sends those clicks there.
     */
    private void initTopBar() {
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        this.mTopBarView.setButton(8, 2131236439, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * The enter button's id is the one onClick checks, so changing either id breaks the button.
     */
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.recommCorpCardView = (CommonVirtualRecommCorpCardView) findViewById(2131299300);
        this.enterButton = (TextView) findViewById(2131299196);
        this.enterButton.setOnClickListener(this);
    }

    /**
     * The singleton values are read first. joinCorpEntity is built directly from the stored info's
     * corpBrifeInfo, so newIntent must have stored non-null info before this runs.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.virtualRecommInfo = EnterpriseSelectionManager.getInstance().getVirtualRecommCorpVidInfo();
        this.selectedApplyEntity = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        this.joinCorpEntity = new EnterpriseEntity(this.virtualRecommInfo.corpBrifeInfo);
        // An absent extra gives source type 0, and getStringExtra returns null for absent strings,
        // replacing the constructor's empty defaults.
        if (getIntent() != null) {
            this.mSourceType = getIntent().getIntExtra("extra_source_type", 0);
            this.inputUserName = getIntent().getStringExtra("extra_input_user_name");
            this.inputEmail = getIntent().getStringExtra("extra_input_email");
            this.inputAreaCode = getIntent().getStringExtra("extra_input_area_code");
            this.inputMobile = getIntent().getStringExtra("extra_input_mobile");
        }
    }

    /**
     * The layout is set here through setContentView, so null is returned instead of an inflated
     * view.
     */
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(2131495622);
        return null;
    }

    /**
     * The top bar is set up first. The status bar is then given the same color resource as the top
     * bar background, and updateView fills the card from the data loaded in initData.
     */
    public void initView() {
        super.initView();
        initTopBar();

        int color = ResourceUtil.getColor(2131101760);
        Boolean useDarkStatusBarMode = Boolean.valueOf(true);
        adjustSystemStatusBar(null,Integer.valueOf(color),useDarkStatusBarMode);
        updateView();
    }

    /**
     * Only the enter button is handled; clicks from any other view are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == 2131299196) {
            handleEnterEnterprise();
        }
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Only the button configured as 8 in initTopBar opens the dropdown, anchored to the top bar.
     */
    public void onTopBarViewButtonClicked(View topBar, int buttonId) {
        if (buttonId == 8) {
            showDropdownMenu(topBar);
        }
    }

    /**
     * Refreshing the view means only redrawing the recommended corp card; initView calls this once
     * after setup.
     */
    public void updateView() {
        refreshCorpInfoView();
    }
}
