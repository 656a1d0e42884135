package unnamed

import com.tencent.wework.common.views.EmptyView

/** The cell a list shows after a failed load with no rows: an EmptyView set up by the block. */
class ErrorCell(block: EmptyView.() -> Unit) : EmptyCell(block)
