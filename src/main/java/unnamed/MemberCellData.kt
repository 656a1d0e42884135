package unnamed

/**
 * What a member row of a meeting's member list shows: the member, its status in the meeting and
 * the order its group sorts in (info and priority are the other names the lists give the two).
 */
data class MemberCellData(val memberInfo: MemberInfo, val status: Int, val sortOrder: Int) {

    val info: MemberInfo
        get() = memberInfo

    val priority: Int
        get() = sortOrder
}
