/*
 * A record row that shows a time column, a title, a detail line, an optional exception label, a
 * comment-or-photo area and two dividers. Each setter except setExceptionType stores its value in
 * State and calls updateView, which redraws the whole row. In the photo area a face file id, when
 * set, takes precedence over the photo URL and is loaded through AttendanceManager.loadFaceImage.
 * The time column is fixed to the measured width of "00:00", so the time columns of different rows
 * line up.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.AttendanceManager;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class AttendanceRecordItemView2
  extends FrameLayout
{
  // Width of "00:00", measured once and shared by all instances
  private static float timeWidth = -1.0F;
  private State state = new State();
  private Views views = new Views();
  
  public AttendanceRecordItemView2(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2131493567, this);
    this.views.timeView = ((TextView)findViewById(2131304413));
    // The width is measured once per process with the first row's paint; later rows reuse it even
    // if their text size differs.
    if (timeWidth <= 0.0F) {
      timeWidth = this.views.timeView.getPaint().measureText("00:00");
    }
    ViewGroup.LayoutParams layoutParams = this.views.timeView.getLayoutParams();
    // The float width is truncated to whole pixels, so a measured 37.8 becomes 37.
    layoutParams.width = ((int)timeWidth);
    this.views.timeView.setLayoutParams(layoutParams);
    this.views.title = ((TextView)findViewById(2131304482));
    this.views.exceptionView = ((TextView)findViewById(2131299376));
    this.views.detailView = ((TextView)findViewById(2131296457));
    this.views.divView = findViewById(2131298784);
    this.views.photoContainer = findViewById(2131297863);
    this.views.commentView = ((TextView)findViewById(2131297860));
    this.views.photoView = ((PhotoImageView)findViewById(2131300438));
    this.views.flag = findViewById(2131301190);
    // state.time is still null at this point, so the time view starts empty.
    updateView();
  }
  
  private void updateView()
  {
    this.views.timeView.setText(this.state.time);
    this.views.title.setText(this.state.title);
    this.views.detailView.setText(this.state.detail);
    // With no comment: a face id shows the face, otherwise a photo URL shows the photo, otherwise
    // the container is hidden. With a comment, the container is always shown: a face id shows
    // comment and face together, no URL shows the comment alone, and a URL shows the photo alone
    // with the comment hidden.
    if (this.state.comment.equals(""))
    {
      // TextUtils.isEmpty accepts null, unlike the equals checks on comment and photoUrl, which
      // require non-null values.
      if (!TextUtils.isEmpty(this.state.faceFileId))
      {
        this.views.photoContainer.setVisibility(View.VISIBLE);
        this.views.commentView.setVisibility(View.GONE);
        this.views.photoView.setVisibility(View.VISIBLE);
        AttendanceManager.loadFaceImage(this.state.faceFileId, this.views.photoView);
      }
      else if (this.state.photoUrl.equals(""))
      {
        this.views.photoContainer.setVisibility(View.GONE);
      }
      else
      {
        this.views.photoContainer.setVisibility(View.VISIBLE);
        this.views.commentView.setVisibility(View.GONE);
        this.views.photoView.setVisibility(View.VISIBLE);
        this.views.photoView.setImage(this.state.photoUrl, null);
      }
    }
    else
    {
      this.views.photoContainer.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(this.state.faceFileId))
      {
        this.views.commentView.setVisibility(View.VISIBLE);
        this.views.commentView.setText(this.state.comment);
        this.views.photoView.setVisibility(View.VISIBLE);
        AttendanceManager.loadFaceImage(this.state.faceFileId, this.views.photoView);
      }
      else if (this.state.photoUrl.equals(""))
      {
        this.views.commentView.setVisibility(View.VISIBLE);
        this.views.commentView.setText(this.state.comment);
        this.views.photoView.setVisibility(View.GONE);
      }
      else
      {
        this.views.commentView.setVisibility(View.GONE);
        this.views.photoView.setVisibility(View.VISIBLE);
        this.views.photoView.setImage(this.state.photoUrl, null);
      }
    }
    View view = this.views.divView;
    int visibility;
    // Both dividers use INVISIBLE when off, so row height stays the same.
    if (this.state.divVisible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.INVISIBLE;
    }
    view.setVisibility(visibility);
    view = this.views.flag;
    // The flag view follows longDivShow and also keeps its space when hidden.
    int hiddenVisibility = View.INVISIBLE;
    visibility = hiddenVisibility;
    if (this.state.longDivShow) {
      visibility = View.VISIBLE;
    }
    view.setVisibility(visibility);
    // The flags are tested in order, 128 before 256, so a type matching both shows only the first
    // label and colours.
    if (ResourceUtil.hasFlag(this.state.exceptionType, 128L))
    {
      this.views.exceptionView.setVisibility(View.VISIBLE);
      this.views.exceptionView.setText(2131822564);
      this.views.title.setTextColor(getResources().getColor(2131100012));
      this.views.detailView.setTextColor(getResources().getColor(2131100012));
      // Returning here skips the default styling below, so the highlight colour stays on title and
      // detail.
      return;
    }
    if (ResourceUtil.hasFlag(this.state.exceptionType, 256L))
    {
      this.views.exceptionView.setVisibility(View.VISIBLE);
      this.views.exceptionView.setText(2131822026);
      this.views.title.setTextColor(getResources().getColor(2131100012));
      this.views.detailView.setTextColor(getResources().getColor(2131100012));
      return;
    }
    // With neither flag set, the label is hidden and the normal colours are restored, so styling
    // left from an earlier exception type does not remain.
    this.views.exceptionView.setVisibility(View.GONE);
    this.views.title.setTextColor(Color.BLACK);
    this.views.detailView.setTextColor(getResources().getColor(2131099983));
  }
  
  public void setCommentText(String comment)
  {
    this.state.comment = comment;
    updateView();
  }
  
  public void setDetailText(String detail)
  {
    this.state.detail = detail;
    updateView();
  }
  
  public void setDivVisible(boolean divVisible)
  {
    this.state.divVisible = divVisible;
    updateView();
  }
  
  public void setExceptionType(int exceptionType)
  {
    // Only stored; the label and colours change the next time any other setter runs updateView.
    this.state.exceptionType = exceptionType;
  }
  
  public void setFaceFileId(String faceFileId)
  {
    this.state.faceFileId = faceFileId;
    Logger.d("setFaceFileId", new Object[] { "AttendanceRecordItemView,setFaceFileId: ", faceFileId });
    updateView();
  }
  
  public void setLongDivShow(boolean longDivShow)
  {
    this.state.longDivShow = longDivShow;
    updateView();
  }
  
  public void setPhoto(String photoUrl)
  {
    this.state.photoUrl = photoUrl;
    Logger.d("setPhoto", new Object[] { "AttendanceRecordItemViewsetPhoto url: ", photoUrl });
    updateView();
  }
  
  public void setTimeText(String time)
  {
    this.state.time = time;
    updateView();
  }
  
  public void setTitleText(String title)
  {
    this.state.title = title;
    updateView();
  }
  
  /**
   * divVisible starts true and time starts null; the other strings start empty so the equals
   * checks in updateView can be called on them.
   */
  static final class State
  {
    String comment = "";
    String detail = "";
    boolean divVisible = true;
    int exceptionType;
    String faceFileId = "";
    boolean longDivShow = false;
    String photoUrl = "";
    String time;
    String title = "";
  }
  
  static final class Views
  {
    TextView commentView;
    TextView detailView;
    View divView;
    TextView exceptionView;
    View flag;
    View photoContainer;
    PhotoImageView photoView;
    TextView timeView;
    TextView title;
  }
}
