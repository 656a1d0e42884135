/*
 * Runs a search over attendance check-in rules. The top bar's search box feeds a text watcher,
 * which trims the input and, after an 800 ms pause, posts a search task to the activity's handler.
 * That task asks AttendanceService for matching rules, and its callback passes the converted list
 * to updateResults. updateResults either shows the empty view or rebuilds the adapter's items.
 * Tapping a result opens the rule settings screen for that rule.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.foundation.callback.Callback2
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.CheckinRuleList
import com.tencent.wework.statistics.SS
import unnamed.RuleListItem
import unnamed.ListItem
import unnamed.Logger
import unnamed.OnItemClickListener
import unnamed.ResourceUtil
import unnamed.RuleListAdapter

class AttendanceRuleSearchActivity : SuperActivity() {

    val LOG_TAG = "AttendanceRuleSearchActivity"

    val searchWhat = 1000

    /**
     * Holds the same items handed to the adapter, and the click listener indexes it by position,
     * so it is only refilled right before the adapter is rebound and notified.
     */
    private val resultItems = ArrayList<ListItem<*>>()
    private val adapter = RuleListAdapter()

    /**
     * Last trimmed search text; updateResults reads it to decide whether an empty result shows the
     * empty view or simply clears the list.
     */
    private var mKeyword = ""

    /** The empty view's stub, looked up once: inflated, it leaves the tree and hands on what is set on it. */
    private val emptyStub by lazy { findViewById<EmptyViewStub>(R.id.emptySearchResultView) }

    private val mHandler = Handler()
    /**
     * One reused instance, so removeCallbacks(searchTask) cancels whichever search is still
     * waiting, whatever keyword it carried.
     */
    private val searchTask = SearchTask()

    inner class SearchTask : Runnable {
        // Set through withKeyword just before each post and kept afterwards.
        private var keyword = ""

        fun withKeyword(kw: String): SearchTask {
            this.keyword = kw
            return this
        }

        override fun run() {
            // Guards against a blank keyword reaching the service.
            if (!TextUtils.isEmpty(keyword)) {
                SS.e(78502610, "checkin_rules_search_show", 1)
                AttendanceService.getService().searchRule(keyword, Callback2<Int, CheckinRuleList> { errorCode, result ->
                    Logger.v(LOG_TAG, arrayOf("searchRule err", errorCode, result?.list?.size ?: "null"))
                    // A nonzero error code or a missing list leaves the current results on screen
                    // unchanged.
                    if (errorCode == 0 && result?.list != null) {
                        updateResults(Attendances.toRuleList(result.list))
                    }
                })
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Trims every leading and trailing char at or below a space, so "  abc \n" becomes
            // "abc".
            mKeyword = s.toString().trim { it <= ' ' }

            if (!TextUtils.isEmpty(mKeyword)) {
                // Debounce: drop the pending search before scheduling a new one
                mHandler.removeCallbacks(searchTask)
                // Typing "a", "ab" and "abc" less than 800 ms apart cancels the first two posts,
                // so only "abc" is searched.
                mHandler.postDelayed(searchTask.withKeyword(s.toString().trim { it <= ' ' }), 800)
            } else {
                // Clearing the box cancels any pending search; with mKeyword empty,
                // updateResults(null) hides the empty view and empties the list.
                mHandler.removeCallbacks(searchTask)
                updateResults(null)
            }
        }
    }

    /**
     * 更新搜索结果, 数据列表为空且关键字不为空时展示空view
     */
    private fun updateResults(list: List<Rule>?) {
        // An empty result with a keyword shows the empty view and returns early, leaving the old
        // items in the hidden list; with no keyword it falls through and clears them.
        if (list == null || list.isEmpty()) {
            if (mKeyword.isNotEmpty()) {
                emptyStub.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
                return
            }
        }
        emptyStub.visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE

        resultItems.clear()
        list?.forEach {
            resultItems.add(RuleListItem(it, false, null))
        }
        adapter.bindData(resultItems)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_rule_search)

        findViewById<TopBarView>(R.id.topBar).setOnButtonClickedListener(object: TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
                when (buttonId) {
                    // Button id 1 finishes the activity; other ids are ignored.
                    1 -> finish()
                }
            }

        })

        findViewById<TopBarView>(R.id.topBar).setSearchMode(textWatcher, null, R.string.attendance_rule_search_hint)

        adapter.setListener(object : OnItemClickListener<Any> {
            override fun onItemClick(position: Int, view: View?, receiver: View?) {
                SS.e(78502610, "checkin_rules_search_click", 1)
                // Every item in resultItems is a RuleListItem built from a Rule, so both casts
                // hold for any shown position.
                val rule = (resultItems[position] as RuleListItem).data as Rule
                val params = AttendanceRuleSettingActivity.LaunchParams().apply {
                    scene = 1
                    this.rule = rule
                }

                startActivity(AttendanceRuleSettingActivity.createIntent(this@AttendanceRuleSearchActivity, params))
            }

            override fun onItemLongClick(position: Int, view: View?, receiver: View?): Boolean {
                // Returning true consumes the long press without doing anything.
                return true
            }

        })

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Icon and text are set once here, so updateResults only has to toggle visibility.
        emptyStub.showWithText(R.drawable.icon_empty_search, ResourceUtil.getString(R.string.attendance_rule_search_empty))
        emptyStub.visibility = View.INVISIBLE
    }

}
