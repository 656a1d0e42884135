/*
 * Shows an external WeChat contact's profile: a header card with avatar, name and remark, the
 * remark and company-remark rows, the contact's phone numbers, customer tags, an optional
 * business-card photo, school party rows and an add-friend button with an explanatory tip.
 * getStartIntent puts the parameters in the intent and the User in the static User cache. initData
 * reads both back and builds phoneList, bindView finds the views, and initView fills everything in
 * a fixed order. The fields user, userInfo, phoneList and schoolPartyPairList are shared by every
 * update method. The async callbacks in refreshContactInfo, loadParentInfo and scanBusinessCard,
 * and the edit results in onActivityResult, replace those fields and redraw the affected sections.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.RemarkWithOtherInfoView;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetParentInfoByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactAdapter;
import unnamed.CustomerTagCallback;
import unnamed.DetailActionHelper;
import unnamed.LinkConstants;
import unnamed.LinkTextUtil;
import unnamed.Logger;
import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.FontSizeManager;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public class WechatContactInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Log tag passed to every Logger call in this activity.
     */
    private static final String TAG = "WechatContactInfoActivity";

    /**
     * Never null: the constructor sets a default, and initData falls back to a new default when
     * the intent carries no parcelable.
     */
    private WechatContactInfoActivity_Params params;
    /**
     * Read from the User cache in initData; refreshUserInfo, refreshContactInfo and
     * scanBusinessCard replace it with the result of ContactService.RefreshExtraUserInfo.
     */
    private User user;
    /**
     * The nested extras.contactInfoWx of user's info; stays null when that lookup throws, and most
     * update methods check for null or catch the failure.
     */
    private WwUser.User userInfo;
    private TopBarView mTopBarView;
    private CommonInfoCardView infoCardView;
    /**
     * remarkItem and corpRemarkItem live inside remarkInfoView and are looked up by
     * bindRemarkView; emptyRemarkItem is the row shown in their place when there is no remark text
     * or picture.
     */
    private CommonItemView remarkItem;
    private CommonItemView corpRemarkItem;
    private CommonItemView emptyRemarkItem;
    /**
     * Dividers above and below the phone block; updatePhoneLayout shows or hides them together
     * with phoneListLayout.
     */
    private View phoneTopDivider;
    private View phoneBottomDivider;
    /**
     * Enabled only when canAddFriend is true; tapping it runs sendFriendRequest through onClick.
     */
    private TextView addFriendButton;
    private View placeholderView;
    /**
     * Shows the reason friend adding is blocked, with a tappable link; updateTipText hides it when
     * adding is allowed.
     */
    private MessageItemTextView tipTextView = null;
    private RemarkWithOtherInfoView remarkInfoView;

    // 电话list
    ArrayList<String> phoneList;
    /**
     * phoneListLayout is the whole phone block, phoneItemsLayout gets one generated row per entry
     * of phoneList, and phoneExpandView sends clicks to onClick, which opens the remark editor.
     */
    private LinearLayout phoneListLayout;
    private LinearLayout phoneItemsLayout;
    private View phoneExpandView;

    /**
     * Business-card photo area, made visible only by updateCardPhoto when the page was opened from
     * a scanned card.
     */
    private ViewGroup cardPhotoContainer;
    private TextView photoHintText;
    private PhotoImageView cardPhotoImage;

    /**
     * Both stay hidden until loadParentInfo stores a non-empty schoolPartyPairList and
     * updateSchoolParty runs again.
     */
    private CommonItemView mobileItem;
    private ViewGroup schoolPartyContainer;

    /**
     * Null until the parent-info callback succeeds; while set, updateCardTitle builds the name
     * from party and role pairs and updateSchoolParty draws one row per party.
     */
    private WwNewHomeSchool.SchoolPartyUserInfoPairList schoolPartyPairList = null;

    /**
     * Gives params a default so it is never null, even before initData replaces it.
     */
    public WechatContactInfoActivity() {
        this.user = null;
        this.userInfo = null;
        this.params = new WechatContactInfoActivity_Params();
    }

    /**
     * Each findViewById result is cached because the update methods use these views directly.
     * bindRemarkView has to run here because remarkItem, corpRemarkItem and the phone views are
     * only reachable through remarkInfoView.
     */
    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.am_);
        this.infoCardView = (CommonInfoCardView) findViewById(R.id.rm);
        this.emptyRemarkItem = (CommonItemView) findViewById(R.id.aws);
        this.addFriendButton = (TextView) findViewById(R.id.ave);
        this.placeholderView = findViewById(R.id.bft);
        this.tipTextView = (MessageItemTextView) findViewById(R.id.b87);
        this.cardPhotoContainer = (ViewGroup) findViewById(R.id.bg4);
        this.photoHintText = (TextView) findViewById(R.id.bsh);
        this.cardPhotoImage = (PhotoImageView) findViewById(R.id.bg9);
        this.mobileItem = (CommonItemView) findViewById(R.id.ccq);
        this.schoolPartyContainer = (ViewGroup) findViewById(R.id.ccu);

        bindRemarkView();
    }

    @Override
    public void initData(Context context, AttributeSet atr) {
        // The parent setup runs before the intent is read.
        super.initData(context, atr);

        // getParcelableExtra returns null when the key is missing, which is why the null check
        // below follows.
        if (getIntent() != null) {
            this.params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        if (this.params == null) {
            this.params = new WechatContactInfoActivity_Params();
        }

        // Picks up the User that getStartIntent stored with User.setCacheUser.
        this.user = User.getCacheUser();
        if (this.user == null) {
            finish();
        }
        // Any exception during the nested lookup, including a null user or missing extras, is
        // logged and leaves userInfo null.
        try {
            this.userInfo = this.user.getInfo().extras.contactInfoWx;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        // Passing null rebuilds phoneList from userInfo. This creates phoneList before initView
        // reads its size.
        updatePhoneList(null);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, so nothing is returned for the caller to inflate.
        setContentView(R.layout.qf);
        return null;
    }

    private void noopInit() {
        //空方法
    }

    /**
     * The order matters. updateCorpRemarkItem reads the text that updateRemarkItem has already put
     * into remarkItem. updatePhoneLayout needs both results. updateDividers runs after the item
     * updates so its divider choices win. The school section is drawn hidden first, and
     * loadParentInfo fills it in later.
     */
    @Override
    public void initView() {
        initTopBarView();
        initCardInfo();
        // Empty input with forceUpdate false tells updateRemarkItem to take the remark and picture
        // URL from the stored userInfo.
        boolean hasRemark = updateRemarkItem("", false, "", false);
        this.emptyRemarkItem.setOnClickListener(this);
        noopInit();
        initAddFriendButton();
        hidePlaceholder();
        updateTipText();
        // With forceUpdate false the company remark comes from userInfo.extras.companyRemark; it
        // is shown only if it is not blank.
        boolean hasCorpRemark = updateCorpRemarkItem("", false);
        updatePhoneLayout(hasRemark, hasCorpRemark);
        // The remote refresh may later rebuild the phone rows and dividers, reusing the two flags
        // computed here.
        refreshContactInfo(hasRemark, hasCorpRemark);
        updateDividers(phoneList.size(), !hasRemark, !hasCorpRemark);

        updateCardPhoto();
        updateSchoolParty();
        loadParentInfo();
    }

    /**
     * Decodes companyRemark bytes to a string. It returns "" when userInfo or its extras are null
     * or when decoding throws, so callers can test it with an emptiness check.
     */
    private String getCorpRemark() {
        String remarkCorp = "";
        if (userInfo != null && userInfo.extras != null) {
            try {
                remarkCorp = StringUtil.bytesToString(userInfo.extras.companyRemark);
            } catch (Exception e) {
                Logger.warn(TAG, "getCorpRemark", e);
            }
        }
        return remarkCorp;
    }

    /**
     * Sets dividers on the remark rows for six cases: with or without phones, combined with which
     * remarks exist. noCorpRemark is tested before noRemark, so with no phones and neither remark
     * only emptyRemarkItem is styled. Example: two phones, a remark, no company remark gives
     * remarkItem no top divider and a type-1 bottom divider, because the phone block above already
     * draws its own divider.
     */
    private void updateDividers(int phoneLength, boolean noRemark, boolean noCorpRemark) {
        if (phoneLength <= 0) {
            if (noCorpRemark) {
                // 联系人备注，空
                emptyRemarkItem.setTopDividerShown(true);
                emptyRemarkItem.setTopDividerType(0);
                emptyRemarkItem.setBottomDividerShown(true);
                emptyRemarkItem.setBottomDividerType(1);
            } else if (noRemark) {
                // 企业备注
                emptyRemarkItem.setBottomDividerShown(false);
                // 分隔线是充满的分隔线
                corpRemarkItem.setTopDividerShown(true);
                corpRemarkItem.setTopDividerType(1);
                corpRemarkItem.setBottomDividerShown(true);
                corpRemarkItem.setBottomDividerType(1);
            } else {
                // 联系人备注
                corpRemarkItem.setTopDividerShown(true);
                corpRemarkItem.setTopDividerType(0);
                corpRemarkItem.setBottomDividerShown(false);

                remarkItem.setTopDividerShown(true);
                remarkItem.setTopDividerType(1);
                remarkItem.setBottomDividerShown(true);
                remarkItem.setBottomDividerType(1);
            }
        } else {
            if (noCorpRemark) {
                remarkItem.setTopDividerShown(false);
                remarkItem.setBottomDividerShown(true);
                remarkItem.setBottomDividerType(1);
            } else if (noRemark) {
                corpRemarkItem.setTopDividerShown(true);
                corpRemarkItem.setTopDividerType(1);
                corpRemarkItem.setBottomDividerShown(false);
            } else {
                corpRemarkItem.setTopDividerShown(true);
                corpRemarkItem.setTopDividerType(0);
                corpRemarkItem.setBottomDividerShown(false);

                remarkItem.setTopDividerShown(false);
                remarkItem.setBottomDividerShown(true);
                remarkItem.setBottomDividerType(1);
            }
        }
    }

    /**
     * Allowed when the corp is verified for WeChat interflow, or when it is in the education
     * industry and IsOver200Member is false. initAddFriendButton and updateTipText both call it,
     * so the button is disabled exactly when the tip is shown.
     */
    private boolean canAddFriend() {
        Logger.debug(TAG, "checkCanAddFriend");
        if (IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow()) {
            return true;
        }
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() && !IMsg$_CC.get().IsOver200Member()) {
            return true;
        }
        return false;
    }

    private void initAddFriendButton() {
        // The listener is attached either way; a disabled view does not deliver clicks.
        this.addFriendButton.setOnClickListener(this);
        if (canAddFriend() == false) {
            this.addFriendButton.setEnabled(false);
        } else {
            this.addFriendButton.setEnabled(true);
        }
    }

    private void hidePlaceholder() {
        this.placeholderView.setVisibility(View.GONE);
    }

    /**
     * The header avatar uses userInfo.avatorUrl when userInfo exists and the User's head URL
     * otherwise. The title is then taken from stored data because the remark is empty and
     * forceUpdate is false.
     */
    private void initCardInfo() {
        this.infoCardView.setSubTitle3(R.string.a3d);
        this.infoCardView.setSubTitle3ArrowVisible(false);
        this.infoCardView.setmSubtitle3TextViewLeftDrawable(R.drawable.ct7);
        this.infoCardView.setmSubtitle3TextViewDrawable(0);
        if (userInfo != null) {
            String photoUrl = userInfo.avatorUrl;
            this.infoCardView.setPhotoImage(photoUrl);
        } else if (user != null){
            this.infoCardView.setPhotoImage(user.getHeadUrl());
        }
        updateCardTitle("", false);
        this.infoCardView.updateTitlePhotoMargin();
    }

    /**
     * Runs only when the page was opened with a searchKey. On ret 0 it reloads the user from
     * ContactService, re-reads userInfo, rebuilds phoneList from it and redraws the phone block
     * and dividers. The remark flags captured at initView time are reused, not recomputed. Any
     * throwable in the callback is swallowed, so a failed refresh leaves the page as it was.
     */
    private void refreshContactInfo(boolean hasRemark, boolean hasCorpRemark) {
        // 检查刷新联系人数据
        if (StringUtil.isEmpty(params.searchKey)) {
            return;
        }
        ContactManager.getInstance().refreshUserBySearchKey(this.user, this.params.searchKey, true, new ContactManager.RemarkUpdateCallback() {
            @Override
            public void onRemarkResult(int ret, String jsonResult) {
                if (ret == 0) {
                    try {
                        user = ContactService.getService().RefreshExtraUserInfo(user);
                        userInfo = user.getInfo().extras.contactInfoWx;
                        updatePhoneList(null);
                        updatePhoneLayout(hasRemark, hasCorpRemark);
                        updateDividers(phoneList.size(), !hasRemark, !hasCorpRemark);
                    } catch (Throwable th) {
                        //空catch
                    }
                }
            }
        });
    }

    /**
     * Creates phoneList on first use. A null argument rebuilds it from
     * ContactManager.getRemarkPhoneList(userInfo) through a HashSet, which drops duplicates but
     * gives HashSet order: three entries with one repeat give two rows. A non-null list is copied
     * as is, duplicates included.
     */
    private void updatePhoneList(ArrayList<String> arrlst) {
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        if (arrlst == null) {
            phoneList.clear();
            Set<String> phoneNumberSet = new HashSet<>(ContactManager.getRemarkPhoneList(userInfo));
            phoneList.addAll(phoneNumberSet);
        } else if (arrlst != null) {
            phoneList.clear();
            phoneList.addAll(arrlst);
        }
    }

    /**
     * Hides the block and both dividers when there are no numbers or the page came from a business
     * card. The top divider starts at the left edge only when there is a personal remark but no
     * company remark; otherwise it is inset by 16 dp. The bottom divider is always inset.
     */
    private void updatePhoneLayout(boolean hasRemark, boolean hasCorpRemark) {
        if (phoneList == null || phoneList.size() <= 0 || params.isFromCard) {
            phoneListLayout.setVisibility(View.GONE);
            phoneBottomDivider.setVisibility(View.GONE);
            phoneTopDivider.setVisibility(View.GONE);
        } else {
            phoneTopDivider.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) phoneTopDivider.getLayoutParams();
            if (hasCorpRemark == false && hasRemark) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = ResourceUtil.dip2px(16.0f);
            }

            phoneBottomDivider.setVisibility(View.VISIBLE);
            layoutParams = (ViewGroup.MarginLayoutParams) phoneBottomDivider.getLayoutParams();
            layoutParams.leftMargin = ResourceUtil.dip2px(16.0f);

            final int total = phoneList.size();
            phoneListLayout.setVisibility(View.VISIBLE);
            // Clears earlier rows so repeated calls, from the refresh callback or an edit result,
            // do not add duplicates.
            phoneItemsLayout.removeAllViews();
            phoneListLayout.setBackgroundResource(R.drawable.gf);
            // The block itself stops taking clicks; only the expand view routes to onClick.
            phoneListLayout.setOnClickListener(null);
            phoneExpandView.setBackgroundResource(R.drawable.ge);
            phoneExpandView.setOnClickListener(WechatContactInfoActivity.this);

            // Counts rows so the last one can get a different background. Example: with total 3,
            // rows 0 and 1 get the gq drawable and row 2 gets the other one.
            int index = 0;
            for (String phoneNumber : phoneList) {
                // This local params hides the activity's params field inside the loop body.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView subPhoneTV = new ConfigurableTextView(this);
                subPhoneTV.setText(phoneNumber);
                subPhoneTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); // 左侧垂直居中
                subPhoneTV.setTextColor(ResourceUtil.getColor(2131100040));
                subPhoneTV.setTextSize(14);
                subPhoneTV.setHeight(ResourceUtil.dip2px(45.0f));
                if (index != total - 1) {
                    subPhoneTV.setBackground(ResourceUtil.getDrawable(R.drawable.gq));
                } else {
                    subPhoneTV.setBackground(ResourceUtil.getDrawable(2131101763));
                }
                phoneItemsLayout.addView(subPhoneTV, params);
                // The listener reads the tapped view's own text, so each row passes its own number
                // to showCopyMenu.
                subPhoneTV.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        TextView tv = (TextView) view;
                        if (tv != null) {
                            showCopyMenu(tv.getText());
                        }
                    }
                });
                index++;
            }

        }
    }

    /**
     * Returns whether the company-remark row is shown; false when the view was not found or the
     * remark is blank, and in that case the row is hidden. forceUpdate replaces the stored value
     * with remarkInput even if that input is empty, which hides the row. The top divider is always
     * shown: type 1 when there are phones above, type 0 otherwise.
     */
    private boolean updateCorpRemarkItem(String remarkInput, boolean forceUpdate) {
        if (corpRemarkItem == null) {
            return false;
        }
        String remarkCorp = getCorpRemark();
        if (forceUpdate) {
            remarkCorp = remarkInput;
        }

        if (!StringUtil.isBlank(remarkCorp)) {
            corpRemarkItem.setOnClickListener(this);
            corpRemarkItem.setVisibility(View.VISIBLE);
            corpRemarkItem.setTitle(ResourceUtil.getString(R.string.cz2));
            corpRemarkItem.setTitleColor(getResources().getColor(R.color.nf));
            corpRemarkItem.setMinimumHeight(ResourceUtil.dip2px(45.0f));
            corpRemarkItem.setContentInfoSingleLine(false);
            corpRemarkItem.getContentInfoTv().setMaxLines(3);

            corpRemarkItem.setContentInfo(remarkCorp);
            corpRemarkItem.getContentInfoTv().setMaxWidth(ResourceUtil.dip2px(280.0f));
            corpRemarkItem.getContentInfoTv().setPadding(corpRemarkItem.getContentInfoTv().getPaddingLeft(), ResourceUtil.dip2px(10.0f),
                    corpRemarkItem.getContentInfoTv().getPaddingRight(), ResourceUtil.dip2px(10.0f));
            corpRemarkItem.setRightIconShown(true);
            // Reads the text updateRemarkItem already rendered, so this method depends on that one
            // running first.
            boolean noRemark = StringUtil.isEmpty(remarkItem.getContentInfoTv().getText());
            boolean hasPhoneNumber = !ResourceUtil.isEmpty(phoneList);
            if (noRemark) {
                corpRemarkItem.setBottomDividerShownWithType(true, true);
                if (hasPhoneNumber) {
                    corpRemarkItem.setTopDividerShown(true);
                    corpRemarkItem.setTopDividerType(1);
                } else {
                    corpRemarkItem.setTopDividerType(0);
                    corpRemarkItem.setTopDividerShown(true);
                }
            } else {
                corpRemarkItem.setBottomDividerShownWithType(true, false);
                if (hasPhoneNumber) {
                    corpRemarkItem.setTopDividerShown(true);
                    corpRemarkItem.setTopDividerType(1);
                } else {
                    corpRemarkItem.setTopDividerShown(true);
                    corpRemarkItem.setTopDividerType(0);
                }
            }
            return true;
        }
        corpRemarkItem.setVisibility(View.GONE);
        return false;
    }

    /**
     * The subtitle line is empty when there is no remark or the remark equals the name. Example:
     * remark "R" with name "N" gives title "R" and subtitle = prefix string + "N"; no remark gives
     * title "N" and an empty subtitle.
     */
    private void updateCardTitle(String remarkTemp, boolean forceUpdate) {
        String userName = userInfo != null ? userInfo.name : "";

        // Once parent info has loaded, the display name becomes the deduplicated party and role
        // pairs, each "party-role", joined with "/". Example: two pairs give "P1-R1/P2-R2".
        if(schoolPartyPairList != null){
            WwNewHomeSchool.SchoolPartyUserInfoPairList deduped = ExternalWechatContactDetailActivity
                    .dedupePairs(schoolPartyPairList.list);

            StringBuilder roleAndParty = new StringBuilder("");
            for(WwNewHomeSchool.SchoolPartyUserInfoPair pair : deduped.list){
                if(roleAndParty.length() > 0){
                    roleAndParty.append("/");
                }
                final String partyName = StringUtil.bytesToString(pair.party.partyName);
                final String role = StringUtil.bytesToString(pair.member.schoolStaffRelation);
                String partyRole = partyName + "-" + role;
                roleAndParty.append(partyRole);
            }
            userName = roleAndParty.toString();
        }

        String remarkName = remarkTemp;
        // When not forced, an empty remark falls back to the stored realRemark. A forced call
        // keeps the empty value, so an edit that cleared the remark also clears it from the title.
        if (StringUtil.isEmpty(remarkName) && !forceUpdate) {
            if (userInfo != null && userInfo.extras != null && userInfo.extras.realRemark != null) {
                remarkName = StringUtil.bytesToString(userInfo.extras.realRemark);
            } else {
                remarkName = "";
            }
        }

        // An empty name is shown as the literal text "null".
        if(StringUtil.isEmpty(userName)){
            userName = "null";
        }

        infoCardView.setTitle(StringUtil.isEmpty(remarkName) ? userName : remarkName);
        if (StringUtil.isEmpty(remarkName) || TextUtils.equals(userName, remarkName)) {
            infoCardView.setSubTitle0("");
        } else {
            infoCardView.setSubTitle0(ResourceUtil.getString(R.string.aal) + userName);
        }
    }

    /**
     * Returns whether the remark row is shown. With no userInfo it only redraws the tags and
     * returns false. When not forced, the text comes from the joined stored remarks. A stored
     * picture-remark URL takes precedence over the pictureRemarkUrl argument, even after an edit.
     * Either text or a picture is enough to show remarkItem; otherwise emptyRemarkItem appears
     * instead.
     */
    private boolean updateRemarkItem(String remarkTemp, boolean forceUpdate, String pictureRemarkUrl, boolean noCorpRemark) {
        if (userInfo == null) {
            refreshTagLayout();
            return false;
        }

        String remark = remarkTemp;
        if (StringUtil.isEmpty(remark) && !forceUpdate) {
            if (userInfo.extras != null && userInfo.extras.remarks != null) {
                remark = StringUtil.joinBytes(userInfo.extras.remarks);
            } else {
                remark = "";
            }
        }

        String remarkPictureUrl = ContactManager.getPictureRemarkUrl(userInfo);
        if (!StringUtil.isEmpty(remarkPictureUrl)) {
            pictureRemarkUrl = remarkPictureUrl;
        }

        boolean hasRemark = true;
        remarkItem.setTopDividerShown(true);
        remarkItem.setRightIconType(1);
        StringUtil.isEmpty(getCorpRemark());
        if (!StringUtil.isEmpty(remark) || !StringUtil.isEmpty(pictureRemarkUrl)) {
            this.emptyRemarkItem.setVisibility(View.GONE);
            this.remarkItem.setVisibility(View.VISIBLE);
            this.remarkItem.setBlackTitle(ResourceUtil.getString(R.string.b_w));
            // ContactManager combines the remark text and picture URL into the displayed content;
            // the row allows up to six lines, twice the company remark's three.
            CharSequence remarkDesc = ContactManager.getRemarkWithDefaultPicRemark(remark, pictureRemarkUrl);
            this.remarkItem.setMinimumHeight(ResourceUtil.dip2px(45.0f));
            this.remarkItem.setContentInfoSingleLine(false);
            this.remarkItem.getContentInfoTv().setMaxLines(6);
            this.remarkItem.setContentInfo(remarkDesc);
            this.remarkItem.getContentInfoTv().setMaxWidth(ResourceUtil.dip2px(280.0f));
            this.remarkItem.setContentTextColor(ResourceUtil.getColor(R.color.nf));

            this.remarkItem.getContentInfoTv().setPadding(this.remarkItem.getContentInfoTv().getPaddingLeft(), ResourceUtil.dip2px(10.0f), this.remarkItem.getContentInfoTv().getPaddingRight(), ResourceUtil.dip2px(10.0f));
        } else {
            hasRemark = false;
            this.emptyRemarkItem.setVisibility(View.VISIBLE);
            this.remarkItem.setVisibility(View.GONE);
        }

        // Set in both branches, so the hidden remark row still has its listener when it is shown
        // later. The tag section is redrawn on every remark update.
        remarkItem.setOnClickListener(this);
        refreshTagLayout();
        return hasRemark;
    }

    /**
     * Passing a null list makes updatePhoneList rebuild from userInfo instead of using the
     * returned numbers.
     */
    private void applyPhoneList(ArrayList<String> phones, boolean hasRemark, boolean hasCorpRemark) {
        updatePhoneList(phones);
        updatePhoneLayout(hasRemark, hasCorpRemark);
    }

    /**
     * Slot 1 gets an icon and slot 2 a title string; onTopBarViewButtonClicked handles only action
     * 1.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.bfo, null);
        mTopBarView.setButton(2, 0, R.string.a35);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 with RESULT_OK applies an edit result. The user is reloaded first so that
        // stored fallbacks are current, then the returned extras are applied with forceUpdate
        // true. With no data at all, everything is empty and the phone list is cleared. A missing
        // phone-list extra gives null, which rebuilds the list from the refreshed userInfo.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();

                    String nick = "";
                    String remarkTemp = "";
                    String pictureUrl = "";
                    String corpRemark = "";
                    ArrayList<String> phones = new ArrayList<>();
                    if (data != null) {
                        //正确结果取值
                        nick = data.getStringExtra("result_key_remark");
                        remarkTemp = data.getStringExtra("result_key_description");
                        pictureUrl = data.getStringExtra("result_key_picture_url");
                        phones = data.getStringArrayListExtra("result_key_phone_list");
                        corpRemark = data.getStringExtra("result_key_corp_remark");
                    }

                    // Order as in initView: the title and remark first, the company remark after
                    // the remark row's text is set, then the phones, then the dividers.
                    updateCardTitle(nick, true);
                    boolean hasRemark = updateRemarkItem(remarkTemp, true, pictureUrl, StringUtil.isEmpty(corpRemark));
                    boolean hasCorpRemark = updateCorpRemarkItem(corpRemark, true);
                    applyPhoneList(phones, hasRemark, hasCorpRemark);
                    updateDividers(phoneList.size(), !hasRemark, !hasCorpRemark);
                    break;
                }
                break;
            // Request 2 only reloads the user and redraws the tags.
            case 2:
                refreshUserInfo();
                refreshTagLayout();
                break;
        }
        // The parent handler runs for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // ave is the add-friend button. ug, ak2, b3i and aws are the remark row, the
        // company-remark row, the phone expand view and the empty-remark row, and all four open
        // the remark editor. bft is the placeholder. bg4 is the card photo container.
        switch (v.getId()) {
            case R.id.ave:
                // 添加好友
                sendFriendRequest();
                break;
            case R.id.ug:
            case R.id.ak2:
            case R.id.b3i:
            case R.id.aws:
                // 备注更新
                openRemarkEdit();
                break;
            case R.id.bft:
                // 用户资料
                openContactDetail();
                break;
            case R.id.bg4:
                openBusinessCardScan();
                break;
        }
    }

    /**
     * Reports the stat, then creates an empty BusinessCardItem if the params have none. The new
     * item is stored back into params, so later taps reuse it.
     */
    private void openBusinessCardScan() {
        SS.reportCount(SS.EmCountReportItem.PAPERCARD_CHECKCARDINFO, 1);

        BusinessCardScanInfoActivity.Param param = new BusinessCardScanInfoActivity.Param();
        if (params.businessCard == null) {
            params.businessCard = new BusinessCardItem();
        }
        param.cardItem = params.businessCard;
        BusinessCardScanInfoActivity.launch(this, param);
    }

    private void openContactDetail() {
        // Source type: 126 when opened from a card, otherwise 4 when editing is allowed, otherwise
        // the caller's mSourceType; sendFriendRequest uses the same mapping. The params declared
        // further down is a different local object, and these lines still read the field.
        int detailSourceType = params.mSourceType;

        if (params.isFromCard) {
            detailSourceType = 126;
        } else if (params.allowEdit) {
            detailSourceType = 4;
        }

        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.showChatBtn = false;
        params.fromPage = 1;
        ContactDetailActivity.startByFriendType(this, user, new FriendAddType(detailSourceType), -1, ContactDetailActivity.class, new UserSceneType(11, 0L), params);
    }

    /**
     * Three checks run in order, and each stops the request on failure: the corp must allow
     * outside friends (otherwise a dialog is shown), WeChat must be bound, and the login user must
     * pass the real-name check. When the page came from a card, scanBusinessCard starts
     * asynchronously and the verify screen opens right away without waiting for it.
     */
    private void sendFriendRequest() {
        if (!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend()) {
            IFriends$_CC.get().showNotAllowAddOutFriendDialog2(this);
            return;
        }
        if (IEnterpriseMgr$_CC.get().checkWechatBind(this, ResourceUtil.getString(R.string.ba3)) == false) {
            return;
        }

        // 认证信息校验
        if (!IFriends$_CC.get().realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null), 0, R.string.cu5, R.string.bvt)) {
            return;
        }

        int realAddFriendType = params.mSourceType;
        if (params.isFromCard) {
            realAddFriendType = 126;

        } else if (params.allowEdit) {
            realAddFriendType = 4;
        }

        SS.reportCount(SS.EmCountReportItem.EXTERNAL_PROFILE_ADD_ALL, 1);
        // An extra stat is reported only when fromType is 15.
        if (this.params.fromType == 15) {
            SS.e(79503252, "new_contacts_addtocontacts", 1);
        }
        if (params.isFromCard) {
            SS.reportCount(SS.EmCountReportItem.PAPERCARD_SENDREQUEST, 1);
            scanBusinessCard();
        }

        // From here the local params hides the field, so the field is reached as this.params.
        // needGreeting comes from allowCall, needVerify from allowEdit, friendType from fromType,
        // recommendReason from sceneType, and sourceType is the value computed above.
        WechatContactSendVerifyActivity_Params params = new WechatContactSendVerifyActivity_Params();
        params.needGreeting = this.params.allowCall;
        params.needVerify = this.params.allowEdit;
        params.friendType = this.params.fromType;
        params.sourceType = realAddFriendType;
        params.recommendReason = this.params.sceneType;
        params.fromPage = 1;
        startActivity(IFriends$_CC.get().obtainIntent_WechatContactSendVerifyActivity(this, params, user));
    }

    /**
     * Builds remark info from the scanned card and saves it for the user. On retCode 0, and only
     * if the user already has contactInfoWx, it reloads the user and installs newExtras. It then
     * sets oldExtras as the extras of the contactInfoWx now inside newExtras, since that
     * assignment runs after newExtras replaced the extras, and finally calls refreshView.
     */
    private void scanBusinessCard() {
        ScanBusinessCardActivity.buildRemarkInfoWithCallback(this.params.businessCard, this.user, true, new ScanBusinessCardActivity.RemarkInfoCallback() {
            @Override
            public void onRemarkInfoBuilt(Contact.ContactRemarkInfo info,
                                          WwUser.UserExtras newExtras,
                                          WwUser.UserExtras oldExtras) {
                ContactManager.updateContactRemarkInfoByScanCard(user, info, new ICommonStringCallback() {
                    @Override
                    public void onResult(int retCode, String result) {
                        if (retCode == 0) {
                            if (user.getInfo() != null
                                    && user.getInfo().extras != null
                                    && user.getInfo().extras.contactInfoWx != null) {
                                user = ContactService.getService().RefreshExtraUserInfo(user);
                                user.getInfo().extras = newExtras;
                                user.getInfo().extras.contactInfoWx.extras = oldExtras;
                                refreshView();
                            }
                        }
                    }
                }, true);
            }
        });
    }

    /**
     * Passes the current user and params.allowEdit to the remark editor; the other arguments are
     * fixed values.
     */
    private void openRemarkEdit() {
        // 打开备注编辑界面
        ContactRemarkEditActivity.startEditActivity(this, user, 2, params.allowEdit, true, false, 1, "");
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int action) {
        // Only action 1, the icon button set in initTopBarView, is handled; other actions do
        // nothing.
        if (action == 1) {
            onBackClick();
        }
    }

    /**
     * Editing is offered when params allow either editing or calling. Any throwable from the
     * customer-service module is logged instead of being thrown.
     */
    private void openCustomerTagMark() {
        try {
            ICustomerService$_CC.get().start_WeChatCustomerTagMarkActivity(this, 2, user, this.params != null ? this.params.allowEdit || this.params.allowCall : false, false);
        } catch (Throwable th) {
            Logger.warn(TAG, "initCardInfoAndTag has tag", th);
        }
    }

    /**
     * Label ids come from userInfo.extras.labelIds, and any failure reading them leaves the list
     * empty. The first branch runs when there are labels and setTagLayoutVisible returns true: tag
     * details are fetched asynchronously with scene 1, and their non-empty names become the
     * content. Otherwise the layout is shown empty when ContactAdapter.canEditTag allows it. In
     * both branches a tap on the layout or on a tag opens the tag-marking screen.
     */
    private void refreshTagLayout() {
        ArrayList labelList = new ArrayList<>();
        try {
            labelList.addAll(ResourceUtil.toList(userInfo.extras.labelIds));
        } catch (Exception e) {
            Logger.warn(TAG, "refreshTagLayout", e);
        }

        Logger.info("WechatContactInfoActivity", new Object[]{"refreshTagLayout labelList size", Integer.valueOf(labelList.size())});
        if (remarkInfoView.setTagLayoutVisible(!labelList.isEmpty())) {
            remarkInfoView.setTagTitle(ResourceUtil.getString(R.string.by8));
            ICustomerService$_CC.get().getUserTagFullInfoByIdsAndScene(1, labelList, new CustomerTagCallback() {
                public void onTagsLoaded(ArrayList<CustomerTagItem> tags) {
                    // Same-name tags are processed by the customer-service module before the names
                    // are collected, and null items or empty names are skipped.
                    ICustomerService$_CC.get().handleTagSameName(tags);

                    List<String> list = new ArrayList<>();

                    for (CustomerTagItem item : ResourceUtil.nonNullList(tags)) {
                        if (item != null && !TextUtils.isEmpty(item.mTagName)) {
                            list.add(item.mTagName);
                        }
                    }

                    remarkInfoView.setTagContent(list);
                }
            });
            remarkInfoView.getTagLayout().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openCustomerTagMark();
                }
            });
            remarkInfoView.getTagContentView().setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.ItemClickListener() {
                @Override
                public void onItemClick(View view, int viewId) {
                    openCustomerTagMark();
                }
            });
            // Sets the layout's minimum height to the tag content's height plus 16 dp, 5 ms after
            // each layout pass with a positive height. Example: content 90 px tall on a 3x screen
            // gives 90 + 48 = 138 px.
            remarkInfoView.getTagContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    final int tagHeight = bottom - top;
                    if (tagHeight > 0) {
                        ThreadUtil.postDelayed(new Runnable() {
                            public void run() {
                                remarkInfoView.getTagLayout().setMinimumHeight(tagHeight + ResourceUtil.dip2px(16.0f));
                            }
                        }, 5L);
                    }
                }
            });
        } else if (remarkInfoView.setTagLayoutVisible(ContactAdapter.canEditTag())) {
            remarkInfoView.setTagTitle(ResourceUtil.getString(R.string.bz_));
            remarkInfoView.setTagContent(new ArrayList());
            remarkInfoView.getTagLayout().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openCustomerTagMark();
                }
            });
            remarkInfoView.getTagContentView().setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.ItemClickListener() {
                @Override
                public void onItemClick(View view, int viewId) {
                    openCustomerTagMark();
                }
            });
        }
    }

    /**
     * Opens the detail action sheet for the number. The action list is {5} when PSTN is disabled,
     * and {6, 5} with calling enabled otherwise.
     */
    private void showCopyMenu(CharSequence number) {
        DetailActionHelper.DetailActionBuilder detailActionBuilder = new DetailActionHelper.DetailActionBuilder();
        detailActionBuilder.setPhoneNumber(number.toString());
        if (!IPstn$_CC.get().isPstnEnabled()) {
            detailActionBuilder.setActionTypes(new int[]{5});
        } else {
            detailActionBuilder.setCallEnabled(true);
            detailActionBuilder.setActionTypes(new int[]{6, 5});
        }
        DetailActionHelper.show(this, detailActionBuilder);
    }

    /**
     * Shown only when canAddFriend is false. Creators and admins see one message (an education
     * variant or the general one) with a link that reports a stat and opens the corp
     * authentication page. Other members see a different message with a link that opens the admin
     * selection list. Each span handler returns true after acting.
     */
    private void updateTipText() {
        this.tipTextView.setAutoLinkMaskCompat(256);
        this.tipTextView.setLinkColor(ResourceUtil.getColor(R.color.kw), LinkConstants.LINK_PRESSED_COLOR);

        if (canAddFriend() == false) {
            this.tipTextView.setVisibility(View.VISIBLE);

            if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator()
                    || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                int value = IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()
                        ? R.string.cu7 : R.string.cu6;
                tipTextView.setText(ResourceUtil.getString(value) + LinkTextUtil.wrapLink(ResourceUtil.getString(R.string.can)));
                tipTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    public boolean onSpanClick(Intent span, String text) {
                        SS.reportCount(SS.EmCountReportItem.AUTH_ADD_VERIFY, 1);
                        IEnterpriseMgr$_CC.get().goCorpAuthH5Page(WechatContactInfoActivity.this);
                        return true;
                    }
                });
            } else {
                int value = IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()
                        ? R.string.cu9 : R.string.cu6;
                tipTextView.setText(ResourceUtil.getString(value) + LinkTextUtil.wrapLink(ResourceUtil.getString(R.string.cao)));
                tipTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    public boolean onSpanClick(Intent span, String text) {
                        SS.reportCount(SS.EmCountReportItem.AUTH_ADD_VERIFY_INFORM, 1);
                        IFriends$_CC.get().openSelectAdminList(WechatContactInfoActivity.this, 1, "");
                        return true;
                    }
                });
            }
        } else {
            this.tipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no business card, leaving the container as the layout defines it.
     * Otherwise the container is shown, with the card image loaded from cardUrl and tappable, only
     * when the page came from a card; else it is hidden.
     */
    private void updateCardPhoto() {
        if (params.businessCard == null) {
            return;
        }

        if (params.isFromCard) {
            String url = this.params.businessCard.cardUrl;
            this.cardPhotoContainer.setOnClickListener(this);
            this.cardPhotoContainer.setVisibility(View.VISIBLE);
            this.photoHintText.setText(ResourceUtil.getString(R.string.brx));
            IMsg$_CC.get().imageAsyncLoad(this.cardPhotoImage, url, null);
        } else {
            this.cardPhotoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when a searchKey was given, so the school section can appear only on pages
     * opened without one. With loaded pairs it shows the user's mobile number, which opens the
     * same action sheet when tapped, and one 70 dp row per party. Only the first row gets the
     * label. Without pairs both views are hidden.
     */
    private void updateSchoolParty() {
        if (!StringUtil.isEmpty(params.searchKey)){
            return;
        }

        if(this.schoolPartyPairList != null){
            ViewUtils.setVisible(mobileItem, true);
            ViewUtils.setVisible(schoolPartyContainer, true);

            mobileItem.setContentInfo(user.getMobilePhone());
            mobileItem.setContentTextColor(ResourceUtil.getColor(R.color.ot));
            mobileItem.setRightIconShown(false);
            // Title widths scale with the font setting. Example: a 80 dp dimension at scale 1.25
            // gives 100 dp, and the int cast truncates any fraction.
            float rate = FontSizeManager.getInstance().getScale();
            mobileItem.getTitleView().setWidth((int) (ResourceUtil.getDimension(R.dimen.sc) * rate));
            mobileItem.setTitleColor(ResourceUtil.getColor(R.color.nf));
            mobileItem.getContentInfoTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    if (tv != null) {
                        showCopyMenu(tv.getText());
                    }
                }
            });

            // Clears earlier rows, since the parent-info callback can call this again after
            // initView.
            schoolPartyContainer.removeAllViews();

            int i = 0;
            // Each pair holds a SchoolParty as first and its detail text as second; a tap opens
            // the parent list for that party.
            for(final Pair pair : (List<Pair>) (List) ContactAdapter.toPartyPairs(this.schoolPartyPairList.list)){
                final CommonListItemView item = new CommonListItemView(this, null, false);
                final String mainInfo = i==0 ? ResourceUtil.getString(R.string.a2w) : "";
                item.setMainInfoOrEmpty(mainInfo,"");
                item.setContentInfo(StringUtil.bytesToString(((WwNewHomeSchool.SchoolParty) pair.first).partyName));
                item.setDetailInfo((CharSequence) pair.second, 32767);
                item.setIndicatorShown(true);
                item.setTopDividerVisible(false);
                item.setHeadPhotoVisibility(View.GONE);
                item.setBottomDividerVisible(true);

                item.setMainInfoWidth((int) (ResourceUtil.getDimension(R.dimen.sc) * rate));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSchoolPartyParents((WwNewHomeSchool.SchoolParty) pair.first);
                    }
                });
                i++;
                schoolPartyContainer.addView(item);
                ViewUtils.setHeight(item, ResourceUtil.dip2px(70.0f));
            }
        }else{
            ViewUtils.setVisible(mobileItem, false);
            ViewUtils.setVisible(schoolPartyContainer, false);
        }
    }

    /**
     * Reloads the user and re-reads userInfo. It then copies the new info into the User object
     * held before the reload, so that object matches too. If the reload throws, both fields are
     * unchanged. If the nested lookup throws, user is already replaced but userInfo and the old
     * object are not.
     */
    private void refreshUserInfo() {
        try {
            User origUser = this.user;
            this.user = ContactService.getService().RefreshExtraUserInfo(this.user);
            this.userInfo = this.user.getInfo().extras.contactInfoWx;
            WwUser.User tmpUserInfo = this.user.getInfo();
            this.user.setInfo(tmpUserInfo);
            origUser.setInfo(this.user.getInfo());
        } catch (Exception e) {
            Logger.warn(TAG, "refreshUser", e);
        }
    }

    /**
     * Params travel in the intent under the key initData reads. The User goes through the static
     * cache instead, and it is stored even if the returned intent is never started.
     */
    public static Intent getStartIntent(Context context, WechatContactInfoActivity_Params params, User user) {
        Intent intent = new Intent(context, WechatContactInfoActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        User.setCacheUser(user);
        return intent;
    }

    /**
     * These views are found inside remarkInfoView rather than at activity level; every remark,
     * phone and divider update relies on them being set here.
     */
    private void bindRemarkView(){
        remarkInfoView = (RemarkWithOtherInfoView) findViewById(R.id.b3e);
        phoneListLayout = (LinearLayout) remarkInfoView.findViewById(R.id.b3g);
        phoneItemsLayout = (LinearLayout) remarkInfoView.findViewById(R.id.b3f);
        remarkItem = (CommonItemView) remarkInfoView.findViewById(R.id.ug);
        corpRemarkItem = (CommonItemView) remarkInfoView.findViewById(R.id.ak2);
        phoneExpandView = remarkInfoView.findViewById(R.id.b3i);

        phoneTopDivider = remarkInfoView.findViewById(R.id.a6g);
        phoneBottomDivider = remarkInfoView.findViewById(R.id.a6f);
    }

    /**
     * Runs only for a non-null user, and only if customer service is shown to non-admins or the
     * current user is an admin. It looks up the user's remote id. Only errCode 0 with a non-empty
     * list stores the pairs and redraws the title and school section; any other result leaves the
     * page unchanged.
     */
    private void loadParentInfo(){
        if(user == null){
            return;
        }

        if(IAppStore$_CC.get().isCustomerServiceShowForNonAdminUser()
                || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            NewHomeSchoolService.getService().GetParentInfoByXid(user.getRemoteId(),
                    new IGetParentInfoByIdCallback() {
                        @Override
                        public void onResult(
                                final int errCode,
                                final WwNewHomeSchool.SchoolPartyUserInfoPairList pairList) {
                            if (errCode == 0 && pairList != null && !ResourceUtil.isNullOrEmpty(pairList.list)) {
                                schoolPartyPairList = pairList;
                                updateCardTitle("", false);
                                updateSchoolParty();
                            }
                        }
                    });
        }
    }

    /**
     * Wraps the party in a new SchoolNode and opens the home-school module's parent list for it.
     */
    private void openSchoolPartyParents(final WwNewHomeSchool.SchoolParty party){
        SchoolNode node = SchoolNode.NewSchoolNode();
        node.setParty(party);
        Intent intent = IHomeSchool$_CC.get().obtainIntent_HomeSchoolStudentParentsListActivity(this, node);
        ResourceUtil.startActivity(this, intent);
    }
}
