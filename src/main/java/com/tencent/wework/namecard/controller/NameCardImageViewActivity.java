/*
 * Full-screen viewer for the name card image held by NameCardManager: it opens with a zoom-in
 * transition, supports zoom gestures through ImageZoomHelper, and closes with a zoom-out
 * transition when the root view or the image is tapped.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.namecard.model.NameCardManager;

import unnamed.ImageZoomHelper;

public class NameCardImageViewActivity extends SuperActivity implements View.OnClickListener {
    public static class IntentArgs {
    }

    /**
     * IntentArgs carries nothing and args is not read, so the image is not passed in the intent;
     * it has to be set in NameCardManager before launch.
     */
    public static Intent newIntent(Context context, IntentArgs args) {
        Intent intent = new Intent();
        intent.setClass(context, NameCardImageViewActivity.class);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only right after finish, so it follows
        // super.finish.
        overridePendingTransition(R.anim.fake_anim, R.anim.popup_zoomout_out);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namecard_image_layout);

        findViewById(R.id.image_view_root).setOnClickListener(this);

        overridePendingTransition(R.anim.popup_zoomin, R.anim.fake_anim);

        NameCardManager.getInstance().getBitmap();

        ImageView imageView = (ImageView) findViewById(R.id.large_image);

        ImageZoomHelper imageZoomHelper = new ImageZoomHelper(imageView);
        imageView.setImageBitmap(NameCardManager.getInstance().getBitmap());
        imageZoomHelper.setOnGestureListener(new ImageZoomHelper.ImageGestureListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                finish();
            }
        });

        imageZoomHelper.update();
    }
}
