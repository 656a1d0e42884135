/*
 * Shows the current enterprise's profile: logo, name, alias, verification notice, contact and
 * email rows, industry type and scale, description and service-corp status. Members can also
 * rename an unverified corp, pick its industry, or leave or dismiss it from a top-bar menu.
 * initData takes the entity from EnterpriseSelectionManager, reads the launch params and schedules
 * a server refresh 500 ms later; that refresh swaps in a fresh EnterpriseEntity and calls
 * updateView. updateView redraws the top bar and every corp row from the shared enterpriseEntity
 * and launchParams fields. A launchParams.fromPage of 1 gates the editing rows, and pages started
 * for a result report back through onActivityResult using request codes 3 to 6.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.CommonSingleTextModifyActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.CurrentEnterpriseInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.IGetCorpBriefInfoCallback;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.EmojiUtil;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.GetSimpleServiceCorpInfoRequest;
import unnamed.GetSimpleServiceCorpInfoResponse;
import unnamed.SelectResultCallback;
import unnamed.DialogUtil;
import unnamed.TextFormatter;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.OptionItem;
import unnamed.ToastUtil;
import unnamed.TimeFormatter;
import unnamed.ResourceUtil;
import unnamed.IconTextUtil;
import unnamed.ColorIds;
import unnamed.OnListItemClickListener;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EnterpriseSelectionManager;
import unnamed.IndustryTypeHelper;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseEntity;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.IntentSpanClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles clicks on its own rows and on the top bar itself, so onClick and
 * onTopBarViewButtonClicked dispatch on view ids and button numbers. The views must be found in
 * bindView before initData and any update method runs, because those dereference the view fields
 * directly.
 */
public class CurrentEnterpriseInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfoCallback {
    private final String TAG = "CurrentEnterpriseInfoActivity.corefee";
    private TopBarView mTopBarView = null;
    private View corpLogoContainer = null;
    private PhotoImageView corpLogoView = null;
    private View headerContainer = null;
    private TextView corpNameLabel = null;
    private View corpAliasRow = null;
    private TextView corpAliasView = null;
    private View corpNameRow = null;
    private TextView corpNameView = null;
    private View corpNameArrow = null;
    private View corpContactRow = null;
    private TextView corpContactView = null;
    private View corpEmailRow = null;
    private TextView corpEmailView = null;
    private View manageEnterpriseRow = null;
    private TextView loginMgrView = null;
    private RelativeLayout corpLogoRow = null;
    private ImageView qusIconView = null;
    private View qusContainer = null;
    private MessageItemTextView qusTextView = null;
    private LinearLayout manageContainer = null;
    protected CommonItemView industryTypeItem = null;
    protected CommonItemView industryScaleItem = null;
    protected CommonItemView corpInfoItem = null;
    protected CommonItemView serviceCorpItem = null;
    /**
     * The corp on display. It is set in initData and loadEnterpriseEntity and replaced by
     * loadCorpBriefInfo on a successful server reply; most update methods hide their row or return
     * when it is null.
     */
    private EnterpriseEntity enterpriseEntity = null;

    /**
     * Created lazily by initDropdownMenuOnce on the first menu tap and reused afterwards; only its
     * items are rebuilt on later taps.
     */
    private DropdownMenu mDropdownMenu = null;
    /**
     * Login user info, kept in step with hasLoginUserInfo by setLoginUserInfo and initData and
     * reloaded by onActivityResult for request codes 1 and 2.
     */
    private UserInfo loginUserInfo = null;
    /**
     * True only when loginUserInfo is non-null and its userId is a non-empty string.
     */
    private boolean hasLoginUserInfo = false;


    private WwAllconfig.IndustryInfoList industryInfoList; // 行业信息列表
    /**
     * A value of 0 means no industry chosen yet; updateIndustryItems then shows the same
     * placeholder it uses for a name it cannot resolve.
     */
    private int enterpriseTypeId = 0;   // 当前企业所属的行业
    private int enterpriseScaleId = 0;  // 当前企业的规模
    /**
     * Snapshot of the server's type id from the last updateIndustryInfo. onActivityResult uses it
     * to choose between the first-time and repeat success counters, so it must not be updated when
     * the user picks a new value.
     */
    private int lastEnterpriseTypeId = 0;
    /**
     * Scale counterpart of lastEnterpriseTypeId, used the same way for the scale counters.
     */
    private int lastEnterpriseScaleId = 0;
    private boolean canUpdateScale = true; // 是否可以再次修改人员规模
    private long nextCanUpdateScaleTime = 0; // 下次可以修改行业规模的时间（时间戳，单位：秒）
    private boolean industryUpdated = false; // 是否已经更新过行业信息
    /**
     * Mini-program details cached by loadCorpMiniProgramInfo; while it is null, openCorpMiniPage
     * does nothing.
     */
    private WwOpenapi.CorpAppWxaInfo corpAppWxaInfo = null;

    /**
     * Starts as a default instance so the fromPage checks never see null. initData replaces it
     * with the Intent extra, or with a new default if that extra is absent.
     */
    private CurrentEnterpriseInfoActivity_Params launchParams = new CurrentEnterpriseInfoActivity_Params();
    /**
     * Puts the params under the same extra key that initData reads back, so the two keys must stay
     * identical.
     */
    public static Intent createIntent(Context context, CurrentEnterpriseInfoActivity_Params param) {
        Intent intent = new Intent(context, CurrentEnterpriseInfoActivity.class);
        intent.putExtra("extra_key_intent_data_params", param);
        return intent;
    }

    /**
     * Bound to the looper of the thread that creates the activity, so both cases below run on that
     * thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent with a 500 ms delay by loadEnterpriseEntity, which first removes any
                // pending 258. Several quick calls therefore collapse into one server fetch, 500
                // ms after the last call.
                case 258:
                    loadCorpBriefInfo();
                    break;
                case 259:
                    updateView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setLoginUserInfo(User user, UserInfo loginUserInfo) {
        if (loginUserInfo != null) {
            this.loginUserInfo = loginUserInfo;
            hasLoginUserInfo = this.loginUserInfo != null
                    && this.loginUserInfo.userId != null && !this.loginUserInfo.userId.equals("");
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.pv);
        corpLogoContainer = findViewById(R.id.hg);
        corpLogoView = (PhotoImageView) findViewById(R.id.bk);
        headerContainer = findViewById(R.id.a7a);

        corpNameLabel = (TextView) findViewById(R.id.a85);

        corpAliasRow = findViewById(R.id.a6k);
        corpAliasView = (TextView) findViewById(R.id.a83);

        corpNameRow = findViewById(R.id.a7e);
        corpNameView = (TextView) findViewById(R.id.a87);
        corpNameArrow = findViewById(R.id.a7c);

        corpEmailRow = findViewById(R.id.a65);
        corpEmailView = (TextView) findViewById(R.id.a82);

        manageEnterpriseRow = findViewById(R.id.a75);
        manageEnterpriseRow.setOnClickListener(this);

        loginMgrView = (TextView) findViewById(R.id.a6c);
        corpLogoRow = (RelativeLayout) findViewById(R.id.a70);

        qusContainer = findViewById(R.id.a7b);
        qusTextView = (MessageItemTextView) findViewById(R.id.blp);
        qusIconView = (ImageView) findViewById(R.id.b49);

        manageContainer = (LinearLayout) findViewById(R.id.a76);

        industryTypeItem = (CommonItemView) findViewById(R.id.a7f);
        industryScaleItem = (CommonItemView) findViewById(R.id.a7_);
        corpInfoItem = (CommonItemView) findViewById(R.id.a6d);
        corpContactRow = findViewById(R.id.a66);
        corpContactView = (TextView) findViewById(R.id.a88);

        loginMgrView.setOnClickListener(this);

        serviceCorpItem = (CommonItemView) findViewById(R.id.a7a5);
    }

    /**
     * 加载行业信息
     */
    protected void updateIndustryInfo() {
        boolean isFromChat = (launchParams != null) && (launchParams.fromPage == 1);
        boolean enableEdit = canManageIndustry() || EnterpriseSelectionManager.isCurrentEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();
        if (!isFromChat || !enableEdit) {
            industryTypeItem.setVisibility(View.GONE);
            industryScaleItem.setVisibility(View.GONE);
            return;
        }

        industryTypeItem.setVisibility(View.VISIBLE);
        industryScaleItem.setVisibility(View.VISIBLE);
        Corpinfo.CorpConfig corpConfig = EnterpriseSelectionManager.getCurrentCorpInfo();
        if (corpConfig != null && corpConfig.industryInfo != null) {
            enterpriseTypeId = corpConfig.industryInfo.id;
            lastEnterpriseTypeId = enterpriseTypeId;
            enterpriseScaleId = corpConfig.industryInfo.scale;
            lastEnterpriseScaleId = enterpriseScaleId;
            canUpdateScale = !corpConfig.industryInfo.forbidUpdateScale;
            nextCanUpdateScaleTime = corpConfig.industryInfo.nextCanUpdateScaleTime;
            industryUpdated = corpConfig.industryInfo.isIndustryUpdated;
            Logger.info(TAG, "updateIndustryInfo", "mEnterpriseTypeId", enterpriseTypeId, "mEnterpriseScaleId", enterpriseScaleId,
                "mCanUpdateEnterpriseScale", canUpdateScale, "mUpdateEnterpriseScaleTime", nextCanUpdateScaleTime, "isIndustryUpdated", industryUpdated);
        } else {
            Logger.info(TAG, "updateIndustryInfo", "corpConfig or corpConfig.industryInfo == null");
        }
        // Once the industry has been set, the type row is locked: no arrow and no click. The scale
        // row stays clickable because its limit is passed into the scale selector through
        // canUpdateScale and nextCanUpdateScaleTime.
        if (industryUpdated) {
            industryTypeItem.setRightIconType(0);
            industryTypeItem.setOnClickListener(null);
        } else {
            industryTypeItem.setOnClickListener(this);
            industryTypeItem.setRightIconType(1);
        }

        industryScaleItem.setOnClickListener(this);
        // A non-zero errCode leaves industryInfoList unchanged, so while it is still null both
        // selector methods return without opening anything.
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errCode, WwAllconfig.IndustryInfoList infoList) {
                Logger.info(TAG, "getIndustryInfo", errCode, (infoList != null));
                if (errCode == 0) {
                    industryInfoList = infoList;
                    updateIndustryItems(industryUpdated);
                }
            }
        });
    }

    // 子类可覆盖，用于放开企业简介项
    protected boolean canEditIndustry() {
        // The base class returns false, so here only admins and creators see the description row.
        return false;
    }

    // 子类可覆盖，用于放开行业信息项
    protected boolean canManageIndustry() {
        return false;
    }

    /**
     * Names are resolved by id against the cached list. An id of 0, a list not yet loaded, or an
     * id missing from the list all show the same placeholder. For example, type id 12 before the
     * list arrives shows the placeholder and switches to the name once updateIndustryInfo's
     * callback redraws. Copy on long press is attached only to a locked type row; an empty name is
     * then filtered out by setCopyOnLongClick's own content check.
     */
    private void updateIndustryItems(boolean isIndustryUpdated) {
        industryTypeItem.setContentTextColor(ResourceUtil.getColor(2131100024));
        if (enterpriseTypeId == 0) {
            industryTypeItem.setContentInfo(ResourceUtil.getString(2131832813));
        } else {
            String industryType = "";
            if (industryInfoList != null) {
                industryType = IndustryTypeHelper.FindEnterpriseTypeNameById(enterpriseTypeId, industryInfoList.infoList);
            }
            if (StringUtil.isTextEmpty(industryType)) {
                industryTypeItem.setContentInfo(ResourceUtil.getString(2131832813));
            } else {
                industryTypeItem.setContentInfo(industryType);
            }
            if (isIndustryUpdated) {
                setCopyOnLongClick(industryTypeItem, ResourceUtil.getString(2131832819), industryType);
            }
        }

        industryScaleItem.setContentTextColor(ResourceUtil.getColor(2131100024));
        if (enterpriseScaleId == 0) {
            industryScaleItem.setContentInfo(ResourceUtil.getString(2131832813));
        } else {
            String scaleName = "";
            if (industryInfoList != null) {
                scaleName = IndustryTypeHelper.findScaleNameById(enterpriseScaleId, industryInfoList.scaleList);
            }
            if (StringUtil.isTextEmpty(scaleName)) {
                industryScaleItem.setContentInfo(ResourceUtil.getString(2131832813));
            } else {
                industryScaleItem.setContentInfo(scaleName);
            }
        }
    }

    // 选择企业行业信息
    private void navSelectIndustryType() {
        // Without a loaded list the selector would have nothing to show, so the tap is only
        // logged.
        if (industryInfoList == null) {
            Logger.info(TAG, "navSelectType mIndustryInfoList == null");
            return;
        }
        // The selector gets both the list position from findTypePositionById and the raw id. Its
        // answer comes back as request code 4 with the chosen id under "result_detail_id".
        SupplementaryIndustryTypeSelectActivity2.LaunchParams launchParams = new SupplementaryIndustryTypeSelectActivity2.LaunchParams();
        launchParams.fromType = 1;
        launchParams.industryInfoList = industryInfoList;
        launchParams.id = IndustryTypeHelper.findTypePositionById(enterpriseTypeId, industryInfoList.infoList);
        launchParams.detailId = enterpriseTypeId;
        Intent intent = SupplementaryIndustryTypeSelectActivity2.newIntent(this, launchParams);
        startActivityForResult(intent, 4);
    }

    // 选择企业规模
    private void navSelectIndustryScale() {
        if (industryInfoList == null) {
            Logger.info(TAG, "navSelectScale mIndustryInfoList == null");
            return;
        }

        // The answer comes back as request code 5 with the chosen scale under "result_main_id".
        // canChange and nextChange carry the server's limit on how often the scale may be changed.
        SupplementaryIndustryScaleSelectActivity.LaunchParams launchParams = new SupplementaryIndustryScaleSelectActivity.LaunchParams();
        launchParams.from = 1;
        launchParams.infoList = industryInfoList;
        launchParams.id = enterpriseScaleId;
        launchParams.canChange = canUpdateScale;
        // nextCanUpdateScaleTime is in seconds, and the selector and TimeFormatter expect milliseconds.
        // For example, 1,700,000,000 becomes 1,700,000,000,000.
        launchParams.nextChange = nextCanUpdateScaleTime * 1000L;
        if (canUpdateScale) {
            launchParams.bottomTips = ResourceUtil.getString(2131832816);
        } else {
            // When the scale is locked, the tip names the next allowed time, converted from
            // seconds the same way as nextChange above.
            String tips = ResourceUtil.getString(2131832814, TimeFormatter.format(nextCanUpdateScaleTime * 1000L, 12, 1));
            launchParams.bottomTips = tips;
        }

        Intent intent = SupplementaryIndustryScaleSelectActivity.createIntent(this, launchParams);
        startActivityForResult(intent, 5);
    }

    /**
     * Called with true from updateCorpInfo. false, a missing entity or an empty logo URL each hide
     * the row, and a URL present shows the logo and all three of its containers.
     */
    private void updateCorpLogo(boolean isRefresh) {
        if (isRefresh) {
            if (enterpriseEntity == null) {
                corpLogoRow.setVisibility(View.GONE);
                return;
            }

            boolean isEmptyUrl = StringUtil.isTextEmpty(enterpriseEntity.getLogoUrl());
            if (isEmptyUrl) {
                corpLogoView.setVisibility(View.GONE);
                corpLogoContainer.setVisibility(View.GONE);
                corpLogoRow.setVisibility(View.GONE);
            } else {
                corpLogoView.setImage(enterpriseEntity.getLogoUrl(), 2131236470, true, null);
                corpLogoView.setVisibility(View.VISIBLE);
                corpLogoContainer.setVisibility(View.VISIBLE);
                corpLogoRow.setVisibility(View.VISIBLE);
            }
        } else {
            corpLogoRow.setVisibility(View.GONE);
        }
    }


    /**
     * The arrow, click listener and background are reset before the verified check. Without that,
     * a redraw after the corp becomes verified would keep the edit affordance from an earlier
     * unverified draw.
     */
    private void updateCorpNameView(boolean isCorpInfoEdit) {
        if (isCorpInfoEdit) {
            if (enterpriseEntity == null) {
                corpNameRow.setVisibility(View.GONE);
                return;
            }

            if (StringUtil.isTextEmpty(enterpriseEntity.getCorpName())) {
                corpNameRow.setVisibility(View.GONE);
            } else {
                corpNameRow.setVisibility(View.VISIBLE);

                corpNameArrow.setVisibility(View.GONE);
                corpNameRow.setOnClickListener(null);
                corpNameRow.setBackgroundColor(ResourceUtil.getColor(2131101760));

                if (!enterpriseEntity.isVerified()) {
                    // Appends a space and an icon sized to the name text, then ellipsizes in the
                    // middle so the icon stays visible on long names.
                    CharSequence iconSpan = IconTextUtil.getIconSpan(2131233359, Math.round(corpNameView.getTextSize()));
                    CharSequence ellipsizeText = TextUtils.concat(enterpriseEntity.getCorpName(), " ", iconSpan);
                    corpNameView.setText(ellipsizeText);
                    corpNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    // 未认证企业，fromPage 为 1 时支持点击修改企业名称
                    if (launchParams != null && launchParams.fromPage == 1) {
                        corpNameArrow.setVisibility(View.VISIBLE);
                        corpNameRow.setOnClickListener(this);
                        corpNameRow.setBackgroundResource(2131231825);
                    }
                } else {
                    corpNameView.setText(enterpriseEntity.getCorpName());
                    // Verified names cannot be edited here, only copied by long press.
                    setCopyOnLongClick(corpNameRow, ResourceUtil.getString(2131823817), enterpriseEntity.getCorpName());
                }
            }
        } else {
            corpNameRow.setVisibility(View.GONE);
        }
    }

    /**
     * The top-bar text resource depends only on whether the page was opened with fromPage 1.
     */
    private int getTopBarButtonTextId() {
        if (launchParams != null && launchParams.fromPage == 1) {
            return 2131825945;
        }
        return 2131823822;
    }

    /**
     * Fetches brief info for the logged-in corp id. On success it replaces enterpriseEntity with a
     * new entity built from the reply and redraws; on failure or a null info the entity shown
     * before stays.
     */
    private void loadCorpBriefInfo() {
        EnterpriseManager.getInstance().getCorpBriefInfo(MK.service(IAccount.class).getCorpId(), new IGetCorpBriefInfoCallback() {
            @Override
            public void onResult(int result, GrandLogin.CorpBriefInfo info) {
                long id = info == null ? 0L : info.corpid;
                Logger.info(TAG, "getCorpBriefInfoByCorpId():", result, id);
                if (result == 0 && info != null) {
                    enterpriseEntity = new EnterpriseEntity(info);
                    updateView();
                }
            }
        });
    }

    /**
     * Replaces any earlier long-click listener on the view. Each redraw that calls this rebinds
     * the copy action to the current text.
     */
    private void setCopyOnLongClick(final View targetView, final String key, final String content) {
        if (targetView == null) {
            return;
        }

        targetView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Empty content and one specific resource string are excluded, so a placeholder
                // value never offers copy. The single-option dialog copies with key as the
                // clipboard label.
                if (!StringUtil.isEmpty(content) && !content.equals(ResourceUtil.getString(2131824190))) {
                    List<OptionItem> options = new ArrayList<>();
                    options.add(new OptionItem(ResourceUtil.getString(2131829821), ColorIds.COPY));
                    DialogUtil.show(CurrentEnterpriseInfoActivity.this, null, options, new OnListItemClickListener() {
                        @Override
                        public void onListItemClick(OptionItem option) {
                            if (option == null) {
                                return;
                            }
                            if (option.id == ColorIds.COPY) {
                                ResourceUtil.copyToClipboard(key, content);
                                ToastUtil.showToast(ResourceUtil.getString(2131828129), 1);
                            }
                        }
                    });
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Reached from the dropdown item with id 5 for non-owners. Only a true result from
     * EnterpriseCheckHelper continues to the dismiss request.
     */
    private void confirmExitEnterprise(final EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        EnterpriseCheckHelper.checkEnterprise(CurrentEnterpriseInfoActivity.this, entity, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                if (result) {
                    dismissCurrentEnterprise(true, entity);
                }
                return null;
            }
        });
    }

    /**
     * The tip text uses the same condition as updateManageContainer: the corp was created from the
     * app and has no licence authorization.
     */
    private CommonGuideActivity.InitDataHolder buildLoginMgrGuideHolder() {
        CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();
        holder.mTopbarTitle = ResourceUtil.getString(2131829758);
        holder.mIconResId = 2131234663;
        if (EnterpriseSelectionManager.isCurrentCorpCreatedFromApp() && !EnterpriseSelectionManager.isCurrentCorpAuthLicence()) {
            holder.mTipsWording = ResourceUtil.getString(2131820665);
        } else {
            holder.mTipsWording = ResourceUtil.getString(2131820666);
        }
        holder.mUrlStr = ResourceUtil.getString(2131826560);
        holder.mItems = new CommonGuideActivity.DetailItem[] {
                new CommonGuideActivity.DetailItem(2131234661, ResourceUtil.getString(2131820650)),
                new CommonGuideActivity.DetailItem(2131234662, ResourceUtil.getString(2131820651))
        };
        return holder;
    }

    /**
     * Opened from the login-manager label when the user is neither admin nor creator.
     */
    private void gotoLoginMgrGuidePage() {
        Logger.info(TAG, "gotoLoginMgrGuidePage()");
        startActivity(CommonGuideActivity.createIntent(this, 2, buildLoginMgrGuideHolder()));
    }

    /**
     * fromDismiss is passed through only so the dismiss callback can log it.
     */
    private void dismissCurrentEnterprise(final boolean fromDismiss, final EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        dismissEnterprise2(fromDismiss, entity.getCorpId(), entity.getCorpVid());
    }

    /**
     * Reached from dropdown ids 2 and 3. The corp matched by isSpecialCorp gets an information
     * message instead of the confirmation. The positive button leaves with needToVerifyCreator
     * true and dismiss false; isAdmin is only logged.
     */
    private void showExitEnterpriseDialog(final EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        final boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        boolean isSpecialCorp = isSpecialCorp(entity);

        if (isSpecialCorp) {
            showMessageDialog(ResourceUtil.getString(2131826481));
            return;
        }
        String title = ResourceUtil.getString(2131826299);
        ResourceUtil.getString(2131826387);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Logger.info(TAG, "showEnterpriseExitDialog: isEnterpriseAdmin: ", isAdmin);
                    exitEnterprise2(true, false, entity);
                }
            }
        };
        DialogUtil.show(this, null,
                title,
                ResourceUtil.getString(2131826103),
                ResourceUtil.getFormattedString(ResourceUtil.getString(2131823783), new Object[0]),
                null, ResourceUtil.getDrawable(2131234408),
                null, null, onClickListener, false);
    }

    /**
     * The loading dialog is closed first in the callback, so none of the outcomes leave it
     * showing. On failure a server message wins, then error 14 gets its own dialog, and any other
     * code gets a toast.
     */
    private void dismissEnterprise2(final boolean fromDismiss, final long corpId, final long vid) {
        Logger.info(TAG, "dismissEnterprise()...");
        DialogUtil.showLoading(this, ResourceUtil.getString(2131826293));
        EnterpriseManager.getInstance().dismissEnterprise(corpId, vid,
                new BiResultCallback<Integer, String>() {
                    @Override
                    public boolean call(Integer errCode, String errMsg) {
                        Logger.info(TAG, "dismissEnterprise()...", fromDismiss, errCode, errCode);
                        DialogUtil.dismiss();

                        if (errCode == 0) {
                            handleFinishByExitCurrentCorp();
                        } else {
                            if (!StringUtil.isTextEmpty(errMsg)) {
                                DialogUtil.show(CurrentEnterpriseInfoActivity.this, null, errMsg, ResourceUtil.getString(2131823994), null);
                            } else if (14 == errCode) {
                                DialogUtil.show(CurrentEnterpriseInfoActivity.this, ResourceUtil.getString(2131825902), ResourceUtil.getString(2131825901),
                                        ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                            } else {
                                ToastUtil.showToastRes(2131826290);
                            }
                        }
                        return false;
                    }
                });
    }

    /**
     * The result carries "exit_current_corp" so the caller can tell the corp was left. Logout and
     * the login screen are posted to the main looper, so they run after the current callback and
     * finish() have returned.
     */
    private void handleFinishByExitCurrentCorp() {
        Logger.info(TAG, "handleFinishByExitCurrentCorpp()");
        Intent exitIntent = new Intent();
        exitIntent.putExtra("exit_current_corp", true);
        setResult(Activity.RESULT_OK, exitIntent);
        finish();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MK.service(IAccount.class).logoutCurrentProfile();
                MK.service(IAccount.class).startLoginActivity(CurrentEnterpriseInfoActivity.this, true, true);
            }
        });
    }

    /**
     * The cached enterprise count is read before the request and frozen in a final local, because
     * the callback decides between a full logout and switching corps from it.
     */
    private void exitEnterprise2(final boolean needToVerifyCreator, final boolean dismiss, final EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        int cacheEnterprisesCount = 0;
        List<?> myEnterpriseList = MK.service(IAccount.class).getMyEnterpriseList();
        if (myEnterpriseList != null) {
            cacheEnterprisesCount = myEnterpriseList.size();
        }
        final int enterpriseCount = cacheEnterprisesCount;

        DialogUtil.showLoading(this, ResourceUtil.getString(dismiss ? 2131826372 : 2131826300));

        // Uses the vid from the entity's corp info, which initData checked to be non-null for the
        // entity it loaded.
        EnterpriseManager.getInstance().exitEnterprise(entity.getCorpId(), entity.getCorpInfo().vid, 0, dismiss, entity.isCheckCode(),
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        Logger.info(TAG, "exitEnterprise()...", enterpriseCount, needToVerifyCreator, result);
                        DialogUtil.dismiss();

                        if (result == 0) {
                            // The profile is logged out only once the corp is left; a refused exit
                            // keeps the member signed in.
                            if (needToVerifyCreator) {
                                MK.service(IAccount.class).logoutCurrentProfile();
                            }
                            // With one cached enterprise or none, leaving means no corp remains,
                            // so the whole account logs out; for example, a count of 1 runs
                            // doLogout. With 3 enterprises and needToVerifyCreator true, the page
                            // finishes with the exit flag and opens login instead.
                            if (enterpriseCount <= 1) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        doLogout();
                                    }
                                });
                            } else if (needToVerifyCreator && enterpriseCount > 1) {
                                handleFinishByExitCurrentCorp();
                            }
                        } else {
                            ToastUtil.showToastRes(dismiss ? 2131826371 : 2131826297);
                        }
                    }
                });
    }

    /**
     * Without an existing profile this always answers false; otherwise it compares the entity's
     * corp id with one fixed id.
     */
    private boolean isSpecialCorp(final EnterpriseEntity entity) {
        boolean result = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            long guanjiaCorpId = 1970325010981265L;
            result = guanjiaCorpId == entity.getCorpId();
        }
        return result;
    }

    /**
     * Opens a single-text editor seeded with the current name; length is enforced by
     * checkCorpNameValid, not by the editor. The extra link text appears only for an unverified
     * corp whose status already carries flag 1048576, which saveCorpName sets after a first
     * successful rename.
     */
    private void navModifyCorpName() {
        CommonSingleTextModifyActivity.Params params = new CommonSingleTextModifyActivity.Params();
        params.title = 2131826385;
        params.maxLength = -1;
        params.initialText = (enterpriseEntity == null) ? "" : enterpriseEntity.getCorpName();
        if (enterpriseEntity != null && !enterpriseEntity.isVerified() && EnterpriseSelectionManager.getCurrentCorpInfo() != null
                && ResourceUtil.hasFlag(EnterpriseSelectionManager.getCurrentCorpInfo().status, 1048576L)) {
            params.linkText = ResourceUtil.getString(2131820654, "") + TextFormatter.formatTip(ResourceUtil.getString(2131820638));
        }
        Intent intent = CommonSingleTextModifyActivity.createIntent(this, params, new SelectResultCallback() {
            @Override
            public boolean invoke(final Activity activity, final Object... results) {
                // results[0] is either a TextModifyCallback, when the link in the editor is
                // tapped, or the typed text.
                if (results != null && results.length > 0) {
                    if (results[0] instanceof CommonSingleTextModifyActivity.TextModifyCallback) {
                        reportMoreAppSubmit();
                        return true;
                    }
                    // Invalid text has already been reported by a toast inside checkCorpNameValid.
                    if (!checkCorpNameValid((CharSequence) results[0])) {
                        return true;
                    }
                    final String newCorpName = ((CharSequence) results[0]).toString();
                    if (TextUtils.equals(enterpriseEntity.getCorpName(), newCorpName)) {
                        return false;
                    }
                    final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
                    // For an unverified corp without flag 1048576, the save waits for the user to
                    // confirm in a dialog. The editor is closed only after that confirmation, and
                    // the other path saves at once. After one successful rename the flag is set
                    // locally, so later renames skip this dialog and show the link text instead.
                    if (enterpriseEntity != null && !enterpriseEntity.isVerified() && EnterpriseSelectionManager.getCurrentCorpInfo() != null
                            && !ResourceUtil.hasFlag(EnterpriseSelectionManager.getCurrentCorpInfo().status, 1048576L)) {
                        // 未认证企业修改名称前先弹窗确认，确认后保存并关闭编辑页
                        DialogUtil.show(activity, null,
                                ResourceUtil.getString(2131826386),
                                ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE && activityRef.get() != null) {
                                            saveCorpName(activityRef.get(), ((CharSequence) results[0]).toString());
                                            updateView();
                                            activityRef.get().finish();
                                        }
                                    }
                        });
                        return true;
                    }
                    saveCorpName(activity, newCorpName);
                    updateView();
                    return false;
                }
                return false;
            }

            @Override
            public void onCallback(Activity activity, Object[] results) {
            }
        });
        startActivityForResult(intent, 3);
    }

    /**
     * Checks run in order: blank, more than 30 UTF-16 chars, emoji, then any character outside
     * letters, digits, CJK ideographs, hyphen, underscore and half- or full-width parentheses. The
     * first failure shows its toast and returns false. For example, "Acme(North)" passes, while
     * "Acme Co." fails at the space.
     */
    private boolean checkCorpNameValid(final CharSequence content) {
        if (content == null || StringUtil.isBlank(content)) {
            ToastUtil.showToastRes(2131830123);
            return false;
        }
        if (content.length() > 30) {
            ToastUtil.showToastRes(2131830125);
            return false;
        }
        if (EmojiUtil.hasEmoji(content)) {
            ToastUtil.showToastRes(2131830124);
            return false;
        }
        // 仅允许中英文、数字及 -_()（）
        Pattern invalidChar = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5\\-_\\(\\)\uff08\uff09]+");
        if (invalidChar.matcher(content).find()) {
            ToastUtil.showToastRes(2131830124);
            return false;
        }
        return true;
    }

    /**
     * Writes the new name into the live profile's CorpConfig and submits it with modify type 10.
     * Without an existing profile nothing is sent and the callback is never called; a missing
     * profile or config answers -1 with an empty message.
     */
    private void modifyCorpName(final String corpName, final BiResultCallback<Integer, String> callback) {
        if (StringUtil.isTextEmpty(corpName)) {
            return;
        }
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                callback.call(-1, "");
                return;
            }
            Corpinfo.CorpConfig corpConfig = profile.getCorpInfo();
            if (corpConfig == null) {
                callback.call(-1, "");
                return;
            }
            corpConfig.name = corpName;
            EnterpriseManager.getInstance().modifyCorpInfo(10, corpConfig, new BiResultCallback<Integer, String>() {
                @Override
                public boolean call(Integer errorCode, String errMsg) {
                    Logger.warn(TAG, "modifyCorpName()", errorCode, corpName);
                    if (callback != null) {
                        callback.call(errorCode, errMsg);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The statistics call runs for every non-empty name, even when it matches the current name and
     * nothing is sent.
     */
    private void saveCorpName(final Activity activity, final String newCorpName) {
        if (!StringUtil.isTextEmpty(newCorpName)) {
            SS.f(78502730, "ManageCorp_eidtCorpName", 1);
            if(enterpriseEntity != null && TextUtils.equals(enterpriseEntity.getCorpName(), newCorpName)) {
                return;
            }
            modifyCorpName(newCorpName, new BiResultCallback<Integer, String>() {
                @Override
                public boolean call(final Integer errorCode, final String errMsg) {
                    Logger.info(TAG, "modifyCorpName()-->onResult:", errorCode, errMsg);
                    if (errorCode == 0) {
                        // The label is updated directly because enterpriseEntity still holds the
                        // old name until the next brief-info refresh.
                        corpNameView.setText(newCorpName);
                        EnterpriseSelectionManager.refreshCurrentCorpInfo();
                        if (enterpriseEntity != null && !enterpriseEntity.isVerified()
                                && EnterpriseSelectionManager.getCurrentCorpInfo() != null
                                && !ResourceUtil.hasFlag(EnterpriseSelectionManager.getCurrentCorpInfo().status, 1048576L)) {
                            // 0x100000 is the same bit as the 1048576 checked through hasFlag, so
                            // the local corp info now counts as renamed once and navModifyCorpName
                            // switches to its second path.
                            EnterpriseSelectionManager.getCurrentCorpInfo().status |= 0x100000;
                        }
                    } else if (errorCode == 5102) {
                        DialogUtil.show(CurrentEnterpriseInfoActivity.this, null, ResourceUtil.getString(2131824597), ResourceUtil.getString(2131823745), null);
                    } else if (!StringUtil.isTextEmpty(errMsg)) {
                        DialogUtil.show(CurrentEnterpriseInfoActivity.this, null, errMsg, getString(2131823994), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                    } else {
                        ToastUtil.showToastRes(2131824000);
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Shows the locally known entity at once and leaves the authoritative server copy to the
     * debounced handler message.
     */
    private void loadEnterpriseEntity() {
        EnterpriseSelectionManager.prepareCurrentCorp();
        enterpriseEntity = EnterpriseSelectionManager.getCurrentEnterpriseEntity();
        mHandler.removeMessages(258);
        mHandler.sendEmptyMessageDelayed(258, 500L);
    }

    /**
     * Non-positive ids are skipped. On a successful lookup with at least one user, the first user
     * drives the email row.
     */
    private void loadContactUser(long userId) {
        if (userId <= 0) {
            return;
        }
        IUserManager userManager = IUserManager.get();
        userManager.getUserByIdWithScene(new long[]{userId}, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] contactUsers) {
                if (errorCode == 0 && contactUsers.length > 0) {
                    refreshContactInfo(contactUsers[0]);
                }
            }
        });
    }
    /**
     * For the corp where isTencent holds, the email stays null and the row is hidden. Otherwise
     * the entity email is preferred and the backup email is the fallback. isOutside starts true;
     * for an out-friend it becomes whether that contact was added, and the backup-email fallback
     * forces it back to true. For example, an out-friend not yet added with a primary email
     * present gives false: grey text and no click.
     */
    private void refreshContactInfo(User user) {
        if (user == null) {
            return;
        }
        String contactEmail = null;
        EnterpriseSelectionManager.prepareCurrentCorp();
        boolean isTencent = EnterpriseSelectionManager.isTencent();
        boolean isOutside = false;
        if (!isTencent) {
            contactEmail = enterpriseEntity != null ? enterpriseEntity.getEmail() : "";
            isOutside = true;
            if (user.isOutFriend()) {
                isOutside = ContactService.getService().IsContactAdded(user.getRemoteId());
            }
            if (StringUtil.isEmpty(contactEmail)) {
                contactEmail = enterpriseEntity != null
                        ? enterpriseEntity.getBackupEmail() : "";
                isOutside = true;
            }
        }

        updateCorpEmailView(contactEmail, isOutside);
    }

    /**
     * The click listener is attached once, while the items are rebuilt on every call so they
     * follow the current role. The corp matching isCurrentCorpTencent gets an empty menu. A
     * non-creator whose vid differs from the real creator vid gets only the id 3 item, and
     * everyone else gets the id 5 item.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this);
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.debug(TAG, "onItemClick", position, id);
                    // Ids match the items built below: 5 runs the owner check before dismissing,
                    // while 2 and 3 open the leave confirmation.
                    switch ((int)id) {
                        case 5:
                            exitEnterpriseWithCheck(enterpriseEntity);
                            break;
                        case 2:
                        case 3:
                            showExitEnterpriseDialog(enterpriseEntity);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        List<DropdownMenuItem> items = new ArrayList<DropdownMenuItem>();
        if (!EnterpriseSelectionManager.isCurrentCorpTencent()) {
            if (!MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                EnterpriseSelectionManager.prepareCurrentCorp();
                if (EnterpriseSelectionManager.getCurrentRealCorpCreatorVid() != MK.service(IAccount.class).getVid()) {
                    items.add(new DropdownMenuItem(2131232233, ResourceUtil.getString(2131826298), 3));
                    mDropdownMenu.setData(items);
                    return;
                }
            }
            items.add(new DropdownMenuItem(2131232233, ResourceUtil.getString(2131826291), 5));
        }

        mDropdownMenu.setData(items);
    }

    private void showDropdownMenu(View anchor) {
        initDropdownMenuOnce();
        mDropdownMenu.show(anchor);
    }
    /**
     * Button 8 opens the dropdown and gets an icon only in some cases. With fromPage 1 it is shown
     * to the creator, whether by flag or by matching the real creator vid. From other pages it is
     * shown to members who are not the creator. The corp matching isCurrentCorpTencent never gets
     * it.
     */
    private void updateTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, getTopBarButtonTextId());
        mTopBarView.setButton(128, 0, 0);
        if (EnterpriseSelectionManager.isCurrentCorpTencent()) {
            mTopBarView.setButton(8, 0, 0);
        } else if (launchParams != null && launchParams.fromPage == 1) {
            if (!MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                EnterpriseSelectionManager.prepareCurrentCorp();
                if (EnterpriseSelectionManager.getCurrentRealCorpCreatorVid() != MK.service(IAccount.class).getVid()) {
                    mTopBarView.setButton(8, 0, 0);
                } else {
                    mTopBarView.setButton(8, 2131236421, 0);
                }
            } else {
                mTopBarView.setButton(8, 2131236421, 0);
            }
        } else {
            if (!MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                EnterpriseSelectionManager.prepareCurrentCorp();
                if (EnterpriseSelectionManager.getCurrentRealCorpCreatorVid() != MK.service(IAccount.class).getVid()) {
                    mTopBarView.setButton(8, 2131236421, 0);
                } else {
                    mTopBarView.setButton(8, 0, 0);
                }
            } else {
                mTopBarView.setButton(8, 0, 0);
            }
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Shown only for fromPage 1 and a user allowed to edit; the description also gets copy on long
     * press.
     */
    private void updateCorpInfoItem() {
        boolean isFromChat = (launchParams != null) && (launchParams.fromPage == 1);
        boolean enableEdit = canEditIndustry() || EnterpriseSelectionManager.isCurrentEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();

        // enterpriseEntity is dereferenced without a check. This is reached only through
        // updateCorpInfo, which returns early on null.
        boolean visible = isFromChat && enableEdit;
        if (visible) {
            corpInfoItem.setVisibility(View.VISIBLE);
            String content = enterpriseEntity.getDescription();
            corpInfoItem.setContentTextColor(ResourceUtil.getColor(2131100024));
            corpInfoItem.setContentInfo(content);
            setCopyOnLongClick(corpInfoItem, ResourceUtil.getString(2131824582), content);
        } else {
            corpInfoItem.setVisibility(View.GONE);
        }
    }

    /**
     * On every path the manage container ends up hidden, and only the login-manager label text
     * varies. Admins and creators get one text, and other members of an app-created corp without
     * licence authorization get another.
     */
    private void updateManageContainer() {
        if (launchParams != null && launchParams.fromPage == 1) {
            manageContainer.setVisibility(View.GONE);
            return;
        }

        if (EnterpriseSelectionManager.isCurrentCorpCreatedFromApp() && !EnterpriseSelectionManager.isCurrentCorpAuthLicence()) {
            if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                loginMgrView.setText(2131829758);
                manageContainer.setVisibility(View.GONE);
                return;
            }
            loginMgrView.setText(2131824570);
            manageContainer.setVisibility(View.GONE);
        } else {
            if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                loginMgrView.setText(2131829758);
                manageContainer.setVisibility(View.GONE);
                return;
            }
            manageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only for fromPage 1 outside the corp where isTencent holds. A service corp shows black
     * text with an arrow and is always visible. Otherwise the text is blue with no arrow, and the
     * reply's isVisible flag decides whether the row shows. Both cases open the service-corp page
     * on tap.
     */
    private void updateServiceCorpItem() {
        boolean isFromChat = (launchParams != null) && (launchParams.fromPage == 1);
        if (!isFromChat || EnterpriseSelectionManager.isTencent()) {
            return;
        }

        Logger.info(TAG, "updateServiceCorp");
        GetSimpleServiceCorpInfoRequest request = new GetSimpleServiceCorpInfoRequest();
        AppStoreService.getService().GetSimpleServiceCorpInfo(request, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] responseBytes) {
                Logger.info(TAG, "onResult", errCode, errMsg);
                try {
                    GetSimpleServiceCorpInfoResponse response = GetSimpleServiceCorpInfoResponse.parse(responseBytes);
                    if (response.isServiceCorp) {
                        serviceCorpItem.setVisibility(View.VISIBLE);
                        serviceCorpItem.setContentInfo(ResourceUtil.getString(2131826494));
                        serviceCorpItem.setRightIconType(1);
                        serviceCorpItem.setContentTextColor(Color.parseColor("#000000"));
                    } else {
                        serviceCorpItem.setContentInfo(ResourceUtil.getString(2131826495));
                        serviceCorpItem.setContentTextColor(Color.parseColor("#347cbd"));
                        serviceCorpItem.setRightIconType(0);
                        if (response.isVisible) {
                            serviceCorpItem.setVisibility(View.VISIBLE);
                        } else {
                            serviceCorpItem.setVisibility(View.GONE);
                        }
                    }

                    serviceCorpItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IAppStore.get().openServiceCorpInfo(CurrentEnterpriseInfoActivity.this, 0L, 2L, 7, 2);
                        }
                    });
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Once logout completes, the account message is sent, login opens and this page closes.
     */
    private void doLogout() {
        Logger.info(TAG, "doLogout()");
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(CurrentEnterpriseInfoActivity.this, true, false);
                finish();
            }
        });
    }

    /**
     * Redraws every corp row from enterpriseEntity. The contact lookup is asynchronous, so the
     * email row may update after this returns.
     */
    private void updateCorpInfo() {
        if (enterpriseEntity == null) {
            return;
        }
        Logger.info(TAG, "updateCorpInfo()", enterpriseEntity.getCorpVid());
        updateCorpLogo(true);
        updateCorpAlias();
        updateQusView();
        updateCorpNameView(true);
        loadContactUser(enterpriseEntity.getContactUserId());
        updateManageContainer();
        updateCorpInfoItem();
    }

    /**
     * Caches the mini-program info for openCorpMiniPage. The empty email passed here hides the
     * contact row.
     */
    private void loadCorpMiniProgramInfo() {
        corpAppWxaInfo = EnterpriseSelectionManager.getCorpAppWxaInfo();
        updateCorpContactView("", true);
    }


    /**
     * The single redraw entry point, used by initView, the brief-info reply and both rename paths.
     */
    private void updateView() {
        updateTopBarView();
        updateCorpInfo();
    }

    /**
     * Shows the text as the only option of a list dialog with no click handler.
     */
    private void showMessageDialog(final String text) {
        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(text, 0));
        DialogUtil.show(this, null, options, (OnListItemClickListener) null);
    }

    /**
     * An owner gets an information dialog only; other members go through confirmConfirmation via
     * confirmExitEnterprise.
     */
    private void exitEnterpriseWithCheck(final EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.isOwner()) {
            DialogUtil.show(CurrentEnterpriseInfoActivity.this, null,
                    ResourceUtil.getString(2131825905),
                    ResourceUtil.getString(2131823745),
                    null, null, ResourceUtil.getDrawable(2131234408),
                    null, null, null, false);
        } else {
            confirmExitEnterprise(entity);
        }
    }

    private void gotoManageEnterprise() {
        startActivity(new Intent(this, ManageEnterpriseActivity.class));
    }

    /**
     * Reached when the rename editor reports its link was tapped; it records the tap, then opens
     * the pre-authorization page.
     */
    private void reportMoreAppSubmit() {
        SS.reportCount(SS.EmCountReportItem.MOBILECHECK_CLICK, 1);
        SS.e(78502730, "work_moreApp_submit", 1);
        gotoEnterprisePreAuth();
    }

    // 打开企业小程序
    private void openCorpMiniPage() {
        if(corpAppWxaInfo != null) {
            SS.reportCount(SS.EmCountReportItem.SETTING_INFO_CORP_MINIPAGE, 1);

            String userName = StringUtil.nullToEmpty(corpAppWxaInfo.userName);
            String appId = StringUtil.nullToEmpty(corpAppWxaInfo.appid);
            String enterPath = StringUtil.nullToEmpty(corpAppWxaInfo.enterPath);
            int versionType = corpAppWxaInfo.versionType;
            int version = corpAppWxaInfo.version;

            IWxAppApi.get().AppBrandLauncher_launch(this, userName, appId, enterPath, versionType, version, 1120, IdKey_78503230.FromScene.PROFILE, null);
        }
    }

    private void gotoEnterprisePreAuth() {
        EnterprisePreAuthActivity.start(CurrentEnterpriseInfoActivity.this, new EnterprisePreAuthActivity_Param());
    }

    /**
     * mode is written as its decimal text into the page's verify_status query parameter.
     * updateQusView passes 1, 2, 3 or 4 depending on the corp's verification state.
     */
    public static void gotoNewAuthH5Page(Context context, int mode) {
        JsWebLauncher.startWebActivityDefault(context, "", String.format("https://work.example/wework_admin/auth_center_for_mobile?verify_status=%1$s", String.valueOf(mode)));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(2131495601);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        EnterpriseSelectionManager.prepareCurrentCorp();
        enterpriseEntity = EnterpriseSelectionManager.getCurrentEnterpriseEntity();
        // Without an entity or its corp info nothing on the page can be filled, so the page closes
        // and the rest of setup is skipped.
        if (enterpriseEntity == null || enterpriseEntity.getCorpInfo() == null) {
            Logger.warn(TAG, "invalid data. staffInfo == null! ");
            finish();
            return;
        }

        if (getIntent() != null) {
            // The key must match createIntent; a missing extra yields null and is replaced by
            // defaults just below.
            launchParams = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (launchParams == null) {
            launchParams = new CurrentEnterpriseInfoActivity_Params();
        }

        if (!enterpriseEntity.isVerified()) {
            corpAliasRow.setVisibility(View.GONE);
        } else {
            corpAliasRow.setVisibility(View.VISIBLE);
        }

        loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        hasLoginUserInfo = loginUserInfo != null && loginUserInfo.userId != null && !loginUserInfo.userId.equals("");

        loadEnterpriseEntity();

        updateIndustryInfo();

        loadCorpMiniProgramInfo();

        updateServiceCorpItem();

        // 参数要求时直接打开行业信息补充页
        if (launchParams.enabled) {
            SupplementaryIndustryInfoMainActivity.IntentArgs args = new SupplementaryIndustryInfoMainActivity.IntentArgs();
            startActivityForResult(SupplementaryIndustryInfoMainActivity.createIntent(this, args), 6);
        }
    }

    /**
     * isContact true gives link color and routes taps to onClick; false greys the text and removes
     * the tap. Copy on long press is attached whenever the row is visible.
     */
    private void updateCorpContactView(String email, boolean isContact) {
        if(StringUtil.isTextEmpty(email)) {
            corpContactRow.setVisibility(View.GONE);
        } else {
            corpContactRow.setVisibility(View.VISIBLE);
            corpContactView.setText(email);
            if (isContact) {
                corpContactView.setTextColor(ResourceUtil.getColor(2131100770));
                corpContactView.setOnClickListener(this);
            } else {
                corpContactView.setTextColor(ResourceUtil.getColor(2131100803));
                corpContactView.setOnClickListener(null);
            }

            setCopyOnLongClick(corpContactRow, ResourceUtil.getString(2131824651), email);
        }
    }

    /**
     * Same rules as updateCorpContactView, applied to the email row; its taps open the contact's
     * detail page in onClick.
     */
    private void updateCorpEmailView(String email, boolean isContact) {
        if(StringUtil.isTextEmpty(email)) {
            corpEmailRow.setVisibility(View.GONE);
        } else {
            corpEmailRow.setVisibility(View.VISIBLE);
            corpEmailView.setText(email);
            if (isContact) {
                corpEmailView.setTextColor(ResourceUtil.getColor(2131100770));
                corpEmailView.setOnClickListener(this);
            } else {
                corpEmailView.setTextColor(ResourceUtil.getColor(2131100803));
                corpEmailView.setOnClickListener(null);
            }

            setCopyOnLongClick(corpEmailRow, ResourceUtil.getString(2131824649), email);
        }
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
    }

    /**
     * The alias shows only for a verified corp with a non-empty alias. authStatus 2 adds an icon,
     * sized from the name view's text, with middle ellipsizing so the icon survives; other
     * statuses truncate at the end.
     */
    private void updateCorpAlias() {
        if (enterpriseEntity == null) {
            corpAliasRow.setVisibility(View.GONE);
            return;
        }
        if (!enterpriseEntity.isVerified()) {
            corpAliasRow.setVisibility(View.GONE);
            return;
        }

        if (StringUtil.isTextEmpty(enterpriseEntity.getCorpAlias())) {
            corpAliasRow.setVisibility(View.GONE);
        } else {
            corpAliasRow.setVisibility(View.VISIBLE);
            if (enterpriseEntity.getAuthStatus() == 2) {
                CharSequence iconSpan = IconTextUtil.getIconSpan(2131233370, Math.round(corpNameView.getTextSize()));
                CharSequence ellipsizeText = TextUtils.concat(enterpriseEntity.getCorpAlias(), " ", iconSpan);
                corpAliasView.setText(ellipsizeText);
                corpAliasView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                corpAliasView.setText(enterpriseEntity.getCorpAlias());
                corpAliasView.setEllipsize(TextUtils.TruncateAt.END);
            }
            setCopyOnLongClick(corpAliasRow, ResourceUtil.getString(2131823815), enterpriseEntity.getCorpAlias());
        }
    }

    /**
     * The container is made visible first, and later branches may hide it again. The text falls
     * into three cases: unverified or licence-authorized, authorized by authStatus 2 without
     * payment authorization, and all other verified states. Each case gives different text and a
     * different auth-page mode to admins and creators.
     */
    private void updateQusView() {
        if (enterpriseEntity == null) {
            qusContainer.setVisibility(View.GONE);
            return;
        }
        if (EnterpriseSelectionManager.isTencent()) {
            qusContainer.setVisibility(View.GONE);
            return;
        }

        qusContainer.setVisibility(View.VISIBLE);

        qusTextView.setAutoLinkMaskCompat(0x100);
        qusTextView.setLinkColor(ResourceUtil.getColor(2131100770), 0);
        Logger.warn(TAG, "updateQusViewLayout payAuthstatus", enterpriseEntity.getPayAuthStatus());
        Logger.warn(TAG, "updateQusViewLayout authLicensestatus", enterpriseEntity.getAuthLicenseStatus());
        boolean isPayAuthed = false;
        boolean islicenseAuthed = false;
        // For both pay and licence status, only the value 2 counts as authorized.
        if (enterpriseEntity.getPayAuthStatus() == 2) {
            isPayAuthed = true;
        }
        if (enterpriseEntity.getAuthLicenseStatus() == 2) {
            islicenseAuthed = true;
        }
        // Admins and creators get a tappable tip opening mode 1, and other members get the plain
        // notice. Both see the unverified icon.
        if (!enterpriseEntity.isVerified() || islicenseAuthed) {
            if (EnterpriseSelectionManager.isCurrentEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                StringBuilder qusText = new StringBuilder();
                qusText.append(ResourceUtil.getString(2131820652, ""));
                qusText.append(TextFormatter.formatTip(ResourceUtil.getString(2131820638)));
                qusTextView.setText(qusText.toString());
                qusTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    @Override
                    public boolean onSpanClicked(Intent intent, String msg) {
                        gotoNewAuthH5Page(CurrentEnterpriseInfoActivity.this, 1);
                        return true;
                    }
                });
            } else {
                qusTextView.setText(ResourceUtil.getString(2131820652, ""));
            }
            qusIconView.setVisibility(View.VISIBLE);
            qusIconView.setImageResource(2131233359);
        } else {
            if (enterpriseEntity.getAuthStatus() == 2 && !isPayAuthed) {
                // The outer check uses isAdministrator, while the tappable renewal tip below needs
                // isCurrentEnterpriseAdmin or the creator flag. A user passing only the first
                // check sees the expiry date without a link.
                if (EnterpriseSelectionManager.isAdministrator() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                    // The expiry time is in seconds and the formatter takes milliseconds; the
                    // pattern resource is filled with year, month and day tokens.
                    String expireTime = DateFormatter.format(ResourceUtil.getString(2131823097, "yyyy", "MM", "dd"),
                            enterpriseEntity.getExpireTime() * 1000L);
                    StringBuffer expireBuffer = new StringBuffer();
                    expireBuffer.append(ResourceUtil.getString(2131826101));
                    expireBuffer.append(ResourceUtil.getString(2131820669, expireTime));
                    if (EnterpriseSelectionManager.isCurrentEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                        // 3 * 30 * 24 * 60 * 60 = 7,776,000 seconds, or 90 days. Expiry 100 days
                        // away gives 8,640,000 seconds and picks the first tip; 30 days away gives
                        // 2,592,000 and picks the second. Both tips open mode 4.
                        int REAUTH_TIME = 3 * 30 * 24 * 60* 60;
                        long expireSeconds = ResourceUtil.toEpochSeconds(enterpriseEntity.getExpireTime()) - System.currentTimeMillis() / 1000;
                        if (expireSeconds >= REAUTH_TIME) {
                            expireBuffer.append(TextFormatter.formatTip(ResourceUtil.getString(2131820668)));
                        } else {
                            expireBuffer.append(TextFormatter.formatTip(ResourceUtil.getString(2131820637)));
                        }
                        qusTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                            @Override
                            public boolean onSpanClicked(Intent intent, String msg) {
                                gotoNewAuthH5Page(CurrentEnterpriseInfoActivity.this, 4);
                                return true;
                            }
                        });
                    }
                    qusTextView.setText(expireBuffer.toString());
                    qusIconView.setVisibility(View.VISIBLE);
                    qusIconView.setImageResource(2131233370);
                } else {
                    qusContainer.setVisibility(View.GONE);
                }
            } else {
                // The WeChat-interflow check is repeated inside the click handler, so the mode
                // follows the state at tap time: 3 when verified for interflow, otherwise 2.
                if (EnterpriseSelectionManager.isCurrentEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                    if (EnterpriseSelectionManager.isVerifiedCorpForWechatInterflow()) {
                        StringBuilder qusText = new StringBuilder();
                        qusText.append(ResourceUtil.getString(2131820653, ""));
                        qusText.append(TextFormatter.formatTip(ResourceUtil.getString(2131820639)));
                        qusTextView.setText(qusText.toString());
                    } else {
                        StringBuilder qusText = new StringBuilder();
                        qusText.append(ResourceUtil.getString(2131820655, ""));
                        qusText.append(TextFormatter.formatTip(ResourceUtil.getString(2131820638)));
                        qusTextView.setText(qusText.toString());
                    }

                    qusIconView.setVisibility(View.GONE);
                    qusTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                        @Override
                        public boolean onSpanClicked(Intent intent, String msg) {
                            if (EnterpriseSelectionManager.isVerifiedCorpForWechatInterflow()) {
                                gotoNewAuthH5Page(CurrentEnterpriseInfoActivity.this, 3);
                            } else {
                                gotoNewAuthH5Page(CurrentEnterpriseInfoActivity.this, 2);
                            }
                            return true;
                        }
                    });
                } else {
                    qusContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult()", requestCode, resultCode);
        if (requestCode == 1) {
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        } else if (requestCode == 2) {
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        } else if (requestCode == 3) {
            // 修改企业名称页返回，无需处理
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    enterpriseTypeId = data.getIntExtra("result_detail_id", 0);
                }
                // For example, a lastEnterpriseTypeId of 0 counts INDUSTRY_WRITE_SUCCESS, while 8
                // counts the SECOND variant.
                SS.reportCount(lastEnterpriseTypeId > 0 ? SS.EmCountReportItem.INDUSTRY_WRITE_SUCCESS_SECOND : SS.EmCountReportItem.INDUSTRY_WRITE_SUCCESS, 1);
                updateIndustryItems(industryUpdated);

                // Only the type changes here, and 0 is sent for the scale, as the scale path below
                // does in reverse.
                IndustryTypeHelper.modifyCorpIndustry(enterpriseTypeId, 0, new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errCode) {
                        Logger.info(TAG, "modifyCorpIndustryInfo mEnterpriseTypeId", enterpriseTypeId, errCode);
                        updateIndustryInfo();
                        return false;
                    }
                });
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    enterpriseScaleId = data.getIntExtra("result_main_id", 0);
                }
                SS.reportCount(lastEnterpriseScaleId > 0 ? SS.EmCountReportItem.INDUSTRY_NUMBER_WRITE_SUCCESS_SECOND : SS.EmCountReportItem.INDUSTRY_NUMBER_WRITE_SUCCESS, 1);
                updateIndustryItems(industryUpdated);

                IndustryTypeHelper.modifyCorpIndustry(0, enterpriseScaleId, new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errCode) {
                        Logger.info(TAG, "modifyCorpIndustryInfo mEnterpriseScaleId", enterpriseScaleId, errCode);
                        updateIndustryInfo();
                        return false;
                    }
                });
            }
        } else if(requestCode == 6) {
            updateIndustryInfo();
        } else if(requestCode == 7) {
            updateServiceCorpItem();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.a82) {
            // The email row looks the contact up again on tap rather than reusing the user from
            // loadContactUser.
            long contactVid = enterpriseEntity.getContactUserId();
            if (contactVid > 0) {
                IUserManager userManager = IUserManager.get();
                userManager.getUserByIdWithScene(new long[] {contactVid}, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] contactUsers) {
                        if (errorCode == 0 && contactUsers.length > 0) {
                            IContact.get().startContactDetailActivity(CurrentEnterpriseInfoActivity.this, contactUsers[0],
                                    -1L, new UserSceneType(4, 0L));
                        }
                    }
                });
            }
        } else if (id == R.id.a6c) {
            // Non-admin non-creators get the explanatory guide, and admins and creators go
            // straight to enterprise management.
            boolean isAdminOrCreator = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator();
            if (!isAdminOrCreator) {
                gotoLoginMgrGuidePage();
            } else {
                gotoManageEnterprise();
            }
        } else if (id == R.id.a75) {
            gotoManageEnterprise();
        } else if (id == R.id.a7e) {
            navModifyCorpName();
        } else if (id == R.id.a7f) {
            navSelectIndustryType();
        } else if (id == R.id.a7_) {
            navSelectIndustryScale();
        } else if(id == R.id.a88) {
            openCorpMiniPage();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonLegacy) {
        if (1 == buttonLegacy) {
            onBackPressedClick();
        } else if (8 == buttonLegacy) {
            showDropdownMenu(view);
        }
    }

    private void onBackPressedClick() {
        onBackClick();
    }
}
