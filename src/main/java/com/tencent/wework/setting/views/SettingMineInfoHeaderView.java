/*
 * Shows and wires the user's own profile rows. The constructor inflates the profile layout and
 * looks up each row, and the caller then fills rows through the setter methods, most of which set
 * a title, a value, an arrow and this view as click or long-click listener. Taps go through
 * onClick, which maps the row id to an integer type, passes it to the registered ItemClickListener
 * and then refreshes the red points; the QR row instead opens its activity itself.
 * setCustomViewGroup builds custom attribute rows at run time: URL rows report through
 * onAttrClicked and the others through type 22 plus their position. setUserAttr hides rows
 * according to bit flags.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Common.AttrInfo;
import com.tencent.wework.foundation.model.pb.Common.CustomAttrInfo;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.controller.MineQRCodeCardActivity;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.AppContext;
import unnamed.StatisticsHelper;

public class SettingMineInfoHeaderView extends LinearLayout implements OnClickListener, OnLongClickListener
{
  /**
   * Receives row taps: type is the integer chosen in onClick or onLongClick, and onAttrClicked
   * carries the attribute of a URL-type custom row.
   */
  public interface ItemClickListener
  {
    public abstract void onItemClicked(View view, int type);

    public abstract void onItemLongClicked(View v, int type);

    public abstract void onAttrClicked(View clickedView, AttrInfo attrInfo);
  }

  /**
   * Stays null until setItemClickListener is called; while it is null, taps on rows are only
   * logged.
   */
  private ItemClickListener                itemClickListener          = null;

  private CommonItemView                   headItem                   = null;
  private CommonItemView                   nameItem                   = null;
  private CommonItemView                   genderItem                 = null;
  private CommonItemView                   rtxItem                    = null;
  private CommonItemView                   extraItem                  = null;
  private CommonItemView                   jobItem                    = null;
  private CommonItemView                   externJobItem              = null;                                      // 专业方向
  private CommonItemView                   generalNumberItem          = null;                                      // 通用号
  private CommonItemView                   mobileItem                 = null;
  private CommonItemView                   phoneItem                  = null;
  private CommonItemView                   mailItem                   = null;
  private CommonItemView                   addressItem                = null;
  private CommonItemView                   enterpriseMailItem         = null;
  private CommonItemView                   qrItem                     = null;
  private CommonItemView                   myEnterpriseItem           = null;                                      // 我的企业
  private CommonItemView                   receiptItem                = null;
  private CommonItemView                   statusItem                 = null;                                      // 我的状态
  private CommonItemView                   rtxAvatarItem              = null;

  private View                             dividerView                = null;

  private LinearLayout                     customContainer            = null;

  private Context                          mContext                   = null;
  private Drawable                         defaultHeadDrawable        = null;
  private String                           headPortraitUrl            = null;

  private int[]                            colors                     = null;

  private String[]                         itemTexts                  = null;

  /**
   * Icon span shown in place of an empty mobile or mail value until that row's one-time red point
   * key is marked shown.
   */
  CharSequence                             warnIconText               = StringUtil.buildIconSpan(R.drawable.icon_info_red_point,
                                                                                "WARN_ICON");

  public SettingMineInfoHeaderView(Context context)
  {
    super(context);
    mContext = context;

    // 1. init
    {
      View contentView = LayoutInflater.from(mContext).inflate(R.layout.mine_profile_layout, null);
      // bindView has to follow addView, because findViewById only searches views already added to
      // this layout.
      addView(contentView);

      bindView();
      loadRedPoint();
      initView();
    }
  }

  private void onItemClicked(View clickedView, int type)
  {
    Logger.d("SettingMineInfoHeaderView", "onItemClicked", type);
    // Red points are refreshed only when a listener is set and only after it handles the tap, so
    // any change made while handling the tap shows up.
    if (itemClickListener != null) {
      itemClickListener.onItemClicked(clickedView, type);
      refreshRedPoint();
    }
  }

  private void onItemLongClicked(View v, int type)
  {
    Logger.d("SettingMineInfoHeaderView", "onItemLongClicked", type);
    if (itemClickListener != null) {
      itemClickListener.onItemLongClicked(v, type);
    }
  }

  private void bindView()
  {
    headItem = ((CommonItemView) findViewById(R.id.head_item));
    nameItem = (CommonItemView) findViewById(R.id.nick_item);
    genderItem = (CommonItemView) findViewById(R.id.gender_item);
    rtxItem = (CommonItemView) findViewById(R.id.rtx_item);
    extraItem = (CommonItemView) findViewById(R.id.wesign_item);
    jobItem = (CommonItemView) findViewById(R.id.job_item);
    externJobItem = (CommonItemView) findViewById(R.id.externjob_item);
    generalNumberItem = (CommonItemView) findViewById(R.id.general_number_item);
    mobileItem = (CommonItemView) findViewById(R.id.mobile_item);
    phoneItem = (CommonItemView) findViewById(R.id.phone_item);
    mailItem = (CommonItemView) findViewById(R.id.email_item);
    enterpriseMailItem = (CommonItemView) findViewById(R.id.enterprise_email_item);
    customContainer = (LinearLayout) findViewById(R.id.custom_container);

    // This call reads headItem, nameItem, genderItem, phoneItem, mobileItem and mailItem, so it
    // has to stay after those six lookups.
    refreshRedPoint();
    qrItem = (CommonItemView) findViewById(R.id.mine_qr_card_item);
    myEnterpriseItem = (CommonItemView) findViewById(R.id.my_enterprise_item);
    receiptItem = (CommonItemView) findViewById(R.id.mine_receipt_order_item);
    statusItem = (CommonItemView) findViewById(R.id.mine_status_item);

    rtxAvatarItem = (CommonItemView) findViewById(R.id.mine_rtx_avatar_item);
    addressItem = ((CommonItemView) findViewById(R.id.address_item));
    dividerView = findViewById(R.id.content_divider);

    // 如果开启新的工作状态功能，则改变我的状态名字为“工作状态”
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
      statusItem.setBlackTitle(ResourceUtil.getString(R.string.mine_status_work_status));
    } else {
      statusItem.setBlackTitle(ResourceUtil.getString(R.string.setting_my_status));
    }
  }

  private void loadRedPoint()
  {
    AppContext.getInstance().loadRedPoints();
  }

  private void initView()
  {
    defaultHeadDrawable = this.getResources().getDrawable(R.drawable.moren_touxiang);

    headItem.setBottomDividerHidden(false);

    nameItem.setBottomDividerHidden(false);

    jobItem.setBottomDividerHidden(false);
    myEnterpriseItem.setBottomDividerHidden(false);
  }

  @Override
  public void onClick(View v)
  {
    final int id = v.getId();
    // Each known row id maps to a fixed type for the listener: head 1, gender 2, mobile 3, phone
    // 4, mail 5, nick 7, job 8, enterprise 9, receipt 10, and 17 to 21 for the later rows.
    if (id == R.id.head_item) { // 头像
      onItemClicked(v, 1);
    }

    else if (id == R.id.nick_item) {// 昵称
      // Tapping the nick, mobile or mail row marks its one-time key for the current corp; for
      // mobile and mail, setMobile and setMail check that same key.
      ConfigFactory.markRedPointShown("key_setting_show_red_point_once_profile_name", IAccount.get().getCorpId());
      onItemClicked(v, 7);
    }

    else if (id == R.id.gender_item) {// 性别
      onItemClicked(v, 2);

    }

    else if (id == R.id.mobile_item) {// 手机
      ConfigFactory.markRedPointShown("key_setting_show_red_point_once_profile_phone", IAccount.get().getCorpId());
      onItemClicked(v, 3);

    }

    else if (id == R.id.phone_item) {// 座机
      onItemClicked(v, 4);

    }

    else if (id == R.id.email_item) {// email
      ConfigFactory.markRedPointShown("key_setting_show_red_point_once_profile_email", IAccount.get().getCorpId());
      onItemClicked(v, 5);
    }

    else if (id == R.id.mine_qr_card_item) {// 二维码
      // The QR row does not go through the listener: it reports an event and starts the QR card
      // activity itself, so no red point refresh follows.
      SS.reportEvent(78502730, "ExternalContact_QRCode_myprofile", 1);
      getContext().startActivity(MineQRCodeCardActivity.createIntent(getContext()));
    }

    else if (id == R.id.my_enterprise_item) {// 我的企业
      onItemClicked(v, 9);
    }

    else if (id == R.id.job_item) {// 职位
      onItemClicked(v, 8);
    }

    else if (id == R.id.mine_receipt_order_item) {// 收货信息
      onItemClicked(v, 10);
    }

    else if (id == R.id.externjob_item) {// 专业方向
      onItemClicked(v, 17);
    }

    else if (id == R.id.mine_status_item) {// 我的状态
      onItemClicked(v, 18);
    }

    else if (id == R.id.mine_rtx_avatar_item) {// RTX头像
      onItemClicked(v, 19);
    }
    else if (id == R.id.address_item) { // 地址
      onItemClicked(v, 20);
    } else if (id == R.id.rtx_item) { // RTX昵称
      onItemClicked(v, 21);
    } else {

      // Custom rows from setCustomViewGroup carry their position as an Integer tag, so the type is
      // 22 plus that position; for example the third attribute, with tag 2, is reported as type
      // 24. Views of other classes with unknown ids are ignored.
      if (v instanceof CommonItemView) {
        onItemClicked(v, (Integer) v.getTag() + 22);
      }
    }
  }

  @Override
  public boolean onLongClick(View v)
  {
    final int id = v.getId();
    // Long presses are forwarded only for nick 7, mobile 3, phone 4, mail 5 and enterprise mail 6,
    // using the same types as taps where both exist; other rows that register this listener,
    // custom ones included, go nowhere.
    if (id == R.id.nick_item) {

      onItemLongClicked(v, 7);
    }

    else if (id == R.id.mobile_item) {

      onItemLongClicked(v, 3);
    }

    else if (id == R.id.phone_item) {

      onItemLongClicked(v, 4);
    }

    else if (id == R.id.email_item) {

      onItemLongClicked(v, 5);
    }

    else if (id == R.id.enterprise_email_item) {

      onItemLongClicked(v, 6);
    }

    // Returning false leaves the long press not marked as consumed.
    return false;
  }

  public void refreshRedPoint() {
    // Each row's dot follows the app-wide red point state for its own key.
    headItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.avatar"));
    nameItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.name"));
    genderItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.gender"));
    phoneItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.phone"));
    mobileItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.mobile"));
    mailItem.setRedPointVisible(AppContext.getInstance().isShowItemRed("rp.meinfo.mail"));
  }

  /***
   * 设置地址
   */
  public void setAddress(String address)
  {
    addressItem.setBlackTitle(ResourceUtil.getString(R.string.setting_address));
    addressItem.setBottomDividerType(0);
    addressItem.setArrowVisible(true);
    addressItem.setOnClickListener(this);
    addressItem.setOnLongClickListener(this);
    addressItem.setRightTextSingleLine(false);
    // An empty or null address shows the R.string.zero text instead; the right text may wrap over
    // several lines.
    if (StringUtil.isNullOrEmpty(address)) {
      address = ResourceUtil.getString(R.string.zero);
    }
    addressItem.setRightText(address);
  }

  public void setCustomViewGroup(Context context, CustomAttrInfo customAttrInfo)
  {
    // Clearing first lets the method be called again without duplicating rows.
    customContainer.removeAllViews();
    if ((customAttrInfo != null) && (customAttrInfo.attrs != null) && (customAttrInfo.attrs.length > 0)) {
      // When attributes exist, the address row gets a bottom divider and the mail row's existing
      // params get a zero bottom margin.
      addressItem.setBottomDividerHidden(false);
      MarginLayoutParams layoutParams = ((MarginLayoutParams) mailItem.getLayoutParams());
      layoutParams.bottomMargin = 0;

      customContainer.setVisibility(View.VISIBLE);
      // Single-element array holding the locale's attribute language type, which is passed to
      // every field name lookup.
      int[] languages = new int[] { IContact.get().fetchAttrInfoLanguageTypeFromLocale() };
      CorpConfig corpInfo = IEnterpriseMgr.get().getCurrentCorpInfo();
      // Without corp config the method returns here, leaving the container visible but empty.
      if (corpInfo == null || corpInfo.selfAttrList == null) {
        return;
      }
      int attrLength = customAttrInfo.attrs.length;
      int index = 0;
      for (int i = 0, len = attrLength; i < len; i++) {
        // The corp's configured name for the field id is tried first; if it is empty, the name
        // stored in the attribute itself is used.
        String fieldName = IContact.get()
            .fetchCustomAttrFieldName(StringUtil.bytesToString(customAttrInfo.attrs[i].fieldId), corpInfo.selfAttrList,
                                      languages[0]);
        if (StringUtil.isNullOrEmpty(fieldName)) {
          fieldName = StringUtil.bytesToString(customAttrInfo.attrs[i].fieldName);
        }
        String fieldValue = StringUtil.bytesToString(customAttrInfo.attrs[i].fieldValue);

        // Type 1 is the URL kind and gets the SimpleItemView layout; every other type gets a plain
        // CommonItemView row.
        if (customAttrInfo.attrs[i].fieldType == 1) {
          final AttrInfo attrInfo = customAttrInfo.attrs[i];
          if (attrInfo.urlInfo != null) {
            fieldValue = StringUtil.bytesToString(attrInfo.urlInfo.name);
          }
          if (StringUtil.isNullOrEmpty(fieldValue)) {
            fieldValue = ResourceUtil.getString(R.string.signature_empty_set);
          }

          // 类型是 URL 显示较为特别的前端UI
          SimpleItemView itemView = new SimpleItemView(mContext);
          itemView.setRightIconResource(R.drawable.moren_touxiang);
          ViewUtils.setLayoutSize(customContainer, itemView, LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166139));
          itemView.setContentInfo(fieldName);

          CharSequence statusText = null;
          // The label is the link name followed by a space and a 16 by 8 dp arrow image; with no
          // name, the fixed habitus_title_view string is shown instead.
          if (attrInfo.urlInfo != null && attrInfo.urlInfo.name != null && attrInfo.urlInfo.name.length > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(StringUtil.bytesToString(attrInfo.urlInfo.name));
            builder.append(" ");
            statusText = StringUtil.appendImageSpan(builder, R.drawable.icon_arrowright2, ResourceUtil.dip2px(16), ResourceUtil.dip2px(8));
          }
          CharSequence rightLabel = ResourceUtil.getString(R.string.habitus_title_view);
          if (statusText != null && statusText.length() > 0) {
            rightLabel = statusText;
          }

          // 开始设置右侧文字
          itemView.setRightIconType(1);
          itemView.setRightText(rightLabel);
          // Labels wider than 210 dp are cut with an ellipsis at the end.
          itemView.setRightTextMaxWidth(ResourceUtil.dip2px(210f), TruncateAt.END);
          itemView.setContentInfoMaxLine(1);

          // URL rows report through onAttrClicked with their AttrInfo instead of onClick, so they
          // never get a numeric type.
          itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
              if (itemClickListener != null) {
                itemClickListener.onAttrClicked(v, attrInfo);
              }
            }
          });
          // index grows by one in both branches, so it always equals i, the attribute's position;
          // onClick adds 22 to it.
          itemView.setTag(index);

          // Only the last attribute has no bottom divider; with three attributes, rows 0 and 1 get
          // one.
          if (i < len - 1) {
            // 如果不是最后一个就显示分割线
            itemView.setBottomDividerType(1);
          }
          customContainer.addView(itemView);

          index++;
        } else {
          if (StringUtil.isNullOrEmpty(fieldValue)) {
            fieldValue = ResourceUtil.getString(R.string.signature_empty_set);
          }

          // 其他一律使用老样式的前端UI显示
          CommonItemView itemView = new CommonItemView(context);
          // Copying the mobile row's layout params makes custom rows the same size as the fixed
          // rows.
          itemView.setLayoutParams(new ViewGroup.LayoutParams(mobileItem.getLayoutParams()));
          itemView.setBlackTitle(fieldName);
          itemView.setButtonTwo(fieldValue);
          itemView.setRightTextSingleLine(true);
          itemView.setOnLongClickListener(this);
          itemView.setClickable(true);
          itemView.setArrowVisible(true);
          itemView.setOnClickListener(this);
          itemView.setTag(index);

          if (i < len - 1) {
            // 如果不是最后一个就显示分割线
            itemView.setBottomDividerHidden(false);
          }
          customContainer.addView(itemView);

          index++;
        }
      }
    }
  }

  /**
   * 设置头像
   */
  public void setHeadPortrait(String portraitUrl)
  {
    // The URL is stored before the null check, so it is kept even when headItem is missing.
    headPortraitUrl = portraitUrl;
    if (headItem == null) {
      return;
    }

    final String iconDesc = ResourceUtil.getString(R.string.profile_header_icon_desc);

    headItem.setContentInfo(iconDesc);
    headItem.setHeadPortrait(portraitUrl);
    headItem.setButtonOne(defaultHeadDrawable);
    headItem.setOnClickListener(this);
  }

  public void setHeadViewClickListener(OnClickListener listener)
  {
    // A null listener is ignored. setHeadPortrait also sets the head row's click listener, so
    // whichever of the two methods runs last decides who handles the tap.
    if (listener == null) {
      return;
    }
    headItem.setOnClickListener(listener);
  }

  public void setItemClickListener(ItemClickListener listener)
  {
    // Null is ignored, so once a listener is set it can be replaced but not cleared.
    if (listener == null) {
      return;
    }
    itemClickListener = listener;
  }

  /* 通用号 */
  public void setGeneralNumber(String generalNumber)
  {
    ViewUtils.setVisible(generalNumberItem, false);
  }

  /* 职位 */
  public void setJob(String job)
  {
    jobItem.setVisibility(View.VISIBLE);
    // An empty or null job falls back to the R.string.zero text.
    jobItem.setRightText(StringUtil.isNullOrEmpty(job) ? ResourceUtil.getString(R.string.zero)
        : job);
  }

  /* 设置职位的Label */
  public void setJobLabel(String label)
  {
    // An empty label leaves the title from the layout or from an earlier call.
    if (!StringUtil.isNullOrEmpty(label)) {
      jobItem.setBlackTitle(label);
    }
  }

  public void setExternJob(CharSequence externJob, boolean show)
  {
    if (show) {
      externJobItem.setVisibility(View.VISIBLE);
      externJobItem.setRightText(externJob);
      externJobItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(160.0F));
      externJobItem.setOnClickListener(this);
    } else {
      externJobItem.setVisibility(View.GONE);
    }
  }

  public void setRtx(String rtx)
  {
    // setRtx and setRtxNick both write the same row, so the title and value from the later call
    // stay.
    if (rtx != null && !StringUtil.isEmpty(rtx)) {
      rtxItem.setVisibility(View.VISIBLE);
      rtxItem.setContentInfo(ResourceUtil.getString(R.string.setting_rtx));
      rtxItem.setButtonTwo(rtx);
    }
  }

  public void setRtxNick(String nick, boolean showWarnIcons)
  {
    rtxItem.setVisibility(View.VISIBLE);
    rtxItem.setContentInfo(ResourceUtil.getString(R.string.setting_rtx_nick));
    rtxItem.setArrowVisible(true);
    rtxItem.setOnClickListener(this);
    rtxItem.setVisibility(View.VISIBLE);
    rtxItem.setRightTextSingleLine(true);
    rtxItem.setRightText(StringUtil.isNullOrEmpty(nick) ? ResourceUtil.getString(R.string.zero)
        : nick);
    rtxItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(280.0F));
  }

  /***
   * 设置个人性别
   * 
   */
  public void setGender(String genderStr)
  {
    genderItem.setContentInfo(ResourceUtil.getString(R.string.profile_gender_title));
    genderItem.setButtonTwo(genderStr);
    genderItem.setOnClickListener(this);
    genderItem.setArrowVisible(true);
  }

  /***
   * 设置手机信息
   * 
   */
  public void setMobile(String countryCode, String mobile)
  {
    CharSequence warnIconOrDefaultRightTextStr = ResourceUtil.getString(R.string.zero);
    // The check reads the key that onClick marks when the mobile row is tapped: until then an
    // empty number shows warnIconText, and afterwards the R.string.zero text.
    boolean showRed = ConfigFactory.isRedPointShown("key_setting_show_red_point_once_profile_phone", IAccount.get().getCorpId());
    if (!showRed) {
      warnIconOrDefaultRightTextStr = warnIconText;
    }

    mobileItem.setContentInfo(ResourceUtil.getString(R.string.setting_tel));

    if (StringUtil.isNullOrEmpty(mobile)) {
      mobileItem.setButtonTwo(warnIconOrDefaultRightTextStr);
    } else {
      // A non-empty number is formatted together with its country code.
      mobileItem.setButtonTwo(UserInfo.formatMobile(countryCode, mobile));
    }
    mobileItem.setBottomDividerHidden(false);

    mobileItem.setArrowVisible(true);
    mobileItem.setOnClickListener(this);
    mobileItem.setOnLongClickListener(this);
  }

  /***
   * 设置座机信息
   * 
   */
  public void setPhone(String phone)
  {
    phoneItem.setBlackTitle(ResourceUtil.getString(R.string.setting_fixed_num));
    phoneItem.setButtonTwo(StringUtil.isNullOrEmpty(phone) ? ResourceUtil.getString(R.string.zero)
        : phone);
    phoneItem.setBottomDividerHidden(false);

    phoneItem.setArrowVisible(true);
    phoneItem.setOnClickListener(this);
    phoneItem.setOnLongClickListener(this);
  }

  public void setMail(UserInfo info)
  {
    CharSequence warnIconOrDefaultRightTextStr = ResourceUtil.getString(R.string.zero);
    // A verified mail counts as already shown and never gets the warn icon; otherwise the mail
    // row's one-time key decides.
    boolean showRed = info.isMailVerified() ? true
        : ConfigFactory.isRedPointShown("key_setting_show_red_point_once_profile_email",
                                     IAccount.get().getCorpId());
    if (!showRed) {
      warnIconOrDefaultRightTextStr = warnIconText;
    }
    mailItem.setBlackTitle(ResourceUtil.getString(R.string.setting_my_mail));
    mailItem.setButtonTwo(StringUtil.isNullOrEmpty(info.mail) ? warnIconOrDefaultRightTextStr
        : info.mail);
    mailItem.setArrowVisible(true);

    mailItem.setOnClickListener(this);
    mailItem.setOnLongClickListener(this);
    mailItem.setBottomDividerHidden(false);
  }

  public void setEnterpriseMail(String enterpriseMail)
  {
    // 企业邮箱信息
    if (!StringUtil.isNullOrEmpty(enterpriseMail)) {
      enterpriseMailItem.setVisibility(View.VISIBLE);
      enterpriseMailItem.setContentInfo(ResourceUtil.getString(R.string.setting_my_enterprise_mail));
      enterpriseMailItem.setButtonTwo(enterpriseMail);
      enterpriseMailItem.setOnLongClickListener(this);
      enterpriseMailItem.setBottomDividerHidden(false);
      // An enterprise mail also retitles the personal mail row; setMail sets that title too, so
      // calling setMail after this restores its own title.
      mailItem.setBlackTitle(ResourceUtil.getString(R.string.profile_personal_email));
    }
  }

  /***
   * 设置用户名称
   * 
   */
  public void setUserName(String userName, boolean show)
  {
    nameItem.setBlackTitle(ResourceUtil.getString(R.string.setting_nick));

    // With show true the name is shown as is. With show false, a non-blank name gets the red point
    // icon, and a blank one leaves the value and click handler untouched. The long-click handler
    // is set in every case.
    if (show) {
      nameItem.setButtonTwo(userName);
      nameItem.setArrowVisible(true);
      nameItem.setOnClickListener(this);
    } else if (!StringUtil.isBlank(userName)) {
      nameItem.setButtonTwo(R.drawable.icon_info_red_point, userName, true);
      nameItem.setArrowVisible(true);
      nameItem.setOnClickListener(this);
    }

    nameItem.setOnLongClickListener(this);

  }

  /** The name with what follows it (the English name), when there is one. */
  public void setUserName(String userName, String nameExtra)
  {
    // A blank extra leaves the name alone; otherwise the two are joined by a space, so "name" and
    // "extra" become "name extra", always shown with show true.
    setUserName(StringUtil.isBlank(nameExtra) ? userName : userName + " " + nameExtra, true);
  }

  public void setQrView()
  {
    qrItem.setVisibility(View.VISIBLE);
    qrItem.setContentInfo(ResourceUtil.getString(R.string.setting_mine_qr_code));
    // The value is an empty string with a camera icon.
    qrItem.setButtonTwo(R.drawable.icon_liget_camera_24px, "", true);
    qrItem.setArrowVisible(true);
    qrItem.setOnClickListener(this);
    qrItem.setOnLongClickListener(this);
  }

  /**
   * 设置收货地址
   * 
   */
  public void setReceiptInfoView(boolean isHeDuan)
  {
    // The receipt row is shown and made clickable only when isHeDuan is true; otherwise it is
    // GONE.
    if (isHeDuan) {

      receiptItem.setContentInfo(ResourceUtil.getString(R.string.setting_my_order_receipt_info));

      receiptItem.setOnClickListener(this);
      receiptItem.setArrowVisible(true);
      receiptItem.setVisibility(View.VISIBLE);
    } else {
      receiptItem.setVisibility(View.GONE);
    }

  }

  public void setMyEnterpriseView(String enterpName)
  {
    myEnterpriseItem.setBlackTitle(ResourceUtil.getString(R.string.label_my_enterprise));

    myEnterpriseItem.setArrowVisible(true);
    myEnterpriseItem.setOnClickListener(this);
    int iconId = 0;

    // A verified corp gets the auth icon; an unverified corp without an auth licence gets the red
    // point; otherwise iconId stays 0.
    if (IEnterpriseMgr.get().isCorpVerified()) {
      iconId = R.drawable.mine_enterprise_auth;
    } else if (!IEnterpriseMgr.get().isCurrentCorpAuthLicence()) {
      iconId = R.drawable.icon_info_red_point;
    }

    myEnterpriseItem.setButtonTwo(iconId, enterpName, true);
  }

  /***
   * 设置我的状态
   * 
   */
  public void setMyStatus(int extAttr, int emotionIcon, final String statusText, final int unreadBadgeCount)
  {

    // A positive unread count takes precedence: the status text is replaced by a badge span
    // showing the count, and no emotion icon is loaded.
    if (unreadBadgeCount > 0) {

      Drawable sdrSmallEmotion = ResourceUtil.getDrawable(R.drawable.qy_status_badge_bg);
      Context context = ResourceUtil.getAppContext();
      String emotionicStr = "";
      CharSequence finalSpanStr = StatisticsHelper.buildSpan(context, emotionicStr, sdrSmallEmotion,
                                                             ResourceUtil.getString(R.string.mine_status_unread_badge_count, unreadBadgeCount), 14, ResourceUtil.getColor(2131100738));

      statusItem.setRightText(finalSpanStr);
    } else {

      if (!StringUtil.isNullOrEmpty(statusText)) {

        // loadImage both returns a drawable and reports one through the callback; the span is
        // built from the returned drawable below and built again in the callback, so both paths
        // set the same text and differ only in the drawable.
        final Drawable sdrEmotion = ImageLoader2.getInstance().loadImage(StatisticsHelper.getIconUrl(emotionIcon),
                                                               null, new ImageLoadCallback() {

                                                                 @Override
                                                                 public void onCallBack(Object url, int resultCode,
                                                                                        BitmapDrawable drawable)
                                                                 {
                                                                   Context context = ResourceUtil.getAppContext();
                                                                   String emotionicStr = "";

                                                                   CharSequence finalSpanStr = StatisticsHelper.buildSpan(context,
                                                                                                                           emotionicStr, drawable, statusText, 14,
                                                                                                                           ResourceUtil.getColor(2131100803));

                                                                   statusItem.setRightText(finalSpanStr);
                                                                 }
                                                               });
        Context context = ResourceUtil.getAppContext();
        String emotionicStr = "";

        CharSequence finalSpanStr = StatisticsHelper.buildSpan(context, emotionicStr, sdrEmotion, statusText, 14,
                                                               ResourceUtil.getColor(2131100803));

        statusItem.setRightText(finalSpanStr);
      } else {
        // With no status text, the empty tip follows the same feature switch as the row title in
        // bindView, and any drawable on the right text is cleared.
        if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
          statusItem.setRightText(ResourceUtil.getString(R.string.mine_setting_status_empty_tip));
        } else {
          statusItem.setRightText(ResourceUtil.getString(R.string.setting_setting_status_empty_tip));
        }
        statusItem.setRightTextDrawable(null, true);
      }
    }

    // The listeners are set in all three cases.
    statusItem.setOnClickListener(this);
    statusItem.setOnLongClickListener(this);
  }

  /** RTX头像 **/
  public void setRTXAvatarView(String avatarUrl)
  {
    rtxAvatarItem.setVisibility(View.VISIBLE);
    rtxAvatarItem.setContentInfo(ResourceUtil.getString(R.string.setting_mine_rtx_head_icon));
    rtxAvatarItem.setArrowVisible(true);
    rtxAvatarItem.setOnClickListener(this);
    rtxAvatarItem.setOnLongClickListener(this);
  }

  /**
   * 设置用户属性
   */
  public void setUserAttr(long userAttribute, long extAttribute)
  {
    // A flag hides its row only when the attribute value is non-negative, so a negative value
    // hides nothing. For example, userAttribute 6144 (2048 plus 4096) hides both mobile and phone.
    // No row is made visible again here.
    if ((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 2048L))) {
      mobileItem.setVisibility(View.GONE);
    }
    if ((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 4096L))) {
      phoneItem.setVisibility(View.GONE);
    }
    if ((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 16384L))) {
      rtxItem.setVisibility(View.GONE);
    }
    if ((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 32768L))) {
      jobItem.setVisibility(View.GONE);
    }
    if ((extAttribute >= 0) && (ResourceUtil.hasFlag(extAttribute, 8L))) {
      mailItem.setVisibility(View.GONE);
      enterpriseMailItem.setVisibility(View.GONE);
    }
    if ((extAttribute >= 0) && (ResourceUtil.hasFlag(extAttribute, 128L))) {
      addressItem.setVisibility(View.GONE);
    }

    // The content divider goes only when mobile, phone, mail and address are all hidden by these
    // flags.
    if (((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 2048L)))
        && ((userAttribute >= 0) && (ResourceUtil.hasFlag(userAttribute, 4096L)))
        && ((extAttribute >= 0) && (ResourceUtil.hasFlag(extAttribute, 8L)))
        && ((extAttribute >= 0) && (ResourceUtil.hasFlag(extAttribute, 128L)))) {
      dividerView.setVisibility(View.GONE);
    }
  }

}
