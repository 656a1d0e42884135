package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The strip of the apps picked for install (AppListItem rows), each shown by its logo. A tap on a
 * logo goes to the listener with its position in the strip.
 */
public class SelectedAppAdapter extends ItemAdapter {

    /** Taps go to the listener: the logo's position, the logo tapped and the logo's view. */
    public void setListener(final OnItemClickListener<?> listener) {
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                listener.onItemClick(position, view, itemView);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView logo = new ImageView(parent.getContext());
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final ItemViewHolder2 holder = new ItemViewHolder2(logo, this, viewType);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(holder, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem<?> item = getItem(position);
        if (item instanceof AppListItem) {
            ImageLoader.setImage((ImageView) holder.itemView, ((AppListItem) item).getApp().getLogoUrl());
        }
    }
}
