/*
 * Single article row for a multi-article message, with title text, an optional image with a play
 * icon, and top and bottom dividers. The title is kept in mText and ellipsized again whenever
 * setText is called or the view's size changes. A title set before layout is therefore shortened
 * once more when the text view has a real width. Callers control the image, play icon and dividers
 * through the setters.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.VideoImageView;

import unnamed.StringUtil;
import unnamed.TextEllipsizer;
import unnamed.Logger;
import unnamed.ViewUtils;

public class EnterpriseAppManagerMessageImageTextItemView extends BaseLinearLayout {
    /**
     * Last title passed to setText, kept so onSizeChanged can ellipsize it again at the new width;
     * it is made non-null before it is stored.
     */
    private CharSequence mText = "";

    private TextView mTextView;
    private VideoImageView videoImageView;
    private View topDivider;
    private View bottomDivider;

    public EnterpriseAppManagerMessageImageTextItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();

        mTextView = (TextView) findViewById(2131299240);
        videoImageView = (VideoImageView) findViewById(R.id.imageView);
        topDivider = findViewById(2131299227);
        bottomDivider = findViewById(2131299226);
    }

    @Override
    public void initView() {
        super.initView();

        setOrientation(VERTICAL);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(2131494225, this);
        return view;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change alters the text view's measured width, so the stored title is ellipsized
        // again.
        setText();
    }

    public void setDividerPadding(boolean show) {
        // Shows or hides only the bottom divider view.
        ViewUtils.setVisible(bottomDivider, show);
    }

    public void setText(CharSequence text) {
        mText = StringUtil.toSafeText(text);

        setText();
    }

    private void setText() {
        CharSequence text;

        // Ellipsizes at whatever width the text view has measured so far; onSizeChanged repeats
        // this once the width changes.
        text = TextEllipsizer.ellipsize(mText, mTextView.getMeasuredWidth(), mTextView.getPaint(), getMaxLines(), null, null, null);

        mTextView.setText(text);
    }

    public void setImage(String url, int placeholderResId) {
        videoImageView.setImage(url, placeholderResId);
    }

    public boolean setImageVisible(boolean visible) {
        return ViewUtils.setVisible(videoImageView, visible);
    }

    public void setTopDividerVisible(boolean show) {
        ViewUtils.setVisible(topDivider, show);
    }

    public void setPlayIconVisible(boolean show) {
        videoImageView.showPlayIcon(show);
    }

    private int getMaxLines() {
        int maxLine = 2;

        try {
            // If reading the configured maximum throws an exception, it is logged and 2 lines are
            // used.
            maxLine = mTextView.getMaxLines();
        } catch (Exception e) {
            Logger.log("EnterpriseAppManagerMessageImageTextItemView", "getMaxLines", e);
        }

        return maxLine;
    }
}
