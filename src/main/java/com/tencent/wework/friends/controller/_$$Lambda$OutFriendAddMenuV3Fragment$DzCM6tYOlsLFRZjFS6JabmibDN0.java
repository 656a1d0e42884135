/*
 * Invite-content callback that forwards the result code, transaction id, origin id and the card id
 * and extension strings unchanged to the held fragment's onSendCardViaWxResult.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;

public final class _$$Lambda$OutFriendAddMenuV3Fragment$DzCM6tYOlsLFRZjFS6JabmibDN0 implements IGetCorpInviteContentCallback {
    private final OutFriendAddMenuV3Fragment f$0;

    public _$$Lambda$OutFriendAddMenuV3Fragment$DzCM6tYOlsLFRZjFS6JabmibDN0(OutFriendAddMenuV3Fragment outFriendAddMenuV3Fragment) {
        this.f$0 = outFriendAddMenuV3Fragment;
    }

    public final void onResult(int result, String transId, String originId, String wechatCardId, String wechatCardExt) {
        this.f$0.onSendCardViaWxResult(result, transId, originId, wechatCardId, wechatCardExt);
    }
}
