/*
 * Passes the customer service tool service's observer calls to one listener of quick reply
 * changes, through a single shared instance. startObserver registers the observer once. After
 * that, quick reply events reach the listener with needRefresh true. stopObserver unregisters the
 * observer and drops the listener. Fetching the sorted list is handed straight to the service.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;

/** The quick replies of CustomerServiceToolService, and a listener told when they change. */
public class CustomerServiceToolManager {

    /**
     * The one shared instance; the observing flag and the listener live on it, so all callers
     * share a single registration and a single listener slot.
     */
    public static final CustomerServiceToolManager instance = new CustomerServiceToolManager();

    /** Told that the quick replies changed; needRefresh: they must be loaded again. */
    public interface DataChangeListener {
        void onDataChanged(boolean needRefresh);
    }

    private DataChangeListener listener;
    private boolean observing;

    /**
     * Only the two quick reply events forward to notifyChanged; the other callbacks do nothing.
     */
    private final IEnterpriseCustomerServiceObserver observer = new IEnterpriseCustomerServiceObserver() {
        @Override
        public void OnCustomerListChange() {
        }

        @Override
        public void OnCustomerStaffListChange() {
        }

        @Override
        public void OnMyAdminServiceGroupsChanged() {
        }

        @Override
        public void OnMyCustomerStatChange(int toWaitReply, int toReadNum) {
        }

        @Override
        public void OnQuickReplyListChange(String[] words, boolean isCurOrg) {
            notifyChanged();
        }

        @Override
        public void OnQuickReplyV2ListChange(boolean onlyBasicReply) {
            notifyChanged();
        }

        @Override
        public void OnServiceGroupListChanged() {
        }
    };

    /**
     * Does nothing while no listener is set; a change always asks the listener for a reload.
     */
    private void notifyChanged() {
        if (listener != null) {
            listener.onDataChanged(true);
        }
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The observing flag keeps repeated calls from adding the observer to the service more than
     * once.
     */
    public void startObserver() {
        if (!observing) {
            observing = true;
            CustomerServiceToolService.getService().addObserver(observer);
        }
    }

    public void stopObserver() {
        if (observing) {
            observing = false;
            CustomerServiceToolService.getService().removeObserver(observer);
        }
        // Cleared even when the observer was never started, so a listener must be set again after
        // each stop.
        listener = null;
    }

    public void getSortedQuickReplyV2List(boolean refresh, CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback callback) {
        CustomerServiceToolService.getService().getSortedQuickReplyV2List(refresh, callback);
    }
}
