/*
 * Takes a starting name from createIntent, cuts it in initData and shows it in the edit field when
 * initView runs. The text watcher keeps the top bar's confirm button in step with the field.
 * Confirming checks the length and blank text before the name is handed back to the caller and the
 * screen closes. The keyboard is hidden on any touch of the root view and on every top bar button.
 */
package com.tencent.wework.clouddisk.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * Edits a name and returns it under RESULT_KEY with RESULT_OK. Going back returns no result.
 */
public class CloudDiskZoneNameEditActivity
    extends SuperActivity
    implements TopBarView.OnTopBarButtonClickListener {

  public static final String RESULT_KEY = "name";

  /**
   * Only createIntent writes this extra and only initData reads it.
   */
  private final static String EXTRA_KEY_GROUP_NAME = "extra_key_group_name";

  private TopBarView mTopBarView = null;
  private EditText mEditText = null;
  private String groupName = null;
  private View mRootView = null;

  private void setupHideKeyboardOnTouch() {
    mRootView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        ResourceUtil.hideSoftInput(view);
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block other
        // handling of the touch.
        return false;
      }
    });
  }

  private void initTopBar() {
    mTopBarView.setButton(1, 2131236417, 0);
    mTopBarView.setButton(2, 0, 2131823577);
    mTopBarView.setButton(8, 0, 2131823994);
    // Button 8 confirms. It starts disabled and is enabled whenever the text is not empty.
    mTopBarView.setButtonEnabled(8, false);
    mTopBarView.setOnButtonClickedListener(this);
  }

  private void exitActivity() {
    finish();
  }

  public static Intent createIntent(Activity activity, String groupName) {
    Intent intent = new Intent(activity, CloudDiskZoneNameEditActivity.class);
    intent.putExtra(EXTRA_KEY_GROUP_NAME, groupName);
    return intent;
  }

  private void initEditText() {
    if (groupName != null) {
      mEditText.setText(groupName);
      // Puts the cursor after the prefilled name.
      mEditText.setSelection(groupName.length());
    }
    // The watcher is added after setText, so a prefilled name leaves the confirm button disabled.
    // The button turns on only after the first edit.
    mEditText.addTextChangedListener(mTextWatcher);
    ResourceUtil.showSoftInput(mEditText);
  }

  private final TextWatcher mTextWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      updateConfirmBtnStatus();
    }
  };

  private void updateConfirmBtnStatus() {
    // Spaces count toward the length, so text of only spaces still enables the button. Such text
    // is rejected only on confirm.
    boolean confirmHasNews = (mEditText.getText().length() > 0);
    mTopBarView.setButtonEnabled(8,
        confirmHasNews);
  }

  @Override
  public void bindView() {
    mRootView = findViewById(R.id.root_view);
    mTopBarView = (TopBarView) this.findViewById(R.id.layout_of_topbar);
    mEditText = (EditText) this.findViewById(R.id.group_name_edittext);
  }

  @Override
  public void initData(android.content.Context context,
                       android.util.AttributeSet attrs) {

    if (getIntent() != null) {
      // A null intent or a missing extra leaves groupName null, and the field then starts empty.
      groupName = getIntent().getStringExtra(EXTRA_KEY_GROUP_NAME);

      // A longer prefilled name is cut to its first 49 characters. Example: 60 characters become
      // 49.
      if (groupName != null && groupName.length() > 49) {
        groupName = groupName.substring(0, 49);
      }
    }
    super.initData(context, attrs);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(2131494562);
    return null;
  }

  @Override
  public void initView() {
    setupHideKeyboardOnTouch();
    initTopBar();
    initEditText();
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    // The keyboard is hidden before any button is handled, including the back button and presses
    // that end in a toast.
    ResourceUtil.hideSoftInput(view);
    switch (buttonId) {
      case 1:
        exitActivity();
        break;
      case 8:
        // More than 50 characters is rejected first, then whitespace-only text. Otherwise the
        // untrimmed text is returned, so " a " comes back as " a ".
        if (mEditText.getText().toString().length() > 50) {
          // The second argument is the same toast type used for the blank-name case, so both
          // rejections show in the same style and keep the screen open for another edit.
          ToastUtil.showToastWithType(2131823580, 1);
        } else if (mEditText.getText().toString().trim().length() == 0) {
          ToastUtil.showToastWithType(2131823578, 1);
        } else {
          Intent intent = new Intent();
          intent.putExtra(RESULT_KEY, mEditText.getText().toString());
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
        break;
      default:
        break;
    }
  }
}
