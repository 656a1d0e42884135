package unnamed;

/**
 * A mail contact as shown: the display name and the address.
 */
public class MailAddressInfo {
    public final String name;
    public final String address;

    public MailAddressInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
