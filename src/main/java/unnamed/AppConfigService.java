package unnamed;

/** Config of the mini-program runtime, installed in ServiceRegistery (see WxAppBoot): the app id it runs under. */
public interface AppConfigService {
    String getAppId();
}
