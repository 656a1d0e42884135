/*
 * A vertical LinearLayout card that shows a flow-exchange welfare card and lets the user redeem
 * it. init inflates the layout, caches the child views, sets up a circular progress drawable and
 * registers for the "topic_fuli" event topic. setData fills the views from a FlowCardDetail, given
 * directly or parsed out of a card union. Tapping the exchange button confirms the phone number,
 * calls FlowExchange, then reloads every card and opens a result screen. onSideToLast animates the
 * progress arc when this card's page is current, and clicks on other views go to the outside
 * listener.
 */
package com.tencent.wework.fuli.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.CircleProgressDrawable;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.fuli.api.FuliLiuLiangRuleDetailActivity_Param;
import com.tencent.wework.fuli.controller.FuliLiuLiangRuleDetailActivity;
import com.tencent.wework.fuli.controller.LiuLiangRedeemResultActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ImageViewUtils;
import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.FuliCardItem;

/**
 * Acts as the click handler for its own exchange button and rule icon, and as an event listener so
 * it can reload itself when a welfare event arrives.
 */
public class FuliLiuliangView extends LinearLayout implements View.OnClickListener, TpfEventListener {
    private TextView titleText;
    private ProgressBar progressBar;
    //兑换值
    private TextView exchangeValueText;
    private TextView exchangeFlowDescText;
    private TextView weekTimeText;
    private TextView sharedText;
    private TextView exchangeButton;
    private ImageView ruleIcon;

    //企业名称
    private TextView corpNameText;

    //进度条动画
    private CircleProgressDrawable progressDrawable;
    private ViewGroup mContainer;

    /**
     * Page index of this card, compared with the old page in onSideToLast and passed to the
     * outside click listener.
     */
    private int mPosition;

    /**
     * Number set from outside; when it is null or empty, getPhoneNumber falls back to the
     * logged-in user's mobile.
     */
    private String phoneNumber;

    private ViewGroup mRootView;

    public ViewGroup getmContainer() {
        return mContainer;
    }

    public ViewGroup getmRootView() {
        return mRootView;
    }

    //还没有兑换的时候整个的页面
    private View contentView;
    //兑换完毕的时候整个的页面
    private View maxExchangeView;

    /**
     * Gets every click that is neither on the exchange button nor on the rule icon; when null,
     * those clicks are dropped.
     */
    private FuliItemClickListener clickListener = null;
    /**
     * Last union passed to setData(FuliCardItem); its rule text becomes the title of the rule
     * screen.
     */
    private WwFuli.WelfareCardDetailUnion cardUnion;
    /**
     * Last rendered detail. It stays null until a setData call succeeds, and while it is null the
     * rule icon does nothing and updateProgress skips.
     */
    private WwFuli.FlowCardDetail flowCardDetail;

    /**
     * This constructor and the next one do not call init, so every cached view field stays null.
     */
    public FuliLiuliangView(Context context) {
        super(context);
    }

    public FuliLiuliangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuliLiuliangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets vertical orientation before init inflates the children into this layout.
     */
    public FuliLiuliangView(Context context, FuliItemClickListener listener) {
        super(context);
        this.clickListener = listener;

        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    /**
     * Unchecked cast to the caller's target type, so a wrong id and type pairing fails where the
     * result is assigned.
     */
    private <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    //重新拉取所有卡片信息
    private void loadAllCards(final boolean showResult, final byte[] data) {
        // Renders the first non-null union whose carddetail.cardtype is 2, then returns. When
        // showResult is true, a toast appears whatever the outcome, and after rendering the result
        // screen opens with the card detail bytes and the exchange response bytes.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetFuLiService().GetAllFuliCardsDetail(new FuLiService.FuLiAllCrardsCallback() {
            @Override
            public void onResult(int errType, int errCode, WwFuli.WelfareCardDetailUnionList list) {
                Logger.info("FuliLiuliangView", new Object[]{"GetAllFuliCardsDetail", errType, errCode});
                if (showResult) {
                    ToastUtil.showToast(2131834022);
                }
                try {
                    if (errType == 0 && errCode == 0) {
                        // A null list or unparsable detail bytes throw inside the try. The catch
                        // only logs, and control falls to the failure branch below.
                        for (WwFuli.WelfareCardDetailUnion union : list.unionlist) {
                            if (union != null) {
                                if (union.carddetail != null) {
                                    if (union.carddetail.cardtype == 2) {
                                        WwFuli.FlowCardDetail detail = WwFuli.FlowCardDetail.parseFrom(union.carddetail.detail);
                                        setData(detail);
                                        if (showResult) {
                                            Intent intent = LiuLiangRedeemResultActivity.createIntent(getContext(),
                                                    union.carddetail.detail,
                                                    data);
                                            getContext().startActivity(intent);
                                        }
                                        // Returning here skips the failure branch, so only the
                                        // first type-2 card is used.
                                        return;
                                    }
                                }
                            }

                        }
                    }
                } catch (Throwable throwable) {
                    Logger.info("FuliLiuliangView", new Object[]{"onResult", throwable});
                }

                // Reached on non-zero error codes, on a parse failure, or when no type-2 card
                // exists. Only a reload after an exchange disables the button and shows failure
                // text.
                if (showResult) {
                    //加载出来的流量卡存在异常
                    exchangeButton.setEnabled(false);
                    exchangeButton.setText(2131827541);
                    exchangeFlowDescText.setText(2131827540);
                }
            }
        });
    }

    /**
     * Builds LinearLayout params from XML attributes, so children inflated into this view get
     * params of the type this layout expects.
     */
    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Routes by view id: exchange button, rule icon, or anything else.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131302964) {
            // With a known number, the confirm dialog shows that number and the exchange runs only
            // on the positive button. Without one, the dialog offers to set a phone number first.
            if (!TextUtils.isEmpty(getPhoneNumber())) {
                String content = ResourceUtil.getString(2131827539, new Object[]{getPhoneNumber()});
                DialogUtil.showDialog(getContext(), null, content,
                        ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    doFlowExchange();
                                }
                            }
                        });

            } else {
                DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131822793),
                        ResourceUtil.getString(2131827538),
                        ResourceUtil.getString(2131822793),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPhoneModifyDialog(dialog, which);
                            }
                        });

            }
        } else if (id == 2131301031) {
            // The rule screen needs a rendered detail. It gets the day flow info and type 2, and
            // gets a title only if setData(FuliCardItem) stored a union.
            if (flowCardDetail == null) {
                return;
            }
            FuliLiuLiangRuleDetailActivity_Param param = new FuliLiuLiangRuleDetailActivity_Param();
            param.dayflowInfos = flowCardDetail.dayinfo;
            param.type = 2;
            if (cardUnion != null){
                param.ruleTitle = StringUtil.bytesToString(cardUnion.carditem.rule);
            }
            getContext().startActivity(FuliLiuLiangRuleDetailActivity.createIntent(getContext(), param));
        } else {
            //其他点击交给外部处理
            if (clickListener != null) {
                // Forwarded as item type 2 with this card's position and a null final argument.
                clickListener.onItemClick(2, view, mPosition, this, null);
            }
        }
    }

    void onPhoneModifyDialog(DialogInterface dialog, int which) {
        // Opens the phone-number edit screen for a result with request code 1002. The context must
        // be an Activity, or the cast throws.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((Activity) getContext()).startActivityForResult(ISetting$_CC.get()
                    .obtainIntent_PhoneNumberModifyActivity(getContext(), 2, 0), 1002);
        }
    }

    /**
     * Does nothing unless the current profile is logged in.
     */
    void doFlowExchange() {
        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            // Blocks repeat taps while the request is in flight. On success the button stays
            // unclickable until the reload re-renders it, and on failure clickability is restored.
            exchangeButton.setClickable(false);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetFuLiService().FlowExchange(new ICommonResultDataCallback2() {

                @Override
                public void onResult(int errType, int errCode, byte[] data) {
                    Logger.info("FuliLiuliangView", new Object[]{"doFlowChange()", errType, errCode});
                    WwFuli.WWFlowExchangeResult result = null;
                    try {
                        // A parse failure leaves result null. The errmsg read below then throws
                        // and is caught, err stays empty, and the generic failure toast shows.
                        result = WwFuli.WWFlowExchangeResult.parseFrom(data);
                    } catch (Throwable throwable) {

                    }
                    if (errType == 0 && errCode == 0) {
                        //兑换成功后重新拉取卡片
                        loadAllCards(true, data);

                        return;
                    }
                    exchangeButton.setClickable(true);

                    String err = "";
                    try {
                        err = StringUtil.bytesToString(result.errmsg);
                    } catch (Throwable throwable) {

                    }
                    // Prefers the server's message; an empty or unreadable errmsg gives the
                    // generic failure toast.
                    if (!StringUtil.isEmpty(err)) {
                        ToastUtil.showToastText(err);
                    } else {
                        ToastUtil.showToast(2131834021);
                    }

                }
            });
        }
    }


    /**
     * Only event type 100 on "topic_fuli" reloads, and it does so silently, with no toast and no
     * result screen.
     */
    public void onTPFEvent(String topic, int eventType, int errCode, int type, Object data) {
        if (TextUtils.equals(topic, "topic_fuli")) {
            if (eventType == 100) {
                loadAllCards(false, null);
            }
        }
    }

    /**
     * Stores the union even when it is not a flow card, but parses and renders only when cardtype
     * is 2. A parse error is logged and the views keep their old content.
     */
    public void setData(FuliCardItem cardItem) {
        if (cardItem == null) {
            return;
        }

        cardUnion = cardItem.cardUnion;
        if (cardUnion.carddetail != null) {
            if (cardUnion.carddetail.cardtype == 2) {
                try {
                    WwFuli.FlowCardDetail detail = WwFuli.FlowCardDetail.parseFrom(cardUnion.carddetail.detail);
                    setData(detail);
                } catch (Throwable throwable) {
                    Logger.info("FuliLiuliangView", new Object[]{"setData", throwable});
                }
                return;
            }
        }
    }

    /**
     * Does not start the progress animation; updateProgress reads the detail stored at the end.
     */
    public void setData(WwFuli.FlowCardDetail detail) {
        if (detail == null) {
            return;
        }

        // A card that has hit its exchange limit shows the finished view and the max count.
        // Otherwise it shows the content view, the button, the shared text and the current
        // exchangeFlow.
        if (detail.ishitMaxexchange) {
            maxExchangeView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            exchangeButton.setVisibility(GONE);
            sharedText.setVisibility(GONE);
            exchangeValueText.setText(String.valueOf(detail.maxexchangeCnt));
        } else {
            maxExchangeView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            exchangeButton.setVisibility(VISIBLE);
            sharedText.setVisibility(VISIBLE);
            exchangeValueText.setText(String.valueOf(detail.exchangeFlow));
        }

        // The enabled state always comes from the server flag, even when the button is hidden.
        exchangeButton.setEnabled(detail.enableExchange);
        exchangeButton.setText(StringUtil.bytesToString(detail.buttonstr));
        weekTimeText.setText(StringUtil.bytesToString(detail.weektimestr));
        exchangeFlowDescText.setText(StringUtil.bytesToString(detail.exchangeFlowDesc));
        sharedText.setText(StringUtil.bytesToString(detail.sharedstr));
        titleText.setText(ResourceUtil.getString(2131827543, new Object[]{detail.maxexchangeCnt}));

        // The corp name is looked up from the current account's corp id on each render.
        String corpName = IEnterpriseMgr$_CC.get().getCorpName(IAccount$_CC.get().getCorpId());
        corpNameText.setText(corpName);

        this.flowCardDetail = detail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * An explicitly set number wins over the account's mobile.
     */
    private String getPhoneNumber() {
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            return this.phoneNumber;
        }
        return MK.service(IAccount.class).getLoginUserMobile();
    }

    /**
     * Must run before setData, onClick or onSideToLast, since it assigns every view field and the
     * drawable.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(2131495881, this);
        contentView = findView(2131301028);
        maxExchangeView = findView(2131302825);
        titleText = findView(2131302824);

        progressBar = (ProgressBar) findView(2131302618);

        exchangeValueText = findView(2131301027);
        exchangeFlowDescText = findView(2131301032);
        weekTimeText = findView(2131301033);
        sharedText = findView(2131301030);
        corpNameText = (TextView) findViewById(2131298253);

        exchangeButton = findView(2131302964);
        exchangeButton.setOnClickListener(this);
        ruleIcon = findView(2131301031);
        ruleIcon.setOnClickListener(this);

        mContainer = (ViewGroup) findViewById(2131298126);
        mRootView = (ViewGroup) findViewById(2131303201);

        // Widens the rule icon's touch area by 10dp, converted to pixels.
        ImageViewUtils.expandTouchArea(ruleIcon, ResourceUtil.dip2px(10));

        progressDrawable = new CircleProgressDrawable();
        progressDrawable.setTrackColor(Color.parseColor("#EEF1F4"));
        progressDrawable.setShowTrack(true);

        progressDrawable.setAngleRange(-205f, 230);
        progressDrawable.setGradientColors(Color.parseColor("#CCE4FF"), Color.parseColor("#77A5F2"));

        // Installed as the indeterminate drawable, so the bar draws this arc instead of its
        // default spinner.
        progressBar.setIndeterminateDrawable(progressDrawable);

        // Registers this view for "topic_fuli" events, which onTPFEvent handles.
        ResourceUtil.getEventCenter().register(this, new String[]{"topic_fuli"});
    }

    /**
     * Fills the arc completely once the limit is hit, otherwise to exchangeFlow divided by
     * weekTotalFlow, both with the argument 1000. A weekTotalFlow of zero or less uses 100
     * instead; for example, 30 with a total of 0 gives 0.3.
     */
    private void updateProgress() {
        if (this.flowCardDetail != null && progressDrawable != null) {
            if (flowCardDetail.ishitMaxexchange) {
                progressDrawable.setDeterminateProgress(1, 1000, null);

            } else {
                // Adding 0f forces floating-point division, so 300 of 1000 gives 0.3 rather than
                // 0.
                progressDrawable.setDeterminateProgress((0f + flowCardDetail.exchangeFlow) / (flowCardDetail.weekTotalFlow > 0 ? flowCardDetail.weekTotalFlow : 100), 1000, null);
            }

            progressDrawable.start();
        }
    }

    /**
     * Negative oldPage values are ignored. If oldPage matches this card's position the arc
     * animates; otherwise it resets to 0 with argument 1.
     */
    public void onSideToLast(int oldPage) {
        Logger.debug("FuliLiuliangView", new Object[]{"onSideToLast"});
        if (oldPage < 0) {
            return;
        }
        if (oldPage == mPosition) {
            updateProgress();

        } else {
            progressDrawable.setDeterminateProgress(0, 1, null);
        }
    }

    /**
     * Must be set before paging or clicks, or position comparisons and the forwarded position use
     * 0.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }
}
