/*
 * Previews a chosen enterprise logo next to the enterprise name and lets the user confirm it or go
 * back. initData reads the logo Uri and name from the intent extras and makes the hint, logo and
 * name fully transparent. initView then decodes the logo through the content resolver, sets the
 * name, and starts an entrance animation that fades the content in. hideContentViews uses the view
 * fields, so bindView must run before initData. Top bar button 8 finishes with RESULT_OK, and
 * button 1 finishes without setting a result.
 */
package com.tencent.wework.enterprisemgr.controller;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;

import java.io.InputStream;

import unnamed.ResourceUtil;

public class PreviewEnterpriseLogoActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener
{

    private final String TAG = "PreviewEnterpriseLogoActivity";

    private TopBarView mTopBarView = null;
    private View logoContainer = null;
    private TextView enterpriseNameView = null;
    private TextView hintView = null;
    private Uri logoUri = null;
    private String enterpriseName = null;
    private AnimatorSet entranceAnimator = null;

    private ImageView placeholderImage = null;

    /**
     * Builds an animator on Y when isHorizontal is true and on X otherwise, reading the coordinate
     * at call time. With isLast true it moves from origin plus offset back to origin; with false
     * it moves from the current value to origin plus offset. Example: origin 100 and offset -20
     * with isLast false animates to 80.
     */
    private Animator createSlideAnimator(View view, boolean isHorizontal, float offset, boolean isLast) {
        float origin = 0;
        if (isHorizontal) {
            origin = view.getY();
        }
        else {
            origin = view.getX();
        }
        if (isLast) {
            if (isHorizontal) {
                return ObjectAnimator.ofFloat(view, "Y", origin + offset, origin);
            }
            else {
                return ObjectAnimator.ofFloat(view, "X", origin + offset, origin);
            }
        }
        else {
            if (isHorizontal) {
                return ObjectAnimator.ofFloat(view, "Y", origin + offset);
            }
            else {
                return ObjectAnimator.ofFloat(view, "X", origin + offset);
            }
        }
    }

    /**
     * Fades alpha from 0 to 1 over the given milliseconds and slows down toward the end.
     */
    private Animator createFadeInAnimator(View view, int duration) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Alpha starts at 0 so the entrance fades begin from invisible views.
     */
    private void hideContentViews()
    {
        this.hintView.setAlpha(0.0f);
        this.logoImage.setAlpha(0.0f);
        this.enterpriseNameView.setAlpha(0.0f);
    }

    private void startEntranceAnimation()
    {
        final AnimatorSet showLogoSlideAnimator = new AnimatorSet();
        showLogoSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showLogoSlideAnimator.setDuration(1000);
        // Target horizontal scale for the container is the ratio of two dimension resources.
        final float scaleRatio = (float) ResourceUtil.getDimension(R.dimen.bd) / ResourceUtil.getDimension(R.dimen.bh);
        showLogoSlideAnimator.playTogether(
                ObjectAnimator.ofFloat(this.logoContainer, "scaleX",scaleRatio),
                createFadeInAnimator(this.logoContainer, 1000));

        final AnimatorSet actionViewFadeInAnimator = new AnimatorSet();
        actionViewFadeInAnimator.setInterpolator(new DecelerateInterpolator());
        actionViewFadeInAnimator.setDuration(1000);
        final float translationY = ResourceUtil.getDimension(R.dimen.bg);
        actionViewFadeInAnimator.playTogether(
                createFadeInAnimator(this.logoContainer, 1000),
                createFadeInAnimator(this.logoImage, 1000),
                createFadeInAnimator(enterpriseNameView, 1000));

        final AnimatorSet contentViewSlideAnimator = new AnimatorSet();
        final float offset = ResourceUtil.getDimension(R.dimen.be);
        contentViewSlideAnimator.setInterpolator(new DecelerateInterpolator());
        contentViewSlideAnimator.setDuration(1000);
        contentViewSlideAnimator.playTogether(
                createSlideAnimator(this.logoImage, true, -offset, false),
                createSlideAnimator(this.logoContainer, true, -offset, false),
                createSlideAnimator(this.enterpriseNameView, true, -offset, false),
                createFadeInAnimator(this.hintView, 1000)
        );
        contentViewSlideAnimator.setStartDelay(500);

        // Plays the 1000 ms fade of the container, logo and name first, then a separate 1000 ms
        // fade of the hint. Only this set is started by initView.
        entranceAnimator = new AnimatorSet();
        entranceAnimator.playSequentially(
                actionViewFadeInAnimator,
                createFadeInAnimator(this.hintView, 1000)

        );
    }

    @Override
    public void bindView()
    {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.rb);
        this.logoContainer = findViewById(R.id.bih);
        this.logoImage = (EnterpriseImageView) findViewById(R.id.bif);
        this.enterpriseNameView = (TextView) findViewById(R.id.bik);
        this.hintView = (TextView) findViewById(R.id.adg);
        // The hint only displays text and does not take taps.
        hintView.setClickable(false);

        this.placeholderImage = findViewById(R.id.cne);
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);

        // The logo arrives as a Uri and is opened through the content resolver in initView.
        logoUri = getIntent().getParcelableExtra("extra_key_enterprise_logo_uri");
        enterpriseName = getIntent().getStringExtra("extra_key_enterprise_name");

        hideContentViews();
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        super.initLayout(inflater);

        setContentView(R.layout.a2u);
        return null;
    }

    private void closePage()
    {
        finish();
    }

    private void finishWithOk()
    {
        // RESULT_OK tells the launching screen that the logo was confirmed.
        setResult(RESULT_OK);
        finish();
    }

    private void initTopBarView()
    {
        // Slot 1 closes and slot 8 confirms, matching onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.axg, 0);
        mTopBarView.setButton(2, 0, getString(R.string.avi));
        mTopBarView.setButton(8, 0, ResourceUtil.getString(R.string.d6c));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private EnterpriseImageView logoImage;

    @Override
    public void initView()
    {
        super.initView();

        initTopBarView();

        // Whether decoding succeeds or not, the name is set and the entrance animation starts; on
        // failure the logo view is left without a bitmap.
        InputStream input = null;
        try {
            input = getContentResolver().openInputStream(logoUri);
            final Bitmap bitmap = BitmapFactory.decodeStream(input);
            logoImage.setImageBitmap(bitmap);
        } catch (Throwable e) {
            // If the stream could not be opened, the page shows the name and animates without a
            // logo, then returns early because there is nothing to close.
            if (input == null) {
                enterpriseNameView.setText(enterpriseName);
                startEntranceAnimation();
                entranceAnimator.start();
                return;
            }
        }

        if (input == null) {
            enterpriseNameView.setText(enterpriseName);
            startEntranceAnimation();
            entranceAnimator.start();
            return;
        }
        // The stream is closed only after it was opened, and close errors are ignored because the
        // bitmap is already decoded.
        try {
            input.close();
        }catch (Exception e) {
        }
        enterpriseNameView.setText(enterpriseName);
        startEntranceAnimation();
        entranceAnimator.start();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
        // Button 1 leaves without a result, and button 8 finishes with RESULT_OK.
        if (buttonId == 1) {
            closePage();
        } else if (buttonId == 8) {
            finishWithOk();
        }
    }
}
