/*
 * Shows the shared search result list as two-line rows: the place name, with every occurrence of
 * the key from setKey in bold, over the address. The list is fetched from IAttendance on each
 * getCount, getItem and getView call and is not kept. The rows therefore follow whatever that list
 * holds when the view asks, and a null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.List;

/**
 * The places a location search found (the shared search result list): each row the place name,
 * with the searched keyword in bold, over its address.
 */
public class LocationResultAdapter extends BaseAdapter {

    private final Context context;
    private String key;

    public LocationResultAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private List<LocationDataItem> items() {
        return IAttendance.get().getSearchResultList();
    }

    @Override
    public int getCount() {
        List<LocationDataItem> items = items();
        return items == null ? 0 : items.size();
    }

    @Override
    public LocationDataItem getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, since every row has the same two-line layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        LocationDataItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(highlight(item.getName()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getAddress());
        return view;
    }

    private CharSequence highlight(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            // An empty name or key gets no spans, and the name is returned unchanged.
            return text;
        }
        SpannableString span = new SpannableString(text);
        int at = text.indexOf(key);
        while (at >= 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the whole match, so matches never overlap: key "aa" bolds
            // 0–2 and 2–4 in "aaaa", but only 0–2 in "aaa".
            at = text.indexOf(key, at + key.length());
        }
        return span;
    }
}
