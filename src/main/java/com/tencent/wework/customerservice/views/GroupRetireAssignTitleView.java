/*
 * A horizontal list row that shows a check image, a title and the customer's WeChat nickname in
 * full-width brackets, with an optional info icon. bindView caches the child views, so it must run
 * before setData or setMainText use them. setData takes the title from a customer object and looks
 * up the nickname and union id through CustomerServiceManager. setMainText receives all three
 * values directly. Both fill the bracket area by the same rule: if a value is missing, a
 * placeholder string appears and the icon is hidden. Otherwise "（nickname）" is shown, and the icon
 * appears only when the nickname differs from the union id; tapping it opens a dialog showing
 * both. The callback and position members hold no state; only the view type is stored.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.setting.views.CommonItemTextView;

import unnamed.CustomerServiceManager;
import unnamed.DataItemView;
import unnamed.DialogUtil;
import unnamed.ItemCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class GroupRetireAssignTitleView extends BaseLinearLayout implements DataItemView<CustomerManageDefine_Customer> {

    private ImageView checkImage;
    private CommonItemTextView titleText;
    private View titleDivider;
    private TextView leftBracketText;
    private ImageView infoIcon;
    private TextView rightBracketText;

    /**
     * Written by setViewType and returned by getViewType. Nothing else in this class reads it.
     */
    private int mViewType;

    public GroupRetireAssignTitleView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        checkImage = findViewById(2131303439);
        titleText = findViewById(2131299290);
        titleDivider = findViewById(2131299289);
        leftBracketText = findViewById(2131299286);
        infoIcon = findViewById(2131299287);
        rightBracketText = findViewById(2131299288);
    }

    /**
     * The callback is not stored, and getCallback always returns null.
     */
    public void setCallback(ItemCallback callback) {

    }

    public ItemCallback getCallback() {
        return null;
    }

    public int getPostion() {
        return 0;
    }

    public int getViewType() {
        return mViewType;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Passing this as the root attaches the inflated row directly to this layout.
        return inflater.inflate(2131494554, this);
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setCenterStyle();
        // The background and the horizontal orientation are applied in code rather than by the
        // layout.
        setBackgroundResource(2131100725);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * The checked state exists only as the selected flag of checkImage; no separate field holds
     * it.
     */
    public boolean isChecked() {
        return checkImage.isSelected();
    }

    public void setChecked(boolean isChecked) {
        checkImage.setSelected(isChecked);
    }

    @Override
    public void setData(CustomerManageDefine_Customer customer) {
        // For a null customer, a warning is logged and the views keep whatever they showed before.
        if (customer != null) {
            CharSequence title = customer.getTitle();
            // An empty title is only logged. It is still passed into the format string below.
            if (StringUtil.isEmpty(title)) {
                Logger.warn("EnterpriseDistributableFollowerItemView", "setData customer key", customer.getKey());
            }
            // The title is inserted into a format string resource, not shown raw.
            titleText.setText(ResourceUtil.getString(2131831685, title));
            titleDivider.setVisibility(View.VISIBLE);
            // The nickname and union id are both looked up by customer id, and each may come back
            // null or empty.
            String alias = CustomerServiceManager.getInstance().getNickName(customer.getCustomerId());
            String unionId = CustomerServiceManager.getInstance().getUnionId(customer.getCustomerId());
            // The placeholder branch runs if any one check fails. For example, with no WeChat
            // info, or with alias "Tom" but an empty union id, the row shows the placeholder and
            // no icon.
            if (!CustomerServiceManager.getInstance().hasWxInfo(customer.getCustomerId()) || StringUtil.isNullOrEmpty(alias) || StringUtil.isNullOrEmpty(unionId)) {
                leftBracketText.setText(ResourceUtil.getString(2131823781, ResourceUtil.getString(2131825009)));
                infoIcon.setVisibility(View.GONE);
                // The right bracket text is cleared so that a row previously bound with a nickname
                // keeps no stray closing bracket.
                rightBracketText.setText("");
            } else {
                // The icon is shown only when the two values differ. For example, alias "Tom" with
                // union id "Tom" hides it, while "Tom" with a different union id shows it.
                final boolean showInfoIcon = !StringUtil.isEqual(alias, unionId);
                // The opening bracket and the nickname go in the left text, and the closing
                // bracket in the right text, so the icon sits between them.
                leftBracketText.setText("（" + alias);
                infoIcon.setImageResource(2131234292);
                rightBracketText.setText("）");
                if (showInfoIcon) {
                    infoIcon.setVisibility(View.VISIBLE);
                    infoIcon.setImageResource(2131234292);
                    // Final copies let the anonymous click listener capture the current values.
                    final String finalAlias = alias;
                    final String finalUnionId = unionId;
                    infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog message is a format string that receives the union id
                            // first and the alias second.
                            DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131823920, finalUnionId, finalAlias),
                                    null, ResourceUtil.getString(2131823994), null);
                        }
                    });
                } else {
                    infoIcon.setVisibility(View.GONE);
                }
            }
        } else {
            Logger.warn("EnterpriseDistributableFollowerItemView", "setData customer is null");
        }
    }

    /**
     * Same bracket and icon rules as setData, but the contact name is shown as given, and no
     * CustomerServiceManager lookup or WeChat-info check is made.
     */
    public void setMainText(String contactName, String WxNickName, String wxUnionId) {
        titleText.setText(contactName);
        titleDivider.setVisibility(View.VISIBLE);
        // Both the nickname and the union id must be non-empty; otherwise the else branch shows
        // the placeholder.
        if (!StringUtil.isNullOrEmpty(WxNickName) && !StringUtil.isNullOrEmpty(wxUnionId)) {
            // 仅当unionid与昵称不一样时才显示说明图标
            final boolean showInfoIcon = !StringUtil.isEqual(WxNickName, wxUnionId);

            leftBracketText.setText("（" + WxNickName);
            infoIcon.setImageResource(2131234292);
            rightBracketText.setText("）");

            if (showInfoIcon) {
                infoIcon.setVisibility(View.VISIBLE);
                infoIcon.setImageResource(2131234292);
                final String finalAlias = WxNickName;
                final String finalUnionId = wxUnionId;
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131823920, finalUnionId, finalAlias),
                                null, ResourceUtil.getString(2131823994), null);
                    }
                });
            } else {
                infoIcon.setVisibility(View.GONE);
            }

        } else {
            leftBracketText.setText(ResourceUtil.getString(2131823781, ResourceUtil.getString(2131825009)));
            infoIcon.setVisibility(View.GONE);
            rightBracketText.setText("");
        }
    }

    /**
     * The position is ignored, and getPostion always returns 0.
     */
    public void setPosition(int position) {

    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
