/*
 * A member cell made of an avatar and a name. Each setter stores its value in a field and then
 * pushes it into the child views through a matching update method, and most of those methods do
 * nothing when the child is missing. The name update also loads an image keyed by the contact id
 * and draws it at the end of the text, sized to the text height. It applies that image once right
 * away and again when the loader calls back.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ViewUtils;

public class CommonMemberDisplayCellView extends RelativeLayout {

    public CommonMemberDisplayCellView(final Context context) {
        this(context, null);
    }

    public CommonMemberDisplayCellView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // initData runs before the layout is inflated, so an override can read attributes but
        // cannot touch child views.
        initData(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initView();
    }


    private void updateName() {
        if (nameView == null) {
            return;
        }

        nameView.setText(name);

        // The loader is asked for the current contactId; setName(name, contactId) stores the id
        // before it gets here, so the new id is used. The drawable returned now, possibly null, is
        // applied at once, and the callback applies whatever it delivers later.
        final BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(contactId, null,
                new ImageLoadCallback() {
                    @Override public void onCallBack(Object key, int bitmapWidth, BitmapDrawable d) {
                        setNameInternal(d);
                    }
                });

        setNameInternal(drawable);
    }

    private void updatePhoto() {
        if (photoView == null) {
            return;
        }

        photoView.setContact(photoUrl);
    }

    private void updateTextColor() {
        if (nameView == null) {
            return;
        }

        nameView.setTextColor(mTextColor);
    }

    private void updateTextSize() {
        if (nameView == null) {
            return;
        }

        // The size is read as pixels, not scaled units, so callers pass a pixel value such as one
        // read from a dimension.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    private void updatePhotoSize() {
        // The one width is used for both sides, so the avatar stays square.
        ViewUtils.setViewSize(photoView, photoWidth, photoWidth);
    }


    private void setNameInternal(final Drawable drawable) {
        if (drawable != null) {
            // The bounds are a square as wide as the text size, rounded down: a 14.7 px text size
            // gives a 14 by 14 icon.
            final int size = (int) Math.floor(this.nameView.getTextSize());
            drawable.setBounds(0, 0, size, size);
        }

        // A null drawable clears the end icon, so a name with no image shows none.
        this.nameView.setCompoundDrawables(null, null, drawable, null);
    }


    public void initData(Context context, AttributeSet attrs) {

    }

    public View initLayout(LayoutInflater inflater) {
        View itemView = inflater.inflate(2131493845, this);

        return itemView;
    }


    public void bindView() {
        photoView = (PhotoImageView) findViewById(R.id.b64);
        nameView = (TextView) findViewById(R.id.b63);
    }

    public void initView() {
        photoView.setDefaultClickedMask(false, true);
    }

    public void setCellWidth(int width) {

    }

    public void setName(final CharSequence name) {
        this.name = name;
        this.updateName();
    }

    /**
     * The id must be set before setName, because setName triggers the image load that reads it.
     */
    public void setName(CharSequence name, String contactId) {
        this.contactId = contactId;
        this.setName(name);
    }

    public void setPhotoUrl(final String url) {
        this.photoUrl = url;
        this.updatePhoto();
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
        updatePhotoSize();
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        updateTextColor();
    }

    public void setTextSize(int size) {
        this.mTextSize = size;
        updateTextSize();
    }

    private PhotoImageView photoView = null;
    private TextView nameView = null;
    private CharSequence name;
    private String photoUrl;
    private String contactId;

    private int photoWidth = 0;
    private int mTextColor = 0;
    private int mTextSize = 0;
}
