package unnamed

import com.tencent.wework.foundation.model.SchoolNode

/** The school nodes a screen was handed, listed as they are: the data is the parameter itself. */
object SchoolNodeListRepository : ListRepository<ArrayList<SchoolNode>, ArrayList<SchoolNode>> {

    fun get(): ListRepository<ArrayList<SchoolNode>, ArrayList<SchoolNode>> = this

    override fun requestData(param: ArrayList<SchoolNode>?, callback: Function1<ArrayList<SchoolNode>, Unit>,
                             errorCallback: Function2<Int, Any?, Unit>) {
        callback(param ?: ArrayList())
    }
}
