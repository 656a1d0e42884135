package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/** Receives the user's last check-in (null when there is none). */
public interface CheckInDataCallback {

    void onResult(WwAttendance.CheckinData checkinData);
}
