package unnamed;

import com.tencent.wework.foundation.model.pb.TeamCommon;

/** Gets an application record fetched anew: the result code (0 ok) and the record. */
public interface ApplicationRecordCallback {
    void onResult(int errorCode, TeamCommon.ApplicationRecord record);
}
