/*
 * Wraps the timeline service's fetch of member task records as a repository with one page only.
 * requestData sends the request as given. The service's answer either reaches the error callback
 * with the nonzero code and message, or becomes a MemberRecordListData, where a null record list
 * turns into an empty one. The one shared instance holds the repository, and callers reach it
 * through get().
 */
package unnamed;

import com.tencent.wework.foundation.callback.IFetchMemberSnsTaskRecordListCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The task records of the corp's members, fetched from the timeline service in one page. */
public final class MemberRecordRepositories {

    public static final MemberRecordRepositories INSTANCE = new MemberRecordRepositories();

    private final EasyRepository<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> repository =
            new EasyRepository<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData>() {
                @Override
                public void requestData(Wxtimeline.GetMemberSnsTaskRecordReq param,
                        final Function1<? super MemberRecordListData, Unit> callback,
                        final Function2<? super Integer, Object, Unit> errorCallback) {
                    WxTimelineService.getWxTimelineService().FetchMemberSnsTaskRecordList(param, new IFetchMemberSnsTaskRecordListCallback() {
                        @Override
                        public void onResult(int errorCode, List<Wxtimeline.MemberTaskRecord> records, String message) {
                            // Any nonzero code counts as failure, and the method returns early.
                            // Each onResult call therefore reaches only one of the two callbacks.
                            if (errorCode != 0) {
                                errorCallback.invoke(errorCode, message);
                                return;
                            }
                            callback.invoke(new MemberRecordListData(records));
                        }
                    });
                }
            };

    private MemberRecordRepositories() {
    }

    public EasyRepository<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> get() {
        return repository;
    }
}
