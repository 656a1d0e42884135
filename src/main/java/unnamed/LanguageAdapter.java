/*
 * Backs a list of languages, one row per LanguageItem, showing the item's name and ticking the row
 * whose locale equals the current locale. setData copies the given list and setCurrentLocale sets
 * what the tick compares against; neither call notifies the list, so the caller has to ask for a
 * redraw after either.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The languages to choose from, one row each; the row of the current one is ticked. */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final List<LanguageItem> items = new ArrayList<>();
    private Locale currentLocale;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentLocale(Locale locale) {
        this.currentLocale = locale;
    }

    public void setData(List<LanguageItem> data) {
        // The entries are copied, so later changes to the caller's list do not reach the rows.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LanguageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageItem item = getItem(position);
        // A recycled view is reused only when it is a CommonItemView; anything else is dropped for
        // a new row.
        CommonItemView row = convertView instanceof CommonItemView ? (CommonItemView) convertView : new CommonItemView(context);
        row.setContentInfo(item.name);
        // An item with a null locale is never ticked, even when the current locale is null too.
        row.setTicked(item.mLocale != null && item.mLocale.equals(currentLocale));
        return row;
    }
}
