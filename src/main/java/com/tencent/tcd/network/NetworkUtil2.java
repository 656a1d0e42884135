/*
 * Reads local network state: the active connection's type from ConnectivityManager, a local IPv4
 * address from the interface list, and the Wi-Fi SSID and BSSID from WifiManager.
 * getNetworkTypeName turns getNetworkType's enum into a short label. getLocalIp chains
 * findActiveInterface with getIpv4Address. Where a lookup fails or finds nothing, the methods
 * mostly fall back to a default (NETWORK_UNKNOWN, an empty string or "Unknown") rather than throw.
 */
package com.tencent.tcd.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil2 {

    /**
     * Returns "unknown" both when there is no usable network and when a mobile subtype is not
     * classified; an active Wi-Fi connection gives "wifi".
     */
    public static String getNetworkTypeName(Context context) {
        NetworkType networkType = getNetworkType(context);
        switch (networkType) {
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_ETHERNET:
                return "wired";
            default:
                return "unknown";
        }
    }


    /**
     * Returns the first non-loopback IPv4 address in enumeration order. It returns null if the
     * interface has only IPv6 or loopback addresses, and it does not exclude link-local IPv4
     * addresses.
     */
    public static InetAddress getIpv4Address(NetworkInterface nif) {
        Enumeration<InetAddress> e = nif.getInetAddresses();
        while (e.hasMoreElements()) {
            InetAddress address = e.nextElement();
            if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                return address;
            }
        }
        return null;
    }

    /**
     * 找一个当前有效的网络接口（有非回环、非链路本地地址）
     */
    public static NetworkInterface findActiveInterface() {
        NetworkInterface networkInterface = null;
        Enumeration<NetworkInterface> en = null;

        try {
            en = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            // A failure to enumerate interfaces is reported as no active interface.
            return null;
        }

        // Picks the first interface, in system order, that has any address that is neither
        // loopback nor link-local. That address may be IPv6, so the chosen interface can still
        // lack an IPv4 address.
        while (en.hasMoreElements()) {
            NetworkInterface i = en.nextElement();
            Enumeration<InetAddress> ips = i.getInetAddresses();
            while (ips.hasMoreElements()) {
                InetAddress address = ips.nextElement();
                if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                    networkInterface = i;
                    return networkInterface;
                }
            }
        }
        return null;
    }

    /**
     * Returns "" when no interface qualifies or when the chosen one has no non-loopback IPv4
     * address; an interface whose only routable address is a global IPv6 one yields "".
     */
    public static String getLocalIp() {
        NetworkInterface networkInterface = findActiveInterface();
        if (networkInterface != null) {
            InetAddress address = getIpv4Address(networkInterface);
            if (address != null) {
                return address.getHostAddress();
            }
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        if (connect == null) {
            return null;
        }

        return connect.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType netType = NetworkType.NETWORK_UNKNOWN;
        NetworkInfo info = getActiveNetworkInfo(context);

        // No active network, or one that is not available, leaves NETWORK_UNKNOWN.
        if (info == null) {}
        else if (info.isAvailable()) {
            // Connection types other than Wi-Fi, Ethernet and mobile keep NETWORK_UNKNOWN.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI;

            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                netType = NetworkType.NETWORK_ETHERNET;

            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 按移动网络子类型划分
                switch (info.getSubtype()) {
                    // Mobile subtype codes are grouped into 2G, 3G and 4G as listed, and any code
                    // outside these three groups falls to the name check below.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        netType = NetworkType.NETWORK_2G;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 3:
                    case 5:
                    case 6:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        netType = NetworkType.NETWORK_3G;
                        break;
                    case 13:
                    case 18:
                        netType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // For an unlisted subtype code the subtype name decides: the three names
                        // here, compared without regard to case, map to 3G, and any other name
                        // stays unknown.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = NetworkType.NETWORK_3G;
                        } else {
                            netType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            }
        }
        return netType;
    }

    @SuppressLint("MissingPermission")
    public static String getWifiBssid(final Context context) {
        if (context == null) {
            return "";
        }
        String bssid = "";
        try {
            // Gets WifiManager from the application context. Any throwable returns "", but a null
            // BSSID from the connection info is returned as is.
            final WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            bssid = wm.getConnectionInfo().getBSSID();

        }
        catch (Throwable e) {
            return "";
        }
        return bssid;
    }



    @SuppressLint("MissingPermission")
    public static String getWifiSsid(Context context) {
        String ssid = "Unknown";
        try {
            // The SSID comes from WifiManager on every SDK level except O_MR1, where the active
            // network's extra info is read instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                assert wifiMgr != null;
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                // Double quotes are stripped, so a name reported as "lab" in quotes comes back as
                // lab.
                ssid = wifiInfo.getSSID().replace("\"", "");
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                assert connManager != null;
                NetworkInfo wifiInfo = connManager.getActiveNetworkInfo();
                // The result stays "Unknown" when the network is not connected or has no extra
                // info. A thrown Exception, such as from a missing active network, is swallowed
                // and also leaves "Unknown".
                if (wifiInfo.isConnected()) {
                    if (wifiInfo.getExtraInfo() != null) {
                        ssid = wifiInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return ssid;
    }


    /**
     * The values getNetworkType returns; NETWORK_UNKNOWN covers both no usable network and
     * connection types it does not classify.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN
    }
}
