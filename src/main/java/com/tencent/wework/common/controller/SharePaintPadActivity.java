/*
 * Adds sharing of the edited screenshot to the paint pad screen. A share request opens a menu that
 * sets the share target and calls startShare. shareScreenshot then either hands the image to Wx,
 * or opens the contact selector with the image path packed into the intent. When the selector
 * returns under request code 257, onActivityResult reads the chosen contacts and forwards the
 * image as a single message, then finishes with RESULT_OK.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.pb.paintpad.PaintPadFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ScreenshotUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryAccessor;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.controller.WwPaintPadActivity;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.ToastUtil;
import unnamed.ActionSheetBuilder;

@LaunchMode(1)
public class SharePaintPadActivity extends WwPaintPadActivity
{
  private List<MediaSendData> mediaSendDataList = null;
  private IContactItem[] selectedContacts = null;
  /**
   * Starts as WX, and each menu choice overwrites it just before startShare, so shareScreenshot
   * follows the most recent choice.
   */
  private ScreenshotUtil.Share shareTarget = ScreenshotUtil.Share.WX;
  
  /**
   * Returns null whenever the base builder does. Otherwise the same intent, with its extras, is
   * redirected to this class.
   */
  public static Intent createIntent(Context context, Uri uri, String text, boolean flag)
  {
    PaintPadFragment.Options options = new PaintPadFragment.Options();
    options.text = text;
    options.flag = flag;
    Intent intent = WwPaintPadActivity.buildIntent(context, uri, options);
    if (intent == null) {
      return null;
    }
    intent.setClass(context, SharePaintPadActivity.class);
    return intent;
  }
  
  /**
   * Reads the image path from the bundle that openSelectForForward put into the selector intent
   * and that comes back in the result. It returns false for a null intent, a missing bundle or a
   * file that no longer exists, and only then forwards.
   */
  private boolean forwardScreenshot(Intent intent)
  {
    boolean result = false;
    if (intent != null)
    {
      Bundle bundle = intent.getBundleExtra("select_extra_key_key_saved_data");
      if (bundle != null)
      {
        String path = bundle.getString("key_image_path", "");
        Logger.i("SharePaintPadActivity", new Object[] { "doForward", "path", path });
        if (FileUtil.isFileExist(path)) {
          result = MessageManager.forwardMessageSingle(this, intent, MessageItem.from(MessageManager.buildImageMessage(path)), false, -1);
        }
        return result;
      }
    }
    return false;
  }
  
  private void openSelectForForward(String imagePath)
  {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("key_image_path", imagePath);
    intent.putExtra("select_extra_key_key_saved_data", bundle);
    // Request code 257 has to match the check in onActivityResult, or the selection is never
    // handled.
    SelectFactoryAccessor.get().openSelectForMsgForward(this, 257, 1, 0L, 0L, "", "", "", intent);
  }
  
  private void showShareOptions()
  {
    // The forward item is always added first, at index 0. The Wx item is added second only when
    // sharing to Wx is possible. runItem(which) maps the tapped dialog index back to the runnable
    // added at that position.
    final ActionSheetBuilder menuBuilder = new ActionSheetBuilder();
    menuBuilder.addItem(ResourceUtil.getString(R.string.akx), new Runnable()
    {
      public void run()
      {
        SS.reportCount(SS.EmCountReportItem.SCREENSHOT_FORWARDING_SCREENSHOTS, 1);
        SharePaintPadActivity.this.shareTarget = ScreenshotUtil.Share.WeWork;
        SharePaintPadActivity.this.startShare();
      }
    });
    if (ShareManager.getInstance().canShareToWx()) {
      menuBuilder.addItem(ResourceUtil.getString(R.string.anf), new Runnable()
      {
        public void run()
        {
          SS.reportCount(SS.EmCountReportItem.SCREENSHOT_SHARE_SCREENSHOTS_WEIXIN, 1);
          SharePaintPadActivity.this.shareTarget = ScreenshotUtil.Share.WX;
          SharePaintPadActivity.this.startShare();
        }
      });
    }
    DialogUtil.showMenuDialog(this, null, menuBuilder.getItemTitles(), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        menuBuilder.runItem(which);
      }
    });
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // If data is null, the earlier selection is kept and forwardScreenshot(null)
    // fails, so the toast shows.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 257))
    {
      if (data != null) {
        this.selectedContacts = SelectFactoryAccessor.get().getSelectedResultFromIntent(data);
      }
      // Nothing happens while no contacts are selected. If forwarding fails, the screen stays open
      // with a toast instead of finishing.
      if (!ResourceUtil.isEmpty(this.selectedContacts)) {
        if (forwardScreenshot(data))
        {
          setResult(Activity.RESULT_OK);
          finish();
        }
        else
        {
          ToastUtil.showShortToast(R.string.asz);
        }
      }
    }
    // The base class sees every result, including the 257 result handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  public void onShareRequested()
  {
    showShareOptions();
  }
  
  public void shareScreenshot(String originalPath, String imagePath)
  {
    // For Wx, the screen finishes only if the share call reports success, and otherwise stays
    // open.
    if (this.shareTarget == ScreenshotUtil.Share.WX)
    {
      if (ShareManager.getInstance().shareImageToWx(this, imagePath, ResourceUtil.getString(R.string.bsw), "", false, null)) {
        finish();
      }
    }
    else if (this.shareTarget == ScreenshotUtil.Share.WeWork)
    {
      this.mediaSendDataList = new ArrayList<>();
      MediaSendData sendData = new MediaSendData(3, imagePath, imagePath);
      this.mediaSendDataList.add(sendData);
      // Selection continues asynchronously, and onActivityResult completes the forward when the
      // selector returns.
      openSelectForForward(imagePath);
    }
  }
}
