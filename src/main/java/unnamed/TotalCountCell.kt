package unnamed

import android.view.ViewGroup
import android.widget.TextView

/**
 * The first row of a list that shows how many rows it holds: a line with the count.
 */
class TotalCountCell(count: Int) : Cell<Int>(count) {

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        return CellViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        (viewHolder.itemView as TextView).text = data.toString()
    }
}
