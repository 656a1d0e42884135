package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that shows a list to pick from: either entries (ListItem or text) whose pick goes to a
 * ListItemClickListener, or any adapter with its own click listener. The entries can be replaced
 * while the dialog shows.
 */
public class ListPopupDialog extends CommonDialog {

    /** Told which entry was picked; the dialog is closed by then. */
    public interface ListItemClickListener extends unnamed.ListItemClickListener {
    }

    private final ListView listView;
    private final ArrayAdapter<CharSequence> labelAdapter;
    private final List<Object> items = new ArrayList<>();
    private unnamed.ListItemClickListener itemClickListener;
    private int listType;

    public ListPopupDialog(Context context) {
        super(context);
        listView = new ListView(context);
        labelAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<CharSequence>());
        listView.setAdapter(labelAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemClickListener != null && position < items.size() && items.get(position) instanceof ListItem) {
                    itemClickListener.onListItemClick((ListItem) items.get(position));
                }
            }
        });
        setView(listView);
    }

    /** 0: a plain list; 1: an action sheet. Kept for the callers that style by it. */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public void setTitleText(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** Shows the adapter's rows; a click goes to listener. */
    public void setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    public void setItems(List<?> entries, unnamed.ListItemClickListener listener) {
        itemClickListener = listener;
        setItems(entries);
    }

    /** Replaces the entries; shown at once if the dialog is up. */
    public void setItems(List<?> entries) {
        items.clear();
        labelAdapter.clear();
        if (entries != null) {
            for (Object entry : entries) {
                items.add(entry);
                labelAdapter.add(label(entry));
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    public void setData(List<?> entries) { setItems(entries); }

    public void updateItems(List<?> entries) { setItems(entries); }

    private static CharSequence label(Object entry) {
        if (entry instanceof ListItem) {
            CharSequence title = ((ListItem) entry).title;
            return title == null ? "" : title;
        }
        if (entry instanceof CharSequence) {
            return (CharSequence) entry;
        }
        return String.valueOf(entry);
    }
}
