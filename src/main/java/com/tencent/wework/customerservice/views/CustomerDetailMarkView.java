/*
 * Fills a customer-detail card from plain strings. setMarkInfo decides whether the card is
 * visible, binds a license row and a phone row through bindInfoItem, and rebuilds a list of tag
 * rows, one for each non-empty mark. The phone row also asks ContactManager for a remark, and its
 * callback makes that remark clickable to open a multi-head viewer. Each tag row passes its text
 * to the hosting CustomerBaseDetailActivity's call dialog on tap and offers a copy menu on long
 * press. Child views are looked up by id on every call, so setMarkInfo can rebind repeatedly, but
 * only after a layout has been inflated into this view.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.controller.CustomerBaseDetailActivity;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListImageContentItemView;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontSizeManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.MultiHeadParams;

public class CustomerDetailMarkView extends RelativeLayout {
    /**
     * Inflates nothing, so a subclass that uses this constructor, such as CustomerHistoryMarkView,
     * must inflate its own layout before setMarkInfo looks up child views.
     */
    public CustomerDetailMarkView(Context context) {
        super(context);
    }

    public CustomerDetailMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated layout to this view, so the ids used in setMarkInfo resolve
        // directly through findViewById.
        LayoutInflater.from(getContext()).inflate(2131493972, this, true);
    }

    /**
     * Binds the row first because bindInfoItem resets a shown row's detail text to empty; the
     * remark lookup starts afterwards, and its callback writes the remark over that text. In
     * setMarkInfo, content is the phone number and userVid is weixinNumber, so the row shows when
     * either one is non-empty.
     */
    private void showContactItem(final CommonListImageContentItemView commonListImageContentItemView, String title, String content, final String userVid) {
        bindInfoItem(commonListImageContentItemView, title, content, userVid, true, true, 0);

        ContactManager.getRemarkWithPictureRemark("", userVid, true, new ContactManagerDefine.TextCallback() {
            @Override
            public void onText(CharSequence text) {
                // The callback does not check visibility, so it fills the detail text even when
                // bindInfoItem hid the row.
                commonListImageContentItemView.setDetailInfo(text, 0x7fff);
                commonListImageContentItemView.setDetailInfoOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a one-entry head list from userVid, so the viewer opens on that
                        // single value; the popupAnimation extra is set before the activity
                        // starts.
                        MultiHeadParams contactHeadList = new MultiHeadParams();
                        contactHeadList.headUrls = new String[]{userVid};

                        Intent intent = IMsg.get().obtainIntent_ShowMultiHeadActivity(getContext(), contactHeadList);
                        intent.putExtra("popupAnimation", true);
                        getContext().startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Shows the row when either content string is non-empty and hides it with GONE otherwise. Only
     * content1 is displayed, and content2 counts only toward that check. For example, content1 ""
     * with content2 "" hides the row, while content1 "" with content2 "x" shows it with empty
     * content.
     */
    private void bindInfoItem(CommonListImageContentItemView itemView, String title, String content1, String content2, boolean showBottomDivider, boolean showTopDivider, int type) {
        if (!TextUtils.isEmpty(content1) || !TextUtils.isEmpty(content2)) {
            itemView.setVisibility(VISIBLE);

            itemView.setMainInfo(title);
            // Scales the label width by the font scale and truncates to int: a scale of 1.5 and an
            // 80px dimension give 120px.
            itemView.setMainInfoWidth((int) (FontSizeManager.getInstance().getScale() * ResourceUtil.getDimensionPixelSize(2131165971)));

            itemView.setContentIntoWithToggle(content1, false);
            // Clears detail text left from an earlier binding; showContactItem writes the remark
            // after this.
            itemView.setDetailInfo("", 0);

            // The item's setters take a hidden flag, so the show flags are inverted.
            itemView.setBottomDividerHidden(!showBottomDivider);

            itemView.setBottomDividerType(type);
            itemView.setTopDividerHidden(!showTopDivider);
        } else {
            itemView.setVisibility(GONE);
        }
    }

    /**
     * The context must be a CustomerBaseDetailActivity. Any other context makes the cast throw,
     * and because the Throwable is caught and logged, the tap shows no dialog.
     */
    private void showDialPhoneDialog(CharSequence text) {
        try {
            CustomerBaseDetailActivity.showCallDialog((CustomerBaseDetailActivity)getContext(),((CustomerBaseDetailActivity)getContext()).sceneType,text.toString());
        }catch (Throwable ex){
            Logger.log("CustomerDetailMarkView","showDialPhoneDialog ",ex);
        }
    }

    /**
     * Appends a row of full width and wrap-content height, fixed at 45dp.
     * The caller adds the background and listeners.
     */
    private TextView addTagView(String content, int color, LinearLayout linearLayoutTagGroup) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tagView = new ConfigurableTextView(getContext());
        tagView.setText(content);
        tagView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tagView.setTextColor(color);
        // The one-argument setTextSize takes scaled pixels (sp), so tag text follows the system
        // font size.
        tagView.setTextSize(16);
        tagView.setHeight(ResourceUtil.dip2px(45f));

        linearLayoutTagGroup.addView(tagView, layoutParams);

        return tagView;
    }

    /**
     * title is not read here. The card is shown when the mark list has at least one entry or any
     * of the three strings is non-empty, so a list holding only empty strings still keeps it
     * visible.
     */
    public void setMarkInfo(String title, ArrayList<String> markInfos, String phoneNumber, String weixinNumber, String licenseNumber, boolean needBottomMargin) {
        if ((markInfos != null && markInfos.size() > 0) || !TextUtils.isEmpty(phoneNumber)
                || !TextUtils.isEmpty(weixinNumber) || !TextUtils.isEmpty(licenseNumber)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        View topDivider = findViewById(2131302408);
        View weixinHead = findViewById(2131303038);
        LinearLayout ll_taglist = (LinearLayout) findViewById(2131303037);
        View divider = findViewById(2131302399);
        TextView textView_weixin_number = (TextView) findViewById(2131303039);
        // Reset to visible on every call because the no-marks branch below may have hidden them
        // during an earlier binding.
        topDivider.setVisibility(VISIBLE);
        weixinHead.setVisibility(VISIBLE);

        CommonListImageContentItemView phoneNumberItem = (CommonListImageContentItemView) findViewById(2131296434);
        CommonListImageContentItemView licenseNumberItem = (CommonListImageContentItemView) findViewById(2131298251);
        if (needBottomMargin) {
            phoneNumberItem.setBottomDividerHidden(true);
        }
        // The license row passes an empty second content, so it shows only when licenseNumber is
        // non-empty; it keeps its bottom divider, hides its top one and uses divider type 1.
        bindInfoItem(licenseNumberItem, ResourceUtil.getString(2131824601), licenseNumber, "", true, false, 1);
        showContactItem(phoneNumberItem, ResourceUtil.getString(2131824836), phoneNumber, weixinNumber);
        // Uses the same font-scaled width that bindInfoItem gives each row's label.
        textView_weixin_number.setWidth((int) (FontSizeManager.getInstance().getScale() * ResourceUtil.getDimensionPixelSize(2131165971)));
        // Removes tags from any earlier call so that rebinding does not append duplicates.
        ll_taglist.removeAllViews();

        if (markInfos != null && markInfos.size() > 0) {
            int index = 0;
            for (String s : markInfos) {
                // Empty entries are skipped and do not advance index.
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                final TextView titleView = addTagView(s, ResourceUtil.getColor(2131100040), ll_taglist);
                // index counts tags already added, so with no empty entries every tag except the
                // last gets the drawable background; for example, three marks give it to indexes 0
                // and 1.
                if (index != markInfos.size() - 1) {
                    titleView.setBackground(ResourceUtil.getDrawable(2131231891));
                }
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the clicked view's text at click time and hands it to the call
                        // dialog.
                        if (v != null && v instanceof TextView) {
                            showDialPhoneDialog(((TextView)v).getText());
                        }
                    }
                });
                titleView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<String> listItem = new ArrayList<>();
                        listItem.add(ResourceUtil.getString(2131824552));
                        DialogUtil.showListDialog(v.getContext(), null, listItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list has a single option, so which 0 copies the tag text to
                                // the clipboard under the label phone_number.
                                switch (which) {
                                    case 0:
                                        ResourceUtil.copyToClipboard("phone_number", titleView.getText().toString());
                                        break;
                                }
                            }
                        });
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
                index++;
            }
            // the divider is shown only when both phone number and picture remark are empty
            int visible = StringUtil.isNullOrEmpty(phoneNumber) && StringUtil.isNullOrEmpty(weixinNumber)
                    ? View.VISIBLE : View.GONE;
            divider.setVisibility(visible);
        } else {
            // With no marks, the top divider stays visible only when the license row is shown.
            if (TextUtils.isEmpty(licenseNumber)) {
                topDivider.setVisibility(GONE);
            }
            weixinHead.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }
}
