/*
 * Base class for a management bar with three tappable items and several red-dot badges. bindView
 * looks up the items and badges. initView registers this view as the click listener for all three
 * items, and onClick dispatches by view id to overridable handlers that forward to an optional
 * ItemClickListener. updateView reads flags from IEnterpriseMgr to pick the third item's label and
 * icon and whether the service badge shows. It then asks IEnterpriseMgr for the admin badge state
 * and the third-store badge state and applies each result in a callback. initView uses fields that
 * bindView sets, so bindView must run first.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.statistics.SS;

public abstract class EnterpriseAppManagerBaseItemView extends BaseLinearLayout implements View.OnClickListener {
    protected RedPoint door2DoorRedPoint;
    private ItemClickListener mButtonClickListener;
    protected View secondItemView;
    protected TextView thirdStoreText;
    protected RedPoint thirdStoreRedPoint;
    protected View firstItemView;
    protected RedPoint redPoint;
    protected TextView redPointText;
    protected View thirdItemView;

    public EnterpriseAppManagerBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.firstItemView = findViewById(2131301310);
        this.secondItemView = findViewById(2131296401);
        this.thirdItemView = findViewById(2131301980);
        this.redPoint = (RedPoint) findViewById(2131302959);
        this.redPointText = (TextView) findViewById(2131301307);
        this.door2DoorRedPoint = (RedPoint) findViewById(2131302960);
        // Sets the service badge to the small-dot style once here; updateView only toggles its
        // visibility.
        this.door2DoorRedPoint.setShowSmallRedPoint(true);
        this.thirdStoreText = (TextView) findViewById(2131296397);
        this.thirdStoreRedPoint = (RedPoint) findViewById(2131296400);
    }

    public interface ItemClickListener {
        void onFirstItemClick();

        void onSecondItemClick();

        void onThirdItemClick();
    }

    protected void onFirstItemClick() {
        // Each handler checks for a listener, so clicks made before setButtonClickListener do
        // nothing beyond this point.
        if (this.mButtonClickListener != null) {
            this.mButtonClickListener.onFirstItemClick();
        }
    }

    protected void onSecondItemClick() {
        if (this.mButtonClickListener != null) {
            this.mButtonClickListener.onSecondItemClick();
        }
    }

    protected void onThirdItemClick() {
        if (this.mButtonClickListener != null) {
            this.mButtonClickListener.onThirdItemClick();
        }
        // The service badge is marked as clicked only when the whitelist check passes and the
        // badge is currently visible, so a tap while it is hidden leaves the flag unset.
        if (this.door2DoorRedPoint != null) {
            if (IEnterpriseMgr.get().isInWhiteListToShowDoor2DoorService() && this.door2DoorRedPoint.getVisibility() == View.VISIBLE) {
                IEnterpriseMgr.get().setIsManageCorpItemRedPointClicked(true);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.firstItemView.setOnClickListener(this);
        this.secondItemView.setOnClickListener(this);
        this.thirdItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // These ids match the views bound in bindView; a click from any other view falls through
        // with no effect.
        if (id == 2131301310) {
            onFirstItemClick();
        } else if (id == 2131296401) {
            onSecondItemClick();
        } else if (id == 2131301980) {
            onThirdItemClick();
        }
    }

    public void set3rdItemShowDoorToDoorService() {
        // The statistic is reported before the label swap, so it is sent even if the lookups below
        // fail.
        SS.report(79503256, "channel_vip_workspace_whitelist_show", 1);
        // A missing view or a wrong view type is swallowed here, and the third item keeps its
        // current label and icon.
        try {
            ((TextView) findViewById(2131301979)).setText(2131830748);
            ((ImageView) findViewById(2131301978)).setImageResource(2131232195);
        } catch (Throwable th) {
        }
    }

    public void set3rdItemShowMyCustomer() {
        try {
            ((TextView) findViewById(2131301979)).setText(2131830444);
            ((ImageView) findViewById(2131301978)).setImageResource(2131236859);
        } catch (Throwable th) {
        }
    }

    public void setButtonClickListener(ItemClickListener itemClickListener) {
        this.mButtonClickListener = itemClickListener;
    }

    /**
     * Subclasses show or hide the second item and move the nearby badges to suit the chosen
     * layout.
     */
    public abstract void setStyle(boolean showSecondItem);

    public void updateView() {
        // Relies on the views from bindView. The third item is relabelled on every call, so its
        // text follows the current whitelist state.
        if (IEnterpriseMgr.get().isInWhiteListToShowDoor2DoorService()) {
            set3rdItemShowDoorToDoorService();
        } else {
            set3rdItemShowMyCustomer();
        }
        if (this.door2DoorRedPoint != null) {
            // This config flag, not the whitelist, decides whether the service badge is visible.
            if (IEnterpriseMgr.get().isConfigDoor2DoorServiceReplaceRedPoint()) {
                this.door2DoorRedPoint.setVisibility(View.VISIBLE);
            } else {
                this.door2DoorRedPoint.setVisibility(View.GONE);
            }
        }
        // Non-admins never query the manager for this badge; their dot and text are hidden at
        // once.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            IEnterpriseMgr.get().checkManageCorpItemShowSomething2(new Callback2<Integer, String>() {
                public void onResult(Integer code, String label) {
                    // The null check runs when the result arrives, so a badge that is absent from
                    // the layout makes the callback skip the update rather than fail.
                    if (EnterpriseAppManagerBaseItemView.this.redPoint != null && EnterpriseAppManagerBaseItemView.this.redPointText != null) {
                        // Result codes: 0 hides the dot and the text. 1 and 2 show the small dot
                        // only. 3 shows the dot with label as its text. Any other code leaves the
                        // views as they are.
                        switch (code.intValue()) {
                            case 0:
                                EnterpriseAppManagerBaseItemView.this.redPoint.setVisibility(View.GONE);
                                EnterpriseAppManagerBaseItemView.this.redPointText.setVisibility(View.GONE);
                                return;
                            case 1:
                            case 2:
                                EnterpriseAppManagerBaseItemView.this.redPoint.setVisibility(View.VISIBLE);
                                EnterpriseAppManagerBaseItemView.this.redPoint.setShowSmallRedPoint(true);
                                EnterpriseAppManagerBaseItemView.this.redPointText.setVisibility(View.GONE);
                                return;
                            case 3:
                                EnterpriseAppManagerBaseItemView.this.redPoint.setVisibility(View.VISIBLE);
                                EnterpriseAppManagerBaseItemView.this.redPoint.setShowSmallRedPoint(true);
                                EnterpriseAppManagerBaseItemView.this.redPointText.setVisibility(View.VISIBLE);
                                EnterpriseAppManagerBaseItemView.this.redPointText.setText(label);
                                return;
                            default:
                                return;
                        }
                    }
                }

                // call only forwards to onResult, so both entry points apply the same mapping.
                public void call(Integer code, String label) {
                    onResult(code, label);
                }
            });
        } else if (this.redPoint != null && this.redPointText != null) {
            this.redPoint.setVisibility(View.GONE);
            this.redPointText.setVisibility(View.GONE);
        }
        if (this.thirdStoreRedPoint != null && this.thirdStoreText != null) {
            // The third-store badge is queried for every user, not only for admins.
            IEnterpriseMgr.get().checkThirdStoreItemShowSomething(new Callback2<Integer, String>() {
                public void onResult(Integer code, String label) {
                    // Code 0 hides the dot and the text, 1 shows only the small dot, and 3 shows
                    // the dot with label as its text. Code 2 and any other code leave the views
                    // unchanged, unlike the admin callback, where 2 acts like 1.
                    switch (code.intValue()) {
                        case 0:
                            EnterpriseAppManagerBaseItemView.this.thirdStoreRedPoint.setVisibility(View.GONE);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreText.setVisibility(View.GONE);
                            return;
                        case 1:
                            EnterpriseAppManagerBaseItemView.this.thirdStoreRedPoint.setVisibility(View.VISIBLE);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreRedPoint.setShowSmallRedPoint(true);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreText.setVisibility(View.GONE);
                            return;
                        case 2:
                        default:
                            return;
                        case 3:
                            EnterpriseAppManagerBaseItemView.this.thirdStoreRedPoint.setVisibility(View.VISIBLE);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreRedPoint.setShowSmallRedPoint(true);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreText.setVisibility(View.VISIBLE);
                            EnterpriseAppManagerBaseItemView.this.thirdStoreText.setText(label);
                            return;
                    }
                }

                public void call(Integer code, String label) {
                    onResult(code, label);
                }
            });
        }
    }
}
