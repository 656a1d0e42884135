/*
 * Shows a calendar's share members in a RecyclerView, one inflated row per member with a photo, a
 * name and a permission label. setData replaces the list that the row count and each bind read
 * from. Each bind looks up the row's views by id and picks the label from the member's share
 * permission.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.ArrayList;

/** The share members of a calendar book being made: photo, name and permission per row. */
public class CalendarShareMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ShareMember> members = new ArrayList<>();
    private CalendarCgi.CalendarDetail calendarDetail;

    public void setData(ArrayList<ShareMember> members) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference
        // null. The given list is kept by reference, so later changes to it show up on the next
        // bind.
        this.members = members == null ? new ArrayList<ShareMember>() : members;
    }

    /** The detail whose shares mirror the members. */
    public void setCalendarDetail(CalendarCgi.CalendarDetail detail) {
        this.calendarDetail = detail;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_book_member_item, parent, false);
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; it
        // keeps no view references, so each bind looks its views up again by id.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareMember member = members.get(position);
        ((PhotoImageView) holder.itemView.findViewById(R.id.PhotoView)).setContact(member.getPhotoUrl());
        ((TextView) holder.itemView.findViewById(R.id.nameTxt)).setText(member.getName());
        TextView permission = (TextView) holder.itemView.findViewById(R.id.permissionTxt);
        // Permission 1, 2 and 3 pick the can-edit, read-only and normal labels; any other value
        // leaves the label's current text as it is.
        switch (member.getShareInfo().permission) {
            case 1:
                permission.setText(R.string.calendar_book_permission_can_edit);
                break;
            case 2:
                permission.setText(R.string.calendar_book_permission_readonly);
                break;
            case 3:
                permission.setText(R.string.calendar_book_permission_normal);
                break;
            default:
                break;
        }
    }
}
