package com.tencent.wework.contact.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.AvatarHost;
import unnamed.SummaryHost;

/**
 * Summary header for a contact: photo, title, two subtitles, star, deleted marker and optional
 * right arrow.
 */
public class ContactSummaryView
  extends RelativeLayout
  implements SummaryHost
{
  /**
   * Static and shared by all instances. It must be set before any instance is constructed, because
   * initView dereferences it unconditionally.
   */
  private static AvatarHost injector;
  private ImageView starIcon;
  private TextView subTitle1View;
  private TextView subTitle2View;
  private TextView deletedTextView = null;
  private String photoText = null;
  private String photoUrl = null;
  private PhotoImageView photoImageView = null;
  private RelativeLayout rightArrowLayout = null;
  private TextView mTitleTextView = null;
  private String mTitle = null;
  private RelativeLayout extraLayout = null;
  
  public ContactSummaryView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ContactSummaryView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    // initLayout ignores its argument and inflates from getContext(), so passing null is fine.
    initLayout(null);
    bindView();
    initView();
  }
  
  /**
   * A null view is a no-op. Null or empty text hides the view. An icon id of 0 means no left
   * drawable.
   */
  private static void setTextWithLeftIcon(TextView paramTextView, int paramInt, CharSequence paramCharSequence)
  {
    if (paramTextView == null) {
      return;
    }
    paramTextView.setText(paramCharSequence);
    paramTextView.setCompoundDrawablesWithIntrinsicBounds(paramInt, 0, 0, 0);
    if ((paramCharSequence != null) && (paramCharSequence.length() > 0))
    {
      paramTextView.setVisibility(View.VISIBLE);
      return;
    }
    paramTextView.setVisibility(View.GONE);
  }
  
  private static void setTextOrHide(TextView paramTextView, CharSequence paramCharSequence)
  {
    setTextWithLeftIcon(paramTextView, 0, paramCharSequence);
  }
  
  private static void setTextFromResId(TextView paramTextView, int paramInt)
  {
    setTextOrHide(paramTextView, ResourceUtil.getString(paramInt));
  }
  
  public static void setContactSummaryViewInjector(AvatarHost paramSummaryViewInjector)
  {
    injector = paramSummaryViewInjector;
  }
  
  public void bindView()
  {
    this.photoImageView = ((PhotoImageView)findViewById(2131304116));
    this.mTitleTextView = ((TextView)findViewById(2131304129));
    this.subTitle1View = ((TextView)findViewById(2131304121));
    this.subTitle2View = ((TextView)findViewById(2131304122));
    this.rightArrowLayout = ((RelativeLayout)findViewById(2131303650));
    this.starIcon = ((ImageView)findViewById(2131303964));
    this.deletedTextView = ((TextView)findViewById(2131304117));
    this.extraLayout = ((RelativeLayout)findViewById(2131298118));
  }
  
  /**
   * Returns the last title passed to setTitle, or null if none was set.
   */
  public String getTitle()
  {
    return this.mTitle;
  }
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    LayoutInflater.from(getContext()).inflate(2131493931, this);
    return null;
  }
  
  public void initView()
  {
    this.mTitleTextView.setTextSize(injector.getTextSize());
    setBackgroundColor(ResourceUtil.getColor(2131101760));
    injector.setupPhotoView(this.photoImageView);
  }
  
  public void setBackGroundColor(Drawable paramDrawable)
  {
    setBackgroundDrawable(paramDrawable);
  }
  
  public void setGender(boolean paramBoolean)
  {
    TextView localTextView = this.mTitleTextView;
    int i;
    if (paramBoolean) {
      i = 2131231919;
    } else {
      i = 2131231931;
    }
    // The gender drawable goes at the end of the title, in the right-hand compound slot.
    localTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
  }
  
  /**
   * Hides both subtitles. Nothing here shows them again, so later subtitle setters are needed to
   * restore them.
   */
  public void setIsDeleted()
  {
    Logger.d("ContactSummaryView", new Object[] { "setIsDeleted" });
    this.subTitle1View.setVisibility(View.GONE);
    this.subTitle2View.setVisibility(View.GONE);
    this.deletedTextView.setVisibility(View.VISIBLE);
  }
  
  public void setPhotoImage(String paramString)
  {
    Logger.d("ContactSummaryView", new Object[] { "setPhotoImage", paramString });
    // Kept for the head viewer launched by the photo click listener.
    this.photoText = paramString;
    this.photoImageView.setText(paramString);
  }
  
  /**
   * The click listener is installed only by this overload, not by setPhotoImage(String).
   */
  public void setPhotoImage(String paramString, int paramInt)
  {
    Logger.d("ContactSummaryView", new Object[] { "setPhotoImage", paramString });
    this.photoUrl = paramString;
    this.photoImageView.setContact(paramString, paramInt);
    this.photoImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // The context is cast to Activity, so this view must live in an Activity context. A failed
        // access check cancels the launch.
        if (!ContactSummaryView.injector.checkAccess((Activity)ContactSummaryView.this.getContext(), ResourceUtil.getString(2131834339))) {
          return;
        }
        Intent localIntent = new Intent(ContactSummaryView.this.getContext(), CommonShowHeadActivity.class);
        localIntent.putExtra("popupAnimation", true);
        // photoText and photoUrl are read at click time, so later setPhotoImage calls change what
        // the viewer receives.
        localIntent.putExtra("extra_key_head_txt", ContactSummaryView.this.photoText);
        localIntent.putExtra("extra_key_head_url", ContactSummaryView.this.photoUrl);
        ContactSummaryView.this.getContext().startActivity(localIntent);
      }
    });
  }
  
  public void setPhotoImageState(int paramInt)
  {
    this.photoImageView.setImageStatus(paramInt);
  }
  
  /**
   * Shows the arrow area. The wrapped listener receives this summary view, not the arrow layout,
   * as the clicked view.
   */
  public void setRightArrowListener(final View.OnClickListener paramOnClickListener)
  {
    this.rightArrowLayout.setVisibility(View.VISIBLE);
    this.rightArrowLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        paramOnClickListener.onClick(ContactSummaryView.this);
      }
    });
  }
  
  /**
   * The first flag is not read; only the second decides whether the star is shown.
   */
  public void setStarContact(boolean paramBoolean1, boolean paramBoolean2)
  {
    if (this.starIcon == null) {
      return;
    }
    if (paramBoolean2)
    {
      this.starIcon.setVisibility(View.VISIBLE);
      this.starIcon.setImageResource(2131231258);
      return;
    }
    this.starIcon.setVisibility(View.GONE);
  }
  
  public void setSubTitle1(int paramInt)
  {
    setTextFromResId(this.subTitle1View, paramInt);
  }
  
  public void setSubTitle1(int paramInt, CharSequence paramCharSequence)
  {
    Logger.d("ContactSummaryView", new Object[] { "setSubTitle1", paramCharSequence });
    setTextWithLeftIcon(this.subTitle1View, paramInt, paramCharSequence);
  }
  
  public void setSubTitle1(CharSequence paramCharSequence)
  {
    setSubTitle1(0, paramCharSequence);
  }
  
  public void setSubTitle1TextSize(float paramFloat)
  {
    this.subTitle1View.setTextSize(paramFloat);
  }
  
  public void setSubTitle2(int paramInt)
  {
    setTextFromResId(this.subTitle2View, paramInt);
  }
  
  public void setSubTitle2(String paramString)
  {
    Logger.d("ContactSummaryView", new Object[] { "setSubTitle2", paramString });
    setTextOrHide(this.subTitle2View, paramString);
  }
  
  public void setTitle(int paramInt)
  {
    this.mTitle = ResourceUtil.getString(paramInt);
    setTextFromResId(this.mTitleTextView, paramInt);
  }
  
  public void setTitle(String paramString)
  {
    Logger.d("ContactSummaryView", new Object[] { "setTitle", paramString });
    this.mTitle = paramString;
    setTextOrHide(this.mTitleTextView, paramString);
  }
}
