/*
 * Feeds a list view one row per quoted text: getView fills a
 * MessageListReferenceContentListItemView with the text at that position, reusing the recycled row
 * when it already has that type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.MessageListReferenceContentListItemView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a quoted message's contents: one text per row. */
public class ReferenceContentListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CharSequence> contents = new ArrayList<>();

    public ReferenceContentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so an id follows the position and not the text that
        // sits there.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is not reused; a fresh row view is built instead.
        MessageListReferenceContentListItemView view = convertView instanceof MessageListReferenceContentListItemView
                ? (MessageListReferenceContentListItemView) convertView : new MessageListReferenceContentListItemView(context);
        view.setContent(getItem(position));
        return view;
    }
}
