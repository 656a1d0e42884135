/*
 * Tip bar that shows a small thumbnail of a newly added picture. It only becomes visible once that
 * image has been decoded. The constructor inflates the layout, binds the title and photo views,
 * and then styles them. setNewAddPicture decodes the file on a background thread and hands the
 * bitmap to the UI thread to show.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public class NewAddPictureTipView extends LinearLayout {
    private PhotoImageView photoView;
    private TextView titleView;

    private String newAddPath;

    public NewAddPictureTipView(Context context) {
        this(context, null);
    }

    public NewAddPictureTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(LayoutInflater.from(context));

        bindView();
        initData(context, attrs);
        // initView uses titleView and photoView, so it has to run after bindView.
        initView();
    }

    public void bindView() {
        titleView = (TextView) findViewById(R.id.gib);
        photoView = (PhotoImageView) findViewById(R.id.gia);
    }

    public void hide() {
        ViewUtils.hide(this);
    }

    public String getNewAddPath() {
        return newAddPath;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.msg_neue_panel_addpic_tips_layout, this);
        return null;
    }

    public void initView() {
        titleView.setText(R.string.ay5);
        // Rounds the thumbnail's corners by a 2 dp radius converted to pixels.
        photoView.setRoundedCornerMode(true, ResourceUtil.dip2px(2.0f));
    }

    public boolean isVisible() {
        return ViewUtils.isVisible(this);
    }

    public void setNewAddPicture(final String addPath) {
        // The path is stored right away, so getNewAddPath returns it even if the decode later
        // fails.
        this.newAddPath = addPath;
        // Decode a downsampled thumbnail off the UI thread, then show it
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel on each side. For example, a
                // 4000x3000 photo decodes to 1000x750, which is one sixteenth of the pixels.
                options.inSampleSize = 4;

                // Reads the field when the task runs, so it decodes whatever path was set most
                // recently.
                final Bitmap bitmap = BitmapFactory.decodeFile(newAddPath, options);
                // If the file cannot be decoded, the tip keeps its current image and visibility.
                if (bitmap == null) {
                    return;
                }
                // Setting the bitmap and showing the view are done on the UI thread.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoView.setImageBitmap(bitmap);
                        ViewUtils.show(NewAddPictureTipView.this);
                    }
                });
            }
        });
    }
}
