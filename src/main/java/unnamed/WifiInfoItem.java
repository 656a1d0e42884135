package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/** A Wi-Fi network of a check-in rule as a list row (type 1), titled with the network's name. */
public class WifiInfoItem extends ListItem<WwAttendance.WifiInfo> {

    public static final int TYPE = 1;

    public final boolean editMode;

    public WifiInfoItem(WwAttendance.WifiInfo wifiInfo, boolean editMode, int index) {
        super(TYPE);
        this.editMode = editMode;
        this.index = index;
        this.title = wifiInfo == null ? "" : StringUtil.decode(wifiInfo.wifiname);
        setData(wifiInfo);
    }

    public WwAttendance.WifiInfo getWifiInfo() {
        return getData();
    }
}
