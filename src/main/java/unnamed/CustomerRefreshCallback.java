package unnamed;

/** Receives a customer as fetched again (see ICustomerService.refreshCustomer). */
public interface CustomerRefreshCallback {

    void onCustomerRefreshed(int errCode, CustomerItem customer);
}
