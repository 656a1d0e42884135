/*
 * Shows an incoming friend application as two business cards, the applicant's and the logged-in
 * user's own, and animates them through showing, dragging, editing and accepting. The base class's
 * lifecycle calls bindView to find the children, initData to build the reusable animations and
 * initView to wire the clicks. show() resets every view and starts the entrance animations.
 * onDragProgress and onDragRelease follow the drag reported by the base class. Accepting runs a
 * chain of checks and then a card-merge animation, whose end notifies the AnimationCallback and
 * hides the view. The self card is rebuilt from the login user's info after edits and privacy
 * changes, using the shared privateSettingHelper and isExternal state.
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

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BusinessCardView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.CancelableResultCallback;
import unnamed.AnimationCallback;
import unnamed.BackgroundLowerAnimation;
import unnamed.BackgroundRaiseAnimation;
import unnamed.CardLowerAnimation;
import unnamed.CardRaiseAnimation;
import unnamed.ContactActions;
import unnamed.ContentLowerAnimation;
import unnamed.ContentRaiseAnimation;
import unnamed.ContentShowAnimation;
import unnamed.AcceptApplicationAnimator;
import unnamed.AddFriendFadeAnimation;
import unnamed.CardDownAnimation;
import unnamed.CardFadeInAnimation;
import unnamed.CardMoveAnimation;
import unnamed.CardSlideAnimation;
import unnamed.CardTranslateResetAnimation;
import unnamed.EditPanelHideAnimation;
import unnamed.EditPanelShowAnimation;
import unnamed.AlphaRestoreAnimation;
import unnamed.FadeInAnimation;
import unnamed.FadeOutAnimation;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.TranslateResetAnimation;
import unnamed.UserInfo;
import unnamed.ViewUtils;
import unnamed.PrivacySettingHelper;

/**
 * Acts as the click listener for the accept, reset and privacy buttons and as the listener of
 * cardMoveAnimation, so its own onAnimationStart and onAnimationEnd report the accept animation.
 */
public class FriendsAddAcceptApplicationAnimationView extends FriendsAddBaseAnimationView implements View.OnClickListener, Animation.AnimationListener, BusinessCardEditPanel.PanelCallback, AcceptApplicationAnimator {
    /**
     * A second backdrop, separate from the inherited backgroundView; during a downward drag it
     * dims no lower than 0.65 alpha, and on accept it fades out.
     */
    private View mBackgroundView;
    private BusinessCardView applicantCard;
    private View acceptButton;
    private View resetButton;
    private Animation cardFadeInAnimation;
    /**
     * Rebuilt on every snap-back release from the applicant card's current offset, so it is never
     * reused with a stale distance.
     */
    private AnimationSet cardTranslateResetAnimation;
    private AnimationSet cardSlideAnimation;
    /**
     * Built anew on each accept click from the current layout bounds, with this view as its
     * listener.
     */
    private AnimationSet cardMoveAnimation;
    private AnimationSet cardDownAnimation;
    private AnimationSet contentAnimation;
    private AnimationSet backgroundFadeOutAnimation;
    private AnimationSet backgroundFadeInAnimation;
    private Animation addFriendFadeAnimation;
    /**
     * This and the other raise and lower sets are built lazily on the first edit-panel toggle and
     * then reused with that first offset.
     */
    private AnimationSet cardRaiseAnimation;
    private AnimationSet cardLowerAnimation;
    private AnimationSet contentRaiseAnimation;
    private AnimationSet contentLowerAnimation;
    private AnimationSet editPanelShowAnimation;
    private AnimationSet editPanelHideAnimation;
    private AnimationSet backgroundRaiseAnimation;
    private AnimationSet backgroundLowerAnimation;
    /**
     * Set through setCallback; it receives the start and finish of the accept and hide animations,
     * the edit-finished event and a chance to intercept the accept.
     */
    private AnimationCallback animationCallback;
    /**
     * The user last bound to the self card; the real-name check on accept reads it.
     */
    private UserInfo userInfo;
    private Context mContext;
    /**
     * Obtained in the constructor; it decides which self-card subtitle lines are visible, and it
     * is refreshed after the privacy settings page returns.
     */
    private PrivacySettingHelper privateSettingHelper = null;
    /**
     * Passed to every visibility query on privateSettingHelper and to the edit panel, so it must
     * be set before the self card is bound.
     */
    private boolean isExternal = false;

    public FriendsAddAcceptApplicationAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        privateSettingHelper = ISetting.get().initPrivacySettingHelper();
    }

    private BusinessCardView selfCard;
    private View privacyButton;
    /**
     * Host activity supplied through setActivity and passed to the dialogs and checks run by the
     * accept click.
     */
    private SuperActivity activity;

    /**
     * A drag can start only on the self card: the rounded event coordinates are tested against
     * that card's visible rect, and the raw Y is returned only on a hit, otherwise null.
     */
    @Override
    protected Float onTouchDown(MotionEvent event) {
        Rect rect = new Rect();
        getCard(true).getGlobalVisibleRect(rect);
        return rect.contains(Math.round(event.getX()), Math.round(event.getY())) ? event.getRawY() : null;
    }

    /**
     * Ignores which setting changed and its value and simply rebinds the self card from the
     * current login user.
     */
    @Override
    public void onSettingChanged(int group, boolean value) {
        bindUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), isExternal);
    }

    /**
     * isExternal is stored before bindSelfCard runs because every privacy visibility check in that
     * method reads it.
     */
    public void bindUserInfo(UserInfo userInfo, boolean isExternal) {
        this.isExternal = isExternal;
        bindSelfCard(userInfo);
    }

    @Override
    protected void onHideAnimationEnd() {
        if (animationCallback != null) {
            animationCallback.onAnimationFinished();
        }
    }

    /**
     * Resolves the children by resource id, including the inherited contentView and
     * backgroundView; initView and all the animation methods dereference these, so this must run
     * first.
     */
    @Override
    public void bindView() {
        super.bindView();
        mBackgroundView = findViewById(2131299912);
        applicantCard = (BusinessCardView) ViewUtils.findView(this, 2131304915);
        selfCard = (BusinessCardView) ViewUtils.findView(this, 2131301193);
        acceptButton = findViewById(2131299913);
        resetButton = findViewById(2131299918);
        privacyButton = findViewById(2131299920);
        contentView = findViewById(2131299914);
        backgroundView = findViewById(2131299910);
    }


    /**
     * Cancels running animations and puts every animated view back at alpha 1 and translation 0,
     * so a new show or accept starts from rest; it uses the animation objects made in initData.
     */
    public void resetAnimations() {
        clearAnimation();
        cardFadeInAnimation.cancel();
        contentAnimation.cancel();
        backgroundFadeInAnimation.cancel();
        backgroundFadeOutAnimation.cancel();
        addFriendFadeAnimation.cancel();
        addFriendFadeAnimation.cancel();
        mBackgroundView.clearAnimation();
        contentView.setAlpha(1f);
        backgroundView.setAlpha(1f);
        mBackgroundView.setAlpha(1f);
        applicantCard.setTranslationY(0f);
        applicantCard.clearAnimation();
        selfCard.setTranslationY(0f);
        selfCard.clearAnimation();
        contentView.clearAnimation();
    }

    /**
     * Dragging is disabled while the edit panel is visible; passing false asks for the panel
     * without inflating it.
     */
    @Override
    protected boolean isDraggable() {
        return !ViewUtils.isVisible(getEditPanel(false));
    }

    /**
     * After the base close, both cards run the inherited dimAnimation together.
     */
    @Override
    public void close() {
        super.close();
        applicantCard.startAnimation(dimAnimation);
        selfCard.startAnimation(dimAnimation);
    }

    /**
     * Pixel distance the cards move up for the edit panel; animateEditPanel negates it to move the
     * cards upward.
     */
    @Override
    protected int getEditPanelRaiseOffset() {
        return ResourceUtil.getDimension(2131166325);
    }

    public View getView() {
        return this;
    }

    /**
     * Builds the animation objects that show, resetAnimations and the accept click reuse, so it
     * must run before any of them.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        cardFadeInAnimation = new CardFadeInAnimation();
        cardSlideAnimation = new CardSlideAnimation();
        contentAnimation = new ContentShowAnimation();
        backgroundFadeInAnimation = new FadeInAnimation();
        backgroundFadeOutAnimation = new FadeOutAnimation();
        addFriendFadeAnimation = new AddFriendFadeAnimation();
        // keep the accept button hidden while the add-friend animation runs
        addFriendFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ViewUtils.setVisible(acceptButton, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.setVisible(acceptButton, true);
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Inflates the layout with this view as root, so the children attach directly to it.
     */
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(2131494457, this);
        setBackgroundResource(2131101677);
        return view;
    }

    /**
     * The applicant's description is read-only, and the self card is brought to the front so it
     * draws over the applicant card when they cross while dragging or accepting; setClickable
     * keeps touches from passing through to views underneath.
     */
    @Override
    public void initView() {
        super.initView();
        applicantCard.setDescEditing(false);
        applicantCard.setDescEditButtonVisble(false);
        acceptButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        selfCard.bringToFront();
        setClickable(true);
    }

    /**
     * Lowers the edit panel, reports an edit only when the panel was not left with back, and then
     * rebinds the self card so edited fields appear.
     */
    @Override
    public void onFinishChanged(boolean isBack) {
        animateEditPanel(false);
        if (!isBack) {
            animationCallback.onEditFinished();
        }
        bindUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), isExternal);
    }


    /**
     * The panel is inflated from its ViewStub only on the first request with create true; until
     * then a false request returns null, and afterwards both return the same panel with its
     * privacy helper and callback already set.
     */
    @Override
    protected BusinessCardEditPanel getEditPanel(boolean create) {
        if (editPanel == null && create) {
            editPanel = (BusinessCardEditPanel) ViewUtils.inflateViewStub(this, 2131305312, 2131299917);
            editPanel.setPrivateSettingHelper(privateSettingHelper, isExternal);
            editPanel.setCallback(this);
        }
        return editPanel;
    }

    /**
     * A release past the threshold slides the applicant card away and runs hideAnimation on the
     * self card; that listener is replaced on each such release and hides the view when the
     * animation ends. Otherwise every dragged view snaps back: each animation is built from the
     * current offset or alpha, and then the property is set to rest at once. For example, a self
     * card released at translationY 120 gets TranslateResetAnimation(120) while its translationY
     * becomes 0.
     */
    @Override
    protected void onDragRelease(boolean showContent) {
        if (showContent) {
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationCallback != null) {
                        animationCallback.onAnimationFinished();
                    }
                    ViewUtils.hide(FriendsAddAcceptApplicationAnimationView.this);
                }

                public void onAnimationRepeat(Animation animation) {

                }
            });
            applicantCard.startAnimation(cardSlideAnimation);
            selfCard.startAnimation(hideAnimation);
        } else {
            // Rounded before being handed over, so a fractional offset such as 119.6 becomes 120.
            showAnimation = new TranslateResetAnimation(Math.round(selfCard.getTranslationY()));
            getCard(true).setTranslationY(0f);
            selfCard.startAnimation(showAnimation);

            contentView.startAnimation(new AlphaRestoreAnimation(contentView.getAlpha()));
            contentView.setAlpha(1f);

            backgroundView.startAnimation(new AlphaRestoreAnimation(backgroundView.getAlpha()));
            backgroundView.setAlpha(1f);

            mBackgroundView.startAnimation(new AlphaRestoreAnimation(mBackgroundView.getAlpha()));
            mBackgroundView.setAlpha(1f);

            cardTranslateResetAnimation = new CardTranslateResetAnimation(Math.round(applicantCard.getTranslationY()));
            applicantCard.setTranslationY(0f);
            applicantCard.startAnimation(cardTranslateResetAnimation);
        }
    }

    public BusinessCardView getCard(boolean isSelf) {
        return isSelf ? selfCard : applicantCard;
    }

    /**
     * A downward drag moves the self card down and the applicant card up by the same amount, fades
     * the content and background to percent, and dims mBackgroundView as 1 - (1 - percent) * 0.65,
     * clamped at 0.65. For example, percent 0.5 gives 0.675 and percent 0 gives 0.35, which is
     * raised to 0.65. An upward drag moves only the self card, and only while it stays above
     * -minDragDistance; beyond that the last translation is kept.
     */
    @Override
    protected void onDragProgress(int currentY, float percent) {
        if (currentY > 0) {
            selfCard.setTranslationY(currentY);
            contentView.setAlpha(percent);
            backgroundView.setAlpha(percent);
            mBackgroundView.setAlpha(Math.max(0.65f, 1 - (1f - percent) * 0.65f));
            applicantCard.setTranslationY(-(currentY));
        } else if (currentY > -minDragDistance) {
            selfCard.setTranslationY(currentY);
        }
    }

    /**
     * Resets first so leftover translations and alphas from an earlier drag or accept do not show.
     * The content view and the self card share one contentAnimation instance.
     */
    @Override
    public void show() {
        super.show();
        resetAnimations();
        applicantCard.startAnimation(cardFadeInAnimation);
        contentView.startAnimation(contentAnimation);
        selfCard.startAnimation(contentAnimation);
        backgroundView.startAnimation(resetAnimation);
        mBackgroundView.startAnimation(backgroundFadeInAnimation);
    }

    /**
     * Returns an empty string for a null user, so callers can test emptiness without a null check.
     */
    private String getExternJob(UserInfo userInfo) {
        return userInfo != null ? userInfo.getNewUserExternJob() : "";
    }
    /**
     * Opens the external-info settings page with a result callback. A non-negative result
     * refreshes the privacy helper and rebinds the self card; a negative result only refreshes the
     * helper; a cancel does nothing.
     */
    private void goExtraInfoDisplayPage() {
        final CancelableResultCallback<Integer> resultCallback = new CancelableResultCallback<Integer>() {
            public void onResult(Integer result) {
                Logger.log(TAG, "goExtraInfoDisplayPage()-->onResult()", result, isExternal);
                if (result >= 0) {
                    privateSettingHelper.refresh(isExternal);
                    bindUserInfo(MK.service(IAccount.class).getLoginUserInfo(null), isExternal);
                } else {
                    privateSettingHelper.refresh(isExternal);
                }
            }

            public void onCancel() {

            }
        };
        Intent intent = ISetting.get().obtainIntent_SettingExternalInfoActivity(getContext(), resultCallback);
        getContext().startActivity(intent);
        SS.e(79503260, "apply_external_setting", 1);
    }
    // moves the cards and fades the content while the edit panel is shown or hidden
    private void animateEditPanel(boolean show) {
        if (ViewUtils.updateVisible(getEditPanel(show), show)) {
            if (cardRaiseAnimation == null) {
                cardRaiseAnimation = new CardRaiseAnimation(-getEditPanelRaiseOffset());
                // At the end of the raise, the self card's animation is cleared and its real
                // translation is pinned to the raised position. With an offset of 200px, the card
                // stays at translationY -200 instead of jumping back.
                cardRaiseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        selfCard.clearAnimation();
                        selfCard.setTranslationY(-getEditPanelRaiseOffset());
                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationStart(Animation animation) {

                    }
                });
            }
            if (contentRaiseAnimation == null) {
                contentRaiseAnimation = new ContentRaiseAnimation(-getEditPanelRaiseOffset());
            }
            if (editPanelShowAnimation == null) {
                editPanelShowAnimation = new EditPanelShowAnimation();
            }
            if (backgroundRaiseAnimation == null) {
                backgroundRaiseAnimation = new BackgroundRaiseAnimation(-getEditPanelRaiseOffset());
            }
            ViewUtils.setVisible(acceptButton, false);
            ViewUtils.setVisible(resetButton, false);
            ViewUtils.setVisible(privacyButton, false);
            ViewUtils.hide(backgroundView);
            ViewUtils.hide(contentView);
            getEditPanel(show).startAnimation(editPanelShowAnimation);
            applicantCard.startAnimation(cardRaiseAnimation);
            selfCard.startAnimation(cardRaiseAnimation);
            contentView.startAnimation(contentRaiseAnimation);
            backgroundView.startAnimation(backgroundRaiseAnimation);
        } else {
            if (cardLowerAnimation == null) {
                cardLowerAnimation = new CardLowerAnimation(-getEditPanelRaiseOffset());
                cardLowerAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    // Undoes the pinned raise translation when lowering starts, so the lowering
                    // animation is not stacked on a translation that is already raised.
                    public void onAnimationStart(Animation animation) {
                        selfCard.setTranslationY(0f);
                    }
                });
            }
            if (contentLowerAnimation == null) {
                contentLowerAnimation = new ContentLowerAnimation(-getEditPanelRaiseOffset());
            }
            if (editPanelHideAnimation == null) {
                editPanelHideAnimation = new EditPanelHideAnimation();
            }
            if (backgroundLowerAnimation == null) {
                backgroundLowerAnimation = new BackgroundLowerAnimation(-getEditPanelRaiseOffset());
            }
            ViewUtils.setVisible(acceptButton, true);
            ViewUtils.setVisible(resetButton, true);
            ViewUtils.setVisible(privacyButton, true);
            ViewUtils.show(backgroundView);
            ViewUtils.show(contentView);
            getEditPanel(show).startAnimation(editPanelHideAnimation);
            applicantCard.startAnimation(cardLowerAnimation);
            selfCard.startAnimation(cardLowerAnimation);
            contentView.startAnimation(contentLowerAnimation);
            backgroundView.startAnimation(backgroundLowerAnimation);
        }
    }
    /**
     * The accept button passes four gates, each of which can stop it: the corp allows external
     * friends, the WeChat binding check, the real-name check on the bound self user, and the
     * callback's interceptAccept. Only then do the cards animate together. The reset button closes
     * the view, and the privacy button logs a statistic and opens the external-info page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131299913) {
            if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                ContactActions.showNotAllowAddOutFriendDialog2(activity);
                return;
            }
            if (!IEnterpriseMgr.get().checkWechatBind(activity, ResourceUtil.getString(2131822821))) {
                return;
            }
            if (!ContactActions.realNameCheck(activity, userInfo, 0, 2131827295, 2131823837)) {
                return;
            }
            if (animationCallback != null && animationCallback.interceptAccept()) {
                return;
            }
            resetAnimations();
            // The move distance is the gap between the cards' bottoms, for example self bottom 900
            // minus applicant bottom 500 gives 400. With this view as listener, the end of this
            // animation reports the finish and hides the view.
            cardMoveAnimation = new CardMoveAnimation(ResourceUtil.dip2px(10f), selfCard.getBottom() - applicantCard.getBottom());
            cardMoveAnimation.setAnimationListener(this);
            // The top gap in the opposite direction, so the self card moves toward the applicant
            // card's position.
            cardDownAnimation = new CardDownAnimation(applicantCard.getTop() - selfCard.getTop());
            applicantCard.startAnimation(cardMoveAnimation);
            selfCard.startAnimation(cardDownAnimation);
            contentView.startAnimation(addFriendFadeAnimation);
            mBackgroundView.startAnimation(backgroundFadeOutAnimation);
            // The content is hidden at once while its fade animation still plays, so it is not
            // left visible after the fade.
            ViewUtils.setVisible(contentView, false);
        } else if (id == 2131299918) {
            close();
        } else if (id == 2131299920) {
            SS.e(78502730, "ExternalContact_changeProfile_privacy", 1);
            goExtraInfoDisplayPage();
        }
    }

    /**
     * Fills the applicant card with photo, name, masked corp name and application text. The
     * question icon shows for unverified users, and tapping it shows tips that depend on the
     * real-name flag. Subtitles one to three each show only when the user does not hide the
     * matching bit (1 << 21 position, 1 << 20 corp name, 1 << 18 extra info); the general number
     * shows when the conversation service allows it.
     */
    public void bindApplicantCardWithInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String applyContent = userInfo.mUser.getApplyContent();
        getCard(false).setPhotoImage(userInfo.mUser == null ? "" : userInfo.mUser.getHeadUrl());
        getCard(false).setMainText(userInfo.mUser != null ? userInfo.mUser.getDisplayName() : "", MK.service(IUser.class).isMale(userInfo.mUser));
        getCard(false).setSubText(IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser));
        getCard(false).setDescText(applyContent);

        getCard(false).setQusIconVisible(!userInfo.mUser.isVerfiedUser());
        getCard(false).setQusOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getCard(false).showTipsTemporarily(userInfo.mUser.isHasRealName());
            }
        });
        getCard(false).setSubTextLeftDrawable(userInfo.mUser.isWeixinXidUser() ? 2131234398 : 0);
        getCard(false).setSubTextIconVisible(IEnterpriseMgr.get().isCorpVerified(userInfo.mUser), !IEnterpriseMgr.get().isOutUserCorpAuthLicence(userInfo));

        String position = userInfo.getPosition(-1L, false);
        if (!userInfo.mUser.isInfoItemHide(1 << 21)) {
            getCard(false).setSubTitle1(position, 1);
        } else {
            getCard(false).setSubTitle1("");
        }

        if (!userInfo.mUser.isInfoItemHide(1 << 20)) {
            // The display corp name wins when it is non-null; otherwise the raw corp name is used.
            getCard(false).setSubTitle2(userInfo.displayCorpName == null ? userInfo.corpName : userInfo.displayCorpName);
        } else {
            getCard(false).setSubTitle2("");
        }

        if (!userInfo.mUser.isInfoItemHide(1 << 18)) {
            getCard(false).setSubTitle3(userInfo.extraInfo);
        } else {
            getCard(false).setSubTitle3("");
        }

        if (IConversation.get().canShowGeneralNumber(userInfo.mUser)) {
            String generalNumber = IConversation.get().getGeneralNumber(userInfo.mUser);
            getCard(false).setSubTitle4(generalNumber);
        } else {
            getCard(false).setSubTitle4("");
        }
    }

    public void setActivity(SuperActivity activity) {
        this.activity = activity;
    }

    private static final String TAG = "FriendsAddAcceptApplicationAnimationView";
    /**
     * Binds the same header fields as bindApplicantCardWithInfo but blanks all four subtitles. It
     * fills subtitle one only when a nickname is available and the English name equals the display
     * name, using the real name if the user has one and the plain name otherwise.
     */
    public void bindApplicantCard(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String applyContent = userInfo.mUser.getApplyContent();
        getCard(false).setPhotoImage(userInfo.mUser == null ? "" : userInfo.mUser.getHeadUrl());
        getCard(false).setMainText(userInfo.mUser != null ? userInfo.mUser.getDisplayName() : "", MK.service(IUser.class).isMale(userInfo.mUser));
        getCard(false).setSubText(IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser));
        getCard(false).setDescText(applyContent);

        getCard(false).setQusIconVisible(!userInfo.mUser.isVerfiedUser());
        getCard(false).setQusOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getCard(false).showTipsTemporarily(userInfo.mUser.isHasRealName());
            }
        });
        getCard(false).setSubTextLeftDrawable(userInfo.mUser.isWeixinXidUser() ? 2131234398 : 0);
        getCard(false).setSubTextIconVisible(IEnterpriseMgr.get().isCorpVerified(userInfo.mUser), !IEnterpriseMgr.get().isOutUserCorpAuthLicence(userInfo));
        getCard(false).setSubTitle1("");
        getCard(false).setSubTitle2("");
        getCard(false).setSubTitle3("");
        getCard(false).setSubTitle4("");

        if (userInfo.mUser != null && userInfo.mUser.isNickAvailable()) {
            if (StringUtil.equals(userInfo.mUser.getEnglishName(), userInfo.mUser.getDisplayName())) {
                if (userInfo.mUser.isHasRealName()) {
                    getCard(false).setSubTitle1(userInfo.mUser.getRealName());
                } else {
                    getCard(false).setSubTitle1(userInfo.mUser.getName());
                }
            }
        }
    }

    /**
     * Stores the user for the accept checks and then fills the self card. When a nickname is
     * available, the English name is the main text and the real name is the nickname; otherwise
     * the real name is the main text and the nickname is blank. Each subtitle line is gated by the
     * privacy helper with isExternal.
     */
    public void bindSelfCard(UserInfo userInfo) {
        this.userInfo = userInfo;
        getCard(true).setPhotoImage(MK.service(IAccount.class).getLoginUserHeadUrl());
        String realName = userInfo.mUser.getUserRealName();
        if (userInfo.mUser.isNickAvailable()) {
            getCard(true).setMainText(userInfo.mUser.getEnglishName(), MK.service(IUser.class).isMale(userInfo.mUser));
            getCard(true).setNickName(realName);
        } else {
            getCard(true).setMainText(realName, MK.service(IUser.class).isMale(userInfo.mUser));
            getCard(true).setNickName("");
        }
        getCard(true).setSubText(IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser));
        getCard(true).setSubTextIconVisible(IEnterpriseMgr.get().isCorpVerified(userInfo.mUser), !IEnterpriseMgr.get().isCurrentCorpAuthLicence());
        getCard(true).setDescText("");
        getCard(true).setQusIconVisible(!userInfo.mUser.isVerfiedUser());
        getCard(true).setQusOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCard(true).showTipsTemporarily(userInfo.mUser.isHasRealName());
            }
        });
        // The job line needs both the privacy permission and a non-empty external job; otherwise
        // it is blanked.
        if (privateSettingHelper.isJobVisible(isExternal) && !StringUtil.isEmpty(getExternJob(userInfo))) {
            String externJob = getExternJob(userInfo);
            getCard(true).setSubTitle1(externJob, 1);
        } else {
            getCard(true).setSubTitle1("");
        }

        if (privateSettingHelper.isCorpVisible(isExternal)) {
            String company = userInfo.displayCorpName == null ? userInfo.corpName : userInfo.displayCorpName;
            getCard(true).setSubTitle2(company);
            // The authenticated-domain icon is set only when the company line is visible.
            getCard(true).setSubTitle4State(IEnterpriseMgr.get().isAuthedDomain(userInfo, company) ? 2131234304 : 0);
        } else {
            getCard(true).setSubTitle2("");
        }
        if (privateSettingHelper.isExtraInfoVisible(isExternal)) {
            getCard(true).setSubTitle3(userInfo.extraInfo);
        } else {
            getCard(true).setSubTitle3("");
        }

        if (privateSettingHelper.isGeneralNumberVisible(isExternal)) {
            getCard(true).setSubTitle4(IConversation.get().getGeneralNumber(userInfo.mUser));
        } else {
            getCard(true).setSubTitle4("");
        }

        // Unlike the other checks, address visibility is queried without isExternal.
        if (privateSettingHelper.isCorpAddressVisible()) {
            getCard(true).setSubTitle5(userInfo.getUserCorpAddress());
        } else {
            getCard(true).setSubTitle5("");
        }
    }

    public void setCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * Fires for cardMoveAnimation, the only animation given this listener.
     */
    public void onAnimationStart(Animation animation) {
        if (animationCallback != null) {
            animationCallback.onAnimationStarted();
        }
    }

    /**
     * After the accept animation, the callback is told first, then the base onHide runs and the
     * view is hidden.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animationCallback != null) {
            animationCallback.onAnimationFinished();
        }
        onHide();
        ViewUtils.hide(this);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
