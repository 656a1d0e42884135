/*
 * A stateless singleton Kotlin Function1 that casts its argument to Integer and returns
 * ContactItem.newItemArray of that size; a non-Integer argument fails the cast.
 */
package com.tencent.wework.contact.model;

import kotlin.jvm.functions.Function1;

public final class ContactItemFaceDetectCallback implements Function1 {
    public static final ContactItemFaceDetectCallback INSTANCE = new ContactItemFaceDetectCallback();

    private ContactItemFaceDetectCallback() {
    }

    @Override
    public final Object invoke(Object size) {
        return ContactItem.newItemArray((Integer) size);
    }
}
