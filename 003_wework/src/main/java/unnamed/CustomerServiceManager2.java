package unnamed;

public class CustomerServiceManager2 {
    private static final CustomerServiceManager2 sInstance = new CustomerServiceManager2();

    public static CustomerServiceManager2 getInstance() {
        return sInstance;
    }

    public static CustomerServiceManager2 getManager() {
        return sInstance;
    }

    public static CustomerServiceManager2 getCurrentInstance() {
        return sInstance;
    }
}
