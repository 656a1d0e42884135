package com.tencent.wework.wedoc.controller;

import android.content.Intent;

public final class _$$Lambda$DocPreviewActivity$DZ6fwVfxMgGlzbml56fb1wsmvWA implements DocPreviewActivity.IOnTitleUpdate {
    private final DocPreviewActivity f$0;
    private final String[] f$1;
    private final CharSequence[] f$2;
    private final Intent f$3;

    /**
     * Holds the forward's title and key holders and its intent; the refreshed title goes with them
     * to DocPreviewActivity's static handler.
     */
    public _$$Lambda$DocPreviewActivity$DZ6fwVfxMgGlzbml56fb1wsmvWA(DocPreviewActivity activity, String[] title, CharSequence[] key, Intent data) {
        this.f$0 = activity;
        this.f$1 = title;
        this.f$2 = key;
        this.f$3 = data;
    }

    @Override
    public final void update(String sourceTitle) {
        DocPreviewActivity.onForwardTitleLoaded(this.f$0, this.f$1, this.f$2, this.f$3, sourceTitle);
    }
}
