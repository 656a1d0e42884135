/*
 * Grid form of the key/value item: it inflates its own layout into itself, finds the title and
 * key/value children by id on each call, and after the shared setup marks the title row as grid.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class EnterpriseAppFeatureKeyValueGridItemView extends EnterpriseAppFeatureKeyValueBaseItemView {

    public EnterpriseAppFeatureKeyValueGridItemView(final Context context) {
        super(context);
    }

    public EnterpriseAppFeatureKeyValueGridItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(final LayoutInflater inflater) {
        // Inflated with this view as the parent, so the layout is attached here and the returned
        // view is this view itself.
        View warpView = inflater.inflate(2131494197, this);

        return warpView;
    }

    @Override
    public EnterpriseAppFeatureKeyValueItem getKeyValueItem() {
        // Looked up on every call, not cached; if the view is missing, the not-null check throws
        // instead of returning null.
        View keyValueView = findViewById(2131299678);
        Intrinsics.checkExpressionValueIsNotNull(keyValueView, "findViewById(R.id.feature_key_value)");
        return (EnterpriseAppFeatureKeyValueItem) keyValueView;
    }

    @Override
    public EnterpriseAppFeatureTitleItem getTitleViewItem() {
        View titleView = findViewById(2131299680);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "findViewById(R.id.feature_title)");
        return (EnterpriseAppFeatureTitleItem) titleView;
    }

    @Override
    public void initView() {
        super.initView();

        // Runs after the base wiring and reset, so the grid flag is the only setting here that
        // differs from the list form.
        getTitleViewItem().setIsGrid(true);
    }
}
