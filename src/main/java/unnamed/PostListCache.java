package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostMetaInfo;

import java.util.ArrayList;
import java.util.List;

/** The posts of one data source of the colleague board, in the source's order, one per post id. */
public class PostListCache {

    /** Picks posts of a list. */
    public interface PostFilter {
        boolean accept(ColleaguePost post);
    }

    /** Sorts the posts of a list in place. */
    public interface PostOrder {
        void sort(List<ColleaguePost> posts);
    }

    public int sourceType;
    private final boolean primary;
    private final List<ColleaguePost> posts = new ArrayList<>();
    private PostOrder order;

    /** primary: the cache of the main source (0). */
    public PostListCache(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    public synchronized void setOrder(PostOrder order) {
        this.order = order;
        sort();
    }

    private void sort() {
        if (order != null) {
            order.sort(posts);
        }
    }

    private int indexOf(BBSPostId postId) {
        for (int i = 0; i < posts.size(); i++) {
            if (PostUtil.isSamePost(posts.get(i).getPostId(), postId)) {
                return i;
            }
        }
        return -1;
    }

    /** The held post of the id, or null. */
    public synchronized ColleaguePost getPost(BBSPostId postId) {
        int i = indexOf(postId);
        return i < 0 ? null : posts.get(i);
    }

    /** A copy of the held posts, in order. */
    public synchronized List<ColleaguePost> getPosts() {
        return new ArrayList<>(posts);
    }

    public synchronized int getPostCount() {
        return posts.size();
    }

    /** Puts the post at the index (clamped to the list), replacing a held post of the same id. */
    public synchronized void addPost(int index, ColleaguePost post) {
        if (post == null) {
            return;
        }
        int old = indexOf(post.getPostId());
        if (old >= 0) {
            posts.remove(old);
        }
        posts.add(Math.max(0, Math.min(index, posts.size())), post);
    }

    /** Adds the posts, replacing held posts of the same ids, then sorts. */
    public synchronized void addPosts(List<? extends ColleaguePost> newPosts) {
        if (newPosts == null) {
            return;
        }
        for (ColleaguePost post : newPosts) {
            if (post == null) {
                continue;
            }
            int old = indexOf(post.getPostId());
            if (old >= 0) {
                posts.set(old, post);
            } else {
                posts.add(post);
            }
        }
        sort();
    }

    public synchronized void removePost(ColleaguePost post) {
        if (post != null) {
            posts.remove(post);
        }
    }

    /** Replaces the held post of the same id; false when none is held. */
    public synchronized boolean updatePost(ColleaguePost post) {
        if (post == null) {
            return false;
        }
        int i = indexOf(post.getPostId());
        if (i < 0) {
            return false;
        }
        posts.set(i, post);
        sort();
        return true;
    }

    /** True when a post of the meta's id is held (the meta carries nothing more to apply). */
    public synchronized boolean updatePostMeta(PostMetaInfo meta) {
        return meta != null && indexOf(meta.id) >= 0;
    }

    public synchronized void clearCache() {
        posts.clear();
    }
}
