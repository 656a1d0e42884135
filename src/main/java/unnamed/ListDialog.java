/*
 * Shows a list of arbitrary objects in a dialog and routes a tap to up to three listeners. The
 * items list is the adapter's backing store: setItems and updateItems refill it in place and
 * notify the adapter, so the dialog can change while it shows. A tap dismisses the dialog, hands
 * the picked object to the option listener or the list item listener according to its type, and
 * then reports the position to the position listener whatever the object is.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists entries (ListItem titles, or the entries' texts) and tells which one was
 * picked; the list may change while it shows.
 */
public class ListDialog extends CommonDialog {

    /** Told which entry was picked; an option goes to the option form when that is overridden. */
    public interface ListItemClickListener extends unnamed.ListItemClickListener {
        /**
         * This default drops a ListItem that is not an OptionItem, so an implementer overrides
         * whichever of the two overloads it needs.
         */
        @Override
        default void onListItemClick(ListItem item) {
            if (item instanceof OptionItem) {
                onListItemClick((OptionItem) item);
            }
        }

        default void onListItemClick(OptionItem item) {
        }
    }

    /** Told which option was picked. */
    public interface OnListItemClickListener {
        void onListItemClick(OptionItem item);
    }

    private final List<Object> items = new ArrayList<>();
    private final ArrayAdapter<Object> adapter;
    private unnamed.ListItemClickListener itemClickListener;
    private OnListItemClickListener optionClickListener;
    private android.content.DialogInterface.OnClickListener positionClickListener;

    public ListDialog(Context context) {
        super(context);
        // Overriding getView puts a ListItem's title in the row; ArrayAdapter alone would show its
        // toString, which reads "ListItem{title id data}".
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Object item = getItem(position);
                // Any other object shows String.valueOf, so a String "abc" shows as is and a null
                // entry shows "null".
                tv.setText(item instanceof ListItem ? ((ListItem<?>) item).title : String.valueOf(item));
                return tv;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(items.get(position));
                if (positionClickListener != null) {
                    positionClickListener.onClick(ListDialog.this, position);
                }
            }
        });
        setView(list);
    }

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
    }

    public void updateItems(List<?> newItems) {
        setItems(newItems);
    }

    public void setListItemClickListener(unnamed.ListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Told the position of the picked entry, whatever its kind. */
    public void setOnItemClickListener(android.content.DialogInterface.OnClickListener listener) {
        positionClickListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        optionClickListener = listener;
    }

    private void onPicked(Object item) {
        // The dialog is dismissed before any listener runs. An OptionItem is offered to the option
        // listener first, and the ListItem listener is tried only when that check fails.
        dismiss();
        if (item instanceof OptionItem && optionClickListener != null) {
            optionClickListener.onListItemClick((OptionItem) item);
        } else if (item instanceof ListItem && itemClickListener != null) {
            itemClickListener.onListItemClick((ListItem) item);
        }
    }
}
