/*
 * Edits one work-log template's rule: who can see it, a white-user list, the reporters, the report
 * rule and two notification switches. The rule arrives as protobuf bytes in the launch intent and
 * is parsed in initData. initView draws it and then asks the server for a fresh copy by template
 * id, which replaces it when it arrives. TemplateManager's singleton is given the rule so that the
 * report-type page can read it and write it back. Each picker returns through onActivityResult
 * under its own request code, writes into templateRule and redraws. Going back saves the rule
 * TemplateManager holds, or asks for confirmation when offline.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.callback.IGetMngJournalCommAppTemplateRuleInfoCallBack;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TemplateInfo;
import unnamed.TemplateManager;
import unnamed.ToastUtil;
import unnamed.VisualRangeSelector;

public class LogTemplateSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
  private static final String TAG = "LogTemplateSettingActivity";

  /**
   * Extra keys shared by newIntent and initData; the rule travels as serialized bytes.
   */
  private static final String KEY_TEMPLATE_RULE = "key_template_rule";
  private static final String KEY_TEMPLATE_ID = "key_template_id";

  private CommonItemView visualRangeItem;
  private CommonItemView whiteUserItem;
  private CommonItemView reporterItem;
  private CommonItemView reportTypeItem;
  private CommonItemView resultNotifyItem;
  private CommonItemView realNotifyItem;
  private TopBarView mTopBarView;

  /**
   * The rule being edited, shared by every row and callback; most methods return early or leave
   * the view untouched while it is null.
   */
  private WwJournal.MngJournalTemplateRule templateRule;
  private String templateId= "";
  private VisualRangeSelector visualRangeSelector;
  private VisualRangeSelector whiteUserSelector;
  /**
   * Cache of the reporter range and its display text. fetchReporterRangeText returns this pair
   * as-is when both are set, and goReporterSelectPage clears both so that the next fetch rebuilds
   * them from templateRule.reporters.
   */
  private OpenApiEngineKey.VisualRange selectedVisualRange;
  private String selectedRangeText;

  /**
   * The rule extra is put only when info.rule is non-null, but the template id is always put, so
   * fetchTemplate can still load the rule from the server.
   */
  public static Intent newIntent(Context context, TemplateInfo info) {
    Intent intent = new Intent(context, LogTemplateSettingActivity.class);
    if (info.rule != null) {
      intent.putExtra(KEY_TEMPLATE_RULE, WwJournal.MngJournalTemplateRule.toByteArray(info.rule));
    }
    intent.putExtra(KEY_TEMPLATE_ID, info.templateId);
    return intent;
  }

  @Override
  public void bindView() {
    mTopBarView = findViewById(2131304652);

    visualRangeItem = findViewById(2131304322);
    // Visibility picker opened with request code 0x102; its result is handled in that case of
    // onActivityResult. It starts from the rule's tempateRange.
    visualRangeSelector = new VisualRangeSelector(this, 0x102) {
      @Override
      public void configureParams(EnterpriseAppManagerVisualRangeActivity_Param params) {
        params.mTitle = ResourceUtil.getString(2131834209);
        params.tips = ResourceUtil.getString(2131834213);
        params.scene = 2;
      }

      @Override
      public boolean hasTemplate() {
        return templateRule != null;
      }

      @Override
      public WwJournal.TemplateRange getInitialRange() {
        return templateRule == null ? null : templateRule.tempateRange;
      }
    };
    whiteUserItem = findViewById(2131304323);
    // White-user picker opened with request code 0x104. It passes templateId to the picker. The
    // picker works with TemplateRange, while the rule stores WorkLogWhiteUser, so the initial
    // range is built by copying vids, partyids and taginfos across.
    whiteUserSelector = new VisualRangeSelector(this, 0x104) {
      @Override
      public void configureParams(EnterpriseAppManagerVisualRangeActivity_Param params) {
        params.customSelect = true;
        params.mTitle = ResourceUtil.getString(2131834236);
        params.tips = ResourceUtil.getString(2131834214);
        params.templateId = templateId;
        params.scene = 3;
      }

      @Override
      public boolean hasTemplate() {
        return templateRule != null;
      }

      @Override
      public WwJournal.TemplateRange getInitialRange() {
        if (templateRule.whiteuser == null) {
          return null;
        }
        WwJournal.TemplateRange range = new WwJournal.TemplateRange();
        range.vids = templateRule.whiteuser.vids;
        range.partyids = templateRule.whiteuser.partyids;
        range.taginfos = templateRule.whiteuser.taginfos;
        return range;
      }
    };
    reporterItem = findViewById(2131299802);
    reportTypeItem = findViewById(2131303072);
    resultNotifyItem = findViewById(2131303071);
    realNotifyItem = findViewById(2131303047);

  }

  /**
   * Inverse of the white-user picker's getInitialRange: it copies the same three id arrays back. A
   * null range yields null, which clears the rule's white users.
   */
  private static WwJournal.WorkLogWhiteUser toWorkLogWhiteUser(WwJournal.TemplateRange range) {
    if (range == null) {
      return null;
    }
    WwJournal.WorkLogWhiteUser whiteUser = new WwJournal.WorkLogWhiteUser();
    whiteUser.vids = range.vids;
    whiteUser.partyids = range.partyids;
    whiteUser.taginfos = range.taginfos;
    return whiteUser;
  }

  /**
   * Builds the reporter range and its text, trying these paths in order. First, a cached pair is
   * returned at once. Next, a null rule returns without calling back. An empty reporter list gives
   * an empty range with default text. Otherwise contacts are looked up asynchronously and the
   * callback fires from that lookup's result.
   */
  private void fetchReporterRangeText(final VisualRangeCallback callback) {
    if (selectedVisualRange != null && selectedRangeText != null) {
      callback.onRangeTextReady(selectedVisualRange, selectedRangeText);
      return;
    }
    if (templateRule == null) {
      return;
    }
    if (templateRule.reporters.length == 0) {
      selectedVisualRange = new OpenApiEngineKey.VisualRange();
      selectedRangeText = ResourceUtil.getString(2131832515);
      if (callback != null) {
        callback.onRangeTextReady(selectedVisualRange, selectedRangeText);
      }
      return;
    }

    // Only entries with vid > 0 are contacts to resolve. Tag and superior entries are added later,
    // inside the callback, straight from templateRule.reporters.
    List<Long> vidList = new ArrayList<>();
    for (WwJournal.MngJournalReporterInfo reporterInfo : templateRule.reporters) {
      if (reporterInfo.vid > 0) {
        vidList.add(reporterInfo.vid);
      }
    }
    long[] vids = new long[vidList.size()];
    for (int i = 0 ; i < vidList.size(); i ++) {
      vids[i] = vidList.get(i);
    }

    IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errcode, User[] users) {
        OpenApiEngineKey.VisualRange visualRange = new OpenApiEngineKey.VisualRange();
        List<OpenApiEngineKey.VisualRange.InternalData> selectList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();

        // Resolved users go first in selectList, then tags and superiors in reporter order.
        // Example: reporters {vid 7}, {tagid 3, tagname "T"}, {name "S"} give [user 7, T, S].
        if (users != null && users.length > 0) {
          for (User user : users) {
            OpenApiEngineKey.VisualRange.InternalData internalData = new OpenApiEngineKey.VisualRange.InternalData();
            internalData.id = user.getRemoteId();
            internalData.name = user.getNameOrEngName();
            internalData.type = "contact";
            internalData.avatar = user.getHeadUrl();
            selectList.add(internalData);
          }
        }

        // Entries with vid 0 and tagid > 0 are tags. Entries with vid 0 and tagid 0 are superiors,
        // which carry only a name and no id. Any other shape, such as a negative vid, is dropped.
        for (WwJournal.MngJournalReporterInfo reporterInfo : templateRule.reporters) {
          if (reporterInfo.vid > 0) {
            continue;
          } else if (reporterInfo.vid == 0 && reporterInfo.tagid > 0) {
            OpenApiEngineKey.VisualRange.InternalData internalData = new OpenApiEngineKey.VisualRange.InternalData();
            internalData.id = reporterInfo.tagid;
            internalData.name = StringUtil.decodeName(reporterInfo.tagname);
            internalData.type = "tag";
            selectList.add(internalData);
          } else if (reporterInfo.vid == 0 && reporterInfo.tagid == 0) {
            OpenApiEngineKey.VisualRange.InternalData internalData = new OpenApiEngineKey.VisualRange.InternalData();
            internalData.name = StringUtil.decodeName(reporterInfo.name);
            internalData.type = "superior";
            selectList.add(internalData);
          }
        }
        visualRange.selectList = selectList.toArray(new OpenApiEngineKey.VisualRange.InternalData[selectList.size()]);

        // Names are joined with "、", so the example above gives "user7name、T、S". If no names were
        // collected, the default string is used instead.
        for (int i = 0; i < selectList.size(); i++) {
          buffer.append(selectList.get(i).name);
          if (i != selectList.size() - 1) {
            buffer.append("、");
          }
        }
        // The result is stored so that later calls skip the user lookup until goReporterSelectPage
        // clears it.
        selectedVisualRange = visualRange;
        if (StringUtil.isEmpty(buffer.toString())) {
          buffer = new StringBuffer(ResourceUtil.getString(2131832515));
        }
        selectedRangeText = buffer.toString();
        if (callback != null) {
          callback.onRangeTextReady(selectedVisualRange, selectedRangeText);
        }
      }
    });
  }

  /**
   * Turns the picker's selection back into reporter entries. A contact becomes a vid, a tag
   * becomes a tagid plus its encoded name, and a superior becomes an encoded name only.
   * Departments and unknown types are dropped. The rule's whole reporter list is replaced. The
   * cache was cleared before the picker opened, so updateView rebuilds the text.
   */
  private void applyReporterResult(Intent data) {
    OpenApiEngineKey.VisualRange newReporters = data.getParcelableExtra("extra_key_js_visual_range");
    OpenApiEngineKey.VisualRange.InternalData[] newDatas = newReporters.selectList;
    List<WwJournal.MngJournalReporterInfo> reporterInfo = new ArrayList<>();
    for (OpenApiEngineKey.VisualRange.InternalData internalData : newDatas) {
      WwJournal.MngJournalReporterInfo info = new WwJournal.MngJournalReporterInfo();
      if ("contact".equals(internalData.type)) {
        info.vid = internalData.id;
      } else if ("party".equals(internalData.type)) {
        // 跳过部门
        continue;
      } else if ("tag".equals(internalData.type)) {
        info.tagid = internalData.id;
        info.tagname = StringUtil.encodeName(internalData.name);
      } else if ("superior".equals(internalData.type)) {
        info.name = StringUtil.encodeName(internalData.name);
      } else {
        continue;
      }
      reporterInfo.add(info);
    }
    templateRule.reporters = reporterInfo.toArray(new WwJournal.MngJournalReporterInfo[reporterInfo.size()]);
    updateView();
  }

  /**
   * Saves the rule TemplateManager currently holds, not the templateRule field, and does nothing
   * if it holds none. The request is asynchronous. On success the rule is posted under
   * "tpf_has_change_rule"; on failure a toast is shown.
   */
  private void saveTemplate() {
    WwJournal.MngJournalTemplateRule rule = TemplateManager.getInstance().getTemplateRule();
    if (rule != null) {
      Logger.v(TAG, "doSaveTemplate", rule);
      WorkflowApplyService.getService().SetJournalTemplateRule(templateId, rule, new ISuccessCallback() {
        @Override
        public void onResult(int errcode) {
          if (errcode != 0) {
            ToastUtil.show("保存失败", 0);
          } else {
            ResourceUtil.getDispatcher().post(
                    "tpf_has_change_rule", 0, 0, 0, rule);
          }
        }
      });
    }
  }

  /**
   * Redraws the white-user row asynchronously through the selector's own range lookup.
   */
  private void refreshWhiteUserText() {
    if (whiteUserSelector == null) {
      return;
    }
    whiteUserSelector.fetchRangeText(new VisualRangeCallback() {
      @Override
      public void onRangeTextReady(OpenApiEngineKey.VisualRange open_range, String text) {
        whiteUserItem.setRightText(text);
      }
    });
  }

  /**
   * Requests settings for this template id alone. On success the first entry's rule replaces
   * templateRule, the rows are redrawn and TemplateManager is updated. An error or an empty list
   * leaves the rule from the intent in place.
   */
  private void fetchTemplate() {
    WorkflowApplyService.getService().
            FetchJournalTemplatesSettings(new String[]{templateId}, new IGetMngJournalCommAppTemplateRuleInfoCallBack() {
      @Override
      public void onResult(int errcode, List<WwJournal.MngJournalCommAppTemplateRuleInfo> infos) {
        if (errcode == 0 && infos.size() > 0) {
          templateRule = infos.get(0).rule;
          updateView();
          refreshWhiteUserText();
          TemplateManager.getInstance().setTemplateRule(templateRule);
        }
      }
    });
  }

  /**
   * Relies on updateView having checked templateRule for null. TemplateManager formats the text
   * from the type, next flag, daily time and push time. If resultrule is null, the row keeps its
   * previous text.
   */
  private void refreshReportRuleText() {
    if (templateRule.resultrule != null) {
      String txt = TemplateManager.getInstance().formatResultRule(templateRule.resultrule.type,
              templateRule.resultrule.nextflag,
              templateRule.resultrule.dailytime,
              templateRule.resultrule.pushtime);
      reportTypeItem.setRightText(txt);
    }
  }

  /**
   * Both switches read false when the rule or its resultrule is missing. In that case the matching
   * setters do nothing, so tapping leaves the switch off.
   */
  private boolean isResultNotify() {
    if (templateRule != null && templateRule.resultrule != null) {
      return templateRule.resultrule.resultnotify;
    }
    return false;
  }

  private boolean isRealNotify() {
    if (templateRule != null && templateRule.resultrule != null) {
      return templateRule.resultrule.realnotify;
    }
    return false;
  }

  /**
   * The rule is handed to TemplateManager first because the report-type page works on it there.
   * Case 0x100 reads it back on RESULT_OK.
   */
  private void goReportTypePage() {
    if (templateRule == null) {
      return;
    }
    LogTemplateReportTypeActivity.LaunchParams params = new LogTemplateReportTypeActivity.LaunchParams();
    TemplateManager.getInstance().setTemplateRule(templateRule);
    startActivityForResult(LogTemplateReportTypeActivity.createIntent(this, params), 0x100);
  }

  private void openWhiteUserSelector() {
    if (whiteUserSelector == null) {
      return;
    }
    whiteUserSelector.openSelector();
  }

  /**
   * Click listeners are set for four rows only; the two notification rows get theirs in updateView
   * through setAccessoryChecked.
   */
  private void initUI() {
    visualRangeItem.setOnClickListener(this);
    whiteUserItem.setOnClickListener(this);
    reporterItem.setOnClickListener(this);
    reportTypeItem.setOnClickListener(this);

    visualRangeItem.setRightTextExWarpAutoToLeft();
    whiteUserItem.setRightTextExWarpAutoToLeft();
    reporterItem.setRightTextExWarpAutoToLeft();
  }

  private void setResultNotify(boolean notify) {
    if (templateRule != null && templateRule.resultrule != null) {
      templateRule.resultrule.resultnotify = notify;
    }
  }

  private void setRealNotify(boolean notify) {
    if (templateRule != null && templateRule.resultrule != null) {
      templateRule.resultrule.realnotify = notify;
    }
  }

  /**
   * Clears the reporter cache so the picker's result is what gets shown afterwards. Tags and
   * superiors count against the 50-entry limit, so fewer contacts are allowed. Example: 2 tags and
   * 1 superior give maxContactCount 47, while maxSelectCount stays 50. Any error while launching
   * is only logged.
   */
  private void goReporterSelectPage(OpenApiEngineKey.VisualRange range) {
    selectedVisualRange = null;
    selectedRangeText = null;
    OpenApiEngineKey.VisualRange.InternalData[] list = range.selectList;

    int reportSelectCnt = 0;
    for (OpenApiEngineKey.VisualRange.InternalData internalData : list) {
      if (TextUtils.equals(internalData.type, "tag")) {
        reportSelectCnt++;
      } else if (TextUtils.equals(internalData.type, "superior")) {
        reportSelectCnt++;
      }
    }
    try {
      EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
      param.visualRange = range;
      param.customSelect = true;
      param.supportSuperior = true;
      param.selectMode = 1;
      param.maxContactCount = 50 - reportSelectCnt;
      param.maxSelectCount = 50;
      param.overLimitTip = ResourceUtil.getString(2131834126, 50);
      param.mTitle = ResourceUtil.getString(2131834153);
      IEnterprise.get().startEnterpriseAppManagerVisualRangeActivity(this, 0x103, param);
    } catch (Throwable throwable) {
      Logger.t(TAG, "goReporterSelectPage err:", throwable);
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(2131493136);
    return null;
  }

  private void updateTopBarView() {
    mTopBarView.setButton(1, 2131236417, 0);
    mTopBarView.setButton(2, 0, ResourceUtil.getString(2131834212));
    mTopBarView.setOnButtonClickedListener(this);
  }

  /**
   * Redraws every row from templateRule and does nothing while it is null. Each switch listener
   * flips its flag on the rule and calls updateView again, so the switch and the rest of the
   * screen stay in step with the rule.
   */
  private void updateView() {
    if (templateRule == null) {
      return;
    }

    visualRangeSelector.fetchRangeText(new VisualRangeCallback() {
      @Override
      public void onRangeTextReady(OpenApiEngineKey.VisualRange open_range, String text) {
        visualRangeItem.setRightText(text);
      }
    });

    fetchReporterRangeText(new VisualRangeCallback() {
      @Override
      public void onRangeTextReady(OpenApiEngineKey.VisualRange open_range, String text) {
        reporterItem.setRightText(text);
      }
    });
    refreshReportRuleText();
    resultNotifyItem.setAccessoryChecked(isResultNotify(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResultNotify(!isResultNotify());
        updateView();
      }
    });
    realNotifyItem.setAccessoryChecked(isRealNotify(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setRealNotify(!isRealNotify());
        updateView();
      }
    });
  }

  /**
   * Order: the top bar, then the click listeners, then the rows drawn from the intent's rule, then
   * the server fetch, which redraws again when it answers.
   */
  @Override
  public void initView() {
    updateTopBarView();
    initUI();
    updateView();
    refreshWhiteUserText();
    fetchTemplate();
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    // A failed parse is only logged and leaves templateRule as it was. The template id is read
    // either way.
    if (getIntent() != null) {
      try {
        this.templateRule = WwJournal.MngJournalTemplateRule.parseFrom(getIntent().getByteArrayExtra(KEY_TEMPLATE_RULE));
        TemplateManager.getInstance().setTemplateRule(this.templateRule);
      } catch (Exception e) {
        Logger.e(TAG, "initData parseFrom error");
      }
      this.templateId = getIntent().getStringExtra(KEY_TEMPLATE_ID);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 0x103:
        if (resultCode != RESULT_OK) {
          return;
        }
        applyReporterResult(data);
        break;
      case 0x100:
        if (resultCode != RESULT_OK) {
          return;
        }
        // The report-type page leaves its edited rule in TemplateManager, and it becomes the rule
        // shown here.
        templateRule = TemplateManager.getInstance().getTemplateRule();
        updateView();
        break;
      case 0x102:{
        if (resultCode != RESULT_OK) {
          return;
        }
        // A new visibility range is stored in the rule and in TemplateManager. It is sent to the
        // server at once only when online; offline, just a dialog is shown and the change stays
        // local.
        WwJournal.TemplateRange tempateRange = visualRangeSelector.parseResult(data);
        templateRule.tempateRange = tempateRange;
        updateView();
        TemplateManager.getInstance().setTemplateRule(templateRule);
        if (!NetworkUtil.isNetworkConnected()) {
          DialogUtil.showDialog(this, null, ResourceUtil.getString(2131830589),
                  ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
          });
        } else {
          // 可视范围要立即入服务器
          saveTemplate();
        }
        break;
      }
      case 0x104: {
        if (resultCode != RESULT_OK) {
          return;
        }
        // The result arrives as a TemplateRange and is converted into the rule's WorkLogWhiteUser
        // form.
        WwJournal.TemplateRange whiteUser = visualRangeSelector.parseResult(data);
        templateRule.whiteuser = toWorkLogWhiteUser(whiteUser);
        refreshWhiteUserText();
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * Offline, a dialog is shown whose positive button closes the screen without saving. Online, the
   * asynchronous save starts before the screen finishes.
   */
  @Override
  public void onBackClick() {
    if (!NetworkUtil.isNetworkConnected()) {
      DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834193),
              ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              finish();
              break;
            default:
              break;
          }
        }
      });
      return;
    }

    saveTemplate();
    finish();

    super.onBackClick();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == 2131304322) {
      visualRangeSelector.openSelector();
    } else if (id == 2131304323) {
      openWhiteUserSelector();
    } else if (id == 2131299802) {
      fetchReporterRangeText(new VisualRangeCallback() {
        @Override
        public void onRangeTextReady(OpenApiEngineKey.VisualRange range, String text) {
          goReporterSelectPage(range);
        }
      });
    } else if (id == 2131303072) {
      goReportTypePage();
    }
  }

  /**
   * The hardware back key goes through onBackClick, so it gets the same save or confirm path;
   * returning true consumes the key.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: {
        onBackClick();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Side 1 is the left icon button set in updateTopBarView, which is routed to onBackClick.
   */
  @Override
  public void onTopBarViewButtonClicked(View v, int side) {
    switch (side) {
      case 1:
        onBackClick();
        break;
      default:
        break;
    }
  }

  /**
   * Delivers a range and its display text. Used by both selectors and by the reporter lookup,
   * whose callbacks may run after an asynchronous fetch.
   */
  public interface VisualRangeCallback {
    void onRangeTextReady(OpenApiEngineKey.VisualRange open_range, String text);
  }
}
