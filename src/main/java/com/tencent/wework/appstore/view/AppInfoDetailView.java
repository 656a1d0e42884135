/*
 * Shows an app's detail section: a horizontal strip of images above an intro text that starts
 * limited to three lines and can be expanded once. Image taps are forwarded to the click listener
 * set on this view, with the tapped position placed in the tapped view's tag. The expand button
 * re-renders the stored intro with no line limit. This view keeps no way to collapse it again.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageListAdapter;
import unnamed.ImageListAdapter.ImageItem;
import unnamed.ViewUtils;
import unnamed.OnImageClickListener;

public class AppInfoDetailView extends FrameLayoutForRecyclerItemView implements OnImageClickListener {
    private RecyclerView imageRecycler;
    private ImageListAdapter imageAdapter;
    private List<String> imageUrls = null;
    private TextView introView;
    private TextView introLabel;
    private String intro;
    /**
     * true means the 3-line limit applies. The expand button sets it to false, and nothing in this
     * class sets it back.
     */
    private boolean expanded = true;
    private View expandButton;

    public AppInfoDetailView(Context context) {
        super(context);
        init();
    }

    public AppInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppInfoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tq, this);
        imageAdapter = new ImageListAdapter();
        imageAdapter.setListener(this);
        imageRecycler = findViewById(R.id.di_);
        imageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setAdapter(imageAdapter);

        // Stops the image strip from taking focus when it is touched.
        imageRecycler.setFocusableInTouchMode(false);


        introView = findViewById(R.id.eda);
        expandButton = findViewById(R.id.ccs);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only works while the limit applies. Later taps do nothing because
                // expanded is already false.
                if (expanded) {
                    expanded = false;
                    setIntro(intro);
                }
            }
        });
        introLabel = findViewById(R.id.bi7);
    }

    @Override
    public void onImageClick(int position, View view, View deepChild) {
        // Ignores taps while no image list has been set or the list is empty.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        // The receiver reads the tapped image's index from the view tag. mOnClickListener must
        // have been set, because it is called without a null check.
        view.setTag(position);
        mOnClickListener.onClick(view);
    }

    @Override
    public boolean onImageLongClick(int position, View view, View deepChild) {
        return false;
    }

    public void setImageList(List<String> urls) {
        imageUrls = urls;
        // urls must be non-null because it is iterated directly. The list is kept as imageUrls
        // only for the empty check in onImageClick.
        List items = new ArrayList<>();
        for(String url:urls) {
            items.add(new ImageItem(url));
        }

        imageAdapter.bindData(items);
        imageAdapter.notifyDataSetChanged();
    }

    public void setIntro(String intro) {
        // The intro is stored so the expand button can render it again with the new limit.
        this.intro = intro;
        if(expanded) {
            ViewUtils.setCollapsibleText(introView, expandButton, 3, intro, null);
        } else {
            ViewUtils.setCollapsibleText(introView, expandButton, Integer.MAX_VALUE, intro, null);
        }
        // Requests a new layout because the text's line count may have changed.
        introView.requestLayout();
    }

    public void setIntroLabel(String label) {
        introLabel.setText(label);
    }

    View.OnClickListener mOnClickListener = null;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is only stored and never passed to the superclass, so tapping this frame
        // itself does not fire it. It runs only through onImageClick.
        mOnClickListener = l;
    }
}
