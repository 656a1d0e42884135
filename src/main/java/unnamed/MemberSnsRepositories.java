/*
 * Wraps the timeline service's fetch of members who confirmed a post as a paged repository. The
 * first load and each load-more go through the same fetch, so the position of the page must
 * already be set in param. On success, the member list, the service's message string and a
 * more-pages flag become one MemberListData. On a nonzero code, the error callback gets the code
 * and message instead.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IFetchMemberSnsTaskConfirmListCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pages of the members who confirmed a corp post, from the timeline service. On success the
 * service's string is the cursor of the next page; a full page (as many as asked for) means more
 * may follow.
 */
public final class MemberSnsRepositories {

    public static final MemberSnsRepositories INSTANCE = new MemberSnsRepositories();

    private final EasyRepository<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> repository =
            new EasyRepository<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData>() {
                @Override
                public void requestData(Wxtimeline.GetMemberSnsTaskStatReq param,
                        Function1<? super MemberListData, Unit> callback,
                        Function2<? super Integer, Object, Unit> errorCallback) {
                    fetch(param, callback, errorCallback);
                }

                @Override
                public void loadMoreData(Wxtimeline.GetMemberSnsTaskStatReq param, Object extra,
                        Function1<? super MemberListData, Unit> callback,
                        Function2<? super Integer, Object, Unit> errorCallback) {
                    // extra is not used here. Only param decides which page comes back.
                    fetch(param, callback, errorCallback);
                }
            };

    private MemberSnsRepositories() {
    }

    public EasyRepository<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> get() {
        return repository;
    }

    private static void fetch(final Wxtimeline.GetMemberSnsTaskStatReq param,
            final Function1<? super MemberListData, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        WxTimelineService.getWxTimelineService().FetchMemberSnsTaskConfirmList(param, new IFetchMemberSnsTaskConfirmListCallback() {
            @Override
            public void onResult(int errorCode, List<Wxtimeline.MemberInfo> memberInfoList, String message) {
                if (errorCode != 0) {
                    errorCallback.invoke(errorCode, message);
                    return;
                }
                // A page counts as full when it holds at least limit members. For example, with
                // limit 20, twenty members give hasMore true and nineteen give false. A null list,
                // or a limit of zero or less, gives false, so paging stops.
                boolean hasMore = memberInfoList != null && param.limit > 0 && memberInfoList.size() >= param.limit;
                callback.invoke(new MemberListData(memberInfoList, message, hasMore));
            }
        });
    }
}
