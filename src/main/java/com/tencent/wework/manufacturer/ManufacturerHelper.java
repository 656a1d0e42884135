/*
 * Detects the device's manufacturer by asking a fixed list of per-vendor singletons whether they
 * match, and returns the matching Manufacturer, falling back to NormalManufacturer. The single
 * enum constant is the access point. Nothing is cached, so each call runs the checks again until
 * one matches.
 */
package com.tencent.wework.manufacturer;

import unnamed.CoolpadManufacturer;
import unnamed.HtcManufacturer;
import unnamed.HuaweiManufacturer;
import unnamed.LenovoManufacturer;
import unnamed.LetvManufacturer;
import unnamed.Manufacturer;
import unnamed.MotorolaManufacturer;
import unnamed.NormalManufacturer;
import unnamed.NotificationBadgeManager;
import unnamed.OppoManufacturer;
import unnamed.SamsungManufacturer;
import unnamed.SonyManufacturer;
import unnamed.VivoManufacturer;
import unnamed.ZteManufacturer;

public enum ManufacturerHelper {

    INSTANCE;

    /**
     * Codes returned by what(); getManufacturer maps them back to instances.
     */
    public static final int MFR_NORMAL = 0;
    public static final int MFR_XIAOMI = 1;
    public static final int MFR_HUAWEI = 2;
    public static final int MFR_SAMSUNG = 3;
    public static final int MFR_OPPO = 4;
    public static final int MFR_SONY = 5;
    public static final int MFR_VIVO = 6;
    public static final int MFR_LETV = 7;
    public static final int MFR_MOTOROLA = 8;
    public static final int MFR_COOLPAD = 9;
    public static final int MFR_ZTE = 10;
    public static final int MFR_LENOVO = 11;
    public static final int MFR_HTC = 12;


    /**
     * Checks vendors in a fixed order and returns the code of the first match, so when two checks
     * would pass, the earlier one wins. With no match it returns MFR_NORMAL.
     */
    public int what() {
        if (NotificationBadgeManager.getInstance().isMatched())
            return MFR_XIAOMI;

        if (HuaweiManufacturer.getInstance().isMatched())
            return MFR_HUAWEI;

        if (OppoManufacturer.getInstance().isMatched())
            return MFR_OPPO;

        if (SamsungManufacturer.getInstance().isMatched())
            return MFR_SAMSUNG;

        if (SonyManufacturer.getInstance().isMatched())
            return MFR_SONY;

        if (VivoManufacturer.getInstance().isMatched())
            return MFR_VIVO;

        if (LetvManufacturer.getInstance().isMatched())
            return MFR_LETV;

        if (MotorolaManufacturer.getInstance().isMatched())
            return MFR_MOTOROLA;

        if (CoolpadManufacturer.getInstance().isMatched())
            return MFR_COOLPAD;

        if (ZteManufacturer.getInstance().isMatched())
            return MFR_ZTE;

        if (LenovoManufacturer.getInstance().isMatched())
            return MFR_LENOVO;

        if (HtcManufacturer.getInstance().isMatched()) {
            return MFR_HTC;
        }

        return MFR_NORMAL;
    }

    /**
     * Runs what() and maps its code to a singleton. Only codes with their own case get a vendor
     * instance; the rest, MFR_NORMAL among them, take the default.
     */
    public Manufacturer getManufacturer() {
        Manufacturer ret;
        switch (what()) {
            case MFR_XIAOMI:
                ret = NotificationBadgeManager.getInstance();
                break;
            case MFR_HUAWEI:
                ret = HuaweiManufacturer.getInstance();
                break;
            case MFR_OPPO:
                ret = OppoManufacturer.getInstance();
                break;
            case MFR_HTC:
                ret = HtcManufacturer.getInstance();
                break;
            case MFR_SAMSUNG:
                ret = SamsungManufacturer.getInstance();
                break;
            case MFR_SONY:
                ret = SonyManufacturer.getInstance();
                break;
            case MFR_VIVO:
                ret = VivoManufacturer.getInstance();
                break;
            case MFR_LETV:
                ret = LetvManufacturer.getInstance();
                break;
            default:
                ret = NormalManufacturer.getInstance();
                break;
        }
        return ret;
    }
}
