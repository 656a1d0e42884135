/*
 * Backs a list widget with option strings, each shown as a CommonListItemView whose main text is
 * the option.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.List;

/** The list of search options: one row per option text, in the order given. */
public class SearchOptionsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mOptions = new ArrayList<>();

    public SearchOptionsAdapter(Context context) {
        mContext = context;
    }

    public void setOptions(List<String> options) {
        // Copies the options into its own list, so later changes to the caller's list do not show;
        // null leaves the list empty.
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its option when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a CommonListItemView; anything else is
        // replaced by a new one.
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(mContext);
        view.setMainInfo(mOptions.get(position));
        return view;
    }
}
