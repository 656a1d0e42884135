/*
 * Builds every row of the confirmation grid in code and fills the member rows from
 * ConversationManager. onCreateViewHolder makes a bare sized View for the filler and bottom rows,
 * and a vertical cell of photo, name and sub-line for the inviter and member rows.
 * onBindViewHolder finds those three children by index, looks the member up by id and wires a tap
 * to AddMemberConfirmActivity.startContactDetail. getSubTitle is the one hook for the line under
 * the name.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.AddMemberConfirmActivity;

/**
 * The rows of the add-member confirmation grid: the inviter on top (view type 1), then the
 * invited members (0), each with picture and name, an empty filler (3) that centres the last row,
 * and the bottom row (2). Tapping a member opens the member's details.
 */
public class MemberConfirmAdapter extends ListAdapter2<MemberItem> {

    protected final Context context;

    public MemberConfirmAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        MemberItem item = getItem(position);
        // A position with no item is treated as a member cell (type 0).
        return item == null ? 0 : item.getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The filler and bottom rows show nothing, so a plain View of fixed height is enough:
        // dp2px(24) for the bottom row, dp2px(1) for the filler.
        if (viewType == 2 || viewType == 3) {
            View space = new View(context);
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtil.dp2px(viewType == 2 ? 24 : 1)));
            return new ViewHolder(space, viewType);
        }
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // The inviter row (type 1) gets dp2px(24) padding above and below; member rows get
        // dp2px(8).
        int padding = ResourceUtil.dp2px(viewType == 1 ? 24 : 8);
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = ResourceUtil.dp2px(viewType == 1 ? 64 : 48);
        // The child order photo (0), name (1), sub-line (2) is relied on by onBindViewHolder's
        // index casts, so adding or reordering children here breaks binding.
        cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setSingleLine(true);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView sub = new TextView(context);
        sub.setGravity(Gravity.CENTER_HORIZONTAL);
        sub.setSingleLine(true);
        cell.addView(sub, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MemberItem item = getItem(position);
        // Filler and bottom rows are plain Views rather than LinearLayouts, so this check skips
        // them along with empty positions.
        if (item == null || !(holder.itemView instanceof LinearLayout)) {
            return;
        }
        LinearLayout cell = (LinearLayout) holder.itemView;
        // When no info is found the name is set to "" and the photo gets a null URL.
        ConversationInfo info = ConversationManager.getInstance().getMemberInfo(item.getId());
        User user = info == null ? null : info.getUser();
        ((PhotoImageView) cell.getChildAt(0)).setContact(user == null ? null : user.getHeadUrl());
        ((TextView) cell.getChildAt(1)).setText(info == null ? "" : StringUtil.nullToEmpty(info.getDisplayName(false, false)));
        CharSequence subTitle = getSubTitle(info);
        TextView sub = (TextView) cell.getChildAt(2);
        sub.setText(subTitle);
        // With the default empty sub-title the line is GONE, so the cell holds only the photo and
        // name.
        sub.setVisibility(StringUtil.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a recycled cell always opens the member it
        // now shows.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMemberConfirmActivity.startContactDetail(context, item);
            }
        });
    }

    /** The line under a member's name; none here. */
    protected CharSequence getSubTitle(ConversationInfo info) {
        return "";
    }
}
