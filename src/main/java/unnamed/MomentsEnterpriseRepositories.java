/*
 * Both paging calls go through one shared repository. A first request forgets the post's cursor
 * and fetches from the start, and a load-more fetches from the stored cursor. fetch asks the
 * timeline service for up to 50 members and stores the reply's message as the next cursor. It then
 * looks up the members' users, and build sorts them into sent and not-sent rows. The cursor map is
 * static and keyed by post id, so pages of different posts stay apart.
 */
package unnamed;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IFetchMemberSnsTaskConfirmListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The members a corp moments post went to, a page at a time, from the timeline service: a member
 * whose entry has a type other than 0 sent the post, the others did not. Each member becomes a row
 * of its own (its user, counted once); the counts are those of the page. The cursor of the next
 * page is kept per post.
 */
public final class MomentsEnterpriseRepositories {

    private static final int PAGE_SIZE = 50;

    /**
     * A missing entry means fetch sends no cursor and so starts at the first page.
     */
    private static final Map<Long, byte[]> nextSeqs = new ConcurrentHashMap<Long, byte[]>();

    private static final EasyRepository<RequestParam, MomentsEnterpriseDetailListData> REPOSITORY =
            new EasyRepository<RequestParam, MomentsEnterpriseDetailListData>() {
                @Override
                public void requestData(RequestParam param,
                        Function1<? super MomentsEnterpriseDetailListData, Unit> callback,
                        Function2<? super Integer, Object, Unit> errorCallback) {
                    // Dropping the old cursor first makes a refresh start at the first page even
                    // after earlier load-mores.
                    nextSeqs.remove(param.sid);
                    fetch(param.sid, null, callback, errorCallback);
                }

                @Override
                public void loadMoreData(RequestParam param, Object extra,
                        Function1<? super MomentsEnterpriseDetailListData, Unit> callback,
                        Function2<? super Integer, Object, Unit> errorCallback) {
                    // If this post was never fetched, the cursor is null and this loads the first
                    // page again.
                    fetch(param.sid, nextSeqs.get(param.sid), callback, errorCallback);
                }
            };

    public static final Supplier<EasyRepository<RequestParam, MomentsEnterpriseDetailListData>> repository =
            new Supplier<EasyRepository<RequestParam, MomentsEnterpriseDetailListData>>() {
                @Override
                public EasyRepository<RequestParam, MomentsEnterpriseDetailListData> get() {
                    return REPOSITORY;
                }
            };

    private MomentsEnterpriseRepositories() {
    }

    private static void fetch(final long sid, byte[] nextSeq,
            final Function1<? super MomentsEnterpriseDetailListData, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        Wxtimeline.GetMemberSnsTaskStatReq req = new Wxtimeline.GetMemberSnsTaskStatReq();
        req.sid = sid;
        req.limit = PAGE_SIZE;
        // With no cursor the request keeps its own default nextSeq.
        if (nextSeq != null) {
            req.nextSeq = nextSeq;
        }
        WxTimelineService.getWxTimelineService().FetchMemberSnsTaskConfirmList(req, new IFetchMemberSnsTaskConfirmListCallback() {
            @Override
            public void onResult(int errorCode, final List<Wxtimeline.MemberInfo> members, String message) {
                if (errorCode != 0) {
                    errorCallback.invoke(errorCode, message);
                    return;
                }
                // On success the service's message is taken as the next page's cursor, stored as
                // UTF-8 bytes in place of the old one.
                nextSeqs.put(sid, StringUtil.utf8Bytes(message));
                // A full page is taken to mean more may follow: 50 members gives true, and 49
                // gives false.
                final boolean hasMore = members != null && members.size() >= PAGE_SIZE;
                int count = members == null ? 0 : members.size();
                long[] vids = new long[count];
                for (int i = 0; i < count; i++) {
                    vids[i] = members.get(i).memVid;
                }
                // With no members the user lookup is skipped and an empty page is answered at
                // once.
                if (count == 0) {
                    callback.invoke(build(members, new User[0], hasMore));
                    return;
                }
                IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        // The lookup's error code is not checked; whatever users come back are
                        // matched by vid in build.
                        callback.invoke(build(members, users, hasMore));
                    }
                });
            }
        });
    }

    private static MomentsEnterpriseDetailListData build(List<Wxtimeline.MemberInfo> members, User[] users,
            boolean hasMore) {
        // Users are indexed by remote id so each member's vid finds its user. Null users are
        // skipped, and a later user with the same id replaces the earlier one.
        Map<Long, User> byVid = new HashMap<Long, User>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    byVid.put(user.getRemoteId(), user);
                }
            }
        }
        MomentsEnterpriseDetailListData data = new MomentsEnterpriseDetailListData();
        if (members != null) {
            for (Wxtimeline.MemberInfo member : members) {
                User user = byVid.get(member.memVid);
                // Members whose user was not found are left out of both lists and of every count.
                if (user == null) {
                    continue;
                }
                CustomerInfo info = new CustomerInfo();
                info.mainUser = user;
                info.users.add(user);
                info.totalCount = 1;
                if (member.type != 0) {
                    data.customers.add(info);
                } else {
                    data.hiddenCustomers.add(info);
                }
            }
        }
        // The counts cover this page's rows only. For example, 30 sent and 12 not sent give
        // sentCount 30, readCount 30, memberCount 12 and totalCount 42.
        data.sentCount = data.customers.size();
        data.readCount = data.customers.size();
        data.memberCount = data.hiddenCustomers.size();
        data.totalCount = data.customers.size() + data.hiddenCustomers.size();
        data.hasMore = hasMore;
        return data;
    }
}
