/*
 * Lets the user pick a calendar book color from a row of swatches, one per color resource id in
 * the repository, and apply it. createIntent packs the launch arguments into extras, and initData
 * reads them back into fields. Each swatch click clears the other swatches, records the chosen
 * color and index, then takes one of two paths. It either broadcasts the color on the event bus
 * and closes, or first saves the color through a calendar service, picked by the from type and
 * book type. The fields carry the choice into the service callbacks, which broadcast and close
 * only on success.
 */
package com.tencent.wework.enterprise.todo.calendarbook;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.todo.calendar.views.CalendarColorView;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol;

import unnamed.StringUtil;
import unnamed.CalendarBookRepo;
import unnamed.CalendarBookRepo.RepoHelper;
import unnamed.CalendarBookRepo.RepoHelper.AccountFolderCallback;
import unnamed.CalendarBookType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.TopBarStyler;

@Keep
public final class CalendarBookColorActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Calendar parsed from the launch extras, or null when none was passed. Its color is
     * overwritten in place before the default-book save.
     */
    private CalendarCgi.CalendarDetail calendarDetail;
    /**
     * The click handler sets this to the tapped swatch; updateProfileColor derives the index it
     * sends from it.
     */
    private int selectedIndex;
    public static final Companion Companion = new Companion(null);
    /**
     * Launch origin read from the extras. 0 means broadcast the pick and close without saving; any
     * other value, or null, saves first.
     */
    private Integer fromType = 0;
    /**
     * Color to preselect on entry. After a click it holds the chosen color, which is broadcast on
     * success. It is null only when there was no intent.
     */
    private Integer selectedColor = 0;
    /**
     * Chooses the save path: the default type saves the whole calendar, and any other type saves a
     * profile color through the mail account.
     */
    private int bookType = CalendarBookType.DEFAULT.getValue();
    /**
     * Mail account for the non-default save; when it is null that save does nothing.
     */
    private String mailAccount;

    @Keep
    public static Intent createIntent(Context context, int fromType, int selectColor, CalendarCgi.CalendarDetail data, int bookType, String account) {
        return Companion.createIntent(context, fromType, selectColor, data, bookType, account);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Context and data must be non-null, or a NullPointerException is thrown. The detail
         * travels as protobuf bytes, and every key here must match one read in initData.
         */
        public final Intent createIntent(Context context, int fromType, int selectColor, CalendarCgi.CalendarDetail data, int bookType, String account) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(data, "data");
            Intent intent = new Intent(context, CalendarBookColorActivity.class);
            intent.putExtra("from_type", fromType);
            intent.putExtra("select_color", selectColor);
            intent.putExtra("calendar_book_data", CalendarCgi.CalendarDetail.toByteArray(data));
            intent.putExtra("calendar_book_type", bookType);
            intent.putExtra("calendar_book_mail_account", account);
            return intent;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = getIntent();
        byte[] byteArray = null;
        // A missing extra reads as 0. Only a null intent leaves fromType, and selectedColor below,
        // null.
        this.fromType = intent != null ? Integer.valueOf(intent.getIntExtra("from_type", 0)) : null;
        Intent colorIntent = getIntent();
        this.selectedColor = colorIntent != null ? Integer.valueOf(colorIntent.getIntExtra("select_color", 0)) : null;
        Intent bookTypeIntent = getIntent();
        if (bookTypeIntent != null) {
            this.bookType = bookTypeIntent.getIntExtra("calendar_book_type", CalendarBookType.DEFAULT.getValue());
            this.mailAccount = bookTypeIntent.getStringExtra("calendar_book_mail_account");
        }
        Intent dataIntent = getIntent();
        // Bytes that are present are parsed; absent bytes leave calendarDetail null.
        if (!(dataIntent == null || (byteArray = dataIntent.getByteArrayExtra("calendar_book_data")) == null)) {
            try {
                this.calendarDetail = CalendarCgi.CalendarDetail.parseFrom(byteArray);
            } catch (InvalidProtocolBufferNanoException e) {
                // Corrupt bytes crash the screen rather than opening it with no calendar.
                throw new RuntimeException(e);
            }
        } else {
            this.calendarDetail = null;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned to the base class.
        setContentView(2131492946);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar is set up before the swatches are added.
        initTopBarView();
        addColorViews();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type) {
        // Only button type 1 reacts, closing the screen without saving.
        if (type == 1) {
            finish();
        }
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304610)).setDefaultStyle(2131822897);
        ((TopBarView) findViewById(2131304610)).setOnButtonClickedListener(this);
        TopBarView topBarView = (TopBarView) findViewById(2131304610);
        Intrinsics.checkNotNullExpressionValue(topBarView, "topBarView");
        // Applies the shared top bar styling for this activity; with mask 2, the 0 argument is
        // left at its default.
        TopBarStyler.apply$default(topBarView, this, 0, 2, null);
    }

    private final void addColorViews() {
        // Swatches are created in the repository's order of color resource ids.
        int length = CalendarBookRepo.instance.getColorResIds().length;
        for (int i = 0; i < length; i++) {
            final CalendarColorView colorView = new CalendarColorView(this);
            final int color = ResourceUtil.getColor(CalendarBookRepo.instance.getColorResIds()[i]);
            // Width 0 with weight 1 shares the row equally among swatches; each swatch is 60 dp
            // tall.
            colorView.setLayoutParams(new LinearLayout.LayoutParams(0, ResourceUtil.dp(60.0f), 1.0f));
            colorView.setColor(color);
            Integer num = this.selectedColor;
            // A swatch starts selected when its resolved color equals the incoming color, so a
            // color outside the palette selects none.
            colorView.setSelect(num != null && color == num.intValue());
            this.selectedIndex = i;
            ((BaseLinearLayout) findViewById(2131297855)).addView(colorView);
            // Final copy of the loop index for the click handler.
            final int index = i;
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clearing first keeps at most one swatch selected.
                    CalendarBookColorActivity.this.clearColorSelection();
                    colorView.setSelect(true);
                    CalendarBookColorActivity.this.selectedColor = Integer.valueOf(color);
                    CalendarBookColorActivity.this.selectedIndex = index;
                    Integer fromType = CalendarBookColorActivity.this.fromType;
                    // Example: fromType 0 posts the color and finishes at once. fromType 1 with
                    // the default book type calls modifyCalendarColor; with any other type it
                    // calls updateProfileColor.
                    if (fromType == null || fromType.intValue() != 0) {
                        if (CalendarBookColorActivity.this.bookType == CalendarBookType.DEFAULT.getValue()) {
                            CalendarBookColorActivity.this.modifyCalendarColor();
                        } else {
                            CalendarBookColorActivity.this.updateProfileColor();
                        }
                    } else {
                        ResourceUtil.getEventBus().post("event_topic_calendar_book_event", 103, 0, 0, CalendarBookColorActivity.this.selectedColor);
                        CalendarBookColorActivity.this.finish();
                    }
                }
            });
        }
    }

    private final void clearColorSelection() {
        BaseLinearLayout baseLinearLayout = (BaseLinearLayout) findViewById(2131297855);
        Intrinsics.checkNotNullExpressionValue(baseLinearLayout, "colorLayout");
        int childCount = baseLinearLayout.getChildCount();
        // The loop also visits index childCount, where getChildAt yields null, and the instanceof
        // check skips it.
        if (childCount >= 0) {
            int index = 0;
            while (true) {
                View childAt = ((BaseLinearLayout) findViewById(2131297855)).getChildAt(index);
                if (childAt instanceof CalendarColorView) {
                    ((CalendarColorView) childAt).setSelect(false);
                }
                if (index == childCount) {
                    break;
                }
                index++;
            }
        }
    }

    private final void modifyCalendarColor() {
        CalendarCgi.CalendarDetail detail = this.calendarDetail;
        if (detail != null) {
            // The chosen color is written into the held detail, which is then sent whole.
            detail.color = this.selectedColor;
        }
        CalendarService.getService().ModifyCalendar(this.calendarDetail, new CalendarService.ICalendarCallback() {
            @Override
            public final void onGetCalendar(CalendarCgi.CalendarDetail result) {
                // A null result leaves the screen open with the new selection, and nothing is
                // broadcast.
                if (result != null) {
                    ResourceUtil.getEventBus().post("event_topic_calendar_book_event", 103, 0, 0, CalendarBookColorActivity.this.selectedColor);
                    CalendarBookColorActivity.this.finish();
                }
            }
        });
    }

    private final void updateProfileColor() {
        CalendarCgi.CalendarDetail detail = this.calendarDetail;
        if (detail != null) {
            // Both the calendar and the mail account are needed; if either is null, nothing is
            // sent and the screen stays open.
            boolean hasMailAccount = this.mailAccount != null;
            if (!hasMailAccount) {
                detail = null;
            }
            if (detail != null) {
                CalendarBookRepo repoHelper = CalendarBookRepo.instance;
                String account = this.mailAccount;
                if (account != null) {
                    byte[] calId = detail.calId;
                    Intrinsics.checkNotNullExpressionValue(calId, "it.calId");
                    // The account folder is looked up by the account and by the calendar id
                    // converted to a string.
                    repoHelper.fetchAccountFolder(account, StringUtil.bytesToString(calId), new AccountFolderCallback() {
                        public void onResult(WwCalendarProtocol.CalendarAccountInfo info, WwCalendarProtocol.CalendarFolder folder) {
                            WwCalendarProtocol.CalendarAccountInfo accountInfo = null;
                            // Account info is passed on only when both info and folder arrived.
                            if (info != null) {
                                if (folder != null) {
                                    accountInfo = info;
                                }
                            }
                            CalendarProtocolService service = CalendarProtocolService.getService();
                            // A null folder raises a NullPointerException here.
                            if (folder == null) {
                                Intrinsics.throwNpe();
                            }
                            byte[] folderId = folder.folderId;
                            Intrinsics.checkNotNullExpressionValue(folderId, "folder!!.folderId");
                            // The index sent is the swatch index offset by the palette size. For
                            // example, swatch 2 in a palette of 8 ids sends 10.
                            service.SetProfileCalendarColor(accountInfo, StringUtil.bytesToString(folderId),
                                    CalendarBookColorActivity.this.selectedIndex + CalendarBookRepo.instance.getColorResIds().length,
                                    new ISuccessCallback() {
                                @Override
                                public final void onResult(int errorCode) {
                                    // Only error code 0 broadcasts and closes; any other code
                                    // leaves the screen open.
                                    if (errorCode == 0) {
                                        ResourceUtil.getEventBus().post("event_topic_calendar_book_event", 103, 0, 0, CalendarBookColorActivity.this.selectedColor);
                                        CalendarBookColorActivity.this.finish();
                                    }
                                }
                            });
                        }
                    });
                    return;
                }
                Intrinsics.throwNpe();
            }
        }
    }
}
