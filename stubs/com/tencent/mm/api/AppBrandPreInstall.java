// Stand-in for com.tencent.mm.api.AppBrandPreInstall (the maker's WeChat mini-program SDK):
// the mini-programs the app knows by name. Their ids come from the SDK, which is not here,
// so each holds its own name as user name and an empty app id.
package com.tencent.mm.api;

public final class AppBrandPreInstall {
    public static final AppBrandPreInstall WXBIZ_PAYBILL = new AppBrandPreInstall("WXBIZ_PAYBILL");
    public static final AppBrandPreInstall WXBIZ_WEIXIN_HONGBAO_COVER = new AppBrandPreInstall("WXBIZ_WEIXIN_HONGBAO_COVER");
    public static final AppBrandPreInstall WWBIZ_HONGBAO = new AppBrandPreInstall("WWBIZ_HONGBAO");
    public static final AppBrandPreInstall WWBIZ_TESTCASE_CORP_WX_WORK = new AppBrandPreInstall("WWBIZ_TESTCASE_CORP_WX_WORK");
    public static final AppBrandPreInstall WXBIZ_TESTCASE_COMPONENT_DEMO = new AppBrandPreInstall("WXBIZ_TESTCASE_COMPONENT_DEMO");
    public static final AppBrandPreInstall WXBIZ_TESTCASE_API_DEMO = new AppBrandPreInstall("WXBIZ_TESTCASE_API_DEMO");
    public static final AppBrandPreInstall WXBIZ_TESTCASE_JONYQIN = new AppBrandPreInstall("WXBIZ_TESTCASE_JONYQIN");
    public static final AppBrandPreInstall WXBIZ_TESTCASE_WEIQI = new AppBrandPreInstall("WXBIZ_TESTCASE_WEIQI");
    public static final AppBrandPreInstall WXBIZ_TESTCASE_DEMO = new AppBrandPreInstall("WXBIZ_TESTCASE_DEMO");

    public final String username;
    public final String appid;
    public final int versionType;

    private AppBrandPreInstall(String username) {
        this.username = username;
        this.appid = "";
        this.versionType = 0;
    }
}
