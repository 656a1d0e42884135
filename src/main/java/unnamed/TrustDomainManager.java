package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.setting.api.ISetting;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The web domains whose pages get the app's own scripts: the config option "jsapi_trust_domain",
 * a semicolon-separated list read once. A domain also covers its subdomains.
 */
public final class TrustDomainManager {

    private static volatile TrustDomainManager sInstance;

    private final Set<String> domains = new HashSet<>();

    private TrustDomainManager() {
        String option = null;
        try {
            option = ISetting.get().getConfigOption("jsapi_trust_domain");
        } catch (RuntimeException e) {
            Logger.w("TrustDomainManager", "config", e);
        }
        if (!TextUtils.isEmpty(option)) {
            for (String d : option.split(";")) {
                String domain = d.trim().toLowerCase(Locale.ROOT);
                if (!domain.isEmpty()) {
                    domains.add(domain);
                }
            }
        }
    }

    public static TrustDomainManager getInstance() {
        if (sInstance == null) {
            synchronized (TrustDomainManager.class) {
                if (sInstance == null) {
                    sInstance = new TrustDomainManager();
                }
            }
        }
        return sInstance;
    }

    /** Whether the host of url is a trusted domain or under one. */
    public boolean isTrusted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
