/*
 * Holds a Wi-Fi network as three never-null strings and converts it to the attendance WifiInfo
 * proto. It is stored as text: toString URL-encodes each part and joins them with commas, and
 * parse splits and decodes them. Equality and hash use only BSSID and MAC, ignoring case and name.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * One Wi-Fi network: name, BSSID and MAC address. Two entries are the same network when BSSID and
 * MAC match. toString gives the stored form that parse reads back.
 */
public class WifiItem {

    private static final String SEPARATOR = ",";

    private final String name;
    private final String bssid;
    private final String macAddr;

    public WifiItem(String name, String bssid, String macAddr) {
        this.name = name == null ? "" : name;
        this.bssid = bssid == null ? "" : bssid;
        this.macAddr = macAddr == null ? "" : macAddr;
    }

    /** Null when there is no usable network: no name or no BSSID. */
    public static WifiItem of(String name, String bssid, String macAddr) {
        // Unlike the constructor, of rejects a missing name or BSSID, while an empty MAC is
        // allowed.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bssid)) {
            return null;
        }
        return new WifiItem(name, bssid, macAddr);
    }

    /** Reads the toString form back; null for a malformed one. */
    public static WifiItem parse(String text) {
        if (text == null) {
            return null;
        }
        // Encoding turns a comma inside a part into %2C, so a valid text has exactly two
        // separators. Limit -1 keeps a trailing empty MAC, e.g. "Home,aa%3Abb," gives 3 parts.
        String[] parts = text.split(SEPARATOR, -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            return of(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"),
                    URLDecoder.decode(parts[2], "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A bad % escape makes URLDecoder throw IllegalArgumentException. Both exceptions give
            // null.
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getBSSID() {
        return bssid;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public WwAttendance.WifiInfo toProto() {
        WwAttendance.WifiInfo info = new WwAttendance.WifiInfo();
        info.wifiname = StringUtil.utf8Bytes(name);
        info.bssid = StringUtil.utf8Bytes(bssid);
        info.wifimac = StringUtil.utf8Bytes(macAddr);
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WifiItem)) {
            return false;
        }
        WifiItem other = (WifiItem) o;
        // The name is ignored, e.g. "Home" with BSSID AA:BB and "Office" with aa:bb are equal when
        // their MACs match.
        return bssid.equalsIgnoreCase(other.bssid) && macAddr.equalsIgnoreCase(other.macAddr);
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps the hash in line with the case-insensitive equals.
        return bssid.toLowerCase().hashCode() * 31 + macAddr.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        try {
            return URLEncoder.encode(name, "UTF-8") + SEPARATOR + URLEncoder.encode(bssid, "UTF-8")
                    + SEPARATOR + URLEncoder.encode(macAddr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to happen. The exception
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
