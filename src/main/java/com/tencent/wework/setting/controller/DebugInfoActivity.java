/*
 * Launching and display are split across this class. start wraps the message in a Param, builds
 * the intent with obtainIntent and launches it through ResourceUtil. On the screen side, bindView
 * looks up the text view and initData recovers the Param with getParam. initView then sets the
 * title and the text and registers the long-press listener. initView dereferences both mTextView
 * and param, so it needs bindView and initData to have run before it.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Shows the text passed to start; a long press copies it to the clipboard.
 */
public class DebugInfoActivity extends CommonActivity implements View.OnLongClickListener {

    private TextView mTextView;
    private Param param;

    public int baseContentLayout() {
        return R.layout.t1;
    }

    public String logTag() {
        return "DebugInfoActivity";
    }

    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) findViewById(R.id.di);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Set by start through obtainIntent; initView reads param.mText.
        param = (Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.bxm));
        // Throws if getParam returned null; a null mText just leaves the text view empty.
        mTextView.setText(param.mText);
        mTextView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        boolean result = false;
        switch (view.getId()) {
            // Only this text view registers the listener.
            case R.id.di:
                ToastUtil.show("copy text");
                // Copies the text shown at the moment of the press, which is param.mText unless
                // the view was changed afterwards.
                ResourceUtil.copyToClipboard("debugInfo", mTextView.getText().toString());
                // Returning true consumes the long press, so the view does not also handle it as a
                // click.
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * A null msg is allowed: it is written to the parcel as a null string and read back as null.
     */
    public static void start(Context context, String msg) {
        Param param = new Param();
        param.mText = msg;
        Intent intent = obtainIntent(context, DebugInfoActivity.class, param);
        ResourceUtil.startActivity(intent);
    }

    /**
     * Carries only mText; the parcel constructor reads the one string writeToParcel writes.
     */
    static class Param implements Parcelable {
        String mText;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mText);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {

            public Param[] newArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }
        };

        public Param() {

        }

        protected Param(Parcel in) {
            mText = in.readString();
        }

    }
}
