/*
 * Shows one collection form, lets the current user fill or change their answers, and submits them.
 * initData reads the launch parameter, shows a cached result first if one exists, then asks the
 * server for a fresh one. Each time a result arrives, buildDataList looks up the creator and
 * rebuilds mData. That list holds a title row, an optional section header and one text or
 * date/time row per question. updateView then creates a new adapter over mData. Edits write
 * straight into the row objects in mData and enable the submit button. submitCollection turns
 * those rows into the fill request.
 */
package com.tencent.wework.collect.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.collect.api.Collection;
import com.tencent.wework.collect.api.ViewCollectionSubmissionActivity_Param;
import com.tencent.wework.collect.model.CollectionResult;
import com.tencent.wework.collect.model.CollectionType;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DatePickerDialog;
import unnamed.DateFormatter;
import unnamed.DateTimeAnswerItem;
import unnamed.DatePickerHelper;
import unnamed.DialogUtil;
import unnamed.FormAdapter;
import unnamed.FormListener;
import unnamed.CollectionCache;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SectionHeaderItem;
import unnamed.StringUtil;
import unnamed.TextAnswerItem;
import unnamed.TextChangeListener;
import unnamed.TitleItem;
import unnamed.ToastUtil;
import unnamed.FormListItem;
import unnamed.ItemViewHolder2;
import unnamed.ItemClickListener;

public class ViewCollectionSubmissionActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener,
        FormListener, ItemClickListener, TextChangeListener {
    private final String LOG_TAG = "ViewCollectionSubmissionActivity";
    /**
     * Filled from the launching intent in initData. It supplies the collection, the cache key and
     * the conversation id that the top bar check and the success message use.
     */
    private ViewCollectionSubmissionActivity_Param param;
    /**
     * Null until the cache or the server supplies a result. While it is null, updateEditState
     * builds nothing.
     */
    private CollectionResult collectionResult;
    private Collection collection;
    private RecyclerView recyclerView;
    private TopBarView topBar;
    /**
     * Created on the first click on a time question and reused after that. Its onDateSet reads
     * mPosition, so the shared dialog always writes to the most recently clicked row.
     */
    private DatePickerDialog datePicker;
    /**
     * Row positions here equal adapter positions; onItemClick, onTextChanged and submitCollection
     * index by them. The list object is created once and then cleared and refilled on each
     * rebuild.
     */
    private List<FormListItem> mData;
    private FormAdapter formAdapter;
    /**
     * Set in updateEditState to whether the current user already has answers, and handed to each
     * new adapter in setAdapter.
     */
    private boolean editable = true;
    /**
     * Set by every edit path. Together with submitted, it decides whether going back asks for
     * confirmation.
     */
    private boolean formModified = false;
    /**
     * The last EditText the adapter reported as bound. A date or time click clears its focus.
     */
    private EditText focusedEditText;
    private boolean submitted = false;
    /**
     * Adapter position of the last clicked date or time row. The picker callbacks read it when the
     * user confirms instead of capturing the position.
     */
    private int mPosition;

    public ViewCollectionSubmissionActivity() {
    }

    /**
     * A null param gives an intent with no extras set by this method.
     */
    public static Intent createIntent(final Context context, final ViewCollectionSubmissionActivity_Param param) {
        final Intent intent = new Intent();
        intent.setClass(context, ViewCollectionSubmissionActivity.class);
        if (param != null) {
            param.putIntent(intent);
        }
        return intent;
    }

    /**
     * The keyboard is hidden and the transition animation set after the finish request, so they
     * apply to this closing screen.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideSoftInput(this);
        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public void initData(final Context context, final AttributeSet set) {
        super.initData(context, set);
        param = ViewCollectionSubmissionActivity_Param.fromIntent(getIntent());
        collection = param.collection;
        // Keyed by collect id; gives null when nothing is cached for it.
        collectionResult = CollectionCache.getInstance().get(param.collection.getCollectId(), CollectionResult.class);
        updateEditState();
        fetchCollectResult();
    }

    private void updateEditState() {
        // editable becomes true only when the current user's answer map has entries. For example,
        // two saved answers give size 2 and true, while none gives false.
        if(collectionResult != null) {
            editable = !(collectionResult.getAnswersByVid(MK.service(IAccount.class).getVid()).size() == 0);
            buildDataList();
        }
    }

    /**
     * Sets the shared conversation to param.conversationId before the lookup, so the membership
     * check runs against that conversation and leaves it set.
     */
    private boolean isUserInConversation() {
        IConversation.get().setConversation(param.conversationId);
        return IConversation.get().getConversationUserById(MK.service(IAccount.class).getVid()) != null;
    }

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        setContentView(2131493227);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = (TopBarView)findViewById(2131297844);
        recyclerView = (RecyclerView)findViewById(2131300982);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // Being offline only shows a message, and a cached form can still be displayed. Submitting
        // checks the network again.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131823709, Toast.LENGTH_SHORT);
        }
    }

    private void refreshAdapter() {
        // Hands over the whole list and redraws everything, since rows may have been added or
        // removed in any position.
        formAdapter.bindData(mData);
        formAdapter.notifyDataSetChanged();
    }

    private void fetchCollectResult() {
        // Only a zero local code, a zero server code and a non-null body lead to a rebuild. Any
        // other outcome, or a parse failure, leaves the current result and form as they are.
        RtxRplcService.getService().GetCollect(collection.getCollectId(), new ICommonResponseCallback() {
            @Override
            public void onResult(final int localErrorCode, final int svrErrorCode, final byte[] array) {
                if(array != null && localErrorCode == 0 && svrErrorCode == 0) {
                    try {
                        RTXReplaceProtocol.GetCollectRsp getCollectRsp = RTXReplaceProtocol.GetCollectRsp.parseFrom(array);
                        collectionResult = new CollectionResult(getCollectRsp);
                        // The fresh result goes into the cache so the next opening of this
                        // collection can draw the form before its own fetch returns.
                        CollectionCache.getInstance().put(param.collection.getCollectId(), collectionResult);
                        updateEditState();
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * True when the list does not exist yet, or when no text or date/time row has a non-empty
     * answer. Title and header rows are skipped. For example, one text row holding "abc" makes it
     * false.
     */
    private boolean isAllAnswersEmpty() {
        if(mData == null) {
            return true;
        } else {
            for (int j = 0; j < mData.size(); j++) {
                if (mData.get(j) instanceof TextAnswerItem) {
                    if (!StringUtil.isEmpty(((TextAnswerItem) mData.get(j)).getAnswer())) {
                        return false;
                    }
                } else if (mData.get(j) instanceof DateTimeAnswerItem) {
                    if (!StringUtil.isEmpty(((DateTimeAnswerItem) mData.get(j)).getAnswer())) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * The list is cleared and refilled only inside the user lookup callback, so the rows on screen
     * keep their items until then. If the lookup returns a non-zero code, the list and the view
     * stay as they were.
     */
    private void buildDataList() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The creator's display name goes into the subtitle, so the list is only rebuilt once this
        // lookup has completed.
        IUserManager.get().getUserByIdWithScene(collection.getCreator(), 4, 0, new IGetUserCallback() {
            public void onResult(final int n, final User user) {
                if (n == 0) {
                    mData.clear();
                    // The create time is treated as milliseconds and formatted as year-month-day,
                    // followed by a trailing space.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    final Date date = new Date(collection.getCreateTime());
                    final StringBuilder sb = new StringBuilder();
                    sb.append(simpleDateFormat.format(date));
                    sb.append(" ");
                    final String dateText = sb.toString();
                    final StringBuilder subtitleBuilder = new StringBuilder();
                    // The subtitle is built as display name, separator, date text, separator and
                    // the filled-count string. The count is inserted into a string resource as its
                    // single argument.
                    subtitleBuilder.append(user.getDisplayName());
                    subtitleBuilder.append(" · ");
                    subtitleBuilder.append(dateText);
                    subtitleBuilder.append(" · ");
                    subtitleBuilder.append(ResourceUtil.getString(2131823731, new Object[] { collectionResult.getFilledCount() }));
                    final String subtitle = subtitleBuilder.toString();
                    mData.add(new TitleItem(collection.getTitle(), subtitle));
                    // The header row appears only when the current user already has saved answers.
                    // In that case answer rows start at position 2 instead of 1.
                    if (collectionResult.getAnswersByVid(MK.service(IAccount.class).getVid()).size() != 0) {
                        mData.add(new SectionHeaderItem(ResourceUtil.getString(2131823717)));
                    }
                    // i indexes the question id list, and questionNumber is the 1-based number shown on each
                    // item. For example, the third question gets number 3.
                    for (int i = 0, questionNumber = 1; i < collectionResult.getQuestionIds().size(); ++i, ++questionNumber) {
                        final long questionId = collectionResult.getQuestionIds().get(i);
                        // With saved answers, each row is prefilled from the user's answer map,
                        // and date/time rows also get the stored original value. Without saved
                        // answers, every row starts with empty strings.
                        if (collectionResult.getAnswersByVid(MK.service(IAccount.class).getVid()).size() != 0) {
                            // Question types 1 and 3 become date/time rows; every other type
                            // becomes a text row.
                            if (collectionResult.getQuestionType(questionId) != 1 &&
                                    collectionResult.getQuestionType(questionId) != 3) {
                                mData.add(new TextAnswerItem(questionNumber, collectionResult.getQuestionMap().get(questionId), collectionResult.getAnswersByVid(MK.service(IAccount.class).getVid()).get(questionId), questionId, collectionResult.getQuestionType(questionId)));
                            } else {
                                mData.add(new DateTimeAnswerItem(questionNumber, collectionResult.getQuestionMap().get(questionId), collectionResult.getAnswersByVid(MK.service(IAccount.class).getVid()).get(questionId), collectionResult.getOriginalAnswersByVid(MK.service(IAccount.class).getVid()).get(questionId), questionId, collectionResult.getQuestionType(questionId)));
                            }
                        } else {
                            if (collectionResult.getQuestionType(questionId) != 1 &&
                                    collectionResult.getQuestionType(questionId) != 3) {
                                mData.add(new TextAnswerItem(questionNumber, collectionResult.getQuestionMap().get(questionId), "", questionId, collectionResult.getQuestionType(questionId)));
                            } else {
                                mData.add(new DateTimeAnswerItem(questionNumber, collectionResult.getQuestionMap().get(questionId), "", "", questionId, collectionResult.getQuestionType(questionId)));
                            }
                        }
                    }
                    // The adapter and top bar are only recreated after the list is complete.
                    updateView();
                }
            }
        });
    }

    private void submitCollection() {
        // When offline, the code skips straight to the network message at the end of the method.
        if(NetworkUtil.isNetworkConnected()) {
            ResourceUtil.hideSoftInput(this);
            // Nothing is sent when every answer row is empty; a message is shown instead.
            if(isAllAnswersEmpty()) {
                ToastUtil.showText(ResourceUtil.getString(2131823730), Toast.LENGTH_SHORT);
                return;
            } else {
                RTXReplaceProtocol.FillCollectReq req = new RTXReplaceProtocol.FillCollectReq();
                req.collectId = collection.getCollectId();
                // Positions without an answer item stay null.
                RTXReplaceProtocol.CollectAns[] ansArr = new RTXReplaceProtocol.CollectAns[mData.size()];
                // Array index i matches mData index i. For example, a title, a header and three
                // questions give five slots, and the first two stay null.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) instanceof TextAnswerItem) {
                        TextAnswerItem text = (TextAnswerItem) mData.get(i);
                        RTXReplaceProtocol.CollectAns ans = new RTXReplaceProtocol.CollectAns();
                        ans.id = text.getId();
                        // Text answers send the same bytes as both the answer and the original
                        // answer, encoded with the platform default charset.
                        ans.ans = text.getAnswer().getBytes();
                        ans.originalAns = text.getAnswer().getBytes();
                        ansArr[i] = ans;
                    } else if (mData.get(i) instanceof DateTimeAnswerItem) {
                        DateTimeAnswerItem dateTimeAnswerItem = (DateTimeAnswerItem) mData.get(i);
                        RTXReplaceProtocol.CollectAns time = new RTXReplaceProtocol.CollectAns();
                        time.id = dateTimeAnswerItem.getId();
                        // Both the time and date branches send the stored seconds string as the
                        // original answer and the display text as the answer. A date/time row of
                        // any other type leaves both unset.
                        if (dateTimeAnswerItem.getType() == CollectionType.TIME.getType()) {
                            time.originalAns = dateTimeAnswerItem.getOriginalAnswer().getBytes();
                            time.ans = dateTimeAnswerItem.getAnswer().getBytes();
                        } else if (dateTimeAnswerItem.getType() == CollectionType.DATE.getType()) {
                            time.originalAns = dateTimeAnswerItem.getOriginalAnswer().getBytes();
                            time.ans = dateTimeAnswerItem.getAnswer().getBytes();
                        }
                        ansArr[i] = time;
                    }
                }
                req.collectAns = ansArr;
                // The progress view stays up until the server replies. dismissProgress runs after
                // both the failure and the success branch.
                showProgress(ResourceUtil.getString(2131824120));
                RtxRplcService.getService().FillCollect(req, new ICommonResponseCallback() {
                    @Override
                    public void onResult(final int localErrorCode, final int svrErrorCode, final byte[] array) {
                        Logger.info(LOG_TAG, "localErrorCode:", localErrorCode, "svrErrorCode:", svrErrorCode);
                        // On failure the screen stays open with the user's edits intact, so they
                        // can submit again.
                        if (localErrorCode != 0 || svrErrorCode != 0) {
                            ToastUtil.showText(ResourceUtil.getString(2131823711), Toast.LENGTH_SHORT);
                        } else {
                            // On success a statistic is reported, a message about the change is
                            // sent to the conversation, and the screen closes.
                            SS.report(79503303, "edit_form", 1);
                            ToastUtil.showText(ResourceUtil.getString(2131823678), Toast.LENGTH_SHORT);
                            IMsg.get().sendCollectionOpMessage(ViewCollectionSubmissionActivity.this, param.conversationId, collection.getDetail(), MK.service(IAccount.class).getVid());
                            finish();
                        }
                        dismissProgress();
                    }
                });
                // This return keeps the online path from reaching the offline message below.
                return;
            }
        }
        ToastUtil.show(2131823709, Toast.LENGTH_SHORT);
    }

    private void onFormChanged() {
        // Turns on editing and enables the submit button that initTopBar left disabled.
        formAdapter.setEditable(true);
        topBar.setButtonEnabled(8, true);
    }

    private void doBack() {
        // Confirmation is asked only for unsaved edits. The positive button closes the screen, the
        // negative one only dismisses the dialog, and other buttons do nothing.
        if(formModified && !submitted) {
            DialogUtil.showConfirm(this, null, ResourceUtil.getString(2131823681), ResourceUtil.getString(2131823867), ResourceUtil.getString(2131833760), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int n) {
                    switch(n) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialogInterface.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                    }
                }
            });
            return;
        } else {
            finish();
        }
    }

    private void initTopBar() {
        // The submit button is added only for members of the conversation and starts disabled.
        // Because updateView calls this again, every rebuild disables it until the next edit.
        topBar.resetTopBar();
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, 2131823685);
        if(isUserInConversation()) {
            topBar.setButton(8, 0, 2131824080);
            topBar.setButtonEnabled(8, false);
        }
        topBar.setOnButtonClickedListener(this);
    }

    private void setAdapter() {
        // A new adapter replaces the old one on every rebuild and takes the current editable flag.
        formAdapter = new FormAdapter();
        formAdapter.setListener(this);
        recyclerView.setAdapter(formAdapter);
        formAdapter.setTextChangeListener(this);
        formAdapter.setEditable(editable);
        formAdapter.setOnEditTextBoundListener(new FormAdapter.OnEditTextBoundListener() {
            @Override
            public void onEditTextBound(FormListItem formListItem, EditText editText) {
                // Only the latest bound EditText is kept, and earlier ones are forgotten.
                focusedEditText = editText;
            }
        });
    }

    private void updateView() {
        setAdapter();
        initTopBar();
        refreshAdapter();
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(final int position, final int actionId, final View view, final View itemView, final ItemViewHolder2 itemViewHolder) {
        // Action 1 on that view moves focus into its first child. Action 3 on either of the two
        // date views opens a picker, and it assumes the row at that position is a
        // DateTimeAnswerItem.
        if(actionId == 1 && view.getId() == 2131296625) {
            ((ViewGroup)view).getChildAt(0).requestFocus();
        } else if(actionId == 3 && (view.getId() == 2131296624 || view.getId() == 2131296626)) {
            ResourceUtil.hideSoftInput(this);
            mPosition = position;
            final DateTimeAnswerItem dateTimeAnswerItem = (DateTimeAnswerItem) mData.get(position);
            if(dateTimeAnswerItem.getType() == CollectionType.TIME.getType()) {
                if(datePicker == null) {
                    datePicker = new DatePickerDialog(this, new DatePickerViewGroup.DatePickerListener() {
                        @Override
                        public void onCancel(Calendar calendar) {

                        }

                        @Override
                        public void onDateChanging(int year, int month, int day, Calendar calendar) {

                        }

                        @Override
                        public void onDateSet(Calendar myCalendar) {
                            DateTimeAnswerItem selectedItem = (DateTimeAnswerItem) mData.get(mPosition);
                            final String result = "yyyy年MM月dd日 HH:mm";
                            // Calendar months count from 0, so one is added. Parts are joined
                            // without zero padding; for example, month index 2 and minute 5 become
                            // "3" and "5".
                            final int year = myCalendar.get(Calendar.YEAR);
                            final int month = myCalendar.get(Calendar.MONTH);
                            final int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                            final int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                            final int minute = myCalendar.get(Calendar.MINUTE);
                            final StringBuilder sb = new StringBuilder();
                            sb.append(year);
                            sb.append("-");
                            sb.append(month + 1);
                            sb.append("-");
                            sb.append(day);
                            sb.append(" ");
                            sb.append(hour);
                            sb.append(":");
                            sb.append(minute);
                            // The original answer holds seconds since the epoch.
                            int originTime = (int) (DateFormatter.parse("yyyy-MM-dd HH:mm", sb.toString()) / 1000);
                            selectedItem.setOriginalAnswer(String.valueOf(originTime));
                            // The int is widened to long before multiplying by 1000, because
                            // 1,700,000,000 × 1000 would not fit in an int.
                            selectedItem.setAnswer(DateFormatter.format(result, Long.valueOf(originTime) * 1000));
                            // Only the changed row is redrawn, because the item object was updated
                            // in place.
                            formAdapter.notifyItemChanged(mPosition);
                            onFormChanged();
                            formModified = true;
                        }

                        @Override
                        public void onTimeChanging(int hour, int minute, Calendar calendar) {

                        }
                    });
                }
                // An empty answer opens the picker at the current time. Otherwise the stored
                // seconds are parsed, so a non-empty answer needs a numeric original answer.
                if(StringUtil.isEmpty(dateTimeAnswerItem.getAnswer())) {
                    datePicker.show(2, System.currentTimeMillis(), 1, false);
                } else {
                    datePicker.show(2, Long.valueOf(dateTimeAnswerItem.getOriginalAnswer()) * 1000, 1, false);
                }
            } else if(dateTimeAnswerItem.getType() == CollectionType.DATE.getType()) {
                if(StringUtil.isEmpty(dateTimeAnswerItem.getAnswer())) {
                    // The picker month is one less than the month from splitDate, and onDateSet
                    // adds 1 back before converting.
                    int[] ymd = DateFormatter.splitDate(System.currentTimeMillis(), DateFormatter.currentZone());
                    final int year = ymd[0];
                    final int month = ymd[1] - 1;
                    final int day = ymd[2];
                    DatePickerHelper.show(this, year, month, day, new DatePickerHelper.OnDateSetListener() {
                        @Override
                        public void onDateSet(final int selectedYear, final int selectedMonth, final int selectedDay) {
                            final DateTimeAnswerItem dateTimeAnswerItem = (DateTimeAnswerItem) mData.get(mPosition);
                            // The chosen date is stored as seconds. The display text is formatted
                            // in the current time zone with a pattern taken from a string
                            // resource.
                            final long originTime = DateFormatter.dateToMillis(selectedYear, selectedMonth + 1, selectedDay) / 1000;
                            dateTimeAnswerItem.setOriginalAnswer(String.valueOf(originTime));
                            dateTimeAnswerItem.setAnswer(DateFormatter.formatWithZone(ResourceUtil.getString(2131820613), Long.valueOf(originTime) * 1000, DateFormatter.currentZone()));
                            formAdapter.notifyItemChanged(mPosition);
                            onFormChanged();
                            formModified = true;
                        }
                    });
                } else {
                    // With an existing answer, the picker opens on the stored date instead of
                    // today.
                    int[] ymd = DateFormatter.splitDate(Long.valueOf(dateTimeAnswerItem.getOriginalAnswer()) * 1000, DateFormatter.currentZone());
                    final int year = ymd[0];
                    final int month = ymd[1] - 1;
                    final int day = ymd[2];
                    DatePickerHelper.show(this, year, month, day, new DatePickerHelper.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedYear, int selectedMonth, int selectedDay) {
                            final DateTimeAnswerItem dateTimeAnswerItem = (DateTimeAnswerItem) mData.get(mPosition);
                            final long originTime = DateFormatter.dateToMillis(selectedYear, selectedMonth + 1, selectedDay) / 1000;
                            dateTimeAnswerItem.setOriginalAnswer(String.valueOf(originTime));
                            dateTimeAnswerItem.setAnswer(DateFormatter.formatWithZone(ResourceUtil.getString(2131820613), Long.valueOf(originTime) * 1000, DateFormatter.currentZone()));
                            formAdapter.notifyItemChanged(mPosition);
                            onFormChanged();
                            formModified = true;
                        }
                    });
                }
            }
            // The text row being typed in loses focus, so its keyboard does not come back over the
            // picker.
            if(focusedEditText != null) {
                focusedEditText.clearFocus();
            }
        }
    }

    @Override
    public boolean onItemLongClick(final int position, final int viewType, final View view, final View itemView, final ItemViewHolder2 itemViewHolder) {
        // Returning false leaves long clicks unhandled here.
        return false;
    }

    @Override
    public void onTextChanged(int position, int type, String text, View view, ItemViewHolder2 holder) {
        Logger.debug(LOG_TAG, "ViewHolder.onTextChanged", position, type, text);
        // Only type 1 updates a row, and it assumes the row at that position is a TextAnswerItem.
        // The edit stays in mData until the form is submitted.
        if(type == 1) {
            ((TextAnswerItem)mData.get(position)).setAnswer(text);
            onFormChanged();
            formModified = true;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Button 1 goes back with the same confirmation as onBackClick, and button 8 submits.
        // Other ids are ignored.
        switch (buttonId) {
            case 1:
                doBack();
                break;
            case 8:
                submitCollection();
                break;
        }
    }

    public void markSubmitted() {
        // Once set, going back no longer asks for confirmation, even with unsaved edits.
        submitted = true;
    }

    @Override
    public void onSelectionCleared() {

    }

    @Override
    public void onEditCanceled() {

    }
}
