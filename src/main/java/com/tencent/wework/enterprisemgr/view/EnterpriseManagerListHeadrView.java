/*
 * Relative-layout header that inflates its own layout into itself and exposes a single text view,
 * whose text callers set through setText.
 */
package com.tencent.wework.enterprisemgr.view;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

public class EnterpriseManagerListHeadrView extends BaseRelativeLayout {
    private TextView mTextView;

    public EnterpriseManagerListHeadrView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTextView = (TextView) findViewById(R.id.alu);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.r8, this);
    }

    /**
     * bindView must have run first; before that mTextView is null and this call throws.
     */
    public void setText(CharSequence cs) {
        this.mTextView.setText(cs);
    }
}
