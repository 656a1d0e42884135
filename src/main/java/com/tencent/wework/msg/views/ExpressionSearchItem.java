/*
 * Emoji cell for search results. It inflates the item layout into itself and keeps the gif view
 * and its progress bar in public fields. A holder can then show the spinner until the gif has
 * loaded and afterwards swap the two views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.R;

public class ExpressionSearchItem extends LinearLayout {
    public EmojiGifView emojiView;
    public ProgressBar mProgressBar;

    public ExpressionSearchItem(Context context) {
        super(context);
        initView();
    }

    public ExpressionSearchItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expression_item, this);
        emojiView = (EmojiGifView) view.findViewById(R.id.item_emoji_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.item_progress_bar);
    }
}
