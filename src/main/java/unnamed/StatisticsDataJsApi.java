package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getStatisticsData: the statistics the log statistics page was opened with, as JSON text. */
public class StatisticsDataJsApi extends JsApiHandler {

    private final String json;

    public StatisticsDataJsApi(FilePreviewer bridge, String json) {
        super(bridge, "getStatisticsData");
        this.json = json != null ? json : "";
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("data", json);
        return result;
    }
}
