/*
 * Shows the signed-in user's electronic business card over a dimmed backdrop, animates it in and
 * out, and renders it to bitmaps for saving and sharing. Two card views sit side by side: a small
 * one for most styles and a big one for style 9. The useBigMode flag picks which one
 * getBusinessCardView returns, so nearly every method acts on whichever card is active. mState
 * tracks the screen: animateEditPanel sets 0 or 1, switchCustomMode sets 6 or 1,
 * switchToPrivacyPanel sets 12 or 1, and callers set other values through setViewState. Edit,
 * custom and privacy panels are inflated lazily and report back through callbacks that change
 * style, background and text, while the host hears about events through ShareAnimationCallback.
 */
package com.tencent.wework.friends.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.friends.model.ElectronicCardCache;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AlphaRestoreAnimation;
import unnamed.ConfigFactory;
import unnamed.BackgroundEnterAnimation;
import unnamed.BackgroundHideAnimation;
import unnamed.BitmapUtil;
import unnamed.ButtonContainerEnterAnimation;
import unnamed.ButtonHideAnimation;
import unnamed.CallbackCodec;
import unnamed.CardEnterAnimation;
import unnamed.CardHideAnimation;
import unnamed.CardLowerAnimation;
import unnamed.CardPrivacySettingHelper;
import unnamed.CardRaiseAnimation;
import unnamed.CloseFadeAnimation;
import unnamed.CustomModeAnimation;
import unnamed.DialogUtil;
import unnamed.EditPanelHideAnimation;
import unnamed.EditPanelRaiseOffsetAnimation;
import unnamed.EditPanelShowAnimation;
import unnamed.ElectronicCardDataHelper;
import unnamed.DimAnimationSet;
import unnamed.FadeInAnimation;
import unnamed.FadeOutAnimation;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImagePicker;
import unnamed.Logger;
import unnamed.ListDialog;
import unnamed.WxMiniProgramShare;
import unnamed.OnListItemClickListener;
import unnamed.CancelableResultCallback;
import unnamed.OptionItem;
import unnamed.PrivacySettingHelper;
import unnamed.QrCodeShowAnimation;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TopBarLowerAnimation;
import unnamed.TopBarRaiseAnimation;
import unnamed.TranslateResetAnimation;
import unnamed.UserInfo;
import unnamed.ViewUtils;
import unnamed.ShareManager;

/**
 * Extends the drag-aware base view and acts as the click listener for its own buttons and as the
 * listener of cardHideAnimation. Inherited fields are used throughout: contentView is the button
 * container, backgroundView is the top bar, and hideAnimation, showAnimation and the fade and
 * panel animations come from the base class.
 */
public class ElectronicCardShareAnimationView extends FriendsAddBaseAnimationView
  implements View.OnClickListener, Animation.AnimationListener
{
  private ImageView btnBackToClose;
  private View editButton;
  private View moreOptionsButton;
  private View customStyleTipView;
  private ElectronicCardEditPanel editPanel = null;
  private ElectronicCardCustomPanel customPanel = null;
  private CardPrivacyEditPanel privacyEditPanel = null;
  private AnimationSet backgroundEnterAnimation;
  private AnimationSet cardHideAnimation;
  private AnimationSet buttonHideAnimation;
  private AnimationSet backgroundHideAnimation;
  private boolean initialized;
  /**
   * Style id last applied by updateCardStyle. refreshBusinessCard compares against it so it
   * rebuilds the card only when the requested style differs.
   */
  private int mCardStyleId;
  /**
   * Screen state read by taps, back handling, zoom and sharing. In this view 0 and 1 come from
   * animateEditPanel, 6 and 1 from switchCustomMode, and 12 and 1 from switchToPrivacyPanel.
   * Values such as 3, 4, 5, 8 and 9 arrive through setViewState and select the output format in
   * shareCardByState.
   */
  private int mState;
  /**
   * Set from display(). When false, the button container is hidden on entry and later edit, close
   * and drag animations leave it alone.
   */
  private boolean buttonContainerEnabled;
  /**
   * True while the big card is visible. Only showBigCard and showSmallCard write it, and
   * getBusinessCardView reads it to route every card operation.
   */
  private boolean useBigMode;
  /**
   * Set when a picked image is applied while the big card is shown. On confirm in custom mode with
   * the small card active, this flag makes the big card's background get saved as well. Cancel and
   * confirm both clear it.
   */
  private boolean bigCardBackgroundChanged;
  /**
   * Shared by openPhotoPicker and pickBigPhotoAvatar, so an image from either picker is applied
   * the same way.
   */
  private ImagePicker.Callback mediaCallback;
  /**
   * Height the card loses when its QR area collapses. largeCardHeight minus this value is the
   * collapsed height used by animateCardHeight.
   */
  private int qrcodeHeight;
  private int largeCardHeight;
  private ElectronicCardEditPanel.PanelCallback editPanelCallback;
  private ElectronicCardCustomPanel.PanelCallback customPanelCallback;
  /**
   * Assigned at the end of the constructor. The panel callbacks built before it read the field
   * only when they are invoked.
   */
  private PrivacySettingHelper privacySettingHelper = null;
  private View shareView1;
  private View shareView2;
  private View shareView3;
  private ShareAnimationCallback callback;
  private ElectronicNameCardView smallCard;
  private BigImageElectronicNameCardView bigCard;
  private AnimationSet cardEnterAnimation;
  private AnimationSet buttonEnterAnimation;
  private AnimationSet cardRaiseAnimation;
  private AnimationSet cardLowerAnimation;
  private AnimationSet panelRaiseAnimation;
  private AnimationSet qrCodeShowAnimation;
  private AnimationSet topBarRaiseAnimation;
  private AnimationSet topBarLowerAnimation;
  private AnimationSet customModeAnimation;
  private AnimationSet topBarEnterAnimation = new FadeInAnimation();
  private AnimationSet closeAnimation = new DimAnimationSet();
  private View mBackgroundView;
  private View mRootView;

  public ElectronicCardShareAnimationView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialized = false;
    mCardStyleId = 0;
    mState = 0;
    buttonContainerEnabled = true;
    useBigMode = false;
    bigCardBackgroundChanged = false;
    // Receives picked image paths. It selects the local-image background (id 4) on the panel and
    // on both cards, then loads the file as the active card's background.
    mediaCallback = new ImagePicker.Callback()
    {
      public void onPathsSelected(final String[] paths)
      {
        // Views may only be changed on the UI thread, so the result is handled there whatever
        // thread delivers it.
        ThreadUtil.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            String[] selected = paths;
            // Only the first path is used. A null or empty array just logs and changes nothing.
            if (selected != null && selected.length > 0) {
              String path = selected[0];
              Logger.info("ElectronicCardShareAnimationView",
                  new Object[] { "onUploadFileToFolderClick path: ", useBigMode, path });
              if (customPanel != null) {
                // Index and id 4 mark a background taken from a local image. The edit and custom
                // panel callbacks treat a stored id 4 that has no image path as background 1.
                customPanel.setSelectedBackgroundIndex(4);
              }
              if (getBusinessCardView() != null) {
                setCustomBackgroundId(4);
                if (isUseBigMode()) {
                  // Remembered so that a confirm made later from the small card also stores the
                  // big card's new background.
                  bigCardBackgroundChanged = true;
                }
              }
              updateCardCustomBackgroundByLocalImage(path);
              return;
            }
            Logger.info("ElectronicCardShareAnimationView",
                new Object[] { "onUploadFileToFolderClick no path: ", Arrays.toString(paths) });
          }
        });
      }

      public void onResult(Object[] results)
      {
        // Generic result entry point. The array is cast to String[] and handled like a path
        // selection.
        onPathsSelected((String[]) results);
      }
    };
    // Both heights share four dimension resources. largeCardHeight adds one more dimension and
    // uses 33dp instead of 6dp, so the collapsed height, largeCardHeight - qrcodeHeight, equals
    // that extra dimension plus 27dp.
    qrcodeHeight = ResourceUtil.getDimenPixel(2131166186) + ResourceUtil.getDimenPixel(2131166190)
        + ResourceUtil.getDimenPixel(2131166188) + ResourceUtil.getDimenPixel(2131166195) + ResourceUtil.dp2px(6.0F);
    largeCardHeight = ResourceUtil.getDimenPixel(2131165755) + ResourceUtil.getDimenPixel(2131166186)
        + ResourceUtil.getDimenPixel(2131166190) + ResourceUtil.getDimenPixel(2131166188)
        + ResourceUtil.getDimenPixel(2131166195) + ResourceUtil.dp2px(33.0F);
    // Edit panel handler. Item 3 opens the external info page and returns early. Every other item,
    // including unhandled ones, then reloads the saved current card and tells the host the panel
    // is closing.
    editPanelCallback = new ElectronicCardEditPanel.PanelCallback()
    {
      @Override
      public void onPanelAction(int item)
      {
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "ICardEditPanelCallback onCardItemButtonClicked():", item });
        // Zoom is reset before any action so that style and content changes start from the
        // unzoomed card.
        getBusinessCardView().resetZoom();
        if (item == 3) {
          onExtraInfoItemClicked();
          return;
        }
        if (item == 1) {
          // Save: report it, leave edit mode with fromSave set, then notify the host.
          SS.reportCount(SS.EmCountReportItem.CARD_ME_SAVE, 1);
          animateEditPanel(false, true);
          callback.onCardSaved();
        } else if (item == 0) {
          callback.onEditCanceled();
          // Cancel: choose the card view from the saved current card. A missing card or style 9
          // selects the big card and any other style the small one; edit mode is left afterwards.
          int currentCardId = ElectronicCardDataHelper.getInstance().getCurrentCardId();
          ElectronicCardCache.CustomElectronicCard card = ElectronicCardDataHelper.getInstance().getCardById(currentCardId);
          if (card != null && card.styleId != 9) {
            showSmallCard();
          } else {
            showBigCard();
          }
          switchEditMode(false);
        }
        // Reloading from stored data makes the preview match what was saved. It is followed by
        // onCardEditPanelToggle(false).
        refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), false, null);
        notifyCallbackCancel();
      }

      // Action 2 applies the chosen card's style and, for styles above 4, its background. A stored
      // image path wins, id 4 without a path falls back to 1, and otherwise the stored id is used.
      // Action 3 re-renders the text after a privacy toggle, 5 enters custom mode and 6 deletes
      // the card.
      @Override
      public void onCardChanged(int action, int value, ElectronicCardCache.CustomElectronicCard card)
      {
        Object styleInfo;
        if (card == null) {
          styleInfo = "null";
        } else {
          styleInfo = card.styleId;
        }
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "ICardEditPanelCallback onCardSelectedItemClicked():", action, value, styleInfo });
        getBusinessCardView().resetZoom();
        if (action == 2) {
          if (card != null) {
            handleChangeCardStyle(card.id, card.styleId);
            if (card.styleId > 4) {
              if (!StringUtil.isEmpty(card.backgroundImagePath)) {
                updateCardCustomBackgroundByLocalImage(card.backgroundImagePath);
              } else if (card.backgroundId == 4) {
                updateCardCustomBackground(1);
              } else {
                updateCardCustomBackground(card.backgroundId);
              }
            }
          }
        } else if (action == 3) {
          onPrivacyItemChanged(value);
        } else if (action == 5) {
          // Records that the custom editor has been entered, then opens it with no preselected
          // card (-1).
          ConfigFactory.getInstance();
          ConfigFactory.setCustomCardEntered(true);
          switchCustomMode(true, -1);
        } else if (action == 6) {
          handleCustomCardDeleteClicked(card);
        }
      }
    };
    // Custom panel handler. Item 1 saves a new custom card, 0 cancels and resets, and 4 and 7 pick
    // a background image through two different pickers.
    customPanelCallback = new ElectronicCardCustomPanel.PanelCallback()
    {
      @Override
      public void onPanelAction(int item)
      {
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "ICardCustomPanelCallback onCardItemButtonClicked():", item, isUseBigMode(), isBigCardBackgroundChanged() });
        if (item == 1) {
          // The active card's thumbnail and zoomed background are written to files and stored as a
          // new custom card. The new id comes back from addCustomElectronicCard.
          String thumbPath = getBusinessCardView().saveThumbnails(false);
          String backgroundPath = getBusinessCardView().saveZoomedBackground(false);
          int cardId = addCustomElectronicCard(backgroundPath, thumbPath, getBusinessCardView().getCustomStyleId(),
              getBusinessCardView().getCustomBackgroundId());
          // When the small card is being edited but an image was applied to the big card, the big
          // card's own snapshot is stored through updateBigCustomElectronicCard, and its returned
          // id is only logged.
          if (!isUseBigMode() && isBigCardBackgroundChanged()) {
            String bigThumbPath = getBigBusinessCardView().saveThumbnails(false);
            String bigBackgroundPath = getBigBusinessCardView().saveZoomedBackground(false);
            Logger.info("ElectronicCardShareAnimationView",
                new Object[] { "ICardCustomPanelCallback(ITEM_CONFIRM_BUTTON) auto updateBigCustomElectronicCard.",
                updateBigCustomElectronicCard(bigBackgroundPath, bigThumbPath, getBigBusinessCardView().getCustomStyleId(),
                getBigBusinessCardView().getCustomBackgroundId()) });
          }
          // The new card becomes current on the data helper and on both views. Custom mode then
          // closes back to the edit panel with that card selected, and the cache is persisted
          // before the flag is cleared.
          ElectronicCardDataHelper.getInstance().setElectronicCardId(cardId);
          setCustomCardId(cardId);
          switchCustomMode(false, cardId);
          getBusinessCardView().resetZoom();
          ElectronicCardDataHelper.persist();
          bigCardBackgroundChanged = false;
        } else if (item == 0) {
          // Cancel drops the pending big-card change and restores the saved card.
          bigCardBackgroundChanged = false;
          resetBusinessCard();
        } else if (item == 4) {
          openPhotoPicker();
        } else if (item == 7) {
          pickBigPhotoAvatar();
        }
      }

      @Override
      public void onCardChanged(int action, int value, ElectronicCardCache.CustomElectronicCard card)
      {
        Object styleInfo;
        if (card == null) {
          styleInfo = "null";
        } else {
          styleInfo = card.styleId;
        }
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "ElectronicCardCustomPanel onCardSelectedItemClicked():", action, value, styleInfo });
        getBusinessCardView().resetZoom();
        // Uses the same style and background rule as the edit panel callback, keyed on action 5
        // here. Action 6 deletes the card.
        if (action == 5) {
          if (card != null) {
            handleChangeCardStyle(card.id, card.styleId);
            if (card.styleId > 4) {
              if (!StringUtil.isEmpty(card.backgroundImagePath)) {
                updateCardCustomBackgroundByLocalImage(card.backgroundImagePath);
              } else if (card.backgroundId == 4) {
                updateCardCustomBackground(1);
              } else {
                updateCardCustomBackground(card.backgroundId);
              }
            }
          }
        } else if (action == 6) {
          handleCustomCardDeleteClicked(card);
        }
      }

      // For action 2, value is a style id: a stored card with that style is reloaded with its
      // background, otherwise the bare style is applied with card id 0. For action 3, value is a
      // background id for the current style.
      @Override
      public void onSelectionChanged(int action, int value)
      {
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "ElectronicCardCustomPanel onCardSelectedItemClicked():", action, value });
        if (action == 2) {
          ElectronicCardCache.CustomElectronicCard card = ElectronicCardDataHelper.getInstance().getCardByStyleId(value);
          if (card != null) {
            refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), card, false, null);
          } else {
            handleChangeCardStyle(0, value);
          }
        } else if (action == 3) {
          updateCardCustomBackground(value);
        }
      }

      // The signature text is re-read when the card is filled, so refilling shows the edit.
      @Override
      public void onSignatureChanged(String content)
      {
        fillCardContent(privacySettingHelper, null);
      }
    };
    privacySettingHelper = ISetting.get().initElectronicPrivacySettingHelper();
  }

  /**
   * The item number is not used. The whole card text is re-rendered from the helper's current
   * settings.
   */
  private void onPrivacyItemChanged(int item)
  {
    fillCardContent(privacySettingHelper, null);
  }

  /**
   * Maps a background id to a drawable for the current custom style. Ids 4 to 6 have a drawable
   * only for style 5, and ids 1 to 3 have one each for styles 5, 6 and 7. Any other style, or an
   * id outside 1 to 6, leaves the drawable unchanged. Example: style 6 with id 2 takes the style-6
   * case of the id-2 branch.
   */
  private void updateCardCustomBackground(int backgroundId)
  {
    int customStyleId = getBusinessCardView().getCustomStyleId();
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "updateCardCustomBackground():", customStyleId, backgroundId });
    if (backgroundId == 6) {
      if (customStyleId == 5) {
        getBusinessCardView().setCustomBackgroundResource(2131232339);
      }
      updateCustomTipVisibility();
    } else if (backgroundId == 5) {
      if (customStyleId == 5) {
        getBusinessCardView().setCustomBackgroundResource(2131232338);
      }
      updateCustomTipVisibility();
    } else if (backgroundId == 4) {
      if (customStyleId == 5) {
        getBusinessCardView().setCustomBackgroundResource(2131232337);
      }
      updateCustomTipVisibility();
    } else if (backgroundId == 3) {
      switch (customStyleId) {
        case 5:
          getBusinessCardView().setCustomBackgroundResource(2131232336);
          break;
        case 6:
          getBusinessCardView().setCustomBackgroundResource(2131232342);
          break;
        case 7:
          getBusinessCardView().setCustomBackgroundResource(2131232345);
          break;
        default:
          break;
      }
      updateCustomTipVisibility();
    } else if (backgroundId == 2) {
      switch (customStyleId) {
        case 5:
          getBusinessCardView().setCustomBackgroundResource(2131232335);
          break;
        case 6:
          getBusinessCardView().setCustomBackgroundResource(2131232341);
          break;
        case 7:
          getBusinessCardView().setCustomBackgroundResource(2131232344);
          break;
        default:
          break;
      }
      updateCustomTipVisibility();
    } else if (backgroundId == 1) {
      switch (customStyleId) {
        case 5:
          getBusinessCardView().setCustomBackgroundResource(2131232334);
          break;
        case 6:
          getBusinessCardView().setCustomBackgroundResource(2131232340);
          break;
        case 7:
          getBusinessCardView().setCustomBackgroundResource(2131232343);
          break;
        default:
          break;
      }
      updateCustomTipVisibility();
    }
    // Stored on both cards even when no drawable changed, so a later save records the chosen id.
    setCustomBackgroundId(backgroundId);
  }

  /**
   * Animates the card's layout height between largeCardHeight and largeCardHeight - qrcodeHeight
   * over 300 ms. Expanding goes from small to large and collapsing the reverse. A null view does
   * nothing.
   */
  private void animateCardHeight(final ElectronicNameCardView cardView, int startDelay, boolean expand)
  {
    if (cardView == null) {
      return;
    }
    int largeHeight = this.largeCardHeight;
    int smallHeight = largeHeight - qrcodeHeight;
    ValueAnimator animator;
    if (expand) {
      animator = ValueAnimator.ofInt(new int[] { smallHeight, largeHeight });
    } else {
      animator = ValueAnimator.ofInt(new int[] { largeHeight, smallHeight });
    }
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      public void onAnimationUpdate(ValueAnimator animation)
      {
        int height = (Integer) animation.getAnimatedValue();
        // The height is written into the existing layout params, which take effect only after
        // requestLayout.
        cardView.getLayoutParams().height = height;
        cardView.requestLayout();
      }
    });
    animator.setStartDelay(startDelay);
    animator.setDuration(300L);
    animator.start();
  }

  /**
   * Uses the external name or the real name depending on the helper. The nickname is cleared in
   * both cases.
   */
  private void updateUserName(UserInfo userInfo, PrivacySettingHelper helper)
  {
    if (helper.isUseExternalName()) {
      getBusinessCardView().setUserName(userInfo.externalName, MK.service(IUser.class).isMale(userInfo.mUser));
      getBusinessCardView().setNickName("");
    } else {
      getBusinessCardView()
          .setUserName(userInfo.mUser.getUserRealName(), MK.service(IUser.class).isMale(userInfo.mUser));
      getBusinessCardView().setNickName("");
    }
  }

  /**
   * Writes the signed-in user's data into the active card, with the helper deciding field by field
   * what is shown. Without a signed-in user nothing changes. The photo goes to both cards so it
   * survives a card switch; every other field goes only to the active card.
   */
  private void fillCardContent(PrivacySettingHelper helper, CorpNameOption corpNameOption)
  {
    UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
    if (loginUserInfo == null) {
      return;
    }
    bigCard.setPhotoImage(loginUserInfo.mUser.getHeadUrlIgnoreRTX());
    smallCard.setPhotoImage(loginUserInfo.mUser.getHeadUrlIgnoreRTX());
    String corpName = "";
    // The full corp name is used only when the option asks for it. A null option, a false flag or
    // an empty name falls back to the masked short name.
    if (corpNameOption != null && corpNameOption.showCorpName && loginUserInfo.mUser != null) {
      corpName = loginUserInfo.mUser.getCorpName();
    }
    if (TextUtils.isEmpty(corpName)) {
      corpName = IEnterpriseMgr.get().getMaskedCorpShortName(loginUserInfo.mUser);
    }
    getBusinessCardView().setCorpName(corpName);
    updatePositionText(getUserExternJob(loginUserInfo));
    if (helper.isMailAvailable()) {
      ElectronicNameCardView businessCardView = getBusinessCardView();
      String email;
      // The external email wins whenever it is non-null, even when it is empty.
      if (loginUserInfo.externalEmail == null) {
        email = loginUserInfo.email;
      } else {
        email = loginUserInfo.externalEmail;
      }
      businessCardView.setEmailTextView(email);
    } else {
      getBusinessCardView().setEmailTextView("");
    }
    updateUserName(loginUserInfo, helper);
    if (helper.isMobilePhoneAvailable()) {
      String mobileText = loginUserInfo.mobile;
      // The country code is added through a format string unless the code is empty or "86". For
      // example, code "44" is formatted together with the number, while code "86" shows the bare
      // number.
      if (!StringUtil.isEmpty(loginUserInfo.countryCode) && !"86".equals(loginUserInfo.countryCode)) {
        mobileText = ResourceUtil.getString(2131825499, new Object[] { loginUserInfo.countryCode, loginUserInfo.mobile });
      }
      getBusinessCardView().setMobileText(mobileText);
    } else {
      getBusinessCardView().setMobileText("");
    }
    if (helper.isAddressAvailable()) {
      if (!StringUtil.isEmpty(helper.getAddress(false))) {
        getBusinessCardView().setAddressText(helper.getAddress(false));
      } else {
        getBusinessCardView().setAddressText("");
      }
    } else {
      getBusinessCardView().setAddressText("");
    }
    // A saved custom card (id above 0) uses its own stored signature. Otherwise the default
    // signature is used, with a resource string when that is empty.
    int customCardId = getBusinessCardView().getCustomCardId();
    String signature;
    if (customCardId > 0) {
      signature = ElectronicCardDataHelper.getInstance().getSignature(customCardId);
    } else {
      signature = ElectronicCardDataHelper.getInstance().getDefaultSignature();
      if (StringUtil.isEmpty(signature)) {
        signature = ResourceUtil.getString(2131825512);
      }
    }
    getBusinessCardView().setPersonalSignature(signature);
    // Rebinds the active card's edit button to this view's onClick every time content is filled.
    getBusinessCardView().getEditButton().setOnClickListener(this);
  }

  /**
   * In big mode, moves the button container so it starts where the scaled card ends. Example:
   * container top 1500, card top 300, card height 1000 at scale 1.1 gives offset 1500 - (300 +
   * 1100) = 100, so translationY becomes -100. Small mode clears the translation.
   */
  private void refreshButtonContainerPosition(float scale)
  {
    if (useBigMode) {
      int[] cardLocation = new int[2];
      int[] buttonLocation = new int[2];
      bigCard.getCardContainerWrap().getLocationInWindow(cardLocation);
      contentView.getLocationInWindow(buttonLocation);
      int scaledHeight = Math.round(bigCard.getCardContainerWrap().getHeight() * scale);
      int offset = buttonLocation[1] - (cardLocation[1] + scaledHeight);
      Logger.verbose("ElectronicCardShareAnimationView", new Object[] { "refreshButtonContainerPosition", offset });
      if (offset != 0) {
        contentView.setTranslationY(-offset);
      }
    } else {
      contentView.setTranslationY(0.0F);
    }
  }

  /**
   * The visible card is switched first (style 9 to big, anything else to small), so useBigMode
   * follows the new style even when the rest is skipped.
   */
  private void updateCardStyle(int cardId, int styleId, int backgroundId, boolean zoom)
  {
    if (styleId == 9) {
      showBigCard();
    } else {
      showSmallCard();
    }
    int customCardId = getBusinessCardView().getCustomCardId();
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "updateCardStyle():", customCardId, this.mCardStyleId, cardId, styleId });
    // Re-selecting the card already on screen returns here. Card id 0 never matches, so bare
    // styles are always rebuilt.
    if (cardId > 0 && customCardId == cardId) {
      return;
    }
    // Ids and the style are recorded before the card is built, so anything read during the build
    // sees the new card.
    setCustomCardId(cardId);
    setCustomBackgroundId(backgroundId);
    this.mCardStyleId = styleId;
    // Styles 1 to 8 each install their own main container and apply the same QR and label colors.
    // Styles 1 to 4 and 8 reset the small card's zoom, while 5 to 7 enter zoom only in custom mode
    // (state 6).
    if (styleId == 1) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyleA1View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      smallCard.resetZoom();
    } else if (styleId == 2) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyleA2View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      smallCard.resetZoom();
    } else if (styleId == 3) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyle3View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      smallCard.resetZoom();
    } else if (styleId == 4) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyleA3View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      smallCard.resetZoom();
    } else if (styleId == 5) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyle5View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      if (mState == 6) {
        smallCard.enterZoom(zoom);
      }
    } else if (styleId == 6) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyle6View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      if (mState == 6) {
        smallCard.enterZoom(zoom);
      }
    } else if (styleId == 7) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyle7View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      if (mState == 6) {
        smallCard.enterZoom(zoom);
      }
    } else if (styleId == 8) {
      getBusinessCardView().setMainContainer(new ElectronicNameCardMainContainerStyle8View(getContext()));
      getBusinessCardView().getSharedSmallQRCodeImageView().setBackgroundColor(ResourceUtil.getColor(2131100714));
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      smallCard.resetZoom();
    } else if (styleId == 9) {
      // Style 9 keeps the big card's container, resets its zoom and repositions it after layout.
      // It enters zoom only in custom mode.
      getBusinessCardView().getSharedLabelTipsTv().setTextColor(ResourceUtil.getColor(2131100548));
      getBusinessCardView().resetZoom();
      adjustBigCardPosition();
      if (mState == 6) {
        getBusinessCardView().enterZoom(zoom);
      }
    }
    updateCustomTipVisibility();
  }

  /**
   * Removes the card from the data helper. If it was the card on screen, the view falls back to
   * card id 1 with style 1, and the style is rebuilt only when the current style differs.
   */
  private void handleCustomCardDeleteClicked(ElectronicCardCache.CustomElectronicCard card)
  {
    if (card == null) {
      return;
    }
    Logger.debug("ElectronicCardShareAnimationView",
        new Object[] { "handleCustomCardDeleteClicked()", card.id, card.styleId });
    ElectronicCardDataHelper.getInstance().deleteCard(card.id);
    if (getBusinessCardView().getCustomCardId() == card.id) {
      refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), 1, 1, false);
    }
  }

  /**
   * Renders the share bitmap and writes it to the album on a background thread, then shows a
   * success or failure toast on the UI thread.
   */
  private void saveCardToAlbum()
  {
    SS.reportEvent(79500025, "save_card", 1);
    ThreadUtil.runOnBackground(new Runnable()
    {
      @Override
      public void run()
      {
        final BitmapUtil.SaveResult saveResult = BitmapUtil.saveToAlbum(getShareImageBitmap());
        ThreadUtil.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            if (saveResult.result) {
              ToastUtil.show(ResourceUtil.getString(2131828948), 2131234364);
            } else {
              ToastUtil.show(ResourceUtil.getString(2131826798), 2131234278);
            }
          }
        });
      }
    });
  }

  private boolean isButtonContainerEnabled()
  {
    return buttonContainerEnabled;
  }

  /**
   * The host is notified before the switch to edit mode starts.
   */
  private void startEditCard()
  {
    if (getCallback() != null) {
      getCallback().onEditClicked();
    }
    switchEditMode(true);
  }

  private void onExtraInfoItemClicked()
  {
    goExtraInfoDisplayPage();
  }

  /**
   * Opens the external info settings page. A non-negative result reloads the helper's data and
   * refreshes the edit panel hint if the panel exists; a cancel does nothing.
   */
  private void goExtraInfoDisplayPage()
  {
    CancelableResultCallback<Integer> resultCallback = new CancelableResultCallback<Integer>()
    {
      public void onResult(Integer result)
      {
        Logger.info("ElectronicCardShareAnimationView",
            new Object[] { "goExtraInfoDisplayPage()-->onResult()", result });
        if (result.intValue() >= 0) {
          privacySettingHelper.refreshData();
          if (editPanel != null) {
            editPanel.updateHint(privacySettingHelper);
          }
        }
      }

      public void onCancel() {}
    };
    Intent intent = ISetting.get().obtainIntent_SettingExternalInfoActivity(getContext(), resultCallback);
    getContext().startActivity(intent);
    SS.reportEvent(79503260, "card_external_info", 1);
  }

  /**
   * The menu lists ids 2 (scanner) and 3 (confirm dialog). For each handled id the action runs
   * first and the id is then reported to the host when a callback is set.
   */
  private void showMoreOptionsMenu()
  {
    List items = new ArrayList<>();
    items.add(new OptionItem(ResourceUtil.getString(2131827452), 2));
    items.add(new OptionItem(ResourceUtil.getString(2131827273), 3));
    DialogUtil.showListMenu(getContext(), null, items, new OnListItemClickListener()
    {
      public void onListItemClick(OptionItem item)
      {
        switch (item.id) {
          case 0:
            SS.reportEventExtra(78503087, "ecard_edit", 1);
            if (callback != null) {
              callback.onMenuItemClicked(item.id);
            }
            switchEditMode(true);
            break;
          case 1:
            saveCardToAlbum();
            if (callback != null) {
              callback.onMenuItemClicked(item.id);
            }
            break;
          case 2:
            startFriendScanner();
            if (callback != null) {
              callback.onMenuItemClicked(item.id);
            }
            break;
          case 3:
            showConfirmDialog();
            if (callback != null) {
              callback.onMenuItemClicked(item.id);
            }
            break;
          default:
            break;
        }
      }
    });
  }

  /**
   * Only the positive button reports onCardEditPanelToggle(true); any other button just closes the
   * dialog.
   */
  private void showConfirmDialog()
  {
    DialogUtil.showConfirmDialog(getContext(), ResourceUtil.getString(2131827276), ResourceUtil.getString(2131827274),
        ResourceUtil.getString(2131827273), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            if (getCallback() != null) {
              getCallback().onCardEditPanelToggle(true);
            }
            break;
          default:
            break;
        }
      }
    });
  }

  private void notifyCallbackCancel()
  {
    if (getCallback() != null) {
      getCallback().onCardEditPanelToggle(false);
    }
  }

  /**
   * Leaves custom mode with no selected card (-1) and reloads the saved current card, so unsaved
   * custom changes leave the preview.
   */
  private void resetBusinessCard()
  {
    getBusinessCardView().resetZoom();
    switchCustomMode(false, -1);
    refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), false, null);
    getBusinessCardView().resetZoom();
  }

  /**
   * Starts the avatar album screen in its big-photo mode. mediaCallback is encoded into the intent
   * so the selection returns through the same handler as the photo picker.
   */
  private void pickBigPhotoAvatar()
  {
    Intent intent = new Intent(getContext(), IMsg.get().getAvatarSelectAlbumActivityClass());
    intent.putExtra("extra_key_avatar_type", "bigPhotoCard");
    intent.putExtra("extra_key_intent_callback", CallbackCodec.encode(mediaCallback));
    getContext().startActivity(intent);
  }

  /**
   * Casts the context to Activity, so this view must be hosted by one. The result is delivered to
   * mediaCallback.
   */
  private void openPhotoPicker()
  {
    ImagePicker.pick((Activity) getContext(), 1, 2, false, false, false, 0L, false, false, false,
        ResourceUtil.getString(2131825498), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823590), mediaCallback);
  }

  private void updateCustomTipVisibility()
  {
    int customStyleId = getBusinessCardView().getCustomStyleId();
    // The tip is only shown while customizing one of the background-image styles.
    boolean showTip = mState == 6 && (customStyleId == 5 || customStyleId == 6 || customStyleId == 7);
    View tipView = this.customStyleTipView;
    if (tipView != null) {
      tipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Clears any running animation on the card being hidden, then flips useBigMode so
   * getBusinessCardView returns the big card from now on.
   */
  private void showBigCard()
  {
    smallCard.clearAnimation();
    smallCard.setVisibility(View.GONE);
    bigCard.setVisibility(View.VISIBLE);
    useBigMode = true;
  }

  /**
   * Mirror of showBigCard. After it runs, getBusinessCardView returns the small card.
   */
  private void showSmallCard()
  {
    smallCard.setVisibility(View.VISIBLE);
    bigCard.clearAnimation();
    bigCard.setVisibility(View.GONE);
    useBigMode = false;
  }

  /**
   * Posts to the big card so the zoom scale is computed after layout has measured it. State 6 uses
   * the small scale and state 1 the medium, both clearing the button container's offset. State 0
   * uses the status-bar scale and moves the container under the scaled card. Other states do
   * nothing.
   */
  private void adjustBigCardPosition()
  {
    int state = this.mState;
    if (state == 6) {
      bigCard.post(new Runnable()
      {
        @Override
        public void run()
        {
          bigCard.computeZoomScaleSmall();
          contentView.setTranslationY(0.0F);
        }
      });
    } else if (state == 1) {
      bigCard.post(new Runnable()
      {
        @Override
        public void run()
        {
          bigCard.computeZoomScaleMedium();
          contentView.setTranslationY(0.0F);
        }
      });
    } else if (state == 0) {
      bigCard.post(new Runnable()
      {
        @Override
        public void run()
        {
          float scale = bigCard.computeZoomScaleWithStatusBar();
          refreshButtonContainerPosition(scale);
        }
      });
    }
  }

  /**
   * Stops animations on the active card, the button container, the backdrop and the top bar before
   * a new sequence starts.
   */
  private void clearAllAnimations()
  {
    getBusinessCardView().clearAnimation();
    contentView.clearAnimation();
    mBackgroundView.clearAnimation();
    backgroundView.clearAnimation();
  }

  /**
   * Does nothing when the voip check returns true. The scanner is started only when the context is
   * an Activity, asking for confirmation and passing a source label.
   */
  private void startFriendScanner()
  {
    if (IVoip.get().checkVoip(true)) {
      return;
    }
    if (getContext() instanceof Activity) {
      LoginScannerActivity_Params params = new LoginScannerActivity_Params();
      params.needConfirm = true;
      params.source = ResourceUtil.getString(2131827460);
      MK.service(IAccount.class).startScannerFromFriend((Activity) getContext(), params, false);
    }
  }

  /**
   * Bitmaps over 32768 bytes are first reduced to a 480x480 thumbnail. For example, a 100x100
   * ARGB_8888 image is 40000 bytes and gets reduced. The page path carries the ucode and the app
   * version code, and only error code 0 in the response is reported as success.
   */
  private void shareToWxMiniProgram(Bitmap bitmap, String ucode)
  {
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "onShareToWxMiniProgram()", bitmap.getByteCount() });
    if (bitmap.getByteCount() > 32768) {
      bitmap = com.tencent.mm.sdk.platformtools.BitmapUtil.extractThumbNail(bitmap, 480, 480, true, false);
      Logger.debug("ElectronicCardShareAnimationView",
          new Object[] { "onShareToWxMiniProgram() bm ", bitmap.getByteCount() });
    }
    WxMiniProgramShare.share(getContext(), "https://open.weixin.qq.com/sns/getexpappinfo?appid=YOUR_WX_APP_ID#wechat-redirect",
        "YOUR_MINI_PROGRAM_ID",
        ResourceUtil.formatString("pages/detail/detail?ucode=%1$s&platform=android&version=%2$d",
        new Object[] { ucode, Integer.valueOf(ResourceUtil.getVersionCode()) }), getMiniProgramSharedTitle(), "", bitmap,
        new ShareManager.WxSdkRespListener()
    {
      public void onWxSdkRespCallback(int errCode, String message)
      {
        if (errCode == 0) {
          SS.reportEvent(78503087, "ecard_share_wx_ok", 1);
        }
      }
    });
  }

  /**
   * Builds a card with id -1 from the big card's snapshot, saves it and returns the id that
   * saveCard leaves on the object.
   */
  private int updateBigCustomElectronicCard(String backgroundImagePath, String thumbPath, int styleId, int backgroundId)
  {
    Logger.debug("ElectronicCardShareAnimationView",
        new Object[] { "updateBigCustomElectronicCard()", -1, styleId, backgroundId, backgroundImagePath, thumbPath });
    ElectronicCardCache.CustomElectronicCard card = new ElectronicCardCache.CustomElectronicCard();
    card.id = -1;
    card.styleId = styleId;
    card.backgroundId = backgroundId;
    card.thumbPath = thumbPath;
    card.backgroundImagePath = backgroundImagePath;
    ElectronicCardDataHelper.getInstance().saveCard(card);
    return card.id;
  }

  private void handleChangeCardStyle(int cardId, int styleId)
  {
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "handleChangeCardStyle():", cardId, styleId });
    refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), cardId, styleId, false);
  }

  /**
   * Starts with id Integer.MIN_VALUE and returns whatever id saveCard leaves on the object. Style
   * 8 cards also receive a signature copied now from the default, or from a resource string when
   * the default is empty.
   */
  private int addCustomElectronicCard(String backgroundImagePath, String thumbPath, int styleId, int backgroundId)
  {
    Logger.debug("ElectronicCardShareAnimationView",
        new Object[] { "addCustomElectronicCard()", Integer.MIN_VALUE, styleId, backgroundId, backgroundImagePath, thumbPath });
    ElectronicCardCache.CustomElectronicCard card = new ElectronicCardCache.CustomElectronicCard();
    card.id = Integer.MIN_VALUE;
    card.styleId = styleId;
    card.backgroundId = backgroundId;
    card.thumbPath = thumbPath;
    card.backgroundImagePath = backgroundImagePath;
    if (styleId == 8) {
      String signature = ElectronicCardDataHelper.getInstance().getDefaultSignature();
      if (StringUtil.isEmpty(signature)) {
        signature = ResourceUtil.getString(2131825512);
      }
      card.signature = signature;
    }
    ElectronicCardDataHelper.getInstance().saveCard(card);
    return card.id;
  }

  /**
   * Returns the external or internal job depending on the helper's choice. It returns an empty
   * string when jobs are hidden or the chosen job is missing.
   */
  private String getDisplayJob()
  {
    if (privacySettingHelper.isJobAvailable()) {
      if (privacySettingHelper.isUseExternalJob() && privacySettingHelper.hasExternalJob()) {
        return privacySettingHelper.getExternalJob(false);
      }
      if (!privacySettingHelper.isUseExternalJob() && privacySettingHelper.hasJob()) {
        return privacySettingHelper.getJob();
      }
    }
    return "";
  }

  /**
   * The canvas is as wide as the root view and as tall as the card plus two dimensions. The card
   * is centered horizontally and drawn below the first dimension on a solid background.
   */
  private Bitmap getEmailShareImageBitmap()
  {
    int width = mRootView.getWidth();
    Bitmap bitmap = Bitmap.createBitmap(width,
        getBusinessCardView().getHeight() + ResourceUtil.getDimenPixel(2131166183) + ResourceUtil.getDimenPixel(2131166121),
        Bitmap.Config.ARGB_8888);
    // The density is stored on the bitmap, so later drawing and scaling treat it as 480 dpi.
    bitmap.setDensity(480);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131100708));
    canvas.translate((width - getBusinessCardView().getWidth()) * 1.0F / 2.0F, ResourceUtil.getDimenPixel(2131166183));
    getBusinessCardView().draw(canvas);
    return bitmap;
  }

  /**
   * Renders only the card's main content area, at its own size and without a background fill.
   */
  private Bitmap getInnerCardImageBitmap()
  {
    View mainContentWrap = getBusinessCardView().getMainContentWrap();
    Bitmap bitmap = Bitmap.createBitmap(mainContentWrap.getWidth(), mainContentWrap.getHeight(),
        Bitmap.Config.ARGB_8888);
    bitmap.setDensity(480);
    mainContentWrap.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * Builds the share title from the user's real name, or returns an empty title when the name is
   * empty.
   */
  private String getMiniProgramSharedTitle()
  {
    String userRealName = privacySettingHelper.getUserRealName();
    if (!StringUtil.isEmpty(userRealName)) {
      return ResourceUtil.getString(2131827438, new Object[] { userRealName });
    }
    return "";
  }

  /**
   * Full root-sized canvas with the card drawn at x 0 and centered vertically.
   */
  private Bitmap getShareBitmap()
  {
    Bitmap bitmap = Bitmap.createBitmap(mRootView.getWidth(), mRootView.getHeight(), Bitmap.Config.ARGB_8888);
    bitmap.setDensity(480);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131100708));
    canvas.translate(0.0F, (mRootView.getHeight() - getBusinessCardView().getHeight()) * 1.0F / 2.0F);
    getBusinessCardView().draw(canvas);
    return bitmap;
  }

  /**
   * Square canvas as wide as the root, in RGB_565. The card is drawn a quarter of the leftover
   * height down; for example, width 1080 and card height 600 give top = 480 / 4 = 120.
   */
  private Bitmap getShareMiniProgramBitmap()
  {
    float top = (mRootView.getWidth() - getBusinessCardView().getHeight()) * 1.0F / 4.0F;
    Bitmap bitmap = Bitmap.createBitmap(mRootView.getWidth(), mRootView.getWidth(), Bitmap.Config.RGB_565);
    bitmap.setDensity(480);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131101760));
    canvas.translate(0.0F, top);
    getBusinessCardView().draw(canvas);
    return bitmap;
  }

  /**
   * Same layout as the email image but uses a different pair of dimensions for the top gap and the
   * extra height.
   */
  private Bitmap getSmsShareImageBitmap()
  {
    int width = mRootView.getWidth();
    Bitmap bitmap = Bitmap.createBitmap(width,
        getBusinessCardView().getHeight() + ResourceUtil.getDimenPixel(2131166118) + ResourceUtil.getDimenPixel(2131166144),
        Bitmap.Config.ARGB_8888);
    bitmap.setDensity(480);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131100708));
    canvas.translate((width - getBusinessCardView().getWidth()) * 1.0F / 2.0F, ResourceUtil.getDimenPixel(2131166118));
    getBusinessCardView().draw(canvas);
    return bitmap;
  }

  /**
   * Applies a style with background id 1.
   */
  private void changeCardStyle(int cardId, int styleId, boolean zoom)
  {
    updateCardStyle(cardId, styleId, 1, zoom);
  }

  /**
   * Reports the share event unless asked to skip it, then one event each for a hidden phone, email
   * and job. Without a helper only the share event is sent.
   */
  private void reportShareStatistics(boolean skipShareReport)
  {
    if (!skipShareReport) {
      SS.reportEventExtra(78503087, "ecard_share_wx", 1);
    }
    PrivacySettingHelper helper = this.privacySettingHelper;
    if (helper == null) {
      return;
    }
    if (!helper.isMobilePhoneAvailable()) {
      SS.reportEventExtra(78503087, "ecard_no_phone", 1);
    }
    if (!this.privacySettingHelper.isMailAvailable()) {
      SS.reportEventExtra(78503087, "ecard_no_email", 1);
    }
    if (!this.privacySettingHelper.isJobAvailable()) {
      SS.reportEventExtra(78503087, "ecard_no_title", 1);
    }
  }

  /**
   * Returns the user's external job unless the user is null or enterprise settings close external
   * field 3.
   */
  private String getUserExternJob(UserInfo userInfo)
  {
    if (userInfo != null && !IEnterpriseMgr.get().isExternalFieldClosed(3)) {
      return userInfo.getNewUserExternJob();
    }
    return "";
  }

  /**
   * Both cards are kept in step so that switching between them preserves the selection.
   */
  private void setCustomBackgroundId(int backgroundId)
  {
    smallCard.setCustomBackgroundId(backgroundId);
    bigCard.setCustomBackgroundId(backgroundId);
  }

  private void setCustomCardId(int cardId)
  {
    Logger.info("ElectronicCardShareAnimationView", new Object[] { "setCustomCardId():", cardId });
    smallCard.setCustomCardId(cardId);
    bigCard.setCustomCardId(cardId);
  }

  /**
   * The position text is cleared instead of hidden when the helper disallows it.
   */
  private void updatePositionText(String position)
  {
    if (privacySettingHelper.isPositionAvailable()) {
      getBusinessCardView().setPositionText(position, 1);
    } else {
      getBusinessCardView().setPositionText("", 1);
    }
  }

  /**
   * Loads the image through the image loader. A non-null drawable returned directly is applied at
   * once, and the callback applies the loaded drawable when it arrives. Zoom is enabled only in
   * custom mode. The style id is captured before loading, so the style-7 small-zoom step uses the
   * style at request time.
   */
  private void updateCardCustomBackgroundByLocalImage(String path)
  {
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "updateCardCustomBackgroundByLocalImage():", path });
    if (!StringUtil.isEmpty(path) && getBusinessCardView() != null) {
      final int styleId = getBusinessCardView().getCustomStyleId();
      BitmapDrawable drawable = ImageLoader2.getInstance().loadDrawable(path, 3, null, new ImageLoadCallback()
      {
        @Override
        public void onCallBack(Object tag, int code, BitmapDrawable loadedDrawable)
        {
          Logger.debug("ElectronicCardShareAnimationView",
              new Object[] { "updateCardCustomBackgroundByLocalImage()-->onCallBack:", code, loadedDrawable == null });
          if (loadedDrawable != null) {
            if (getBusinessCardView() != null) {
              getBusinessCardView().setCustomBackgroundDrawable(loadedDrawable, mState == 6);
              updateCustomTipVisibility();
            }
            if (styleId == 7 && mState == 6 && getBusinessCardView() != null) {
              getBusinessCardView().setSmallZoom();
            }
          }
        }
      });
      if (drawable != null) {
        if (getBusinessCardView() != null) {
          getBusinessCardView().setCustomBackgroundDrawable(drawable, mState == 6);
          updateCustomTipVisibility();
        }
        if (styleId == 7 && mState == 6 && getBusinessCardView() != null) {
          getBusinessCardView().setSmallZoom();
        }
      }
    }
  }

  /**
   * Returns the touch's raw Y when the touch point falls inside the card's visible rectangle, and
   * null otherwise.
   */
  @Override
  protected Float onTouchDown(MotionEvent event)
  {
    Rect rect = new Rect();
    getBusinessCardView().getGlobalVisibleRect(rect);
    Float rawY;
    if (rect.contains(Math.round(event.getX()), Math.round(event.getY()))) {
      rawY = event.getRawY();
    } else {
      rawY = null;
    }
    return rawY;
  }

  /**
   * Only stores the state. Callers run any tip or position update themselves, as animateEditPanel
   * and switchCustomMode do.
   */
  public void setViewState(int state)
  {
    this.mState = state;
  }

  /**
   * Records whether buttons are shown and clears running animations. Without animation it stops
   * there. Otherwise the backdrop, card and top bar play their enter animations, and the button
   * container either enters or is hidden together with the card's edit button.
   */
  @Override
  public void display(boolean showButtons, boolean animate)
  {
    super.display(showButtons, animate);
    this.buttonContainerEnabled = showButtons;
    clearAllAnimations();
    if (!animate) {
      return;
    }
    mBackgroundView.startAnimation(backgroundEnterAnimation);
    getBusinessCardView().startAnimation(cardEnterAnimation);
    backgroundView.startAnimation(topBarEnterAnimation);
    if (isButtonContainerEnabled()) {
      contentView.startAnimation(getButtonContainerViewEnterAnimation());
    } else {
      ViewUtils.hideView(contentView);
      ViewUtils.hideView(getBusinessCardView().getEditButton());
    }
  }

  /**
   * Alias of display kept for callers.
   */
  public void showCard(boolean showButtons, boolean animate) { display(showButtons, animate); }

  /**
   * Enters or leaves edit mode. The state is set first so the tip check and the final position
   * adjustment see the new state. Each animation is created once and reused, so its offset is
   * fixed from the resource value at first use.
   */
  protected void animateEditPanel(boolean edit, boolean fromSave)
  {
    setViewState(edit ? 1 : 0);
    updateCustomTipVisibility();
    getBusinessCardView().resetZoom();
    if (ViewUtils.switchPanel(getEditPanel(edit), edit)) {
      if (cardRaiseAnimation == null) {
        cardRaiseAnimation = new CardRaiseAnimation(-getCardEditRaiseOffset());
        cardRaiseAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          @Override
          public void onAnimationEnd(Animation animation)
          {
            // When the raise ends, the offset is applied as a real translation 10 ms later and the
            // animation is cleared, so the card stays raised without the animation holding it
            // there.
            ThreadUtil.runOnUiThreadDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                smallCard.setTranslationY(-getCardEditRaiseOffset());
                smallCard.clearAnimation();
              }
            }, 10L);
          }

          public void onAnimationRepeat(Animation animation) {}

          public void onAnimationStart(Animation animation) {}
        });
      }
      if (fadeOutAnimation == null) {
        fadeOutAnimation = new FadeOutAnimation(0);
      }
      if (panelShowAnimation == null) {
        panelShowAnimation = new EditPanelShowAnimation();
      }
      if (topBarRaiseAnimation == null) {
        topBarRaiseAnimation = new TopBarRaiseAnimation(-getEditPanelRaiseOffset());
      }
      if (panelRaiseAnimation == null) {
        panelRaiseAnimation = new EditPanelRaiseOffsetAnimation(-getEditPanelRaiseOffset());
      }
      boolean isBigCard = getBusinessCardView() instanceof BigImageElectronicNameCardView;
      ViewUtils.setVisible(getCancelButton(), false);
      ViewUtils.setVisible(getEditButton(), false);
      ViewUtils.hideView(backgroundView);
      if (isButtonContainerEnabled()) {
        ViewUtils.hideView(contentView);
        ViewUtils.hideView(smallCard.getEditButton());
        ViewUtils.hideView(bigCard.getEditButton());
      }
      // Collapses the QR area: it fades out and the card height shrinks by qrcodeHeight after a
      // 100 ms delay.
      getBusinessCardView().getQrCodeWrap().startAnimation(fadeOutAnimation);
      animateCardHeight(smallCard, 100, false);
      // In big mode the small card's translation is set directly instead of animated.
      if (!useBigMode) {
        smallCard.startAnimation(cardRaiseAnimation);
      } else {
        smallCard.setTranslationY(-getCardEditRaiseOffset());
      }
      // The edit panel opens with selection id 0.
      getEditPanel(edit).setSelectedCardId(0);
      getEditPanel(edit).startAnimation(panelShowAnimation);
      if (isButtonContainerEnabled()) {
        contentView.startAnimation(fadeOutAnimation);
      }
      backgroundView.startAnimation(topBarRaiseAnimation);
      // Display mode 1 is used while editing and 0 after leaving edit mode. The second argument
      // says whether the big card is the active one.
      getBigBusinessCardView()
          .setCardDisplayMode(1, getBusinessCardView() instanceof BigImageElectronicNameCardView);
    } else {
      if (cardLowerAnimation == null) {
        cardLowerAnimation = new CardLowerAnimation(-getCardEditRaiseOffset());
        cardLowerAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          @Override
          public void onAnimationEnd(Animation animation) {}

          public void onAnimationRepeat(Animation animation) {}

          // The raise left a real translation on the card; clearing it as the lowering starts
          // keeps the two offsets from adding up.
          public void onAnimationStart(Animation animation)
          {
            smallCard.setTranslationY(0.0F);
          }
        });
      }
      if (fadeInAnimation == null) {
        fadeInAnimation = new FadeInAnimation(0);
      }
      if (panelHideAnimation == null) {
        panelHideAnimation = new EditPanelHideAnimation();
      }
      if (topBarLowerAnimation == null) {
        topBarLowerAnimation = new TopBarLowerAnimation(-getEditPanelRaiseOffset());
      }
      if (qrCodeShowAnimation == null) {
        qrCodeShowAnimation = new QrCodeShowAnimation(0);
      }
      ViewUtils.setVisible(getCancelButton(), true);
      ViewUtils.setVisible(getEditButton(), true);
      ViewUtils.showView(backgroundView);
      if (isButtonContainerEnabled()) {
        ViewUtils.showView(contentView);
      }
      getEditPanel(edit).startAnimation(panelHideAnimation);
      if (!useBigMode) {
        smallCard.startAnimation(cardLowerAnimation);
      } else {
        smallCard.setTranslationY(0.0F);
      }
      // Restores the full height with no delay while the QR area fades back in.
      animateCardHeight(smallCard, 0, true);
      if (isButtonContainerEnabled()) {
        contentView.startAnimation(fadeInAnimation);
      }
      backgroundView.startAnimation(topBarLowerAnimation);
      getBusinessCardView().getQrCodeWrap().startAnimation(qrCodeShowAnimation);
      ViewUtils.setVisible(getBusinessCardView().getQrCodeWrap(), true);
      isButtonContainerEnabled();
      getBigBusinessCardView()
          .setCardDisplayMode(0, getBusinessCardView() instanceof BigImageElectronicNameCardView);
    }
    adjustBigCardPosition();
  }

  /**
   * Rebuilds the style only when it differs from mCardStyleId and the call is not a zoom refresh
   * in custom mode. Example: mCardStyleId 5 and styleId 7 with zoom false rebuilds; the same
   * values with zoom true in state 6 skip the rebuild. The card id sync and the content refill run
   * in every case.
   */
  public void refreshBusinessCard(UserInfo userInfo, int cardId, int styleId, boolean zoom)
  {
    int customCardId = getBusinessCardView().getCustomCardId();
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "refreshBusinessCard():", mCardStyleId, styleId, customCardId, cardId, zoom });
    if (mCardStyleId != styleId && (!zoom || mState != 6)) {
      changeCardStyle(cardId, styleId, zoom);
    }
    if (cardId > 0 && customCardId != cardId) {
      setCustomCardId(cardId);
    }
    fillCardContent(privacySettingHelper, null);
  }

  /**
   * A zoom refresh in custom mode returns before anything changes, text included. A null card
   * falls back to style 9 with card id 0 and background 1. Otherwise the style comes from the
   * card, and styles 5 and above with a stored image path load that image while all others use the
   * background-id drawable.
   */
  public void refreshBusinessCard(UserInfo userInfo, ElectronicCardCache.CustomElectronicCard card, boolean zoom, CorpNameOption corpNameOption)
  {
    Object cardInfo;
    if (card == null) {
      cardInfo = "null";
    } else {
      cardInfo = card.id;
    }
    Logger.debug("ElectronicCardShareAnimationView", new Object[] { "updateCardStyle():", cardInfo, mState, zoom });
    if (zoom && mState == 6) {
      return;
    }
    if (card == null) {
      changeCardStyle(0, 9, zoom);
    } else {
      updateCardStyle(card.id, card.styleId, card.backgroundId, zoom);
      if (card.styleId >= 5 && !StringUtil.isEmpty(card.backgroundImagePath)) {
        updateCardCustomBackgroundByLocalImage(card.backgroundImagePath);
      } else {
        updateCardCustomBackground(card.backgroundId);
      }
    }
    fillCardContent(privacySettingHelper, corpNameOption);
  }

  /**
   * Uses the data helper's current card, which may be null and then gives the style-9 default.
   */
  public void refreshBusinessCard(UserInfo userInfo, boolean zoom, CorpNameOption corpNameOption)
  {
    int currentCardId = ElectronicCardDataHelper.getInstance().getCurrentCardId();
    refreshBusinessCard(userInfo, ElectronicCardDataHelper.getInstance().getCardById(currentCardId), zoom, corpNameOption);
  }

  /**
   * In state 0, a tap inside the edit button's rectangle, widened 50 px above and below, starts
   * editing. In state 1, a tap above the edit panel or below its style list resets the panel's
   * edit mode. In state 6, a tap outside the background list's vertical span clears the background
   * selection.
   */
  @Override
  protected void onTap(float x, float y)
  {
    super.onTap(x, y);
    int state = this.mState;
    if (state == 0) {
      Rect rect = new Rect();
      getBusinessCardView().getEditButton().getGlobalVisibleRect(rect);
      rect.top -= 50;
      rect.bottom += 50;
      if (rect.contains(Math.round(x), Math.round(y))) {
        startEditCard();
      }
    } else if (editPanel != null && state == 1) {
      Rect panelRect = new Rect();
      editPanel.getGlobalVisibleRect(panelRect);
      Rect listRect = new Rect();
      editPanel.getCardStyleRecycleListView().getGlobalVisibleRect(listRect);
      if (panelRect.top > y || y > listRect.bottom) {
        editPanel.resetEditMode();
      }
    } else {
      ElectronicCardCustomPanel panel = this.customPanel;
      if (panel != null && this.mState == 6 && panel.getCardBackgroundRecycleListView() != null) {
        Rect panelRect = new Rect();
        this.customPanel.getGlobalVisibleRect(panelRect);
        Rect listRect = new Rect();
        this.customPanel.getCardBackgroundRecycleListView().getGlobalVisibleRect(listRect);
        if (listRect.top > y || y > listRect.bottom) {
          this.customPanel.resetBackgroundSelection();
        }
      }
    }
  }

  /**
   * Draws the card on a screen-height canvas with a centered caption 32dp below it. The top is
   * (screenHeight - cardHeight / scale) / 2, with scale forced to 1 in small mode; for example,
   * 2000 and 1200 at scale 1 give 400. In big mode, unless ignoreTranslation is set, the card is
   * lifted by the big card's normal translation and the caption moves down by the same amount.
   */
  public Bitmap getShareImageBitmapWithText(String text, boolean ignoreTranslation)
  {
    int width = mRootView.getWidth();
    int screenHeight = ResourceUtil.getScreenHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, screenHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131100708));
    float normalScale = bigCard.getNormalScale();
    float left = (width - getBusinessCardView().getWidth()) * 1.0F / 2.0F;
    float canvasHeight = screenHeight;
    float cardHeight = getBusinessCardView().getHeight();
    if (!useBigMode) {
      normalScale = 1.0F;
    }
    float top = (canvasHeight - cardHeight / normalScale) * 1.0F / 2.0F;
    float normalTranY = bigCard.getNormalTranY();
    float translateY = top;
    if (useBigMode && !ignoreTranslation) {
      translateY = top - normalTranY;
    }
    canvas.translate(left, translateY);
    getBusinessCardView().draw(canvas);
    float textOffset;
    if (useBigMode && !ignoreTranslation) {
      textOffset = ResourceUtil.dp2px(32.0F) + normalTranY;
    } else {
      textOffset = ResourceUtil.dp2px(32.0F);
    }
    TextPaint paint = new TextPaint();
    paint.setColor(ResourceUtil.getColor(2131100570));
    paint.setTextSize(ResourceUtil.sp2px(14.0F));
    canvas.drawText(text, (width - paint.measureText(text)) / 2.0F, textOffset + getBusinessCardView().getHeight(), paint);
    return bitmap;
  }

  /**
   * backgroundView, the share views and the tip view are looked up on mRootView, so initLayout
   * must have inflated it first.
   */
  @Override
  public void bindView()
  {
    super.bindView();
    smallCard = (ElectronicNameCardView) findViewById(2131297368);
    bigCard = (BigImageElectronicNameCardView) findViewById(2131297369);
    editButton = findViewById(2131299920);
    moreOptionsButton = findViewById(2131299931);
    contentView = findViewById(2131299933);
    mBackgroundView = findViewById(2131297342);
    btnBackToClose = (ImageView) findViewById(2131299918);
    backgroundView = mRootView.findViewById(2131299940);
    shareView1 = mRootView.findViewById(2131299934);
    shareView2 = mRootView.findViewById(2131299936);
    shareView3 = mRootView.findViewById(2131299938);
    customStyleTipView = mRootView.findViewById(2131297355);
  }

  /**
   * Past 400 px of drag, the buttons, top bar and backdrop fade linearly. For example, 700 px
   * gives alpha 1 - 300 / 600 = 0.5, and 1000 px gives 0. Shorter drags restore full opacity.
   */
  @Override
  protected void onDragMove(float distance)
  {
    if (contentView != null && distance >= 400.0F) {
      float alpha = 1.0F - (distance - 400.0F) / 600.0F;
      contentView.setAlpha(alpha);
      backgroundView.setAlpha(alpha);
      mBackgroundView.setAlpha(alpha);
    } else if (contentView != null) {
      contentView.setAlpha(1.0F);
      backgroundView.setAlpha(1.0F);
      mBackgroundView.setAlpha(1.0F);
    }
  }

  /**
   * State 1 leaves edit mode, cancels pending privacy changes and reloads the saved card. State 12
   * returns to the edit panel, and state 6 drops custom changes. States 2 and 0, and any other
   * value, do nothing.
   */
  public void handleBack()
  {
    int state = this.mState;
    if (state != 2) {
      if (state == 1) {
        switchEditMode(false);
        getPrivacySettingHelper().doCancel();
        refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null), false, null);
      } else if (state == 12) {
        switchToPrivacyPanel(false);
      } else if (state == 6) {
        resetBusinessCard();
      }
    }
  }

  @Override
  protected void onHideAnimationEnd()
  {
    ShareAnimationCallback shareCallback = this.callback;
    if (shareCallback != null) {
      shareCallback.onAnimationFinished();
    }
  }

  /**
   * Only refreshes the panel's state; it does not hide the panel.
   */
  public void dismissEditPanel()
  {
    ElectronicCardEditPanel panel = this.editPanel;
    if (panel != null) {
      panel.refreshState();
    }
  }

  /**
   * Dragging is allowed only while the top bar is visible, which animateEditPanel turns off in
   * edit mode.
   */
  @Override
  protected boolean isDraggable()
  {
    return ViewUtils.isVisible(backgroundView);
  }

  public boolean isUseBigMode()
  {
    return useBigMode;
  }

  public boolean isBigCardBackgroundChanged()
  {
    return bigCardBackgroundChanged;
  }

  /**
   * Places the small card a quarter of the free vertical space below the top bar. Example: screen
   * 2000, status bar 80, top bar 120 and card 1000 give free space 800, extra margin 200 and a top
   * margin of 320.
   */
  protected void initBusinessCardPosition()
  {
    int screenHeight = ResourceUtil.getScreenHeight();
    getTopButtonContainerView().getHeight();
    getTopButtonContainerView().getY();
    int statusBarHeight = ResourceUtil.getStatusBarHeight();
    ResourceUtil.checkNotch(getContext());
    ResourceUtil.checkNavBar(getContext());
    int topBarHeight = ResourceUtil.getDimenPixel(2131166196);
    ResourceUtil.getDimenPixel(2131166185);
    ResourceUtil.getDimenPixel(2131166184);
    int cardHeight = ResourceUtil.getDimenPixel(2131165755) + ResourceUtil.getDimenPixel(2131166186)
        + ResourceUtil.getDimenPixel(2131166190) + ResourceUtil.getDimenPixel(2131166188)
        + ResourceUtil.getDimenPixel(2131166195) + ResourceUtil.getDimenPixel(2131166147);
    int freeSpace = screenHeight - statusBarHeight - topBarHeight - cardHeight;
    int extraMargin = freeSpace / 4;
    Logger.debug("ElectronicCardShareAnimationView",
        new Object[] { "initBusinessCardViewPosition()", screenHeight, topBarHeight, cardHeight, statusBarHeight, freeSpace, extraMargin });
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallCard.getLayoutParams();
    layoutParams.topMargin = topBarHeight + extraMargin;
    smallCard.setLayoutParams(layoutParams);
  }

  /**
   * Plays the card's close animation after the base close, and ends with a close fade on the
   * button container.
   */
  @Override
  public void close()
  {
    super.close();
    getBusinessCardView().startAnimation(closeAnimation);
    if (fadeInAnimation == null) {
      fadeInAnimation = new FadeInAnimation(0);
    }
    if (isButtonContainerEnabled()) {
      contentView.startAnimation(fadeInAnimation);
    }
    if (contentView != null) {
      contentView.startAnimation(new CloseFadeAnimation());
    }
  }

  public int getBcvLargeHeight()
  {
    return largeCardHeight;
  }

  public int getBcvQrcodeHeight()
  {
    return qrcodeHeight;
  }

  public View getBgView()
  {
    return mBackgroundView;
  }

  public ElectronicNameCardView getBigBusinessCardView()
  {
    return bigCard;
  }

  /**
   * The single routing point for card operations; the result depends on the current useBigMode.
   */
  public ElectronicNameCardView getBusinessCardView()
  {
    if (useBigMode) {
      return bigCard;
    }
    return smallCard;
  }

  public View getButtonContainerView()
  {
    return contentView;
  }

  protected Animation getButtonContainerViewEnterAnimation()
  {
    return buttonEnterAnimation;
  }

  public ShareAnimationCallback getCallback()
  {
    return callback;
  }

  public ImageView getCancelButton()
  {
    return btnBackToClose;
  }

  /**
   * Read from resources on each call, while the raise animations keep the value they were built
   * with.
   */
  public int getCardEditRaiseOffset()
  {
    return ResourceUtil.getDimenPixel(2131166326);
  }

  /**
   * Renders the card image and caps it at 1000 px: a bitmap wider or taller than 1000 is scaled
   * with that limit, so 1080x1800 is scaled while 900x950 is kept. The result goes to a fixed
   * cache file and is recycled. The path is returned on success and an empty string on failure.
   */
  public String getCardLocalPath()
  {
    Bitmap source;
    if (mState == 11) {
      source = getSmsShareImageBitmap();
    } else {
      source = getSmsShareImageBitmap();
    }
    Bitmap bitmap;
    if (source.getWidth() <= 1000) {
      bitmap = source;
      if (source.getHeight() > 1000) {
        bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
      }
    } else {
      bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
    }
    String dir = FileUtil.getCacheDirPath("cardCache");
    String path = dir + "share_card_by_mail.jpg";
    boolean saved = BitmapUtil.saveToFile(bitmap, Bitmap.CompressFormat.PNG, 90, path);
    if (bitmap != null) {
      bitmap.recycle();
    }
    if (saved) {
      return path;
    }
    return "";
  }

  public int getCardStyleId()
  {
    return mCardStyleId;
  }

  public View getEditButton()
  {
    return editButton;
  }

  @Override
  protected int getEditPanelRaiseOffset()
  {
    return ResourceUtil.getDimenPixel(2131166327);
  }

  /**
   * Same size cap and save steps as getCardLocalPath, applied to the inner content image and
   * written to a different cache file name.
   */
  public String getInnerCardLocalPath()
  {
    Bitmap source = getInnerCardImageBitmap();
    Bitmap bitmap;
    if (source.getWidth() <= 1000) {
      bitmap = source;
      if (source.getHeight() > 1000) {
        bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
      }
    } else {
      bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
    }
    String dir = FileUtil.getCacheDirPath("cardCache");
    String path = dir + "share_inner_card.jpg";
    boolean saved = BitmapUtil.saveToFile(bitmap, Bitmap.CompressFormat.PNG, 90, path);
    if (bitmap != null) {
      bitmap.recycle();
    }
    if (saved) {
      return path;
    }
    return "";
  }

  public PrivacySettingHelper getPrivacySettingHelper()
  {
    return privacySettingHelper;
  }

  /**
   * Screen-height canvas as wide as the root, with the active card centered both ways on a solid
   * background.
   */
  public Bitmap getShareImageBitmap()
  {
    int width = mRootView.getWidth();
    int screenHeight = ResourceUtil.getScreenHeight();
    Logger.debug("cardshare", new Object[] { "saveMyBusinessCard() getShareImageBitmap()", width, screenHeight });
    Bitmap bitmap = Bitmap.createBitmap(width, screenHeight, Bitmap.Config.ARGB_8888);
    bitmap.setDensity(480);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ResourceUtil.getColor(2131100708));
    canvas.translate((width - getBusinessCardView().getWidth()) * 1.0F / 2.0F,
        (screenHeight - getBusinessCardView().getHeight()) * 1.0F / 2.0F);
    getBusinessCardView().draw(canvas);
    return bitmap;
  }

  public View getTopButtonContainerView()
  {
    return backgroundView;
  }

  public int getViewState()
  {
    return mState;
  }

  /**
   * Builds the enter and hide animation sets once. Registering this view on cardHideAnimation
   * routes its start and end to onAnimationStart and onAnimationEnd.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    cardEnterAnimation = new CardEnterAnimation();
    backgroundEnterAnimation = new BackgroundEnterAnimation();
    cardHideAnimation = new CardHideAnimation();
    buttonHideAnimation = new ButtonHideAnimation();
    backgroundHideAnimation = new BackgroundHideAnimation();
    cardHideAnimation.setAnimationListener(this);
    buttonEnterAnimation = new ButtonContainerEnterAnimation();
  }

  /**
   * Inflates into this view and keeps the root for later lookups. Child clipping is turned off so
   * a translated or zoomed card drawn past the bounds stays visible.
   */
  public View initLayout(LayoutInflater inflater)
  {
    mRootView = inflater.inflate(2131494149, this);
    setClipChildren(false);
    return mRootView;
  }

  /**
   * Shows the saved current card, or the defaults card 0, style 1 and background 1 when none
   * exists. The card is brought to front and positioned before the click listeners are wired.
   */
  @Override
  public void initView()
  {
    super.initView();
    btnBackToClose.setOnClickListener(this);
    moreOptionsButton.setOnClickListener(this);
    int currentCardId = ElectronicCardDataHelper.getInstance().getCurrentCardId();
    ElectronicCardCache.CustomElectronicCard card = ElectronicCardDataHelper.getInstance().getCardById(currentCardId);
    int cardId;
    int styleId;
    int backgroundId;
    if (card != null) {
      cardId = card.id;
      styleId = card.styleId;
      backgroundId = card.backgroundId;
    } else {
      backgroundId = 1;
      cardId = 0;
      styleId = 1;
    }
    updateCardStyle(cardId, styleId, backgroundId, false);
    getBusinessCardView().bringToFront();
    initBusinessCardPosition();
    setBackgroundResource(2131101677);
    setOnClickListener(this);
    shareView1.setOnClickListener(this);
    shareView2.setOnClickListener(this);
    shareView3.setOnClickListener(this);
    mRootView.findViewById(2131299921).setOnClickListener(this);
    // On one specific device model, three views are forced to 70dp wide.
    if (ResourceUtil.getModel().equalsIgnoreCase("vog-al00")) {
      mRootView.findViewById(2131299935).getLayoutParams().width = ResourceUtil.dp2px(70.0F);
      mRootView.findViewById(2131299937).getLayoutParams().width = ResourceUtil.dp2px(70.0F);
      mRootView.findViewById(2131299939).getLayoutParams().width = ResourceUtil.dp2px(70.0F);
    }
  }

  /**
   * Inflates the edit panel only when it is missing and create is true. Any call that finds it
   * already present refreshes its state instead, and a missing panel with create false gives null.
   */
  protected ElectronicCardEditPanel getEditPanel(boolean create)
  {
    if (this.editPanel == null && create) {
      this.editPanel = (ElectronicCardEditPanel) ViewUtils.inflateStub(this, 2131305312, 2131299917);
      this.editPanel.setPrivateSettingHelper(privacySettingHelper);
      this.editPanel.setCallback(editPanelCallback);
    } else {
      ElectronicCardEditPanel panel = this.editPanel;
      if (panel != null) {
        panel.refreshState();
      }
    }
    return this.editPanel;
  }

  @Override
  protected BusinessCardEditPanel getBusinessCardEditPanel(boolean create)
  {
    // This view uses its own edit panel, so the base class hook returns null.
    return null;
  }

  /**
   * A dismissing release plays the hide animation and reports finish when it ends. Otherwise the
   * card animates back from the small card's current offset. Alphas are set to 1 at once while
   * restore animations fade them in from their dragged values.
   */
  @Override
  protected void onDragRelease(boolean dismiss)
  {
    if (dismiss) {
      hideAnimation.setAnimationListener(new Animation.AnimationListener()
      {
        @Override
        public void onAnimationEnd(Animation animation)
        {
          callback.onAnimationFinished();
        }

        public void onAnimationRepeat(Animation animation) {}

        public void onAnimationStart(Animation animation) {}
      });
      getBusinessCardView().startAnimation(hideAnimation);
    } else {
      showAnimation = new TranslateResetAnimation(Math.round(smallCard.getTranslationY()));
      getBusinessCardView().setTranslationY(0.0F);
      getBusinessCardView().startAnimation(showAnimation);
      if (isButtonContainerEnabled()) {
        contentView.startAnimation(new AlphaRestoreAnimation(contentView.getAlpha()));
        contentView.setAlpha(1.0F);
      }
      backgroundView.startAnimation(new AlphaRestoreAnimation(backgroundView.getAlpha()));
      backgroundView.setAlpha(1.0F);
      View background = this.mBackgroundView;
      background.startAnimation(new AlphaRestoreAnimation(background.getAlpha()));
      this.mBackgroundView.setAlpha(1.0F);
    }
  }

  /**
   * Ignored in custom mode so the custom panel stays in front.
   */
  public void setEditPanelVisible(boolean visible)
  {
    if (mState != 6) {
      ViewUtils.switchPanel(getEditPanel(true), visible);
    }
  }

  protected void switchEditMode(boolean edit)
  {
    animateEditPanel(edit, false);
  }

  /**
   * Swaps between the privacy panel and the edit panel, each inflated on demand, and plays show
   * and hide animations on them. The state ends as 12 with privacy shown and 1 otherwise.
   */
  protected void switchToPrivacyPanel(boolean showPrivacy)
  {
    ViewUtils.switchPanel(getPrivacyEditPanel(showPrivacy), showPrivacy);
    ViewUtils.switchPanel(getEditPanel(!showPrivacy), !showPrivacy);
    if (panelShowAnimation == null) {
      panelShowAnimation = new EditPanelShowAnimation();
    }
    if (panelHideAnimation == null) {
      panelHideAnimation = new EditPanelHideAnimation();
    }
    if (showPrivacy) {
      getEditPanel(showPrivacy).startAnimation(panelHideAnimation);
      getPrivacyEditPanel(showPrivacy).startAnimation(panelShowAnimation);
    } else {
      getPrivacyEditPanel(showPrivacy).startAnimation(panelHideAnimation);
      getEditPanel(showPrivacy).startAnimation(panelShowAnimation);
    }
    setViewState(showPrivacy ? 12 : 1);
  }

  /**
   * Inflates the custom panel once and wires it to this view, the privacy helper and
   * customPanelCallback. Later calls return it without refreshing.
   */
  protected ElectronicCardCustomPanel getCustomPanel(boolean create)
  {
    if (customPanel == null && create) {
      customPanel = (ElectronicCardCustomPanel) ViewUtils.inflateStub(this, 2131305311, 2131299046);
      customPanel.setElectronicCardShareAnimationView(this);
      customPanel.refreshPanel();
      customPanel.setPrivateSettingHelper(getPrivacySettingHelper());
      customPanel.setCallback(customPanelCallback);
    }
    return customPanel;
  }

  /**
   * Inflates the privacy panel once around a card-specific helper derived from
   * privacySettingHelper. Each toggle updates the edit panel hint and re-renders the card from the
   * translated helper. Finishing returns to the edit panel and cancels the changes unless they
   * were confirmed.
   */
  protected CardPrivacyEditPanel getPrivacyEditPanel(boolean create)
  {
    if (privacyEditPanel == null && create) {
      privacyEditPanel = (CardPrivacyEditPanel) ViewUtils.inflateStub(this, 2131305313, 2131299055);
      final CardPrivacySettingHelper cardPrivacyHelper = (CardPrivacySettingHelper) ISetting.get().initCardPrivacySettingHelper(privacySettingHelper);
      privacyEditPanel.setPrivateSettingHelper(cardPrivacyHelper, false);
      privacyEditPanel.setCallback(new BusinessCardEditPanel.PanelCallback()
      {
        @Override
        public void onSettingChanged(int item, boolean checked)
        {
          if (editPanel != null) {
            editPanel.updateHint(ISetting.get().getTransedSettingHelper(cardPrivacyHelper));
          }
          fillCardContent(ISetting.get().getTransedSettingHelper(cardPrivacyHelper), null);
        }

        @Override
        public void onFinishChanged(boolean confirmed)
        {
          switchToPrivacyPanel(false);
          if (!confirmed) {
            cardPrivacyHelper.doCancel();
          }
        }
      });
    }
    return privacyEditPanel;
  }

  /**
   * A downward drag moves the card and fades the buttons and top bar by progress. The backdrop
   * keeps at least 0.65 alpha: progress 0 gives max(0.65, 0.35) = 0.65, and 1 gives 1. An upward
   * drag moves the card only while the offset is within minDragDistance.
   */
  @Override
  protected void onDragProgress(int offset, float progress)
  {
    if (offset > 0) {
      getBusinessCardView().setTranslationY(offset);
      if (isButtonContainerEnabled()) {
        contentView.setAlpha(progress);
      }
      backgroundView.setAlpha(progress);
      mBackgroundView.setAlpha(Math.max(0.65F, 1.0F - (1.0F - progress) * 0.65F));
    } else {
      float translation = offset;
      if (translation > -minDragDistance) {
        getBusinessCardView().setTranslationY(translation);
      }
    }
  }

  /**
   * Fires when cardHideAnimation ends: the host is told first, then the view hides.
   */
  @Override
  public void onAnimationEnd(Animation animation)
  {
    ShareAnimationCallback shareCallback = this.callback;
    if (shareCallback != null) {
      shareCallback.onAnimationFinished();
    }
    onHide();
  }

  public void onAnimationRepeat(Animation animation) {}

  /**
   * The host is told as soon as the registered animation starts.
   */
  public void onAnimationStart(Animation animation)
  {
    ShareAnimationCallback shareCallback = this.callback;
    if (shareCallback != null) {
      shareCallback.onEnterAnimationStart();
    }
  }

  /**
   * Hides the card unless the host's canHideCard vetoes it. The back button closes, and the view
   * registered in initView starts editing. shareView1 and shareView2 report statistics before
   * sharing, shareView3 shares without them, and the more-options button works only in state 0.
   */
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131299932) {
      clearAllAnimations();
      ShareAnimationCallback shareCallback = this.callback;
      if (shareCallback != null && !shareCallback.canHideCard()) {
        return;
      }
      getBusinessCardView().startAnimation(cardHideAnimation);
      if (isButtonContainerEnabled()) {
        contentView.startAnimation(buttonHideAnimation);
      }
      mBackgroundView.startAnimation(backgroundHideAnimation);
      ViewUtils.setVisible(getBusinessCardView(), false);
      if (isButtonContainerEnabled()) {
        ViewUtils.setVisible(contentView, false);
      }
    } else if (id == 2131299918) {
      close();
    } else if (id == 2131299921) {
      startEditCard();
    } else if (id == 2131299934) {
      reportShareStatistics(false);
      if (getCallback() != null) {
        getCallback().onShareClicked(view, null);
      }
    } else if (id == 2131299936) {
      reportShareStatistics(false);
      if (getCallback() != null) {
        getCallback().onShareClicked(view, null);
      }
    } else if (id == 2131299938) {
      if (getCallback() != null) {
        getCallback().onShareClicked(view, null);
      }
    } else if (id == 2131299931) {
      if (getViewState() != 0) {
        return;
      }
      showMoreOptionsMenu();
    } else if (id == 2131298990) {
      startEditCard();
    }
  }

  /**
   * Takes effect at the next animateCardHeight call.
   */
  public void setBcvLargeHeight(int largeCardHeight)
  {
    this.largeCardHeight = largeCardHeight;
  }

  public void setBcvQrcodeHeight(int qrcodeHeight)
  {
    this.qrcodeHeight = qrcodeHeight;
  }

  public void setCallback(ShareAnimationCallback callback)
  {
    this.callback = callback;
  }

  public void setEditPanelConfirmBtnContent(String content)
  {
    if (editPanel != null && !StringUtil.isEmpty(content)) {
      editPanel.setConfirmBtnContent(content);
    }
  }

  @Override
  public void show()
  {
    showCard(true, true);
  }

  /**
   * State 3 shares to the mini program and needs a non-empty ucode. State 4 shares the screen
   * image with the flag set to true. States 5, 8 and 9 share an image too, where 5 adds a caption
   * drawn without translation and only 9 sets the flag. Images are capped at 1000 px, compressed
   * at quality 70 and recycled after sharing.
   */
  public void shareCardByState(String ucode)
  {
    int state = this.mState;
    if (state == 3) {
      if (StringUtil.isEmpty(ucode)) {
        return;
      }
      Bitmap miniProgramBitmap = getShareMiniProgramBitmap();
      shareToWxMiniProgram(miniProgramBitmap, ucode);
      if (miniProgramBitmap != null) {
        miniProgramBitmap.recycle();
      }
    } else if (state == 4) {
      Bitmap shareImageBitmap = getShareImageBitmap();
      Bitmap bitmap;
      if (shareImageBitmap.getWidth() <= 1000) {
        bitmap = shareImageBitmap;
        if (shareImageBitmap.getHeight() > 1000) {
          bitmap = BitmapUtil.scaleToMaxSize(shareImageBitmap, 1000.0F);
        }
      } else {
        bitmap = BitmapUtil.scaleToMaxSize(shareImageBitmap, 1000.0F);
      }
      Bitmap compressed = BitmapUtil.compress(bitmap, false, 70);
      ShareManager.getInstance().shareImage(getContext(), compressed, "", "", true, null);
      if (bitmap != null) {
        bitmap.recycle();
      }
      if (compressed != null) {
        compressed.recycle();
      }
    } else if (state == 5 || state == 8 || state == 9) {
      Bitmap source;
      if (this.mState == 5) {
        source = getShareImageBitmapWithText(ResourceUtil.getString(2131825523), true);
      } else {
        source = getShareImageBitmap();
      }
      Bitmap bitmap;
      if (source.getWidth() <= 1000) {
        bitmap = source;
        if (source.getHeight() > 1000) {
          bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
        }
      } else {
        bitmap = BitmapUtil.scaleToMaxSize(source, 1000.0F);
      }
      Bitmap compressed = BitmapUtil.compress(bitmap, false, 70);
      ShareManager.getInstance().shareImage(getContext(), compressed, "", "", this.mState == 9, null);
      if (bitmap != null) {
        bitmap.recycle();
      }
      if (compressed != null) {
        compressed.recycle();
      }
    }
  }

  /**
   * Swaps between the custom panel and the edit panel, leaving the state at 6 or 1. Entering sets
   * up the custom panel from the active card's ids and reloads the current card. Leaving selects
   * and scrolls to cardId on the edit panel. Position and tip are updated last so they see the new
   * state.
   */
  protected void switchCustomMode(boolean enterCustom, int cardId)
  {
    setViewState(enterCustom ? 6 : 1);
    ViewUtils.switchPanel(getEditPanel(!enterCustom), !enterCustom);
    ViewUtils.switchPanel(getCustomPanel(enterCustom), enterCustom);
    if (panelShowAnimation == null) {
      panelShowAnimation = new EditPanelShowAnimation();
    }
    if (panelHideAnimation == null) {
      panelHideAnimation = new EditPanelHideAnimation();
    }
    if (customModeAnimation == null) {
      customModeAnimation = new CustomModeAnimation(0);
    }
    if (enterCustom) {
      getEditPanel(enterCustom).startAnimation(panelHideAnimation);
      getCustomPanel(enterCustom).startAnimation(panelShowAnimation);
      int customStyleId = getBusinessCardView().getCustomStyleId();
      int customCardId = getBusinessCardView().getCustomCardId();
      int customBackgroundId = getBusinessCardView().getCustomBackgroundId();
      getCustomPanel(enterCustom).initPanel(customStyleId, customCardId, customBackgroundId);
      refreshBusinessCard(MK.service(IAccount.class).getLoginUserInfo(null),
          ElectronicCardDataHelper.getInstance().getCurrentCard(), false, null);
      fillCardContent(privacySettingHelper, null);
    } else {
      getEditPanel(enterCustom).startAnimation(panelShowAnimation);
      getCustomPanel(enterCustom).startAnimation(panelHideAnimation);
      getEditPanel(enterCustom).setSelectedCardId(cardId);
      getEditPanel(enterCustom).scrollToCardId(cardId);
    }
    adjustBigCardPosition();
    updateCustomTipVisibility();
  }

  /**
   * Host-side hooks. canHideCard can veto a hide, and onCardEditPanelToggle is called with true
   * from the confirm dialog and with false after edit panel actions.
   */
  public interface ShareAnimationCallback
  {
    void onMenuItemClicked(int itemId);

    void onShareClicked(View view, Object extra);

    void onEnterAnimationStart();

    void onCardSaved();

    void onAnimationFinished();

    boolean canHideCard();

    void onEditClicked();

    void onEditCanceled();

    void onCardEditPanelToggle(boolean confirmed);
  }

  /**
   * Passed to refreshBusinessCard. A null option or a false flag shows the masked short corp name
   * instead of the full name.
   */
  public static class CorpNameOption
  {
    public boolean showCorpName;
  }
}
