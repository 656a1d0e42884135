/*
 * Card-style message view that inflates its own layout into this FrameLayout. It exposes chainable
 * setters for up to three text lines, a main image, a tag, a footer and a sub-text line. Each
 * setter shows the part it fills. reset hides them all, clears the sub-text and restores full
 * opacity, so a reused card should be reset before it is filled. setTitle and setSummaryText
 * forward to the first and third lines, and setSubtitle to the sub-text.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.common.views.PhotoImageView;

public class CloudDiskCardMsgView extends FrameLayout {
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private PhotoImageView mainImage;
    private CommonApplySubTextView subText;
    private View footerView;
    private TextView tagText;
    private ImageView tagIcon;
    private View container;

    public CloudDiskCardMsgView(Context context) {
        super(context);
        // Each of the three constructors runs init, so the child views exist whichever constructor
        // creates the view.
        init();
    }

    public CloudDiskCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudDiskCardMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, which makes the layout a child of this FrameLayout; the
        // findViewById lookups below depend on that.
        LayoutInflater.from(getContext()).inflate(2131493707, this, true);

        firstText = findViewById(2131304498);
        secondText = findViewById(2131304499);
        thirdText = findViewById(2131301271);
        mainImage = findViewById(2131298168);
        subText = findViewById(2131304073);
        footerView = findViewById(2131298790);
        tagText = findViewById(2131296322);
        tagIcon = findViewById(2131296338);

        container = findViewById(2131300680);
    }

    public CloudDiskCardMsgView setTagText(CharSequence tagTxt) {
        // Only the text is shown; the tag icon's visibility is changed only by reset.
        tagText.setVisibility(VISIBLE);
        tagText.setText(tagTxt);
        return this;
    }

    public CloudDiskCardMsgView showFooter() {
        footerView.setVisibility(VISIBLE);
        return this;
    }

    public CloudDiskCardMsgView setFirstText(CharSequence text, int maxLine) {
        firstText.setText(text);
        firstText.setMaxLines(maxLine);
        firstText.setVisibility(View.VISIBLE);
        return this;
    }

    public CloudDiskCardMsgView setThirdText(CharSequence text, int maxLine) {
        thirdText.setText(text);
        thirdText.setMaxLines(maxLine);
        thirdText.setVisibility(View.VISIBLE);
        return this;
    }

    public void setSubText(CharSequence text, int maxLine) {
        // Visibility is not changed here, so showSubtitleView is needed to make the sub-text
        // appear.
        subText.setText(text, maxLine);
    }

    public void reset() {
        firstText.setVisibility(View.GONE);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
        mainImage.setVisibility(View.GONE);
        subText.clear();
        footerView.setVisibility(View.GONE);
        tagText.setVisibility(View.GONE);
        tagIcon.setVisibility(View.GONE);
        // Alpha returns to 1 so a card dimmed by setItemEnable(false) does not stay dimmed when
        // reused.
        container.setAlpha(1.0f);
    }

    public void setItemEnable(boolean isEnable) {
        // A disabled card is drawn at half opacity over the whole container; nothing else about
        // the card changes.
        if (container == null) {
            return;
        }
        if (isEnable) {
            container.setAlpha(1.0f);
        } else {
            container.setAlpha(0.5f);
        }
    }

    public void setMainImageIcon(int icon) {
        // Zero or a negative id hides the image instead of loading a resource.
        if (icon > 0) {
            mainImage.setImageResource(icon);
            mainImage.setVisibility(VISIBLE);
        } else {
            mainImage.setVisibility(GONE);
        }
    }

    /** The card's title: the first line. */
    public CloudDiskCardMsgView setTitle(CharSequence text, int maxLine) {
        return setFirstText(text, maxLine);
    }

    /** The card's text: the second line (both wording styles look the same here). */
    public CloudDiskCardMsgView setContentText(CharSequence text, int style) {
        // Unlike the first and third lines, no max-line limit is applied to this line.
        secondText.setText(text);
        secondText.setVisibility(View.VISIBLE);
        return this;
    }

    /** The summary: the third line. */
    public CloudDiskCardMsgView setSummaryText(CharSequence text, int maxLine) {
        return setThirdText(text, maxLine);
    }

    public CloudDiskCardMsgView showSubtitleView() {
        subText.setVisibility(View.VISIBLE);
        return this;
    }

    /** The line under the card (one line). */
    public CloudDiskCardMsgView setSubtitle(CharSequence text) {
        setSubText(text, 1);
        return this;
    }
}
