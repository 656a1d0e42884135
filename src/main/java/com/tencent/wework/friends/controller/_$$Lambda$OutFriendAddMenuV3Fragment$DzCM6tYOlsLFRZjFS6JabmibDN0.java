package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;

/**
 * Invite-content callback for the captured fragment. It passes the result code and the four
 * strings, in order, to its handler.
 */
public final class _$$Lambda$OutFriendAddMenuV3Fragment$DzCM6tYOlsLFRZjFS6JabmibDN0 implements IGetCorpInviteContentCallback {
    private final OutFriendAddMenuV3Fragment f$0;

    public _$$Lambda$OutFriendAddMenuV3Fragment$DzCM6tYOlsLFRZjFS6JabmibDN0(OutFriendAddMenuV3Fragment outFriendAddMenuV3Fragment) {
        this.f$0 = outFriendAddMenuV3Fragment;
    }

    public final void onResult(int i, String str, String str2, String str3, String str4) {
        this.f$0.onSendCardViaWxResult(i, str, str2, str3, str4);
    }
}
