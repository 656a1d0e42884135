/*
 * Wraps one parent record from a home-school protobuf message for list display. Binding the
 * message derives a pinyin key, an index initial and a head image URL, and starts an asynchronous
 * User lookup by the record's xid. The object travels as a Parcelable: writeToParcel and the
 * Parcel constructor must keep the same field order, with the message and view type first because
 * the primary constructor consumes them before the remaining fields are read. Tag names are
 * fetched on demand from the label cache and delivered through a callback, and equality and
 * hashing depend only on xid.
 */
package com.tencent.wework.homeschool.controller

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.ICommonCallback
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.logic.UserLabelService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.foundation.model.pb.WwUserLabel
import unnamed.HomeSchoolLog
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ParentItem
import unnamed.StringUtil
import unnamed.TagListCallback
import java.util.Locale

/**
 * protoInfo is mutable so that bindProtoInfo can rebind the same object to a new message after
 * construction.
 */
class HomeSchoolParentData(private var protoInfo: WwHomeschool.SchoolParentData?,
                           val type: ViewType) : Parcelable, ParentItem {

    /**
     * Stays null until a lookup started by bindProtoInfo succeeds or setUser is called, which can
     * happen after construction has returned.
     */
    private var mUser: User? = null
    var marked: Boolean = false//是否选中
    var editable: Boolean = false//是否可编辑
    var checked: Boolean = false
    var remarkPinyin: String? = null
        private set
    var remark: String? = null
    var initial: String? = null
        private set
    var headUrl: String? = ""
        private set

    init {
        bindProtoInfo(protoInfo)
    }

    /**
     * The primary constructor runs bindProtoInfo first, so remark, initial, headUrl and the other
     * derived values are then overwritten by the parcelled ones, while the lookup it started can
     * still replace mUser later. readViewTypeName falls back to DEFAULT, but valueOf still throws
     * for a name that is not a ViewType.
     */
    constructor(parcel: Parcel) : this(ProtobufUtil.readMessage(parcel, WwHomeschool.SchoolParentData::class.java), ViewType.valueOf(readViewTypeName(parcel))) {
        this.mUser = parcel.readParcelable(User::class.java.classLoader)
        this.remarkPinyin = parcel.readString()
        this.remark = parcel.readString()
        this.initial = parcel.readString()
        this.checked = parcel.readByte() != 0.toByte()
        this.headUrl = parcel.readString()
        this.editable = parcel.readByte() != 0.toByte()
        this.marked = parcel.readByte() != 0.toByte()
    }

    /**
     * With no label ids the callback runs at once, on the calling thread, with an empty list.
     * Otherwise it runs from the label service callback.
     */
    fun fetchTagList(callback: TagListCallback) {
        var tagList: ArrayList<String?> = ArrayList()
        val originalTagList = ArrayList<CustomerTagItem?>()
        val labelIds = protoInfo?.labelId
        if (labelIds.isNullOrEmpty()) {
            callback.onTagListResult(protoInfo?.xid, ArrayList())
        } else {
            // Each label entry contributes its labelId, giving one long per entry for the cache
            // lookup.
            UserLabelService.getService().GetCacheLabelFullInfoById(labelIds.map { it.labelId }.toLongArray(), object : ICommonCallback {
                override fun call(errorCode: Int, flag: Long, reserved: Long, pbData: ByteArray?) {

                    val customerTagItems = ArrayList<CustomerTagItem?>()

                    // errorCode is not checked. Null, empty or unparseable data, whose exception
                    // is swallowed, all leave customerTagItems empty, so the caller receives an
                    // empty list rather than an error.
                    if (pbData != null && pbData.isNotEmpty()) {
                        try {
                            val wWContactCustomerLabelFullInfoList = WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(pbData)
                            val fullInfoList = wWContactCustomerLabelFullInfoList?.fullinfoList
                            if (fullInfoList != null && fullInfoList.isNotEmpty()) {
                                for (labelFullInfoItem in fullInfoList) {
                                    customerTagItems.add(ICustomerService.get().convertToTagItem(labelFullInfoItem))
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    for (customerTagItem in customerTagItems) {
                        // A tag's name is kept only when bDeleted is zero or below and dataType is
                        // exactly 1. Null items from the conversion are skipped.
                        if (customerTagItem != null && customerTagItem.bDeleted <= 0 && customerTagItem.dataType == 1) {
                            tagList.add(customerTagItem.mTagName)
                        }
                    }
                    Logger.log(HomeSchoolLog.TAG, *arrayOf<Any?>("getTagList", tagList))
                    callback.onTagListResult(protoInfo?.xid, tagList)
                }
            })
        }
    }


    /**
     * remark is cleared on every call. When the message is null, remarkPinyin, checked, headUrl,
     * initial and mUser keep their previous values.
     */
    fun bindProtoInfo(protoInfo: WwHomeschool.SchoolParentData?) {
        this.protoInfo = protoInfo
        this.remark = ""
        if (this.protoInfo != null) {
            remarkPinyin = PinYinMatch.getPinyin(StringUtil.bytesToString(protoInfo?.remark))
            remark = ""
            checked = false
            headUrl = StringUtil.bytesToString(this.protoInfo!!.headUrl)
            // The result is applied only when errorCode is 0 and a User is returned. On failure
            // mUser is left unchanged rather than cleared.
            IUserManager.get().getUserByIdWithScene(this.protoInfo!!.xid, 27, 0, object : IGetUserCallback {
                override fun onResult(errorCode: Int, user: User?) {
                    if (errorCode == 0 && user != null) {
                        setUser(user)
                    }
                }
            })
            // For example, a pinyin of "zhang" upper-cases to "ZHANG" and gives the initial "Z".
            // An empty pinyin, or one starting with a digit or symbol, gives "*".
            if (!TextUtils.isEmpty(remarkPinyin)) {
                val uppercase = remarkPinyin!!.uppercase(Locale.getDefault())
                val firstChar = uppercase[0]
                if (firstChar in 'A'..'Z' || firstChar in 'a'..'z') {
                    initial = firstChar.toString()
                } else {
                    initial = "*"
                }
            } else {
                initial = "*"
            }
        }
    }

    fun setUser(user: User?) {
        this.mUser = user
    }

    override fun getProtoInfoValue(): WwHomeschool.SchoolParentData? = this.protoInfo

    override fun getDisplayName(): String? {
        // The remark is shown when its bytes are non-empty. Otherwise the name is shown, so an
        // empty remark never hides the name.
        return if (protoInfo?.remark != null && (protoInfo?.remark?.size ?: 0) > 0) {
            StringUtil.bytesToString(protoInfo?.remark)
        } else {
            StringUtil.bytesToString(protoInfo?.name)
        }
    }

    fun getSchoolParentData(): WwHomeschool.SchoolParentData? {
        return this.protoInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the reads in the Parcel constructor one for one. Booleans are
     * written as single bytes, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ProtobufUtil.writeMessage(parcel, this.protoInfo)
        parcel.writeString(type.name)
        parcel.writeParcelable(this.mUser, flags)
        parcel.writeString(this.remarkPinyin)
        parcel.writeString(this.remark)
        parcel.writeString(this.initial)
        parcel.writeByte((if (this.checked) 1 else 0).toByte())
        parcel.writeString(this.headUrl)
        parcel.writeByte((if (this.editable) 1 else 0).toByte())
        parcel.writeByte((if (this.marked) 1 else 0).toByte())

    }

    class ParentDataCreator() : Parcelable.Creator<HomeSchoolParentData> {

        override fun createFromParcel(parcel: Parcel): HomeSchoolParentData {
            return HomeSchoolParentData(parcel)
        }

        override fun newArray(size: Int): Array<HomeSchoolParentData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two records with the same xid are equal even when their view type, flags or user differ, and
     * two records with null messages are equal as well.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HomeSchoolParentData

        if (protoInfo?.xid != other.protoInfo?.xid) return false

        return true
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: all records without a message hash to 0.
        val result = protoInfo?.xid?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "HomeSchoolParentData(protoInfo=$protoInfo, type=$type)"
    }

    enum class ViewType {
        DEFAULT,
        SWITCHTAB,
        FILTERRESULT,
        BODY,
        INVITE
    }

    companion object {

        @JvmField
        val CREATOR = ParentDataCreator()

        /**
         * If the string is null or reading it throws, DEFAULT is used, so the rest of the parcel
         * is read starting after the view type slot.
         */
        private fun readViewTypeName(parcel: Parcel): String {
            return try {
                parcel.readString() ?: ViewType.DEFAULT.name
            } catch (throwable: Throwable) {
                ViewType.DEFAULT.name
            }
        }
    }

}
