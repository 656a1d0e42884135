/*
 * Lets a user create or edit a rule that links parents with one class master and any number of
 * class teachers, then saves or deletes the rule through HomeSchoolService. On start, initData
 * reads an optional SchoolAddRuleModel from the intent and loadRuleData copies its teachers,
 * subjects, parents and tags into local lists. refreshItems then builds the whole RecyclerView
 * from those lists. The contact pickers report through callbacks, and the subject, parent and tag
 * screens report through onActivityResult. Their handlers change local state, set dirty, rebuild
 * every row and call refreshView, which decides whether the top bar save button is enabled. Saving
 * writes the local state back into the model and calls Add for a new rule or Update for an
 * existing one, finishing with a result code on success.
 */
package com.tencent.wework.homeschool.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.SchoolAddRuleModel
import com.tencent.wework.foundation.model.TeacherItem
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.homeschool.views.HomeSchoolListDeleteItemView
import com.tencent.wework.homeschool.views.HomeSchoolTeacherListItemView
import com.tencent.wework.setting.views.CommonItemTextView
import com.tencent.wework.setting.views.SimpleItemView
import com.tencent.wework.statistics.SS
import java.util.ArrayList
import java.util.HashMap
import java.util.function.Predicate
import unnamed.DialogUtil
import unnamed.ItemAdapter
import unnamed.ListItem
import unnamed.Logger
import unnamed.HomeSchoolManager
import unnamed.StringUtil
import unnamed.TeacherListItem
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils
import unnamed.ResourceUtil

/**
 * The top bar listener routes button type 32 to onSaveClicked and type 1 to finish, so the
 * activity itself handles save and back from the top bar.
 */
class HomeSchoolParentAddTeacherSettingActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    private val TAG: String = "HomeSchoolParentAddTeacherSettingActivity"

    /**
     * The single adapter for the screen's RecyclerView; setItems hands it a freshly built row list
     * on every change instead of patching single rows.
     */
    private val mAdapter = ItemAdapter()
    /**
     * Holds the row list last passed to setItems and is replaced by the next one; setItems empties
     * the old list object before swapping.
     */
    private var items: MutableList<ListItem<Any>> = mutableListOf()

    /**
     * Tags picked in the tag filter screen. They are shown by refreshTagItem, counted by
     * isSaveEnabled and converted to a label list in onSaveClicked.
     */
    private val selectedTags = arrayListOf<CustomerTagItem>()
    /**
     * Set to true by each user change that goes through the handlers below. isSaveEnabled returns
     * false while it is false, so an opened rule cannot be saved again until something is edited.
     */
    private var dirty: Boolean = false

    /**
     * Class masters, saved with type 1. The picker replaces this list with at most one contact,
     * but loadRuleData adds every type 1 teacher found in the model.
     */
    private val classMasters = arrayListOf<TeacherListItem>()
    /**
     * Class teachers, saved with type 2. The picker result is appended by addTeacherItems instead
     * of replacing the list, and single rows are removed by long press.
     */
    private val teachers = arrayListOf<TeacherListItem>()
    /**
     * Read-only view of teachers, used by the teacher action row to choose its label based on
     * whether any teacher exists.
     */
    protected val teacherList: List<TeacherListItem>
        get() = teachers

    /**
     * Matches teacher rows by contact itemId for removeIf. With a null item it matches only rows
     * whose contact item is also null, because both sides then evaluate to null.
     */
    private inner class TeacherMatchPredicate(private val item: IContactItem?) : Predicate<TeacherListItem> {
        override fun test(t: TeacherListItem): Boolean {
            return matchesItem(t)
        }

        fun matchesItem(teacher: TeacherListItem): Boolean {
            return (teacher.getContactItem()?.itemId == item?.itemId)
        }
    }

    /**
     * Same itemId comparison as TeacherMatchPredicate, applied to the class master list by
     * removeClassMaster.
     */
    private inner class ClassMasterMatchPredicate(private val item: IContactItem?) : Predicate<TeacherListItem> {
        override fun test(t: TeacherListItem): Boolean {
            return matchesItem(t)
        }

        fun matchesItem(teacher: TeacherListItem): Boolean {
            return (teacher.getContactItem()?.itemId == item?.itemId)
        }
    }

    /**
     * Subject text per contact itemId, shared by both roles. Entries are not removed with a
     * teacher, but onSaveClicked only looks up ids of current members, so leftover keys are never
     * saved.
     */
    private val subjectMap = HashMap<Long, String>()

    /**
     * Parents picked one by one. handleParentResult replaces the whole list, and
     * getSelectedParentIds passes their xids back to the picker as the initial selection.
     */
    private val selectedParents = arrayListOf<WwHomeschool.SchoolParentData>()

    /**
     * True while an Add or Update request is in flight. isSaveEnabled returns false for that time,
     * which blocks a second submit until the callback clears it.
     */
    private var saving = false

    /**
     * Null while a new rule is being created and set when editing. onSaveClicked also creates one
     * for a new rule and resets it to null if the add fails. Whether it is non-null controls the
     * delete row and the Add/Update choice.
     */
    private var ruleModel: SchoolAddRuleModel? = null

    /**
     * True means the rule targets all parents. False shows the tag and one-to-one rows, and then
     * saving requires at least one tag or picked parent.
     */
    private var allParent = true

    /**
     * Builds launch intents. Extras written here are read back in initData under the same key.
     */
    companion object IntentFactory {
        private const val EXTRA_KEY_RULE_MODEL = "extra_key_ruleModel"

        /**
         * Upper bound passed to the multi-select teacher picker.
         */
        private const val MAX_ITEMS_COUNT = 2000

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeSchoolParentAddTeacherSettingActivity::class.java)
        }

        /**
         * Passes the model as a Parcelable. initData reads it back, and its presence switches the
         * screen to edit mode: the delete row is shown and saving calls Update.
         */
        fun createEditIntent(context: Context, model: SchoolAddRuleModel): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_KEY_RULE_MODEL, model as Parcelable)
            }
        }

    }

    /**
     * Result codes reported to the caller: 1 after a successful delete and 2 after a successful
     * add or update. The activity finishes right after either one.
     */
    interface ResultCodes {
        companion object {
            val deletedResultCode = 1
            val savedResultCode = 2
        }
    }

    /**
     * Each code selects one branch in onActivityResult; the subject, parent and tag filter screens
     * are launched with their matching code.
     */
    private interface RequestCodes {
        companion object {
            val tagSelectRequestCode = 100

            val subjectRequestCode = 102

            val parentRequestCode = 103

            val tagFilterRequestCode = 104
        }
    }


    /**
     * Copies an existing rule into local state, and only when ruleId is positive. The elvis
     * operator binds tighter than the comparison, so a null model or a ruleId of 0 skips
     * everything and keeps the defaults. For example, an edit model with ruleId 0 still shows
     * empty lists.
     */
    private fun loadRuleData() {
        // 从规则中取
        if (ruleModel?.ruleId ?: 0L > 0) {
            // The non-null assertion holds because a positive ruleId was just read from the same
            // non-null model.
            allParent = ruleModel?.allParent()!!

            val teacherItems = ruleModel?.teachers
            teacherItems?.let {
                for (item in it) {
                    // Type 1 marks a class master and any other type becomes a class teacher,
                    // matching the 1 and 2 written by onSaveClicked. A subject is stored only when
                    // it is non-empty, so getSubjectText falls back to its default for the rest.
                    if (item.type == 1) {
                        val contactItem = IContact.get().initContactItem(1, item.userInfo, false)
                        classMasters.add(toListItem(contactItem))
                        if (!StringUtil.isEmpty(item.subject)) {
                            subjectMap[contactItem.itemId] = item.subject
                        }
                    } else {
                        val contactItem = IContact.get().initContactItem(1, item.userInfo, false)
                        teachers.add(toListItem(contactItem))
                        if (!StringUtil.isEmpty(item.subject)) {
                            subjectMap[contactItem.itemId] = item.subject
                        }
                    }
                }
            }

            // Parent records are added as they are, without lookup, unlike handleParentResult,
            // which resolves each one by xid.
            ruleModel?.parents?.datas?.let {
                for (item in it) {
                    selectedParents.add(item)
                }
            }

            // Stored labels are converted to tag items so that they use the same type the tag
            // filter screen returns.
            ruleModel?.labelFullList?.fullinfoList?.let {
                for (item in it) {
                    val contactItem = ICustomerService.get().convertToTagItem(item)
                    selectedTags.add(contactItem)
                }
            }
        }
    }

    //region select
    private val classMasterSelectCallback = object : SelectFactoryConstant.SelectCallback() {
        // A canceled picker leaves the state alone. Otherwise the selection replaces the current
        // class masters completely, not just adds to them.
        override fun onSelectReulst(activity: Activity, canceled: Boolean, contactItems: Array<IContactItem>) {
            if (canceled.not()) {
                val list = ArrayList<TeacherListItem>()
                for (item in contactItems) {
                    list.add(toListItem(item))
                }
                setClassMasterItems(list)
            }
        }
    }

    private val teacherSelectCallback = object : SelectFactoryConstant.SelectCallback() {
        // Unlike the class master callback, the picked contacts are appended to the existing
        // teachers through addTeacherItems.
        override fun onSelectReulst(activity: Activity, canceled: Boolean, contactItems: Array<IContactItem>) {
            if (canceled.not()) {
                val list = ArrayList<TeacherListItem>()
                for (item in contactItems) {
                    list.add(toListItem(item))
                }
                addTeacherItems(list)
            }
        }
    }

    /**
     * Opens the contact picker in single-select mode for the class master. The result comes back
     * through classMasterSelectCallback, not onActivityResult.
     */
    protected fun openClassMasterSelect() {
        val commonSelectParams = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, classMasterSelectCallback)
        commonSelectParams.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal
        commonSelectParams.multiSelect = false
        commonSelectParams.supportSearch = true
        commonSelectParams.showFrameworkFolder = true
        commonSelectParams.selectMembersOnly = true
        commonSelectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
        commonSelectParams.showSelectedList = true
        // With multiSelect false and a maximum of one, the callback delivers at most one contact,
        // which setClassMasterItems then uses in place of the whole list.
        commonSelectParams.maxSelectCount = 1
        commonSelectParams.selectMode = 1

        val selectedItems = ArrayList<IContactItem>()
        classMasters.forEach {
            selectedItems.add(it.getContactItem()!!)
        }

        ResourceUtil.startActivity(this,
                IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, commonSelectParams, 1, null))
    }

    /**
     * Opens the contact picker in multi-select mode, capped at MAX_ITEMS_COUNT. The result comes
     * back through teacherSelectCallback.
     */
    private fun openDistributionSelect() {
        val commonSelectParams = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, teacherSelectCallback)
        commonSelectParams.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal
        commonSelectParams.multiSelect = true
        commonSelectParams.supportSearch = true
        commonSelectParams.showFrameworkFolder = true
        commonSelectParams.selectMembersOnly = true
        commonSelectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
        commonSelectParams.showSelectedList = true
        commonSelectParams.maxSelectCount = MAX_ITEMS_COUNT
        commonSelectParams.selectMode = 1

        val selectedItems = ArrayList<Long>()
        teachers.forEach {
            // The non-null assertion relies on every teacher row carrying a contact item;
            // toListItem always sets one.
            selectedItems.add(it.getContactItem()?.itemId!!)
        }
        // The current teachers are handed over by itemId as the picker's initial selection.
        commonSelectParams.selectInitIds = selectedItems.toLongArray()

        ResourceUtil.startActivity(this,
                IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, commonSelectParams, 1, null))
    }

    private fun openParentSelect() {
        // The current parent xids become the initial selection. The result comes back under
        // parentRequestCode and is handled by handleParentResult.
        HomeSchoolParentAttentionSelectListFragment.launch(this, getSelectedParentIds(), RequestCodes.parentRequestCode)
    }

    private fun openTagFilter() {
        // The picker is offered the service's cached list of followed parents' labels. The
        // non-null assertion requires the service to be available.
        val attentionLabelList = HomeSchoolService.getService()!!.GetCacheFollwedParentsLabelList()
        // Opens the tag filter with the current tags; the chosen tags come back under
        // tagFilterRequestCode.
        ICustomerService.get().startHomeSchoolTagFilterActivity(this, selectedTags, false, true, attentionLabelList, false, RequestCodes.tagFilterRequestCode)
    }

    /**
     * Does nothing for a null contact. Otherwise it passes the contact's itemId and current
     * subject, and the screen returns that id with the new subject so onActivityResult can key
     * subjectMap.
     */
    private fun openSubjectSelect(item: IContactItem?) {
        item?.let {
            startActivityForResult(HomeSchoolSubjectSelectActivity.createIntent(this, it.itemId, subjectMap[it.itemId]),
                    RequestCodes.subjectRequestCode
            )
        }
    }

    //endregion

    //region list
    private fun refreshItems() {
        // Rebuilds every row from the current state; called once from initData.
        setItems(buildListItems())
    }

    /**
     * Row order is the class master header, the all-parent and specific-parent options, then the
     * tag and one-to-one rows only when allParent is false, then the teacher header, the class
     * master rows or a placeholder, the footer, the teacher action row, one row per teacher, and
     * the delete row only when a model exists. Example: editing with allParent false, one class
     * master and two teachers gives 12 rows. A new rule with allParent true and no people gives 7.
     */
    private fun buildListItems(): MutableList<ListItem<Any>> {
        val list = mutableListOf<ListItem<Any>>()

        list.add(ClassMasterHeaderItem())
        // 全部家长
        list.add(object : ListItem<Any>() {
            // Radio-style option: its check icon shows only while allParent is true.
            override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                val view = holder?.itemView as SimpleItemView

                view.setTitleWithColor(ResourceUtil.getString(2131828639), 2131100812)
                view.setTopDividerType(0)
                view.setRightIconType(0)

                if (allParent) {
                    view.setRightIconResource(2131233322)
                    view.setRightIconVisible(true)
                } else {
                    view.setRightIconVisible(false)
                }

                // Acts only when switching from specific parents, so tapping the option that is
                // already selected does not set dirty or rebuild.
                view.setOnClickListener {
                    if (allParent.not()) {
                        allParent = true
                        dirty = true
                        setItems(buildListItems())
                        refreshView()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = SimpleItemView(parent!!.context)
                ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(45.0f))

                val viewHolder = ViewHolder(view, viewType)
                viewHolder.setLayoutType(viewType)
                return viewHolder
            }

        })


        // 指定家长
        list.add(object : ListItem<Any>() {
            // Mirror of the all-parent option: its check icon shows while allParent is false.
            override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                val view = holder?.itemView as SimpleItemView
                view.setTitleWithColor(ResourceUtil.getString(2131828640), 2131100812)
                view.setRightIconType(0)
                if (allParent.not()) {
                    view.setRightIconResource(2131233322)
                    view.setRightIconVisible(true)
                } else {
                    view.setRightIconVisible(false)
                }

                // Switching to specific parents sets dirty and rebuilds, which adds the tag and
                // one-to-one rows. Saving then also needs a tag or parent.
                view.setOnClickListener {
                    if (allParent) {
                        allParent = false
                        dirty = true
                        setItems(buildListItems())
                        refreshView()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = SimpleItemView(parent!!.context)
                ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(45.0f))

                val viewHolder = ViewHolder(view, viewType)
                viewHolder.setLayoutType(viewType)
                return viewHolder
            }

        })

        // These two rows exist only in specific-parent mode; in all-parent mode the tags and
        // parents are not editable here.
        if (allParent.not()) {
            // 标签筛选
            list.add(object : ListItem<Any>() {
                override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                    val view = holder?.itemView as SimpleItemView
                    view.setTitleWithColor(ResourceUtil.getString(2131828642), 2131100812)
                    view.setRightText(ResourceUtil.getString(2131824329))
                    view.setRightIconType(1)
                    view.setRightTextMaxWidth(ResourceUtil.dip2px(120f), TextUtils.TruncateAt.END)
                    // refreshTagItem runs after the calls above and sets the right text and
                    // maximum width again with its own values.
                    refreshTagItem(selectedTags, view)

                    view.setOnClickListener {
                        openTagFilter()
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val view = SimpleItemView(parent!!.context)
                    ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(45.0f))

                    val viewHolder = ViewHolder(view, viewType)
                    viewHolder.setLayoutType(viewType)
                    return viewHolder
                }

            })

            // 一对一家长
            list.add(object : ListItem<Any>() {
                override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                    val view = holder?.itemView as SimpleItemView

                    view.setTitleWithColor(ResourceUtil.getString(2131828641), 2131100812)
                    view.setRightTextMaxWidth(ResourceUtil.dip2px(160f), TextUtils.TruncateAt.END)
                    // Shows the picked parents' remarks joined together, or a placeholder when the
                    // result is empty; see buildParentDesc.
                    view.setRightText(buildParentDesc())
                    view.setRightIconType(1)

                    view.setOnClickListener {
                        openParentSelect()
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val view = SimpleItemView(parent!!.context)
                    ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(45.0f))

                    val viewHolder = ViewHolder(view, viewType)
                    viewHolder.setLayoutType(viewType)
                    return viewHolder
                }

            })
        }

        // 班主任
        list.add(TeacherHeaderItem())

        // One row per class master. With none, a placeholder row is shown whose click opens the
        // class master picker.
        if (classMasters.size > 0) {
            classMasters.forEach {
                // The same TeacherListItem is passed as both item and row data; onBindData reads
                // it back through self.getData().
                list.add(ClassMasterRowItem(it, it, this, list))
            }
        } else {
            list.add(object : ListItem<Any>() {
                override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                    var view: HomeSchoolTeacherListItemView = holder?.itemView as HomeSchoolTeacherListItemView

                    view.setTopDividerVisible(true)
                    view.setName(ResourceUtil.getString(2131828250))
                    view.setNameTextColor(ResourceUtil.getColor(2131100770))
                    view.setPhotoImageView("", 2131231958)
                    view.setOnClickListener {
                        openClassMasterSelect()
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val view = HomeSchoolTeacherListItemView(parent!!.context)
                    view.setBackgroundResource(2131101760)
                    ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(56.0f))

                    val viewHolder = ViewHolder(view, viewType)
                    return viewHolder
                }

            })
        }

        // Footer under the class master section, before the teacher action row.
        list.add(ListFooterItem())

        // 班级老师
        list.add(object : ListItem<Any>() {
            // The teacher action row is always present. Its label depends on whether any teacher
            // is listed, and a click opens the multi-select picker.
            override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                var view: HomeSchoolTeacherListItemView = holder?.itemView as HomeSchoolTeacherListItemView

                view.setTopDividerVisible(true)
                view.setName(if (teacherList.size > 0) {
                    ResourceUtil.getString(2131828272)
                } else {
                    ResourceUtil.getString(2131828274)
                })
                view.setNameTextColor(ResourceUtil.getColor(2131100770))
                view.setPhotoImageView("", 2131231958)

                view.setOnClickListener {
                    openDistributionSelect()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = HomeSchoolTeacherListItemView(parent!!.context)
                view.setBackgroundResource(2131101760)
                ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(56.0f))

                val viewHolder = ViewHolder(view, viewType)
                return viewHolder
            }

        })

        // One row per teacher, in picker order; order is also kept when saving.
        teachers.forEach {
            list.add(TeacherRowItem(it, it, this, list))
        }

        // The delete row appears whenever a model exists; the confirm dialog then leads to
        // deleteRule.
        if (ruleModel != null) {
            list.add(object : ListItem<Any>() {
                override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
                    val view: HomeSchoolListDeleteItemView = holder?.itemView as HomeSchoolListDeleteItemView
                    view.setOnClickListener {
                        confirmDeleteRule()
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val view = HomeSchoolListDeleteItemView(parent!!.context)
                    val viewHolder = ViewHolder(view, viewType)
                    viewHolder.setLayoutType(viewType)
                    return viewHolder
                }

            })
        }
        return list
    }

    /**
     * Section header row built from a CommonItemTextView; it holds no data and takes no clicks.
     */
    private inner class ClassMasterHeaderItem : ListItem<Any>() {
        override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            var view: CommonItemTextView = holder?.itemView as CommonItemTextView
            view.setHeaderStyle()
            view.setText(ResourceUtil.getString(2131828283))
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            var view = CommonItemTextView(parent?.context!!)
            view.setBackgroundResource(2131100759)
            ViewUtils.applyLayoutParams(parent, view, -1, -2)

            var viewHolder = ViewHolder(view, viewType)
            return viewHolder
        }
    }

    /**
     * Second header row of the same type, placed right above the class master rows or placeholder.
     */
    private inner class TeacherHeaderItem : ListItem<Any>() {
        override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            var view: CommonItemTextView = holder?.itemView as CommonItemTextView
            view.setHeaderStyle()
            view.setText(ResourceUtil.getString(2131828273))
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            var view = CommonItemTextView(parent?.context!!)
            view.setBackgroundResource(2131100759)
            ViewUtils.applyLayoutParams(parent, view, -1, -2)

            var viewHolder = ViewHolder(view, viewType)
            return viewHolder
        }
    }

    /**
     * Footer text row with a small vertical padding; it holds no data and takes no clicks.
     */
    private inner class ListFooterItem : ListItem<Any>() {
        override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            var view: CommonItemTextView = holder?.itemView as CommonItemTextView
            view.setVerticalCenterStyle(ResourceUtil.dip2px(2f))
            view.setText(ResourceUtil.getString(2131828279))
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            var view = CommonItemTextView(parent?.context!!)
            view.setBackgroundResource(2131100759)
            ViewUtils.applyLayoutParams(parent, view, -1, -2)

            var viewHolder = ViewHolder(view, viewType)
            return viewHolder
        }
    }

    /**
     * Row for one class master. A click opens the subject picker for that contact, and a long
     * press asks to remove it with isClassMaster true.
     */
    private inner class ClassMasterRowItem(private val item: TeacherListItem,
                                           data: Any,
                                           private val activity: HomeSchoolParentAddTeacherSettingActivity,
                                           private val rows: MutableList<ListItem<Any>>) : ListItem<Any>(data) {
        override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            val view: HomeSchoolTeacherListItemView = holder?.itemView as HomeSchoolTeacherListItemView
            // The bound row's data is read here and shadows the constructor item; both refer to
            // the same object as built in buildListItems.
            val item = self?.getData() as TeacherListItem
            view.setTopDividerVisible(true)
            view.setName(item.title.toString())
            val image = item.image
            view.setPhotoImageView(image, item.getPhotoExtra())
            view.setSubTitle(ResourceUtil.getString(2131828253))
            // Shows the contact's subject from subjectMap or the default text from getSubjectText.
            view.setDescStr(activity.getSubjectText(item.getContactItem()))
            view.setDescIcon(2131234247)
            view.setOnClickListener {
                activity.openSubjectSelect(item.getContactItem())
            }
            view.setOnLongClickListener {
                // showRemoveDialog always returns true, which marks the long press as consumed.
                activity.showRemoveDialog(item.getContactItem(), true)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val view = HomeSchoolTeacherListItemView(parent!!.context)
            ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(56.0f))
            view.setBackgroundResource(2131231825)

            val viewHolder = ViewHolder(view, viewType)
            return viewHolder
        }
    }

    /**
     * Row for one class teacher. It works like ClassMasterRowItem but has no top divider or
     * subtitle, uses a different background, and removes with isClassMaster false.
     */
    private inner class TeacherRowItem(private val item: TeacherListItem,
                                       data: Any,
                                       private val activity: HomeSchoolParentAddTeacherSettingActivity,
                                       private val rows: MutableList<ListItem<Any>>) : ListItem<Any>(data) {
        override fun onBindData(holder: ViewHolder?, pre: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            val view: HomeSchoolTeacherListItemView = holder?.itemView as HomeSchoolTeacherListItemView
            val item = self?.getData() as TeacherListItem
            view.setName(item.title.toString())
            val image = item.image
            view.setPhotoImageView(image, item.getPhotoExtra())
            view.setDescStr(activity.getSubjectText(item.getContactItem()))
            view.setDescIcon(2131234247)
            view.setOnClickListener {
                activity.openSubjectSelect(item.getContactItem())
            }
            view.setOnLongClickListener {
                // Passing false sends a confirmed removal to removeTeacher instead of
                // removeClassMaster.
                activity.showRemoveDialog(item.getContactItem(), false)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val view = HomeSchoolTeacherListItemView(parent!!.context)
            ViewUtils.applyLayoutParams(parent, view, -1, ResourceUtil.dip2px(56.0f))
            view.setBackgroundResource(2131101760)

            val viewHolder = ViewHolder(view, viewType)

            return viewHolder
        }
    }
    //endregion

    override fun refreshView() {
        super.refreshView()
        // Each state change ends here, so the save button's enabled state is checked again after
        // each rebuild.
        updateTopBarButton()
    }

    /**
     * Collects the xid of each picked parent, in order, for the parent picker's initial selection.
     */
    private fun getSelectedParentIds(): ArrayList<Long> {
        val parentIds = arrayListOf<Long>()
        selectedParents.forEach {
            parentIds.add(it.xid)
        }
        return parentIds
    }


    /**
     * Requires a non-null model because of the assertion; confirmDeleteRule returns early when
     * there is none. On error code 0 it records a stat, reports result code 1 and finishes. Any
     * other code only shows a toast and leaves the screen open.
     */
    private fun deleteRule() {
        Logger.d(TAG, "handleDeleteRule()", ruleModel?.ruleId)
        HomeSchoolService.getService().DelSchoolAddRule(ruleModel?.ruleId!!, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, result: String?) {
                Logger.t(TAG, "handleDeleteRule()->OperSendMsgRule-->onResult:", errorCode, result)
                if (errorCode == 0) {
                    SS.e(79505458, "commu_notice_school_parenteacher_delete", 1)
                    setResult(ResultCodes.deletedResultCode)
                    finish()
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131823869))
                }

            }
        })
    }

    /**
     * Writes all local state into the model, then submits it. A missing model means a new rule, so
     * one is created here and Add is used. Otherwise Update is used.
     */
    private fun onSaveClicked() {

        // Captured before the model is created, because ruleModel is no longer null afterwards and
        // cannot tell new from existing.
        var added = false
        if (ruleModel == null) {
            ruleModel = SchoolAddRuleModel.NewSchoolAddRuleModel()
            added = true
        }
        ruleModel?.setAllParent(allParent)
        val teacherItemList = mutableListOf<TeacherItem>()
        // Class masters are written first as type 1 and teachers after them as type 2, the same
        // codes loadRuleData reads back. A contact with no entry in subjectMap passes a null
        // subject.
        classMasters.forEach {
            val item = TeacherItem.NewTeacherItem()
            item.setType(1)
            item.setUserInfo(it.getContactItem()?.user)
            item.setSubject(subjectMap[it.getContactItem()?.itemId])
            teacherItemList.add(item)
        }

        teachers.forEach {
            val item = TeacherItem.NewTeacherItem()
            item.setType(2)
            item.setUserInfo(it.getContactItem()?.user)
            item.setSubject(subjectMap[it.getContactItem()?.itemId])
            teacherItemList.add(item)
        }
        ruleModel?.setTeachers(teacherItemList.toTypedArray())

        // Tags are converted back to the label format that loadRuleData reads from labelFullList.
        val labelFullList = ICustomerService.get().convertLabelFullInfoListFromTagItem(selectedTags)
        ruleModel?.setLabelFullList(labelFullList)

        // The picked parents are copied into a fresh array inside a new list object that replaces
        // the model's parents.
        val parentData = mutableListOf<WwHomeschool.SchoolParentData>()
        selectedParents.forEach { parentData.add(it) }
        val parentDataList = WwHomeschool.SchoolParentDataList()
        parentDataList.datas = parentData.toTypedArray()
        ruleModel?.setParents(parentDataList)

        Logger.d(TAG, "onSaveBtnClicked() teacher count", allParent, classMasters.size, teachers.size, selectedParents.size)

        // Disabling the button before the request prevents another save until the callback resets
        // saving.
        saving = true
        updateTopBarButton()
        if (added) {
            HomeSchoolService.getService().AddSchoolAddRule(ruleModel, object : ICommonStringCallback {
                override fun onResult(errorCode: Int, result: String?) {
                    saving = false
                    Logger.t(TAG, "AddSchoolAddRule()", errorCode, result)
                    if (errorCode == 0) {
                        SS.e(79505458, "commu_notice_school_parenteacher_add", 1)
                        if (added) {
                            if (allParent) {
                                SS.e(79505458, "commu_notice_school_parenteacher_add_all", 1)
                            } else {
                                SS.e(79505458, "commu_notice_school_parenteacher_add_part", 1)
                            }

                            // Stats depend on the mix of tags and parents. For example, 2 tags and
                            // 0 parents logs only onlytag; 0 tags and 3 parents logs onebyone plus
                            // a teacher stat with count 3; 2 tags and 3 parents logs only the
                            // count stat.
                            if (ResourceUtil.sizeOf(selectedTags) > 0 && ResourceUtil.sizeOf(selectedParents) <= 0) {
                                // 只有标签
                                SS.e(79505458, "commu_notice_school_parenteacher_add_onlytag", 1)
                            }

                            if (ResourceUtil.sizeOf(selectedTags) <= 0 && ResourceUtil.sizeOf(selectedParents) > 0) {
                                // 一对一
                                SS.e(79505458, "commu_notice_school_parenteacher_add_onebyone", 1)
                            }

                            if (ResourceUtil.sizeOf(selectedParents) > 0) {
                                SS.e(79505458, "commu_notice_school_parenteacher_add_teacher", ResourceUtil.sizeOf(selectedParents))
                            }
                        }
                        ToastUtil.show(ResourceUtil.getString(2131820712))
                        setResult(ResultCodes.savedResultCode)
                        finish()
                    } else {
                        // Dropping the model on a failed add means the next save creates a fresh
                        // model and uses Add again, instead of sending an Update for a rule that
                        // was never stored.
                        ruleModel = null
                        ToastUtil.show(ResourceUtil.getString(2131823869))
                    }

                    // Runs after saving is cleared, so on failure the button becomes usable again.
                    updateTopBarButton()
                }

            })
        } else {
            // Existing rule: the same model, now filled with the edited state, is sent as an
            // update. Success reports result code 2 and finishes.
            HomeSchoolService.getService().UpdateSchoolAddRule(ruleModel, object : ICommonStringCallback {
                override fun onResult(errorCode: Int, result: String?) {
                    saving = false
                    Logger.t(TAG, "UpdateSchoolAddRule()", errorCode, result)
                    if (errorCode == 0) {
                        ToastUtil.show(ResourceUtil.getString(2131823974))
                        setResult(ResultCodes.savedResultCode)
                        finish()
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131823869))
                    }

                    updateTopBarButton()
                }

            })
        }
    }

    /**
     * Order matters: the model must be read and loaded before refreshItems, or the first build
     * would show an empty rule. The adapter and layout manager are attached before the rows are
     * bound.
     */
    override fun initData(activity: Context?, bundle: AttributeSet?) {
        super.initData(activity, bundle)

        // Null when launched with createIntent, which makes this a new rule.
        ruleModel = intent.getParcelableExtra<SchoolAddRuleModel>(EXTRA_KEY_RULE_MODEL)

        loadRuleData()

        (findViewById<View>(2131302907) as RecyclerView).setAdapter(mAdapter)
        (findViewById<View>(2131302907) as RecyclerView).setLayoutManager(LinearLayoutManager(this))

        refreshItems()
    }

    override fun initView() {
        super.initView()

        // Sets the save button's first state; with dirty false it starts disabled.
        updateTopBarButton()
    }

    /**
     * Each branch runs only for RESULT_OK, so a canceled child screen leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Replaces the tags completely. A missing extra is logged and treated as an empty list,
        // which clears every tag.
        if (requestCode == RequestCodes.tagSelectRequestCode) {
            if (resultCode == RESULT_OK) {
                selectedTags.clear()
                var tags = data?.getParcelableArrayListExtra<CustomerTagItem>(ICustomerService.get().get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED())
                val list = if (tags != null) {
                    tags
                } else {
                    Logger.t(TAG, "onActivityResult null")
                    arrayListOf()
                }
                selectedTags.addAll(list)
                dirty = true
                setItems(buildListItems())
                refreshView()
            }
        } else if (requestCode == RequestCodes.subjectRequestCode) {
            if (resultCode == RESULT_OK) {
                // The id defaults to 0 when the extra is missing. Only a positive id updates
                // subjectMap and rebuilds, while dirty is set in any case. An empty subject is
                // stored as an empty string, which getSubjectText shows as the default text.
                val vid = data?.getLongExtra(HomeSchoolSubjectSelectActivity.EXTRA_VID_KEY, 0L)
                var subject = data?.getStringExtra(HomeSchoolSubjectSelectActivity.getSubjectExtraKey())
                if (StringUtil.isEmpty(subject)) {
                    subject = ""
                }
                dirty = true
                vid!!.let {
                    if (it > 0) {
                        subjectMap[it] = subject!!
                        setItems(buildListItems())
                        refreshView()
                    }
                }
            }
        } else if (requestCode == RequestCodes.parentRequestCode) {
            if (resultCode == RESULT_OK) {
                // Parent picker results are handled in handleParentResult, which replaces the
                // whole selection.
                handleParentResult(data)
            }
        } else if (requestCode == RequestCodes.tagFilterRequestCode) {
            // Same replace-all handling as the tag branch above, for results from the tag filter
            // screen.
            if (resultCode == RESULT_OK) {
                selectedTags.clear()
                var tags = data?.getParcelableArrayListExtra<CustomerTagItem>(ICustomerService.get().get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED())
                val list = if (tags != null) {
                    tags
                } else {
                    Logger.t(TAG, "onActivityResult null")
                    arrayListOf()
                }
                selectedTags.addAll(list)
                dirty = true
                setItems(buildListItems())
                refreshView()
            }
        }
    }

    /**
     * Clears the current parents and sets dirty before reading the result, so a missing or empty
     * extra ends with no parents picked. Each returned entry is looked up again by xid through
     * HomeSchoolManager. For example, three returned entries add three looked-up records in the
     * same order.
     */
    private fun handleParentResult(data: Intent?) {
        val parcelableArrayListExtra = data?.getParcelableArrayListExtra<HomeSchoolParentData>("key_select_ids_done")
        selectedParents.clear()
        dirty = true

        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size > 0) {

            for (item in parcelableArrayListExtra) {
                val parentData = HomeSchoolManager.getInstance().getParentById(item.getSchoolParentData()!!.xid)
                selectedParents.add(parentData)
            }
        }

        setItems(buildListItems())
        refreshView()
    }

    /**
     * Enabled only when something changed, at least one class master or teacher exists, and no
     * save is in flight. In specific-parent mode at least one tag or parent is also needed.
     * Example: dirty, one teacher, allParent false and nothing picked gives false; picking one tag
     * makes it true.
     */
    private fun isSaveEnabled(): Boolean {
        val size = classMasters.size + teachers.size
        Logger.d(TAG, "getTopRightButtonEnabled()", dirty, size, saving)
        if (dirty && (size > 0)) {
            if (allParent.not() && (selectedTags.size + selectedParents.size <= 0)) {
                return false
            }
            return !saving
        }
        return false
    }

    private fun updateTopBarButton() {
        // Button type 32 is the save button set up in initTopBarView.
        findViewById<TopBarView>(2131304652).setButtonEnabled(32, isSaveEnabled())
    }

    //region display
    private fun getSubjectText(item: IContactItem?): String {
        // Returns the stored subject for the contact. A null contact, a missing entry or an empty
        // string all give the default text.
        item?.let {
            subjectMap[item.itemId]?.let { it ->
                if (StringUtil.isEmpty(it).not()) {
                    return it
                }
            }
        }
        return ResourceUtil.getString(2131828756)
    }

    private fun refreshTagItem(selectedTags: ArrayList<CustomerTagItem>, view: SimpleItemView) {
        // Only desc.second.first is shown; the other parts of the returned pair are only logged.
        val desc = HomeSchoolManager.transformTagResult(selectedTags)
        Logger.d(TAG, "refreshTagItem desc.first", desc.first, "desc.second", desc.second)
        view.setRightTextMaxWidth(ResourceUtil.dip2px(100f), TextUtils.TruncateAt.END)
        view.setRightText(desc.second.first)
    }

    /**
     * Joins each parent's remark, with null counted as empty, putting a separator string between
     * entries. The placeholder is used only if the result has no characters. For example, one
     * parent with an empty remark shows the placeholder, but two such parents show only the
     * separator.
     */
    fun buildParentDesc(): CharSequence {
        var parentDesc = StringBuffer()
        var index = 0
        selectedParents.forEach {
            if (index > 0) {
                parentDesc.append(ResourceUtil.getString(2131823948))
            }
            parentDesc.append(StringUtil.nullToEmpty(it.remark))
            index++
        }
        if (parentDesc.isEmpty()) {
            parentDesc.append(ResourceUtil.getString(2131832036))
        }
        return parentDesc.toString()
    }
    // endregion

    private fun showRemoveDialog(item: IContactItem?, isClassMaster: Boolean): Boolean {
        // The prompt text depends on whether the row is a class master or a teacher; the same flag
        // chooses the removal method below.
        var text = ResourceUtil.getString(2131828275)
        if (isClassMaster) {
            text = ResourceUtil.getString(2131828251)
        }

        // Only the positive button removes the contact; any other button just closes the dialog.
        DialogUtil.showDialog(
                this,
                null,
                text,
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (isClassMaster) {
                            removeClassMaster(item)
                        } else {
                            removeTeacher(item)
                        }
                    }
                }
        )
        // Returned to the long-click listener to mark the event as handled.
        return true
    }

    private fun confirmDeleteRule() {
        // Without a model there is nothing to delete, and deleteRule would fail its non-null
        // assertion.
        if (ruleModel == null) return

        // Only the positive button calls deleteRule, which sends the delete request.
        DialogUtil.showDialog(
                this,
                "",
                ResourceUtil.getString(2131828631),
                ResourceUtil.getString(2131823825),
                ResourceUtil.getString(2131823783),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteRule()
                    }
                }
        )
    }

    //region init
    private fun initTopBarView() {
        // Sets the title and the save button of type 32; clicks reach onTopBarViewButtonClicked
        // through this activity.
        findViewById<TopBarView>(2131304652).setDefaultStyle(getTopBarTitle())
        findViewById<TopBarView>(2131304652).setButton(32, 0, ResourceUtil.getString(2131823994))
        findViewById<TopBarView>(2131304652).setOnButtonClickedListener(this)
    }

    private fun getTopBarTitle(): String {
        // Uses the same positive-ruleId test as loadRuleData to choose between the edit title and
        // the create title.
        return if (ruleModel?.ruleId ?: 0L > 0) {
            ResourceUtil.getString(2131828648)
        } else {
            ResourceUtil.getString(2131828177)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate and before initTopBarView, so the top bar can be
        // found by id when it is set up.
        setContentView(2131493226)
        super.onCreate(savedInstanceState)
        initTopBarView()
    }

    override fun onTopBarViewButtonClicked(v: View?, type: Int) {
        // Type 32 saves and type 1 leaves without saving; other button types are ignored.
        when (type) {
            32 -> {
                onSaveClicked()
            }
            1 -> {
                finish()
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the old list object is emptied, the adapter is rebound to
     * the new list and fully notified, and the new list is kept.
     */
    protected fun setItems(list: MutableList<ListItem<Any>>?) {
        if (list == null)
            return
        items.clear()
        mAdapter.bindData(list)
        mAdapter.notifyDataSetChanged()
        items = list
    }

    /**
     * Replaces the class masters completely; a null list leaves none. Then it marks the state
     * dirty and rebuilds.
     */
    private fun setClassMasterItems(list: ArrayList<TeacherListItem>?) {
        classMasters.clear()
        list?.let {
            for (item in it) {
                classMasters.add(item)
            }
        }

        dirty = true
        setItems(buildListItems())
        refreshView()
    }

    /**
     * Appends to the existing teachers instead of replacing them; a null list adds nothing but
     * still marks the state dirty and rebuilds.
     */
    private fun addTeacherItems(list: ArrayList<TeacherListItem>?) {
        list?.let {
            for (item in it) {
                teachers.add(item)
            }
        }

        dirty = true
        setItems(buildListItems())
        refreshView()
    }

    @SuppressLint("NewApi")
    private fun removeTeacher(item: IContactItem?) {
        // Rebuilds and sets dirty only when a row matched, so a contact that is not listed changes
        // nothing.
        if (teachers.removeIf(TeacherMatchPredicate(item))) {
            dirty = true
            setItems(buildListItems())
            refreshView()
        }
    }

    @SuppressLint("NewApi")
    private fun removeClassMaster(item: IContactItem?) {
        // Same rule as removeTeacher, applied to the class master list.
        if (classMasters.removeIf(ClassMasterMatchPredicate(item))) {
            dirty = true
            setItems(buildListItems())
            refreshView()
        }
    }

    // Wraps a selected contact into a list row model.
    private fun toListItem(item: IContactItem): TeacherListItem {
        // The contact's itemId becomes the row id and stays reachable through getContactItem,
        // which the match predicates, subjectMap and the picker preselection all rely on.
        val listItem = TeacherListItem()
        listItem.setImage(item.getAvatarUrl(), item.getDefaultIconRes())
        listItem.setId(item.itemId)
        listItem.setContactItem(item)
        listItem.setTitle(item.getDisplayNameWithCorp(false).toString())
        listItem.setViewType(0)
        listItem.setSubViewType(0)
        return listItem
    }
}
