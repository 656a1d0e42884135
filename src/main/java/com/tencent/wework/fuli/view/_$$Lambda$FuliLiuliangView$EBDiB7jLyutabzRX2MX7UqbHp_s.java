/*
 * Click listener that passes each dialog click, with the same dialog and button code, to
 * onPhoneModifyDialog on the FuliLiuliangView given to its constructor; it makes no decision of
 * its own.
 */
package com.tencent.wework.fuli.view;

import android.content.DialogInterface;

public final class _$$Lambda$FuliLiuliangView$EBDiB7jLyutabzRX2MX7UqbHp_s implements DialogInterface.OnClickListener {
    private final FuliLiuliangView f$0;

    public _$$Lambda$FuliLiuliangView$EBDiB7jLyutabzRX2MX7UqbHp_s(FuliLiuliangView fuliLiuliangView) {
        this.f$0 = fuliLiuliangView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.f$0.onPhoneModifyDialog(dialog, which);
    }
}
