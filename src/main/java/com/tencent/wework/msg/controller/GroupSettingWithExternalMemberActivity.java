/*
 * Adds an external-member row to the group settings screen inherited from GroupSettingActivity.
 * The row is inflated from a view stub the first time it is requested. Its clicks go to
 * onExternalMemberClicked, which subclasses override.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public abstract class GroupSettingWithExternalMemberActivity  extends GroupSettingActivity
{
    private CommonItemView externalMemberItem;

    @Override
    protected void setupSettingItems()
    {
        // The base items are set up first; calling getExternalMemberItem here is what inflates the
        // row.
        super.setupSettingItems();

        getExternalMemberItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExternalMemberClicked();
            }
        });

        if (this.backgroundItem != null)
            this.backgroundItem.setBottomDividerType(1);
    }

    /**
     * Does nothing by default.
     */
    protected void onExternalMemberClicked() {}

    /**
     * Inflates and configures the row on the first call and returns that same row on every later
     * call.
     */
    protected CommonItemView getExternalMemberItem()
    {
        if (this.externalMemberItem == null)
        {
            this.externalMemberItem = ((CommonItemView)ViewUtils.inflateViewStub(getWindow().getDecorView(), 2131305290, 2131298213));

            this.externalMemberItem.setContentInfo(ResourceUtil.getString(2131832530));
            this.externalMemberItem.setArrowVisible(false);
            this.externalMemberItem.setContentInfoVisible(true);
        }
        return this.externalMemberItem;
    }

    /** The row above the group name; create false gives it only once it exists. */
    protected CommonItemView getTopAccessoryItem(boolean create) {
        return create ? getExternalMemberItem() : this.externalMemberItem;
    }
}
