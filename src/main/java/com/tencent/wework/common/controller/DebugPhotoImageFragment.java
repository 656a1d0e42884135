/*
 * Debug screen that loads a photo view from a fixed address, plays a double-click animation on
 * each tap and logs date-formatting checks. bindView looks up both views in the base content
 * layout. initView needs those views, so it runs after bindView; it sets them up and then writes
 * the date log.
 */
package com.tencent.wework.common.controller;

import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.DoubleClickAnimationView;

import unnamed.DateFormatter;
import unnamed.DateFormatter;
import unnamed.Logger;

public class DebugPhotoImageFragment extends BaseFragment {

    private PhotoImageView photoImageView;
    private DoubleClickAnimationView doubleClickView;

    private void logDateDebugInfo() {
        long currentTime = System.currentTimeMillis();

        String timeStr = DateFormatter.formatTime(currentTime);
        Logger.v("SplashFragment", "debug time", timeStr);

        // Parses the formatted string back with an explicit pattern and logs its difference from
        // the clock reading, which exposes any part of the time the string did not keep.
        final long revertTime = DateFormatter.parseTime("yyyy-MM-dd HH:mm:ss", timeStr);
        Logger.v("SplashFragment", "debug revertTime", revertTime, "currentTime", currentTime, "delta", revertTime - currentTime);

        // Each pattern string is logged only as a label, placed just before the output of its
        // formatter.
        Logger.v("SplashFragment", "debug test DateUtil",
                "yyyy-MM-dd HH:mm:ss.SSS", DateFormatter.formatFullTime(currentTime),
                "yyyy\u5e74MM\u6708dd\u65e5", DateFormatter.formatChineseDate(currentTime),
                "yyyy/MM/dd HH:mm", DateFormatter.formatSlashTime(currentTime),
                "MM/dd HH:mm", DateFormatter.formatShortTime(currentTime)
        );
    }

    @Override
    public int baseContentLayout() {
        return R.layout.a11;
    }

    @Override
    public void bindView() {
        super.bindView();

        doubleClickView = (DoubleClickAnimationView) getBaseContentView().findViewById(R.id.b6b);
        photoImageView  = (PhotoImageView)getBaseContentView().findViewById(R.id.b98);
    }

    @Override
    public void initView() {
        super.initView();

        String url = "http://img.example/mmocbiz/HXKK9mtGPQLCBEfNqQFia07QKIUciaG2gYp1TAibQpA1E2ibvFLH3ianGoQ/";

        photoImageView .setContact(url);
        doubleClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubleClickView.startDoubleClickAnimation();
            }
        });

        logDateDebugInfo();
    }
}
