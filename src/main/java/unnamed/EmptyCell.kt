package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.wework.common.views.EmptyView

/**
 * The cell a list shows while it has no rows: an EmptyView that the screen's block sets up (text,
 * image, colours) each time it is bound. A new block replaces the old one and applies at once to a
 * bound view.
 */
open class EmptyCell(private var block: EmptyView.() -> Unit) : Cell<Any>(Unit) {

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        val view = EmptyView(parent.context, null)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        (viewHolder.itemView as? EmptyView)?.block()
    }

    fun config(block: EmptyView.() -> Unit) {
        this.block = block
        viewHolder?.let { onBindViewHolder(it) }
    }

    fun configure(block: EmptyView.() -> Unit) = config(block)

    fun update(block: EmptyView.() -> Unit) = config(block)

    fun updateEmptyView(block: EmptyView.() -> Unit) = config(block)

    fun configEmptyView(block: EmptyView.() -> Unit) = config(block)
}
