/*
 * Grid variant of the list card: it inflates its grid wrapper layout into itself, looks up the
 * list and title children by id on each call, and after the base click wiring switches both
 * children to grid styling.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class EnterpriseAppFeatureListGridItemView extends EnterpriseAppFeatureListBaseItemView {
    public EnterpriseAppFeatureListGridItemView(Context context) {
        super(context);
    }

    public EnterpriseAppFeatureListGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public EnterpriseAppFeatureListItem getListItem() {
        // Looked up on every call rather than cached; the cast requires the inflated layout to
        // hold an EnterpriseAppFeatureListItem under this id.
        View view = this.findViewById(2131299679);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.feature_list)");
        return (EnterpriseAppFeatureListItem) view;
    }

    @Override
    public EnterpriseAppFeatureTitleItem getTitleViewItem() {
        View view = this.findViewById(2131299680);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.feature_title)");
        return (EnterpriseAppFeatureTitleItem) view;
    }

    public View initLayout(LayoutInflater inflater) {
        if (inflater == null) {
            // A null inflater throws here instead of inside inflate.
            Intrinsics.throwNpe();
        }

        View view = inflater.inflate(2131494200, (ViewGroup) this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater!!.inflate(R.lay…ure_list_grid_warp, this)");
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView so the base click wiring is in place; the title's grid flag
        // also decides which control setEditClickListener and setEditMode use.
        this.getTitleViewItem().setIsGrid(true);
        this.getListItem().setIsGrid(true);
    }
}
