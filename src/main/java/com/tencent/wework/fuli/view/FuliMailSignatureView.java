/*
 * Shows a card offering a mail business-card signature, with the corp name, the bound mail address
 * or a bind button, and a link tip when the corp is unverified. setData stores the card item and
 * calls updateView, which uses the item's mailinfo record to choose between the bound and unbound
 * layouts. Taps on the bind button, divider or action image start enabling, mail verification, a
 * remove dialog or the rule page. Each business-card change goes through OperateMailBusinessCard.
 * When it succeeds, refreshBusinessCard writes the returned state back into cardData and redraws;
 * a "topic_fuli" event with code 101 runs the same refresh.
 */
package com.tencent.wework.fuli.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IOperateMailBusinessCardCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.fuli.api.FuliLiuLiangRuleDetailActivity_Param;
import com.tencent.wework.fuli.controller.FuliLiuLiangRuleDetailActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.FuliItem;
import unnamed.ImageViewUtils;
import unnamed.LinkClickListener;
import unnamed.Logger;
import unnamed.DialogUtil;
import unnamed.OnListItemClickListener;
import unnamed.OptionItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.LinkClickMovementMethod;
import unnamed.ThemeColors;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

/**
 * Registers itself with the event center in initUI, so onTPFEvent can refresh the card while the
 * view exists.
 */
public class FuliMailSignatureView extends LinearLayout implements View.OnClickListener, TpfEventListener {
    private ImageView actionImageView;
    /**
     * The caller's item is changed in place: refreshBusinessCard replaces its carditem.mailinfo,
     * so the item holds the last server state the view showed.
     */
    public FuliItem cardData;
    private FuliItemClickListener cardModel = null;
    private ViewGroup mContainer;
    private Context mContext;
    /**
     * Decides what the bind button does in onClick: true calls enableBusinessCard, false opens
     * mail verification. updateView sets it false in the bound layout and only ever sets it true
     * in the unbound layout.
     */
    private boolean isMailBound = false;
    private int mPosition;
    private ViewGroup mRootView;
    private View dividerView;
    private TextView bindTypeView;
    private TextView bindButton;
    private TextView mailAddressView;
    private TextView tipTextView;
    private TextView mTitleTextView;
    private TextView subTitleView;
    private TextView corpNameView;

    public FuliMailSignatureView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    /**
     * Makes the whole text one link whose url argument is the text itself, so the listener gets
     * the visible wording. An empty input gives "" and no span, so appending it adds nothing.
     */
    private CharSequence createLinkText(String text, final LinkClickListener linkClickListener) {
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new WwLinkify.StyleableURLSpan(text, linkClickListener) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                // The link colour is set before the super call so the superclass can draw with it.
                // The pressed background applies only while the span reports mPressed.
                textPaint.linkColor = Color.parseColor("#296ac0");
                if (this.mPressed) {
                    textPaint.bgColor = ThemeColors.linkPressedBgColor;
                }
                super.updateDrawState(textPaint);
                // Underline is cleared after the super call, so the superclass cannot turn it back
                // on.
                textPaint.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Asks the service for the current card state and copies the five response fields into a new
     * MailBusiCardRecord. The result arrives in a callback, so the view changes only after the
     * reply. A non-zero error code shows a toast and leaves cardData untouched.
     */
    private void refreshBusinessCard() {
        MK.service(IEnterpriseMgr.class).OperateMailBusinessCard(0, new IOperateMailBusinessCardCallback() {
            @Override
            public void onResult(int errorCode, Common.MailBusiCardOpResp mailBusiCardOpResp) {
                if (errorCode == 0) {
                    WwFuli.MailBusiCardRecord mailBusiCardRecord = new WwFuli.MailBusiCardRecord();
                    mailBusiCardRecord.getBusicard = mailBusiCardOpResp.getBusicard;
                    mailBusiCardRecord.getBefore = mailBusiCardOpResp.getBefore;
                    mailBusiCardRecord.bindMailAddr = mailBusiCardOpResp.bindMailAddr;
                    mailBusiCardRecord.bindType = mailBusiCardOpResp.bindType;
                    mailBusiCardRecord.bindUin = mailBusiCardOpResp.bindUin;
                    // The record is stored only when cardData, cardInfo and carditem all exist.
                    // Otherwise updateView below can refresh only the corp name, because it finds
                    // no mailinfo.
                    if (!(FuliMailSignatureView.this.cardData == null || FuliMailSignatureView.this.cardData.cardInfo == null || FuliMailSignatureView.this.cardData.cardInfo.carditem == null)) {
                        FuliMailSignatureView.this.cardData.cardInfo.carditem.mailinfo = mailBusiCardRecord;
                    }
                    FuliMailSignatureView.this.updateView();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131824000), 0);
                }
            }
        });
    }

    private void openAuthCenter() {
        JsWebLauncher.startWebActivityDefault(getContext(), "", "https://work.weixin.qq.com/wework_admin/auth_center_for_mobile?verify_status=1");
    }

    /**
     * With no current corp info this returns false, so the unverified tip is shown.
     */
    private boolean isCorpVerified() {
        Corpinfo.CorpConfig currentCorpInfo = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();
        if (currentCorpInfo != null) {
            return currentCorpInfo.isCorpVerify;
        }
        return false;
    }

    /**
     * The list has a single option with actionType 1. Picking it opens a confirm dialog, and only
     * the positive button goes on to removeBusinessCard; any other button, or a null item, does
     * nothing.
     */
    private void showCardActionDialog() {
        ArrayList options = new ArrayList();
        options.add(new OptionItem(ResourceUtil.getString(2131827555), 1));
        DialogUtil.showListDialog(this.mContext, null, options, new OnListItemClickListener() {
            public void onListItemClick(OptionItem optionItem) {
                if (optionItem == null) {
                    return;
                }
                if (optionItem.actionType == 1) {
                    DialogUtil.showConfirmDialog(FuliMailSignatureView.this.mContext, null, ResourceUtil.getString(2131827093), ResourceUtil.getString(2131827092), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    FuliMailSignatureView.this.removeBusinessCard();
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * On success this does not edit mailinfo locally. It calls refreshBusinessCard so the view
     * shows the state the server now reports.
     */
    private void removeBusinessCard() {
        MK.service(IEnterpriseMgr.class).OperateMailBusinessCard(2, new IOperateMailBusinessCardCallback() {
            @Override
            public void onResult(int errorCode, Common.MailBusiCardOpResp mailBusiCardOpResp) {
                if (errorCode == 0) {
                    FuliMailSignatureView.this.refreshBusinessCard();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131824000), 0);
                }
            }
        });
    }

    /**
     * Same flow as removeBusinessCard: success triggers a fresh read through refreshBusinessCard,
     * failure shows the shared error toast.
     */
    private void enableBusinessCard() {
        MK.service(IEnterpriseMgr.class).OperateMailBusinessCard(1, new IOperateMailBusinessCardCallback() {
            @Override
            public void onResult(int errorCode, Common.MailBusiCardOpResp mailBusiCardOpResp) {
                if (errorCode == 0) {
                    FuliMailSignatureView.this.refreshBusinessCard();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131824000), 0);
                }
            }
        });
    }

    private void startMailVerify() {
        // mContext is cast to Activity, so this view must be built with an Activity context or a
        // tap on the bind button throws ClassCastException.
        IMail$_CC.get().startMailVerifyActivity((Activity) this.mContext, 6, 1003);
    }

    /**
     * Needs setData to have supplied an item with a non-null cardInfo, because cardInfo is read
     * without a check. ruleTitle is left unset when carditem is null.
     */
    private void openLiuLiangRule() {
        FuliLiuLiangRuleDetailActivity_Param fuliLiuLiangRuleDetailActivity_Param = new FuliLiuLiangRuleDetailActivity_Param();
        fuliLiuLiangRuleDetailActivity_Param.type = 1;
        if (this.cardData.cardInfo.carditem != null) {
            fuliLiuLiangRuleDetailActivity_Param.ruleTitle = StringUtil.asString(this.cardData.cardInfo.carditem.rule);
        }
        ResourceUtil.startActivity(FuliLiuLiangRuleDetailActivity.createIntent(this.mContext, fuliLiuLiangRuleDetailActivity_Param));
    }

    /**
     * Inflates the layout into this view, binds the child views and wires the three clickable ones
     * to onClick, then subscribes to "topic_fuli".
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(2131494511, this);
        this.mTitleTextView = (TextView) findViewById(2131304531);
        this.subTitleView = (TextView) findViewById(2131304079);
        // The subtitle is a format string filled with the red-envelope name. A bad format falls
        // back to the raw string, and any other failure leaves the subtitle empty instead of
        // crashing construction.
        try {
            this.subTitleView.setText(ResourceUtil.getString(2131827561, new Object[]{IRedenvelope$_CC.get().getItilEnterpriseRedEnvelopeName(true)}));
        } catch (IllegalFormatException e) {
            this.subTitleView.setText(ResourceUtil.getString(2131827561));
            Logger.warn("FuliMailSignatureView", "mHongbaoButton/mSubTitleTextView setText IllegalFormatException");
        } catch (Exception e) {
            this.subTitleView.setText("");
            Logger.warn("FuliMailSignatureView", "mHongbaoButton/mSubTitleTextView setText error", e.getMessage());
        }
        this.corpNameView = (TextView) findViewById(2131298253);
        this.bindButton = (TextView) findViewById(2131301209);
        this.bindButton.setOnClickListener(this);
        this.actionImageView = (ImageView) findViewById(2131301249);
        this.actionImageView.setOnClickListener(this);
        this.mailAddressView = (TextView) findViewById(2131301202);
        this.dividerView = findViewById(2131301226);
        this.bindTypeView = (TextView) findViewById(2131301215);
        this.dividerView.setOnClickListener(this);
        this.tipTextView = (TextView) findViewById(2131301261);
        this.mContainer = (ViewGroup) findViewById(2131298126);
        this.mRootView = (ViewGroup) findViewById(2131303201);
        ImageViewUtils.setCornerRadius(this.actionImageView, ResourceUtil.dipToPx(10.0f));
        ResourceUtil.getEventCenter().registerEventListener(this, new String[]{"topic_fuli"});
    }

    /**
     * The corp name is set on every call. The rest changes only when the full chain down to
     * mailinfo exists, so a null item or record leaves the other views as they were.
     */
    private void updateView() {
        String corpName = IEnterpriseMgr$_CC.get().getCorpName(IAccount$_CC.get().getCorpId());
        this.corpNameView.setText(corpName);
        if (this.cardData != null && this.cardData.cardInfo != null && this.cardData.cardInfo.carditem != null && this.cardData.cardInfo.carditem.mailinfo != null) {
            WwFuli.MailBusiCardRecord mailBusiCardRecord = this.cardData.cardInfo.carditem.mailinfo;
            this.tipTextView.setVisibility(View.GONE);
            // Bound layout: the address, divider and bind type are shown and the bind button is
            // hidden.
            if (mailBusiCardRecord.getBusicard) {
                String safeString = StringUtil.toSafeString(mailBusiCardRecord.bindMailAddr);
                this.dividerView.setVisibility(View.VISIBLE);
                this.bindTypeView.setVisibility(View.VISIBLE);
                this.bindButton.setVisibility(View.GONE);
                this.mailAddressView.setText(safeString);
                this.isMailBound = false;
                // The tip is hidden a few lines above and shown again only here, when a bound card
                // belongs to an unverified corp.
                if (!isCorpVerified()) {
                    this.tipTextView.setVisibility(View.VISIBLE);
                    // The link movement method is what turns taps on the span into onLinkClick
                    // calls. Without it the link text shows but does nothing.
                    this.tipTextView.setMovementMethod(LinkClickMovementMethod.getInstance());
                    // Creators and admins get a link that opens the auth center page. Other users
                    // get a link that opens an admin picker, which needs the context to be a
                    // SuperActivity.
                    if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                        this.tipTextView.setText(new SpannableStringBuilder(ResourceUtil.getString(2131827088)).append(createLinkText(ResourceUtil.getString(2131827090), new LinkClickListener() {
                            public boolean onLinkClick(String url) {
                                FuliMailSignatureView.this.openAuthCenter();
                                return true;
                            }

                            public boolean onLinkIntent(Intent intent, String url) {
                                return false;
                            }
                        })));
                    } else {
                        this.tipTextView.setText(new SpannableStringBuilder(ResourceUtil.getString(2131827088)).append(createLinkText(ResourceUtil.getString(2131827089), new LinkClickListener() {
                            public boolean onLinkClick(String url) {
                                IFriends$_CC.get().openSelectAdminList((SuperActivity) FuliMailSignatureView.this.getContext(), 5, ResourceUtil.getString(2131827091));
                                return true;
                            }

                            public boolean onLinkIntent(Intent intent, String url) {
                                return false;
                            }
                        })));
                    }
                }
            } else {
                this.bindButton.setVisibility(View.VISIBLE);
                this.dividerView.setVisibility(View.GONE);
                this.bindTypeView.setVisibility(View.GONE);
                MailConfig.MailConfigInfo protocolInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
                String alias = MK.service(IAccount.class).getLoginUserInfo().mAlias;
                if (!mailBusiCardRecord.getBefore && alias != null && alias.equals(protocolInfo.emailAddress) && protocolInfo.bindSuccess && protocolInfo.type == 6) {
                    this.isMailBound = true;
                }
                if (this.isMailBound) {
                    this.bindButton.setText(ResourceUtil.getString(2131827556));
                } else {
                    this.bindButton.setText(ResourceUtil.getString(2131827557));
                }
            }
        }
    }

    public ViewGroup getmContainer() {
        return this.mContainer;
    }

    public ViewGroup getmRootView() {
        return this.mRootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids wired in initUI: the bind button, the divider and the action
        // image. Any other id is ignored.
        switch (view.getId()) {
            case 2131301209:
                if (this.isMailBound) {
                    enableBusinessCard();
                    return;
                } else {
                    startMailVerify();
                    return;
                }
            case 2131301226:
                showCardActionDialog();
                return;
            case 2131301249:
                openLiuLiangRule();
                return;
            default:
                return;
        }
    }

    /**
     * Only event 101 on "topic_fuli" triggers a refresh; other topics and codes are ignored.
     */
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        if (TextUtils.equals(topic, "topic_fuli") && event == 101) {
            refreshBusinessCard();
        }
    }

    /**
     * A null item is accepted; updateView then refreshes only the corp name.
     */
    public void setData(FuliItem fuliMailSignatureData) {
        this.cardData = fuliMailSignatureData;
        updateView();
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
