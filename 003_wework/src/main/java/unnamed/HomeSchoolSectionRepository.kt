package unnamed

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool

/** The campuses of the one-step contacts setup: one staff entry for each campus name given. */
object HomeSchoolSectionRepository : ListRepository<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>> {

    fun get(): ListRepository<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>> = this

    override fun requestData(param: ArrayList<String>?, callback: Function1<ArrayList<WwNewHomeSchool.OneKeyStaff>, Unit>,
                             errorCallback: Function2<Int, Any?, Unit>) {
        val staffList = ArrayList<WwNewHomeSchool.OneKeyStaff>()
        param?.forEach { name ->
            staffList.add(WwNewHomeSchool.OneKeyStaff().apply { districtname = name })
        }
        callback(staffList)
    }
}
