/*
 * Tab in the message edit bar that restyles the inherited title with its own colour and size and
 * adds two options: a pop-menu button and a drawable on the right of the title.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.View;
import android.util.TypedValue;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListAppControlTabView extends MessageListEditTabView {
    private View popMenuView;

    public MessageListAppControlTabView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();

        titleView.setTextColor(ResourceUtil.getColor(R.color.app_control_tab_text_color));
        // The dimension is applied as raw pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(R.dimen.app_control_tab_text_size));
    }

    public void setHasPopMenu(boolean hasPopMenu) {
        // The pop-menu button is looked up only the first time it is asked to be shown, then kept
        // for later calls.
        if (popMenuView == null && hasPopMenu) {
            popMenuView = findViewById(R.id.le_item_app_control_tab_pop_menu_btn);
        }

        ViewUtils.setVisible(popMenuView, hasPopMenu);
    }

    /**
     * The drawable id is stored in the inherited imageRes first so that updateDrawablePadding
     * works from the new image.
     */
    public void setImageRight(int imageId) {
        imageRes = imageId;
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);
        updateDrawablePadding();
    }

}
