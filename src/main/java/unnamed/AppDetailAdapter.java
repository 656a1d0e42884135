/*
 * Shows the rows of an app's detail page in a RecyclerView. bindData copies the rows in, each
 * row's type picks its view class in onCreateViewHolder, and onBindViewHolder casts the row (or
 * its data) to what that view needs. The row type therefore ties three places together: the view
 * made for it, the cast done when binding, and the data the row must carry. Taps go through a
 * click listener that is set once on each created view and reports to the adapter's listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.view.AppDetailFolderView;
import com.tencent.wework.appstore.view.AppInfoDetailView;
import com.tencent.wework.appstore.view.AppInfoHeaderView;
import com.tencent.wework.appstore.view.AppPaymentView;
import com.tencent.wework.appstore.view.AppRankActionView;
import com.tencent.wework.appstore.view.AppRankDetailView;
import com.tencent.wework.appstore.view.AppRankHeaderView;
import com.tencent.wework.appstore.view.AppServerInfoView;
import com.tencent.wework.appstore.view.AppServerRecommendInfoView2;
import com.tencent.wework.appstore.view.AppServerTelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an app's detail page, each drawn by its view by the row's type. A tap on a row (or
 * a button in it) goes to the listener with the row's position, the tapped view and the row view.
 */
public class AppDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows in display order; adapter positions index straight into this list.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * When true, the header still shows whether the app is installed, but is passed false for its
     * second flag (the negation of this field).
     */
    private boolean viewOnly;
    /** The scene type the page was opened from. */
    public int sceneType;
    /**
     * Null until setListener is called; taps before that are dropped.
     */
    private OnItemClickListener listener;

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given rows, so later changes to the caller's list do not reach the adapter; null
     * leaves it empty. It does not notify the RecyclerView, so the rows on screen change only
     * after a notify call.
     */
    public void bindData(List<ListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This type picks the view class in onCreateViewHolder and the cast in onBindViewHolder,
        // so both switches must agree for every type.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HeaderItem.TYPE:
                view = new AppInfoHeaderView(parent.getContext());
                break;
            case IntroItem.TYPE:
                view = new AppInfoDetailView(parent.getContext());
                break;
            case RecommendSectionItem.TYPE:
                view = new AppServerRecommendInfoView2(parent.getContext());
                break;
            case ScoreItem.TYPE:
                view = new AppRankHeaderView(parent.getContext());
                break;
            case RankCommentItem.TYPE:
                view = new AppRankDetailView(parent.getContext());
                break;
            case ActionItem.TYPE:
                view = new AppRankActionView(parent.getContext());
                break;
            case VendorItem.TYPE_DETAIL:
                view = new AppServerInfoView(parent.getContext());
                break;
            case AppExtraItem.TYPE:
                view = new AppPaymentView(parent.getContext());
                break;
            case PhoneItem.TYPE:
                view = new AppServerTelView(parent.getContext());
                break;
            // Any other type gets a folder view, which onBindViewHolder leaves as created.
            default:
                view = new AppDetailFolderView(parent.getContext());
                break;
        }
        // ViewHolder is abstract, so an empty anonymous subclass is made.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not when the holder is made, because the
                // holder is reused for other rows; it is NO_POSITION while the row is being
                // removed or its layout is pending.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // The listener is set on the item view itself, so v and holder.itemView are
                    // the same view here.
                    listener.onItemClick(position, v, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        View view = holder.itemView;
        switch (item.type) {
            case HeaderItem.TYPE: {
                // The data must be an App; when it is null, nothing is set, so a reused view keeps
                // what it showed before.
                App app = (App) item.getData();
                AppInfoHeaderView header = (AppInfoHeaderView) view;
                if (app != null) {
                    header.setIcon(app.getLogoUrl());
                    header.setAppName(app.getName());
                    header.setDesc1(app.getDescriptionWithBrand());
                    header.setScore(app.getScore());
                    header.setInstalled(app.isInstalled(), !viewOnly);
                }
                break;
            }
            case IntroItem.TYPE: {
                // The intro row's data is an AppInfo message, wrapped in an App with no other
                // parts so that App's thumbnail and description getters can be used.
                App app = new App((AppStoreProtos.AppInfo) item.getData(), null, null);
                AppInfoDetailView intro = (AppInfoDetailView) view;
                intro.setImageList(app.getThumbnailUrls());
                intro.setIntro(app.getFullDescription());
                break;
            }
            case RecommendSectionItem.TYPE: {
                RecommendSectionItem section = (RecommendSectionItem) item;
                ((AppServerRecommendInfoView2) view).setData(section.getAppList(), section.getVendor());
                break;
            }
            case ScoreItem.TYPE: {
                AppRankHeaderView rank = (AppRankHeaderView) view;
                // A row of this type can be a ScoreItem, which carries its own numbers, or another
                // item whose data is an App, whose comment total and score are used; for any other
                // row nothing is set.
                if (item instanceof ScoreItem) {
                    ScoreItem score = (ScoreItem) item;
                    rank.setRankCount(score.getCount());
                    rank.setRankScore(score.getScore());
                    rank.setIsInstalled(score.isInstalled());
                } else if (item.getData() instanceof App) {
                    App app = (App) item.getData();
                    rank.setRankCount(app.getCommentTotal());
                    rank.setRankScore(app.getScore());
                    rank.setIsInstalled(app.isInstalled());
                }
                break;
            }
            case RankCommentItem.TYPE: {
                AppComment comment = (AppComment) item.getData();
                AppRankDetailView detail = (AppRankDetailView) view;
                if (comment != null) {
                    detail.setScore(comment.getScore(), comment.getUser());
                    detail.setRightText1(comment.getCorpName());
                    detail.setContent(comment.getContent());
                    detail.setReply(comment.getReplyText());
                    detail.setTagContent(comment.getTagLabel());
                    // A review row is always shown expanded.
                    detail.setIsToggled(true);
                }
                break;
            }
            case ActionItem.TYPE: {
                ActionItem action = (ActionItem) item;
                AppRankActionView actionView = (AppRankActionView) view;
                actionView.setShowRankBtn(action.isShowRankBtn());
                actionView.setShowLookAll(action.isShowLookAll());
                actionView.setSelfCommentExist(action.isSelfCommentExist());
                break;
            }
            case VendorItem.TYPE_DETAIL:
                ((AppServerInfoView) view).setData(((VendorItem) item).holder);
                break;
            case AppExtraItem.TYPE:
                ((AppPaymentView) view).bind(item);
                break;
            case PhoneItem.TYPE:
                ((AppServerTelView) view).setData((String) item.getData());
                break;
            default:
                break;
        }
    }
}
