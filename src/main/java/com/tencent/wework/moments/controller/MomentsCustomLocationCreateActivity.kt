/*
 * Shows a screen for building a custom location. It receives a Param (a LocationDataItem plus a
 * key string) through the launching Intent, fills an edit field with the key and a row with the
 * city, and lets the user choose a region and a catalog entry from value pickers. launch packs
 * Param into the Intent and initData unpacks it, and initView reads mParam, so it needs initData
 * to have run first. Both pickers go through showValuePicker, which wraps the caller's
 * ICommonStringCallback in PickerCallback so the chosen index becomes its string again before a
 * row is updated.
 */
package com.tencent.wework.moments.controller

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.CommonEditTextItemView
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.msg.api.LocationDataItem
import com.tencent.wework.setting.api.ISetting
import unnamed.BytesToHex
import unnamed.ResultCallback2
import unnamed.ResourceUtil

/**
 * 创建自定义定位
 */
class MomentsCustomLocationCreateActivity : CommonActivity() {
    companion object {
        /**
         * Starts the screen with param attached by CommonActivity.obtainIntent; initData reads it
         * back from the intent's "extra_key_param" extra.
         */
        fun launch(context: Context, param: Param) {
            ResourceUtil.startActivity(
                context, CommonActivity.obtainIntent(context, MomentsCustomLocationCreateActivity::class.java, param))
        }
    }

    /**
     * Launch argument. Both fields default to an empty LocationDataItem and an empty key, and the
     * Parcel constructor must read them in the order writeToParcel writes them: location first,
     * then key.
     */
    class Param() : Parcelable {
        var location = LocationDataItem()
        var key = ""

        constructor(parcel: Parcel) : this() {
            location = parcel.readParcelable(LocationDataItem::class.java.classLoader)
            key = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(location, flags)
            parcel.writeString(key)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built when the activity object is created, before initData runs; only showRegionPicker uses
     * it, to turn the province and city into the region list.
     */
    private val locationPickerView = ISetting.get().initLocationPickerView()

    /**
     * Assigned in initData from the intent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mParam: Param


    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        mParam = intent.getParcelableExtra<Param>("extra_key_param")
    }

    override fun initView() {
        super.initView()

        setupTopBar()
        // The key and city come straight from the launch Param, so a default Param leaves both
        // empty.
        findViewById<CommonEditTextItemView>(2131301082).setContentEditText(mParam.key)
        findViewById<CommonItemView>(2131303008).setContentInfo(mParam.location.city)
        findViewById<CommonItemView>(2131303008).setOnClickListener {
            showRegionPicker()
        }
        // Both picker rows get a 22dp left margin on their content layout. This applies only when
        // the parent uses RelativeLayout params, and the params are assigned back so the view lays
        // itself out again.
        var lps = findViewById<CommonItemView>(2131297628).contentLayout.layoutParams
        if (lps is RelativeLayout.LayoutParams) {
            lps.leftMargin = ResourceUtil.dip2px(22f)
            findViewById<CommonItemView>(2131297628).contentLayout.layoutParams = lps
        }

        lps = findViewById<CommonItemView>(2131303008).contentLayout.layoutParams
        if (lps is RelativeLayout.LayoutParams) {
            lps.leftMargin = ResourceUtil.dip2px(22f)
            findViewById<CommonItemView>(2131303008).contentLayout.layoutParams = lps
        }

        findViewById<CommonItemView>(2131297628).setContentHint(BytesToHex.getString(2131830189))
        findViewById<CommonItemView>(2131297628).setOnClickListener {
            showCatalogPicker()
        }
    }

    override fun baseContentLayout(): Int {
        return 2131493159
    }

    override fun logTag(): String = "MomentsCustomLocationCreateActivity"

    private fun setupTopBar() {
        getTopBar().setButton(1, 2131236417, 0)
        getTopBar().setButton(2, 0, 2131830210)
        getTopBar().setButton(32, -1, ResourceUtil.getString(2131823994))
        getTopBar().setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonType: Int) {
                // Type 1 is the back button and 32 is the text button set up above; type 2 has no
                // branch, so clicks on it do nothing here.
                when(buttonType) {
                    1 -> handleBackClick()
                    32 -> onConfirmClicked()
                }
            }
        })
    }

    private fun handleBackClick() {
        super.onBackClick()
    }

    private fun onConfirmClicked() {
    }

    private fun showRegionPicker() {
        val values = locationPickerView.resolveRegion(mParam.location.province, mParam.location.city)
        // Lists every index as selected, so three regions give [0, 1, 2].
        val selected = values.mapIndexed { index, s -> index  }.toIntArray()
        showValuePicker(ResourceUtil.getString(2131830209),
            values, selected, -1, object : ICommonStringCallback {
                override fun onResult(position: Int, value: String?) {
                    // Appends the picked region to the city held in mParam, so city "A" and region
                    // "B" show "A B". mParam is not changed, so a second pick starts again from
                    // the original city.
                    findViewById<CommonItemView>(2131303008).setContentInfo("${mParam.location.city} $value")
                }
            }
        )
    }

    private fun showCatalogPicker() {
        val values = listOf(
            BytesToHex.getString(2131830193),
            BytesToHex.getString(2131830191),
            BytesToHex.getString(2131830197),
            BytesToHex.getString(2131830198),
            BytesToHex.getString(2131830196),
            BytesToHex.getString(2131830192),
            BytesToHex.getString(2131830199),
            BytesToHex.getString(2131830194),
            BytesToHex.getString(2131830190),
            BytesToHex.getString(2131830195)
        ).toTypedArray()
        // Same every-index selection as the region picker, so the ten entries give 0 through 9.
        val selected = values.mapIndexed { index, s -> index  }.toIntArray()
        showValuePicker(ResourceUtil.getString(2131830208),
            values, selected, -1, object : ICommonStringCallback {
                override fun onResult(position: Int, value: String?) {
                    // Shows the picked catalog text in the row; mParam is not updated.
                    findViewById<CommonItemView>(2131297628).setContentInfo(value)
                }
            }
        )
    }

    private fun showValuePicker(title: String, valueList: Array<String>, selected: IntArray,
            typeface: Int, callback: ICommonStringCallback) {
        // The picker reports an index, not a string, so PickerCallback maps that index back
        // through the same valueList.
        ISetting.get().showValuePicker_SettingCommonPickerActivity(
            title,
            valueList, selected, typeface, "", PickerCallback(valueList, callback))
    }

    /**
     * Keeps the array that was shown in the picker so an index can be turned back into its text.
     */
    private class PickerCallback(private val values: Array<String>,
            private val callback: ICommonStringCallback) : ResultCallback2<Int> {
        override fun onResult(value: Int?): Boolean {
            return dispatchResult(value!!)
        }

        fun dispatchResult(integer: Int): Boolean {
            // An index at or past the array size is dropped without a callback. With the ten
            // catalog values, 10 is ignored and 3 gives the fourth string. The position passed on
            // is always 0, so callers must rely on the value.
            if (integer < values.size) {
                callback.onResult(0, values[integer])
            }
            // Returns false whatever the index is.
            return false
        }
    }

}
