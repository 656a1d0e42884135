/*
 * Builds a notice view whose message and optional action depend on an error code, and reports user
 * actions through a CommonCallback. onCreateView reads the code and the callback, so setErrorCode
 * and setCallback must be called before the view is built. getOrCreateView builds the view once by
 * calling onCreateView directly and returns the cached view after that.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.CommonCallback;
import com.tencent.wework.enterprise.mail.api.IMail;
import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;

public class SystemBusyFragment extends Fragment {
  private View mRootView;
  private int errorCode;
  private CommonCallback callback;
  
  
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
  
  /**
   * Once cached, the view ignores the later arguments and any later change to the code or
   * callback.
   */
  public View getOrCreateView(LayoutInflater inflater, ViewGroup container) {
    if (mRootView != null) {
      return mRootView;
    } else {
      mRootView = onCreateView(inflater, container, null);
      return mRootView;
    }
  }
  
  public void setCallback(CommonCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(2131495785, container, false);
    MessageItemTextView messageTextView = (MessageItemTextView) rootView.findViewById(2131301220);
    TextView actionTextView = (TextView) rootView.findViewById(2131301219);
    // Branch order matters: 501 and -1 are checked first, then codes other than 500 and 158 when
    // corporate mail is available; 500, 158, or unavailable corporate mail fall through to the
    // last branch.
    int code = errorCode;
    if (code == 501) {
      messageTextView.setText(2131829528);
      actionTextView.setVisibility(View.GONE);
    } else if (code == -1) {
      messageTextView.setText(2131829529);
      actionTextView.setVisibility(View.GONE);
    } else if (code != 500 && code != 158 && IMail.get().isCorpMailAvailabel()) {
        if (errorCode == 502) {
          // Fills the message with the alias of the logged-in user.
          messageTextView.setText(ResourceUtil.getString(2131829530, new Object[]{MK.service(IAccount.class)
                  .getLoginUser().getInfo().alias}));
          actionTextView.setVisibility(View.GONE);
        } else {
          messageTextView.setAutoLinkMaskCompat(256);
          messageTextView.setText(2131829732);
          actionTextView.setVisibility(View.GONE);
          // The link span is wired only if a callback exists when the view is built; it reports
          // first argument 0 and returns true.
          if (callback != null) {
            messageTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener()
            {
              public boolean onSpanClick(Intent intent, String link) {
                // Checked again at click time because setCallback can change the field after the
                // view exists.
                if (callback != null) {
                  callback.commonCallback(0, 0, 0, null, null);
                }
                return true;
              }
            });
          }
        }
    } else {
      messageTextView.setText(2131829603);
      // The action text appears only when there is a callback; a tap reports first argument 1.
      if (callback != null) {
        actionTextView.setText(2131829618);
        actionTextView.setVisibility(View.VISIBLE);
        actionTextView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view) {
            if (callback != null) {
              callback.commonCallback(1, 0, 0, null, null);
            }
          }
        });
      }
    }
    return rootView;
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
  }
}
