/*
 * Holds one row of a customer-group conversation list: a conversation, its view type and its
 * section header, plus display and search text derived from the conversation. The constructor sets
 * every string to "" and then lets setConversation compute the time text, room name, pinyin and
 * pinyin abbreviation. equals, hashCode and toString use only the conversation, view type and
 * header, so the derived fields and extra do not affect equality. The Kotlin Intrinsics checks
 * throw on null arguments and on null values from the conversation.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.foundation.model.Conversation;

import unnamed.TimeFormatter;
import unnamed.PinyinUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CustomerGrpLocalConvData {
    private Conversation conversation;
    private LocalConvViewType viewType;
    private String headerSection;
    private String pinyinAbbr;
    private String pinyin;
    /**
     * extra is the only field with a public setter, and it starts as "".
     */
    private String extra;
    private String timeText;
    private String roomName;

    public final String getTimeText() {
        return this.timeText;
    }

    public final Conversation getConversation() {
        return this.conversation;
    }

    public final LocalConvViewType getViewType() {
        return this.viewType;
    }

    public final String getHeaderSection() {
        return this.headerSection;
    }

    public final String getPinyinAbbr() {
        return this.pinyinAbbr;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getExtra() {
        return this.extra;
    }

    /**
     * The Intrinsics check throws when value is null, so extra is never null.
     */
    public final void setExtra(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.extra = value;
    }

    /**
     * A null conversation leaves the current fields unchanged. Otherwise createTime is formatted
     * as time only, and the room name gives the pinyin, which in turn gives the abbreviation.
     */
    private final void setConversation(Conversation conv) {
        this.conversation = conv;
        if (this.conversation != null) {
            // Multiplying by 1L first makes the product long, so a seconds value of 1,700,000,000
            // becomes 1,700,000,000,000 ms without 32-bit overflow.
            String formattedTime = TimeFormatter.getFormatedOnlyTimeZH(conv.getInfo().createTime * 1L * 1000);
            Intrinsics.checkExpressionValueIsNotNull(formattedTime, "DateUtil.getFormatedOnly\u2026v.info.createTime * 1000)");
            this.timeText = formattedTime;
            String name = conv.getInfo().name;
            Intrinsics.checkExpressionValueIsNotNull(name, "conv.info.name");
            this.roomName = name;
            String roomPinyin = PinYinMatch.getPinyin((CharSequence) this.roomName);
            Intrinsics.checkExpressionValueIsNotNull(roomPinyin, "PinYinMatch.getPinyin(mRoomName)");
            this.pinyin = roomPinyin;
            this.pinyinAbbr = PinyinUtil.toAbbreviation(this.pinyin);
        }

    }

    /**
     * The strings default to "" before setConversation runs; since convItem is checked as
     * non-null, the derived fields are always computed.
     */
    public CustomerGrpLocalConvData(Conversation convItem, CustomerGrpLocalConvData.LocalConvViewType type, String headerSection) {
        super();
        Intrinsics.checkParameterIsNotNull(convItem, "convItem");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(headerSection, "headerSection");
        this.conversation = convItem;
        this.viewType = type;
        this.headerSection = headerSection;
        this.pinyin = "";
        this.pinyinAbbr = "";
        this.extra = "";
        this.timeText = "";
        this.roomName = "";
        this.setConversation(this.conversation);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CustomerGrpLocalConvData(convItem=");
        builder.append(this.conversation);
        builder.append(", type=");
        builder.append(this.viewType);
        builder.append(", headerSection=");
        builder.append(this.headerSection);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        Conversation conv = this.conversation;
        int convHash = conv != null ? conv.hashCode() : 0;
        CustomerGrpLocalConvData.LocalConvViewType type = this.viewType;
        int typeHash = type != null ? type.hashCode() : 0;
        String section = this.headerSection;
        // This is the usual 31-based mix: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, and a null
        // field counts as 0.
        return (convHash * 31 + typeHash) * 31 + (section != null ? section.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise only matching conversation, view type and
        // header count as equal.
        if (this != other) {
            if (other instanceof CustomerGrpLocalConvData) {
                CustomerGrpLocalConvData data = (CustomerGrpLocalConvData) other;
                if (Intrinsics.areEqual(this.conversation, data.conversation) && Intrinsics.areEqual(this.viewType, data.viewType) && Intrinsics.areEqual(this.headerSection, data.headerSection)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Keep
    public static enum LocalConvViewType {
        DEFAULT,
        TOPINFO,
        SELECTALL,
        BODY,
        HEADER_SECTION
    }
}
