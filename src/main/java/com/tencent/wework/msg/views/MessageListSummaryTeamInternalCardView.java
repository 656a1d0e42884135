/*
 * Renders a team summary card in the message list. bindConversationItem casts the message to
 * SummaryTeamMessageItem, passes its six text fields through bindText, and draws a line chart of
 * usage counts when the item has any. Child views are found lazily by the private getters and
 * cached in fields, so each is looked up once per view instance. The action button gets a click
 * handler only when its text made it visible. That handler starts an invitation flow whose
 * callback loads the team's non-activated contacts and notifies them, while tapping the info area
 * opens the leader page for the current message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.android.support.view.LineChartView;
import com.tencent.wework.R;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.NonactivatedContactItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.SummaryTeamMessageItem;
import unnamed.ToastUtil;

public class MessageListSummaryTeamInternalCardView extends MessageListBaseItemView {
    TextView mTitle = null;
    TextView teamNameInfo1 = null; //第一行文字信息
    TextView detailInfo2 = null;//第二行文字信息
    TextView subDetailInfo3 = null;//第三行文字信息
    TextView subDetailInfo4 = null;//第四行文字信息
    LineChartView lineChart = null;//使用情况信息
    TextView actionView = null;//行动按钮
    View infoContainer = null;//信息点击区域
    final String TAG = "MessageListSummaryTeamInternalCardView";


    public MessageListSummaryTeamInternalCardView(Context context) {
        super(context);
    }

    public MessageListSummaryTeamInternalCardView(Context context,
                                                  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return 2131494959;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    public int getType() {
        return 134;
    }


    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495051;
    }

    /**
     * Puts the text in the view, or hides the view with GONE when info is empty so a blank field
     * takes no space. A null view is ignored. Callers read the resulting visibility afterwards, as
     * bindConversationItem does for the action button.
     */
    private void bindText(String info, TextView view) {
        if (view == null) {
            return;
        }
        if (StringUtil.isEmpty(info)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(info);
        }
    }

    /**
     * Builds chart data with one item per usage entry, in list order, and hands it to lineChart. A
     * null list returns without touching the chart, and any error is swallowed so the rest of the
     * card binding goes on.
     */
    private void bindChart(List<WwRichmessage.JobSummarySuperAdminUseInfo> list, LineChartView lineChart) {
        try {
            if (null == list) {
                return;
            }
            // Both bounds start at 0, so min never rises above 0 and max never falls below 0,
            // whatever the counts are.
            int min = 0;
            int max = 0;
            List<LineChartView.ChartItem> items = new ArrayList<>();
            for (WwRichmessage.JobSummarySuperAdminUseInfo useInfo : list) {
                max = Math.max(useInfo.usecnt, max);
                min = Math.min(useInfo.usecnt, min);
                items.add(new LineChartView.ChartItem(useInfo.usecnt));
            }

            LineChartView.ChartData chartData = new LineChartView.ChartData();
            chartData.lineWidth = ResourceUtil.dip2px(2.0f);
            chartData.color = 0xFF5292E1;
            // Leaves headroom above the peak. For counts 4, 10 and 6, max is 10 and min is 0, so
            // maxValue is 10 + (10 - 0) / 2 = 15 with integer division. The lower bound stays
            // fixed at 0.
            chartData.maxValue = max + (max - min) / 2;
            chartData.minValue = 0;
            chartData.items = items;
            chartData.pointColor = 0xFF5292E1;
            chartData.pointRadius = chartData.lineWidth / 2.0f;

            chartData.gridColor = 0xFFDFEEFF;
            chartData.axisColor = 0xFFFAFCFF;

            lineChart.setData(chartData);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Each getter here and below looks its view up by id on first call, caches it in the matching
     * field and returns the cached view afterwards. The result is null if the inflated layout has
     * no view with that id.
     */
    private View getInfoContainer() {
        if (infoContainer == null) {
            infoContainer = findViewById(R.id.cbj);
        }
        return infoContainer;
    }

    private TextView getActionView() {
        if (actionView == null) {
            actionView = (TextView) findViewById(R.id.a28);
        }
        return actionView;
    }

    private TextView getDetailInfo2() {
        if (detailInfo2 == null) {
            detailInfo2 = (TextView) findViewById(R.id.cdi);
        }
        return detailInfo2;
    }

    private LineChartView getLineChart() {
        if (lineChart == null) {
            lineChart = (LineChartView) findViewById(R.id.cf_);
        }
        return lineChart;
    }

    private TextView getSubDetailInfo3() {
        if (subDetailInfo3 == null) {
            subDetailInfo3 = (TextView) findViewById(R.id.cdk);
        }
        return subDetailInfo3;
    }

    private TextView getSubDetailInfo4() {
        if (subDetailInfo4 == null) {
            subDetailInfo4 = (TextView) findViewById(R.id.cdl);
        }
        return subDetailInfo4;
    }

    private TextView getTeamNameInfo1() {
        if (teamNameInfo1 == null) {
            teamNameInfo1 = (TextView) findViewById(R.id.cdj);
        }
        return teamNameInfo1;
    }

    private TextView getTeamTitleView() {
        if (mTitle == null) {
            mTitle = (TextView) findViewById(R.id.e2w);
        }
        return mTitle;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     final MessageItem messageItem) {
        try {
            // The base binding runs first, even for items this card cannot show. A null or
            // non-summary item then returns early, which also skips the show report at the end of
            // the method.
            super.bindConversationItem(conversationItem, messageItem);
            if (messageItem == null) {
                return;
            }

            if (!(messageItem instanceof SummaryTeamMessageItem)) {
                return;
            }

            final SummaryTeamMessageItem teamMsg = (SummaryTeamMessageItem) messageItem;
            bindText(teamMsg.getmTitle(), getTeamTitleView());
            bindText(teamMsg.getTeamNameInfo1(), getTeamNameInfo1());
            bindText(teamMsg.getDetailInfo2(), getDetailInfo2());
            bindText(teamMsg.getSubDetailInfo3(), getSubDetailInfo3());
            bindText(teamMsg.getSubDetailInfo4(), getSubDetailInfo4());
            bindText(teamMsg.getActionText(), getActionView());
            final List<WwRichmessage.JobSummarySuperAdminUseInfo> lists = teamMsg.getUseInfoList();

            // The chart is made visible only for a non-empty use-info list. Otherwise it is set to
            // GONE, so the card shows no chart when there is no data.
            if (lists != null && lists.size() > 0) {
                getLineChart().setVisibility(View.VISIBLE);
                bindChart(lists, getLineChart());
            } else {
                getLineChart().setVisibility(View.GONE);
            }

            // The listener is attached only when bindText made the action view visible, that is,
            // when the item has non-empty action text.
            if (getActionView().getVisibility() == View.VISIBLE) {
                getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SS.report(SS.EmCountReportItem.YZXJ_CARDBTTN_CLICK_LEADER, 1);
                        // Opens the invitation screen with this team's id and name. The listener
                        // passed in does the bulk reminder: it loads the team's non-activated
                        // contacts, reports the action and the contact count, converts the
                        // contacts to user ids and notifies them. It then shows one toast for
                        // error code 0 and another for any non-zero code.
                        IContactManager.get().startNoJoinedAndNoUsedRecentInvitation(getActivity(),
                                teamMsg.getTeamId(), teamMsg.getTeamNameInfo1(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        IContactManager.get().getNonactivatedContact(teamMsg.getTeamId(), new ContactManagerDefine.ContactsCallback() {
                                            @Override
                                            public void onContactsLoaded(List<NonactivatedContactItem> list) {
                                                SS.reportValue(78502730, "contact_batchInvite_notJoin_manage", 1);
                                                SS.reportValue(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));
                                                IContactManager.get().notifyNonactivatedMember(IUserManager.get().toUserIds(NonactivatedContactItem.toUsers(list)), new ISuccessCallback() {
                                                    @Override
                                                    public void onResult(int errorCode) {
                                                        if (errorCode != 0) {
                                                            ToastUtil.showToast(2131826455);
                                                        } else {
                                                            ToastUtil.showToast(2131827302);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }, 1, 0);
                    }
                });
            }
            getInfoContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SS.report(SS.EmCountReportItem.YZXJ_CARD_CLICK_LEADER, 1);
                    // Reads the message item at click time through getMessageItem, not the
                    // captured teamMsg, and casts its proto content to JobSummaryLeaderMsg for the
                    // leader page.
                    IWeb.get().startLeaderPage((WwRichmessage.JobSummaryLeaderMsg) MessageListSummaryTeamInternalCardView.this.getMessageItem().getProtoContent());
                }
            });
        } catch (Throwable throwable) {
        }
        // Sits outside the try, so the show report is sent after a normal bind and after a caught
        // exception, but not after the early returns above.
        SS.report(SS.EmCountReportItem.YZXJ_SMMARYMSG_SHOW_LEADER, 1);
    }
}
