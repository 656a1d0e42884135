package unnamed

import android.view.ViewGroup
import android.widget.TextView

/**
 * A member's row in a meeting's member list: its name, marked (selected) for a spokesman and
 * enabled while it may be edited. An exited member's row (expireTimes given) shows faded unless
 * the member is being invited again.
 */
class MemberCell(member: MeetingMember, val amHost: Boolean, val spokesman: Boolean = false,
                 val editable: Boolean = false) : Cell<MeetingMember>(member) {

    private var expireTimes: Map<Long, Long>? = null

    constructor(member: MeetingMember, amHost: Boolean, expireTimes: Map<Long, Long>) : this(member, amHost) {
        this.expireTimes = expireTimes
    }

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        return CellViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val view = viewHolder.itemView as TextView
        val info = data.userInfo
        view.text = if (info.username.isNullOrEmpty()) info.vid.toString() else info.username
        view.isSelected = spokesman
        view.isEnabled = !spokesman || editable
        val expires = expireTimes
        view.alpha = if (expires == null || ExpireTimeUtil.isExpiring(expires, info.vid)) 1f else 0.5f
    }
}
