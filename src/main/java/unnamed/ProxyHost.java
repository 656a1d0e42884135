package unnamed;

/**
 * An HTTP proxy: host, port and the login for it.
 */
public class ProxyHost {
    public String host;
    public int port;
    public String user;
    public String passwd;

    public ProxyHost() {
    }

    public ProxyHost(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
