package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.pb.GrandLogin.RecommCorpVidInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the corps the user may log into: the corp's name and the user's name there. The row of
 * the account whose verify code is being sent shows that it is loading.
 */
public class EnterpriseRecommendAdapter extends BaseAdapter {

    private final Context mContext;
    private List<RecommCorpVidInfo> mInfos = new ArrayList<>();
    private long mLoadingVid;

    public EnterpriseRecommendAdapter(Context context) {
        mContext = context;
    }

    /** Shows the given accounts in place of the current ones; null shows none. */
    public void setData(List<RecommCorpVidInfo> infos) {
        mInfos = infos == null ? new ArrayList<RecommCorpVidInfo>() : new ArrayList<>(infos);
        notifyDataSetChanged();
    }

    /** Marks the row of vid as loading; 0 marks none. */
    public void setLoadingVid(long vid) {
        mLoadingVid = vid;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public RecommCorpVidInfo getItem(int position) {
        return position >= 0 && position < mInfos.size() ? mInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        RecommCorpVidInfo info = getItem(position);
        return info == null ? position : info.vid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonItemView view = convertView instanceof CommonItemView ? (CommonItemView) convertView
                : new CommonItemView(mContext);
        RecommCorpVidInfo info = getItem(position);
        if (info != null) {
            view.setBlackTitle(info.corpName);
            view.setContentSubInfo(info.userName);
            boolean loading = mLoadingVid != 0 && info.vid == mLoadingVid;
            view.setRightText(loading ? ResourceUtil.getString(R.string.common_loading) : null);
        }
        return view;
    }
}
