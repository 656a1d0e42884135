package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

/** A rule row (type 1) of the attendance rule lists: the rule, shown by its name. */
public class RuleListItem extends ListItem<Rule> {
    public static final int TYPE = 1;

    public final boolean isWebRule;
    public final List<WwAttendanceModel.OpenDeviceInfo> devices;

    public RuleListItem(Rule rule, boolean isWebRule, List<WwAttendanceModel.OpenDeviceInfo> devices) {
        super(TYPE);
        this.isWebRule = isWebRule;
        this.devices = devices;
        this.title = rule == null ? "" : rule.getNameOrDefault();
        setData(rule);
    }
}
