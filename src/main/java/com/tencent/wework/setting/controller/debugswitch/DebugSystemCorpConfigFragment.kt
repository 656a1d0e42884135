/*
 * A debug screen with three text fields that each take a key, look up a value in IEnterpriseMgr
 * and show it in one shared text view. initView finds each EditText, sets its hint and attaches a
 * TextWatcher whose onTextChanged trims the text and queries system info, corp info or corp
 * config. Each result is written with a label naming its field, and because all three write to the
 * same view, the field edited last is the one shown. A field missing from the layout is skipped by
 * the null checks.
 */
package com.tencent.wework.setting.controller.debugswitch

import com.tencent.wework.R
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.tencent.wework.common.controller.BaseFragment
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import android.support.annotation.Keep

@Keep
class DebugSystemCorpConfigFragment : BaseFragment() {

    /**
     * BaseFragment inflates this layout; initView then looks up the three fields inside it.
     */
    override fun baseContentLayout(): Int {
        return R.layout.activity_debug_system_corp_config
    }

    override fun initView() {
        super.initView()
        // Null when the id is absent, in which case this field gets neither hint nor watcher.
        val systemInfoEditText = findViewById(R.id.ek) as EditText?
        if (systemInfoEditText != null) {
            systemInfoEditText.hint = "SystemInfo"
        }
        if (systemInfoEditText != null) {
            systemInfoEditText.addTextChangedListener(object : TextWatcher {
                // Only onTextChanged acts; the other two callbacks are empty because TextWatcher
                // requires them.
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Looked up on every change, and the text is written only if the view is
                    // found.
                    val textview = view!!.findViewById<ConfigurableTextView>(2131298559)
                    textview?.let {
                        // A lookup runs on each keystroke with surrounding whitespace removed,
                        // e.g. typing " abc " queries "abc"; the prefix marks which field produced
                        // the value.
                        textview.text = "SystemInfo:" + IEnterpriseMgr.get().getSystemInfo(s.toString().trim())
                    }
                }
            })
        }

        val corpInfoEditText = findViewById(R.id.el) as EditText?
        if (corpInfoEditText != null) {
            corpInfoEditText.hint = "CorpInfo"
        }
        if (corpInfoEditText != null) {
            corpInfoEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val textview = view!!.findViewById<ConfigurableTextView>(2131298559) as ConfigurableTextView?
                    textview?.let {
                        // Same flow as the system info field, but querying corp info and labelling
                        // the result accordingly.
                        textview.text = "CorpInfo:" + IEnterpriseMgr.get().getCorpInfo(s.toString().trim())
                    }
                }
            })
        }

        val corpConfigEditText = findViewById(R.id.em) as EditText?
        if (corpConfigEditText != null) {
            corpConfigEditText.hint = "CorpConfig"
        }
        if (corpConfigEditText != null) {
            corpConfigEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val textview = view!!.findViewById<ConfigurableTextView>(2131298559) as ConfigurableTextView?
                    textview?.let {
                        // Same flow again for corp config; whichever of the three fields changed
                        // last overwrites the shared view.
                        textview.text = "CorpConfig:" + IEnterpriseMgr.get().getCorpConfig(s.toString().trim())
                    }
                }
            })
        }
    }
}
