/*
 * Shows one notice message in detail. The caller serializes the message into the launch intent,
 * and onCreate parses it back. The message then fills the header view and a line of text
 * describing who received it: everyone, a list of named users, or groups of labels. If no message
 * was passed, both stay unfilled. Tapping an item opens an image viewer over imagePaths, starting
 * at the tapped position, whenever that list is set.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.model.pb.WwWebmsg
import com.tencent.wework.homeschool.views.HomeSchoolNoticeHeaderView
import com.tencent.wework.msg.api.IMsg
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.StringUtil
import unnamed.ViewHolder
import unnamed.ResourceUtil

class HomeSchoolNoticeDetailActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, ItemClickListener {

    private val LOG_TAG = "HomeSchoolNoticeDetailActivity"

    /**
     * Stays null when the intent carries no message extra, so every reader goes through safe
     * calls.
     */
    private var webMsg: WwWebmsg.WebMsg? = null
    private var mAdapter = ItemAdapter()
    private var imagePaths: List<String>? = null

    companion object {
        private val extraKeyWebMsg: String = "EXTRA_KEY_WEB_MSG"

        @JvmStatic
        fun start(context: Context, webMsg: WwWebmsg.WebMsg?) {
            val intent = Intent(context, HomeSchoolNoticeDetailActivity::class.java)
            if (webMsg != null) {
                // Passed as protobuf bytes. With a null message no extra is added, and the screen
                // opens with an empty header.
                intent.putExtra(extraKeyWebMsg, WwWebmsg.WebMsg.toByteArray(webMsg))
            }
            ResourceUtil.startActivityFromApp(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_school_notice_detail)
        // Must come first, because updateHeader and updateSendRange both read the webMsg it sets.
        this.initData()
        this.initTopBar()
        this.updateHeader()
        updateSendRange()

    }

    private fun updateSendRange() {

        // The cases are checked in order: atall wins even when users are also listed, then a
        // non-empty touser list. Everything else, including a missing receiver, falls through to
        // the label branch.
        if (webMsg?.receiver?.toexternal?.atall == true) {

            //表示发送全部人员
            (findViewById<View>(R.id.notice_send_range_content) as ConfigurableTextView).text = ResourceUtil.getString(R.string.notice_send_range_all)
            return
        } else if (this.webMsg?.receiver?.toexternal?.touser != null && this.webMsg?.receiver?.toexternal?.touser?.isNotEmpty()!!) {

            //发送给部分用户，拼接用户名字
            val userNames: StringBuilder = StringBuilder()
            val builder: WwWebmsg.ExternalMsgReceiver? = this.webMsg?.receiver?.toexternal
            val users = builder?.touser
            if (users != null) {
                for (i in users.indices) {
                    // Every name is followed by the comma string, and a null name becomes empty.
                    // Names "A", null and "B" give "A,,B," before the trailing comma is trimmed.
                    userNames.append(StringUtil.nullToEmpty(users[i].name)).append(ResourceUtil.getString(R.string.common_comma))
                }
            }
            // removeSuffix strips only the single trailing separator, so "A,B," becomes "A,B".
            val displayText = userNames.removeSuffix(ResourceUtil.getString(R.string.common_comma))
            (findViewById<View>(R.id.notice_send_range_content) as ConfigurableTextView).text = displayText
            return
        }

        //发送部分标签
        val labelText = StringBuilder()
        val builder: WwWebmsg.ExternalMsgReceiver? = this.webMsg?.receiver?.toexternal
        val labels = builder?.tolabel
        if (labels != null) {
            for (i in labels.indices) {
                val displayLabelText = StringBuilder()
                val theLabel = labels[i]
                // The labels inside one group are joined with "/": labels X and Y give "X/Y",
                // which is then formatted into the per-group string.
                for (label in theLabel.labels) {
                    displayLabelText.append(StringUtil.nullToEmpty(label.labelName)).append("/")
                }
                val dispText = displayLabelText.removeSuffix("/")
                val labelNameText = ResourceUtil.getString(R.string.notice_send_range_label_item, dispText)
                labelText.append(labelNameText)
                labelText.append(ResourceUtil.getString(R.string.common_comma))
            }
        }

        val commaText = ResourceUtil.getString(R.string.common_comma)
        // With no label groups, or no receiver at all, this is empty, and the labels string is
        // still formatted around an empty value.
        val removeLast = labelText.removeSuffix(commaText)
        (findViewById<View>(R.id.notice_send_range_content) as ConfigurableTextView).text = ResourceUtil.getString(R.string.notice_send_range_labels, removeLast)
    }


    private fun updateHeader() {
        val header: HomeSchoolNoticeHeaderView = (findViewById<View>(R.id.notice_header_view) as HomeSchoolNoticeHeaderView)
        // Without a message the header stays empty.
        webMsg?.let { header.setContent(it, 0) }
    }

    private fun initData() {
        // A missing extra returns early and leaves webMsg null.
        val byteArray: ByteArray = intent.getByteArrayExtra(extraKeyWebMsg) ?: return
        val parsedWebMsg = WwWebmsg.WebMsg.parseFrom(byteArray)
        this.webMsg = parsedWebMsg
    }

    /**
     * Button 1 is the back icon and button 2 the title text. onTopBarViewButtonClicked acts only
     * on id 1.
     */
    private fun initTopBar() {
        (findViewById<View>(R.id.top_bar) as TopBarView).setButton(1, R.drawable.top_bar_back, 0)
        (findViewById<View>(R.id.top_bar) as TopBarView).setButton(2,
                0, R.string.notice_detail_top_bar_text)
        (findViewById<View>(R.id.top_bar) as TopBarView).setOnButtonClickedListener(this)
    }

    override fun onTopBarViewButtonClicked(v: View?, id: Int) {
        if (id == 1) {
            finish()
        }
    }

    override fun onItemClick(position: Int, type: Int, view: View?, convertView: View?, holder: ViewHolder?, item: ListItem<*>?) {
        // The tapped position is the start index into the path array.
        imagePaths?.let {
            ResourceUtil.startActivity(this, IMsg.get().obtainIntentByImagePath(
                    imagePaths!!.toTypedArray(),
                    position, 0).apply {
                // The viewer intent carries this flag as false.
                putExtra("extra_show_long_click_menu", false)
            })
        }
    }

    override fun onItemLongClick(position: Int, type: Int, view: View?, convertView: View?, holder: ViewHolder?, item: ListItem<*>?): Boolean {
        // Returns false, so a long press is not consumed.
        return false
    }


}
