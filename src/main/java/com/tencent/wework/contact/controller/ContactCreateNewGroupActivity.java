/*
 * Asks for a group name and creates a friends group containing the user passed in the intent. The
 * confirm button (id 32) is enabled only while the edit text is non-empty. Confirm requires a
 * network connection and a non-empty trimmed name, then calls createGroupInfo; success sets
 * RESULT_OK and finishes, failure shows a toast. Back asks for confirmation once text has been
 * typed.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class ContactCreateNewGroupActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private User mUser;
    private EditText mEditText = null;
    private View mRootView = null;
    private final android.text.TextWatcher mTextWatcher = new android.text.TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * The user goes in as a Parcelable extra under "extra_key_user" and is read back in initData.
     */
    public static Intent buildStartIntent(Context context, User user) {
        Intent intent = new Intent(context, ContactCreateNewGroupActivity.class);
        intent.putExtra("extra_key_user", user);

        return intent;
    }

    private void setupTouchHideKeyboard() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the touch still reaches the view after the keyboard is hidden.
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });
    }

    private void setupTopBarButtons() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131827971);
        mTopBarView.setButton(32, 0, 2131823994);
        // Confirm starts disabled and is enabled by the text watcher once text is typed.
        mTopBarView.setButtonEnabled(32, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * With text present, only the positive button finishes the screen; the other choice just
     * closes the dialog.
     */
    private void confirmExit() {
        boolean hasText = mEditText.getText().length() > 0;
        if (hasText) {
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131824168),
                    null,
                    ResourceUtil.getString(2131824047),
                    ResourceUtil.getString(2131823991), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE){
                                finish();
                            }
                        }

                    });
        } else {
            finish();
        }
    }

    private void initEditText() {
        mEditText.addTextChangedListener(mTextWatcher);
        ResourceUtil.showSoftInput(mEditText);
    }

    private void updateConfirmBtnStatus() {
        // Uses the untrimmed length, so "  " enables confirm; the trimmed check on confirm then
        // rejects it.
        boolean isEnabled = mEditText.getText().length() > 0;
        mTopBarView.setButtonEnabled(32, isEnabled);
    }

    @Override
    public void bindView() {
        mRootView = findViewById(2131300102);
        mTopBarView = findViewById(2131304652);
        mEditText = findViewById(2131300099);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // mUser stays null when there is no intent or no extra.
        if (getIntent() != null) {
            mUser = getIntent().getParcelableExtra("extra_key_user");
        }
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned.
        setContentView(2131494562);
        return null;
    }

    @Override
    public void initView() {
        setupTouchHideKeyboard();
        setupTopBarButtons();
        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The keyboard is hidden for any top-bar button. Button 1 goes to confirmExit, 32 creates
        // the group, and any other button does nothing more.
        ResourceUtil.hideSoftInput(view);
        if (buttonId != 1) {
            if (buttonId == 32) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showWithDuration(2131834023, Toast.LENGTH_SHORT);
                    return;
                }

                String groupName = mEditText.getText().toString().trim();
                // Catches names made only of whitespace, which still enable the button.
                if (groupName.length() == 0) {
                    ToastUtil.showWithDuration(2131824280, Toast.LENGTH_LONG);
                    return;
                }

                User user = mUser;
                ICommonResultCallback callback = new ICommonResultCallback() {
                    public void onResult(int errorCode) {
                        if (errorCode == 0) {
                            ContactCreateNewGroupActivity.this.setResult(Activity.RESULT_OK);
                            ContactCreateNewGroupActivity.this.finish();
                        } else {
                            ToastUtil.showMessage(ResourceUtil.getString(2131823754));
                        }
                    }
                };
                // The group is created with the typed name and a single member, mUser.
                IFriends$_CC.get().createGroupInfo(groupName, new User[]{user}, callback);
            }
        } else {
            confirmExit();

        }
    }
}
