/*
 * Shows the scanned pages held in ScanPageManager's shared list in a swipeable pager and lets the
 * user delete them, share them all, or leave. onCreate runs initData, which takes the start index
 * from ScanPageManager and the options from the intent extras, then initUI, which builds the
 * PhotoAdapter, then setupListeners. currentIndex is shared state: the page-change listener and
 * both delete paths keep it pointing into ScanPageManager.getRoiBitmaps(). Adapter callbacks come
 * back through photoAdapterListener to show or hide loading, open the delete dialog, or switch the
 * system UI, which also fades the bottom bar.
 */
package com.tencent.wework.filescan.controller;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.edit.PhotoViewPager;

import unnamed.ActivityConfig;
import unnamed.DialogUtil;
import unnamed.ImmersiveHelper;
import unnamed.ListDialog.OnListItemClickListener;
import unnamed.LoadingDialog2;
import unnamed.LoadingDialog2.LoadingDialogBuilder;
import unnamed.Logger;
import unnamed.OptionItem;
import unnamed.PhotoAdapter;
import unnamed.PhotoAdapter.PhotoAdapterListener;
import unnamed.ResourceUtil;
import unnamed.ScanFeatureChecker;
import unnamed.ScanPageManager;

@ActivityConfig(1)
public class ContinuousCameraEditActivity extends BaseActivity
{
  /**
   * Faded in by showSystemUi and out by hideSystemUi.
   */
  private View bottomBar;
  /**
   * Defaults are overwritten by intent extras in initData; multiMode picks the layout, the button
   * labels and what the second button does.
   */
  private EditOptions editOptions = new EditOptions();
  /**
   * Length in milliseconds of both the fade-in and the fade-out.
   */
  private int animDuration = 150;
  /**
   * Index into ScanPageManager.getRoiBitmaps(); it is set from ScanPageManager.getCurrentIndex(),
   * then from page selection and from removePage after a delete.
   */
  private int currentIndex = 0;
  private RoiBitmap currentBitmap;
  /**
   * Rebuilt from scratch on every share, so it never holds paths from an earlier share.
   */
  private ArrayList<String> shareImagePaths = new ArrayList();
  private PhotoAdapter photoAdapter;
  private PhotoViewPager photoPager;
  /**
   * Built lazily; hideLoading sets it back to null so the next showLoading builds a new one.
   */
  private LoadingDialog2 loadingDialog;
  private TextView title;
  private TextView shareButton;
  private PhotoAdapterListener photoAdapterListener = new PhotoAdapterListener()
  {
    public void onShowLoading() {
      ContinuousCameraEditActivity.this.showLoading();
    }
    
    public void onHideLoading() {
      ContinuousCameraEditActivity.this.hideLoading();
    }
    
    public void onDeleteClick() {
      ContinuousCameraEditActivity.this.showDeleteDialog();
    }
    
    public void onSystemUiVisibilityChanged(boolean visible)
    {
      if (visible) {
        ContinuousCameraEditActivity.this.showSystemUi();
      } else {
        ContinuousCameraEditActivity.this.hideSystemUi();
      }
    }
  };
  
  public ContinuousCameraEditActivity() {}
  
  /**
   * Produces a one-based counter, e.g. index 2 with 5 pages gives "3/5"; an empty page list gives
   * "" so the title goes blank.
   */
  private String buildPageText(int currentIndex) {
    if (ScanPageManager.getRoiBitmaps().size() <= 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    sb.append(currentIndex + 1);
    sb.append("/");
    sb.append(ScanPageManager.getRoiBitmaps().size());
    return sb.toString();
  }
  
  /**
   * When editOptions is null the extra_multi extra is left out, so initData falls back to
   * multiMode true.
   */
  public static android.content.Intent newIntent(Context context, ArrayList<RoiBitmap> pages, int compresseMode, EditOptions editOptions)
  {
    Intent intent = new Intent(context, ContinuousCameraEditActivity.class);
    intent.putExtra("extra_key_compresse_mode", compresseMode);
    intent.putParcelableArrayListExtra("EXTRA_ROIBITMAPS", pages);
    if (editOptions != null) {
      intent.putExtra("extra_multi", editOptions.multiMode);
    }
    return intent;
  }
  
  /**
   * A null view is ignored. The view is made visible before the alpha runs 0 to 1, or the fade
   * would not be seen; the non-animated path forces alpha to 1 in case an earlier fade-out left it
   * at 0.
   */
  private void showWithFade(final View view, final AnimatorListener showEndListener, boolean anim) {
    if (view == null) {
      return;
    }
    if (anim) {
      view.setVisibility(View.VISIBLE);
      ValueAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] { 0.0F, 1.0F });
      fadeAnimator.setRepeatCount(0);
      fadeAnimator.setDuration(animDuration);
      fadeAnimator.setInterpolator(new DecelerateInterpolator());
      if (showEndListener != null) {
        fadeAnimator.addListener(showEndListener);
      }
      fadeAnimator.start();
    } else {
      view.setAlpha(1.0F);
      view.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Visibility turns GONE only when the fade ends, so the view stays laid out while it fades; a
   * cancelled fade forwards the callback but leaves visibility as it was.
   */
  private void hideWithFade(final View view, final AnimatorListener hideEndListener, boolean anim) {
    if (view == null) {
      return;
    }
    if (anim) {
      ValueAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] { 1.0F, 0.0F });
      fadeAnimator.setRepeatCount(0);
      fadeAnimator.setDuration(animDuration);
      fadeAnimator.setInterpolator(new DecelerateInterpolator());
      fadeAnimator.addListener(new AnimatorListener()
      {
        public void onAnimationCancel(Animator animation)
        {
          if (hideEndListener != null) {
            hideEndListener.onAnimationCancel(animation);
          }
        }
        
        public void onAnimationEnd(Animator animation) {
          view.setVisibility(View.GONE);
          if (hideEndListener != null) {
            hideEndListener.onAnimationEnd(animation);
          }
        }
        
        public void onAnimationRepeat(Animator animation) {
          if (hideEndListener != null) {
            hideEndListener.onAnimationRepeat(animation);
          }
        }
        
        public void onAnimationStart(Animator animation) {
          if (hideEndListener != null) {
            hideEndListener.onAnimationStart(animation);
          }
        }
      });
      fadeAnimator.start();
    } else {
      view.setVisibility(View.GONE);
    }
  }
  
  /**
   * Must run after initUI, which assigns shareButton. The second button only closes in multi mode
   * and keeps all pages; in single mode it removes the shown page first.
   */
  private void setupListeners() {
    shareButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        shareAllImages();
      }
    });
    findViewById(2131297534).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        if (editOptions.multiMode) {
          exit();
        } else {
          deleteCurrentAndExit();
        }
      }
    });
  }
  
  /**
   * Missing extras become an empty bundle so the EditOptions defaults hold. The get call needs a
   * non-empty page list and a valid stored index, or it throws.
   */
  private void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      bundle = new Bundle();
    }
    currentIndex = ScanPageManager.getCurrentIndex();
    currentBitmap = ScanPageManager.getRoiBitmaps().get(currentIndex);
    
    editOptions.compressMode = bundle.getInt("extra_key_compresse_mode", editOptions.compressMode);
    editOptions.multiMode = bundle.getBoolean("extra_multi", editOptions.multiMode);
  }
  
  /**
   * Multi mode insets each page by fixed dp offsets converted to pixels and shows the page
   * counter; single mode sets all offsets to zero and sets no title text.
   */
  private void initUI() {
    bottomBar = findViewById(2131297272);
    shareButton = ((TextView)findViewById(2131303749));
    shareButton.setText(editOptions.multiMode ? 2131823994 : 2131824402);
    ((TextView)findViewById(2131297534)).setText(editOptions.multiMode ? 2131824398 : 2131827078);
    photoPager = ((PhotoViewPager)findViewById(2131305073));
    title = ((TextView)findViewById(2131299015));
    initLoading();
    if (editOptions.multiMode) {
      photoAdapter = new PhotoAdapter(photoPager, bitmapCache, 
        ScanPageManager.getRoiBitmaps(), true);
      
      photoAdapter.setTopOffset(ResourceUtil.dip2px(47.0F));
      photoAdapter.setHorizontalOffset(ResourceUtil.dip2px(33.0F));
      photoAdapter.setBottomOffset(ResourceUtil.dip2px(94.0F));
      photoAdapter.setDecorDrawable(getResources().getDrawable(2131234190));
      
      title.setText(buildPageText(0));
    } else {
      photoAdapter = new PhotoAdapter(photoPager, bitmapCache, 
        ScanPageManager.getRoiBitmaps(), false);
      photoAdapter.setTopOffset(0);
      photoAdapter.setHorizontalOffset(0);
      photoAdapter.setBottomOffset(0);
    }
    photoAdapter.setListener(photoAdapterListener);
    photoAdapter.setEditMode(false);
    photoPager.setAdapter(photoAdapter);
    photoAdapter.notifyDataSetChanged();
    photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      
      // resetPage gets the old index before currentIndex is overwritten, so the page being left is
      // reset, not the new one.
      public void onPageSelected(int position)
      {
        title.setText(buildPageText(position));
        currentBitmap = ScanPageManager.getRoiBitmaps().get(position);
        
        photoAdapter.resetPage(currentIndex);
        
        currentIndex = position;
      }
      
      public void onPageScrollStateChanged(int state) {}
    });
    // Opens on the stored page with no scroll animation, after the listener is in place.
    photoPager.setCurrentItem(currentIndex, false);
  }
  
  /**
   * A null list is logged as size 0 and is still passed on to ScanPageManager.shareImages.
   */
  protected void shareImages(ArrayList<String> imagePaths) {
    int count = imagePaths == null ? 0 : imagePaths.size();
    Logger.v("ContinuousCameraEditActivity", new Object[] { "shareImages shareImagePaths size ", Integer.valueOf(count) });
    
    ScanPageManager.shareImages(this, imagePaths, null);
  }
  
  /**
   * Builds the dialog only when none exists, so repeated calls reuse it.
   */
  @Override
  public void initLoading()
  {
    super.initLoading();
    if (loadingDialog == null)
    {
      loadingDialog = new LoadingDialogBuilder(this).build();
    }
  }
  
  /**
   * The dialog offers one entry with id 0, which deletes the shown page and stays open; any
   * Throwable from the delete is logged, not rethrown.
   */
  protected void showDeleteDialog()
  {
    List<OptionItem> optionItems = new java.util.ArrayList();
    OptionItem item1 = new OptionItem(ResourceUtil.getString(2131827070), 0);
    item1.textColor = -2544351;
    optionItems.add(item1);
    DialogUtil.showListDialog(this, null, (java.util.List)optionItems, new OnListItemClickListener()
    {
      public void onListItemClick(unnamed.OptionItem optionItem)
      {
        try
        {
          if (optionItem.id == 0) {
            deleteCurrentImage();
          } else if (optionItem.id == 1) {
            deleteCurrentAndExit();
          }
        } catch (Throwable t) {
          Logger.t("ContinuousCameraEditActivity", new Object[] { "showDeleteDialog onListItemClick ", t });
        }
      }
    });
  }
  
  /**
   * removePage returns the index to show next. Once the list is empty the activity finishes; in
   * multi mode the counter is refreshed from the new index.
   */
  protected void deleteCurrentImage()
  {
    currentIndex = ScanPageManager.removePage(currentIndex);
    
    photoAdapter.notifyDataSetChanged();
    if (ScanPageManager.getRoiBitmaps().size() == 0) {
      finish();
    } else {
      ScanPageManager.getRoiBitmaps().size();
    }
    if (editOptions.multiMode) {
      title.setText(buildPageText(currentIndex));
    }
  }
  
  /**
   * The index is stored in ScanPageManager.selectedIndex before the page is removed, then the
   * activity closes.
   */
  protected void deleteCurrentAndExit() {
    ScanPageManager.selectedIndex = currentIndex;
    ScanPageManager.removePage(currentIndex);
    photoAdapter.notifyDataSetChanged();
    finish();
  }
  
  /**
   * If the feature check fails, a toast is shown and nothing is shared. Otherwise the paths are
   * collected in page order, so an empty list shares zero paths.
   */
  protected void shareAllImages() {
    if (!ScanFeatureChecker.isAvailable()) {
      Toast.makeText(this, 2131831871, Toast.LENGTH_SHORT).show();
      return;
    }
    int size = ScanPageManager.getRoiBitmaps().size();
    shareImagePaths = new ArrayList<String>();
    for (int i = 0; i < size; i++) {
      RoiBitmap roiBitmap = ScanPageManager.getRoiBitmaps().get(i);
      shareImagePaths.add(roiBitmap.getPath());
    }
    
    shareImages(shareImagePaths);
  }
  
  /**
   * The decor flags are set only on KitKat or later and only when ImmersiveHelper supports it, but
   * the bottom bar fades in on every version.
   */
  public void showSystemUi()
  {
    Window window = getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (ImmersiveHelper.isSupported())
      {
        int uiOptions = 1792;
        window.getDecorView().setSystemUiVisibility(uiOptions);
      }
      // FLAG_FULLSCREEN is cleared here and added back in hideSystemUi, so the two stay paired.
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    showWithFade(bottomBar, null, true);
  }
  
  /**
   * When bit 0x2 of the current visibility is clear, showSystemUi runs first, then the hidden
   * flags are set and the bottom bar fades out.
   */
  public void hideSystemUi()
  {
    Window window = getWindow();
    int currentUI = window.getDecorView().getSystemUiVisibility();
    if ((currentUI & 0x2) != 2) {
      showSystemUi();
    }
    
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (ImmersiveHelper.isSupported())
      {
        int uiOptions = 5894;
        window.getDecorView().setSystemUiVisibility(uiOptions);
      }
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    hideWithFade(bottomBar, null, true);
  }
  
  /**
   * Back and the multi-mode button both end here; the pages stay in ScanPageManager.
   */
  protected void exit() {
    finish();
  }
  
  /**
   * Dismisses the dialog and drops the reference, so the next showLoading goes through initLoading
   * again.
   */
  public void hideLoading()
  {
    super.hideLoading();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }
  
  public void onBackPressed()
  {
    exit();
  }
  
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Refreshes the immersive state after rotation or another configuration change.
    ImmersiveHelper.update(this);
  }
  
  /**
   * The order matters: initUI reads the editOptions and currentIndex set by initData, and
   * setupListeners needs the views that initUI looks up.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(2131492984);
    initData();
    initUI();
    setupListeners();
    
    ImmersiveHelper.setup(this);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  /**
   * Rebuilds the dialog if hideLoading cleared it; without this, show would be called on null.
   */
  public void showLoading() {
    super.showLoading();
    if (loadingDialog == null) {
      initLoading();
    }
    loadingDialog.show();
  }
  
  /**
   * Defaults used when the intent has no extras: compressMode 1, multiMode true.
   */
  public static class EditOptions {
    public int compressMode = 1;
    public boolean multiMode = true;
    
    public EditOptions() {}
  }
}
