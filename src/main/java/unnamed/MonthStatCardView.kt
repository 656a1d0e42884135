package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.enterprise.attendance.view.Card1TitleViewsProvider
import com.tencent.wework.enterprise.attendance.view.Card1ValueViewsProvider
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.GetMonthSummaryOverviewResp

/**
 * The month statistics card of the month report screens: six title/value cells (c1_title_n over
 * c1_value_n) added to the screen's container. The overview message declares no fields yet, so
 * a bound overview is kept but leaves the cells empty.
 */
class MonthStatCardView(
    private val activity: Activity,
    root: View,
    private val viewModel: MonthReportViewModel,
    private val isAdmin: Boolean,
    private var yearMonth: IntArray
) {

    companion object {
        private const val TAG = "MonthStatCardView"
        private const val CELLS = 6
        private val TITLE_IDS = intArrayOf(R.id.c1_title_1, R.id.c1_title_2, R.id.c1_title_3,
                R.id.c1_title_4, R.id.c1_title_5, R.id.c1_title_6)
        private val VALUE_IDS = intArrayOf(R.id.c1_value_1, R.id.c1_value_2, R.id.c1_value_3,
                R.id.c1_value_4, R.id.c1_value_5, R.id.c1_value_6)
    }

    /** The first card; its cells are found by id. */
    val card1View: View = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        for (i in 0 until CELLS) {
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(ConfigurableTextView(activity).apply { id = TITLE_IDS[i] })
                addView(ConfigurableTextView(activity).apply { id = VALUE_IDS[i] })
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private var overview: GetMonthSummaryOverviewResp? = null

    init {
        (root.findViewById<View>(R.id.container) as? ViewGroup ?: root as? ViewGroup)?.addView(card1View)
    }

    fun bindData(resp: GetMonthSummaryOverviewResp) {
        overview = resp
        Logger.v(TAG, "bindData", "admin", isAdmin, "month", yearMonth[0], yearMonth[1], "size", resp.serializedSize)
    }

    /** Empties the cells, while a new month is being loaded. */
    fun reset() {
        overview = null
        Card1TitleViewsProvider(this).invoke().forEach { it.text = "" }
        Card1ValueViewsProvider(this).invoke().forEach { it.text = "" }
    }

    fun setYearMonth(year: Int, month: Int) {
        yearMonth = intArrayOf(year, month, 1)
    }

    fun setMonth(year: Int, month: Int) = setYearMonth(year, month)
}
