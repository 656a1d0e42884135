package unnamed;

public class InnerCustomerServiceItem {
}
