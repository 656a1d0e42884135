package unnamed;

public class InnerCustomerServiceManager {
}
