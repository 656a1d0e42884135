/*
 * Loads the customer-info rows of the tools panel into the activity's adapter once the list
 * request answers. onResult wraps each CustomerInfo in a CustomerInfoItem and hands the list to
 * the adapter it gets from the activity. Each item then picks its row type, builds a matching view
 * holder and fills it. Every item reads the title minimum width through its callback reference, so
 * the title columns share one width.
 */
package com.tencent.wework.enterprisecustomerservice

import com.tencent.wework.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.CommonSummaryView
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup

import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.ViewHolder

/**
 * "用户"的 列表  回调
 */
class CustomerInfoListResultCallback(private val activity: EnterpriseCustomerServiceServerMessageListToolsPanelActivity, val titleMinWidth: Int)
    : IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfoListCallback {

    /**
     * A nonzero errorCode only shows a toast and returns, so the adapter keeps whatever rows it
     * already held.
     */
    override fun onResult(errorCode: Int, list: List<IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo>) {
        if (errorCode != 0) {
            ToastUtil.showToast(R.string.get_tool_panel_items_error)
            return
        }
        // Each CustomerInfo is passed both as info and as the item's data; getViewType and
        // onBindData read it through data.
        EnterpriseCustomerServiceServerMessageListToolsPanelActivity.getCustomerInfoAdapter(activity).bindData(list.map{ CustomerInfoItem(it, it, this) })
        // The adapter is notified after bindData so that the redraw uses the new list.
        EnterpriseCustomerServiceServerMessageListToolsPanelActivity.getCustomerInfoAdapter(activity).notifyDataSetChanged()
    }

    /**
     * One row of the list. Its view type, taken from the wrapped CustomerInfo, selects both the
     * view built in onCreateViewHolder and the fields filled in onBindData.
     */
    class CustomerInfoItem(private val info: IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo, data: Any, val callback: CustomerInfoListResultCallback)
        : ListItem<IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo>(data) {

        /**
         * Falls back to CONTENT when data or its viewType is null, which gives a plain
         * CommonItemView row.
         */
        override fun getViewType(): Int {
            return data?.viewType
                    ?: IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.CONTENT.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val holder: ViewHolder
            // HEADER rows use an inflated summary layout with no further setup here.
            if(viewType == IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.HEADER.ordinal) {
                holder = ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.enterprise_customer_service_server_message_list_tools_panel_customer_default_info_header, null), viewType)
                return holder
            }

            // LABLE_CONTENT rows inflate a tag layout. Its title gets the shared minimum width and
            // a color, and its icon placeholder is hidden so it takes no space.
            if(viewType == IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.LABLE_CONTENT.ordinal) {
                val view = LayoutInflater.from(parent?.context).inflate(R.layout.enterprise_customer_service_server_message_list_tools_panel_customer_default_info_layout, null)
                (view.findViewById<TextView>(R.id.tag_title_tv)).apply {
                    minimumWidth = callback.titleMinWidth
                    setTextColor(ResourceUtil.getColor(R.color.fc37))
                }

                view.findViewById<View>(R.id.iconPlaceHolderView).visibility = View.GONE
                holder = ViewHolder(view, viewType)
                return holder
            }

            // Every other type, CONTENT included, gets a CommonItemView built in code.
            val view = CommonItemView(parent?.context, null)
            // A generated id is needed because the clickable types below register the view by its
            // id.
            view.id = View.generateViewId()
            view.setDividerVisible(false)

            view.setTitleMinWidth(callback.titleMinWidth)
            view.minimumHeight = ResourceUtil.getDimensionPixelSize(R.dimen.enterprise_customer_service_server_message_list_tools_panel_customer_default_info_item_min_height)
            view.contentInfoTv?.compoundDrawablePadding = ResourceUtil.dip2px(4.0f)

            holder = ViewHolder(view, viewType)
            when(viewType) {
                IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.ADDRESS_CONTENT.ordinal -> {
                    // Addresses may wrap onto as many as three lines.
                    view.contentInfoTv?.isSingleLine = false
                    view.contentInfoTv?.maxLines = 3
                }
                IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.IMAGE_REMARK_CONTENT.ordinal -> {
                    holder.addClickViewId(view.id)
                }
                IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.URL_CONTENT.ordinal,
                IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.APP_CONTENT.ordinal -> {
                    // URL and APP rows show a right icon of type 1 and become clickable.
                    view.setRightIconType(1)
                    view.setContentInfoMarignRightIcon()
                    holder.addClickViewId(view.id)
                }
            }

            return holder
        }

        override fun onBindData(holder: ViewHolder?, newData: ListItem<*>?, oldData: ListItem<*>?, state: ListItem<*>?) {
            // the bound item is taken from the third argument
            val newInfo = oldData?.data as IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo?
            val newUser = (oldData?.data as IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo?)?.user

            // The type checks match the ones in onCreateViewHolder, because each type's view has a
            // different structure.
            val type = holder?.itemViewType
            if (type == IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.HEADER.ordinal) {
                holder!!.itemView.findViewById<CommonSummaryView>(R.id.view)?.run {
                    // Missing values become empty strings.
                    setPhoto(newUser?.headUrl ?: "")
                    setTitle(newInfo?.title?.toString() ?: "")
                    setSubTitle(newInfo?.description?.toString() ?: "")
                }
                return
            }
            if (type == IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CustomerInfo.ViewType.LABLE_CONTENT.ordinal) {
                (holder?.itemView?.findViewById<View>(R.id.contentInfo) as TextViewsAutoNewLineGroup).run {
                    // A null tagItems shows no tags. Otherwise each tag's mTagName becomes one
                    // text view.
                    setTextViews(newInfo?.tagItems?.map {
                        it.mTagName
                    } ?: emptyList() )
                }
                return
            }

            (holder?.itemView as CommonItemView?)?.run {
                setTitle(newInfo?.title)
                setContentInfo(newInfo?.description)
                // sourceType is used as a drawable resource id shown on the right of the content.
                // A value of 0, which is also the fallback for null, shows no drawable.
                contentInfoTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, newInfo?.sourceType ?: 0, 0)
            }
        }
    }
}
