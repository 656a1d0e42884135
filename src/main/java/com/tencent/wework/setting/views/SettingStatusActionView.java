/*
 * Shows a like counter with an optional "+N" gain badge next to a second tappable view, and
 * forwards taps on either view to one ActionClickListener. bindView caches the child views, and
 * initView then wires click handling and resets the counter to zero likes, so bindView has to run
 * first. Callers then push new counts through setLikeGain.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.ResourceUtil;

public class SettingStatusActionView extends BaseLinearLayout implements View.OnClickListener {

  private View likeButton;
  private View shareWxButton;
  private ImageView likeIcon;
  private TextView likeText;
  private TextView gainText;
  private ImageView actionIcon;
  private TextView shareWxText;

  private ActionClickListener actionListener = null;
  /**
   * True when the last setLikeGain call had a positive like count; it starts false, matching the
   * zero count that initView sets.
   */
  private boolean hasLikes = false;

  public interface ActionClickListener {

    void onLikeGainClick(View view);

    void onShareWxClick(View view);
  }

  public SettingStatusActionView(Context context) {
    this(context, null);
  }

  public SettingStatusActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(2131495714, this);
  }

  @Override
  public void bindView() {
    likeButton = findViewById(R.id.aer);
    shareWxButton = findViewById(R.id.bfx);
    likeIcon = findViewById(R.id.aes);
    likeText = findViewById(R.id.aey);
    gainText = findViewById(R.id.aeq);
    actionIcon = findViewById(R.id.bfp);
    shareWxText = findViewById(R.id.bfy);
  }

  @Override
  public void initView() {
    likeButton.setOnClickListener(this);
    shareWxButton.setOnClickListener(this);
    setLikeGain(0, 0);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
  }

  @Override
  public void onClick(View view) {
    // With no listener set, taps on both views are dropped.
    if (actionListener == null) {
      return;
    }
    int viewId = view.getId();
    if (viewId == R.id.aer) {
      actionListener.onLikeGainClick(view);
    } else if (viewId == R.id.bfx) {
      actionListener.onShareWxClick(view);
    }
  }

  public void setActionClickListener(ActionClickListener listener) {
    actionListener = listener;
  }

  /**
   * Gain only counts when likes is positive. setLikeGain(5, 2) shows "+2" and the formatted string
   * for 5, setLikeGain(5, 0) hides the badge, and setLikeGain(0, 3) hides it too and falls back to
   * the fixed text resource. Every branch sets the same icon.
   */
  public void setLikeGain(int likes, int gain) {
    if (likes > 0) {
      if (gain > 0) {
        // 1. 有收到赞
        // 2. 有新增赞
        gainText.setVisibility(View.VISIBLE);
        gainText.setText("+" + gain);
        likeText.setText(ResourceUtil.getString(2131832441, likes));
        likeIcon.setImageResource(2131235905);
      } else {
        gainText.setVisibility(View.GONE);
        likeText.setText(ResourceUtil.getString(2131832441, likes));
        likeIcon.setImageResource(2131235905);
      }
    } else {
      gainText.setVisibility(View.GONE);
      likeText.setText(2131832440);
      likeIcon.setImageResource(2131235905);
    }
    hasLikes = likes > 0 ? true : false;
  }
}
