/*
 * Coordinates the colleague forum for the whole process: one post-list cache per numeric data
 * source, plus saved view positions keyed by post. Post, comment, star and view actions go to
 * ColleagueBbsService as serialized protocol messages with an opcode. The instance registers
 * itself as the service's post-list observer, so deletes and updates from the service reach every
 * cache. A post with images is uploaded first, through FTN or the batch uploader depending on
 * AppConfig, and the create request goes out only from the upload callback. A metadata refresh
 * applies the fetched metadata to every cache, then returns the cached posts to the caller.
 */
package com.tencent.wework.colleague.controller;

import android.util.SparseArray;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.ColleagueBbsService.GetPostMetaListCallBack;
import com.tencent.wework.foundation.logic.ColleagueBbsService.OperateCommentCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService.OperatePostCallback;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.CreateCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.CreatePostInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.OperateCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.OperatePostInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteExtraInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostLinkInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostMetaInfo;
import com.tencent.wework.foundation.observer.IForumServiceObserver;
import com.tencent.wework.foundation.utils.UploadUtil;
import com.tencent.wework.foundation.utils.UploadUtil.IBatchUploadImageCallback;
import com.tencent.wework.foundation.utils.UploadUtil.UploadImageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import unnamed.AppConfig;
import unnamed.ColleaguePost;
import unnamed.ColleaguePost.Builder;
import unnamed.LongKeyCache;
import unnamed.Logger;
import unnamed.PostListCache;
import unnamed.PostListCache.PostFilter;
import unnamed.PostListCache.PostOrder;
import unnamed.PostUtil;
import unnamed.PostViewPosition;
import unnamed.UploadManager;
import unnamed.UploadManager.UploadCallback;

/**
 * A single-constant enum gives one lazily built instance, so the observer registration in the
 * constructor happens exactly once per process.
 */
public enum ColleagueBbsManager implements IForumServiceObserver {
    INSTANCE;

    private static final String TAG = "ColleagueBbsManager";
    /**
     * Keyed by the data-source number; entries are created on demand by getPostListCache and are
     * never removed here, only emptied by clearCache.
     */
    private final SparseArray<PostListCache> postListCaches;
    /**
     * Keyed by the long that PostUtil.getPostKey derives from a post id, so every method touching
     * positions must go through that same key function.
     */
    private final LongKeyCache<PostViewPosition> postViewPositionCache;

    private ColleagueBbsManager() {
        postListCaches = new SparseArray<PostListCache>();
        postViewPositionCache = new LongKeyCache<PostViewPosition>();
        // From this point the service can call onDeletePostInfo and onUpdatePostInfo, which fan
        // out to whatever caches exist at that moment.
        ColleagueBbsService.getService().addPostListObserver(this);
    }

    /**
     * Builds a PostFilter from the data source. For source 1, accept is true when the post is not
     * followed or is deleted. For every other source, accept is true only when the post is
     * deleted. A null post or one with no info is accepted in both cases.
     */
    public static PostFilter buildDataSourceFilter(final int dataSource) {
        if (1 == dataSource) {
            return new PostFilter() {
                public boolean accept(final ColleaguePost post) {
                    if (post == null || post.info == null) {
                        return true;
                    }
                    return !post.info.hasFollowed || post.info.isDeleted;
                }
            };
        }

        return new PostFilter() {
            public boolean accept(final ColleaguePost post) {
                if (post == null || post.info == null) {
                    return true;
                }

                return post.info.isDeleted;
            }
        };
    }

    /**
     * Builds the sort order for a data source; each order sorts descending. Source 1 orders by
     * follow sort weight, source 2 by creation time, and the rest by sort weight and then update
     * time. In every case ties fall back to compareWith.
     */
    public static PostOrder buildDataSourceOrder(final int dataSource) {
        if (1 == dataSource) {
            return new PostOrder() {
                public void sort(final List<ColleaguePost> posts) {
                    Collections.sort(posts, comparator);
                }

                // This field is declared after sort but is set when the anonymous instance is
                // constructed, so it is ready before any sort call.
                Comparator<ColleaguePost> comparator = new Comparator<ColleaguePost>() {
                    public int compare(final ColleaguePost a, final ColleaguePost b) {
                        if (a == b) {
                            return 0;
                        }
                        // Reversed subtraction sorts descending: weights a=1 and b=3 give 2, which
                        // is positive, so b sorts before a.
                        final int diff = b.getFollowSortWeight() - a.getFollowSortWeight();
                        if (diff != 0) {
                            return diff;
                        }
                        // Arguments are swapped here as well, so the final tie-break also runs in
                        // reverse of the post's own ordering.
                        return b.compareWith(a);
                    }
                };
            };
        }
        else if (2 == dataSource) {
            return new PostOrder() {
                public void sort(final List<ColleaguePost> posts) {
                    Collections.sort(posts, comparator);
                }

                Comparator<ColleaguePost> comparator = new Comparator<ColleaguePost>() {
                    public int compare(final ColleaguePost a, final ColleaguePost b) {
                        if (a == b) {
                            return 0;
                        }
                        // With a.createTime=100 and b.createTime=200 the difference is 100, so the
                        // newer post b comes first.
                        final int diff = b.info.createTime - a.info.createTime;
                        if (diff != 0) {
                            return diff;
                        }
                        return b.compareWith(a);
                    }
                };
            };
        }

        return new PostOrder() {
            public void sort(final List<ColleaguePost> posts) {
                Collections.sort(posts, comparator);
            }

            Comparator<ColleaguePost> comparator = new Comparator<ColleaguePost>() {
                public int compare(final ColleaguePost a, final ColleaguePost b) {
                    if (a == b) {
                        return 0;
                    }
                    final int diff = b.getSortWeight() - a.getSortWeight();
                    if (diff != 0) {
                        return diff;
                    }
                    // Only reached when sort weights are equal; a later update time then wins.
                    final int updateDiff = b.info.updateTime - a.info.updateTime;
                    if (updateDiff != 0) {
                        return updateDiff;
                    }
                    return b.compareWith(a);
                }
            };
        };
    }

    /**
     * Unlike getPost, this does not stop at the first hit: it marks the post read in every cache
     * that holds it.
     */
    private void clearUnread(final BBSPostId postId) {
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            final PostListCache postListCache = postListCaches.valueAt(i);
            final ColleaguePost post = postListCache.getPost(postId);
            if (post != null) {
                Logger.t(TAG, "getPost from dataSource=", postListCache.sourceType, " postid=", postId);

                post.markRead();
            }
        }
    }

    /**
     * Second half of an image post, run from the upload callbacks. The uploaded thumbnail and
     * large URLs are merged with the local paths into the picture list, and the FTNUpload flag
     * records which uploader produced them. Unlike the no-image branch of createPost, no link info
     * is attached here.
     */
    private void handleComplete(final String title, final String content, final BBSUserInfo anonyInfo, final String[] localPaths, final String[] tinyUrls, final String[] bigUrls, final boolean FTNUpload, final boolean isAdmin, final OperatePostCallback callback) {
        final CreatePostInfo createPostInfo = new CreatePostInfo();
        createPostInfo.content = new Builder().
                setTitle(title).
                setContent(content).
                build();
        createPostInfo.anonyInfo = anonyInfo;

        createPostInfo.pictureList = PostUtil.buildPictureList(localPaths, tinyUrls, bigUrls, true, FTNUpload);
        createPostInfo.flag = isAdmin ? 1 : 0;

        createPostInfo.corpId = IEnterpriseMgr.get().getBbsId();

        // Opcode 1 is the create operation, the same one the no-image branch of createPost uses.
        ColleagueBbsService.getService().operatePost(1, CreatePostInfo.toByteArray(createPostInfo), callback);
    }

    /**
     * The failure is reported straight to the caller's callback; nothing is sent to the service.
     */
    private void handleUploadError(final OperatePostCallback callback) {
        callback.onResult(1, 1000, null);
    }

    /**
     * Shared by deleteComment and sends only the comment id; the opcode picks the action (2
     * deletes).
     */
    private void operateComment(final int oper, final PostCommentId commentId, final OperateCommentCallback callback) {
        final OperateCommentInfo operateCommentInfo = new OperateCommentInfo();
        operateCommentInfo.id = commentId;

        ColleagueBbsService.getService().operateComment(oper, OperateCommentInfo.toByteArray(operateCommentInfo), callback);
    }

    /**
     * Shared by the post actions that need only an id: 2 deletes, 3 stars, 4 views and 5 unstars.
     */
    private void operatePost(final int oper, final BBSPostId postId, final OperatePostCallback callback) {
        final OperatePostInfo operatePostInfo = new OperatePostInfo();
        operatePostInfo.postId = postId;

        ColleagueBbsService.getService().operatePost(oper, OperatePostInfo.toByteArray(operatePostInfo), callback);
    }

    /**
     * Empties each list cache but keeps the cache objects, their orders and all saved view
     * positions.
     */
    public void clearCache() {
        Logger.t(TAG, new Object[]{"clearCache"});
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            postListCaches.valueAt(i).clearCache();
        }
    }

    public void clearPostViewPosition(final BBSPostId bbsPostId) {
        postViewPositionCache.remove(PostUtil.getPostKey(bbsPostId));
    }

    /**
     * Opcode 1 creates the comment. A null parentCommentId makes a top-level comment, while a
     * non-null one makes a reply.
     */
    public void createComment(
            final BBSPostId postId,
            final String content,
            final boolean isAdmin,
            final PostCommentId parentCommentId,
            final OperateCommentCallback callback
    ) {
        final CreateCommentInfo createCommentInfo = new CreateCommentInfo();
        createCommentInfo.postId = postId;
        createCommentInfo.content = content;
        // Flag bits: 4 marks a reply and 1 marks an admin. An admin reply gives 5, a plain
        // top-level comment gives 0.
        createCommentInfo.flag = (parentCommentId != null ? 4 : 0) + (isAdmin ? 1 : 0);
        createCommentInfo.commentId = parentCommentId;

        ColleagueBbsService.getService().operateComment(1, CreateCommentInfo.toByteArray(createCommentInfo), callback);
    }

    /**
     * Without images the request goes out at once and carries linkInfo in its extra data. With
     * images nothing is sent until the upload finishes, and the callback then fires from the
     * upload path.
     */
    public void createPost(final String title, final String content, final BBSUserInfo anonyInfo, final String[] localPaths, final boolean isAdmin, final PostLinkInfo linkInfo, final OperatePostCallback callback) {
        if (null == localPaths || 0 == localPaths.length) {
            final CreatePostInfo createPostInfo = new CreatePostInfo();
            createPostInfo.content = new Builder().
                    setTitle(title).
                    setContent(content).
                    build();
            createPostInfo.anonyInfo = anonyInfo;

            createPostInfo.flag = isAdmin ? 1 : 0;

            createPostInfo.corpId = IEnterpriseMgr.get().getBbsId();

            final PostCompleteExtraInfo extraInfo = new PostCompleteExtraInfo();
            // The link info is stored as a protocol extension inside PostCompleteExtraInfo, which
            // is serialized separately into extraInfo.
            extraInfo.setExtension(ColleagueBbsProtocol.pOSTLINKINFO, linkInfo);
            createPostInfo.extraInfo = PostCompleteExtraInfo.toByteArray(extraInfo);

            ColleagueBbsService.getService().operatePost(1, CreatePostInfo.toByteArray(createPostInfo), callback);
        }
        else {
            if (AppConfig.useFtnUpload) {
                // A fresh random UUID is the operation id for each upload; any non-zero errCode
                // abandons the post and reports failure.
                UploadManager.getInstance().uploadImageByFtn(
                        UUID.randomUUID().toString(),
                        localPaths,
                        new UploadCallback() {

                            @Override
                            public void onUploaded(String operationId, int errCode, String[] thumbPicURLs, String[] bigPicURLs) {
                                Logger.d(TAG, "createPost uploadImageByFtn  errorCode: ", errCode);
                                if (errCode != 0) {
                                    handleUploadError(callback);
                                } else {
                                    handleComplete(title, content, anonyInfo, localPaths, thumbPicURLs, bigPicURLs, true, isAdmin, callback);
                                }
                            }
                        }
                );
            }
            else {
                // The batch uploader reports success and failure through separate callbacks, and
                // both lead to the same caller callback.
                UploadUtil.uploadImage(localPaths, new IBatchUploadImageCallback() {
                    public void onComplete(final String[] tinyUrls, final String[] bigUrls) {
                        handleComplete(title, content, anonyInfo, localPaths, tinyUrls, bigUrls, false, isAdmin, callback);
                    }

                    public void onError(final int errCode, final UploadImageResult[] result) {
                        handleUploadError(callback);
                    }
                });
            }
        }
    }

    public void deleteComment(final PostCommentId commentId, final OperateCommentCallback callback) {
        operateComment(2, commentId, callback);
    }

    public void deletePost(final BBSPostId postId, final OperatePostCallback callback) {
        operatePost(2, postId, callback);
    }

    /**
     * SparseArray iterates in ascending key order, so when several caches hold the post, the copy
     * from the lowest data-source number is returned. Returns null if no cache has it.
     */
    public ColleaguePost getPost(final BBSPostId postId) {
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            final PostListCache postListCache = postListCaches.valueAt(i);
            final ColleaguePost post = postListCache.getPost(postId);
            if (post != null) {
                Logger.t(TAG, "getPost from dataSource=", postListCache.sourceType, " postid=", postId);

                return post;
            }
        }

        return null;
    }

    /**
     * Creates the cache on first request and reuses it afterwards. The constructor argument is
     * true only for data source 0. The sort order comes from buildDataSourceOrder, and sourceType
     * is kept for logging.
     */
    public PostListCache getPostListCache(final int dataSource) {
        PostListCache cache = postListCaches.get(dataSource);
        if (null == cache) {
            cache = new PostListCache(dataSource == 0);
            cache.setOrder(buildDataSourceOrder(dataSource));
            cache.sourceType = dataSource;

            postListCaches.put(dataSource, cache);
        }

        return cache;
    }

    public PostViewPosition getPostViewPosition(final BBSPostId bbsPostId) {
        // Passes a new PostViewPosition as the fallback, so callers get an object rather than null
        // when nothing was saved.
        return postViewPositionCache.get(PostUtil.getPostKey(bbsPostId), new PostViewPosition());
    }

    /**
     * Unlike getPostViewPosition, returns null when nothing has been saved for this post.
     */
    public PostViewPosition getPostViewPositionNullIfNotFound(final BBSPostId bbsPostId) {
        final long key = PostUtil.getPostKey(bbsPostId);
        Logger.d(TAG, "view position", "get", key);
        return postViewPositionCache.get(key);
    }

    /**
     * New posts from the service are only logged; no cache changes here.
     */
    public void onAddPostInfo(final ArrayList<PostCompleteInfo> postInfoList) {
        Logger.t(TAG, "onAddPostInfo size=", postInfoList.size());
    }

    public void onDeletePostInfo(final ArrayList<PostCompleteInfo> postInfoList) {
        Logger.t(TAG, "onDeletePostInfo size=", postInfoList.size());

        for (final PostCompleteInfo postCompleteInfo : postInfoList) {
            // Each deleted post is removed from every cache by its id.
            removePost(postCompleteInfo.id);
        }
    }

    public void onUpdatePostInfo(final ArrayList<PostCompleteInfo> postInfoList) {
        Logger.t(TAG, "onUpdatePostInfo size=", postInfoList.size());

        for (final PostCompleteInfo postCompleteInfo : postInfoList) {
            // Each incoming info is wrapped as a ColleaguePost and offered to every cache through
            // updatePost.
            updatePost(ColleaguePost.fromInfo(postCompleteInfo));
        }
    }

    /**
     * Each cache receives whatever its own lookup returns, which is null when that cache does not
     * hold the post.
     */
    public void removePost(final BBSPostId postId) {
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            final PostListCache postListCache = postListCaches.valueAt(i);
            postListCache.removePost(postListCache.getPost(postId));
        }
    }

    public void savePostViewPosition(final BBSPostId postId, final PostViewPosition position) {
        final long key = PostUtil.getPostKey(postId);
        Logger.d(TAG, "view position", "put", key);
        postViewPositionCache.put(key, position);
    }

    public void starPost(final BBSPostId postId, final OperatePostCallback callback) {
        operatePost(3, postId, callback);
    }

    /**
     * Data source 3 serves as a scratch cache, created on demand like any other.
     */
    public PostListCache tmpCache() {
        return getPostListCache(3);
    }

    public void unstarPost(final BBSPostId postId, final OperatePostCallback callback) {
        operatePost(5, postId, callback);
    }

    /**
     * Returns true if at least one cache reported a change. Because |= does not short-circuit,
     * every cache gets the update even after one has returned true.
     */
    public boolean updatePost(final ColleaguePost post) {
        if (null == post) {
            return false;
        }

        boolean ret = false;
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            ret |= postListCaches.valueAt(i).updatePost(post);
        }
        return ret;
    }

    /**
     * Single-post form of the list refresh. A null callback means nothing happens at all, and a
     * null post is answered at once with -1. On success the post passed back is the first entry,
     * which can be null if no cache held it.
     */
    public void updatePostMeta(final ColleaguePost post, final SinglePostMetaCallback callback) {
        if (null == callback) {
            return;
        }

        if (null == post) {
            callback.onResult2(-1, null);
            return;
        }

        final List<ColleaguePost> posts = new ArrayList<ColleaguePost>();
        posts.add(post);

        updatePostMeta(posts, new PostMetaListCallback() {
            public void onResult(int errCode, List<ColleaguePost> posts) {
                ColleaguePost post = null;
                if (null != posts && posts.size() > 0) {
                    post = posts.get(0);
                }

                callback.onResult2(errCode, post);
            }
        });
    }

    /**
     * The service is asked for metadata of the given posts. On errCode 0 each result is applied to
     * all caches and then looked up again, so the list follows the response order. Any entry can
     * be null when no cache holds that post. On any other errCode the callback receives null.
     */
    public void updatePostMeta(final List<ColleaguePost> posts, final PostMetaListCallback callback) {
        if (null == callback) {
            return;
        }

        final List<BBSPostId> postList = PostUtil.toPostIdList(posts);
        ColleagueBbsService.getService().getPostMetaInfo(postList, new GetPostMetaListCallBack() {
            public void onResult(int errCode, List<PostMetaInfo> postMetaInfoList) {
                if (errCode == 0) {
                    final ArrayList<ColleaguePost> entries = new ArrayList<ColleaguePost>(postMetaInfoList.size());

                    for (final PostMetaInfo postMetaInfo : postMetaInfoList) {
                        updatePostMeta(postMetaInfo);
                        entries.add(getPost(postMetaInfo.id));
                    }

                    callback.onResult(errCode, entries);
                }
                else {
                    callback.onResult(errCode, null);
                }
            }
        });
    }

    /**
     * Same fan-out as updatePost: each cache is tried, and the result is true if any of them
     * changed.
     */
    public boolean updatePostMeta(final PostMetaInfo postMetaInfo) {
        boolean ret = false;
        final int numPostListCaches = postListCaches.size();
        for (int i = 0; i < numPostListCaches; i++) {
            ret |= postListCaches.valueAt(i).updatePostMeta(postMetaInfo);
        }
        return ret;
    }

    /**
     * Sends the view operation (opcode 4) and, if the post is cached, asks the service to mark it
     * read. It then clears the unread state in every cache. The lookup only picks the copy whose
     * info goes to the service.
     */
    public void viewPost(final BBSPostId postId, final OperatePostCallback callback) {
        operatePost(4, postId, callback);

        final ColleaguePost post = getPost(postId);
        if (null != post) {
            ColleagueBbsService.getService().markReadPost(post.info);
        }

        clearUnread(postId);
    }

    /**
     * Receives refreshed posts from the list form of updatePostMeta.
     */
    public interface PostMetaListCallback {
        public void onResult(int errCode, List<ColleaguePost> posts);
    }

    /**
     * Receives the single refreshed post from the single-post form of updatePostMeta.
     */
    public interface SinglePostMetaCallback {
        public void onResult2(int errCode, ColleaguePost post);
    }
}
