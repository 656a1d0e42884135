/*
 * Shows a list of UserAbstract members as cells of a photo above a single-line name, built in code
 * and reused through convertView. The setters store a list copy or a style value and call
 * notifyDataSetChanged, and getView applies the current style to each cell it binds. getItem and
 * getItemId expose each member to the host grid: the item as a TempConversation and the id as the
 * user id.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a member grid: each member's photo above its name. An item is the member as a
 * TempConversation, so a tap can be told to the grid's listener.
 */
public class MemberDisplayAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter keeps its own list; setMembers copies the caller's elements into it, so later
     * changes to the caller's list do not show.
     */
    private final List<UserAbstract> members = new ArrayList<UserAbstract>();
    /**
     * For the three style fields, 0 means unset, and getView then leaves the cell's current value.
     */
    private int photoWidth;
    private int textColor;
    private int textSize;

    public MemberDisplayAdapter(Context context) {
        this.context = context;
    }

    public void setMembers(List<? extends UserAbstract> list) {
        members.clear();
        // A null list leaves the grid empty.
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
        notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        UserAbstract member = members.get(position);
        // A member that is not already a TempConversation is wrapped in a new one on every call,
        // so repeated calls for one position return different objects.
        return member instanceof TempConversation ? member : new TempConversation(member.getUser());
    }

    @Override
    public long getItemId(int position) {
        return members.get(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any convertView came from this method.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(new PhotoImageView(context));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        PhotoImageView photo = (PhotoImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        // Style is applied on every bind so a later setter reaches recycled cells; a value of 0
        // keeps what a recycled cell already had.
        if (photoWidth > 0) {
            photo.setLayoutParams(new LinearLayout.LayoutParams(photoWidth, photoWidth));
        }
        if (textColor != 0) {
            name.setTextColor(textColor);
        }
        if (textSize > 0) {
            // COMPLEX_UNIT_PX means textSize is in pixels, not scaled units.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        UserAbstract member = members.get(position);
        photo.setContact(member.getPhotoUrl());
        name.setText(member.getDisplayName());
        return cell;
    }
}
