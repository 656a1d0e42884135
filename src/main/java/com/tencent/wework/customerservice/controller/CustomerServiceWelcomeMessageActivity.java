/*
 * Shows the current user one welcome message and lets an enterprise admin edit and upload it.
 * onCreate first shows the copy that CustomerServiceToolService already holds, then asks for a
 * fresh one; a successful fetch overwrites welcomeMessage and redraws. The editing flag is the
 * shared state: it decides the top bar buttons, whether the field shows a cursor, and whether the
 * save button tracks text changes. Saving asks for confirmation, uploads the trimmed text, and
 * leaves edit mode only when the upload succeeds. Param's autoEdit lets a caller open the screen
 * directly in edit mode, but only for admins.
 */
package com.tencent.wework.customerservice.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

@Deprecated
public class CustomerServiceWelcomeMessageActivity extends SuperActivity {

  /**
   * Last known stored copy of the message. It is compared, after trimming, against the input to
   * decide whether save is enabled, and it is replaced after a successful fetch or upload.
   */
  private String welcomeMessage = "";

  protected TopBarView topBarView;
  TopBarView.OnTopBarButtonClickListener topBarListener = new TopBarView.OnTopBarButtonClickListener() {
    @Override
    public void onTopBarViewButtonClicked(View v, int editId) {
      switch (editId) {
        case 1: // left return
          // Cancelling goes through updateView, which rewrites the field with welcomeMessage, so
          // any unsaved text is discarded.
          if (editing) {
            editing = false;
            ResourceUtil.hideSoftInput(input);
            updateView();
          } else {
            ResourceUtil.hideSoftInput(input);
            finish();
          }
          break;
        case 128: // right save or edit
          if (editing) {
            DialogUtil.showConfirmDialog(CustomerServiceWelcomeMessageActivity.this, null, ResourceUtil.getString(2131824981), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Only the positive button uploads; any other choice leaves the editor open with
                // its text intact.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  uploadWelcomeMessage();
                }
              }
            });
          } else {
            startEditing();
          }
          break;
      }
    }
  };

  /**
   * Turned on only by startEditing. Turned off by the back button or by a successful upload.
   */
  private boolean editing = false;
  protected EditText input;

  TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Each text change re-checks whether the save button should be enabled.
      updateTopBarButtons();
    }
  };

  protected TextView tipView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Param param = (Param) Param.fromIntent(getIntent());
    if (null == param) {
      param = new Param();
    }

    // Cached value, shown at once so the screen has content before the fetch below returns.
    welcomeMessage = CustomerServiceToolService.getService().GetWelcomeMessage();

    Logger.verbose("CustomerServiceWelcomeMessageActivity",
        "CustomerServiceWelcomeMessageActivity.onCreate",
        "GetWelcomeMessage", welcomeMessage);

    CustomerServiceToolService.getService().FetchWelcomeMessage(
        new CustomerServiceToolService.IFetchWelcomeMessageCallback() {
      @Override
      public void onResult(int err, String msg) {
        Logger.verbose("CustomerServiceWelcomeMessageActivity",
            "CustomerServiceWelcomeMessageActivity.onResult", "err", err, "msg", msg);
        // On a fetch error the cached value stays on screen.
        if (err != 0) {
          return;
        }

        welcomeMessage = msg;
        updateView();
      }
    });

    Logger.verbose("CustomerServiceWelcomeMessageActivity",
        "CustomerServiceWelcomeMessageActivity.onCreate",
        "state", CustomerServiceToolService.getService().GetMyCustomerStat());

    initUI();
    updateView();
    // autoEdit is ignored for non-admins, who always get the read-only view.
    if (param.autoEdit) {
      if (isCurrentUserAdmin()) {
        startEditing();
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    ResourceUtil.hideSoftInput(input);
  }

  private void startEditing() {
    editing = true;
    // The runnable is posted with a 100 ms delay, so it runs after updateView below has set the
    // text; the cursor is then placed at the end of that text.
    input.postDelayed(new Runnable() {
      @Override
      public void run() {
        ResourceUtil.showSoftInput(input);
        input.setSelection(input.getEditableText().toString().length());
        input.setCursorVisible(true);
      }
    }, 100);
    updateView();
  }

  private void uploadWelcomeMessage() {
    // Content is trimmed before upload, and empty content is still uploaded.
    final String content = this.input.getEditableText().toString().trim();
    // Only statistics are chosen here. Empty to non-empty counts as add, non-empty to empty as
    // delete, non-empty to non-empty as alter, and empty to empty records nothing. The upload
    // below runs in every case.
    if (TextUtils.isEmpty(welcomeMessage)) {
      if (TextUtils.isEmpty(content)) {
        // Do nothing.
      } else {
        SS.f(79503294, "welcome_add", 1);
      }
    } else {
      if (TextUtils.isEmpty(content)) {
        SS.f(79503294, "welcome_delete", 1);
      } else {
        SS.f(79503294, "welcome_alter", 1);
      }
    }
    CustomerServiceToolService.getService().UploadWelcomeMessage(content,
        new CustomerServiceToolService.IUploadWelcomeMessage() {
      @Override
      public void onResult(int err) {
        // The progress dialog is dismissed whatever the result.
        SuperActivity.dismissProgress(CustomerServiceWelcomeMessageActivity.this);
        Logger.verbose("CustomerServiceWelcomeMessageActivity",
            "UploadWelcomeMessage.onResult", err);

        if (err == 0) {
          // The trimmed text is stored, so isContentChanged now reports no change until the user
          // types again.
          welcomeMessage = content;
          editing = false;
          ResourceUtil.hideSoftInput(input);
          updateView();
          ToastUtil.showToast(ResourceUtil.getString(2131823974), Toast.LENGTH_SHORT);
        } else {
          ToastUtil.showToast(ResourceUtil.getString(2131823973), Toast.LENGTH_SHORT);
        }
      }
    });
    // The dialog is shown after the request has been issued; the callback above dismisses it.
    showProgress(ResourceUtil.getString(2131824120));
  }

  private void updateTopBarButtons() {
    topBarView.setButtonEnabled(
        128, isContentChanged());
  }

  /**
   * Outside edit mode this is always true, so the edit button stays enabled. In edit mode it
   * compares trimmed text: with "Hi" stored, an input of "Hi  " gives false and save is disabled.
   */
  private boolean isContentChanged() {
    if (editing) {
      String content = this.input.getEditableText().toString();
      content = content.trim();
      return !content.equals(welcomeMessage);
    }

    return true;
  }

  private boolean isCurrentUserAdmin() {
    final IAccount account = MK.service(IAccount.class);
    final boolean isAdmin = account.isCurrentUserEnterpriseAdmin();
    return isAdmin;
  }

  protected void initUI() {
    setContentView(2131494018);

    topBarView = (TopBarView) this.findViewById(R.id.topbar);

    topBarView.setButton(1, 2131236417, 0);
    topBarView.setButton(2, 0, 2131825094);
    topBarView.setOnTopBarClickListener(new TopBarView.OnTopBarClickListener() {
      @Override
      public void onTopBarClicked() {
        // Tapping the top bar clears the intro-shown flag unless AppConfig's cover-page flag is
        // set, so the intro screen can appear again.
        if (!AppConfig.isCoverPageFlagSet()) {
          CustomerServiceWelcomeMessageIntroActivity.setIntroShown(false);
          ToastUtil.showToast("已重置封面页标志位", Toast.LENGTH_SHORT);
        }
      }
    });

    topBarView.setOnButtonClickedListener(topBarListener);
    input = (EditText) findViewById(R.id.default_editor_id);
    input.addTextChangedListener(mTextWatcher);
    // Input is capped at 100 characters.
    input.setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(100),
    });

    input.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Tapping the field enters edit mode, for admins only.
        if (isCurrentUserAdmin() && !editing) {
          startEditing();
        }

      }
    });

    tipView = (TextView) findViewById(R.id.customer_group_icon_id);
  }

  protected void updateView() {
    if (isCurrentUserAdmin()) {
      if (this.editing) {
        input.setEnabled(true);
        topBarView.setButton(128, 0, 2131824047);
        topBarView.setButton(1, 0, ResourceUtil.getString(2131823783));
        topBarView.setButton(2, 0, 0);
      } else {
        // For admins the field stays enabled outside edit mode, so taps still reach the click
        // listener; only the cursor is hidden.
        input.setEnabled(true);
        input.setCursorVisible(false);
        topBarView.setButton(128, 0, 2131823855);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, 2131825094);
      }
      // The setText below also fires the text watcher, which runs this check again.
      updateTopBarButtons();
      // A null message gives admins an empty field; non-admins instead see a fixed string when the
      // message is empty.
      if (welcomeMessage == null) {
        input.setText("");
      } else {
        input.setText(welcomeMessage);
      }
      input.setTextColor(ResourceUtil.getColor(2131100024));
      tipView.setText(2131825110);
    } else {
      topBarView.setButton(128, 0, 0);
      topBarView.setButton(1, 2131236417, 0);
      input.setTextColor(ResourceUtil.getColor(2131100571));
      if (TextUtils.isEmpty(welcomeMessage)) {
        input.setText(ResourceUtil.getString(2131823987));
      } else {
        input.setText(welcomeMessage);
      }
      input.setEnabled(false);
      tipView.setText(2131825106);
    }
  }

  /**
   * Carries autoEdit through the intent, written as 1 or 0; any non-zero value reads back as true.
   */
  public static class Param extends AbsIntentParam {
    public boolean autoEdit = false;
    public Param() {

    }

    public Param(Parcel in) {
      autoEdit = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.autoEdit ? 1 : 0);
    }

    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
      public Param createParam(Parcel in) {
        return new Param(in);
      }

      public Param[] newParamArray(int size) {
        return new Param[size];
      }

      @Override
      public Param createFromParcel(Parcel source) {
        return createParam(source);
      }

      @Override
      public Param[] newArray(int size) {
        return newParamArray(size);
      }
    };
  }
}
