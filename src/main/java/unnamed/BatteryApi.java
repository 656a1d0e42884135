/*
 * Answers the page call getBatteryInfo by reading the last battery broadcast the system kept,
 * without registering a receiver. It reports the level as a percentage and whether the device is
 * charging.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getBatteryInfo: battery level in percent and whether the device is charging. */
public class BatteryApi extends JsApiHandler {

    public BatteryApi(FilePreviewer bridge) {
        super(bridge, "getBatteryInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        Intent battery = ResourceUtil.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no broadcast available, the result carries only the failure message.
        if (battery == null) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        result.putAll(RESULT_OK);
        // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90. A missing level or a
        // non-positive scale gives -1. A full battery also counts as charging.
        result.put("level", level < 0 || scale <= 0 ? -1 : level * 100 / scale);
        result.put("isCharging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        return result;
    }
}
