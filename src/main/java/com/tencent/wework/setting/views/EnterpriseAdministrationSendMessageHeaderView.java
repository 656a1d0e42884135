/*
 * A header row with a title, an optional icon, content text and an optional operation button. The
 * content lives in two text views, a read-only one and an editable one. setEditable shows exactly
 * one of them, setContent and setHint write to both so switching mode keeps the text, and the
 * width helpers measure whichever one is visible. The operation button is set up by the
 * setOperationView overloads and resetOperationView, and clicks on it go to the OperationCallback.
 * On request the view also watches the editable text and shows the operation text only while that
 * text is empty.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseAdministrationSendMessageHeaderView extends BaseLinearLayout
  implements TextWatcher, View.OnClickListener
{
  private View operationArea;
  private TextView mTitleTextView;
  private PhotoImageView iconImageView;
  private TextView readOnlyContentView;
  private TextView editContentView;
  private TextView operationTextView;
  private EnterpriseAdministrationSendMessageHeaderView.OperationCallback operationCallback;

  public EnterpriseAdministrationSendMessageHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Measures with the paint of the content view that is currently visible, so font size and style
   * match what the user sees. The float width is rounded to whole pixels.
   */
  public int measureTextWidth(String text) {
    TextView label = ViewUtils.isVisible(this.editContentView) ? this.editContentView : this.readOnlyContentView;

    return Math.round(label.getPaint().measureText(text));
  }

  /**
   * The watcher goes on both content views so it hears changes in either mode.
   */
  public void addTextChangedListener(TextWatcher watcher) {
    this.readOnlyContentView.addTextChangedListener(watcher);
    this.editContentView.addTextChangedListener(watcher);
  }

  /**
   * As a TextWatcher this view acts only in onTextChanged; this method and beforeTextChanged are
   * left empty.
   */
  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * Binds every child the other methods use; these fields stay null until this runs.
   */
  @Override
  public void bindView()
  {
    super.bindView();
    this.mTitleTextView = ((TextView)findViewById(2131303550));
    this.iconImageView = ((PhotoImageView)findViewById(2131303546));
    this.readOnlyContentView = ((TextView)findViewById(2131303547));
    this.editContentView = ((TextView)findViewById(2131303545));
    this.operationTextView = ((TextView)findViewById(2131303549));
    this.operationArea = findViewById(2131303548);
  }

  /**
   * Reads the selected state set by setOperationViewHighlight.
   */
  public boolean isOperationViewSelected() {
    return this.operationTextView.isSelected();
  }

  /**
   * Returns the operation button to its plain state: no drawable, empty text, area hidden, and
   * this view no longer watching the edit text.
   */
  public void resetOperationView() {
    this.operationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    this.operationTextView.setText("");
    ViewUtils.hide(this.operationArea);
    this.editContentView.removeTextChangedListener(this);
  }

  /**
   * The plain style of a header row: a title and its content, without the operation area.
   */
  public void initStyle() {
    resetOperationView();
  }

  /**
   * Always reads the editable view. setContent keeps it equal to the read-only view, but typing
   * changes only the editable one.
   */
  public CharSequence getContent() {
    return this.editContentView.getText();
  }

  /**
   * In edit mode the width is the edit view's measured width minus the compound drawable padding
   * and the right drawable's intrinsic width; for example 300 - 8 - 24 gives 268. The padding is
   * subtracted even when there is no right drawable. In read-only mode the read-only view's
   * measured width is returned as it is. Both use measured sizes, so the result only means
   * something after a measure pass.
   */
  public int getContentWidth()
  {
    int noVisible = this.editContentView.getCompoundDrawablePadding();

    // Space taken by the right compound drawable and its padding
    Drawable drawable = this.editContentView.getCompoundDrawables()[2];
    if (drawable != null) {
      noVisible += drawable.getIntrinsicWidth();
    }

    int width = ViewUtils.isVisible(this.editContentView) ? this.editContentView.getMeasuredWidth() - noVisible : this.readOnlyContentView.getMeasuredWidth();

    return width;
  }

  public CharSequence getOperationViewContent() {
    return this.operationTextView.getText();
  }

  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494186, this);
  }

  @Override
  public void initView()
  {
    super.initView();
    setOrientation(LinearLayout.VERTICAL);
    this.operationTextView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131303549:
      if (this.operationCallback != null)
        this.operationCallback.onOperationClick();
      break;
    }
  }

  /**
   * Runs only while this view is registered on the edit text by setOperationView(int, true). The
   * operation text shows when the content is empty and hides once anything is typed.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    ViewUtils.setVisible(this.operationTextView, TextUtils.isEmpty(s));
  }

  /**
   * The icon is shown when there is a url or a positive resID, and the result of
   * ViewUtils.setVisible decides whether to load it. A non-empty url wins over resID. The content
   * goes to both text views so either mode shows it.
   */
  public void setContent(String url, int resID, CharSequence content)
  {
    if (ViewUtils.setVisible(this.iconImageView, TextUtils.isEmpty(url) == false || (resID > 0)))
    {
      if (TextUtils.isEmpty(url))
        this.iconImageView.setImageResource(resID);
      else {
        this.iconImageView.setImageWithOriginalUrl(url, null);
      }

    }

    this.readOnlyContentView.setText(content);
    this.editContentView.setText(content);
  }

  /**
   * Sizes of 0 or less leave the current filters alone. Otherwise each view's filters are replaced
   * by a single length limit, which drops any filters set before.
   */
  public void setContentMaxLimit(int size) {
    if (size > 0) {
      this.readOnlyContentView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(size) });
      this.editContentView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(size) });
    }
  }

  public void setContentTextColor(int color) {
    this.readOnlyContentView.setTextColor(color);
  }

  /**
   * Exactly one content view is visible at a time; the other helpers choose between them by
   * checking whether the edit view is visible.
   */
  public void setEditable(boolean editable) {
    ViewUtils.setVisible(this.readOnlyContentView, !editable);
    ViewUtils.setVisible(this.editContentView, editable);
  }

  public void setEllipsize(TextUtils.TruncateAt where)
  {
    this.readOnlyContentView.setEllipsize(where);
  }

  /**
   * Does nothing in read-only mode; otherwise it focuses the edit view and opens the soft keyboard
   * on it.
   */
  public void setFocus() {
    if (ViewUtils.isVisible(this.editContentView)) {
      this.editContentView.requestFocus();
      ResourceUtil.showSoftInput(this.editContentView);
    }
  }

  public void setHint(CharSequence hint)
  {
    this.readOnlyContentView.setHint(hint);
    this.editContentView.setHint(hint);
  }

  /**
   * A pressable background is set only while a listener is present, and passing null clears the
   * background.
   */
  @Override
  public void setOnClickListener(View.OnClickListener l) {
    super.setOnClickListener(l);
    if (l == null)
      setBackgroundResource(0);
    else
      setBackgroundResource(2131231842);
  }

  public void setOperationCallback(EnterpriseAdministrationSendMessageHeaderView.OperationCallback operationCallback)
  {
    this.operationCallback = operationCallback;
  }

  /**
   * Sets a right drawable and the text, shows the area, removes the button background and stops
   * watching the content.
   */
  public void setOperationView(int drawableRID, CharSequence content)
  {
    this.operationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRID, 0);
    this.operationTextView.setText(content);
    ViewUtils.show(this.operationArea);
    this.operationTextView.setBackgroundResource(0);
    this.editContentView.removeTextChangedListener(this);
  }

  /**
   * Sets a right drawable with empty text and hides the area. When watchContent is true, this view
   * registers as the edit text's watcher, so onTextChanged then shows the operation text while the
   * content is empty.
   */
  public void setOperationView(int drawableRID, boolean watchContent) {
    this.operationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRID, 0);
    this.operationTextView.setText("");
    ViewUtils.hide(this.operationArea);

    if (watchContent)
      this.editContentView.addTextChangedListener(this);
  }

  /**
   * Same as the text form above, except that the drawable is a fixed one on the left instead of
   * one the caller chooses on the right.
   */
  public void setOperationView(CharSequence content)
  {
    this.operationTextView.setCompoundDrawablesWithIntrinsicBounds(2131236156, 0, 0, 0);
    this.operationTextView.setText(content);
    ViewUtils.show(this.operationArea);
    this.operationTextView.setBackgroundResource(0);
    this.editContentView.removeTextChangedListener(this);
  }

  public void setOperationViewHighlight(boolean highlight) {
    this.operationTextView.setSelected(highlight);
  }

  public void setOperationViewText(CharSequence content)
  {
    this.operationTextView.setText(content);
  }

  public void setTitle(CharSequence title)
  {
    this.mTitleTextView.setText(title);
  }

  public static abstract interface OperationCallback
  {
    public abstract void onOperationClick();
  }
}
