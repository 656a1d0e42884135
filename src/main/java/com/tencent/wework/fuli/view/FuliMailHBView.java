/*
 * Shows a card that lists up to seven friend entries taken from a card detail and lets the user
 * choose which of them get an email invite. setData, or a reload through loadCardDetail, parses
 * the card into the friend array, title, button text and icon URL, and updateView then pushes
 * those fields into the text views and the RecyclerView. Tapping a row moves its name between the
 * selected and other sets, and the action button sends both sets in one batch invite request. When
 * the host reports this card's position through onSideToLast, an authorization dialog may be
 * shown, at most once per view instance.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.DrawableSpan;
import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.MailInviteData;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageViewUtils;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * The view is both the click listener for its own button and icon and the item click listener of
 * its adapter, so every interaction on the card comes back into this class.
 */
public class FuliMailHBView extends LinearLayout implements View.OnClickListener, ItemClickListener {
    private FuliItemClickListener mListener = null;
    private ViewGroup mRootView;
    private ViewGroup mContainer;

    private TextView mTitleTextView;
    private TextView mDescView;
    private TextView mActionButton;
    private TextView mCorpNameView;
    private ImageView mIconView;
    private ImageView mLogoView;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt from scratch by each updateList call and handed to mAdapter, so it holds at most
     * seven rows.
     */
    private List<ListItem> mItemList = new ArrayList<>();
    private WwFuli.WxFriendInfo[] mFriendInfos = null;
    private String mTitle;
    private String mActionTitle;
    private String mIconUrl;
    /**
     * Names of the friends to invite. resetSelection fills it with every friend name, and row taps
     * remove and re-add names.
     */
    private Set<String> mSelectedEmails = new HashSet<>();
    /**
     * Names the user has deselected. They are still sent, as otherEmails, in the invite request.
     */
    private Set<String> mOtherEmails = new HashSet<>();
    private ItemAdapter mAdapter = new ItemAdapter();

    WwFuli.MailInviteAuthInfo mAuthInfo = null;//纪录卡片的授权信息
    /**
     * Set once checkAuth gets past its null checks, whatever the status turns out to be, so later
     * calls return at once.
     */
    private boolean mAuthChecked = false;
    public FuliMailHBView(Context context) {
        super(context);
        initUI();
    }

    public FuliMailHBView(final Context context, final FuliItemClickListener listener) {
        super(context);
        mListener = listener;
        initUI();
    }

    /**
     * Rows are stacked vertically, and row clicks reach onItemClick because this view registers
     * itself on the adapter.
     */
    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.bov);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * With no icon URL the description keeps the plain title that updateView has just set.
     */
    private void loadIcon() {
        if (StringUtil.isEmpty(mIconUrl)) {
            return;
        }

        // A non-null return is shown at once below. The callback handles a drawable delivered
        // later, and only when req_id is 0.
        BitmapDrawable drawable = ImageLoader2.getInstance().loadDrawable(mIconUrl, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(final Object parmex, final int req_id, final BitmapDrawable drawable) {
                if (req_id == 0 && drawable != null) {
                    showTitleWithIcon(drawable);
                }
            }
        });

        if (drawable != null) {
            showTitleWithIcon(drawable);
        }

    }
    /**
     * On success it shows a toast, refetches all card details and redraws after one second. On
     * failure it only shows a failure toast.
     */
    private void inviteFriends() {
        sendInviteWithCheck(new ResultCallback2<Boolean>() {
            @Override
            public boolean onResult(Boolean result_argument) {
                if (result_argument) {
                    ToastUtil.showSuccess(ResourceUtil.getString(R.string.oh));
                    loadCardDetail(new ResultCallback2<Boolean>() {
                        @Override
                        public boolean onResult(Boolean result_argument) {
                            // The redraw runs one second after the reload callback rather than
                            // straight away, and it runs even when the reload reported an error.
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateView();
                                }
                            }, 1000L);                            return false;
                        }
                    });
                }else{
                    ToastUtil.showFailure(ResourceUtil.getString(R.string.oi));
                }


                return false;
            }
        });
    }

    /**
     * Makes every friend selected and clears the deselected set. It is called each time a new
     * friend array arrives, so any earlier taps are lost.
     */
    private void resetSelection() {
        mSelectedEmails.clear();
        mOtherEmails.clear();
        if (mFriendInfos != null) {
            for (WwFuli.WxFriendInfo info : mFriendInfos) {
                // Names are the set keys, so two friends with the same name, or two with a null
                // name, count as a single entry.
                mSelectedEmails.add(StringUtil.nullToEmpty(info.name));
            }
        }
    }

    /**
     * Needs mData from setData. Without the full chain down to carditem.authinfo it returns
     * without setting mAuthChecked, so a later call can try again.
     */
    private void checkAuth() {
        Logger.info("FuliMailHBView", "checkAuth", mAuthChecked);
        if (mAuthChecked) {
            return;
        }
        if (mData == null || mData.union == null || mData.union.carddetail == null || mData.union.carditem == null || mData.union.carditem.authinfo == null) {
            return;
        }
        Logger.info("FuliMailHBView", "checkAuth", mData.union.carditem.authinfo.status);
        final String title = StringUtil.nullToEmpty(mData.union.carditem.authinfo.title);
        final String desc = StringUtil.nullToEmpty(mData.union.carditem.authinfo.desc);
        // The flag is set before the status test, so a card whose status is not 0 is also never
        // checked again.
        mAuthChecked = true;
        int status = mData.union.carditem.authinfo.status;
        // Only status 0 opens the dialog. An empty title or description from the server is
        // replaced by a string resource.
        if (status == 0) {
            final CommonDialog dialog = DialogUtil.showDialog(getContext(), TextUtils.isEmpty(title) ? ResourceUtil.getString(R.string.bvc) : title, TextUtils.isEmpty(desc) ? ResourceUtil.getString(R.string.bvb) : desc, ResourceUtil.getString(R.string.bvh), ResourceUtil.getString(R.string.cx4), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    FuLiService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ((SuperActivity) getContext()).showProgress("");
                        Logger.info("FuliMailHBView", "checkAuth onClick permit");
                        service.AskforEmailInviteAuth(1, new ICommonResultDataCallback2() {
                            @Override
                            public void onResult(final int errorCode, final int seq, final byte[] ba) {
                                Logger.info("FuliMailHBView", "AskforEmailInviteAuth 1 onResult", errorCode, seq);
                                ((SuperActivity) getContext()).dismissProgress();
                                // Only when both errorCode and seq are 0 is the card detail
                                // reloaded and the view redrawn. Any other result just dismisses
                                // the progress indicator.
                                if (errorCode == 0 && seq == 0) {
                                    loadCardDetail(new ResultCallback2<Boolean>() {
                                        @Override
                                        public boolean onResult(Boolean result_argument) {
                                            ThreadUtil.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateView();
                                                }
                                            },1000L);
                                            return false;
                                        }
                                    });
                                }
                            }
                        });
                    } else {

                        Logger.info("FuliMailHBView", "checkAuth onClick cancel");
                        // Any button other than the positive one sends 2 and only logs the result,
                        // so the card is left as it is.
                        service.AskforEmailInviteAuth(2, new ICommonResultDataCallback2() {
                            @Override
                            public void onResult(final int errorCode, final int seq, final byte[] ba) {
                                Logger.info("FuliMailHBView", "AskforEmailInviteAuth 2 onResult", errorCode, seq);
                            }
                        });

                    }
                }
            });
            // The dialog can be closed only through its buttons, so one of the two requests is
            // always sent.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Requests every card detail and keeps the first one whose cardtype is 5. The callback always
     * receives true, even when the request failed or no such card was found.
     */
    private void loadCardDetail(final ResultCallback2<Boolean> callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().GetAllFuliCardsDetail(true, new FuLiService.FuLiAllCrardsCallback() {
            @Override
            public void onResult(final int errorCode, final int seq, final WwFuli.WelfareCardDetailUnionList unionList) {
                Logger.info("FuliMailHBView", "requestNextWxFriends", errorCode, seq);
                if (errorCode == 0 && seq == 0) {
                    WwFuli.WelfareCardDetail carddetail = null;
                    if (unionList != null) {
                        for (WwFuli.WelfareCardDetailUnion union : unionList.unionlist) {
                            // The loop stops at the first match, so any later unions of type 5 are
                            // ignored.
                            if (union.carddetail != null && union.carddetail.cardtype == 5) {
                                carddetail = union.carddetail;
                                break;
                            }
                        }
                    }

                    if (carddetail != null) {
                        setCardDetail(carddetail);
                    }

                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });

    }

    /**
     * Wraps sendInviteRequest and passes its boolean result on to the caller's callback.
     */
    private void sendInviteWithCheck(final ResultCallback2<Boolean> callback) {
        sendInviteRequest(new ResultCallback2<Boolean>() {
            @Override
            public boolean onResult(Boolean result_argument) {
                if (result_argument) {
                    callback.onResult(result_argument);
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Copies both sets into arrays in the sets' iteration order. Empty sets give empty arrays, not
     * nulls.
     */
    private void sendInviteRequest(final ResultCallback2<Boolean> callback) {
        Contact.BatchInviteMemberAppReq req = new Contact.BatchInviteMemberAppReq();
        // Invite source 10 is logged as INVITE_SOURCE_EMAIL_FULI in the result callback below.
        req.inviteSource = 10;
        req.inviteEmailInfo = new Contact.EmailInviteAndOtherVids();

        int i = 0;
        // i is reused for the second loop, which is why it is reset to 0 before othersList is
        // filled.
        String[] inviteEmailList = new String[mSelectedEmails.size()];
        for (final String email : mSelectedEmails) {
            inviteEmailList[i++] = email;
        }

        req.inviteEmailInfo.inviteEmails = inviteEmailList;

        i = 0;
        String[] othersList = new String[mOtherEmails.size()];
        for (final String email : mOtherEmails) {
            othersList[i++] = email;
        }

        req.inviteEmailInfo.otherEmails = othersList;

        IContact.get().SendNotifyToEmailContacts(req, new ISuccessCallback() {
            @Override
            public void onResult(final int errorCode) {
                Logger.info("FuliMailHBView", "sendNotify INVITE_SOURCE_EMAIL_FULI", errorCode);
                if (callback != null) {
                    callback.onResult(errorCode == 0);
                }
            }
        });

    }

    /**
     * Builds the text as the title (or a fallback string), then a separator, then the icon. Bounds
     * are set to the drawable's minimum size, because a drawable without bounds draws nothing
     * inside a span.
     */
    private void showTitleWithIcon(BitmapDrawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        DrawableSpan span = new DrawableSpan(drawable);
        SpannableString ss = new SpannableString("HONG_BAO");
        // The span covers all 8 characters of the placeholder, so the image is drawn in their
        // place.
        ss.setSpan(span, 0, 8, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder style = new SpannableStringBuilder();

        String prefix = (StringUtil.isEmpty(mTitle) ? ResourceUtil.getString(R.string.ber) : mTitle);

        String separator = ResourceUtil.getString(R.string.cix);
        style.append(prefix).append(separator).append(ss);
        mDescView.setText(style);
    }

    /**
     * Inflates the layout into this view. Every view lookup, and the RecyclerView setup, must
     * happen after this.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.lc, this);
        mTitleTextView = (TextView) findViewById(R.id.aok);
        mDescView = (TextView) findViewById(R.id.ak6);
        mCorpNameView = (TextView) findViewById(R.id.adt);
        mLogoView = (ImageView) findViewById(R.id.bhs);
        mActionButton = (TextView) findViewById(R.id.bhn);
        mActionButton.setOnClickListener(this);
        mIconView = (ImageView) findViewById(R.id.bhq);
        mIconView.setOnClickListener(this);
        mContainer = (ViewGroup) findViewById(R.id.ad5);
        mRootView = (ViewGroup) findViewById(R.id.anp);
        // The icon's touch area is enlarged by 10dp so the small icon is easier to tap.
        ImageViewUtils.expandTouchArea(mIconView, ResourceUtil.dipToPx(10.0f));
        initRecyclerView();
    }

    /**
     * A detail that fails to parse is only logged and leaves the current state untouched. Title,
     * button text and icon URL change only when the parsed object carries extra.
     */
    private void setCardDetail(final WwFuli.WelfareCardDetail carddetail) {
        if (carddetail == null) {
            return;
        }

        WwFuli.WxFriendInfoObj friendInfo = null;

        try {
            friendInfo = WwFuli.WxFriendInfoObj.parseFrom(carddetail.detail);
        } catch (Exception e) {
            Logger.error("FuliMailHBView", "WwFuli.WxFriendInfoObj parseFrom error", e.getMessage());
        }

        // A successful parse replaces the friend array and resets the selection, even when extra
        // is absent.
        if (friendInfo != null) {
            mFriendInfos = friendInfo.friends;
            resetSelection();
            if (friendInfo.extra != null) {
                mTitle = StringUtil.nullToEmpty(friendInfo.extra.title);
                mActionTitle = StringUtil.nullToEmpty(friendInfo.extra.actbtntitle);
                mIconUrl = friendInfo.iconUrl;
            }
        }

    }

    /**
     * Clears the rows first, so when mFriendInfos is null the old list is dropped but the adapter
     * is not rebound or notified.
     */
    private void updateList() {
        mItemList.clear();

        if (mFriendInfos == null) {
            Logger.error("FuliMailHBView", "updateList mFriendInfos == null");
            return;
        }

        for (int i = 0; i < mFriendInfos.length; i++) {
            WwFuli.WxFriendInfo info = mFriendInfos[i];
            ListItem<WwFuli.WxFriendInfo> item = new ListItem<WwFuli.WxFriendInfo>(info) {
                public void onBindData(final ViewHolder vh, final ListItem<?> prev, final ListItem<?> current, final ListItem<?> next) {
                    final TextView avatarView = (TextView) vh.itemView.findViewById(R.id.ac9);
                    final ImageView iconView = (ImageView) vh.itemView.findViewById(R.id.bmm);
                    final TextView nameView = (TextView) vh.itemView.findViewById(R.id.aij);

                    String name = StringUtil.nullToEmpty(((WwFuli.WxFriendInfo) current.getData()).name);
                    StringBuilder sb = new StringBuilder();

                    // Initials use trimmed length: "alice" gives "Al", a two-letter name such as
                    // "Bo" gives just "B", and a one-letter name gives no initials.
                    if (TextUtils.getTrimmedLength(name) > 1) {
                        sb.append(name.substring(0, 1).toUpperCase());
                    }

                    if (TextUtils.getTrimmedLength(name) > 2) {
                        sb.append(name.substring(1, 2).toLowerCase());
                    }

                    avatarView.setText(sb);
                    // The selection icon is looked up by the same null-to-empty name that
                    // onItemClick uses as the set key.
                    iconView.setImageResource(mSelectedEmails.contains(name) ? R.drawable.bpg : R.drawable.cnq);
                    nameView.setText(name);
                }

                public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                    ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lf, parent, false), viewType);
                    vh.addClickableView(R.id.ac9);
                    vh.addClickableView(R.id.bmm);
                    vh.addClickableView(R.id.aij);

                    return vh;
                }
            };
            mItemList.add(item);
            // The size is checked after the add, so the loop stops once the seventh row is in. A
            // list of ten friends therefore shows seven rows.
            if (mItemList.size() > 6) {
                break;
            }
        }
        mAdapter.bindData(mItemList);
        mAdapter.notifyDataSetChanged();
    }

    private void updateView() {

        if (!StringUtil.isEmpty(mTitle)) {
            mDescView.setText(mTitle);
        } else {
            mDescView.setText(ResourceUtil.getString(R.string.ber));
        }

        if (!StringUtil.isEmpty(mActionTitle)) {
            mActionButton.setText(mActionTitle);
        } else {
            mActionButton.setText(ResourceUtil.getString(R.string.bei));
        }

        loadIcon();
        updateList();
    }

    /**
     * Called by the host when a position becomes the last one shown. The auth check runs only for
     * this card's own position, set by setPosition, and negative positions are ignored.
     */
    public void onSideToLast(int position) {
        Logger.debug("FuliMailHBView", "onSideToLast");
        if(position < 0)
        {
            return;
        }
        if(position == mPosition)
        {
            checkAuth();
        }
    }

    /**
     * Defaults to 0 until setPosition is called, so onSideToLast(0) matches an unpositioned card.
     */
    private int mPosition;
    public MailInviteData mData;

    public ViewGroup getmContainer() {
        return mContainer;
    }

    public ViewGroup getmRootView() {
        return mRootView;
    }

    /**
     * The action button starts the invite. Any other registered view, which is only the icon, is
     * passed to the listener with code 6.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bhn) {
            inviteFriends();
        } else {
            // mListener stays null when the one-argument constructor was used.
            mListener.onCardClick(6, v, mPosition, this, mData);
        }
    }

    /**
     * Toggles the tapped friend's name between the two sets, then rebuilds all rows so their icons
     * reflect the new selection.
     */
    public void onItemClick(int headerIndex, int position, View view, View childView, ViewHolder vh, ListItem item) {
        WwFuli.WxFriendInfo info = (WwFuli.WxFriendInfo) item.getData();
        if (mSelectedEmails.contains(StringUtil.nullToEmpty(info.name))) {
            mSelectedEmails.remove(StringUtil.nullToEmpty(info.name));
            mOtherEmails.add(StringUtil.nullToEmpty(info.name));
        } else {
            mSelectedEmails.add(StringUtil.nullToEmpty(info.name));
            mOtherEmails.remove(StringUtil.nullToEmpty(info.name));
        }
        // With nothing selected the action button is disabled, so an invite cannot be sent with an
        // empty selection.
        mActionButton.setEnabled(mSelectedEmails.size() > 0);
        updateList();
    }

    public boolean onItemLongClick(int headerIndex, int position, View view, View childView, ViewHolder vh, ListItem item) {
        return false;
    }

    /**
     * The corporation name is shown before the card-type check. Only a card of type 5 is parsed
     * and rendered, and any other card returns early with the previous content still on screen.
     */
    public void setData(MailInviteData data) {
        mData = data;
        String name = IEnterpriseMgr.get().getCorpName(IAccount.get().getCorpId());
        mCorpNameView.setText(name);

        if (mData.union != null && mData.union.carddetail != null && mData.union.carddetail.cardtype == 5) {
            setCardDetail(mData.union.carddetail);
        } else {
            Logger.info("FuliMailHBView", "mData.union == null or empty");
            return;
        }

        updateView();
    }

    /**
     * Needs to be called with the card's adapter position so that onSideToLast and the listener
     * callbacks refer to the right card.
     */
    public void setPosition(int position) {
        mPosition = position;
    }
}
