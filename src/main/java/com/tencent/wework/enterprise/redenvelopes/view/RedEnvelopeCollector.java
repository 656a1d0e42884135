/*
 * Renders a red-envelope card as a RelativeLayout: init inflates one of two layouts and binds the
 * child views, and setCollectorData copies a CollectorData snapshot into fields. It then calls
 * updateStatus, which dispatches on mStatus to an applyStatus method that, branch by branch on
 * mType, sets the message text, open button, hint, receiver and invite views. For types 3 and 7,
 * mIsShowingResult then picks applyClosedStyle or applyOpenedStyle. Taps reach onClick, which
 * reports them to a CollectorListener; tapping the open button fades it, plays a frame animation
 * and arms a 100-second timeout that stopOpenAnimation disarms. init must run before
 * setCollectorData or any setter that touches the bound views.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.statistics.SS;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.IllegalFormatException;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactHeadAdapter;
import unnamed.RedEnvelopeHelper;
import unnamed.RedEnvelopeFadeAnimation;
import unnamed.RedEnvelopeSlideAnimation;
import unnamed.RedEnvelopeAnimation;

public class RedEnvelopeCollector extends RelativeLayout implements View.OnClickListener {
    /**
     * Static, so one animator is shared by every instance; stopOpenAnimation cancels whichever
     * animator was started most recently in the process.
     */
    private static ObjectAnimator sAlphaAnimator;

    /**
     * Chooses the applyStatus method run by updateStatus; 2, 3, 4, 5, 6, 8, 9 and 10 are handled,
     * and any other value makes updateStatus report onCloseClick.
     */
    private int mStatus;
    /**
     * Chooses the branch inside each applyStatus method; the code compares it against 1, 2, 3, 5
     * and 7, and it stays 1 until setRedEnvelopeType runs.
     */
    private int mType = 1;
    /**
     * Compared against 4, 5, 6, 7 and 10: 7 changes how the avatar is loaded, 10 adds the invite
     * text, and 5 or 6 skip the receiver lookup in applyCoverLayout.
     */
    private int mSubType = 4;
    private String mSenderName;
    private double mAmountSum;
    private double mTotalAmount;
    private double mAverageAmount;
    /**
     * Passed along with the avatar only when mSubType is 7; it is replaced from CollectorData on
     * every setCollectorData.
     */
    private int mBackgroundRes = 2131231918;
    private AnimationDrawable mOpenAnimation;
    private String mTitle;
    private String mSubTitle;
    /**
     * Together with mCanReceive, decides mIsShowingResult in applyStatusTwo and applyStatusThree.
     */
    private boolean mIsFinished;
    private boolean mShowCollectHint;
    private ArrayList<String> mHeadUrls;
    /**
     * Size of the last non-null head list; the grid uses at most 4 columns of it.
     */
    private int mHeadCount = 1;
    private boolean mIsExternal = false;
    private boolean mCanReceive = false;
    /**
     * Formats mAverageAmount with exactly two decimals, e.g. 2.5 becomes "2.50".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private Context mContext;
    private View mCoverBar;
    /**
     * While false, tapping the outer envelope layout does not close it; setCollectorData resets it
     * to true, and every branch that shows the open button sets it to false.
     */
    private boolean mCanClickBack = true;
    private PhotoImageView mPayerAvatar;
    private PhotoImageView mRoundCover;
    private TextView mPayerName;
    private TextView mReceiverText;
    private ImageView mOpenButton;
    private ImageView mOpenEffect;
    private TextView mMessageText;
    private TextView mSubHintText;
    private TextView mHintText;
    private GroupSettingGridView mHeadGrid;
    private ContactHeadAdapter mHeadAdapter;
    private RelativeLayout mRedEnvelopeLayout;
    private RelativeLayout mBackgroundLayout;
    private TextView mHeaderText;
    private TextView mSubText;
    private TextView mAmountText;
    private TextView mActionText;
    private ImageView mCloseView;
    private View mShadowView;
    private View mSlideView;
    private RedEnvelopeAnimation mSlideAnimation;
    private View mFadeView;
    private Animation mFadeAnimation;
    /**
     * Read only by applyCoverLayout, so it must be set before setCollectorData for the cover
     * layout to use it.
     */
    private boolean mHasCover = false;
    private TextView mInviteText;
    /**
     * User id looked up in applyCoverLayout to fill the receiver line; it comes from
     * CollectorData.itilinviteevid.
     */
    private long mUserId;
    private WwRedenvelopes.ItilHBExtra mItilExtra;
    /**
     * Written by the applyStatus methods for types 3 and 7; it is true only in status 2 or 3 when
     * the envelope can be received and is not finished. true selects applyClosedStyle and false
     * selects applyOpenedStyle.
     */
    private boolean mIsShowingResult = false;
    /**
     * 监听器
     */
    private CollectorListener mListener;

    /**
     * Only stores the context; no child view exists until init inflates the layout.
     */
    public RedEnvelopeCollector(Context context) {
        this(context, null);
    }

    public RedEnvelopeCollector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Status 8: every type except 3 notifies onHintClick, and type 3 instead clears the result
     * flag and hides both message lines.
     */
    private void applyStatusEight() {
        if (mListener != null) {
            if (mType != 3) {
                mListener.onHintClick();
            }
        }
        if (mType == 3) {
            mIsShowingResult = false;
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Status 3: types 1, 2 and 5 show the title with a clickable open button and block
     * background-close; type 3 only decides the result flag; other types such as 7 change nothing
     * here.
     */
    private void applyStatusThree() {
        if (mType == 1) {
            mMessageText.setText(mTitle);
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.VISIBLE);
            mOpenButton.setClickable(true);
            mCanClickBack = false;
            mHintText.setVisibility(View.GONE);
            adjustMessageMargin();
        } else if (mType == 3) {
            if (mCanReceive && !mIsFinished) {
                mIsShowingResult = true;
            } else {
                mIsShowingResult = false;
            }
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        } else if (mType == 2) {
            mMessageText.setText(mTitle);
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.VISIBLE);
            mOpenButton.setClickable(true);
            mCanClickBack = false;
            if (mShowCollectHint) {
                mHintText.setVisibility(View.VISIBLE);
                mHintText.setText(ResourceUtil.getString(2131831374));
            } else {
                mHintText.setVisibility(View.GONE);
            }
            adjustMessageMargin();
        } else if (mType == 5) {
            mMessageText.setText(mTitle);
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.VISIBLE);
            mOpenButton.setClickable(true);
            mCanClickBack = false;
            mHintText.setVisibility(View.VISIBLE);
            mHintText.setText(ResourceUtil.getString(2131831374));
            adjustMessageMargin();

            if (mType == 5) {
                applyCoverLayout();
            }
        }
    }

    /**
     * Status 5: type 2 shows a fixed message without the open button, type 3 hides the message
     * lines, and every other type moves the message down, shows the total and notifies
     * onHintClick.
     */
    private void applyStatusFive() {
        if (mType == 2) {
            mMessageText.setPadding(0, ResourceUtil.dp2px(16), 0, 0);
            mMessageText.setText(ResourceUtil.getString(2131831317));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.VISIBLE);
            mHintText.setText(ResourceUtil.getString(2131831374));
        } else if (mType == 3) {
            mIsShowingResult = false;
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        } else {
            LayoutParams params = (LayoutParams) mMessageText.getLayoutParams();
            params.setMargins(ResourceUtil.dp2px(15), ResourceUtil.dp2px(50), ResourceUtil.dp2px(15), 0);
            mMessageText.setLayoutParams(params);
            // The resource string is formatted with mTotalAmount as a double argument, so its
            // placeholder must accept a floating-point value.
            mMessageText.setText(String.format(ResourceUtil.getString(2131831310), mTotalAmount));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.VISIBLE);

            if (mListener != null) {
                if (mType != 3) {
                    mListener.onHintClick();
                }
            }
        }
    }

    /**
     * Status 4: type 1 shows a fixed message with no button or hint, and type 3 hides the message
     * lines. Other types hide the receiver line, show the hint and may add the cover layout and
     * invite text.
     */
    private void applyStatusFour() {
        if (mType == 1) {
            mMessageText.setPadding(0, ResourceUtil.dp2px(16), 0, 0);
            mMessageText.setText(ResourceUtil.getString(2131831307));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.GONE);
            adjustMessageMargin();
        } else if (mType == 3) {
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
            mIsShowingResult = false;
        } else {
            mReceiverText.setVisibility(View.GONE);
            mMessageText.setPadding(0, ResourceUtil.dp2px(16), 0, 0);
            mMessageText.setText(ResourceUtil.getString(2131831319));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.VISIBLE);
            mHintText.setText(ResourceUtil.getString(2131831374));
            adjustMessageMargin();

            // Type 5 and subtype 10 are checked independently, so an envelope that matches both
            // gets the cover layout first and the invite text after it.
            if (mType == 5) {
                applyCoverLayout();
            }

            if (mSubType == 10) {
                applyInviteText();
            }
        }
    }


    /**
     * Status 6: the open button is hidden for every type. Type 3 hides the message lines, and type
     * 1 optionally shows the total and then notifies onHintClick.
     */
    private void applyStatusSix() {
        ToastUtil.show("doPermissionDenied", Toast.LENGTH_LONG);
        if (mType == 3) {
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
            mIsShowingResult = false;
        } else if (mType == 1) {
            if (mShowCollectHint) {
                mMessageText.setText(String.format(ResourceUtil.getString(2131831379), mTotalAmount));
                mSubHintText.setVisibility(View.GONE);
            }
            if (mListener != null) {
                mListener.onHintClick();
            }
        }
        mOpenButton.setVisibility(View.GONE);
    }

    /**
     * Status 10: as in status 4, but type 5 and subtype 10 replace the message with a string that
     * embeds the red-envelope name before adding the cover layout or invite text.
     */
    private void applyStatusTen() {
        if (mType == 1) {
            mMessageText.setPadding(0, ResourceUtil.dp2px(16), 0, 0);
            mMessageText.setText(ResourceUtil.getString(2131831317));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.GONE);
            adjustMessageMargin();
        } else if (mType == 3) {
            mIsShowingResult = false;
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        } else {
            mMessageText.setPadding(0, ResourceUtil.dp2px(16), 0, 0);
            mMessageText.setText(ResourceUtil.getString(2131831317));
            mSubHintText.setVisibility(View.GONE);
            mOpenButton.setVisibility(View.GONE);
            mHintText.setVisibility(View.VISIBLE);
            mHintText.setText(ResourceUtil.getString(2131831374));
            adjustMessageMargin();

            if (mType == 5) {
                mMessageText.setText(ResourceUtil.getString(2131831315,
                        RedEnvelopeHelper.getItilRedEnvelopeName(true)));
                applyCoverLayout();
            }

            if (mSubType == 10) {
                mMessageText.setText(ResourceUtil.getString(2131831315,
                        RedEnvelopeHelper.getItilRedEnvelopeName(true)));
                applyInviteText();
            }
        }
    }

    /**
     * Status 2: type 3 only decides the result flag, and type 7 also shows the title and sender
     * name and recolors both. Every other type shows the title with a clickable open button and
     * hides the head grid.
     */
    private void applyStatusTwo() {
        if (mType == 3) {
            if (mCanReceive && !mIsFinished) {
                mIsShowingResult = true;
            } else {
                mIsShowingResult = false;
            }
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        } else if (mType == 7) {
            if (mCanReceive && !mIsFinished) {
                mIsShowingResult = true;
            } else {
                mIsShowingResult = false;
            }
            mMessageText.setVisibility(View.VISIBLE);
            mSubHintText.setVisibility(View.GONE);
            mMessageText.setText(mTitle);
            mPayerName.setText(mSenderName);
            mPayerName.setTextColor(ResourceUtil.getColor(2131100299));
            mMessageText.setTextColor(ResourceUtil.getColor(2131100299));
        } else {
            mMessageText.setText(mTitle);
            mOpenButton.setVisibility(View.VISIBLE);
            mOpenButton.setClickable(true);
            mCanClickBack = false;
            mSubHintText.setVisibility(View.GONE);
            mHeadGrid.setVisibility(View.GONE);

            // Among the button-showing types, only type 2 can show the hint, and only when
            // mShowCollectHint is set.
            if (mType == 2) {
                if (mShowCollectHint) {
                    mHintText.setVisibility(View.VISIBLE);
                    mHintText.setText(ResourceUtil.getString(2131831374));
                } else {
                    mHintText.setVisibility(View.GONE);
                }

            } else {
                mHintText.setVisibility(View.GONE);
            }
            adjustMessageMargin();

            if (mType == 5) {
                applyCoverLayout();
            }
        }
    }

    /**
     * With extra data, statusCode 2 replaces the message with the server wording and counts one
     * event, statusCode 1 counts a different event, and the button takes the server wording.
     * Without extra data, a local string is used.
     */
    private void applyInviteText() {
        if (mItilExtra != null) {
            if (mItilExtra.statusCode == 2) {
                mMessageText.setText(StringUtil.safeString(mItilExtra.fullrecvwording));
                SS.reportCount(SS.EmCountReportItem.GROUPPACKET_ENOUGH, 1);
            } else if (mItilExtra.statusCode == 1) {
                SS.reportCount(SS.EmCountReportItem.GROUPPACKET_SHOWHAND, 1);
            }
            mInviteText.setText(StringUtil.safeString(mItilExtra.itilbuttonwording));

        } else {
            // If formatting with the envelope name throws IllegalFormatException, the unformatted
            // string is used; any other exception leaves the invite text empty.
            try {
                mInviteText.setText(ResourceUtil.getString(2131831340,
                        RedEnvelopeHelper.getItilRedEnvelopeName(true)));
            } catch (IllegalFormatException e) {
                Logger.log("RedEnvelopeCollector", "mRandomItilInviteTv setText IllegalFormatException");
                mInviteText.setText(ResourceUtil.getString(2131831340));
            } catch (Exception e) {
                Logger.log("RedEnvelopeCollector", "mRandomItilInviteTv setText error", e.getMessage());
                mInviteText.setText("");
            }
        }
        // Shown and made clickable in every path so onClick can route taps to onInviteClick.
        mInviteText.setVisibility(View.VISIBLE);
        mInviteText.setOnClickListener(this);
    }

    /**
     * 打开红包的动画
     */
    public void startOpenAnimation() {
        // Calls the listener without a null check, so a listener must be set first; onClick
        // ensures this before calling here.
        mListener.onOpenPrepare();
        // Fades the open button from opaque to transparent over 400 ms.
        sAlphaAnimator = ObjectAnimator.ofFloat(mOpenButton, "alpha", 1f, 0f);
        sAlphaAnimator.setDuration(400).start();
        Handler openAniHandler = new Handler();
        // Posting defers the frame animation to a later pass of the current thread's message loop
        // instead of starting it inside this call.
        openAniHandler.post(new Runnable() {
            @Override
            public void run() {
                showOpenEffect();
            }
        });
        // 100 * 1000 ms is 100 seconds; if stopOpenAnimation has not run by then, mTimeoutTask
        // reports onTimeout.
        mHandler.postDelayed(mTimeoutTask, 100 * 1000);
    }

    /**
     * 显示开红包的帧动画
     */
    public void showOpenEffect() {
        // The open-effect image's drawable must be an AnimationDrawable, or the cast throws
        // ClassCastException.
        mOpenEffect.setVisibility(View.VISIBLE);
        mOpenAnimation = (AnimationDrawable) mOpenEffect.getDrawable();
        mOpenAnimation.start();
    }

    /**
     * 红包动画结束
     */
    public void stopOpenAnimation() {
        // The visuals are reset only when both the fade and the frame animation exist; the pending
        // timeout is removed in every case.
        if (sAlphaAnimator != null && mOpenAnimation != null) {
            sAlphaAnimator.cancel();
            mOpenAnimation.stop();
            mOpenEffect.setVisibility(View.GONE);
        }
        mHandler.removeCallbacks(mTimeoutTask);
    }

    /**
     * 播放退出时的动画
     */
    public void playExitAnimation(final ICommonResultCallback r) {
        // Calling getSlideView and getFadeView with true creates those views if needed. If either
        // is not shown, nothing animates and the callback gets 0 after 5 ms.
        if (!ViewUtils.isShown(getSlideView(true)) || !ViewUtils.isShown(getFadeView(true))) {
            if (r != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        r.onResult(0);
                    }
                }, 5);
            }
            return;
        }

        // The close view, open button background, hint, cover and shadow are cleared first so only
        // the sliding and fading parts stay visible during the exit.
        ViewUtils.hide(mCloseView);

        View openButton = findViewById(2131302948);
        if (openButton != null) {
            openButton.setBackgroundResource(0);
        }

        ViewUtils.hide(mHintText);
        ViewUtils.setVisibleIf(getRoundCover(false), false);
        ViewUtils.setVisibleIf(getShadowView(false), false);

        // This view must exist in the inflated layout, or startAnimation on it throws.
        View payerInfo = findViewById(2131302955);
        Animation anim = new RedEnvelopeSlideAnimation();

        payerInfo.startAnimation(anim);
        getSlideView(true).startAnimation(mSlideAnimation);
        getFadeView(true).startAnimation(mFadeAnimation);

        // The callback fires after a fixed 400 ms delay rather than when the animations report
        // their end.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (r != null) {
                    r.onResult(0);
                }
            }
        }, 400);
    }

    /**
     * Created at construction, so it posts to the looper of the thread that built the view; it is
     * used to post and remove the timeout.
     */
    private Handler mHandler = new Handler();

    private Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onTimeout();
            }
        }
    };

    /**
     * Inflates the layout chosen by useCircularMode, binds every child view, attaches click
     * listeners, applies the avatar corner mode and finally marks the view as initialised.
     */
    public void init(boolean useCircularMode) {
        inflateLayout(useCircularMode);

        mRedEnvelopeLayout = (RelativeLayout) findViewById(2131303211);
        mBackgroundLayout = (RelativeLayout) findViewById(2131302930);
        mHeaderText = (TextView) findViewById(2131302520);
        mSubText = (TextView) findViewById(2131302519);
        mAmountText = (TextView) findViewById(2131296571);
        mActionText = (TextView) findViewById(2131296572);
        mCloseView = (ImageView) findViewById(2131302949);
        // The close control has one of two ids depending on the layout, so the second id is tried
        // when the first is absent.
        if (mCloseView == null) {
            mCloseView = (ImageView) findViewById(2131302935);
        }
        mPayerAvatar = (PhotoImageView) findViewById(2131302351);
        mPayerName = (TextView) findViewById(2131302354);
        mReceiverText = (TextView) findViewById(2131302526);
        mOpenButton = (ImageView) findViewById(2131302521);
        mOpenEffect = (ImageView) findViewById(2131302522);
        mMessageText = (TextView) findViewById(2131302523);
        mSubHintText = (TextView) findViewById(2131302528);
        mHeadGrid = (GroupSettingGridView) findViewById(2131302939);
        // Touches on the head grid are blocked; taps on it still reach onClick through its id
        // branch.
        mHeadGrid.setTouchBlocked(true);
        mHintText = (TextView) findViewById(2131302527);
        mCoverBar = findViewById(2131300609);
        mInviteText = (TextView) findViewById(2131302779);

        mRedEnvelopeLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mOpenButton.setOnClickListener(this);
        mHintText.setOnClickListener(this);

        applyCornerMode(useCircularMode);

        mInit = true;
    }

    private boolean mInit;

    public boolean isInit() {
        return mInit;
    }

    /**
     * The circular layout needs nothing more, while the other layout also creates the slide, fade
     * and shadow views eagerly so playExitAnimation finds them.
     */
    private void inflateLayout(Boolean circularMode) {
        if (circularMode) {
            LayoutInflater.from(getContext()).inflate(2131495489, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(2131495486, this, true);
            getSlideView(true);
            getFadeView(true);
            getShadowView(true);
        }
    }

    /**
     * The circular layout uses a circular avatar; the other uses 4 dp rounded corners.
     */
    protected void applyCornerMode(boolean circularMode) {
        if (circularMode) {
            mPayerAvatar.setCircularMode(true);
        } else {
            mPayerAvatar.setRoundedCornerMode(true, ResourceUtil.dp2px(4));
        }
    }

    /**
     * Builds the cover-style layout. With a cover, the avatar, name and bar are hidden; without
     * one, a fixed 23 x 20 dp icon with a 64 dp top margin and a header name are shown. It then
     * sets up the receiver line, button image, hint and margins.
     */
    private void applyCoverLayout() {
        if (mHasCover) {
            mPayerAvatar.setVisibility(View.GONE);
            mPayerName.setVisibility(View.GONE);
            mCoverBar.setVisibility(View.GONE);
        } else {
            mPayerAvatar.setImageResource(2131233873);
            mPayerAvatar.setCircularMode(false);
            mPayerAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The existing layout params are changed in place rather than replaced.
            ViewGroup.LayoutParams lp = mPayerAvatar.getLayoutParams();
            lp.height = ResourceUtil.dp2px(20);
            lp.width = ResourceUtil.dp2px(23);
            ((ViewGroup.MarginLayoutParams) mPayerAvatar.getLayoutParams()).topMargin = ResourceUtil.dp2px(64);

            // The header falls back to the current corp short name whenever the server wording is
            // absent or empty.
            if (mItilExtra != null) {
                String headerWording = StringUtil.safeString(mItilExtra.itilheaderwording);
                if (StringUtil.isEmpty(headerWording)) {
                    mPayerName.setText(IEnterpriseMgr.get().getCurrentCorpShortName());
                } else {
                    mPayerName.setText(headerWording);
                }
            } else {
                mPayerName.setText(IEnterpriseMgr.get().getCurrentCorpShortName());
            }

            mPayerName.setTextSize(14);
            mPayerName.setTextColor(0xffffe2b1);
            mCoverBar.setVisibility(View.VISIBLE);
        }

        // Status 4 hides the receiver line and shows a fixed message; other statuses show the
        // line, and for subtypes other than 5 and 6 its text arrives later from the user lookup.
        if (mStatus != 4) {
            mReceiverText.setVisibility(View.VISIBLE);

            if (mSubType != 5
                    && mSubType != 6) {
                IUserManager.get().getUserByIdWithScene(new long[]{mUserId},
                        4, 0, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                // Only the first user returned is used; an error code or an empty
                                // result hides the receiver line.
                                if (errorCode == 0 && users != null && users.length >= 1) {
                                    mReceiverText.setText(ResourceUtil.getString(2131831441,
                                            users[0].getDisplayName()));
                                } else {
                                    mReceiverText.setVisibility(View.GONE);
                                }
                            }
                        });
            }

        } else {
            mReceiverText.setVisibility(View.GONE);
            mMessageText.setText(ResourceUtil.getString(2131831438,
                    RedEnvelopeHelper.getItilRedEnvelopeName(true)));
        }

        mOpenButton.setImageResource(2131235672);
        mHintText.setVisibility(View.VISIBLE);
        mHintText.setText(ResourceUtil.getString(2131831374));

        // A switch value of 1 in the current corp info hides the hint that was shown just above.
        if (IEnterpriseMgr.get().getCurrentCorpInfo().itilHbSwitch == 1) {
            mHintText.setVisibility(View.GONE);
        }

        ((ViewGroup.MarginLayoutParams) mReceiverText.getLayoutParams()).topMargin = ResourceUtil.dp2px(70);

        ((ViewGroup.MarginLayoutParams) mMessageText.getLayoutParams()).topMargin = ResourceUtil.dp2px(mHasCover ? 127 : 47);
    }


    /**
     * Does nothing before init, because the background layout is bound there.
     */
    public void setRedEnvelopParentBackground(int background) {
        if (mBackgroundLayout != null) {
            mBackgroundLayout.setBackgroundResource(background);
        }
    }

    public void setCollectorEventListener(CollectorListener listener) {
        mListener = listener;
    }

    /**
     * Snapshot of one envelope's display state; setCollectorData reads status, amounts, count,
     * names, title, subTitle, type, subType, flags, headUrls, itilinviteevid and itilExtra.
     */
    public static class CollectorData {
        public int status;
        public String payerAvatar;
        public String payerName;
        public String senderName;
        public double amountSum;
        public double totalAmount;
        public int count;
        public boolean isFinished;
        public int backgroundRes;
        public String title;
        public String subTitle;
        public int subType;
        public int type;
        public boolean showCollectHint;
        public boolean isExclusive;
        public boolean canReceive;
        public ArrayList<String> headUrls;
        public long itilinviteevid;
        public WwRedenvelopes.ItilHBExtra itilExtra;
        public int avatarResId;
        public String avatarUrl;
        public String wishing;
        public ArrayList<String> receiverAvatarUrls;
        public boolean hasReceived;
        public double receivedAmount;
        public boolean isSelfSender;
        public boolean isReceiver;
        public String receiverName;
        public String genTimeText;
        public int totalNum;
        public boolean isTopReceiver;
    }

    public void setCollectorData(CollectorData data) {
        mCanClickBack = true;
        // mSubType, mStatus, mBackgroundRes and the amounts are set before setPayerAvatarAndName
        // because that method reads them.
        setRedEnvelopeType(data.type);
        // setRedEnvelopeType runs before mIsFinished is copied, so its type-3 check sees the value
        // from the previous call (false the first time).
        mSubType = data.subType;
        mStatus = data.status;
        mBackgroundRes = data.backgroundRes;
        mAmountSum = data.amountSum;
        mTotalAmount = data.totalAmount;
        if (mType == 3) {
            // For type 3 the avatar comes from the first head URL, so headUrls must be non-null
            // and non-empty.
            setPayerAvatarAndName(data.headUrls.get(0), data.payerName);
        } else {
            setPayerAvatarAndName(data.payerAvatar, data.senderName);
        }
        mSenderName = data.senderName;
        mIsFinished = data.isFinished;
        mShowCollectHint = data.showCollectHint;
        mTitle = data.title;
        mIsExternal = data.isExclusive;
        mCanReceive = data.canReceive;
        mSubTitle = data.subTitle;
        // Plain double division: a total of 10.0 over a count of 4 gives 2.5, shown as "2.50"; a
        // count of 0 yields infinity or NaN instead of throwing.
        mAverageAmount = mTotalAmount / data.count;

        mUserId = data.itilinviteevid;
        mItilExtra = data.itilExtra;

        setSelectContactHeadUrl(data.headUrls);

        // This must come after all fields are copied, because the applyStatus methods read the
        // title, flags, amounts and itil data, and they set mIsShowingResult, which is used below.
        updateStatus();

        if (mType == 3
                || mType == 7) {
            if (mIsShowingResult) {
                applyClosedStyle();
            } else {
                applyOpenedStyle();
            }
        }

        // Type 7 runs the status dispatch a second time so status-specific text and colors are
        // applied over the style just chosen; listener callbacks in that branch can fire again.
        if (mType == 7) {
            updateStatus();
        }
    }

    /**
     * Shows a toast with the status number, runs the matching applyStatus method, and afterwards
     * forces the hint visible for type 2 when mShowCollectHint is set.
     */
    private void updateStatus() {
        ToastUtil.show("status " + mStatus, Toast.LENGTH_LONG);
        switch (mStatus) {
            case 2:
                applyStatusTwo();
                break;
            case 3:
                applyStatusThree();
                break;
            case 4:
                applyStatusFour();
                break;
            case 5:
                applyStatusFive();
                break;
            case 6:
                applyStatusSix();
                break;
            case 8:
                applyStatusEight();
                break;
            case 9:
                applyStatusNine();
                break;
            case 10:
                applyStatusTen();
                break;
            default:
                if (mListener != null) {
                    mListener.onCloseClick();
                }
                break;
        }
        if (mType == 2) {
            if (mShowCollectHint) {
                mHintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Status 9: the message shows the total for type 1 and the summed amount for other types;
     * types other than 3 notify onHintClick, and type 3 hides the message lines.
     */
    private void applyStatusNine() {
        mMessageText.setText(String.format(ResourceUtil.getString(2131831308),
                mType == 1 ? mTotalAmount : mAmountSum));
        if (mListener != null) {
            if (mType != 3) {
                mListener.onHintClick();
            }
        }
        if (mType == 3) {
            mIsShowingResult = false;
            mMessageText.setVisibility(View.GONE);
            mSubHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the style used when the result flag is true: a different background, a header
     * built from the sender name, tighter margins and a title size that depends on its length;
     * type 7 also hides the header and subtitle.
     */
    private void applyClosedStyle() {
        mHeadGrid.setVisibility(View.GONE);
        mAmountText.setVisibility(View.GONE);
        mActionText.setVisibility(View.GONE);
        mHeadGrid.setVisibility(View.GONE);

        mBackgroundLayout.setBackgroundResource(2131235682);

        mHeaderText.setTextColor(ResourceUtil.getColor(2131101478));
        // The sender name is passed to StringUtil.truncate with a limit of 20.
        mHeaderText.setText(String.format(ResourceUtil.getString(2131831332),
                StringUtil.truncate(mSenderName, 20)));
        mMessageText.setVisibility(View.VISIBLE);
        mSubText.setTextColor(ResourceUtil.getColor(2131101496));

        if (mType == 7) {
            mHeaderText.setVisibility(View.GONE);
            mSubText.setVisibility(View.GONE);
        }

        LayoutParams headerLP = (LayoutParams) mHeaderText.getLayoutParams();
        headerLP.setMargins(0, 0, 0, ResourceUtil.dp2px(38));
        mHeaderText.setLayoutParams(headerLP);

        LayoutParams subTitleLP = (LayoutParams) mSubText.getLayoutParams();
        subTitleLP.setMargins(0, 0, 0, ResourceUtil.dp2px(14));
        mSubText.setLayoutParams(subTitleLP);

        // Titles longer than 14 characters use 14 sp, shorter ones 16 sp; mTitle must be non-null
        // here.
        if (mTitle.length() > 14) {
            mMessageText.setTextSize(14);
        } else {
            mMessageText.setTextSize(16);
        }
        mMessageText.setText(mTitle);

        mSubText.setText(mSubTitle);
    }

    /**
     * Switches to the style used when the result flag is false: the open button, grid and hint are
     * hidden, and the average amount and an action line are shown.
     */
    private void applyOpenedStyle() {
        mOpenButton.setVisibility(View.GONE);
        mHeadGrid.setVisibility(View.GONE);
        mHintText.setVisibility(View.GONE);

        mAmountText.setVisibility(View.VISIBLE);
        mActionText.setVisibility(View.VISIBLE);

        mBackgroundLayout.setBackgroundResource(2131235681);
        mHeaderText.setTextColor(ResourceUtil.getColor(2131101497));

        mHeaderText.setText(String.format(ResourceUtil.getString(2131831332),
                StringUtil.truncate(mSenderName, 20)));
        mSubText.setText(mSubTitle);
        mSubText.setTextColor(ResourceUtil.getColor(2131101497));

        LayoutParams headerLP = (LayoutParams) mHeaderText.getLayoutParams();
        headerLP.setMargins(0, 0, 0, ResourceUtil.dp2px(36));
        mHeaderText.setLayoutParams(headerLP);
        LayoutParams subTitleLP = (LayoutParams) mSubText.getLayoutParams();
        subTitleLP.setMargins(0, 0, 0, ResourceUtil.dp2px(17));
        mSubText.setLayoutParams(subTitleLP);

        // A title longer than 14 characters uses 14 sp text and places the amount 14 dp below;
        // otherwise 16 sp text and 20 dp.
        if (mTitle.length() > 14) {
            mMessageText.setTextSize(14);
            LayoutParams amountLP = (LayoutParams) mAmountText.getLayoutParams();
            amountLP.setMargins(ResourceUtil.dp2px(15), ResourceUtil.dp2px(14), ResourceUtil.dp2px(15), 0);
            mAmountText.setLayoutParams(amountLP);
        } else {
            mMessageText.setTextSize(16);
            LayoutParams amountLP = (LayoutParams) mAmountText.getLayoutParams();
            amountLP.setMargins(ResourceUtil.dp2px(15), ResourceUtil.dp2px(20), ResourceUtil.dp2px(15), 0);
            mAmountText.setLayoutParams(amountLP);
        }

        mMessageText.setVisibility(View.VISIBLE);
        mMessageText.setText(mTitle);
        mAmountText.setText(String.format(ResourceUtil.getString(2131831481),
                mDecimalFormat.format(mAverageAmount)));

        // Checks run in order: an envelope that is not exclusive in status 10 or 5 gets one text,
        // otherwise a receivable one gets another. The rest pick one of four by mShowCollectHint
        // and exclusivity.
        if (!mIsExternal && (mStatus == 10 || mStatus == 5)) {
            mActionText.setText(ResourceUtil.getString(2131831317));
        } else if (mCanReceive) {
            mActionText.setText(ResourceUtil.getString(2131831309));
        } else {
            if (mShowCollectHint) {
                if (mIsExternal) {
                    mActionText.setText(ResourceUtil.getString(2131831321));
                } else {
                    mActionText.setText(ResourceUtil.getString(2131831380));
                }

            } else {
                if (mIsExternal) {
                    mActionText.setText(ResourceUtil.getString(2131831423));
                } else {
                    mActionText.setText(ResourceUtil.getString(2131831424));
                }
            }
        }
    }

    /**
     * Stores the type and sets the initial head-grid and hint visibility; it needs init first
     * because it touches the bound views.
     */
    public void setRedEnvelopeType(int type) {
        mType = type;
        switch (mType) {
            case 1:
                mHeadGrid.setVisibility(View.GONE);
                mHintText.setVisibility(View.VISIBLE);
                break;
            case 2:
                mHeadGrid.setVisibility(View.GONE);
                break;
            case 3:
                // The grid is shown for type 3 only while unfinished; when finished it keeps its
                // current visibility.
                if (!mIsFinished) {
                    mHeadGrid.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置发送人头像和名字
     */
    public void setPayerAvatarAndName(String avatar, String name) {
        if (mSubType == 7) {
            mPayerAvatar.setContact(avatar, mBackgroundRes);
        } else {
            mPayerAvatar.setContact(avatar);
        }
        mPayerName.setText(name);
        if (mStatus == 2
                || mStatus == 3) {
            if (mType == 1) {
                if (mSubType == 4) {
                    mReceiverText.setText("");
                } else {
                    mReceiverText.setText("");
                }
            } else if (mType == 2) {
                mReceiverText.setText("");
            }
            if (mReceiverText != null) {
                ViewUtils.setVisibleIf(mReceiverText, !TextUtils.isEmpty(mReceiverText.getText()));
            }
        }
        mMessageText.setText(String.format(ResourceUtil.getString(2131831308),
                mType == 1 ? mTotalAmount : mAmountSum));
    }

    /**
     * 设置联系人头像列表
     */
    public void setSelectContactHeadUrl(ArrayList<String> headUrls) {
        // A null list keeps the previous grid and head count unchanged.
        if (headUrls == null) {
            return;
        }

        mHeadUrls = headUrls;
        mHeadCount = mHeadUrls.size();
        if (mHeadUrls != null) {
            ViewGroup.LayoutParams lp = mHeadGrid.getLayoutParams();
            // Columns are capped at 4 and the grid is 50 dp per column: 6 heads give 4 columns and
            // 200 dp; an empty list gives 0 columns and zero width.
            int numofcol = (mHeadCount > 4) ? 4 : mHeadCount;
            lp.width = ResourceUtil.dp2px(numofcol * 50);
            mHeadGrid.setNumColumns((mHeadCount > 4) ? 4 : mHeadCount);
            // A new adapter is built on every call, so old grid data is dropped, not merged.
            mHeadAdapter = new ContactHeadAdapter(mContext);
            mHeadAdapter.setType(1);
            mHeadGrid.setAdapter(mHeadAdapter);
            mHeadAdapter.updateData(mHeadUrls);
        }
    }

    /**
     * Recolors the payer name and message; a view that is not yet bound is skipped.
     */
    public void setLishiSpecialColor() {
        if (mPayerName != null) {
            mPayerName.setTextColor(mContext.getResources().getColor(2131101760));
        }
        if (mMessageText != null) {
            mMessageText.setTextColor(mContext.getResources().getColor(2131101760));
        }
    }

    /**
     * An empty or null image does not create the cover and hides any existing cover and shadow; a
     * non-empty one creates the cover if needed, shows it and loads the image.
     */
    public void setCoverImageView(String image) {
        boolean b = !TextUtils.isEmpty(image);
        if (ViewUtils.setVisibleIf(getRoundCover(b), b)) {
            getRoundCover(b).setSrcImageWithOptimization(image, 0, null);
        }
        ViewUtils.setVisibleIf(getShadowView(b), b);
    }

    /**
     * With lazyCreate false this only returns an existing cover, which may be null; with true it
     * finds or inflates it once and rounds its corners by 6 dp.
     */
    private PhotoImageView getRoundCover(boolean lazyCreate) {
        if (mRoundCover == null && lazyCreate) {
            mRoundCover = (PhotoImageView) ViewUtils.findOrInflate(this, 2131305367, 2131302937);
            if (mRoundCover != null) {
                mRoundCover.setRoundedCornerMode(true, ResourceUtil.dp2px(6));
            }
        }
        return mRoundCover;
    }

    private View getShadowView(boolean lazyCreate) {
        if (mShadowView == null && lazyCreate) {
            mShadowView = ViewUtils.findOrInflate(this, 2131305368, 2131302938);
            if (mShadowView != null) {
                mShadowView.setBackgroundResource(2131235678);
            }
        }
        return mShadowView;
    }

    /**
     * The slide animation is created together with its view, so playExitAnimation has an animation
     * whenever the view exists.
     */
    private View getSlideView(boolean lazyCreate) {
        if (mSlideView == null && lazyCreate) {
            mSlideView = ViewUtils.findOrInflate(this, 2131305369, 2131302940);
            if (mSlideView != null) {
                mSlideView.setBackgroundResource(2131235658);
                mSlideAnimation = new RedEnvelopeSlideAnimation();
            }
        }
        return mSlideView;
    }

    /**
     * Likewise, the fade animation is created only when its view is first found or inflated.
     */
    private View getFadeView(boolean lazyCreate) {
        if (mFadeView == null && lazyCreate) {
            mFadeView = ViewUtils.findOrInflate(this, 2131305366, 2131302936);
            if (mFadeView != null) {
                mFadeView.setBackgroundResource(2131235657);
                mFadeAnimation = new RedEnvelopeFadeAnimation();
            }
        }
        return mFadeView;
    }

    public void setHasCover(boolean hasCover) {
        mHasCover = hasCover;
    }

    /**
     * The top margin is large only when the receiver line is shown and has text. A 10-character
     * title with a visible receiver gets 55 dp and 22 sp; a 20-character one gets 45 dp and 20 sp;
     * with no receiver both get 8 dp.
     */
    private void adjustMessageMargin() {
        boolean show = ViewUtils.isShown(mReceiverText) && !TextUtils.isEmpty(mReceiverText.getText());
        if (mTitle.length() > 13) {
            LayoutParams params = (LayoutParams) mMessageText.getLayoutParams();
            params.setMargins(ResourceUtil.dp2px(15), ResourceUtil.dp2px(show ? 45 : 8), ResourceUtil.dp2px(15), 0);
            mMessageText.setLayoutParams(params);
            mMessageText.setTextSize(20);
        } else {
            LayoutParams params = (LayoutParams) mMessageText.getLayoutParams();
            params.setMargins(ResourceUtil.dp2px(15), ResourceUtil.dp2px(show ? 55 : 8), ResourceUtil.dp2px(15), 0);
            mMessageText.setLayoutParams(params);
            mMessageText.setTextSize(22);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id matched below is one bound or attached as a listener in init, applyInviteText or
        // the head grid.
        int i = v.getId();
        if (i == 2131303211) {
            // Tapping the outer envelope layout closes it only while mCanClickBack is true, so the
            // visible open button is not lost to a stray tap.
            if (mListener != null && mCanClickBack) {
                mListener.onCloseClick();
            }

        } else if (i == 2131302949 || i == 2131302935) {
            if (mListener != null) {
                mListener.onCloseClick();
            }

        } else if (i == 2131302527 || i == 2131302939) {
            if (mListener != null) {
                mListener.onHintClick();
            }

        } else if (i == 2131302521) {
            // The button is made unclickable after starting so repeated taps cannot start the
            // animation and timeout again.
            if (mListener != null) {
                startOpenAnimation();
                mListener.onAnimationStart();
                mOpenButton.setClickable(false);
            }

        } else if (i == 2131302779) {
            if (mListener != null) {
                mListener.onInviteClick();
            }

        }
    }

    /**
     * onOpenPrepare fires before the open animation and onAnimationStart right after it starts.
     * onTimeout fires 100 s later unless stopOpenAnimation runs, and the others report taps or
     * status outcomes.
     */
    public interface CollectorListener {
        public void onCloseClick();

        public void onHintClick();

        public void onAnimationStart();

        public void onTimeout();

        public void onOpenPrepare();

        public void onInviteClick();
    }

    /**
     * Replaces the open-button image; applyCoverLayout also sets that image, so whichever runs
     * last wins.
     */
    public void setCoinType(int resId) {
        if (mOpenButton != null) {
            mOpenButton.setImageResource(resId);
        }
    }
}
