/*
 * Renders a chat item for a shared document: a title, a summary and up to three preview pictures,
 * taken from the message's link payload and the document message derived from it.
 * bindConversationItem stores the message, resets every child view to its default and then calls
 * render, which fills the title and summary, then the pictures, then the bottom bar. The child
 * views are looked up once in initView, so that must run before any bind. The item also listens
 * for message-item operation events so it can replay its highlight animation when asked for by
 * remote ID.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.MessageID;

import unnamed.DebugFlags;
import unnamed.AppBrandUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

public abstract class MessageListDocumentBaseItemView extends
        MessageListCommonItemView implements TpfEventListener {

    /**
     * Topic registered on each bind; onTPFEvent matches incoming events against the same string.
     */
    private static final String[] TOPICS = { "event_topic_message_item_operation" };

    /**
     * Raw link payload of the bound message; the document message below is derived from it, and
     * the render methods return early when either is null.
     */
    private WwRichmessage.LinkMessage linkMessage;
    private WwRichmessage.DocumentMessage documentMessage;

    private TextView mTitleView;
    private TextView mContentView;

    private PhotoImageView pictureView1;
    private PhotoImageView pictureView2;
    private PhotoImageView pictureView3;

    private ViewGroup pictureContainer;

    private MessageItem messageItem;

    private MessageListItemViewBottomBar bottomBar6;

    public MessageListDocumentBaseItemView(Context context) {
        super(context);
    }

    /**
     * Repeats the replacement until no double newline is left, because one pass over "a\n\n\nb"
     * leaves "a\n\nb"; the second pass gives "a\nb".
     */
    private String collapseBlankLines(String nonEmptyString) {
        while (nonEmptyString.contains("\n\n")) {
            nonEmptyString = nonEmptyString.replace("\n\n", "\n");
        }
        return nonEmptyString;
    }

    /**
     * Null is turned into an empty string first, so the split returns a one-element array holding
     * "" instead of failing.
     */
    private String[] splitLines(String text) {
        text = StringUtil.nullToEmpty(text);
        return text.split("\n");
    }

    /**
     * The container is shown only when the document has at least one picture URL, and URLs fill
     * the three views in order, so any beyond the third are not shown. Views with no URL keep the
     * INVISIBLE state from resetViews and so still take up their space.
     */
    protected void renderPictures(ViewGroup pictureContainer,
            final PhotoImageView pictureView1,
            final PhotoImageView pictureView2, final PhotoImageView pictureView3) {
        if (documentMessage == null) {
            return;
        }

        if (documentMessage.picurl.length > 0) {
            pictureContainer.setVisibility(View.VISIBLE);
            String title = StringUtil.bytesToString(linkMessage.title);
            String desc = StringUtil.bytesToString(linkMessage.description);
            title = StringUtil.nullToEmpty(title);
            desc = StringUtil.nullToEmpty(desc);
            // With neither a link title nor a description, the 8dp top margin set by resetViews is
            // dropped so the pictures sit at the top of the item.
            if (title.length() == 0 && desc.length() == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureContainer
                        .getLayoutParams();
                params.topMargin = 0;
            }
        } else {
            pictureContainer.setVisibility(View.GONE);
        }

        for (int i = 0; i < documentMessage.picurl.length; i++) {
            if (i == 0) {
                pictureView1.setImage(documentMessage.picurl[i], null);
                pictureView1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                pictureView2.setImage(documentMessage.picurl[i], null);
                pictureView2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                pictureView3.setImage(documentMessage.picurl[i], null);
                pictureView3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the text for both views from the document's display title and summary. With a title,
     * the summary goes below it; with only a summary, its first line becomes the title and its
     * second line the summary; with neither, both views are hidden.
     */
    protected void renderTitleAndSummary(TextView titleView, TextView descView) {
        if (linkMessage == null || documentMessage == null) {
            return;
        }

        String title = StringUtil.bytesToString(documentMessage.displayTitle);
        String desc = StringUtil.bytesToString(documentMessage.displaySummary);
        title = StringUtil.nullToEmpty(title);
        desc = StringUtil.nullToEmpty(desc);
        // Collapsing blank lines keeps the summary free of empty lines and lets the split below
        // treat the next line of text as the second line.
        desc = collapseBlankLines(desc);
        final boolean hasPicture = documentMessage.picurl.length > 0;
        if (title.length() > 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            if (desc.length() > 0) {
                descView.setText(desc);
                descView.setVisibility(View.VISIBLE);
            } else {
                // A title with no summary and no picture is given at least two lines so the item
                // does not shrink to a single row.
                if (!hasPicture) {
                    titleView.setMinLines(2);
                }
                descView.setVisibility(View.GONE);
            }
        } else if (desc.length() > 0) {
            // Example: a summary of "Plan\nDetails\nMore" shows "Plan" as the title and "Details"
            // as the summary; the third line is not shown.
            String[] titleAndDesc = splitLines(desc);

            // Without a title, the first summary line is shown as the title
            titleView.setVisibility(View.VISIBLE);

            if (titleAndDesc.length > 1) {
                titleView.setText(titleAndDesc[0]);
                descView.setText(titleAndDesc[1]);
                descView.setVisibility(View.VISIBLE);
            } else if (titleAndDesc.length == 1) {
                titleView.setText(titleAndDesc[0]);
                if (!hasPicture) {
                    titleView.setMinLines(2);
                }
            }
        } else {
            descView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon and label are fixed resources, so every document item shows the same bottom bar.
     */
    protected void renderBottomBar(MessageListItemViewBottomBar bottomBar) {
        if (bottomBar == null)
            return;

        bottomBar.setContent(2131231552,
                ResourceUtil.getString(2131824098));
    }

    /**
     * Order matters: the message and the derived document message must be stored before resetViews
     * and render, which read them.
     */
    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        this.messageItem = messageItem;

        final WwRichmessage.LinkMessage linkMessage = messageItem
                .getLinkMessage();
        // The field is reassigned only when the payload object differs, so rebinding the same
        // object leaves it as it is.
        if (this.linkMessage != linkMessage) {
            this.linkMessage = linkMessage;
        }

        this.documentMessage = AppBrandUtil
                .getDocumentMessage(linkMessage);

        // The render methods only make views visible for content that is present, so without this
        // reset a view left visible or a min-line count from an earlier bind would remain.
        resetViews();
        render();

        // Registration happens on every bind; onTPFEvent filters out events meant for other items.
        ResourceUtil.getEventCenter().register(this, TOPICS);

        startHighlightAnimation(true);
    }

    /**
     * Restores the state render builds on: both texts hidden, title between one and two lines,
     * picture container gone with its views invisible, and the 8dp top margin that renderPictures
     * may set to zero.
     */
    protected void resetViews() {
        mTitleView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);

        mTitleView.setMinLines(1);
        mTitleView.setMaxLines(2);

        pictureContainer.setVisibility(View.GONE);
        pictureView1.setVisibility(View.INVISIBLE);
        pictureView2.setVisibility(View.INVISIBLE);
        pictureView3.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureContainer
                .getLayoutParams();
        params.topMargin = ResourceUtil.dip2px(8.0f);
    }

    /**
     * Goes on only when isFailedStatus() returns true, the Android-version check passes and both
     * the document message and the conversation item are present; then it starts the document
     * viewer for the document ID.
     */
    @Override
    protected void onContentClick() {
        if (!isFailedStatus()) {
            return;
        }

        if (!ConversationManager.checkDocumentEnableByAndroidVersion(getContext())) {
            return;
        }

        if (documentMessage == null || getConversationItem() == null) {
            return;
        }

        final String docId = StringUtil.bytesToString(documentMessage.docid);
        final long conversationId = messageItem.getConversationRemoteId();
        final int conversationType = messageItem.getConversationType();
        long creatorVid;
        // A creator ID that is zero or negative falls back to the message sender, and isSelf
        // compares that ID with the logged-in user.
        if (documentMessage.creator > 0) {
            creatorVid = documentMessage.creator;
        } else {
            creatorVid = messageItem.getSenderId();
        }

        final boolean isSelf = MK.service(IAccount.class).getLoginUserId() == creatorVid;

        Intent intent = null;
        if (DebugFlags.documentSwitch) {
            // External conversations pass 2 in this argument and all others pass 0.
            intent = IDocShare.get().createIntentForView(getContext(), docId, "", conversationId, conversationType,
                    false,
                    isSelf,
                    creatorVid,
                    getConversationItem().isExternal() ? 2 : 0,
                    0);
        } else {
            intent = IDocShare.get().createIntentForView(getContext(), docId, "", conversationId, conversationType,
                    false,
                    isSelf,
                    creatorVid,
                    getConversationItem().isExternal() ? 2 : 0,
                    0);
        }
        ResourceUtil.startActivity(intent);
    }

    /**
     * When isFailedStatus() is true the inherited operations are extended with six more; otherwise
     * only operation 109 is offered and the inherited list is dropped.
     */
    @Override
    public int[] getMoreOperationTypes() {
        if (isFailedStatus()) {
            return Ints.concat(
                    super.getMoreOperationTypes(),
                    new int[] { 101, 102, 105, 109, 108, 999 });
        } else {
            return new int[] { 109 };
        }
    }

    /**
     * Caches the child views that resetViews and render use; they must be found before the first
     * bind.
     */
    @Override
    public void initView() {
        super.initView();

        mTitleView = (TextView) findViewById(R.id.appbrand_title);
        mContentView = (TextView) findViewById(R.id.appbrand_content);
        pictureView1 = (PhotoImageView) findViewById(R.id.picture1);
        pictureView2 = (PhotoImageView) findViewById(R.id.picture2);
        pictureView3 = (PhotoImageView) findViewById(R.id.picture3);
        pictureContainer = (ViewGroup) findViewById(R.id.picture_container);
        bottomBar6 = (MessageListItemViewBottomBar) findViewById(R.id.message_bottombar_6);
    }

    /**
     * Replays the highlight after each layout pass, so the animation runs once the item has its
     * final size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        startHighlightAnimation(true);
    }

    /**
     * Handles code 104 on the item-operation topic: when the MessageID payload has this item's
     * remote ID, the highlight animation is restarted.
     */
    @Override
    public void onTPFEvent(String topic, int code, int eventId, int senderId,
            Object param) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            // Events whose sender ID differs from this item's context hash code come from another
            // screen and are ignored.
            if (getContext().hashCode() != senderId)
                return;

            switch (code) {
            case 104: {
                Logger.d("MessageListAppBrandBaseItemView", "onTPFEvent",
                        "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, param);

                if ((param instanceof MessageID)
                        && (((MessageID) param).getRemoteId() == mRemoteId)) {
                    startHighlightAnimation(true);
                }
            }
                break;
            }
        }
    }

    /**
     * Runs after resetViews, so each step only has to reveal and fill what the current message
     * contains.
     */
    protected void render() {
        renderTitleAndSummary(mTitleView, mContentView);
        renderPictures(pictureContainer, pictureView1, pictureView2,
                pictureView3);
        renderBottomBar(bottomBar6);
    }
}
