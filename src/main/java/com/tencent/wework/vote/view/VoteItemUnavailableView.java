/*
 * Shows one vote option's name in a single text view, with an icon after the name when the option
 * item is selected. setData stores the item and redraws at once. It expects a non-null item whose
 * getOption() is non-null, because updateView reads both with no check.
 */
package com.tencent.wework.vote.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ResourceUtil;
import unnamed.DrawableImageSpan;
import unnamed.VoteOptionItem;

public class VoteItemUnavailableView extends FrameLayoutForRecyclerItemView {
    TextView nameView;
    /**
     * Set by setData and read only by updateView.
     */
    private VoteOptionItem option;

    public VoteItemUnavailableView(Context context) {
        super(context);
        init();
    }

    public VoteItemUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteItemUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131495963, this);
        nameView = (TextView) findViewById(2131304342);
    }

    private void updateView() {
        // A selected option gets the name, a space and an "x" placeholder, with the icon span over
        // the "x". For example, "Yes" becomes "Yes x" with the span from index 4 to 5.
        if (this.option.isSelected()) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.option.getOption().getName());
            sb.append(" ");
            String originName = sb.toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(originName);
            // placeholder character that the icon span replaces
            ssb.append("x");
            // This is the same drawable resource that VoteOptionResultView uses for a selected
            // title.
            BitmapDrawable bmp = (BitmapDrawable) ResourceUtil.getDrawable(2131236693);
            DrawableImageSpan span = new DrawableImageSpan(bmp, bmp.getBitmap().getWidth(), bmp.getBitmap().getHeight());
            ssb.setSpan(span, originName.length(), originName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(ssb);
        } else {
            // Setting plain text here replaces any spanned text from an earlier binding, because
            // the view is reused for other items.
            nameView.setText(this.option.getOption().getName());
        }
    }

    public void setData(VoteOptionItem option) {
        this.option = option;
        updateView();
    }
}
