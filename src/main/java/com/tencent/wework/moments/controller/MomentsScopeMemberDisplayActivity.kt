/*
 * Lists the users whose ids arrive in a `Param` extra, grouped under A–Z section letters, and lets
 * the viewer open a contact's detail page when the `Param` allows it. `createIntent` packs the
 * `Param` into an `Intent`, and `initData` unpacks it and wires the adapter to a `RecyclerView`.
 * `initView` then sets up the top bar and calls `buildList`. That method requests the `User`
 * records by id; its callback converts and sorts them into `mData` and rebinds the adapter.
 * `mAdapter` is assigned in `initData`, so that must have run before `buildList`'s callback
 * reaches `updateList`.
 */
package com.tencent.wework.moments.controller

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.IContactManager
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import unnamed.ResourceUtil
import unnamed.CustomerItem
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.BaseItemAdapter
import unnamed.ViewHolder

class MomentsScopeMemberDisplayActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, ItemClickListener {
    /**
     * Rows given to the adapter. The list is cleared at the start of each `buildList` call and
     * filled only when the user lookup callback runs.
     */
    val mData: ArrayList<ListItem<Any>> = ArrayList()

    /**
     * Stays null if the `data` extra is missing. In that case `buildList` clears `mData` and
     * returns without rebinding the adapter.
     */
    private var param: Param? = null

    lateinit var mAdapter: BaseItemAdapter

    private fun buildList() {
        mData.clear()
        if (this.param == null) {
            return
        }

        val customerList = ArrayList<IContactItem>()

        // `errorCode` is not checked, so any non-null array is shown. A null array skips straight
        // to `updateList`, which leaves the list empty.
        val getUsersCallback: IGetUserByIdCallback = object : IGetUserByIdCallback {
            override fun onResult(errorCode: Int, users: Array<User>?) {
                users?.let {
                    for (user in users) {
                        val item = IContact.get().initContactItem(1, user, false, false)
                        customerList.add(item)
                    }
                    // Sorting happens before rows are built, so the `CustomerItem` rows come out
                    // in section order with their index letters already set.
                    sortAndBuildAzIndex(customerList)

                    for ((index, item) in customerList.withIndex()) {
                        mData.add(CustomerItem(item))
                    }
                }
                updateList()
            }
        }
        // Past the early return `param` is non-null, so this yields the selected ids as a
        // `LongArray` in their given order.
        val selected = this.param?.selectedUsers.let { sList -> sList?.let { it.toLongArray() } }
        IUserManager.get().getUserByIdWithScene(selected, 6, 0, getUsersCallback)
    }

    private fun doBack() {
        finish()
    }

    private fun initTopBar() {
        // Button 1 gets an image and button 2 a text label. Only button 1 clicks are acted on, in
        // `onTopBarViewButtonClicked`.
        findViewById<TopBarView>(R.id.e_b).let {
            it.setButton(1, R.drawable.bno, 0)
            it.setButton(2, 0, R.string.d93)
            it.setOnButtonClickedListener(this)
        }
    }

    /**
     * Rebinds the whole `mData` list and redraws every row. `onItemClick` relies on this, because
     * it indexes `mData` directly by adapter position.
     */
    private fun updateList() {
        mAdapter.bindData(mData)
        mAdapter.notifyDataSetChanged()
    }

    // Groups the contacts by index char (A-Z, then '\uff0a', then '#'), sorts each group
    // and marks the first item of every group with its section index.
    fun sortAndBuildAzIndex(customerList: ArrayList<IContactItem>?) {
        // With null or empty input the method only logs, and the list is left as it was.
        if (customerList == null || customerList.size == 0) {
            Logger.d("MomentsScopeMemberDisplayActivity", "sortAndBuildAZIndex resultList is null or empty")
            return
        }

        val azIndexList = ArrayList<String>()
        val group = ArrayList<ArrayList<IContactItem>>()
        val maxlen = 'z'.code - 'a'.code + 3
        for (i in 0 until maxlen) {
            group.add(ArrayList<IContactItem>())
        }
        customerList.forEachIndexed { _, contactItem ->
            contactItem.setIndexLetter("")
            val c = IContact.get().getContactItemIndexChar(contactItem)
            if (c == '#') {
                group[maxlen - 1].add(contactItem)
            } else if (c == '\uff0a') {
                group[maxlen - 2].add(contactItem)
            } else {
                // For example, 'C' has code 67, and 67 − 65 puts the item in bucket 2.
                group[c.code - 'A'.code].add(contactItem)
            }
        }

        // The caller's list is rebuilt in place, so the caller sees the sorted order in the same
        // object it passed in.
        customerList.clear()

        for (i in 0 until maxlen) {
            val list = group[i]
            if (list.isNotEmpty()) {
                IContactManager.get().sortByAZComparator(list)
                // Buckets below 26 map back to a letter: i = 2 gives 2 + 65 = 67, which is "C".
                // The last two buckets get their fixed symbols.
                val index = if (i < 'z'.code - 'a'.code + 1) {
                    (i + 'A'.code).toChar().toString()
                } else if (i == maxlen - 2) {
                    '\uff0a'.toString()
                } else {
                    "#"
                }
                list[0].setIndexLetter(index)
                azIndexList.add(index)
                customerList.addAll(list)
            }
        }
    }

    override fun initData(context: Context?, bundle: AttributeSet?) {
        super.initData(context, bundle)
        param = Param.fromIntent(intent)
        mAdapter = BaseItemAdapter()
        // The activity is the adapter's listener, so row clicks arrive at `onItemClick`.
        mAdapter.setListener(this)
        var rv = findViewById<View?>(R.id.ffs) as RecyclerView
        rv.adapter = mAdapter
        rv = findViewById<View?>(R.id.ffs) as RecyclerView
        rv.layoutManager = LinearLayoutManager(this)
    }

    override fun initLayout(viewGroup: LayoutInflater?): View? {
        setContentView(R.layout.afk)
        // The content view is set here directly, so no view is returned.
        return null
    }

    override fun initView() {
        super.initView()
        initTopBar()
        buildList()
        overridePendingTransition(R.anim.ag, R.anim.at)
    }

    override fun onBackClick() {
        doBack()
    }

    override fun onItemClick(position: Int, extra: Int, view: View?, parent: View?, holder: ViewHolder?) {
        // Only taps on the three listed child views open the detail page. Taps elsewhere in a row,
        // or any tap when `isClickable` is false, do nothing.
        if (param?.isClickable!!) {
            if ((view != null && view.id == R.id.n2) || ((view != null && view.id == R.id.uc) || (view != null && view.id == R.id.edh))) {
                val item = mData[position] as CustomerItem
                ResourceUtil.startActivity(
                    IContact.get().obtainIntent_ContactDetailActivity(
                        this,
                        item.contactItem.user,
                        -1L,
                        IUserManager.get().getUserSceneType(item.contactItem.user)
                    )
                )
            }
        }
     }

    override fun onItemLongClick(position: Int, extra: Int, view: View?, parent: View?, holder: ViewHolder?): Boolean {
        // Long clicks are never consumed.
        return false
    }

    override fun onTopBarViewButtonClicked(v: View?, button: Int) {
        if (button == 1) {
            doBack()
        }
    }

    companion object Navigator {
        fun createIntent(param: Param?, context: Context): Intent {
            val result = Intent()
            result.setClass(context, MomentsScopeMemberDisplayActivity::class.java as Class<*>)
            // `Intent.putExtra` returns the same intent, so the result is the caller's new intent
            // with the `Param` stored under "data".
            return param?.putIntent(result)!!
        }
    }

    /**
     * Parcel layout: an int count, then that many longs, then an int flag. `writeToParcel` and
     * `createFromParcel` must keep this exact order.
     */
    class Param(val selectedUsers: ArrayList<Long>, val isClickable: Boolean) : Parcelable {
        override fun describeContents(): Int = 0

        fun putIntent(intent: Intent?): Intent? {
            return intent?.let{
                it.putExtra("data", this)
            }
        }

        class ParamCreator : Parcelable.Creator<Param> {
            override fun createFromParcel(source: Parcel): Param {
                // Exactly `count` longs are read. A count of 0 yields an empty list.
                val count = source.readInt()
                val selectedUsers = mutableListOf<Long>().let {ids ->
                    repeat(count) { ids.add(source.readLong()) }
                    ArrayList<Long>(ids.size).apply {
                        addAll(ids)
                    }
                }
                // Any non-zero int reads as true. `writeToParcel` writes 1 or 0.
                val isClickable = source.readInt() != 0
                return Param(selectedUsers = selectedUsers, isClickable = isClickable)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls<Param?>(size)
            }
        }

        companion object ParamReader {
            /**
             * Exposed as a static field, which is where Android's `Parcelable` machinery looks for
             * the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = ParamCreator()
            fun fromIntent(intent: Intent): Param? =
                intent.getParcelableExtra("data")

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectedUsers.size)
            for(item in selectedUsers){
                dest.writeLong(item)
            }
            dest.writeInt(if (isClickable) 1 else 0)
        }
    }

}
