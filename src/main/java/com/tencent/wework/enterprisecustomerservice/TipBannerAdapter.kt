/*
 * Builds a list row with an empty-state banner that has a fixed image. Its text depends on whether
 * the current corp is in the education industry. A further view group is made visible only for
 * admins. When visible, a TopMarginAdjuster on the banner text keeps that group positioned below
 * the text whenever the text's bottom edge moves. Binding does nothing.
 */
package com.tencent.wework.enterprisecustomerservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.ViewHolder
import unnamed.ViewUtils

@Keep
class TipBannerAdapter : ListItem<Int>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val container = LayoutInflater.from(parent?.context).inflate(2131495836, parent, false) as ViewGroup?
        val view = container?.findViewById<EmptyViewStub>(2131304591)
        // Read once here and reused below to decide the admin group's visibility.
        val isAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin
        view?.setType(EmptyViewStub.TYPE_NORMAL)
        // Education-industry corps get a different banner text resource from all others.
        val textRes = if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry) 2131826224 else 2131826219
        view?.inflateWithDefaults()
            ?.setImageResource(EmptyViewStub.IMAGE_ID, 2131236382)
            ?.setTextResource(EmptyViewStub.TEXT_ID, textRes)
        val itemView = container?.findViewById<ViewGroup>(2131304590)
        // The margin listener is attached only when setVisible returns true and the container
        // exists.
        if (ViewUtils.setVisible(itemView, isAdmin) && container != null) {
            (container.findViewById<View>(EmptyViewStub.TEXT_ID))?.addOnLayoutChangeListener(TopMarginAdjuster(itemView))
        }
        return ViewHolder(container, 0)
    }

    override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, payloads: ListItem<*>?, adapter: ListItem<*>?) {
    }
}
