/*
 * Collects a new organization's name and its owner's name, and optionally an industry type and a
 * company scale, then asks EnterpriseManager to create the organization and signs into it.
 * initData reads the launch extras, checks whether industry selection is enabled and queues
 * requests for industry lists through mHandler. Replies from those requests fill industryInfoList
 * and the two item views. Text watchers, focus listeners and onActivityResult keep the create
 * button in step with the inputs. A create reply goes to a recommendation page, on to sign-in and
 * the home screen, or to an error dialog.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TextValidator;
import unnamed.ChatIntentFactory;
import unnamed.ChannelHelper;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.IndustryTypeHelper;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;

public class EnterpriseCreateActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Tag passed to every Logger call in this class.
     */
    private final String TAG = "EnterpriseCreateActivity.corefee";
    private TopBarView mTopBarView = null;
    private TextView headerView = null;
    private ClearableEditText corpNameEdit = null;
    private ClearableEditText ownerNameEdit = null;
    private TextView nameErrorView = null;
    private TextView ownerNameErrorView = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView tipView1 = null;
    private TextView tipView2 = null;
    private CommonItemView industryTypeItem = null;
    private CommonItemView scaleItem = null;
    private TextView createButton = null;
    private TextWatcher corpNameWatcher = null;
    private TextWatcher ownerNameWatcher = null;
    /**
     * When true, the top-left button logs out and restarts login instead of going back.
     */
    private boolean isBackHome = false;
    private String corpMail = "";
    private String mUserName = "";
    private boolean filledReported = false;
    /**
     * Selected industry detail id; 0 means nothing chosen, which shows the "unselected" text and,
     * while the item is visible, keeps the create button disabled.
     */
    private int industryId = 0;
    /**
     * Selected scale id; 0 means nothing chosen, treated the same way as industryId.
     */
    private int scaleId = 0;
    private boolean canChange = true;
    /**
     * Held in seconds; navSelectScale multiplies it by 1000 before handing it on.
     */
    private long nextChange = 0;
    /**
     * 1 is the default layout of the top bar; 2 switches initTopBarView to the white back-arrow
     * style.
     */
    private int pageType = 1;
    private WwAllconfig.IndustryInfoList industryInfoList;
    /**
     * Starts false and is set from the local gid config, or later from the remote one, before any
     * industry items can be shown.
     */
    private boolean industryInfoEnable = false;

    /**
     * Launch helper whose four extra keys are the ones initData reads back; it also sends one
     * statistics event for the entry.
     */
    public static void start(Context context, boolean isBackHome, String corpMail, String name, int pageType) {
        Intent intent = new Intent(context, EnterpriseCreateActivity.class);
        intent.putExtra("is_back_home", isBackHome);
        intent.putExtra("extra_corp_mail", corpMail);
        intent.putExtra("extra_user_name", name);
        intent.putExtra("extra_key_page_type", pageType);
        context.startActivity(intent);
        SS.e(78502731, "login_wx_create", 1);
    }

    /**
     * Parses the recommendation payload and opens a recommendation page when it holds at least one
     * entry; returns true only in that case, so the caller knows to finish this page. A parse
     * failure is logged and treated like an empty list, returning false.
     */
    private boolean handleRecommData(int dataType, byte[] recommData, final EnterpriseEntity enterpriseEntity, final String name, final String corpMail) {
        GrandLogin.RecommCorpInfoList recommCorpInfoList = null;
        try {
            recommCorpInfoList = GrandLogin.RecommCorpInfoList.parseFrom(recommData);
        } catch (Exception e) {
            Logger.t(TAG, "checkRecommData() RecommCorpInfoList.parseFrom Exception. ", e);
        }

        Logger.d(TAG, "checkRecommData()", recommCorpInfoList == null || recommCorpInfoList.corps == null ? "null" : recommCorpInfoList.corps.length);

        if (recommCorpInfoList != null && recommCorpInfoList.corps != null && recommCorpInfoList.corps.length > 0) {
            //判断是否仅有一条recomm信息,跳转页面
            if (recommCorpInfoList.corps.length == 1) {
                // With exactly one entry the single-item page opens and gets this.corpMail;
                // dataType is not passed on this path.
                startActivity(LoginEnterpriseRecommendSingleActivity.createIntent(this, recommCorpInfoList.corps[0], enterpriseEntity, name, this.corpMail));
            } else {
                // With two or more entries, null elements are dropped before the list page opens,
                // so an array of three with one null passes two items.
                ArrayList<GrandLogin.RecommCorpVidInfo> dataList = new ArrayList<>();
                for (GrandLogin.RecommCorpVidInfo recommCorpVidInfo : recommCorpInfoList.corps) {
                    if (recommCorpVidInfo != null) {
                        dataList.add(recommCorpVidInfo);
                    }
                }
                SS.e(78502731, "login_wx_create_suggestions", 1);
                //进入页面
                startActivity(LoginEnterpriseRecommendListActivity.createIntent(this, dataType, dataList, enterpriseEntity, name, corpMail));
            }
            return true;
        }
        return false;
    }


    /**
     * Switches the header between two styles: with industry info off, the tips are hidden and the
     * inputs use 20sp text; with it on, the tips show and the inputs use 16sp to leave room for
     * the extra items. Only initView calls this.
     */
    private void updateTitleViews() {
        if (!industryInfoEnable) {
            tipView1.setVisibility(View.GONE);
            tipView2.setVisibility(View.GONE);
            titleView.setText(R.string.grand_login_init_info_dlg_title);
            subtitleView.setText(R.string.grand_login_your_name);
            tipView2.setText(R.string.grand_login_your_name);
            corpNameEdit.setTextSize(20);
            ownerNameEdit.setTextSize(20);
            corpNameEdit.setTextColor(ResourceUtil.getColor(2131100299));
            ownerNameEdit.setTextColor(ResourceUtil.getColor(2131100299));
        } else {
            tipView1.setVisibility(View.VISIBLE);
            tipView2.setVisibility(View.VISIBLE);
            titleView.setText(R.string.theme_please_fill_in);
            subtitleView.setText(R.string.theme_henjun);
            tipView2.setText(R.string.grand_login_your_name);
            corpNameEdit.setTextSize(16);
            ownerNameEdit.setTextSize(16);
            corpNameEdit.setTextColor(ResourceUtil.getColor(2131100299));
            ownerNameEdit.setTextColor(ResourceUtil.getColor(2131100299));
        }
    }

    /**
     * Takes industryInfoEnable from the locally cached gid config. When that leaves it false,
     * because there is no cache or the flag is off, the remote config is fetched instead. A cached
     * true skips the fetch.
     */
    private void refreshGidConfig() {
        WwAllconfig.gidconfig tlSetting = Application.getInstance().GetSettingManager().getLocalGidConfig();
        if (tlSetting != null) {
            this.industryInfoEnable = tlSetting.industryInfoEnable;
        }
        if (!industryInfoEnable) {
            Application.getInstance().GetSettingManager().GetGidConfig(new ICommonResultDataCallback() {
                @Override
                public void onResult(int errorCode, byte[] bytes) {
                    Logger.d(TAG, "asyncRefreshGidConfig()-->onResult:", errorCode,
                            bytes == null);
                    // A failed fetch or a bad payload leaves the flag as it was, but the industry
                    // lists are still requested and visibility is still recomputed below.
                    if (errorCode == 0 && bytes != null) {
                        try {
                            WwAllconfig.gidconfig remoteSetting = WwAllconfig.gidconfig.parseFrom(bytes);
                            industryInfoEnable = remoteSetting.industryInfoEnable;
                        } catch (Exception e) {
                            Logger.t(TAG, "asyncRefreshGidConfig() gidconfig.parseFrom Exception. ", e);
                        }
                    }
                    refreshIndustryInfo();
                    updateIndustryItemsVisibility();
                }
            });
        }
        Logger.d(TAG, "updateGidConfig()",
                tlSetting == null ? "null" : tlSetting.industryInfoEnable);
    }


    /**
     * Turning the button off before the request means a second tap, or an editor action, returns
     * early while the create call is running. The reply callback turns it back on through
     * updateCreateButtonState.
     */
    private void handleCreateBtnClick() {
        Logger.d(TAG, "handleCreateBtnClick()", this.isBackHome);
        if (!createButton.isEnabled()) {
            return;
        }
        createButton.setEnabled(false);

        this.createEnterprise();
    }

    /**
     * Enables create only when both names pass checkTextValid with a 30-character limit and each
     * visible industry item has a positive id. Example: corp "Acme", owner "Li", industry item
     * visible and industryId 0 gives a disabled button.
     */
    private void updateCreateButtonState() {
        boolean isEnabled = false;
        try {
            isEnabled = checkTextValid(corpNameEdit.getText(), 30) == 0
                    && checkTextValid(ownerNameEdit.getText(), 30) == 0;
            if (scaleItem.getVisibility() == View.VISIBLE) {
                isEnabled = isEnabled && scaleId > 0;
            }

            if (industryTypeItem.getVisibility() == View.VISIBLE) {
                isEnabled = isEnabled && industryId > 0;
            }
            // filledReported makes the "filled" statistic fire only the first time the form
            // becomes complete in this activity instance.
            if (!filledReported && isEnabled) {
                filledReported = true;
                SS.e(78502731, "login_wx_create_filled", 1);
            }

            if (createButton != null) {
                createButton.setEnabled(isEnabled);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Builds two objects from the same inputs. One is a CorpBriefInfo wrapped in an
     * EnterpriseEntity, which is handed to the recommendation pages. The other is a CreateRealCorp
     * request sent to the server. Empty mail or corp name leave those fields unset.
     */
    private void createEnterprise() {
        final GrandLogin.CorpBriefInfo corpInfo = new GrandLogin.CorpBriefInfo();
        final GrandLogin.StaffInfo staffInfo = new GrandLogin.StaffInfo();
        String corpName = corpNameEdit.getText().toString();
        final String ownerName = ownerNameEdit.getText().toString();
        staffInfo.name = ownerName;
        corpInfo.ownername = ownerName;
        if (!StringUtil.isEmpty(corpMail)) {
            staffInfo.corpMail = corpMail;
            corpInfo.mail = corpMail;
        }
        corpInfo.staffInfo = staffInfo;

        if (!StringUtil.isEmpty(corpName)) {
            corpInfo.corpFullName = corpName;
            corpInfo.corpName = corpName;
        }

        Logger.d(TAG, "createEnterprise()", ownerName, corpName, corpMail);
        createButton.setEnabled(false);

        final EnterpriseEntity enterpriseEntity = new EnterpriseEntity(corpInfo);
        // 新创建企业
        DialogUtil.showProgress(EnterpriseCreateActivity.this, ResourceUtil.getString(R.string.wx_config_netError_text));
        GrandLogin.CreateRealCorp realCorp = new GrandLogin.CreateRealCorp();
        realCorp.corpName = corpInfo.corpName;
        realCorp.mail = corpInfo.mail;
        realCorp.ownerName = corpInfo.ownername;
        realCorp.recommType = 1;
        realCorp.industryInfo = new Corpinfo.CorpIndustryInfo();
        // When the industry items are hidden the ids stay 0, so the request carries 0 for both.
        realCorp.industryInfo.id = industryId;
        realCorp.industryInfo.scale = scaleId;
        EnterpriseManager.getInstance().createRealCorp(realCorp, new ICreateRealCorpCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, byte[] corpInfoByte, byte[] recommInfoByte) {
                Logger.d(TAG, "createEnterprise()->onResult", errorCode, corpInfoByte == null,
                        MK.service(IAccount.class).getGid());
                //关闭进度提示
                DialogUtil.dismissProgress(EnterpriseCreateActivity.this);
                updateCreateButtonState();
                //首先检查是否有更多推荐
                if (recommInfoByte != null && handleRecommData(0, recommInfoByte, enterpriseEntity, ownerName, corpMail)) {
                    //进入下一个页面，本页面关闭
                    SS.e(78502731, "login_wx_create_suggestion", 1);
                    finish();
                    return;
                }
                // 0 and 48 are handled the same: the returned corp info is parsed, sign-in is
                // started, and the user moves on to the conversation page. A parse failure only
                // shows a generic toast.
                if (errorCode == 0 || errorCode == 48) {
                    try {
                        GrandLogin.CorpBriefInfo retCorpInfo = GrandLogin.CorpBriefInfo.parseFrom(corpInfoByte);

                        //处理登录
                        EnterpriseManager.getInstance().login(0, 0, (ICommonLoginCallback) null);
                        //选择完成，跳转进入主页
                        gotoConversationPage3(new EnterpriseEntity(retCorpInfo));
                        SS.e(78502731, "login_wx_create_success", 1);
                    } catch (Exception e) {
                        Logger.t(TAG, "createEnterprise() Exception. ", e);
                        ToastUtil.showToast(R.string.grand_login_normal_error);
                    }
                } else if (errorCode == 53) {
                    Intent intent = MK.service(IAccount.class).obtainIntent_SimpleWxAuthActivity(EnterpriseCreateActivity.this, true);
                    startActivity(intent);
                } else if (errorCode == 110) {
                    DialogUtil.showAlertDialog(EnterpriseCreateActivity.this, null, ResourceUtil.getString(R.string.grand_login_corp_under_review_err), ResourceUtil.getString(R.string.confirm_text), null);
                } else {
                    // Any other code shows the server's message, or a generic one when the message
                    // is empty.
                    if (StringUtil.isEmpty(errorMsg)) // 无错误信息时使用默认提示
                        errorMsg = ResourceUtil.getString(R.string.grand_login_normal_error);
                    DialogUtil.showAlertDialog(EnterpriseCreateActivity.this, errorMsg, null, ResourceUtil.getString(R.string.dismiss_text), null);
                }
            }
        });
    }


    /**
     * Both items are shown only when the feature flag is on and a list has arrived. Otherwise both
     * are hidden, and updateCreateButtonState then ignores their ids.
     */
    private void updateIndustryItemsVisibility() {
        if (industryInfoEnable && industryInfoList != null) {
            industryTypeItem.setVisibility(View.VISIBLE);
            scaleItem.setVisibility(View.VISIBLE);

            industryTypeItem.setOnClickListener(this);
            industryTypeItem.setRightIconType(1);
            scaleItem.setOnClickListener(this);
        } else {
            industryTypeItem.setVisibility(View.GONE);
            scaleItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chosen names, or the "unselected" text in the grey color. An id that is set but
     * cannot be found in the current list also falls back to that text, e.g. industryId 12 missing
     * from infoList. Visibility is recomputed at the end because this runs whenever a new list
     * arrives.
     */
    private void refreshIndustryItemTexts() {
        if (industryTypeItem == null || scaleItem == null)
            return;
        /// type
        industryTypeItem.setContentTextColor(ResourceUtil.getColor(2131100803));
        if (industryId == 0) {
            industryTypeItem.setContentInfo(ResourceUtil.getString(R.string.add_industry_type_and_scale_unselect));
        } else {
            String type = "";
            if (industryInfoList != null) {
                type = IndustryTypeHelper.FindEnterpriseTypeNameById(industryId, industryInfoList.infoList);
            }
            if (StringUtil.isEmpty(type)) {
                industryTypeItem.setContentInfo(ResourceUtil.getString(R.string.add_industry_type_and_scale_unselect));
            } else {
                industryTypeItem.setContentTextColor(ResourceUtil.getColor(2131100299));
                industryTypeItem.setContentInfo(type);
            }
        }
        // scale
        scaleItem.setContentTextColor(ResourceUtil.getColor(2131100803));
        if (scaleId == 0) {
            scaleItem.setContentInfo(ResourceUtil.getString(R.string.add_industry_type_and_scale_unselect));
        } else {
            String scale = "";
            if (industryInfoList != null) {
                scale = IndustryTypeHelper.findEnterpriseScaleNameById(scaleId, industryInfoList.scaleList);
            }
            if (StringUtil.isEmpty(scale)) {
                scaleItem.setContentInfo(ResourceUtil.getString(R.string.add_industry_type_and_scale_unselect));
            } else {
                scaleItem.setContentTextColor(ResourceUtil.getColor(2131100299));
                scaleItem.setContentInfo(scale);
            }
        }
        updateIndustryItemsVisibility();
    }

    /**
     * Fetches the industry lists from the server. A non-zero errorCode keeps the current list. On
     * success the list replaces the stored one even if it is null, which hides the items.
     */
    private void requestIndustryInfoFromServer() {
        Logger.d(TAG, "requestIndustryInfoFromServer()");
        Application.getInstance().GetSettingManager().GetGidIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errorCode, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d(TAG, "requestIndustryInfoFromServer()-->onResult:", errorCode,
                        industryInfoList != null);
                if (errorCode != 0) {
                    return;
                }
                EnterpriseCreateActivity.this.industryInfoList = industryInfoList;
                refreshIndustryItemTexts();
            }
        });
    }

    /**
     * Same as the server request but reads the locally stored lists. Both requests are always
     * queued together, so the later reply is the one kept.
     */
    private void requestIndustryInfoFromLocal() {
        Logger.d(TAG, "requestIndustryInfoFromLocal()");
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errorCode, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d(TAG, "requestIndustryInfoFromLocal()-->onResult:", errorCode,
                        industryInfoList != null);
                if (errorCode != 0) {
                    return;
                }
                EnterpriseCreateActivity.this.industryInfoList = industryInfoList;
                refreshIndustryItemTexts();
            }
        });
    }

    /**
     * Queues one local and one server request. Removing pending messages first means repeated
     * calls before the looper runs end up as a single request of each kind. initData and the
     * remote gid-config reply can both call this.
     */
    private void refreshIndustryInfo() {
        mHandler.removeMessages(MSG_REQUEST_INDUSTRY_INFO_FROM_LOCAL);
        mHandler.sendEmptyMessage(MSG_REQUEST_INDUSTRY_INFO_FROM_LOCAL);
        mHandler.removeMessages(MSG_REQUEST_INDUSTRY_INFO_FROM_SERVER);
        mHandler.sendEmptyMessage(MSG_REQUEST_INDUSTRY_INFO_FROM_SERVER);
    }

    private final static int MSG_REQUEST_INDUSTRY_INFO_FROM_LOCAL = 0x100;
    private final static int MSG_REQUEST_INDUSTRY_INFO_FROM_SERVER = 0x101;

    /**
     * Runs the industry requests from the message queue instead of calling them directly;
     * onDestroy clears it so queued requests do not start after the page is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_INDUSTRY_INFO_FROM_LOCAL: {
                    requestIndustryInfoFromLocal();
                    break;
                }
                case MSG_REQUEST_INDUSTRY_INFO_FROM_SERVER: {
                    requestIndustryInfoFromServer();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * @Description:处理点击左上角退出
     */
    private void handleTopLeftBackClick() {
        // Hides the keyboard first so it does not stay open over the next screen.
        Logger.d(TAG, "handleTopLeftBackClick():", this.isBackHome);
        ResourceUtil.hideSoftInput(this);
        if (this.isBackHome) {
            logoutAndRelogin();
        } else {
            onBackClick();
        }
    }

    /**
     * After logout completes, the account is told of the change, the login screen is opened and
     * this page finishes; nothing happens until onLogout is called.
     */
    private void logoutAndRelogin() {
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(EnterpriseCreateActivity.this, true, false);
                finish();
            }
        });
    }

    /**
     * Opens the industry picker with request code 4, which onActivityResult maps back to
     * industryId. The picker gets both the stored detail id and a top-level id worked out from it;
     * it does nothing until a list has loaded.
     */
    private void navSelectType() {
        if (industryInfoList == null) {
            Logger.d(TAG, "navSelectType mIndustryInfoList == null");
            return;
        }
        SupplementaryIndustryTypeSelectActivity2.LaunchParams param = new SupplementaryIndustryTypeSelectActivity2.LaunchParams();
        param.fromType = 0;
        param.industryInfoList = industryInfoList;
        param.id = IndustryTypeHelper.findEnterpriseTypeIdByName(industryId, industryInfoList.infoList);
        param.detailId = industryId;
        param.canChange = canChange;
        startActivityForResult(SupplementaryIndustryTypeSelectActivity2.newIntent(this, param), 4);
    }

    /**
     * Opens the scale picker with request code 5, whose result sets scaleId. nextChange is
     * converted from seconds to milliseconds, e.g. 60 becomes 60000.
     */
    private void navSelectScale() {
        if (industryInfoList == null) {
            Logger.d(TAG, "navSelectScale mIndustryInfoList == null");
            return;
        }
        SupplementaryIndustryScaleSelectActivity.LaunchParams param = new SupplementaryIndustryScaleSelectActivity.LaunchParams();
        param.from = 0;
        param.infoList = industryInfoList;
        param.id = scaleId;
        param.canChange = canChange;
        param.nextChange = this.nextChange * 1000L;
        param.bottomTips = "";
        startActivityForResult(SupplementaryIndustryScaleSelectActivity.createIntent(this, param),
                5);
    }

    /**
     * Switches into the created organization. On success a callback is registered with
     * ConversationManager, and that callback alone opens home and finishes this page. A null
     * entity does nothing.
     */
    private void gotoConversationPage3(final EnterpriseEntity enterpriseEntity) {
        Logger.d(TAG, "gotoConversationPage()", enterpriseEntity == null);
        if (enterpriseEntity == null) {
            return;
        }

        createButton.setEnabled(false);
        DialogUtil.showProgress(EnterpriseCreateActivity.this, ResourceUtil.getString(R.string.wx_config_netError_text));
        EnterpriseManager.getInstance().selectMyEnterprise(this, enterpriseEntity, false, new ICommonLoginCallback() {
            @Override
            public void onLogin(int errorCode, int roaming, int role, String corpId) {
                Logger.d(TAG, "gotoConversationPage(): errorCode=", errorCode, role);
                DialogUtil.dismissProgress(EnterpriseCreateActivity.this);
                updateCreateButtonState();
                if (errorCode == 0) {
                    SS.reportLogin(MK.service(IAccount.class).getGid(), 3L, ChannelHelper.getChannelId());
                    // 关闭本窗口，进入主界面
                    ConversationManager.instance.registerCallback(EnterpriseCreateActivity.this, new ICommonCallback2() {
                        @Override
                        public void onResult(int errCode, int followCount) {
                            // Only a negative errCode leads to home; zero or positive codes return
                            // and leave this page open.
                            if (errCode >= 0) {
                                return;
                            }
                            ResourceUtil.launchActivity(EnterpriseCreateActivity.this, ChatIntentFactory.createHomeIntent(true));
                            finish();
                        }
                    });
                } else if (errorCode != -1) {
                    ToastUtil.showToast(R.string.login_step3_catch_data_failed);
                }
            }
        });
    }


    //////////////////////////////////////////init////////////////////////////////////////////
    private void initTopBarView() {
        // pageType 2 uses a back arrow with no background and no right button. Every other value
        // shows a sign-out icon and a help title on button 2. Only button 1 is acted on in
        // onTopBarViewButtonClicked.
        if ( pageType == 2 ) {
            this.mTopBarView.setButton( 1, R.drawable.top_back_white_normal, 0 );
            this.mTopBarView.setBackgroundColor( this.getResources().getColor( 2131101760 ) );
            if ( mTopBarView.getButton( 1 ) != null ) {
                mTopBarView.getButton( 1 ).setBackgroundResource( 0 );
            }
            this.mTopBarView.setButton( 2, 0, 0 );
            adjustSystemStatusBar( null, Integer.valueOf( ResourceUtil.getColor( 2131101760 ) ), true );
        } else {
            this.mTopBarView.setButton( 1, R.drawable.framework_topbar_signout_version_v_icon, 0 );
            if ( mTopBarView.getButton( 1 ) != null ) {
                mTopBarView.getButton( 1 ).setBackgroundColor( ResourceUtil.getColor( 2131101669 ) );
            }
            this.mTopBarView.setBackgroundColor( this.getResources().getColor( 2131101669 ) );
            this.mTopBarView.setButton( 2, 0, ResourceUtil.getString( R.string.wxtips_help_title ) );
            adjustSystemStatusBar( null, Integer.valueOf( ResourceUtil.getColor( 2131101669 ) ) );
        }
        mTopBarView.setOnButtonClickedListener( this );
    }

    //////////////////////////////////////////logic////////////////////////////////////////////
    private int checkTextValid(CharSequence s, final int maxLen) {
        // Returns 0 when valid, 1 when null or blank, 2 when longer than maxLen and 3 for invalid
        // characters. Length is checked before content, so a 31-character string with a bad
        // character returns 2.
        if (s == null) {
            return 1; /// Empty
        }

        if (StringUtil.isBlank(s)) {
            return 1; /// Empty
        }

        if (s.length() > maxLen) {
            return 2; /// Toolong
        }

        if (TextValidator.hasInvalidChars(s)) {
            return 3; /// has invalid chars
        }
        // Any character outside ASCII letters, digits, CJK ideographs U+4E00–U+9FA5, hyphen,
        // underscore, and ASCII or full-width parentheses gives 3. A space is not allowed, so "Ann
        // Lee" returns 3.
        Pattern pattern = java.util.regex.Pattern.compile("[^a-zA-Z0-9\u0041-\u005A\u0061-\u007A\u4E00-\u9FA5\\-_\\(\\)（）]+");
        Matcher matcher = pattern.matcher(s);
        if (matcher.find()) {
            return 3;
        }

        return 0;
    }


    /**
     * Only codes 2 and 3 have messages; any other code, or doShow false, hides the corp name error
     * line.
     */
    public void showNameError(int errorCode, boolean doShow) {
        String msg = "";
        if (errorCode == 2) {
            msg = ResourceUtil.getString(R.string.grand_login_valid_text_length_err); /// 长度超限
        } else if (errorCode == 3) {
            msg = ResourceUtil.getString(R.string.grand_login_valid_text_invalid_err); /// 含有非法字符
        }
        if (!doShow || StringUtil.isEmpty(msg)) {
            nameErrorView.setVisibility(View.GONE);
        } else {
            nameErrorView.setVisibility(View.VISIBLE);
            nameErrorView.setText(msg);
        }
    }

    /**
     * Same as showNameError but for the owner field, and code 3 uses the full-name wording.
     */
    public void showOwnerNameError(int errorCode, boolean doShow) {
        String msg = "";
        if (errorCode == 2) {
            msg = ResourceUtil.getString(R.string.grand_login_valid_text_length_err); /// 长度超限
        } else if (errorCode == 3) {
            msg = ResourceUtil.getString(R.string.grand_login_valid_text_full_name_err); /// 含有非法字符
        }
        if (!doShow || StringUtil.isEmpty(msg)) {
            ownerNameErrorView.setVisibility(View.GONE);
        } else {
            ownerNameErrorView.setVisibility(View.VISIBLE);
            ownerNameErrorView.setText(msg);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void bindView() {
        // Looks up every view and wires the listeners. The watchers and focus listeners below keep
        // the error lines and the create button in step with the text.
        super.bindView();
        mTopBarView = (TopBarView) findViewById(2131304652);
        headerView = (TextView) findViewById(2131304996);
        corpNameEdit = (ClearableEditText) findViewById(2131299352);
        ownerNameEdit = (ClearableEditText) findViewById(2131299354);
        titleView = (TextView) findViewById(2131304076);
        subtitleView = (TextView) findViewById(2131304077);
        tipView1 = (TextView) findViewById(2131298244);
        tipView2 = (TextView) findViewById(2131304946);
        createButton = (TextView) findViewById(2131298288);
        createButton.setOnClickListener(this);

        nameErrorView = (TextView) findViewById(2131300550);
        ownerNameErrorView = (TextView) findViewById(2131300559);
        // The type passed here tells each watcher which error line to clear: 1 for the corp name,
        // 2 for the owner name.
        corpNameWatcher = new InputTextWatcher(this, 1);
        ownerNameWatcher = new InputTextWatcher(this, 2);

        industryTypeItem = (CommonItemView) findViewById(2131299332);
        scaleItem = (CommonItemView) findViewById(2131299323);
        industryTypeItem.setOnClickListener(this);
        scaleItem.setOnClickListener(this);

        corpNameEdit.addTextChangedListener(corpNameWatcher);
        corpNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides the error. Losing focus shows it only for codes 2 and 3, so
                // an empty field never shows an error line; it just keeps the button disabled.
                if (hasFocus) {
                    showNameError(0, false);
                } else {
                    int errorCode = checkTextValid(corpNameEdit.getText(), 30);
                    if (errorCode == 2 || errorCode == 3) {
                        showNameError(errorCode, true);
                    }
                }
            }
        });
        ownerNameEdit.addTextChangedListener(ownerNameWatcher);
        ownerNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showOwnerNameError(0, false);
                } else {
                    int errorCode = checkTextValid(ownerNameEdit.getText(), 30);
                    if (errorCode == 2 || errorCode == 3) {
                        showOwnerNameError(errorCode, true);
                    }
                }
            }
        });
        // Only the owner field gets the editor action, so pressing next, done or enter there tries
        // to create.
        ownerNameEdit.setOnEditorActionListener(this.editorActionListener);
    }

    /**
     * 输入框文本变化监听器
     *
     */
    static class InputTextWatcher implements TextWatcher {
        /**
         * 1 for the corp name field, 2 for the owner name field.
         */
        private int viewType;
        /**
         * Holds the activity weakly, so the watcher does not keep it reachable; once it is
         * collected the callbacks do nothing.
         */
        private WeakReference<EnterpriseCreateActivity> activityRef = null;

        public InputTextWatcher(EnterpriseCreateActivity activity, int type) {
            this.viewType = type;
            this.activityRef = new WeakReference<EnterpriseCreateActivity>(activity);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates the create button after every edit.
            EnterpriseCreateActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateCreateButtonState();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Hides the field's error before each edit; the error is shown again only when focus
            // leaves the field.
            EnterpriseCreateActivity activity = activityRef.get();
            if (activity != null)
                if (this.viewType == 1) {
                    activity.showNameError(0, false);
                } else if (this.viewType == 2) {
                    activity.showOwnerNameError(0, false);
                }
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    }


    public boolean isLoginActivity() {
        return true;
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        Logger.d( TAG, "onActivityResult()", requestCode, resultCode );

        if ( requestCode == 4 ) {
            if ( resultCode == Activity.RESULT_OK ) {
                if ( data != null ) {
                    this.industryId = data.getIntExtra( "result_detail_id", 0 );
                }
                refreshIndustryItemTexts();
                updateCreateButtonState();
            }
        } else if ( requestCode == 5 ) {
            if ( resultCode == Activity.RESULT_OK ) {
                if ( data != null ) {
                    this.scaleId = data.getIntExtra( "result_main_id", 0 );
                }
                refreshIndustryItemTexts();
                updateCreateButtonState();
            }
        }
    }

    @Override
    public void initData( Context context, AttributeSet attrs ) {
        super.initData( context, attrs );
        if ( getIntent() != null ) {
            this.isBackHome = getIntent().getBooleanExtra( "is_back_home", false );
            this.corpMail = getIntent().getStringExtra( "extra_corp_mail" );
            this.mUserName = getIntent().getStringExtra( "extra_user_name" );
            this.pageType = getIntent().getIntExtra( "extra_key_page_type", 1 );
        }
        refreshGidConfig();

        refreshIndustryInfo();
        updateIndustryItemsVisibility();
    }

    @Override
    public View initLayout( LayoutInflater inflater ) {
        super.initLayout( inflater );
        this.setContentView( 2131495604 );
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();

        updateCreateButtonState();
        ownerNameEdit.setText(StringUtil.isEmpty(mUserName) ? "" : mUserName);
        int ownerNameCode = checkTextValid(mUserName, 30);
        showOwnerNameError(ownerNameCode, ownerNameCode == 2 || ownerNameCode == 3); // 长度超限||含有非法字符
        updateTitleViews();
    }

    @Override
    public void onClick( View view ) {
        int id = view.getId();
        if ( id == 2131298288 ) {
            handleCreateBtnClick();
        } else if ( id == 2131299332) {
            navSelectType();
        } else if ( id == 2131299323) {
            navSelectScale();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages( null );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTopBarViewButtonClicked( View v, int buttonId ) {
        if ( buttonId == 1 ) {
            handleTopLeftBackClick();
        }
    }

    /**
     * Next, done or enter all go through handleCreateBtnClick, which does nothing while the button
     * is disabled, so an incomplete form is not sent.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction( TextView v, int actionId, KeyEvent keyEvent ) {
            if ( actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
                handleCreateBtnClick();
                return true;
            }
            return false;
        }
    };

}
