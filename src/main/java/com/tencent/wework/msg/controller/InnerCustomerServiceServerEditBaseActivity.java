/*
 * Abstract base for the profile edit screen. bindView looks up eight CommonItemView rows in layout
 * cez, and initView sets their dividers and click listeners. onClick matches the clicked view's id
 * against the same ids bindView used and calls the one abstract edit method for that row;
 * subclasses implement those methods. The row fields are null until super.bindView() has run, so
 * subclasses must call it before touching them.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;

public abstract class InnerCustomerServiceServerEditBaseActivity extends CommonActivity implements View.OnClickListener {

    /**
     * All eight rows are assigned in bindView and are null before it runs.
     */
    protected CommonItemView headPortraitItem;
    protected CommonItemView nameItem;
    protected CommonItemView nicknameItem;
    protected CommonItemView genderItem;
    protected CommonItemView descriptionItem;
    protected CommonItemView mobileItem;
    protected CommonItemView telephoneItem;
    protected CommonItemView emailItem;

    @Override
    public int baseContentLayout() {
        return R.layout.cez;
    }


    @Override
    public void bindView() {
        super.bindView();
        this.headPortraitItem = (CommonItemView) this.findViewById(R.id.c_r);
        this.nameItem = (CommonItemView) this.findViewById(R.id.c_p);
        this.nicknameItem = (CommonItemView) this.findViewById(R.id.c_q);
        this.genderItem = (CommonItemView) this.findViewById(R.id.c_n);
        this.descriptionItem = (CommonItemView) this.findViewById(R.id.c_m);
        this.mobileItem = (CommonItemView) this.findViewById(R.id.c_o);
        this.telephoneItem = (CommonItemView) this.findViewById(R.id.c_s);
        this.emailItem = (CommonItemView) this.findViewById(R.id.c_l);
    }

    @Override
    public void initView() {
        super.initView();
        // Top dividers on the head portrait row and the mobile row start two separate blocks; the
        // description row gets no divider setting here.
        this.headPortraitItem.setTopDividerType(0);
        this.headPortraitItem.setTopDividerEnabled(true);
        this.headPortraitItem.setBottomDividerType(1);
        this.nameItem.setBottomDividerType(1);
        this.nicknameItem.setBottomDividerType(1);
        this.genderItem.setBottomDividerType(1);
        this.mobileItem.setTopDividerType(0);
        this.mobileItem.setTopDividerEnabled(true);
        this.mobileItem.setBottomDividerType(1);
        this.telephoneItem.setBottomDividerType(1);
        this.emailItem.setBottomDividerType(1);

        // Every row sends its clicks to onClick below.
        this.headPortraitItem.setOnClickListener(this);
        this.nameItem.setOnClickListener(this);
        this.nicknameItem.setOnClickListener(this);
        this.genderItem.setOnClickListener(this);
        this.descriptionItem.setOnClickListener(this);
        this.mobileItem.setOnClickListener(this);
        this.telephoneItem.setOnClickListener(this);
        this.emailItem.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // Each id maps to exactly one edit method; any other id is ignored.
        final int id = view.getId();
        if (id == R.id.c_r) {
            editHeadPortrait();
        } else if (id == R.id.c_p) {
            editName();
        } else if (id == R.id.c_q) {
            editNickName();
        } else if (id == R.id.c_n) {
            editGender();
        } else if (id == R.id.c_m) {
            editDescription();
        } else if (id == R.id.c_o) {
            editMobile();
        } else if (id == R.id.c_s) {
            editTelephone();
        } else if (id == R.id.c_l) {
            editEmail();
        }
    }

    /**
     * Hooks called only from onClick, one for each row.
     */
    protected abstract void editHeadPortrait();

    protected abstract void editName();

    protected abstract void editNickName();

    protected abstract void editGender();

    protected abstract void editDescription();

    protected abstract void editMobile();

    protected abstract void editTelephone();

    protected abstract void editEmail();
}
