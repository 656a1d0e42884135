/*
 * Fetches the space by id from the disk service and turns the member list of the space it gets
 * back into member entries, sent to callback along with the requested space. Failures go to
 * errorCallback with the service's code and message, or -1 for a missing space.
 */
package unnamed;

import com.tencent.wework.foundation.logic.QyDiskService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Loads the members of a disk space from the disk service (the space as the service has it now). */
public final class QyDiskMemberListRepository implements EasyRepository<QyDiskMemberListParam, QyDiskMemberListData> {

    /** The one repository the member lists share. */
    public static final AtomicReference<QyDiskMemberListRepository> instance =
            new AtomicReference<>(new QyDiskMemberListRepository());

    @Override
    public void requestData(final QyDiskMemberListParam param, final Function1<? super QyDiskMemberListData, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        // Without a space there is no id to ask for, so the service is never called.
        if (param == null || param.space == null) {
            errorCallback.invoke(-1, "no space");
            return;
        }
        QyDiskService.getService().GetSpaceById(param.space.getSpaceId(), new QyDiskService.IQyDiskSpaceListCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, QyDiskProto.QyDiskSpaceInfo[] spaces) {
                if (errorCode != 0) {
                    errorCallback.invoke(errorCode, errorMsg);
                    return;
                }
                // When the service returns no usable space (null, empty, or a null first entry),
                // the members come from the space info the request already holds.
                QyDiskProto.QyDiskSpaceInfo info = spaces != null && spaces.length > 0 && spaces[0] != null
                        ? spaces[0] : param.space.getSpaceInfo();
                List<QyDiskMemberEntry> members = new ArrayList<>();
                if (info.memberList != null && info.memberList.members != null) {
                    for (QyDiskProto.MemberInfo member : info.memberList.members) {
                        // Null entries are skipped; each role becomes the entry's auth.
                        if (member != null) {
                            members.add(QyDiskMemberEntry.from(member));
                        }
                    }
                }
                // The data carries the requested space, not the fetched info.
                callback.invoke(new QyDiskMemberListData(param.space, members));
            }
        });
    }
}
