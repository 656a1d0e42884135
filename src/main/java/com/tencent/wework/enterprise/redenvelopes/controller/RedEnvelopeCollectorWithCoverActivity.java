/*
 * Collector screen variant that shows a cover image. initData reads the cover URL extra after the
 * base data. updateCollectorView marks whether a cover exists, runs the base update, then passes
 * the URL to the cover image view.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.StringUtil;

public class RedEnvelopeCollectorWithCoverActivity extends RedEnvelopeCollectorActivity {
    private String mCoverUrl;

    @Override
    protected void updateCollectorView() {
        // A null or empty URL counts as no cover.
        collectorView.setHasCover(!StringUtil.isEmpty(mCoverUrl));
        super.updateCollectorView();
        collectorView.setCoverImageView(mCoverUrl);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        mCoverUrl = getIntent().getStringExtra("extra_key_red_envelope_cover_url");
    }
}
