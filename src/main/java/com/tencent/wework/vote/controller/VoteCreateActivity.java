/*
 * Builds and submits a vote from a single scrolling form. FormState holds the list rows, and
 * buildList lays them out in a fixed order: title, each option, an add-option row, a multi-select
 * toggle, a result-visibility toggle and the submit row. PageViews turns clicks and text edits
 * into changes to those rows, then rebuilds or refreshes the adapter. computeValidity reads the
 * same rows to decide two things: whether the submit row is enabled, and whether back can close
 * the page without asking. On submit, fillVoteInfo turns the rows into a voteinfo and sends it to
 * VoteService, and the page closes only when the call succeeds.
 */
package com.tencent.wework.vote.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.VoteOpResp;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.voteinfo;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.voteitem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.vote.api.VoteCreateActivity_Param;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ByteUtils;
import unnamed.DialogUtil;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewHolder;
import unnamed.VoteItemAdapter;
import unnamed.VoteItemViewTextChangeListener;
import unnamed.AddOptionItem;
import unnamed.OptionItem;
import unnamed.CheckResultItem;
import unnamed.MultiSelectItem;
import unnamed.TitleItem;
import unnamed.SubmitItem;

public class VoteCreateActivity extends SuperActivity {
    /**
     * Row models shared by the adapter and the activity; the adapter reads items directly, so an
     * index in items equals a RecyclerView position.
     */
    static class FormState {
        /**
         * Rebuilt from scratch by buildList; view type per row is 1 title, 2 option, 3 add option,
         * 4 multi-select, 5 check result, 6 submit.
         */
        List<ListItem> items = new ArrayList<>();
        /**
         * Source list for option rows; add and delete change this list, then buildList copies it
         * into items.
         */
        List<OptionItem> options = new ArrayList<>();

        AddOptionItem addOptionItem = new AddOptionItem();
        SubmitItem submitItem = new SubmitItem();
        TitleItem titleItem = new TitleItem();
        MultiSelectItem multiSelectItem = new MultiSelectItem(false);
        CheckResultItem checkResultItem = new CheckResultItem(true);

        /**
         * Position of submitItem in items, set by buildList so refreshSubmitState can redraw only
         * that row.
         */
        int footerIndex = 0;

        /**
         * Called once from onCreate before the first buildList; calling it again would append two
         * more options.
         */
        void init() {
            // 初始化有两个选项
            options.add(new OptionItem());
            options.add(new OptionItem());
        }
    }

    /**
     * Owns the views and routes adapter callbacks to the form state and the activity.
     */
    class PageViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
            , ItemClickListener, VoteItemViewTextChangeListener {

        View root;
        TopBarView topBarView;
        RecyclerView recyclerView;
        VoteItemAdapter adapter;

        /**
         * Writes typed text into the row at the adapter position, then refreshes only the submit
         * row, so the row being typed in is not rebound.
         */
        @Override
        public void onItemTextChanged(int position, int viewType, String text, View editTextView, ViewHolder viewHolder) {
            Logger.log("VoteCreateActivity", "ViewHolder.onTextChanged", position, viewType, text);
            switch (viewType) {
                case 1:
                    ((TitleItem) formState.items.get(position)).title = text;
                    refreshSubmitState();
                    break;
                case 2:
                    ((OptionItem) formState.items.get(position)).setContent(text);
                    refreshSubmitState();
                    break;

            }
        }

        /**
         * Rebinds the whole items list; must follow buildList so positions and footerIndex agree.
         */
        void refreshList() {
            this.adapter.bindData(formState.items);
            this.adapter.notifyDataSetChanged();
        }

        /**
         * Must run before the first refreshList, since it creates the adapter; top bar button 1 is
         * the back button, handled by onTopBarViewButtonClicked.
         */
        void init() {
            overridePendingTransition(2130772011, 2130772012);
            setContentView(2131493230);

            root = VoteCreateActivity.this.findViewById(2131296378);
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Logger.log("VoteCreateActivity", "ViewHolder.onLayoutChange", "newBottom:", bottom, "oldBottom:", oldBottom);
                }
            });
            topBarView = (TopBarView) VoteCreateActivity.this.findViewById(2131304652);
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131833761);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) VoteCreateActivity.this.findViewById(2131300982);
            recyclerView.setLayoutManager(new LinearLayoutManager(VoteCreateActivity.this));

            adapter = new VoteItemAdapter();
            adapter.setListener(this);
            adapter.setTextChangeListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Add-option rows add an option; option rows react only to the child view with the
         * matching id, which deletes that option; the toggle rows flip their flag; the submit row
         * sends the vote.
         */
        @Override
        public void onItemClick(int position, int viewType, View clickView, View rootView, ViewHolder viewHolder) {
            switch (viewType) {
                case 3:
                    VoteCreateActivity.this.addOption();
                    break;
                case 2:
                    switch (clickView.getId()) {
                        case 2131298594:
                            OptionItem optionItem = ((OptionItem) formState.items.get(position));
                            // Removes by object identity from options, then buildList renumbers
                            // the rest and resets their deletable flags.
                            formState.options.remove(optionItem);
                            buildList();
                            pageViews.refreshList();
                            break;
                    }
                    break;
                case 4:
                    formState.multiSelectItem.allowMultiSelect = !formState.multiSelectItem.allowMultiSelect;
                    pageViews.adapter.notifyDataSetChanged();
                    break;
                case 5:
                    formState.checkResultItem.allowVoterCheckResult = !formState.checkResultItem.allowVoterCheckResult;
                    pageViews.adapter.notifyDataSetChanged();
                    break;
                case 6:
                    submitVote();
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position, int viewType, View clickView, View rootView, ViewHolder viewHolder) {
            return false;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onTopBarViewButtonClicked(View v, int id) {
            if (id == 1) {
                doBack();
            }
        }
    }

    private PageViews pageViews = new PageViews();
    private FormState formState = new FormState();

    /**
     * Read from the launching intent in onCreate; buildVoteInfo reads its conversationId.
     */
    private VoteCreateActivity_Param param = null;

    public static Intent createIntent(Context context, VoteCreateActivity_Param param) {
        Intent intent = new Intent();
        intent.setClass(context, VoteCreateActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Walks the rows in list order to fill the title, the options and the two flags. Options that
     * are empty after normalize are skipped, so options "A", "", "C" yield an items array of two
     * entries. If a toggle row is absent, the flag keeps the default set below.
     */
    private voteinfo fillVoteInfo(voteinfo vi) {
        if (formState.items == null) {
            return vi;
        }

        boolean allowMultiSelect_ = false;
        boolean allowVoterCheckResult_ = true;

        List<voteitem> items = new ArrayList<>();
        for (ListItem listItem : formState.items) {
            switch (listItem.type) {
                case 1:
                    TitleItem titleItem = (TitleItem) listItem;
                    vi.votetitle = ByteUtils.utf8Bytes(titleItem.getTitle());
                    break;
                case 2:
                    OptionItem optionItem = (OptionItem) listItem;
                    voteitem pbVoteItem = new voteitem();
                    String content = ByteUtils.normalize(optionItem.getContent());
                    if (!TextUtils.isEmpty(content)) {
                        pbVoteItem.itemname = ByteUtils.utf8Bytes(content);
                        items.add(pbVoteItem);
                    }
                    break;
                case 4:
                    MultiSelectItem multiSelectItem = (MultiSelectItem) listItem;
                    allowMultiSelect_ = multiSelectItem.allowMultiSelect;
                    break;
                case 5:
                    CheckResultItem checkResultItem = (CheckResultItem) listItem;
                    allowVoterCheckResult_ = checkResultItem.allowVoterCheckResult;
                    break;
            }
        }

        vi.items = items.toArray(new voteitem[items.size()]);
        vi.ismultchoice = allowMultiSelect_;
        vi.isvotorcheckresult = allowVoterCheckResult_;

        Logger.log("VoteCreateActivity", "allowMultiSelect:", allowMultiSelect_, "allowVoterCheckResult:", allowVoterCheckResult_);

        return vi;
    }

    /**
     * Rebuilds items from scratch in fixed order. With two options: title at 0, options at 1 and
     * 2, add at 3, multi-select at 4, check result at 5, submit at 6, so footerIndex is 6.
     */
    private void buildList() {
        formState.items.clear();

        formState.items.add(formState.titleItem);
        int count = 0;
        for (int i = 0; i < formState.options.size(); i++) {
            OptionItem tmpItem = formState.options.get(i);
            // Option numbers start at 1 and follow list order, so they close up after a delete.
            tmpItem.setIndex(++count);
            // Options can be deleted only while more than two exist; at exactly two, none shows as
            // deletable.
            boolean needFlag = formState.options.size() > 2;
            tmpItem.setDeletable(needFlag);

            formState.items.add(tmpItem);
        }

        // 添加选项item
        formState.items.add(formState.addOptionItem);
        // 多选item
        formState.items.add(formState.multiSelectItem);
        // 显示结果item
        formState.items.add(formState.checkResultItem);

        // 记住创建按钮的位置, 用于刷新按钮状态
        this.formState.footerIndex = formState.items.size();

        // 设置创建按钮状态
        boolean validity[] = this.computeValidity();
        formState.submitItem.setEnable(validity[0]);
        formState.items.add(formState.submitItem);
    }

    /**
     * Order matters: param first for later submits, then views for the adapter, then the two
     * starting options, then the row layout and first bind.
     */
    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        param = VoteCreateActivity_Param.fromIntent(getIntent());
        pageViews.init();
        formState.init();
        buildList();
        pageViews.refreshList();
    }

    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideSoftInput(this);
        overridePendingTransition(2130772011, 2130772012);
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    /**
     * Closes at once when the form holds nothing worth keeping; otherwise asks first. In the
     * dialog, the negative button only dismisses it and the positive button closes the page.
     */
    private void doBack() {
        boolean validity[] = this.computeValidity();
        if (validity[1]) {
            finish();
        } else {
            DialogUtil.showDialog(VoteCreateActivity.this, null, ResourceUtil.getString(2131833759), ResourceUtil.getString(2131823867), ResourceUtil.getString(2131833760), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            VoteCreateActivity.this.finish();
                            break;
                    }
                }
            });
        }
    }

    /**
     * The conversation id comes from the launch param and the creator id from the account service;
     * the rows fill in the rest.
     */
    private voteinfo buildVoteInfo() {
        voteinfo vi = new voteinfo();
        vi.convid = this.param.conversationId;
        vi.createvid = MK.service(IAccount.class).getVid();
        return fillVoteInfo(vi);
    }

    /**
     * Shows progress until the callback runs. Only errCode and serverError both zero counts as
     * success, which shows a toast and closes; any other result shows a toast and leaves the form
     * open for another try.
     */
    private void submitVote() {
        this.showProgress(ResourceUtil.getString(2131824120));

        VoteService.getService().VoteCreate(this.param.conversationId, this.buildVoteInfo(), new VoteService.OpVoteCallback() {
            @Override
            public void onResult(int errCode, int serverError, VoteOpResp resp) {
                VoteCreateActivity.this.dismissProgress();

                if (errCode == 0 && serverError == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131833763), Toast.LENGTH_SHORT);
                    finish();
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131833762), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    // 返回投票表单内容是否合法(可创建), 是否可直接关闭
    private boolean[] computeValidity() {
        // Result index 0 means there is a non-empty title and at least two non-empty options;
        // index 1 means no title and no non-empty option. With title "Lunch" and options "A" and
        // "", the count is 1, so the result is valid false and close-on-back false. An empty list
        // counts as closable.
        boolean isValid = false;
        boolean removeOnBack = false;

        if (formState.items == null || formState.items.size() == 0) {
            return new boolean[]{isValid, removeOnBack = true};
        }

        boolean hasTitle = false;
        int optionCount = 0;
        for (ListItem i : formState.items) {
            switch (i.type) {
                case 1:
                    TitleItem titleItem = (TitleItem) i;
                    if (!hasTitle) {
                        hasTitle = !TextUtils.isEmpty(titleItem.getTitle());
                    }
                    break;
                case 2:
                    OptionItem optionItem = (OptionItem) i;
                    if (!TextUtils.isEmpty(optionItem.getContent())) {
                        ++optionCount;
                    }
                    break;
            }
        }

        boolean hasOption = optionCount >= 2;
        isValid = hasTitle && hasOption;

        if (!hasTitle && optionCount <= 0) {
            removeOnBack = true;
        }

        return new boolean[]{isValid, removeOnBack};
    }

    /**
     * Called on every keystroke in a title or option row; relies on footerIndex from the last
     * buildList.
     */
    private void refreshSubmitState() {
        formState.submitItem.setEnable(computeValidity()[0]);
        pageViews.adapter.notifyItemChanged(formState.footerIndex);
    }

    /**
     * Caps the form at 20 options; past that it shows a toast and adds nothing.
     */
    private void addOption() {
        if (formState.options.size() >= 20) {
            ToastUtil.showToastRes(2131833791, Toast.LENGTH_SHORT);
            return;
        }

        this.pageViews.recyclerView.getBottom();

        // The new option goes last, so buildList places it just above the add-option row.
        formState.options.add(new OptionItem());
        buildList();
        pageViews.refreshList();

        // 延迟后把焦点设置到最后一个选项的输入框
        Runnable r = new Runnable() {
            // Scans the attached rows from the bottom up and focuses the first option row found,
            // which is the lowest visible option, then opens the keyboard on its input.
            @Override
            public void run() {
                int count = VoteCreateActivity.this.pageViews.recyclerView.getChildCount();
                for (int i = count - 1; i >= 0; --i) {
                    if (count > 0) {
                        View view = VoteCreateActivity.this.pageViews.recyclerView.getChildAt(i);
                        ViewHolder viewHolder = (ViewHolder) VoteCreateActivity.this.pageViews.recyclerView.getChildViewHolder(view);

                        Logger.log("VoteCreateActivity", "VoteCreateActivity.run", viewHolder.getItemViewType());

                        switch (viewHolder.getItemViewType()) {
                            case 2:
                                EditText editText = (EditText) viewHolder.getView(2131305261);
                                VoteCreateActivity.this.pageViews.recyclerView.clearFocus();
                                editText.requestFocus();
                                ResourceUtil.showSoftInput(editText);

                                return;
                        }
                    }
                }
            }
        };

        // The delay gives the RecyclerView time to lay out the rebuilt list, so the new row may
        // exist as a child when the scan runs.
        this.pageViews.recyclerView.postDelayed(r, 200L);
    }
}
