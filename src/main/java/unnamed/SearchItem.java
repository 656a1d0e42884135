/*
 * Wraps one customer record returned by a customer search so that result lists can hold it; the
 * customer is fixed at construction.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

/**
 * One customer found by a customer search.
 */
public class SearchItem {

    private final CustomerManageDefine_Customer customer;

    public SearchItem(CustomerManageDefine_Customer customer) {
        this.customer = customer;
    }

    public CustomerManageDefine_Customer getCustomer() {
        return customer;
    }
}
