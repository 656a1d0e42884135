package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppStoreProtos.AppUpdateInfo;

/** A row of the update list (type 11): one version of the app, its title and what changed. */
public class AppUpdateListItem extends ListItem<AppUpdateInfo> {

    public static final int TYPE = 11;

    public AppUpdateListItem(AppUpdateInfo info) {
        super(info);
        this.type = TYPE;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        AppUpdateInfo info = getData();
        ((TextView) holder.itemView).setText(info == null ? "" : info.title + "\n" + info.content);
    }
}
