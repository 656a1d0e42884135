package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Makes the shared rows of the lists. */
object CellFactory {

    /** A section header row, set up by init: its title, its count and an action. */
    @JvmStatic
    fun createSection(init: SectionCell.() -> Unit): Cell<*> {
        return SectionCell().apply(init)
    }
}

/** A section header row of a list: a title, how many rows the section holds, and an optional action. */
class SectionCell : Cell<String>("") {
    private var count = 0
    private var actionListener: View.OnClickListener? = null

    fun setTitle(title: String?) {
        data = title ?: ""
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        actionListener = listener
    }

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.addView(TextView(parent.context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(parent.context))
        return CellViewHolder(row)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val row = viewHolder.itemView as ViewGroup
        (row.getChildAt(0) as TextView).text = "$data ($count)"
        val action = row.getChildAt(1)
        action.visibility = if (actionListener == null) View.GONE else View.VISIBLE
        action.setOnClickListener(actionListener)
    }
}
