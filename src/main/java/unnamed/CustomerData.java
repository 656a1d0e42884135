package unnamed;

/**
 * A row of the corp moments detail list and whether it is among the hidden rows.
 */
public class CustomerData {

    private final CustomerInfo customer;
    private final boolean hidden;

    public CustomerData(CustomerInfo customer, boolean hidden) {
        this.customer = customer;
        this.hidden = hidden;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public boolean isHidden() {
        return hidden;
    }
}
