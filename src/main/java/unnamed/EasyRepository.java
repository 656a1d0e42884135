package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Source of a list screen's data for EasyViewModel: requestData fetches the first page for a
 * parameter, loadMoreData the page after the one that extra marks. Results go to callback, failures
 * to errorCallback with an error code and a message.
 */
public interface EasyRepository<PARAM, DATA> {

    void requestData(PARAM param, Function1<? super DATA, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback);

    /** A repository with a single page has nothing more to load. */
    default void loadMoreData(PARAM param, Object extra, Function1<? super DATA, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
    }
}
