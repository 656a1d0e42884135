/*
 * Shows a user's head images as a full-screen swipeable gallery and lets the user replace the
 * first one. initData reads the URL, text and flag extras that newIntent packs, and refreshPages
 * filters the URLs into the pager adapter. The top bar's more button leads to showMoreMenu, which
 * decides between an edit menu and an explanatory dialog. Choosing a new photo runs
 * checkBindAndSelect, then openAlbum, then onActivityResult, then uploadAvatar. A successful
 * upload writes the new URL into headUrls[0], rebuilds the pages and posts topic_image_change so
 * the page at position 0 can reload.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.msg.views.MsgPanelPageIndicatorView;
import com.tencent.wework.msg.views.ShowImageViewPager;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.MultiHeadParams;
import unnamed.ImagePagerAdapter;
import unnamed.OnPagerItemEventListener;
import unnamed.ShareManager;
import unnamed.DropdownMenuItem;

public class ShowMultiHeadActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, OnPagerItemEventListener, ViewPager.OnPageChangeListener
{
  protected DropdownMenu mDropdownMenu = null;
  private ImagePagerAdapter pagerAdapter;
  private MsgPanelPageIndicatorView pageIndicator;
  private TopBarView mTopBarView;
  private ShowImageViewPager viewPager;
  /**
   * Index 0 is the only slot uploadAvatar replaces, and refreshPages always keeps it even when
   * empty.
   */
  protected String[] headUrls;
  /**
   * Copied from headUrls[0] by refreshPages; checkBindAndSelect offers the bind dialog only while
   * it is non-empty.
   */
  private String headUrl = null;
  private String[] headTexts;
  protected Uri selectedUri = null;
  /**
   * Also decides whether a single tap on an image closes the screen; see
   * onItemImageSingleTapEvent.
   */
  private boolean showTopBar = false;
  private boolean hasMore = true;
  private String mTitle = ResourceUtil.getString(2131832369);
  private boolean canEdit = true;

  public static Intent newIntent(Context context, MultiHeadParams params)
  {
    Intent intent = new Intent(context, ShowMultiHeadActivity.class);
    // Null arrays are not put, so initData's getStringArrayExtra then yields null for them; the
    // flags and title are always written.
    if (params.headUrls != null)
      intent.putExtra("key_head_url_array", params.headUrls);
    if (params.headTexts != null)
      intent.putExtra("key_head_text_array", params.headTexts);
    intent.putExtra("key_show_top_bar", params.showTopBar);
    intent.putExtra("key_has_more", params.hasMore);
    intent.putExtra("key_title", params.title);
    intent.putExtra("key_can_edit", params.canEdit);
    return intent;
  }

  private void saveTopicImage()
  {
    // The event carries no page position, so every listener that receives topic_image_save acts on
    // it; in the pager item view that saves its current bitmap.
    ResourceUtil.getEventManager().postEvent("topic_image_save", 0, 0, 0, null);
  }

  private void bindWeixin()
  {
    // Only a toast reports the outcome (errorCode 0 means success); the album is not opened
    // afterwards, so the user must pick "edit" again.
    IEnterpriseMgr.get().doBindWeixin(this, false, new ILoginCallback()
    {
      public void onLogin(int errorCode, int vid, int arg)
      {
        if (errorCode == 0)
          ToastUtil.showToastRes(2131822820, 2);
        else
          ToastUtil.showToastRes(2131822706, 2);
      }
    });
  }

  private void initTopBarView()
  {
    ((ViewGroup.MarginLayoutParams)this.mTopBarView.getLayoutParams()).topMargin = ViewUtils.resolveTopMargin(ResourceUtil.dpToPx(25.0F));
    // Button ids 1 and 8 are the ones onTopBarViewButtonClicked and onPageSelected act on; the
    // more button exists only when hasMore is true.
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, this.mTitle);
    if (this.hasMore)
      this.mTopBarView.setButton(8, 2131236421, 0);
    this.mTopBarView.setOnButtonClickedListener(this);
    this.mTopBarView.bringToFront();
    showToolBar(this.showTopBar);
  }

  /**
   * Hiding the bar also hides the status bar. Below API 16 only the full-screen window flag is
   * available.
   */
  private void showToolBar(boolean show)
  {
    int visibility;
    if (show)
      visibility = View.VISIBLE;
    else
      visibility = View.GONE;
    this.mTopBarView.setVisibility(visibility);
    // Without the top bar the status bar is hidden as well
    try
    {
      if (show)
      {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
          getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
      else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      else
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    catch (Throwable t)
    {
    }
  }

  @Override
  public void onDataChanged(String fileId, boolean isLoadSuccess, int errorCode)
  {
  }

  protected void refreshPages()
  {
    // With no URLs the adapter gets no data and the indicator keeps its current state.
    if (this.headUrls != null)
    {
      this.headUrl = this.headUrls[0];
      // The first head is always shown, the others only when not empty
      ArrayList urls = new ArrayList();
      // Example: {"a", "", "c"} gives pages ["a", "c"], and {"", "b"} gives ["", "b"] because
      // index 0 is kept regardless.
      for (int k = 0; k < this.headUrls.length; k++)
        if ((!StringUtil.isEmpty(this.headUrls[k])) || (k == 0))
          urls.add(this.headUrls[k]);
      ArrayList emptyTexts = new ArrayList();
      List texts;
      // The length check compares against headUrls before filtering; otherwise one blank text is
      // made per kept page, so texts always has an entry for each page in that branch.
      if ((this.headTexts != null) && (this.headTexts.length == this.headUrls.length))
        texts = Arrays.asList(this.headTexts);
      else
      {
        texts = emptyTexts;
        for (int i = 0; i < urls.size(); i++)
          emptyTexts.add("");
      }
      this.pagerAdapter.setData(urls, texts);
      // One page needs no indicator, so it is hidden; two or more pages show one dot per page.
      if (urls.size() > 1)
      {
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.pageIndicator.setIndicatorBgRes(2131236093, 2131236094);
        this.pageIndicator.setPageCount(urls.size());
        return;
      }
      this.pageIndicator.setVisibility(View.GONE);
    }
  }

  protected boolean canEditAvatar()
  {
    // Both the caller's canEdit extra and the settings check for item 9 must allow it.
    return (this.canEdit) && (ISetting.get().isItemEditable(9));
  }

  protected void setupDropdownMenu()
  {
    this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // Cases 256 and 257 match the third argument given to each DropdownMenuItem below, which
        // the menu reports as the click id.
        switch ((int)id)
        {
        case 256:
          ShowMultiHeadActivity.this.checkBindAndSelect();
          break;
        case 257:
          ShowMultiHeadActivity.this.saveTopicImage();
          break;
        default:
          break;
        }
      }
    });
    // Rebuilt each time showMoreMenu opens the menu, so the listener and items are replaced rather
    // than appended.
    ArrayList items = new ArrayList();
    items.add(new DropdownMenuItem(2131232300, ResourceUtil.getString(2131824008), 256));
    items.add(new DropdownMenuItem(2131232293, ResourceUtil.getString(2131824049), 257));
    this.mDropdownMenu.setData(items);
  }

  protected void checkBindAndSelect()
  {
    // The bind prompt appears only if sharing is available, the account is unbound or expired, and
    // a current head exists; in every other case the album opens directly.
    if ((ShareManager.getInstance().isAvailable()) && ((!IEnterpriseMgr.get().isBindWeixin()) || (IEnterpriseMgr.get().isWeixinExpried())) && (StringUtil.isNotEmpty(this.headUrl)))
    {
      DialogUtil.showDialog(this, ResourceUtil.getString(2131832377), null, ResourceUtil.getString(2131822824), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          switch (which)
          {
          case DialogInterface.BUTTON_NEGATIVE:
            ShowMultiHeadActivity.this.openAlbum();
            break;
          case DialogInterface.BUTTON_POSITIVE:
            ShowMultiHeadActivity.this.bindWeixin();
            break;
          default:
            break;
          }
        }
      });
      return;
    }
    openAlbum();
  }

  protected void openAlbum()
  {
    Intent intent = new Intent(this, AvatarSelectAlbumActivity.class);
    intent.putExtra("extra_key_avatar_type", "UserPhoto");
    // Request code 1 is what onActivityResult checks before reading the selected URI.
    startActivityForResult(intent, 1);
  }

  protected void uploadAvatar()
  {
    if (!NetworkUtil.isNetworkConnected())
    {
      ToastUtil.showToastRes(2131833034, 2);
      Logger.info("ShowMultiHeadActivity", new Object[] { "modifyUserAvatar network error" });
      return;
    }
    // Looked up before the path check, so a missing profile would fail here even if the path turns
    // out empty.
    DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    long start = System.currentTimeMillis();
    String path = FileUtil.getPathFromUri(this.selectedUri);
    long end = System.currentTimeMillis();
    Logger.info("ShowMultiHeadActivity", new Object[] { "modifyUserAvatar path", path, "cost", end - start + "ms" });
    // An unresolvable URI ends the upload silently, with only the path log above as a trace.
    if (TextUtils.isEmpty(path))
      return;
    departmentService.ModifyUserAvatar(path, new IModifyAvatarCallback()
    {
      public void onResult(int errorCode, String avatarUrl)
      {
        Logger.warn("ShowMultiHeadActivity", new Object[] { "modifyUserAvatar onResult errorCode", errorCode, "avatarUrl", avatarUrl });
        // On success the new URL replaces index 0 and the pages are rebuilt. topic_image_change is
        // posted with arg1 0 and the URL as data, which matches the pager item whose position is
        // 0.
        if (errorCode == 0)
        {
          if ((ShowMultiHeadActivity.this.headUrls != null) && (ShowMultiHeadActivity.this.headUrls.length > 0))
            ShowMultiHeadActivity.this.headUrls[0] = avatarUrl;
          ShowMultiHeadActivity.this.refreshPages();
          ResourceUtil.getEventManager().postEvent("topic_image_change", 0, 0, 0, avatarUrl);
          ResourceUtil.getEventManager().postEvent("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
        }
        else
        {
          ToastUtil.showToast("avatar edit error " + errorCode, 1);
        }
      }
    });
  }

  @Override
  public void bindView()
  {
    // findViewById results feed refreshPages and initView, so these fields must be set before
    // initData calls refreshPages.
    this.mDropdownMenu = new DropdownMenu(this, ResourceUtil.getDrawable(2131165958));
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.viewPager = ((ShowImageViewPager)findViewById(2131305065));
    this.pageIndicator = ((MsgPanelPageIndicatorView)findViewById(2131302310));
  }

  protected void showMoreMenu(View anchor)
  {
    // Checks run in a fixed order: a modification warning wins, then debug or editable shows the
    // menu, then canEdit offers a contact-administrator dialog, else a plain notice.
    String warning = IUserManager.get().getSpecialCorpUserInfoModificationWarning(0, ResourceUtil.getString(2131832369));
    if (!TextUtils.isEmpty(warning))
    {
      DialogUtil.showDialog(this, null, warning, ResourceUtil.getString(2131823994), null);
      return;
    }
    if ((DebugFlags.DEBUG) || (canEditAvatar()))
    {
      setupDropdownMenu();
      this.mDropdownMenu.show(anchor);
      return;
    }
    if (this.canEdit)
    {
      DialogUtil.showDialog(this, ResourceUtil.getString(2131832228), null, ResourceUtil.getString(2131826085), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          // Only the positive button acts; dismissing or the negative button just closes the
          // dialog.
          if (which == DialogInterface.BUTTON_POSITIVE)
            IEnterpriseMgr.get().onContactAdminiatratorEntryClicked(ShowMultiHeadActivity.this, 9, 0, ResourceUtil.getString(2131832369), "");
        }
      });
      return;
    }
    DialogUtil.showDialog(this, null, ResourceUtil.getString(2131832228), ResourceUtil.getString(2131823994), null);
  }

  public void onItemImageScaleEvent(View view, boolean isInTransform, float scale)
  {
  }

  @Override
  public void onItemImageSingleTapEvent(View view)
  {
    Logger.debug("ShowMultiHeadActivity", new Object[] { "onItemImageSingleTapEvent" });
    // With the top bar showing, a tap does nothing, so the bar's back button is the way out.
    if (!this.showTopBar)
      finish();
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  /**
   * position indexes the filtered page list, so page 0 is always the first head.
   */
  public void onPageSelected(int position)
  {
    this.pageIndicator.setActiveIndex(position);
    TopBarView topBarView = this.mTopBarView;
    // Only the first head can be edited
    boolean enabled = false;
    if (position == 0)
      enabled = true;
    // Button 8 is the more button from initTopBarView; on any later page it is disabled so the
    // menu cannot be opened from there.
    topBarView.setButtonEnabled(8, enabled);
  }

  @Override
  public void onPagerReady()
  {
  }

  public void onTopBarViewButtonClicked(View view, int whichButton)
  {
    // Case 8 falls out of the switch to showMoreMenu below; button 1 closes the screen and any
    // other button is ignored.
    switch (whichButton)
    {
    default:
      return;
    case 1:
      finish();
      return;
    case 8:
    }
    showMoreMenu(view);
  }

  @Override
  public boolean onViewLongClick(View view)
  {
    return false;
  }

  @Override
  public void finish()
  {
    // Releases the adapter's pages before the activity finishes; the null check covers finishing
    // before initData created it.
    if (this.pagerAdapter != null)
      this.pagerAdapter.release();
    super.finish();
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    if (getIntent() != null)
    {
      this.headUrls = getIntent().getStringArrayExtra("key_head_url_array");
      this.headTexts = getIntent().getStringArrayExtra("key_head_text_array");
      // Each getter falls back to the field's initial value when the extra is missing, e.g.
      // hasMore stays true.
      this.showTopBar = getIntent().getBooleanExtra("key_show_top_bar", this.showTopBar);
      this.hasMore = getIntent().getBooleanExtra("key_has_more", this.hasMore);
      this.mTitle = getIntent().getStringExtra("key_title");
      this.canEdit = getIntent().getBooleanExtra("key_can_edit", this.canEdit);
    }
    // The adapter must exist before refreshPages calls setData on it; initView later attaches it
    // to the pager.
    this.pagerAdapter = new ImagePagerAdapter(this);
    refreshPages();
    this.pagerAdapter.setOnPagerItemEventListener(this);
    // Reported only when a second head exists and is non-empty, e.g. {"a", "b"} counts and {"a",
    // ""} does not.
    if ((IEnterpriseMgr.get().isTencent()) && (this.headUrls != null) && (this.headUrls.length > 1) && (!StringUtil.isEmpty(this.headUrls[1])))
      SS.report(SS.EmCountReportItem.WORKPIC_COMPIC_CLICK, 1);
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131493209);
    return null;
  }

  @Override
  public void initView()
  {
    initTopBarView();
    this.viewPager.addOnPageChangeListener(this);
    // The listener is added before the adapter so onPageSelected can update the indicator and more
    // button from the first page change.
    this.viewPager.setAdapter(this.pagerAdapter);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 1)
    {
      ToastUtil.showToast("album back", 1);
      // The base class is always called, whatever the request.
      if (resultCode == Activity.RESULT_OK)
      {
        // The album screen returns the chosen image under this key; uploadAvatar reads it through
        // selectedUri.
        this.selectedUri = ((Uri)data.getParcelableExtra("extra_key_album_select_uri"));
        uploadAvatar();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
