package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ProgressBar

/** The cell at the end of a list while more rows load: a progress circle. */
class LoadingMoreCell : Cell<Any>(Unit) {

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        val view = ProgressBar(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CellViewHolder(view)
    }
}
