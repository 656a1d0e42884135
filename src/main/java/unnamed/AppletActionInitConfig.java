package unnamed;

import com.tencent.mm.api.AppletAction;

import java.util.Map;

/** Puts the applet actions of the app into the map, each under the key of its link. */
public interface AppletActionInitConfig {
    void setup(Map<AppletActionKey, AppletAction> map);
}
