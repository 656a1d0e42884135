package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ContactListAdapter extends BaseAdapter {
    protected Context mContext;
    public ContactListAdapter(Context context) { mContext = context; }
    public int getCount() { return 0; }
    public Object getItem(int position) { return null; }
    public long getItemId(int position) { return position; }
    public View getView(int position, View convertView, ViewGroup parent) { return null; }
    public View createItemView(int pos, ViewGroup parent, int mode) { return null; }
    public void bindItemView(View convertView, int pos, int mode) { }
}
