/*
 * Holds the rows of a colleague-board post list for a list view. bindData rebuilds the held list
 * on every call, wrapping each kept post as a PostItem, then tells the view to redraw; the filter
 * set beforehand decides which posts are skipped. getView fills a PostBodyView per row from the
 * held post's info, while the getPost helpers return null for positions outside the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.colleague.view.PostBodyView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a list of the colleague board, one row each (its pictures and read count). Posts
 * the filter accepts are left out.
 */
public class PostListAdapter extends BaseAdapter {

    private final Context context;
    private final List<PostItem> posts = new ArrayList<>();
    /**
     * Null keeps every post; a new filter only takes effect at the next bindData, not on posts
     * already held.
     */
    private PostListCache.PostFilter filter;

    public PostListAdapter(Context context) {
        this.context = context;
    }

    public void setFilter(PostListCache.PostFilter filter) {
        this.filter = filter;
    }

    public void bindData(List<ColleaguePost> data) {
        posts.clear();
        if (data != null) {
            for (ColleaguePost post : data) {
                if (filter != null && filter.accept(post)) {
                    continue;
                }
                // A post that is already a PostItem is kept as the same object; any other post is
                // wrapped anew from its info, so each bind makes new wrappers for those.
                posts.add(post instanceof PostItem ? (PostItem) post : new PostItem(post.info));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a post gets a different id after a rebind that moves it.
        return position;
    }

    /** The post at the position, or null outside the list. */
    public PostItem getPost(int position) {
        return position >= 0 && position < posts.size() ? posts.get(position) : null;
    }

    public PostItem getLastPost() {
        return posts.isEmpty() ? null : posts.get(posts.size() - 1);
    }

    public BBSPostId getPostId(int position) {
        PostItem post = getPost(position);
        return post == null ? null : post.getPostId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a PostBodyView; anything else is replaced by a
        // fresh one.
        PostBodyView view = convertView instanceof PostBodyView ? (PostBodyView) convertView : new PostBodyView(context);
        PostItem post = posts.get(position);
        if (post.postInfo != null) {
            view.controller.setPictures(post.postInfo.pictureList);
            view.controller.setViewCount(post.postInfo.readCount);
        }
        return view;
    }
}
