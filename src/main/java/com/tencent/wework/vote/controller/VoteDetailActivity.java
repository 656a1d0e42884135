/*
 * Shows the detail of one vote and lets the user act on it. onCreate reads the vote id, the
 * conversation and an optional already-loaded vote from the intent, builds the list from whatever
 * vote it has, then asks VoteService for fresh detail. ViewState holds the flags and list rows
 * that both Views and the activity read. buildList turns param.vote plus those flags into rows,
 * Views.refreshList hands them to the adapter, and Views.refreshAll sets the top bar, bottom bar,
 * loading, retry, empty and list visibility from the flags. Each service callback (load, submit
 * choice, end, re-create) updates param.vote or the flags and then re-runs these steps.
 */
package com.tencent.wework.vote.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.vote.api.Vote;
import com.tencent.wework.vote.api.VoteDetailActivity_Param;
import com.tencent.wework.vote.api.VoteOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ButtonHintItem;
import unnamed.ButtonItem;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.HeaderItem;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OptionCountItem;
import unnamed.OptionItem;
import unnamed.ResultHeaderItem;
import unnamed.ToastUtil;
import unnamed.ViewHolder;
import unnamed.VoteOptionAdapter;
import unnamed.VotingOptionItem;

public class VoteDetailActivity extends SuperActivity {
    private Views views = new Views();
    /**
     * Filled from the intent in onCreate. Its vote field is replaced by each successful load,
     * submit or end reply, and is null until a vote is known, which most readers check before use.
     */
    private VoteDetailActivity_Param param = null;
    private ViewState state = new ViewState();

    /**
     * Attaches the parameters to the intent only when given; with a null param the intent carries
     * no vote id or conversation for onCreate to read.
     */
    public static Intent newIntent(Context context, VoteDetailActivity_Param param) {
        Intent intent = new Intent();
        intent.setClass(context, VoteDetailActivity.class);
        return param != null ? param.putIntent(intent) : intent;
    }

    /**
     * Flags and rows shared by buildList, the click handlers and the Views update methods.
     * Callbacks mutate them first, then refreshAll and refreshList push them to the widgets.
     */
    class ViewState {
        /**
         * Set when the re-vote row is tapped, so buildList shows selectable rows instead of counts
         * and updateBottomBar hides the bottom bar. A successful submit or end clears it.
         */
        boolean isReVoting = false;

        boolean isLoading = false;

        boolean loadFailed = false;

        /**
         * Starts true so the empty view stays hidden before the first reply. It turns false only
         * when a load or submit reply carries retcode -2200001.
         */
        boolean hasData = true;

        /**
         * One button row reused across rebuilds. buildList and addVotingItems reset its text and
         * enable flag each time, and option taps update enable in place.
         */
        ButtonItem buttonItem = new ButtonItem(ResourceUtil.getString(R.string.vote_confirm_and_send), true);

        /**
         * Reused header row; buildList refreshes its data from the current vote before adding it
         * first.
         */
        HeaderItem headerItem = new HeaderItem();

        List<ListItem> items = new ArrayList<>();
    }

    /**
     * Selectable row, preselected when the vote already records this option as the user's choice,
     * so a re-vote starts from the earlier picks.
     */
    private OptionItem createOptionItem(final VoteOption option, boolean showChooseStatus, boolean showCount) {
        OptionItem optionItem = new OptionItem(option);
        optionItem.setSelected(showChooseStatus);
        return optionItem;
    }

    /**
     * Row showing an option with its count out of totalMember voters. buildList passes the vote's
     * finished state as showCount and the user's own choice as the selected mark.
     */
    private OptionCountItem createOptionItemWithCount(final VoteOption option, int totalMember, final boolean showCount, boolean showChooseStatus) {
        OptionCountItem optionItem = new OptionCountItem(option, totalMember, showCount);
        optionItem.setSelected(showChooseStatus);
        return optionItem;
    }

    /**
     * Owns the widgets and adapter and receives top bar, button and list clicks. Its update
     * methods read only ViewState and param, not the rows.
     */
    class Views implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, ItemClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        View reCreateButton;
        View endButton;
        View bottomBar;
        View loadingView;
        View retryView;
        EmptyViewStub emptyView;

        VoteOptionAdapter adapter;

        /**
         * Must run before any update or refresh method, because those dereference the widgets
         * found here. Slot 1 carries the back icon and slot 2 the title, while updateTopBarButton
         * fills slot 8 later.
         */
        void init() {

            setContentView(R.layout.activity_vote_detail);

            topBarView = (TopBarView) findViewById(R.id.top_bar);
            topBarView.setButton(1, R.drawable.common_icon_back, 0);
            topBarView.setButton(2, 0, R.string.vote_detail);
            topBarView.setOnButtonClickedListener(this);


            bottomBar = findViewById(R.id.bottom_linearlayout);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(VoteDetailActivity.this));
            adapter = new VoteOptionAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            reCreateButton = findViewById(R.id.atv_reCreate);
            reCreateButton.setOnClickListener(this);

            endButton = findViewById(R.id.atv_send_vote);
            endButton.setOnClickListener(this);

            loadingView = findViewById(R.id.progress_contain);

            emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
            emptyView.setStyle(EmptyViewStub.STYLE_EMPTY);
            emptyView.setImage(EmptyViewStub.VIEW_IMAGE, R.drawable.pic_general_message_empty);
            emptyView.setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(R.string.vote_is_deleted));

            retryView = findViewById(R.id.failed_view);
            retryView.setOnClickListener(this);
        }

        /**
         * Shows the more icon in slot 8 only for the creator of a loaded vote while data is
         * present, not loading and not failed. Every other case clears the slot.
         */
        void updateTopBarButton() {
            if (param.vote != null) {
                if (isCreator()) {
                    if (state.hasData && !state.loadFailed && !state.isLoading) {
                        topBarView.setButton(8, R.drawable.common_icon_more, 0);
                    } else {
                        topBarView.setButton(8, 0, 0);
                    }
                } else {
                    topBarView.setButton(8, 0, 0);
                }
            } else {
                topBarView.setButton(8, 0, 0);
            }
        }

        /**
         * Visible only when the vote exists, is not finished, the current account is its creator
         * and no re-vote is in progress.
         */
        void updateBottomBar() {
            if (param.vote != null) {
                if (param.vote.isFinished()) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    if (param.vote.getCreatorVid() == MK.service(IAccount.class).getVid()) {
                        if (state.isReVoting) {
                            bottomBar.setVisibility(View.GONE);
                        } else {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomBar.setVisibility(View.GONE);
                    }
                }
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }

        void updateRetryView() {
            if (state.loadFailed) {
                retryView.setVisibility(View.VISIBLE);
            } else {
                retryView.setVisibility(View.GONE);
            }
        }

        void updateLoadingView() {
            if (state.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

        void updateEmptyView() {
            if (state.hasData) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the list's space in the layout while the empty view
         * shows.
         */
        void updateListVisibility() {
            if (state.hasData) {
                views.recyclerView.setVisibility(View.VISIBLE);
            } else {
                views.recyclerView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Reads only the flags and param.vote, so callers may run it before or after buildList.
         */
        void refreshAll() {
            updateTopBarButton();
            updateBottomBar();
            updateRetryView();
            updateLoadingView();
            updateEmptyView();
            updateListVisibility();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Clearing the vote makes loadVoteDetail set isLoading, and the reply's vote then
            // replaces it.
            if (id == R.id.failed_view) {
                param.vote = null;
                loadVoteDetail();
            } else if (id == R.id.atv_reCreate) {
                // Re-creating runs only after the user confirms; the negative button just
                // dismisses the dialog.
                DialogUtil.showConfirm(VoteDetailActivity.this, null,
                        ResourceUtil.getString(R.string.vote_info_for_reCreating_vote),
                        ResourceUtil.getString(R.string.send_again_new), ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        reCreateVote();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });

            } else if (id == R.id.atv_send_vote) {
                // Ending the vote likewise waits for confirmation before endVote calls the
                // service.
                DialogUtil.showConfirm(VoteDetailActivity.this, null, ResourceUtil.getString(R.string.vote_stop_msg),
                        ResourceUtil.getString(R.string.vote_stop), ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        endVote();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
            }
        }

        @Override
        public void onItemClick(int groupPosition, int childPosition, View checkBox, View view, ViewHolder viewHolder) {
            // childPosition tells which row kind was tapped: 1 opens the voters of a counted
            // option, 2 starts a re-vote, 3 toggles an option and 4 submits. groupPosition indexes
            // state.items, so the casts hold only while the adapter shows that same list.
            switch (childPosition) {
                case 1: {
                    OptionCountItem optionCountItem = (OptionCountItem) state.items.get(groupPosition);
                    Logger.v("VoteDetailActivity",new Object[]{"click", optionCountItem.getOption().getName()});
                    openMemberList(optionCountItem.getOption());
                }
                break;
                case 2: {
                    Logger.v("VoteDetailActivity",new Object[]{"reVote"});
                    // Rebuilds with selectable rows preselected from the user's current choices;
                    // refreshAll then hides the bottom bar.
                    state.isReVoting = true;
                    buildList();
                    views.refreshList();
                    views.refreshAll();
                }
                break;
                case 3: {
                    OptionItem optionItem = (OptionItem) state.items.get(groupPosition);
                    // Multi-choice toggles just this row. Single choice first clears every type-3
                    // row and then selects the tapped one, so exactly one stays selected: with A
                    // selected, tapping B leaves only B.
                    if (isMultiSelect()) {
                        optionItem.setSelected(!optionItem.isSelected());
                        state.buttonItem.enable = hasSelection();
                    } else {
                        //清空其它选项的选中状态
                        for (ListItem item : state.items) {
                            // 3: selectable option row
                            if (item.type == 3) {
                                OptionItem opt = (OptionItem) item;
                                opt.setSelected(false);
                            }
                        }

                        optionItem.setSelected(true);
                        state.buttonItem.enable = hasSelection();
                    }

                    // Rows were changed in place, so a redraw is enough without rebuilding the
                    // list.
                    views.adapter.notifyDataSetChanged();
                }
                break;
                case 4: {
                    // Ignores the tap when nothing is chosen; submitChoice collects the ids again
                    // itself.
                    int[] selectIds = getSelectedOptionIds();
                    if (selectIds == null || selectIds.length <= 0) {
                        break;
                    }
                    submitChoice();
                }
                break;
            }
        }

        @Override
        public boolean onItemLongClick(int groupPosition, int childPosition, View childView, View anchorView, ViewHolder vh) {
            return false;
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int id) {
            // Slot 1 is the back icon. Slot 8 opens settings with request code 1, whose result
            // onActivityResult handles.
            if (id == 1) {
                finish();
            } else if (id == 8) {
                VoteSettingActivity.Param settingParam = new VoteSettingActivity.Param();
                settingParam.conversationId = param.conversationId;
                settingParam.vote = param.vote;

                startActivityForResult(VoteSettingActivity.createIntent(VoteDetailActivity.this, settingParam), 1);
            }
        }

        /**
         * Call after buildList whenever the rows change, so the adapter shows the current rows.
         */
        void refreshList() {
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the voter list only for options with at least one vote, passing the total voter count.
     * param.vote is read without a null check; count rows, which lead here, exist only when
     * buildList had a vote.
     */
    private void openMemberList(VoteOption option) {
        if (option.getCount() > 0) {
            VoteMemberListActivity.Param memberParam = new VoteMemberListActivity.Param();
            memberParam.option = option;
            memberParam.totalMembers = param.vote.getVoterCount();
            startActivity(VoteMemberListActivity.createIntent(this, memberParam));
        }
    }

    /**
     * Rebuilds state.items from param.vote and the flags, leaving the list empty with no vote. The
     * header always comes first. The creator sees selectable rows plus the confirm button while
     * re-voting. Otherwise the creator sees count rows, plus a re-choose hint row if the vote is
     * unfinished and the creator has not voted. Others see selectable rows while the status is 1
     * and they have not voted. After voting, or once the status differs, they see count rows if
     * results are public, otherwise a result header with read-only rows.
     */
    private void buildList() {
        state.items.clear();
        if (param.vote != null) {
            state.headerItem.setData(param.vote);
            state.items.add(state.headerItem);

            List<VoteOption> options = param.vote.getOptions();

            if (isCreator()) {
                //创建者

                if (state.isReVoting) {
                    for (VoteOption voteOption : options) {
                        state.items.add(createOptionItem(voteOption, param.vote.hasChoice(voteOption.getItemId()), true));
                    }
                    state.buttonItem.btnText = ResourceUtil.getString(R.string.vote_confirm_and_send);
                    state.buttonItem.enable = hasSelection();
                    state.items.add(state.buttonItem);
                } else {
                    //在里面显示选项和投票结果 选择安按钮
                    for (VoteOption voteOption : options) {
                        // The count flag is the vote's finished state, so counts are shown only
                        // once the vote is finished.
                        state.items.add(createOptionItemWithCount(voteOption, param.vote.getVoterCount(), param.vote.isFinished(), param.vote.hasChoice(voteOption.getItemId())));
                    }
                    // isVoteFinished returns the vote's isVoted flag, so the hint row is added
                    // only for an open vote the creator has not voted in.
                    if (!param.vote.isFinished()) {
                        ButtonHintItem button = new ButtonHintItem();
                        if (!isVoteFinished()) {
                            button.setBtnText(ResourceUtil.getString(R.string.vote_re_chose));
                            state.items.add(button);
                        }
                    }

                }


            } else {
                if (param.vote.getStatus() == 1) {
                    //未结束

                    if (isVoteFinished()) {
                        if (param.vote.isPublicResult()) {
                            // 可查看参与人
                            for (VoteOption voteOption : options) {
                                state.items.add(createOptionItemWithCount(voteOption, param.vote.getVoterCount(), param.vote.isFinished(), param.vote.hasChoice(voteOption.getItemId())));
                            }
                        } else {
                            addResultItems(options);
                        }
                    } else {
                        // 选项且投票中
                        addVotingItems(options);
                    }
                } else {
                    //已结束

                    //查看结果
                    if (param.vote.isPublicResult()) {
                        // 可查看参与人
                        for (VoteOption voteOption : options) {
                            state.items.add(createOptionItemWithCount(voteOption, param.vote.getVoterCount(), param.vote.isFinished(), param.vote.hasChoice(voteOption.getItemId())));
                        }
                    } else {
                        addResultItems(options);
                    }

                }
            }
        }


    }

    /**
     * True only when a vote is loaded and its creator vid equals the signed-in account's vid.
     */
    private boolean isCreator() {
        return param.vote != null && param.vote.getCreatorVid() == MK.service(IAccount.class).getVid();
    }

    private boolean isMultiSelect() {
        if (param.vote == null) {
            return false;
        }
        return param.vote.isMultiChoice();
    }

    /**
     * Returns the vote's isVoted flag, or false when no vote is loaded.
     */
    private boolean isVoteFinished() {
        if (param.vote == null) {
            return false;
        }
        return param.vote.isVoted();
    }

    /**
     * Sends the selected option ids for this vote and conversation, and replaces param.vote with
     * the returned info on success.
     */
    private void submitChoice() {

        ConversationID conversationID = new ConversationID(param.conversationType,param.conversationId);
        ConversationItem item =  IConversation.get().getConversationItem(conversationID);
        // Stops with an alert and sends nothing when the conversation is an inner customer service
        // chat or the parameters set multiChoice.
        if((item != null && item.isInnerCustomerService()) || param.multiChoice){
            DialogUtil.showAlert(this, ResourceUtil.getString(R.string.the_vote_not_support_vote_for_customer_service),
                    null,
                    ResourceUtil.getString(R.string.confirm),null);
            return;
        }
        showProgress(ResourceUtil.getString(R.string.send_mail_progress_dialog_title));

        // The selection is read from the rows at send time, in list order.
        VoteService.getService().VoteMakeChoice(param.voteId, param.conversationId, getSelectedOptionIds(), new VoteService.MakeVoteCallback() {
            @Override
            public void onResult(int localErrCode, int serverErrCode, RTXReplaceProtocol.VoteChoiceResp resp) {
                Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.VoteMakeChoice.onResult",
                        "local:", localErrCode, "server:", serverErrCode});
                dismissProgress();
                if (localErrCode != 0 || serverErrCode != 0 || resp == null) {
                    state.hasData = true;
                    ToastUtil.show(ResourceUtil.getString(R.string.choose_vote_err),0);
                } else {
                    // refreshAll reads only the flags and param.vote, so running it before
                    // buildList still shows the new state. buildList then derives rows from the
                    // returned vote with isReVoting now false.
                    if (resp.retcode == 0) {
                        state.hasData = true;
                        state.isReVoting = false;
                        param.vote = new Vote(resp.info);
                        views.refreshAll();
                        buildList();
                        views.refreshList();
                        ToastUtil.show(ResourceUtil.getString(R.string.vote_submit), 0);
                    } else if (resp.retcode == -2200001) {
                        state.hasData = false;
                        views.refreshAll();

                        ToastUtil.show(ResourceUtil.getString(R.string.choose_vote_err), 0);
                    } else {
                        state.hasData = true;
                        ToastUtil.show(ResourceUtil.getString(R.string.choose_vote_err), 0);
                    }
                }
            }
        });
    }

    /**
     * Sends the loaded vote's info to be created again in the same conversation. On success the
     * activity closes; on failure only a toast shows. param.vote is read without a null check, so
     * a vote must be loaded.
     */
    private void reCreateVote() {
        showProgress(ResourceUtil.getString(R.string.send_mail_progress_dialog_title));

        VoteService.getService().VoteReCreate(param.conversationId, param.vote.getVoteInfo(), new VoteService.OpVoteCallback() {
            @Override
            public void onResult(int localErrCode, int serverErrCode, RTXReplaceProtocol.VoteOpResp resp) {
                Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.VoteReCreate.onResult",
                        "local:", localErrCode, "server:", serverErrCode});
                dismissProgress();
                if (localErrCode != 0 || serverErrCode != 0 || resp == null || resp.info == null) {
                    ToastUtil.show(ResourceUtil.getString(R.string.vote_stop_err),0);
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.vote_create_again), 0);
                    finish();

                }
            }
        });
    }

    /**
     * Ends the vote by id, and a reply without info counts as failure. On success the returned
     * info becomes param.vote, re-voting ends and the list rebuilds, so the bottom bar hides once
     * the returned vote is finished.
     */
    private void endVote() {
        showProgress(ResourceUtil.getString(R.string.send_mail_progress_dialog_title));

        VoteService.getService().VoteEnd(param.conversationId, param.voteId, new VoteService.OpVoteCallback() {
            @Override
            public void onResult(int localErrCode, int serverErrCode, RTXReplaceProtocol.VoteOpResp resp) {
                Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.VoteEnd.onResult",
                        "local:", localErrCode, "server:", serverErrCode});
                dismissProgress();
                if (localErrCode != 0 || serverErrCode != 0 || resp == null || resp.info == null) {
                    ToastUtil.show(ResourceUtil.getString(R.string.vote_stop_err),0);
                } else {
                    state.isReVoting = false;
                    param.vote = new Vote(resp.info);
                    views.refreshAll();
                    buildList();
                    views.refreshList();
                }
            }
        });
    }

    /**
     * Fetches the vote detail. isLoading is set only when no vote is known yet, so a vote passed
     * in by the caller keeps its rows while the fetch runs.
     */
    private void loadVoteDetail() {
        if (param.vote == null) {
            state.isLoading = true;
        }
        VoteService.getService().VoteGetDetailInfo(param.voteId, param.conversationId, new VoteService.GetVoteCallback() {
            @Override
            public void onResult(int localErrCode, int serverErrCode, RTXReplaceProtocol.GetVoteInfoResp resp) {
                Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.VoteGetDetailInfo.onResult",
                        "local:", localErrCode, "server:", serverErrCode});
                state.isLoading = false;
                // A transport error or missing reply marks failure with hasData true, so the retry
                // view shows while the empty view stays hidden.
                if (localErrCode != 0 || serverErrCode != 0 || resp == null) {
                    state.loadFailed = true;
                    state.hasData = true;
                    views.refreshAll();
                } else {
                    state.loadFailed = false;
                    // retcode -2200001 means no data: the empty view replaces the list and no
                    // retry is offered. retcode 0 with info replaces the vote and rebuilds. Any
                    // other code, or 0 without info, shows retry.
                    if (resp.retcode == -2200001) {
                        state.loadFailed = false;
                        state.hasData = false;
                    } else if (resp.retcode == 0) {
                        if (resp.info != null) {
                            state.hasData = true;
                            param.vote = new Vote(resp.info);
                            buildList();
                            views.refreshList();
                        } else {
                            state.loadFailed = true;
                        }
                    } else {
                        state.loadFailed = true;
                    }
                    views.refreshAll();
                }

            }
        });
    }

    /**
     * Collects item ids of selected type-3 rows in list order. For example, rows header, A (id 5,
     * selected), B (id 7), C (id 9, selected) and button give [5, 9]. An empty array means nothing
     * is selected.
     */
    private int[] getSelectedOptionIds() {
        if (state.items == null) {
            Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.getSelectedOptionsId", "null"});
            return new int[0];
        }

        List<Integer> ids = new ArrayList<>();

        for (ListItem item : state.items) {
            if (item.type != 3) {
                continue;
            }
            OptionItem optionItem = (OptionItem) item;
            if (optionItem.isSelected()) {
                ids.add(optionItem.getOption().getItemId());
            }
        }

        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }

        Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.getSelectedOptionsId", Arrays.toString(result)});

        return result;
    }

    /**
     * Stops at the first selected type-3 row; the result sets whether the confirm button is
     * enabled.
     */
    private boolean hasSelection() {
        for (ListItem item : state.items) {
            if (item.type == 3) {
                OptionItem optionItem = (OptionItem) item;
                if (optionItem.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read-only rows for a vote whose results are not public: a result header, then one row per
     * option marked with the user's own choice.
     */
    private void addResultItems(List<VoteOption> options) {

        state.items.add(new ResultHeaderItem());
        for (VoteOption option : options) {
            VotingOptionItem optionItem = new VotingOptionItem(option);
            optionItem.setSelected(param.vote.hasChoice(option.getItemId()));
            state.items.add(optionItem);
        }

    }

    /**
     * Selectable rows preselected from the user's existing choices, then the shared confirm
     * button. hasSelection runs after the rows are added, so the button is enabled exactly when a
     * preselected row exists.
     */
    private void addVotingItems(List<VoteOption> options) {

        for (VoteOption voteOption : options) {
            state.items.add(createOptionItem(voteOption, param.vote.hasChoice(voteOption.getItemId()), true));
        }
        state.buttonItem.btnText = ResourceUtil.getString(R.string.vote_confirm_and_send);
        state.buttonItem.enable = hasSelection();
        state.items.add(state.buttonItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the settings screen opened from slot 8. Result 100 passes 1 back to
        // the caller and closes. Result 101 needs non-null data and copies the public-result flag
        // onto the loaded vote without rebuilding, so rows reflect it on the next buildList.
        if (requestCode == 1) {
            switch (resultCode) {
                case 100:
                    setResult(1);
                    finish();
                    break;
                case 101:
                    boolean isAllowCheckResult = data.getBooleanExtra("isAllowCheckResult", false);
                    param.vote.setPublicResult(isAllowCheckResult);

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first build uses any vote carried in the intent; with none, buildList leaves the
        // list empty until loadVoteDetail replies.
        param = VoteDetailActivity_Param.fromIntent(getIntent());

        Logger.v("VoteDetailActivity",new Object[]{"VoteDetailActivity.onCreate", "voteId:", param.voteId});

        views.init();
        buildList();
        views.refreshList();
        views.refreshAll();

        // The fetch always runs, even when a vote was passed in, so the screen ends up showing the
        // service's copy.
        loadVoteDetail();
    }
}
