/*
 * Shows and edits the profile rows of an inner customer service account. The service user id comes
 * from a Param parcel, or from an empty Param if none is given. initView registers for manager
 * callbacks, onDestroy unregisters, and onResume asks the manager to fetch the signed-in user's
 * own account again before redrawing. refreshView reads two cached objects by id: a
 * ConversationInfo holding name, photo, gender, phone numbers and email, and a CustomerServiceUser
 * holding nickname, description and edit-permission flags. It fills the rows only when both are
 * present. Each edit method, called by the base class's click handler, copies the current value,
 * its flag and the id into a Param and starts the matching editor.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.ResourceUtil;
import unnamed.InnerCustomerServiceManager;
import unnamed.InnerCustomerServiceManager.InnerCustomerServiceListener;
import unnamed.Logger;
import unnamed.CustomerServiceUser;
import unnamed.ConversationInfo;
import unnamed.TpfEventListener;

public class InnerCustomerServiceServerEditActivity extends InnerCustomerServiceServerEditBaseActivity implements TpfEventListener, InnerCustomerServiceListener {

    /**
     * Never null after initData, since a missing launch parameter is replaced by an empty Param.
     */
    private Param param;

    /**
     * Both cached objects are reassigned on every refreshView; the edit methods check them for
     * null because a lookup can miss.
     */
    private ConversationInfo customerUser;

    private CustomerServiceUser customerProfile;

    public static Intent createIntent(final Context context, final Parcelable param) {
        return obtainIntent(context, InnerCustomerServiceServerEditActivity.class, param);
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = (Param) this.getParam();
        // With no launch parameter, serviceUserId stays 0.
        if (this.param == null) {
            this.param = new Param();
        }
        Logger.info(TAG, "initData mParam", this.param.serviceUserId);
    }

    public String logTag() {
        return "InnerCustomerServiceServerEditActivity";
    }

    @Override
    public int baseContentLayout() {
        return R.layout.cez;
    }

    @Override
    public void initView() {
        super.initView();
        // Unregistered in onDestroy with the same arguments.
        InnerCustomerServiceManager.getInstance().registerListener(this, this);
        this.getTopBar().setDefaultStyle(R.string.a1i);
        // First draw uses whatever the manager has cached already.
        this.refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values saved in an editor show up when the user returns here.
        this.updateData();
    }

    @Override
    public void onDestroy() {
        InnerCustomerServiceManager.getInstance().unregisterListener(this, this);
        super.onDestroy();
    }

    @Override
    public void onDataChanged() {
        this.refreshView();
    }

    @Override
    public void onInfoChanged() {
        this.refreshView();
    }

    @Override
    public void updateData() {
        super.updateData();
        // The fetch result comes back later through the callbacks; the refreshView right after it
        // shows the current cache.
        InnerCustomerServiceManager.getInstance().fetchSelfInnerCustomerServiceUser(true);
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Reassigns both fields each time, so a failed lookup also clears the value the edit
        // methods would use.
        customerProfile = InnerCustomerServiceManager.getInstance().getProfile(param.serviceUserId);
        customerUser = InnerCustomerServiceManager.getInstance().getCustomerUser(param.serviceUserId, false);

        // If either object is missing, the rows keep whatever they showed before.
        if (customerProfile == null || customerUser == null) {
            return;
        }

        headPortraitItem.setHeadPortrait(customerUser.getPhotoUrl());
        // The base class's initView already set these listeners; they are set again on each
        // refresh.
        headPortraitItem.setOnClickListener(this);
        headPortraitItem.setRightIconType(1);

        nameItem.setRightText(valueOrPlaceholder(customerUser.getName()));
        nameItem.setOnClickListener(this);
        nameItem.setRightIconType(1);

        nicknameItem.setRightText(valueOrPlaceholder(customerProfile.getNickName()));
        nicknameItem.setOnClickListener(this);
        nicknameItem.setRightIconType(1);

        // isFemale picks string bdr, and any other value picks bus.
        genderItem.setRightText(ResourceUtil.getString(customerUser.isFemale() ? R.string.bdr : R.string.bus));
        genderItem.setOnClickListener(this);
        genderItem.setRightIconType(1);

        descriptionItem.setRightText(valueOrPlaceholder(customerProfile.getDescription()));
        descriptionItem.setOnClickListener(this);
        descriptionItem.setRightIconType(1);
        // The description may wrap onto up to four lines; its height follows the content, and the
        // padding is converted with toDp.
        descriptionItem.setRightTextSingleLine(false);
        descriptionItem.setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.dimen.a_o));

        descriptionItem.getRightTextView().setMaxLines(4);

        descriptionItem.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        descriptionItem.getRightTextExWarp().setPadding(ResourceUtil.toDp(4.0F), ResourceUtil.toDp(12.0F), 0, ResourceUtil.toDp(12.0F));

        // formatPhone shows the country code unless it is 86.
        mobileItem.setRightText(formatPhone(customerUser.getCountryCode(), customerUser.getMobilePhone()));
        mobileItem.setOnClickListener(this);
        mobileItem.setRightIconType(1);

        telephoneItem.setRightText(valueOrPlaceholder(customerUser.getTelephone()));
        telephoneItem.setOnClickListener(this);
        telephoneItem.setRightIconType(1);

        emailItem.setRightText(valueOrPlaceholder(customerUser.getEmail()));
        emailItem.setOnClickListener(this);
        emailItem.setRightIconType(1);
    }

    /**
     * A null country code becomes "". Code 86 shows the bare number; any other code gives "+", the
     * code, string bym and the number, so code "1" with "12345" gives "+1" + bym + "12345". An
     * empty number gives placeholder i1 whatever the code.
     */
    private static String formatPhone(final String value, final String phoneNumber) {

        String countryCode = value;
        if (countryCode == null) {
            countryCode = "";
        }
        String v;
        if ("86".equals(countryCode)) {
            v = phoneNumber;
        } else {
            v = ("+" + countryCode + ResourceUtil.getString(R.string.bym) + phoneNumber);
        }
        // Checked last, so the placeholder overrides both branches above.
        if (TextUtils.isEmpty(phoneNumber)) {
            v = ResourceUtil.getString(R.string.i1);
        }
        return v;
    }

    /**
     * Null or empty values show placeholder i1; anything else is returned unchanged.
     */
    private static String valueOrPlaceholder(final String value) {
        String v = value;
        if (TextUtils.isEmpty(value)) {
            v = ResourceUtil.getString(R.string.i1);
        }
        return v;
    }

    @Override
    protected void editHeadPortrait() {
        if (customerUser != null && customerProfile != null) {
            // Does nothing unless both objects are cached; flag bit 2 decides whether the head
            // image can be edited.
            InnerCustomerServiceServerHeadImageEditActivity.start(this, customerUser.getPhotoUrl(), customerUser.getUserId(), customerProfile.hasFlag(2));
        }
    }

    @Override
    protected void editName() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerUser != null) {
            param.mText = customerUser.getName();
            param.userId = this.param.serviceUserId;
        }
        if (customerProfile != null) {
            // Each field uses its own flag bit and request code: name 1 with 101, nickname 128
            // with 102, gender 8 with 103, description 4 with 104, mobile 32 with 105, telephone
            // 256 with 106, email 64 with 107.
            param.editable = customerProfile.hasFlag(1);
        }
        // Editors started from here report back under their request codes.
        InnerCustomerServiceServerItemEditNameActivity.start(this, param, 101);
    }

    @Override
    protected void editNickName() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerProfile != null) {
            param.mText = customerProfile.getNickName();
            // Here and in editEmail, userId is set only when the cached object exists; otherwise
            // it keeps the Param default.
            param.userId = this.param.serviceUserId;
            param.editable = customerProfile.hasFlag(128);
        }
        InnerCustomerServiceServerItemEditNickNameActivity.start(this, param, 102);
    }

    @Override
    protected void editGender() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerUser != null) {
            param.female = customerUser.isFemale();
        }

        if (customerProfile != null) {
            param.editable = customerProfile.hasFlag(8);
        }
        if (this.param != null) {
            param.userId = this.param.serviceUserId;
        }

        InnerCustomerServiceServerItemEditGenderActivity.start(this, param, 103);
    }

    @Override
    protected void editDescription() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerProfile != null) {
            param.mText = customerProfile.getDescription();
            param.editable = customerProfile.hasFlag(4);
        }
        // Description, mobile and telephone always pass the service id, even when nothing is
        // cached.
        param.userId = this.param.serviceUserId;

        InnerCustomerServiceServerItemEditDescriptionActivity.start(this, param, 104);
    }

    @Override
    protected void editMobile() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerUser != null) {
            param.mText = customerUser.getMobilePhone();
            // The country code is sent together with the number so the editor has both parts.
            param.countryCode = customerUser.getCountryCode();
        }
        if (customerProfile != null) {
            param.editable = customerProfile.hasFlag(32);
        }
        param.userId = this.param.serviceUserId;

        InnerCustomerServiceServerItemEditMobilePhoneActivity.start(this, param, 105);
    }

    @Override
    protected void editTelephone() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerUser != null) {
            param.mText = customerUser.getTelephone();
        }
        if (customerProfile != null) {
            param.editable = customerProfile.hasFlag(256);
        }
        param.userId = this.param.serviceUserId;

        InnerCustomerServiceServerItemEditTelephoneActivity.start(this, param, 106);
    }

    @Override
    protected void editEmail() {
        InnerCustomerServiceServerItemEditCommonActivity.Param param = new InnerCustomerServiceServerItemEditCommonActivity.Param();
        if (customerUser != null) {
            param.mText = customerUser.getEmail();
            param.userId = this.param.serviceUserId;
        }
        if (customerProfile != null) {
            param.editable = customerProfile.hasFlag(64);
        }
        InnerCustomerServiceServerItemEditEmailActivity.start(this, param, 107);
    }


    /**
     * Carries only the service user id as a single long, written and read in the same order.
     */
    public static class Param implements Parcelable {

        public long serviceUserId;

        /**
         * The Creator delegates to its typed helpers, which build a Param from the parcel or an
         * empty array of the requested size.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param[] newArrayTyped(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return createFromParcelTyped(source);
            }

            public Param createFromParcelTyped(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return newArrayTyped(size);
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(serviceUserId);
        }

        public Param() {
        }

        protected Param(Parcel in) {
            this.serviceUserId = in.readLong();
        }

    }
}
