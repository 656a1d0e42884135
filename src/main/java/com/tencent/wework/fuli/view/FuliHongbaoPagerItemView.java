/*
 * Shows one pager card of the red-envelope benefit screen in one of two modes and, in
 * recommendation mode, lets the user pick people to notify. setData stores the card, parses its
 * detail into friendInfos through setCardDetail, and then updateView picks the mode and fills the
 * views. In recommendation mode, clicks on list rows toggle membership in two vid sets that
 * updateList reads when it rebuilds the rows. The action button then runs a chain: report counts,
 * notify friends, then notify colleagues, re-fetch all card details, and redraw after one second.
 * Other clicks are passed up to the listener.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ImageViewUtils;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ResultCallback2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DrawableSpan;
import unnamed.ListItem;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ViewHolder;
import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.FuliItem;

public class FuliHongbaoPagerItemView extends LinearLayout implements View.OnClickListener, ItemClickListener {
    /**
     * Stays null when the one-argument constructor is used, and onClick calls it without a null
     * check for every click that is not handled locally.
     */
    private FuliItemClickListener listener = null;
    //联系人列表
    private RecyclerView recyclerView;
    /**
     * Shows itemList, which updateList clears and refills; this view is also registered as the
     * adapter's click listener, so row taps reach onItemClick.
     */
    private ItemAdapter mAdapter = new ItemAdapter();
    private List<ListItem> itemList = new ArrayList<>();

    private TextView mTitleTextView;
    private TextView subtitleView;
    private TextView corpNameView;
    private ImageView placeholderImage;
    private TextView actionButton;
    private ImageView helpIcon;
    private ViewGroup mContainer;
    private ViewGroup mRootView;

    /**
     * Only stored by setPosition and handed back to the listener in onClick so the parent can tell
     * which page was clicked.
     */
    private int mPosition;
    public FuliItem cardData;

    /**
     * Replaced only when setCardDetail parses a detail without error; it stays null until then,
     * and every helper checks for null before looping over it.
     */
    private WwFuli.WxFriendInfo[] friendInfos = null;
    /**
     * Vids are kept as decimal strings and turned back into longs with Long.valueOf just before
     * the notify calls.
     */
    private Set<String> checkedFriendVids = new HashSet<>();//勾选的好友列表
    private Set<String> checkedColleagueVids = new HashSet<>();//勾选的所有同事列表
    private boolean hasFriendChecked = false;//是否有勾选的外部好友
    private boolean hasColleagueChecked = false;//是否有勾选的同事

    private String title;
    private String actionButtonTitle;
    private String iconUrl;

    private int displayMode = 0;//0表示普通红包，1表示推荐红包

    public FuliHongbaoPagerItemView(Context context) {
        super(context);
        this.initUI();
    }

    public FuliHongbaoPagerItemView(Context context, FuliItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.initUI();
    }

    //计算flag=int相同的情况下，总共有多少人
    private int countFriendsWithFlag(int flag){
        // Null gives 0. Otherwise it counts exact matches; for flags {1, 2, 1}, flag 1 gives 2 and
        // flag 2 gives 1.
        if(friendInfos == null)
            return 0;

        int count = 0;
        for (WwFuli.WxFriendInfo friendInfo : friendInfos) {
            if(friendInfo.flag == flag){
                count++;
            }
        }

        return count;
    }

    //获取出没有打勾的人：指定flag，再去掉打勾的人，之后的$friendVids
    private long[] getUncheckedVids(int flag){
        if(friendInfos == null)
            return new long[0];

        // The array is sized to the whole friend list, not to the number of matches, so the slots
        // after the last match keep the default value 0.
        long[] friendVids = new long[friendInfos.length];
        //flag 1：外部好友，其他：同事
        Set<String> checkedVids = flag == 1 ? checkedFriendVids : checkedColleagueVids;

        int i=0;
        for (WwFuli.WxFriendInfo friendInfo : friendInfos) {
            // Flag 1 is checked against the friend set and every other flag against the colleague
            // set. With flags {1, 1, 2}, where only the first friend is checked, a call with flag
            // 1 returns [vid2, 0, 0].
            if(friendInfo.flag == flag && !checkedVids.contains(String.valueOf(friendInfo.vid))){
                friendVids[i++] = friendInfo.vid;
            }
        }

        return friendVids;
    }

    private void initRecyclerView(){
        // The adapter is attached here once; updateList later changes only its data.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }

    private void loadIcon(){
        if(StringUtil.isEmpty(iconUrl))
            return;

        // The loader can hand back a drawable at once and can also call back later. Both paths
        // feed setSubtitleWithIcon, so the subtitle may be set twice.
        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(iconUrl, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int errno, BitmapDrawable bitmap) {
                if(errno == 0 && bitmap != null)
                    setSubtitleWithIcon(bitmap);
            }
        });

        // A non-null return is used at once; the callback covers the case where the image still
        // has to be fetched.
        if(bitmapDrawable !=null)
            setSubtitleWithIcon(bitmapDrawable);
    }

    /**
     * The sets read here are the ones left by collectCheckedFriends and changed by onItemClick
     * taps, so the counts reported are the current selection.
     */
    private void reportAndSendInvites(){
        //打点：推荐好友领红包-确认推荐
        if(hasFriendChecked)
            SS.report(SS.EmCountReportItem.YJ_RECOMMEND_CONFIRM, 1);

        //打点：推荐的外部好友数量
        SS.report(SS.EmCountReportItem.YJ_RECOMMEND_CONFIRM_NUM, checkedFriendVids.size());

        //打点：推荐好友领红包从同事里推荐好友
        if(hasColleagueChecked)
            SS.report(SS.EmCountReportItem.YJ_RECOMMEND_CONFIRM_SAMEPARTY, 1);

        //打点：推荐好友领红包，从同事里推荐的好友数量
        SS.report(SS.EmCountReportItem.YJ_RECOMMEND_CONFIRM_NUM_SAMEPARTY, checkedColleagueVids.size());

        //把所有勾选的，分别拿出来发业务通知
        notifyAllChecked(new ResultCallback2<Boolean>() {
            @Override
            public boolean onResult(Boolean result) {
                // A failure in either notify step arrives here as false and shows the error toast;
                // the card is then not re-fetched.
                final boolean success = result;
                if(success){
                    ToastUtil.showSuccess(ResourceUtil.getString(R.string.fuli_hongbao_send_invite_success));

                    // The card is fetched again after a successful send so the list and mode
                    // reflect the server's new state.
                    requestCardDetail(new ResultCallback2<Boolean>() {
                        @Override
                        public boolean onResult(Boolean result) {
                            // updateView runs one second after the fetch callback, whatever result
                            // the fetch reported.
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateView();
                                }
                            }, 1000);
                            return false;
                        }
                    });
                } else {
                    ToastUtil.showError(ResourceUtil.getString(R.string.fuli_hongbao_send_invite_failed));
                }
                return false;
            }
        });

    }

    //收集勾选的人,供通知用，同时logcat一下
    private void collectCheckedFriends(){
        // Both sets and flags are reset first so a new card detail never keeps selections from the
        // previous one.
        checkedFriendVids.clear();
        checkedColleagueVids.clear();
        hasFriendChecked = false;
        hasColleagueChecked = false;

        if(friendInfos == null)
            return;

        // Every flag-1 and flag-2 entry starts out checked. Entries with any other flag are
        // neither checked nor counted, although onItemClick would still put them in the colleague
        // set.
        for (WwFuli.WxFriendInfo friendInfo : friendInfos) {
            if(friendInfo.flag == 1){
                hasFriendChecked = true;
                //添加到外部好友勾选列表，
                checkedFriendVids.add(String.valueOf(friendInfo.vid));
                Logger.d("FuliHongbaoPagerItemView", "logFriends CHECKED_FRIEND", StringUtil.nullToEmpty(friendInfo.name), friendInfo.vid);
            } else if(friendInfo.flag == 2){
                hasColleagueChecked = true;
                //添加到同事勾选列表
                checkedColleagueVids.add(String.valueOf(friendInfo.vid));
                Logger.d("FuliHongbaoPagerItemView", "logFriends CHECKED_COLLEAGUE", StringUtil.nullToEmpty(friendInfo.name), friendInfo.vid);
            }
        }
    }

    private void requestCardDetail(ResultCallback2<Boolean> callback){
        // Asks the service for all benefit cards and uses the first union whose card detail has
        // cardtype 1, the same type that setData accepts.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().GetAllFuliCardsDetail(true, new FuLiService.FuLiAllCrardsCallback() {
            @Override
            public void onResult(int errCode, int locErrcode, WwFuli.WelfareCardDetailUnionList cards) {
                Logger.d("FuliHongbaoPagerItemView", "requestNextWxFriends", errCode, locErrcode);
                if (errCode == 0 && locErrcode == 0) {
                    WwFuli.WelfareCardDetail cardDetail = null;
                    if (cards != null) {
                        for (WwFuli.WelfareCardDetailUnion union : cards.unionlist) {
                            if (union.carddetail != null && union.carddetail.cardtype == 1) {
                                cardDetail = union.carddetail;
                                break;
                            }
                        }
                    }
                    // No type-1 card, or an error code, drops back to the plain mode without
                    // touching friendInfos or the checked sets.
                    if (cardDetail != null) {
                        setCardDetail(cardDetail);
                    } else {
                        displayMode = 0;
                    }
                } else {
                    displayMode = 0;
                }

                // True is passed on every path, including errors, so the caller always schedules
                // the redraw.
                if(callback!=null)
                    callback.callback(true);
            }
        });
    }

    //尝试发通知，并把API返回情况告知callback
    private void notifyAllChecked(final ResultCallback2<Boolean> callback) {
        // The colleague notify starts only after the friend notify reports success. Its result
        // becomes the overall result, so the callback gets true only when both calls return error
        // code 0.
        notifyCheckedFriends(new ResultCallback2<Boolean>() {
            @Override
            public boolean onResult(Boolean result) {
                boolean success = result;
                // On a false result the colleague step is skipped and false is passed straight on.
                if(success){
                    notifyCheckedColleagues(new ResultCallback2<Boolean>() {
                        @Override
                        public boolean onResult(Boolean result) {
                            if(callback != null)
                                callback.callback(result);
                            return false;
                        }
                    });
                } else {
                    if(callback != null)
                        callback.callback(false);
                }
                return false;
            }
        });
    }

    //尝试发通知，并把API返回情况$ret，告知callback
    private void notifyCheckedFriends(final ResultCallback2<Boolean> callback){
        //a)获取VID数组
        final long[] vids = new long[checkedFriendVids.size()];
        // A set that is empty still leads to a send call, with a zero-length vid array.
        int i=0;
        for (String vid : checkedFriendVids) {
            vids[i++] = Long.valueOf(vid);
        }

        // Sends to the checked friend vids with source code 7. The unchecked flag-1 vids from
        // getUncheckedVids go along as the other-vids argument, and a zero error code counts as
        // success.
        IContact iContact = IContact.get();
        //b)notify通知，通知外部好友（来源：福利红包）
        iContact.SendNotifyToContactsWithOtherVids(
                vids,
                7,
                new ISuccessCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("FuliHongbaoPagerItemView", "sendNotify INVITE_SOURCE_FULI_HONGBAO", errorCode);
                        if(callback != null)
                            callback.callback(errorCode == 0);
                    }
                },
                getUncheckedVids(1)
        );
    }

    //尝试发通知，并把API返回情况$ret，告知callback
    private void notifyCheckedColleagues(final ResultCallback2<Boolean> callback){
        //a)获取VID数组
        final long[] vids = new long[checkedColleagueVids.size()];
        // The colleague set can hold entries with any flag other than 1, because onItemClick puts
        // all of them here.
        int i=0;
        for (String vid : checkedColleagueVids) {
            vids[i++] = Long.valueOf(vid);
        }

        // Same call as for friends, but with source code 9 and the unchecked flag-2 vids as the
        // other-vids argument.
        IContact iContact = IContact.get();
        //b)notify通知，通知内部好友即同事（来源：红包福利团队）
        iContact.SendNotifyToContactsWithOtherVids(
                vids,
                9,
                new ISuccessCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("FuliHongbaoPagerItemView", "sendNotify INVITE_SOURCE_HONGBAO_FULI_TEAM", errorCode);
                        if(callback != null)
                            callback.callback(errorCode==0);
                    }
                },
                getUncheckedVids(2)
        );
    }

    private void setSubtitleWithIcon(BitmapDrawable drawable){
        // Bounds are set to the drawable's minimum size before it goes into the span, so the image
        // takes that size in the text line.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        DrawableSpan span = new DrawableSpan(drawable);
        // These characters serve only as a carrier: the span covers the whole placeholder string,
        // and the result is appended after the subtitle text.
        String ss = "HONG_BAO";
        SpannableString spannableString = new SpannableString(ss);
        spannableString.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder titleString = new SpannableStringBuilder();
        // A title from the server wins; an empty title falls back to the resource subtitle
        // formatted with the enterprise red-envelope name.
        String subtitle = StringUtil.isEmpty(title) ? ResourceUtil.getString(R.string.fuli_hongbao_subtitle, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)) : title;
        String subtitle2 = ResourceUtil.getString(R.string.fuli_hongbao_subtitle2);

        titleString.append(subtitle).append(subtitle2).append(spannableString);
        subtitleView.setText(titleString);
    }



    private void initUI(){
        // The layout is inflated into this view itself, so the findViewById calls below look
        // inside it; initRecyclerView must run after this because it looks up recycler_view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.fuli_hongbao_recommendation_item, this);

        mTitleTextView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        corpNameView = (TextView) findViewById(R.id.corp_name);
        placeholderImage = (ImageView) findViewById(R.id.recommend_bg_icon);
        actionButton = (TextView) findViewById(R.id.hongbao_action_button);
        actionButton.setOnClickListener(this);
        helpIcon = (ImageView) findViewById(R.id.help_icon);
        helpIcon.setOnClickListener(this);

        mContainer = (ViewGroup) findViewById(R.id.container);
        mRootView = (ViewGroup) findViewById(R.id.pager_item_root);

        // Padding of 10 dp is added around the small help icon.
        ImageViewUtils.setIconPadding(helpIcon, ResourceUtil.dpToPx(10.0F));
        initRecyclerView();
    }

    private void setCardDetail(WwFuli.WelfareCardDetail cardDetail){
        if (cardDetail == null)
            return;

        WwFuli.WxFriendInfoObj friendInfoObj = null;
        try {
            // Parse errors are caught and logged, so friendInfoObj stays null and the fields below
            // keep their earlier values.
            friendInfoObj = WwFuli.WxFriendInfoObj.parseFrom(cardDetail.detail);
        } catch (Exception e) {
            Logger.e("FuliHongbaoPagerItemView", "WwFuli.WxFriendInfoObj parseFrom error", e.getMessage());
        }

        // After this block the mode is set from whatever friendInfos now holds. Null or one entry
        // gives mode 0 and two or more give mode 1, so a list of 3 friends shows the
        // recommendation layout. iconUrl, title and button title change only when extra is
        // present.
        if (friendInfoObj != null) {
            friendInfos = friendInfoObj.friends;
            //收集勾选的人
            collectCheckedFriends();
            if (friendInfoObj.extra != null) {
                this.title = StringUtil.nullToEmpty(friendInfoObj.extra.title);
                this.actionButtonTitle = StringUtil.nullToEmpty(friendInfoObj.extra.actbtntitle);
                this.iconUrl = friendInfoObj.iconUrl;
            }
        }
        //好友数大于1时才是推荐模式
        displayMode = (friendInfos == null || friendInfos.length <= 1) ? 0 : 1;
    }


    private void updateList() {
        itemList.clear();
        // Clearing first means a null friend list leaves the adapter's bound list unchanged,
        // because bindData is not reached.
        if(friendInfos == null){
            Logger.e("FuliHongbaoPagerItemView", "updateList mFriendInfos == null");
            return;
        }

        //最多展示6个人
        for (WwFuli.WxFriendInfo friendInfo : friendInfos) {
            // Each row is an anonymous item that reads the check state from both sets while
            // binding, so rebuilding the list is enough to redraw the ticks after a toggle.
            ListItem<WwFuli.WxFriendInfo> friendItem = new ListItem<WwFuli.WxFriendInfo>(friendInfo) {
                @Override
                public void onBindData(ViewHolder viewHolder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
                    PhotoImageView avatarImg = (PhotoImageView)viewHolder.itemView.findViewById(R.id.head_icon_iv);
                    ImageView checkImg = (ImageView) viewHolder.itemView.findViewById(R.id.check_icon_iv);
                    TextView nameText = (TextView)viewHolder.itemView.findViewById(R.id.name);

                    WwFuli.WxFriendInfo clickData = (WwFuli.WxFriendInfo)data.getData();

                    avatarImg.setContact(StringUtil.nullToEmpty(clickData.headerImgUrl));

                    // A vid found in either set shows as checked, whatever its flag.
                    boolean checked = checkedFriendVids.contains(String.valueOf(clickData.vid)) ||
                            checkedColleagueVids.contains(String.valueOf(clickData.vid));

                    checkImg.setImageResource(
                            checked ? R.drawable.selement_btn_checked :
                                    R.drawable.selement_item_unselect_bg);

                    nameText.setText(StringUtil.nullToEmpty(clickData.name));

                    Logger.d("FuliHongbaoPagerItemView", "id  ", clickData.vid, "headerImgUrl ", StringUtil.nullToEmpty(clickData.headerImgUrl));
                }

                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fuli_hongbao_person_list_item, parent, false), viewType);

                    viewHolder.bindViewId(R.id.head_icon_iv);
                    viewHolder.bindViewId(R.id.check_icon_iv);
                    viewHolder.bindViewId(R.id.name);

                    return viewHolder;
                }
            };
            itemList.add(friendItem);
            // The check runs after the add, so the loop stops once the seventh add has not
            // happened: with 10 friends, 6 rows are shown.
            if(itemList.size() > 5)
                break;
        }


        // The whole data set is rebound and refreshed on every call, including each tap in
        // onItemClick.
        mAdapter.bindData(itemList);
        mAdapter.notifyDataSetChanged();
    }

    private void updateView(){
        // Mode 1 is set only by setCardDetail when there are at least two friends; every other
        // case uses the plain draw layout below.
        if(displayMode == 1){
            //显示效果：推荐领取模式，显示推荐人及推荐文案
            placeholderImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            //有后台配置的标题时，不显示默认标题
            if(!StringUtil.isEmpty(title)){
                mTitleTextView.setText("");
                mTitleTextView.setVisibility(View.GONE);
                subtitleView.setText(title);
            } else {
                mTitleTextView.setText(ResourceUtil.getString(R.string.receive_fuli_title));
                mTitleTextView.setVisibility(View.VISIBLE);
                subtitleView.setText(ResourceUtil.getString(R.string.fuli_hongbao_subtitle, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)));
            }
            // A button title from the server is used as it is; an empty one falls back to the
            // formatted resource string.
            if(!StringUtil.isEmpty(actionButtonTitle)){
                actionButton.setText(actionButtonTitle);
            } else {
                actionButton.setText(ResourceUtil.getString(R.string.hongbao_action_button, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)));
            }

            //加载图标
            loadIcon();

            //更新列表
            updateList();

            //打点：推荐好友领红包-展示
            if(hasFriendChecked)
                SS.report(SS.EmCountReportItem.YJ_RECOMMEND_VIEW, 1);

            //打点：推荐好友领红包-从同事里推荐好友
            if(hasColleagueChecked)
                SS.report(SS.EmCountReportItem.YJ_RECOMMEND_VIEW_SAMEPARTY, 1);

            //打点：可以推荐的好友和同事数量
            if(friendInfos != null){
                // Both counts are reported each time the view is redrawn in mode 1, including the
                // redraw after invites are sent.
                SS.report(SS.EmCountReportItem.YJ_RECOMMEND_NUM, countFriendsWithFlag(1));
                SS.report(SS.EmCountReportItem.YJ_RECOMMEND_NUM_SAMEPARTY, countFriendsWithFlag(2));
            }

        } else {
            //显示效果：普通抽红包模式，显示抽红包按钮
            mTitleTextView.setText(ResourceUtil.getString(R.string.receive_fuli_title));
            mTitleTextView.setVisibility(View.VISIBLE);

            placeholderImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // If the resource format does not fit its arguments, the unformatted strings are used;
            // any other exception blanks both texts.
            try {
                subtitleView.setText(ResourceUtil.getString(R.string.fuli_hongbao_subtitle, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)));
                actionButton.setText(ResourceUtil.getString(R.string.hongbao_action_button, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)));
            } catch (IllegalFormatException e) {
                subtitleView.setText(ResourceUtil.getString(R.string.fuli_hongbao_subtitle));
                actionButton.setText(ResourceUtil.getString(R.string.hongbao_action_button));
                Logger.e("FuliHongbaoPagerItemView", "mHongbaoButton/mSubTitleTextView setText IllegalFormatException");
            } catch (Exception e) {
                subtitleView.setText("");
                actionButton.setText("");
                Logger.e("FuliHongbaoPagerItemView", "mHongbaoButton/mSubTitleTextView setText error", e.getMessage());
            }

            //打点：红包福利中的红包展示
            SS.report(SS.EmCountReportItem.YJ_HONGBAO_VIEW, 1);
        }
    }

    public ViewGroup getmContainer() {
        return mContainer;
    }

    public ViewGroup getmRootView() {
        return mRootView;
    }

    /**
     * In mode 1 only the action button is handled here; the help icon and the button in mode 0 go
     * to the listener with action code 1.
     */
    @Override
    public void onClick(View v) {
        //点击了按钮，且处于推荐模式时，不向上层透传事件，而是拿上面的『好友列表勾选情况』做为推荐人，执行推荐
        if(displayMode == 1 && v.getId() == R.id.hongbao_action_button){
            reportAndSendInvites();
        } else {
            this.listener.onItemAction(1, v, this.mPosition, this, this.cardData);
        }

    }

    public void onItemClick(int position, int type, View view, View childView, ViewHolder viewHolder, ListItem item) {
        // The row data is cast to a friend record, so the adapter must be bound only with the
        // items built in updateList.
        WwFuli.WxFriendInfo clickData = (WwFuli.WxFriendInfo)item.getData();
        // Tapping a row toggles that vid: flag 1 uses the friend set and every other flag the
        // colleague set.
        if(clickData.flag == 1){
            if (checkedFriendVids.contains(String.valueOf(clickData.vid))) {
                checkedFriendVids.remove(String.valueOf(clickData.vid));
            } else {
                checkedFriendVids.add(String.valueOf(clickData.vid));
            }
        } else {
            if (checkedColleagueVids.contains(String.valueOf(clickData.vid))) {
                checkedColleagueVids.remove(String.valueOf(clickData.vid));
            } else {
                checkedColleagueVids.add(String.valueOf(clickData.vid));
            }
        }
        // The button is enabled only while at least one person is checked. This is set only here,
        // so the state from before the first tap is whatever the layout gives it.
        actionButton.setEnabled(checkedFriendVids.size() > 0 || checkedColleagueVids.size() > 0);
        // Rebuilding the rows makes the changed check mark show up.
        updateList();
    }

    public boolean onItemLongClick(int position, int type, View view, View childView, ViewHolder viewHolder, ListItem item) {
        return false;
    }

    public void setData(FuliItem data) {
        this.cardData = data;
        // The company name is set before the card check, so it is filled in even for cards this
        // view does not show.
        String corpName = IEnterpriseMgr.get().getCorpName(IAccount.get().getCorpId());
        corpNameView.setText(corpName);

        // Only cardtype 1 is handled. Other cards return before setCardDetail and updateView, so
        // the views keep what they showed before.
        if (this.cardData.union == null || this.cardData.union.carddetail == null || this.cardData.union.carddetail.cardtype != 1) {
            Logger.d("FuliHongbaoPagerItemView", "mData.union == null or empty");
            return;
        }

        // The detail must be parsed before updateView, because displayMode, the titles and
        // friendInfos are all set in setCardDetail.
        setCardDetail(this.cardData.union.carddetail);
        updateView();
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
