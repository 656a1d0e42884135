/*
 * Lets the user edit the holder tag list on a business card passed in the launching Intent.
 * onCreate reads the card, builds the views in initUI, and then initData decodes the card's
 * existing tags into selectedTags and the manager's search tags into searchTags. refreshTopTags
 * and refreshBottomTags rebuild the two chip rows from those lists, with the text input always
 * placed after the top chips. Chip clicks, editor actions and text changes change selectedTags and
 * set the edited flag, which also enables top-bar button 8. Saving writes selectedTags, plus any
 * text still in the input, into the card's extra info and sends the card through NameCardManager;
 * on success the activity returns an Intent for the detail screen and finishes.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.util.TypedValue;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.namecard.view.NameCardTagView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MaxLengthWatcher;
import unnamed.NameCardDetailParams;

/**
 * The activity is its own listener for chip clicks, input keys, editor actions and top-bar
 * buttons, so each callback tells its sources apart by view tag, action id or button id.
 */
public class NameCardSelectTagActivity extends SuperActivity implements View.OnClickListener, OnKeyListener, OnEditorActionListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity; here it is
     * used only to delay showing the keyboard.
     */
    private Handler mHandler = new Handler();
    /**
     * initData posts this task 200 ms later when the card has no tags, so the keyboard opens for
     * an empty card without the user tapping the input.
     */
    private Runnable showKeyboardTask = new Runnable() {

        @Override
        public void run() {
            NameCardSelectTagActivity.this.showKeyboard();
        }
    };
    private TagViews views = new TagViews();
    private TagState state = new TagState();

    /**
     * onCreate reads the card back from the "card" extra with getParcelableExtra and casts it to
     * BusinessCard.
     */
    public static Intent createIntent(Context context, BusinessCard card) {
        Intent intent = new Intent(context, NameCardSelectTagActivity.class);
        intent.putExtra("card", card);
        return intent;
    }

    /**
     * Returns quietly if initUI has not created the input yet.
     */
    private void showKeyboard() {
        if (this.views.tagInput == null) {
            return;
        }
        ResourceUtil.showSoftKeyboard(this.views.tagInput);
    }

    /**
     * Rebuilds the top row from selectedTags in list order, with every chip shown unselected. For
     * example, ["a","b"] gives chips tagged "0,top" and "1,top", followed by the input.
     */
    private void refreshTopTags() {
        this.views.topTagLayout.removeAllViews();
        for (int i = 0; i < this.state.selectedTags.size(); i++) {
            NameCardTagView tagView = new NameCardTagView(this);
            tagView.setContent(this.state.selectedTags.get(i));
            tagView.setSelected(false);
            tagView.setOnClickListener(this);
            // onClick tells the two tag lists apart by this marker
            tagView.setTag(i + ",top");
            tagView.setTop(true);
            this.views.topTagLayout.addView(tagView);
        }
        // removeAllViews above has already detached the input, so it can be added again here;
        // keeping it last places the cursor after the chips.
        this.views.topTagLayout.addView(this.views.tagInput);
    }

    /**
     * Rebuilds the recommended row from searchTags. A chip starts selected when its text equals an
     * entry in selectedTags. Each chip is kept in bottomTagViews so that a click on a top chip can
     * clear the matching bottom chip.
     */
    private void refreshBottomTags() {
        this.views.bottomTagLayout.removeAllViews();
        this.state.bottomTagViews.clear();
        if (this.state.searchTags.size() > 0) {
            this.views.bottomTagLabel.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.state.searchTags.size(); i++) {
                NameCardTagView tagView = new NameCardTagView(this);
                tagView.setContent(this.state.searchTags.get(i));
                tagView.setOnClickListener(this);
                boolean isSelected = false;
                // Each bottom chip scans selectedTags in turn, so the cost is searchTags times
                // selectedTags.
                Iterator it = this.state.selectedTags.iterator();
                while (it.hasNext()) {
                    if (((String) it.next()).equals(this.state.searchTags.get(i))) {
                        isSelected = true;
                        break;
                    }
                }
                tagView.setSelected(isSelected);
                tagView.setTag(i + ",bottom");
                this.state.bottomTagViews.add(tagView);
                this.views.bottomTagLayout.addView(tagView);
            }
            return;
        }
        // With no search tags the label is hidden and the row stays empty.
        this.views.bottomTagLabel.setVisibility(View.GONE);
    }

    /**
     * Turns selectedTags, followed by any non-blank text still in the input, into TimeTag entries.
     * Each entry is stamped with the current time in whole seconds; for example, 12,345 ms becomes
     * 12.
     */
    private void saveTags() {
        SS.e(78502870, "card_me_add_tag", 1);
        ResourceUtil.hideKeyboard(this);
        ArrayList<WwBusinesscard.TimeTag> timeTags = new ArrayList();
        for (int i = 0; i < this.state.selectedTags.size(); i++) {
            WwBusinesscard.TimeTag timeTag = new WwBusinesscard.TimeTag();
            timeTag.tag = this.state.selectedTags.get(i).getBytes();
            timeTag.time = (int) (System.currentTimeMillis() / 1000);
            timeTags.add(timeTag);
        }
        // Text typed but not yet confirmed with Done is still saved here; it is appended after the
        // confirmed tags.
        String possibleInputText = this.views.tagInput.getText().toString().trim();
        if (possibleInputText.length() > 0) {
            WwBusinesscard.TimeTag timeTag = new WwBusinesscard.TimeTag();
            timeTag.tag = possibleInputText.getBytes();
            timeTag.time = (int) (System.currentTimeMillis() / 1000);
            timeTags.add(timeTag);
        }
        // With no card nothing is sent and the screen stays open.
        if (this.state.card != null) {
            try {
                BusinessCard newCard = BusinessCard.NewBusinessCard();
                WwBusinesscard.BusinessCard info = this.state.card.requestBusinessCardInfo();
                // Only holderTagList is replaced, and replaced whole rather than merged; the other
                // CardExtra fields pass through the parse and re-encode.
                WwBusinesscard.CardExtra cardExtra = WwBusinesscard.CardExtra.parseFrom(info.extraInfo);
                cardExtra.holderTagList = timeTags.toArray(new WwBusinesscard.TimeTag[timeTags.size()]);
                info.extraInfo = MessageNanoWrapper.toByteArray(cardExtra);
                // The edited info goes into a freshly made BusinessCard, and that card is the one
                // passed to updateBusinessCard.
                newCard.setInfo(info);
                NameCardManager.getInstance().updateBusinessCard(newCard, true, new IUpdateBusinessCardCallback() {
                    public void onResult(int errCode, BusinessCard updatedCard) {
                        // An errCode of 0 returns RESULT_OK with an Intent that opens
                        // NameCardDetailActivity on the updated card, then finishes. Any other
                        // code shows a toast and leaves the screen open so the user can try again.
                        if (errCode == 0) {
                            NameCardDetailParams params = new NameCardDetailParams();
                            params.card = updatedCard;
                            params.enterAnim = 2130771982;
                            params.exitAnim = 2130771981;
                            Intent detailIntent = NameCardDetailActivity.createIntent(NameCardSelectTagActivity.this, params);
                            NameCardSelectTagActivity.this.setResult(Activity.RESULT_OK, detailIntent);
                            NameCardSelectTagActivity.this.finish();
                            return;
                        }
                        ToastUtil.showToast(ResourceUtil.getString(2131830495), 2131234278);
                    }
                });
            } catch (InvalidProtocolBufferNanoException e) {
                // If extraInfo cannot be parsed, the stack trace is printed, nothing is sent and
                // the screen stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * With no edits it hides the keyboard and closes. With edits it shows a dialog: the positive
     * button saves, which closes the screen only when the update succeeds, and the negative button
     * discards the changes and closes.
     */
    private void confirmExit() {
        if (this.state.edited) {
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131830528), null, ResourceUtil.getString(2131824047), ResourceUtil.getString(2131823991), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        NameCardSelectTagActivity.this.saveTags();
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        ResourceUtil.hideKeyboard(NameCardSelectTagActivity.this);
                        NameCardSelectTagActivity.this.finish();
                    }
                }
            });
            return;
        }
        ResourceUtil.hideKeyboard(this);
        finish();
    }

    /**
     * The lists are created first because the refresh methods and onClick iterate them without
     * null checks. If the extra info fails to parse, selectedTags stays empty, which also
     * schedules the delayed keyboard.
     */
    private void initData() {
        this.state.selectedTags = new ArrayList();
        this.state.searchTags = new ArrayList();
        this.state.tagViews = new ArrayList();
        this.state.bottomTagViews = new ArrayList();
        if (this.state.card != null) {
            try {
                for (WwBusinesscard.TimeTag expanded : WwBusinesscard.CardExtra.parseFrom(this.state.card.requestBusinessCardInfo().extraInfo).holderTagList) {
                    this.state.selectedTags.add(StringUtil.bytesToString(expanded.tag));
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        // A null list from the manager leaves searchTags empty, so the recommended label is
        // hidden.
        ArrayList<WwBusinesscard.TimeTag> recommendTagList = NameCardManager.getInstance().GetSearchTagList();
        if (recommendTagList != null) {
            Iterator it = recommendTagList.iterator();
            while (it.hasNext()) {
                this.state.searchTags.add(StringUtil.bytesToString(((WwBusinesscard.TimeTag) it.next()).tag));
            }
        }
        if (this.state.selectedTags.size() == 0) {
            this.mHandler.postDelayed(this.showKeyboardTask, 200);
        }
        refreshTopTags();
        refreshBottomTags();
    }

    /**
     * Builds the top bar, with button 8 disabled until the first edit, and then creates the input
     * in code so that it can sit inside the top float layout beside the chips.
     */
    private void initUI() {
        setContentView(2131493177);
        this.views.topBarView = (TopBarView) findViewById(R.id.topBarView);
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setButton(2, 0, 2131830558);
        this.views.topBarView.setButton(8, 0, 2131827168);
        this.views.topBarView.setButtonEnabled(8, false);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.topTagLayout = (QMUIFloatLayout) findViewById(R.id.xTopTagListLayout);
        this.views.bottomTagLayout = (QMUIFloatLayout) findViewById(R.id.xBottomTagListLayout);
        this.views.bottomTagLabel = (ConfigurableTextView) findViewById(R.id.xRecommendTagLabel);
        this.views.tagInput = new ConfigurableEditText(this);
        // The input grows with its text; the 100 px minimum keeps the empty
        // hint tappable.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.views.tagInput.setMinimumWidth(100);
        this.views.tagInput.setLayoutParams(params);
        // Handled in onEditorAction.
        this.views.tagInput.setImeActionLabel("ok", EditorInfo.IME_ACTION_DONE);
        this.views.tagInput.setOnEditorActionListener(this);
        this.views.tagInput.setOnKeyListener(this);
        this.views.tagInput.setMaxLines(1);
        this.views.tagInput.setSingleLine(true);
        this.views.tagInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.views.tagInput.setCursorVisible(true);
        this.views.tagInput.setBackgroundResource(0);
        this.views.tagInput.setHintTextColor(ResourceUtil.getColor(2131101342));
        this.views.tagInput.setHint(ResourceUtil.getString(2131830508));
        // Registered before the edit watcher below, so MaxLengthWatcher receives each change
        // first.
        this.views.tagInput.addTextChangedListener(new MaxLengthWatcher(16, this.views.tagInput));
        this.views.tagInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any text change sets the edited flag, including setText("") after a tag is added.
            // The flag is never cleared.
            public void afterTextChanged(Editable s) {
                NameCardSelectTagActivity.this.state.edited = true;
                NameCardSelectTagActivity.this.views.topBarView.setButtonEnabled(8, true);
            }
        });
    }

    /**
     * Every click first sets the edited flag and enables save. The "top" or "bottom" marker in the
     * view tag picks the row. A first click on a top chip only highlights it; a second click
     * removes its text from selectedTags, clears the matching bottom chips and rebuilds the top
     * row. A bottom chip toggles whether its text is in selectedTags.
     */
    @Override
    public void onClick(View v) {
        this.state.edited = true;
        this.views.topBarView.setButtonEnabled(8, true);
        if (((String) v.getTag()).contains("top")) {
            NameCardTagView tagView = (NameCardTagView) v;
            if (tagView.isSelected()) {
                Iterator it = this.state.selectedTags.iterator();
                while (it.hasNext()) {
                    String selectTag = (String) it.next();
                    if (selectTag.equals(tagView.getContent())) {
                        // Breaking right after remove keeps the iterator from being advanced on a
                        // list it did not change, and only the first equal entry is removed.
                        this.state.selectedTags.remove(selectTag);
                        break;
                    }
                }
                it = this.state.bottomTagViews.iterator();
                while (it.hasNext()) {
                    NameCardTagView view = (NameCardTagView) it.next();
                    if (view.getContent().equals(tagView.getContent()) && view.isSelected()) {
                        view.setSelected(false);
                    }
                }
                // The bottom row is not rebuilt here; its chips were updated directly in the loop
                // above.
                refreshTopTags();
                return;
            }
            tagView.setSelected(true);
            return;
        }
        NameCardTagView tagView = (NameCardTagView) v;
        if (tagView.isSelected()) {
            Iterator it = this.state.selectedTags.iterator();
            while (it.hasNext()) {
                String selectedTag = (String) it.next();
                if (selectedTag.equals(tagView.getContent())) {
                    this.state.selectedTags.remove(selectedTag);
                    break;
                }
            }
            tagView.setSelected(false);
        } else {
            // No duplicate check is made against selectedTags before adding.
            this.state.selectedTags.add(tagView.getContent());
            tagView.setSelected(true);
        }
        // Only the top row is rebuilt; the clicked bottom chip already holds its new state.
        refreshTopTags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // If the extra is missing the card stays null, so nothing is loaded from it and
            // saveTags sends nothing.
            this.state.card = (BusinessCard) getIntent().getParcelableExtra("card");
        }
        initUI();
        initData();
        refreshTopTags();
        refreshBottomTags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Treats Next and Done the same. Blank input is consumed by returning true. Otherwise the
     * trimmed text is added to selectedTags unless it equals an existing entry, and the input is
     * cleared in either case. Other action ids only set the edited flag. After the switch it
     * returns false, so the editor's default action handling still runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.debug("NameCardSelectTagActivity", new Object[]{String.format(Locale.CHINA, "TagInputView.onEditorAction actionid: %s", new Object[]{Integer.valueOf(actionId)})});
        this.state.edited = true;
        this.views.topBarView.setButtonEnabled(8, true);
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                Logger.debug("NameCardSelectTagActivity", new Object[]{"TagInputView.onEditorAction "});
                // Trimming means input made only of spaces counts as blank, and "a " matches an
                // existing "a".
                if (v.getText().toString().trim().equals("")) {
                    return true;
                }
                boolean repeatWithSelectTag = false;
                Iterator it = this.state.selectedTags.iterator();
                while (it.hasNext()) {
                    if (v.getText().toString().trim().equals((String) it.next())) {
                        repeatWithSelectTag = true;
                        break;
                    }
                }
                if (!repeatWithSelectTag) {
                    SS.e(78502870, "card_me_add_tag_new", 1);
                    this.state.selectedTags.add(v.getText().toString().trim());
                    refreshTopTags();
                }
                // Clearing the input fires afterTextChanged, which sets the edited flag again.
                this.views.tagInput.setText("");
                break;
        }
        return false;
    }

    /**
     * Only logs the key event and returns false, so the editor processes every key as usual.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.debug("NameCardSelectTagActivity", new Object[]{"TagInputView.onKey keyCode: " + keyCode + " action: " + event.getAction()});
        // KEYCODE_DEL is only logged, and false lets the key reach the editor.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Logger.debug("NameCardSelectTagActivity", new Object[]{"TagInputView.onKey " + this.views.tagInput.getText().toString()});
        }
        return false;
    }

    /**
     * Button 1 goes through confirmExit and button 8 saves. Every other id, including 2 set in
     * initUI, does nothing.
     */
    public void onTopBarViewButtonClicked(View v, int buttonid) {
        switch (buttonid) {
            case 1:
                confirmExit();
                return;
            case 8:
                saveTags();
                return;
            default:
                return;
        }
    }

    /**
     * Mutable screen state that all the callbacks share. The lists stay null until initData, so no
     * callback that reads them may run before it.
     */
    static class TagState {
        ArrayList<String> selectedTags = null;
        ArrayList<String> searchTags = null;
        ArrayList<NameCardTagView> bottomTagViews = null;
        ArrayList<NameCardTagView> tagViews = null;
        BusinessCard card = null;
        /**
         * Set by clicks, editor actions and text changes, never reset, and read only by
         * confirmExit.
         */
        boolean edited = false;
    }

    /**
     * View references that stay null until initUI fills them in; tagInput is created in code, and
     * the rest come from the layout.
     */
    static class TagViews {
        ConfigurableEditText tagInput;
        QMUIFloatLayout topTagLayout;
        QMUIFloatLayout bottomTagLayout;
        ConfigurableTextView bottomTagLabel;
        TopBarView topBarView = null;

        TagViews() {
            tagInput = null;
            topTagLayout = null;
            bottomTagLayout = null;
            bottomTagLabel = null;
        }
    }
}
