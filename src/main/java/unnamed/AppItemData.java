package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * One app of the workbench: a built-in app (business id, local icon, name) or an app the corp
 * installed, made from its WSNewCorpAppDetail.
 */
public class AppItemData {

    /** appFlag bit: the app was installed by the corp (not built in). */
    public static final long FLAG_INSTALLED = 4L;
    /** appFlag bit: a home-school app. */
    public static final long FLAG_SCHOOL_APP = 16L;

    /** What the row stands for; 0 is an app, other values are the workbench's own entries. */
    public int itemType;
    /** 10000 third-party app, 20000 open-API app, between them a built-in business id. */
    public int appType;
    public int mBusinessId;
    public long appId;
    public String thirdappid;
    public long openApiId;
    public String appName;
    public String subtitle;
    public String tips;
    public String iconUrl;
    public int iconResId;
    public String mUrlMobile;
    /** The address of the content the app opens at, when it differs from its home page. */
    public String contentUrl;
    public boolean isOpen;
    public int fromType;
    public boolean linkCorp;
    /** The server's detail the item was made from; null for a built-in app. */
    public WwOpenapi.WSNewCorpAppDetail reportInfo;
    public DocumentInfo documentInfo;

    private int count;
    private int countColor;

    /** How the app opens a document handed to it. */
    public static class DocumentInfo {
        public String documentHandleUrl;
    }

    /** An empty item whose fields the caller fills. */
    public AppItemData() {
    }

    /** A built-in app. */
    public AppItemData(int businessId, int iconResId, String appName, boolean isOpen) {
        this.mBusinessId = businessId;
        this.appType = businessId;
        this.appId = businessId;
        this.iconResId = iconResId;
        this.appName = appName;
        this.isOpen = isOpen;
    }

    /** An app from the server's detail. */
    public AppItemData(WwOpenapi.WSNewCorpAppDetail detail) {
        this.reportInfo = detail;
        this.appId = detail.appId;
        this.mBusinessId = detail.id;
        this.appType = detail.id;
        this.openApiId = detail.appOpenId;
        this.appName = StringUtil.utf8String(detail.name);
        this.iconUrl = StringUtil.utf8String(detail.imgid);
        this.mUrlMobile = StringUtil.utf8String(detail.homeInfo);
        this.isOpen = detail.appOpen;
    }

    public static boolean isEnabled(AppItemData item) {
        return item != null && item.isOpen;
    }

    public static boolean isInstalledFlag(long flag) {
        return (flag & FLAG_INSTALLED) != 0;
    }

    public static boolean isSchoolApp(long flag) {
        return (flag & FLAG_SCHOOL_APP) != 0;
    }

    public long getBusinessId() {
        return mBusinessId;
    }

    public long getAppId() {
        return appId;
    }

    public int getSubId() {
        return reportInfo == null ? 0 : reportInfo.subId;
    }

    public long getFlag() {
        return reportInfo == null ? 0 : reportInfo.appFlag;
    }

    public WwOpenapi.CorpAppWxaInfo getWxaInfo() {
        return reportInfo == null ? null : reportInfo.wxaInfo;
    }

    public WwOpenapi.CorpAppWxaInfo getWxAppId() { return getWxaInfo(); }

    public WwOpenapi.CorpAppWxaInfo getMiniProgramInfo() {
        return getWxaInfo();
    }

    /** A mini program (it has mini-program info). */
    public boolean isWeapp() {
        return getWxaInfo() != null;
    }

    public boolean isWxApp() { return isWeapp(); }

    /** A mini program that has a web page of its own, opened as that page instead. */
    public boolean isH5Page() {
        return isWeapp() && hasAppPage();
    }

    public boolean isMiniProgram() {
        return isWeapp();
    }

    /** It has a page of its own to open (a home address). */
    public boolean hasAppPage() {
        return !TextUtils.isEmpty(mUrlMobile);
    }

    public boolean isLinkCorpApp() {
        return linkCorp;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public boolean matchSubtitle(String wanted) {
        return TextUtils.equals(subtitle == null ? "" : subtitle, wanted == null ? "" : wanted);
    }

    /** The badge number shown on the item. */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCountColor(int color) {
        this.countColor = color;
    }

    public int getCountColor() {
        return countColor;
    }

    public String getDebugString() {
        return "appId=" + appId + " businessId=" + mBusinessId + " appType=" + appType + " itemType=" + itemType
                + " name=" + appName + " open=" + isOpen + " thirdappid=" + thirdappid + " openApiId=" + openApiId
                + " flag=" + getFlag() + " subId=" + getSubId() + " url=" + mUrlMobile;
    }

    @Override
    public String toString() {
        return "AppItemData{" + getDebugString() + "}";
    }
}
