/*
 * A three-option text size picker that inflates its own layout of small, medium and large labels
 * and keeps exactly one of them marked as selected for size codes 1 to 3. A click on a label
 * stores the matching code, passes it to the registered listener and then redraws the selection.
 * Outside code can also set the code directly, which redraws without notifying anyone. A click
 * changes the stored size only while a listener is registered.
 */
package com.tencent.wework.enterprise.worklog.view;

import com.tencent.wework.R;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FontSizePopMenuView extends FrameLayout implements View.OnClickListener
{
  public interface OnFontSizeSelectListener
  {
    public void onSizeSelected(int fontSize);
  }

  private OnFontSizeSelectListener listener = null;
  /**
   * Size code: 1 is small, 2 is medium and 3 is large. It starts at 1, so the small label shows as
   * selected as soon as init finishes.
   */
  private int currentFontSize = 1;
  private TextView smallSizeView;
  private TextView mediumSizeView;
  private TextView largeSizeView;

  public FontSizePopMenuView(Context context) {
    super(context);
    init();
  }

  public FontSizePopMenuView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FontSizePopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * The layout must be inflated and all three views looked up before updateView runs, because
   * updateView dereferences every one of them.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.log_detail_text_size_select_view, this);
    this.smallSizeView = ((TextView)findViewById(R.id.text_size_small));
    this.smallSizeView.setOnClickListener(this);
    this.smallSizeView.setInputType(InputType.TYPE_CLASS_TEXT);
    this.mediumSizeView = ((TextView)findViewById(R.id.text_size_medium));
    this.mediumSizeView.setOnClickListener(this);
    this.mediumSizeView.setInputType(InputType.TYPE_CLASS_TEXT);
    this.largeSizeView = ((TextView)findViewById(R.id.text_size_large));
    this.largeSizeView.setOnClickListener(this);
    this.largeSizeView.setInputType(InputType.TYPE_CLASS_TEXT);
    updateView();
  }

  /**
   * Codes 1, 2 and 3 each select exactly one label. Any other value clears all three; for example,
   * setCurrentFontSize(0) leaves nothing marked.
   */
  private void updateView() {
    switch (this.currentFontSize) {
    case 1:
      this.smallSizeView.setSelected(true);
      this.mediumSizeView.setSelected(false);
      this.largeSizeView.setSelected(false);
      break;
    case 2:
      this.smallSizeView.setSelected(false);
      this.mediumSizeView.setSelected(true);
      this.largeSizeView.setSelected(false);
      break;
    case 3:
      this.smallSizeView.setSelected(false);
      this.mediumSizeView.setSelected(false);
      this.largeSizeView.setSelected(true);
      break;
    default:
      this.smallSizeView.setSelected(false);
      this.mediumSizeView.setSelected(false);
      this.largeSizeView.setSelected(false);
    }
  }

  public int getCurrentFontSize() {
    return this.currentFontSize;
  }

  @Override
  public void onClick(View v)
  {
    // With no listener set, none of the branches below changes the code. The updateView call at
    // the end then just redraws the selection that was already stored.
    int id = v.getId();
    if (id == R.id.text_size_small) {
      if (this.listener != null) {
        this.currentFontSize = 1;
        this.listener.onSizeSelected(1);
      }
    }
    else if (id == R.id.text_size_medium) {
      if (this.listener != null) {
        this.currentFontSize = 2;
        this.listener.onSizeSelected(2);
      }
    }
    else if (id == R.id.text_size_large) {
      if (this.listener != null) {
        this.currentFontSize = 3;
        this.listener.onSizeSelected(3);
      }
    }

    updateView();
  }

  /**
   * There is no range check here. A value outside 1 to 3 is stored as given and falls into
   * updateView's default case.
   */
  public void setCurrentFontSize(int fontSize) {
    this.currentFontSize = fontSize;
    updateView();
  }

  public void setListener(OnFontSizeSelectListener listener) {
    this.listener = listener;
  }
}
