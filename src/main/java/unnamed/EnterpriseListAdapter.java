/*
 * Builds list rows in code as a vertical LinearLayout holding a title and a subtitle TextView, and
 * copies the given corps into its own list. The mode flags shape each bound row: compact mode sets
 * the padding, simple and detail modes pick the subtitle, and the list mode picks the action sent
 * on a tap. The corp in use or the selected one is shown in bold, and taps are forwarded to the
 * item listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list of corps: the corp's name, with its full name or state under it, the corp
 * in use marked; a tap hands the corp to the item listener.
 */
public class EnterpriseListAdapter extends BaseAdapter {

    /** OnEnterpriseItemListener actions: the row was tapped, or its edit action in edit mode. */
    public static final int ACTION_CLICK = 0;
    /**
     * Sent instead of ACTION_CLICK whenever the list mode is nonzero.
     */
    public static final int ACTION_EDIT = 1;

    private final Context mContext;
    private final List<EnterpriseEntity> mItems = new ArrayList<>();
    private OnEnterpriseItemListener mListener;
    private int mPageType;
    private int mListMode;
    private int mDisplayMode;
    private int mTopTypesCount;
    private long mGid;
    private long mCorpId;
    private long mSelectedEnterpriseId;
    private boolean mSimpleMode;
    private boolean mCompactMode;
    private boolean mDetailMode;

    public EnterpriseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears and then copies, so a null list empties the adapter and later changes to the caller's
     * list do not reach the rows; unlike setData it does not refresh the view.
     */
    public void setItems(List<EnterpriseEntity> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /** Sets the items and shows them. */
    public void setData(List<EnterpriseEntity> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnEnterpriseItemListener listener) {
        mListener = listener;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setListMode(int listMode) {
        mListMode = listMode;
    }

    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    /** The first count rows are the pinned ones, set apart from the rest. */
    public void setTopTypesCount(int count) {
        mTopTypesCount = count;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    /** The corp in use, marked in the list. */
    public void setCorpId(long corpId) {
        mCorpId = corpId;
    }

    public void setSelectedEnterpriseId(long id) {
        mSelectedEnterpriseId = id;
    }

    /** Names only. */
    public void setSimpleMode(boolean simple) {
        mSimpleMode = simple;
    }

    public void setCompactMode(boolean compact) {
        mCompactMode = compact;
    }

    /** With the corp's description under its name. */
    public void setDetailMode(boolean detail) {
        mDetailMode = detail;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public EnterpriseEntity getItem(int position) {
        // An out-of-range position yields null rather than throwing, which lets getItemId fall
        // back to the position.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        EnterpriseEntity item = getItem(position);
        // The corp id serves as the row id; a position with no item uses the position itself.
        return item == null ? position : item.getCorpId();
    }

    private boolean isMarked(EnterpriseEntity item) {
        long id = item.getCorpId();
        // Id 0 is never marked: both compared fields start at 0, so without this check every corp
        // with no id would show in bold before any ids are set.
        return id != 0 && (id == mSelectedEnterpriseId || id == mCorpId);
    }

    /**
     * Picks the subtitle in order: empty in simple mode, the description in detail mode, then the
     * full name if it differs from the short name, else the status note. For example, short name
     * "Acme" with full name "Acme Ltd" gives "Acme Ltd", but with full name "Acme" the status note
     * is shown instead.
     */
    private String subTitle(EnterpriseEntity item) {
        if (mSimpleMode) {
            return "";
        }
        if (mDetailMode) {
            return StringUtil.nullToEmpty(item.getCorpDescription());
        }
        String full = item.getCorpFullName();
        if (!TextUtils.isEmpty(full) && !full.equals(item.getCorpName())) {
            return full;
        }
        return StringUtil.nullToEmpty(item.getStatusNote());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView title;
        TextView sub;
        // A convertView is reused only if it has the two-child layout built below; the children
        // are then cast to TextView in that order.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            row = (LinearLayout) convertView;
            title = (TextView) row.getChildAt(0);
            sub = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(mContext);
            sub = new TextView(mContext);
            row.addView(title);
            row.addView(sub);
        }
        final EnterpriseEntity item = mItems.get(position);
        // Raw pixels, not dp: compact rows get 8 vertical and 16 horizontal, normal rows 16 and
        // 32.
        int pad = mCompactMode ? 8 : 16;
        row.setPadding(pad * 2, pad, pad * 2, pad);
        title.setText(item.getCorpName());
        title.setTypeface(null, isMarked(item) ? Typeface.BOLD : Typeface.NORMAL);
        String subText = subTitle(item);
        sub.setText(subText);
        // An empty subtitle is removed from the layout so the row shrinks to the title alone.
        sub.setVisibility(TextUtils.isEmpty(subText) ? View.GONE : View.VISIBLE);
        // A new listener is made on each bind so it captures this row's item.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The list mode is read at tap time, so changing it takes effect without
                    // rebinding; with no listener set the tap is ignored.
                    mListener.onItemAction(mListMode != 0 ? ACTION_EDIT : ACTION_CLICK, item);
                }
            }
        });
        return row;
    }
}
