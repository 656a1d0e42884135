/*
 * Shows a banner row offering to import calendar data from the mail account that the calendar
 * protocol service reports, and hides itself unless that service reports tips type 2. init
 * inflates the row and wires the close icon to cancel the tips and re-run refresh. refresh fills
 * in the account address and wires the sync text to start the import. While the import runs, a
 * progress dialog held in the dialog field is shown by showProgress and released by
 * dismissProgress when the result arrives. After every result the layout broadcasts a
 * calendar-mail change event and calls refresh again, so visibility follows the service's new
 * state; the constructors alone never populate the text.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.CalendarProtocolService;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SyncCalendarLayout extends RelativeLayout {
    private final String TAG = "SyncCalendarLayout";
    /**
     * Created lazily on the first showProgress and set back to null by dismissProgress, so the
     * next import builds a fresh dialog.
     */
    private Dialog dialog;

    public SyncCalendarLayout(Context context) {
        super(context);
        init();
    }

    public SyncCalendarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SyncCalendarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * These static bridges let the anonymous click and result callbacks reach the private progress
     * methods and the tag; each one only forwards to the matching member.
     */
    public static final void access$showProgressOf(SyncCalendarLayout syncCalendarLayout) {
        syncCalendarLayout.showProgress();
    }

    public static final void access$hideProgressOf(SyncCalendarLayout syncCalendarLayout) {
        syncCalendarLayout.dismissProgress();
    }

    public static final String access$getTAG$p(SyncCalendarLayout syncCalendarLayout) {
        return syncCalendarLayout.TAG;
    }

    /**
     * If a dialog is still held it is reused, so repeated taps before a result show the same
     * dialog rather than stacking new ones. Touching outside does not cancel it, which leaves the
     * import result as the thing that closes it.
     */
    private final void showProgress() {
        if (this.dialog == null) {
            this.dialog = DialogUtil.createProgressDialog(getContext());
            Dialog dialog = this.dialog;
            if (dialog == null) {
                Intrinsics.throwNpe();
            }
            dialog.setCanceledOnTouchOutside(false);
        }
        // Any exception from show is logged and swallowed, so the click handler goes on to send
        // the import request anyway.
        try {
            Dialog dialog = this.dialog;
            if (dialog == null) {
                Intrinsics.throwNpe();
            }
            dialog.show();
        } catch (Exception e) {
            Logger.error(this.TAG, "checkAndShowProgress err", e);
        }
    }

    /**
     * Does nothing when no dialog is held. The field is cleared after a normal dismiss, after an
     * Exception and after any other Throwable (which is rethrown), so a failed dismiss never
     * leaves a stale dialog for showProgress to reuse.
     */
    private final void dismissProgress() {
        if (this.dialog != null) {
            try {
                Dialog dialog = this.dialog;
                if (dialog == null) {
                    Intrinsics.throwNpe();
                }
                dialog.dismiss();
                this.dialog = null;
            } catch (Exception e) {
                this.dialog = null;
            } catch (Throwable th) {
                this.dialog = null;
                throw th;
            }
        }
    }

    private final void init() {
        // Full width, content height, with children centred vertically.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ResourceUtil.getDrawable(2131236209));
        setPadding(0, ResourceUtil.dip2px(11.0f), 0, ResourceUtil.dip2px(11.0f));
        // The inflated children are attached to this layout, so the findViewById calls here and in
        // the other methods resolve on this view.
        inflate(getContext(), 2131494738, this);
        ((ImageView) findViewById(2131297792)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing tells the service to cancel the tips, then re-reads the tips type
                // through refresh, which hides the row if the type is no longer 2.
                CalendarProtocolService.getService().CancelImportMailAccountTips();
                SyncCalendarLayout.this.refresh();
            }
        });
    }

    // Limits the hint text so that the sync button and the close icon keep their room.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TextView textView = (TextView) findViewById(2131304182);
        Intrinsics.checkExpressionValueIsNotNull(textView, "syncHintTxt");
        TextView textView2 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "syncTxt");
        int width = textView2.getWidth();
        TextView textView3 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "syncTxt");
        int paddingLeft = width + textView3.getPaddingLeft();
        TextView textView4 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "syncTxt");
        int paddingRight = paddingLeft + textView4.getPaddingRight();
        ImageView imageView = (ImageView) findViewById(2131297792);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "closeImg");
        int width2 = imageView.getWidth();
        ImageView imageView2 = (ImageView) findViewById(2131297792);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "closeImg");
        int paddingLeft2 = width2 + imageView2.getPaddingLeft();
        ImageView imageView3 = (ImageView) findViewById(2131297792);
        Intrinsics.checkExpressionValueIsNotNull(imageView3, "closeImg");
        // The hint may use the layout width minus the sync text's width and side paddings and
        // minus the close icon's width and side paddings; e.g. w=1080, sync text 200+24+24 and
        // icon 48+16+16 gives 1080-248-80=752 px.
        textView.setMaxWidth((w - paddingRight) - (paddingLeft2 + imageView3.getPaddingRight()));
        // Debug log of the resulting max width, the new layout width and the sibling sizes it was
        // derived from.
        String tag = this.TAG;
        StringBuilder sb = new StringBuilder();
        TextView textView5 = (TextView) findViewById(2131304182);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "syncHintTxt");
        sb.append(textView5.getMaxWidth());
        sb.append("  ");
        sb.append(w);
        sb.append(' ');
        TextView textView6 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "syncTxt");
        sb.append(textView6.getWidth());
        sb.append(' ');
        TextView textView7 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "syncTxt");
        sb.append(textView7.getPaddingLeft());
        sb.append(' ');
        TextView textView8 = (TextView) findViewById(2131304184);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "syncTxt");
        sb.append(textView8.getPaddingLeft());
        sb.append(' ');
        ImageView imageView4 = (ImageView) findViewById(2131297792);
        Intrinsics.checkExpressionValueIsNotNull(imageView4, "closeImg");
        sb.append(imageView4.getWidth());
        Log.d(tag, sb.toString());
    }

    public final void refresh() {
        // The type is queried again on every call, so the row reflects the service's current
        // state; any type other than 2 sets GONE, so the row takes no space.
        int tipsType = CalendarProtocolService.getService().GetImportMailAccountTipsType();
        String tag = this.TAG;
        Log.d(tag, "GetImportMailAccountTipsType: " + tipsType);
        if (tipsType != 2) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ((TextView) findViewById(2131304182)).setText(ResourceUtil.getString(2131823221, CalendarProtocolService.getService().GetImportMailAccountAddress()));
        ((TextView) findViewById(2131304184)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The progress dialog goes up before the request is sent, and the result callback
                // takes it down again.
                access$showProgressOf(SyncCalendarLayout.this);
                CalendarProtocolService.getService().ImportMailAccount(new ISuccessCallback() {
                    @Override
                    public final void onResult(int result) {
                        Log.d(access$getTAG$p(SyncCalendarLayout.this), String.valueOf(result));
                        // The dialog is dismissed before any toast, whatever the result.
                        access$hideProgressOf(SyncCalendarLayout.this);
                        // Result 0 shows one message, 70 and 158 share a second message, and any
                        // other non-zero value shows a third.
                        if (result != 0) {
                            if (result != 70) {
                                if (result != 158) {
                                    ToastUtil.show(2131823056, 1);
                                } else {
                                    ToastUtil.show(2131823073, 1);
                                }
                            } else {
                                ToastUtil.show(2131823073, 1);
                            }
                        } else {
                            ToastUtil.show(2131832827, 1);
                        }
                        // Success and failure alike broadcast the calendar-mail change event and
                        // call refresh, so other listeners reload and this row re-checks whether
                        // it should still show.
                        ResourceUtil.getEventCenter().notifyEvent("EVENT_TOPIC_CALENDAR_MAIL_CHANGED", 0, 0, 0, Integer.valueOf(0));
                        SyncCalendarLayout.this.refresh();
                    }
                });
            }
        });
    }
}
