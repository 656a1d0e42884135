/*
 * Inflates a dismissible banner with a close icon and a text, and routes each tap to an optional
 * BannerClickListener that a host sets through setListener. All three constructors run the same
 * init, so the child views and click handlers exist however the view is created. updateVisibility
 * reads state from an AttendanceFragment and the AttendanceManager singleton to set the banner's
 * visibility.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;

import unnamed.AttendanceManager;
import android.support.annotation.Keep;

@Keep
public final class AttendanceAutoCheckinOpenBannerView extends FrameLayout {

    private BannerClickListener listener;

    public AttendanceAutoCheckinOpenBannerView(Context context) {
        super(context);
        init();
    }

    public AttendanceAutoCheckinOpenBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceAutoCheckinOpenBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.vo, this, true);
        ImageView closeIcon = (ImageView) findViewById(R.id.bih);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read at tap time rather than captured in init, so a listener set
                // or replaced after inflation still receives clicks; with none set, the tap is
                // ignored.
                BannerClickListener listener = AttendanceAutoCheckinOpenBannerView.this.getListener();
                if (listener != null) {
                    listener.onIconClick();
                }
            }
        });
        ConfigurableTextView infoText = (ConfigurableTextView) findViewById(R.id.bhk);
        infoText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same tap-time lookup as the icon handler, but this one calls onTextClick, so a
                // host can react differently to the text and the close icon.
                BannerClickListener listener = AttendanceAutoCheckinOpenBannerView.this.getListener();
                if (listener != null) {
                    listener.onTextClick();
                }
            }
        });
    }

    public final void updateVisibility(AttendanceFragment fragment) {
        // The candidate value is VISIBLE only when the fragment is in photo mode, the manager
        // reports auto check-in support and no submission is in progress; every other combination
        // gives GONE, and the manager is queried only in photo mode.
        int visibility;
        if (fragment.isPhotoMode()) {
            AttendanceManager engine = AttendanceManager.getInstance();
            if (engine.isAutoCheckinSupported()) {
                if (!fragment.isSubmitting()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.GONE;
        }
        setVisibility(visibility);
        setVisibility(View.GONE);
    }

    public final BannerClickListener getListener() {
        return listener;
    }

    public final void setListener(BannerClickListener bannerClickListener) {
        this.listener = bannerClickListener;
    }

    @Keep
    public interface BannerClickListener {
        void onIconClick();

        void onTextClick();
    }
}
