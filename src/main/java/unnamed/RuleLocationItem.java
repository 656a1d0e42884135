package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

/**
 * The where-to-check-in row of the rule setting list (type 3): the rule's places and Wi-Fi
 * networks, and the check-in machines when the corp has any.
 */
public class RuleLocationItem extends ListItem<Rule> {

    public static final int TYPE = 3;

    public boolean hasDevices;
    public boolean locationError;
    public boolean wifiError;
    public boolean guide;
    public List<WwAttendanceModel.OpenDeviceInfo> devices;
    public boolean ruleLimitError;

    public RuleLocationItem() {
        super(TYPE);
    }

    public void setData(Rule rule, boolean hasDevices, boolean locationError, boolean wifiError, boolean guide,
                        List<WwAttendanceModel.OpenDeviceInfo> devices, boolean ruleLimitError) {
        setData(rule);
        this.hasDevices = hasDevices;
        this.locationError = locationError;
        this.wifiError = wifiError;
        this.guide = guide;
        this.devices = devices;
        this.ruleLimitError = ruleLimitError;
        this.title = rule == null ? "" : rule.getLocationDesc();
        this.subTitle = rule == null ? "" : rule.getWifiDesc();
    }
}
