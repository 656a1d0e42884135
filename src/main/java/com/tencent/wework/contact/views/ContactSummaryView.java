/*
 * A contact summary header with an avatar, a title that can carry a gender icon, two subtitle
 * lines, a star icon, a deleted marker and an optional right-arrow area. The constructor inflates
 * the layout, binds the children and styles them through a static AvatarHost.
 * setContactSummaryViewInjector must therefore be called before any instance is built, or initView
 * dereferences null. All the text setters share one helper that shows a line only when its text is
 * non-empty. After setPhotoImage(url, resId), tapping the avatar asks the host for access and then
 * opens CommonShowHeadActivity with the last photo text and URL that were stored.
 */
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

public class ContactSummaryView
  extends RelativeLayout
  implements SummaryHost
{
  /**
   * Shared by every instance. It supplies the title text size, sets up the avatar and checks
   * access before the avatar screen opens.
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
  
  public ContactSummaryView(Context context)
  {
    this(context, null);
  }
  
  public ContactSummaryView(Context context, AttributeSet attrs)
  {
    // initLayout must run before bindView, and bindView must run before initView. initView reads
    // mTitleTextView and photoImageView, which are filled by bindView.
    super(context, attrs);
    initData(context, attrs);
    initLayout(null);
    bindView();
    initView();
  }
  
  /**
   * Sets the text and a left drawable, where 0 means no icon, and clears the other three
   * drawables. The view is shown only when the text has at least one character. Null or "" hides
   * it, although the icon is still applied.
   */
  private static void setTextWithLeftIcon(TextView textView, int iconRes, CharSequence text)
  {
    if (textView == null) {
      return;
    }
    textView.setText(text);
    textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    if ((text != null) && (text.length() > 0))
    {
      textView.setVisibility(View.VISIBLE);
      return;
    }
    textView.setVisibility(View.GONE);
  }
  
  private static void setTextOrHide(TextView textView, CharSequence text)
  {
    setTextWithLeftIcon(textView, 0, text);
  }
  
  /**
   * Resolves the id to a string first, so the string that ResourceUtil returns decides whether the
   * line is shown.
   */
  private static void setTextFromResId(TextView textView, int resId)
  {
    setTextOrHide(textView, ResourceUtil.getString(resId));
  }
  
  public static void setContactSummaryViewInjector(AvatarHost summaryViewInjector)
  {
    injector = summaryViewInjector;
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
  
  public String getTitle()
  {
    return this.mTitle;
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    // Ignores the inflater argument and builds its own from getContext(), because the constructor
    // passes null.
    LayoutInflater.from(getContext()).inflate(2131493931, this);
    return null;
  }
  
  public void initView()
  {
    this.mTitleTextView.setTextSize(injector.getTextSize());
    setBackgroundColor(ResourceUtil.getColor(2131101760));
    injector.setupPhotoView(this.photoImageView);
  }
  
  public void setBackGroundColor(Drawable drawable)
  {
    setBackgroundDrawable(drawable);
  }
  
  public void setGender(boolean isMale)
  {
    // Places the icon on the right of the title. setTitle resets all four drawables through
    // setTextWithLeftIcon, so calling setTitle after setGender removes the gender icon. Call
    // setGender last.
    TextView titleView = this.mTitleTextView;
    int genderIcon;
    if (isMale) {
      genderIcon = 2131231919;
    } else {
      genderIcon = 2131231931;
    }
    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, genderIcon, 0);
  }
  
  public void setIsDeleted()
  {
    Logger.d("ContactSummaryView", new Object[] { "setIsDeleted" });
    // Only the visibility changes here. A later subtitle setter with non-empty text shows that
    // subtitle again, and the deleted marker stays visible.
    this.subTitle1View.setVisibility(View.GONE);
    this.subTitle2View.setVisibility(View.GONE);
    this.deletedTextView.setVisibility(View.VISIBLE);
  }
  
  public void setPhotoImage(String text)
  {
    Logger.d("ContactSummaryView", new Object[] { "setPhotoImage", text });
    // Kept so that the avatar click handler can put it into the intent.
    this.photoText = text;
    this.photoImageView.setText(text);
  }
  
  public void setPhotoImage(String url, int defaultResId)
  {
    Logger.d("ContactSummaryView", new Object[] { "setPhotoImage", url });
    this.photoUrl = url;
    this.photoImageView.setContact(url, defaultResId);
    // Each call replaces the click listener, and only this overload installs one. Using
    // setPhotoImage(text) alone leaves the avatar without a click handler.
    this.photoImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // getContext() is cast to Activity, so the view must be created with an Activity context.
        // If the host denies access, nothing opens.
        if (!ContactSummaryView.injector.checkAccess((Activity)ContactSummaryView.this.getContext(), ResourceUtil.getString(2131834339))) {
          return;
        }
        Intent intent = new Intent(ContactSummaryView.this.getContext(), CommonShowHeadActivity.class);
        intent.putExtra("popupAnimation", true);
        // photoText and photoUrl are read when the tap happens, so the latest values from either
        // setPhotoImage overload are sent.
        intent.putExtra("extra_key_head_txt", ContactSummaryView.this.photoText);
        intent.putExtra("extra_key_head_url", ContactSummaryView.this.photoUrl);
        ContactSummaryView.this.getContext().startActivity(intent);
      }
    });
  }
  
  public void setPhotoImageState(int status)
  {
    this.photoImageView.setImageStatus(status);
  }
  
  public void setRightArrowListener(final View.OnClickListener listener)
  {
    this.rightArrowLayout.setVisibility(View.VISIBLE);
    this.rightArrowLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The listener receives this summary view, not the arrow layout that was tapped.
        listener.onClick(ContactSummaryView.this);
      }
    });
  }
  
  public void setStarContact(boolean unused, boolean starred)
  {
    // If the layout has no star view, the call does nothing.
    if (this.starIcon == null) {
      return;
    }
    if (starred)
    {
      this.starIcon.setVisibility(View.VISIBLE);
      this.starIcon.setImageResource(2131231258);
      return;
    }
    this.starIcon.setVisibility(View.GONE);
  }
  
  public void setSubTitle1(int resId)
  {
    setTextFromResId(this.subTitle1View, resId);
  }
  
  public void setSubTitle1(int iconRes, CharSequence text)
  {
    Logger.d("ContactSummaryView", new Object[] { "setSubTitle1", text });
    setTextWithLeftIcon(this.subTitle1View, iconRes, text);
  }
  
  public void setSubTitle1(CharSequence text)
  {
    setSubTitle1(0, text);
  }
  
  public void setSubTitle1TextSize(float size)
  {
    this.subTitle1View.setTextSize(size);
  }
  
  public void setSubTitle2(int resId)
  {
    setTextFromResId(this.subTitle2View, resId);
  }
  
  public void setSubTitle2(String text)
  {
    Logger.d("ContactSummaryView", new Object[] { "setSubTitle2", text });
    setTextOrHide(this.subTitle2View, text);
  }
  
  public void setTitle(int resId)
  {
    // mTitle holds the resolved string, so getTitle returns text rather than the resource id.
    this.mTitle = ResourceUtil.getString(resId);
    setTextFromResId(this.mTitleTextView, resId);
  }
  
  public void setTitle(String title)
  {
    Logger.d("ContactSummaryView", new Object[] { "setTitle", title });
    this.mTitle = title;
    // getTitle still returns the stored value when the title is null or empty and the view is
    // hidden.
    setTextOrHide(this.mTitleTextView, title);
  }
}
