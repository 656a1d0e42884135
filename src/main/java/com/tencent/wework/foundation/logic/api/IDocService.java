/*
 * Declares the contract for an online document service. Observers are added and removed through a
 * pair of methods, and a string cache is written with a direct boolean result but read back
 * through a callback. Listing, creation, deletion, permission, jump-URL and share operations each
 * report through a callback type matched to their result. An int docType recurs as a selector
 * across the cache, list and create calls.
 */
package com.tencent.wework.foundation.logic.api;

import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;

public interface IDocService {
    /**
     * Pass the same observer instance to removeTcntDocServiceObserver to undo this registration.
     */
    public void addTcntDocServiceObserver(ITcntDocServiceObserver observer);

    public void removeTcntDocServiceObserver(ITcntDocServiceObserver observer);

    /**
     * Takes the same key and docType arguments that GetCache later uses to read the value.
     */
    public boolean SetCache(String key, String value, int docType); // 设置指定key

    public void GetCache(String key, int docType, ICommonStringCallback callback); // 获取指定key

    public void GetDocList(int docType, ICommonResultArrayDataCallback callback); // 获取文档列表

    public void SearchDocList(String key, int docType, ICommonResultArrayDataCallback callback); // 搜索文档列表

    public void CreateOneTcntDoc(String docName, int docType, ICommonResultDataCallback callback); // 在线创建一个文档

    /**
     * Answers through the fast-jump URL callback, not the plain data callback used by
     * CreateOneTcntDoc.
     */
    public void CreateOneTcntDocByHide(String docName, int docType, ITcntGetFastJumpUrlCallback callback); // 在线创建一个隐藏文档

    public void DeleteOneTcntDoc(String docId, ICommonStringCallback callback); // 删除一个在线文档

    /**
     * Addresses the document by docuri rather than by the docId that DeleteOneTcntDoc takes.
     */
    public void OperateDocTransferHideToNormal(String docuri, ICommonStringCallback callback);

    public void SaveToQYDisk(String docuri, String parentobjid, ICommonStringCallback callback);

    /**
     * This method and SyncTcntDoc take no callback, so the caller gets no direct result from
     * either.
     */
    public void CheckDelDoc(String docuri);

    public void SyncTcntDoc();

    public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq req, ICommonResultDataCallback callback);

    public void GetDocPermission(String docuri, boolean isIgnoreCache, ICommonResultDataCallback callback);

    public boolean isTcntDocCreateInMainListEnable();

    /**
     * The two overloads differ only by urlAttr; this form leaves that attribute to the
     * implementation.
     */
    public void GenDocJumpUrl(String docuri, ITcntGetJumpUrlCallback callback);

    public void GenDocJumpUrl(String docuri, int urlAttr, ITcntGetJumpUrlCallback callback);

    /**
     * Of the four fast-jump methods, the two prepare forms use ITcntPrepareFastJumpUrlCallback and
     * the other two use ITcntGetFastJumpUrlCallback; the local form takes a prebuilt request item
     * instead of docId and shareCode.
     */
    public void GetDocFastJumpUrlForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback);

    public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem reqItem, ITcntGetFastJumpUrlCallback callback);

    public void GetDocFastJumpUrlForDirectOpen(String docId, String shareCode, ITcntGetFastJumpUrlCallback callback);

    public void GetDocFastJumpUrlForceForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback);

    public void GetDocUserSession(long appid, boolean forceRefresh, IWeDocGetSessionCallback callback);

    /**
     * The creator form takes a docId, while the non-creator form takes a fileid.
     */
    public void GetShareUrlForCreator(String docId, ICommonThreeStringCallback callback);

    public void GetShareUrlForNoCreator(String fileid, ICommonThreeStringCallback callback);

    public void GetShareInfo(String fileid, ICommonResultDataCallback callback);
}
