/*
 * Edits an enterprise short name and stores it as the selected apply entity in
 * EnterpriseSelectionManager. initData reads the original name from "extra_key_enterprise_name"
 * and takes the currently selected entity. The confirm button below the field sends non-empty
 * input through submitName to saveShortName, which replaces the selection with a newly built
 * entity. Saving neither finishes the activity nor sets a result; only the top-bar back button
 * closes it.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseEntity;

public class EnterpriseInfoEditActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private String originalName = null;
    private View mRootView = null;
    private TextView confirmButton = null;
    /**
     * The entity selected when the screen opened; saveShortName reads its name, so it must be
     * non-null when confirm is tapped.
     */
    private EnterpriseEntity selectedEntity = null;

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.login_top_bar);
        mEditText = (EditText) findViewById(R.id.short_name_edit);
        confirmButton = (TextView)findViewById(R.id.common_confim_button);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            originalName = getIntent().getStringExtra("extra_key_enterprise_name");
        }

        // Read after super.initData, so this is the selection at the moment the page opens.
        selectedEntity = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
    }

    @Override
    public View initLayout(LayoutInflater inflaterSrc) {
        setContentView(R.layout.enterprise_info_edt_short_name);
        return null;
    }

    @Override
    public void initView() {
        initTouchDismiss();
        initTopBar();
        initEditText();
    }

    private void initTouchDismiss() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ResourceUtil.hideSoftInput(view);
                // Returning false lets the touch go on to other handlers after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.icon_back_green, 0);
        // The top bar has only back and title; confirming uses the separate confirmButton bound in
        // bindView.
        mTopBarView.setButton(2, 0, R.string.enterprise_edit_short_name);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void closePage() {
        finish();
    }

    private void submitName() {
        String inputName = mEditText.getText().toString();
        // Empty input is ignored without any message. Non-empty input goes straight to
        // saveShortName with no length check.
        if (StringUtil.isEmpty(inputName)) {
            return;
        }

        saveShortName(inputName);
    }

    private void initEditText() {
        // No initial text is put in the field, so the watcher runs only once the user types.
        mEditText.addTextChangedListener(mTextWatcher);
        ResourceUtil.showSoftInput(mEditText);
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }
    };

    private void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * The enabled state depends only on originalName, not on the typed text. For example, with
     * originalName "abc" every edit enables confirm, and with null or empty every edit disables
     * it. Before the first edit, the button keeps its layout state.
     */
    private void updateConfirmBtnStatus() {
        if (StringUtil.isEmpty(originalName)) {
            setConfirmEnabled(false);
        } else {
            setConfirmEnabled(true);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View ownerVIew, int idFromTag) {
        ResourceUtil.hideSoftInput(ownerVIew);
        switch (idFromTag) {
            case 1:
                closePage();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.common_confim_button) {
            submitName();
        }
    }

    /**
     * The stored entity is a new object built here, not an edit of selectedEntity, and it replaces
     * the manager's current selection.
     */
    private void saveShortName(String shortName){
        EnterpriseEntity entity = new EnterpriseEntity();
        entity.setEnterpriseShortName(selectedEntity.getEnterpriseName());
        entity.setEnterpriseShortName(shortName);
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(entity);
    }
}
