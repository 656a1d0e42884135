/*
 * Relays contact update results to CommonUseContactListFragment: the error code, contact items and
 * vid list reach onCommonContactsLoaded unchanged, so the loading logic stays in the fragment.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import java.util.List;

import unnamed.ContactUpdateListener;

public final class CommonUseContactListContactUpdateListener implements ContactUpdateListener {
    private final CommonUseContactListFragment fragment;

    public CommonUseContactListContactUpdateListener(CommonUseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactUpdated(int errorCode, List contactItems, List vidList) {
        this.fragment.onCommonContactsLoaded(errorCode, contactItems, vidList);
    }
}
