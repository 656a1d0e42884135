/*
 * Lets the user browse a school's party tree and pick classes. Each party under the given parent
 * becomes an expandable main row, and expanding one inserts its child parties as sub rows directly
 * below it. Which classes are selected is held by SchoolPartyManager; the fragment itself only
 * tracks which main rows are expanded, in checkedIds. A main row whose party has parentid 0 opens
 * a nested instance of this fragment (type 1) for that party instead of expanding. Click types
 * captured while view holders are created let onItemClick tell main-row clicks from sub-row
 * clicks.
 */
package com.tencent.wework.homeschool.controller

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.statistics.SS
import com.tencent.wework.statistics.SS.EmCountReportItem
import kotlin.jvm.internal.Ref
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.SchoolPartyManager
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ViewHolder

class HomeSchoolClassSelectFragment : SuperFragment(), ItemClickListener {

    /**
     * Top-level row. Its tick and highlight reflect whether its id is in the fragment's
     * checkedIds, which means the row is expanded, not that a class is selected.
     */
    class MainPartyItem(private val party: WwNewHomeSchool.SchoolParty,
                        tag: WwNewHomeSchool.SchoolParty,
                        private val mHomeSchoolClassSelectFragment : HomeSchoolClassSelectFragment) : ListItem<WwNewHomeSchool.SchoolParty>(tag) {
        override fun onCreateViewHolder(parent: ViewGroup?, clickType: Int): ViewHolder {
            val holder = ViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_schooltsync_main, parent, false), clickType)
            holder.addClickableView(R.id.a1v)
            holder.setViewClickable(R.id.clb, false)
            holder.addClickableView(R.id.b0p)

            // Stores the click type the adapter assigns to main rows so onItemClick can recognise
            // them. It stays 0 until the first main holder has been created.
            mHomeSchoolClassSelectFragment.mainClickType = clickType

            return holder
        }

        override fun onBindData(holder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, parent: ListItem<*>?) {
            val tv = holder!!.itemView.findViewById<TextView>(R.id.clb)
            val mSelect = holder.itemView.findViewById<ImageView>(R.id.b0p)
            tv.text = StringUtil.bytesToString(party.partyName)
            val bSelect = mHomeSchoolClassSelectFragment.checkedIds.contains(party.partyid)
            mSelect.setImageResource(if (bSelect) R.drawable.wf else R.drawable.aof)
            holder.itemView.setBackgroundResource(if (bSelect) R.drawable.a50 else R.drawable.a0u)
        }
    }

    /**
     * Child row inserted by addSubItems. Unlike MainPartyItem, its ticked state comes from
     * SchoolPartyManager's class selection, so toggling it changes shared state outside this
     * fragment.
     */
    class SubPartyItem(private val party: WwNewHomeSchool.SchoolParty,
                       tag: WwNewHomeSchool.SchoolParty,
                       private val mHomeSchoolClassSelectFragment: HomeSchoolClassSelectFragment,
                       private val mParentListIndex: Ref.IntRef,
                       private val mParentItems: MutableList<ListItem<*>>) : ListItem<WwNewHomeSchool.SchoolParty>(tag) {

        override fun onCreateViewHolder(parent: ViewGroup?, clickType: Int): ViewHolder {
            val holder = ViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_schooltsync_sub, parent, false), clickType)
            holder.addClickableView(R.id.a1v)
            holder.setViewClickable(R.id.clb, false)
            holder.addClickableView(R.id.bfn)

            // Stores the click type for sub rows, which onItemClick compares against after
            // checking mainClickType.
            mHomeSchoolClassSelectFragment.subClickType = clickType

            return holder
        }

        override fun onBindData(holder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, parent: ListItem<*>?) {
            val tv = holder!!.itemView.findViewById<TextView>(R.id.clb)
            val mSelect = holder.itemView.findViewById<ImageView>(R.id.bfn)
            tv.text = StringUtil.bytesToString(party.partyName)
            val bSelect = SchoolPartyManager.instance.isClassSelected(party.partyid)
            mSelect.setImageResource(if (bSelect) R.drawable.yx else R.drawable.z0)
            // When the adapter passes a parent item, the art background is used only if this
            // party's parentid matches that parent party's parentid; every other case gets a02.
            if (parent != null) {
                val dataParent = parent.data as WwNewHomeSchool.SchoolParty
                val bShowLine = party.parentid == dataParent.parentid
                holder.itemView.setBackgroundResource(if (bShowLine) R.drawable.art else R.drawable.a02)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.a02)
            }
        }
    }

    /**
     * A value of 1 marks a nested instance opened by showSubFragment. It switches the header in
     * initTitle and makes onBackClick pop the back stack.
     */
    private var mType: Int = 0
    private var parentId: Long = 0
    private var items: MutableList<ListItem<*>> = ArrayList<ListItem<*>>()
    /**
     * Ids of the expanded main rows. Being a set, an id added twice (by restoreSelection and a
     * later click) is kept once.
     */
    private val checkedIds: MutableSet<Long> = LinkedHashSet<Long>()
    private var isArea: Boolean = false
    private var mainClickType: Int = 0
    private var subClickType: Int = 0
    private var mAdapter = ItemAdapter()

    /**
     * The order matters. Arguments must be read before initTitle uses mType, the adapter must be
     * attached before updateList binds items, and restoreSelection searches items, so the list
     * must already be built.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.let {
            mType = it.getInt("type")
            parentId = it.getLong("parent_id")
            isArea = it.getBoolean("is_area")
        }

        initTitle()
        initRecyclerView()
        updateList()
        restoreSelection()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.layout_schooltsync_class_select_fragment, viewGroup, false)
    }

    private fun initTitle() {
        // Any type other than 1 shows the a0i header. Type 1 shows the d6i header instead, with a
        // back button and the parent party's name.
        if (mType != 1) {
            requireView().findViewById<LinearLayout>(R.id.a0i).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.d6i).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.a0i).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.d6i).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ay4).setOnClickListener { this.onBackClick() }
            val party = SchoolPartyManager.instance.getParty(parentId)
            val title = requireView().findViewById<ConfigurableTextView>(R.id.d65)
            title.setText(StringUtil.bytesToString(party?.partyName))
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.d8s).layoutManager = LinearLayoutManager(this.activity)
        requireView().findViewById<RecyclerView>(R.id.d8s).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.d8s).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    // Expands the grade of the currently selected class and scrolls to that class.
    private fun restoreSelection() {
        if (!isArea) {
            val lClassId = SchoolPartyManager.instance.getSelectedClassId()
            if (lClassId == 0L) {
                return
            }
            // The grade is the selected class's parent. If the class is unknown, this falls back
            // to 0, which normally matches no row, so nothing is expanded.
            val lGradeId = SchoolPartyManager.instance.getParty(lClassId)?.parentid ?: 0L
            val gradeIndex = items.indexOfFirst { (it.data as WwNewHomeSchool.SchoolParty).partyid == lGradeId }
            if (gradeIndex > -1) {
                checkedIds.add(lGradeId)
                // Passes false to get a plain full refresh without insert animation, because the
                // list has only just been built.
                addSubItems(gradeIndex, lGradeId, false)
            }
            // Searched only after the expansion, because the class row exists in items only once
            // its grade's children have been inserted.
            val classIndex = items.indexOfFirst { (it.data as WwNewHomeSchool.SchoolParty).partyid == lClassId }
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.d8s).layoutManager
            layoutManager?.scrollToPosition(classIndex)
        }
    }

    private fun updateList() {
        buildList()
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends to items without clearing it first. If parentId's only child P has parentid 0, the
     * list skips P and shows P's children instead; with two or more children, they are listed as
     * they are.
     */
    private fun buildList() {
        var partys = SchoolPartyManager.instance.getSubParties(parentId)
        if (partys != null && partys.size == 1 && partys[0].parentid == 0L) {
            partys = SchoolPartyManager.instance.getSubParties(partys[0].partyid)
        }
        if (partys != null) {
            for (item in partys) {
                items.add(MainPartyItem(item, item, this))
            }
        }
    }

    /**
     * Main rows either drill down (parentid 0) or expand/collapse. Sub rows toggle class
     * selection. Any other click type is ignored.
     */
    override fun onItemClick(position: Int, clickType: Int, itemView: View?, clickView: View?, holder: ViewHolder?, item: ListItem<*>?) {
        val data = item?.data as WwNewHomeSchool.SchoolParty
        if (clickType == mainClickType) {
            if (data.parentid == 0L) {
                showSubFragment(data.partyid)
            } else {
                handleMainItemClick(position, data.partyid)
            }
        } else if (clickType == subClickType) {
            // After the toggle, the hosting activity is cast to
            // HomeSchoolTeacherConfigGuideActivity so it can refresh its commit button.
            handleSubItemClick(position, data.partyid)
            (activity as HomeSchoolTeacherConfigGuideActivity).updateCommitButton()
        }
    }

    override fun onItemLongClick(position: Int, clickType: Int, itemView: View?, clickView: View?, holder: ViewHolder?, item: ListItem<*>?): Boolean {
        return false
    }

    private fun showSubFragment(parentId: Long) {
        // The nested instance always uses type 1 and is never an area. It is added with the
        // back-stack flag set, which is what lets onBackClick pop it.
        val fragment = HomeSchoolClassSelectFragment.Factory.newInstance(1, parentId, false)
        (activity as SuperActivity).addFragment(fragment, R.id.b_u, "", true,
        intArrayOf(R.anim.ar, R.anim.aq, R.anim.ap, R.anim.at))
    }

    override fun onBackClick() {
        if (mType == 1) {
            // Nested instances close by popping the back stack. The top-level instance defers to
            // SuperFragment's default back handling.
            fragmentManager!!.popBackStack()
        } else {
            super.onBackClick()
        }
    }

    private fun handleMainItemClick(index: Int, id: Long) {
        Logger.log("HomeSchoolClassSelectFragment", arrayOf<Any>("onMainItemClick", index, id))
        // Toggles the expanded state. checkedIds is updated before the rows change, so rebinding
        // shows the new tick.
        if (checkedIds.contains(id)) {
            checkedIds.remove(id)
            deleteSubItems(index, id)
        } else {
            checkedIds.add(id)
            addSubItems(index, id, true)
        }
    }

    private fun handleSubItemClick(index: Int, id: Long) {
        Logger.log("HomeSchoolClassSelectFragment", arrayOf<Any>("onSubItemClick", index, id))
        // The count report fires only when the toggle leaves the class selected, not when it
        // deselects it.
        SchoolPartyManager.instance.toggleClassSelection(id)
        if (SchoolPartyManager.instance.isClassSelected(id)) {
            SS.reportCount(EmCountReportItem.CLICK_CHECK_CLASS, 1)
        }
        // A full refresh is used because each sub row's icon is read from SchoolPartyManager
        // during binding.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Removes every row whose party's parentid equals id. The range notification assumes those
     * rows sit together right after index, as addSubItems places them; for example, with index 2
     * and three children, rows 3 to 5 are reported removed.
     */
    private fun deleteSubItems(index: Int, id: Long) {
        Logger.log("HomeSchoolClassSelectFragment", arrayOf<Any>("onDeleteSubItems", index, id))
        val deleteList = ArrayList<ListItem<*>>()
        for (item in this.items) {
            val data = item.data as WwNewHomeSchool.SchoolParty
            if (data.parentid == id) {
                deleteList.add(item)
            }
        }
        items.removeAll(deleteList)
        mAdapter.bindData(items)
        mAdapter.notifyItemRangeRemoved(index + 1, deleteList.size)
        // Refresh all rows once the removal animation has run.
        ThreadUtil.postDelayed(Runnable {
            mAdapter.notifyDataSetChanged()
        }, 500L)
    }

    /**
     * Builds one SubPartyItem per child of id and splices them in after row index.
     * isRefreshDataSet chooses between an animated insert followed by a delayed full refresh, or
     * an immediate full refresh.
     */
    private fun addSubItems(index: Int, id: Long, isRefreshDataSet: Boolean) {
        Logger.log("HomeSchoolClassSelectFragment", arrayOf<Any>("onAddSubItems", index, id, isRefreshDataSet))
        val addList = ArrayList<ListItem<*>>()
        val partys = SchoolPartyManager.instance.getSubParties(id)
        // A single IntRef is shared by every new SubPartyItem and incremented before each is
        // built. With three children it reads 1, 2, 3 and ends at 3, so afterwards every item sees
        // the child count.
        var listIndex = Ref.IntRef()
        listIndex.element = 0
        partys?.let {
            for (item in it) {
                listIndex.element?.let {
                    listIndex.element = listIndex.element?.plus(1) ?: 0
                }
                addList.add(SubPartyItem(item, item, this, listIndex, addList))
            }
        }
        // Inserts the new rows right after the clicked row. For example, with five items and index
        // 2, they go in starting at position 3. An index past the end appends them instead.
        if (index < items.size) {
            items.addAll(index + 1, addList)
        } else {
            items.addAll(addList)
        }
        mAdapter.bindData(items)
        if (isRefreshDataSet) {
            mAdapter.notifyItemRangeInserted(index + 1, addList.size)
            // Refresh all rows once the insertion animation has run.
            ThreadUtil.postDelayed(Runnable {
                mAdapter.notifyDataSetChanged()
            }, 500L)
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object Factory {
        /**
         * The bundle keys must match the ones onViewCreated reads. A missing argument leaves the
         * defaults of 0, 0 and false.
         */
        fun newInstance(type: Int, pId: Long, isArea: Boolean): HomeSchoolClassSelectFragment {
            val fragment = HomeSchoolClassSelectFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("parent_id", pId)
            bundle.putBoolean("is_area", isArea)
            fragment.arguments = bundle
            return fragment
        }
    }
}
