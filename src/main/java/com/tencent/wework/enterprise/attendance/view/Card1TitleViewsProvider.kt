/*
 * Supplies, on each call, the six title text views of the month stat card's first card view,
 * looked up by id in a fixed order: index 0 holds title 1 and index 5 holds title 6.
 */
package com.tencent.wework.enterprise.attendance.view

import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView

import unnamed.MonthStatCardView

// Collects the title text views of the first card.
class Card1TitleViewsProvider(private val monthStatCardView: MonthStatCardView) : Function0<Array<ConfigurableTextView>> {

    /**
     * Runs the lookups on card1View, so findViewById searches only that view and its children.
     */
    override fun invoke(): Array<ConfigurableTextView> = monthStatCardView.card1View.run {
        arrayOf(findViewById(R.id.c1_title_1),
                findViewById(R.id.c1_title_2),
                findViewById(R.id.c1_title_3),
                findViewById(R.id.c1_title_4),
                findViewById(R.id.c1_title_5),
                findViewById(R.id.c1_title_6))
    }
}
