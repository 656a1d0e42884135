package unnamed

import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicInteger

/**
 * One range search: the members (and departments) of the range it is limited to, the job that
 * builds that set, and the items found. The id tells searches apart in the log.
 */
class SearchResult {

    companion object {
        private val counter = AtomicInteger()
    }

    val id: Int = counter.incrementAndGet()

    /** Builds memberIds; the search joins it before filtering. */
    var job: Job? = null

    /** Ids of the members and departments inside the range. */
    val memberIds = HashSet<Long>()

    var items: List<InternalData>? = null
}
