/*
 * Fetches one meeting appointment's current state from PvMergeService, keyed by the given
 * appointment's meetingId and providerType. It delivers the appointment read out of the
 * StartMeetingAppointRsp reply. The synchronized Companion.get creates a single instance on first
 * use. requestData reports -1 for a null appointment, the service's code and message for a nonzero
 * code or missing data, and -1 with the exception's message when parsing throws.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fetches the latest state of a meeting appointment (by its meeting id and provider type) from the
 * meeting service. Shared through companion; made on first use.
 */
public final class MeetingAppointRepository implements EasyRepository<VoipConference.MeetingAppoint, VoipConference.MeetingAppoint> {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private MeetingAppointRepository instance;

        private Companion() {
        }

        /**
         * Synchronized, so concurrent first callers all get the same instance.
         */
        public synchronized MeetingAppointRepository get() {
            if (instance == null) {
                instance = new MeetingAppointRepository();
            }
            return instance;
        }
    }

    @Override
    public void requestData(VoipConference.MeetingAppoint appoint,
            final Function1<? super VoipConference.MeetingAppoint, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        if (appoint == null) {
            errorCallback.invoke(-1, null);
            return;
        }
        PvMergeService.getInstance().getMeetingAppointInfo(appoint.meetingId, appoint.providerType, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, byte[] data) {
                Logger.d("MeetingAppointRepository", "getMeetingAppointInfo", errorCode);
                // A zero code with null data still counts as an error, so errorCallback receives
                // code 0 in that case.
                if (errorCode != 0 || data == null) {
                    errorCallback.invoke(errorCode, errorMsg);
                    return;
                }
                try {
                    // The callback receives only the appoint field of the parsed reply.
                    callback.invoke(VoipConference.StartMeetingAppointRsp.parseFrom(data).appoint);
                } catch (Exception e) {
                    errorCallback.invoke(-1, e.getMessage());
                }
            }
        });
    }
}
