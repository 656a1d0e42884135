/*
 * Lays out a horizontally scrolling row of square photo views inside an inflated container. On the
 * container's first layout change, a one-shot listener records the container's height, rebuilds
 * the row, and then removes itself. Each entry in displayPhotos becomes one PhotoImageView whose
 * width and height equal that height.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendancePhotoAdder extends HorizontalScrollView {
    private LayoutState layoutState = new LayoutState();
    private Listener listener = null;
    public PhotoStatus photoStatus = new PhotoStatus();
    private ViewHolder viewHolder = new ViewHolder();

    public AttendancePhotoAdder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(2131493561, this);
        this.viewHolder.container = (ViewGroup) findViewById(2131298126);
        this.viewHolder.container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The height must be known before building, since it sets each photo's size; the
                // listener removes itself so later layouts do not rebuild the row.
                AttendancePhotoAdder.this.layoutState.viewHeight = AttendancePhotoAdder.this.viewHolder.container.getHeight();
                AttendancePhotoAdder.this.updateView();
                AttendancePhotoAdder.this.viewHolder.container.removeOnLayoutChangeListener(this);
            }
        });
    }

    public class PhotoStatus {
        public PhotoStatus() {
        }
    }

    static final class LayoutState {
        List<String> displayPhotos;
        int maxCount;
        int viewHeight;

        private LayoutState() {
            // Defaults: up to 6 photos, an empty display list, and height 0 until the first
            // layout.
            this.maxCount = 6;
            this.displayPhotos = new ArrayList<>();
            this.viewHeight = 0;
        }
    }

    /**
     * Does nothing while the height is still 0. Otherwise it clears the container and adds one
     * square view per display entry; with a height of 96 px and 3 entries, that gives three 96×96
     * views. An empty list leaves the container empty.
     */
    private void updateView() {
        if (this.layoutState.viewHeight != 0) {
            this.viewHolder.container.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.layoutState.viewHeight, this.layoutState.viewHeight);
            int i = 0;
            while (i < this.layoutState.displayPhotos.size()) {
                PhotoImageView photoImageView = new PhotoImageView(getContext());
                photoImageView.setLayoutParams(layoutParams);
                this.viewHolder.container.addView(photoImageView);
                i++;
            }
        }
    }

    static final class ViewHolder {
        ViewGroup container;

        private ViewHolder() {
        }
    }

    public interface Listener {
    }
}
