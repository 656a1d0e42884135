/*
 * Holds one shared, stateless repository that looks up students by name through the home-school
 * service and hands the results to callbacks. Callers reach it through Companion.get(). Each
 * request either answers at once or waits for the service's reply.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The repository of the student search screen: the students whose names match the key. An empty
 * key finds nothing without asking the service.
 */
public final class SearchListRepositoryHolder {
    public static final Companion Companion = new Companion();

    private static final ListRepository<SearchParam, SearchData> REPOSITORY = new ListRepository<SearchParam, SearchData>() {
        @Override
        public void requestData(SearchParam param, final Function1<? super SearchData, Unit> callback,
                final Function2<? super Integer, Object, Unit> errorCallback) {
            // A null param counts as an empty key; both answer synchronously, before requestData
            // returns, with a SearchData whose nodes are null.
            String key = param == null ? null : param.getKey();
            if (StringUtil.isEmpty(key)) {
                callback.invoke(new SearchData(null));
                return;
            }
            NewHomeSchoolService.getService().SearchStudent(key, new IGetSchoolNodeListCallback() {
                @Override
                public void onResult(int errCode, String errMsg, SchoolNode[] residentList) {
                    // Any nonzero code goes to errorCallback with its code and message, and
                    // callback is not called. On success the list is wrapped as given, even when
                    // it is null.
                    if (errCode != 0) {
                        errorCallback.invoke(errCode, errMsg);
                        return;
                    }
                    callback.invoke(new SearchData(residentList));
                }
            });
        }
    };

    private SearchListRepositoryHolder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public ListRepository<SearchParam, SearchData> get() {
            return REPOSITORY;
        }
    }
}
