/*
 * Provides one repository for the meeting main page list, built on first use. Its requestData
 * passes the Boolean parameter to PvMergeService.fetchMeetingAppoingMainPageList, with null
 * treated as false. It parses the byte reply into a GetMeetingAppointListRsp for the callback. A
 * nonzero code reaches errorCallback with a null message; a parse exception reaches it as -1 with
 * the exception's message.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The repository of the meeting main page: the parameter is handed to the meeting service as its
 * isTencentMeeting flag, and the answer is read as a meeting list. Made on first use.
 */
public final class MeetingListRepositoryHolder {

    public static final MeetingListRepositoryHolder repository = new MeetingListRepositoryHolder();

    private EasyRepository<Boolean, VoipConference.GetMeetingAppointListRsp> instance;

    private MeetingListRepositoryHolder() {
    }

    /**
     * Synchronized, so concurrent first callers share the same repository.
     */
    public synchronized EasyRepository<Boolean, VoipConference.GetMeetingAppointListRsp> get() {
        if (instance == null) {
            instance = new EasyRepository<Boolean, VoipConference.GetMeetingAppointListRsp>() {
                @Override
                public void requestData(Boolean param,
                        final Function1<? super VoipConference.GetMeetingAppointListRsp, Unit> callback,
                        final Function2<? super Integer, Object, Unit> errorCallback) {
                    // A null parameter and false both send false; only true sends true.
                    PvMergeService.getInstance().fetchMeetingAppoingMainPageList(param != null && param,
                            new ICommonResultDataCallback() {
                                @Override
                                public void onResult(int errorCode, byte[] data) {
                                    Logger.d("MeetingListRepositoryHolder", "fetchMeetingAppoingMainPageList", errorCode);
                                    if (errorCode != 0) {
                                        errorCallback.invoke(errorCode, null);
                                        return;
                                    }
                                    try {
                                        // With a zero code, null data is parsed as an empty array.
                                        // The caller then gets a reply with default fields rather
                                        // than an error, whereas MeetingAppointRepository rejects
                                        // null data.
                                        callback.invoke(VoipConference.GetMeetingAppointListRsp.parseFrom(
                                                data == null ? new byte[0] : data));
                                    } catch (Exception e) {
                                        errorCallback.invoke(-1, e.getMessage());
                                    }
                                }
                            });
                }
            };
        }
        return instance;
    }
}
