/*
 * Holds one customer-service group room for list display: it wraps a nullable room proto and keeps
 * searchable name data for it, namely the display name, pinyin and initials for the room and its
 * owner, plus the previous owner's name. updateProtoInfo runs on construction and on each new
 * proto. It fills these fields at once from the conversation's cached user names and may start
 * asynchronous user lookups that correct them later. The instance is Parcelable, so its computed
 * fields travel with it and are not recomputed on the receiving side.
 */
package com.tencent.wework.customerservice.controller

import android.os.Parcel
import android.os.Parcelable
import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.msg.api.IConversation
import unnamed.CrmRoomNameHelper
import unnamed.PinyinUtil
import unnamed.StringUtil
import unnamed.readProto
import unnamed.toStr
import unnamed.writeProto

class CustomerGrpConvData(protoInfo: WwCrmRoom.ServiceRoomData?, val viewType: ViewType) : Parcelable {
    @JvmField var protoInfo: WwCrmRoom.ServiceRoomData? = protoInfo

    /**
     * Falls back to 0 when no proto is held; roomUrl likewise falls back to an empty string.
     */
    val roomId get() = protoInfo?.roomid ?: 0L
    val roomUrl get() = protoInfo?.roomurl?.toStr() ?: ""
    var isFlagged = false
    /**
     * Written to and read from the parcel only; nothing else here reads or changes it.
     */
    private var isVisible = false

    private var roomName: String = ""
    var roomNameInitials: String = ""
        private set
    var roomNamePinyin: String = ""
        private set
    var ownerName: String = ""
    var oldOwnerName: String = ""
    var ownerNameInitials: String = ""
        private set
    var ownerNamePinyin: String = ""
        private set

    var remark: String = ""

    var isEnglishName: Boolean = false
        private set
    var needsRefresh = false

    enum class ViewType {
        DEFAULT,
        SWITCHTAB,
        BODY,
        EX_GRPFOLDER,
        VIEW_TYPE_CREATE_GROUP
    }

    /**
     * Runs after the property initializers above, so the derived names start from the proto. In
     * the Parcel constructor the values read from the parcel then overwrite what this call
     * computed.
     */
    init {
        updateProtoInfo(protoInfo)
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; any mismatch shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(parcel.readProto(WwCrmRoom.ServiceRoomData::class.java), ViewType.valueOf(parcel.readString())) {
        isFlagged = parcel.readByte().toInt() != 0
        isVisible = parcel.readByte().toInt() != 0
        roomName = parcel.readString()
        roomNameInitials = parcel.readString()
        roomNamePinyin = parcel.readString()
        ownerName = parcel.readString()
        oldOwnerName = parcel.readString()
        ownerNameInitials = parcel.readString()
        ownerNamePinyin = parcel.readString()
        remark = parcel.readString()
        needsRefresh = parcel.readByte().toInt() != 0
    }

    /**
     * For English names only the pinyin is recomputed and roomNameInitials keeps its earlier
     * value; other names get pinyin and then initials derived from that pinyin.
     */
    fun setRoomName(displayName: String, isEnglishName: Boolean) {
        roomName = displayName

        when (isEnglishName) {
            true -> {
                this.isEnglishName = true
                roomNamePinyin = PinYinMatch.getPinyin(roomName)
            }
            else -> {
                roomNamePinyin = PinYinMatch.getPinyin(roomName)
                roomNameInitials = PinyinUtil.getInitials(roomNamePinyin)
            }
        }
    }

    fun getProtoInfo(): WwCrmRoom.ServiceRoomData? {
        return protoInfo
    }

    /**
     * A null argument clears protoInfo but skips the block, so the previously derived names and
     * needsRefresh are left as they were.
     */
    fun updateProtoInfo(aProtoInfo: WwCrmRoom.ServiceRoomData?) {
        protoInfo = aProtoInfo
        protoInfo?.run {
            roomName = StringUtil.bytesToString(roomname)

            val ownerVidId = ownerVid
            val conversationId = id
            if (ownerVidId != null && conversationId != null) {
                // The cached conversation name is tried first; the remote lookup starts only when
                // it comes back empty.
                ownerName = IConversation.get().getUserName(ownerVidId, conversationId, false, 0)

                if (StringUtil.isEmpty(ownerName)) {
                    IUserManager.get().getUserByIdWithScene(ownerVidId, 24, 0L, object : IGetUserCallback {
                        override fun onResult(errorCode: Int, user: User?) {
                            if (errorCode != 0) return
                            user?.run {
                                val remoteId = remoteId
                                // Compared against the proto held when the callback fires, so a
                                // late result for an owner who has since been replaced is dropped.
                                val ownerVid = protoInfo?.ownerVid
                                val ownerName = displayName

                                if (remoteId == ownerVid && ownerName != null) {
                                    // Goes through renameOwner so the pinyin and initials are
                                    // recomputed along with the name.
                                    renameOwner(ownerName)
                                }
                            }
                        }
                    })
                }
            }

            val oldOwnerVidId = oldOwnerVid
            val contId = id
            if (oldOwnerVidId != null && contId != null) {
                oldOwnerName = IConversation.get().getUserName(oldOwnerVidId, contId, false, 0)
                // Unlike the owner lookup, this one always runs, and it sets only oldOwnerName,
                // which has no pinyin fields.
                IUserManager.get().getUserByIdWithScene(oldOwnerVidId, 24, 0L, object : IGetUserCallback {
                    override fun onResult(errorCode: Int, user: User?) {
                        if (errorCode != 0) return
                        user?.run {
                            val remoteId = remoteId
                            val oldOwnerVid = protoInfo?.oldOwnerVid
                            val oldOwnerName = displayName

                            if (remoteId == oldOwnerVid && oldOwnerName != null) {
                                this@CustomerGrpConvData.oldOwnerName = oldOwnerName
                            }
                        }
                    }
                })
            }

            val name = CrmRoomNameHelper.getRoomNameForDisplay(roomName)
            // English detection uses the raw proto name, not the display name computed just above
            // it.
            val isEngName = StringUtil.isEnglish(roomName)
            setRoomName(name, isEngName)
            // Uses the synchronously obtained ownerName, which may still be empty until a lookup
            // callback calls renameOwner.
            ownerNamePinyin = PinYinMatch.getPinyin(ownerName)
            ownerNameInitials = PinyinUtil.getInitials(ownerNamePinyin)

            needsRefresh = false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity is the proto id alone: viewType and all names are ignored, and two instances with
     * no proto are equal; hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomerGrpConvData

        if (protoInfo?.id != other.protoInfo?.id) return false

        return true
    }

    override fun hashCode(): Int {
        val result = protoInfo?.id?.hashCode() ?: 0
        return result
    }

    fun renameOwner(name: String) {
        ownerName = name
        ownerNamePinyin = PinYinMatch.getPinyin(ownerName)
        ownerNameInitials = PinyinUtil.getInitials(ownerNamePinyin)
    }

    override fun toString(): String {
        return "CustomerGrpConvData(protoInfo=$protoInfo, type=$viewType)"
    }

    /**
     * The write order here is the contract the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeProto(protoInfo)
            writeString(viewType.name)
            writeByte(if (isFlagged) 1 else 0)
            writeByte(if (isVisible) 1 else 0)
            writeString(roomName)
            writeString(roomNameInitials)
            writeString(roomNamePinyin)
            writeString(ownerName)
            writeString(oldOwnerName)
            writeString(ownerNameInitials)
            writeString(ownerNamePinyin)
            writeString(remark)
            writeByte(if (needsRefresh) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerGrpConvData> {
        override fun createFromParcel(parcel: Parcel): CustomerGrpConvData {
            return CustomerGrpConvData(parcel)
        }

        override fun newArray(size: Int): Array<CustomerGrpConvData?> {
            return arrayOfNulls(size)
        }
    }
}
