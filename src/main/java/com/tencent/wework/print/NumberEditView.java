/*
 * Number stepper: two views lower and raise an int by one within a min/max range, and an EditText
 * accepts a typed value. Clicks change the value at once and notify the listener. Typing only
 * updates which step views are enabled, and the typed text becomes the value when the commit task
 * runs through runCommit. updateView is the single redraw path and syncs the enabled states and
 * the text from the stored value.
 */
package com.tencent.wework.print;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ThreadUtil;

public final class NumberEditView extends LinearLayout {
  /**
   * The bounds default to the full int range until setValues replaces them.
   */
  private int mMaxValue = Integer.MAX_VALUE;

  private int mMinValue = Integer.MIN_VALUE;

  private int value;

  private ValueChangedListener valueChangedListener = (ValueChangedListener)new NoOpValueListener();

  /**
   * Field initializers run before the constructor body, so the task already exists when initView's
   * text watcher refers to it.
   */
  private Runnable commitTask = (Runnable)new InputCommitTask(this);

  public NumberEditView(Context context) {
    super(context);
    initView(null, 0);
  }

  public NumberEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs, 0);
  }

  public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs, defStyleAttr);
  }

  // Accessors for InputCommitTask, which is declared outside this class
  public static final int getValue(NumberEditView view) {
    return view.value;
  }

  public static final void setValue(NumberEditView view, int value) {
    view.value = value;
  }

  public static final int getMinValue(NumberEditView view) {
    return view.mMinValue;
  }

  public static final void refreshView(NumberEditView view) {
    view.updateView();
  }

  public static final int getMaxValue(NumberEditView view) {
    return view.mMaxValue;
  }

  public static final Runnable getCommitTask(NumberEditView view) {
    return view.commitTask;
  }

  private final void initView(AttributeSet attrs, int defStyleAttr) {
    // Inflates into this view with attach set to true, so the findViewById lookups below search
    // the inflated children.
    LayoutInflater.from(getContext()).inflate(2131495336, (ViewGroup)this, true);
    ((ConfigurableTextView)findViewById(2131301779)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // Decrements only while above the minimum, so clicks never take the value below
            // mMinValue; each step redraws and notifies.
            if (NumberEditView.this.value > NumberEditView.this.mMinValue) {
              NumberEditView.this.value--;
              NumberEditView.this.updateView();
              NumberEditView.this.getValeChanged().onValueChanged(NumberEditView.this.value);
            } 
          }
        });
    ((ConfigurableTextView)findViewById(2131296379)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            if (NumberEditView.this.value < NumberEditView.this.mMaxValue) {
              NumberEditView.this.value++;
              NumberEditView.this.updateView();
              NumberEditView.this.getValeChanged().onValueChanged(NumberEditView.this.value);
            } 
          }
        });
    ((EditText)findViewById(2131300545)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    ((EditText)findViewById(2131300545)).addTextChangedListener((TextWatcher)new TextWatcher() {
          public void afterTextChanged(Editable s) {
            // Typing cancels a pending commit of the input
            ThreadUtil.removeCallbacks(commitTask);
            // Empty text is skipped, so the field can be cleared without resetting it or changing
            // the buttons.
            if (!TextUtils.isEmpty((CharSequence)s))
              try {
                int number = Integer.parseInt(s.toString());
                // Only a typed number that differs from the stored value adjusts the step views,
                // and the value itself is not changed here. Example: with bounds 1 to 10 and value
                // 5, typing 10 enables decrement and disables increment while value stays 5.
                if (number != value) {
                  ConfigurableTextView configurableTextView = (ConfigurableTextView)findViewById(2131301779);
                  configurableTextView.setEnabled((number > mMinValue));
                  ((ConfigurableTextView)findViewById(2131296379)).setEnabled((number < mMaxValue));
                } 
              } catch (Throwable e) {
                // Text that is not an int, such as a lone minus sign, is replaced by the stored
                // value.
                updateView();
              }  
          }
          
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
          
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }
        });
    updateView();
  }

  /**
   * setText fires the text watcher, which parses a number equal to value and so keeps the enabled
   * states set here. The cursor is then moved to the end of the text.
   */
  private final void updateView() {
    ConfigurableTextView configurableTextView = (ConfigurableTextView)findViewById(2131301779);
    configurableTextView.setEnabled((this.value > this.mMinValue));
    ((ConfigurableTextView)findViewById(2131296379)).setEnabled((this.value < this.mMaxValue));
    ((EditText)findViewById(2131300545)).setText(String.valueOf(this.value));
    EditText input = (EditText)findViewById(2131300545);
    EditText editText = (EditText)findViewById(2131300545);
    input.setSelection(editText.getText().length());
  }

  /**
   * Runs the commit on the calling thread, so the typed text is applied and reported before this
   * returns.
   */
  public final void runCommit() {
    this.commitTask.run();
  }

  public final ValueChangedListener getValeChanged() {
    return this.valueChangedListener;
  }

  public final void setValeChanged(ValueChangedListener listener) {
    this.valueChangedListener = listener;
  }

  /**
   * Stores the bounds, then the value as given, then redraws. Example: setValues(1, 10, 1) shows 1
   * with decrement disabled and increment enabled.
   */
  public final void setValues(final int minValue, final int maxValue, final int value) {
    this.mMinValue = minValue;
    this.mMaxValue = maxValue;
    this.value = value;
    updateView();
  }

  public static interface ValueChangedListener {
    void onValueChanged(int param1Int);
  }
}
