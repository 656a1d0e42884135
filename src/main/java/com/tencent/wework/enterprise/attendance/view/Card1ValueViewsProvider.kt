/*
 * Supplies, on each call, the six value text views of the month stat card's first card view, in
 * the same order as the title provider: index 0 holds value 1 and index 5 holds value 6.
 */
package com.tencent.wework.enterprise.attendance.view

import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView

import unnamed.MonthStatCardView

// Collects the value text views of the first card.
class Card1ValueViewsProvider(private val monthStatCardView: MonthStatCardView) : Function0<Array<ConfigurableTextView>> {

    override fun invoke(): Array<ConfigurableTextView> = monthStatCardView.card1View.run {
        arrayOf(findViewById(R.id.c1_value_1),
                findViewById(R.id.c1_value_2),
                findViewById(R.id.c1_value_3),
                findViewById(R.id.c1_value_4),
                findViewById(R.id.c1_value_5),
                findViewById(R.id.c1_value_6))
    }
}
