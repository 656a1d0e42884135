package com.tencent.wework.contact.model;

import unnamed.FaceDetectCallback;

/**
 * Stateless singleton. invoke expects an Integer and returns ContactItem.buildItem for it.
 */
public final class ContactItemFaceDetectCallback implements FaceDetectCallback {
    public static final ContactItemFaceDetectCallback INSTANCE = new ContactItemFaceDetectCallback();

    private ContactItemFaceDetectCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ContactItem.buildItem((Integer) obj);
    }
}
