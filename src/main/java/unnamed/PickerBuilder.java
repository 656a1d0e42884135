package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/** Collects the picker entries offered for one pick and shows them. */
public class PickerBuilder {
    private final List<BaseItem<?>> items = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <D> PickerBuilder register(ItemKey key, Listener<D> listener) {
        BaseItem<?> item = ((BaseItem.BaseItemFactory) key.factory).create(listener);
        if (item != null && item.canSelect()) {
            items.add(item);
        }
        return this;
    }

    public int getCount() {
        return items.size();
    }

    /** Without a screen to ask on, the first entry is taken. */
    public void show() {
        if (!items.isEmpty()) {
            items.get(0).select();
        }
    }

    /** Lets the user choose one entry from a list on activity. */
    public void show(Activity activity) {
        if (items.size() <= 1 || activity == null) {
            show();
            return;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(activity).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                items.get(which).select();
            }
        }).show();
    }
}
