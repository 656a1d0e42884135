/*
 * Shows one school section as a collapsible card and keeps a staff record's section list in sync
 * with it. Expanding the card appends this view's section object to the staff's sections;
 * collapsing removes every section of the same type. Each time, the shared staff list is posted
 * through the LiveData. The grade and class amount views write their counts straight into the
 * section object. Callers should call setStaffData and setAmountRange before the card is tapped.
 */
package com.tencent.wework.homeschool.views

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool

import unnamed.ResourceUtil

/**
 * It listens to its own layout changes so an expanded card can scroll into view once.
 */
class HomeSchoolSectionConfigView : LinearLayout, View.OnLayoutChangeListener {
	private val TAG = "HomeSchoolSectionConfigView"

	constructor(context: Context) : super(context) {
		initView()
	}
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initView()
	}
	
	/**
	 * Scrolled after expanding so the new bottom part is visible; null means no scrolling.
	 */
	private var recyclerView: RecyclerView? = null
	/**
	 * Default counts from setAmountRange; each expand or collapse resets the section to these.
	 */
	private var gradeCount = 1
	private var classCount = 1
	private var staff: WwNewHomeSchool.OneKeyStaff? = null
	/**
	 * One object per card; its type comes from setStaffData. Property initializers run before the
	 * constructor bodies, so it already exists when initView wires the listeners.
	 */
	private var section = WwNewHomeSchool.OneKeySection()
	private var staffLiveData: MutableLiveData<ArrayList<WwNewHomeSchool.OneKeyStaff>>? = null
	/**
	 * The list posted to staffLiveData on each change; it is expected to hold staff, whose
	 * sections array is replaced in place.
	 */
	private var staffSet = ArrayList<WwNewHomeSchool.OneKeyStaff>()
	
	private fun initView() {
		LayoutInflater.from(context).inflate(
				R.layout.home_school_user_create_section_view, this, true)
		
		findViewById<HomeSchoolAmountView>(R.id.gradeAmountView).setAmountDescTxt(
				ResourceUtil.getString(R.string.home_school_contacts_grade_number))
		findViewById<HomeSchoolAmountView>(R.id.classAmountView).setAmountDescTxt(
				ResourceUtil.getString(R.string.home_school_contacts_class_number))
		bindAmountListeners()
		findViewById<RelativeLayout>(R.id.shrinkLayout)
				.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						// The section counts are reset before it is appended, so it starts from
						// the default counts.
						showSpreadLayout()
						attachLayoutListener()
						// add new section info to staff
						val sf = ArrayList<WwNewHomeSchool.OneKeySection>()
						val sections = staff?.sections
						if (sections != null) {
							for (item in sections) {
								sf.add(item)
							}
						}
						// The same object is appended, not a copy, so later amount changes show up
						// in staff's sections without another post.
						sf.add(section)
						staff?.sections = sf.toTypedArray()
						val data = staffLiveData
						if (data != null) {
							// postValue may be called from any thread and delivers on the main
							// thread, so observers see the change after this click returns.
							data.postValue(staffSet)
						}
					}
				})
		findViewById<RelativeLayout>(R.id.spreadTopLayout)
				.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						// Filtering by type removes every section of this card's type, including
						// any duplicates added before; if staff is null nothing changes, but the
						// list is still posted.
						showShrinkLayout()
						// remove current section info from staff
						staff?.sections = staff?.sections
								?.filter { changed -> changed.type != section.type }
								?.toTypedArray()
						val data = staffLiveData
						if (data != null) {
							data.postValue(staffSet)
						}
					}
				})
	}
	
	fun showShrinkLayout() {
		findViewById<RelativeLayout>(R.id.spreadTopLayout).setVisibility(View.GONE)
		findViewById<LinearLayout>(R.id.spreadBottomLayout).setVisibility(View.GONE)
		findViewById<RelativeLayout>(R.id.shrinkLayout).setVisibility(View.VISIBLE)
		findViewById<RadioButton>(R.id.shrinkCheckBtn).setChecked(false)
		findViewById<RadioButton>(R.id.spreadCheckBtn).setChecked(false)
		// Resets both amount views and the section counts, so a later expand starts again from the
		// defaults.
		syncSectionCounts()
	}
	
	fun showSpreadLayout() {
		findViewById<RelativeLayout>(R.id.spreadTopLayout).setVisibility(View.VISIBLE)
		findViewById<LinearLayout>(R.id.spreadBottomLayout).setVisibility(View.VISIBLE)
		findViewById<RelativeLayout>(R.id.shrinkLayout).setVisibility(View.GONE)
		findViewById<RadioButton>(R.id.spreadCheckBtn).setChecked(true)
		findViewById<RadioButton>(R.id.shrinkCheckBtn).setChecked(false)
		syncSectionCounts()
	}
	
	private fun attachLayoutListener() {
		// Registered only on expand; onLayoutChange removes it after the first callback, so each
		// expand scrolls at most once.
		addOnLayoutChangeListener(this)
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		removeOnLayoutChangeListener(this)
	}
	
	override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
	                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
		val rect = Rect()
		getGlobalVisibleRect(rect)
		// A visible rect shorter than the view means part of the card is clipped; for example, a
		// height of 300 with 180 visible scrolls the list by 120.
		if (rect.height() < height && findViewById<RadioButton>(R.id.spreadCheckBtn)
				.isChecked()) {
			recyclerView?.smoothScrollBy(0, Math.abs(rect.height() - height))
		}
		// Removed after any single layout pass, even if no scroll was needed.
		removeOnLayoutChangeListener(this)
	}
	
	private fun bindAmountListeners() {
		findViewById<HomeSchoolAmountView>(R.id.gradeAmountView)
				.setAmountChangeListener(object : HomeSchoolAmountView.OnAmountChangeListener {
					override fun onAmountChanged(gradecnt: Int) {
						// Writes each change directly into the shared section object, so the staff
						// record updates while the card is expanded.
						section.gradecnt = gradecnt
					}
				})
		findViewById<HomeSchoolAmountView>(R.id.classAmountView)
				.setAmountChangeListener(object : HomeSchoolAmountView.OnAmountChangeListener {
					override fun onAmountChanged(classcnt: Int) {
						section.classcnt = classcnt
					}
				})
	}
	
	private fun syncSectionCounts() {
		// The amount views reset first, then the section counts are set to the stored defaults, so
		// the two stay in step.
		findViewById<HomeSchoolAmountView>(R.id.gradeAmountView).resetAmount()
		findViewById<HomeSchoolAmountView>(R.id.classAmountView).resetAmount()
		section.gradecnt = gradeCount
		section.classcnt = classCount
	}
	
	fun setAmountRange(gradeRange: Pair<Int, Int>,
	                   classRange: Pair<Int, Int>,
	                   gradeCount: Int, classCount: Int) {
		// Each pair's first and second are passed as the range, with the count as the starting
		// value.
		findViewById<HomeSchoolAmountView>(R.id.gradeAmountView).setAmountRange(
				gradeRange.first, gradeRange.second, gradeCount)
		findViewById<HomeSchoolAmountView>(R.id.classAmountView).setAmountRange(
				classRange.first, classRange.second, classCount)
		this.gradeCount = gradeCount
		this.classCount = classCount
		syncSectionCounts()
	}
	
	fun setRecyclerView(recyclerView: RecyclerView?) {
		this.recyclerView = recyclerView
	}
	
	fun setSectionTxt(content: String) {
		findViewById<TextView>(R.id.sectionShrinkTxt).setText(content)
		findViewById<TextView>(R.id.sectionSpreadTxt).setText(content)
	}
	
	fun setStaffData(staff: WwNewHomeSchool.OneKeyStaff,
	                 sectionType: Int, liveData: MutableLiveData<ArrayList<WwNewHomeSchool.OneKeyStaff>>,
	                 set: ArrayList<WwNewHomeSchool.OneKeyStaff>) {
		this.staff = staff
		// The counts are copied from the current defaults, so calling setAmountRange first gives
		// the section the right starting counts.
		section.type = sectionType
		section.gradecnt = gradeCount
		section.classcnt = classCount
		this.staffLiveData = liveData
		this.staffSet = set
	}
	
}
