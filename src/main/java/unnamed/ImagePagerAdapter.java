/*
 * Shows one page per picture url in a pager, building each page on demand as a frame that holds a
 * PhotoImageView and, when a text exists at the same index, a caption at the bottom. setData
 * copies both lists and notifies the pager. The urls decide the page count. Tap and long-press
 * handlers read the listener only when an event fires, so after release() nulls it, pages still on
 * screen ignore input.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of head pictures (ShowMultiHeadActivity): one picture per url, with its text under it.
 * A tap or long press on a picture goes to the listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    protected final Context context;
    private final List<String> urls = new ArrayList<String>();
    private final List<String> texts = new ArrayList<String>();
    private OnPagerItemEventListener listener;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the pages: the picture urls and, at the same positions, their texts. */
    public void setData(List<String> urlList, List<String> textList) {
        // Clearing first means a null list leaves that side empty instead of keeping old entries.
        urls.clear();
        texts.clear();
        if (urlList != null) {
            urls.addAll(urlList);
        }
        if (textList != null) {
            texts.addAll(textList);
        }
        // Both lists are filled before the pager is told, so it rereads getCount with captions
        // already matching.
        notifyDataSetChanged();
    }

    public void setOnPagerItemEventListener(OnPagerItemEventListener listener) {
        this.listener = listener;
    }

    /** Drops the pages and the listener once the screen ends. */
    public void release() {
        listener = null;
        urls.clear();
        texts.clear();
    }

    @Override
    public int getCount() {
        // Extra texts beyond the url count are never shown.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        final PhotoImageView image = new PhotoImageView(context);
        image.setImage(urls.get(position), null);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, as after release(), turns taps into no-ops.
                if (listener != null) {
                    listener.onItemImageSingleTapEvent(v);
                }
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false, leaving the long press unconsumed.
                return listener != null && listener.onItemImageLongClick(v);
            }
        });
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With 3 urls and 2 texts, position 2 gets null here and so no caption.
        String text = position < texts.size() ? texts.get(position) : null;
        if (!StringUtil.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            page.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the frame built in instantiateItem.
        container.removeView((View) object);
    }
}
