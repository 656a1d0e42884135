/*
 * Card that shows a corporation name, a person's name and position, an avatar, a QR code bitmap
 * and a close button. Both constructors inflate the layout into this RelativeLayout and resolve
 * the six children in init(). Each setter then writes one child directly, so every setter relies
 * on init() having found its view.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

public class QRCodeVisitingCardView extends RelativeLayout implements View.OnClickListener {

    public QRCodeVisitingCardView(Context context) {
        this(context, null);
    }

    public QRCodeVisitingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onClick(View v) {
    }

    public void setAvatar(String picAddr) {
        avatarView.setContact(picAddr);
    }

    /**
     * The wrapper passes this card, not the close button, to the listener, so callers see the card
     * as the source of the click. The listener must be non-null, or the click throws.
     */
    public void setCloseBtnListener(final OnClickListener listener) {
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(QRCodeVisitingCardView.this);
            }
        });
    }

    /**
     * Hiding uses GONE, so the button also gives up its layout space.
     */
    public void setCloseBtnVisible(boolean visible) {
        if (visible) {
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
    }

    public void setCorpName(String corpName) {
        corpNameTv.setText(corpName);
    }

    public void setGender(int gender) {
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setPosition(String position) {
        positionTv.setText(position);
    }

    public void setQRCodeData(Bitmap bitmap) {
        qrCodeView.setImageBitmap(bitmap);
    }

    private void init() {
        // Attaching to this as the root makes the inflated children part of the card, which lets
        // findViewById resolve them.
        LayoutInflater.from(getContext()).inflate(2131495427, this, true);
        corpNameTv = (ConfigurableTextView) findViewById(2131302747);
        nameTv = (ConfigurableTextView) findViewById(2131302750);
        positionTv = (ConfigurableTextView) findViewById(2131302751);
        avatarView = (PhotoImageView) findViewById(2131302743);
        qrCodeView = (ImageView) findViewById(2131302744);
        closeBtn = (ImageView) findViewById(2131302723);
    }

    /**
     * These fields are declared last but are set to null before init() runs, because field
     * initializers execute right after super() returns. The views found in init() are therefore
     * kept.
     */
    private ConfigurableTextView corpNameTv = null;
    private ConfigurableTextView nameTv = null;
    private ConfigurableTextView positionTv = null;
    private PhotoImageView avatarView = null;
    private ImageView qrCodeView = null;
    private ImageView closeBtn = null;
}
