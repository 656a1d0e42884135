/*
 * Keeps one shared list repository for the school structure screens, created lazily. On its first
 * call, get builds a repository whose requestData passes the param's node, level and flag to the
 * home-school service's GetChildNodeListByNode. The service's onResult then either hands the error
 * code and message to errorCallback, or wraps the returned child nodes in a ListData for callback.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The repository the school structure lists share: it asks the home-school service for the
 * children of the requested node. Made on first use.
 */
public final class ListRepositoryHolder {

    public static final ListRepositoryHolder repository = new ListRepositoryHolder();
    /**
     * Companion is the same object as repository, so either name reaches the one cached instance.
     */
    public static final ListRepositoryHolder Companion = repository;

    private ListRepository<ListParam, ListData> instance;

    private ListRepositoryHolder() {
    }

    /**
     * Synchronized so that callers racing on the first call still share one repository; later
     * calls return the cached one.
     */
    public synchronized ListRepository<ListParam, ListData> get() {
        if (instance == null) {
            instance = new ListRepository<ListParam, ListData>() {
                @Override
                public void requestData(final ListParam param, final Function1<? super ListData, Unit> callback,
                        final Function2<? super Integer, Object, Unit> errorCallback) {
                    NewHomeSchoolService.getService().GetChildNodeListByNode(param.getNode(), param.getLevel(),
                            param.getFlag(), new IGetSchoolNodeListCallback() {
                                @Override
                                public void onResult(int errCode, String errMsg, SchoolNode[] nodes) {
                                    Logger.d("ListRepositoryHolder", "GetChildNodeListByNode", errCode,
                                            nodes == null ? 0 : nodes.length);
                                    // Any nonzero code is an error: errorCallback gets the code
                                    // and message, and callback is not called.
                                    if (errCode != 0) {
                                        errorCallback.invoke(errCode, errMsg);
                                        return;
                                    }
                                    // A null node array becomes an empty list, so on success
                                    // callback never gets null; the nodes are copied into a new
                                    // ArrayList.
                                    ArrayList<SchoolNode> children = nodes == null ? new ArrayList<SchoolNode>()
                                            : new ArrayList<>(Arrays.asList(nodes));
                                    // The requested node and its parent chain come from param,
                                    // alongside the loaded children.
                                    callback.invoke(new ListData(param.getNode(), children, param.getParentChain()));
                                }
                            });
                }
            };
        }
        return instance;
    }
}
