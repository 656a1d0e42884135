/*
 * Screen for building a collection form (a title plus up to 20 typed questions) and sending it to
 * the service for a conversation. FormData keeps the title, question and footer items in separate
 * lists, and buildList flattens them into itemList, which refreshAdapter hands to the FormAdapter.
 * Any change to questionList must be followed by buildList and then refreshAdapter, because the
 * adapter callbacks onTextChanged and onItemClick use adapter positions to index itemList.
 * initData seeds one title, two empty questions and a footer, and a form picked from
 * CollectionHistoryActivity can replace them. submit sends a CreateCollectReq and, on success,
 * posts the returned detail as a message and closes.
 */
package com.tencent.wework.collect.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.collect.api.CreateCollectionActivity_Param;
import com.tencent.wework.collect.model.CollectionType;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddButtonItem;
import unnamed.EditStateListener;
import unnamed.FooterItem;
import unnamed.FormAdapter;
import unnamed.ItemClickListener;
import unnamed.ItemViewHolder2;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.QuestionItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TextChangeListener;
import unnamed.ThreadUtil;
import unnamed.TitleItem;
import unnamed.ToastUtil;
import unnamed.DialogUtil;
import unnamed.TypeSelectDialog;
import unnamed.TypeSelectListener;

public class CreateCollectionActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, EditStateListener, ItemClickListener, TextChangeListener {
  private final String LOG_TAG = "CreateCollectionActivity";

  /**
   * Read from the launching intent in onCreate; submit uses its collectId as the room id and its
   * conversationId as the target of the message.
   */
  private CreateCollectionActivity_Param param;

  private TopBarView topBarView;
  private RecyclerView recyclerView;
  private FormAdapter adapter;
  private boolean isBlank = true;
  /**
   * Only markDirty sets this; once it is true, doBack finishes without asking.
   */
  private boolean isDirty = false;
  private FormData formData;
  /**
   * Set after a history form is loaded; submit uses it to pick which statistics key to report.
   */
  private boolean isFromHistory = false;

  /**
   * With a null param the intent only targets this class; otherwise the intent returned by
   * putIntent is used.
   */
  public static Intent createIntent(CreateCollectionActivity_Param param, Context context) {
    Intent intent = new Intent();
    intent.setClass(context, CreateCollectionActivity.class);
    if (param != null) {
      intent = param.putIntent(intent);
    }
    return intent;
  }

  private void addQuestion() {
    // At 20 questions a toast is shown and nothing is added.
    if (formData.questionList.size() >= 20) {
      ToastUtil.showResToast(2131823679, Toast.LENGTH_SHORT);
      return;
    }
    QuestionItem quesItem = new QuestionItem();
    quesItem.setSeq(formData.questionList.size() + 1);
    quesItem.setType(CollectionType.TEXT.getType());
    formData.questionList.add(quesItem);
    // buildList renumbers and rebuilds itemList first, so the adapter receives the new row.
    buildList();
    refreshAdapter();
  }

  private void refreshAdapter() {
    adapter.bindData(formData.itemList);
    adapter.notifyDataSetChanged();
  }

  private boolean isFormBlank() {
    // titleList is never empty here, because initData adds the single title item.
    boolean isTitleBlank = StringUtil.isEmpty(formData.titleList.get(0).getContent());
    boolean isQuesBlank = false;
    // Questions start out blank only when there are exactly two, the count initData creates. Any
    // question with content then clears the flag, so with one or three empty questions the form
    // never counts as blank.
    if(formData.questionList.size() == 2){
      isQuesBlank = true;
    }
    for (QuestionItem quesItem : formData.questionList) {
      if (!StringUtil.isEmpty(quesItem.getContent())) {
        isQuesBlank = false;
      }
    }
    return isTitleBlank && isQuesBlank;
  }

  private void submit() {
    ResourceUtil.hideSoftInput(this);

    // Returns silently; deletion keeps at least one question, but a history form with no questions
    // can leave the list empty.
    if (formData.questionList.size() == 0) {
      return;
    }

    // Unlike updateSubmitState, this check does not trim, so a title of spaces passes.
    if (StringUtil.isEmpty(formData.titleList.get(0).getContent())) {
      ToastUtil.showToast(ResourceUtil.getString(2131823732), Toast.LENGTH_SHORT);
      return;
    }
    // The array is sized to all questions, and each non-empty one is stored at seq - 1, so empty
    // questions leave null slots in place. For example, "A", "", "C" gives [A, null, C]. This
    // relies on buildList having set seq to the list position.
    RTXReplaceProtocol.CollectQue[] ques = new RTXReplaceProtocol.CollectQue[formData.questionList.size()];
    for (QuestionItem item : formData.questionList) {
      if (!StringUtil.isEmpty(item.getContent())) {
        RTXReplaceProtocol.CollectQue que = new RTXReplaceProtocol.CollectQue();
        // getBytes uses the platform default charset.
        que.ques = item.getContent().getBytes();
        que.type = item.getType();
        ques[item.getSeq() - 1] = que;
      }
    }

    byte[] title = formData.titleList.get(0).getContent().getBytes();

    RTXReplaceProtocol.CreateCollectReq req = new RTXReplaceProtocol.CreateCollectReq();
    req.ques = ques;
    req.roomId = param.collectId;
    req.title = title;


    // 提交表单
    showProgress(ResourceUtil.getString(2131824120));
    RtxRplcService.getService().CreateCollect(req, new ICommonResponseCallback() {
      @Override
      public void onResult(int localErrorCode, int svrErrorCode, byte[] bytes) {
        Logger.i(LOG_TAG, "localErrorCode:", localErrorCode, "svrErrorCode:", svrErrorCode);
        try {
          // Success needs non-null bytes and both error codes equal to zero; anything else shows
          // the failure toast and keeps the form open.
          if (bytes != null && localErrorCode == 0 && svrErrorCode == 0) {
            if (isFromHistory) {
              SS.report(79503303, "new_old_form", 1);
            } else {
              SS.report(79503303, "new_form", 1);
            }
            // A parse failure is caught below and only logged, so no message is sent and the
            // screen stays open.
            RTXReplaceProtocol.CollectDetail collectDetail = RTXReplaceProtocol.CollectDetail.parseFrom(bytes);
            IMsg.get().sendCollectionMessage(
                CreateCollectionActivity.this,
                param.conversationId,
                collectDetail
            );

            CreateCollectionActivity.this.finish();
          } else {
            ToastUtil.showToast(ResourceUtil.getString(2131823711), Toast.LENGTH_SHORT);
          }
        } catch (InvalidProtocolBufferNanoException e) {
          e.printStackTrace();
        }
        // Reached after success, failure and parse errors alike, so the progress dialog is always
        // dismissed.
        CreateCollectionActivity.this.dismissProgress();
        return;
      }
    });
  }

  private void updateSubmitState() {
    boolean enable = false;

    // 标题非空
    boolean tillOK = !StringUtil.isEmpty(StringUtil.trim(formData.titleList.get(0).getContent()));

    // 问题非空
    boolean ques1OK = false;
    // Content is not trimmed here, so a question holding only spaces still enables submit.
    if (formData.questionList.size() != 0) {
      for (QuestionItem item : formData.questionList) {
        if (!StringUtil.isEmpty(item.getContent())) {
          ques1OK = true;
        }
      }
    }

    if (tillOK && ques1OK) {
      enable = true;
    }

    // The footer is enabled only when the trimmed title is non-empty and at least one question has
    // content.
    formData.footerList.get(0).setEnable(enable);

    // buildList always appends the footer last, so only that row is rebound.
    adapter.notifyItemChanged(adapter.getItemCount() - 1);
  }

  /**
   * Builds the order title, questions, add button, footer. Questions are renumbered from 1, and
   * each is deletable only when more than one exists.
   */
  private void buildList() {
    // Clearing also drops the AddButtonItem that initData put in directly, because a fresh one is
    // appended on every build.
    formData.itemList.clear();

    formData.itemList.add(formData.titleList.get(0));
    for (int i = 0; i < formData.questionList.size(); i++) {
      QuestionItem item = formData.questionList.get(i);
      item.setSeq(i + 1);
      item.setDeletable(formData.questionList.size() > 1);
      formData.itemList.add(item);
    }

    formData.itemList.add(new AddButtonItem());

    formData.itemList.add(formData.footerList.get(0));

    // This is one past the footer's index; with two questions itemList has 5 entries, the footer
    // sits at 4 and footerIndex is 5.
    formData.footerIndex = formData.itemList.size();
  }

  private void doBack() {
    isBlank = isFormBlank();
    // A confirmation appears only for a non-blank, non-dirty form; the negative button just closes
    // the dialog and the positive one finishes.
    if (!isBlank && !isDirty) {
      DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131823681), ResourceUtil.getString(2131823867), ResourceUtil.getString(2131833760), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
              dialog.dismiss();
              break;
            case DialogInterface.BUTTON_POSITIVE:
              CreateCollectionActivity.this.finish();
              break;
          }
        }
      });
    } else {
      finish();
    }
  }

  private void initTopBar() {
    // Slots 1 and 8 are handled in onTopBarViewButtonClicked; slot 2 only shows a text resource.
    topBarView.setButton(1, 2131236417, 0);
    topBarView.setButton(2, 0, 2131823683);

    topBarView.setButton(8, 2131231735, 0);
    topBarView.setOnButtonClickedListener(this);
  }

  @Override
  public void onTopBarViewButtonClicked(View v, int buttonId) {
    switch (buttonId) {
      case 1:
        doBack();
        break;
      case 8:
        Intent historyIntent = SuperActivity.obtainIntent(this, CollectionHistoryActivity.class, null);
        // Request code 1 is matched in onActivityResult to load the chosen form.
        startActivityForResult(historyIntent, 1);
        break;
    }
  }

  @Override
  public void onTextChanged(int type, int state, String content, View v, ItemViewHolder2 holder) {
    Logger.d(LOG_TAG, "ViewHolder.onTextChanged", type, state, content);
    if (state == 1) {
      QuestionItem item = (QuestionItem) formData.itemList.get(type);
      item.setContent(content);
      updateSubmitState();
    } else if (state == 3) {
      TitleItem item = (TitleItem) formData.itemList.get(type);
      item.setContent(content);
      updateSubmitState();
    }
  }

  public void markDirty() {
    isDirty = true;
  }

  @Override
  public void onEditStarted() {
  }

  @Override
  public void onEditFinished() {
  }

  @Override
  public void bindView() {
    super.bindView();

    topBarView = (TopBarView) findViewById(R.id.topbar);
    recyclerView = (RecyclerView) findViewById(R.id.list);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * Both doBack and a successful submit end here, so the keyboard is hidden and the exit
   * transition is applied on every close.
   */
  @Override
  public void finish() {
    super.finish();

    ResourceUtil.hideSoftInput(this);

    overridePendingTransition(2130772011, 2130772012);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    // Uses the recyclerView found in bindView, so bindView has to run before this.
    adapter = new FormAdapter(true);
    recyclerView.setAdapter(adapter);

    adapter.setListener(this);
    adapter.setTextChangeListener(this);

    formData = new FormData();

    formData.titleList.add(new TitleItem());
    formData.questionList.add(new QuestionItem());
    formData.questionList.add(new QuestionItem());
    // buildList clears this entry straight away and appends its own add button.
    formData.itemList.add(new AddButtonItem());
    formData.footerList.add(new FooterItem());

    buildList();
    refreshAdapter();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // The layout is set directly, so no inflated view is returned.
    setContentView(2131492904);
    return null;
  }

  @Override
  public void initView() {
    super.initView();

    initTopBar();
    // With change animations off, the notifyItemChanged calls rebind rows in place.
    SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
    animator.setSupportsChangeAnimations(false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      RTXReplaceProtocol.CollectDetail detail = CollectionHistoryActivity.parseDetail(data);
      // i is 0 both as the title index and as the start of the question loop.
      int i = 0;

      if (detail != null) {
        // The existing title item is kept and only its content is replaced; the question items are
        // rebuilt from the detail.
        formData.itemList.clear();
        formData.questionList.clear();
        formData.titleList.get(i).setContent(StringUtil.bytesToString(detail.title));
        for (; i < detail.collectQues.length; i++) {
          QuestionItem item = new QuestionItem();
          item.setContent(StringUtil.bytesToString(detail.collectQues[i].ques));
          item.setType(detail.collectQues[i].type);
          formData.questionList.add(item);
        }
        buildList();
        refreshAdapter();
        updateSubmitState();
        // Rows are loaded outside edit mode; isFromHistory then changes which statistic submit
        // reports.
        adapter.setEditing(false);

        isFromHistory = true;
      }
    }
  }

  @Override
  public void onBackClick() {
    doBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    param = CreateCollectionActivity_Param.fromIntent(getIntent());
    Logger.i(LOG_TAG, "conversationId", param.conversationId);
  }

  @Override
  public void onItemClick(int position, int action, View v, View extra, ItemViewHolder2 holder) {
    // Action 2 comes from the add button, 1 from a row view and 4 from the footer.
    switch (action) {
      case 2:
        adapter.setEditing(false);
        addQuestion();
        // Scrolls to the footer, which buildList keeps last.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        break;
      case 1:
        if (v.getId() == R.id.type_btn) {
          final int pos = position;
          final QuestionItem item = (QuestionItem) formData.itemList.get(pos);
          ResourceUtil.hideSoftInput(this);
          // Waits 200 ms after hiding the keyboard before opening the type dialog.
          ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
              TypeSelectDialog.show(
                  CreateCollectionActivity.this,
                  ResourceUtil.getString(2131823676, pos),
                  item.getType(),
                  new TypeSelectListener() {
                    @Override
                    public void onTypeSelected(Dialog dialog, int type) {
                      Logger.d(LOG_TAG, "CreateCollectionActivity.onTypeSelected", type);
                      item.setType(type);
                      String name = "";
                      if (type == CollectionType.DATE.getType()) {
                        name = ResourceUtil.getString(2131823722);
                      } else if (type == CollectionType.TEXT.getType()) {
                        name = ResourceUtil.getString(2131823725);
                      } else if (type == CollectionType.TIME.getType()) {
                        name = ResourceUtil.getString(2131823726);
                      } else if (type == CollectionType.NUMBER.getType()) {
                        name = ResourceUtil.getString(2131823724);
                      }
                      // Types outside the four listed ones leave name empty in the toast.
                      ToastUtil.showToast(ResourceUtil.getString(2131823673, name), Toast.LENGTH_SHORT);
                      adapter.notifyItemChanged(pos);

                      dialog.dismiss();
                    }

                    @Override
                    public void onDelete(Dialog dialog) {
                      // Deleting needs more than one question, matching the flag passed as the
                      // dialog's last argument; otherwise the dialog just closes.
                      if (formData.questionList.size() > 1) {
                        adapter.setEditing(false);
                        // The item is read again at pos and removed by reference, and buildList
                        // then renumbers the rest.
                        QuestionItem item = (QuestionItem) formData.itemList.get(pos);
                        formData.questionList.remove(item);
                        buildList();
                        refreshAdapter();
                      }
                      dialog.dismiss();
                    }
                  },
                  formData.questionList.size() > 1);
            }
          }, 200);

        }
        break;
      case 4:
        submit();
        break;
    }
  }

  @Override
  public boolean onItemLongClick(int type, int state, View v, View extra, ItemViewHolder2 holder) {
    return false;
  }

  /**
   * Holds the source lists for the form; itemList is derived from them by buildList, and titleList
   * and footerList each hold one item that is reused across rebuilds.
   */
  static class FormData {
    List<ListItem> itemList = new ArrayList<>();

    List<TitleItem> titleList = new ArrayList<>();
    List<QuestionItem> questionList = new ArrayList<>();
    List<AddButtonItem> dividerList = new ArrayList<>();
    List<FooterItem> footerList = new ArrayList<>();

    int footerIndex = 0;
  }
}
