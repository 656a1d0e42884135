/*
 * Binds each row of a phone-contact list to a CommonListAddItemView, filling in a section header,
 * a head photo, a display name, subtitle text and a right-hand add-friend button. bindView runs
 * the per-row steps in a fixed order. It first skips rows with no entity, a zero contact id or
 * source 1. A row's button is in one of three states: add, a "fast" confirm state for the single
 * position held in fastPosition, or already invited. Clicks report to the AdapterActionListener
 * with codes 1 and 2, and names missing from the ContactDataCenter caches trigger one phone-number
 * search per number, tracked in requestedPhones.
 */
package com.tencent.wework.contact.controller;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListAddItemView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.animation.ObjectAnimator;
import unnamed.ContactDataCenter;
import unnamed.ContactEntity;
import unnamed.ContactViewHolder;
import android.widget.ListAdapter;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.PhoneFriendListAdapter.AdapterActionListener;
import unnamed.PstnContactAdapter;
import unnamed.ResourceUtil;
import unnamed.SearchFilterListener;

public class PhoneFriendListAdapter extends PstnContactAdapter implements unnamed.PhoneFriendListAdapter {
    /**
     * Either flag, or suppressHeaders below, puts bindHeaderTitle into title mode. suppressHeaders
     * also keeps the first row from getting a blank title.
     */
    private boolean hideHeaders = false;
    private boolean suppressHeaders = false;
    /**
     * Gets code 1 when the add label is tapped and code 2 when the confirm label is tapped. While
     * it is null, tapping add does not even enter fast mode.
     */
    private AdapterActionListener actionListener = null;
    // 当前快速模式的position
    private int fastPosition = -1;
    // 准备加好友或者已经加了好友的号码
    private String pendingPhone = "";
    // 去重Set
    protected Set<String> requestedPhones = new HashSet<String>();
    /**
     * Shared by every row: it is cleared and refilled with one display name on each bind before
     * going to setPhotoList.
     */
    List<String> headPhotoList = new ArrayList<String>();

    public PhoneFriendListAdapter(FragmentActivity activity) {
        super(activity, false, true);
    }

    /**
     * Returns the resolved display name. It returns null when no name is cached yet and "" when
     * the entity is null, when the photo is skipped, or when anything throws. Neighbor rows come
     * from getItem, and a failed lookup leaves the neighbor null.
     */
    private String bindHeadPhoto(ContactItem contact, int position, View convertView, ContactViewHolder tag) {
        CommonListAddItemView cliv = (CommonListAddItemView) convertView;
        ContactItem lastContact = null;
        boolean showHeadPhoto = false;
        try {
            lastContact = (ContactItem) getItem(position - 1);
        } catch (Exception e) {
        }
        ContactItem nextContact = null;
        try {
            nextContact = (ContactItem) getItem(position + 1);
        } catch (Exception e) {
        }
        // compareContacts gives 4 when the previous row is in the same department as this source-0
        // contact, and 0 otherwise. For example, previous dept 7 and this dept 7 give 4, so no
        // head photo is drawn and 4 goes to setWrapVisibility.
        int newSectionFlag = compareContacts(lastContact, contact);
        showHeadPhoto = (newSectionFlag == 0);
        if (showHeadPhoto) {
            // Only type-5, source-0 contacts show their name as head-photo text. Every other row
            // clears it, because views are recycled.
            if (contact.mType == 5 && contact.entity != null && contact.entity.getSource() == 0) {
                cliv.setHeadPhotoText(contact.entity.getDisplayName());
            } else {
                cliv.setHeadPhotoText("");
            }
            cliv.setDefaultSingleMode(true);
            cliv.setPhotoList(contact.getTags(), contact.getFlags(), contact.isGroupConversation(), -1);
        }
        cliv.setWrapVisibility(newSectionFlag);
        try {
            if (contact.entity == null) {
                return "";
            }
            long contactId = contact.entity.getContactId();
            String phone = contact.entity.getSubtitle();
            // The id cache is checked first, then the phone cache. A phone hit is copied into the
            // id cache, so the next bind of this contact finds it on the first lookup.
            String displayName = ContactDataCenter.cacheByContactId.get(contactId);
            if (displayName == null) {
                displayName = ContactDataCenter.cacheByPhone.get(phone);
                if (displayName != null)
                    ContactDataCenter.cacheByContactId.put(contactId, displayName);
            }
            // Nothing in this class removes entries from requestedPhones, so each phone is
            // searched at most once per adapter. The callback is built from the contact id, the
            // phone and the holder's callback.
            if (displayName == null && !requestedPhones.contains(phone)) {
                requestedPhones.add(phone);
                // 防止短时间内重复发送相同phone请求
                Application.getInstance().GetProfileManager()
                        .GetCurrentProfile()
                        .getServiceManager()
                        .GetDepartmentService()
                        .SearchUserByMobileNumber(phone, 1,
                                PstnContactAdapter.SearchCallback.createSearchCallback(contactId, phone, tag.callback));
            }
            // The name replaces the photo list only when the phone is in the phone cache or
            // shouldShowHeadPhoto accepts this row and the next one. Otherwise the method returns
            // "" before loading the image.
            if (displayName != null && compareContacts(lastContact, contact) == 0) {
                if (!(ContactDataCenter.cacheByPhone.containsKey(phone) ||
                        shouldShowHeadPhoto(contact, nextContact)))
                    return "";
                headPhotoList.clear();
                headPhotoList.add(displayName);
                cliv.setPhotoList(headPhotoList, R.drawable.default_header_app, false, -1);
                // Requests the head image URL with null callbacks, so nothing here binds the
                // loaded result.
                ImageLoader.getInstance().loadImage(contact.entity.getHeadUrl(), false, false, false, null, null);
            }
            return displayName;
        } catch (Throwable e) {
        }
        // Reached after any Throwable in the lookup or search above.
        return "";
    }

    private void updatePadding(ContactItem contact, int position, ContactViewHolder tag) {
        // Passes the negation of isLargeScreen, so the sw720dp width is chosen when the screen is
        // not large.
        tag.setRightButtonMargin(getAddButtonWidth(!ResourceUtil.isLargeScreen(mTabletMode)));
    }

    private void bindPlaceholder(ContactItem contact, ContactViewHolder tag) {
    }

    /**
     * Exposes width, alpha and text color as getter/setter pairs so ObjectAnimator can drive them
     * by property name. setWidth writes the layout-params width and requests layout so the new
     * size is applied.
     */
    static class TextViewWrapper {

        private TextView mTarget;

        public TextViewWrapper(TextView target) {
            super();
            mTarget = target;
        }

        public int getWidth() {
            Logger.e("PhoneFriendListAdapter", "jdoe ======anim width=======", mTarget.getLayoutParams().width, mTarget.getWidth());
            return mTarget.getWidth();
        }

        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }

        public float getAlpha() {
            return mTarget.getAlpha();
        }

        public void setAlpha(float alpha) {
            mTarget.setAlpha(alpha);
        }

        public void setTextColor(int color) {
            Logger.e("PhoneFriendListAdapter", "jdoe ======anim setTextColor=======", color);
            // The incoming value is resolved through ResourceUtil.getColor before it is applied.
            mTarget.setTextColor(ResourceUtil.getColor(color));
        }
    }

    /**
     * Gives ObjectAnimator an "alpha" property on the button container.
     */
    static class ButtonContainerWrapper {

        private View mTarget;

        public ButtonContainerWrapper(View target) {
            super();
            mTarget = target;
        }

        public float getAlpha() {
            return mTarget.getAlpha();
        }

        public void setAlpha(float alpha) {
            mTarget.setAlpha(alpha);
        }

    }

    /**
     * Over 200 ms, the add label grows to 2.5 times its current width (for example 40 px to 100
     * px) and the container fades from 0.2 to 1.0 alpha. With a single int value, ObjectAnimator
     * reads the start width through getWidth. Failures are logged and swallowed.
     */
    private void animateRightAddButton(final ContactViewHolder tag) {
        long duration = 200;
        try {
            ObjectAnimator.ofInt(new TextViewWrapper(tag.getRightAddTextView()), "width", Math.round(tag.getRightAddTextView().getWidth() * 2.5f))
                    .setDuration(duration).start();

            ObjectAnimator.ofFloat(new ButtonContainerWrapper(tag.getButtonContainer()), "alpha", 0.2f, 1.0f)
                    .setDuration(duration).start();
        } catch (Exception e) {
            Logger.t("PhoneFriendListAdapter", e);
        }
    }

    private String bindLeftSubDesc(ContactItem contact, ContactViewHolder tag) {
        // The subtitle is the same value bindView stores as the row's phone. A contact whose own
        // getCount() is 5 shows its intro instead.
        String leftSubDesc = contact.entity.getSubtitle();
        if (contact.getCount() == 5)
            leftSubDesc = contact.getIntro();
        tag.setLeftSubDescTv(leftSubDesc);
        return leftSubDesc;
    }

    private void bindPlaceholderAt(ContactItem contact, int position, ContactViewHolder tag) {
    }

    private String bindLeftSub(ContactItem contact, ContactViewHolder tag) {
        // Both branches set an empty string, which clears any text left on a recycled view.
        String leftSub = "";
        if (contact.mType == 4
                && contact.getItemId() == -200008L) {
            leftSub = "";
        } else {
            leftSub = "";
        }
        tag.setLeftSubTv(leftSub);
        return leftSub;
    }

    private void bindRightButton(final ContactItem contact, final int position, final ContactViewHolder tag) {
        // The invited check is keyed on the contact's suffix text, the same value applyFastMode
        // stores as pendingPhone.
        if (IFriends.get().isMobileFriendInvited(contact.getSuffixText(false))) {
            tag.setRightText(ResourceUtil.getString(R.string.contacts_send_add_friend_already));
            tag.setRightAddedMode();
            tag.getRightAddTextView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the "already sent" label clears pendingPhone. When fastPosition is
                    // above 0, it also drops fast mode and refreshes, so the old fast row redraws
                    // as a plain add button.
                    pendingPhone = null;
                    if (fastPosition > 0) {
                        fastPosition = -1;
                        PhoneFriendListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Only the one row matching fastPosition shows the confirm label, and tapping it sends
            // code 2.
            if (position == fastPosition) {
                tag.setRightText(ResourceUtil.getString(R.string.contacts_send_request));
                tag.setRightFastMode();
                tag.getRightAddTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null)
                            actionListener.onAction(position, 2, contact);
                    }
                });
            } else {
                tag.setRightText(ResourceUtil.getString(R.string.contacts_send_add_friend));
                tag.setRightAddApplyMode();

                // Resets the label to wrap content, because the fast-mode animation may have
                // widened this recycled view.
                ViewGroup.LayoutParams lp = tag.getRightAddTextView().getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tag.getRightAddTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            // Order matters. This row switches to fast mode and starts animating,
                            // the refresh rebinds the row that was fast before back to add mode,
                            // and then the listener gets code 1.
                            applyFastMode(contact, position, tag);
                            PhoneFriendListAdapter.this.notifyDataSetChanged();
                            actionListener.onAction(position, 1, contact);
                        }
                    }
                });
            }
        }
    }

    private CharSequence bindMainText(ContactItem item, ContactViewHolder tag) {
        CharSequence mainText = item.getDisplayName();
        tag.setMainText(mainText);
        return mainText;
    }

    /**
     * Title mode is used when a flag is set, when the contact's getCount() is 5, or when the
     * adapter has 19 rows or fewer. In title mode, type-4 item -200011 gets no header and the
     * first row gets " " unless headers are suppressed or its count is 5. Otherwise only the first
     * row of each section shows its sectionKey: with 30 rows, "A" then "B" gives "B", and "A" then
     * "A" gives null.
     */
    private String bindHeaderTitle(ContactItem contact, int position, ContactViewHolder tag) {
        String headerTitle = null;
        ContactItem lastContact = null;
        if (position > 0) {
            try {
                lastContact = (ContactItem) getItem(position - 1);
            } catch (Exception e) {
            }
        }
        ContactItem nextContact = null;
        try {
            ContactItem item = (ContactItem) getItem(position + 1);
            nextContact = item;
        } catch (Exception e) {
        }
        if (suppressHeaders || contact.getCount() == 5
                || hideHeaders || getCount() <= 19) {
            if (contact.mType == 4
                    && contact.getItemId() == -200011L) {
                headerTitle = null;
            } else {
                headerTitle = contact.getTitle();
                if (!suppressHeaders) {
                    if (position == 0 && contact.getCount() != 5) {
                        headerTitle = " ";
                    }
                }
            }
        } else {
            headerTitle = null;
            if (isNewSection(lastContact, contact)) {
                headerTitle = contact.sectionKey;
            }
        }
        tag.setHeaderTitleTv(headerTitle);
        return headerTitle;
    }

    private void bindDivider(ContactItem contact, int position, ContactViewHolder tag) {
        tag.setDividerBottom(true, 0);
    }

    /**
     * A null contact is never a new section. A missing previous row or previous key always starts
     * one. Otherwise the section keys are compared for equality.
     */
    static boolean isNewSection(ContactItem lastContact, ContactItem contact) {
        if (contact == null)
            return false;
        if (lastContact == null || lastContact.sectionKey == null)
            return true;
        return !lastContact.sectionKey.equals(contact.sectionKey);
    }

    /**
     * Returns 0 when contact1 or either entity is null. It returns 4 only when contact2 is source
     * 0 and both share a department id. contact2 itself must be non-null.
     */
    public int compareContacts(ContactItem contact1, ContactItem contact2) {
        if (contact1 == null
                || contact1.entity == null
                || contact2.entity == null)
            return 0;
        if (contact2.entity.getSource() == 0) {
            if (contact1.entity.getDeptId() == contact2.entity.getDeptId()) {
                return 4;
            }
        }
        return 0;
    }


    public void setActionListener(AdapterActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void applySearchFilter(String text, SearchFilterListener listener) {
        super.applySearchFilter(text, listener);
    }

    @Override
    public void setup(List contacts, long[] starredContacts, long[] visibleContacts) {
        super.setContacts(contacts, starredContacts, visibleContacts);
    }

    public ListAdapter getListAdapter() {
        // The adapter itself is the ListAdapter handed to the list view.
        return this;
    }

    @Override
    public int getHeaderCount() {
        return super.getHeaderCount();
    }

    @Override
    public int getResultCount() {
        // Reports the superclass footer count as the result count.
        return super.getFooterCount();
    }

    @Override
    public String[] getSectionTitles() {
        return super.getSectionTitles();
    }

    public void addExtraAndRefresh() {
        // Appends extraItems each time it runs, so repeated calls add them again. The refresh
        // happens even when the list is empty.
        if (!extraItems.isEmpty())
            mDataList.addAll(extraItems);
        notifyRefresh();
    }

    /**
     * Marks this position and phone as the single fast row, switches the label to "send request",
     * animates it, and wires code 2 to the click. Other rows only revert once the adapter rebinds
     * them.
     */
    public void applyFastMode(final ContactItem contact, final int position, final ContactViewHolder tag) {
        fastPosition = position;
        pendingPhone = contact.getSuffixText(false);
        tag.setRightText(ResourceUtil.getString(R.string.contacts_send_request));
        tag.setRightFastMode();
        animateRightAddButton(tag);
        tag.getRightAddTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null)
                    actionListener.onAction(position, 2, contact);
            }
        });
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void setSearchPage(boolean isSearchMode) {
        super.setSearchMode(isSearchMode);
    }

    protected int getAddButtonWidth(boolean sw720dpHLayout) {
        return sw720dpHLayout ? ResourceUtil.getDimensionPixelSize(R.dimen.contact_add_button_width_sw720dp_h_layout) : ResourceUtil.getDimensionPixelSize(R.dimen.contact_add_button_width);
    }

    @Override
    public void bindView(View convertView, int position, int type) {
        if (!(convertView.getTag() instanceof ContactViewHolder)) {
            Logger.t("PhoneFriendListAdapter", "bindView", "invalid view Tag");
        }
        ContactViewHolder tag = (ContactViewHolder) convertView.getTag();
        tag.reset();
        ContactItem contact = (ContactItem) getItem(position);
        if (contact == null || contact.entity == null) {
            return;
        }
        String phone = contact.entity.getSubtitle();
        long contactId = contact.entity.getContactId();
        // Rows with a zero contact id or source 1 stay blank after the reset.
        if (0 == contactId) {
            return;
        }
        if (1 == contact.entity.getSource()) {
            return;
        }
        tag.phoneNumber = phone;
        tag.contactId = contactId;
        // The header is bound before the photo, and phone and contactId are stored on the holder
        // before bindHeadPhoto builds its search callback from holder state.
        bindHeaderTitle(contact, position, tag);
        bindHeadPhoto(contact, position, convertView, tag);
        bindMainText(contact, tag);
        bindLeftSub(contact, tag);
        bindLeftSubDesc(contact, tag);
        bindPlaceholder(contact, tag);
        bindRightButton(contact, position, tag);
        bindPlaceholderAt(contact, position, tag);
        bindDivider(contact, position, tag);
        updatePadding(contact, position, tag);
    }

    @Override
    public int getPositionForSection(String sectionName) {
        return super.getPositionForSection(sectionName);
    }

    @Override
    public void setContacts(List contacts, boolean notifyDataSetChanged) {
        super.setContactEntities(contacts, notifyDataSetChanged);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setSectionTitles(String[] arr) {
        super.setSectionTitles(arr);
    }

    public void setSelectedKey(String pendingPhone) {
        // Writes the same field as applyFastMode without touching any view, so the change shows
        // only on the next bind.
        this.pendingPhone = pendingPhone;
    }

    public void setSelectedIndex(int fastPosition) {
        // Only the row whose position equals this value renders in fast mode. -1 matches no row.
        this.fastPosition = fastPosition;
    }


    @Override
    public View createView(int position, ViewGroup parent, int type) {
        CommonListAddItemView convertView = new CommonListAddItemView(mContext, null);
        convertView.getRightAddTextView().setSingleLine(true);
        if (!isTabletLayout()) {
            convertView.setBackgroundColor(ResourceUtil.getColor(R.color.white_bg));
        }
        ContactViewHolder tag = new ContactViewHolder(convertView);
        tag.itemView = convertView;
        tag.adapter = this;
        convertView.setTag(tag);

        return convertView;
    }
}
