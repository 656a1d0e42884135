/*
 * Answers the page's getLanguage call with the locale of the app's resources, in the same result
 * map as RESULT_OK.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Page call getLanguage: the language the app shows, e.g. "zh_CN". */
public class SettingApi extends JsApiHandler {

    public SettingApi(FilePreviewer bridge) {
        super(bridge, "getLanguage");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // With no app context, it falls back to the JVM default locale.
        Locale locale = ResourceUtil.getAppContext() != null
                ? ResourceUtil.getAppContext().getResources().getConfiguration().locale : Locale.getDefault();
        // Copies RESULT_OK so that adding language doesn't change the shared map.
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("language", locale.toString());
        return result;
    }
}
