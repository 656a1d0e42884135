/*
 * Renders one head-image page of the gallery and handles gestures and events on it. refreshHead
 * picks one of three displays: a default placeholder for an empty URL, a contact photo when a text
 * label exists, or a direct bitmap load. The last loaded bitmap is kept in mBitmap, which save,
 * share, QR scanning and recycle all use. A progress bar appears only if loading takes over 500
 * ms, via a delayed task that each finish path cancels. Bus events either save the image or, for
 * the page at the matching position, swap in a new URL.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.QrScanner;
import unnamed.ShowImageHelper;
import unnamed.PictureFileUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.OnPagerItemEventListener;
import unnamed.ShareManager;

public class ShowMultiHeadPagerItemView extends RelativeLayout
  implements TpfEventListener, ShowImageHelper.AlbumClickListener
{
  private PhotoImageView placeholderView;
  private PhotoImageView photoView;
  private Context mContext;
  private int mPosition;
  private String headUrl;
  private String headText;
  private ShowImageHelper imageHelper;
  private int mScreenWidth;
  private RelativeLayout container;
  private ProgressBar mProgressBar;
  private OnPagerItemEventListener eventListener = null;
  /**
   * Last non-null bitmap from setHeadBitmap; null until a direct load succeeds, so the
   * contact-photo path leaves save and share without an image.
   */
  private Bitmap mBitmap = null;
  /**
   * Set by the QR scan in onLongTap and read by handleQrCode when the third dialog item is chosen.
   */
  private String qrType;
  private String qrValue;
  Handler handler = new Handler();
  /**
   * Posted with a 500 ms delay and removed on load completion, so fast loads never flash the
   * spinner.
   */
  Runnable showProgressTask = new Runnable()
  {
    public void run()
    {
      ShowMultiHeadPagerItemView.this.mProgressBar.setVisibility(View.VISIBLE);
    }
  };

  public ShowMultiHeadPagerItemView(Context context)
  {
    this(context, null);
  }

  public ShowMultiHeadPagerItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
    init();
  }

  private boolean isWxCodeQr(String type, String value)
  {
    if ((type != null) && (type.toLowerCase().equals("wx_code")))
    {
      if (StringUtil.isBlank(value))
        return false;
      try
      {
        return !value.toLowerCase().startsWith("http");
      }
      catch (Exception e)
      {
        return false;
      }
    }
    return false;
  }

  private void handleQrCode()
  {
    IAccount.get().handleQrRecognized(this.qrValue, this.qrType, this.mContext, null, null);
  }

  private void showContactPhoto()
  {
    this.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // The photo view loads the URL itself; the listener below only toggles the placeholder, photo
    // and spinner around that load.
    this.photoView.setContact(this.headUrl, 2131231918, true);
    this.photoView.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener()
    {
      public void onLoadFinished(boolean success)
      {
        ShowMultiHeadPagerItemView.this.handler.removeCallbacks(ShowMultiHeadPagerItemView.this.showProgressTask);
        ShowMultiHeadPagerItemView.this.mProgressBar.setVisibility(View.GONE);
        ShowMultiHeadPagerItemView.this.placeholderView.setVisibility(View.GONE);
        ShowMultiHeadPagerItemView.this.photoView.setVisibility(View.VISIBLE);
      }

      public void onImageReset()
      {
        ShowMultiHeadPagerItemView.this.placeholderView.setVisibility(View.VISIBLE);
        ShowMultiHeadPagerItemView.this.photoView.setVisibility(View.GONE);
        // A reset means the image is being reloaded, so the placeholder returns and the spinner is
        // rescheduled.
        ShowMultiHeadPagerItemView.this.handler.postDelayed(ShowMultiHeadPagerItemView.this.showProgressTask, 500L);
      }
    });
  }

  private void loadHeadBitmap()
  {
    this.handler.postDelayed(this.showProgressTask, 500L);
    // First call has no callback and its result is shown at once if available; setHeadBitmap
    // ignores null, so a miss just waits for the callback of the second call.
    setHeadBitmap(ImageLoader.getInstance().loadImage(this.headUrl, false, false, false, null, null));
    ImageLoader.getInstance().loadImage(this.headUrl, true, false, false, null, new ImageLoadCallback()
    {
      public void onCallBack(Object key, int status, BitmapDrawable drawable)
      {
        ShowMultiHeadPagerItemView.this.handler.removeCallbacks(ShowMultiHeadPagerItemView.this.showProgressTask);
        ShowMultiHeadPagerItemView.this.mProgressBar.setVisibility(View.GONE);
        // A failed load falls back to the default placeholder image via an empty contact URL.
        if (drawable != null)
        {
          ShowMultiHeadPagerItemView.this.setHeadBitmap(drawable);
        }
        else
        {
          ShowMultiHeadPagerItemView.this.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          ShowMultiHeadPagerItemView.this.photoView.setContact("", 2131231918, true);
        }
        ShowMultiHeadPagerItemView.this.photoView.setVisibility(View.VISIBLE);
      }
    });
  }

  private void saveImage()
  {
    PictureFileUtil.saveToGallery(this.mBitmap);
    ToastUtil.showToastRes(2131828948, 1);
  }

  private void shareToWx()
  {
    if (this.mBitmap == null)
      return;
    // Either side over 640 scales to exactly 640x640 without keeping aspect ratio, e.g. 1280x720
    // becomes 640x640; mBitmap is replaced, so later saves use the scaled copy.
    if ((this.mBitmap.getWidth() > 640) || (this.mBitmap.getHeight() > 640))
      this.mBitmap = Bitmap.createScaledBitmap(this.mBitmap, 640, 640, true);
    Logger.debug("ShowMultiHeadPagerItemView", new Object[] { "onShareImageToWx", Boolean.valueOf(ShareManager.getInstance().shareImageToWx(getContext(), this.mBitmap, null, null, false, null)) });
  }

  private void refreshHead()
  {
    // Example: URL "" gives the placeholder; URL "u" with text "Ann" uses the contact photo; URL
    // "u" with blank text loads the bitmap.
    if (StringUtil.isEmpty(this.headUrl))
    {
      this.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      this.photoView.setContact(this.headUrl, 2131231918, true);
      return;
    }
    if (!StringUtil.isBlank(this.headText))
    {
      showContactPhoto();
      return;
    }
    loadHeadBitmap();
  }

  private void init()
  {
    LayoutInflater.from(getContext()).inflate(2131495739, this, true);
    this.photoView = ((PhotoImageView)findViewById(2131303810));
    this.placeholderView = ((PhotoImageView)findViewById(2131303808));
    this.container = ((RelativeLayout)findViewById(2131303807));
    this.mProgressBar = ((ProgressBar)findViewById(2131303806));
    this.imageHelper = new ShowImageHelper(this.photoView);
    this.mScreenWidth = ResourceUtil.getScreenWidth();
    // Taps on the area around the image go to the same listener as onSingleTap.
    this.container.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (ShowMultiHeadPagerItemView.this.eventListener != null)
          ShowMultiHeadPagerItemView.this.eventListener.onItemImageSingleTapEvent(view);
      }
    });
  }

  private void setHeadBitmap(BitmapDrawable drawable)
  {
    if (drawable == null)
      return;
    Bitmap bitmap = drawable.getBitmap();
    // A drawable without a bitmap still updates the helper but keeps the previous mBitmap.
    if (bitmap != null)
      this.mBitmap = bitmap;
    this.imageHelper.setImage(drawable);
    this.imageHelper.refresh();
  }

  public void onDoubleTap(View view)
  {
  }

  public void onItemScaled(View view, boolean scaled)
  {
  }

  public void onLongTap(View view)
  {
    // An empty URL means only the placeholder is shown, so no save/share dialog is offered.
    if (StringUtil.isEmpty(this.headUrl))
      return;
    final List items = new ArrayList();
    items.add(ResourceUtil.getString(2131829891));
    items.add(ResourceUtil.getString(2131824075));
    final ListDialog listDialog = DialogUtil.createListDialog(getContext(), null, items, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Index 2 exists only after the QR scan adds a third item; it falls through the switch to
        // handleQrCode.
        switch (which)
        {
        default:
          return;
        case 0:
          ShowMultiHeadPagerItemView.this.saveImage();
          return;
        case 1:
          ShowMultiHeadPagerItemView.this.shareToWx();
          return;
        case 2:
        }
        ShowMultiHeadPagerItemView.this.handleQrCode();
      }
    });
    // With no bitmap the dialog keeps just save and share, since there is nothing to scan.
    if (this.mBitmap == null)
      return;
    try
    {
      // A QR code found in the image adds a third item to the dialog
      QrScanner.scan(this.mBitmap, new QrScanner.QrScanCallback()
      {
        public void onScanResult(String type, String value)
        {
          ShowMultiHeadPagerItemView.this.qrType = type;
          ShowMultiHeadPagerItemView.this.qrValue = value;
          if (StringUtil.isNotEmpty(ShowMultiHeadPagerItemView.this.qrValue))
          {
            boolean isWxCode = ShowMultiHeadPagerItemView.this.isWxCodeQr(ShowMultiHeadPagerItemView.this.qrType, ShowMultiHeadPagerItemView.this.qrValue);
            // The size check stops a second scan result from adding another QR entry; the label
            // depends on isWxCodeQr.
            if (items.size() < 3)
            {
              int itemTextId;
              if (isWxCode)
                itemTextId = 2131829890;
              else
                itemTextId = 2131829889;
              items.add(ResourceUtil.getString(itemTextId));
              listDialog.setItems(items);
            }
          }
        }
      });
    }
    catch (Throwable e)
    {
      Logger.error("ShowMultiHeadPagerItemView", new Object[] { "QBarUtil asyncScan", e.getMessage() });
    }
  }

  public void onSingleTap(View view)
  {
    if (this.eventListener != null)
      this.eventListener.onItemImageSingleTapEvent(view);
  }

  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    // The save topic is handled on every page regardless of arg1.
    if (TextUtils.equals(topic, "topic_image_save"))
      saveImage();
    // Returns unless the topic is topic_image_change and arg1 equals this page's position;
    // uploadAvatar posts arg1 0, so only page 0 reloads.
    while ((!TextUtils.equals(topic, "topic_image_change")) || (this.mPosition != arg1))
      return;
    this.headUrl = ((String)data);
    refreshHead();
  }

  public void recycle()
  {
    if ((this.mBitmap != null) && (!this.mBitmap.isRecycled()))
    {
      // Clearing the reference after recycling keeps save, share and scan from touching a recycled
      // bitmap through this field.
      this.mBitmap.recycle();
      this.mBitmap = null;
    }
  }

  public void setHeadInfo(String url, String text)
  {
    if ((this.headUrl != null) && (!this.headUrl.startsWith("http://")) && (!this.headUrl.startsWith("https://")) && (!this.headUrl.startsWith("content://")))
      this.headUrl = "";
    this.headUrl = url;
    this.headText = text;
    this.placeholderView.setText(this.headText);
    this.placeholderView.setContact(this.headUrl);
    this.photoView.setText(this.headText);
    // The placeholder is forced to a square of screen width, e.g. 1080x1080 on a 1080-pixel-wide
    // screen.
    ViewGroup.LayoutParams layoutParams = this.placeholderView.getLayoutParams();
    layoutParams.width = this.mScreenWidth;
    layoutParams.height = this.mScreenWidth;
    this.imageHelper.setListener(this);
    refreshHead();
  }

  public void setOnPagerItemEventListener(OnPagerItemEventListener listener)
  {
    this.eventListener = listener;
  }

  public void setPosition(int position)
  {
    // Compared with arg1 of topic_image_change in onTPFEvent; it must match the page index the
    // activity uses.
    this.mPosition = position;
  }
}
