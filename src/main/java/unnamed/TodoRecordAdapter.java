/*
 * Feeds a list view from its own copy of to-do records. setRecords, setCheckable and setMode each
 * change state and then call notifyDataSetChanged, and getView picks the layout and line limit
 * from that state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of to-do records in a list dialog, each showing the record's text; checkable rows carry a
 * check mark. In mode 2 (several records) each row is kept to two lines.
 */
public class TodoRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned copy of the caller's elements; setRecords refills it, and a null list leaves it empty.
     */
    private final List<WwTodo.TodoRecord> records = new ArrayList<>();
    private boolean checkable;
    private int mode;

    public TodoRecordAdapter(Context context) {
        this.context = context;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setRecords(List<WwTodo.TodoRecord> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public WwTodo.TodoRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the records' storeid values.
        return records.get(position).storeid;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep a recycled check-mark row from being reused as a plain row after
        // setCheckable changes; every row shares the type chosen by checkable.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return checkable ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Both platform layouts have a TextView with id text1, which is why the lookup below
            // works for either.
            view = LayoutInflater.from(context).inflate(checkable
                    ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Set on every bind because rows are recycled: a row limited to two lines in mode 2 must
        // get its limit lifted in other modes.
        if (mode == 2) {
            textView.setMaxLines(2);
        } else {
            textView.setMaxLines(Integer.MAX_VALUE);
        }
        textView.setText(StringUtil.toDisplayText(getItem(position).content));
        return view;
    }
}
