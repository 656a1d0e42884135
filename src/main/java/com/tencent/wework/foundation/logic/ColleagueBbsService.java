/*
 * Bridges a Java forum API to a native service identified by mNativeHandle. Most requests
 * serialize their protobuf nano arguments to bytes and call a native method with the handle and an
 * ICommonCallback. When the reply arrives, its bytes are parsed into a protocol message and handed
 * to a typed callback, and a parse failure is reported as -1. Post add, delete and update events
 * arrive through observerInternal, which passes them to weakObservers and then signals
 * weakPostListChangeListeners. Adding either kind of listener first asks observerInternal to
 * register on this service.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.observer.IForumServiceObserver;
import com.tencent.wework.foundation.observer.IPostListChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StringUtil;
import unnamed.Logger;

/**
 * Keeps the native handle inherited from NativeHandleHolder and owns the two weak listener lists.
 * Instances are built with a handle, and callers normally reach the current one through
 * getService.
 */
public class ColleagueBbsService extends NativeHandleHolder{
    /**
     * optype echoes the type given to operatePost. postCompleteInfo is null when no data came
     * back, when parsing failed, or when the parsed post fails isValid.
     */
    public static interface OperatePostCallback
    {
        public abstract void onResult(int optype, int errorcode, ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo);
    }
    /**
     * optype echoes the type given to operateComment. commentInfo is null when no data came back
     * or when parsing failed, and only the parse failure changes errorcode to -1.
     */
    public static interface OperateCommentCallback
    {
        public abstract void onResult(int optype, int errorcode, ColleagueBbsProtocol.PostCommentInfo commentInfo);
    }
    /**
     * On the remote path, forwardEnd and backwardEnd are true when a side returned fewer items
     * than its limit. The local path and every failure report both as false, and failures pass
     * null lists.
     */
    public static interface BothwardGetPostCommentListCallBack
    {
        public abstract void onResult(int errorcode, ColleagueBbsProtocol.PostCommentId postCommentId, List<ColleagueBbsProtocol.PostCommentInfo> forwardList, boolean forwardEnd, List<ColleagueBbsProtocol.PostCommentInfo> backwardList, boolean backwardEnd);
    }
    /**
     * Receives only the backward side of the comment list. The flag is true when fewer comments
     * than backward_limit came back.
     */
    public static interface BackwardGetPostCommentListCallBack
        extends GetPostCommentListCallBack{
    }

    /**
     * Receives only the forward side of the comment list. The flag is true when fewer comments
     * than forward_limit came back.
     */
    public static interface ForwardGetPostCommentListCallBack
        extends GetPostCommentListCallBack{
    }

    /**
     * Package-private base that gives both one-sided fetchers the same signature. On a parse
     * failure, list is null, errorcode is -1 and flag is false.
     */
    static interface GetPostCommentListCallBack
    {

        public abstract void onResult(int errorcode, ColleagueBbsProtocol.PostCommentId postCommentId, List<ColleagueBbsProtocol.PostCommentInfo> list, boolean flag);
    }

    /**
     * userInfo is null and errorcode is -1 when the reply bytes cannot be parsed.
     */
    public static interface GetAnonyInfoCallback
    {
        public abstract void onResult(int errorcode, ColleagueBbsProtocol.BBSUserInfo userInfo);
    }
    /**
     * Failure follows the same shape as the other getters: errorcode -1 with a null shareInfo.
     */
    public static interface GetPostSharedInfoCallback
    {
        public abstract void onResult(int errorcode, ColleagueBbsProtocol.BBSPostShareInfo shareInfo);
    }
    /**
     * list is built from the postMetaList field of the reply, not from full post records.
     */
    public static interface GetPostMetaListCallBack
    {
        public abstract void onResult(int errorcode, List<ColleagueBbsProtocol.PostMetaInfo> list);
    }
    /**
     * bbsPostId carries only the postId and corpId copied from the reply. A -2 with null means the
     * code was empty and no request was sent.
     */
    public static interface GetPostIDCallback
    {
        public abstract void onResult(int errorcode, ColleagueBbsProtocol.BBSPostId bbsPostId);
    }
    /**
     * Shared by the six post-list fetchers. list is a fixed-size view over the reply array, so
     * adding or removing elements throws UnsupportedOperationException. It is null after a parse
     * failure.
     */
    public static interface GetPostListCallBack
    {
        public abstract void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> list);
    }
    /**
     * list holds the noticeList entries of the reply, or is null with -1 when the reply cannot be
     * parsed.
     */
    public static interface SyncPostNoticeListCallBack
    {

        public abstract void onResult(int errorcode, List<ColleagueBbsProtocol.BBSNoticeRecord> list);
    }
    /**
     * getColleagueList and operateForumColleague pass this to native unchanged, so results arrive
     * through the IGetUserByIdCallback methods with no parsing in this class.
     */
    public static interface CommonCollegueListCallback extends IGetUserByIdCallback
    {
    }
    
    /**
     * observerInternal is built first, but its inner observer reads weakObservers and
     * weakPostListChangeListeners only when an event fires. Assigning them on the following lines
     * therefore serves every event that arrives after construction.
     */
    protected ColleagueBbsService(long nativeHandle)
    {
        // Each of the three events forwards the changed posts to weakObservers under the matching
        // callback name. It then signals the post-list change listeners, which receive no post
        // data.
        observerInternal = new ForumServiceObserverObserverInternal(new IForumServiceObserver() {

            @Override
            public void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList)
            {
                weakObservers.NotifyImmediately("onAddPostInfo", postList);
                notifyPostListChanged();
            }

            @Override
            public void onDeletePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList)
            {
                weakObservers.NotifyImmediately("onDeletePostInfo", postList);
                notifyPostListChanged();
            }

            @Override
            public void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postList)
            {
                weakObservers.NotifyImmediately("onUpdatePostInfo", postList);
                notifyPostListChanged();
            }
        });
        weakObservers = new WeakObserverList();
        weakPostListChangeListeners = new WeakObserverList();
    	// Every native call below passes this handle as its first argument.
    	this.mNativeHandle = nativeHandle;
    }
    /**
     * Resolves through the current profile at call time, so the instance returned depends on which
     * profile is current. Nothing is cached here.
     */
    public static ColleagueBbsService getService()
    {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetColleagueBbsService();
    }

    /**
     * Native entry points. Each takes the handle first, and request messages cross as serialized
     * protobuf bytes.
     */
    private native void nativeAddObserver(long l, ForumServiceObserverObserverInternal forumserviceobserverobserverinternal);

    private native void nativeGetAnonyInfo(long l, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeGetCachedPostList(long l, ICommonCallback icommoncallback);

    private native void nativeGetCachedSelfRelatedPostList(long l, int i, ICommonCallback icommoncallback);

    private native void nativeGetColleagueList(long l, IGetUserByIdCallback igetuserbyidcallback);

    private native void nativeGetForumPostNotices(long l, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeGetNoticePostList(long l, ICommonCallback icommoncallback);

    private native byte[] nativeGetNoticeUnreadCount(long l);

    /**
     * At the call sites, the two ints are the forward and backward limits, and the boolean selects
     * the local query path.
     */
    private native void nativeGetPostCommentList(long l, byte abyte0[], int i, int j, boolean flag, ICommonCallback icommoncallback);

    private native void nativeGetPostIDByCode(long l, String s, ICommonCallback icommoncallback);

    private native void nativeGetPostInfoDetail(long l, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeGetPostList(long l, int i, int j, ICommonCallback icommoncallback);

    private native void nativeGetPostMetaInfo(long l, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeGetPostSharedInfo(long l, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeGetSelfRelatedPostList(long l, int i, int j, int k, ICommonCallback icommoncallback);

    private native boolean nativeHasValidForum(long l);

    private native void nativeMarkAllPostRead(long l);

    private native void nativeMarkRead(long l);

    private native void nativeMarkReadPost(long l, byte abyte0[]);

    private native void nativeOperateComment(long l, int i, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeOperateForumColleague(long l, int i, User user1, IGetUserByIdCallback igetuserbyidcallback);

    private native void nativeOperatePost(long l, int i, byte abyte0[], ICommonCallback icommoncallback);

    private native void nativeRefreshMarkAllPostRead(long l);

    private native void nativeRemoveObserver(long l, ForumServiceObserverObserverInternal forumserviceobserverobserverinternal);

    private native void nativeReportLocationCoordinate(long l, double d, double d1, ICommonCallback icommoncallback);

    private native boolean nativeShouldCommentAnonymous(long l, byte abyte0[]);

    private native boolean nativeShouldShowRedPoint(long l);
    
    /**
     * Uses Notify rather than NotifyImmediately and passes only the callback name, with no
     * arguments.
     */
    private void notifyPostListChanged()
    {

        weakPostListChangeListeners.Notify("onPostListChanged");
    }

    /**
     * registerOn(this) runs on every add, before the listener is stored.
     */
    public void addPostListChangeListener(IPostListChangeListener listener)
    {
        observerInternal.registerOn(this);

        weakPostListChangeListeners.addObserver(listener);
    }

    /**
     * Uses the same registration step as addPostListChangeListener. The observer then receives the
     * add, delete and update events with their post lists.
     */
    public void addPostListObserver(IForumServiceObserver observer)
    {
        observerInternal.registerOn(this);
        weakObservers.addObserver(observer);
    }

    /**
     * Fetches only comments on the backward side of postCommentId: the forward limit is 0 and the
     * remote path is used. A null id is logged and dropped, and the callback is never invoked. The
     * callback must be non-null, because it is dereferenced when the reply arrives.
     */
    public void backwardGetPostCommentList(ColleagueBbsProtocol.PostCommentId postCommentId, final int backward_limit, final BackwardGetPostCommentListCallBack callback)
    {
        if(null == postCommentId)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "backwardGetPostCommentList bad PostCommentId, ignore"
            });
            return;
        }
        // DEUBG gates only this verbose request log, which puts the postId text on one line by
        // replacing newlines with spaces.
        if(DEUBG)
            Logger.t( "ColleagueBbsService", new Object[] {
                "backwardGetPostCommentList postid=", postCommentId.postId.toString().replace('\n', ' '), " commentid=", Long.valueOf(postCommentId.commentId), " backward_limit=", Integer.valueOf(backward_limit)
            });
        // A forward limit of 0 with the local flag false asks native only for comments on the
        // backward side of the given id.
        nativeGetPostCommentList(mNativeHandle, ColleagueBbsProtocol.PostCommentId.toByteArray(postCommentId), 0, backward_limit, false, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "backwardGetPostCommentList callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.GetPostCommentInfoRsp commentInfoRsp = ColleagueBbsProtocol.GetPostCommentInfoRsp.parseFrom(data);
                    // A missing backward array becomes an empty list, so the callback never sees a
                    // null list on success. End-of-list example: backward_limit 20 with 12
                    // returned gives 12 < 20, which is true; with 20 returned it gives false, so
                    // another page may exist.
                    List list = null == commentInfoRsp.backwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.backwardCommentList);
                    callback.onResult(errorCode, postCommentId, list, list.size() < backward_limit);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    // A reply that cannot be parsed is reported as -1, the JNI_ERROR value, with a
                    // null list and the end flag false.
                    callback.onResult(-1, postCommentId, null, false);
                }
            }
        });
    }

    /**
     * Mirrors backwardGetPostCommentList with the limits swapped: forward_limit is sent and the
     * backward limit is 0. A null id is logged and dropped with no callback. The callback is
     * dereferenced on reply without a null check.
     */
    public void forwardGetPostCommentList(ColleagueBbsProtocol.PostCommentId postCommentId, final int forward_limit, final ForwardGetPostCommentListCallBack callback)
    {
        if(null == postCommentId)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "forwardGetPostCommentList bad PostCommentId, ignore"
            });
            return;
        }
        if(DEUBG)
            Logger.t( "ColleagueBbsService", new Object[] {
                "forwardGetPostCommentList postid=", postCommentId.postId.toString().replace('\n', ' '), " commentid=", Long.valueOf(postCommentId.commentId), " forward_limit=", Integer.valueOf(forward_limit)
            });
        nativeGetPostCommentList(mNativeHandle, ColleagueBbsProtocol.PostCommentId.toByteArray(postCommentId), forward_limit, 0, false, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "forwardGetPostCommentList callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.GetPostCommentInfoRsp commentInfoRsp = ColleagueBbsProtocol.GetPostCommentInfoRsp.parseFrom(data);
                    // Follows the same empty-list and end-flag rules as the backward variant, here
                    // using forwardCommentList and forward_limit. For example, forward_limit 10
                    // with 10 returned yields false.
                    List list = null == commentInfoRsp.forwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.forwardCommentList);
                    callback.onResult(errorCode, postCommentId, list, list.size() < forward_limit);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    // A parse failure gives -1, a null list and false, just as in the backward
                    // variant.
                    callback.onResult(-1, postCommentId, null, false);
                }
            }
        });
    }

    /**
     * A null callback ends the call before any native work, so nothing is sent.
     */
    public void getAnonyInfo(ColleagueBbsProtocol.BBSPostId bbsPostId, final GetAnonyInfoCallback callback)
    {
        if(null == callback)
            return;
        ColleagueBbsProtocol.BBSPostId postIdToSend;
        // A null id is replaced by a default-constructed BBSPostId, so native always receives
        // serialized bytes rather than a null array.
        if(null != bbsPostId)
            postIdToSend = bbsPostId;
        else
            postIdToSend = new ColleagueBbsProtocol.BBSPostId();
        nativeGetAnonyInfo(mNativeHandle, ColleagueBbsProtocol.BBSPostId.toByteArray(postIdToSend), new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getAnonyInfo callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.BBSUserInfo userInfo = ColleagueBbsProtocol.BBSUserInfo.parseFrom(data);
                    callback.onResult(errorCode, userInfo);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    /**
     * The callback is not null-checked. It is invoked from the native reply with the parsed
     * postInfoList.
     */
    public void getCachedPostList(final GetPostListCallBack callback)
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getCachedPostList"
        });
        nativeGetCachedPostList(mNativeHandle, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getCachedPostList callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                    callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    /**
     * type is forwarded unchanged, and the reply is parsed the same way as in getCachedPostList.
     */
    public void getCachedSelfRelatedPostList(final int type, final GetPostListCallBack callback)
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getCachedSelfRelatedPostList type=", Integer.valueOf(type)
        });
        nativeGetCachedSelfRelatedPostList(mNativeHandle, type, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getCachedSelfRelatedPostList callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                    callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    /**
     * The callback is required; when it is null, no native request is made.
     */
    public void getColleagueList(CommonCollegueListCallback callback)
    {
        if(null == callback)
        {
            return;
        } else
        {
            nativeGetColleagueList(mNativeHandle, callback);
            return;
        }
    }

    /**
     * A null callback returns before any native call. bbsPostId is serialized without a null
     * check.
     */
    public void getForumPostNotices(ColleagueBbsProtocol.BBSPostId bbsPostId, final SyncPostNoticeListCallBack callback)
    {
        if(null == callback)
        {
            return;
        } else
        {
            nativeGetForumPostNotices(mNativeHandle, ColleagueBbsProtocol.BBSPostId.toByteArray(bbsPostId), new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t(  "ColleagueBbsService", new Object[] {
                        "getForumPostNotices callback errorcode=", Integer.valueOf(errorCode)
                        });
                    try
                    {
                        // Notices come from SyncBBSNoticeRsp.noticeList. A parse failure yields -1
                        // and a null list.
                        ColleagueBbsProtocol.SyncBBSNoticeRsp noticeRsp = ColleagueBbsProtocol.SyncBBSNoticeRsp.parseFrom(data);
                        callback.onResult(errorCode, Arrays.asList(noticeRsp.noticeList));
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, null);
                    }
                }
            });
            return;
        }
    }

    /**
     * Handles the reply the same way as getCachedPostList, and sends no parameters beyond the
     * handle.
     */
    public void getNoticePostList(final GetPostListCallBack callback)
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getNoticePostList"
            });
            nativeGetNoticePostList(mNativeHandle, new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t( "ColleagueBbsService", new Object[] {
                        "getNoticePostList callback errorcode=", Integer.valueOf(errorCode)
                        });
                    try
                    {
                        ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                        callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, null);
                    }
                }
            });
            return;
    }

    /**
     * Unlike the other getters, this one is synchronous: native returns the bytes directly to the
     * caller's thread.
     */
    public ColleagueBbsProtocol.NoticeUnReadDigest getNoticeUnreadCount()
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getNoticeUnreadCount"
            });
        try {
        	return ColleagueBbsProtocol.NoticeUnReadDigest.parseFrom(nativeGetNoticeUnreadCount(mNativeHandle));
        } catch (Exception e) {
            Logger.t( "ColleagueBbsService", new Object[] {
                "getNoticeUnreadCount err, ", e
                });
            return new ColleagueBbsProtocol.NoticeUnReadDigest();
        }
    }

    /**
     * Fetches comments on both sides of postCommentId. With fromLocal, one local query starting
     * backward_limit before the id replaces the two-sided remote request. A null id is dropped
     * without a callback.
     */
    public void getPostCommentList(ColleagueBbsProtocol.PostCommentId postCommentId, final int forward_limit, final int backward_limit, final boolean fromLocal, final BothwardGetPostCommentListCallBack callback)
    {
        if(null == postCommentId)
        {
            Logger.t(  "ColleagueBbsService", new Object[] {
                "getPostCommentList bad PostCommentId, ignore"
                });
            return;
        }
        if(DEUBG)
            Logger.t(  "ColleagueBbsService", new Object[] {
                "getPostCommentList postid=", postCommentId.postId.toString().replace('\n', ' '), " commentid=", Long.valueOf(postCommentId.commentId), " forward_limit=", Integer.valueOf(forward_limit), " fromLocal=", Boolean.valueOf(fromLocal)
                });
        if(fromLocal)
        {
            try
            {
                // Move the start back by backward_limit so one local query covers both directions
                long startCommentId = postCommentId.commentId - (long)backward_limit;
                // Example: commentId 5 with backward_limit 20 gives -15, which is clamped to 0;
                // commentId 100 gives 80.
                if(startCommentId < 0L)
                {
                    startCommentId = 0L;
                }
                // The serialize and parse round-trip gives a separate copy, so the caller's
                // postCommentId keeps its commentId. The catch exists only because parseFrom
                // declares the checked exception.
                ColleagueBbsProtocol.PostCommentId commentIdCopy = ColleagueBbsProtocol.PostCommentId.parseFrom(ColleagueBbsProtocol.PostCommentId.toByteArray(postCommentId));
                commentIdCopy.commentId = startCommentId;
                // The local query asks for backward_limit + forward_limit comments, for example 20
                // + 10 = 30, starting from the shifted copy. The callback receives that copy, not
                // the caller's id, and both end flags are false.
                getPostCommentListFromLocal(commentIdCopy, backward_limit + forward_limit, callback);
            }
            catch(InvalidProtocolBufferNanoException e)
            {
                // If the copy cannot be made, the callback gets -1 with null lists and no native
                // call is issued.
                callback.onResult(-1, postCommentId, null, false, null, false);
            }
            return;
        } else
        {
            // Remote path: fromLocal is false here, so native is asked for both sides in one
            // request.
            nativeGetPostCommentList(mNativeHandle, ColleagueBbsProtocol.PostCommentId.toByteArray(postCommentId), forward_limit, backward_limit, fromLocal, new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t(  "ColleagueBbsService", new Object[] {
                        "getPostCommentList callback errorcode=", Integer.valueOf(errorCode)
                    });
                    try
                    {
                        ColleagueBbsProtocol.GetPostCommentInfoRsp commentInfoRsp = ColleagueBbsProtocol.GetPostCommentInfoRsp.parseFrom(data);
                        List forwardList = null == commentInfoRsp.forwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.forwardCommentList);
                        List backwardList = null == commentInfoRsp.backwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.backwardCommentList);
                        // Each side gets its own end flag. For example, forward_limit 10 with 4
                        // returned gives true, while backward_limit 20 with 20 returned gives
                        // false.
                        callback.onResult(errorCode, postCommentId, forwardList, forwardList.size() < forward_limit, backwardList, backwardList.size() < backward_limit);
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, postCommentId, null, false, null, false);
                    }
                }
            });
            return;
        }
    }

    /**
     * Requests count comments on each side with the local flag set. Both end flags are reported
     * false whatever the list sizes, so they carry no end-of-list information on this path.
     */
    public void getPostCommentListFromLocal(ColleagueBbsProtocol.PostCommentId postCommentId, final int count, final BothwardGetPostCommentListCallBack callback)
    {
        if(null == postCommentId)
        {
            Logger.t(  "ColleagueBbsService", new Object[] {
                "getPostCommentListFromLocal bad PostCommentId, ignore"
                });
            return;
        }
        if(DEUBG)
            Logger.t(  "ColleagueBbsService", new Object[] {
                "getPostCommentListFromLocal postid=", postCommentId.postId.toString().replace('\n', ' '), " commentid=", Long.valueOf(postCommentId.commentId), " count=", Integer.valueOf(count)
                });
        
        // count is passed as both the forward and the backward limit.
        nativeGetPostCommentList(mNativeHandle, ColleagueBbsProtocol.PostCommentId.toByteArray(postCommentId), count, count, true, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t(  "ColleagueBbsService", new Object[] {
                    "getPostCommentList callback errorcode=", Integer.valueOf(errorCode)
                });
                try
                {
                    ColleagueBbsProtocol.GetPostCommentInfoRsp commentInfoRsp = ColleagueBbsProtocol.GetPostCommentInfoRsp.parseFrom(data);
                    List forwardList = null == commentInfoRsp.forwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.forwardCommentList);
                    List backwardList = null == commentInfoRsp.backwardCommentList ? new ArrayList(0) : Arrays.asList(commentInfoRsp.backwardCommentList);
                    callback.onResult(errorCode, postCommentId, forwardList, false, backwardList, false);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, postCommentId, null, false, null, false);
                }
            }
            
        });
    }

    /**
     * A null callback returns silently. When StringUtil.isEmpty(code) is true, the callback gets -2 (the
     * INVALID_PARAMETER_EXCEPTION value) and no native call is made.
     */
    public void getPostIDByCode(String code, final GetPostIDCallback callback)
    {
        if(null == callback)
        {
            return;
        }
        if(StringUtil.isEmpty(code))
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "getPostIDByCode ignore null"
                });
            callback.onResult(-2, null);
            return;
        } else
        {
            nativeGetPostIDByCode(mNativeHandle, code, new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t( "ColleagueBbsService", new Object[] {
                        "getPostIDByCode callback errorcode=", Integer.valueOf(errorCode)
                        });
                    try
                    {
                        // Only postId and corpId are copied from GetPostUrlInfo into a fresh
                        // BBSPostId.
                        ColleagueBbsProtocol.GetPostUrlInfo postUrlInfo = ColleagueBbsProtocol.GetPostUrlInfo.parseFrom(data);
                        ColleagueBbsProtocol.BBSPostId bbsPostId = new ColleagueBbsProtocol.BBSPostId();
                        bbsPostId.postId = postUrlInfo.postId;
                        bbsPostId.corpId = postUrlInfo.corpId;
                        callback.onResult(errorCode, bbsPostId);
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, null);
                    }
                }
            });
            return;
        }
    }

    /**
     * A null or empty list is logged and dropped without calling the callback. The callback itself
     * is not null-checked.
     */
    public void getPostInfoDetail(List<ColleagueBbsProtocol.BBSPostId> list, final GetPostListCallBack callback)
    {
        if(null == list || list.isEmpty())
        {
            Logger.t(  "ColleagueBbsService", new Object[] {
                "getPostInfoDetail post_info_ids.size=0, ignore"
                });
            return;
        } else
        {
            ColleagueBbsProtocol.GetPostInfoReq postInfoReq = new ColleagueBbsProtocol.GetPostInfoReq();
            // toArray with a presized array fills postIdList in list order.
            postInfoReq.postIdList = list.toArray(new ColleagueBbsProtocol.BBSPostId[list.size()]);
            nativeGetPostInfoDetail(mNativeHandle, ColleagueBbsProtocol.GetPostInfoReq.toByteArray(postInfoReq), new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t( "ColleagueBbsService", new Object[] {
                        "getPostInfoDetail callback errorcode=", Integer.valueOf(errorCode)
                        });
                    try
                    {
                        ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                        callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, null);
                    }
                }
            });
            return;
        }
    }

    /**
     * lastUpdateTime and limit are forwarded unchanged as ints, and the reply is parsed into
     * postInfoList.
     */
    public void getPostList(final int lastUpdateTime, final int limit, final GetPostListCallBack callback)
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getPostList last_update_time=", Integer.valueOf(lastUpdateTime), " limit=", Integer.valueOf(limit)
            });
        nativeGetPostList(mNativeHandle, lastUpdateTime, limit, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getPostList callback errorcode=", Integer.valueOf(errorCode)
                    });
                try
                {
                    ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                    callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    /**
     * Uses the same request message and empty-list rule as getPostInfoDetail, but the reply is
     * parsed as GetPostListRsp.
     */
    public void getPostMetaInfo(List<ColleagueBbsProtocol.BBSPostId> list, final GetPostMetaListCallBack callback)
    {
        if(null == list || list.isEmpty()) {
            Logger.t( "ColleagueBbsService", new Object[] {
                "getPostMetaInfo post_info_ids.size=0, ignore"
                });
            return;
        } else
        {
            ColleagueBbsProtocol.GetPostInfoReq postInfoReq = new ColleagueBbsProtocol.GetPostInfoReq();
            postInfoReq.postIdList = list.toArray(new ColleagueBbsProtocol.BBSPostId[list.size()]);
            nativeGetPostMetaInfo(mNativeHandle, ColleagueBbsProtocol.GetPostInfoReq.toByteArray(postInfoReq), new ICommonCallback() {
                @Override
                public void call(int errorCode, long flag, long reserved, byte data[])
                {
                    Logger.t( "ColleagueBbsService", new Object[] {
                        "getPostMetaInfo callback errorcode=", Integer.valueOf(errorCode)
                        });
                    try
                    {
                        ColleagueBbsProtocol.GetPostListRsp postListRsp = ColleagueBbsProtocol.GetPostListRsp.parseFrom(data);
                        callback.onResult(errorCode, Arrays.asList(postListRsp.postMetaList));
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(-1, null);
                    }
                }
            });
            return;
        }
    }

    /**
     * A null post is logged and dropped with no callback. Otherwise the whole PostCompleteInfo is
     * serialized, not just its id.
     */
    public void getPostSharedInfo(ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo, final GetPostSharedInfoCallback callback)
    {
        if(null == postCompleteInfo)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "getPostSharedInfo ignore null"
                });
            return;
        }
        Logger.t( "ColleagueBbsService", new Object[] {
            "getPostSharedInfo postid=", postCompleteInfo.id
            });
        
        nativeGetPostSharedInfo(mNativeHandle, ColleagueBbsProtocol.PostCompleteInfo.toByteArray(postCompleteInfo), new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getPostSharedInfo callback errorcode=", Integer.valueOf(errorCode)
                    });
                try
                {
                    ColleagueBbsProtocol.BBSPostShareInfo shareInfo = ColleagueBbsProtocol.BBSPostShareInfo.parseFrom(data);
                    callback.onResult(errorCode, shareInfo);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    /**
     * type, lastUpdateTime and limit go to native unchanged, and the reply is handled as in
     * getPostList.
     */
    public void getSelfRelatedPostList(final int type, final int lastUpdateTime, final int limit, final GetPostListCallBack callback)
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "getSelfRelatedPostList type=", Integer.valueOf(type), " last_update_time=", Integer.valueOf(lastUpdateTime), " limit=", Integer.valueOf(limit)
            });
        nativeGetSelfRelatedPostList(mNativeHandle, type, lastUpdateTime, limit, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "getSelfRelatedPostList callback errorcode=", Integer.valueOf(errorCode)
                    });
                try
                {
                    ColleagueBbsProtocol.GetPostInfoRsp postInfoRsp = ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data);
                    callback.onResult(errorCode, Arrays.asList(postInfoRsp.postInfoList));
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    callback.onResult(-1, null);
                }
            }
        });
    }

    public boolean hasValidForum()
    {
        return false;
    }

    /**
     * Both ids must be non-zero. For example, corpId 7 with postId 0 gives false. operatePost uses
     * this check to drop replies that carry no usable id.
     */
    public boolean isValid(ColleagueBbsProtocol.BBSPostId bbsPostId)
    {
        if(null == bbsPostId)
            return false;
        return 0L != bbsPostId.corpId && 0L != bbsPostId.postId;
    }

    /**
     * Performs two native steps: it marks all posts read, then sends an operate-post request of
     * type 6 with an empty payload straight to native.
     */
    public void markAllPostRead()
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "markAllPostRead"
            });
        nativeMarkAllPostRead(mNativeHandle);
        long nativeHandle = mNativeHandle;
        ICommonCallback logCallback = new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "markAllPostRead callback errorcode=", Integer.valueOf(errorCode)
                    });
            }
        };
        
        // Calling native directly skips operatePost's guard, which would drop an empty opData. The
        // reply is only logged.
        nativeOperatePost(nativeHandle, 6, new byte[0], logCallback);
    }

    /**
     * Delegates to nativeMarkRead, which takes no arguments beyond the handle.
     */
    public void markReadConversation()
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "markReadConversation"
            });
        nativeMarkRead(mNativeHandle);
    }

    /**
     * A null post is logged and ignored. No reply is expected, since no callback is passed.
     */
    public void markReadPost(ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo)
    {
        if(null == postCompleteInfo)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "markReadPost ignore null"
                });
            return;
        }
        Logger.t( "ColleagueBbsService", new Object[] {
            "markReadPost postid=", postCompleteInfo.id
            });
        
        nativeMarkReadPost(mNativeHandle, ColleagueBbsProtocol.PostCompleteInfo.toByteArray(postCompleteInfo));
    }

    /**
     * Null or empty opData is logged and dropped with no callback. The callback is not
     * null-checked and is invoked when the reply arrives.
     */
    public void operateComment(final int type, byte opData[], final OperateCommentCallback callback)
    {
        if(null == opData || 0 == opData.length)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "operateComment null op data, ignore type=", Integer.valueOf(type)
                });
            return;
        }
        Logger.t( "ColleagueBbsService", new Object[] {
            "operateComment type=", Integer.valueOf(type), " op.size=", Integer.valueOf(opData.length)
            });
        nativeOperateComment(mNativeHandle, type, opData, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "operateComment callback optype=", Integer.valueOf(type), " errorcode=", Integer.valueOf(errorCode)
                    });
                
                // A null reply keeps the native errorCode and passes a null comment; only a failed
                // parse changes the code to -1.
                if(null == data)
                {
                    callback.onResult(type, errorCode, null);
                } else
                {
                    try
                    {
                        ColleagueBbsProtocol.PostCommentInfo commentInfo = ColleagueBbsProtocol.PostCommentInfo.parseFrom(data);
                        callback.onResult(type, errorCode, commentInfo);
                    }
                    catch(InvalidProtocolBufferNanoException e)
                    {
                        callback.onResult(type, -1, null);
                    }
                }
            }
        });
    }

    /**
     * i and user go to native unchanged, and the callback is required.
     */
    public void operateForumColleague(int i, User user, final CommonCollegueListCallback callback)
    {
        if(null == callback)
        {
            return;
        } else
        {
            nativeOperateForumColleague(mNativeHandle, i, user, callback);
            return;
        }
    }

    /**
     * Applies the same empty-data rule as operateComment: nothing is sent and no callback fires.
     */
    public void operatePost(final int type, byte opData[], final OperatePostCallback callback)
    {
        if(null == opData || 0 == opData.length)
        {
            Logger.t( "ColleagueBbsService", new Object[] {
                "operatePost null op data, ignore type=", Integer.valueOf(type)
                });
            return;
        }
        Logger.t( "ColleagueBbsService", new Object[] {
            "operatePost type=", Integer.valueOf(type), " op.size=", Integer.valueOf(opData.length)
            });
        nativeOperatePost(mNativeHandle, type, opData, new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte data[])
            {
                Logger.t( "ColleagueBbsService", new Object[] {
                    "operatePost callback optype=", Integer.valueOf(type), " errorcode=", Integer.valueOf(errorCode)
                    });
                // A null reply keeps the native errorCode and passes a null post.
                if(null == data)
                {
                    callback.onResult(type, errorCode, null);
                    return;
                }
                try
                {
                    ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo = ColleagueBbsProtocol.PostCompleteInfo.parseFrom(data);
                    // A parsed post whose id fails isValid is treated as absent, and errorCode is
                    // left as native sent it. For example, a reply with postId 0 reaches the
                    // callback as null.
                    if(!isValid(postCompleteInfo.id))
                        postCompleteInfo = null;
                    callback.onResult(type, errorCode, postCompleteInfo);
                }
                catch(InvalidProtocolBufferNanoException e)
                {
                    // Unlike operateComment, a parse failure here keeps the native errorCode
                    // rather than -1.
                    callback.onResult(type, errorCode, null);
                }
            }
        });
    }

    /**
     * Unlike markAllPostRead, this makes no follow-up operate-post request.
     */
    public void pullToRefreshMarkAllPostRead()
    {
        Logger.t( "ColleagueBbsService", new Object[] {
            "pullToRefreshMarkAllPostRead"
            });
        nativeRefreshMarkAllPostRead(mNativeHandle);
    }

    /**
     * Hands the internal observer to native so that the add, delete and update events reach it.
     */
    void registerForumServiceObserverObserverInternal(ForumServiceObserverObserverInternal internalObserver)
    {
        nativeAddObserver(mNativeHandle, internalObserver);
    }

    /**
     * Removes the listener only from the weak list. observerInternal stays registered with native,
     * so events keep arriving and reach whatever listeners remain.
     */
    public void removePostListChangeListener(IPostListChangeListener listener)
    {
        weakPostListChangeListeners.removeObserver(listener);
    }

    public void removePostListObserver(IForumServiceObserver observer)
    {
        weakObservers.removeObserver(observer);
    }

    /**
     * The coordinates are passed unchanged as d and d1. The callback goes to native directly, with
     * no parsing in this class.
     */
    public void reportLocationCoordinate(double d, double d1, final ICommonCallback callback)
    {
        if(null == callback)
        {
            return;
        } else
        {
            nativeReportLocationCoordinate(mNativeHandle, d, d1, callback);
            return;
        }
    }

    /**
     * A null post returns false without a native call.
     */
    public boolean shouldCommentAnonymous(ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo)
    {
        if(null == postCompleteInfo)
            return false;
        boolean bool = nativeShouldCommentAnonymous(mNativeHandle, ColleagueBbsProtocol.PostCompleteInfo.toByteArray(postCompleteInfo));
        // Logged with Logger.d, not Logger.t as elsewhere in this class.
        Logger.d( "ColleagueBbsService", new Object[] {
            "shouldCommentAnonymous", Boolean.valueOf(bool)
        });
        return bool;
    }

    /**
     * Synchronous native query, logged on each call.
     */
    public boolean shouldShowRedPoint()
    {
        boolean bool = nativeShouldShowRedPoint(mNativeHandle);
        Logger.t( "ColleagueBbsService", new Object[] {
            "shouldShowRedPoint ret=", Boolean.valueOf(bool)
            });
        return bool;
    }

    /**
     * Detaches the given internal observer from native; it takes the same argument as the register
     * method.
     */
    void unregisterForumServiceObserverObserverInternal(ForumServiceObserverObserverInternal internalObserver)
    {
        nativeRemoveObserver(mNativeHandle, internalObserver);
    }




    /**
     * Static and not final, so its value applies to every instance. It gates only the verbose
     * request logs in the comment-list methods.
     */
    private static boolean DEUBG = true;

    /**
     * Same value as the -2 literal that getPostIDByCode reports for an empty code.
     */
    private static final int INVALID_PARAMETER_EXCEPTION = -2;
    /**
     * Single instance built in the constructor and used by both add methods for registration.
     */
    private ForumServiceObserverObserverInternal observerInternal;
    /**
     * Receives the three post events together with their post lists.
     */
    private WeakObserverList<IForumServiceObserver> weakObservers;

    /**
     * Receives only the onPostListChanged signal, after each post event.
     */
    private WeakObserverList<IPostListChangeListener> weakPostListChangeListeners;
    /**
     * Same value as the -1 literals reported on parse failures.
     */
    private static final int JNI_ERROR = -1;
    /**
     * Same text as the tag literal written out in every log call.
     */
    private static final String TAG = "ColleagueBbsService";
}
