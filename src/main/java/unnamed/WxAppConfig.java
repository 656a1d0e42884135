package unnamed;

/** Config of the mini-program runtime: the app id it runs under. */
public class WxAppConfig implements AppConfigService {

    public static final String APPID = "YOUR_WX_APP_ID";

    @Override
    public String getAppId() {
        return APPID;
    }
}
