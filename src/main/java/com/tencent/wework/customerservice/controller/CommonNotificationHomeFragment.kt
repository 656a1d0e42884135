/*
 * An abstract notification home screen that fills its header from the subclass's notification data
 * and routes taps on its views to subclass hooks. The subclass supplies title, subtitle and icon
 * through getNotificationData and handles the new and sent message actions. onCreateView inflates
 * and stores the root view, and onViewCreated then binds data, sets visibility and attaches this
 * fragment as click listener. The fragment also asks the home-school service to fetch the
 * send-message label list when the view is created.
 */
package com.tencent.wework.customerservice.controller

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.homeschool.api.IHomeSchool
import unnamed.BaseListAdapter
import unnamed.ListItemData
import unnamed.NotificationHomeData

abstract class CommonNotificationHomeFragment : CustomerServiceSuperFragment<ListItemData, BaseListAdapter<ListItemData>>(),
    View.OnClickListener {

    abstract fun getNotificationData(): NotificationHomeData;
    abstract fun onNewMsgClick()
    abstract fun onSentMsgClick()


    /**
     * Matches the tapped view by identity against views looked up by id on each click, so it only
     * works while the fragment's view exists; unmatched views do nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<RelativeLayout>(R.id.czv) -> {
                onSentMsgClick()
            }
            view!!.findViewById<ConfigurableTextView>(R.id.a_a) -> {
                onNewMsgClick()
            }
            view!!.findViewById<ConfigurableTextView>(R.id.a_f) -> {
                IHomeSchool.get().startHomeSchoolCollectionExampleActivity(context!!)
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the layout is not attached here and is kept in mRootView
        // for the base class.
        mRootView = inflater.inflate(R.layout.a1x, null) as View
        return mRootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getNotificationData is called once per bound field, three times in all, so an
        // implementation that builds a new object each call is evaluated repeatedly.
        this.view!!.findViewById<ConfigurableTextView>(R.id.a_h).run {
            text = getNotificationData().subTitle
        }
        this.view!!.findViewById<ConfigurableTextView>(R.id.a_h).run {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        this.view!!.findViewById<ImageView>(R.id.a9_).run {
            setImageResource(getNotificationData().iconResId)
        }
        this.view!!.findViewById<ConfigurableTextView>(R.id.a_k).run {
            text = getNotificationData().title
        }

        // The example entry is hidden and gets no listener here, while the new-message and
        // sent-message views both get this fragment as listener.
        this.view!!.findViewById<ConfigurableTextView>(R.id.a_f).run {
            visibility = View.GONE
        }
        this.view!!.findViewById<ConfigurableTextView>(R.id.a_a).run {
            setOnClickListener(this@CommonNotificationHomeFragment)
        }
        this.view!!.findViewById<RelativeLayout>(R.id.czv).run {
            visibility = View.VISIBLE
        }
        this.view!!.findViewById<RelativeLayout>(R.id.czv).run {
            setOnClickListener(this@CommonNotificationHomeFragment)
        }
        // The callback ignores the result; the call only triggers the fetch.
        HomeSchoolService.getService().FetchSendMsgLabelList(ICommonResultCallback { })
    }

}
