/*
 * Shows the people of one mail calendar event as a list. setCalendar fills mData with the
 * organizer first, then each attendee whose address is not already listed, and tells the shared
 * adapter to refresh. The inner adapter reads mData to bind rows: name, address, a tag label on
 * the first two rows, and an avatar. The avatar is fetched asynchronously through the current
 * profile's mail service, at a pixel size chosen from the screen density. The top bar's back
 * button leaves the screen.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CalenderAttendeesFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private SuperListView listView;
    private List<WwMail.Calendar.Attendee> mData = new ArrayList();
    protected int cornerRadius = ResourceUtil.getDimen(2131166520);
    /**
     * One adapter instance is shared: setCalendar notifies it after filling mData, and
     * onCreateView attaches it to the list, so either call order ends with the list showing the
     * data.
     */
    private BaseListAdapter adapter = new AttendeeAdapter(getActivity());

    class AttendeeAdapter extends BaseListAdapter {
        AttendeeAdapter(Context context) {
            super(context);
        }

        /**
         * Reads its row through getAttendee, so an out-of-range position gives null and the row is
         * hidden at the end instead of being bound.
         */
        public void bindView(View targetView, int groupPosition, int childPosition) {
            final ViewHolder holder = (ViewHolder) targetView.getTag();
            WwMail.Calendar.Attendee root = getAttendee(groupPosition);
            if (holder != null && root != null) {
                final String mail = StringUtil.nonNull(root.email);
                holder.nameView.setText(StringUtil.nonNull(root.name));
                holder.emailView.setText(mail);
                // Only rows 0 and 1 get a tag, each with its own string. When an organizer exists,
                // row 0 is the organizer entry that setCalendar added; without one it is the first
                // attendee.
                if (groupPosition == 0) {
                    holder.tagView.setText(ResourceUtil.getString(2131823185));
                    holder.tagView.setVisibility(View.VISIBLE);
                } else if (groupPosition == 1) {
                    holder.tagView.setText(ResourceUtil.getString(2131823186));
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                if (groupPosition <= 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                // The separator is hidden only above the first row and shown on every later row.
                if (groupPosition < 1) {
                    holder.separatorView.setVisibility(View.GONE);
                } else {
                    holder.separatorView.setVisibility(View.VISIBLE);
                }
                // the avatar view's tag holds the address whose avatar is already shown
                if (!mail.equals(holder.avatarView.getTag())) {
                    // A recycled row may still show another person's avatar, so the image is
                    // cleared and the tag nulled before the request. The tag stays null until the
                    // callback stores the new address.
                    holder.avatarView.resetImage();
                    holder.avatarView.setTag(null);
                    holder.avatarView.setRoundedCornerMode(true, CalenderAttendeesFragment.this.cornerRadius);
                    int avatarSize = CalenderAttendeesFragment.this.getMailAvatarSize();
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().getAvatarUrl(mail, avatarSize, new GetAvatarUrlCallback() {
                        public void onResult(int code, String url) {
                            // Storing the address in the tag after the image is set lets the next
                            // bind for the same address skip the request.
                            holder.avatarView.setImage(url, PhotoImageView.DEFAULT_IMAGE, true, true, null);
                            holder.avatarView.setTag(mail);
                        }
                    });
                    return;
                }
                return;
            }
            // Rows without a ViewHolder or without an attendee are hidden rather than left showing
            // stale content.
            targetView.setVisibility(View.GONE);
        }

        /**
         * Each new row gets a ViewHolder stored as its tag, which bindView reads back to avoid
         * repeated findViewById calls.
         */
        public View createView(int groupPosition, ViewGroup viewGroup, int childPosition) {
            View rootView = LayoutInflater.from(CalenderAttendeesFragment.this.getActivity()).inflate(2131493681, null);
            ViewHolder holder = new ViewHolder();
            holder.avatarView = (PhotoImageView) rootView.findViewById(2131296269);
            holder.nameView = (CommonExternalContactDisplayView) rootView.findViewById(2131304808);
            holder.emailView = (EmojiconTextView) rootView.findViewById(2131304778);
            holder.divider = rootView.findViewById(2131304658);
            holder.separatorView = rootView.findViewById(2131304653);
            holder.tagView = (EmojiconTextView) rootView.findViewById(2131304800);
            rootView.setTag(holder);
            return rootView;
        }

        public Object getItem(int groupPosition) {
            return getAttendee(groupPosition);
        }

        /**
         * Returns null for any index outside 0 to size-1, and bindView treats that null as a row
         * to hide.
         */
        public WwMail.Calendar.Attendee getAttendee(int index) {
            if (index < 0 || index >= CalenderAttendeesFragment.this.mData.size()) {
                return null;
            }
            return CalenderAttendeesFragment.this.mData.get(index);
        }

        /**
         * Rows have no stable identity beyond their position, so the position is the id.
         */
        public long getItemId(int groupPosition) {
            return (long) groupPosition;
        }

        public int getCount() {
            return CalenderAttendeesFragment.this.mData.size();
        }
    }

    class ViewHolder {
        public PhotoImageView avatarView;
        public EmojiconTextView emailView;
        public View separatorView;
        public CommonExternalContactDisplayView nameView;
        public View divider;
        public EmojiconTextView tagView;

        ViewHolder() {
        }
    }

    /**
     * Does nothing for a null calendar or one with neither an organizer nor attendees. Addresses
     * are compared after StringUtil.nonNull. For example, organizer a@x with attendees [a@x, b@x,
     * null, b@x] gives two rows: a@x, then b@x.
     */
    public void setCalendar(WwMail.Calendar calendar) {
        if (calendar != null) {
            if (calendar.organizer != null || !ResourceUtil.isEmpty(calendar.attendees)) {
                // organizer first, then the attendees, each address only once
                HashSet<String> emails = new HashSet();
                if (calendar.organizer != null) {
                    // The organizer's name and address are copied into a new Attendee so it can
                    // sit in the same list type as the attendees.
                    WwMail.Calendar.Attendee attendee = new WwMail.Calendar.Attendee();
                    attendee.name = calendar.organizer.name;
                    attendee.email = calendar.organizer.email;
                    this.mData.add(attendee);
                    emails.add(StringUtil.nonNull(calendar.organizer.email));
                }
                if (calendar.attendees != null) {
                    for (WwMail.Calendar.Attendee attendee : calendar.attendees) {
                        if (attendee != null) {
                            String email = StringUtil.nonNull(attendee.email);
                            if (!emails.contains(email)) {
                                emails.add(email);
                                this.mData.add(attendee);
                            }
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets up the top bar with back button 1 and a title, then attaches the shared adapter to the
     * list.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(2131493682, null);
        setTopBar((TopBarView) this.mRootView.findViewById(2131304652));
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131823186);
        getTopBar().setButton(8, 0, 0);
        getTopBar().setOnButtonClickedListener(this);
        this.listView = (SuperListView) this.mRootView.findViewById(2131296979);
        this.listView.setAdapter(this.adapter);
        return this.mRootView;
    }

    /**
     * Only button 1, the back button set in onCreateView, is handled.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            onBackClick();
        }
    }

    /**
     * Densities up to 1.0 give 64, exactly 1.5 gives 80, and 3.0 or more gives 160. Every other
     * value, such as 1.3 or 2.0, gives 100.
     */
    private int getMailAvatarSize() {
        float n = ResourceUtil.getDensity();
        if (n <= 1.0f) {
            return 64;
        }
        if (n == 1.5) {
            return 80;
        }
        if (n >= 3.0f) {
            return 160;
        }
        return 100;
    }
}
