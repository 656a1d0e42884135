/*
 * Grid variant of a feature web item view. It inflates the grid wrapper layout into itself and
 * finds the title, windscreen and web child views by id in that layout. After the base initView
 * runs, it puts the title item into grid mode.
 */
package com.tencent.wework.setting.views

import com.tencent.wework.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class EnterpriseAppFeatureWebGridItemView : EnterpriseAppFeatureWebBaseItemView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        getTitleViewItem().setIsGrid(true)
    }

    override fun initLayout(inflater: LayoutInflater?): View {
        // Passing this as the root attaches the inflated views to this view, so the findViewById
        // lookups below search that content. The !! throws if a null inflater is passed.
        return inflater!!.inflate(com.tencent.wework.R.layout.enterprise_app_feature_web_grid_warp, this)
    }

    override fun getTitleViewItem(): EnterpriseAppFeatureTitleItem {
        return findViewById(com.tencent.wework.R.id.feature_title)
    }

    override fun getWebWindscreen(): View {
        return findViewById<View>(com.tencent.wework.R.id.feature_web_windscreen) as View
    }

    override fun getWebItem(): EnterpriseAppFeatureWebItem {
        return findViewById(com.tencent.wework.R.id.feature_web)
    }

}
