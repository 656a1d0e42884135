/*
 * Shows a service corp's details from a Param: logo, name, a status text and icon chosen by the
 * param's type, and an entry that opens the corp's detail page. createIntent packs a Param into an
 * Intent aimed at BaseContentActivity. onCreateView copies the fragment arguments into an Intent
 * and parses a Param back, so both sides depend on Param's parcel order. onCreateView must assign
 * topBarView before initTopBarView wires the top bar buttons and menu. The corp entry is shown
 * only when detailUrl is non-empty, and tapping it launches a chat intent and the detail web page
 * before finishing.
 */
package com.tencent.wework.appstore.corp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.ChatIntentFactory
import unnamed.ListItem
import unnamed.ListItemClickListener
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.ServiceProtos.ServiceCorpInfo

open class ServiceCorpInfoFragment : SuperFragment() {

    private var rootView: View? = null
    /**
     * Set only in onCreateView from the fragment arguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mParams: Param
    private var topBarView: TopBarView? = null

    companion object Launcher {
        private const val TAG = "ServiceCorpInfoFragment"

        /**
         * Targets BaseContentActivity, stores this fragment's class name under the
         * "fragment_class" extra and lets putIntent add the Param's data.
         */
        fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", ServiceCorpInfoFragment::class.java.name)
            param.putIntent(intent)
            return intent
        }
    }

    fun getLayoutId(): Int {
        return 2131493404
    }

    /**
     * Entry 0 becomes the title of slot 2, and entry 1, always null, is passed as the title of
     * slot 8 in initTopBarView.
     */
    fun getButtonTitles(): Array<String?> {
        return arrayOf<String?>(
            ResourceUtil.getString(2131821886),
            null
        )
    }

    /**
     * Works only after onCreateView has assigned topBarView; while it is null, every call here is
     * skipped by the safe calls.
     */
    fun initTopBarView() {
        topBarView?.setButton(1, 2131236417, -1)
        topBarView?.setButton(2, -1, getButtonTitles()[0])
        topBarView?.setButton(8, 2131236421, getButtonTitles()[1])
        topBarView?.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(topBarView: View?, itemId: Int) {
                // 1 is the back button, 8 opens the info menu
                when (itemId) {
                    // A true result from handleBackKeyClicked means the press was consumed; only a
                    // false result falls through to onBackClick.
                    1 -> if (!handleBackKeyClicked()) {
                        onBackClick()
                    }

                    8 -> {
                        // The menu holds a single entry, and the click handler ignores which item
                        // was chosen, so any pick opens the same fixed web page.
                        val list: MutableList<ListItem<*>> = ArrayList()
                        list.add(ListItem<Any>(ResourceUtil.getString(2131821876), 0))
                        DialogUtil.showListDialog(activity, null, list, object : ListItemClickListener {
                            override fun onListItemClick(item: ListItem<*>?) {
                                JsWebLauncher.startWebActivityDefault(activity, "", "https://developer.example/")
                            }

                        }, null)
                    }
                }
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null root, so no layout params from a parent container are applied.
        rootView = inflater.inflate(getLayoutId(), null)
        // The layout must contain a TopBarView with id top_bar; if findViewById returns null,
        // casting it to the non-null TopBarView throws.
        topBarView = rootView?.findViewById<View>(R.id.top_bar) as TopBarView

        // AbsIntentParam.parse takes an Intent, so the fragment arguments are first copied into an
        // empty one.
        val intent = Intent()

        intent.putExtras(arguments)
        mParams = AbsIntentParam.parse(intent)
        initTopBarView()
        // the type selects the status text and icon
        if (mParams.type == 0) {
            // Types 0 and 1 hide the list arrow and set different icons, type 2 hides the icon but
            // keeps the arrow, and any other value leaves the layout as inflated; types 1 and 2
            // share the same status text.
            rootView?.findViewById<ConfigurableTextView>(R.id.file_status_tv)?.setText(2131821891)
            rootView?.findViewById<ImageView>(R.id.servicer_info_icon)?.setImageResource(2131231095)
            rootView?.findViewById<ImageView>(R.id.corp_list_arrow)?.visibility = View.GONE

        }
        if (mParams.type == 1) {
            rootView?.findViewById<ConfigurableTextView>(R.id.file_status_tv)?.setText(2131821888)
            rootView?.findViewById<ImageView>(R.id.servicer_info_icon)?.setImageResource(2131236718)
            rootView?.findViewById<ImageView>(R.id.corp_list_arrow)?.visibility = View.GONE
        }
        if (mParams.type == 2) {
            rootView?.findViewById<ConfigurableTextView>(R.id.file_status_tv)?.setText(2131821888)
            rootView?.findViewById<ImageView>(R.id.servicer_info_icon)?.visibility = View.GONE
        }

        // TextUtils.isEmpty is true for both null and "", and in either case the top section and
        // the corp entry are hidden, so the click listener below can only fire when a URL exists.
        if (TextUtils.isEmpty(mParams.serviceCorpInfo.detailUrl)) {
            rootView?.findViewById<View>(R.id.top)?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.corp_list_item)?.visibility = View.GONE
        } else {
            rootView?.findViewById<View>(R.id.top)?.visibility = View.VISIBLE
            rootView?.findViewById<View>(R.id.corp_list_item)?.visibility = View.VISIBLE
        }

        val logoIv = rootView?.findViewById<PhotoImageView>(R.id.logoIv)
        ImageLoader.load(logoIv, mParams.serviceCorpInfo.logoUrl)
        rootView?.findViewById<TextView>(R.id.name_tv)?.setText(mParams.serviceCorpInfo.corpName)

        rootView?.findViewById<View>(R.id.corp_list_item)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Starts the chat screen first, then the web page for this corp's detailUrl, and
                // calls finish only after both launches.
                ResourceUtil.startActivity(ChatIntentFactory.createIntent(false, true, 3))
                JsWebLauncher.startWebActivityDefault(context, "", mParams.serviceCorpInfo.detailUrl)
                finish()
            }
        })
        return rootView
    }

    /**
     * A new Param starts with type 0 and an empty ServiceCorpInfo until the parcel constructor
     * fills them.
     */
    class Param : AbsIntentParam {


        var type: Int = 0
        var serviceCorpInfo = ServiceCorpInfo()

        /**
         * Lets Parcelable rebuild a Param through the parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param = Param(parcel)
            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
        }

        constructor()
        /**
         * Reads serviceCorpInfo before type, matching the write order in writeToParcel; changing
         * one order without the other misreads the parcel.
         */
        constructor(parcel: Parcel) : this() {
            serviceCorpInfo = ProtobufUtil.createFromParcel<ServiceCorpInfo>(parcel, ServiceCorpInfo::class.java)
            type = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(parcel, serviceCorpInfo)
            parcel.writeInt(type)
        }

    }

    /**
     * Only delegates to the superclass; rootView and topBarView are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
