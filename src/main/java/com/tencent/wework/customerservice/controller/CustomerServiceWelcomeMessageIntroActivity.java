/*
 * Intro screen that comes before the welcome-message editor. It decides from the admin status and
 * GetMyCustomerStat whether the action button is usable. Pressing the button records that the
 * intro was shown, opens the editor with autoEdit set, and closes this screen. The shown flag
 * lives in preferences under a per-account key, and setIntroShown is public so the editor can
 * reset it.
 */
package com.tencent.wework.customerservice.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.login.api.IAccount;

import unnamed.ConfigFactory;
import unnamed.ResourceUtil;

@Deprecated
public class CustomerServiceWelcomeMessageIntroActivity extends SuperActivity {

  TopBarView topBarView;
  View noPermissionView;
  Button actionButton;

  /**
   * The key is a fixed prefix plus the account's vid, so each account keeps its own flag.
   */
  private static String getKey() {
    IAccount account = MK.service(IAccount.class);
    StringBuilder builder = new StringBuilder("KEY_IS_CustomerServiceWelcomeMessageIntroActivity_SHOWN");
    builder.append(account.getVid());
    return builder.toString();
  }

  public static void setIntroShown(boolean state) {
    ConfigFactory.getInstance().getPreferences().setBoolean(getKey(), state);
  }

  private void initUI() {
    setContentView(2131494019);

    topBarView = (TopBarView) this.findViewById(R.id.topbar);
    topBarView.setButton(1, 2131236417, 0);
    topBarView.setButton(2, 0, ResourceUtil.getString(2131825094));
    topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
      @Override
      public void onTopBarViewButtonClicked(View v, int editId) {
        switch (editId) {
          case 1:
            finish();
            break;
        }
      }
    });
    actionButton = (Button) this.findViewById(R.id.bottom_btn);
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag is saved before the editor opens; finish afterwards removes this screen from
        // the back stack.
        setIntroShown(true);
        final CustomerServiceWelcomeMessageActivity.Param param = new CustomerServiceWelcomeMessageActivity.Param();
        param.autoEdit = true;
        startActivity(obtainIntent(CustomerServiceWelcomeMessageIntroActivity.this, CustomerServiceWelcomeMessageActivity.class, param));
        finish();
      }
    });
    noPermissionView = findViewById(R.id.no_permissions_note_id);
  }

  private void updateView() {
    int stat = CustomerServiceToolService.getService().GetMyCustomerStat();
    boolean hasAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    // The button is enabled for admins or when the stat equals 2; otherwise the no-permission note
    // is shown and the button is disabled. For example, a non-admin with stat 1 sees the note.
    if (!hasAdmin && 2 != stat) {
      noPermissionView.setVisibility(View.VISIBLE);
      actionButton.setEnabled(false);
    } else {
      // INVISIBLE hides the note but keeps its layout space.
      noPermissionView.setVisibility(View.INVISIBLE);
      actionButton.setEnabled(true);
      // Admins and permitted non-admins get different button labels.
      if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
        actionButton.setText(ResourceUtil.getString(2131825108));
      } else {
        actionButton.setText(ResourceUtil.getString(2131823861));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
    updateView();
  }
}
