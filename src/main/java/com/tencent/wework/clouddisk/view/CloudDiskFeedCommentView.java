/*
 * Shows one cloud-disk feed comment as a single styled line: the author's name, for a reply also
 * the addressee's name, then the comment text. updateView fetches the users through callbacks and
 * builds a span string whose names are coloured and clickable. Every click, on a name or on the
 * comment body, goes to the one listener given through setOnClickListener. The clicked view is
 * tagged with a FeedTag: type 0 carries the clicked User and type 1 the comment. setData fills the
 * view and decides whether the divider shows.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IMsg;

import unnamed.Callback3;
import unnamed.CloudComment;
import unnamed.FeedTag;
import unnamed.ListItem;
import unnamed.ResourceUtil;

public class CloudDiskFeedCommentView extends FrameLayout implements View.OnClickListener {
    private EmojiconTextView contentView ;
    private CloudComment feedComment = null;
    private View dividerView;
    private boolean showDivider = false;
    /**
     * Called for every name and body click without a null check, so it must be set before the user
     * can tap the text.
     */
    private View.OnClickListener mOnClickListener = null;

    public CloudDiskFeedCommentView(Context context) {
        super(context);

        init();
    }

    public CloudDiskFeedCommentView(Context context, AttributeSet attrs){
        super(context, attrs);

        init();
    }

    public CloudDiskFeedCommentView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        init();
    }

    private void init(){
        final Context context = getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The two-argument inflate attaches the layout to this view as its root.
        inflater.inflate(2131493713, this);

        this.contentView = (EmojiconTextView)findViewById(2131297864);
        // Body clicks come back to this view's onClick, which tags them with the comment before
        // forwarding.
        this.contentView.setOnClickListener(this);

        this.dividerView = findViewById(2131297183);

        try{
            // Gives the view full-width, wrap-height RecyclerView params so it lays out as a list
            // row; any failure is ignored and the existing params stay.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
        }catch (Throwable e){
        }
    }

    private void updateView(){
        if(this.showDivider){
            this.dividerView.setVisibility(View.VISIBLE);
        }else{
            this.dividerView.setVisibility(View.GONE);
        }

        // The text is built inside the user callbacks, so feedComment is read when they run, not
        // when updateView starts.
        this.feedComment.getFromUser(new Callback3<User>() {
            @Override
            public void call(final User fromUser) {

                if(CloudDiskFeedCommentView.this.feedComment.isReply()){
                    CloudDiskFeedCommentView.this.feedComment.getToUser(new Callback3<User>() {
                        @Override
                        public void call(final User toUser) {
                            String tip = ResourceUtil.getString(2131824038);
                            String doubleQuoMark = ResourceUtil.getString(2131823371);
                            String toName = toUser.getDisplayName();
                            String fromName = fromUser.getDisplayName();

                            // A reply is laid out as fromName, the reply tip, toName, the quote
                            // mark, then the content; the span offsets below rely on this order.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromName + tip + toName + doubleQuoMark + CloudDiskFeedCommentView.this.feedComment.getContent());

                            ClickableSpan spanFromName = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    widget.setTag(new FeedTag(0, fromUser));
                                    CloudDiskFeedCommentView.this.mOnClickListener.onClick(widget);
                                }

                                // An empty updateDrawState stops ClickableSpan from applying its
                                // default link colour and underline, leaving the colour to the
                                // ForegroundColorSpan.
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            };

                            ClickableSpan spanToName = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    widget.setTag(new FeedTag(0, toUser));
                                    CloudDiskFeedCommentView.this.mOnClickListener.onClick(widget);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            };

                            ForegroundColorSpan cspFromName = new ForegroundColorSpan(ResourceUtil.getColor(2131100463));
                            spannableStringBuilder.setSpan(spanFromName, 0, fromName.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(cspFromName, 0, fromName.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The addressee's name starts after fromName and the tip. Example: a
                            // 3-character fromName, a 4-character tip and a 2-character toName
                            // give the span 7 to 9.
                            int toIndexEnd = fromName.length() + tip.length();
                            int toEndLen = toIndexEnd + toName.length();

                            ForegroundColorSpan cspToName = new ForegroundColorSpan(ResourceUtil.getColor(2131100463));
                            spannableStringBuilder.setSpan(spanToName, toIndexEnd, toEndLen, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(cspToName, toIndexEnd, toEndLen, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Expression formatting runs on the builder after the spans are set
                            // and before the text is shown.
                            IMsg.get().formatExpressionText(spannableStringBuilder, contentView);

                            // LinkMovementMethod is what lets the ClickableSpans receive taps
                            // inside the text view.
                            contentView.setMovementMethod(LinkMovementMethod.getInstance());
                            contentView.setText(spannableStringBuilder);
                        }
                    });
                }else{
                    String doubleQuoMark = ResourceUtil.getString(2131823371);;
                    String fromName = fromUser.getDisplayName();

                    // A plain comment has no tip and no addressee, so only the author's name gets
                    // a span.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromName + doubleQuoMark + CloudDiskFeedCommentView.this.feedComment.getContent());

                    ClickableSpan spanFromName = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            widget.setTag(new FeedTag(0, fromUser));
                            CloudDiskFeedCommentView.this.mOnClickListener.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }
                    };

                    ForegroundColorSpan cspFromName = new ForegroundColorSpan(ResourceUtil.getColor(2131100463));
                    spannableStringBuilder.setSpan(spanFromName, 0, fromName.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(cspFromName, 0, fromName.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    IMsg.get().formatExpressionText(spannableStringBuilder, contentView);

                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(spannableStringBuilder);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the content text view reaches here, since init registers this listener on that view
        // alone; tag type 1 carries the whole comment.
        if(v.getId() == 2131297864){
            v.setTag(new FeedTag(1, CloudDiskFeedCommentView.this.feedComment));
            this.mOnClickListener.onClick(v);
        }
    }

    public void setData(CloudComment feedComment, ListItem parent) {
        this.feedComment = feedComment;
        if(parent == null){
            // A comment without a parent item draws the divider, and one with a parent does not.
            this.showDivider = true;
        }else{
            this.showDivider = false;
        }

        this.updateView();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener instead of registering it on this FrameLayout, so taps on the view's
        // background do not call it; only the text and its name spans forward to it.
        this.mOnClickListener = l;
    }
}
