package com.tencent.wework.homeschool.controller

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.pb.Corpinfo
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolListHeaderBannerItemView
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import kotlin.jvm.internal.Ref
import unnamed.BytesUtil
import unnamed.ListCells
import unnamed.Logger2
import unnamed.NodeHelper
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil

/**
 * Callbacks and listeners for the home-school student list. All of them log under the same tag.
 */
class HomeSchoolStudentListFragment {

    internal class ClassRoomInfoCallback internal constructor(internal val cell: TeacherClassCell, private val view: View) : ICommonResultDataISBsCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
            Logger2.d("HomeSchoolStudentListFragment", "GetClassRoomInfo ", "errorCode ", errorCode, "errorMsg ", errorMsg, "data ", data)
            if (errorCode == 0 && data != null) {
                val rsp = WwNewHomeSchool.GetClassRoomInfoRsp.parseFrom(data)
                if (rsp != null) {
                    // Only the first room info is read, both for this count and by the click
                    // listener.
                    val descView = view.findViewById<ConfigurableTextView>(2131297767)
                    // member count of the class group: teachers plus parents
                    descView.text = ResourceUtil.getString(2131828248,
                            rsp.roominfos[0].info.schoolRoomInfo.teachercount + rsp.roominfos[0].info.schoolRoomInfo.parentcount)
                    // The row becomes clickable only after a response with errorCode 0 parses.
                    // This callback is handed on so the click can reach the cell's fragment and
                    // open the screen from its activity.
                    view.findViewById<RelativeLayout>(2131297769).setOnClickListener(ClassGroupClickListener(rsp, this))
                }
            }
        }
    }

    internal class ClassGroupClickListener internal constructor(private val rsp: WwNewHomeSchool.GetClassRoomInfoRsp, private val callback: ClassRoomInfoCallback) : View.OnClickListener {

        override fun onClick(view: View) {
            NewHomeSchoolService.getService().FecthConversation(rsp.roominfos[0], ICreateConversationCallback { _, conversation ->
                Logger2.t("HomeSchoolStudentListFragment", "FetchConversationByRoomInfo", conversation?.info?.remoteId)
                // Nothing opens when no conversation is returned.
                if (conversation != null) {
                    // The fetched conversation is put in the cache before its settings screen is
                    // started.
                    IConversation._CC.get().updateConversationCache(arrayOf(conversation))
                    SS.f(79505673, "click_class_group_in_jiaxiaotongxunlu_class", 1)
                    val ticket = BytesUtil.bytesToString(conversation.convExtra?.schoolRoomInfo?.ticket)
                    ResourceUtil.startActivity(IMsg._CC.get().obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(
                            callback.cell.fragment.activity, conversation, ticket,
                            MessageNano.toByteArray(rsp.roominfos[0])))
                }
            })
        }
    }

    /**
     * The id is held in a LongRef and read at click time, so a value stored into it after
     * construction is the one invited.
     */
    class InviteParentsClickListener internal constructor(private val partyId: Ref.LongRef) : View.OnClickListener {

        override fun onClick(view: View) {
            NewHomeSchoolService.getService().InviteUnjoinedParentsByPartyid(partyId.element, ISuccessCallback { errorCode ->
                Logger2.d("HomeSchoolStudentListFragment", "InviteUnjoinedParentsByPartyid()->onResult:", errorCode, partyId.element)
                if (errorCode == 0) {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131823804))
                } else {
                    ToastUtil.showError(ResourceUtil.getString(2131823869))
                }
            })
        }
    }

    /**
     * Binds only when errorCode is 0 and a party came back. The log shows the requested party's
     * id, not the result's.
     */
    class SchoolPartyCallback internal constructor(private val party: WwNewHomeSchool.SchoolParty, private val cell: FooterItemCell, private val textView: ConfigurableTextView) : NewHomeSchoolService.IInnerGetSchoolPartyCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, result: WwNewHomeSchool.SchoolParty?) {
            Logger2.d("HomeSchoolStudentListFragment", "FooterItemCell()->GetPartyByid()->onResult:", errorCode, errorMsg, party.partyid)
            if (errorCode == 0 && result != null) {
                FooterItemCell.bindParty(cell, result, textView)
            }
        }
    }

    /**
     * Unlike SchoolPartyCallback, this ignores errorCode and binds any non-null result.
     */
    class PartyByIdCallback internal constructor(private val cell: FooterItemCell, private val partyId: Long, private val textView: ConfigurableTextView) : NewHomeSchoolService.IInnerGetSchoolPartyCallback {

        override fun onResult(errorCode: Int, errorMsg: String?, result: WwNewHomeSchool.SchoolParty?) {
            Logger2.d("HomeSchoolStudentListFragment", "FooterItemCell()->GetPartyByid()->onResult:", errorCode, errorMsg, partyId)
            if (result != null) {
                FooterItemCell.bindParty(cell, result, textView)
            }
        }
    }

    /**
     * Only logs the sync outcome; nothing else depends on it.
     */
    class SyncCallback internal constructor() : ICommonBooleanCallback2 {

        override fun onResult(errorCode: Int, success: Boolean) {
            Logger2.d("HomeSchoolStudentListFragment", "addParentBtn clicked. Sync ->onResult:", errorCode, success)
        }
    }

    class CorpConfigCallback internal constructor() : ICommonResultDataCallback {

        override fun onResult(errorCode: Int, data: ByteArray?) {
            // Any parse exception leaves the config null instead of propagating.
            val config: Corpinfo.CorpConfig? = try {
                Corpinfo.CorpConfig.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            Logger2.d("HomeSchoolStudentListFragment", "addParentBtn clicked. refreshCorpInfo schoolid=", errorCode, config?.schoolid)
            // A missing config, a parse failure and a zero id all fall back to 0, so Sync runs
            // only for a positive school id. errorCode does not affect this.
            val schoolId = config?.schoolid ?: 0L
            if (schoolId > 0L) {
                NewHomeSchoolService.getService().Sync(SyncCallback())
            }
        }
    }

    class HeaderBannerClickListener internal constructor(private val view: HomeSchoolListHeaderBannerItemView, private val headerCell: SchoolHeaderCell) : View.OnClickListener {

        override fun onClick(v: View) {
            // With no teachers the tap picks contacts; otherwise it opens teacher management. Both
            // paths go through checkAuthority and proceed only on 0.
            if (isTeacherEmptyOf(headerCell.fragment)) {
                NodeHelper.Companion.checkAuthority(headerCell.fragment.activity) {
                    if (it == 0) {
                        headerCell.fragment.chooseContacts()
                    }
                }
            } else {
                NodeHelper.Companion.checkAuthority(headerCell.fragment.activity) {
                    if (it == 0) { // manage class teacher
                        val intent: Intent?
                        val activity = headerCell.fragment.activity
                        if (activity != null) {
                            intent = HomeSchoolContactsTeacherSettingActivity.buildIntent(activity, headerCell.fragment.currentNode, 0, hasManagePermissionOf(headerCell.fragment), false)
                        }
                        else {
                            intent = null
                        }
                        headerCell.fragment.startActivity(intent) // 班级老师管理界面
                    }
                }

            }
        }
    }


    class SchoolNodeAdapter internal constructor(private val list: List<*>, iSchoolNode: Int) : ListCells.ListTextCellBase<SchoolNode>(iSchoolNode) {

        override fun getItemText(item: Any?): String {
            // Item must be a non-null SchoolNode; a null node throws at the !! in getPartyName.
            return getPartyName(item as SchoolNode?)
        }

        protected fun getPartyName(node: SchoolNode?): String {
            return StringUtil.getStringFromBytes(node!!.party?.partyName)
        }

    }

    class CopyPartyNameListener internal constructor(private val text: CharSequence) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // -1 is the positive button
            if (which == -1) {
                ResourceUtil.copyToClipboard("homeSchoolParty", text.toString())
                ToastUtil.show(ResourceUtil.getString(2131828129), 0)
            }
        }
    }

    internal class PartyConfirmListener internal constructor(private val party: WwNewHomeSchool.SchoolParty, private val fragment: HomeSchoolStudentListFragment) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // -1 is the positive button
            if (which == -1) {
                confirmParty(fragment, party)
            }
        }
    }

    /**
     * These four listeners take no action for any button.
     */
    internal object NoOpDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener2 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener3 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    internal object NoOpDialogListener4 : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }


}
