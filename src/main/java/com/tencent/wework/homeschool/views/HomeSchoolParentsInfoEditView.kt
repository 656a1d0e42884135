/*
 * Shows one guardian row of a home-school form, in two modes: an input row for a new parent, or a
 * filled row showing a chosen parent's photo, name and relation. The addType and showParentInfo
 * flags decide which buttons and hints are visible. setParentInfo sets showParentInfo, and
 * setItemType reads it, so calling setItemType after setParentInfo keeps the delete button hidden.
 * Each click setter passes the whole row, not the tapped child, to the caller's listener.
 */
package com.tencent.wework.homeschool.views

import android.content.Context
import android.graphics.Color
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.foundation.model.pb.WwUser

import unnamed.StringUtil
import unnamed.ResourceUtil
import unnamed.ViewUtils

class HomeSchoolParentsInfoEditView : LinearLayout {
	/**
	 * Changed by setAddType or setItemType; only setItemType also updates the views to match.
	 */
	private var addType = false
	/**
	 * True once setParentInfo has filled in a parent; setItemType then keeps delBtn hidden even in
	 * non-add mode.
	 */
	private var showParentInfo = false

	constructor(context: Context) : super(context) {
		initView()
	}
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initView()
	}
	
	private fun initView() {
		// attachToRoot is true, so the inflated children belong to this view and every
		// findViewById here can find them.
		LayoutInflater.from(context).inflate(R.layout.home_school_student_guardian,
				this, true)
	}
	
	fun addTextWatcher(watcher: TextWatcher?) {
		// If the layout has no editView, or watcher is null, the call does nothing.
		if (watcher != null && findViewById<ConfigurableEditText>(R.id.editView) != null) {
			findViewById<ConfigurableEditText>(R.id.editView).addTextChangedListener(watcher)
		}
	}
	
	fun isAddType(): Boolean {
		return addType
	}
	
	fun setAddClickListener(l: View.OnClickListener?) {
		// The wrapper is set on the whole row and passes this view, not v, so callers with several
		// rows can tell which one was tapped; a null l installs a wrapper that does nothing.
		setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				l?.onClick(this@HomeSchoolParentsInfoEditView)
			}
		})
	}
	
	fun setAddType(addType: Boolean) {
		this.addType = addType
	}
	
	fun setBottomDividerType(require: Boolean, leftMargin: Int) {
		// When shown, the divider gets the given left margin; when hidden, its margin is left
		// unchanged.
		if (!require) {
			findViewById<View>(R.id.bottomDivider).setVisibility(View.GONE)
		} else {
			findViewById<View>(R.id.bottomDivider).setVisibility(View.VISIBLE)
			// The cast requires the parent layout to supply margin params; setting the params back
			// requests a new layout so the margin is applied.
			val params = findViewById<View>(R.id.bottomDivider).getLayoutParams() as ViewGroup.MarginLayoutParams
			params.leftMargin = leftMargin
			findViewById<View>(R.id.bottomDivider).setLayoutParams(params)
		}
	}
	
	fun setDelClickListener(l: View.OnClickListener?) {
		// Both the plain delete button and the one inside the parent-info block report the same
		// row to l.
		findViewById<ImageView>(R.id.delBtn).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				l?.onClick(this@HomeSchoolParentsInfoEditView)
			}
		})
		findViewById<ImageView>(R.id.parentDelBtn).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				l?.onClick(this@HomeSchoolParentsInfoEditView)
			}
		})
	}
	
	fun setEditClickerListener(l: View.OnClickListener?) {
		// With a listener, the field is made non-focusable so a tap fires the click instead of
		// opening the keyboard.
		if (l != null) {
			findViewById<ConfigurableEditText>(R.id.editView).setFocusable(false)
			findViewById<ConfigurableEditText>(R.id.editView).setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					l.onClick(this@HomeSchoolParentsInfoEditView)
				}
			})
		} else {
			// Without a listener, focus is restored and requested at once, so the field becomes an
			// editable phone input again.
			findViewById<ConfigurableEditText>(R.id.editView).setFocusable(true)
			findViewById<ConfigurableEditText>(R.id.editView).setFocusableInTouchMode(true)
			findViewById<ConfigurableEditText>(R.id.editView).requestFocus()
			findViewById<ConfigurableEditText>(R.id.editView).setOnClickListener(null)
		}
	}
	
	fun setItemType(addType: Boolean) {
		this.addType = addType
		ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.relationTxt), !this.addType)
		ViewUtils.setVisible(findViewById<View>(R.id.relationDivider), !this.addType)
		ViewUtils.setVisible(findViewById<ImageView>(R.id.delBtn), !this.addType)
		// Add mode indents the content by 4dp and shows a blue add-parent hint; the other mode
		// indents by 12dp and uses the phone hint and standard hint color.
		if (this.addType) {
			ViewUtils.setLeftMargin(findViewById<View>(R.id.contentLayout),
					ResourceUtil.dp2px(4.0f))
			findViewById<ConfigurableEditText>(R.id.editView)
					.setHint(ResourceUtil.getString(R.string.home_school_add_parent_hint))
			findViewById<ConfigurableEditText>(R.id.editView)
					.setHintTextColor(Color.parseColor("#377DD7"))
		} else {
			ViewUtils.setLeftMargin(findViewById<View>(R.id.contentLayout),
					ResourceUtil.dp2px(12.0f))
			findViewById<ConfigurableEditText>(R.id.editView)
					.setHint(ResourceUtil.getString(R.string.home_school_parent_phone_hint))
			findViewById<ConfigurableEditText>(R.id.editView)
					.setHintTextColor(ResourceUtil.getColor(R.color.edit_hint_color))
		}
		// setItemType has just shown delBtn in non-add mode, so this hides it again when a parent
		// is already filled in.
		if (showParentInfo) {
			ViewUtils.hide(findViewById<ImageView>(R.id.delBtn))
		}
	}
	
	fun setParentInfo(party: WwNewHomeSchool.SchoolParty?, user: User?) {
		// Both arguments are needed; if either is null the row falls back to the empty layout in
		// the else branch.
		if (party != null && user != null) {
			// 使用家长信息view
			ViewUtils.show(findViewById<BaseLinearLayout>(R.id.parentInfoLayout))
			ViewUtils.hide(findViewById<ImageView>(R.id.delBtn))
			ViewUtils.setMargins(findViewById<View>(R.id.topDivider),
					ResourceUtil.dp2px(12.0f), 0, 0, 0)
			//设置家长头像
			findViewById<PhotoImageView>(R.id.parentPhoto).setContact(user.getHeadUrl())
			//设置手机号
			findViewById<ConfigurableEditText>(R.id.editView).setText(user.getMobilePhone())
			// 设置display名
			var schoolAttr: WwUser.UserExtras.SchoolAttr? = null
			// Each entry in the user's school attributes is linked to one party; the loop keeps
			// the first entry whose partyid matches the given party.
			val schoolAttrs: Array<WwUser.UserExtras.SchoolAttr>? = user.getInfo()?.extras?.schoolAttr
			if (schoolAttrs != null) {
				for (sa in schoolAttrs) {
					if (sa.partyid == party.partyid) {
						schoolAttr = sa
						break
					}
				}
			}
			if (schoolAttr != null) {
				// With a match, the name reads as party name, a dash, then the user's relation in
				// that party, for example "Class 2-Father".
				findViewById<TextView>(R.id.parentName)
						.setText((if (party.partyName != null) StringUtil.bytesToString(
								party.partyName) else null) + "-" +
								StringUtil.bytesToString(
										schoolAttr.schoolStaffRelation))
			} else {
				// Without a matching entry, the user's display name is used instead.
				findViewById<TextView>(R.id.parentName)
						.setText(user.getDisplayName())
			}
			// 设置关系
			findViewById<ConfigurableTextView>(R.id.relationTxt).setText(
					StringUtil.bytesToString(schoolAttr?.schoolStaffRelation))
			// 把编辑改成删除
			showParentInfo = true
		} else {
			// Resets what the filled branch changed: hides the parent block, removes the divider
			// indent and restores the select-relation prompt.
			ViewUtils.hide(findViewById<BaseLinearLayout>(R.id.parentInfoLayout))
			ViewUtils.setMargins(findViewById<View>(R.id.topDivider),
					0, 0, 0, 0)
			findViewById<ConfigurableTextView>(R.id.relationTxt)
					.setText(ResourceUtil.getString(R.string.home_school_select_relation))

			showParentInfo = false
		}
	}
	
	fun setRelationClickListener(l: View.OnClickListener?) {
		findViewById<ConfigurableTextView>(R.id.relationTxt)
				.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				l?.onClick(this@HomeSchoolParentsInfoEditView)
			}
		})
	}
	
	fun setRelationTxt(relation: String) {
		findViewById<ConfigurableTextView>(R.id.relationTxt).setText(relation)
	}
	
	fun setShowParentInfo(showParentInfo: Boolean) {
		this.showParentInfo = showParentInfo
	}
	
	/**
	 * Same as setBottomDividerType, but for the top divider; setParentInfo also sets this
	 * divider's margins.
	 */
	fun setTopDividerType(require: Boolean, leftMargin: Int) {
		if (!require) {
			findViewById<View>(R.id.topDivider).setVisibility(View.GONE)
		} else {
			findViewById<View>(R.id.topDivider).setVisibility(View.VISIBLE)
			val params = findViewById<View>(R.id.topDivider).getLayoutParams() as ViewGroup.MarginLayoutParams
			params.leftMargin = leftMargin
			findViewById<View>(R.id.topDivider).setLayoutParams(params)
		}
	}
}
