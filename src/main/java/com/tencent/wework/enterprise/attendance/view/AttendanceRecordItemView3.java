/*
 * Renders one attendance check-in record as a list row. The row has a fixed-width time column,
 * main and sub text, connector lines, a photo or face image with a comment, up to four smart
 * labels and an out-of-range marker. setData is the entry point: it reads an AttendanceRecord and
 * the record after it, and the update helpers turn check-in type, status and exception flag bits
 * into strings and colors. Every setter writes into one ViewState and then calls updateView, which
 * applies the whole state to the child views cached in ViewHolder. getText is static and public,
 * so the sub-text wording can be built without a view instance.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.controller.Attendances;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AttendanceManager;
import unnamed.AttendanceRecord;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * A FrameLayout that inflates its row layout into itself. State lives in the ViewState field and
 * persists between setData calls on the same instance, so a field that a given record does not
 * touch keeps the value left by the previously bound record.
 */
public class AttendanceRecordItemView3 extends FrameLayout {
    /**
     * Width in pixels of "00:00" measured with the time view's paint, with -1 meaning not yet
     * measured. Because it is static, only the first constructed instance measures it, and every
     * later instance reuses the value, so all rows share one time-column width.
     */
    private static float timeTextWidth = -1;
    private ViewHolder holder;
    private ViewState state;

    // display order of the smart labels
    Integer[] smartTypeOrder = {0x4E20, 0x2710, 0x9C40, 0x7530, 0xF4240};

    /**
     * Inflates the layout, looks up every child into holder, fixes the time column width, seeds
     * the two text colors and renders once. The lookups must come before updateView, which
     * dereferences every holder field and would fail on a missing one.
     */
    public AttendanceRecordItemView3(Context context) {
        super(context);

        holder = new ViewHolder();
        state = new ViewState();

        LayoutInflater.from(context).inflate(R.layout.layout_attendance_detail_item_2, this);
        holder.timeContainer = findViewById(R.id.attendance_record_item_time_container);
        holder.correctTimeView = (TextView) findViewById(R.id.attendance_record_item_time_tv);
        // Measured here rather than in a static initializer because it needs the paint of an
        // inflated TextView.
        if (timeTextWidth <= 0) {
            timeTextWidth = holder.correctTimeView.getPaint().measureText("00:00");
        }
        // The float width is truncated to int, so a measured 87.6 px becomes 87 px.
        ViewGroup.LayoutParams params = holder.timeContainer.getLayoutParams();
        params.width = (int) timeTextWidth;
        holder.timeContainer.setLayoutParams(params);

        holder.topLine = findViewById(R.id.attendance_record_item_top_line);
        holder.bottomLine = findViewById(R.id.attendance_record_item_bottom_line);
        holder.divider = findViewById(R.id.attendance_record_item_divider);
        holder.extraView = findViewById(R.id.attendance_extra_item);
        holder.mainTextView = (ConfigurableTextView) findViewById(R.id.attendance_item_text_main_tv);
        holder.outRangeView = (ConfigurableTextView) findViewById(R.id.attendance_item_text_outsiderange_tv);
        holder.smartLabel1 = (ConfigurableTextView) findViewById(R.id.attendance_item_text_smartlabel_tv1);
        holder.smartLabel2 = (ConfigurableTextView) findViewById(R.id.attendance_item_text_smartlabel_tv2);
        holder.smartLabel3 = (ConfigurableTextView) findViewById(R.id.attendance_item_text_smartlabel_tv3);
        holder.smartLabel4 = (ConfigurableTextView) findViewById(R.id.attendance_item_text_smartlabel_tv4);
        holder.subTextView = (ConfigurableTextView) findViewById(R.id.attendance_item_text_sub_tv);
        holder.photoLayout = findViewById(R.id.attendance_item_photo_layout);
        holder.commentView = (ConfigurableTextView) findViewById(R.id.attendance_item_photo_comment);
        holder.photoImage = (PhotoImageView) findViewById(R.id.attendance_item_photo_image);
        holder.footerView = findViewById(R.id.attendance_item_extra);
        // Only the text colors are seeded. subTextColor gets the same resource that
        // setSubTextColorDefault uses, so the row shows the default sub-text color before any data
        // is bound.
        state.mainTextColor = Color.BLACK;
        state.subTextColor = getResources().getColor(2131099980);
        // First render of the all-default state: lines invisible, divider, extra, footer and photo
        // layout gone, empty texts and every smart label hidden.
        updateView();
    }

    /**
     * Child views found once in the constructor, so updateView does not search the view tree on
     * each of its many calls.
     */
    static final class ViewHolder {
        View timeContainer;
        TextView correctTimeView;
        View topLine;
        View bottomLine;
        View divider;
        View extraView;
        ConfigurableTextView mainTextView;
        ConfigurableTextView smartLabel1;
        ConfigurableTextView smartLabel2;
        ConfigurableTextView smartLabel3;
        ConfigurableTextView smartLabel4;
        ConfigurableTextView outRangeView;
        ConfigurableTextView subTextView;
        View photoLayout;
        ConfigurableTextView commentView;
        PhotoImageView photoImage;
        View footerView;
    }

    /**
     * Everything the row displays: setters mutate it and updateView reads it. Nothing resets it
     * between records, so any update branch that skips a field leaves the earlier record's value
     * showing.
     */
    static final class ViewState {
        boolean topLineVisible = false;
        boolean bottomLineVisible = false;
        boolean extraVisible = false;
        boolean dividerVisible = false;
        /**
         * Strings start empty rather than null because updateView calls equals on comment and
         * photoUrl.
         */
        String mainText = "";
        int mainTextColor = 0;
        /**
         * The main and sub text start visible.
         */
        int mainTextVisibility = View.VISIBLE;
        /**
         * Drawable resource id placed at the end of the main text; 0 means no drawable.
         */
        int mainTextIcon = 0;
        String subText = "";
        int subTextColor = 0;
        int subTextVisibility = View.VISIBLE;
        String photoUrl = "";
        String comment = "";
        String correctTime = "";
        int correctTimeColor = 0;
        boolean footerVisible = false;
        /**
         * May be null: setData clears it with null, and updateView tests it with
         * TextUtils.isEmpty, which treats null and empty alike.
         */
        String faceFileId = "";
        /**
         * Drives the out-range marker view; copied from the record in updateSmartType.
         */
        boolean isOutRangeAsOuter;
        /**
         * Holds the record's own array reference, assigned rather than copied. Null or empty hides
         * all four smart labels.
         */
        public int[] smartType;
    }

    /**
     * Builds a record's sub-text in two passes. First a base string is chosen by checkinType, then
     * status, then exceptionType bits. Then prefixes or substitutions come from the location and
     * from flags 128 and 256. Times come from checkinData.checkinTime, read as seconds and scaled
     * to milliseconds for StringUtil.formatTime: 3600 becomes 3,600,000 ms, formatted as HH:mm. A
     * checkinType or status with no branch leaves the base text empty, but the later prefixes can
     * still apply to it.
     */
    public static String getText(AttendanceRecord record) {
        String text = "";
        // The 1000L literal makes the multiplication long, so a large seconds value cannot
        // overflow int before formatting.
        long t = record.checkinData.checkinTime * 1000L;
        // Types 1, 6 and 8 share one table. Any type not listed in this switch gets no base text.
        switch (record.checkinData.checkinType) {
            case 1:
            case 6:
            case 8:
                // Only status 0 and 1 are handled here; any other status leaves the base text
                // empty.
                switch (record.status) {
                    case 0:
                        // The alternate wording applies only when out-range-as-outer is set and
                        // the location type is not 3. A type-3 location keeps the normal wording
                        // and receives a prefix after the switch instead.
                        if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                            text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                        } else {
                            text = ResourceUtil.getString(2131822394, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                    // Exception bits are tested in the fixed precedence 4, 8, 2, 1. A record with
                    // bits 4 and 1 set (value 5) takes the bit-4 branch, whose string has no time.
                    // Bits 8 and 2 are each refined by whether bit 1 is also set.
                    case 1:
                        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 4L)) {
                            text = ResourceUtil.getString(2131822395);
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                            if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822402, StringUtil.formatTime("HH:mm", t));
                            }
                        } else {
                            // With none of bits 4, 8, 2 or 1 set, status 1 falls back to resource
                            // 2131822403 with the time.
                            text = ResourceUtil.getString(2131822403, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                }
                break;
            // Same structure as the first group, but the status 1 exception branches use resources
            // 2131822396 to 2131822399 where the first group uses 2131822400 to 2131822403.
            case 2:
            case 7:
            case 9:
                switch (record.status) {
                    case 0:
                        if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                            text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                        } else {
                            text = ResourceUtil.getString(2131822394, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                    case 1:
                        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 4L)) {
                            text = ResourceUtil.getString(2131822395);
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822396, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822396, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                            if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822398, StringUtil.formatTime("HH:mm", t));
                            }
                        } else {
                            text = ResourceUtil.getString(2131822399, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                }
                break;
            // Type 4 matches the first group except that a normal status 0 uses resource
            // 2131822393, which takes no time argument.
            case 4:
                switch (record.status) {
                    case 0:
                        if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                            text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                        } else {
                            text = ResourceUtil.getString(2131822393);
                        }
                        break;
                    case 1:
                        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 4L)) {
                            text = ResourceUtil.getString(2131822395);
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                            if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                                text = ResourceUtil.getString(2131822401, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822402, StringUtil.formatTime("HH:mm", t));
                            }
                        } else {
                            text = ResourceUtil.getString(2131822403, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                }
                break;
            // Type 5 matches the second group in its exception branches and shares type 4's
            // time-less status 0 string.
            case 5:
                switch (record.status) {
                    case 0:
                        if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                            text = ResourceUtil.getString(2131822400, StringUtil.formatTime("HH:mm", t));
                        } else {
                            text = ResourceUtil.getString(2131822393);
                        }
                        break;
                    case 1:
                        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 4L)) {
                            text = ResourceUtil.getString(2131822395);
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822396, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822396, StringUtil.formatTime("HH:mm", t));
                            }
                        } else if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 1L)) {
                            if (record.checkinData.isOutRangeAsOuter && !isOutRangeLocation(record)) {
                                text = ResourceUtil.getString(2131822397, StringUtil.formatTime("HH:mm", t));
                            } else {
                                text = ResourceUtil.getString(2131822398, StringUtil.formatTime("HH:mm", t));
                            }
                        } else {
                            text = ResourceUtil.getString(2131822399, StringUtil.formatTime("HH:mm", t));
                        }
                        break;
                }
                break;
            // Types 13 and 14 ignore status and exception bits and share one resource.
            case 13:
                text = ResourceUtil.getString(2131822315);
                break;
            case 14:
                text = ResourceUtil.getString(2131822315);
                break;
        }

        // Applied after the switch, so the location prefix reaches every type, including those
        // whose base text is empty.
        if (isOutRangeLocation(record)) {
            text = ResourceUtil.getString(2131822241) + text;
        }
        // Flag 128 prepends its string and a full-width comma. Because this runs after the
        // location prefix, a record with both ends up as flag text, comma, location prefix, then
        // base text.
        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 128L)) {
            text = ResourceUtil.getString(2131822564) + "，" + text;
        }
        // Flag 256 runs last and sees every earlier prefix. If the text contains resource
        // 2131822393 (the time-less status 0 wording of types 4 and 5), that part is replaced by
        // 2131822024. Otherwise 2131822026 and a full-width comma are prepended.
        if (ResourceUtil.hasFlag(record.checkinData.exceptionType, 256L)) {
            String searchText = ResourceUtil.getString(2131822393);
            if (text != null && text.contains(searchText)) {
                text = text.replace(searchText, ResourceUtil.getString(2131822024));
            } else {
                text = ResourceUtil.getString(2131822026) + "，" + text;
            }
        }
        Logger.verbose("AttendanceRecordItemView3", new Object[]{"AttendanceRecordItemView3.getSubText", text});
        return text;
    }

    /**
     * The footer shows when there is no next record or when the next record's type is 1, 2 or 8,
     * and is hidden for any other next type. Neither previous nor current is read.
     */
    private void updateFooter(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForTime) {
        // A null next record shows the footer.
        if (nextForTime == null) {
            state.footerVisible = true;
        } else if (nextForTime.type == 2 || nextForTime.type == 1 || nextForTime.type == 8) {
            state.footerVisible = true;
        } else {
            state.footerVisible = false;
        }
        updateView();
    }

    /**
     * Copies the smart-type array reference and the out-range-as-outer flag into state. updateView
     * turns them into labels and the marker view.
     */
    private void updateSmartType(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForTime) {
        state.smartType = current.checkinData.smartType;
        state.isOutRangeAsOuter = current.checkinData.isOutRangeAsOuter;
        updateView();
    }

    /**
     * True only when the record has a location and that location's type is 3. A missing location
     * counts as not out of range.
     */
    private static boolean isOutRangeLocation(AttendanceRecord record) {
        boolean isOutRangeLocation = record.checkinData.location != null && record.checkinData.location.type == 3;
        return isOutRangeLocation;
    }

    /**
     * Same color resource the constructor seeds, so "default" here and at startup agree.
     */
    private void setSubTextColorDefault() {
        setSubTextColor(getResources().getColor(2131099980));
    }

    /**
     * Warning color 2131100012, the same resource updateMainText uses for its warning cases.
     */
    private void setSubTextColorWarning() {
        setSubTextColor(getResources().getColor(2131100012));
    }

    /**
     * Sets sub-text visibility and color from checkinType and status, then sets the text from
     * getText. Types without a branch, such as 13 and 14, keep the visibility and color left by an
     * earlier setData. Later steps override earlier ones: an invalid record switches to color
     * 2131100596, and flag 256 then forces the warning color even on an invalid record.
     */
    private void updateSubText(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord next) {
        // Computed once for the switch. A smart record in status 1 keeps the default color even
        // when exception bits would otherwise warn.
        boolean isSmart = isSmartTypeAllowed(current);
        switch (current.checkinData.checkinType) {
            case 1:
            case 6:
                switch (current.status) {
                    case 0:
                        setSubTextColor(getResources().getColor(2131099980));
                        setSubTextVisibility(View.VISIBLE);
                        break;
                    // Within status 1, every branch except the smart case and the no-bits case
                    // picks the warning color, so any of bits 4, 8, 2, 1 or 128 warns.
                    case 1:
                        setSubTextVisibility(View.VISIBLE);
                        if (isSmart) {
                            setSubTextColor(getResources().getColor(2131099980));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 4L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L) || ResourceUtil.hasFlag(current.checkinData.exceptionType, 128L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else {
                            setSubTextColor(getResources().getColor(2131099980));
                        }
                        break;
                    // Status 2 hides the sub text but leaves its color. The text is still computed
                    // and stored below.
                    case 2:
                        setSubTextVisibility(View.GONE);
                        break;
                }
                break;
            case 2:
            case 7:
                switch (current.status) {
                    case 0:
                        setSubTextVisibility(View.VISIBLE);
                        setSubTextColor(getResources().getColor(2131099980));
                        break;
                    case 1:
                        setSubTextVisibility(View.VISIBLE);
                        if (isSmart) {
                            setSubTextColor(getResources().getColor(2131099980));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 4L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L) || ResourceUtil.hasFlag(current.checkinData.exceptionType, 128L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else {
                            setSubTextColor(getResources().getColor(2131099980));
                        }
                        break;
                    case 2:
                        setSubTextVisibility(View.GONE);
                        break;
                }
                break;
            case 4:
                switch (current.status) {
                    case 0:
                        setSubTextVisibility(View.VISIBLE);
                        setSubTextColor(getResources().getColor(2131099980));
                        break;
                    case 1:
                        setSubTextVisibility(View.VISIBLE);
                        if (isSmart) {
                            setSubTextColor(getResources().getColor(2131099980));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 4L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L) || ResourceUtil.hasFlag(current.checkinData.exceptionType, 128L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else {
                            setSubTextColor(getResources().getColor(2131099980));
                        }
                        break;
                    case 2:
                        setSubTextVisibility(View.GONE);
                        break;
                }
                break;
            case 5:
                switch (current.status) {
                    case 0:
                        setSubTextVisibility(View.VISIBLE);
                        setSubTextColor(getResources().getColor(2131099980));
                        break;
                    case 1:
                        setSubTextVisibility(View.VISIBLE);
                        if (isSmart) {
                            setSubTextColor(getResources().getColor(2131099980));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 4L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 8L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 2L)) {
                            if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L)) {
                                setSubTextColor(getResources().getColor(2131100012));
                            } else {
                                setSubTextColor(getResources().getColor(2131100012));
                            }
                        } else if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 1L) || ResourceUtil.hasFlag(current.checkinData.exceptionType, 128L)) {
                            setSubTextColor(getResources().getColor(2131100012));
                        } else {
                            setSubTextColor(getResources().getColor(2131099980));
                        }
                        break;
                    case 2:
                        setSubTextVisibility(View.GONE);
                        break;
                }
                break;
            // Types 8 and 9 always show the sub text. They warn only for a non-smart status 1
            // record that is not out-range-as-outer.
            case 8:
            case 9:
                if (current.status != 1 || isSmart || current.checkinData.isOutRangeAsOuter) {
                    setSubTextColorDefault();
                } else {
                    setSubTextColorWarning();
                }
                setSubTextVisibility(View.VISIBLE);
                break;
        }
        // Runs for every type and status, so a hidden status 2 sub text still receives its string.
        String subText = getText(current);
        if (!current.isValid) {
            setSubTextColor(ResourceUtil.getColor(2131100596));
            // Removes every parenthesized run, matching lazily so each pair is cut separately:
            // "a(b)c(d)" becomes "ac" rather than "a".
            subText = subText.replaceAll("\\(.*?\\)", "");
        }
        // Runs after the validity check, so the warning color replaces the invalid-record color
        // when both apply.
        if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 256L)) {
            setSubTextColorWarning();
        }
        setSubText(subText);
    }

    /**
     * Decides whether a record's smart types relax the warning colors. Entries are scanned in
     * array order, and the first of 0x2710, 0x4E20, 0x7530 or 0x9C40 decides. 0x4E20 decides false
     * when isNewBk is set, ending the scan, so {0x4E20, 0x2710} with isNewBk gives false while
     * {0x2710, 0x4E20} gives true. Other values, including 0xF4240, are skipped. A null record,
     * checkinData or array gives false.
     */
    private static boolean isSmartTypeAllowed(AttendanceRecord record) {
        if (record != null && record.checkinData != null && record.checkinData.smartType != null) {
            for (int smartType : record.checkinData.smartType) {
                if (smartType == 0x2710) {
                    return true;
                }
                if (smartType == 0x4E20) {
                    if (record.checkinData.isNewBk) {
                        return false;
                    }
                    return true;
                } else if (smartType == 0x7530) {
                    return true;
                } else if (smartType == 0x9C40) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the main text and its color from checkinType and status, with isAutoBinary picking
     * between two text resources in most cases. Status 0 uses color 2131099965, status 2 uses
     * 2131100010, and status 1 uses warning 2131100012 unless the record qualifies. Unlisted types
     * or statuses keep the previous text and color. An invalid record then gets 2131100596, and
     * flag 256 finally forces the warning color over that.
     */
    private void updateMainText(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForColor) {
        boolean isSmart = isSmartTypeAllowed(current);
        switch (current.checkinData.checkinType) {
            case 1:
            case 6:
            case 8:
            case 13:
                switch (current.status) {
                    case 0:
                        setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822335 : 2131822334));
                        setMainTextColor(getResources().getColor(2131099965));
                        break;
                    case 1:
                        setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822335 : 2131822334));
                        // Only this group also lets out-range-as-outer keep the normal color in
                        // status 1; the other groups test isSmart alone.
                        if (isSmart || current.checkinData.isOutRangeAsOuter) {
                            setMainTextColor(getResources().getColor(2131099965));
                        } else {
                            setMainTextColor(getResources().getColor(2131100012));
                        }
                        break;
                    case 2:
                        // This status 2 branch ignores isAutoBinary and always uses 2131822334,
                        // unlike the status 2 branch of types 2, 7, 9 and 14.
                        setMainText(ResourceUtil.getString(2131822334));
                        setMainTextColor(getResources().getColor(2131100010));
                        break;
                }
                break;
            case 2:
            case 7:
            case 9:
            case 14:
                switch (current.status) {
                    case 0:
                        setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822324 : 2131822323));
                        setMainTextColor(getResources().getColor(2131099965));
                        break;
                    case 1:
                        setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822324 : 2131822323));
                        if (isSmart) {
                            setMainTextColor(getResources().getColor(2131099965));
                        } else {
                            setMainTextColor(getResources().getColor(2131100012));
                        }
                        break;
                    case 2:
                        setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822324 : 2131822323));
                        setMainTextColor(getResources().getColor(2131100010));
                        break;
                }
                break;
            case 4:
                // Type 4 sets the text before the status switch, so the text is updated even for a
                // status with no case; only the color depends on status.
                setMainText(ResourceUtil.getString(current.checkinData.isAutoBinary ? 2131822335 : 2131822334));
                switch (current.status) {
                    case 0:
                        setMainTextColor(getResources().getColor(2131099965));
                        break;
                    case 1:
                        if (isSmart) {
                            setMainTextColor(getResources().getColor(2131099965));
                        } else {
                            setMainTextColor(getResources().getColor(2131100012));
                        }
                        break;
                    case 2:
                        setMainTextColor(getResources().getColor(2131100010));
                        break;
                }
                break;
            // Type 5 always uses 2131822323 and never consults isAutoBinary.
            case 5:
                switch (current.status) {
                    case 0:
                        setMainText(ResourceUtil.getString(2131822323));
                        setMainTextColor(getResources().getColor(2131099965));
                        break;
                    case 1:
                        setMainText(ResourceUtil.getString(2131822323));
                        if (isSmart) {
                            setMainTextColor(getResources().getColor(2131099965));
                        } else {
                            setMainTextColor(getResources().getColor(2131100012));
                        }
                        break;
                    case 2:
                        setMainText(ResourceUtil.getString(2131822323));
                        setMainTextColor(getResources().getColor(2131100010));
                        break;
                }
                break;
        }
        if (!current.isValid) {
            setMainTextColor(ResourceUtil.getColor(2131100596));
        }
        if (ResourceUtil.hasFlag(current.checkinData.exceptionType, 256L)) {
            setMainTextColor(getResources().getColor(2131100012));
        }

    }

    /**
     * Fills the time column. Types 1, 6, 2 and 7 show correctedTime. Types 4 and 5 show the raw
     * checkinTime, except type 4 in status 2, which shows correctedTime. Types 8, 9, 13 and 14
     * show checkinTime whatever the status. Status 2 uses color 2131100010 and other handled
     * statuses use 2131100024; both times are seconds scaled to milliseconds. Unlisted types or
     * statuses keep the previous text and color.
     */
    private void updateCorrectTime(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForColor) {
        int color;
        String correctTime = null;
        switch (current.checkinData.checkinType) {
            case 1:
            case 6:
                switch (current.status) {
                    case 0:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 1:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 2:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100010);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                }
                break;
            case 2:
            case 7:
                switch (current.status) {
                    case 0:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 1:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 2:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100010);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                }
                break;
            case 4:
                switch (current.status) {
                    case 0:
                        correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 1:
                        correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 2:
                        correctTime = StringUtil.formatTime("HH:mm", current.correctedTime * 1000L);
                        color = ResourceUtil.getColor(2131100010);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                }
                break;
            case 5:
                switch (current.status) {
                    case 0:
                        correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 1:
                        correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                        color = ResourceUtil.getColor(2131100024);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                    case 2:
                        correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                        color = ResourceUtil.getColor(2131100010);
                        setCorrectTime(correctTime);
                        setCorrectTimeColor(color);
                        break;
                }
                break;
            case 8:
            case 9:
            case 13:
                correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                color = ResourceUtil.getColor(2131100024);
                setCorrectTime(correctTime);
                setCorrectTimeColor(color);
                break;
            case 14:
                correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
                color = ResourceUtil.getColor(2131100024);
                setCorrectTime(correctTime);
                setCorrectTimeColor(color);
                break;
        }
        // Runs after the switch and overrides it. For types 1, 6, 2 and 7 this swaps correctedTime
        // back to checkinTime and recolors the time with 2131100596.
        if (!current.isValid) {
            correctTime = StringUtil.formatTime("HH:mm", current.checkinData.checkinTime * 1000L);
            color = ResourceUtil.getColor(2131100596);
            setCorrectTime(correctTime);
            setCorrectTimeColor(color);
        }
    }

    /**
     * Sets the connector lines. The top line shows only for types 2, 5 and 7. The bottom line
     * shows only for types 1, 4 and 6 when a next record exists with type 0 and a checkinType that
     * Attendances.isGroupTwoType accepts. A next record whose type is not 0, 1 or 2 matches no
     * case and leaves the bottom line as the previous setData left it. An invalid record hides
     * both lines last.
     */
    private void updateLines(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForColor) {
        int checkinType = current.checkinData.checkinType;
        if (checkinType != 2 && checkinType != 5 && checkinType != 7) {
            setTopLineVisible(false);
        } else {
            setTopLineVisible(true);
        }

        int bottomCheckinType = current.checkinData.checkinType;
        if (bottomCheckinType != 1 && bottomCheckinType != 4 && bottomCheckinType != 6) {
            setBottomLineVisible(false);
        } else if (nextForColor == null) {
            setBottomLineVisible(false);
        } else {
            // Switches on the next record's type, not its checkinType; types 1 and 2 always hide
            // the line.
            switch (nextForColor.type) {
                case 0:
                    if (Attendances.isGroupTwoType(nextForColor.checkinData.checkinType)) {
                        setBottomLineVisible(true);
                    } else {
                        setBottomLineVisible(false);
                    }
                    break;
                case 1:
                case 2:
                    setBottomLineVisible(false);
                    break;
            }
        }
        if (!current.isValid) {
            setBottomLineVisible(false);
            setTopLineVisible(false);
        }
    }

    /**
     * Shows the divider when a next record exists and has the same type as the current one. A null
     * next hides it.
     */
    private void updateDivider(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForFooter) {
        if (nextForFooter != null && nextForFooter.type == current.type) {
            setExtraVisible(true);
        } else {
            setExtraVisible(false);
        }
    }

    /**
     * Applies the whole ViewState to the child views and can be repeated without changing the
     * outcome. Every setter calls it, so one setData run redraws the row many times. Image loading
     * is requested again on each call while a face id or photo URL is set.
     */
    private void updateView() {
        // Lines toggle between VISIBLE and INVISIBLE, so they keep their layout space. The divider
        // and extra view use GONE and give up their space.
        if (state.topLineVisible) {
            holder.topLine.setVisibility(VISIBLE);
        } else {
            holder.topLine.setVisibility(INVISIBLE);
        }
        if (state.bottomLineVisible) {
            holder.bottomLine.setVisibility(VISIBLE);
        } else {
            holder.bottomLine.setVisibility(INVISIBLE);
        }
        if (state.dividerVisible) {
            holder.divider.setVisibility(VISIBLE);
        } else {
            holder.divider.setVisibility(GONE);
        }
        if (state.extraVisible) {
            holder.extraView.setVisibility(VISIBLE);
        } else {
            holder.extraView.setVisibility(GONE);
        }

        holder.mainTextView.setText(state.mainText);
        holder.mainTextView.setTextColor(state.mainTextColor);
        holder.mainTextView.setVisibility(state.mainTextVisibility);
        holder.mainTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, state.mainTextIcon, 0);

        holder.subTextView.setText(state.subText);
        holder.subTextView.setTextColor(state.subTextColor);
        holder.subTextView.setVisibility(state.subTextVisibility);

        // A face file id takes priority over a photo URL in both branches. The comment text
        // appears only when it is non-empty and there is either a face id or no photo URL.
        if (state.comment.equals("")) {
            if (!TextUtils.isEmpty(state.faceFileId)) {
                holder.photoLayout.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.GONE);
                holder.photoImage.setVisibility(View.VISIBLE);
                AttendanceManager.loadFaceImage(state.faceFileId, holder.photoImage);
            } else { //no comment
                // With no comment, no face id and no URL, the photo layout and image are hidden;
                // commentView's visibility is left as it was.
                if (state.photoUrl.equals("")) {
                    holder.photoLayout.setVisibility(View.GONE);
                    holder.photoImage.setVisibility(View.GONE);
                } else {
                    holder.photoLayout.setVisibility(View.VISIBLE);
                    holder.commentView.setVisibility(View.GONE);
                    holder.photoImage.setVisibility(View.VISIBLE);
                    holder.photoImage.setImage(state.photoUrl, null);
                }
            }
        } else { //comment not empty
            // A non-empty comment always shows the photo layout, even when there is no image to
            // display.
            holder.photoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(state.faceFileId)) {
                holder.commentView.setVisibility(View.VISIBLE);
                holder.commentView.setText(state.comment);
                holder.photoImage.setVisibility(View.VISIBLE);
                AttendanceManager.loadFaceImage(state.faceFileId, holder.photoImage);
            } else {
                if (state.photoUrl.equals("")) {
                    holder.commentView.setVisibility(View.VISIBLE);
                    holder.commentView.setText(state.comment);
                    holder.photoImage.setVisibility(View.GONE);
                } else {
                    holder.commentView.setVisibility(View.GONE);
                    holder.photoImage.setVisibility(View.VISIBLE);
                    holder.photoImage.setImage(state.photoUrl, null);
                }
            }
        }
        holder.correctTimeView.setText(state.correctTime);
        holder.correctTimeView.setTextColor(state.correctTimeColor);

        holder.footerView.setVisibility(state.footerVisible ? VISIBLE : GONE);

        // Four slots are filled in the order that smartTypeOrder defines.
        TextView[] smartLabels = new TextView[]{holder.smartLabel1, holder.smartLabel2, holder.smartLabel3, holder.smartLabel4};
        // Null and empty arrays both hide all four slots.
        if (state.smartType == null || state.smartType.length <= 0) {
            for (TextView smartLabel : smartLabels) {
                smartLabel.setVisibility(GONE);
            }
        } else {
            // Copied into a boxed list so Collections.sort can take a comparator. state.smartType,
            // shared with the record, stays unsorted.
            List<Integer> smartTypes = new ArrayList<>(state.smartType.length);
            for (int i = 0; i < state.smartType.length; i++) {
                smartTypes.add(state.smartType[i]);
            }
            final List<Integer> ord = Arrays.asList(smartTypeOrder);
            // Orders values by their position in smartTypeOrder. indexOf returns -1 for a value
            // missing from the table, so unknown values sort ahead of known ones. For example,
            // {0x9C40, 0x4E20} has positions 2 and 0 and becomes {0x4E20, 0x9C40}.
            Collections.sort(smartTypes, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return ord.indexOf(lhs) - ord.indexOf(rhs);
                }
            });
            // index counts the filled slots, and only recognized types advance it, so unknown
            // values take no slot. With {0x4E20, 0x9C40}, slot 1 gets 2131822579, slot 2 gets
            // 2131822581, and the loop below hides slots 3 and 4.
            int index = 0;
            for (int smartType : smartTypes) {
                switch (smartType) {
                    case 0x4E20:
                        smartLabels[index].setVisibility(View.VISIBLE);
                        smartLabels[index].setText(2131822579);
                        index++;
                        break;
                    case 0x2710:
                        smartLabels[index].setVisibility(View.VISIBLE);
                        smartLabels[index].setText(2131822578);
                        index++;
                        break;
                    case 0x9C40:
                        smartLabels[index].setVisibility(View.VISIBLE);
                        smartLabels[index].setText(2131822581);
                        index++;
                        break;
                    case 0x7530:
                        smartLabels[index].setVisibility(View.VISIBLE);
                        smartLabels[index].setText(2131822580);
                        index++;
                        break;
                    case 0xF4240:
                        smartLabels[index].setVisibility(View.VISIBLE);
                        smartLabels[index].setText(2131822582);
                        index++;
                        break;
                }
            }
            // Hides the unused slots so labels from a previously bound record with more smart
            // types do not stay visible.
            for (int i = index; i < smartLabels.length; i++) {
                smartLabels[i].setVisibility(View.GONE);
            }
        }
        // Follows the out-range-as-outer flag copied in updateSmartType, not the location-type
        // check that getText uses.
        holder.outRangeView.setVisibility(state.isOutRangeAsOuter ? View.VISIBLE : View.GONE);
    }

    /**
     * Each public setter stores one field and redraws everything through updateView, so the
     * setters can be called in any order.
     */
    public void setTopLineVisible(boolean visibility) {
        state.topLineVisible = visibility;
        updateView();
    }

    public void setBottomLineVisible(boolean visibility) {
        state.bottomLineVisible = visibility;
        updateView();
    }

    /**
     * Stores the flag in dividerVisible, which updateView applies to holder.divider.
     */
    public void setExtraVisible(boolean visibility) {
        state.dividerVisible = visibility;
        updateView();
    }

    /**
     * comment must not be null because updateView calls equals on it. setData always passes a
     * String built from the record's notes.
     */
    public void setComment(String comment) {
        state.comment = comment;
        updateView();
    }

    public void setCorrectTime(String correctTime) {
        state.correctTime = correctTime;
        updateView();
    }

    public void setCorrectTimeColor(int color) {
        state.correctTimeColor = color;
        updateView();
    }

    /**
     * Binds one record. Media is resolved first: the face id is cleared, then taken from
     * facecell.fileid when that array is non-empty. Otherwise the photo is the last celllist
     * entry's imageurl, else the last imagelist entry, else "". When a face id is found, the photo
     * URL is not reset, but updateView ignores the URL while a face id is set. The update helpers
     * then run; updateLines, updateDivider and updateFooter read nextForToral, and none of them
     * reads previous.
     */
    public void setData(AttendanceRecord previous, AttendanceRecord current, AttendanceRecord nextForToral) {
        setComment(new String(current.checkinData.notes));
        // Cleared first so a face id from the previously bound record cannot remain when this
        // record has none.
        setFaceFileId(null);
        // Each check guards the next dereference. An empty fileid array also falls back to the
        // photo lists.
        if (current.checkinData.facecell != null && current.checkinData.facecell.fileid != null && current.checkinData.facecell.fileid.length > 0) {
            setFaceFileId(StringUtil.bytesToString(current.checkinData.facecell.fileid));
        } else {
            if (current.checkinData.celllist != null && current.checkinData.celllist.length != 0) {
                // The last element is chosen, so a list of a, b, c shows c.
                setPhoto(new String(current.checkinData.celllist[current.checkinData.celllist.length - 1].imageurl));
            } else if (current.checkinData.imagelist == null) {
                setPhoto("");
            } else if (current.checkinData.imagelist.length == 0) {
                setPhoto("");
            } else {
                setPhoto(new String(current.checkinData.imagelist[current.checkinData.imagelist.length - 1]));
            }
        }
        // The sub-text and main-text helpers write disjoint state fields, so their relative order
        // carries no dependency.
        updateSubText(previous, current, nextForToral);
        updateMainText(previous, current, nextForToral);
        updateCorrectTime(previous, current, nextForToral);
        updateLines(previous, current, nextForToral);
        updateDivider(previous, current, nextForToral);
        updateFooter(previous, current, nextForToral);
        // Smart types are stored last, but the color helpers above call isSmartTypeAllowed on the
        // record directly, so they do not depend on this step.
        updateSmartType(previous, current, nextForToral);
    }

    /**
     * Accepts null, which updateView treats as having no face image, and logs the id at debug
     * level.
     */
    public void setFaceFileId(String faceFileId) {
        state.faceFileId = faceFileId;
        Logger.debug("setFaceFileId", new Object[]{"AttendanceRecordItemView,setFaceFileId: ", faceFileId});
        updateView();
    }

    public void setMainText(String text) {
        state.mainText = text;
        updateView();
    }

    public void setMainTextColor(int color) {
        state.mainTextColor = color;
        updateView();
    }

    /**
     * Passed as the end drawable of the main text, so 0 removes the icon.
     */
    public void setMainTextRightIcon(int resId) {
        state.mainTextIcon = resId;
        updateView();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE. Nothing in this class calls it, so
     * main text visibility stays VISIBLE unless a caller changes it.
     */
    public void setMainTextVisibility(int visibility) {
        state.mainTextVisibility = visibility;
        updateView();
    }

    /**
     * url must not be null, for the same reason as comment: updateView calls equals on it.
     */
    public void setPhoto(String url) {
        state.photoUrl = url;
        Logger.debug("setPhoto", new Object[]{"AttendanceRecordItemViewsetPhoto url: ", url});
        updateView();
    }

    public void setSubText(String text) {
        state.subText = text;
        updateView();
    }

    public void setSubTextColor(int color) {
        state.subTextColor = color;
        updateView();
    }

    /**
     * Takes a View visibility constant. updateSubText uses GONE for status 2 and VISIBLE
     * otherwise.
     */
    public void setSubTextVisibility(int visibility) {
        state.subTextVisibility = visibility;
        updateView();
    }

}
