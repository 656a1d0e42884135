/*
 * Search screen that lists school nodes matching the typed key and opens a node's parents list on
 * tap. Each text change stores the key in mSearchKey and schedules a delayed handler message that
 * calls onDataRefresh, and refreshParam supplies a SearchParam built from the current key.
 * createCells keeps only nodes whose party type is 6, each shown by SchoolNodeCell with the
 * decoded party name as title and joined parent tips as subtitle. The top bar runs in search mode,
 * and its button 1 hides the keyboard and finishes the activity.
 */
package com.tencent.wework.homeschool.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolStudentItemView
import unnamed.CellViewHolder
import unnamed.ListItem
import unnamed.Logger
import unnamed.NodeHelper
import unnamed.ResourceUtil
import unnamed.SearchData
import unnamed.SearchParam
import unnamed.StringUtil

class HomeSchoolStudentSearchListFragment : EasyListFragment<SearchParam, SearchData>(), TextWatcher, OnTopBarButtonClickListener {
    /**
     * Handler() without a looper binds to the looper of the thread that constructs the fragment,
     * so refreshList runs on that thread.
     */
    private val searchHandler: HomeSchoolStudentSearchListFragment.SearchHandler = SearchHandler()
    /**
     * Latest search text; it starts empty and becomes null if afterTextChanged receives a null
     * Editable.
     */
    private var mSearchKey: String? = ""

    private inner class SearchHandler : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == HomeSchoolStudentSearchListFragment.refreshWhat) {
                refreshList()
            }
        }
    }

    private fun refreshList() {
        onDataRefresh()
    }

    /**
     * An empty key shows no image and no text, and a non-empty key shows a resource image and
     * message; in this class it is called only from initView, so it reflects the key at that
     * moment.
     */
    private fun refreshEmptyCell() {
        emptyCell.updateEmptyView {
            Logger.d("HomeSchoolStudentSearchListFragment", "refreshEmptyCell()", searchKey)
            if (StringUtil.isEmpty(searchKey)) {
                setEmptyImage(null)
                setDescText("")
            } else {
                setEmptyImage(ResourceUtil.getDrawable(2131231886))
                setDescText(ResourceUtil.getString(2131824056))
            }
        }
    }

    private fun setupTopBar() {
        topBarView.setDefaultStyle("")
        topBarView.setSearchMode(this)
    }

    /**
     * Joins the parent tips of each direct sub-node of type 1, with a resource separator between
     * entries, e.g. two such children give "tipA", separator, "tipB"; the type-6 check reads the
     * outer node's party, so a non-6 party or a null sub-node list returns an empty string.
     */
    private fun buildParentTips(schoolNode: SchoolNode): String {
        val sb: StringBuilder = StringBuilder()
        var list: Array<SchoolNode>? = schoolNode.getSubNodeList()
        if (list != null) {
            for (n in list) {
                val party: WwNewHomeSchool.SchoolParty? = schoolNode.getParty()
                val type: Int = party?.type ?: 0
                if (type == 6) {
                    if (n.getType() == 1) {
                        val name: String = NodeHelper.getParentTips(schoolNode.getParty(), n.getUserInfo(), n.getParentUserInfo())
                        if (sb.length > 0) {
                            sb.append(ResourceUtil.getString(2131823799))
                        }
                        sb.append(name)
                    }
                }
            }
        }
        return sb.toString()
    }

    private fun openParents(schoolNode: SchoolNode) {
        startActivity(HomeSchoolStudentParentsListActivity.createIntent(activity, schoolNode))
    }

    /**
     * A node without a party counts as type 0 and is dropped, and null data.nodes gives an empty
     * list; includeChildren is only logged.
     */
    protected override fun createCells(data: SearchData, includeChildren: Boolean): List<ListItem<out Any>> {
        var cells: MutableList<ListItem<out Any>> = ArrayList<ListItem<out Any>>()
        val length: Int? = data.nodes?.size
        Logger.d("HomeSchoolStudentSearchListFragment", "createCells()", length, includeChildren)
        val nodes: Array<SchoolNode>? = data.nodes
        if (nodes != null) {
            for (node in nodes) {
                val party: WwNewHomeSchool.SchoolParty? = node.getParty()
                val type: Int = party?.type ?: 0
                if (type == 6) {
                    cells.add(SchoolNodeCell(node))
                }
            }
        }
        return cells
    }

    protected override fun showEmpty(data: SearchData) {
        super.showEmpty(data)
        // Rebinds the adapter after the base class has applied the empty state.
        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(s: Editable?) {
        // Stored before scheduling so the delayed refresh reads the newest text through
        // refreshParam.
        mSearchKey = s?.toString()
        // debounce: refresh 100 ms after the last change
        searchHandler.removeMessages(HomeSchoolStudentSearchListFragment.refreshWhat)
        searchHandler.sendEmptyMessageDelayed(HomeSchoolStudentSearchListFragment.refreshWhat, 100)
    }

    val searchKey: String?
        get() = mSearchKey

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Wraps the current key, which may be null or empty, in the request parameter.
     */
    override fun refreshParam(): SearchParam {
        return SearchParam(mSearchKey)
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        setupTopBar()
        topBarView.setOnButtonClickedListener(this)
    }

    public override fun initView(view: View) {
        super.initView(view)
        refreshEmptyCell()
    }

    override fun initViewModel(): EasyViewModel<SearchParam, SearchData> {
        // Scoped to this fragment through ViewModelProviders, so the same instance survives
        // configuration changes; the result is cast to the generic type the base class expects.
        return ViewModelProviders.of(this).get(HomeSchoolStudentSearchListViewModel::class.java) as EasyViewModel<SearchParam, SearchData>
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTopBarViewButtonClicked(topBar: View?, button: Int) {
        // Only button 1 is handled: the keyboard is hidden before the host activity finishes;
        // other button codes are ignored.
        if (button == 1) {
            ResourceUtil.hideSoftInput(activity)
            activity?.finish()
        }
    }

    /**
     * Inner class so each cell can call the enclosing fragment's buildParentTips and openParents.
     */
    inner class SchoolNodeCell(node: SchoolNode) : ListItem<SchoolNode>(node) {

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            var context: Context = parent.getContext()
            var v: HomeSchoolStudentItemView = HomeSchoolStudentItemView(context)
            v.setBackgroundColor(ResourceUtil.getColor(2131101760))
            return CellViewHolder(v)
        }

        override fun onBindViewHolder(holder: CellViewHolder) {
            var convertView: View = holder.itemView
            // The safe cast skips binding entirely when the holder's view is not a
            // HomeSchoolStudentItemView.
            var view: HomeSchoolStudentItemView? = convertView as? HomeSchoolStudentItemView
            if (view != null) {
                // Null when the node has no party or no party name; otherwise the name is passed
                // through StringUtil.decode.
                val title: String? = data.getParty()?.partyName?.let { StringUtil.decode(it) }
                view.setTitle(title, 1)
                val subTitle: String = buildParentTips(data)
                view.setSubTitle(subTitle, 1)
                view.setDividerVisible(true)
                // Tapping a row opens the parents list for that row's node.
                view.setOnClickListener { openParents(data) }
            }
        }
    }

    companion object {
        /**
         * Message code that ties afterTextChanged's removal and scheduling to the handler's check,
         * so only pending refreshes are cancelled.
         */
        private val refreshWhat: Int = 1
    }
}
