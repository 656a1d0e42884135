/*
 * Hands the school node list passed in straight back to the callback as a new copy, so the list
 * repository sees it as its one and only page; the error callback is never called.
 */
package unnamed;

import com.tencent.wework.foundation.model.SchoolNode;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A list of school nodes already at hand, given back as the list's single page. */
public final class SchoolNodeListRepository implements ListRepository<ArrayList<SchoolNode>, ArrayList<SchoolNode>> {
    private static final SchoolNodeListRepository INSTANCE = new SchoolNodeListRepository();

    private SchoolNodeListRepository() {
    }

    public static SchoolNodeListRepository get() {
        return INSTANCE;
    }

    @Override
    public void requestData(ArrayList<SchoolNode> nodes, Function1<? super ArrayList<SchoolNode>, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        // A null list becomes an empty one, and the copy keeps later changes to the caller's list
        // out of what the callback received.
        callback.invoke(nodes == null ? new ArrayList<SchoolNode>() : new ArrayList<>(nodes));
    }
}
