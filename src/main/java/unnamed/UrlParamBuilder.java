package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A url taken apart into base, query parameters and fragment, to read or add parameters and put
 * it back together; and the escaping of characters that may not stand in a url.
 */
public class UrlParamBuilder {

    /** Characters escaped by buildUrl when no set is given. */
    public static final String UNSAFE_CHARS = "{}|\\^`\"<> ";

    private final String base;
    private final String fragment;
    private final List<String[]> params = new ArrayList<>();

    private UrlParamBuilder(String url) {
        String u = url == null ? "" : url;
        int hash = u.indexOf('#');
        fragment = hash >= 0 ? u.substring(hash + 1) : null;
        if (hash >= 0) {
            u = u.substring(0, hash);
        }
        int q = u.indexOf('?');
        base = q >= 0 ? u.substring(0, q) : u;
        if (q >= 0) {
            for (String pair : u.substring(q + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.add(eq >= 0 ? new String[]{pair.substring(0, eq), pair.substring(eq + 1)}
                        : new String[]{pair, null});
            }
        }
    }

    public static UrlParamBuilder parse(String url) {
        return new UrlParamBuilder(url);
    }

    public static UrlParamBuilder create(String url) {
        return parse(url);
    }

    public static UrlParamBuilder of(String url) {
        return parse(url);
    }

    public static UrlParamBuilder from(String url) {
        return parse(url);
    }

    /** Adds name=value (value url-encoded); an existing name gets the new value. */
    public UrlParamBuilder addParam(String name, String value) {
        if (name == null) {
            return this;
        }
        String encoded = value == null ? "" : Uri.encode(value);
        for (String[] p : params) {
            if (name.equals(p[0])) {
                p[1] = encoded;
                return this;
            }
        }
        params.add(new String[]{name, encoded});
        return this;
    }

    public UrlParamBuilder appendParam(String name, String value) {
        return addParam(name, value);
    }

    /** The decoded value of the parameter, or null. */
    public String getValue(String name) {
        for (String[] p : params) {
            if (p[0].equals(name)) {
                return p[1] == null ? "" : Uri.decode(p[1]);
            }
        }
        return null;
    }

    public boolean hasParam(String name) {
        return getValue(name) != null;
    }

    public UrlParamBuilder removeParam(String name) {
        for (int i = params.size() - 1; i >= 0; i--) {
            if (params.get(i)[0].equals(name)) {
                params.remove(i);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(base);
        for (int i = 0; i < params.size(); i++) {
            String[] p = params.get(i);
            sb.append(i == 0 ? '?' : '&').append(p[0]);
            if (p[1] != null) {
                sb.append('=').append(p[1]);
            }
        }
        if (fragment != null) {
            sb.append('#').append(fragment);
        }
        return sb.toString();
    }

    public String build() {
        return toString();
    }

    /** The url with each of the given characters percent-escaped (UNSAFE_CHARS when null). */
    public static String buildUrl(String url, String chars) {
        if (url == null) {
            return null;
        }
        String set = chars == null ? UNSAFE_CHARS : chars;
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (set.indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String buildUrl(String url) {
        return buildUrl(url, null);
    }

    public static String encodeUrl(String url) {
        return buildUrl(url, null);
    }
}
