/*
 * Loads pages of followed parents from HomeSchoolService. requestData asks from subtime 0, and
 * loadMoreData continues from the previous response's nextSubtime. Both go through fetch, which
 * builds the core request and parses the returned bytes. Results and failures come back through
 * the two Kotlin callbacks, and provider hands out a single instance.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IFetchFollowParentsCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pages of the parents who follow the corp, from the core. A page after the first starts at the
 * nextSubtime of the page before it (the extra of loadMoreData); after the last page nothing more
 * is loaded.
 */
public final class ParentAttentionListRepository implements ListRepository<ParentAttentionRequest, WwHomeschool.QueryFollowParentRsp> {
    public static final Provider provider = new Provider();

    private ParentAttentionListRepository() {
    }

    @Override
    public void requestData(ParentAttentionRequest request, Function1<? super WwHomeschool.QueryFollowParentRsp, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        // The first page starts at subtime 0.
        fetch(request, 0, callback, errorCallback);
    }

    @Override
    public void loadMoreData(ParentAttentionRequest request, Object extra, Function1<? super WwHomeschool.QueryFollowParentRsp, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        // The extra must be the previous page's response; when it is anything else or marks the
        // end, nothing is fetched and neither callback is called.
        if (!(extra instanceof WwHomeschool.QueryFollowParentRsp) || ((WwHomeschool.QueryFollowParentRsp) extra).isEnd) {
            return;
        }
        fetch(request, ((WwHomeschool.QueryFollowParentRsp) extra).nextSubtime, callback, errorCallback);
    }

    private void fetch(ParentAttentionRequest request, int startSubtime,
            final Function1<? super WwHomeschool.QueryFollowParentRsp, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        // A null request is replaced by a default one, with empty keywords and no range.
        ParentAttentionRequest req = request == null ? new ParentAttentionRequest() : request;
        HomeSchoolService.getService().FetchFollowParents(req.toReq(startSubtime), new IFetchFollowParentsCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                // A null body with error code 0 still reports failure, with code 0.
                if (errorCode != 0 || data == null) {
                    errorCallback.invoke(errorCode, null);
                    return;
                }
                try {
                    callback.invoke(WwHomeschool.QueryFollowParentRsp.parseFrom(data));
                } catch (Exception e) {
                    // Bytes that fail to parse report -1 with the exception's message.
                    errorCallback.invoke(-1, e.getMessage());
                }
            }
        });
    }

    /** Hands out the one repository. */
    public static final class Provider {
        private final ParentAttentionListRepository repository = new ParentAttentionListRepository();

        private Provider() {
        }

        public ParentAttentionListRepository get() {
            return repository;
        }
    }
}
