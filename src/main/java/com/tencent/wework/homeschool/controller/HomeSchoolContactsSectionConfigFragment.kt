/*
 * Builds and submits a school-section setup screen from a list of OneKeyStaff entries loaded by
 * the view model's repository. createCells copies the loaded list into staffList and
 * districtNames, then emits one header cell, one StaffSectionCell per entry and a FinishCell last.
 * The header is chosen by the host activity's from type: a link that opens multi-campus
 * configuration, or a field that edits the first entry's district name. Edits are posted through
 * staffLiveData, whose observer hands staffList to the last cell when it is a FinishCell.
 * FinishCell validates the entries and submits them with either OneKeySetup or OneForAllSetup,
 * showing a progress dialog and finishing the activity on code 0.
 */
package com.tencent.wework.homeschool.controller

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolSectionConfigView
import com.tencent.wework.msg.views.MessageItemTextView
import com.tencent.wework.statistics.SS

import unnamed.ListItem
import unnamed.CellViewHolder
import unnamed.ListRepository
import unnamed.ListSuccess
import unnamed.DialogUtil
import unnamed.TextFormatter
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil
import unnamed.LoadingDialog
import unnamed.HomeSchoolConstants
import unnamed.IntentSpanClickListener
import unnamed.ThemeColors
import unnamed.TpfEventListener
import unnamed.HomeSchoolSectionRepository

/**
 * The first generic argument is the parameter type, always a fresh empty list from refreshParam
 * through newParam. The second is the loaded data handed to createCells. The TpfEventListener role
 * lets CAMPUS_UPDATE events replace that data.
 */
class HomeSchoolContactsSectionConfigFragment : EasyListFragment<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>>(), TpfEventListener {

    private val TAG = "HomeSchoolContactsSectionConfigFragment"

    /**
     * The same array is passed to addListener in initData and to removeListener in onDestroyView,
     * so registration and removal cover identical keys. onTPFEvent acts only on this key.
     */
    private val eventKeys = arrayOf("CAMPUS_UPDATE")

    /**
     * 存放所有校区的名字
     */
    private var districtNames = ArrayList<String>()

    /**
     * Filled in place with clear and addAll, never reassigned. Each section view receives this
     * same instance through setStaffData, and the observer passes it to FinishCell, so assigning a
     * new list would leave those holders on the old one.
     */
    private var staffList = ArrayList<WwNewHomeSchool.OneKeyStaff>()

    /**
     * Shared by every section view and by CampusEditCell, which posts to it on each text change.
     * The single observer registered in initData reacts to all of these posts.
     */
    private var staffLiveData = MutableLiveData<ArrayList<WwNewHomeSchool.OneKeyStaff>>()

    /**
     * Non-null only while a dialog created by showProgress is open. dismissProgress sets it back
     * to null, so the next showProgress builds a new dialog.
     */
    private var mProgressDialog: LoadingDialog? = null

    /**
     * Returns null when the fragment is detached or hosted by another activity. In that case both
     * isFromType and isFromTypeForReport return false.
     */
    fun getOneStepActivity(): HomeSchoolContactsOneStepConfigActivity? {
        return activity as? HomeSchoolContactsOneStepConfigActivity
    }

    /**
     * True only when the host activity exists and getFromType() returns exactly 1. Any other
     * value, or a missing activity, selects the campus-edit layout and the OneForAllSetup path.
     */
    private fun isFromType(): Boolean {
        return (getOneStepActivity()?.getFromType() == 1)
    }

    private fun isFromTypeForReport(): Boolean {
        return (getOneStepActivity()?.getFromTypeForReport() == 1)
    }

    /**
     * Returns a new empty list on every call, so no caller shares a parameter instance.
     */
    fun newParam(): ArrayList<String> {
        return ArrayList<String>()
    }

    /**
     * Example: two entries, one with districtname "A" and one empty. districtNames becomes ["A"],
     * and the result holds one header, two section cells and FinishCell, four cells in all.
     * FinishCell is always last, and the observer in initData depends on that position.
     */
    override fun createCells(data: ArrayList<WwNewHomeSchool.OneKeyStaff>, refresh: Boolean): List<ListItem<*>> {
        Logger.d(TAG, "createCells", data.size)

        val cells = ArrayList<ListItem<*>>()

        // Elements are copied by reference, so a change to an entry's fields through the adapter's
        // data is also seen through staffList.
        staffList.clear()
        staffList.addAll(data)

        // Only non-empty names are kept, so districtNames can be shorter than data. It is read
        // when the multi-campus link is tapped.
        districtNames.clear()
        for (oneStaff in data) {
            if (!StringUtil.isEmpty(oneStaff.districtname)) {
                districtNames.add(oneStaff.districtname)
            }
        }

        if (isFromType()) {
            cells.add(MultiCampusCell(data))
        } else {
            cells.add(CampusEditCell(data))
        }

        for (item in data) {
            val sectionCell = StaffSectionCell(item)
            cells.add(sectionCell)
        }

        val finishCell = FinishCell(data)
        cells.add(finishCell)

        return cells
    }

    /**
     * Header for the from-type mode: a hyperlink text whose tap opens
     * HomeSchoolContactsMultiCampusConfigActivity.
     */
    inner class MultiCampusCell(data: ArrayList<WwNewHomeSchool.OneKeyStaff>) : ListItem<ArrayList<WwNewHomeSchool.OneKeyStaff>>(data) {

        private lateinit var multiCampusTxt: MessageItemTextView

        private fun bindViews(view: View) {
            multiCampusTxt = view.findViewById(R.id.multiCampusTxt)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.item_multi_campus_show, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            multiCampusTxt.setAutoLinkMaskCompat(256)
            multiCampusTxt.setLinkColor(ResourceUtil.getColor(R.color.link), ThemeColors.TEXT_TYPE_MESSAGE_HYPER_LINK)
            // With more than one entry only the link text is shown. With one or no entries a
            // sentence is placed before the link, for example one_campus_modify_txt followed by
            // the formatted one_campus_modify_click_btn.
            if (getData().size > 1) {
                multiCampusTxt.setText(TextFormatter.formatLink(ResourceUtil.getString(R.string.multi_campus_modify_click_btn)))
            } else {
                val modifyText = ResourceUtil.getString(R.string.one_campus_modify_txt)
                val buttonText = ResourceUtil.getString(R.string.one_campus_modify_click_btn)
                multiCampusTxt.setText(modifyText + TextFormatter.formatLink(buttonText))
            }

            multiCampusTxt.setOnMessageIntentSpanLisener(object : IntentSpanClickListener {
                override fun onIntentSpanClick(intent: Intent?, url: String?): Boolean {
                    SS.e(79505657, "mutiple_campus_in_initialized_page", 1)
                    // districtNames is read at tap time, so it reflects the most recent
                    // createCells. Returning true consumes the span click.
                    ResourceUtil.startActivity(HomeSchoolContactsMultiCampusConfigActivity.createIntent(ResourceUtil.APPLICATION_CONTEXT, districtNames))
                    return true
                }
            })
        }

    }

    /**
     * Header for the campus-add mode: a single edit field bound to the first entry's district
     * name.
     */
    inner class CampusEditCell(data: ArrayList<WwNewHomeSchool.OneKeyStaff>) : ListItem<ArrayList<WwNewHomeSchool.OneKeyStaff>>(data) {

        private lateinit var editView: ConfigurableEditText

        private fun bindViews(view: View) {
            editView = view.findViewById(R.id.editView)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.item_add_campus, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            editView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Writes the current text into data[0].districtname, so the list must hold at
                // least one entry. That entry is the same object held in staffList, so the posted
                // update and FinishCell see the new name. A null editable stores null.
                override fun afterTextChanged(editable: Editable?) {
                    val data = getData()
                    data[0].districtname = editable?.toString()
                    staffLiveData.postValue(getData())
                }

            })
            // Editor actions, including Enter, are always consumed
            editView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (event != null) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            return true
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * One cell per entry. It shows four section pickers, from kindergarten to high school, all
     * bound to the same OneKeyStaff object.
     */
    inner class StaffSectionCell(data: WwNewHomeSchool.OneKeyStaff) : ListItem<WwNewHomeSchool.OneKeyStaff>(data) {

        private lateinit var kindergartenView: HomeSchoolSectionConfigView

        private lateinit var primarySchoolView: HomeSchoolSectionConfigView

        private lateinit var juniorHighSchoolView: HomeSchoolSectionConfigView

        private lateinit var highSchoolView: HomeSchoolSectionConfigView

        private lateinit var campusNameTxt: ConfigurableTextView

        private lateinit var campusLayout: LinearLayout

        private lateinit var campusHintTxt: ConfigurableTextView

        private fun bindViews(view: View) {
            kindergartenView = view.findViewById(R.id.kindergarten)
            primarySchoolView = view.findViewById(R.id.primarySchool)
            juniorHighSchoolView = view.findViewById(R.id.juniorHighSchool)
            highSchoolView = view.findViewById(R.id.highSchool)

            campusNameTxt = view.findViewById(R.id.campusNameTxt)
            campusLayout = view.findViewById(R.id.campusLayout)
            campusHintTxt = view.findViewById(R.id.campusHintTxt)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.item_staff_section_select, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            // In from-type mode the campus row shows the entry's district name and is hidden when
            // the name is empty. In campus-add mode the row is always hidden and a hint is shown
            // instead.
            if (isFromType()) {
                if (StringUtil.isEmpty(getData().districtname)) {
                    campusLayout.setVisibility(View.GONE)
                } else {
                    campusLayout.setVisibility(View.VISIBLE)
                    campusNameTxt.setText(getData().districtname)
                }
            } else {
                campusLayout.setVisibility(View.GONE)
                campusHintTxt.setVisibility(View.VISIBLE)
            }

            kindergartenView.setSectionTxt(ResourceUtil.getString(R.string.home_school_contacts_kindergarten))
            primarySchoolView.setSectionTxt(ResourceUtil.getString(R.string.home_school_contacts_primary_school))
            juniorHighSchoolView.setSectionTxt(ResourceUtil.getString(R.string.home_school_contacts_junior_high_school))
            highSchoolView.setSectionTxt(ResourceUtil.getString(R.string.home_school_contacts_high_school))

            kindergartenView.setAmountRange(Pair(3, 5), Pair(1, 50), 3, 5)
            // Each picker gets a distinct index from 1 to 4, together with this entry. All four
            // receive the same staffLiveData and staffList instances as every other cell.
            kindergartenView.setStaffData(getData(), 1, staffLiveData, staffList)
            kindergartenView.showShrinkLayout()

            primarySchoolView.setAmountRange(Pair(1, 9), Pair(1, 50), 6, 5)
            primarySchoolView.setStaffData(getData(), 2, staffLiveData, staffList)
            primarySchoolView.showShrinkLayout()

            juniorHighSchoolView.setAmountRange(Pair(1, 9), Pair(1, 50), 3, 5)
            juniorHighSchoolView.setStaffData(getData(), 3, staffLiveData, staffList)
            juniorHighSchoolView.showShrinkLayout()

            highSchoolView.setAmountRange(Pair(1, 9), Pair(1, 50), 3, 5)
            highSchoolView.setStaffData(getData(), 4, staffLiveData, staffList)
            highSchoolView.showShrinkLayout()

            // Every picker receives the fragment's list view on each bind.
            kindergartenView.setRecyclerView(recyclerView)
            primarySchoolView.setRecyclerView(recyclerView)
            juniorHighSchoolView.setRecyclerView(recyclerView)
            highSchoolView.setRecyclerView(recyclerView)
        }

    }

    /**
     * Last cell in the list. It enables the finish button only for complete entries and sends the
     * setup request.
     */
    inner class FinishCell(data: ArrayList<WwNewHomeSchool.OneKeyStaff>) : ListItem<ArrayList<WwNewHomeSchool.OneKeyStaff>>(data) {

        private lateinit var finishButton: Button

        private fun bindViews(view: View) {
            finishButton = view.findViewById(R.id.finishBtn)
        }

        /**
         * Never reports equality with another item, so any comparison by the adapter treats this
         * cell as changed.
         */
        override fun areContentsTheSame(other: ListItem<*>?): Boolean {
            return false
        }

        override fun areItemsTheSame(other: ListItem<*>?): Boolean {
            return false
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.item_finish_config, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            // Reset to enabled on every bind before the checks, so a button disabled earlier can
            // become enabled again. Example in campus-add mode: one entry with sections set but an
            // empty districtname disables the button. In from-type mode the same entry would leave
            // it enabled.
            finishButton.setEnabled(true)
            if (isFromType()) {
                for (o in getData()) {
                    if (ResourceUtil.isEmpty(o.sections)) {
                        finishButton.setEnabled(false)
                        break
                    }
                }
            } else {
                for (o in getData()) {
                    if (ResourceUtil.isEmpty(o.sections) || StringUtil.isEmpty(o.districtname)) {
                        finishButton.setEnabled(false)
                        break
                    }
                }
            }

            // Hides the keyboard first. Without a network connection it only shows a toast and
            // sends nothing.
            finishButton.setOnClickListener {
                ResourceUtil.hideSoftInput(activity)

                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.add_org_no_network_tips, 0)
                    return@setOnClickListener
                }

                if (isFromType()) {
                    val proMsg = ResourceUtil.getString(R.string.common_waiting)
                    showProgress(proMsg)
                    // Sends every entry of this cell's data as an array. The progress dialog is
                    // closed in the callback whatever the result code.
                    NewHomeSchoolService.getService().OneKeySetup(this.getData().toTypedArray(), object : ICommonStringCallback {
                        override fun onResult(code: Int, msg: String?) {
                            Logger.d(TAG, "OneKeySetup", code, msg)
                            dismissProgress()
                            // Code 0 logs a statistic that depends on the report from type, then
                            // broadcasts on HomeSchoolConstants.EVENT_TOPIC and closes the
                            // activity. Any other code shows the server message in an alert, or a
                            // generic toast when the message is null or empty.
                            if (code == 0) {
                                if (isFromTypeForReport()) {
                                    SS.e(79505657, "finish_set_school_structure_in_initialized_page", 1)
                                } else {
                                    SS.e(79505657, "client_finish_quick_set_up_in_disposition_page", 1)
                                }
                                ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.EVENT_TOPIC, 0, 0, 0, null)
                                // The fragment's activity is read when the callback runs, so a
                                // detached fragment yields null and finish is skipped.
                                val activity = this@HomeSchoolContactsSectionConfigFragment.activity
                                activity?.finish()
                            } else {
                                if (msg != null && msg.isNotEmpty()) {
                                    DialogUtil.showAlert(activity, null, msg, ResourceUtil.getString(R.string.confirm), null,
                                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                                } else {
                                    ToastUtil.showText(ResourceUtil.getString(R.string.system_upgrade_showmsg), 0)
                                }
                            }
                        }
                    })
                } else {
                    // Only the first entry is sent in this mode. The parent party id comes from
                    // the activity's school node, and falls back to GetRootPartyId() when the
                    // activity, node, party or parentid is null.
                    val param = WwNewHomeSchool.OneKeySetParamWrapper()
                    val district = WwNewHomeSchool.OneKeyAddDistrct()
                    val parentPartyId = getOneStepActivity()?.getSchoolNode()?.getParty()?.parentid
                            ?: NewHomeSchoolService.getService().GetRootPartyId()
                    district.parentpartyid = parentPartyId
                    district.district = getData()[0]
                    param.district = district

                    val proMsg = ResourceUtil.getString(R.string.common_waiting)
                    showProgress(proMsg)
                    // The wrapper is serialized to bytes before the call. On success the broadcast
                    // uses event type 16 instead of 0, and failures are handled as in the other
                    // branch.
                    NewHomeSchoolService.getService().OneForAllSetup(2,
                            WwNewHomeSchool.OneKeySetParamWrapper.toByteArray(param), object : ICommonStringCallback {
                        override fun onResult(code: Int, msg: String?) {
                            Logger.d(TAG, "OneForAllSetup", code, msg)
                            dismissProgress()
                            if (code == 0) {
                                SS.e(79505657, "finish_add_campus", 1)
                                ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.EVENT_TOPIC, 16, 0, 0, null)
                                val activity = this@HomeSchoolContactsSectionConfigFragment.activity
                                activity?.finish()
                            } else {
                                if (msg != null && msg.isNotEmpty()) {
                                    DialogUtil.showAlert(activity, null, msg, ResourceUtil.getString(R.string.ok), null,
                                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                                } else {
                                    ToastUtil.showText(ResourceUtil.getString(R.string.system_upgrade_showmsg), 0)
                                }
                            }
                        }

                    })
                }
            }

            // Logs the enabled state computed during this bind. The click listener above runs only
            // later.
            Logger.d(TAG, "isFinishButtonEnable", finishButton.isEnabled)
        }
    }

    /**
     * Does nothing when no dialog is open. Any Throwable from dismiss is logged, not rethrown, and
     * the field is cleared only after a successful dismiss.
     */
    fun dismissProgress() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog?.dismiss()
                mProgressDialog = null
            }
        } catch (tr: Throwable) {
            Logger.error(TAG, "dismissProgress", tr)
        }
    }

    /**
     * Creates and shows the dialog only on the first call. Later calls while it is open just
     * replace its message, so nested calls never stack dialogs. Exceptions are logged and
     * swallowed.
     */
    fun showProgress(msg: String) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = LoadingDialog.create(activity, msg, false, null)
                mProgressDialog?.show()
            }
            mProgressDialog?.setMessage(msg)
        } catch (tr: Exception) {
            Logger.error(TAG, "showProcess", tr)
        }

    }

    /**
     * Its repository is whatever HomeSchoolSectionRepository.get() returns. The fragment reaches
     * the view model's data from onTPFEvent through a cast to this class.
     */
    class HomeSchoolSectionConfigViewModel : EasyViewModel<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>>() {

        override fun initEaysRepository(): ListRepository<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>> {
            return HomeSchoolSectionRepository.get()
        }
    }

    override fun initViewModel(): EasyViewModel<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>>? {
        // Scoped to this fragment through ViewModelProviders, so the same instance is returned for
        // the fragment's lifetime.
        return ViewModelProviders.of(this).get(HomeSchoolSectionConfigViewModel::class.java)
    }

    /**
     * Registers for CAMPUS_UPDATE and attaches the staffLiveData observer with the fragment as
     * lifecycle owner. Updates are delivered only while the fragment is active.
     */
    override fun initData() {
        super.initData()
        ResourceUtil.getEventCenter().addListener(this, this.eventKeys)

        staffLiveData.observe(this, Observer {
            Logger.d(TAG, "observerUpdate", staffList.size)
            val cells = adapter.getCells()
            // The as? cast yields null when the last cell is not a FinishCell, and the update is
            // then skipped.
            val lastCell = cells[cells.size - 1] as? FinishCell
            lastCell?.updateData(staffList)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.e_list_fragment, container, false)
    }

    override fun onDestroyView() {
        // Unregisters before the base teardown, matching the addListener call in initData.
        ResourceUtil.getEventCenter().removeListener(this, this.eventKeys)
        super.onDestroyView()
    }

    /**
     * Acts only on key CAMPUS_UPDATE with event type 100 and an ArrayList payload. The list is
     * posted as ListSuccess(list, false) into the view model's data, and every other key, type or
     * payload is ignored.
     */
    override fun onTPFEvent(key: String?, evenType: Int, param1: Int, param2: Int, `object`: Any?) {
        when (key) {
            "CAMPUS_UPDATE" -> {
                when (evenType) {
                    100 -> {
                        val list = `object` as? ArrayList<WwNewHomeSchool.OneKeyStaff>
                        if (list != null) {
                            (viewModel as HomeSchoolSectionConfigViewModel).data.postValue(ListSuccess(list, false))
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the base list a new empty parameter on each refresh.
     */
    override fun refreshParam(): Any? {
        return newParam()
    }
}
