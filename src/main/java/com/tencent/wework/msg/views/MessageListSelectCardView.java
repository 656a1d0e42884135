/*
 * Renders a survey message as a card with a title, a vertical list of select items each holding a
 * three-column grid of options, and a submit button. setItemData takes the card from the message
 * item, stores it in the card field, resets every part to hidden and then shows the title, submit
 * state and item list. Tapping an option rewrites that item's chosenids array in place on the
 * card, and isAllItemsChosen and the submit handler later read those same arrays. A card status of
 * 1 marks the survey as finished: each grid is replaced by the chosen options' text and the
 * controls are disabled. initView must run before any binding, since it looks up the child views
 * and creates the item decorations.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;

import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.BusinessUtils;

/**
 * 问卷调查卡片View
 */
public class MessageListSelectCardView extends MessageListBaseItemView implements IMessageObserver {

    /**
     * Set by setItemData(MessageItem) and read by most methods, so it must be non-null before any
     * binding or tap handling runs.
     */
    private WwRichmessage.API_SelectCard card;

    private ConfigurableTextView titleView;
    private ConfigurableTextView submitView;
    private RecyclerView itemListView;
    /**
     * Created in initView. The top decoration is added to itemListView only once, while the option
     * decoration instance is shared by every option grid.
     */
    private RecyclerView.ItemDecoration topItemDecoration;
    private RecyclerView.ItemDecoration optionItemDecoration;

    public MessageListSelectCardView(Context context) {
        super(context);
    }

    /**
     * 已被选中的选项的文本
     */
    private String getSelectedOptionsText(WwRichmessage.API_SelectCard.SelectItem item) {
        // A null item yields an empty string.
        if (item == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Chosen options are appended in option order with no separator, so chosen words "A" and
        // "C" give "AC".
        for (WwRichmessage.API_SelectCard.Option option : item.options) {
            if (isOptionChosen(option, item)) {
                builder.append(StringUtil.bytesToString(option.optionword));
            }
        }

        return builder.toString();
    }

    /**
     * Each call installs a new layout manager and a new adapter, so a rebound grid always reflects
     * the current selectItem.
     */
    private void setupOptionGrid(final RecyclerView optionGrid, final WwRichmessage.API_SelectCard.SelectItem selectItem) {
        //grid per row: 3
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        optionGrid.setLayoutManager(layoutManager);
        /**
         * per item：RecycleView -> TextView
         * total item count：in selectItem.options
         */
        optionGrid.setAdapter(new RecyclerView.Adapter<OptionViewHolder>() {
            @Override
            public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ConfigurableTextView optionView = new ConfigurableTextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                return new OptionViewHolder(optionView);
            }

            @Override
            public void onBindViewHolder(OptionViewHolder holder, int position) {

                if (position < 0 || position > selectItem.options.length) return;

                // The option is looked up by adapter position, which follows the order of
                // selectItem.options.
                final WwRichmessage.API_SelectCard.Option option = selectItem.options[position];

                bindOptionView(holder.optionView, option, selectItem, optionGrid);
            }

            @Override
            public int getItemCount() {
                // A null options array gives an empty grid.
                if (selectItem.options == null) {
                    return 0;
                }
                return selectItem.options.length;
            }
        });

        // Removing first keeps a rebind of the same grid from stacking the decoration twice and
        // doubling the gaps.
        optionGrid.removeItemDecoration(optionItemDecoration);
        optionGrid.addItemDecoration(optionItemDecoration);
    }

    /**
     * The background and text color are set on every bind, so a recycled option view never keeps
     * another option's look. Chosen options get CO5 and the rest get CG1.
     */
    private void applyOptionStyle(ConfigurableTextView optionView, final WwRichmessage.API_SelectCard.Option option, final WwRichmessage.API_SelectCard.SelectItem selectItem) {
        boolean chosen = isOptionChosen(option, selectItem);

        optionView.setSelected(chosen);
        optionView.setBackground(ResourceUtil.getDrawable(R.drawable.cb_question_option_bg));

        if (chosen) {
            optionView.setTextColor(ResourceUtil.getColor(R.color.CO5));
        } else {
            optionView.setTextColor(ResourceUtil.getColor(R.color.CG1));
        }
    }

    /**
     * The view is rebound with the option and item it now shows. The click listener captures these
     * same objects, so a tap always edits the right item.
     */
    private void bindOptionView(ConfigurableTextView optionView, final WwRichmessage.API_SelectCard.Option option, final WwRichmessage.API_SelectCard.SelectItem selectItem, final RecyclerView optionGrid) {
        if (option.optionword != null) {
            optionView.setText(StringUtil.bytesToString(option.optionword));
        }

        applyOptionStyle(optionView, option, selectItem);

        //over
        if (card.cardstatus == 1) {
            optionView.setClickable(false);
            optionView.setFocusable(false);
            optionView.setEnabled(false);
            optionView.setOnClickListener(null);


        } else { //not over

            optionView.setEnabled(true);
            optionView.setFocusable(true);
            optionView.setClickable(true);


            // The tap edits selectItem.chosenids through toggleOption, which also refreshes the
            // submit button.
            optionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleOption(option, selectItem);

                    // Every option in the grid is rebound, not just the tapped one, because in
                    // single-choice mode a tap can clear another option's chosen state.
                    optionGrid.getAdapter().notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Either visible state shows the item title. Only the finished state shows status text, and
     * only the open state shows the grid.
     */
    private void bindSelectItem(SelectItemViewHolder holder, WwRichmessage.API_SelectCard.SelectItem item) {
        if (holder == null || item == null) {
            return;
        }

        // A finished card (status 1) shows the chosen answers as plain text instead of the option
        // grid.
        if (card.cardstatus == 1) {
            //（问卷已结束）：显示已选选项的文本
            holder.optionList.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);

            holder.statusView.setText(getSelectedOptionsText(item));
        } else {
            //（问卷未结束）：显示选项列表
            holder.optionList.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
            // The grid is only set up when there is at least one option.
            if (item.options != null && item.options.length > 0) {
                if (holder.optionList != null) {
                    setupOptionGrid(holder.optionList, item);
                }
            }
        }

        if (item.itemtitle != null) {
            if (holder.titleView != null) {
                holder.titleView.setText(StringUtil.bytesToString(item.itemtitle));
            }
        }
    }

    /**
     * Replaces the list's layout manager and adapter on every bind. The adapter captures this
     * items array, so item views read the card's current items.
     */
    private void setupSelectItems(final WwRichmessage.API_SelectCard.SelectItem[] selectItems) {
        // With no items the list stays hidden by hideAllViews.
        if (selectItems == null) {
            return;
        }

        itemListView.setVisibility(View.VISIBLE);

        itemListView.setLayoutManager(new LinearLayoutManager(getContext()));

        itemListView.setAdapter(new RecyclerView.Adapter<SelectItemViewHolder>() {
            @Override
            public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Inflated without a parent, and attached by the RecyclerView once returned.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_question_card_select_item, null);
                return new SelectItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(SelectItemViewHolder holder, int position) {
                // Positions outside the array are ignored, so no item is bound for them.
                if (position < 0 || position >= selectItems.length) {
                    return;
                }

                if (holder == null) {
                    return;
                }

                bindSelectItem(holder, selectItems[position]);
            }

            @Override
            public int getItemCount() {
                // The count comes straight from the array captured when the adapter was created.
                return selectItems.length;
            }
        });
    }

    /**
     * Null or empty chosenids means nothing is chosen. The id is compared by value through boxing.
     */
    private boolean isOptionChosen(WwRichmessage.API_SelectCard.Option option, WwRichmessage.API_SelectCard.SelectItem selectItem) {
        // Copies chosenids into a list on every call and then checks membership. For example,
        // chosenids [2, 5] with option id 5 gives true, and with option id 3 gives false.
        ArrayList<Integer> chosenIds = new ArrayList<>();
        if (selectItem.chosenids != null && selectItem.chosenids.length > 0) {
            for (int tmpOptionId : selectItem.chosenids) {
                chosenIds.add(tmpOptionId);
            }
        }
        return chosenIds.contains(option.optionid);
    }

    /**
     * Status 0 enables the button only once every item has a choice. Status 1 shows the replied
     * text. Any other status keeps the waiting text and stays unclickable.
     */
    private void updateSubmitView(int cardStatus, boolean isAllItemsChosen) {

        // Made visible again after hideAllViews in setItemData.
        submitView.setVisibility(View.VISIBLE);

        // The defaults are a disabled, unclickable button showing the waiting text. Only status 0
        // with every item answered makes it clickable.
        boolean enable = false;
        String text = ResourceUtil.getString(R.string.cb_question_waiting_for_reply);
        submitView.setClickable(false);
        switch (cardStatus) {
            case 0: //未回复
                // For example, two items with chosenids [1] and [4] give true. If one of them is
                // empty the button stays unclickable in GR10.
                enable = (isAllItemsChosen);

                if (enable) {
                    submitView.setClickable(true);

                    submitView.setTextColor(ResourceUtil.getColor(R.color.CO5));
                } else {
                    submitView.setTextColor(ResourceUtil.getColor(R.color.GR10));
                }
                break;
            case 1: //已回复
                text = ResourceUtil.getString(R.string.cb_question_replied);

                submitView.setTextColor(ResourceUtil.getColor(R.color.GR11));
                break;
        }
        // The text is applied after the switch so every status branch shares one setText call.
        submitView.setText(text);
    }

    /**
     * Works on a copy of chosenids and then writes a new array back to the item, so any other
     * holder of the old array does not see the change.
     */
    private void toggleOption(WwRichmessage.API_SelectCard.Option option, WwRichmessage.API_SelectCard.SelectItem selectItem) {
        ArrayList<Integer> chosenIds = new ArrayList<>();
        if (selectItem.chosenids != null && selectItem.chosenids.length > 0) {
            for (int tmpOptionId : selectItem.chosenids) {
                chosenIds.add(tmpOptionId);
            }
        }

        // Multi-choice: the tap adds the id, or removes it if already chosen. For example, [4]
        // with a tap on 7 gives [4, 7], and a second tap on 7 gives [4].
        if (selectItem.mode == 1) { //多选
            if (!chosenIds.contains(option.optionid)) {
                chosenIds.add(option.optionid);
            } else {
                // Boxing to Integer makes remove(Object) delete by value. remove(int) would treat
                // the option id as an index.
                chosenIds.remove(new Integer(option.optionid));
            }

        } else if (selectItem.mode == 0) { //单选
            if (!chosenIds.contains(option.optionid)) {
                chosenIds.clear();
                chosenIds.add(option.optionid);
            } else {
                chosenIds.remove(new Integer(option.optionid));
            }
        }

        // An empty list yields a zero-length array, not null. isAllItemsChosen treats that as
        // unanswered.
        selectItem.chosenids = new int[chosenIds.size()];
        if (chosenIds.size() > 0) {
            for (int i = 0; i < chosenIds.size(); i++) {
                selectItem.chosenids[i] = chosenIds.get(i);
            }
        }
        // The submit state is refreshed on every toggle, so it becomes enabled as soon as the last
        // item gets a choice.
        updateSubmitView(card.cardstatus, isAllItemsChosen());
    }

    /**
     * 是否所有类目都有选项被选中
     */
    private boolean isAllItemsChosen() {
        // A card with null or no items never counts as fully answered, so its submit stays
        // disabled.
        boolean enable = false;

        if (card.items != null && card.items.length > 0) {

            boolean allItemsHasChildID = true;
            // Stops at the first item with no choice. For example, items with chosenids [3] and []
            // give false.
            for (WwRichmessage.API_SelectCard.SelectItem selectItem : card.items) {
                if (selectItem.chosenids == null || selectItem.chosenids.length <= 0) {
                    allItemsHasChildID = false;
                    break;
                }
            }
            enable = allItemsHasChildID;
        }
        return enable;
    }

    /**
     * A null title leaves the title view hidden after hideAllViews.
     */
    private void setCardTitle(byte[] title) {
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);

            titleView.setText(StringUtil.bytesToString(title));
        }
    }

    /**
     * 隐藏所有视图
     */
    private void hideAllViews() {
        // Each view is null-checked, so this is harmless before initView has found the views.
        if (titleView != null) titleView.setVisibility(View.GONE);
        if (submitView != null) submitView.setVisibility(View.GONE);
        if (itemListView != null) itemListView.setVisibility(View.GONE);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     MessageItem messageitem) {
        super.bindConversationItem(conversationItem, messageitem);
        // The base binding runs first, then the card content is rebuilt from the message item.
        this.setItemData(messageitem);
    }

    @Override
    protected int getLayoutRes() {
        // Uses the shared secondary outer layout, with the card body supplied by
        // getContentLayoutRes.
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.msg_list_item_select_card_view;
    }

    @Override
    public int getType() {
        return 90;
    }

    @Override
    public void initView() {
        titleView = (ConfigurableTextView) findViewById(R.id.msg_list_item_select_card_title);
        submitView = (ConfigurableTextView) findViewById(R.id.msg_list_item_select_card_submit);
        itemListView = (RecyclerView) findViewById(R.id.msg_list_item_select_card_body);
        // Applied once to the item list here. Option grids get their decoration in setupOptionGrid
        // instead.
        topItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first select item sits flush at the top. Every later item gets a gap
                // above it.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = ResourceUtil.getDimensionPixelSize(R.dimen.ra);
                }
                outRect.bottom = 0;
            }
        };
        // The modulo assumes three columns per row, matching the span count in setupOptionGrid.
        optionItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                //是否每行的最右，即如果是每行的最右则不显示右边框
                final boolean toRight = parent.getChildLayoutPosition(view) % 3 == 2;

                outRect.left = 0;
                outRect.right = ResourceUtil.getDimensionPixelSize(R.dimen.r8);
                if (toRight) {
                    outRect.right = 0;
                }

                // Only positions 3 and up sit below the first row, so the first row gets no top
                // gap.
                if (parent.getChildLayoutPosition(view) >= 3) {
                    outRect.top = ResourceUtil.getDimensionPixelSize(R.dimen.r8);
                } else {
                    outRect.top = 0;
                }
            }
        };

        // Added only here, so item spacing is not stacked up when the card is rebound.
        itemListView.addItemDecoration(topItemDecoration);
    }

    /**
     * The message observer callbacks are left empty, so state, progress and update events change
     * nothing in this view.
     */
    @Override
    public void onMessageStateChange(Message msg, int newState) {

    }

    @Override
    public void onSendProgress(Message msg, long uploadBytes, long totalBytes) {

    }

    @Override
    public void onMsgUpdate(Message msg) {

    }

    /**
     * The item view is itself the option text view. Its gravity, text size and minimum size are
     * fixed once, when the holder is created.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder {
        ConfigurableTextView optionView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionView = (ConfigurableTextView) itemView;
            optionView.setGravity(Gravity.CENTER);
            optionView.setTextSize(14);
            optionView.setMinHeight(ResourceUtil.getDimensionPixelSize(R.dimen.r6));
            optionView.setMinWidth(ResourceUtil.getDimensionPixelSize(R.dimen.r5));
        }
    }

    /**
     * If itemView is null the three fields stay null. bindSelectItem only null-checks the grid and
     * the title view.
     */
    class SelectItemViewHolder extends RecyclerView.ViewHolder {
        ConfigurableTextView titleView;
        RecyclerView optionList;
        ConfigurableTextView statusView;

        public SelectItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                return;
            }

            titleView = (ConfigurableTextView) itemView.findViewById(R.id.msg_list_item_question_card_select_item_title);
            optionList = (RecyclerView) itemView.findViewById(R.id.msg_list_item_question_card_select_item_options);
            statusView = (ConfigurableTextView) itemView.findViewById(R.id.msg_list_item_question_card_select_item_status);
        }
    }

    /**
     * If the content object is not a select card the cast throws. A null card returns before any
     * view is touched.
     */
    public void setItemData(MessageItem item) {
        // Must be set before the overload below, which reads this.card for the status checks and
        // isAllItemsChosen.
        card = (WwRichmessage.API_SelectCard) item.getContentObject();

        if (card == null) {
            return;
        }

        // The card as a whole takes no clicks, leaving taps to the option and submit views.
        this.setClickable(false);
        setItemData(card, item.getTimeDesc());
    }

    public void setItemData(WwRichmessage.API_SelectCard card, String timeDesc) {
        // The time label is set before the views are reset, so it is not affected by hideAllViews.
        setTime(timeDesc);
        // Resets a recycled view first. Each part is then shown only if its data is present, so a
        // null title stays hidden.
        hideAllViews();

        // title
        setCardTitle(card.cardtitle);

        // submit
        updateSubmitView(card.cardstatus, isAllItemsChosen());

        // setup items
        setupSelectItems(card.items);


        //over
        if (this.card.cardstatus == 1) {
            // For a finished card the submit view is fully disabled and its old listener is
            // dropped.
            submitView.setClickable(false);
            submitView.setFocusable(false);
            submitView.setEnabled(false);
            submitView.setOnClickListener(null);
        } else { //not over
            submitView.setEnabled(true);
            submitView.setFocusable(true);
            // Made clickable even when not every item is chosen, so the handler below rechecks
            // before reporting.
            submitView.setClickable(true);

            submitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The check reads the chosen ids at tap time, which option taps may have
                        // changed since binding.
                        boolean enable = isAllItemsChosen();

                        if (!enable) {
                            return;
                        }

                        //report：
                        showProgress(ResourceUtil.getString(R.string.cb_question_report));

                        // Built from this.card, so it carries the selections made by option taps.
                        WwOpenapi.SurveyInfo info = new WwOpenapi.SurveyInfo();

                        info.cardid = MessageListSelectCardView.this.card.cardid;
                        // One entry per card item, filled in the same order as card.items.
                        info.selectitems = new WwOpenapi.SurveyInfo.SelectItem[MessageListSelectCardView.this.card.items.length];

                        int i = 0;
                        // Uses the card field rather than the card parameter, which is the same
                        // object when called from setItemData(MessageItem).
                        for (WwRichmessage.API_SelectCard.SelectItem item : MessageListSelectCardView.this.card.items) {
                            info.selectitems[i] = new WwOpenapi.SurveyInfo.SelectItem();
                            // The array reference is shared with the card item, not copied.
                            info.selectitems[i].chosenids = item.chosenids;
                            info.selectitems[i].itemid = item.itemid;
                            i++;
                        }

                        // The message is identified by its remote id. getMessageItem is called
                        // here with no null check.
                        info.msgid = getMessageItem().getRemoteId();

                        WwOpenapi.ReportAppEventReq req = new WwOpenapi.ReportAppEventReq();

                        req.businessid = MessageListSelectCardView.this.card.businessid;
                        // Falls back to 0 when there is no message item.
                        req.appid = getMessageItem() != null ? getMessageItem().getConversationId() : 0;
                        req.from = MessageListSelectCardView.this.card.from;
                        // Report type 14 marks this as a survey reply.
                        req.type = 14; //调查回报

                        req.surveyinfo = info;

                        // The result arrives through the callback. Until then the progress shown
                        // above stays on screen.
                        BusinessUtils.getInstance().reportAppEvent(req, new ReportAppEventCallback() {

                            @Override
                            public void onResult(int errorCode) {
                                // On error a toast is shown. The progress is dismissed on success
                                // and error alike.
                                if (errorCode != 0) {
                                    ToastUtil.show(ResourceUtil.getString(R.string.cb_question_report_err), 3);
                                }

                                dismissProgress();
                            }
                        });


                    } catch (Throwable e) {
                        // Any throwable from building or sending the report is only logged, with
                        // the message text of the exception.
                        Logger.t("MessageListBaseItemView", new Object[]{"reportAppEvent err", e.getMessage()});
                    }
                }
            });
        }
    }
}
