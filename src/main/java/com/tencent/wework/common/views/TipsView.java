/*
 * Tip panel that inflates its own layout in the constructor and shows, in one shared place, either
 * an icon, a title or a voice-recording level animation, plus a content text line. Each of
 * setIcon, setTitle and showRecordingAnim makes its own element visible and hides the other two,
 * so the last call decides what shows. setContent changes only the content text and its
 * background. Every setter checks its views for null, so a view missing from the layout makes
 * calls on it do nothing.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.msg.views.VoiceRecordAnim;

public class TipsView extends RelativeLayout
{
  ImageView iconView = null;
  TextView contentView = null;
  TextView titleView = null;

  View animContainer = null;
  VoiceRecordAnim recordAnim = null;

  public TipsView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // Inflating in the constructor binds all the views before any setter can run.
    LayoutInflater flater = LayoutInflater.from(context);
    inflateLayout(flater);
  }

  private void bindView()
  {
    this.iconView = ((ImageView)findViewById(R.id.b6u));
    this.contentView = ((TextView)findViewById(R.id.b6y));
    this.titleView = ((TextView)findViewById(R.id.b6v));

    this.animContainer = findViewById(R.id.b6h);
    this.recordAnim = ((VoiceRecordAnim)findViewById(R.id.b6k));
  }

  public void inflateLayout(LayoutInflater flater)
  {
    flater.inflate(R.layout.i7, this);
    bindView();
  }

  public void setContent(String text)
  {
    // A colour of 0 is fully transparent, so the content gets no visible background.
    setContent(text, 0);
  }

  public void setContent(String text, int defaultColor)
  {
    if (this.contentView != null) {
      this.contentView.setText(text);
      // The colour is applied as the content view's background, not its text colour.
      this.contentView.setBackgroundColor(defaultColor);
    }
  }

  public void setIcon(int resId)
  {
    if (this.iconView != null) {
      this.iconView.setImageResource(resId);
      this.iconView.setVisibility(VISIBLE);

      // The title is removed from the layout, while setTitle and showRecordingAnim keep the icon's
      // space by making it INVISIBLE.
      if (this.titleView != null)
        this.titleView.setVisibility(GONE);
      if (this.animContainer != null)
        this.animContainer.setVisibility(GONE);
    }
  }

  public void setTitle(String text)
  {
    if (this.titleView != null) {
      this.titleView.setText(text);
      this.titleView.setVisibility(VISIBLE);
      if (this.iconView != null)
        this.iconView.setVisibility(INVISIBLE);
      if (this.animContainer != null)
        this.animContainer.setVisibility(GONE);
    }
  }

  public void showRecordingAnim(int db)
  {
    // Without either animation view the call does nothing, and the icon or title stays as it was.
    if ((this.animContainer == null) || (this.recordAnim == null)) {
      return;
    }
    if (this.titleView != null)
      this.titleView.setVisibility(GONE);
    if (this.iconView != null)
      this.iconView.setVisibility(INVISIBLE);
    this.animContainer.setVisibility(VISIBLE);
    // db is passed to setLevel unchanged.
    this.recordAnim.setLevel(db);
  }
}
