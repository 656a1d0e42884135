/*
 * Wraps an inflated invitation card made of an image, a title, a description and a bottom line,
 * with setters that look each child up by id on every call. The text setters tie visibility to
 * content and hide a field whose text is empty. setDescTextShow can then change the description's
 * visibility again without touching its text.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;

public final class HomeSchoolInvitationCardView extends FrameLayout {
    public HomeSchoolInvitationCardView(Context context) {
        super(context);
        initView();
    }

    public HomeSchoolInvitationCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.u3, this, true);
    }

    public final void setBottomLineVisible(boolean visible) {
        // GONE, so a hidden line takes no space.
        findViewById(R.id.lz).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setDescColor(int color) {
        ((ConfigurableTextView) findViewById(R.id.drj)).setTextColor(color);
    }

    public final void setDescText(String text) {
        // Visibility is set before the text, and the text is written even when the field is
        // hidden, so a later setDescTextShow(true) shows whatever was passed here.
        if (!StringUtil.isEmpty(text)) {
            ((ConfigurableTextView) findViewById(R.id.drj)).setVisibility(View.VISIBLE);
        } else {
            ((ConfigurableTextView) findViewById(R.id.drj)).setVisibility(View.GONE);
        }
        ((ConfigurableTextView) findViewById(R.id.drj)).setText(text);
    }

    /**
     * Changes only the visibility chosen by setDescText and leaves the text alone; whichever of
     * the two methods runs last decides.
     */
    public final void setDescTextShow(boolean show) {
        ((ConfigurableTextView) findViewById(R.id.drj)).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setDescTextSize(float size) {
        ((ConfigurableTextView) findViewById(R.id.drj)).setTextSize(size);
    }

    public final void setImageContactUrl(String url) {
        // Loading a contact url also makes the image visible, while setImgRes only swaps the
        // picture and leaves visibility as it is.
        PhotoImageView photoImageView = (PhotoImageView) findViewById(R.id.bdd);
        photoImageView.setVisibility(View.VISIBLE);
        ((PhotoImageView) findViewById(R.id.bdd)).setContact(url);
    }

    public final void setImgRes(int resId) {
        ((PhotoImageView) findViewById(R.id.bdd)).setImageResource(resId);
    }

    public final void setTileText(String text) {
        // Follows the same rule as setDescText for the title field: empty text hides it, and the
        // text is still written.
        if (!StringUtil.isEmpty(text)) {
            ((ConfigurableTextView) findViewById(R.id.eqr)).setVisibility(View.VISIBLE);
        } else {
            ((ConfigurableTextView) findViewById(R.id.eqr)).setVisibility(View.GONE);
        }
        ((ConfigurableTextView) findViewById(R.id.eqr)).setText(text);
    }

    public final void setTitleColor(int color) {
        ((ConfigurableTextView) findViewById(R.id.eqr)).setTextColor(color);
    }
}
