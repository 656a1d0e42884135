package unnamed

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The cell at the end of a list that has no more rows: a line of text (none until showText), its
 * background colour and visibility, as the screen's block sets them. A new block applies at once
 * to a bound view.
 */
class NoMoreCell(block: NoMoreCell.() -> Unit) : Cell<Any>(Unit) {

    var visibility: Int = View.VISIBLE

    private var backgroundColor: Int? = null

    private var text: CharSequence? = null

    private var textSize: Int = 14

    init {
        block()
    }

    fun setBackground(color: Int) {
        backgroundColor = color
    }

    fun showText(text: CharSequence?, textSize: Int = 14) {
        this.text = text
        this.textSize = textSize
    }

    fun config(block: NoMoreCell.() -> Unit) {
        block()
        viewHolder?.let { onBindViewHolder(it) }
    }

    fun update(block: NoMoreCell.() -> Unit) = config(block)

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val view = viewHolder.itemView as TextView
        view.visibility = visibility
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        backgroundColor?.let { view.setBackgroundColor(it) }
    }
}
