/*
 * A list row that shows an icon, two markers, a badge, a flag, a main and a sub text, and a
 * comment-or-photo area. Each public setter writes one field into the State holder and then calls
 * updateView, which re-applies the whole State to the child views kept in Views. The constructor
 * must fill every Views field before its own updateView call, because updateView uses each of
 * them. Since every field is re-applied on each refresh, what is shown depends only on the current
 * State and not on the order the setters were called.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;

public class AttendanceRecordItemView
  extends FrameLayout
{
  /**
   * Holds the values to display; the setters only write here and leave drawing to updateView.
   */
  private State state = new State();
  /**
   * Child views looked up once in the constructor, so updateView does not search the tree on each
   * refresh.
   */
  private Views views = new Views();
  
  public AttendanceRecordItemView(Context context)
  {
    super(context);
    // Inflates the row layout into this FrameLayout, so the findViewById calls below search that
    // inflated tree.
    LayoutInflater.from(context).inflate(2131493566, this);
    this.views.icon = ((ImageView)findViewById(2131300386));
    this.views.marker1 = findViewById(2131304899);
    this.views.marker2 = findViewById(2131298934);
    this.views.badge = findViewById(2131303778);
    this.views.flag = findViewById(2131301190);
    this.views.mainTextView = ((ConfigurableTextView)findViewById(2131301290));
    this.views.subTextView = ((ConfigurableTextView)findViewById(2131304070));
    this.views.photoContainer = findViewById(2131297863);
    this.views.commentView = ((ConfigurableTextView)findViewById(2131297860));
    this.views.photoView = ((PhotoImageView)findViewById(2131300438));
    // Both text colours are set before the first updateView; otherwise State's default of 0 would
    // be applied, and colour 0 is fully transparent.
    this.state.mainTextColor = Color.BLACK;
    this.state.subTextColor = getResources().getColor(2131099980);
    updateView();
  }
  
  /**
   * Rebuilds the whole row from State on every call, including the visibility of each optional
   * child.
   */
  private void updateView()
  {
    this.views.icon.setImageResource(this.state.iconResId);
    // Markers use INVISIBLE, so they keep their space when hidden; the badge and flag use GONE
    // (8) and collapse.
    if (this.state.showFirstMarker) {
      this.views.marker1.setVisibility(View.VISIBLE);
    } else {
      this.views.marker1.setVisibility(View.INVISIBLE);
    }
    if (this.state.showSecondMarker) {
      this.views.marker2.setVisibility(View.VISIBLE);
    } else {
      this.views.marker2.setVisibility(View.INVISIBLE);
    }
    if (this.state.showBadge) {
      this.views.badge.setVisibility(View.VISIBLE);
    } else {
      this.views.badge.setVisibility(View.GONE);
    }
    if (this.state.showFlag) {
      this.views.flag.setVisibility(View.VISIBLE);
    } else {
      this.views.flag.setVisibility(View.GONE);
    }
    this.views.mainTextView.setText(this.state.mainText);
    this.views.mainTextView.setTextColor(this.state.mainTextColor);
    this.views.mainTextView.setVisibility(this.state.mainTextVisibility);
    this.views.subTextView.setText(this.state.subText);
    this.views.subTextView.setTextColor(this.state.subTextColor);
    this.views.subTextView.setVisibility(this.state.subTextVisibility);
    // Four cases: both comment and photo empty hides the container; photo only shows the photo;
    // comment only shows the comment; both set shows the photo and hides the comment. comment and
    // photoUrl must not be null, since equals is called on them.
    if (this.state.comment.equals(""))
    {
      if (this.state.photoUrl.equals(""))
      {
        this.views.photoContainer.setVisibility(View.GONE);
        // The early returns are safe because nothing follows this block.
        return;
      }
      this.views.photoContainer.setVisibility(View.VISIBLE);
      this.views.commentView.setVisibility(View.GONE);
      this.views.photoView.setVisibility(View.VISIBLE);
      this.views.photoView.setImage(this.state.photoUrl, null);
      return;
    }
    if (this.state.photoUrl.equals(""))
    {
      this.views.photoContainer.setVisibility(View.VISIBLE);
      this.views.commentView.setVisibility(View.VISIBLE);
      this.views.commentView.setText(this.state.comment);
      this.views.photoView.setVisibility(View.GONE);
      return;
    }
    // Reached only when both a comment and a photo are set, so the photo is shown in place of the
    // comment.
    this.views.photoContainer.setVisibility(View.VISIBLE);
    this.views.commentView.setVisibility(View.GONE);
    this.views.photoView.setVisibility(View.VISIBLE);
    this.views.photoView.setImage(this.state.photoUrl, null);
  }
  
  public void setComment(String comment)
  {
    this.state.comment = comment;
    updateView();
  }
  
  public void setIcon(int iconResId)
  {
    this.state.iconResId = iconResId;
    updateView();
  }
  
  public void setMainText(String mainText)
  {
    this.state.mainText = mainText;
    updateView();
  }
  
  public void setMainTextColor(int mainTextColor)
  {
    this.state.mainTextColor = mainTextColor;
    updateView();
  }
  
  public void setMainTextVisibility(int mainTextVisibility)
  {
    this.state.mainTextVisibility = mainTextVisibility;
    updateView();
  }
  
  public void setPhoto(String photoUrl)
  {
    this.state.photoUrl = photoUrl;
    // Logs the URL before the refresh, so the log entry appears even when the URL is empty and the
    // photo stays hidden.
    Logger.d("setPhoto", new Object[] { "AttendanceRecordItemViewsetPhoto url: ", photoUrl });
    updateView();
  }
  
  public void setSubText(String subText)
  {
    this.state.subText = subText;
    updateView();
  }
  
  public void setSubTextColor(int subTextColor)
  {
    this.state.subTextColor = subTextColor;
    updateView();
  }
  
  public void setSubTextVisibility(int subTextVisibility)
  {
    this.state.subTextVisibility = subTextVisibility;
    updateView();
  }
  
  /**
   * Strings default to "" so a new view passes the equals checks in updateView, and both text
   * visibilities start VISIBLE.
   */
  static final class State
  {
    String comment = "";
    int iconResId = 0;
    String mainText = "";
    int mainTextColor = 0;
    int mainTextVisibility = View.VISIBLE;
    String photoUrl = "";
    boolean showBadge = false;
    boolean showFirstMarker = false;
    boolean showFlag = false;
    boolean showSecondMarker = false;
    String subText = "";
    int subTextColor = 0;
    int subTextVisibility = View.VISIBLE;
  }
  
  /**
   * References to the inflated children, filled in the constructor and used only by updateView.
   */
  static final class Views
  {
    View badge;
    ConfigurableTextView commentView;
    View flag;
    ImageView icon;
    View marker1;
    View marker2;
    ConfigurableTextView mainTextView;
    View photoContainer;
    PhotoImageView photoView;
    ConfigurableTextView subTextView;
  }
}
