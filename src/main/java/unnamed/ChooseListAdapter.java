/*
 * Binds each ChooseListItem onto a ChooseListItemView row made by createView and filled in
 * bindView. The check box shows only for selectable rows that are not display-only, is enabled
 * unless the row is disabled, and is ticked from the base adapter's isItemSelected; folders show
 * an indicator. Taps on the box and on the row go separately to itemCallback with the item's view
 * type, position and item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.choosecontact.views.ChooseListItemView;

import java.util.Collections;

/**
 * The common choose list: each row a ChooseListItemView with the item's picture, title, detail
 * and check box. A tap on the check box or the row goes to the item callback.
 */
public class ChooseListAdapter extends ChooseAdapter<ChooseListItem> {

    public ChooseListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return new ChooseListItemView(context);
    }

    @Override
    protected void bindView(final View view, final int position, final ChooseListItem item) {
        // A null item leaves the recycled view as it was.
        if (item == null) {
            return;
        }
        ChooseListItemView row = (ChooseListItemView) view;
        // A null URL passes an empty photo list along with the default image resource.
        row.setPhotoList(item.imageUrl == null ? Collections.<String>emptyList() : Collections.singletonList(item.imageUrl),
                item.defaultImageRes, true, 0);
        row.setMainInfo(StringUtil.nullToEmpty(item.getTitle()));
        row.setDetailInfo(StringUtil.nullToEmpty(item.getSubTitle()));
        row.setItemCheckBoxVisibility(item.isSelectable() && !item.isDisplayOnly() ? View.VISIBLE : View.GONE);
        row.setItemCheckEnable(!item.isDisabled());
        row.setItemChecked(isItemSelected(item));
        row.setItemIndicatorVisible(item.isFolder());
        // Listeners are set anew on each bind, so a recycled view reports the item and position it
        // now shows.
        row.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onCheckBoxClicked(v, item.getViewType(), position, item);
                }
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClicked(v, item.getViewType(), position, item);
                }
            }
        });
    }
}
