/*
 * Shows who has and has not confirmed reading a document as two swipeable pages under a two-tab
 * header. initView first sets both tab labels to a count of zero, then initTabLayout builds the
 * two DocConfirmationDetailFragment pages, registers this activity as their tab-data callback,
 * attaches them to the ViewPager and wires tab taps, page-change highlighting and the start page.
 * The fragments later report counts through onTabDataChanged, which rewrites the title array that
 * the adapter reads and also updates the matching tab label. Param carries the conversation id and
 * confirm item into the activity through the intent as a Parcelable.
 */
package com.tencent.wework.wedoc.controller.readconfirm;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwReadconfirm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ColorUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.KotlinClass;
import unnamed.NullChecks;
import unnamed.ProtobufUtil;
import kotlin.jvm.internal.StringCompanionObject;

@KotlinClass
public final class DocConfirmationDetailsActivity extends CommonActivity implements DocDetailManager.ITabDataCallBack {
    /**
     * Singleton holding start; Java callers can also use the static start method at the bottom of
     * the class.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Page index of the confirmed list. It has to match the order of pages in pageList, where
     * initTabLayout adds the confirmed page second.
     */
    private final int CONFIM_INDEX;
    private final String LOG_TAG;
    /**
     * Never assigned, so it keeps the int default of 0, which is the position of the not-confirmed
     * page that initTabLayout adds first.
     */
    private int NOT_CONFIRM_INDEX;
    /**
     * Number of pages. It sizes the title array and is the adapter's page count, so it must equal
     * the number of fragments added to pageList.
     */
    private final int TITLE_COUNT;
    /**
     * Filled once in initTabLayout: index 0 is the not-confirmed page and index 1 is the confirmed
     * page.
     */
    private final List<DocConfirmationDetailFragment> pageList;
    /**
     * Page titles by page index. Entries stay null until onTabDataChanged writes them, because
     * initView sets the tab labels directly rather than through this array.
     */
    private final String[] title;

    /**
     * TITLE_COUNT is assigned before the title array is created, because the array length is read
     * from it.
     */
    public DocConfirmationDetailsActivity() {
        this.LOG_TAG = "DocConfirmationDetailsActivity";
        this.TITLE_COUNT = 2;
        this.CONFIM_INDEX = 1;
        this.title = new String[this.TITLE_COUNT];
        this.pageList = new ArrayList();
    }

    /**
     * Called at the end of initView, after the content layout exists, because every step looks up
     * views by id.
     */
    private final void initTabLayout() {
        this.pageList.add(DocConfirmationDetailFragment.Companion.newPage(DocConfirmationDetailFragment.Companion.getNOT_CONFIRM_PAGE()));
        this.pageList.add(DocConfirmationDetailFragment.Companion.newPage(DocConfirmationDetailFragment.Companion.getCONFIRM_PAGE()));
        // Both fragments report their counts back to onTabDataChanged through this callback.
        this.pageList.get(this.NOT_CONFIRM_INDEX).setTabDataCallBack(this);
        this.pageList.get(this.CONFIM_INDEX).setTabDataCallBack(this);
        // The adapter returns the fragments already built, so getItem(1) always gives the
        // confirmed page and getCount must stay in step with pageList's size.
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            public int getCount() {
                return DocConfirmationDetailsActivity.this.TITLE_COUNT;
            }

            public Fragment getItem(int position) {
                return DocConfirmationDetailsActivity.this.pageList.get(position);
            }

            public CharSequence getPageTitle(int position) {
                return DocConfirmationDetailsActivity.this.title[position];
            }
        };
        ViewPager viewPager = (ViewPager) findViewById(R.id.doc_confirmation_details_view_pager);
        NullChecks.checkValue(viewPager, "doc_confirmation_details_view_pager");
        viewPager.setAdapter(adapter);
        ((FrameLayout) findViewById(R.id.frame_1)).setOnClickListener(new View.OnClickListener() {

            // Tapping the first tab frame jumps to the not-confirmed page. The second frame's
            // listener below does the same for the confirmed page.
            public final void onClick(View view) {
                ViewPager viewPager = (ViewPager) DocConfirmationDetailsActivity.this.findViewById(R.id.doc_confirmation_details_view_pager);
                NullChecks.checkValue(viewPager, "doc_confirmation_details_view_pager");
                viewPager.setCurrentItem(DocConfirmationDetailsActivity.this.NOT_CONFIRM_INDEX);
            }
        });
        ((FrameLayout) findViewById(R.id.frame_2)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ViewPager viewPager = (ViewPager) DocConfirmationDetailsActivity.this.findViewById(R.id.doc_confirmation_details_view_pager);
                NullChecks.checkValue(viewPager, "doc_confirmation_details_view_pager");
                viewPager.setCurrentItem(DocConfirmationDetailsActivity.this.CONFIM_INDEX);
            }
        });
        ((ViewPager) findViewById(R.id.doc_confirmation_details_view_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // This keeps the header in step with both swipes and tab taps. The selected page's
            // indicator is made visible and its label takes the accent colour, while the other
            // indicator is hidden and its label is greyed. For example, position 1 shows
            // tab_indent_2 and colours tab_text_2, and any other position, including 0, takes the
            // second branch.
            public void onPageSelected(int position) {
                if (position == DocConfirmationDetailsActivity.this.CONFIM_INDEX) {
                    View indent2 = DocConfirmationDetailsActivity.this.findViewById(R.id.tab_indent_2);
                    NullChecks.checkValue(indent2, "tab_indent_2");
                    // INVISIBLE keeps the hidden
                    // indicator's space, so the tab row does not shift when switching.
                    indent2.setVisibility(View.VISIBLE);
                    View indent1 = DocConfirmationDetailsActivity.this.findViewById(R.id.tab_indent_1);
                    NullChecks.checkValue(indent1, "tab_indent_1");
                    indent1.setVisibility(View.INVISIBLE);
                    ((ConfigurableTextView) DocConfirmationDetailsActivity.this.findViewById(R.id.tab_text_1)).setTextColor(ColorUtil.parseColor("#8C8C8C"));
                    ((ConfigurableTextView) DocConfirmationDetailsActivity.this.findViewById(R.id.tab_text_2)).setTextColor(ColorUtil.parseColor("#477CB8"));
                    // Returning here skips the not-confirmed styling that follows.
                    return;
                }
                View indent2 = DocConfirmationDetailsActivity.this.findViewById(R.id.tab_indent_2);
                NullChecks.checkValue(indent2, "tab_indent_2");
                indent2.setVisibility(View.INVISIBLE);
                View indent1 = DocConfirmationDetailsActivity.this.findViewById(R.id.tab_indent_1);
                NullChecks.checkValue(indent1, "tab_indent_1");
                indent1.setVisibility(View.VISIBLE);
                ((ConfigurableTextView) DocConfirmationDetailsActivity.this.findViewById(R.id.tab_text_2)).setTextColor(ColorUtil.parseColor("#8C8C8C"));
                ((ConfigurableTextView) DocConfirmationDetailsActivity.this.findViewById(R.id.tab_text_1)).setTextColor(ColorUtil.parseColor("#477CB8"));
            }
        });
        // The page listener is attached before this call, so the starting selection goes through
        // the same handler as later changes.
        ViewPager detailsPager = (ViewPager) findViewById(R.id.doc_confirmation_details_view_pager);
        NullChecks.checkValue(detailsPager, "doc_confirmation_details_view_pager");
        detailsPager.setCurrentItem(this.NOT_CONFIRM_INDEX);
    }

    @KotlinClass
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs param into the intent through CommonActivity.obtainIntent and starts this activity
         * from the given activity.
         */
        public final void start(Activity activity, Param param) {
            NullChecks.checkParam(activity, "context");
            NullChecks.checkParam(param, "param");
            activity.startActivity(CommonActivity.obtainIntent(activity, DocConfirmationDetailsActivity.class, param));
        }
    }

    @KotlinClass
    public static final class Param implements Parcelable {
        /**
         * Android rebuilds a Parcelable through this static CREATOR field, so it must keep this
         * name.
         */
        public static final CREATOR CREATOR = new CREATOR(null);
        private long conversationId;
        /**
         * Starts as an empty message rather than null, and the setter checks its argument.
         */
        private WwReadconfirm.DocConfirmItem docConfirmItem = new WwReadconfirm.DocConfirmItem();

        public int describeContents() {
            return 0;
        }

        public final long getConversationId() {
            return this.conversationId;
        }

        public final WwReadconfirm.DocConfirmItem getDocConfirmItem() {
            return this.docConfirmItem;
        }

        public final void setConversationId(long conversationId) {
            this.conversationId = conversationId;
        }

        public final void setDocConfirmItem(WwReadconfirm.DocConfirmItem docConfirmItem) {
            NullChecks.checkParam(docConfirmItem, "<set-?>");
            this.docConfirmItem = docConfirmItem;
        }

        public Param() {
        }

        public Param(Parcel parcel) {
            this();
            NullChecks.checkParam(parcel, "parcel");
            // The message is read first, which mirrors the write order in writeToParcel.
            MessageNano m = ProtobufUtil.readMessage(parcel, WwReadconfirm.DocConfirmItem.class);
            NullChecks.checkValue(m, "ProtobufUtil.createFromP…cConfirmItem::class.java)");
            this.docConfirmItem = (WwReadconfirm.DocConfirmItem) m;
            this.conversationId = parcel.readLong();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            NullChecks.checkParam(parcel, "parcel");
            ProtobufUtil.writeMessage(parcel, this.docConfirmItem);
            parcel.writeLong(this.conversationId);
        }

        @KotlinClass
        public static final class CREATOR implements Parcelable.Creator<Param> {
            private CREATOR() {
            }

            public CREATOR(DefaultConstructorMarker marker) {
                this();
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                NullChecks.checkParam(parcel, "parcel");
                return new Param(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        }
    }

    // A count of -1 leaves the matching tab title unchanged.
    @Override
    public void onTabDataChanged(int confirmCount, int notConfirmCount) {
        // Each count that is not -1 is formatted into its tab string, stored in title so the
        // adapter's getPageTitle returns it, and shown on the matching label. For example,
        // notConfirmCount 3 with confirmCount -1 sets title[0] and tab_text_1 from the
        // not-confirmed format with 3 and leaves the confirmed tab as it was.
        if (notConfirmCount != -1) {
            String[] titles = this.title;
            int index = this.NOT_CONFIRM_INDEX;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String notConfirmedFormat = ResourceUtil.getString(R.string.doc_not_confirmed_detail_tab_text);
            NullChecks.checkValue(notConfirmedFormat, "WwUtil.getString(R.strin…irmation_detail_tab_text)");
            Object[] args = {Integer.valueOf(notConfirmCount)};
            // Arrays.copyOf passes String.format a copy of the one-element argument array. The
            // formatting uses the default locale.
            String notConfirmedTitle = String.format(notConfirmedFormat, Arrays.copyOf(args, args.length));
            NullChecks.checkValue(notConfirmedTitle, "java.lang.String.format(format, *args)");
            titles[index] = notConfirmedTitle;
            ConfigurableTextView notConfirmedTabText = (ConfigurableTextView) findViewById(R.id.tab_text_1);
            NullChecks.checkValue(notConfirmedTabText, "tab_text_1");
            notConfirmedTabText.setText(this.title[this.NOT_CONFIRM_INDEX]);
        }
        if (confirmCount != -1) {
            String[] titles = this.title;
            int index = this.CONFIM_INDEX;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String confirmedFormat = ResourceUtil.getString(R.string.doc_confirmed_detail_tab_text);
            NullChecks.checkValue(confirmedFormat, "WwUtil.getString(R.strin…irmation_detail_tab_text)");
            Object[] args = {Integer.valueOf(confirmCount)};
            String confirmedTitle = String.format(confirmedFormat, Arrays.copyOf(args, args.length));
            NullChecks.checkValue(confirmedTitle, "java.lang.String.format(format, *args)");
            titles[index] = confirmedTitle;
            ConfigurableTextView confirmedTabText = (ConfigurableTextView) findViewById(R.id.tab_text_2);
            NullChecks.checkValue(confirmedTabText, "tab_text_2");
            confirmedTabText.setText(this.title[this.CONFIM_INDEX]);
        }
    }

    public String logTag() {
        return this.LOG_TAG;
    }

    /**
     * The layout must contain the pager, the two tab frames, the indicators and the labels that
     * this class looks up by id.
     */
    public int baseContentLayout() {
        return R.layout.activity_doc_confirmation_details;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(2, 0, ResourceUtil.getString(R.string.doc_confirmation_details_top_bar_text));
        // Both labels start at a count of zero until the fragments report real counts. Only the
        // labels are set here, not the title array.
        ConfigurableTextView notConfirmedTabText = (ConfigurableTextView) findViewById(R.id.tab_text_1);
        NullChecks.checkValue(notConfirmedTabText, "tab_text_1");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String notConfirmedFormat = ResourceUtil.getString(R.string.doc_not_confirmed_detail_tab_text);
        NullChecks.checkValue(notConfirmedFormat, "WwUtil.getString(R.strin…irmation_detail_tab_text)");
        Object[] notConfirmedArgs = {0};
        String notConfirmedTitle = String.format(notConfirmedFormat, Arrays.copyOf(notConfirmedArgs, notConfirmedArgs.length));
        NullChecks.checkValue(notConfirmedTitle, "java.lang.String.format(format, *args)");
        notConfirmedTabText.setText(notConfirmedTitle);
        ConfigurableTextView confirmedTabText = (ConfigurableTextView) findViewById(R.id.tab_text_2);
        NullChecks.checkValue(confirmedTabText, "tab_text_2");
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        String confirmedFormat = ResourceUtil.getString(R.string.doc_confirmed_detail_tab_text);
        NullChecks.checkValue(confirmedFormat, "WwUtil.getString(R.strin…irmation_detail_tab_text)");
        Object[] confirmedArgs = {0};
        String confirmedTitle = String.format(confirmedFormat, Arrays.copyOf(confirmedArgs, confirmedArgs.length));
        NullChecks.checkValue(confirmedTitle, "java.lang.String.format(format, *args)");
        confirmedTabText.setText(confirmedTitle);
        // Runs last, after both labels have been set.
        initTabLayout();
    }

    /**
     * Static entry point that forwards to Companion.start.
     */
    public static final void start(Activity activity, Param param) {
        Companion.start(activity, param);
    }
}
