package unnamed;

import android.content.Intent;

/** How the attendance Wi-Fi info page is opened: its scene (e.g. 2, picking a Wi-Fi for a rule). */
public class WifiInfoParam {

    private static final String EXTRA_SCENE = "wifi_info_param_scene";

    public int scene;

    /** The intent with the param's fields; the same intent is returned. */
    public static Intent putInto(Intent intent, WifiInfoParam param) {
        if (intent != null && param != null) {
            intent.putExtra(EXTRA_SCENE, param.scene);
        }
        return intent;
    }

    /** The param an intent carries (defaults when it carries none). */
    public static WifiInfoParam fromIntent(Intent intent) {
        WifiInfoParam param = new WifiInfoParam();
        if (intent != null) {
            param.scene = intent.getIntExtra(EXTRA_SCENE, 0);
        }
        return param;
    }
}
