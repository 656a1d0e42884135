/*
 * Shows the detail screen of one home-school notice: a header with the message, then rows for the
 * parents who have and have not confirmed it, with recall and remind actions. onCreate reads a
 * serialized WebMsg from the intent, registers this activity as the listener of the WebMsgManager
 * instance, builds the top bar, list and status banner, and then asks for the first page. Results
 * arrive through onSchoolNoticeResult or onConfirmResult, which replace the stored lists and
 * counts and rebuild every row through updateList. The status bits of webMsg drive the recall
 * button, the recalled banner and the remind link, and are changed locally after a status fetch or
 * a recall. finish releases the manager.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.pb.NewHomeSchoolCgi.GetWebMsgStatusReq
import com.tencent.wework.foundation.model.pb.NewHomeSchoolCgi.GetWebMsgStatusRsp
import com.tencent.wework.foundation.model.pb.NewHomeSchoolCgi.RecallAppMsgReq
import com.tencent.wework.foundation.model.pb.WwHomeschool.SchoolNoticeItem
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ConfirmItem
import com.tencent.wework.foundation.model.pb.WwWebmsg.WebMsg
import com.tencent.wework.homeschool.views.HomeSchoolNoticeHeaderView
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.statistics.SS
import com.tencent.wework.statistics.SS.EmCountReportItem

import unnamed.AppStrings
import unnamed.DialogUtil
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils
import unnamed.WebMsgManager
import unnamed.WebMsgManager.WebMsgListener

/**
 * Implements the top-bar, item-click and WebMsgManager listener interfaces itself, so every
 * callback lands on this one instance and uses its fields directly.
 */
class HomeSchoolNoticeDetailActivity2 : SuperActivity(), OnTopBarButtonClickListener, ItemClickListener, WebMsgListener {
   private val LOG_TAG = "HomeSchoolNoticeDetailActivity2"
   /**
    * Rows currently bound to mAdapter. buildList clears and refills this list on every updateList
    * call, so rows are never patched in place.
    */
   private val items: MutableList<ListItem<*>> = ArrayList()
   /**
    * Created on the first showTip call and added to the layout container. Later calls reuse it and
    * only move it and show it.
    */
   private var tipView: TextView? = null
   /**
    * Parsed from the intent in onCreate, which closes the screen when it is null, so later code
    * reads it with !!. Its status field is overwritten by fetchWebMsgStatus and gains the recalled
    * bit in recallMessage.
    */
   private var webMsg: WebMsg? = null
   /**
    * The two SchoolNoticeItem lists are used when schoolMsgVer is 0, and the two ConfirmItem lists
    * below are used otherwise. Each result callback replaces one pair wholesale.
    */
   private val unconfirmSchoolItems: MutableList<SchoolNoticeItem> = ArrayList()
   private val confirmSchoolItems: MutableList<SchoolNoticeItem> = ArrayList()
   private val unconfirmItems: MutableList<ConfirmItem> = ArrayList()
   private val confirmItems: MutableList<ConfirmItem> = ArrayList()
   /**
    * The counts come from the result callbacks and are shown in headers, so they can differ from
    * the list sizes. unconfirmCnt starts from the intent extra, which lets the header show a
    * figure before the first result arrives.
    */
   private var confirmCnt = 0
   private var unconfirmCnt = 0
   /**
    * Whether confirmed rows are expanded under the toggle row. It survives list rebuilds and is
    * flipped only by a tap on the toggle.
    */
   private var showAllParents = false
   /**
    * Recomputed on every buildSchoolNoticeRows call as the number of unconfirmed school items
    * whose joinStatus is 0.
    */
   private var unjoinedCount = 0
   // set while a load of the confirm list is running, cleared when a result or an error arrives
   private var requestPending = false
   /**
    * Compared with the server time minus createtime in canRecall, so createtime is read as
    * seconds.
    */
   private val ONE_DAY_SECONDS = 86400
   private val mAdapter = ItemAdapter()
   /**
    * Read from the intent. launch sets the confirm scene, while launchWithUnconfirmCnt sets none
    * and leaves NORMAL, which makes fetchWebMsgStatus do nothing.
    */
   private var mFromScene = Scene.NORMAL

   /**
    * Builds the holder for plain text rows: full width, 16 dp side margins, 28 dp above and 12 dp
    * below. The group argument is not used.
    */
   private fun createTextHolder(group: ViewGroup?, viewType: Int): ViewHolder {
      val view = ConfigurableTextView(this)
      val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
      params.leftMargin = ResourceUtil.dip2px(16.0F)
      params.rightMargin = ResourceUtil.dip2px(16.0F)
      params.topMargin = ResourceUtil.dip2px(28.0F)
      params.bottomMargin = ResourceUtil.dip2px(12.0F)
      view.setLayoutParams(params)
      return ViewHolder(view, viewType)
   }

   /**
    * Wraps a ConfirmItem as a row, passing it as both arguments. It is used for unconfirmed rows
    * in both the need-confirm branch and the confirm-list branch.
    */
   private fun buildConfirmRow(item: ConfirmItem): ListItem<ConfirmItem> {
      return ConfirmItemRow(item, item)
   }

   // A notice can be recalled within one day by its sender or an admin, unless it is already recalled
   private fun canRecall(): Boolean {
      // All three tests must pass: created within ONE_DAY_SECONDS, recalled bit clear, and the
      // user is an enterprise admin or the sender. Example: a message created at server time 1000
      // is recallable at 87399 (difference 86399) but not at 87400. Because of Math.abs, a
      // createtime ahead of the server estimate by less than a day also counts as within one day.
      if (this.webMsg == null) {
         return false
      } else {
         val withinOneDay: Boolean
         if (Math.abs(IConversation.get().estimateCurrentServerTime() - this.webMsg!!.createtime) < this.ONE_DAY_SECONDS) {
            withinOneDay = true
         } else {
            withinOneDay = false
         }

         val recalled: Boolean
         if ((this.webMsg!!.status and 32) == 32) {
            recalled = true
         } else {
            recalled = false
         }

         val isSender: Boolean
         if (this.webMsg!!.from == IAccount.get().currentVid) {
            isSender = true
         } else {
            isSender = false
         }

         return if (withinOneDay && !recalled && (IAccount.get().isCurrentUserEnterpriseAdmin || isSender)) true else false
      }
   }

   /**
    * Checks the network first, so the click statistic is reported only when connected. The actual
    * recall starts only when the dialog returns the positive button.
    */
   private fun confirmWithdraw() {
      if (!NetworkUtil.isNetworkConnected()) {
         ToastUtil.showById(2131830537, 0)
      } else {
         SS.report(EmCountReportItem.CLICK_WITHDRAW_SCHOOL_NOTIFICATION, 1)
         val context = this@HomeSchoolNoticeDetailActivity2
         val title = ResourceUtil.getString(2131828590)
         val confirmText = ResourceUtil.getString(2131828589)
         val cancelText = ResourceUtil.getString(2131823783)
         DialogUtil.showConfirm(context, title, null, confirmText, cancelText, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
               if (which == DialogInterface.BUTTON_POSITIVE) {
                  this@HomeSchoolNoticeDetailActivity2.recallMessage()
               }
            }
         })
      }
   }

   /**
    * The header shows the text captured from the parameter rather than getData; both hold the same
    * string here.
    */
   private fun createConfirmedHeader(confirmedText: String): ListItem<String> {
      return object : ListItem<String>(confirmedText) {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val view = holder?.itemView as ConfigurableTextView
            view.setText(confirmedText)
            view.setTextSize(13.0F)
            view.setTextColor(ResourceUtil.getColor(2131100803))
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            return createTextHolder(group, viewType)
         }
      }
   }

   /**
    * The tip text is read back through getData, which holds the tipText passed in.
    */
   private fun createNeedConfirmTip(tipText: String): ListItem<String> {
      return object : ListItem<String>(tipText) {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val view = holder?.itemView as ConfigurableTextView
            view.setText(this.getData())
            view.setTextSize(13.0F)
            view.setTextColor(ResourceUtil.getColor(2131100898))
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            return createTextHolder(group, viewType)
         }
      }
   }

   /**
    * The tip icon calls showTip with itself as the anchor, so the floating tip is placed relative
    * to that icon.
    */
   private fun createRemindRow(remindText: String): ListItem<String> {
      return object : ListItem<String>(remindText) {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val view = holder!!.itemView.findViewById<TextView>(2131304482)
            val tipIcon = holder.itemView.findViewById<ImageView>(2131300386)
            view.setText(this.getData())
            tipIcon.setOnClickListener(object : View.OnClickListener {
               override fun onClick(v: View) {
                  this@HomeSchoolNoticeDetailActivity2.showTip(v)
               }
            })
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(group!!.getContext()).inflate(2131493994, group, false)
            val holder = ViewHolder(view, viewType)
            holder.setChildClickable(2131304482, false)
            holder.addChildClick(2131300386)
            return ViewHolder(view, viewType)
         }
      }
   }

   /**
    * The row data is an empty string, and the label comes from the captured toggleText. The arrow
    * drawable is picked from showAllParents at bind time. A click flips the flag and rebuilds the
    * whole list, and that rebuild is what adds or drops the confirmed rows. The statistic is
    * reported only when expanding.
    */
   private fun createToggleRow(toggleText: String): ListItem<String> {
      return object : ListItem<String>("") {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val btnTv = holder!!.itemView.findViewById<TextView>(2131300177)
            btnTv.setText(toggleText)
            if (showAllParents) {
               btnTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(2131231229), null)
            } else {
               btnTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(2131231226), null)
            }

            btnTv.setOnClickListener(object : View.OnClickListener {
               override fun onClick(v: View) {
                  this@HomeSchoolNoticeDetailActivity2.showAllParents = !this@HomeSchoolNoticeDetailActivity2.showAllParents
                  this@HomeSchoolNoticeDetailActivity2.updateList()
                  if (this@HomeSchoolNoticeDetailActivity2.showAllParents) {
                     SS.report(EmCountReportItem.CHECK_CONFIRMED_PARENTS, 1)
                  }
               }
            })
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(group!!.getContext()).inflate(2131493996, group, false)
            val holder = ViewHolder(view, viewType)
            holder.addChildClick(2131300177)
            return ViewHolder(view, viewType)
         }
      }
   }

   /**
    * The remind link is hidden once the recalled bit is set in webMsg, so a recalled notice cannot
    * be re-sent. Tapping the link reports CLICK_REMIND_AGAIN at once, whatever the user picks in
    * the dialog. Only the positive button leads to sendConfirmNotify.
    */
   private fun createUnconfirmHeader(unconfirmText: String): ListItem<String> {
      return object : ListItem<String>(unconfirmText) {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val leftTv = holder!!.itemView.findViewById<TextView>(2131300928)
            val rightTv = holder.itemView.findViewById<TextView>(2131303176)
            if ((this@HomeSchoolNoticeDetailActivity2.webMsg!!.status and 32) == 32) {
               ViewUtils.setVisible(rightTv, false)
            } else {
               ViewUtils.setVisible(rightTv, true)
            }

            leftTv.setText(unconfirmText)
            rightTv.setText(ResourceUtil.getString(2131828818))
            rightTv.setOnClickListener(object : View.OnClickListener {
               override fun onClick(v: View) {
                  val context = this@HomeSchoolNoticeDetailActivity2
                  val title = ResourceUtil.getString(2131828712)
                  val confirmText = ResourceUtil.getString(2131824061)
                  val cancelText = ResourceUtil.getString(2131823783)
                  DialogUtil.showConfirm(context, title, null, confirmText, cancelText, object : DialogInterface.OnClickListener {
                     override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                           this@HomeSchoolNoticeDetailActivity2.sendConfirmNotify()
                        }

                     }
                  })
                  SS.report(EmCountReportItem.CLICK_REMIND_AGAIN, 1)
               }
            })
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(group!!.getContext()).inflate(2131494616, group, false)
            val holder = ViewHolder(view, viewType)
            holder.addChildClick(2131300928)
            holder.addChildClick(2131303176)
            return ViewHolder(view, viewType)
         }
      }
   }

   private fun initRecyclerView() {
      findViewById<RecyclerView>(2131302909).setLayoutManager(LinearLayoutManager(this))
      findViewById<RecyclerView>(2131302909).setItemAnimator(DefaultItemAnimator())
      findViewById<RecyclerView>(2131302909).setAdapter(this.mAdapter)
      // The load-more trigger: state 0 is RecyclerView.SCROLL_STATE_IDLE. Example: with 20 items
      // and position 19 fully visible, 19 + 1 == 20, so requestLoad runs. An empty list gives -1 +
      // 1 == 0, which also matches. requestLoad's pending flag drops repeats.
      findViewById<RecyclerView>(2131302909).addOnScrollListener(object : RecyclerView.OnScrollListener() {
         override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
            // load more once the list has come to rest at its last item
            if (newState == 0 && layoutManager.findLastCompletelyVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
               layoutManager.scrollToPosition(this@HomeSchoolNoticeDetailActivity2.items.size - 1)
               this@HomeSchoolNoticeDetailActivity2.requestLoad()
            }
         }
      })
      // Item-level clicks go to onItemClick, which ignores them. The row actions work through
      // listeners set inside each row's onBindData.
      this.mAdapter.setOnItemClickListener(this)
   }

   /**
    * Button 1 is handled as back in onTopBarViewButtonClicked. The recall button, id 128, is set
    * separately by updateTopBarButtons.
    */
   private fun initTopBar() {
      findViewById<TopBarView>(2131304619).setButton(1, 2131236417, 0)
      findViewById<TopBarView>(2131304619).setButton(2, 0, 2131823831)
      findViewById<TopBarView>(2131304619).setOnButtonClickedListener(this)
   }

   /**
    * Runs only in the confirm scene. On success it overwrites webMsg.status with the server value,
    * then refreshes the recall button, the banner and the list so all three agree. A response that
    * fails to parse is dropped silently. Errors show the server message, or a fixed string when
    * that message is empty.
    */
   private fun fetchWebMsgStatus() {
      if (this.mFromScene == Scene.getConfirmScene()) {
         val req = GetWebMsgStatusReq()
         req.msgid = this.webMsg!!.msgid
         NewHomeSchoolService.getService().GetWebMsgStatus(req, object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, errorMsg: String, data: ByteArray?) {
               if (errorCode == 0) {
                  var rsp: GetWebMsgStatusRsp?
                  try {
                     rsp = GetWebMsgStatusRsp.parseFrom(data)
                  } catch (e: Exception) {
                     rsp = null
                  }

                  if (rsp != null) {
                     this@HomeSchoolNoticeDetailActivity2.webMsg!!.status = rsp.status
                     this@HomeSchoolNoticeDetailActivity2.updateTopBarButtons()
                     this@HomeSchoolNoticeDetailActivity2.updateStatusView()
                     this@HomeSchoolNoticeDetailActivity2.updateList()
                  }
               } else if (errorMsg.length > 0) {
                  ToastUtil.showText(errorMsg, 0)
               } else {
                  ToastUtil.show(2131823869, 0, 1, null)
               }

            }
         })
      }
   }

   /**
    * The progress dialog is dismissed on every result. On success the recalled bit is set locally
    * instead of fetching the status again. The same three refreshes follow, and a
    * HOME_SCHOOL_NOTICE_UPDATE event is sent through the event center.
    */
   private fun recallMessage() {
      this.showProgress("")
      val req = RecallAppMsgReq()
      req.msgid = this.webMsg!!.msgid
      NewHomeSchoolService.getService().RecallAppMsg(req, object : ICommonResultDataISBsCallback {
         override fun onResult(errorCode: Int, errorMsg: String, data: ByteArray?) {
            this@HomeSchoolNoticeDetailActivity2.dismissProgress()
            if (errorCode == 0) {
               // bit 0x20 of the status marks the notice as recalled
               this@HomeSchoolNoticeDetailActivity2.webMsg!!.status = this@HomeSchoolNoticeDetailActivity2.webMsg!!.status or 32
               ToastUtil.showInfo(AppStrings.getString(2131828608))
               this@HomeSchoolNoticeDetailActivity2.updateTopBarButtons()
               this@HomeSchoolNoticeDetailActivity2.updateStatusView()
               this@HomeSchoolNoticeDetailActivity2.updateList()
               ResourceUtil.getEventCenter().sendEvent("HOME_SCHOOL_NOTICE_UPDATE", 0, 0, 0, null)
            } else if (errorMsg.length > 0) {
               ToastUtil.showText(errorMsg, 0)
            } else {
               ToastUtil.show(2131823869, 0, 1, null)
            }

         }
      })
   }

   /**
    * The result goes to NotifyCallback.INSTANCE, not to this activity, so the list is not rebuilt
    * after a remind.
    */
   private fun sendConfirmNotify() {
      val service = HomeSchoolService.getService()
      val msgid = this.webMsg!!.msgid
      val sendMsgfid = StringUtil.toText(this.webMsg!!.sendMsgfid)
      service.SendNotifyToUnConfirmParent(msgid, sendMsgfid, NotifyCallback.INSTANCE)
   }

   /**
    * The first call builds the tip view. addRule(10, -1) is RelativeLayout.ALIGN_PARENT_TOP with
    * TRUE, so the top margin set later acts as an absolute y offset in the container. The tip
    * starts hidden and is brought to the front so it draws over the list.
    */
   private fun showTip(view: View) {
      if (this.tipView == null) {
         this.tipView = ConfigurableTextView(this)
         this.tipView!!.setText(AppStrings.getString(2131828587))
         this.tipView!!.setBackgroundResource(2131233325)
         this.tipView!!.setTextColor(ResourceUtil.getColor(2131101764))
         this.tipView!!.setTextSize(14.0F)
         this.tipView!!.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
         ViewUtils.setVisible(this.tipView, false)
         val container = findViewById<ViewGroup>(2131303211)
         val params = RelativeLayout.LayoutParams(ResourceUtil.dip2px(280.0F), RelativeLayout.LayoutParams.WRAP_CONTENT)
         params.addRule(10, -1)
         container.addView(this.tipView, params)
         this.tipView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               ViewUtils.hide(this@HomeSchoolNoticeDetailActivity2.tipView)
            }
         })
         // any touch on the list or the top bar hides the tip shortly after
         val touchListener = object : View.OnTouchListener {
            // Returning the visibility taken before hiding means a touch that arrives while the
            // tip is shown is consumed. A touch while it is hidden passes on to the list or top
            // bar.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
               val visible = ViewUtils.isVisible(this@HomeSchoolNoticeDetailActivity2.tipView)
               val hideRunnable = object : Runnable {
                  override fun run() {
                     ViewUtils.hide(this@HomeSchoolNoticeDetailActivity2.tipView)
                  }
               }
               ThreadUtil.removeCallbacks(hideRunnable)
               ThreadUtil.postDelayed(hideRunnable, 150L)
               return visible
            }
         }
         this.tipView!!.bringToFront()
         findViewById<RecyclerView>(2131302909).setOnTouchListener(touchListener)
         findViewById<TopBarView>(2131304619).setOnTouchListener(touchListener)
      }

      // The anchor's window position, captured once here and then used by positionRunnable.
      val location = IntArray(2)
      view.getLocationInWindow(location)
      if (ViewUtils.setVisible(this.tipView, true)) {
         // The tip is kept invisible while it is measured and positioned, so it never shows for a
         // frame at its old place.
         ViewUtils.setInvisible(this.tipView, true)
         // places the tip just above the clicked view, once it has been measured
         val positionRunnable = object : Runnable {
            override fun run() {
               val measuredHeight: Int
               if (tipView != null) {
                  measuredHeight = tipView!!.getMeasuredHeight()
               } else {
                  measuredHeight = 0
               }

               // The tip stays invisible until it has a measured height of at least 1 px, because
               // the margin below depends on that height.
               ViewUtils.setInvisible(tipView, measuredHeight < 1)
               // Places the tip 5 dp from the left, with its bottom 5 dp above the anchor.
               // Example: anchor y 600 px, status bar 72 px, tip height 100 px and 5 dp = 15 px
               // give a top margin of 600 - 72 - 100 - 15 = 413 px.
               ViewUtils.setMargins(tipView, ResourceUtil.dip2px(5.0F), location[1] - ResourceUtil.getStatusBarHeight() - measuredHeight - ResourceUtil.dip2px(5.0F), 0, 0)
            }
         }
         // positionRunnable runs once after 5 ms and is also handed to this layout-change
         // listener. removeRunnable detaches the listener again after 500 ms.
         val layoutListener = LayoutChangeListener(positionRunnable)
         ThreadUtil.postDelayed(positionRunnable, 5L)
         val hasTipView: Boolean
         if (this.tipView != null) {
            hasTipView = true
         } else {
            hasTipView = false
         }

         if (hasTipView) {
            this.tipView!!.addOnLayoutChangeListener(layoutListener)
         }

         val removeRunnable = object : Runnable {
            override fun run() {
               if (tipView != null) {
                  tipView!!.removeOnLayoutChangeListener(layoutListener)
               }

            }
         }
         ThreadUtil.postDelayed(removeRunnable, 500L)
      }

   }

   /**
    * The header row always comes first and binds webMsg together with unconfirmCnt. The branch
    * follows: bNeedConfirm 0 goes to addNeedConfirmRows; otherwise schoolMsgVer 0 selects the
    * school-notice rows and any other version selects the ConfirmItem rows.
    */
   private fun buildList() {
      this.items.clear()
      val header = object : ListItem<String>("") {
         override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
            val headerView = holder?.itemView as HomeSchoolNoticeHeaderView
            headerView.setContent(this@HomeSchoolNoticeDetailActivity2.webMsg, this@HomeSchoolNoticeDetailActivity2.unconfirmCnt)
         }

         override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
            val headerView = HomeSchoolNoticeHeaderView(this@HomeSchoolNoticeDetailActivity2, null as AttributeSet?)
            headerView.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            return ViewHolder(headerView, viewType)
         }
      }
      this.items.add(header)
      if (this.webMsg!!.bNeedConfirm == 0) {
         this.addNeedConfirmRows()
      } else if (this.webMsg!!.schoolMsgVer == 0) {
         this.buildSchoolNoticeRows()
      } else {
         this.buildConfirmRows()
      }

   }

   /**
    * For schoolMsgVer 0 only the unconfirmed school items are listed, under a plain tip. Otherwise
    * the tip becomes the remind row with the help icon when any parent entry has bConfirm 2. The
    * break leaves only the inner loop, but the flag stays true. Both tips use the same string.
    */
   private fun addNeedConfirmRows() {
      if (this.webMsg!!.schoolMsgVer == 0) {
         val tipText = ResourceUtil.getString(2131828572)
         val tipItem = this.createNeedConfirmTip(tipText)
         this.items.add(tipItem)
         for (item in this.unconfirmSchoolItems) {
            val row = NeedConfirmSchoolRow(item, item, this)
            this.items.add(row)
         }
      } else {
         var showRemindTip = false
         for (item in this.unconfirmItems) {
            for (data in item.parentData) {
               if (data.bConfirm == 2) {
                  showRemindTip = true
                  break
               }
            }
         }

         val tipItem: ListItem<String>
         val tipText: String
         if (showRemindTip) {
            tipText = ResourceUtil.getString(2131828572)
            tipItem = this.createRemindRow(tipText)
         } else {
            tipText = ResourceUtil.getString(2131828572)
            tipItem = this.createNeedConfirmTip(tipText)
         }

         this.items.add(tipItem)
         for (item in this.unconfirmItems) {
            val row = this.buildConfirmRow(item)
            this.items.add(row)
         }
      }

   }

   /**
    * Adds nothing when both lists are empty. The unconfirmed section needs a positive count and a
    * non-empty list. Confirmed rows show directly under a header when nothing is unconfirmed, and
    * otherwise sit behind the toggle. Example: unconfirmCnt 3 and confirmCnt 5 give the
    * unconfirmed header, its rows, then the toggle; the five rows appear only after the toggle is
    * tapped.
    */
   private fun buildConfirmRows() {
      if (!this.unconfirmItems.isEmpty() || !this.confirmItems.isEmpty()) {
         if (this.unconfirmCnt > 0 && !this.unconfirmItems.isEmpty()) {
            val headerText = ResourceUtil.getString(2131828819, this.unconfirmCnt)
            val header = this.createUnconfirmHeader(headerText)
            this.items.add(header)
            for (item in this.unconfirmItems) {
               val row = this.buildConfirmRow(item)
               this.items.add(row)
            }
         }

         if (this.confirmCnt > 0 && !this.confirmItems.isEmpty()) {
            if (this.unconfirmCnt == 0) {
               val headerText = ResourceUtil.getString(2131828307, this.confirmCnt)
               val header = this.createConfirmedHeader(headerText)
               this.items.add(header)
               this.addConfirmedRows()
            } else {
               val toggleText = ResourceUtil.getString(2131828305, this.confirmCnt)
               val toggle = this.createToggleRow(toggleText)
               this.items.add(toggle)
               if (this.showAllParents) {
                  this.addConfirmedRows()
               }
            }

         }
      }
   }

   /**
    * Follows the same layout as buildConfirmRows, with school rows and different header strings.
    * It adds one extra text row after the unconfirmed rows when any of them has joinStatus 0.
    */
   private fun buildSchoolNoticeRows() {
      if (!this.unconfirmSchoolItems.isEmpty() || !this.confirmSchoolItems.isEmpty()) {
         this.unjoinedCount = this.unconfirmSchoolItems.filter { it.joinStatus == 0 }.size

         if (this.unconfirmCnt > 0 && !this.unconfirmSchoolItems.isEmpty()) {
            val headerText = ResourceUtil.getString(2131828814, this.unconfirmCnt)
            val header = this.createUnconfirmHeader(headerText)
            this.items.add(header)
            for (item in this.unconfirmSchoolItems) {
               val row = SchoolNoticeRow(item, item, this)
               this.items.add(row)
            }

            if (this.unjoinedCount > 0) {
               val unjoinedTip = object : ListItem<String>("") {
                  override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, prev: ListItem<*>?, next: ListItem<*>?) {
                     val view = holder?.itemView as ConfigurableTextView
                     view.setText(ResourceUtil.getString(2131828704))
                     view.setTextSize(13.0F)
                     view.setTextColor(ResourceUtil.getColor(2131100803))
                  }

                  override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
                     return this@HomeSchoolNoticeDetailActivity2.createTextHolder(group, viewType)
                  }
               }
               this.items.add(unjoinedTip)
            }
         }

         if (this.confirmCnt > 0 && !this.confirmSchoolItems.isEmpty()) {
            if (this.unconfirmCnt == 0) {
               val headerText = ResourceUtil.getString(2131828306, this.confirmCnt)
               val header = this.createConfirmedHeader(headerText)
               this.items.add(header)
               this.addConfirmedSchoolRows()
            } else {
               val toggleText = ResourceUtil.getString(2131828304, this.confirmCnt)
               val toggle = this.createToggleRow(toggleText)
               this.items.add(toggle)
               if (this.showAllParents) {
                  this.addConfirmedSchoolRows()
               }
            }

         }
      }
   }

   private fun addConfirmedSchoolRows() {
      for (item in this.confirmSchoolItems) {
         val row = SchoolConfirmedRow(item, item, this)
         this.items.add(row)
      }

   }

   private fun addConfirmedRows() {
      for (item in this.confirmItems) {
         val row = ConfirmedRow(item, item)
         this.items.add(row)
      }

   }

   /**
    * Rebuilds every row and calls notifyDataSetChanged with no diffing, so each call rebinds the
    * whole list.
    */
   private fun updateList() {
      this.buildList()
      this.mAdapter.bindData(this.items)
      this.mAdapter.notifyDataSetChanged()
   }

   /**
    * The banner is visible exactly when the recalled bit is set.
    */
   private fun updateStatusView() {
      if ((this.webMsg!!.status and 32) == 32) {
         ViewUtils.setVisible(findViewById<LinearLayout>(2131303115), true)
      } else {
         ViewUtils.setVisible(findViewById<LinearLayout>(2131303115), false)
      }
   }

   /**
    * Shows the recall label on button 128 while canRecall holds, and passes 0 as the text resource
    * otherwise. The check is made again after every status change.
    */
   private fun updateTopBarButtons() {
      if (this.canRecall()) {
         findViewById<TopBarView>(2131304619).setButton(128, 0, 2131828589)
      } else {
         findViewById<TopBarView>(2131304619).setButton(128, 0, 0)
      }
   }

   private fun requestLoad() {
      // This guard keeps repeated scroll-to-end events from starting more than one load. Only
      // onSchoolNoticeResult, onConfirmResult and onError clear it.
      if (!this.requestPending) {
         this.requestPending = true
         WebMsgManager.getInstance().loadMore()
      }
   }

   /**
    * Clearing the flag lets the next scroll to the end retry the load. The toast shows the raw
    * error code.
    */
   override fun onError(errorCode: Int) {
      this.requestPending = false
      ToastUtil.showMessage("error " + errorCode)
   }

   /**
    * Replaces the school lists and both counts rather than appending to them, then rebuilds the
    * list.
    */
   override fun onSchoolNoticeResult(confirmCnt: Int, unconfirmCnt: Int, confirmItemList: List<SchoolNoticeItem>, unconfirmItemList: List<SchoolNoticeItem>) {
      this.requestPending = false
      this.confirmCnt = confirmCnt
      this.unconfirmCnt = unconfirmCnt
      this.confirmSchoolItems.clear()
      this.confirmSchoolItems.addAll(confirmItemList)
      this.unconfirmSchoolItems.clear()
      this.unconfirmSchoolItems.addAll(unconfirmItemList)
      this.updateList()
   }

   /**
    * Replaces the ConfirmItem lists and both counts rather than appending to them, then rebuilds
    * the list.
    */
   override fun onConfirmResult(confirmCnt: Int, unconfirmCnt: Int, confirmItemList: List<ConfirmItem>, unconfirmItemList: List<ConfirmItem>) {
      this.requestPending = false
      this.confirmCnt = confirmCnt
      this.unconfirmCnt = unconfirmCnt
      this.confirmItems.clear()
      this.confirmItems.addAll(confirmItemList)
      this.unconfirmItems.clear()
      this.unconfirmItems.addAll(unconfirmItemList)
      this.updateList()
   }

   /**
    * Releases the WebMsgManager instance before closing. This also runs when onCreate finds no
    * message.
    */
   override fun finish() {
      WebMsgManager.getInstance().release()
      super.finish()
   }

   /**
    * The order matters. webMsg must be set before anything that reads it with !!, setContentView
    * must run before the findViewById calls in the init steps, and the listener must be registered
    * before requestLoad. The Long count extra is narrowed to Int, and a missing scene extra keeps
    * NORMAL.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val byteArrayExtra = this.getIntent().getByteArrayExtra(WEB_MSG_EXTRA_KEY)
      if (byteArrayExtra != null) {
         this.webMsg = WebMsg.parseFrom(byteArrayExtra)
      }

      if (this.webMsg == null) {
         Logger.e(LOG_TAG, "onCreate mWebMsg == nul")
         this.finish()
         return
      }

      this.unconfirmCnt = this.getIntent().getLongExtra(UNCONFIRM_CNT_EXTRA_KEY, 0L).toInt()
      this.mFromScene = this.getIntent().getIntExtra(FROM_SCENE_EXTRA_KEY, this.mFromScene)
      WebMsgManager.getInstance().setWebMsg(this.webMsg!!)
      WebMsgManager.getInstance().setListener(this)
      this.setContentView(2131493067)
      this.fetchWebMsgStatus()
      this.initTopBar()
      this.updateTopBarButtons()
      this.initRecyclerView()
      this.updateStatusView()
      this.updateList()
      this.requestLoad()
   }

   /**
    * Empty, because row actions are handled by listeners set on child views in each row's
    * onBindData.
    */
   override fun onItemClick(position: Int, viewType: Int, view: View?, clickedView: View?, holder: ViewHolder?, item: ListItem<*>?) {
   }

   override fun onItemLongClick(position: Int, viewType: Int, view: View?, clickedView: View?, holder: ViewHolder?, item: ListItem<*>?): Boolean {
      return false
   }

   /**
    * Button 1 closes the screen, 128 starts the recall flow, and any other id is ignored.
    */
   override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
      if (buttonId != 1) {
         if (buttonId == 128) {
            this.confirmWithdraw()
         }
      } else {
         this.finish()
      }

   }

    /**
     * The NORMAL scene skips the status fetch. CONFIRM is private and reached only through
     * getConfirmScene, which launch uses and fetchWebMsgStatus checks.
     */
    object Scene {

        val NORMAL = 1
        private val CONFIRM = 2

        fun getConfirmScene(): Int {
            return this.CONFIRM
        }
    }

   companion object {
      private val WEB_MSG_EXTRA_KEY = "EXTRA_KEY_WEB_MSG"
      private val UNCONFIRM_CNT_EXTRA_KEY = "EXTRA_KEY_UNCONFIRM_CNT"
      private val FROM_SCENE_EXTRA_KEY = "EXTRA_KEY_FROM_SCENE"

        /**
         * Puts the message in as bytes only when it is non-null; without it onCreate closes at
         * once. It always sets the confirm scene, so the status is fetched, and it sends no
         * unconfirmed count, so the header starts at 0.
         */
        @JvmStatic
        fun launch(context: Context, msg: WebMsg?) {
            val intent = Intent(context, HomeSchoolNoticeDetailActivity2::class.java)
            if (msg != null) {
                intent.putExtra(WEB_MSG_EXTRA_KEY, WebMsg.toByteArray(msg))
            }
            intent.putExtra(FROM_SCENE_EXTRA_KEY, Scene.getConfirmScene())
            ResourceUtil.startActivity(intent)
        }

        /**
         * Sends the unconfirmed count but no scene, so the screen opens in NORMAL and
         * fetchWebMsgStatus does nothing.
         */
        fun launchWithUnconfirmCnt(context: Context, msg: WebMsg?, unconfirmCnt: Long) {
            val intent = Intent(context, HomeSchoolNoticeDetailActivity2::class.java)
            if (msg != null) {
                intent.putExtra(WEB_MSG_EXTRA_KEY, WebMsg.toByteArray(msg))
            }
            intent.putExtra(UNCONFIRM_CNT_EXTRA_KEY, unconfirmCnt)
            ResourceUtil.startActivity(intent)
        }
    }
}
