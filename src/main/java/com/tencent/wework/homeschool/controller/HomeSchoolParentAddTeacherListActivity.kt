/*
 * Shows the home-school rules for how parents can add teachers, as a list with a header, an "add"
 * row and one row per rule model. initView sets up the empty view and asks HomeSchoolService to
 * fetch rules; on success requestSchoolAddRules reads the cached rules. initData attaches the
 * adapter and calls refreshData, which loads either the service rules or four placeholder models.
 * Every load refills ruleModels, rebuilds rows with buildAdapterItems and hands them to
 * bindAdapterItems. Adding and editing open the setting screen for a result, and a save or delete
 * result reloads the list. The rows share the expanded flag, selectedIndex and ruleModels with the
 * activity.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.IGetSchoolAddRuleModelListCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.SchoolAddRuleModel
import com.tencent.wework.homeschool.views.HomeSchoolNotificationAuthorityListItemView
import com.tencent.wework.homeschool.views.HomeSchoolTeacherListHeaderItemView
import unnamed.AppConfig
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.Pair2
import com.tencent.wework.customerservice.api.CustomerTagItem as TagItem
import unnamed.ViewHolder
import unnamed.ViewUtils
import unnamed.HomeSchoolManager

/**
 * Acts as its own top-bar listener, so onTopBarViewButtonClicked receives both the back button and
 * the add button that setTopBarButton installs.
 */
class HomeSchoolParentAddTeacherListActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    companion object {
        /**
         * Carries no extras, because the screen loads its rules from the service and not from the
         * intent.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent =
                Intent(context, HomeSchoolParentAddTeacherListActivity::class.java)
    }

    /**
     * Holds the single request code 100. RequestCodes forwards it, so every launch and the check
     * in onActivityResult use the same value.
     */
    private object CodeHolder {
        private const val REQUEST_CODE = 100
        val requestCode: Int
            get() = REQUEST_CODE
    }

    private object RequestCodes {
        val requestCode: Int
            get() = CodeHolder.requestCode
    }

    private val TAG: String = "HomeSchoolParentAddTeacherListActivity"
    /**
     * The topics registered in initData and removed in onDestroy. onTPFEvent reacts only to this
     * one.
     */
    private val TOPICS = arrayOf("event_topic_user_info")

    private val mAdapter = ItemAdapter()
    /**
     * The last list bound to the adapter. It stays empty until the first successful bind, which is
     * what updateEmptyView tests.
     */
    private var adapterItems: MutableList<ListItem<Any>> = mutableListOf()
    /**
     * The source for the rule rows. Each successful service load or placeholder load clears and
     * refills it.
     */
    private val ruleModels: MutableList<SchoolAddRuleModel> = mutableListOf()
    /**
     * The viewType last recorded by a rule row's onCreateViewHolder. It stays 0 until such a
     * holder is created.
     */
    private var selectedIndex = 0

    /**是否展开了说明*/
    var expanded = false

    //扩展文本说明框
    private fun bindHeaderItem(headerItem: HomeSchoolTeacherListHeaderItemView) {
        // Each tap flips expanded and then rebinds the whole header from the new value. This
        // rebuilds the toggle text, the image visibility and a fresh span together, so they cannot
        // drift apart.
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                expanded = !expanded
                headerItem.setImageViewVisibility(expanded)
                bindHeaderItem(headerItem)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the toggle text in the link colour, with no underline and no shadow.
                super.updateDrawState(ds)
                ds.color = resources!!.getColor(R.color.xh)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        // The toggle text is avs when collapsed and avp when expanded.
        var clickableContent = ResourceUtil.getString(R.string.avs)
        if (expanded) {
            clickableContent = ResourceUtil.getString(R.string.avp)
        }
        val builder = SpannableStringBuilder()
        builder.append(ResourceUtil.getString(R.string.avq))
        builder.append(clickableContent)
        // The span covers only the appended toggle text. For example, a 10-char prefix and a
        // 4-char toggle give the range [10, 14). EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the span.
        val spanStart = StringUtil.length(ResourceUtil.getString(R.string.avq))
        builder.setSpan(span, spanStart, spanStart + StringUtil.length(clickableContent), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val title = ResourceUtil.getString(R.string.avt)
        headerItem.setTitle(title)
        headerItem.setDesc(builder)
        headerItem.setDescClickable()
        headerItem.setImageViewVisibility(expanded)
    }

    /**
     * The list always starts with the header row and the "add" row. One row per rule model
     * follows, in ruleModels order.
     */
    private fun buildAdapterItems(): MutableList<ListItem<Any>> {
        val list = ArrayList<ListItem<Any>>()

        // The header row. onBindData calls bindHeaderItem on every bind, so notifyDataSetChanged
        // keeps the current expanded state and does not reset it.
        list.add(object : ListItem<Any>() {
            override fun onBindData(holder: ViewHolder?, datas: ListItem<*>?, positionStart: ListItem<*>?, itemCount: ListItem<*>?) {
                // Throws ClassCastException if the holder's view is not a
                // HomeSchoolTeacherListHeaderItemView. It pairs with the view this item's
                // onCreateViewHolder makes.
                val view = holder?.itemView as HomeSchoolTeacherListHeaderItemView
                view.setImageView(R.drawable.bw5)
                bindHeaderItem(view)
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val parent = parent?.context!!
                val view = HomeSchoolTeacherListHeaderItemView(parent)
                view.setBackgroundResource(R.color.a7)
                return ViewHolder(view, viewType)
            }
        })

        // The add row. Like the top-bar button 128 and the empty-view button, a tap opens the
        // setting screen in add mode.
        list.add(object : ListItem<Any>() {
            override fun onBindData(holder: ViewHolder?, datas: ListItem<*>?, positionStart: ListItem<*>?, itemCount: ListItem<*>?) {
                val view = holder?.itemView as CommonItemView
                view.setBlackTitleWithIcon(ResourceUtil.getString(R.string.ax5), R.drawable.bok)
                view.setRightIconShown(true)
                view.setTopDividerType(1)
                view.setBottomDividerType(1)
                view.setTitleColor(ResourceUtil.getColor(R.color.cpa))
                // Each bind sets a new listener on the recycled view, which replaces the one set
                // earlier.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openSettingActivity()
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val context = parent?.context!!
                val view = CommonItemView(context)
                // -1 is the value of MATCH_PARENT for the width. The height is a fixed 68dp
                // converted to pixels.
                ViewUtils.setLayoutSize(view, -1, ResourceUtil.dipToPx(68f))
                val holder = ViewHolder(view, viewType)
                holder.setLayoutType(viewType)
                return holder
            }
        })

        // With service data, rule rows come straight from ruleModels. In placeholder mode they
        // come only when ruleModels is non-empty. An empty ruleModels leaves two rows, and four
        // placeholder models give six: header, add and four rules.
        if (ResourceUtil.collectionSize(ruleModels) > 0 || !AppConfig.usePlaceholderData) {
            // map is used only for its side effect of adding a row per model. Its result is
            // discarded.
            ruleModels.map {
                // The rule model is passed as the row's data. The click handler reads it back from
                // there to open the edit screen.
                list.add(object : ListItem<Any>(it) {
                    override fun onBindData(holder: ViewHolder?, datas: ListItem<*>?, positionStart: ListItem<*>?, itemCount: ListItem<*>?) {
                        val view = holder?.itemView as HomeSchoolNotificationAuthorityListItemView
                        // Both texts are recomputed on every bind, so a later rebind picks up
                        // changed contact names.
                        view.setTitle(getRuleDescription(it))
                        view.setDescription(getSubDescription(it))
                        view.setRightIconView(R.drawable.ap4)
                        view.setBottomDividerType(HomeSchoolNotificationAuthorityListItemView.ItemType.TypeMiddle)
                    }

                    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                        val context = parent?.context!!
                        val holder = ViewHolder(HomeSchoolNotificationAuthorityListItemView(context), viewType)
                        // Records this row's viewType. The click handler opens the editor only for
                        // items whose viewType equals the last value recorded here.
                        setSelectedIndex(viewType)
                        holder.setLayoutType(HomeSchoolNotificationAuthorityListItemView.getLayoutType())
                        return holder
                    }
                })
            }
        }

        return list
    }

    //获取规则的副描述
    fun getSubDescription(authRuleModel: SchoolAddRuleModel): CharSequence {
        // The text is avr followed by the teachers' names joined with ax4. For teachers A and B it
        // gives avr + A + ax4 + B; with no teachers it is just avr.
        val desc = StringBuffer()
        desc.append(ResourceUtil.getString(R.string.avr))

        var teacherIndex = 0
        val count = ResourceUtil.arrayLength(authRuleModel.teachers)
        if (count > 0) {
            authRuleModel.teachers?.map {
                // Each teacher's user info is wrapped as a contact item only so its display name
                // with corp can be read.
                val contactItem = IContact.get().initContactItem(1, it.userInfo, false)
                // The separator goes before every name except the first.
                if (teacherIndex > 0) {
                    desc.append(ResourceUtil.getString(R.string.ax4))
                }

                desc.append(contactItem.getDisplayNameWithCorp(false))
                teacherIndex++
            }
        }
        Logger.d(TAG, "getSubDescription() teacher count", teacherIndex)
        return desc.toString()
    }

    //获取规则的描述
    fun getRuleDescription(authRuleModel: SchoolAddRuleModel): CharSequence {
        // If allParent() is true, the text is avh alone. Otherwise tag text comes first, then the
        // parents' remarks; if nothing gets appended, avi is used instead.
        val desc = StringBuffer()
        val fetchedLabelDescription = authRuleModel.allParent()
        if (fetchedLabelDescription) {
            desc.append(ResourceUtil.getString(R.string.avh))
        } else {
            //拼接标签名称
            authRuleModel.labelFullList?.apply {
                val convertedTags = mutableListOf<TagItem>()
                // A null fullinfoList converts no tags, and transformTagResult is then given an
                // empty list.
                fullinfoList?.forEach {
                    convertedTags.add(ICustomerService.get().convertToTagItem(it))
                }

                val tagResult = HomeSchoolManager.transformTagResult(convertedTags)
                // The tag text is read from second.first of the result, and a null or empty value
                // adds nothing. The casts throw if the result has any other shape.
                if (!StringUtil.isEmpty((tagResult.second as Pair2<*, *>).first as String?)) {
                    desc.append((tagResult.second as Pair2<*, *>).first as String?)
                }
            }

            //拼接获取所有家长的备注
            var i = 0
            authRuleModel.parents?.also {
                it.datas?.forEach {
                    // Null or empty remarks are skipped and do not advance i, so separators fall
                    // only between remarks that are written.
                    val remark = StringUtil.nullToEmpty(it.remark)
                    if (!StringUtil.isEmpty(remark)) {
                        // Later remarks get ax4, and the first gets avw only if tag text came
                        // before it. Tags "T" with remarks "r1" and "r2" give T + avw + r1 + ax4 +
                        // r2; with no tags they give r1 + ax4 + r2.
                        if (i > 0) {
                            desc.append(ResourceUtil.getString(R.string.ax4))
                        } else if (desc.length > 0) {
                            desc.append(ResourceUtil.getString(R.string.avw))
                        }

                        desc.append(remark)
                        i++
                    }
                }
            }
        }

        // Covers allParent() being false with no tag text and no usable remark.
        if (desc.length <= 0) {
            desc.append(ResourceUtil.getString(R.string.avi))
        }

        return desc.toString()
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // The adapter and layout manager must be attached before refreshData(), which binds items
        // into this adapter.
        findViewById<RecyclerView>(R.id.eaa).adapter = this.mAdapter
        // LinearLayoutManager lays the rows out in a single vertical column.
        findViewById<RecyclerView>(R.id.eaa).layoutManager = LinearLayoutManager(this)
        refreshData()
        // Registered here and removed in onDestroy, so events stop once the screen is gone.
        ResourceUtil.getEventCenter().addListener(this, TOPICS)
    }

    override fun initView() {
        super.initView()
        // The empty view and its add button are set up before any data arrives, so they work even
        // if every load fails.
        initEmptyView()
        // The cached rules are read only after a successful fetch. On failure the list keeps
        // whatever was bound before.
        HomeSchoolService.getService().FetchSchoolAddRules {
            result, errMsg ->
            Logger.trace(TAG, "FetchSchoolAddRules()", result, errMsg)
            // A result of 0 counts as success here, as in requestSchoolAddRules.
            if (result == 0) {
                requestSchoolAddRules()
            }
        }
    }

    //设置topBar
    private fun setTopBarButton(){
        // Button type 128 is the one onTopBarViewButtonClicked maps to opening the add screen.
        findViewById<TopBarView>(R.id.ebx).setButton(128,0,"")
    }

    //初始化topBar
    private fun initTopBarView() {
        // The top bar shows the same avt string as the header title.
        findViewById<TopBarView>(R.id.ebx).setDefaultStyle(R.string.avt)
        findViewById<TopBarView>(R.id.ebx).setOnButtonClickedListener(this)
        // The add button is set here and set again after each successful load.
        setTopBarButton()
    }

    //打开规则添加界面
    private fun openSettingActivity() {
        // Adding and editing share one request code, so onActivityResult treats both results
        // alike.
        ResourceUtil.startActivityForResult(this, RequestCodes.requestCode, HomeSchoolParentAddTeacherSettingActivity.createIntent(this))
    }

    //重新添加项
    protected fun bindAdapterItems(items: MutableList<ListItem<Any>>?) {
        // With null items nothing is bound, the click listener is left as it was and adapterItems
        // keeps its old list.
        if (items == null) return
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        // The click listener is replaced on every bind, so only the newest one is active.
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int, viewType: Int, view: View?, itemView: View?, holder: ViewHolder?, item: ListItem<*>?) {
                // Rows whose viewType differs from the recorded selectedIndex are ignored here.
                // The add row has its own listener on its view.
                if (viewType == getSelectedIndex()) {
                    // The cast throws unless the row's data is a SchoolAddRuleModel. Rule rows are
                    // built with their model as data.
                    item?.getData().also {
                        it as SchoolAddRuleModel
                        //打开编辑界面
                        ResourceUtil.startActivityForResult(this@HomeSchoolParentAddTeacherListActivity, RequestCodes.requestCode, HomeSchoolParentAddTeacherSettingActivity.createEditIntent(this@HomeSchoolParentAddTeacherListActivity, it))
                    }
                }
            }

            // Long clicks are consumed and do nothing.
            override fun onItemLongClick(position: Int, viewType: Int, view: View?, itemView: View?, holder: ViewHolder?, item: ListItem<*>?): Boolean {
                return true
            }
        })
        // Assigned after binding, so updateEmptyView sees the new list.
        adapterItems = items
    }

    /**
     * Used only in placeholder mode. It fills the list with four blank rule models instead of
     * service data.
     */
    private fun loadPlaceholderRules() {
        // Both lists are cleared so the rebuild starts from exactly the four new models.
        adapterItems.clear()
        ruleModels.clear()
        // 1..4 is inclusive, so this adds four models.
        for (i in 1..4) {
            ruleModels.add(SchoolAddRuleModel.NewSchoolAddRuleModel())
        }
        bindAdapterItems(buildAdapterItems())
    }

    /**
     * ruleModels is replaced only when the call succeeds. A null array on success leaves no rule
     * rows.
     */
    private fun requestSchoolAddRules() {
        HomeSchoolService.getService().GetCachedSchoolAddRules(object : IGetSchoolAddRuleModelListCallback {
            override fun onResult(result: Int, errMsg: String?, items: Array<SchoolAddRuleModel>?) {
                Logger.trace(TAG, "requestSchoolAddRulesData()", result, errMsg, ResourceUtil.arrayLength(items))
                if (result == 0) {
                    // Clearing before refilling keeps models from earlier loads from piling up.
                    ruleModels.clear()
                    items?.forEach {
                        ruleModels.add(it)
                    }
                    //重新绑定添加项
                    bindAdapterItems(buildAdapterItems())
                    setTopBarButton()//设置topBar的添加按钮
                    // Runs after the bind, so it judges the freshly assigned adapterItems.
                    updateEmptyView()
                }
            }
        })
    }

    private fun updateEmptyView(){
        Logger.d(TAG, "updateEmptyView()", ResourceUtil.collectionSize(adapterItems))
        // After any bind, adapterItems holds at least the header and add rows. So the e1j layout
        // is shown only while nothing has been bound.
        if (ResourceUtil.collectionSize(adapterItems) <= 0) {
            initEmptyView()
            val SuopingView = findViewById<RelativeLayout>(R.id.e1j)
            SuopingView.visibility = View.VISIBLE
        } else {
            val SuopingView = findViewById<RelativeLayout>(R.id.e1j)
            SuopingView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first because every later step here looks views up by id.
        setContentView(R.layout.qh)
        super.onCreate(savedInstanceState)
        // The top bar is set up after super.onCreate, on the layout set above.
        initTopBarView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the addListener call in initData, so the event center stops calling this
        // activity once it is destroyed.
        ResourceUtil.getEventCenter().removeListener(this, TOPICS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both save and delete reload the rules. Any other result, such as backing out, leaves the
        // list as is.
        if (requestCode == RequestCodes.requestCode) {
            if (resultCode == HomeSchoolServiceNotificationAuthorityRuleEditActivity.ResultCodes.saveResultCode) {
                refreshData()
            } else if (resultCode == HomeSchoolServiceNotificationAuthorityRuleEditActivity.ResultCodes.deleteResultCode) {
                refreshData()
            }
        }
    }

    //初始化view展示为空的界面
    private fun initEmptyView() {
        // STYLE_WITH_BUTTON gives the empty view a button. Its click below opens the add screen.
        findViewById<EmptyViewStub>(R.id.dyo).setEmptyStyle(EmptyViewStub.STYLE_WITH_BUTTON)
        findViewById<EmptyViewStub>(R.id.dyo).getBuilder()
                .setImage(EmptyViewStub.KEY_IMAGE, R.drawable.bgb)
                .setText(EmptyViewStub.KEY_TITLE, R.string.avo)
                .setText(EmptyViewStub.BUTTON_ID, R.string.avn)
                .setOnClickListener(EmptyViewStub.BUTTON_ID, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openSettingActivity()
                    }
                })
    }

    override fun onTPFEvent(event: String?, arg1: Int, arg2: Int, arg3: Int, arg4: Any?) {
        super.onTPFEvent(event, arg1, arg2, arg3, arg4)
        Logger.d(TAG, "onTPFEvent()", event, arg1, arg2, arg3)
        // Only event_topic_user_info with arg1 122 redraws the list. The rebind reruns
        // getSubDescription, so teacher names shown in rule rows are read again.
        when (event) {
            "event_topic_user_info" -> {
                when (arg1) {
                    122 -> {
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The rule rows' onCreateViewHolder writes this value, and the item click handler compares
     * against it.
     */
    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    private fun refreshData() {
        // In placeholder mode no service call is made.
        if (AppConfig.usePlaceholderData) {
            loadPlaceholderRules()
        } else {
            requestSchoolAddRules()
        }
    }

    /**
     * Type 1 closes the screen and 128 is the add button from setTopBarButton. Any other type is
     * ignored.
     */
    override fun onTopBarViewButtonClicked(v: View?, buttonType: Int) {
        when (buttonType) {
            1 -> finish()
            128 -> this.openSettingActivity()
        }
    }
}
