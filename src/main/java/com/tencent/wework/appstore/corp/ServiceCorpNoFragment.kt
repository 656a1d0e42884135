/*
 * Shows a screen whose only wiring is the top bar: a back button and a title in slot 2.
 * createIntent packs a Param into an Intent aimed at BaseContentActivity. onCreateView copies the
 * fragment arguments into an Intent and parses that Param, which carries no data. topBarView must
 * be assigned before initTopBarView runs, because every button call goes through a safe call.
 */
package com.tencent.wework.appstore.corp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.ResourceUtil

open class ServiceCorpNoFragment : SuperFragment() {

    private var rootView: View? = null
    private lateinit var params: Param
    private var topBarView: TopBarView? = null

    companion object Launcher {
        private const val TAG = "ServiceCorpInfoFragment"

        /**
         * Stores this fragment's class name under the "fragment_class" extra and lets putIntent
         * add the Param's data.
         */
        fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent(context, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", ServiceCorpNoFragment::class.java.name)
            param.putIntent(intent)
            return intent
        }

    }

    fun getLayoutId(): Int {
        return 2131493406
    }

    /**
     * Only entry 0 is read, as the slot 2 title; entry 1 is null and unused in this screen.
     */
    fun getButtonTitles(): Array<String?> {
        return arrayOf<String?>(
            ResourceUtil.getString(2131821886),
            null
        )
    }

    fun initTopBarView() {
        topBarView?.setButton(1, 2131236417, -1)
        topBarView?.setButton(2, -1, getButtonTitles()[0])
        // Slot 8 is given -1 for both its icon and its title, and the click handler below has no
        // case for it.
        topBarView?.setButton(8, -1, -1)
        topBarView?.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(topBarView: View?, itemId: Int) {
                // 1 is the back button
                when (itemId) {
                    // Any other item id, including 8, falls through the when without action.
                    1 -> if (!handleBackKeyClicked()) {
                        onBackClick()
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
        rootView = inflater.inflate(getLayoutId(), null)
        // The layout must contain a TopBarView with id top_bar; if findViewById returns null, the
        // cast throws.
        topBarView = rootView?.findViewById<View>(R.id.top_bar) as TopBarView

        val intent = Intent()

        // AbsIntentParam.parse takes an Intent, so the fragment arguments are copied into an empty
        // one first.
        intent.putExtras(arguments)
        params = AbsIntentParam.parse(intent)

        initTopBarView()

        return rootView
    }

    /**
     * Has no fields, so writeToParcel writes nothing and the parcel constructor reads nothing,
     * which keeps both sides in step.
     */
    class Param : AbsIntentParam {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // no fields to write
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param = Param(parcel)
            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
        }

        constructor()

        constructor(parcel: Parcel) : this() {}
    }

    /**
     * Only delegates to the superclass; no views or listeners are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
