/*
 * Builds a help bar that inflates help_bar and holds two lists: a horizontal row of help items
 * (listAdapter over mDataList) and a vertical match list (matchAdapter over matchItems) of
 * sentences with highlighted keywords. setHelpItems filters the items and rebinds the row.
 * setSentenceItems rebuilds the match rows, and setMatchListVisibility shows or hides them. After
 * either of those two calls, the help row is shown only when the match list is empty or hidden.
 * Each help item acts by its actionType: it opens a URL, starts an activity registered in
 * JumpRegistry, or sends a bubble-menu request, and show and click records are kept per key.
 */
package com.tencent.wework.msg.views

import com.tencent.wework.R
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.admin.api.IAdmin
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonCallback2
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.CustomerCgi.SentenceItem
import com.tencent.wework.msg.controller.VoiceServiceIntroduceActivity
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.BaseItemAdapter
import unnamed.ItemAdapter
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.Logger
import unnamed.ItemClickListener as OnItemClickListener
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.VoipHelper
import unnamed.ViewHolder
import unnamed.ItemViewHolder2
import unnamed.ViewUtils

@Keep
class MyCustomerServiceHelpBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), OnItemClickListener {
    private val TAG = "MyCustomerServiceHelpBar"

    private val listAdapter = HelpBarAdapter()
    private val mDataList = ArrayList<ListItem<Any>>()

    /**
     * matchAdapter is bound to matchItems once in init, so setSentenceItems changes that same list
     * in place and only needs to notify the adapter.
     */
    val matchAdapter = ItemAdapter()
    private val matchItems = ArrayList<ListItem<*>>()

    private val sentenceItems = java.util.ArrayList<SentenceItem>()

    /**
     * Stays null until setMatchClickListener is called. While it is null, onItemClick does nothing
     * and onItemLongClick returns false.
     */
    private var matchClickListener: OnItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.help_bar, this)
        matchAdapter.setOnItemClickListener(matchClickListener)
        findViewById<RecyclerView>(R.id.matching_list)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.matching_list)!!.adapter = matchAdapter
        matchAdapter.bindData(matchItems)
    }

    /**
     * "jump_expert_service" is allowed only for an admin of the current enterprise, and
     * "jump_voip" only while VoIP is available. Every other key is allowed.
     */
    private fun isKeyAllowed(key: String): Boolean {
        return when (key) {
            "jump_expert_service" -> IEnterpriseMgr.get().isCurrentEnterpriseAdmin
            "jump_voip" -> isVoipAvailable
            else -> true
        }
    }

    private val isVoipAvailable: Boolean
        get() = VoipHelper.instance.isVoipAvailable()

    // the help item row stays visible while the match list is empty or hidden
    private fun updateMatchListVisibility() {
        // For example, with 3 match rows and the match list visible, the value is false and the
        // help row is hidden. With 0 match rows, the value is true whatever the match list's
        // visibility.
        val visibility = if (matchAdapter.itemCount < 1 || !ViewUtils.isVisible(findViewById<RecyclerView>(R.id.matching_list))) true else false
        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.item_list_layout), visibility)
    }

    private fun refreshMatchList() {
        matchAdapter.notifyDataSetChanged()
        updateMatchListVisibility()
    }

    private fun refreshList() {
        // The horizontal layout manager and the adapter are assigned again on every call, and then
        // the current mDataList is rebound.
        findViewById<RecyclerView>(R.id.itemList)!!.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.itemList)!!.adapter = listAdapter
        listAdapter.bindData(mDataList)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * A null argument leaves mDataList empty, so the row is rebound with no items.
     */
    fun setHelpItems(helpItems: ArrayList<HelpItem>?) {
        mDataList.clear()
        // Items whose actionType is not 1 always pass the filter. For example, a type-1 item keyed
        // "jump_voip" passes only while VoIP is available.
        helpItems?.let {
            // jump items are kept only when their key is registered and allowed
            mDataList.addAll(it.filter { item -> (item.actionType != 1) || (JumpRegistry.containsJumpKey(item.key) && isKeyAllowed(item.key)) })
        }
        refreshList()
    }

    val adapter: HelpBarAdapter
        get() = listAdapter

    /**
     * Passing null clears both lists. The match adapter then has 0 items, so the refresh shows the
     * help row.
     */
    fun setSentenceItems(items: List<SentenceItem>?) {
        sentenceItems.clear()
        matchItems.clear()
        if (items == null) {
            refreshMatchList()
            return
        }
        sentenceItems.addAll(items)
        for (item in sentenceItems) {
            val s = item.spliter
            // Each sentence's spliter arrays become the keywords that its SentenceHighlightItem
            // highlights.
            val matchItem: ListItem<*> = SentenceHighlightItem(item, s.toList(), this)
            matchItems.add(matchItem)
        }
        refreshMatchList()
    }

    override fun onItemClick(position: Int, viewType: Int, view: View?, childView: View?, viewHolder: ViewHolder?, item: ListItem<*>?) {
        if (matchClickListener != null) {
            matchClickListener!!.onItemClick(position, viewType, view, childView, viewHolder, item)
        }
    }

    override fun onItemLongClick(position: Int, viewType: Int, view: View?, childView: View?, viewHolder: ViewHolder?, item: ListItem<*>?): Boolean {
        Logger.d(TAG, "onCLick")
        return if (matchClickListener != null) {
            matchClickListener!!.onItemLongClick(position, viewType, view, childView, viewHolder, item)
        } else {
            false
        }
    }

    /**
     * The listener is stored for the bar's own forwarding methods and is also set on matchAdapter,
     * so match-row clicks reach it directly.
     */
    fun setMatchClickListener(listener: OnItemClickListener) {
        this.matchClickListener = listener
        matchAdapter.setOnItemClickListener(matchClickListener)
    }

    /**
     * Hiding the match list makes updateMatchListVisibility show the help row again.
     */
    fun setMatchListVisibility(showMatchList: Boolean) {
        ViewUtils.setVisible(findViewById<RecyclerView>(R.id.matching_list), showMatchList)
        updateMatchListVisibility()
    }

    /**
     * Each HelpItem is a list item of type 0, the view type that HelpBarAdapter's holder creation
     * and setData handle.
     */
    @Keep
    class HelpItem(val key: String, val title: String, val actionType: Int, val jumpUrl: String) : ListItem<Any>(0)

    @Keep
    class HelpBarAdapter : BaseItemAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, vT: Int): ViewHolder {
            lateinit var vh: HelpItemViewHolder
            when (vT) {
                0 -> {
                    vh = HelpItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.help_bar_item, parent, false), this, vT)
                }
            }

            return vh
        }

        @Keep
        class HelpItemViewHolder(itemView: View?, adapter: BaseItemAdapter?, i: Int) : ItemViewHolder2(itemView, adapter, i) {

            init {
                when (i) {
                    0 -> installView<View>(R.id.item)
                }
            }

            /**
             * Items that are not HelpItems are ignored. A "show_" record is sent only the first
             * time each key is bound, as tracked by the shared shownKeys set.
             */
            override fun setData(preItem: ListItem<*>?, curItem: ListItem<*>?, nextItem: ListItem<*>?) {
                if (curItem == null || curItem.type != 0 || curItem !is HelpItem) {
                    return
                }

                if (!shownKeys.contains(curItem.key)) {
                    SS.addCommonRecordByVid(79505366, "show_" + curItem.key, "1")
                    shownKeys.add(curItem.key)
                }

                // The first item gets a 10dp left margin, and the last gets 5dp left and 10dp
                // right. A single item matches both cases, and the second call wins, giving 5dp
                // left and 10dp right.
                if (preItem == null) {
                    val lp = getView<TextView>(R.id.item).layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(ResourceUtil.dip2px(10f), 0, 0, 0)
                }

                if (nextItem == null) {
                    val lp = getView<TextView>(R.id.item).layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(ResourceUtil.dip2px(5f), 0, ResourceUtil.dip2px(10f), 0)
                }

                getView<TextView>(R.id.item).text = ResourceUtil.formatString(curItem.title)

                // actionType 2 opens a URL, 1 starts a JumpRegistry activity, and 3 sends a
                // bubble-menu request. Other values get no click listener here.
                when (curItem.actionType) {
                    2 -> {
                        getView<TextView>(R.id.item).setOnClickListener(JumpUrlClickListener(curItem))
                    }
                    1 -> {
                        getView<TextView>(R.id.item).setOnClickListener(JumpStartClickListener(curItem))
                    }
                    3 -> {
                        getView<TextView>(R.id.item).setOnClickListener(BubbleMenuClickListener(curItem))
                    }
                }
            }

            internal class JumpUrlClickListener(private val curr: ListItem<*>?) : View.OnClickListener {
                override fun onClick(v: View) {
                    // jumpUrl is launched through JsWebLauncher from the application context, and
                    // the click record is added after the launch.
                    JsWebLauncher.launch(ResourceUtil.APPLICATION_CONTEXT, "", (curr as HelpItem?)!!.jumpUrl)
                    SS.addCommonRecordByVid(79505366, "click_" + (curr as HelpItem?)!!.key, "1")
                }

            }

            internal class JumpStartClickListener(private val curr: ListItem<*>?) : View.OnClickListener {
                override fun onClick(v: View) {
                    val key = (curr as HelpItem?)!!.key
                    // The key is checked again at click time. An unregistered key neither starts
                    // anything nor records a click.
                    if (JumpRegistry.containsJumpKey(key)) {
                        JumpRegistry.start(key)
                        SS.addCommonRecordByVid(79505366, "click_" + key, "1")
                    }
                }
            }

            private class BubbleMenuClickListener(private val curr: ListItem<*>?) : View.OnClickListener {
                override fun onClick(v: View) {
                    // When there is no network, a failure toast is shown and no progress indicator
                    // or request is started.
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.help_bar_request_failed), R.drawable.icon_toast_fail)
                        return
                    }
                    (ResourceUtil.getTopActivity() as SuperActivity).showProgress(ResourceUtil.getString(R.string.help_bar_loading), 300, 10000)
                    CustomerServiceToolService.getService()
                            .BubbleMenuClick((curr as HelpItem?)!!.key, (curr as HelpItem?)!!.title, object : ICommonCallback2 {
                                override fun onResult(errCode: Int, followCount: Int) {
                                    // A nonzero errCode only shows the failure toast. The click is
                                    // recorded only when errCode is 0.
                                    if (errCode != 0) {
                                        ToastUtil.showToast(ResourceUtil.getString(R.string.help_bar_request_failed), R.drawable.icon_toast_fail)
                                    } else {
                                        SS.addCommonRecordByVid(79505366, "click_" + (curr as HelpItem?)!!.key, "1")
                                    }
                                    (ResourceUtil.getTopActivity() as SuperActivity).dismissProgress()
                                }

                            })
                }
            }
        }

        companion object {
            // keys whose "show_" record was already reported
            @JvmField
            var shownKeys = HashSet<String>()
        }
    }

    @Keep
    class JumpRegistry {
        companion object {
            /**
             * Filled once when the class is initialised, with the same two keys that start
             * handles.
             */
            private var jumpClasses = HashMap<String, Class<*>>()

            init {
                jumpClasses["jump_expert_service"] = IAdmin.get().onsiteServiceActivityClass
                jumpClasses["jump_voip"] = VoiceServiceIntroduceActivity::class.java
            }

            fun containsJumpKey(jumpKey: String): Boolean {
                return jumpClasses.containsKey(jumpKey)
            }

            /**
             * Keys other than the two handled here are ignored without any effect.
             */
            fun start(jumpKey: String) {
                when (jumpKey) {
                    "jump_expert_service" -> {
                        ResourceUtil.startActivity(IAdmin.get().obtainIntent_OnsiteServiceActivity(ResourceUtil.APPLICATION_CONTEXT))
                    }
                    "jump_voip" -> {
                        VoiceServiceIntroduceActivity.launch(0L, ResourceUtil.APPLICATION_CONTEXT)
                    }
                }
            }
        }
    }

    @Keep
    internal class SentenceHighlightItem(private val item: SentenceItem, private val spliters: List<ByteArray>, private val bar: MyCustomerServiceHelpBar) : ListItem<SentenceItem>() {

        /**
         * For each keyword, the search restarts one character after the last hit, so overlapping
         * hits are also coloured. For example, in "aaa" the keyword "aa" spans [0,2) and [1,3),
         * and in "abab" the keyword "ab" spans [0,2) and [2,4).
         */
        override fun onBindData(viewHolder: ViewHolder?, curItem: ListItem<*>?, preItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val text = viewHolder?.getView<TextView>(R.id.match_text)
            val sentence = StringUtil.utf8String(item.itemData)
            val sp = SpannableString(sentence)
            // highlight every occurrence of each matched keyword
            for (spliter in spliters) {
                val spiteStr = StringUtil.utf8String(spliter)
                var index = sentence.indexOf(spiteStr)
                while (index != -1) {
                    sp.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.help_bar_highlight)), index, index + spiteStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    index = sentence.indexOf(spiteStr, index + 1)
                }
            }
            text?.text = sp
        }

        /**
         * The row is inflated with the bar's context. match_item_root is registered as the click
         * view, so taps go to the adapter's click listener.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder? {
            val itemView = LayoutInflater.from(bar.context).inflate(R.layout.help_bar_match_list_item, parent, false)
            val viewHolder = ViewHolder(itemView, viewType)
            viewHolder.installClickView(R.id.match_item_root)
            viewHolder.installView<View>(R.id.match_text, false)
            return viewHolder
        }

    }

}
