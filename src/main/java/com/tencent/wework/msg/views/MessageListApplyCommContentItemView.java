/*
 * Card body for an apply message that shows a title and up to three description lines, and keeps
 * the title and link for callers through getTitle and getUrl. setData hides all three lines, then
 * sends the message to one of three fillers: leave, expenses or generic. The leave and expenses
 * fillers use the name passed to setData as the title. The generic filler uses the title and
 * detail lines from the message's commMsg. When a leave or expenses message carries detail
 * entries, those entries are shown in place of the built-in duration, date or sum lines. bindView
 * must have found the child views before setData runs.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ApplyMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

import unnamed.StringUtil;
import unnamed.ListJoiner;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class MessageListApplyCommContentItemView extends BaseRelativeLayout {
    /**
     * FastDateFormat instances are immutable, so this one formatter is shared by every instance.
     */
    static FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

    private TextView mTitleTv;

    private ConfigurableTextView firstLineView;
    private ConfigurableTextView secondLineView;
    private ConfigurableTextView thirdLineView;

    /**
     * mName is set only by setData and is used as the title by the leave and expenses fillers, so
     * it must be set before either filler runs.
     */
    private String mName;
    private String mTitle;
    private String mUrl;

    public MessageListApplyCommContentItemView(Context context) {
        this(context, null);
    }

    public MessageListApplyCommContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first detail entry goes to the first line. Any remaining entries are joined with
     * newlines on the second line, with the maximum line count set to the total number of entries:
     * four entries give three joined lines and a maximum of 4. With a single entry, the second
     * line keeps the GONE state set by setData. Callers check that the array is non-empty before
     * calling, so index 0 exists.
     */
    private void setExpensesDetail(ApplyMessage message) {
        String value = StringUtil.decodeBytes(message.leaveExpensesDetail[0]);
        firstLineView.setVisibility(View.VISIBLE);
        firstLineView.setText(value);

        if (message.leaveExpensesDetail.length > 1) {
            secondLineView.setVisibility(View.VISIBLE);
            secondLineView.setMaxLines(message.leaveExpensesDetail.length);
            secondLineView.setText(new ListJoiner.Builder().separator("\n").build().withFormatter(new ListJoiner.Formatter<byte[]>() {
                @Override
                public String toString(byte[] element) {
                    return StringUtil.decodeBytes(element);
                }
            }).join(Arrays.copyOfRange(message.leaveExpensesDetail, 1, message.leaveExpensesDetail.length)));
        }

        thirdLineView.setVisibility(View.GONE);
    }

    private void setCommData(ApplyMessage applyMessage) {
        ApplyMessage.CommMessage commMessage = applyMessage.commMsg;
        // On a null commMsg the method returns before touching mTitle and mUrl, so they keep the
        // values from the previous setData.
        if (commMessage == null) {
            Logger.error("MessageListApplyCommContentItemView", "setData", "commMessage null");
            return;
        }
        mTitle = StringUtil.bytesToString(commMessage.commTitle);
        mUrl = commMessage.commLink;
        mTitleTv.setText(mTitle);

        List<String> result = new ArrayList<>();//存储详情列表
        if (commMessage.commDetail != null) {
            for (byte[] bytes : commMessage.commDetail) {//把所有的byte[]转换成String
                result.add(StringUtil.bytesToString(bytes));
            }
        }

        int commDetailNum = result.size();
        // The first line is not used here and stays hidden. One detail fills the second line, two
        // or more fill the second and third lines, and details after the second are not shown.
        switch (commDetailNum) {
            case 0:
                break;
            case 1:
                secondLineView.setVisibility(VISIBLE);
                secondLineView.setText(result.get(0));
                break;
            default:
                secondLineView.setVisibility(VISIBLE);
                secondLineView.setText(result.get(0));
                thirdLineView.setVisibility(VISIBLE);
                thirdLineView.setText(result.get(1));
                break;
        }
    }

    private void setExpensesData(ApplyMessage message) {
        mUrl = message.link;
        // The title comes from the name passed to setData, not from the message.
        mTitle = mName;
        mTitleTv.setText(mTitle);

        // A null or empty detail array falls back to two lines, the expense type and the sum.
        if (message.leaveExpensesDetail != null && message.leaveExpensesDetail.length > 0) {
            setExpensesDetail(message);
        } else {
            firstLineView.setVisibility(View.VISIBLE);
            firstLineView.setText(getTypeText(message));
            secondLineView.setVisibility(View.VISIBLE);
            secondLineView.setMaxLines(1);
            secondLineView.setText(getSumText(message));
            thirdLineView.setVisibility(View.GONE);
        }
    }

    private void setLeaveData(ApplyMessage message) {
        mUrl = message.link;
        mTitle = mName;
        mTitleTv.setText(mTitle);

        // Without detail entries, three lines are shown: the duration with the leave type, then
        // the start date and the end date.
        if (message.leaveExpensesDetail != null && message.leaveExpensesDetail.length > 0) {
            setExpensesDetail(message);
        } else {
            firstLineView.setVisibility(View.VISIBLE);
            firstLineView.setText(getDurationText(message));//请假时长

            secondLineView.setVisibility(View.VISIBLE);
            secondLineView.setMaxLines(1);
            secondLineView.setText(getStartTimeText(message));
            thirdLineView.setVisibility(View.VISIBLE);
            thirdLineView.setText(getEndTimeText(message));
        }
    }

    @Override
    public void bindView() {
        mTitleTv = (TextView) findViewById(R.id.title);

        firstLineView = (ConfigurableTextView) findViewById(R.id.description_first);
        secondLineView = (ConfigurableTextView) findViewById(R.id.description_second);
        thirdLineView = (ConfigurableTextView) findViewById(R.id.description_third);
    }

    protected CharSequence getStartTimeText(ApplyMessage message) {
        long time = message.startTime;
        // The message time is multiplied by 1000 because Date takes milliseconds. The result is
        // formatted as year-month-day and placed after the "from" label in the start-time
        // template.
        String timeStr = DateFormatter.format(new Date(time * 1000), dateFormat);
        String startTime = ResourceUtil.getString(R.string.app_card_from_what);
        return new SpannableString(String.format(ResourceUtil.getString(R.string.app_card_leave_start_time), startTime, timeStr));
    }

    protected CharSequence getEndTimeText(ApplyMessage message) {
        long time = message.endTime;
        String timeStr = DateFormatter.format(new Date(time * 1000), dateFormat);
        String endTime = ResourceUtil.getString(R.string.app_card_to_what);
        return new SpannableString(String.format(ResourceUtil.getString(R.string.app_card_leave_end_time), endTime, timeStr));
    }

    protected CharSequence getDurationText(ApplyMessage message) {
        long durationHour = message.duration;
        // Hours are divided by 24.0 and shown with one decimal place in the default locale: 36
        // becomes 1.5 and 10 becomes 0.4.
        String dayStr = String.format("%.1f", durationHour / 24.0F);
        String durationDesc = ResourceUtil.getString(R.string.app_card_leave_duration_desc);
        String typeStr = message.innerTypeName;
        int innerType = message.innerType;

        int typeResourceId = 0;
        switch (innerType) {
            case 1:
                typeResourceId = R.string.leave_type_personal;
                break;
            case 2:
                typeResourceId = R.string.leave_type_sick;
                break;
            case 3:
                typeResourceId = R.string.leave_type_vacation;
                break;
        }

        // The type name from the message wins. Only when it is empty does a known innerType, from
        // 1 to 3, supply a built-in leave type name. An unknown type keeps the message's own
        // value, even if that value is empty.
        if (typeResourceId > 0 && StringUtil.isEmpty(typeStr)) {
            typeStr = ResourceUtil.getString(typeResourceId);
        }
        return new SpannableString(String.format(durationDesc, typeStr, dayStr));
    }

    protected CharSequence getSumText(ApplyMessage message) {
        // message.sum divided by 100 is printed with two decimals into the expenses template after
        // the sum-type label.
        double price = message.sum / 100;
        String priceStr = String.format("%.2f", price);
        String sumType = ResourceUtil.getString(R.string.app_card_sum_type);
        return String.format(ResourceUtil.getString(R.string.app_card_expenses_desc), sumType, priceStr);
    }

    /**
     * Returns null until a filler has run, then the title that filler set.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    protected CharSequence getTypeText(ApplyMessage message) {
        int innerType = message.innerType;
        String typeStr = message.innerTypeName;
        int typeResourceId = 0;

        switch (innerType) {
            case 1:
                typeResourceId = R.string.expenses_type_petrol;
                break;
            case 2:
                typeResourceId = R.string.expenses_type_traffic;
                break;
            case 3:
                typeResourceId = R.string.expenses_type_travelling;
                break;
            case 4:
                typeResourceId = R.string.expenses_type_business;
                break;
        }

        // A typeResourceId of 0 means innerType was not one of 1 to 4. For example, innerType 2
        // with an empty name gives the traffic string, while innerType 5 with an empty name
        // returns that empty value.
        if (typeResourceId > 0 && StringUtil.isEmpty(typeStr)) {
            typeStr = ResourceUtil.getString(typeResourceId);
        }
        return typeStr;
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.bv_app_card_apply_comm, this);
    }

    public void setData(CharSequence name, ApplyMessage applyMessage) {
        if (applyMessage == null) {
            Logger.error("MessageListApplyCommContentItemView", "setData", "applyMessage null");
            return;
        }
        mName = StringUtil.toStringSafe(name);

        // Hiding all three lines first means a filler that shows fewer lines does not leave text
        // from a previous binding visible.
        firstLineView.setVisibility(View.GONE);
        secondLineView.setVisibility(View.GONE);
        thirdLineView.setVisibility(View.GONE);

        // isRealComm sends the message to the generic filler whatever its applyType. Otherwise
        // applyType 1 means leave, 2 means expenses, and 101 to 9999999 means generic. Any other
        // applyType leaves the title and link unchanged and all three lines hidden.
        if (!applyMessage.isRealComm) {
            if (applyMessage.applyType == 1) {
                setLeaveData(applyMessage);
            } else if (applyMessage.applyType == 2) {
                setExpensesData(applyMessage);
            } else if (applyMessage.applyType > 100 && applyMessage.applyType < 10000000) {
                setCommData(applyMessage);
            }
        } else {
            setCommData(applyMessage);
        }
    }
}
