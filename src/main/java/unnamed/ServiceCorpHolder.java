package unnamed;

import android.text.TextUtils;

import unnamed.AppStoreProtos.VendorInfo;

/** The service corp (vendor) of an app store app, as its screens show it. */
public class ServiceCorpHolder {

    /** How the vendor row looks. */
    public static class Detail {
        /** Show the vendor's picture: it has one. */
        public boolean showIcon;
    }

    private final VendorInfo info;
    private final Detail detail = new Detail();

    public ServiceCorpHolder(VendorInfo info) {
        this.info = info == null ? new VendorInfo() : info;
        detail.showIcon = !TextUtils.isEmpty(this.info.avatarUrl);
    }

    public VendorInfo getRawInfo() {
        return info;
    }

    public VendorInfo getVendor() { return getRawInfo(); }

    public VendorInfo getVendorInfo() { return getRawInfo(); }

    public String getVendorId() {
        return info.vendorId;
    }

    public String getName() {
        return info.name == null ? "" : info.name;
    }

    public String getBrand() {
        return info.brandName == null ? "" : info.brandName;
    }

    /** The brand, else the name. */
    public String getDisplayName() {
        return TextUtils.isEmpty(info.brandName) ? getName() : info.brandName;
    }

    /** The service phone, else the corp phone. */
    public String getPhone() {
        return TextUtils.isEmpty(info.servicePhone) ? info.phone : info.servicePhone;
    }

    public Detail getDetail() {
        return detail;
    }
}
