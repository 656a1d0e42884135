/*
 * Runs a search screen that reads a Param from its launching intent, turns the top bar into a
 * search box, and shows the fragment for param.type in one container. Fragments are created on
 * first request and cached by type index. Typing goes through SearchWatcher, which waits for a
 * pause and then asks the top fragment to search. When the top fragment is the all-results page,
 * the category fragment is also told to search. initView reads the param that initData replaces,
 * so the parse in initData must happen first.
 */
package com.tencent.wework.msg.search

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.ActivityConfig
import unnamed.ResourceUtil
import unnamed.FragmentFilterHost
import unnamed.FragmentStack
import unnamed.Logger
import unnamed.ThreadUtil

@ActivityConfig(32)
class ClassifiedSearchActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, FragmentFilterHost {
    /**
     * One slot per type index. A slot is filled the first time getFragment asks for it and reused
     * after that.
     */
    private var fragments = arrayOfNulls<SearchFragment>(SearchFragment.TYPE_COUNT)
    /**
     * Holds a default Param until initData swaps in the parsed one. Fragments built before that
     * swap would receive this default.
     */
    private var param = Param()
    private var searchWatcher = SearchWatcher()
    private lateinit var mTopBarView: TopBarView

    companion object {
        /**
         * The params ride inside the intent through putIntent, and initData parses them back out.
         */
        fun createIntent(context: Context?, params: Param): Intent {
            val intent = Intent(context, ClassifiedSearchActivity::class.java)
            params.putIntent(intent)
            return intent
        }
    }

    /**
     * Reached from SearchRunnable after the typing pause. Any throw, for example when the top
     * fragment is not a SearchFragment, is swallowed and nothing is searched. On the all-results
     * page the category fragment gets the key before the top fragment does.
     */
    private fun search(key: String) {
        try {
            val searchFragment = topFragment as SearchFragment
            if (searchFragment.getSearchType() == SearchFragment.TYPE_ALL) {
                getFragment(SearchFragment.TYPE_CATEGORY)?.onSearch(key)
            }
            (topFragment as SearchFragment).onSearch(key)
        } catch (e: Throwable) {
        }
    }

    private fun initTopBar() {
        // Slot 1 is the button that onTopBarViewButtonClicked treats as back.
        mTopBarView.setButton(1, 2131236417, -1)
        mTopBarView.setOnButtonClickedListener(this)
        // The keyboard pops up by itself only when the screen opens on the category page.
        if (param.type != SearchFragment.TYPE_CATEGORY) {
            mTopBarView.setIsAutoShowSoftInput(false)
        }
        mTopBarView.setSearchMode(searchWatcher, "", 2131830403)
    }

    /**
     * TYPE_ALL and TYPE_CATEGORY pass -1, so the box shows no label. Types not listed leave the
     * box as it is. The hint is the same for every type.
     */
    fun updateTopBarForType(i: Int) {
        if (i == SearchFragment.TYPE_ALL) {
            updateSearchBox(-1, 2131830403)
        } else if (i == SearchFragment.TYPE_LINK) {
            updateSearchBox(2131830411, 2131830403)
        } else if (i == SearchFragment.TYPE_WX_APP) {
            updateSearchBox(2131830418, 2131830403)
        } else if (i == SearchFragment.TYPE_CATEGORY) {
            updateSearchBox(-1, 2131830403)
        } else if (i == SearchFragment.TYPE_ROOM_FUNCTIONS) {
            updateSearchBox(2131830415, 2131830403)
        } else if (i == SearchFragment.TYPE_FILE) {
            updateSearchBox(2131830407, 2131830403)
        }
    }

    /**
     * Returns null for an index outside 0 until TYPE_COUNT. If createFragment gives null, the slot
     * stays empty and creation is tried again on the next call.
     */
    fun getFragment(i: Int): SearchFragment? {
        if (i >= 0 && i < SearchFragment.TYPE_COUNT) {
            if (fragments[i] == null) {
                fragments[i] = createFragment(i)
            }
            return fragments[i]
        }
        return null
    }

    /**
     * Every fragment gets the same param object. A type with no branch here yields null.
     */
    fun createFragment(i: Int): SearchFragment? {
        if (i == SearchFragment.TYPE_ALL) {
            return SearchAllFragment.newInstance(param)
        }
        if (i == SearchFragment.TYPE_LINK) {
            return SearchLInkFragment.newInstance(param)
        }
        if (i == SearchFragment.TYPE_WX_APP) {
            return SearchWxAppFragment.create(param)
        }
        if (i == SearchFragment.TYPE_CATEGORY) {
            return SearchCatagoryFragment.helper.newInstance(param)
        }
        if (i == SearchFragment.TYPE_ROOM_FUNCTIONS) {
            return SearchRoomFunctionsFragment.createFragment(param)
        }
        if (i == SearchFragment.TYPE_FILE) {
            return SearchFileFragment.newInstance(param)
        }
        return null
    }

    // Accepts every fragment except the all-results page.
    private object FragmentFilter : FragmentStack.Filter {
        override fun accept(fragment: Fragment?): Boolean {
            if (fragment == null) {
                return false
            }
            return fragment !is SearchAllFragment
        }
    }

    /**
     * A null stack is ignored. The filter is a single shared object.
     */
    override fun addFilter(stack: FragmentStack?) {
        stack?.addFilter(FragmentFilter)
    }

    override fun removeFilter(stack: FragmentStack?) {
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(2130772104, 2130772017)
    }

    /**
     * Puts the label in button slot 2, sets the hint, then shifts the search field right to clear
     * the label. Only positive ids are looked up, so -1 gives an empty label and a 50dp margin. A
     * label that measures 40px at 15dp text gives dip2px(70) + 40.
     */
    fun updateSearchBox(labelResId: Int, hintResId: Int) {
        mTopBarView.setButton(2, -1, labelResId)
        mTopBarView.editText.setHint(hintResId)
        val label = if (labelResId > 0) ResourceUtil.getString(labelResId) else ""
        val layoutParams = mTopBarView.searchView.layoutParams as RelativeLayout.LayoutParams
        if (TextUtils.isEmpty(label)) {
            layoutParams.leftMargin = ResourceUtil.dip2px(50.0f)
        } else {
            val textPaint = TextPaint()
            textPaint.textSize = ResourceUtil.dip2px(15.0f).toFloat()
            layoutParams.leftMargin = ResourceUtil.dip2px(70.0f) + Math.round(textPaint.measureText(label))
        }
        mTopBarView.searchView.layoutParams = layoutParams
    }

    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        // If the intent carries a different AbsIntentParam subclass, this cast throws.
        val intentParam: AbsIntentParam = AbsIntentParam.parse(intent)
        param = intentParam as Param
    }

    override fun initView() {
        super.initView()
        setContentView(2131495250)
        mTopBarView = findViewById<TopBarView>(2131304652)!!
        initTopBar()
        // Stored on param before any fragment is created below, so fragments can reach the top bar
        // through param.
        param.mTopBarView = mTopBarView
        if (param.type == SearchFragment.TYPE_CATEGORY) {
            val fragment = getFragment(SearchFragment.TYPE_CATEGORY)
            try {
                // A null fragment makes the !! throw. The catch then leaves the container empty.
                if (!fragment?.isAdded!!) {
                    addFragment(fragment, 2131298133)
                }
            } catch (e: Throwable) {
            }
        } else if (param.type == SearchFragment.TYPE_GROUP) {
            // No fragment is added here. The conversation search is opened for convId instead.
            SearchCatagoryFragment.helper.openConversationSearch(this, param.convId)
        } else if (param.type != SearchFragment.TYPE_CATEGORY) {
            val fragment = getFragment(param.type)
            try {
                if (!fragment?.isAdded!!) {
                    addFragment(fragment, 2131298133)
                }
            } catch (e: Throwable) {
            }
        }
        // The enter animation pairs with the exit animation in finish.
        overridePendingTransition(2130772109, 2130772017)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // Errors are ignored, such as when there is no top fragment.
            topFragment.onActivityResult(requestCode, resultCode, intent)
        } catch (e: Throwable) {
        }
    }

    override fun onBackClick() {
        try {
            // On the all-results page, back closes the activity at once and skips
            // super.onBackClick. On any other page, the top fragment first leaves search, and then
            // the default back runs. The default back also runs if the cast fails.
            val searchFragment = topFragment as SearchFragment
            if (searchFragment.getSearchType() == SearchFragment.TYPE_ALL) {
                finish()
                return
            }
            (topFragment as SearchFragment).onExitSearch()
        } catch (e: Throwable) {
        }
        super.onBackClick()
    }

    override fun onTopBarViewButtonClicked(view: View, i: Int) {
        // Only slot 1, set up as back in initTopBar, is handled.
        if (i == 1) {
            onBackClick()
        }
    }

    /**
     * Only convId, isGroup and type go into the parcel. A Param rebuilt from a parcel has no
     * mTopBarView until initView assigns it, and reading it earlier throws.
     */
    class Param() : AbsIntentParam() {
        var convId: Long = 0
        var isGroup: Boolean = false
        lateinit var mTopBarView: TopBarView
        var type: Int = SearchFragment.TYPE_CATEGORY

        /**
         * The read order must match writeToParcel exactly: long, then byte, then int. Change both
         * together.
         */
        constructor(parcel: Parcel) : this() {
            convId = parcel.readLong()
            // Any byte above zero reads as true, which matches the 1 or 0 that writeToParcel
            // writes.
            isGroup = parcel.readByte() > 0
            type = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(convId)
            parcel.writeByte(if (isGroup) 1.toByte() else 0.toByte())
            parcel.writeInt(type)
        }

        /**
         * Android calls this creator to rebuild a Param from the intent's parcel.
         */
        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

    inner class SearchWatcher : TextWatcher {
        /**
         * Holds the latest text. It is read when the runnable fires, so the search uses the text
         * as it stands at that moment.
         */
        private var searchKey = ""
        /**
         * A single instance lets removeCallbacks cancel whichever search is still pending.
         */
        private val runnable: Runnable = SearchRunnable()

        private inner class SearchRunnable : Runnable {
            override fun run() {
                Logger.d("ClassifiedSearchActivity", "afterTextChanged searchKey", searchKey)
                search(searchKey)
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            searchKey = editable?.toString() ?: ""
            // Drops the pending search so that only the last edit inside the delay runs. Example:
            // typing "a" then "b" within 650 ms leaves one search, for "ab".
            ThreadUtil.removeCallbacks(runnable)
            // Debounce typing; react almost at once when the input is blank.
            val delay = if (editable?.isBlank() == true) 6L else 650L
            ThreadUtil.postDelayed(runnable, delay)
        }

        /**
         * Only afterTextChanged drives searching; this and onTextChanged stay empty.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
