/*
 * Reports the device's connectivity and the details of the Wi-Fi in use. Every connectivity check
 * goes through activeNetwork, which turns a null context, a missing service, no active network or
 * a runtime exception into null, so the predicates answer false and the string getters answer ""
 * or "none" instead of throwing. The Wi-Fi getters first require isWifiConnected and then read
 * WifiManager through ResourceUtil.appContext. getGatewayMac joins the DHCP gateway address with
 * the kernel's ARP table.
 */
package com.tencent.wework.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.ResourceUtil;

/**
 * State of the device's network: connected or not, Wi-Fi or mobile, and the Wi-Fi in use. The
 * forms without a Context use the application context.
 */
public final class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /** What WifiInfo reports when the SSID or BSSID is hidden or unknown. */
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    private static final String NO_BSSID = "02:00:00:00:00:00";

    private NetworkUtil() {
    }

    /**
     * A null result covers several cases: no context, no ConnectivityManager, no active network,
     * or a RuntimeException such as a SecurityException raised by the system service.
     */
    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            Log.w(TAG, "activeNetwork", e);
            return null;
        }
    }

    /**
     * Always reads ResourceUtil.appContext, never a caller's context, and asks its application
     * context for the WifiManager.
     */
    @SuppressLint("MissingPermission")
    private static WifiInfo wifiInfo() {
        Context context = ResourceUtil.appContext;
        if (context == null) {
            return null;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (RuntimeException e) {
            Log.w(TAG, "wifiInfo", e);
            return null;
        }
    }

    // ---- connected ----

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(ResourceUtil.appContext);
    }

    /**
     * The network must be connected, not merely active, so a network that is still connecting
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        return isWifi(ResourceUtil.appContext);
    }

    /** Whether the active network is Wi-Fi (or wired, which is as free to use). */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(ResourceUtil.appContext);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** A line that describes the active network, for logs. */
    public static String getNetworkInfo() {
        NetworkInfo info = activeNetwork(ResourceUtil.appContext);
        if (info == null) {
            return "no active network";
        }
        return "type=" + info.getTypeName() + " subtype=" + info.getSubtypeName()
                + " state=" + info.getState() + " extra=" + info.getExtraInfo();
    }

    /**
     * The kind of the active network, as requests report it: "wifi", "2g", "3g", "4g", "5g",
     * "mobile" for another cellular kind, "none" without a network.
     */
    public static String getNetTypeString(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Ethernet is reported as "wifi", the same as in isWifi.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "wifi";
        }
        // Every connected network that is neither Wi-Fi nor Ethernet reaches this switch, not only
        // cellular ones. It is classed by its subtype; for example NETWORK_TYPE_LTE gives "4g",
        // and a subtype matching no case gives "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    // ---- Wi-Fi ----

    /** The SSID of the Wi-Fi in use, without quotes; "" when none is known. */
    public static String getSSID() {
        // Without this check, an SSID still held in WifiInfo after the device moved to mobile data
        // could be reported.
        if (!isWifiConnected()) {
            return "";
        }
        WifiInfo info = wifiInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Android puts double quotes around SSIDs that decode as text, so "\"Office\"" becomes
        // Office. The length check matters for an SSID of just one quote character: it both starts
        // and ends with a quote, and without the check substring(1, 0) would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * getSsid, getWifiSsid and getWifiName() return exactly what getSSID returns.
     */
    public static String getSsid() {
        return getSSID();
    }

    public static String getWifiSsid() {
        return getSSID();
    }

    public static String getWifiName() {
        return getSSID();
    }

    /** The SSID, or {@code fallback} when none is known. */
    public static String getWifiName(String fallback) {
        // An empty SSID, for example when not on Wi-Fi, returns fallback unchanged, and that can
        // be null.
        String ssid = getSSID();
        return ssid.isEmpty() ? fallback : ssid;
    }

    /** The BSSID of the Wi-Fi in use, lower case; "" when none is known. */
    public static String getBSSID() {
        if (!isWifiConnected()) {
            return "";
        }
        WifiInfo info = wifiInfo();
        String bssid = info == null ? null : info.getBSSID();
        // The placeholder BSSID is treated like a missing one, so callers never see it.
        if (bssid == null || NO_BSSID.equals(bssid)) {
            return "";
        }
        // Locale.ROOT keeps the result independent of the device language; "AA:BB:CC:DD:EE:FF"
        // becomes "aa:bb:cc:dd:ee:ff".
        return bssid.toLowerCase(Locale.ROOT);
    }

    /** The MAC address of the access point in use (its BSSID); "" when none is known. */
    public static String getMacAddress() {
        return getBSSID();
    }

    /** The MAC address of the gateway, from the ARP table; "" when it cannot be found. */
    public static String getGatewayMac() {
        Context context = ResourceUtil.appContext;
        if (context == null) {
            return "";
        }
        String gatewayIp;
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
            // A gateway of 0 means DHCP reported no gateway, so there is no address to look up.
            if (dhcp == null || dhcp.gateway == 0) {
                return "";
            }
            int g = dhcp.gateway;
            gatewayIp = (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
        } catch (RuntimeException e) {
            Log.w(TAG, "getGatewayMac", e);
            return "";
        }
        // In the ARP table the first column is the IP address and the fourth is the hardware
        // address. The header line starts with "IP", so it never matches. If the file cannot be
        // read, the IOException is logged and the method returns "".
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.trim().split("\\s+");
                if (cols.length >= 4 && gatewayIp.equals(cols[0])) {
                    return cols[3];
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "getGatewayMac: arp", e);
        }
        return "";
    }

    /** Whether the Wi-Fi in use asks for a password; false when there is none in use. */
    @SuppressLint("MissingPermission")
    public static boolean isWifiSecured(Context context) {
        // False means either "not on Wi-Fi" or "unknown"; it never proves the network is open.
        if (context == null || !isWifiConnected(context)) {
            return false;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            List<WifiConfiguration> configs = wm == null ? null : wm.getConfiguredNetworks();
            if (info == null || configs == null) {
                return false;
            }
            // The saved configuration is matched to the current connection by networkId. When no
            // configuration matches, the method falls through to false.
            for (WifiConfiguration config : configs) {
                if (config.networkId == info.getNetworkId()) {
                    // An open network has the KeyMgmt.NONE bit set and gives false; a WPA-PSK
                    // network lacks that bit and gives true.
                    return !config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "isWifiSecured", e);
        }
        return false;
    }
}
