/*
 * One cell of a dynamic-expression grid that shows an add icon, an image loaded from a URL, a
 * local resource or a bitmap, with a progress bar and an optional checkbox. The constructor
 * inflates into itself, then binds the child views and sets the photo mask. setUrl registers this
 * view as the load listener, and a failed load swaps in the fallback resource passed with the URL.
 * setChecked also shows or hides a lazily inflated loading view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.PhotoImageView.OnUrlLoadListener;

import unnamed.Logger;
import unnamed.ViewUtils;

public class CustomDynamicExpressionDisplayItemView extends RelativeLayout implements OnUrlLoadListener
{
    private static final String TAG = "CustomDynamicExpressionDisplayItemView";
    private CommonListCheckBox checkBox;
    private PhotoImageView photoView;
    /**
     * Fallback shown when a URL load fails; it is 0 until setUrl sets it.
     */
    private int defaultImageResId;
    private ProgressBar mProgressBar;
    private ImageView addIcon;
    private View loadingView;

    public CustomDynamicExpressionDisplayItemView(Context context) {
        super(context);
        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    // Inflates the loading view on first request to show it.
    private View getOrCreateLoadingView(boolean isShow) {
        if (loadingView == null && isShow) {
            loadingView = ViewUtils.findOrInflate(this, 2131305291, 2131298393);
        }
        // Stays null until the first call with isShow true.
        return loadingView;
    }

    public void reset() {}

    @Override
    public void onImageReset() {
    }

    @Override
    public void onLoadFinished(boolean isSuccess) {
        Logger.d(TAG, new Object[] { "onUrlLoadEnd", "isSuccess", Boolean.valueOf(isSuccess) });
        // Only failures act here; a success leaves the loaded image in place.
        if (!isSuccess) {
            setImageResource(defaultImageResId);
        }
    }

    public void bindView() {
        photoView = (PhotoImageView) findViewById(2131298390);
        checkBox = (CommonListCheckBox) findViewById(2131298392);
        mProgressBar = (ProgressBar) findViewById(2131298391);
        addIcon = (ImageView) findViewById(2131296417);
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dynamic_expression_item, this);
    }

    public void initView() {
        photoView.setMaskType(3);
    }

    public void setAddImageView(int iconResId) {
        ViewUtils.setVisibleOrGone(mProgressBar, false);
        addIcon.setVisibility(View.VISIBLE);
        addIcon.setImageResource(iconResId);
        photoView.setVisibility(View.GONE);
        // Detaching the listener keeps a late failure from a previous URL from calling
        // setImageResource, which would hide the add icon again.
        photoView.setOnUrlLoadListener(null);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
        // Reads the state back from the box, so the loading view is visible exactly while the box
        // is checked.
        ViewUtils.setVisibleOrGone(getOrCreateLoadingView(checkBox.isChecked()), checkBox.isChecked());
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Ends loading first so the photo view is visible again.
        setLoading(false);
        photoView.setImageBitmapForOriginalSize(bitmap);
    }

    public void setImageResource(int resId) {
        setLoading(false);
        addIcon.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        photoView.setLocalImageMode(true);
        photoView.setImageResource(resId, false);
    }

    public void setLoading(boolean isLoading) {
        ViewUtils.setVisibleOrGone(mProgressBar, isLoading);
        ViewUtils.setVisibleOrGone(photoView, !isLoading);
    }

    public void setSelectable(boolean isSelectable) {
        // Enabling selection also checks the box; disabling it unchecks and hides the box.
        setChecked(isSelectable);
        ViewUtils.setVisibleOrGone(checkBox, isSelectable);
    }

    public void setUrl(String url, int placeholderResId, int defaultImageResId) {
        // Clears any loading state and the add icon before the new request starts.
        setLoading(false);
        addIcon.setVisibility(View.GONE);
        this.defaultImageResId = defaultImageResId;
        photoView.setVisibility(View.VISIBLE);
        photoView.setOnUrlLoadListener(this);
        photoView.setImage(url, placeholderResId, true, true, null);
    }
}
