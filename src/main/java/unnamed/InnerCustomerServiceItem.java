package unnamed;

/** A colleague in the inner customer service list (IMsg.initInnerCustomerServiceContactItem). */
public class InnerCustomerServiceItem extends CustomerServiceItem {

    public InnerCustomerServiceItem(UserAbstract user) {
        super(user);
    }
}
