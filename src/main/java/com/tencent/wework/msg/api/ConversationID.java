/*
 * Identifies a conversation by a base local id plus a type, a remote id and a service id, and can
 * be passed between components as a Parcelable. Constructors build fresh ids from models, protobuf
 * messages or other ids. The obtain helpers fill and return one static shared instance that the
 * next obtain call overwrites, so callers must copy it with create or the copy constructor before
 * keeping it. equals prefers local ids, then falls back to a business check and the remote fields.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.model.ConversationItemDefine;

import unnamed.ConversationConstants;
import unnamed.StringUtil;

public class ConversationID extends ConversationItemDefine.ConversationBaseID implements Parcelable {
    /**
     * Rebuilds an id through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<ConversationID> CREATOR = new Creator<ConversationID>() {
        @Override
        public ConversationID createFromParcel(Parcel in) {
            return new ConversationID(in);
        }

        @Override
        public ConversationID[] newArray(int size) {
            return new ConversationID[size];
        }
    };
    // Shared instance reused by the static obtain* helpers.
    private static ConversationID cachedInstance;
    private int conversationType;
    private long conversationRemoteId;
    /**
     * Zero means no service id; the numeric constructors leave it at zero, and only
     * setConversationServiceId changes it.
     */
    private long conversationServiceId;

    /**
     * Sets the local id only; type and remote id are zero.
     */
    public ConversationID(long conversationLocalId) {
        this(0, conversationLocalId, 0);
    }

    /**
     * Sets type and remote id only; the local id is zero.
     */
    public ConversationID(int conversationType, long conversationRemoteId) {
        this(conversationType, 0, conversationRemoteId);
    }

    public ConversationID(int conversationType, long conversationLocalId, long conversationRemoteId) {
        super(conversationLocalId);
        this.conversationType = conversationType;
        this.conversationRemoteId = conversationRemoteId;
    }

    /**
     * Delegates with the model's info object, or with null when the model itself is null.
     */
    public ConversationID(Conversation conversation) {
        this(conversation == null ? null : conversation.getInfo());
    }

    /**
     * Copy constructor: every field, service id included, comes from td, and a null td yields all
     * zeros.
     */
    public ConversationID(ConversationID td) {
        this(td == null ? 0 : td.getConversationType(), td == null ? 0 : td.getConversationLocalId(), td == null ? 0 : td.getConversationRemoteId());
        setConversationServiceId(td == null ? 0 : td.getConversationServiceId());
    }

    /**
     * On top of the delegated constructor, copies asId from the message info into the service id
     * whenever the info is present.
     */
    public ConversationID(Message message) {
        this(message == null ? null : message.getInfo());
        if (!(message == null || message.getInfo() == null)) {
            setConversationServiceId(message.getInfo().asId);
        }
    }

    /**
     * The protobuf id becomes the local id and remoteId the remote id. The service id comes from
     * extras.fwId only when extras is present; otherwise it stays zero.
     */
    public ConversationID(WwConversation.Conversation conversation) {
        this(conversation == null ? 0 : conversation.type, conversation == null ? 0 : conversation.id, conversation == null ? 0 : conversation.remoteId);
        if (!(conversation == null || conversation.extras == null)) {
            setConversationServiceId(conversation.extras.fwId);
        }
    }

    /**
     * The local id is zero here and the service id stays zero, unlike obtainFromMessage, which
     * copies asId.
     */
    public ConversationID(WwMessage.Message message) {
        this(message == null ? 0 : message.convType, 0, message == null ? 0 : message.conversationId);
    }

    /**
     * Reads base fields first, then type, remote id and service id. The order must match
     * writeToParcel exactly or the values shift.
     */
    protected ConversationID(Parcel in) {
        super(in);
        this.conversationType = in.readInt();
        this.conversationRemoteId = in.readLong();
        this.conversationServiceId = in.readLong();
    }

    /**
     * Reuses the one shared instance, creating it on the first call, and overwrites all four
     * fields, so a result held from an earlier call changes too. Example: a = obtain(1, 5, 9, 0)
     * followed by obtain(2, 6, 7, 0) leaves a showing type 2 and local id 6, because a is the same
     * object.
     */
    public static ConversationID obtain(int conversationType, long conversationId, long conversationRemoteId, long conversationServiceId) {
        if (cachedInstance == null) {
            cachedInstance = new ConversationID(conversationType, conversationId, conversationRemoteId);
        }
        cachedInstance.setConversationType(conversationType);
        cachedInstance.setConversationLocalId(conversationId);
        cachedInstance.setConversationRemoteId(conversationRemoteId);
        cachedInstance.setConversationServiceId(conversationServiceId);
        return cachedInstance;
    }

    /** A new id of the four fields; unlike obtain it is no shared instance, so it can be kept. */
    public static ConversationID create(int conversationType, long conversationId, long conversationRemoteId, long conversationServiceId) {
        ConversationID id = new ConversationID(conversationType, conversationId, conversationRemoteId);
        id.setConversationServiceId(conversationServiceId);
        return id;
    }

    /**
     * obtain resets the service id to 0 first, so a service id left from earlier use of the shared
     * instance cannot linger when extras is null. A null conversation returns the shared instance
     * unchanged, or a zero one if none exists yet.
     */
    public static ConversationID obtainFromConversation(WwConversation.Conversation conversation) {
        if (conversation != null) {
            cachedInstance = obtain(conversation.type, conversation.id, conversation.remoteId, 0);
            if (conversation.extras != null) {
                cachedInstance.setConversationServiceId(conversation.extras.fwId);
            }
        }
        if (cachedInstance == null) {
            cachedInstance = new ConversationID(0);
        }
        return cachedInstance;
    }

    /**
     * Returns a fresh instance, not the shared one. Scene type 1 puts the scene id in the remote
     * id with type 1; any other scene type puts it in the local id.
     */
    public static ConversationID obtainFromSceneType(UserSceneType userSceneType) {
        if (userSceneType != null) {
            return userSceneType.getSceneType() == 1 ? new ConversationID(1, userSceneType.getId()) : new ConversationID(userSceneType.getId());
        } else {
            return new ConversationID(0);
        }
    }

    /**
     * Returns the shared instance with local id always 0 and asId as the service id; a null
     * message zeroes all four fields.
     */
    public static ConversationID obtainFromMessage(WwMessage.Message message) {
        return message == null ? obtain(0, 0, 0, 0) : obtain(message.convType, 0, message.conversationId, message.asId);
    }

    /**
     * A null model is passed on as a null info, which zeroes the shared instance.
     */
    public static ConversationID obtainFromMessageModel(Message message) {
        return obtainFromMessage(message == null ? null : message.getInfo());
    }

    /**
     * Alias of obtainFromConversationModel, so it also returns the shared instance.
     */
    public static ConversationID from(Conversation model) {
        return obtainFromConversationModel(model);
    }

    /**
     * A null model leaves the shared instance as it was, creating a zero one only if none exists
     * yet.
     */
    public static ConversationID obtainFromConversationModel(Conversation model) {
        if (model != null) {
            cachedInstance = obtainFromConversation(model.getInfo());
        }
        if (cachedInstance == null) {
            cachedInstance = new ConversationID(0);
        }
        return cachedInstance;
    }

    /**
     * clear zeroes type, remote and service ids, plus whatever the base clear resets, so only the
     * given local id is left set.
     */
    public static ConversationID obtainByLocalId(long convLocalId) {
        if (cachedInstance == null) {
            cachedInstance = new ConversationID(0, convLocalId, 0);
        } else {
            cachedInstance.clear();
        }
        cachedInstance.setConversationLocalId(convLocalId);
        return cachedInstance;
    }

    /**
     * Resets the base id through super.clear, then this class's three fields to zero.
     */
    @Override
    public void clear() {
        super.clear();
        this.conversationType = 0;
        this.conversationRemoteId = 0;
        this.conversationServiceId = 0;
    }

    public long getConversationServiceId() {
        return this.conversationServiceId;
    }

    /**
     * The key carries type, remote id and service id, but not the local id.
     */
    public LocalJNI.ConversationKey toConversationKey() {
        LocalJNI.ConversationKey ck = new LocalJNI.ConversationKey();
        ck.type = getConversationType();
        ck.remoteId = getConversationRemoteId();
        ck.fwId = getConversationServiceId();
        return ck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields are copied by the base bindConversation; calling super avoids looping back
     * through this class's override. For a null other, this class's three fields keep their
     * current values.
     */
    public ConversationID copyFrom(ConversationID other) {
        super.bindConversation(other);
        if (other != null) {
            this.conversationType = other.getConversationType();
            this.conversationRemoteId = other.getConversationRemoteId();
            this.conversationServiceId = other.getConversationServiceId();
        }
        return this;
    }

    /**
     * Checks run in order. If both local ids are positive, only they are compared. If both are
     * negative and neither is INVALID_LOCAL_ID, only they are compared. If IConversation judges
     * the remote ids the same business, the ids are equal. Otherwise a non-zero remote id must
     * match in remote id, type and service id, and a zero one defers to the base equals. Example:
     * local ids 5 and 5 are equal even if their remote ids differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ConversationID) {
            ConversationID td = (ConversationID) o;
            if (getConversationLocalId() > 0 && td.getConversationLocalId() > 0) {
                return td.getConversationLocalId() == getConversationLocalId();
            } else if (ConversationConstants.INVALID_LOCAL_ID != getConversationLocalId() && ConversationConstants.INVALID_LOCAL_ID != td.getConversationLocalId() && getConversationLocalId() < 0 && td.getConversationLocalId() < 0) {
                return td.getConversationLocalId() == getConversationLocalId();
            } else if (!MK.service(IConversation.class).isBusinessEqual(getConversationRemoteId(), td.getConversationRemoteId())) {
                if (0 != getConversationRemoteId()) {
                    return td.getConversationRemoteId() == getConversationRemoteId() && td.getConversationType() == getConversationType() && td.getConversationServiceId() == getConversationServiceId();
                } else {
                    return super.equals(td);
                }
            }
            // Remote ids belong to the same business conversation.
            return true;
        }
        // An argument that is not a ConversationID is judged by the base equals.
        return super.equals(o);
    }

    /**
     * Binding to another id means a full copy of its fields through copyFrom.
     */
    @Override
    public ConversationItemDefine.ConversationBaseID bindConversation(ConversationID conversation) {
        return copyFrom(conversation);
    }

    public long getConversationRemoteId() {
        return this.conversationRemoteId;
    }

    public int getConversationType() {
        return this.conversationType;
    }

    /**
     * Every instance hashes to 0, so ids that equals matches through different fields still share
     * a hash code, and hash collections rely on equals for every lookup.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Type is ignored, so an id with only a type set still counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() && 0 == this.conversationRemoteId && 0 == this.conversationServiceId;
    }

    public void setConversationServiceId(long conversationServiceId) {
        this.conversationServiceId = conversationServiceId;
    }

    public void setConversationRemoteId(long conversationRemoteId) {
        this.conversationRemoteId = conversationRemoteId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Joins the keys convType, convLocalId, convRemoteId and convServiceId with their values
     * through StringUtil.joinKeyValues.
     */
    @Override
    public String toString() {
        return StringUtil.joinKeyValues(new Object[]{"convType", Integer.valueOf(this.conversationType), "convLocalId", Long.valueOf(getConversationLocalId()), "convRemoteId", Long.valueOf(this.conversationRemoteId), "convServiceId", Long.valueOf(this.conversationServiceId)});
    }

    /**
     * Writes base fields first, then type, remote id and service id, the same order the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationRemoteId);
        dest.writeLong(this.conversationServiceId);
    }
}
