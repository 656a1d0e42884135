/*
 * Screen that takes a Params from its launch intent, inflates its own layout and configures two
 * top bar buttons. obtainIntent and initData use the same extra key. bindView reads the root view
 * that initLayout stores, so initLayout must run before bindView.
 */
package com.tencent.wework.docshare.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

@SuppressLint("InValidBaseAcitivty")
public class DocumentEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
  private static final String TAG = "DocumentEditActivity";
  private View mRootView;
  private TopBarView mTopBarView;
  /**
   * Starts as a default Params, and initData ensures it is still not null afterwards.
   */
  private Params mParams = new Params();

  public void bindView() {
    super.bindView();
    this.mTopBarView = (TopBarView) findViewById(this.mRootView, 2131304652);
  }

  private void initTopBarView() {
    this.mTopBarView.setOnButtonClickedListener(this);
    updateTopBarView();
  }

  public void initData(Context mContext, AttributeSet attrs) {
    super.initData(mContext, attrs);
    if (getIntent() != null) {
      // getParcelableExtra returns null when the extra is absent, and the check below turns that
      // into a default Params.
      this.mParams = getIntent().getParcelableExtra(ExtraKey.EXTRA_KEY_INTENT_DATA_PARAMS);
    }
    if (this.mParams == null) {
      this.mParams = new Params();
    }
  }

  public View initLayout(LayoutInflater mLayoutInflater) {
    // Inflated with no parent. The view is kept for bindView, which looks up the top bar inside
    // it.
    this.mRootView = mLayoutInflater.inflate(2131493019, null);
    setContentView(this.mRootView);
    // Returns null because the content view was already set on the line above.
    return null;
  }

  public void initView() {
    super.initView();
    initTopBarView();
  }

  public static Intent obtainIntent(Context context, Params params) {
    Intent intent = new Intent(context, DocumentEditActivity.class);
    intent.putExtra(ExtraKey.EXTRA_KEY_INTENT_DATA_PARAMS, params);
    return intent;
  }

  public void onTopBarViewButtonClicked(View view, int buttonId) {}

  private void updateTopBarView() {
    // Guards against a call made before bindView has found the top bar.
    if (this.mTopBarView == null) {
      return;
    }
    this.mTopBarView.setButton(1, 2131236417, null);
    this.mTopBarView.setButton(2, 0, 2131825447);
  }

  public static class Params implements Parcelable {
    public static final Creator<Params> CREATOR =
        new Creator<Params>() {
          public Params createFromParcel(Parcel in) {
            return new Params(in);
          }

          public Params[] newArray(int size) {
            return new Params[size];
          }
        };
    public int docType = 0;

    public Params() {}

    protected Params(Parcel in) {
      // docType is the only value parcelled, so this read must match the single int written in
      // writeToParcel.
      this.docType = in.readInt();
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.docType);
    }
  }

  interface ExtraKey {
    String EXTRA_KEY_INTENT_DATA_PARAMS = "extra_key_intent_data_params";
  }
}
