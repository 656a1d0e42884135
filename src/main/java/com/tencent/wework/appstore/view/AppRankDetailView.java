/*
 * Displays one rating entry: a disabled star row with a score caption, the rightText1 and
 * rightText2 labels, a body text that can collapse, and an optional reply. Each setter stores one
 * field and calls updateView(), which rebinds everything; init() also calls it once so the
 * defaults show before any setter runs. The body's collapsing is delegated to
 * ViewUtils.bindExpandText with the current maxLines. The reply is measured after layout by a
 * self-removing listener and then clipped to three lines, with the expand marker shown.
 * isExpanded() reports whether either part set its flag.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ViewUtils;

public class AppRankDetailView extends FrameLayoutForRecyclerItemView {
    private TextView contentView;
    private RankView rankView;
    private TextView scoreLabel;
    private TextView rightText1View;
    private TextView rightText2View;
    private View contentDivider;
    private View expandView;
    private View replyIconView;
    private View replyHeaderView;
    private TextView replyView;
    private TextView unusedView;
    private float score;
    private String rightText1;
    private String rightText2;
    private int rightText2Visibility;
    private String content;
    private String reply;
    private boolean contentExpanded;
    private boolean replyExpanded;
    private String mTitle;
    private String tagContent;
    private boolean isToggled;
    private int maxLines;

    public AppRankDetailView(Context context) {
        super(context);
        mTitle = "";
        score = 5.0f;
        rightText1 = "";
        rightText2 = "";
        content = "";
        tagContent = "";
        reply = "";
        isToggled = true;
        rightText2Visibility = View.VISIBLE;
        contentExpanded = false;
        replyExpanded = false;
        // maxLines 3 matches isToggled true, the same pairing that setIsToggled(true) produces.
        maxLines = 3;
        init();
    }

    public AppRankDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = "";
        score = 5.0f;
        rightText1 = "";
        rightText2 = "";
        content = "";
        tagContent = "";
        reply = "";
        isToggled = true;
        rightText2Visibility = View.VISIBLE;
        contentExpanded = false;
        replyExpanded = false;
        maxLines = 3;
        init();
    }

    public AppRankDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTitle = "";
        score = 5.0f;
        rightText1 = "";
        rightText2 = "";
        content = "";
        tagContent = "";
        reply = "";
        isToggled = true;
        rightText2Visibility = View.VISIBLE;
        contentExpanded = false;
        replyExpanded = false;
        maxLines = 3;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493447, this);
        rankView = (RankView) findViewById(2131302817);
        rankView.setEnabled(false);
        scoreLabel = (TextView) findViewById(2131302795);
        rightText1View = (TextView) findViewById(2131298483);
        rightText2View = (TextView) findViewById(2131303178);
        contentView = (TextView) findViewById(2131298133);
        unusedView = (TextView) findViewById(2131304261);
        replyView = (TextView) findViewById(2131303057);
        replyIconView = findViewById(2131303061);
        contentDivider = findViewById(2131298170);
        expandView = findViewById(2131303065);
        replyHeaderView = findViewById(2131303058);
        // This call has to stay after all the lookups above, because updateView touches every one
        // of these views.
        updateView();
    }

    private void updateView() {
        rankView.setScore(score);
        // Math.round on a float returns an int, so 4.5 gives 5 and 4.4 gives 4. That int goes to
        // getScoreText together with mTitle.
        scoreLabel.setText(RankView.getScoreText(Math.round(score), mTitle));
        rightText1View.setText(rightText1);
        rightText2View.setText(rightText2);
        rightText2View.setVisibility(rightText2Visibility);
        // A null or empty body hides both the text and its divider.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
            contentDivider.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // The callback records the state reported by ViewUtils so isExpanded() can return it.
            // A new callback is passed on every updateView.
            ViewUtils.bindExpandText(contentView, contentDivider, maxLines, content, new ViewUtils.ExpandListener() {
                @Override
                public void onExpandChanged(boolean expand) {
                    if (expand) {
                        contentExpanded = true;
                    } else {
                        contentExpanded = false;
                    }
                }
            });
        }

        unusedView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(reply)) {
            replyIconView.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
            replyHeaderView.setVisibility(View.GONE);

        } else {
            replyHeaderView.setVisibility(VISIBLE);
            replyIconView.setVisibility(View.VISIBLE);
            replyView.setVisibility(View.VISIBLE);
            // The limits are reset to unlimited before setText so the reply lays out at full
            // length and getLineCount gives its true count. This also undoes any setLines or
            // setMaxLines left by an earlier pass.
            replyView.setMinLines(0);
            replyView.setMaxLines(Integer.MAX_VALUE);
            replyView.setText(reply);
            // The reply's line count is only known after its first layout
            replyView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int lines = replyView.getLineCount();
                    // A pass that reports 0 lines keeps the listener attached so it can check
                    // again on the next layout. A new listener is added on every updateView that
                    // has a non-empty reply.
                    if (lines > 0) {
                        replyView.removeOnLayoutChangeListener(this);
                        // The count is compared with maxLines but clipped to a fixed 3. For
                        // example, 5 lines with maxLines 3 are clipped to 3 with the marker shown.
                        // When maxLines is Integer.MAX_VALUE this branch is never taken.
                        if (lines > maxLines) {
                            // The changes are posted instead of applied inside onLayoutChange, so
                            // they run after the current layout pass rather than during it.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // replyExpanded is set true whenever the reply is longer than
                                    // maxLines and is shown clipped.
                                    replyExpanded = true;
                                    replyView.setMaxLines(3);
                                    replyView.setText(reply);
                                    expandView.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    replyExpanded = false;
                                    // Fixes the height at the measured line count until the
                                    // next updateView resets the line limits.
                                    replyView.setLines(lines);
                                    replyView.setText(reply);
                                    expandView.setVisibility(View.GONE);
                                }
                            });
                        }
                        // Posted runnables run in order, so this invalidate follows whichever
                        // change was posted above.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                replyView.invalidate();
                            }
                        });
                    }
                }
            });
        }
    }

    public boolean isExpanded() {
        // Either flag alone is enough to return true.
        return contentExpanded || replyExpanded;
    }

    public void setContent(String content) {
        this.content = content;
        updateView();
    }

    /**
     * true sets a 3-line limit and false makes it unlimited. The limit applies to the body and to
     * the reply's long-text check.
     */
    public void setIsToggled(boolean isToggled) {
        this.isToggled = isToggled;
        if (this.isToggled) {
            maxLines = 3;
        } else {
            maxLines = Integer.MAX_VALUE;
        }
        updateView();
    }

    public void setReply(String reply) {
        this.reply = reply;
        updateView();
    }

    public void setRightText1(String rightText1) {
        this.rightText1 = rightText1;
        updateView();
    }

    public void setRightText2(String rightText2) {
        this.rightText2 = rightText2;
        updateView();
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE, passed on unchanged.
     */
    public void setRightText2Visible(int visible) {
        rightText2Visibility = visible;
        updateView();
    }

    /**
     * The title is stored together with the score because getScoreText uses both.
     */
    public void setScore(float score, String title) {
        this.score = score;
        mTitle = title;
        updateView();
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
        updateView();
    }
}
