package unnamed;

import com.tencent.wework.foundation.model.pb.WwEmergency;

/** What an urgent notification's detail screen shows: the notification. */
public class DetailData {

    private final WwEmergency.EmergencyMsg message;

    public DetailData(WwEmergency.EmergencyMsg message) {
        this.message = message == null ? new WwEmergency.EmergencyMsg() : message;
    }

    public WwEmergency.EmergencyMsg getMessage() {
        return message;
    }
}
