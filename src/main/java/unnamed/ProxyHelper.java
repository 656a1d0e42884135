package unnamed;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.nio.charset.Charset;

/** Turns the proxy of the system config (its gapProxy) into a ProxyHost. */
public class ProxyHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The configured proxy, or null when the config names no proxy host. */
    public static ProxyHost toProxyHost(WwAllconfig.systemconfig config) {
        if (config == null || config.gapProxy == null || config.gapProxy.host == null || config.gapProxy.host.length == 0) {
            return null;
        }
        WwAllconfig.GapHttpProxy proxy = config.gapProxy;
        ProxyHost host = new ProxyHost(new String(proxy.host, UTF8), proxy.port);
        host.user = proxy.account != null ? new String(proxy.account, UTF8) : null;
        host.passwd = proxy.password != null ? new String(proxy.password, UTF8) : null;
        return host;
    }

    public static ProxyHost fromConfig(WwAllconfig.systemconfig config) { return toProxyHost(config); }

    /** Sends the process's HTTP(S) connections, web pages included, through host:port. */
    public static void applyProxy(android.content.Context context, String host, int port) {
        if (host == null || host.length() == 0) {
            return;
        }
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** Undoes applyProxy: connections go direct again. */
    public static void clearProxy(android.content.Context context) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public static void onActivityFinish(android.content.Context context) { clearProxy(context); }

    public static ProxyHost parseProxy(WwAllconfig.systemconfig config) {
        return toProxyHost(config);
    }
}
