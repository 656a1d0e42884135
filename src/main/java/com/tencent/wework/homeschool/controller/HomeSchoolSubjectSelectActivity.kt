/*
 * Shows a stored list of subject names so the user can pick one, add a new one through an input
 * dialog, or delete entries in an edit mode. initData seeds three default subjects on first use,
 * loads the saved JSON list and builds adapter rows, with a trailing add row always kept last.
 * mAdapterList is the working copy while the screen is open, and editMode, toggled from the top
 * bar, decides how each row binds and which clicks count. Every path that closes the screen goes
 * through finish(), which writes the list back to config and returns vid and selectedSubject as
 * RESULT_OK.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.customerservice.api.ICustomerService

import unnamed.ConfigFactory
import unnamed.InputDialog.InputFinishListener
import unnamed.DialogUtil
import unnamed.InputFilterBuilder
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import com.alibaba.fastjson.JSON
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils

/**
 * 家校通学科管理选择
 */
class HomeSchoolSubjectSelectActivity : SuperActivity(), OnTopBarButtonClickListener, ItemClickListener {
    private val TAG = "HomeSchoolSubjectSelectActivity"

    /**
     * Preferences flag read by isSubjectListInited; once true, the default subjects are never
     * written again.
     */
    private val subjectInitKey = "key_parent_teacher_subject_init"
    /**
     * Passed to the input filter as the maximum length and shown in the length-limit toast.
     */
    private val maxInputLength = 64

    /**
     * Read from the launching intent (0 when absent) and only echoed back in the result intent.
     */
    private var vid = 0L

    /**
     * Stays null unless the incoming subject is in the stored list or the user picks one;
     * canRemoveSubject sets it to "" when the selected row is deleted.
     */
    private var selectedSubject: String? = null

    private val mAdapter = ItemAdapter()
    /**
     * Subject rows in display order followed by addItem as the last element; getSize,
     * saveSubjectList and the position checks all rely on that last slot.
     */
    private val mAdapterList = java.util.ArrayList<ListItem<*>>()
    /**
     * Load/save buffer only: filled from config in loadSubjectData and rebuilt from mAdapterList
     * in saveSubjectList.
     */
    private var mDataList: java.util.ArrayList<String>? = null

    /**
     * The add row reports viewType 1, while subject rows report selectedIndex, which stays 0 here,
     * so onItemClick can tell the two apart by viewType.
     */
    private val addViewType = 1
    // 学科列表项的 viewType
    private var selectedIndex = 0

    /**
     * Shared by row binding, click handling, the back key and the top bar; every change is
     * followed by redraw so rows and buttons match it.
     */
    private var editMode = false

    companion object {
        const val EXTRA_VID_KEY = "KEY_VID"
        private const val EXTRA_SUBJECT_KEY = "KEY_SUBJECT"

        /**
         * 创建一个 打开此界面 的 Intent
         */
        fun createIntent(context: Context, vid: Long, subject: String?): Intent {
            val intent = Intent(context, HomeSchoolSubjectSelectActivity::class.java)
            intent.putExtra(EXTRA_VID_KEY, vid)
            // A null subject leaves the extra out, so initData reads null and no row starts
            // selected.
            if (subject != null) {
                intent.putExtra(getSubjectExtraKey(), subject)
            }
            return intent
        }

        /**
         * Exposes the private key so callers can read the chosen subject from the result intent.
         */
        fun getSubjectExtraKey(): String {
            return EXTRA_SUBJECT_KEY
        }
    }

    override fun bindView() {
        super.bindView()

        initTopBarView()
        initRecyclerView()
    }

    override fun finish() {
        // Saving comes first, so additions and deletions persist on every exit, including the
        // finish calls from onItemClick and addSubject.
        saveSubjectList()

        val intent = Intent()
        intent.putExtra(EXTRA_VID_KEY, vid)
        // May be null, or "" after the selected subject was deleted; the result is RESULT_OK in
        // every case.
        intent.putExtra(EXTRA_SUBJECT_KEY, selectedSubject)
        this.setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun initData(context: Context?, set: AttributeSet?) {
        super.initData(context, set)

        vid = intent.getLongExtra(EXTRA_VID_KEY, 0L)
        val subject = intent.getStringExtra(EXTRA_SUBJECT_KEY)
        Logger.d(TAG, "initData", vid, subject)

        // Must run before loadSubjectData so a first launch has a stored list to parse.
        initSubjectListIfNeeded()
        loadSubjectData()

        // Marks the incoming subject as selected only if it matches a stored name exactly.
        mDataList!!.forEach { item ->
            if (item == subject) {
                selectedSubject = subject
            }
            mAdapterList.add(createSubjectItem(item))
        }
        // Appended after all subject rows so it stays last; getSize subtracts exactly this one
        // item.
        mAdapterList.add(addItem)
        mAdapter.bindData(mAdapterList)
    }


    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.activity_home_school_subject_select)
        return super.initLayout(inflater)
    }

    override fun initView() {
        super.initView()
    }

    override fun onItemClick(position: Int, viewType: Int, clickView: View?, rootView: View?, viewHolder: ViewHolder?, listItem: ListItem<*>?) {
        Logger.d(TAG, "onItemClick", position, viewType)
        // Tapping the add row opens the input dialog only outside edit mode.
        if (listItem != null && listItem.getViewType() == addViewType) {
            if (!editMode) {
                addSubject()
            }
        } else {
            // Delete taps are told apart from row taps by the clicked view's id; the delete button
            // is only visible in edit mode.
            if (clickView != null && clickView.getId() == R.id.subject_delete) {
                //点击删除按钮
                if (!canRemoveSubject(position)) return
                mAdapterList.removeAt(position)
            } else {
                //选择非编辑态下的学科
                if (editMode || !changeSubject(position)) return
                // Reached only when changeSubject switched to a different subject; tapping the
                // already-selected row returns above and leaves the screen open.
                finish()
            }
            // Rebinds rows without touching the top bar, for example after a removal so the list
            // shrinks by one row.
            redraw(false)
        }
    }

    /**
     * Returning false leaves long presses unhandled.
     */
    override fun onItemLongClick(position: Int, viewType: Int, clickView: View?, rootView: View?, viewHolder: ViewHolder?, listItem: ListItem<*>?): Boolean {
        return false
    }

    /**
     * 拦截返回键
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Outside edit mode the back key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            //在编辑状态下 按返回键 退出编辑 重绘图标界面
            editMode = false
            redraw(true)
            return true
        }
        return super.onKeyDown(keyCode, keyEvent)
    }

    override fun onTopBarViewButtonClicked(view: View?, position: Int) {
        when (position) {
            // Button 1 is the left button: it closes the screen normally but only leaves edit mode
            // while editing.
            1 -> {
                if (!editMode) {
                    // 非编辑状态下点击直接结束
                    finish()
                } else {
                    // 在编辑状态下 退出编辑态
                    editMode = false
                    redraw(true)
                }
            }
            // redraw shows button 32 (done) only in edit mode and button 128 (edit) only outside
            // it, so either one flips the mode.
            32, 128 -> {
                //切换编辑模式
                editMode = !editMode
                redraw(true)
            }
            else -> {
            }
        }
    }

    /**
     * SubjectListInited 标记是否完成学科列表的初始化
     */
    private fun initSubjectListIfNeeded(): Boolean {
        //获取isSubjectListInited 标记是否完成学科列表的初始化
        val init = isSubjectListInited()
        Logger.d(TAG, "isSubjectListInited", init)
        //没初始化要默认三个标签
        if (!init) {
            //修改初始化标记
            setSubjectListInited(true)
            //本地默认存储三个学科标签
            ConfigFactory.setSubjectListJson(JSON.toJSONString(getDefaultSubjects()))
            // Both branches end up returning true. After the first run the stored list is never
            // reseeded, so a list emptied by the user stays empty.
            return true
        }
        return init
    }

    /**
     * 从本地加载学科列表
     */
    private fun loadSubjectData() {
        // mDataList stays null when no JSON is stored or when the parsed list is not a
        // java.util.ArrayList.
        val json: String? = ConfigFactory.getSubjectListJson()

        if (json != null) {
            val subjectList = JSON.parseArray(json, String::class.java)
            mDataList = (subjectList as? java.util.ArrayList<String>)
        }

        Logger.d(TAG, "initSubjectData", json)
    }

    /**
     * 保存学科列表
     */
    private fun saveSubjectList() {
        // Skips the trailing add row: with [A, B, C, add] the count is 3 and A, B, C are saved.
        val count = getSize()
        var list = mDataList
        if (list == null) {
            list = java.util.ArrayList()
            mDataList = list
        }
        mDataList?.clear()

        for (index in 0 until count) {
            mDataList?.add(mAdapterList.get(index).data as String)
        }

        val json = JSON.toJSONString(mDataList)
        //保存到本地
        ConfigFactory.setSubjectListJson(json)
        Logger.d(TAG, "saveSubjectList2Local", json)
    }

    /**
     * The add row carries no data and binds nothing; the holder is itself the click listener for
     * the whole row.
     */
    private val addItem = object : ListItem<String>() {
        override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, payload: ListItem<*>?, payloadData: ListItem<*>?) {}
        override fun getViewType(): Int {
            return addViewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_school_subject_add, parent, false), viewType)
            viewHolder.itemView.setOnClickListener(viewHolder)
            return viewHolder
        }
    }

    private fun getDefaultSubjects(): java.util.ArrayList<String> {
        val chinese = ResourceUtil.getString(R.string.home_school_subject_chinese)
        val mathematics = ResourceUtil.getString(R.string.home_school_subject_math)
        val english = ResourceUtil.getString(R.string.home_school_subject_english)
        val subjectList = arrayListOf(chinese, mathematics, english)

        return subjectList
    }

    /**
     * Uses the shared preferences from ConfigFactory, so the flag outlives this screen.
     */
    private fun isSubjectListInited(): Boolean {
        return ConfigFactory.getInstance().getPreferences().getBoolean(subjectInitKey, false)
    }

    private fun setSubjectListInited(inited: Boolean) {
        ConfigFactory.getInstance().getPreferences().setBoolean(subjectInitKey, inited)
    }

    /**
     * 获取大小（不含末尾的添加项）
     */
    private fun getSize(): Int {
        // Assumes the add row is present; for [A, B, add] the size is 3 and this returns 2.
        return mAdapterList.size - 1
    }

    /**
     * 创建列表列
     */
    private fun createSubjectItem(data: String): ListItem<String> {
        Logger.d(TAG, "createItem", data)
        // The anonymous row captures data, so the bound text and the selection check always use
        // the name the row was created with.
        return object : ListItem<String>(data) {
            override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, payload: ListItem<*>?, payloadData: ListItem<*>?) {
                //设置显示文字
                val textView = holder?.getView<CommonExternalContactDisplayView>(R.id.subject_name)
                textView?.setText(data)

                val deleteButton = holder?.getView<LinearLayout>(R.id.subject_delete)
                val selectedIcon = holder?.getView<LinearLayout>(R.id.subject_selected)
                // Reset on every bind because holders are reused; the check mark shows only
                // outside edit mode and only on the row matching selectedSubject.
                selectedIcon?.visibility = View.GONE

                if (editMode) {
                    //编辑模式
                    deleteButton?.visibility = View.VISIBLE
                } else {
                    //正常状态
                    deleteButton?.visibility = View.GONE
                    if (data == selectedSubject) {
                        selectedIcon?.visibility = View.VISIBLE
                    }
                }
            }

            // Returns selectedIndex (0), keeping every subject row apart from the add row's type
            // 1.
            override fun getViewType(): Int {
                return selectedIndex
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_school_subject_item, parent, false), viewType)
                viewHolder.installView<View>(R.id.subject_name, false) //显示名字的控件
                // Registered as a separately clickable view so a tap on it reaches onItemClick
                // with the delete view as clickView.
                viewHolder.cacheClickableView<View>(R.id.subject_delete) //删除按钮，在编辑状态下显示
                viewHolder.installView<View>(R.id.subject_selected, false) //选中标记
                viewHolder.itemView.setOnClickListener(viewHolder)
                return viewHolder
            }
        }
    }

    /**
     * 添加学科
     */
    private fun addSubject() {
        Logger.d(TAG, "addSubject")
        val inputDialog = DialogUtil.showInputDialog(
                this,
                ResourceUtil.getString(R.string.home_school_add_subject_title),
                "",
                ResourceUtil.getString(R.string.confirm),
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.home_school_subject_input_hint),
                "",
                1,
                null,
                object : InputFinishListener {
                    override fun onInputFinish(cancel: Boolean, content: String?): Boolean {
                        // Every path returns true, including the invalid and duplicate cases,
                        // which only show a toast or select a row.
                        if (cancel || StringUtil.isEmpty(content)) return true
                        //整理输入的名称
                        val name = ICustomerService.get().trimNameInfo(content)
                        //检查是否合法
                        if (StringUtil.isBlank(name)) {
                            ToastUtil.showText(ResourceUtil.getString(R.string.home_school_subject_name_invalid), 3)
                            return true
                        }
                        //检查是否重复
                        val count = getSize()
                        // Name matching is exact after trimming. A duplicate reselects the
                        // existing row and closes the screen even if it was already selected.
                        for (index in 0 until count) {
                            val sub = mAdapterList.get(index).data as String
                            if (sub == name) {
                                //如果之前存在，当前更新选择
                                changeSubject(index)
                                finish()
                                return true
                            }
                        }

                        // Inserts before the add row, then selects the new row. With [A, B, C,
                        // add] the size is 4, so the new item goes to index 3, the list becomes
                        // [A, B, C, new, add], and changeSubject(5 - 2 = 3) selects it.
                        val index = mAdapterList.size
                        mAdapterList.add(index - 1, createSubjectItem(name))
                        changeSubject(mAdapterList.size - 2)
                        redraw(false)
                        // Closing here saves the new subject through saveSubjectList.
                        finish()

                        return true
                    }
                }
        )

        //可以输入的字符串大小限制
        if (inputDialog != null) {
            // The filter is attached after the dialog is shown and only if showInputDialog
            // returned a dialog.
            ViewUtils.addInputFilter(inputDialog.getInputTextView() as TextView, InputFilterBuilder.create(object : InputFilterBuilder.InputFilterCallback {
                override fun onFilter(filterId: Int) {
                    Logger.d(TAG, "addSubject", "dialog.inputTextView onFilter: ", filterId)
                    // Filter ids 1 and 2 show the length-limit toast with maxInputLength, 3 shows
                    // the emoji message, and any other id only logs.
                    if (filterId == 1 || filterId == 2) {
                        ToastUtil.showText(ResourceUtil.getString(R.string.home_school_subject_length_limit, maxInputLength), 0)
                    } else if (filterId == 3) {
                        ToastUtil.showTextRes(R.string.emoji_not_supported, 0)
                    }
                }
            }).setMaxLength(maxInputLength)
                    .enableDefaultFilters().build())
        }
    }

    /**
     * 初始化部件
     */
    private fun initRecyclerView() {
        // The activity receives all row clicks, for both subject rows and the add row.
        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(mAdapter)
        findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
    }

    /**
     * 初始化 顶部
     */
    private fun initTopBarView() {
        // Draws the top bar for the initial non-edit state before the click listener is attached.
        redraw(true)
        findViewById<TopBarView>(R.id.top_bar_view).setOnButtonClickedListener(this)
    }

    /**
     * When state is true the title and top-bar buttons are rebuilt for the current editMode. The
     * adapter is refreshed in both cases so rows rebind with the current editMode and
     * selectedSubject.
     */
    private fun redraw(state: Boolean) {
        Logger.d(TAG, "reDraw", state)
        if (state) {
            var title: Int = R.string.home_school_subject_select_title
            var leftButton = 0
            val rightTextButton: Int
            if (editMode) {
                //编辑模式下的布局
                title = R.string.home_school_subject_edit_title
                leftButton = 0
                rightTextButton = 0
                // In edit mode button 32 shows the done text, button 128 is set to 0, and the left
                // button gets no icon.
                findViewById<TopBarView>(R.id.top_bar_view).setButton(32, 0, R.string.done)
                findViewById<TopBarView>(R.id.top_bar_view).setButton(128, 0, 0)
            } else {
                //非编辑模式
                title = R.string.home_school_subject_select_title
                leftButton = R.drawable.top_bar_back_icon
                rightTextButton = 0
                findViewById<TopBarView>(R.id.top_bar_view).setButton(32, 0, 0)
                findViewById<TopBarView>(R.id.top_bar_view).setButton(128, 0, R.string.edit)
            }
            //默认的中间位置
            findViewById<TopBarView>(R.id.top_bar_view).setDefaultStyle(title)
            //默认的左侧位置
            findViewById<TopBarView>(R.id.top_bar_view).setButton(1, leftButton, rightTextButton)
        }

        // A full refresh because a mode switch changes the delete button and check mark on every
        // row.
        mAdapter.notifyDataSetChanged()
    }


    /**
     * 判断是否可以移除
     */
    private fun canRemoveSubject(position: Int): Boolean {
        Logger.d(TAG, "isCanRemove", position)

        val size = getSize()
        var isCanRemove = false
        // Only subject positions pass; the add row, at index getSize(), is rejected with a toast.
        if ((position in 0 until size)) {
            val removeSub = mAdapterList[position].data as String
            // Deleting the selected subject clears the selection so finish does not return a name
            // that was removed.
            if (removeSub == selectedSubject) {
                //防止删除的学科是 被选择的学科
                selectedSubject = ""
            }
            isCanRemove = true
        }
        if (!isCanRemove) {
            ToastUtil.showTextRes(R.string.home_school_subject_cannot_remove, 1)
        }
        return isCanRemove
    }

    /**
     * 改变学科
     *
     * @param position 要改变成功学科的下标
     * @return 切换成功时为true
     */
    private fun changeSubject(position: Int): Boolean {
        Logger.d(TAG, "changeSubject", position)
        val size = getSize()
        // Returns true only for a valid subject position whose name differs from the current one.
        // If B at index 1 is already selected, changeSubject(1) returns false.
        if ((position in 0 until size)) {
            //选择学科
            val newSub = mAdapterList[position].data as String
            if (newSub != selectedSubject) {
                //当前选择的学科
                selectedSubject = newSub
                return true
            }
        }
        return false
    }
}
