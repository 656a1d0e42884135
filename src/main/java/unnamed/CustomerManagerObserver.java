package unnamed;

/**
 * Hears the inner customer service manager (ICustomerManager): told when its list of service
 * members changed.
 */
public interface CustomerManagerObserver {

    default void onCustomerListChanged() {
    }
}
