/*
 * Supplies each meeting member's username as its item key: getKey casts the item to MeetingMember
 * and keyOf returns member.username, so two members with the same username get the same key.
 */
package com.tencent.wework.multitalk.controller.meeting;

import java.util.List;

import unnamed.ItemKeys.ItemKeyFunction;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MeetingMember;

@Keep
public final class UsernameKeyProvider extends ItemKeyFunction<MeetingMember> {
    final List $list;

    UsernameKeyProvider(List members, int size) {
        super(size);
        this.$list = members;
    }

    /**
     * An item that is not a MeetingMember throws ClassCastException at the cast.
     */
    public String getKey(Object item) {
        return keyOf((MeetingMember) item);
    }

    protected String keyOf(MeetingMember meetingMember) {
        // A null item, or a null username, throws instead of returning a key.
        if (meetingMember == null) {
            Intrinsics.throwNpe();
        }
        String username = meetingMember.member.username;
        Intrinsics.checkExpressionValueIsNotNull(username, "item!!.mergeinfo.username");
        return username;
    }
}
