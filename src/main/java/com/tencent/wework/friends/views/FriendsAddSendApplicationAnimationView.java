/*
 * Shows the logged-in user's business card in an overlay with send, edit and cancel buttons, and
 * animates the card in and out. show() starts the entry animations. A downward drag on the card
 * fades the surrounding views and either dismisses the overlay or springs back on release. Send
 * runs eligibility checks, then plays the hide animations; when cardHideAnimation ends, the host
 * callback is notified and onHide runs. The card's text is built by bindUserInfo from
 * privacySettingHelper and the isOutFriend flag. It is rebuilt after a settings change, after the
 * external-info settings screen returns, and after the edit panel closes.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BusinessCardView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.CancelableResultCallback;
import unnamed.ResultCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactActions;
import unnamed.FadeInAnimation;
import unnamed.BackgroundHideAnimation;
import unnamed.EditPanelShowAnimation;
import unnamed.EditPanelFadeAnimation;
import unnamed.ButtonContainerEnterAnimation;
import unnamed.ButtonHideAnimation;
import unnamed.EditPanelHideAnimation;
import unnamed.EditPanelRaiseAnimation;
import unnamed.CardShowAnimation;
import unnamed.CardHideAnimation;
import unnamed.AlphaRestoreAnimation;
import unnamed.EditPanelDismissAnimation;
import unnamed.EditPanelFadeOutAnimation;
import unnamed.ParentRootResetAnimation;
import unnamed.TranslateResetAnimation;
import unnamed.EditPanelLowerAnimation;
import unnamed.EditPanelRaiseOffsetAnimation;
import unnamed.UserInfo;
import unnamed.PrivacySettingHelper;

public class FriendsAddSendApplicationAnimationView extends FriendsAddBaseAnimationView implements
        View.OnClickListener, Animation.AnimationListener, BusinessCardEditPanel.PanelCallback {
    /**
     * Kept from the constructor and used by onClick for the cannot-apply dialog and the
     * not-allowed dialog, which needs a SuperActivity.
     */
    private Context mContext = null;
    // Set by bindView, which the base's constructor runs before this class's field initializers.
    private View mBackgroundView;
    /**
     * Defaults to true. When true, pressing send must first pass canSendApplication.
     * setNeedCheck(false) skips only that gate; the corp out-friend check still runs.
     */
    private boolean mNeedCheck = true;

    /**
     * Host hooks. onAnimationFinished fires after a hide ends (send, drag dismissal or the base
     * hide end). onCardAnimationStart fires when the send card-hide starts. onEditCancelled fires
     * when the edit panel closes with no change. shouldInterceptClick lets the host stop the send
     * animations after the checks pass.
     */
    public interface Callback {
        void onAnimationFinished();

        void onCardAnimationStart();

        void onEditCancelled();

        boolean shouldInterceptClick();
    }

    private Callback callback;
    private BusinessCardView businessCardView;
    private ConfigurableTextView sendButton;
    private View editButton;
    /**
     * Written by bindUserInfo and then reused for privacy lookups, dialogs, the edit panel and
     * later rebinds, so it always reflects the last bound contact kind.
     */
    private boolean isOutFriend = false;
    /**
     * These animation fields have no initializer, so a value assigned while the superclass
     * constructor runs is not overwritten; initData fills them.
     */
    private AnimationSet buttonContainerEnterAnimation;
    private AnimationSet cardHideAnimation;
    private AnimationSet buttonHideAnimation;
    private AnimationSet backgroundHideAnimation;
    private AnimationSet cardShowAnimation;
    private AnimationSet backgroundShowAnimation;
    /**
     * Assigned only after the superclass constructor returns, so code run during that constructor
     * sees null here.
     */
    private PrivacySettingHelper privacySettingHelper = null;
    private boolean inEditMode = false;

    private ImageView cancelButton;
    private TextView sendDescTextView;

    public FriendsAddSendApplicationAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        privacySettingHelper = ISetting.get().initPrivacySettingHelper();
    }

    /**
     * Returns the raw screen Y when the rounded touch point lies inside the card's global visible
     * rect, otherwise null. For example, a touch at (120.6, 300.2) is tested as (121, 300).
     */
    @Override
    protected Float onTouchDown(MotionEvent event) {
        Rect rect = new Rect();
        businessCardView.getGlobalVisibleRect(rect);

        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        Float eventY = null;
        if (rect.contains(x, y)) {
            eventY = event.getRawY();
        }

        return eventY;
    }

    /**
     * Allowed when the corp is verified for interflow, or when it is in the education industry and
     * IsOver200Member is false. An unverified education corp for which IsOver200Member is true is
     * refused.
     */
    private boolean canSendApplication() {
        return IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()
                || (IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !IMsg.get().IsOver200Member());
    }

    /**
     * Opens the external-info settings screen. Whatever result comes back, the privacy settings
     * are reloaded. For a result of 0 or more, the card is also rebound from the login user's
     * info, using the isOutFriend value read when the result arrives.
     */
    private void openExternalInfoSetting() {
        CancelableResultCallback<Integer> callback = new CancelableResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                Logger.log("FriendsAddSendApplicationAnimationView", new Object[]{"goExtraInfoDisplayPage()-->onResult()", result, isOutFriend});
                if (result >= 0) {
                    privacySettingHelper.reloadSettings(isOutFriend);

                    refreshUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), isOutFriend);
                } else {
                    privacySettingHelper.reloadSettings(isOutFriend);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        Intent intent = ISetting.get().obtainIntent_SettingExternalInfoActivity(
                getContext(), callback);
        getContext().startActivity(intent);

        SS.e(79503260, "apply_external_setting", 1);
    }

    /**
     * Cancels running animations on all four animated views, so show() and send start their sets
     * from a settled state.
     */
    private void clearAnimations() {
        businessCardView.clearAnimation();
        contentView.clearAnimation();
        mBackgroundView.clearAnimation();
        backgroundView.clearAnimation();
    }

    /**
     * Returns an empty string when the job is hidden. Otherwise it returns the custom job if one
     * is in use, else the standard job. An empty result makes bindUserInfo clear subtitle 1.
     */
    private String getDisplayTitle(boolean isOutReverse) {
        if (!privacySettingHelper.isJobVisible(isOutReverse)) {
            return "";
        }
        if (privacySettingHelper.isCustomJobUsed(isOutReverse)) {
            return privacySettingHelper.getCustomJob();
        }

        return privacySettingHelper.getJob();
    }

    /**
     * Each optional subtitle is set to "" when its privacy switch is off, so a rebind after a
     * settings change clears text shown earlier. The user argument feeds only the external-contact
     * test for the corp short name; refreshUserInfo passes null for it.
     */
    public void bindUserInfo(UserInfo userInfo, User user, boolean isExternalContact) {
        this.isOutFriend = isExternalContact;

        String imageURL = MK.service(IAccount.class).getLoginUserHeadUrl();
        getBusinessCardView().setPhotoImage(imageURL);

        // Uses the English name when a nickname is available, otherwise the real name. Both
        // branches clear the nickname line.
        if (userInfo.mUser.isNickAvailable()) {
            getBusinessCardView().setMainText(userInfo.mUser.getEnglishName(),
                    MK.service(IUser.class).isMale(userInfo.mUser));
            getBusinessCardView().setNickName("");
        } else {
            getBusinessCardView().setMainText(userInfo.mUser.getUserRealName(),
                    MK.service(IUser.class).isMale(userInfo.mUser));
            getBusinessCardView().setNickName("");
        }

        getBusinessCardView().setSubText(
                IEnterpriseMgr.get().getExternalCorpShortName(userInfo.mUser,
                        IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser),
                        IEnterpriseMgr.get().isExternalContact(user)));

        // The question icon appears only for an unverified login user. Tapping it shows tips
        // chosen by whether that user has a real name.
        getBusinessCardView().setQusIconVisible(!MK.service(IAccount.class).getLoginUser().isVerfiedUser());
        getBusinessCardView().setQusOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessCardView().showTipsTemporarily(MK.service(IAccount.class).getLoginUser().isHasRealName());
            }
        });

        getBusinessCardView().setSubTextIconVisible(IEnterpriseMgr.get().isCorpVerified(userInfo.mUser),
                !IEnterpriseMgr.get().isCurrentCorpAuthLicence());
        getBusinessCardView().setSubTextIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessCardView().showSubTipsTemporarily(ResourceUtil.getString(R.string.du));
            }
        });

        String displayTitle = getDisplayTitle(isExternalContact);
        if (!StringUtil.isEmpty(displayTitle)) {
            getBusinessCardView().setSubTitle1(displayTitle, 1);
        } else {
            getBusinessCardView().setSubTitle1("");
        }

        // subTitle2
        boolean showCorpWebsite = privacySettingHelper.isCorpWebsiteVisible(isExternalContact);
        if (showCorpWebsite) {
            String corpWebsite;

            // A non-null custom website wins, even an empty one; corpWebsite is used only when the
            // custom value is null.
            if (userInfo.customCorpWebsite == null) {
                corpWebsite = userInfo.corpWebsite;
            } else {
                corpWebsite = userInfo.customCorpWebsite;
            }

            getBusinessCardView().setSubTitle2(corpWebsite);

            // Passes the badge drawable when the website's domain is authenticated for this user,
            // and 0 otherwise.
            boolean showAuthed = IEnterpriseMgr.get().isAuthedDomain(userInfo, corpWebsite);
            int showAuthedRes = showAuthed ? R.drawable.ad8 : 0;
            getBusinessCardView().setSubTitle4State(showAuthedRes);
        } else {
            getBusinessCardView().setSubTitle2("");
        }

        // subTitle3
        if (privacySettingHelper.isExtraInfoVisible(isExternalContact)) {
            getBusinessCardView().setSubTitle3(userInfo.corpExtraInfo);
        } else {
            getBusinessCardView().setSubTitle3("");
        }

        // subTitle4
        if (privacySettingHelper.isPhoneNumberVisible(isExternalContact)) {
            getBusinessCardView().setSubTitle4(IConversation.get().getGeneralNumber(userInfo.mUser));
        } else {
            getBusinessCardView().setSubTitle4("");
        }

        // subTitle5
        if (privacySettingHelper.isAddressVisible()) {
            getBusinessCardView().setSubTitle5(userInfo.getUserCorpAddress());
        } else {
            getBusinessCardView().setSubTitle5("");
        }
    }

    /**
     * Ignores both parameters and rebinds with the stored isOutFriend field, so the contact kind
     * stays as last bound.
     */
    @Override
    public void onSettingChanged(int what, boolean isOutFriend) {
        refreshUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), this.isOutFriend);
    }

    /**
     * contentView and backgroundView are base-class fields assigned here. mBackgroundView is a
     * separate background layer with its own fade.
     */
    @Override
    public void bindView() {
        super.bindView();
        businessCardView = (BusinessCardView) findViewById(R.id.z1);
        sendButton = (ConfigurableTextView) findViewById(R.id.ecb);
        editButton = findViewById(R.id.eby);
        contentView = findViewById(R.id.ecc);
        backgroundView = findViewById(R.id.ecg);
        mBackgroundView = findViewById(R.id.wk);
        cancelButton = (ImageView) findViewById(R.id.ebw);
        sendDescTextView = (TextView) findViewById(R.id.ebx);
    }

    /**
     * For example, y = 400 gives alpha 1, y = 700 gives 1 - 300/600 = 0.5, and y = 1000 gives 0.
     * Nothing changes while parentRootView is null.
     */
    @Override
    protected void onDragMove(float y) {
        if ((parentRootView != null) && (y >= 400)) {
            // fade the surrounding views once dragged beyond 400
            float alpha = (1.0f - (y - 400) / 600.0F);
            parentRootView.setAlpha(alpha);
            backgroundView.setAlpha(alpha);
            mBackgroundView.setAlpha(alpha);
        } else if (parentRootView != null) {
            parentRootView.setAlpha(1.0f);
            backgroundView.setAlpha(1.0f);
            mBackgroundView.setAlpha(1.0f);
        }
    }

    @Override
    protected void onHideAnimationEnd() {
        if (callback != null) {
            callback.onAnimationFinished();
        }
    }

    /**
     * Empty hook called from initView; because it is protected, a subclass can override it.
     */
    protected void onPreShow() {

    }

    protected boolean isNeedCheck() {
        return mNeedCheck;
    }

    /**
     * Does nothing if the edit panel was never inflated, since getEditPanel inflates only on a
     * visible request.
     */
    public void hideEditPanel() {
        if (editPanel != null) {
            editPanel.hideEditPanel();
        }
    }


    /**
     * Builds each animation set once. cardHideAnimation is registered with this view as its
     * listener, so its start and end drive this class's onAnimationStart and onAnimationEnd.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        cardShowAnimation = new CardShowAnimation();
        backgroundShowAnimation = new FadeInAnimation();
        buttonContainerEnterAnimation = new ButtonContainerEnterAnimation();
        cardHideAnimation = new CardHideAnimation();
        buttonHideAnimation = new ButtonHideAnimation();
        backgroundHideAnimation = new BackgroundHideAnimation();
        cardHideAnimation.setAnimationListener(this);
    }

    /**
     * Inflating with this as root attaches the layout and returns this view. Turning off child
     * clipping lets the translated card draw outside its parent's bounds.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        View contentView = layoutInflater.inflate(R.layout.ag9, this);
        setClipChildren(false);
        return contentView;
    }

    /**
     * Registers this view as its own click listener, so a tap on empty overlay area reaches
     * onClick. That only resets the card tips.
     */
    @Override
    public void initView() {
        super.initView();
        sendButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        businessCardView.setTips(false, 0);
        businessCardView.bringToFront();
        onPreShow();
        setBackgroundResource(2131101677);

        setOnClickListener(this);
    }

    /**
     * Closes the edit panel and rebinds the card in every case; the host hears onEditCancelled
     * only when nothing changed.
     */
    @Override
    public void onFinishChanged(boolean changed) {
        updateEditPanel(false);
        if (!changed) {
            callback.onEditCancelled();
        }
        refreshUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), isOutFriend);
    }

    /**
     * Inflates the stub lazily and only when visible is true; with false it returns the existing
     * panel or null. The helper and isOutFriend are handed to the panel only at inflation.
     */
    @Override
    protected BusinessCardEditPanel getEditPanel(boolean visible) {
        if ((editPanel == null) && visible) {
            editPanel = (BusinessCardEditPanel) ViewUtils.inflateViewStub(this,
                    2131305312, 2131299917);
            editPanel.setPrivateSettingHelper(privacySettingHelper, isOutFriend);
            editPanel.setCallback(this);
        }
        return editPanel;
    }

    /**
     * On hide, the base hideAnimation plays on the card and the host is notified when it ends.
     * Otherwise the card's offset is zeroed and TranslateResetAnimation plays from the old offset,
     * for example from 250 px back to 0. Each alpha restore reads the current alpha before that
     * alpha is reset to 1.
     */
    @Override
    protected void onDragRelease(boolean shouldHide) {
        Animation animation;
        if (shouldHide) {
            // Setting a listener here replaces any listener attached by an earlier release.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    callback.onAnimationFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            businessCardView.startAnimation(hideAnimation);
        } else {
            showAnimation = new TranslateResetAnimation(Math.round(businessCardView.getTranslationY()));
            businessCardView.setTranslationY(0);
            businessCardView.startAnimation(showAnimation);
            animation = new AlphaRestoreAnimation(contentView.getAlpha());
            contentView.startAnimation(animation);
            contentView.setAlpha(1);
            animation = new AlphaRestoreAnimation(backgroundView.getAlpha());
            backgroundView.startAnimation(animation);
            backgroundView.setAlpha(1);
            animation = new AlphaRestoreAnimation(mBackgroundView.getAlpha());
            mBackgroundView.startAnimation(animation);
            mBackgroundView.setAlpha(1);
        }
    }

    /**
     * Entering edit mode inflates the panel if needed and creates the four raise animations once,
     * each capturing the offset from getEditPanelRaiseOffset at creation. It locks the buttons and
     * the background, then raises the card. Leaving edit mode builds the mirror set and unlocks
     * the controls.
     */
    protected void updateEditPanel(boolean beginEdit) {
        setInEditMode(beginEdit);
        BusinessCardEditPanel editPanel = getEditPanel(beginEdit);
        if (ViewUtils.setVisible(editPanel, beginEdit)) {
            if (raiseAnimation == null) {
                raiseAnimation = new EditPanelRaiseAnimation(-getEditPanelRaiseOffset());
                raiseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the raise ends, the card's real translationY is set to the raised
                        // offset and the finished animation is cleared 10 ms later, so the card
                        // stays raised instead of snapping back.
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                businessCardView.setTranslationY(-getEditPanelRaiseOffset());
                                businessCardView.clearAnimation();
                            }
                        }, 10);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            if (lowerAnimation == null) {
                lowerAnimation = new EditPanelFadeAnimation(-getEditPanelRaiseOffset());
            }

            if (fadeInAnimation == null) {
                fadeInAnimation = new EditPanelFadeOutAnimation();
            }

            if (panelShowAnimation == null) {
                panelShowAnimation = new EditPanelRaiseOffsetAnimation(-getEditPanelRaiseOffset());
            }

            // Blocks send, cancel and edit while the panel is up. Disabling backgroundView also
            // stops dragging, because isDraggable checks it.
            ViewUtils.setClickable(sendButton, false);
            ViewUtils.setClickable(cancelButton, false);
            ViewUtils.setClickable(editButton, false);

            ViewUtils.disableView(backgroundView);
            ViewUtils.disableView(contentView);

            editPanel.startAnimation(fadeInAnimation);

            businessCardView.setDescEditButtonVisble(false);
            businessCardView.startAnimation(raiseAnimation);

            contentView.startAnimation(lowerAnimation);
            backgroundView.startAnimation(panelShowAnimation);

        } else {
            if (fadeOutAnimation == null) {
                fadeOutAnimation = new EditPanelHideAnimation(-getEditPanelRaiseOffset());
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Zeroes the translation that the raise left in place, so the lowering
                        // animation starts from the real position.
                        businessCardView.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            if (slideInAnimation == null) {
                slideInAnimation = new EditPanelShowAnimation(-getEditPanelRaiseOffset());
            }

            if (slideOutAnimation == null) {
                slideOutAnimation = new EditPanelDismissAnimation();
            }

            if (panelHideAnimation == null) {
                panelHideAnimation = new EditPanelLowerAnimation(-getEditPanelRaiseOffset());
            }

            ViewUtils.setClickable(sendButton, true);
            ViewUtils.setClickable(cancelButton, true);
            ViewUtils.setClickable(editButton, true);

            ViewUtils.enableView(backgroundView);
            ViewUtils.enableView(contentView);

            editPanel.startAnimation(slideOutAnimation);
            businessCardView.setDescEditButtonVisble(true);
            businessCardView.startAnimation(fadeOutAnimation);
            contentView.startAnimation(slideInAnimation);
            backgroundView.startAnimation(panelHideAnimation);
        }
    }

    protected void setInEditMode(boolean beginEdit) {
        inEditMode = beginEdit;
    }

    /**
     * The animations use the negative of this size to move upward; for example, 120 px becomes
     * -120.
     */
    @Override
    protected int getEditPanelRaiseOffset() {
        return ResourceUtil.getDimensionPixelSize(R.dimen.f0);
    }

    @Override
    protected boolean isDraggable() {
        return ViewUtils.isViewEnabled(backgroundView);
    }

    /**
     * Besides the base close, hides the buttons, plays the base dimAnimation on the card, and
     * resets the parent root when one is attached.
     */
    @Override
    public void close() {
        super.close();
        contentView.startAnimation(buttonHideAnimation);
        businessCardView.startAnimation(dimAnimation);
        if (parentRootView != null) {
            parentRootView.startAnimation(new ParentRootResetAnimation());
        }
    }

    /**
     * When dragging down, the card follows y and the two button containers take alpha = progress.
     * The back layer uses max(0.65, 1 - (1 - progress) * 0.65); progress 0.5 gives 0.675, and
     * progress 0 is floored at 0.65. Upward moves shift the card only while y is above
     * -minDragDistance.
     */
    @Override
    protected void onDragProgress(int y, float progress) {
        if (y > 0) {
            businessCardView.setTranslationY(y);
            contentView.setAlpha(progress);
            backgroundView.setAlpha(progress);
            mBackgroundView.setAlpha(Math.max(0.65f, (1 - (1 - progress) * 0.65f)));
        } else if (y > -minDragDistance) {
            businessCardView.setTranslationY(y);
        }
    }

    /**
     * Rebinds with a null User, so the corp-name external check receives null.
     */
    public void refreshUserInfo(UserInfo userInfo, boolean isOutFriend) {
        bindUserInfo(userInfo, null, isOutFriend);
    }

    public BusinessCardView getBusinessCardView() {
        return businessCardView;
    }

    public View getButtonContainerView() {
        return contentView;
    }

    /**
     * Protected so a subclass can supply a different entry animation for show().
     */
    protected Animation getButtonContainerViewEnterAnimation() {
        return buttonContainerEnterAnimation;
    }

    public Callback getCallback() {
        return callback;
    }

    public ImageView getCancelButton() {
        return cancelButton;
    }

    public View getEditButton() {
        return editButton;
    }

    protected PrivacySettingHelper getPrivacySettingHelper() {
        return privacySettingHelper;
    }

    public ConfigurableTextView getSendButton() {
        return sendButton;
    }

    public TextView getSendDescTextView() {
        return sendDescTextView;
    }

    public View getTopButtonContainerView() {
        return backgroundView;
    }

    /**
     * Runs when cardHideAnimation ends. It notifies the host, then calls onHide.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            callback.onAnimationFinished();
        }
        onHide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (callback != null) {
            callback.onCardAnimationStart();
        }
    }

    /**
     * Send passes through these steps in order: the eligibility gate when mNeedCheck is set, then
     * the corp out-friend rule, then clearAnimations, then the host's intercept. Because
     * clearAnimations comes before the intercept, an intercepted click still stops running
     * animations. The edit button opens the external-info settings, not the edit panel.
     */
    @Override
    public void onClick(View v) {
        businessCardView.setTips(false, 0);
        switch (v.getId()) {
            case R.id.ecb: {
                if (isNeedCheck()) {
                    if (!canSendApplication()) {
                        ContactActions.showCannotApplyDialog(this.mContext, isOutFriend);
                        return;
                    }
                }

                // The dialog and early return happen only when the context is a SuperActivity;
                // with any other context, send carries on.
                if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                    if (mContext instanceof SuperActivity) {
                        ContactActions.showNotAllowAddOutFriendDialog2((SuperActivity) mContext);
                        return;
                    }
                }

                clearAnimations();
                if (callback != null && callback.shouldInterceptClick()) {
                    return;
                }
                businessCardView.startAnimation(cardHideAnimation);
                contentView.startAnimation(buttonHideAnimation);
                mBackgroundView.startAnimation(backgroundHideAnimation);
                // Makes the card and buttons non-clickable and hides the buttons at once, so the
                // animations cannot be triggered twice.
                ViewUtils.setClickable(businessCardView, false);
                ViewUtils.setClickable(contentView, false);
                ViewUtils.setVisibility(contentView, View.INVISIBLE);
                break;
            }
            case R.id.eby: {
                SS.e(78502730, "ExternalContact_changeProfile_privacy", 1);
                openExternalInfoSetting();
                break;
            }
            default:
                break;
        }
        // The cancel button is handled outside the switch; it falls to the default case there and
        // then closes here.
        if (v.getId() == R.id.ebw) {
            close();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNeedCheck(boolean needCheck) {
        mNeedCheck = needCheck;
    }

    /**
     * Clears leftover animations before starting the four entry animations; resetAnimation is a
     * base-class field.
     */
    @Override
    public void show() {
        super.show();
        clearAnimations();
        mBackgroundView.startAnimation(backgroundShowAnimation);
        businessCardView.startAnimation(cardShowAnimation);
        backgroundView.startAnimation(resetAnimation);
        contentView.startAnimation(getButtonContainerViewEnterAnimation());
    }
}
