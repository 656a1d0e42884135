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

/**
 * Card with a title, a description and an image. Each part is configured through setters after the
 * constructor inflates the layout.
 */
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

    public final void setBottomLineVisible(boolean z) {
        View findViewById = findViewById(R.id.lz);
        // GONE, so a hidden line takes no space.
        findViewById.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setDescColor(int i) {
        ((ConfigurableTextView) findViewById(R.id.drj)).setTextColor(i);
    }

    public final void setDescText(String str) {
        // Null or empty text hides the description with GONE. The text is set either way, so a
        // later setDescTextShow(true) shows the last value.
        if (!StringUtil.isEmpty(str)) {
            ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.drj);
            configurableTextView.setVisibility(View.VISIBLE);
        } else {
            ConfigurableTextView configurableTextView2 = (ConfigurableTextView) findViewById(R.id.drj);
            configurableTextView2.setVisibility(View.GONE);
        }
        ConfigurableTextView configurableTextView3 = (ConfigurableTextView) findViewById(R.id.drj);
        configurableTextView3.setText(str);
    }

    public final void setDescTextShow(boolean z) {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.drj);
        configurableTextView.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setDescTextSize(float f) {
        ((ConfigurableTextView) findViewById(R.id.drj)).setTextSize(f);
    }

    public final void setImageContactUrl(String str) {
        PhotoImageView photoImageView = (PhotoImageView) findViewById(R.id.bdd);
        // Setting a contact url always makes the image visible. setImgRes does not touch
        // visibility.
        photoImageView.setVisibility(View.VISIBLE);
        ((PhotoImageView) findViewById(R.id.bdd)).setContact(str);
    }

    public final void setImgRes(int i) {
        ((PhotoImageView) findViewById(R.id.bdd)).setImageResource(i);
    }

    public final void setTileText(String str) {
        // This follows the same rule as setDescText: empty hides the title, and the text is still
        // assigned.
        if (!StringUtil.isEmpty(str)) {
            ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.eqr);
            configurableTextView.setVisibility(View.VISIBLE);
        } else {
            ConfigurableTextView configurableTextView2 = (ConfigurableTextView) findViewById(R.id.eqr);
            configurableTextView2.setVisibility(View.GONE);
        }
        ConfigurableTextView configurableTextView3 = (ConfigurableTextView) findViewById(R.id.eqr);
        configurableTextView3.setText(str);
    }

    public final void setTitleColor(int i) {
        ((ConfigurableTextView) findViewById(R.id.eqr)).setTextColor(i);
    }
}
