/*
 * Builds the top bar of a document preview view: it styles the bar from resources, sets up its
 * buttons by preview type and routes button clicks to the inherited listener. All of this runs
 * once in initTopBar, which overrides the base class hook. The listener is read on each click, so
 * it can be set or changed after the bar is built.
 */
package com.tencent.wework.docshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;

import unnamed.ResourceUtil;

public class DocPreviewViewV2 extends DocPreviewView {

    public DocPreviewViewV2(Context context) {
        super(context);
    }

    public DocPreviewViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTopBar() {

        topBar = (TopBarView) findViewById(R.id.doc_top_bar);
        topBar.setBackgroundColor(ResourceUtil.getColor(2131101760));
        topBar.setButton(1, 2131232194, 0);
        topBar.setButton(2, 0, 2131825447);
        topBar.setTitleColor(ResourceUtil.getResources().getColor(2131100331));
        topBar.setLeftButtonBackground(2131236365);
        topBar.setRightButtonBackground(2131236365);

        // Create and draft previews give button 8 no icon, while every other preview type gives it
        // one; button 128 gets zero arguments in both branches.
        if (this.previewType == DocPreviewActivity_DocPreviewType.CREATE.getValue() || this.previewType == DocPreviewActivity_DocPreviewType.DRAFT.getValue()) {
            topBar.setButton(128, 0, 0);
            topBar.setButton(8, 0, 0);
        } else {
            topBar.setButton(128, 0, 0);
            topBar.setButton(8, 2131234374, 0);
        }

        // 默认情况下，禁用第二按钮
        topBar.setButtonEnabled(8, false);

        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Ids map to listener calls: 1 goes to the left button, 128 to the right and 8 to
                // the second right. Any other id, such as 2, does nothing, and a null listener
                // drops every click.
                switch (buttonId) {
                    case 1: {
                        if (listener != null) {
                            listener.clickTopBarLeftButton(view);
                        }
                        break;
                    }
                    case 128: {
                        if (listener != null) {
                            listener.clickTopBarRightButton(view);
                        }
                        break;
                    }
                    case 8: {
                        if (listener != null) {
                            listener.clickTopBarRightSecondButton(view);
                        }
                        break;
                    }
                }
            }
        });
    }
}
