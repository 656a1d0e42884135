/*
 * Shows a chat bubble for a shared link message, with the message content and an optional
 * description, both passed through expression formatting. It also sends a tap on the bubble to the
 * colleague module or to a web page. bindView must run before bindConversationItem, because it
 * looks up the two text views that binding writes to. A layout listener couples the two views:
 * once the content wraps past one line, the description is cut to one line. The class is abstract,
 * and subclasses supply the outer layout. openLinkMessage falls back to an in-app web page when
 * the colleague module does not take the link.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.widget.LinearLayout;

import com.google.common.primitives.Ints;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageIconUtil;

public abstract class MessageListColleagueBaseItemView extends MessageListCommonItemView {

    /**
     * Context from the constructor, used only to read the dimension resources for the bottom
     * margins.
     */
    private Context mContext;

    /**
     * Both text views stay null until bindView finds them in the content layout.
     */
    private EmojiconTextView contentView;
    private EmojiconTextView descriptionView;

    public MessageListColleagueBaseItemView(Context context) {
        super(context);

        this.mContext = context;
    }

    /**
     * Returns true only for a non-null URL without the colleague-detail prefix. A null URL gives
     * false, so openLinkMessage sends it down the plain web path, not the auth path.
     */
    private boolean isNotColleagueDetailUrl(String url) {
        if (null == url) {
            return false;
        }
        return !url.startsWith("https://portal.example/wwopen/colleague/detail");
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // Wrapping the text in a spannable lets formatExpressionText replace expression markers in
        // place before the text is set.
        SpannableStringBuilder contentString = new SpannableStringBuilder(messageItem.getContent());
        MessageIconUtil.formatExpressionText(contentString, contentView);
        contentView.setText(contentString);

        // Limit the description to one line when the content wraps
        contentView.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // Reacts only when the view has positive height and that height changed. The line
                // count is read in a posted task after the layout pass. For example, content that
                // grows from one line to two changes height, the task sees lineCount 2, and the
                // description is limited to 1 line; otherwise it gets 2.
                if (bottom > top && (bottom - top != oldBottom - oldTop)) {
                    contentView.post(new Runnable() {

                        public void run() {
                            if (contentView.getLineCount() > 1) {
                                descriptionView.setMaxLines(1);
                            } else {
                                descriptionView.setMaxLines(2);
                            }
                        }
                    });
                }
            }
        });

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The margin is reset to 0 on every bind so an earlier value does not remain. With extra
        // line spacing it becomes negative by a dimension resource, pulling the next view up.
        int marginBottom = 0;
        if (ViewUtils.hasExtraLineSpacing()) {
            marginBottom -= mContext.getResources().getDimensionPixelSize(2131165824);
        }
        contentParams.bottomMargin = marginBottom;
        contentView.setLayoutParams(contentParams);

        // An empty description makes the view GONE so it takes no space, and its margin is then
        // left untouched.
        if (StringUtil.isEmpty(messageItem.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);

            SpannableStringBuilder descriptionString = new SpannableStringBuilder(messageItem.getDescription());
            MessageIconUtil.formatExpressionText(descriptionString, descriptionView);
            descriptionView.setText(descriptionString);

            LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams) descriptionView.getLayoutParams();
            // Same margin rule as the content view, but with a different dimension resource.
            marginBottom = 0;
            if (ViewUtils.hasExtraLineSpacing()) {
                marginBottom -= mContext.getResources().getDimensionPixelSize(2131165823);
            }
            descriptionParams.bottomMargin = marginBottom;
            descriptionView.setLayoutParams(descriptionParams);
        }
    }

    @Override
    public void bindView() {
        // Both lookups search the layout that getContentLayoutRes names, reached through
        // getContentView2.
        contentView = (EmojiconTextView) getContentView2().findViewById(2131304482);
        descriptionView = (EmojiconTextView) getContentView2().findViewById(2131298133);
    }

    @Override
    protected void hideBottomBar() {
        // Does nothing when the bottom bar is unavailable. Otherwise it fills the bar with a fixed
        // icon and label instead of hiding it.
        if (!ViewUtils.isAvailable(getBottomBar2(true), true)) {
            return;
        }

        getBottomBar2(true).setContent(2131234868, ResourceUtil.getString(2131823637));
    }

    protected final void openLinkMessage() {
        // One click count is reported on every tap, before any navigation is tried.
        SS.reportCount(SS.EmCountReportItem.BBS_SHARE_BUBBLE_CLICK, 1);

        WwRichmessage.LinkMessage linkMessage = getMessageItem().getLinkMessage();

        // The colleague module gets the first try, and true means it handled the link. If the
        // context is not an Activity, the cast throws, and the exception is logged below. The code
        // then falls through to the web path.
        try {
            if (IColleague.get().jumpFrom((Activity) getContext(), linkMessage)) {
                return;
            }
        } catch (Exception e) {
            Logger.error(
                    "MessageListColleagueBaseItemView",
                    "onClick",
                    e);
        }

        String title = StringUtil.toSafeString(linkMessage.title);
        String linkUrl = StringUtil.toSafeString(linkMessage.linkUrl);
        String imageUrl = StringUtil.toSafeString(linkMessage.imageUrl);

        // Links other than the colleague-detail page open through the auth variant with false as
        // the last argument. Links to the detail page open plainly.
        if (isNotColleagueDetailUrl(linkUrl)) {
            IWeb.get().startWebActivityForAuth(getContext(), title, linkUrl, imageUrl, false);
        } else {
            IWeb.get().startWebActivity(title, linkUrl, imageUrl);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494931;
    }

    @Override
    protected void onContentClick() {
        openLinkMessage();
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Appends four operation codes after the parent's list instead of replacing it.
        return Ints.concat(super.getMoreOperationTypes(), new int[]{
                101,
                102,
                108,
                105
        });
    }

}
