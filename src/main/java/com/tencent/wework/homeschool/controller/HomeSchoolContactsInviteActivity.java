/*
 * Shows up to three invitation cards. The first opens HomeSchoolInviteParentFocusActivity and asks
 * it to request a QR code. The second opens HomeSchoolContactsModStudentParentActivity with the
 * school node from the launch intent. The third opens HomeSchoolContactsLeadActivity. initData
 * reads the launch extras. initView builds the cards, then refreshVisibility hides the third card
 * from non-admins and decides whether the verify text is shown. loadSchoolConfig then fills that
 * text with a tip and an optional link, built from the cached school message config.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.views.HomeSchoolInvitationCardView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.TextLinkHelper;
import unnamed.ViewUtils;

@Keep
public final class HomeSchoolContactsInviteActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);
    private final String TAG = "HomeSchoolContactsInviteActivity";
    /**
     * Read from the launch intent and passed to the parent screen opened by the second card; null
     * when the intent or the extra is missing.
     */
    private SchoolNode schoolNode;
    private boolean isCurrentSchoolClass;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493081);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = getIntent();
        // A missing extra gives null, which the second card passes on unchanged.
        this.schoolNode = intent != null ? (SchoolNode) intent.getParcelableExtra("extra_key_school_node") : null;
        Intent launchIntent = getIntent();
        this.isCurrentSchoolClass = launchIntent != null ? launchIntent.getBooleanExtra("extra_key_is_current_school_class", false) : false;
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar is set up before the cards, and the async config load starts last.
        initTopBarView();
        ((HomeSchoolInvitationCardView) findViewById(2131302698)).setTileText(ResourceUtil.getString(2131828377));
        ((HomeSchoolInvitationCardView) findViewById(2131302698)).setDescText(ResourceUtil.getString(2131828378));
        ((HomeSchoolInvitationCardView) findViewById(2131302698)).setImgRes(2131233901);
        ((HomeSchoolInvitationCardView) findViewById(2131302698)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.e(79505657, "add_parents_by_qr_code", 1);
                Intent intent = HomeSchoolInviteParentFocusActivity.Companion.createIntent(HomeSchoolContactsInviteActivity.this);
                // Tells the target screen to request a QR code.
                intent.putExtra(HomeSchoolInviteParentFocusActivity.KEY_IS_NEED_REQUEST_QRCODE, true);
                ResourceUtil.startActivity(HomeSchoolContactsInviteActivity.this, intent);
            }
        });
        ((HomeSchoolInvitationCardView) findViewById(2131300546)).setTileText(ResourceUtil.getString(2131828375));
        ((HomeSchoolInvitationCardView) findViewById(2131300546)).setDescText(ResourceUtil.getString(2131828376));
        ((HomeSchoolInvitationCardView) findViewById(2131300546)).setImgRes(2131233900);
        ((HomeSchoolInvitationCardView) findViewById(2131300546)).setBottomLineVisible(true);
        ((HomeSchoolInvitationCardView) findViewById(2131300546)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.e(79505657, "add_single_parent_by_right_upper_corner_page", 1);
                // Passes the school node from the launch intent, which may be null, and false for
                // both flags.
                HomeSchoolContactsInviteActivity activity = HomeSchoolContactsInviteActivity.this;
                // mask 12 leaves both optional flags at their defaults
                ResourceUtil.startActivity(activity,
                        HomeSchoolContactsModStudentParentActivity.Companion.buildIntent(
                                activity,
                                activity.schoolNode, false, false));
            }
        });
        ((HomeSchoolInvitationCardView) findViewById(2131300481)).setTileText(ResourceUtil.getString(2131828373));
        ((HomeSchoolInvitationCardView) findViewById(2131300481)).setDescText(ResourceUtil.getString(2131828374));
        ((HomeSchoolInvitationCardView) findViewById(2131300481)).setImgRes(2131233899);
        ((HomeSchoolInvitationCardView) findViewById(2131300481)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reachable only by admins, because refreshVisibility hides this card for everyone
                // else.
                SS.e(79505657, "client_click_set_up_a_batch_of_teachers", 1);
                ResourceUtil.startActivity(HomeSchoolContactsInviteActivity.this,
                        HomeSchoolContactsLeadActivity.Companion.createIntent(HomeSchoolContactsInviteActivity.this));
            }
        });
        // Visibility is decided before the async load, and loadSchoolConfig only sets the text, so
        // a hidden verify text stays hidden.
        refreshVisibility();
        loadSchoolConfig();
    }

    private final void refreshVisibility() {
        IAccount iAccount = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
        // For non-admins the third card is hidden, and the divider under the second card is
        // dropped because that card is now last.
        if (!iAccount.isCurrentUserEnterpriseAdmin()) {
            ((HomeSchoolInvitationCardView) findViewById(2131300546)).setBottomLineVisible(false);
            HomeSchoolInvitationCardView homeSchoolInvitationCardView = (HomeSchoolInvitationCardView) findViewById(2131300481);
            ViewUtils.hide(homeSchoolInvitationCardView);
        }
        IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
        // The verify text shows only when the corp is not verified for WeChat interflow and is in
        // the education industry; a verified corp never sees it.
        boolean showVerify = false;
        if (!iEnterpriseMgr.isVerifiedCorpForWechatInterflow()) {
            IEnterpriseMgr corpMgr = IEnterpriseMgr.get();
            Intrinsics.checkExpressionValueIsNotNull(corpMgr, "IEnterpriseMgr.get()");
            if (corpMgr.isCurrentCorpEducationIndustry()) {
                showVerify = true;
            }
        }
        TextView textView = (TextView) findViewById(2131304982);
        ViewUtils.setVisible(textView, showVerify);
    }

    private final void loadSchoolConfig() {
        HomeSchoolService service = HomeSchoolService.getService();
        if (service == null) {
            Intrinsics.throwNpe();
        }
        // Uses the cached config. A non-zero code is only logged and the text keeps its layout
        // contents.
        service.GetCacheSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public final void onResult(int errorCode, byte[] data) {
                Logger.d(HomeSchoolContactsInviteActivity.access$getTAG$p(HomeSchoolContactsInviteActivity.this),
                        new Object[]{"GetSchoolMsgConfig", errorCode});
                if (errorCode == 0) {
                    try {
                        WwHomeschool.GetSchoolMsgConfigDataWrap config = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
                        String tipText;
                        String linkText;
                        // When IsOver200Member is true, admins get one tip plus a link and other
                        // users get a different tip with no link. Otherwise the tip has
                        // maxParentsForUnverifySchool inserted (a limit of 50 shows as 50), and
                        // only admins get the link.
                        if (IMsg.get().IsOver200Member()) {
                            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                                tipText = ResourceUtil.getString(2131828391);
                                linkText = ResourceUtil.getString(2131828465);
                            } else {
                                tipText = ResourceUtil.getString(2131828390);
                                linkText = "";
                            }
                        } else {
                            tipText = ResourceUtil.getString(2131828411,
                                    new Object[]{Integer.valueOf(config.msgServiceConfig.maxParentsForUnverifySchool)});
                            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                                linkText = ResourceUtil.getString(2131828465);
                            } else {
                                linkText = "";
                            }
                        }
                        TextView verifyText = (TextView) findViewById(2131304982);
                        TextLinkHelper.Companion.setTextWithLink(verifyText, tipText, linkText, new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Admin status is checked again at click time; for non-admins the
                                // click does nothing.
                                if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                                    if (!IMsg.get().IsOver200Member()) {
                                        SS.e(79505657, "go_to_verify_before_limit", 1);
                                    }
                                    IEnterpriseMgr.get().goCorpAuthH5Page(HomeSchoolContactsInviteActivity.this);
                                }
                            }
                        });
                    } catch (InvalidProtocolBufferNanoException e) {
                        // A parse failure is only printed, and the text keeps its layout contents.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304610)).setDefaultStyle(2131828372);
        ((TopBarView) findViewById(2131304610)).setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1 of the top bar acts, and it closes the screen.
        if (buttonId == 1) {
            finish();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * Bit 4 of the mask resets isCurrentSchoolClass to false. For example, mask 4 with true
         * still builds with false, while mask 0 keeps the passed value.
         */
        public static /* synthetic */ Intent buildIntent$default(Companion companion, Context context, SchoolNode schoolNode, boolean isCurrentSchoolClass, int mask, Object marker) {
            if ((mask & 4) != 0) {
                isCurrentSchoolClass = false;
            }
            return companion.buildIntent(context, schoolNode, isCurrentSchoolClass);
        }

        /**
         * Writes both extras under the same keys that initData reads.
         */
        public final Intent buildIntent(Context context, SchoolNode schoolNode, boolean isCurrentSchoolClass) {
            Intent intent = new Intent(context, HomeSchoolContactsInviteActivity.class);
            intent.putExtra("extra_key_school_node", (Parcelable) schoolNode);
            intent.putExtra("extra_key_is_current_school_class", isCurrentSchoolClass);
            return intent;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static bridges for members read from the anonymous listeners.
     */
    public static final /* synthetic */ SchoolNode access$getSchoolNode$p(HomeSchoolContactsInviteActivity homeSchoolContactsInviteActivity) {
        return homeSchoolContactsInviteActivity.schoolNode;
    }

    public static final /* synthetic */ String access$getTAG$p(HomeSchoolContactsInviteActivity homeSchoolContactsInviteActivity) {
        return homeSchoolContactsInviteActivity.TAG;
    }

    /**
     * Static entry point that delegates to the companion's buildIntent.
     */
    public static final Intent createIntent(Context context, SchoolNode schoolNode, boolean isCurrentSchoolClass) {
        return Companion.buildIntent(context, schoolNode, isCurrentSchoolClass);
    }
}
