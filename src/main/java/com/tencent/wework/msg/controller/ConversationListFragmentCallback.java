/*
 * Bridges ICommonCallback to ConversationListFragment by handing each callback, together with the
 * fragment it was built with, to a static handler on that fragment class.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.foundation.callback.ICommonCallback;

public final class ConversationListFragmentCallback implements ICommonCallback {
    private final ConversationListFragment fragment;

    public ConversationListFragmentCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.tencent.wework.foundation.callback.ICommonCallback
    public final void call(int errCode, long first, long second, byte[] data) {
        // Arguments pass through in the order received, with no checks; the byte array reference
        // is passed as is.
        ConversationListFragment.onCommonCallback(this.fragment, errCode, first, second, data);
    }
}
