/*
 * Shows a swipeable pager of images and lets the user delete pages or act on one image from a
 * long-press menu. The static entry points reject an empty image list, reset an out-of-range start
 * index, and pack everything into Intent extras. onCreate reads those extras back, turns each
 * entry into an ImageMediaData in mediaItems, and hands that list to an AlbumPagerAdapter on the
 * ViewPager. currentIndex follows the selected page and drives both the page counter and deletion.
 * For forwarding, the bitmap is saved to a file whose path goes into mPath, and onActivityResult
 * later reads mPath to send the image to the chosen contacts; in result mode, finish and onDestroy
 * report the remaining image paths to the caller.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumPagerAdapter;
import unnamed.DialogUtil;
import unnamed.ImageLoader2;
import unnamed.ImageMediaData;
import unnamed.ImageSaveUtil;
import unnamed.ListItem;
import unnamed.ListPopupDialog;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.QrScanner;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.ViewUtils;
import unnamed.ZoomImageView;
import unnamed.ImageZoomHelper;

/**
 * The activity is its own page-change listener and top-bar click listener, so pager swipes and bar
 * buttons are both handled by methods of this class.
 */
public class CommonImagePagerActivity extends SwipeBackStatBarActivity implements ViewPager.OnPageChangeListener, TopBarView.OnTopBarButtonClickListener
{
  private static final String TAG = "CommonImagePagerActivity";
  private TopBarView mTopBarView;
  private TextView pageCountText;
  private AlbumPagerAdapter imagePagerAdapter;
  private ViewPager viewPager;
  /**
   * When true, setResultWithImageUrls returns RESULT_OK with the current paths; it is turned on by
   * a saved-data bundle or by the editable entry points.
   */
  private boolean shouldSetResult;
  /**
   * Read on every resume: true hides the top bar and the page counter.
   */
  private boolean fullscreen;
  /**
   * When true, tapping an image closes the viewer instead of toggling the bars.
   */
  private boolean singleTapPopOut;
  /**
   * Adds the delete button (slot 8) to the top bar.
   */
  private boolean editable;
  /**
   * Checked first in showLongPressMenu; when false, a long press does nothing.
   */
  private boolean allowLongPress;
  /**
   * Action 7 is offered only when this flag is true and ShareManager reports availability.
   */
  private boolean canShareWx;
  /**
   * The long-click listener is attached to each page's zoom helper only when this flag is true.
   */
  private boolean canOperate;
  /**
   * One entry per page. The adapters are built from this list, and deletion removes entries from
   * it in place.
   */
  private ArrayList<ImageMediaData> mediaItems;
  /**
   * Zero-based index of the page shown; onPageSelected and the delete action keep it current.
   */
  private int currentIndex;
  private ZoomImageView.ImageTapListener tapListener;
  /**
   * The QR fields are filled by the scan callback, never with null, and are read by handleQrCode
   * and isWxCodeQrContent.
   */
  private String qrCodeType;
  private String qrCodeContent;
  /**
   * File path of the image saved for forwarding. It is cleared on each long press and read by
   * onActivityResult and the send helpers.
   */
  private String mPath;

  /**
   * allowLongPress, canShareWx and canOperate start true and the other flags start false; onCreate
   * uses most of these values as fallbacks for missing extras.
   */
  public CommonImagePagerActivity()
  {
    this.mTopBarView = null;

    this.viewPager = null;

    this.pageCountText = null;

    this.imagePagerAdapter = null;

    this.shouldSetResult = false;

    this.fullscreen = false;

    this.singleTapPopOut = false;

    this.editable = false;

    this.allowLongPress = true;

    this.canShareWx = true;

    this.canOperate = true;

    this.mediaItems = new ArrayList();

    this.currentIndex = 0;

    // Uses the top bar's visibility as the toggle state and shows or hides it together with the
    // counter, so the two views stay in step.
    this.tapListener = new ZoomImageView.ImageTapListener()
    {
      public void onImageTap(View view, float x, float y)
      {
        if (CommonImagePagerActivity.this.singleTapPopOut)
        {
          CommonImagePagerActivity.this.finish();
          return;
        }

        if (CommonImagePagerActivity.this.mTopBarView.getVisibility() == View.VISIBLE)
        {
          ViewUtils.setViewsVisible(CommonImagePagerActivity.this, false, new View[] { CommonImagePagerActivity.this.mTopBarView, CommonImagePagerActivity.this.pageCountText });
          return;
        }

        ViewUtils.setViewsVisible(CommonImagePagerActivity.this, true, new View[] { CommonImagePagerActivity.this.mTopBarView, CommonImagePagerActivity.this.pageCountText });
      }
    };
    this.mPath = null;
  }

  /**
   * Returns false without launching when there are no URLs. The caller's request code is used, and
   * a non-null savedData switches on result mode so the bundle comes back with the results.
   */
  public static boolean startCommonImagePagerActivity(Activity activity, int requestCode, String[] imageUrls, ImageEncryptPack[] packs, int initIndex, boolean editable, Bundle savedData)
  {
    if ((imageUrls == null) || (imageUrls.length < 1))
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity null" });
      return false;
    }

    // An out-of-range index falls back to 0 rather than to the last page; for example, initIndex 5
    // with 3 URLs opens page 0.
    if (initIndex < 0)
      initIndex = 0;
    else if (initIndex >= imageUrls.length)
      initIndex = 0;
    try
    {
      Intent intent = new Intent();
      intent.setClass(activity, CommonImagePagerActivity.class);
      intent.putExtra("extra_key_image_urls", imageUrls);
      intent.putExtra("extra_key_image_encrypt_pack", packs);
      intent.putExtra("extra_key_init_index", initIndex);
      intent.putExtra("extra_key_editable", editable);
      // Long press is allowed exactly when the viewer is not editable.
      intent.putExtra("extra_key_allow_long_press", !editable);
      if (savedData != null)
      {
        intent.putExtra("extra_key_set_result", true);
        intent.putExtra("extra_key_saved_data", savedData);
      }
      // Any exception from building or launching the intent is logged and reported as false.
      activity.startActivityForResult(intent, requestCode);
      return true;
    }
    catch (Exception e)
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity err: ", e });
    }return false;
  }

  /**
   * Applies the same checks as the launcher but returns the Intent, or null on empty input or
   * failure. Here the caller sets the long-press and WeChat-share flags independently of editable.
   */
  public static Intent createIntent(Activity activity, String[] imageUrls, ImageEncryptPack[] packs, int initIndex, boolean editable, boolean allowLongPress, boolean canShareWx, Bundle savedData)
  {
    if ((imageUrls == null) || (imageUrls.length < 1))
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity null" });
      return null;
    }

    if (initIndex < 0)
      initIndex = 0;
    else if (initIndex >= imageUrls.length)
      initIndex = 0;
    try
    {
      Intent intent = new Intent();
      intent.setClass(activity, CommonImagePagerActivity.class);
      intent.putExtra("extra_key_image_urls", imageUrls);
      intent.putExtra("extra_key_image_encrypt_pack", packs);
      intent.putExtra("extra_key_init_index", initIndex);
      intent.putExtra("extra_key_editable", editable);
      intent.putExtra("extra_key_allow_long_press", allowLongPress);
      intent.putExtra("extra_key_can_share_wx", canShareWx);
      if (savedData != null)
      {
        intent.putExtra("extra_key_set_result", true);
        intent.putExtra("extra_key_saved_data", savedData);
      }
      return intent;
    }
    catch (Exception e)
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity err: ", e });
    }return null;
  }

  /**
   * In this variant, result mode follows editable instead of a bundle, so an editing caller gets
   * back the paths that were not deleted.
   */
  public static boolean startCommonImagePagerActivity(Activity activity, int requestCode, String[] imageUrls, ImageEncryptPack[] packs, int initIndex, boolean editable, boolean fullscreen, boolean singleTapPopOut)
  {
    if ((imageUrls == null) || (imageUrls.length < 1))
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity null" });
      return false;
    }

    if (initIndex < 0)
      initIndex = 0;
    else if (initIndex >= imageUrls.length)
      initIndex = 0;
    try
    {
      Intent intent = new Intent();
      intent.setClass(activity, CommonImagePagerActivity.class);
      intent.putExtra("extra_key_image_urls", imageUrls);
      intent.putExtra("extra_key_image_encrypt_pack", packs);
      intent.putExtra("extra_key_init_index", initIndex);
      intent.putExtra("extra_key_editable", editable);
      intent.putExtra("extra_key_allow_long_press", !editable);
      intent.putExtra("extra_key_fullscreen", fullscreen);
      intent.putExtra("extra_key_single_tap_pop_out", singleTapPopOut);
      if (editable)
        intent.putExtra("extra_key_set_result", true);
      activity.startActivityForResult(intent, requestCode);
      return true;
    }
    catch (Exception e)
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity err: ", e });
    }return false;
  }

  /**
   * Builds pages from file ids instead of URLs and always uses request code 0. onCreate pairs the
   * thumbnail ids with the file ids only when both arrays have the same length.
   */
  public static boolean startCommonImagePagerActivity(Activity activity, String[] fileIds, String[] thumbIds, int initIndex, boolean editable, boolean fullscreen, boolean singleTapPopOut)
  {
    if ((fileIds == null) || (fileIds.length < 1))
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity fileids null" });
      return false;
    }

    if (initIndex < 0)
      initIndex = 0;
    else if (initIndex >= fileIds.length)
      initIndex = 0;
    try
    {
      Intent intent = new Intent();
      intent.setClass(activity, CommonImagePagerActivity.class);
      intent.putExtra("extra_key_image_fileid", fileIds);
      intent.putExtra("extra_key_image_filetumid", thumbIds);
      intent.putExtra("extra_key_init_index", initIndex);
      intent.putExtra("extra_key_editable", editable);
      intent.putExtra("extra_key_allow_long_press", !editable);
      intent.putExtra("extra_key_fullscreen", fullscreen);
      intent.putExtra("extra_key_single_tap_pop_out", singleTapPopOut);
      if (editable)
        intent.putExtra("extra_key_set_result", true);
      activity.startActivityForResult(intent, 0);
      return true;
    }
    catch (Exception e)
    {
      Logger.t("CommonImagePagerActivity", new Object[] { "startCommonImagePagerActivity err: ", e });
    }return false;
  }

  /**
   * Adds the marker that isFileIdUri detects and createPackMediaItem strips, so "abc" becomes
   * "--fileid--abc".
   */
  public static String toFileidURI(String fileId)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("--fileid--").append(fileId);
    return sb.toString();
  }

  /**
   * A null URI never counts as a file-id URI.
   */
  private static boolean isFileIdUri(String uri)
  {
    if (uri == null)
      return false;
    return uri.startsWith("--fileid--");
  }

  /**
   * Only mImagePath is set, so forwarding from this page falls through to the local-path branch.
   */
  private static ImageMediaData createLocalMediaItem(String imagePath)
  {
    ImageMediaData item = new ImageMediaData();
    item.mImagePath = imagePath;
    item.type = 3;
    return item;
  }

  /**
   * The file id stays in url and mImagePath is left unset, so the result array holds nulls for
   * these pages.
   */
  private static ImageMediaData createFileIdMediaItem(String fileidUri, String filetumid)
  {
    ImageMediaData item = new ImageMediaData();
    item.url = fileidUri;
    item.fileTumId = filetumid;
    item.type = 3;
    return item;
  }

  /**
   * Returns an empty item when url or imagePacks is null. Otherwise it strips the marker and
   * attaches the first pack whose mKey equals the bare id; encryptPack stays unset when no pack
   * matches. For example, "--fileid--abc" gives url "abc" and picks a pack whose mKey is "abc".
   */
  private static ImageMediaData createPackMediaItem(String url, ImageEncryptPack[] imagePacks)
  {
    ImageMediaData item = new ImageMediaData();
    if ((url == null) || (imagePacks == null))
      return item;

    // onCreate only passes prefixed URLs here, so url is set before the loop below compares it.
    if (isFileIdUri(url)) {
      item.url = url.replaceFirst("--fileid--", "");
    }
    for (ImageEncryptPack pack : imagePacks) {
      if (item.url.equals(pack.mKey)) {
        item.encryptPack = pack;
        break;
      }

    }

    // The bare id doubles as the path, so result-mode callers get "abc" rather than the marked
    // URI.
    item.mImagePath = item.url;

    item.type = 3;
    return item;
  }

  /**
   * Order matters: extras are read and mediaItems is built first, the layout is set before initUI
   * looks up views, and the adapter is attached before the start page is selected.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();

    this.shouldSetResult = intent.getBooleanExtra("extra_key_set_result", this.shouldSetResult);
    this.editable = intent.getBooleanExtra("extra_key_editable", this.editable);
    this.allowLongPress = intent.getBooleanExtra("extra_key_allow_long_press", true);
    this.fullscreen = intent.getBooleanExtra("extra_key_fullscreen", this.fullscreen);
    this.singleTapPopOut = intent.getBooleanExtra("extra_key_single_tap_pop_out", this.singleTapPopOut);
    int initIndex = this.currentIndex = intent.getIntExtra("extra_key_init_index", 0);
    this.canShareWx = intent.getBooleanExtra("extra_key_can_share_wx", this.canShareWx);
    this.canOperate = intent.getBooleanExtra("extra_key_can_operate", this.canOperate);
    int offscreenPageLimit = intent.getIntExtra("extra_key_off_screen_page_limit", 3);
    String[] urls = intent.getStringArrayExtra("extra_key_image_urls");
    String[] fileids = intent.getStringArrayExtra("extra_key_image_fileid");
    String[] filetumids = intent.getStringArrayExtra("extra_key_image_filetumid");

    // File-id extras take priority; when they are present, the URL array is ignored.
    if (ResourceUtil.arraySize(fileids) > 0) {
      // Thumbnails are used only when the counts match; 3 ids with 2 thumbnail ids give every page
      // a null thumbnail.
      boolean hasThumbnail = ResourceUtil.arraySize(fileids) == ResourceUtil.arraySize(filetumids);
      for (int i = 0; i < fileids.length; i++)
        this.mediaItems.add(createFileIdMediaItem(fileids[i], hasThumbnail ? filetumids[i] : null));
    }
    else
    {
      ImageEncryptPack[] packs = getImagePacksFromIntent(intent);
      // A mixed list is allowed: marked entries become pack items and everything else is treated
      // as a local path.
      for (String url : urls)
        if (isFileIdUri(url)) {
          this.mediaItems.add(createPackMediaItem(url, packs));
        }
        else
          this.mediaItems.add(createLocalMediaItem(url));
    }
    // The layout must be set before initUI, or findViewById finds nothing.
    setContentView(2131492922);

    initUI();

    this.imagePagerAdapter = new AlbumPagerAdapter(this, this.mediaItems);

    this.imagePagerAdapter.setLoadingEnabled(true);
    // Unless an extra says otherwise, 3 pages on each side of the current one stay loaded.
    this.viewPager.setOffscreenPageLimit(offscreenPageLimit);
    this.viewPager.setAdapter(this.imagePagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    // currentIndex already holds initIndex, so the counter drawn by updateView is right even if no
    // page-selected event arrives.
    this.viewPager.setCurrentItem(initIndex);

    this.imagePagerAdapter.setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER);

    // Each page's zoom helper gets the shared tap listener, a long-click menu when canOperate is
    // true, and a max width equal to the screen width read once when this callback is created.
    this.imagePagerAdapter.setOnCreateImageViewZoomHelperCallback(new AlbumViewPagerItemView.OnZoomHelperCreatedListener()
    {
      private final int screenW = ResourceUtil.getScreenWidth();

      public void onZoomHelperCreated(ImageZoomHelper zoomHelper, ImageView imageView)
      {
        if (zoomHelper != null) {
          zoomHelper.setOnImageTapListener(CommonImagePagerActivity.this.tapListener);
          if (CommonImagePagerActivity.this.canOperate)
            zoomHelper.setOnLongClickListener(new View.OnLongClickListener()
            {
              public boolean onLongClick(View v) {
                CommonImagePagerActivity.this.showLongPressMenu(v);
                return true;
              }
            });
          if (imageView != null)
            imageView.setMaxWidth(this.screenW);
        }
      }
    });
    // Draws the counter for the first time.
    updateView();
  }

  /**
   * First tries a direct cast. If the stored extra is an Object[] holding packs, that cast throws
   * and the elements are copied one by one; any other failure, or a missing extra, gives null.
   */
  private ImageEncryptPack[] getImagePacksFromIntent(Intent intent)
  {
    try
    {
      return (ImageEncryptPack[])intent.getSerializableExtra("extra_key_image_encrypt_pack");
    }
    catch (Exception e)
    {
      // fall back to converting an Object[] element by element
      try
      {
        Object[] packs = (Object[])intent.getSerializableExtra("extra_key_image_encrypt_pack");
        if (packs == null) {
          return null;
        }
        ImageEncryptPack[] targetPacks = new ImageEncryptPack[packs.length];

        for (int i = 0; i < packs.length; i++)
          targetPacks[i] = ((ImageEncryptPack)packs[i]);
        return targetPacks;
      }
      catch (Exception ignored)
      {
        return null;
      }
    }
  }

  /**
   * Must run before any code touches viewPager, mTopBarView or pageCountText, because those fields
   * are null until here.
   */
  private void initUI()
  {
    this.viewPager = ((ViewPager)findViewById(2131305065));
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.pageCountText = ((TextView)findViewById(2131302303));

    initTopBarView();
  }

  /**
   * Slot 1 is always added and is handled as "close"; slot 8 (delete) appears only for editable
   * viewers.
   */
  private void initTopBarView()
  {
    this.mTopBarView.setButton(1, 2131236417, 0);
    if (this.editable) {
      this.mTopBarView.setButton(8, 0, 2131825339);
    }
    this.mTopBarView.setOnButtonClickedListener(this);

    ((ViewGroup.MarginLayoutParams)this.mTopBarView.getLayoutParams()).topMargin = ViewUtils.fitStatusBar(ResourceUtil.dip2px(25.0F));
  }

  /**
   * Not needed here, but required by ViewPager.OnPageChangeListener.
   */
  public void onPageScrollStateChanged(int state)
  {
  }

  /**
   * Not needed here, but required by ViewPager.OnPageChangeListener.
   */
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  /**
   * Keeps currentIndex equal to the visible page; the delete action removes the item at this
   * index.
   */
  public void onPageSelected(int position)
  {
    Logger.v("CommonImagePagerActivity", new Object[] { "onPageSelected: " + position });
    this.currentIndex = position;

    updateView();
  }

  /**
   * Shows a 1-based position. The int addition is evaluated before the string concatenation, so
   * index 2 of 5 items shows "3/5", not "21/5".
   */
  private void updateView()
  {
    this.pageCountText.setText(this.currentIndex + 1 + "/" + this.mediaItems.size());
  }

  /**
   * Runs on each resume, so fullscreen mode hides the bars again even if a tap had shown them
   * before the activity lost focus.
   */
  private void updateTopBarVisibility()
  {
    if (this.fullscreen)
    {
      ViewUtils.setViewsVisible(this, false, new View[] { this.mTopBarView, this.pageCountText });
      return;
    }

    ViewUtils.setViewsVisible(this, true, new View[] { this.mTopBarView, this.pageCountText });
  }

  public void onResume()
  {
    super.onResume();

    updateTopBarVisibility();

    // The same two transition animations are applied every time the activity resumes.
    overridePendingTransition(2130771982, 2130772063);
  }

  public void onPause()
  {
    super.onPause();

    // A custom exit animation is applied only when the base class's exit transition is not
    // enabled.
    if (!isExitTransitionEnabled())
      overridePendingTransition(2130772063, 2130771981);
  }

  /**
   * Does nothing outside result mode. Otherwise it returns every remaining page's mImagePath in
   * page order, plus the caller's saved bundle when one was passed. It is called from both finish
   * and onDestroy, and the second call sets the same result again.
   */
  private void setResultWithImageUrls()
  {
    if (this.shouldSetResult) {
      Intent intent = new Intent();

      String[] urls = new String[this.mediaItems.size()];
      int i = 0;
      for (ImageMediaData item : this.mediaItems) {
        urls[i] = item.mImagePath;
        i++;
      }

      intent.putExtra("extra_key_image_urls", urls);
      Intent srcIntent = getIntent();
      if ((srcIntent != null) && (srcIntent.hasExtra("extra_key_saved_data"))) {
        intent.putExtra("extra_key_saved_data", srcIntent.getBundleExtra("extra_key_saved_data"));
      }
      setResult(Activity.RESULT_OK, intent);
    }
  }

  public void onDestroy()
  {
    // Also reports results when the activity is destroyed without going through finish.
    setResultWithImageUrls();
    super.onDestroy();
  }

  public void finish()
  {
    setResultWithImageUrls();
    super.finish();
  }

  public void onTopBarViewButtonClicked(View v, int btnId)
  {
    switch (btnId)
    {
    // Button 1 closes the viewer.
    case 1:
      finish();
      return;
    // Button 8 deletes the current page, but only after the user confirms.
    case 8:
      Logger.v("CommonImagePagerActivity", new Object[] { "remove index: " + this.currentIndex });
      // Removes the page at currentIndex and closes the viewer when none are left. Otherwise it
      // rebuilds the adapter and steps back one page unless already at 0; deleting index 2 of 3
      // leaves index 1 showing "2/2", while deleting index 0 stays at 0 and shows the old second
      // image.
      final Runnable removeAction = new Runnable()
      {
        public void run() {
          CommonImagePagerActivity.this.mediaItems.remove(CommonImagePagerActivity.this.currentIndex);

          if (CommonImagePagerActivity.this.mediaItems.size() == 0) {
            CommonImagePagerActivity.this.finish();
          } else {
            // A fresh adapter is created so the pager reloads from the shortened list.
            CommonImagePagerActivity.this.imagePagerAdapter = new AlbumPagerAdapter(CommonImagePagerActivity.this, CommonImagePagerActivity.this.mediaItems);
            CommonImagePagerActivity.this.viewPager.setAdapter(CommonImagePagerActivity.this.imagePagerAdapter);
            if (CommonImagePagerActivity.this.currentIndex != 0)
              CommonImagePagerActivity.this.currentIndex--;
            // Passing false jumps to the page without a scroll animation.
            CommonImagePagerActivity.this.viewPager.setCurrentItem(CommonImagePagerActivity.this.currentIndex, false);
            CommonImagePagerActivity.this.updateView();
          }
        }
      };
      DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131823906), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          // Only the positive button deletes; any other choice leaves the list unchanged.
          if (which == DialogInterface.BUTTON_POSITIVE)
            removeAction.run();
        }
      });
    }
  }

  /**
   * Swipe-back is allowed only while the top bar is visible, so a swipe does not close the viewer
   * in fullscreen or after a tap has hidden the bars.
   */
  public boolean isSwipeBackEnabled()
  {
    return (this.mTopBarView != null) && (this.mTopBarView.getVisibility() == View.VISIBLE);
  }

  /**
   * Climbs the parent chain from the touched view to the enclosing page view, and returns null
   * when it reaches a parent that is not a View.
   */
  private AlbumViewPagerItemView findAlbumItemView(View view)
  {
    if ((view instanceof AlbumViewPagerItemView)) {
      return (AlbumViewPagerItemView)view;
    }

    return (view.getParent() instanceof View) ? findAlbumItemView((View)view.getParent()) : null;
  }

  /**
   * Does nothing until the page's bitmap has loaded. The save runs on a worker thread; on success
   * the gallery is notified of the new file, and either way a toast reports the outcome and the
   * progress indicator is dismissed.
   */
  private void saveImage(View view)
  {
    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    final Bitmap bitmap = itemView.getDownloadedBitmap();
    if (bitmap == null) {
      return;
    }
    showProgress("");
    ThreadUtil.runOnWorker(new Runnable()
    {
      public void run() {
        String filePath = ImageSaveUtil.saveBitmap(CommonImagePagerActivity.this, bitmap);
        if (TextUtils.isEmpty(filePath))
          ToastUtil.showText(ResourceUtil.getString(2131826798), 1);
        else {
          ImageSaveUtil.notifyGallery(CommonImagePagerActivity.this, filePath);
          ToastUtil.showText(ResourceUtil.getString(2131828948), 1);
        }
        CommonImagePagerActivity.this.dismissProgress();
      }
    });
  }

  /**
   * Saves the bitmap, uploads the file, and adds a file-type message describing the upload to the
   * favourites collection. Width and height are read on the calling thread before the worker
   * starts.
   */
  private void collectImage(View view)
  {
    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    final Bitmap bitmap = itemView.getDownloadedBitmap();
    if (bitmap == null) {
      return;
    }
    showProgress("");
    final int width = bitmap.getWidth();
    final int height = bitmap.getHeight();
    ThreadUtil.runOnWorker(new Runnable()
    {
      public void run() {
        // If the save fails, the progress indicator is dismissed and a failure toast is shown on
        // the main thread, and nothing is uploaded.
        final String filePath = ImageSaveUtil.saveBitmap(CommonImagePagerActivity.this, bitmap);
        if (TextUtils.isEmpty(filePath)) {
          ThreadUtil.runOnMain(new Runnable()
          {
            public void run() {
              CommonImagePagerActivity.this.dismissProgress();
              ToastUtil.showTextWithIcon(ResourceUtil.getString(2131829736), 2131234278);
            }
          });
          return;
        }
        if (!TextUtils.isEmpty(filePath))
          ThreadUtil.runOnMain(new Runnable()
          {
            public void run() {
              // The upload is started from the main thread; its completion callback closes the
              // progress indicator in both the success and failure cases.
              UploadManager.getInstance().upload(UploadManager.uploadScene(14), filePath, new UploadManager.FileUploadListener()
              {
                public void onProgressChanged(int progress, int total)
                {
                }

                public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5)
                {
                  CommonImagePagerActivity.this.dismissProgress();
                  // A non-zero error code means the upload failed, so no favourite is created.
                  if (errorCode != 0) {
                    ToastUtil.showTextWithIcon(ResourceUtil.getString(2131829736), 2131234278);
                    return;
                  }
                  MessageItem message = new MessageItem();
                  message.setSenderId(MK.service(IAccount.class).getLoginUserId());
                  // The send time is stored in whole seconds; for example, 12,345,678 ms becomes
                  // 12,345.
                  message.setSendTime((int)(System.currentTimeMillis() / 1000L));
                  message.setContentType(14);
                  WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                  // Only the local file details are guarded here; the id, key, md5 and size from
                  // the upload are set whether or not this block throws.
                  try {
                    fileMessage.url = StringUtil.utf8Bytes(filePath);
                    fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(filePath));
                    fileMessage.size = FileUtil.getFileSize(filePath);
                  }
                  catch (Throwable e) {
                    // the local file details are left unset on failure
                  }
                  fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                  fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                  fileMessage.md5 = StringUtil.utf8Bytes(md5);
                  fileMessage.width = width;
                  fileMessage.height = height;
                  message.setFileMessage(fileMessage);
                  ICollectionFile.get().addSingleFavoriteItem(message, CommonImagePagerActivity.this, null);
                  ToastUtil.showRes(2131826994, 0);
                }
              });
            }
          });
      }
    });
  }

  /**
   * Shares the bitmap directly unless IssueSettings disables that. If the bitmap share is disabled
   * or returns false, it retries by sharing the downloaded file path.
   */
  private void shareImageToWx(View view)
  {
    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    Bitmap imageBitmap = itemView.getDownloadedBitmap();
    if (imageBitmap == null) {
      return;
    }

    boolean success = false;
    if (!IssueSettings.wxShareDisabled) {
      success = ShareManager.getInstance().shareBitmapToWx(this, imageBitmap, null, null, false, new ShareManager.WxShareCallback()
      {
        public void onWxSdkRespCallback(int errType, String transaction)
        {
          Logger.d("CommonImagePagerActivity", new Object[] { Integer.valueOf(errType), transaction });
        }
      });
    }
    Logger.d("CommonImagePagerActivity", new Object[] { "onShareImageToWx", Boolean.valueOf(success) });

    if (!success) {
      String imgUrl = itemView.getDownloadedPath();

      success = ShareManager.getInstance().shareImageFileToWx(this, imgUrl, null, null, false, null);
      Logger.d("CommonImagePagerActivity", new Object[] { "onShareImageToWx", Boolean.valueOf(success) });
    }
  }

  /**
   * Shows the menu immediately with the fixed actions, then scans the bitmap for a QR code in the
   * background and appends a QR item if one is found. Does nothing when long press is off or the
   * bitmap has not loaded.
   */
  private void showLongPressMenu(final View view)
  {
    if (!this.allowLongPress) {
      return;
    }
    ToastUtil.showDebugText("on long press", 1);

    // Clearing mPath stops onActivityResult from sending a file saved by an earlier long press.
    this.mPath = null;

    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    final Bitmap bitmap = itemView.getDownloadedBitmap();
    if (bitmap == null) {
      return;
    }
    final List data = new ArrayList(2);
    data.add(new ListItem(ResourceUtil.getString(2131827057), 1));

    data.add(new ListItem(ResourceUtil.getString(2131829754), 4));

    // The two disk options appear only when their services report the app as enabled.
    if (ICloudDisk.get().isCloudDiskAppEnabled()) {
      data.add(new ListItem(ResourceUtil.getString(2131823514), 11));
    }
    if (IQyDisk.get().isCloudDiskAppEnabled()) {
      data.add(new ListItem(ResourceUtil.getString(2131831146), 14));
    }

    data.add(new ListItem(ResourceUtil.getString(2131829891), 2));

    if ((ShareManager.getInstance().isWxAvailable()) && (this.canShareWx)) {
      data.add(new ListItem(ResourceUtil.getString(2131824075), 7));
    }
    // Each action id is dispatched to its handler; ids without a case are ignored.
    final ListPopupDialog dialog = DialogUtil.showListDialog(this, null, data, new ListPopupDialog.ListItemClickListener()
    {
      public void onListItemClick(ListItem item) {
        switch (item.actionId) {
        case 2:
          CommonImagePagerActivity.this.saveImage(view);
          break;
        case 6:
          CommonImagePagerActivity.this.handleQrCode();
          break;
        case 7:
          CommonImagePagerActivity.this.shareImageToWx(view);
          break;
        // Saves the bitmap, remembers the file in mPath, and opens the multi-target forward picker
        // with request code 101; the sending happens later in onActivityResult.
        case 1:
            CommonImagePagerActivity.this.showProgress("");
            ThreadUtil.runOnWorker(new Runnable()
            {
              public void run() {
                String filePath = ImageSaveUtil.saveBitmap(CommonImagePagerActivity.this, bitmap);
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(filePath))
                {
                  CommonImagePagerActivity.this.mPath = filePath;
                  final Intent innerIntent = intent;
                  ThreadUtil.runOnMain(new Runnable()
                  {
                    public void run() {
                      ResourceKey resKey = new ResourceKey(7, "");
                      resKey.mPath = CommonImagePagerActivity.this.mPath;

                      ISelectFactory.get().openSelectForMsgForwardSurpportMulti(CommonImagePagerActivity.this, 101, 1, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null, "", "", ISelectFactory.get().fillForwardIntent(innerIntent, resKey));
                    }
                  });
                }

                // The progress indicator is dismissed whether or not the save produced a file.
                CommonImagePagerActivity.this.dismissProgress();
              }
            });
          break;
        case 11:
          CommonImagePagerActivity.this.forwardToCloudDisk2(view);
          break;
        case 4:
          CommonImagePagerActivity.this.collectImage(view);
          break;
        case 14:
          CommonImagePagerActivity.this.forwardToQyDisk(view);
          break;
        }
      }
    });
    try
    {
      // Scanning starts after the dialog is already shown, so the QR item can appear while the
      // menu is open.
      QrScanner.asyncScan(bitmap, new QrScanner.QrScanCallback()
      {
        public void onScanResult(String type, String content)
        {
          // Stored as empty strings instead of null, so handleQrCode and isWxCodeQrContent never
          // see a null from a scan.
          CommonImagePagerActivity.this.qrCodeType = StringUtil.nullToEmpty(type);
          CommonImagePagerActivity.this.qrCodeContent = StringUtil.nullToEmpty(content);
          if (!StringUtil.isEmpty(content)) {
            boolean isWxQrCode = CommonImagePagerActivity.this.isWxCodeQrContent();
            if (isWxQrCode) {
              SS.e(79503255, "miniprogram_code_scan_appear_from_picpress_meg", 1);
            }
            ListItem qrItem = new ListItem(ResourceUtil.getString(isWxQrCode ? 2131829890 : 2131829889), 6);

            // Skips adding the item when the list already contains an equal item, so it is not
            // added twice.
            if (!data.contains(qrItem)) {
              data.add(qrItem);
              dialog.setItems(data);
            }
          }
        }
      });
    }
    catch (Throwable e) {
      // A scan failure is only logged, and the menu stays without a QR option.
      Logger.t("CommonImagePagerActivity", new Object[] { "QBarUtil asyncScan", e.getMessage() });
    }
  }

  /**
   * Passes the type and content from the most recent scan to the account service.
   */
  private void handleQrCode() {
    IAccount.get().handleQrRecognized(this.qrCodeContent, this.qrCodeType, this, null, null);
  }

  /**
   * Returns true only when the type equals "wx_code" ignoring case, the content is not blank, and
   * the content does not start with "http" ignoring case; for example, type "WX_CODE" with content
   * starting "Http" gives false.
   */
  private boolean isWxCodeQrContent() {
    if ((this.qrCodeType == null) || (!this.qrCodeType.toLowerCase().equals("wx_code")) || (StringUtil.isBlank(this.qrCodeContent))) {
      return false;
    }
    try
    {
      if (this.qrCodeContent.toLowerCase().startsWith("http")) return false;
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Prefers the page's url, resolved as a loaded image (flag true), and falls back to mImagePath
   * (flag false). The image is copied to a temp file first so the disk gets a plain copy under a
   * generated name.
   */
  private void forwardToCloudDisk2(View view) {
    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    ImageMediaData mediaData = itemView.getMediaData();
    if (mediaData == null) {
      return;
    }

    if (!StringUtil.isEmpty(mediaData.url)) {
      String localPath = copyImageToTempCache(mediaData.url, true);
      ICloudDisk.get().forwardToCloudDisk(this, localPath, ICloudDisk.get().generateImageFileName(localPath));
    }
    else if (!StringUtil.isEmpty(mediaData.mImagePath)) {
      String localPath = copyImageToTempCache(mediaData.mImagePath, false);
      ICloudDisk.get().forwardToCloudDisk(this, localPath, ICloudDisk.get().generateImageFileName(localPath));
    }
    else {
      Logger.t("CommonImagePagerActivity", new Object[] { "handleImageToCloudDisk Exception. localPath is null.", mediaData.url, mediaData.mImagePath });
    }
  }

  /**
   * Same flow as forwardToCloudDisk2, but the file goes to IQyDisk; the file name still comes from
   * ICloudDisk's generator.
   */
  private void forwardToQyDisk(View view)
  {
    AlbumViewPagerItemView itemView = findAlbumItemView(view);
    if (itemView == null) {
      return;
    }
    ImageMediaData mediaData = itemView.getMediaData();
    if (mediaData == null) {
      return;
    }

    if (!StringUtil.isEmpty(mediaData.url)) {
      String localPath = copyImageToTempCache(mediaData.url, true);
      IQyDisk.get().forwardToCloudDisk(this, localPath, ICloudDisk.get().generateImageFileName(localPath));
    }
    else if (!StringUtil.isEmpty(mediaData.mImagePath)) {
      String localPath = copyImageToTempCache(mediaData.mImagePath, false);
      IQyDisk.get().forwardToCloudDisk(this, localPath, ICloudDisk.get().generateImageFileName(localPath));
    }
    else {
      Logger.t("CommonImagePagerActivity", new Object[] { "handleImageToQyDisk Exception. localPath is null.", mediaData.url, mediaData.mImagePath });
    }
  }

  /**
   * Returns "" for an empty key. Otherwise it looks up the loader's local file, decrypts it to a
   * temporary path, copies that to a cache path named after the current millisecond time, and
   * returns the copy's path.
   */
  private String copyImageToTempCache(String imageUrl, boolean localFile)
  {
    if (StringUtil.isEmpty(imageUrl)) {
      return "";
    }
    String srcFilePath = ImageLoader2.getInstance().getLocalPath(imageUrl, localFile);
    String cachePath = LocalEncryptUtil.decryptLocalFileToTempPath(srcFilePath);
    long currentTimeMillis = System.currentTimeMillis();
    String cacheFilePath = ICloudDisk.get().getTempCacheImagePath(String.valueOf(currentTimeMillis));
    FileUtil.copyFile(cachePath, cacheFilePath);
    return cacheFilePath;
  }

  /**
   * Acts only on the forward picker's result (101) with data and a saved file. Op type -1 or 0
   * goes to the single-send path; any other value sends to each target separately.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d(TAG, new Object[] { "onActivityResult", Integer.valueOf(requestCode), Integer.valueOf(resultCode), data });
    SendExtraInfo sendInfo = new SendExtraInfo(MessageManager.parseRichMessage(data));
    sendInfo.setHasRichMessage(sendInfo.getRichMessage() != null);

    if ((requestCode == 101) && (data != null) && (!TextUtils.isEmpty(this.mPath)))
    {
      int opType = data.getIntExtra("select_extra_key_forward_op_type", -1);

      if ((opType != -1) && (opType != 0)) {
        doSendMsgWithMultiConvOrUser(data, sendInfo);
      }
      else
        doSendMsgWithSigleConvOrUser(data, sendInfo);
    }
  }

  /**
   * Collects selected users and forwards the image to them together. A selected conversation (type
   * 3) gets the image and any rich text, then returns immediately, so the remaining items are
   * skipped.
   */
  private void doSendMsgWithSigleConvOrUser(Intent data, SendExtraInfo sendInfo)
  {
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
    if (items == null) {
      return;
    }
    int opType = data.getIntExtra("select_extra_key_forward_op_type", 0);
    List<User> users = new ArrayList<User>();
    for (IContactItem item : items) {
      switch (item.getType())
      {
      case 3:
        MessageManager.getInstance().sendImageMessage(this, item.getItemId(), this.mPath, sendInfo);
        MessageManager.sendTextualMessage(null, item.getItemId(), sendInfo.getRichMessage(), sendInfo, null);
        ToastUtil.showRes(2131828134, 0);
        return;
      case 1:
        users.add(item.getUser());
      }
    }if (ResourceUtil.isEmpty(users)) {
      return;
    }
    boolean ok = false;
    // This method is reached only with op type 0 or -1, so the users are forwarded to in one call.
    if ((opType == 0) || (opType == -1)) {
      if (MessageManager.forwardImageMessageByLocalPath(this, users.toArray(new User[users.size()]), this.mPath, sendInfo, null))
      {
        ok = true;
      }
    }
    else {
      for (User user : users) {
        if ((MessageManager.forwardImageMessageByLocalPath(this, new User[] { user }, this.mPath, sendInfo, null)) || (ok))
        {
          ok = true;
        }
      }
    }
    // The success toast is shown only when forwarding reported success.
    if (ok)
      ToastUtil.showRes(2131828134, 0);
  }

  /**
   * Processes every selected item. Each user is forwarded to separately, and each conversation
   * gets the image and then the rich text; one success among them is enough to show the toast.
   */
  private void doSendMsgWithMultiConvOrUser(Intent data, SendExtraInfo sendInfo)
  {
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
    if (items == null)
      return;
    boolean sendResult = false;
    for (IContactItem item : items) {
      switch (item.getType())
      {
      default:
        break;
      case 1:
        if (item.getUser() != null)
          sendResult = (MessageManager.forwardImageMessageByLocalPath(this, new User[] { item.getUser() }, this.mPath, sendInfo, null)) || (sendResult);
        break;
      case 3:
        MessageManager.getInstance().sendImageMessage(this, item.getItemId(), this.mPath, sendInfo);
        if (MessageManager.sendTextualMessage(null, item.getItemId(), sendInfo.getRichMessage(), sendInfo, null))
          sendResult = true;
      }
    }
    if (sendResult)
      ToastUtil.showRes(2131828134, 0);
  }
}
