/*
 * Shows the list of a document's online readers and lets the user open a conversation with one of
 * them. EasyListFragment drives the list. refreshParam hands the host activity's user info to
 * DocOnlineReaderViewModel. Each loaded list then passes through createCells, which reports the
 * reader count to the host and wraps every reader in an OnlineReaderCell. Binding a cell fills in
 * the avatar and the name, and adds the corp name for readers outside the current corp. A tap
 * fetches the reader's User and either opens the message list or shows a warning toast.
 */
package com.tencent.wework.wedoc.controller

import com.tencent.wework.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wecomponent.MK
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.CorpGroupService
import com.tencent.wework.foundation.logic.CorpService
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwUser
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.controller.viewmodel.DocOnlineReaderViewModel
import com.tencent.wework.wedoc.model.DocOnlineReader
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.msg.api.ICustomerManager
import com.tencent.wework.msg.api.IMsg
import unnamed.Cell
import unnamed.CellViewHolder
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.Logger
import unnamed.ImageConfig
import unnamed.ConversationCallback
import java.util.ArrayList

class DocOnlineReaderListFragment : EasyListFragment<Any, ArrayList<DocOnlineReader>>() {
    interface IOnDataNumUpdate {
	fun onDataNumUpdate(readerNum: Int)
    }

    /**
     * This is assigned only in onAttach, and only when the host implements IOnDataNumUpdate. With
     * any other host, refreshParam and createCells throw when they read it.
     */
    lateinit var mContext: IOnDataNumUpdate;

    override fun onAttach(context: Context?) {
	super.onAttach(context)
	if (context is IOnDataNumUpdate) {
	    mContext = context
	}
    }

    override fun initTopBar(topBarView: TopBarView) {
	super.initTopBar(topBarView)
	topBarView.visibility = View.GONE
    }

    /**
     * Returns the attribute from the user's extras, or 0 when the user, its info or its extras is
     * null.
     */
    fun getExtraContactAttribute(u : User?) : Int {
	val userInfo: WwUser.User? = u?.info
	val extras: WwUser.UserExtras? = userInfo?.extras
	if(extras != null) {
	    return extras.attribute
	}
	return 0
    }

    /**
     * Returns false for a null user or when no account profile exists. The non-short-circuit `or`
     * queries both services every time, and each getService result is asserted non-null.
     */
    fun isCurrentUserCircleCorpUser(u : User?) : Boolean {
	if(u != null && MK.service(IAccount::class.java).isProfileExist()) {
	    val existInCircle = CorpService.getService()!!.IsExistInCircle(u)
	    val existInGroup = CorpGroupService.getService()!!.IsExistInGroup(u)
	    return existInCircle or existInGroup
	}
	return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
	return inflater.inflate(R.layout.wedoc_doc_online_reader_list_fragment_layout, container, false)
    }

    /**
     * Left empty, so this fragment sets up no list divider.
     */
    override fun initDivider() {
    }

    /**
     * For a DocOnlineReaderActivity host, mUserInfo must be non-null or the `!!` throws. Any other
     * host gets a String as the refresh parameter.
     */
    override fun refreshParam(): Any? {
	if(mContext is DocOnlineReaderActivity) {
	    val mContextInstance : DocOnlineReaderActivity = mContext as DocOnlineReaderActivity
	    return mContextInstance.mUserInfo!!
	}
	return ""
    }

    override fun loadMoreParam(): Any? {
	return null
    }

    override fun initViewModel(): EasyViewModel<Any, ArrayList<DocOnlineReader>> {
	return ViewModelProviders.of(this).get(DocOnlineReaderViewModel::class.java)
    }

    /**
     * The host's reader count is updated on every load, with the size of the list just delivered.
     * isLoadMore is not used.
     */
    override fun createCells(data: ArrayList<DocOnlineReader>, isLoadMore: Boolean): List<Cell<*>> {
	if(mContext != null) {
	    mContext!!.onDataNumUpdate(data.size);
	}
	return data.map { item ->
	    OnlineReaderCell(item);
	}
    }

    inner class OnlineReaderCell(data: DocOnlineReader): Cell<DocOnlineReader>(data) {
	override fun createViewHolder(parent: ViewGroup): CellViewHolder? {
	    return this.inflateLayout(R.layout.wedoc_doc_custom_item_layout, parent)
	}

	override fun onBindViewHolder(viewHolder: CellViewHolder) {
	    val itemView: View = viewHolder.itemView;

	    //item头像获取
	    val corpPhotoImageView : PhotoImageView = itemView.findViewById(R.id.photo_img) as PhotoImageView;
	    corpPhotoImageView?.setContact(this.getData().iconurl);

	    //item名称 及所属职位获取、展示
	    val nameDisv : CommonExternalContactDisplayView = itemView.findViewById(R.id.contact_name) as CommonExternalContactDisplayView;
	    // Only the two vid types are labelled. Any other type leaves the name view as it was.
	    if(this.getData().type == "VID_TYPE_WEWORK") {
		//内部联系人vid
		val flag : Boolean = this.getData().corpId.isNullOrEmpty();
		if (!flag) {
		    //externalcontact内部联系人所在企业corpid
		    //不在同一个企业
		    val corpId : Long = IAccount.get().corpId;
		    // toLong throws on a corpId that is not numeric. For example, with an account corpId
		    // of 100 and a reader corpId of "200", the values differ, so the name is shown with
		    // the position text plus corp_name in w_c_g_1.
		    val targetCorpId : Long? = this.getData().corpId?.toLong();
		    if (corpId != targetCorpId) {
			val position = TextUtils.concat(ResourceUtil.getString(R.string.contact_card_position), this.getData().corp_name);
			nameDisv?.setText(this.getData().show_name, position);
			nameDisv?.setRightTextColor(ResourceUtil.getColor(R.color.w_c_g_1));
		    } else {
			nameDisv?.setText(this.getData().show_name);
		    }
		} else {
		    nameDisv?.setText(this.getData().show_name);
		}
	    } else if(this.getData().type == "VID_TYPE_WEWORK_GID") {
		//外部联系人vid
		val position = TextUtils.concat(ResourceUtil.getString(R.string.contact_card_position), this.getData().corp_name);
		nameDisv?.setText(this.getData().show_name, position);
		nameDisv?.setRightTextColor(ResourceUtil.getColor(R.color.w_c_o_1));
	    }

	    itemView?.setOnClickListener {
		// The reader's vid is parsed to a Long and sent as a one-element id array.
		IContact.get().getUserByIdWithScene(arrayOf(this.getData().vid.toLong()).toLongArray(), UserSceneType(11, 0), object : IGetUserByIdCallback {
		    override fun onResult(ret: Int, result: Array<out User>?) {
			// A non-zero ret ends the click silently, with no toast.
			if(ret != 0) {
			    return
			}

			// This assumes the lookup returned at least one user. A null or empty result throws
			// here.
			val user : User = result?.get(0)!!

			//扩展属性提取 ： 用作于判断联系人添加状态
			val resultAttribute : Int = getExtraContactAttribute(user);

			// The checks run in order and stop at the first true one. Any match opens the message
			// list. Otherwise the reader is treated as not added and a warning toast is shown.
			if(
			    //首先判断是否是内部联系人
			    isCurrentUserCircleCorpUser(user)
			    || ImageConfig.isReservedUserId(user.remoteId)
			    //内部客服
			    || ICustomerManager.get().isInnerCustomerServiceId(user.remoteId)
			    //是否为当前企业的用户
			    || IAccount.get().isCurrentEnterpriseUser(user)
			    //是否为已添加的联系人
			    || ContactService.getService().IsContactAdded(user.remoteId)
			    || resultAttribute == 0x04) {
			    IMsg.get().startActivityByUserForOnlineReaders_MessageListActivity(user, object : ConversationCallback() {
				override fun onResult(ret: Int, chatId: Long, extra: String?) {
				    Logger.d("DocOnlineReaderListFragment", ret, chatId, extra);
				    // On failure, the server's extra text is shown when present. Otherwise the
				    // default add-contact failure text is shown.
				    if(ret != 0) {
					if (TextUtils.isEmpty(extra)) {
					    ToastUtil.show(ResourceUtil.getString(R.string.wc_doc_add_contact_failed_reason_text), R.drawable.icon_toast_warning)
					} else {
					    ToastUtil.show(extra, R.drawable.icon_toast_warning);
					}
				    }
				}
			    }, false, 1);
			} else {
			    //微信用户且未添加
			    ToastUtil.show(ResourceUtil.getString(R.string.wc_doc_add_contact_failed_reason_text), R.drawable.icon_toast_warning)
			}
		    }
		})
	    }
	}
    }

    companion object {
	const val TAG : String = "DocOnlineReaderListFragment";
    }
}
