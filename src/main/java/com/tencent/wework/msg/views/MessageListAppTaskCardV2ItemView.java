/*
 * Renders a task card message row with a title that is ellipsized to two lines, a content text and
 * a row of action buttons built from the card's button list. bindConversationItem fills the title
 * and content, then calls the static setButtons, which rebuilds the button container from scratch.
 * Tapping a button sends a ClickTaskcardBtn action for the source message while a progress
 * indicator is shown. The title width is only known after layout, so onSizeChanged stores the
 * title view's measured width and lays the title out again. A content tap opens the card's URL in
 * a web page.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwOpenapi.ClickTaskcardBtn;
import com.tencent.wework.foundation.model.pb.WwRichmessage.API_TaskCardV2;
import com.tencent.wework.foundation.model.pb.WwRichmessage.API_TaskCard_ButtonV2;
import com.tencent.wework.msg.api.ConversationID;

import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.CrmRoomUpdateEvent;
import unnamed.ColorUtil;
import unnamed.SpanHelper;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.TaskCardMessageItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListAppTaskCardV2ItemView extends MessageListBaseItemView<TaskCardMessageItem> {

    /**
     * Holds the raw title in first and the width available for it in second. The width starts at 0
     * and is set only in onSizeChanged, and setTitle reads both values.
     */
    private CrmRoomUpdateEvent<CharSequence, Integer> titleHolder = new CrmRoomUpdateEvent<>("", 0);
    private TextView mTitleView;
    private TextView contentView;
    private ViewGroup buttonContainer;

    public MessageListAppTaskCardV2ItemView(Context context) {
        super(context);
    }

    public MessageListAppTaskCardV2ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each button is a single line of text at 16 sp that is cut with an ellipsis at the end and is
     * at least 46 dp high.
     */
    private TextView createButton() {
        TextView buttonView = new ConfigurableTextView(getContext());
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setEllipsize(TextUtils.TruncateAt.END);
        buttonView.setTextSize(16);
        buttonView.setSingleLine();
        buttonView.setMinHeight(ResourceUtil.dp2px(46));
        buttonView.setBackgroundResource(R.drawable.app_notice_ignore_focus_transparent_bg);
        return buttonView;
    }

    /**
     * The method exits without changes if any argument is null or missing its card, or if the
     * container is not a LinearLayout, so existing buttons are kept in those cases.
     */
    public static void setButtons(final Context context, final MessageListAppTaskCardV2ItemView taskView, final TaskCardMessageItem taskModel, final Message sourceMessage) {
        if (context == null || taskView == null || taskModel == null || taskModel.getTaskCardV2() == null) {
            return;
        }
        ViewGroup buttonGroup = taskView.buttonContainer;
        if (!(buttonGroup instanceof LinearLayout)) {
            return;
        }
        // Clearing the container first stops a reused row from piling up buttons from earlier
        // bindings.
        buttonGroup.removeAllViews();

        // One params object with weight 1 is shared by all buttons added in this call.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.weight = 1;

        // An empty disabled text means the card is active and gets one button for each non-null
        // entry. Any disabled text replaces all buttons with a single greyed button that shows
        // that text.
        if (TextUtils.isEmpty(taskModel.getDisabledText())) {
            List<API_TaskCard_ButtonV2> buttons = ResourceUtil.toList(taskModel.getTaskCardV2().buttons);
            for (final API_TaskCard_ButtonV2 button : ResourceUtil.emptyIfNull(buttons)) {
                if (button != null) {
                    final TextView buttonView = taskView.createButton();
                    // A blank nameColor falls back to the app text colour, and any other value is
                    // parsed as a colour string.
                    buttonView.setTextColor(ResourceUtil.isBlank(button.nameColor) ? ResourceUtil.getColor(R.color.app_text_color) : ColorUtil.parseColor(StringUtil.nullToEmpty(button.nameColor)));
                    if (button.nameBold) {
                        buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    buttonView.setText(StringUtil.nullToEmpty(button.name));
                    // A name that is null, empty or only whitespace, such as "  ", trims to length
                    // 0 and is shown with the unknown-button string instead.
                    if (TextUtils.getTrimmedLength(buttonView.getText()) < 1) {
                        buttonView.setText(ResourceUtil.getString(R.string.message_unknown_btn));
                    }
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The log records the container's child count at click time, and that
                            // count includes dividers.
                            Logger.info("MessageListAppTaskCardV2ItemView", "setButtons index", taskView.buttonContainer.getChildCount(), "button name", buttonView.getText(), "disabled text", taskModel.getDisabledText());

                            final ClickTaskcardBtn click = new ClickTaskcardBtn();
                            click.taskId = taskModel.getTaskCardV2().taskId;
                            click.buttonKey = button.key;
                            // Without a source message or its info, a tap only logs. Otherwise the
                            // progress indicator is shown, and the callback dismisses it whatever
                            // error code comes back.
                            if (sourceMessage != null && sourceMessage.getInfo() != null) {
                                SuperActivity.showProgress(context, "", 1000);
                                ConversationManager.sendMessageAction(ConversationID.obtainFromMessageModel(sourceMessage), click, sourceMessage, new ISuccessCallback() {
                                    @Override
                                    public void onResult(int errorCode) {
                                        SuperActivity.dismissProgress(context);
                                    }
                                });
                            }
                        }
                    });
                    // A divider goes before every button except the first, so three buttons
                    // produce five children. The divider height is 46 dp minus 2 × 11 dp, which is
                    // 24 dp, centred against the 46 dp minimum button height.
                    if (taskView.buttonContainer.getChildCount() > 0) {
                        View divider = new View(context);
                        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ResourceUtil.getDimen(R.dimen.app_divider_size), ResourceUtil.dp2px(46) - ResourceUtil.dp2px(11) * 2);
                        divider.setBackgroundResource(R.color.app_divider_color);
                        taskView.buttonContainer.addView(divider, dividerParams);
                    }
                    taskView.buttonContainer.addView(buttonView, linearLayoutParams);
                }
            }
        } else {
            // This button is disabled and has no listener, and it uses the unfocused notice
            // colour.
            TextView buttonView = taskView.createButton();
            buttonView.setEnabled(false);
            buttonView.setClickable(true);
            buttonView.setTextColor(ResourceUtil.getColor(R.color.notice_unfocused_color));
            buttonView.setText(taskModel.getDisabledText());
            taskView.buttonContainer.addView(buttonView, linearLayoutParams);
        }
    }

    /**
     * The title is ellipsized to at most two lines, measured with the title view's own paint
     * against the width in titleHolder.second.
     */
    private void setTitle() {
        mTitleView.setText(SpanHelper.ellipsize(SpannableStringBuilder.valueOf(titleHolder.first), mTitleView.getPaint(), titleHolder.second,
                2, null));
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem model) {
        super.bindConversationItem(conversation, model);
        // A null model leaves the previous title, content and buttons in place.
        if (model != null) {
            titleHolder.first = model.getTitleText();
            setTitle();
            contentView.setText(model.getContent());

            // Only TaskCardMessageItem models carry a task card, so other models leave the button
            // row unchanged.
            if (model instanceof TaskCardMessageItem) {
                setButtons(getContext(), this, (TaskCardMessageItem) ResourceUtil.castOrNull(model), model.getMessage());
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        mTitleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        buttonContainer = (ViewGroup) findViewById(R.id.button_container);
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.bv_taskcard_v2_message_item;
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        if (getMessageItem() != null) {
            String directUrl = getMessageItem().getUrl();
            // The page opens only when the URL passes ResourceUtil.isValidUrl, and it uses the
            // title text as the page title.
            if (ResourceUtil.isValidUrl(directUrl)) {
                IWeb$_CC.get().startWebActivityForCommon(getContext(), StringUtil.toStringValue(getMessageItem().getTitleText()), directUrl, -1);
            }
        }
    }

    public View getClickableView() {
        return getClickTarget();
    }

    @Override
    public int getType() {
        return 164;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width is ignored. Otherwise the title's measured width is stored and setTitle
        // runs again after 5 ms, so the title is cut to the width the view now has.
        if (w > 0) {
            titleHolder.second = mTitleView.getMeasuredWidth();
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTitle();
                }
            }, 5);
        }
    }
}
