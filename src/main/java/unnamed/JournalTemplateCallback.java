package unnamed;

import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.List;

/**
 * Hears the journal templates: first those known already (onCacheLoaded), then those fetched
 * (onNetworkLoaded). Each of the two has several names; an implementer overrides any one of them,
 * and the call passes along the names until it reaches it.
 */
public interface JournalTemplateCallback {

    default void onCacheLoaded(List<WwWorkflow.CommAppList> list) {
        onCacheResult(list);
    }

    default void onCacheResult(List<WwWorkflow.CommAppList> list) {
        onTemplatesChanged(list);
    }

    default void onTemplatesChanged(List<WwWorkflow.CommAppList> list) {
        onError(list);
    }

    default void onError(List<WwWorkflow.CommAppList> list) {
        onFetchError(list);
    }

    default void onFetchError(List<WwWorkflow.CommAppList> list) {
    }

    default void onNetworkLoaded(List<WwWorkflow.CommAppList> list) {
        onResult(list);
    }

    default void onResult(List<WwWorkflow.CommAppList> list) {
        onTemplatesLoaded(list);
    }

    default void onTemplatesLoaded(List<WwWorkflow.CommAppList> list) {
        onComplete(list);
    }

    default void onComplete(List<WwWorkflow.CommAppList> list) {
        onFetchComplete(list);
    }

    default void onFetchComplete(List<WwWorkflow.CommAppList> list) {
    }
}
