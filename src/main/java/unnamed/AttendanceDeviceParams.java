package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

/**
 * Which attendance device the detail screen shows: by id, or, with id 0, the device info itself.
 */
public class AttendanceDeviceParams {
    public long deviceId;
    public WwAttendanceModel.OpenDeviceInfo deviceInfo;
}
