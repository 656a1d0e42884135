package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of a red envelope's contacts in a grid, one per cell, loaded from their URLs. Type 1
 * (the opened envelope) shows larger heads than the others (the sending screens).
 */
public class ContactHeadAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> headUrls = new ArrayList<>();
    private int type;

    public ContactHeadAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateData(List<String> urls) {
        setData(urls, Integer.MAX_VALUE);
    }

    /** Shows the first maxCount of urls. */
    public void setData(List<String> urls, int maxCount) {
        headUrls.clear();
        if (urls != null) {
            headUrls.addAll(urls.subList(0, Math.min(maxCount, urls.size())));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return headUrls.size();
    }

    @Override
    public String getItem(int position) {
        return headUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoImageView view = convertView instanceof PhotoImageView ? (PhotoImageView) convertView : null;
        if (view == null) {
            int size = ResourceUtil.dip2px(type == 1 ? 40 : 30);
            view = new PhotoImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        view.setContact(getItem(position));
        return view;
    }
}
