/*
 * Lets the user edit a group name and hands it back to the caller. initData cuts the incoming name
 * to 50 characters. initView then wires the keyboard-hiding touch listener, sets up the top bar
 * with confirm disabled, and fills the edit field, whose watcher enables confirm once text is
 * present. On confirm the text is checked for length and blankness; if it passes, the activity
 * finishes with result code 2 and the text under the "name" extra.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;

public class GroupNameEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener{
    private EditText mEditText = null;
    private TextView mTipView = null;
    private String mGroupName = null;
    private boolean mIsFromEnterpriseManage = false;
    private String mManageTicket = "";
    private TopBarView mTopBarView = null;
    private View mRootView = null;
    
    private void hideKeyboardOnTouch() {
        // Returning false leaves the touch unconsumed, so it still propagates after the soft
        // keyboard is hidden.
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInputFromView(v);
                return false;
            }
        });
    }

    /**
     * 设置顶部栏
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131827941);
        mTopBarView.setButton(32, 0, 2131823994);
        // Confirm starts disabled; only the text watcher turns it on, after the user's first edit.
        mTopBarView.setButtonEnabled(32, false);
        mTopBarView.setOnButtonClickedListener(this);
    }
    
    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly and null returned; bindView then finds the views by id in
        // that layout.
        setContentView(2131494562);
        return null;
    }

    /**
     * 绑定控件
     */
    @Override
    public void bindView() {
        mRootView = findViewById(2131300102);
        mTopBarView = (TopBarView) findViewById(2131304652);
        mEditText = (EditText) findViewById(2131300099);
        mTipView = (TextView) findViewById(2131301863);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            mGroupName = getIntent().getStringExtra("extra_key_group_name");  //传入参数保存
            // A 60-character name keeps characters 0 to 49, so the prefilled text never trips the
            // 50-character check on confirm.
            if (mGroupName != null && mGroupName.length() > 50) {
                mGroupName = mGroupName.substring(0, 50);
            }
            
            // Defaults to false when the extra is absent, which makes updateTipVisibility take its
            // else branch.
            mIsFromEnterpriseManage = getIntent().getBooleanExtra("extra_key_is_from_enterprise_grp_manage", false);
            mManageTicket = getIntent().getStringExtra("extra_key_is_grp_manage_ticket");
        }
        
        super.initData(context, attrs);
    }
    
    @Override
    public void initView() {
        // Order matters: confirm is disabled before the field is filled, and the watcher is added
        // after the fill, so a prefilled name alone does not enable confirm.
        hideKeyboardOnTouch();
        setupTopBar();
        initEditText();
        updateTipVisibility();
    }

    /**
     * 顶部栏按钮点击监听
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The keyboard is hidden before the button is handled, whichever button it is.
        ResourceUtil.hideSoftInputFromView(view);
        switch (buttonId) {
            case 1: {
                closeActivity();
                break;
            }
            case 32: {
                // The watcher enables confirm for any non-empty text, so these checks happen here:
                // over 50 characters shows one toast, and text that is only spaces ("   " trims to
                // length 0) shows another; neither case returns a result.
                if (mEditText.getText().toString().length() > 50) {
                    ToastUtil.showToast(2131832454, 1);
                } else if (mEditText.getText().toString().trim().length() == 0){
                    ToastUtil.showToast(2131832455, 1);
                } else {
                    Intent intent = new Intent();
                    // The untrimmed text is returned, so " Team " reaches the caller with its
                    // spaces.
                    intent.putExtra("name", mEditText.getText().toString());
                    
                    setResult(2, intent);
                    finish();
                }
                
                break;
            }
        }
    }
    
    /**
     * 关闭Activity
     */
    private void closeActivity() {
        finish();
    }
    
    /**
     * 更新使用提示的可见性，目前两种情况下均隐藏
     */
    private void updateTipVisibility() {
        if (mIsFromEnterpriseManage && !ConversationManager.getInstance().isGroupAdmin()) {
            mTipView.setVisibility(View.GONE);
        } else {
            mTipView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置EditText内容，并添加输入的监听
     */
    private void initEditText() {
        // With no name extra the field stays empty and confirm stays disabled until the user
        // types.
        if (mGroupName != null) {
            mEditText.setText(mGroupName);
            mEditText.setSelection(mGroupName.length());  //控制光标放在最后
        }
        mEditText.addTextChangedListener(mTextWatcher);
        ResourceUtil.showSoftInput(mEditText);
    }
    
    /**
     * 设置文本改变监听
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        
        //监听开始
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        //正在监听过程中
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        //监听结束
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, deletions included, so clearing the field disables confirm
            // again.
            updateConfirmBtnStatus();
        }
    };
    
    /**
     * 更新确认按钮的状态
     */
    private void updateConfirmBtnStatus() {
        //文本长度大于0，确认按钮才可以选择，否则置灰
        boolean enable = mEditText.getText().length() > 0;
        mTopBarView.setButtonEnabled(32, enable);
    }
    
    
}
