package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.todo.calendar.views.CalendarSwitchView;

import android.support.v4.app.FragmentTransaction;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StatusBarHost;
import unnamed.StringUtil;

public class CalendarCreateActivity extends SuperActivity implements View.OnClickListener, StatusBarHost {
    private static final String TAG = "CalendarCreateActivity";
    /**
     * Slot 0 holds the to-do fragment and slot 1 the calendar fragment. showFragment fills a slot
     * on first use and reuses it afterwards, so each fragment is created at most once per
     * activity.
     */
    private SuperFragment[] fragments = new SuperFragment[2];
    public boolean contentChanged;
    private ImageView closeButton;
    private String sourcePage;
    private CalendarSwitchView switchView;
    private ConfigurableTextView switchText;
    private CalendarCreateActivity_Params activityParams;
    private CalendarCreateFragment_Params calendarParam;
    private ToDoCreateFragment_ToDoCreateParam todoParam;

    private void hideKeyboard() {
        ResourceUtil.hideKeyboard(this);
    }

    public static void startActivity(Context context, CalendarCreateActivity_Params params) {
        // A null context falls back to the application context. Null params simply leave the extra
        // out.
        context = context == null ? ResourceUtil.appContext : context;
        Intent intent = new Intent();
        intent.setClass(context, CalendarCreateActivity.class);
        if (params != null) {
            intent.putExtra("extra_key_intent_params", params);
        }
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Builds the same intent as startActivity without launching it. Unlike startActivity, it has
     * no fallback for a null context.
     */
    public static Intent createIntent(Context context, CalendarCreateActivity_Params params) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarCreateActivity.class);
        if (params != null) {
            intent.putExtra("extra_key_intent_params", params);
        }
        return intent;
    }

    private void initCurrentFragment() {
        if (StringUtil.equals(this.sourcePage, "todo_create_page")) {
            this.mCurrentFragment = showFragment(0);
        } else {
            this.mCurrentFragment = showFragment(1);
        }
    }

    private void readIntentParams() {
        if (getIntent() != null) {
            // When the intent or its params are absent, all three fields stay null and the
            // fragments are created with null params.
            this.activityParams = (CalendarCreateActivity_Params) getIntent().getParcelableExtra("extra_key_intent_params");
            if (this.activityParams != null) {
                this.sourcePage = this.activityParams.switchPage;
                this.calendarParam = this.activityParams.fragmentParams;
                this.todoParam = this.activityParams.todoParams;
            }
        }
    }

    /**
     * Away from the switch page, the label keeps whatever visibility the layout gives it.
     */
    private void updateSwitchVisibility() {
        if (isTodoSwitchPage()) {
            // The text appears only on the switch page, and its label follows
            // the fragment being shown.
            this.switchText.setVisibility(View.VISIBLE);
            updateSwitchText();
        }
    }

    /**
     * The label depends on mCurrentFragment, so it must be refreshed after that field changes.
     */
    private void updateSwitchText() {
        if (isTodoFragmentShowing()) {
            this.switchText.setText(ResourceUtil.getString(R.string.cml));
        } else {
            this.switchText.setText(ResourceUtil.getString(R.string.cjx));
        }
    }

    private boolean isTodoSwitchPage() {
        return StringUtil.equals(this.sourcePage, "calendar_todo_switch_page");
    }

    private boolean isTodoFragmentShowing() {
        return this.mCurrentFragment instanceof ToDoCreateFragment;
    }

    public SuperFragment showFragment(int index) {
        // Indexes outside 0..1 are logged and return null without touching any fragment.
        if (index < 0 || index >= 2) {
            Logger.log(TAG, "showFragment", Integer.valueOf(index));
            return null;
        }
        SuperFragment target = null;
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Creates the fragment at the given index on first use and switches to it.
        for (int i = 0; i < 2; i++) {
            SuperFragment fg = this.fragments[i];
            if (fg == null && i == index) {
                switch (index) {
                    case 0:
                        fg = ToDoCreateFragment.newInstance(this.todoParam);
                        break;
                    case 1:
                        fg = CalendarCreateFragment.newInstance(this.calendarParam, this.todoParam);
                        break;
                    default:
                        Logger.log(TAG, "showFragment", "invalid index", Integer.valueOf(index));
                        break;
                }
                this.fragments[i] = fg;
                Logger.log(TAG, "showFragment new fg:", fg);
                tx.add(R.id.ari, fg, index + "");
            }
            if (fg != null) {
                // A failure while showing or hiding one fragment is logged, and the loop still
                // goes on to the other slot.
                try {
                    if (index == i) {
                        target = fg;
                        tx.show(fg);
                        fg.showFragment();
                    } else {
                        tx.hide(fg);
                        fg.hideFragment();
                    }
                } catch (Throwable th) {
                    Logger.log(TAG, "showFragment index: ", Integer.valueOf(index), th);
                }
            }
        }
        try {
            // Tries a synchronous commit first and falls back to the asynchronous state-loss
            // commit if that throws. The target is returned even when both commits fail.
            tx.commitNowAllowingStateLoss();
        } catch (Throwable th) {
            Logger.log(TAG, "showFragment commitNowAllowingStateLoss index: ", Integer.valueOf(index));
            try {
                tx.commitAllowingStateLoss();
            } catch (Throwable e) {
                Logger.log(TAG, "showFragment commitAllowingStateLoss index: ", Integer.valueOf(index), e);
            }
        }
        return target;
    }

    public void markChanged() {
        this.contentChanged = true;
    }

    public void onAttachStart() {
    }

    public void onAttachEnd() {
    }

    @Override
    public void bindView() {
        this.switchView = (CalendarSwitchView) findViewById(R.id.bzz);
        this.closeButton = (ImageView) findViewById(R.id.agf);
        this.switchText = (ConfigurableTextView) findViewById(R.id.bqh);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same transition pair that initData applies on entry, and only when the
        // params ask for it.
        if (this.activityParams != null && this.activityParams.needTransition) {
            overridePendingTransition(2130772011, 2130772012);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The params must be read here before initView, because initCurrentFragment and
        // updateSwitchVisibility rely on sourcePage.
        readIntentParams();
        if (this.activityParams != null && this.activityParams.needTransition) {
            overridePendingTransition(2130772011, 2130772012);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.e6);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initCurrentFragment();
        // The switch starts unchecked, which onClick maps to the calendar fragment. On the switch
        // page that matches the initial calendar fragment chosen by initCurrentFragment.
        setAccessoryChecked(false, this);
        updateSwitchVisibility();
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agf) {
            // Closing reports RESULT_OK only while the to-do fragment is current, then leaves
            // through onBackClick.
            if (isTodoFragmentShowing()) {
                setResult(Activity.RESULT_OK);
            }
            onBackClick();
        } else if (id == R.id.bzz) {
            // The keyboard is hidden before switching. After the toggle, checked shows the to-do
            // fragment (index 0) and unchecked shows the calendar fragment (index 1).
            hideKeyboard();
            this.switchView.toggle();
            if (this.switchView.isChecked()) {
                this.mCurrentFragment = showFragment(0);
            } else {
                this.mCurrentFragment = showFragment(1);
            }
            updateSwitchText();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing if switchView is null. The switch is made visible only on the switch page, but
     * it is always made clickable. Its listener is replaced only when one is given, and its
     * checked state is set without animation.
     */
    public void setAccessoryChecked(boolean checked, View.OnClickListener clickListener) {
        boolean isTodoSwitchPage = StringUtil.equals(this.sourcePage, "calendar_todo_switch_page");
        if (this.switchView != null) {
            if (isTodoSwitchPage) {
                this.switchView.setVisibility(View.VISIBLE);
            }
            if (clickListener != null) {
                this.switchView.setOnClickListener(clickListener);
            }
            this.switchView.setClickable(true);
            this.switchView.setCheckedWithoutAnimation(checked);
        }
    }
}
