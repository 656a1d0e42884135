/*
 * An app list where a click leaves exactly the clicked app selected, and which reports the ids of
 * the selected apps. getAdapter creates its own AppAdapter on first use and returns that same one
 * afterwards. A click clears all selections and selects the clicked app, then passes on to the
 * parent's click handling. getSelectedAppIds keeps only type 0 apps. restoreSelection applies the
 * selection again by app id after the adapter's items change.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppDetail;
import unnamed.AppAdapter;

public class EnterpriseAppManagerFilterListView extends EnterpriseAppManagerListView implements AdapterView.OnItemClickListener {

    private AppAdapter adapter2;

    public EnterpriseAppManagerFilterListView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public AppAdapter getAdapter() {
        AppAdapter appAdapter;
        if ((appAdapter = this.adapter2) == null) {
            appAdapter = new AppAdapter(this.getContext());
            this.adapter2 = appAdapter;
        }
        return appAdapter;
    }

    /**
     * A null selection gives an empty set, never null. Selected apps whose type is not 0 are left
     * out.
     */
    public Set<Long> getSelectedAppIds() {
        final Set ateAppDetailSet = this.getAdapter().getSelectedItems();
        final HashSet<Long> set = new HashSet<Long>();
        if (ateAppDetailSet != null) {
            for (final AppDetail appDetail : (Set<AppDetail>) ateAppDetailSet) {
                if (appDetail != null && appDetail.getType() == 0) {
                    set.add(appDetail.getAppId());
                }
            }
        }
        return set;
    }

    /** Marks again, among the apps listed now, the ones picked before (the list may have been refilled). */
    public void restoreSelection() {
        // The ids are copied into a new set before the selection is cleared below.
        Set<Long> ids = new HashSet<Long>();
        final Set selected = getAdapter().getSelectedItems();
        if (selected != null) {
            for (final AppDetail picked : (Set<AppDetail>) selected) {
                if (picked != null) {
                    ids.add(picked.getAppId());
                }
            }
        }
        getAdapter().setAllSelected(false);
        // Matching by id lets new AppDetail objects for the same apps be reselected. Apps that are
        // no longer listed simply stay unselected.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            AppDetail appDetail = getAdapter().getItemAt(i);
            if (ids.contains(appDetail.getAppId())) {
                getAdapter().selectItem(appDetail);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.getListView().setVerticalScrollBarEnabled(true);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final AppDetail appDetail = this.getAdapter().getItemAt(position);
        // Clearing before selecting makes a click replace the selection instead of adding to it.
        this.getAdapter().setAllSelected(false);
        this.getAdapter().selectItem(appDetail);
        super.onItemClick(parent, view, position, id);
    }
}
