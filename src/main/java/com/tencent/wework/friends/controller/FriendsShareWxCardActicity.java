/*
 * Shows the logged-in user's business card through an ElectronicCardShareAnimationView and drives
 * sharing or saving it, with behaviour chosen by params.fromType from the launching intent.
 * initLayout and initData both parse the params. initData then loads the user, requests a QR code
 * image and lays the card out through updateData, which runs again each time qrCodeBitmap or
 * loginUser changes. For fromType 1, 2, 3, 7 or 8 the page stays invisible, fetches a QR code for
 * a share scene, and after a delay either shares the card or hands image paths to the caller's
 * callback, then finishes; fromType 9 saves a card image to the gallery and finishes. In other
 * modes the card is interactive, and sharing goes through invite content fetched from the team
 * service.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.mail.api.MailAddressInputActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.mail.MailGuideActivity;
import com.tencent.wework.friends.mail.MailSendedActivity;
import com.tencent.wework.friends.views.ElectronicCardShareAnimationView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.EnterpriseSelectCallback;
import unnamed.ActivityConfig;
import unnamed.CallbackCodec;
import unnamed.AppConfig;
import unnamed.ElectronicCardDataHelper;
import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.ElectronicCardDataHelper;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import android.animation.ValueAnimator;
import unnamed.ViewUtils;

/**
 * Implements OnClickListener, and onClick branches on the cancel and send button ids. The card
 * view's ShareAnimationCallback, set in initData, handles every other interaction.
 */
@ActivityConfig(1)
public class FriendsShareWxCardActicity extends SuperActivity implements View.OnClickListener {
  // params
  private FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();

  // callbacks
  private EnterpriseSelectCallback activityCallback;

  // models
  private UserInfo loginUser = null;

  // data
  private Bitmap qrCodeBitmap = null;
  /**
   * Fade for the QR image from 0.3 to 1.0 alpha. It is created only on the non-share request path
   * of doRequestMyQrcodeRequest and started in that request's callback when the page is not in
   * card share mode.
   */
  ValueAnimator qrAlphaAnimator;

  // views
  private ElectronicCardShareAnimationView cardShareView;
  private View contentView;
  private View mRootView;
  private Button backButton;
  private View confirmButton;

  @Override
  public View initLayout(LayoutInflater v) {
    // Params must be parsed before the theme and layout are chosen, because isCardShareMode reads
    // fromType and a theme only affects views inflated after setTheme.
    parseIntentParams();
    if (isCardShareMode()) {
      setTheme(2131886117);
    }

    setContentView(2131495727);
    cardShareView = (ElectronicCardShareAnimationView) findViewById(R.id.wx);
    contentView = findViewById(R.id.cb);
    backButton = (Button) findViewById(R.id.aqn);
    confirmButton = findViewById(R.id.aqo);
    mRootView = findViewById(R.id.ba4);
    // The animation view is given the root so it can work against the whole page, which is the
    // same root hidden below in share modes.
    cardShareView.setParentRootView(mRootView);

    if (isCardShareMode()) {
      // In share modes the page renders and shares a card image without ever
      // showing its content.
      ViewUtils.setVisibility(mRootView, View.INVISIBLE);
    }

    return null;
  }

  @Override
  public void initView() {
    super.initView();

    // The progress shown for fromType 1, 2, 3, 7 and 8 is never dismissed here; it stays up until
    // the overridden finish calls dismissProgress after the delayed share.
    if (isFromType1() || isFromType2() || isFromType3()) {
      showProgress(ResourceUtil.getString(2131829421));
    } else if (isFromType7Or8()) {
      showProgress(ResourceUtil.getString(2131829421));
    } else if (isFromType9()) {
      showSendResultToast();
      // Both this finish and the save scheduled by showSendResultToast are posted 1000 ms out, so
      // the fromType 9 page lives for about one second.
      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 1000);
    }
  }

  /**
   * parseIntentParams reads the params back from "extra_key_params". Without a callback, the
   * fromType 7 and 8 image paths have nowhere to go.
   */
  public static Intent buildIntent(Context ctx, FriendsShareWxCardActicity_Params params) {
    Intent intent = new Intent(ctx, FriendsShareWxCardActicity.class);
    intent.putExtra("extra_key_params", params);

    return intent;
  }

  /**
   * The callback is registered with CallbackCodec and its key is stored under
   * "extra_key_callback_activity", where parseIntentParams recovers it. A null callback adds no
   * extra, so activityCallback stays null and onQrcodeBitmapUpdated skips the result.
   */
  public static Intent buildIntentWithCallback(Context ctx, FriendsShareWxCardActicity_Params params, ResultCallbackAdapter callback) {
    Intent intent = new Intent(ctx, FriendsShareWxCardActicity.class);
    intent.putExtra("extra_key_params", params);
    if (null != callback) {
      intent.putExtra("extra_key_callback_activity", CallbackCodec.register(callback));
    }

    return intent;
  }

  @Override
  public void initData(Context ctx, AttributeSet set) {
    super.initData(ctx, set);

    // Setup order matters. The helper is refreshed first, params are re-parsed, and the user is
    // read synchronously (null callback) before loadMyQrCode and updateData use loginUser. The
    // first updateData usually runs before the QR bitmap arrives, and the request callback calls
    // updateData again.
    ElectronicCardDataHelper.getInstance().refresh();

    parseIntentParams();

    loginUser = MK.service(IAccount.class).getLoginUserInfo(null);

    loadMyQrCode(false);
    updateData();

    cardShareView.setCallback(new ElectronicCardShareAnimationView.ShareAnimationCallback() {
      // Reopens the QR request whenever the edit panel toggles. isOpen is passed through to
      // GetMyQRCodeImageWithStyle on the interactive path, but on the share-scene path it is only
      // logged.
      @Override
      public void onCardEditPanelToggle(boolean isOpen) {
        loadMyQrCode(isOpen);
      }

      @Override
      public void onEditCanceled() {
      }

      // Reports a mode-specific event. In view state 0 it also records the card and QR heights,
      // but only when none were cached yet, so values measured earlier are never overwritten.
      @Override
      public void onEditClicked() {
        if (isFromType4()) {
          SS.reportEvent(79500025, "card_button_edit", 1);
        } else if (isFromType16()) {
          SS.report(79505336, "add_share_my_card_edit", 1);
        } else {
          SS.reportEvent(79500025, "edit_card", 1);
        }

        // 保存名片控件的高度数据
        if (null != cardShareView && cardShareView.getViewState() == 0) {
          if (cardShareView.getBcvLargeHeight() <= 0) {
            cardShareView.setBcvLargeHeight(cardShareView.getBusinessCardView().getHeight());
          }

          if (cardShareView.getBcvQrcodeHeight() <= 0) {
            cardShareView.setBcvQrcodeHeight(cardShareView.getBusinessCardView().getQrCodeWrap().getHeight());
          }
        }
      }

      // Vetoes hiding the card when the Wx app is missing, after showing the install tip.
      @Override
      public boolean canHideCard() {
        return checkWxInstalledOrTip();
      }

      // The page finishes when the card's exit animation ends.
      @Override
      public void onAnimationFinished() {
        finish();
      }

      // Re-lays out the card after an edit is saved; updateData also closes the edit panel.
      @Override
      public void onCardSaved() {
        updateData();
      }

      // Dispatches on the id of the tapped card view: bcv starts the mail-signature flow, bcp
      // shares to the Wx app, and bct opens a fromType 9 copy of this page to save the card.
      @Override
      public void onShareClicked(View v, Object extra) {
        final int viewId = v.getId();

        if (viewId == R.id.bcv) {
          startSignatureSettingFlow();
        } else if (viewId == R.id.bcp) {
          reportShareClick(false);

          if (ShareManager.getInstance().isWxAppInstalled()) {
            WwAllconfig.systemconfig systemConfig = ISetting.get().getSystemConfig();

            // The mini-program path is taken when either the local AppConfig flag or the server
            // system config flag is set. A null system config falls back to a link share through
            // shareViaWx.
            if (AppConfig.shareCardByMiniProgram || (null != systemConfig && systemConfig.isShareCardByMiniProgram)) {
              shareCardViaMiniProgram();
            } else {
              shareViaWx(false);
            }

          } else {
            ShareManager.getInstance().showWxNotInstalledDialog(FriendsShareWxCardActicity.this);
          }

        } else if (viewId == R.id.bct) {
          saveMyBusinessCard();
        }
      }

      // A link share starts as soon as the enter animation begins, without any tap.
      @Override
      public void onEnterAnimationStart() {
        shareViaWx(false);
      }

      @Override
      public void onMenuItemClicked(int which) {
      }
    });

    // The first argument is false only for fromType 5.
    cardShareView.display(isNotFromType5(), true);

    adjustSystemStatusBar(true, mRootView, 0, true);
  }

  /**
   * Share modes are fromType 1, 2, 3, 7, 8 and 9. They decide the theme, the hidden root, whether
   * the QR loading overlay is shown and which QR request is made.
   */
  private boolean isCardShareMode() {
    boolean isCardShareMode =
        isFromType1()
            || isFromType2()
            || isFromType3()
            || isFromType7Or8()
            || isFromType9()
            ;

    return isCardShareMode;
  }

  /**
   * Called from initData, both QR callbacks, onCardSaved and onResume, so it must tolerate
   * repeats. Card heights are stored only while still unset, and the edit panel is closed at the
   * end of every call.
   */
  @Override
  public void updateData() {
    // The card is re-rendered from loginUser on every call, always with the corp name shown,
    // before any mode-specific adjustment.
    ElectronicCardShareAnimationView.CorpNameOption corpNameOption = new ElectronicCardShareAnimationView.CorpNameOption();
    corpNameOption.showCorpName = true;
    cardShareView.refreshBusinessCard(loginUser, true, corpNameOption);

    // fromType 1, 2, 3, 7 and 8 each set a view state and hide both button containers, since these
    // pages are only rendered to produce an image.
    if (isFromType1() || isFromType2() || isFromType3() || isFromType7Or8()) {
      final int hideFlag = View.GONE;

      // fromType 1 uses view state 3 and drops the card's QR entirely.
      if (isFromType1()) {
        cardShareView.setViewState(3);
        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(hideFlag);
      } else if (isFromType2()) {
        if (isFromType2()) {
          // fromType 2 uses view state 4. It shows the small shared QR in place of the card QR,
          // and clears the card's own background and padding so the style background below fills
          // it.
          cardShareView.setViewState(4);
        } else {
          cardShareView.setViewState(5);
        }

        // 朋友圈下面的二位码图片使用小图
        cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(hideFlag);
        cardShareView.getBusinessCardView().getSharedQrWrap().setVisibility(View.VISIBLE);

        cardShareView.getBusinessCardView().setBackground(null);
        cardShareView.getBusinessCardView().setPadding(0, 0, 0, 0);

        // Maps card style to a container background: 0, 1, 2 and 3 each have their own, and any
        // other id reuses the style-2 image. For example, style 1 gets 2131231528.
        int cardStyleId = cardShareView.getCardStyleId();

        if (0 == cardStyleId) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231530);
        } else if (1 == cardStyleId) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231528);
        } else if (2 == cardStyleId) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231529);
        } else if (3 == cardStyleId) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231527);
        } else {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231529);
        }
      } else if (isFromType3()) {
        // fromType 3 uses view state 5 and shows both the large and small QR from the same bitmap.
        // It hides the edit button and puts both card views in display mode 2; in big mode the
        // container is lifted by 10 dp.
        if (cardShareView.isUseBigMode()) {
          // 大名片模式下上移名片容器
          cardShareView.getBusinessCardView().getCardContainerWrap().setTranslationY(-ResourceUtil.dip2px(10));
        }


        cardShareView.setViewState(5);

        cardShareView.getBusinessCardView().setQRCodeData(this.qrCodeBitmap);
        // 朋友圈下面的二位码图片使用小图
        cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.VISIBLE);
        cardShareView.getBusinessCardView().getEditButton().setVisibility(View.GONE);

        cardShareView.getBusinessCardView().setCardDisplayMode(2, false);
        cardShareView.getBigBusinessCardView().setCardDisplayMode(2, false);

        // Heights are cached only when still unset, so the first measured values survive every
        // later updateData.
        if (cardShareView.getBcvLargeHeight() <= 0) {
          cardShareView.setBcvLargeHeight(cardShareView.getBusinessCardView().getHeight());
        }

        if (cardShareView.getBcvQrcodeHeight() <= 0) {
          cardShareView.setBcvQrcodeHeight(cardShareView.getBusinessCardView().getQrCodeWrap().getHeight());
        }
      } else if (isFromType4()) {
        if (cardShareView.getViewState() == 0) {
          cardShareView.setViewState(1);
          // 朋友圈下面的二位码图片使用小图
          cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

          cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.GONE);
          cardShareView.getBusinessCardView().getSharedQrWrap().setVisibility(View.GONE);

          cardShareView.setEditPanelVisible(true);
          cardShareView.setEditPanelConfirmBtnContent(getResources().getString(2131827416));
        }
      } else if (isFromType7Or8()) {
        // fromType 8 uses view state 11 with a single-line tip and fixed text, while fromType 7
        // uses view state 10 with the two-line tip. Both show the shared QR in place of the card
        // QR.
        int styleIndex = cardShareView.getCardStyleId();
        if (isFromType8()) {
          cardShareView.setViewState(11);
          cardShareView.getBusinessCardView().getSharedLabelTwoLineTipsTv().setVisibility(View.GONE);
          cardShareView.getBusinessCardView().getSharedLabelTipsTv().setVisibility(View.VISIBLE);
          cardShareView.getBusinessCardView().getSharedLabelTipsTv().setText(ResourceUtil.getString(2131825524));
        } else {
          cardShareView.setViewState(10);
          cardShareView.getBusinessCardView().getSharedLabelTipsTv().setVisibility(View.GONE);
          cardShareView.getBusinessCardView().getSharedLabelTwoLineTipsTv().setVisibility(View.VISIBLE);
        }
        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.GONE);
        cardShareView.getBusinessCardView().getSharedQrWrap().setVisibility(View.VISIBLE);

        final ImageView smallQrCodeIv = cardShareView.getBusinessCardView().getSharedSmallQRCodeImageView();
        // The small QR view may be absent. When present, its layout params are cast to
        // MarginLayoutParams, so its parent must supply that type.
        if (null != smallQrCodeIv) {

          if (styleIndex == 7) {
            smallQrCodeIv.setColorFilter(ResourceUtil.getColor(2131100433));
          }

          final ViewGroup.MarginLayoutParams smallQrCodeIvLp = (ViewGroup.MarginLayoutParams) smallQrCodeIv.getLayoutParams();
          smallQrCodeIvLp.topMargin = ResourceUtil.getDimensionPixelSize(2131166136);

          // This applies the same tint to every style, so style 7 gets nothing extra beyond the
          // tint already set above.
          cardShareView.getBusinessCardView().getSharedSmallQRCodeImageView().setColorFilter(ResourceUtil.getColor(2131100433));

          // Width and height use one dimension, so the small QR is square.
          smallQrCodeIvLp.width = ResourceUtil.getDimensionPixelSize(2131166159);
          smallQrCodeIvLp.height = ResourceUtil.getDimensionPixelSize(2131166159);
          smallQrCodeIv.setLayoutParams(smallQrCodeIvLp);
        }
        // 朋友圈下面的二位码图片使用小图
        cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

        cardShareView.getBusinessCardView().setBackground(null);
        cardShareView.getBusinessCardView().setPadding(0, 0, 0, 0);

        // This table is keyed from 1 rather than 0 as in fromType 2. For example, style 1 gets
        // 2131231530 here but 2131231528 there, and style 4 and any unknown style share
        // 2131231527.
        if (styleIndex == 1) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231530);
        } else if (styleIndex == 2) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231528);
        } else if (styleIndex == 3) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231529);
        } else if (styleIndex == 4) {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231527);
        } else {
          cardShareView.getBusinessCardView().getCardContainerWrap().setBackgroundResource(2131231527);
        }

      } else {
        cardShareView.setViewState(4);
        cardShareView.getBusinessCardView().setQRCodeData(this.qrCodeBitmap);
        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.VISIBLE);
      }

      // 需要隐藏控件按钮容器
      cardShareView.getTopButtonContainerView().setVisibility(View.GONE);
      cardShareView.getButtonContainerView().setVisibility(View.GONE);

    } else if (isFromType9()) {
      // fromType 9 matches the fromType 3 layout (QR images, hidden edit button, display mode 2,
      // cached heights) but leaves the view state unchanged.
      if (cardShareView.isUseBigMode()) {
        // 大名片模式下上移名片容器
        cardShareView.getBusinessCardView().getCardContainerWrap().setTranslationY(-ResourceUtil.dip2px(10));
      }

      cardShareView.getBusinessCardView().setQRCodeData(this.qrCodeBitmap);
      // 朋友圈下面的二位码图片使用小图
      cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

      cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.VISIBLE);
      cardShareView.getBusinessCardView().getEditButton().setVisibility(View.GONE);

      cardShareView.getBusinessCardView().setCardDisplayMode(2, false);
      cardShareView.getBigBusinessCardView().setCardDisplayMode(2, false);

      if (cardShareView.getBcvLargeHeight() <= 0) {
        cardShareView.setBcvLargeHeight(cardShareView.getBusinessCardView().getHeight());
      }

      if (cardShareView.getBcvQrcodeHeight() <= 0) {
        cardShareView.setBcvQrcodeHeight(cardShareView.getBusinessCardView().getQrCodeWrap().getHeight());
      }

    } else {
      // Interactive modes refresh both QR images on every call. Showing the QR wrap and caching
      // heights happen only while the view is in state 0.
      cardShareView.getBusinessCardView().setQRCodeData(this.qrCodeBitmap);
      cardShareView.getBusinessCardView().setShareSmallQRCodeData(this.qrCodeBitmap);

      if (cardShareView.getViewState() == 0) {
        cardShareView.getBusinessCardView().getQrCodeWrap().setVisibility(View.VISIBLE);

        if (cardShareView.getBcvLargeHeight() <= 0) {
          cardShareView.setBcvLargeHeight(cardShareView.getBusinessCardView().getHeight());
        }

        if (cardShareView.getBcvQrcodeHeight() <= 0) {
          cardShareView.setBcvQrcodeHeight(cardShareView.getBusinessCardView().getQrCodeWrap().getHeight());
        }
      }
    }

    // Any data change, including a saved edit or a fresh QR, closes the edit panel.
    cardShareView.dismissEditPanel();
  }

  /**
   * Each predicate returns false for a null params object, so this one returns true then.
   * parseIntentParams always leaves params non-null, though.
   */
  private boolean isNotFromType5() {
    return !(null != params && params.fromType == 5);
  }

  private boolean isFromType1() {
    return (null != params && params.fromType == 1);
  }

  private boolean isFromType2() {
    return (null != params && params.fromType == 2);
  }

  private boolean isFromType3() {
    return (null != params && params.fromType == 3);
  }

  private boolean isFromType4() {
    return (null != params && params.fromType == 4);
  }

  private boolean isFromType6() {
    return (null != params && params.fromType == 6);
  }

  /**
   * 7 and 8 share most of their layout and callback handling, and isFromType7 and isFromType8
   * split them where they differ.
   */
  private boolean isFromType7Or8() {
    return (null != params && (params.fromType == 7 || params.fromType == 8));
  }

  private boolean isFromType8() {
    return (null != params && params.fromType == 8);
  }

  private boolean isFromType7() {
    return (null != params && params.fromType == 7);
  }

  private boolean isFromType9() {
    return (null != params && params.fromType == 9);
  }

  private boolean isFromType16() {
    return (null != params && params.fromType == 16);
  }

  /**
   * Returns whether the Wx app is installed, showing an HTML-formatted install tip first when it
   * is not.
   */
  private boolean checkWxInstalledOrTip() {
    boolean result = ShareManager.getInstance().isWxAppInstalled();

    if (!result) {
      Spanned message = Html.fromHtml(ResourceUtil.getString(2131834006));

      ShareManager.getInstance().showWxNotInstalledTip(FriendsShareWxCardActicity.this, message);
    }

    return result;
  }

  private void showSendResultToast() {
    showProgress(ResourceUtil.getString(2131829421));

    // After one second the card is rendered as an image with a text line and saved to the gallery.
    // The toast reports the save's result flag.
    ThreadUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        FriendsShareWxCardActicity.this.dismissProgress();

        if (BitmapUtil.saveToGallery(cardShareView.getShareImageBitmapWithText(ResourceUtil.getString(2131825525), false)).result) {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131828948), 2131234364);
        } else {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131826798), 2131234278);
        }
      }
    }, 1000);
  }

  /**
   * Every call in this class passes false for isShareFeeds. loginUser must be non-null here, since
   * its mId is read directly.
   */
  private void shareViaWx(final boolean isShareFeeds) {
    showProgress(ResourceUtil.getString(2131829421));
    SS.report(79505361, "business_card_share_pic", 1);

    // Fetches invite content with fixed arguments 7 and 0 for the login user. A non-zero error
    // only dismisses the progress and shares nothing.
    IEnterpriseMgr.get().getTeamService().GetInviteContent(7, 0, loginUser.mId, new IGetCorpInviteContentRespCallback() {
      @Override
      public void onResult(final int errorCode, final String inviteUrl, final String inviteTitle, final String inviteContent, final String inviteHeadUrl, byte[] jpegThumbData) {
        FriendsShareWxCardActicity.this.dismissProgress();

        Logger.t("FriendsShareWxCardActicity", "onSendViaWx onResult errorCode", errorCode,
            "inviteUrl", inviteUrl, "inviteTitle", inviteTitle, "inviteContent", inviteContent, "imageUrl", inviteHeadUrl);
        if (errorCode == 0) {
          // With a head image URL the link is shared with that image as its thumbnail. Without
          // one, the link is shared with a null bitmap.
          if (!TextUtils.isEmpty(inviteHeadUrl)) {
            String loadbleUrl = ImageLoader.getInstance().buildUrl(inviteHeadUrl, 4, false);
            // loadDrawable may return a cached drawable at once, handled below. Otherwise the
            // callback shares once the image loads.
            BitmapDrawable cacheDrawable = ImageLoader.getInstance().loadDrawable(loadbleUrl, true, false, null, new ImageLoadCallback() {
              @Override
              public void onCallBack(Object data, int statusCode, BitmapDrawable bitmapDrawable) {
                // If loading yields no drawable, nothing is shared and no message appears.
                if (null != bitmapDrawable) {
                  // Installation is re-checked because the asynchronous load may finish long after
                  // the invite content arrived.
                  if (!checkWxInstalledOrTip()) {
                    return;
                  }

                  ShareManager.getInstance().shareLink(inviteUrl, inviteTitle, inviteContent, bitmapDrawable.getBitmap(), isShareFeeds, new ShareManager.WxSdkRespListener() {
                    @Override
                    public void onWxSdkRespCallback(int errorCode, String content) {
                      // Only a zero response is reported as success, but onShareCardFinished runs
                      // for every response, and it finishes the page only for fromType 16.
                      if (errorCode == 0) {
                        SS.report(78503087, "ecard_share_wx_ok", 1);
                      }
                      FriendsShareWxCardActicity.this.onShareCardFinished();
                    }
                  });

                  reportRecommendToWxContact();
                }
              }
            });

            // The cached-image path checks installation without the tip, and shows the
            // not-installed dialog instead.
            if (null != cacheDrawable) {

              if (ShareManager.getInstance().isWxAppInstalled()) {
                ShareManager.getInstance().shareLink(inviteUrl, inviteTitle, inviteContent, cacheDrawable.getBitmap(), isShareFeeds, new ShareManager.WxSdkRespListener() {
                  @Override
                  public void onWxSdkRespCallback(int errorCode, String content) {
                    if (errorCode == 0) {
                      SS.report(78503087, "ecard_share_wx_ok", 1);
                    }
                    FriendsShareWxCardActicity.this.onShareCardFinished();
                  }
                });

                reportRecommendToWxContact();
              } else {
                ShareManager.getInstance().showWxNotInstalledDialog(FriendsShareWxCardActicity.this);
              }

            }

          } else {
            if (ShareManager.getInstance().isWxAppInstalled()) {
              ShareManager.getInstance().shareLink(inviteUrl, inviteTitle, inviteContent, null, isShareFeeds, new ShareManager.WxSdkRespListener() {
                @Override
                public void onWxSdkRespCallback(int errorCode, String content) {
                  if (errorCode == 0) {
                    SS.report(78503087, "ecard_share_wx_ok", 1);
                  }
                  FriendsShareWxCardActicity.this.onShareCardFinished();
                }
              });

              reportRecommendToWxContact();
            } else {
              Spanned message = Html.fromHtml(ResourceUtil.getString(2131834006));

              ShareManager.getInstance().showWxNotInstalledTip(FriendsShareWxCardActicity.this, message);
            }
          }

        }
      }
    });
  }

  private void reportRecommendToWxContact() {
    SS.report(78502730, "ExternalContact_myprofile_recommend_toWXContact", 1);
  }

  private void shareCardViaMiniProgram() {
    showProgress(ResourceUtil.getString(2131829421));
    SS.report(79505361, "business_card_share_pic", 1);

    // Requests the same invite content as shareViaWx but does not check errorCode, relying only on
    // a non-empty URL.
    IEnterpriseMgr.get().getTeamService().GetInviteContent(7, 0, loginUser.mId, new IGetCorpInviteContentRespCallback() {
      @Override
      public void onResult(int errorCode, String inviteUrl, String inviteTitle, String inviteContent, String inviteHeadUrl, byte[] jpegThumbData) {
        FriendsShareWxCardActicity.this.dismissProgress();
        Logger.d("FriendsShareWxCardActicity", "onSendMiniProgramViaWx()->onResult:",
            errorCode,
            inviteContent,
            inviteTitle,
            inviteContent,
            inviteHeadUrl
        );

        if (StringUtil.isEmpty(inviteUrl)) {
          return;
        }

        // The ucode is the text between the first "/u/" and the following "?". For "p/u/abc?x=1"
        // the split gives "abc?x=1", indexOf("?") is 3, and ucode becomes "abc". A "?" at index 0
        // leaves the string uncut.
        String[] split = inviteUrl.split("/u/");
        if (null != split && split.length > 1) {
          String ucode = split[1];
          int ucodeValidEnd = ucode.indexOf("?");

          if (ucodeValidEnd > 0) {
            ucode = split[1].substring(0, ucodeValidEnd);
          }

          Logger.d("FriendsShareWxCardActicity", "onSendMiniProgramViaWx() ucode =", ucode);
          // Sharing is delegated to a fresh fromType 3 instance carrying the ucode as wxCardId,
          // and its result returns with request code 2.
          FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
          params.fromType = 3;
          params.wxCardId = ucode;

          startActivityForResult(FriendsShareWxCardActicity.buildIntent(
              FriendsShareWxCardActicity.this,
              params
          ), 2);

          SS.report(79505361, "business_card_share_pic_suc", 1);
          reportRecommendToWxContact();
        }
      }
    });
  }

  /**
   * Only fromType 16 reports the success event and closes the page; every other mode stays open
   * after a share.
   */
  private void onShareCardFinished() {
    Logger.d("FriendsShareWxCardActicity", "checkAutoFinishPageAfterShareCard()", params == null ? "null" : params.fromType);

    if (isFromType16()) {
      SS.report(79505336, "add_share_my_card_wechat_suc", 1);
      finish();
    }
  }

  private void startSignatureSettingFlow() {
    boolean isMobileUser = false;
    // A missing setting counts as true, so a user who has never set it is sent to the guide page,
    // and only an explicit false opens mail address input.
    if (Profile.getInstance().getSettings().contains("kSettingFirstConfigSignatureInVCard")) {
      isMobileUser = Profile.getInstance().getSettings().getBool("kSettingFirstConfigSignatureInVCard");

    } else {
      isMobileUser = true;
    }
    if (isMobileUser) {
      SS.report(79505399, "qmail_bizcard_setforsig_click", 1);
      startActivity(MailGuideActivity.Companion.createIntent(this));

    } else {
      startMailSignatureSetting();
    }
  }

  private void startMailSignatureSetting() {
    MailAddressInputActivity_Params params = new MailAddressInputActivity_Params();
    params.title = ResourceUtil.getString(2131833148);
    params.inputType = 2131823805;
    params.subTitle = ResourceUtil.getString(2131829577);
    params.hint = ResourceUtil.getString(2131829716);
    params.defaultText = ResourceUtil.getString(2131829715);

    // onSelect returns true whenever results were supplied, even for an empty address, and false
    // only when results is null or empty.
    startActivity(IMail.get().obtainIntent_MailInputActivity(
        this,
        params,
        new EnterpriseSelectCallback() {
          @Override
          public boolean onSelect(final Activity activity, Object[] results) {
            // results[0] is cast to CharSequence, so the input page must return text there.
            if (null != results && results.length > 0) {
              CharSequence data = (CharSequence) results[0];

              final String mailAddress = data.toString();

              if (StringUtil.isEmpty(mailAddress)) {
                ToastUtil.showRes(2131832253, 1);

                return true;
              }

              SS.report(79505399, "qmail_bizcard_setforsig_confirm", 1);
              // On success the sent page opens and the input activity is finished. On failure the
              // server's message is shown, or a fallback string when it is empty.
              DepartmentService.getDepartmentService().SendBusinessCardMail(mailAddress, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                  Logger.d("FriendsShareWxCardActicity", "startMailSignatureSettingActivity()->onResult:",
                      mailAddress,
                      errorCode,
                      errorMsg
                  );
                  if (errorCode == 0) {
                    final Intent intent = MailSendedActivity.Companion.createIntent(FriendsShareWxCardActicity.this, mailAddress);
                    startActivity(intent);
                    // 设置完退出邮箱签名配置页面
                    activity.finish();

                  } else {
                    if (!StringUtil.isEmpty(errorMsg)) {
                      ToastUtil.show(errorMsg);
                    } else {
                      ToastUtil.show(ResourceUtil.getString(2131823869));
                    }
                  }
                }
              });

              return true;
            }

            return false;
          }

          @Override
          public void onCallback(Activity activity, Object[] contents) {
          }
        }
    ));
  }

  /**
   * Saving happens in a new fromType 9 instance, which renders, saves and finishes itself, while
   * this page stays open.
   */
  private void saveMyBusinessCard() {
    Logger.d("FriendsShareWxCardActicity", "saveMyBusinessCard()");

    if (isFromType16()) {
      SS.report(79505336, "add_share_my_card_save", 1);
    }

    SS.report(79500025, "save_card", 1);

    FriendsShareWxCardActicity_Params _params = new FriendsShareWxCardActicity_Params();
    _params.fromType = 9;

    Intent intent = FriendsShareWxCardActicity.buildIntent(FriendsShareWxCardActicity.this, _params);
    FriendsShareWxCardActicity.this.startActivity(intent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Back first unwinds any non-zero view state through the card view, and only closes the card
   * from state 0.
   */
  @Override
  public void onBackClick() {
    if (cardShareView.getViewState() != 0) {
      cardShareView.handleBack();
    } else {
      cardShareView.close();
    }
  }

  @Override
  public void onClick(View v) {
    final int vId = v.getId();

    if (vId == R.id.aqn) { //取消按钮
      finish();
    } else if (vId == R.id.aqo) { //发送按钮
      // After one second the card switches to state 8, is shared by state with the wxCardId (or ""
      // without params), and the page finishes.
      showProgress(ResourceUtil.getString(2131829421));

      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          cardShareView.setViewState(8);

          String wxCardId = null == params ? "" : params.wxCardId;
          cardShareView.shareCardByState(wxCardId);

          finishPage();
        }
      }, 1000);

    }
  }

  private void finishPage() {
    finish();
  }

  /**
   * Runs twice per launch, from initLayout and initData, and each run re-reads both extras from
   * the intent. A missing params extra becomes default-constructed params, so params is never null
   * afterwards.
   */
  private void parseIntentParams() {
    // 检查参数
    if (getIntent() != null) {
      params = (FriendsShareWxCardActicity_Params) getIntent().getParcelableExtra("extra_key_params");
      activityCallback = PendingMethod.obtainCallback(getIntent(), "extra_key_callback_activity");
    }

    if (params == null) {
      params = new FriendsShareWxCardActicity_Params();
    }
  }

  /**
   * Only called with false in this class, so the feed event is never reported from here.
   */
  private void reportShareClick(boolean shareFeeds) {
    if (shareFeeds) {
      SS.report(79500025, "share_feed_me", 1);
    } else {
      if (isFromType4()) {
        SS.report(79500025, "share_friends_card", 1);
      } else if (isFromType16()) {
        SS.report(79505336, "add_share_my_card_wechat", 1);
      } else {
        SS.report(79500025, "share_friends_me", 1);
      }

    }
  }

  /**
   * Adapts the raw onCallback result to handleResult. With the fromType 7 or 8 paths, two paths
   * give (0, cardPath, innerPath), one path gives (0, path, ""), and any other count gives (-1,
   * "", "").
   */
  public abstract static class ResultCallbackAdapter implements EnterpriseSelectCallback {
    @Override
    public void onCallback(Activity activity, Object[] args) {
      if (ResourceUtil.sizeOf(args) == 2) {
        handleResult(0, args[0].toString(), args[1].toString());
      } else if (ResourceUtil.sizeOf(args) == 1) {
        handleResult(0, args[0].toString(), "");
      } else {
        handleResult(-1, "", "");
      }
    }

    protected abstract void handleResult(int errorCode, String vid, String ucode);
  }

  /**
   * Returns silently without a profile or a privacy helper, so no QR is requested and no
   * share-mode page reaches onQrcodeBitmapUpdated. With no network an alert is shown instead.
   */
  private void loadMyQrCode(boolean isOpen) {
    boolean profileExist = MK.service(IAccount.class).isProfileExist();

    if (!profileExist) {
      return;
    }

    if (cardShareView.getPrivacySettingHelper() == null) {
      return;
    }

    if (NetworkUtil.isNetworkConnected()) {
      if (!isFromType1() && !isFromType2()) {
        isFromType3();
      }

      doRequestMyQrcodeRequest(isOpen);
    } else {
      showNetworkErrorDialog();
    }
  }

  /**
   * The alert button has a no-op listener, so the page stays in place after it closes.
   */
  private void showNetworkErrorDialog() {
    DialogUtil.showAlert(
        this,
        null,
        ResourceUtil.getString(2131834023),
        ResourceUtil.getString(2131823994),
        null,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        }
    );
  }

  private void doRequestMyQrcodeRequest(boolean isOpen) {
    // Share modes ask for a QR image for a scene: fromType 1 and 3 use "wx", 2 uses "pyq", 8 uses
    // "mail" and 7 uses "sms".
    if (isFromType1() || isFromType2() || isFromType3() || isFromType7Or8()) {
      String shareScene = "wx";
      if (isFromType2()) {
        shareScene = "pyq";
      } else if (isFromType3()) {
        shareScene = "wx";
      } else if (isFromType8()) {
        shareScene = "mail";
      } else if (isFromType7()) {
        shareScene = "sms";
      }

      Logger.e("FriendsShareWxCardActicity", "doRequestMyQrcodeRequest for share", cardShareView.getPrivacySettingHelper().getQrCodeStyle(), shareScene, isOpen);
      int privacy = cardShareView.getPrivacySettingHelper().getQrCodeStyle();
      // QR style 8 is sent as style 0; both request paths apply this mapping.
      if (privacy == 8) {
        privacy = 0;
      }

      final String finalSharedScene = shareScene;
      // On success the bytes are decoded into a mutable bitmap and the card is laid out again.
      // onQrcodeBitmapUpdated runs on failure too, and finishes the page.
      ContactService.getService().GetMyQRCodeImageWithStyleAndScene(privacy, shareScene, new ICommonResultDataCallback() {
        @Override
        public void onResult(int errorCode, byte[] imageBytes) {
          Logger.v("FriendsShareWxCardActicity",
              "doRequestMyQrcodeRequest()-->GetMyQRCodeImageWithStyleAndScene()-->onResult:",
              errorCode, finalSharedScene);
          if (errorCode == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            qrCodeBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            FriendsShareWxCardActicity.this.updateData();
          }
          onQrcodeBitmapUpdated(errorCode == 0);
        }
      });

    } else {
      // The interactive path builds a new animator on each request. It fades the QR from 0.3 to
      // 1.0 over 200 ms after a 100 ms delay, once the response arrives.
      try {
        qrAlphaAnimator = new ValueAnimator();
        qrAlphaAnimator.setFloatValues(new float[]{0.3f, 1.0f});
        qrAlphaAnimator.setDuration(200);
        qrAlphaAnimator.setStartDelay(100);
        qrAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            if (null != animation) {
              cardShareView.getBusinessCardView().getQrCodeImageView().setAlpha((Float) animation.getAnimatedValue());
            }
          }
        });
      } catch (Exception e) {
        Logger.t("FriendsShareWxCardActicity", e);
      }

      // fromType 9 is a share mode, so it gets no dimmed QR, spinner or fade.
      if (!isCardShareMode()) {
        cardShareView.getBusinessCardView().getQrCodeImageView().setAlpha(0.1f);
        ViewUtils.show(cardShareView.getBusinessCardView().getLoadingProgressView());
      }

      Logger.e("FriendsShareWxCardActicity", "doRequestMyQrcodeRequest", cardShareView.getPrivacySettingHelper().getQrCodeStyle(), isOpen);
      int privacy = cardShareView.getPrivacySettingHelper().getQrCodeStyle();
      if (privacy == 8) {
        privacy = 0;
      }

      ContactService.getService().GetMyQRCodeImageWithStyle(privacy, isOpen, new ICommonResultDataCallback() {
        @Override
        public void onResult(int errorCode, byte[] imageBytes) {
          // A failed request leaves the previous qrCodeBitmap in place and shows an alert. The
          // spinner is hidden and the fade starts either way.
          dismissProgress();
          if (errorCode == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            qrCodeBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            FriendsShareWxCardActicity.this.updateData();
          } else {
            DialogUtil.showAlert(FriendsShareWxCardActicity.this, null, ResourceUtil.getString(2131827275), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            });
            Logger.e("FriendsShareWxCardActicity", "requestMyQRCodeImage" + errorCode);
          }

          if (!isCardShareMode()) {
            ViewUtils.hide(cardShareView.getBusinessCardView().getLoadingProgressView());
            qrAlphaAnimator.start();
          }
        }
      });
    }
  }

  /**
   * Success for fromType 1, 2 or 3 shares by state after one second and finishes. For 7 or 8 the
   * saved image paths go to the caller's callback. Other modes do nothing here.
   */
  private void onQrcodeBitmapUpdated(boolean isSuccess) {
    Logger.d("FriendsShareWxCardActicity", "doAfterQrcodeBitmapUpdated()", isSuccess);
    if (!isSuccess) {
      ToastUtil.showRes(2131823869);
      finish();
      return;
    }

    if (isFromType1() || isFromType2() || isFromType3()) {
      showProgress(ResourceUtil.getString(2131829421));
      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          String wxCardId = null == params ? "" : params.wxCardId;
          cardShareView.shareCardByState(wxCardId);

          finish();
        }
      }, 1000);

    } else if (isFromType7Or8()) {
      // Paths are collected in a fixed order, card image first and inner image second, skipping
      // empty ones. The callback runs only with at least one path and a registered callback, and
      // the page finishes in every case.
      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          String cardLocalPath = cardShareView.getCardLocalPath();
          String innerCardLocalPath = cardShareView.getInnerCardLocalPath();
          List<String> data = new ArrayList<>();

          if (!StringUtil.isEmpty(cardLocalPath)) {
            data.add(cardLocalPath);
          }
          if (!StringUtil.isEmpty(innerCardLocalPath)) {
            data.add(innerCardLocalPath);
          }
          if (!ResourceUtil.isEmpty(data)) {
            if (null != activityCallback) {
              activityCallback.onCallback(FriendsShareWxCardActicity.this, data.toArray(new String[data.size()]));
            }
          }

          finish();
        }
      }, 1000);
    }

  }

  /**
   * Counts a card screenshot, and isToDealScreenShootEvent returns true unconditionally.
   */
  public void dealScreenShootEvent() {
    SS.count(SS.EmCountReportItem.SCREENSHOTS_SAVE_CARDS, 1);
  }

  public boolean isToDealScreenShootEvent() {
    return true;
  }

  /**
   * Every exit clears the progress and suppresses the closing transition, matching the zero
   * transition applied in onCreate.
   */
  @Override
  public void finish() {
    super.finish();

    dismissProgress();
    overridePendingTransition(0, 0);
  }

  @Override
  public void onResume() {
    super.onResume();

    // On each resume the login user is fetched again, and every update replaces loginUser and
    // re-runs updateData, so the card reflects profile changes made elsewhere.
    MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
      @Override
      public void onUserInfoUpdate(User user, UserInfo userInfo) {
        FriendsShareWxCardActicity.this.loginUser = userInfo;

        FriendsShareWxCardActicity.this.updateData();
      }
    }, true);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // The transition override runs before super.onCreate so the page opens without animation.
    overridePendingTransition(0, 0);
    super.onCreate(bundle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("FriendsShareWxCardActicity", "onActivityResult()", requestCode, resultCode);

    // Request code 2 is the fromType 3 page started by shareCardViaMiniProgram, and its return
    // runs onShareCardFinished whatever the result code. Request code 1 only reports an event on
    // RESULT_OK.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        if (isFromType6()) {
          SS.reportEvent(79500025, "add_card_mail_finish", 1);
        } else {
          SS.reportEvent(79500025, "mycard_view_mail_finish", 1);
        }
      }
    } else if (requestCode == 2) {
      // 分享到微信
      onShareCardFinished();
    }
  }
}
