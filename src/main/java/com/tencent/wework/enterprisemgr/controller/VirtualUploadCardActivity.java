/*
 * Lets the user pick or take a card photo, upload it, and then either go on to create an
 * enterprise or submit a corp info change. Tapping the card image opens the album picker.
 * onActivityResult reads the chosen Uri and hands it to uploadCardImage. A successful upload
 * stores the returned URL in uploadedLogoUrl and shows the image. The action button then branches
 * on modifyType from the launching intent: type 1 needs an uploaded URL before opening enterprise
 * creation, and type 2 sends the URL with the enterprise captured in initData.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.ImageSizes;

public class VirtualUploadCardActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  private TopBarView mTopBarView = null;
  private ImageView cardImageView = null;
  private TextView actionButton = null;
  private View uploadHintView = null;

  //extra
  private int modifyType = 0;             //1: create virtual enterprise   2: modify corp info
  /**
   * Passed unchanged to EnterpriseCreateActivity.
   */
  private String userEmail = null;

  //data
  private String uploadedLogoUrl = null;
  /**
   * Captured once in initData; if null, the modify path returns without a request.
   */
  private EnterpriseEntity selectedEnterprise = null;
  /**
   * Set from the album result before every upload; its path is used both for uploading and for
   * local decoding.
   */
  private Uri photoUri = null;

  public VirtualUploadCardActivity()
  {
  }

  /**
   * Request code 3 is the only code onActivityResult handles, so the two must stay in step.
   */
  private void launchAlbumPicker()
  {
    Intent intent = new Intent(this, IMsg.get().getAvatarSelectAlbumActivityClass());
    //mark  works card select photo
    intent.putExtra("extra_key_work_card_type", true);
    startActivityForResult(intent, 3);
  }


  /**
   * The extra keys must match the ones initData reads back.
   */
  public static void start(Context context, int modifyType, String email)
  {
    Intent intent = new Intent(context, VirtualUploadCardActivity.class);
    intent.putExtra("extra_key_modify_type", modifyType);
    intent.putExtra("extra_key_user_email", email);
    context.startActivity(intent);
  }

  /**
   * Tries the local file first, decoded at ImageSizes.IMAGE_SIZE; if decoding gives null it loads
   * from the URL, and falls back to a fixed drawable when that also fails.
   */
  private void showCardImage(String imagePath, String imageUrl)
  {
    if (cardImageView != null)
    {
      Bitmap bitmap = BitmapUtil.decodeBitmap(imagePath, ImageSizes.IMAGE_SIZE, null);
      if (bitmap != null)
      {
        cardImageView.setImageBitmap(bitmap);
      }
      else
      {
        //图片为加载出成功, 用url加载
        ImageLoader2.getInstance().loadImage(imageUrl, null, new ImageLoadCallback()
        {
          @Override
          public void onCallBack(Object object, int i, BitmapDrawable bitmapDrawable)
          {
            if (bitmapDrawable != null)
            {
              cardImageView.setImageDrawable(bitmapDrawable);
            }
            else
            {
              // Reached when the URL load returns no drawable.
              cardImageView.setImageResource(2131231918);
            }
          }
        });
      }

    }

    // The hint stays visible while there is no URL, e.g. before any upload succeeds.
    if (StringUtil.isEmpty(imageUrl))
    {
      uploadHintView.setVisibility(View.VISIBLE);
    }
    else
    {
      uploadHintView.setVisibility(View.GONE);
    }
  }

  /**
   * Sends corp id, corp name, uploadedLogoUrl and an empty string to modifyCorpInfo.
   */
  private void handleModifyCorpInfo3()
  {
    Logger.d("VirtualUploadCardActivity.corefee", "handleModifyCorpInfo()", uploadedLogoUrl, (selectedEnterprise == null));
    if (selectedEnterprise == null)
    {
      return;
    }

    // 更新企业信息
    EnterpriseManager.getInstance().modifyCorpInfo(selectedEnterprise.getCorpId(), selectedEnterprise.getCorpName(), uploadedLogoUrl, "", new ICommonResultCallback()
    {
      @Override
      public void onResult(int code)
      {
        Logger.d("VirtualUploadCardActivity.corefee", "handleModifyCorpInfo()->onResult", code);
        // Code 0 shows the success dialog and 48 the failure dialog, and both dialogs finish the
        // activity; any other code only toasts, so the user stays on this page.
        if (code == 0)
        {
          showModifyResultDialog(true);
        }
        else if (code == 48)
        {
          showModifyResultDialog(false);
        }
        else
        {
          ToastUtil.show(2131833323);
        }
      }
    });
  }

  /**
   * With no uploaded URL it shows a dialog and stays on the page; otherwise it opens enterprise
   * creation with the user email.
   */
  private void gotoEnterpriseCreatePage()
  {
    Logger.d("VirtualUploadCardActivity.corefee", "gotoVirtualEnterpriseCreatePage()", userEmail, uploadedLogoUrl);
    if (StringUtil.isEmpty(uploadedLogoUrl))
    {
      DialogUtil.showDialog(this, null,
              ResourceUtil.getString(2131833324),
              ResourceUtil.getString(2131823994),null);
      return;
    }

    EnterpriseCreateActivity.start(this, false, userEmail, "", 2);
  }

  /**
   * Clicks go to onTopBarViewButtonClicked, which only acts on button 1.
   */
  private void initTopBarView()
  {
    mTopBarView.setButton(1, 2131236417, null);
    mTopBarView.setButton(2, 0, 2131833280);
    mTopBarView.setOnButtonClickedListener(this);
  }

  /**
   * The strings start as one pair and are replaced by the other pair when isSuccess is true; the
   * dialog's listener finishes the activity.
   */
  private void showModifyResultDialog(boolean isSuccess)
  {
    Logger.d("VirtualUploadCardActivity.corefee", "showModifyInfoResultDialog()", isSuccess);
    String title = ResourceUtil.getString(2131833341);
    String message = ResourceUtil.getString(2131833340);
    if (isSuccess)
    {
      title = ResourceUtil.getString(2131833343);
      message = ResourceUtil.getString(2131833342);
    }

    DialogUtil.showDialogWithListener(this, title, message, ResourceUtil.getString(2131823994), null,
            new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                VirtualUploadCardActivity.this.finish();
              }
            });
  }

  /**
   * The network check comes before photoUri is read, so an offline tap only shows a toast. An
   * empty path returns before any report or upload.
   */
  private void uploadCardImage(boolean isTakePhoto)
  {
    if (!NetworkUtil.isNetworkConnected())
    {
      ToastUtil.showWithType(2131833034, 2);
      return;
    }

    final String imagePath = photoUri.getPath();
    if (TextUtils.isEmpty(imagePath))
    {
      return;
    }

    // Reports whether the image came from the camera or from local storage, using the flag from
    // the album result.
    if (isTakePhoto)
    {
      SS.report(78502731, "regist_none_loadpic_camera", 1);
    }
    else
    {
      SS.report(78502731, "regist_none_loadpic_local", 1);
    }
    EnterpriseManager.getInstance().uploadImage(imagePath, new IUploadImageCallback()
    {
      @Override
      public void onResult(int code, String url)
      {
        Logger.d("VirtualUploadCardActivity.corefee", "uploadImageToServer():", code, url);
        // The URL is stored before showCardImage runs so the hint visibility reflects the new
        // upload.
        if (code == 0)
        {
          uploadedLogoUrl = url;
          showCardImage(imagePath, url);
        }
        else
        {
          ToastUtil.show(2131833191);
          SS.report(78502731, "regist_none_loadpic_fail", 1);
        }
      }
    });
  }

  @Override
  public boolean isLoginActivity()
  {
    return true;
  }

  /**
   * An upload starts only for request 3 with RESULT_OK; super is called for every result.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 3)
    {
      ToastUtil.showText("album back", 1);
      if (resultCode == RESULT_OK)
      {
        photoUri = data.getParcelableExtra("extra_key_album_select_uri");
        boolean isTakePhoto = data.getBooleanExtra("extra_key_is_take_photo", false);
        uploadCardImage(isTakePhoto);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v)
  {
    // These ids are the card image and action button ids bound in bindView.
    switch (v.getId())
    {
      case 2131303821:
      {
        launchAlbumPicker();
      }
      break;

      case 2131304096:
      {
        if (modifyType == 1)
        {
          gotoEnterpriseCreatePage();
        }
        else if (modifyType == 2)
        {
          handleModifyCorpInfo3();
        }
      }
      break;
    }
  }

  @Override
  public void onTopBarViewButtonClicked(View v, int buttonCode)
  {
    // Other button codes are ignored.
    if (buttonCode == 1)
    {
      finish();
    }

  }

  /**
   * If the intent is null, modifyType stays 0 and userEmail stays null.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    Intent intent = getIntent();
    if (intent != null)
    {
      modifyType = intent.getIntExtra("extra_key_modify_type", 0);
      userEmail = intent.getStringExtra("extra_key_user_email");
    }
    selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
  }

  /**
   * Sets the content view directly and returns null instead of handing back an inflated view.
   */
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131495893);
    return null;
  }

  /**
   * Both clickable views share this activity as listener, and onClick tells them apart by these
   * same ids.
   */
  @Override
  public void bindView()
  {
    mTopBarView = (TopBarView) findViewById(2131304652);
    cardImageView = (ImageView) findViewById(2131303821);
    actionButton = (TextView) findViewById(2131304096);
    uploadHintView = findViewById(2131296406);
    cardImageView.setOnClickListener(this);
    actionButton.setOnClickListener(this);
  }

  @Override
  public void initView()
  {
    initTopBarView();
  }

}
