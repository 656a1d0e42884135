package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

/**
 * A contact page that can be told to show its data again: scheduleRefresh asks for it soon,
 * reloadFromRoot reloads from the top of the page's tree. The pages watch the inner customer
 * service list and refresh when it changes.
 */
public interface ContactPageCallbacks extends CustomerManagerObserver {

    @Override
    default void onCustomerListChanged() {
        scheduleRefresh();
    }

    default void scheduleRefresh() {
        reloadFromRoot();
    }

    default void reloadFromRoot() {
    }

    /** A row of the page was tapped. */
    default void onItemClick(View view, int position, ContactItem item) {
    }
}
