package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the corp's join applications: the applicant's photo, name and reason, and on the right
 * an agree button while the application is pending (status 1), else what became of it.
 */
public class ApplyMemberAdapter extends BaseAdapter {

    /** Told when the agree button of a pending application is tapped. */
    public interface OnActionListener {
        void onAgreeClicked(View view, ApplyMemberEntity applyMember);
    }

    private final Context mContext;
    private final OnActionListener mListener;
    private List<ApplyMemberEntity> mApplyMembers = new ArrayList<>();

    public ApplyMemberAdapter(Context context, OnActionListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Shows the given applications in place of the current ones. */
    public void updateData(List<ApplyMemberEntity> applyMembers) {
        mApplyMembers = applyMembers == null ? new ArrayList<ApplyMemberEntity>()
                : new ArrayList<>(applyMembers);
        notifyDataSetChanged();
    }

    /** The application at the position, or null outside the list. */
    public ApplyMemberEntity getApplyMember(int position) {
        return position >= 0 && position < mApplyMembers.size() ? mApplyMembers.get(position) : null;
    }

    @Override
    public int getCount() {
        return mApplyMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return getApplyMember(position);
    }

    @Override
    public long getItemId(int position) {
        ApplyMemberEntity member = getApplyMember(position);
        return member == null ? position : member.getApplyId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonItemView view = convertView instanceof CommonItemView ? (CommonItemView) convertView
                : new CommonItemView(mContext);
        final ApplyMemberEntity member = getApplyMember(position);
        if (member == null) {
            return view;
        }
        view.setBlackTitleWithItemIcon(member.getName(), member.getPhotoUrl(), true);
        view.setContentSubInfo(member.getApplyReason());
        int status = member.getApplyStatus();
        if (status == 1) {
            view.setRightText(ResourceUtil.getString(R.string.btn_application_agree));
            view.setRightTextButtonStyle(true);
            view.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAgreeClicked(v, member);
                    }
                }
            }, position);
        } else {
            view.setRightTextButtonStyle(false);
            view.setRightTextClickListener(null, position);
            view.setRightText(status == 2 || status == 6
                    ? ResourceUtil.getString(R.string.apply_already_agreed, "")
                    : ResourceUtil.getString(R.string.btn_application_refused));
        }
        return view;
    }
}
