/*
 * Java front end for a native red-envelope service: each public call passes the stored native
 * handle and its arguments to a matching native method, and most replies arrive later through the
 * callback object handed in. Native events reach Java through a single internal observer,
 * registered with the native side when the first outside observer is added, which fans each event
 * out to every observer in mOutObservers. The invited-member list is kept natively as serialized
 * protobuf bytes, so the Itil list methods fetch the bytes, parse them, rebuild the whole list and
 * write it back. The handle must be nonzero when constructed, and finalize releases the internal
 * observer and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILishiDetailGotCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGetRankingListCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesItilGetRankListCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesItilGetRemainCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesOpenCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryRecordCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesShareCallBack;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Logger;

/**
 * Every native call takes mNativeHandle as its first argument; the handle is set once in the
 * constructor and cleared only in finalize.
 */
public class RedEnvelopesService extends NativeHandleHolder
{
  private static String TAG = "RedEnvelopesService";
  /**
   * Null until AddObserver or reinstallObserver creates it; once set it is reused rather than
   * recreated, and only finalize sets it back to null.
   */
  private RedEnvelopesObserverInternal mInternalObserver = null;
  /**
   * Outside listeners that receive events forwarded by mInternalObserver; the list object also
   * serves as the lock for AddObserver and RemoveObserver.
   */
  private WeakObserverList<IRedEnvelopesServiceObserver> mOutObservers = new WeakObserverList();

  protected RedEnvelopesService(long nativeHandle)
  {
    // A zero handle is rejected through Check.checkTrue before it is stored, since every later
    // native call depends on it.
    boolean valid = nativeHandle != 0L;
    Check.checkTrue(valid, "");
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Reaches the instance held by the current profile's service manager, so the result follows
   * whichever profile Application reports as current.
   */
  public static RedEnvelopesService getService()
  {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
        .GetRedEnvelopesService();
  }

  private native void nativeAddObserver(long handle, RedEnvelopesObserverInternal observer);

  private native void nativeBuyLishi(long handle, int amount, String wishing, IRedEnvelopesGenCallback callback);

  private native void nativeCheckHongBaoPay(long handle, String id, String info, IRedEnvelopesCheckPayCallback callback);

  private native void nativeCheckMidWXReciveState(long handle, int type, long id, ICommonCallback callback);

  private native void nativeDishpatchMchMagicHongBao(long handle, String id, long value, int type, int count, String extra, ICommonResultDataCallback callback);

  private native void nativeDoHongBaoLogicErrReport(long handle, String key, String message, int code);

  private native void nativeForceUpdateHongBaoConfig(long handle);

  private native void nativeGenHongBao(long handle, int type, int count, int amount, long conversationId, String wishing, long value, int option, long[] ids, String text, int flag, int shareWx, long materialId, String extra, IRedEnvelopesGenCallback callback);

  private native long nativeGetCachedDefaultMaterialId(long handle);

  private native byte[][] nativeGetCachedMaterailList(long handle);

  private native byte[][] nativeGetFilterCachedMaterailList(long handle);

  private native byte[] nativeGetHongBaoConfig(long handle);

  private native void nativeGetHongBaoRankingList(long handle, String hongBaoId, IRedEnvelopesGetRankingListCallback callback);

  private native void nativeGetLishiDetailInfo(long handle, String lishiId, ILishiDetailGotCallBack callback);

  private native void nativeGrabHongBao(long handle, String hongBaoId, String extra, IRedEnvelopeGrabCallBack callback);

  private native void nativeGrabHongBaoWithTicket(long handle, String hongBaoId, String extra, int scene, IRedEnvelopeGrabCallBack callback);

  private native void nativeIItilBatchInviteMemberVerify(long handle, byte[] data, ICommonCallback callback);

  private native boolean nativeIsHongbaoShareClosed(long handle, String hongBaoId);

  private native boolean nativeIsManageHBSkinEnable(long handle);

  private native void nativeItilBatchInvitePartyHB(long handle, long id, long[] ids, ICommonCallback callback);

  private native void nativeItilGetCorpRemain(long handle, IRedEnvelopesItilGetRemainCallback callback);

  private native void nativeItilGetHongbaoRankList(long handle, int type, IRedEnvelopesItilGetRankListCallback callback);

  private native byte[] nativeItilGetInvitedMemberList(long handle);

  private native void nativeItilSetInvitedMemberList(long handle, byte[] data);

  private native void nativeMarkHongBaoIdShareClosed(long handle, String hongBaoId);

  private native void nativeOpenHongBao(long handle, String hongBaoId, String extra, IRedEnvelopesOpenCallback callback);

  private native void nativeOperateHBSkinList(long handle, int operation, int type, long id, ICommonCallback3 callback);

  private native void nativeQueryHongBaoDetail(long handle, String hongBaoId, String extra, IRedEnvelopesQueryDetailCallBack callback);

  private native void nativeQueryHongBaoDetailWithTicket(long handle, String hongBaoId, String extra, int scene, IRedEnvelopesQueryDetailCallBack callback);

  private native void nativeQueryHongBaoRecord(long handle, int type, int offset, IRedEnvelopesQueryRecordCallback callback);

  private native void nativeQueryHongBaoRecordByYear(long handle, int type, String year, int offset, IRedEnvelopesQueryRecordCallback callback);

  private native void nativeQueryLishiDetailWithTicket(long handle, String lishiId, String extra, int scene, int type, IRedEnvelopesQueryDetailCallBack callback);

  private native void nativeRemoveObserver(long handle, RedEnvelopesObserverInternal observer);

  private native void nativeShareHongBao(long handle, String hongBaoId, IRedEnvelopesShareCallBack callback);

  private native void nativeUnWrapHongBao(long handle, String hongBaoId, String extra, IRedEnvelopeUnWrapCallBack callback);

  private native void nativeUnWrapHongBaoWithTicket(long handle, String hongBaoId, String extra, int scene, IRedEnvelopeUnWrapCallBack callback);

  private native void nativeUnWrapLishiWithTicket(long handle, String lishiId, String extra, int scene, int type, IRedEnvelopeUnWrapCallBack callback);

  private native void nativeUpdateHongBaoConfigIfNeed(long handle);

  /**
   * Builds the bridge handed to native code: each of its two callbacks passes its own method name
   * and argument array to mOutObservers.Notify, so every registered outside observer receives the
   * same data.
   */
  private RedEnvelopesObserverInternal newInternalObserver()
  {
    return new RedEnvelopesObserverInternal()
    {
      @Override
      public void onRecvHongBaoControlMsg(byte[] data)
      {
        RedEnvelopesService.this.mOutObservers.Notify("onRecvHongBaoControlMsg", new Object[] { data });
      }

      @Override
      public void onRecvHongBaoMsg(String message)
      {
        RedEnvelopesService.this.mOutObservers.Notify("onRecvHongBaoMsg", new Object[] { message });
      }
    };
  }

  /**
   * Registers with the native side only when there is at least one outside observer and no
   * internal observer yet, so repeated adds register once; it never unregisters, so removing the
   * last outside observer leaves the native registration in place.
   */
  private void updateInternalObserver()
  {
    if (!this.mOutObservers.isEmpty())
      if (this.mInternalObserver == null)
      {
        this.mInternalObserver = newInternalObserver();
        nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
      }
  }

  public void AddObserver(IRedEnvelopesServiceObserver observer)
  {
    // Must run on the main thread; the list change and the registration check happen inside one
    // synchronized block so they are not interleaved with RemoveObserver.
    Check.ensureInMainThread();
    synchronized (this.mOutObservers)
    {
      this.mOutObservers.addObserver(observer);
      updateInternalObserver();
      return;
    }
  }

  /**
   * Unlike most request methods here, this wrapper and several others below perform no main-thread
   * check and pass arguments straight through.
   */
  public void CheckMidWXReciveState(int type, long id, ICommonCallback callback)
  {
    nativeCheckMidWXReciveState(this.mNativeHandle, type, id, callback);
  }

  public void ForceUpdateHongBaoConfig()
  {
    nativeForceUpdateHongBaoConfig(this.mNativeHandle);
  }

  public long GetCachedDefaultMaterialId()
  {
    return nativeGetCachedDefaultMaterialId(this.mNativeHandle);
  }

  public byte[][] GetCachedMaterailList()
  {
    return nativeGetCachedMaterailList(this.mNativeHandle);
  }

  public byte[][] GetFilterCachedMaterailList()
  {
    return nativeGetFilterCachedMaterailList(this.mNativeHandle);
  }

  /**
   * A null or empty list returns at once without calling the native side, so the callback is never
   * invoked in that case.
   */
  public void IItilBatchInviteMemberVerify(ArrayList<WwRedenvelopes.ItilHBInviteMember> members, ICommonCallback callback)
  {
    if ((members == null) || (members.size() <= 0))
      return;
    WwRedenvelopes.ItilHBInviteMemberList memberList = new WwRedenvelopes.ItilHBInviteMemberList();
    memberList.memberList = new WwRedenvelopes.ItilHBInviteMember[members.size()];
    // Copies each member into the protobuf array by index; when i reaches the list size the
    // message is serialized and sent in one native call, then the method returns.
    for (int i = 0; ; i++)
    {
      if (i >= members.size())
      {
        nativeIItilBatchInviteMemberVerify(this.mNativeHandle, WwRedenvelopes.ItilHBInviteMemberList.toByteArray(memberList), callback);
        return;
      }
      memberList.memberList[i] = members.get(i);
    }
  }

  public boolean IsManageHBSkinEnable()
  {
    return nativeIsManageHBSkinEnable(this.mNativeHandle);
  }

  public void ItilBatchInvitePartyHB(long id, long[] ids, ICommonCallback callback)
  {
    nativeItilBatchInvitePartyHB(this.mNativeHandle, id, ids, callback);
  }

  /**
   * Removes every stored member whose vid equals the argument and writes the result back; must run
   * on the main thread.
   */
  public void ItilDelInvitedMemberList(long vid)
  {
    Check.ensureInMainThread();
    byte[] data = nativeItilGetInvitedMemberList(this.mNativeHandle);
    WwRedenvelopes.ItilHBInviteMemberList storedList;
    try
    {
      // Any failure to parse the stored bytes leaves storedList null, which is then treated as an
      // empty list and nothing is written.
      storedList = WwRedenvelopes.ItilHBInviteMemberList.parseFrom(data);
    }
    catch (Throwable e)
    {
      storedList = null;
    }
    int count;
    if ((storedList != null) && (storedList.memberList != null))
      count = storedList.memberList.length;
    else
      count = 0;
    // With nothing stored there is nothing to remove, and the native list is left untouched.
    if (count < 1)
      return;
    if (count == 1)
    {
      // a single matching member leaves an empty list behind
      if (storedList.memberList[0].vid == vid)
      {
        WwRedenvelopes.ItilHBInviteMemberList emptyList = new WwRedenvelopes.ItilHBInviteMemberList();
        nativeItilSetInvitedMemberList(this.mNativeHandle, MessageNano.toByteArray(emptyList));
      }
      return;
    }
    // The general case keeps each member with a different vid, so duplicate entries for the vid
    // are all dropped; for stored vids 5, 7, 5 and vid 5 the written list holds only 7.
    WwRedenvelopes.ItilHBInviteMemberList newList = new WwRedenvelopes.ItilHBInviteMemberList();
    ArrayList remaining = new ArrayList();
    for (int k = 0; k < count; k++)
    {
      if (storedList.memberList[k].vid != vid)
        remaining.add(storedList.memberList[k]);
    }
    // The array is sized from the filtered list, so it holds no empty slots, and it is written
    // back even when no member matched.
    newList.memberList = new WwRedenvelopes.ItilHBInviteMember[remaining.size()];
    Iterator iterator = remaining.iterator();
    int index = 0;
    while (iterator.hasNext())
    {
      WwRedenvelopes.ItilHBInviteMember member = (WwRedenvelopes.ItilHBInviteMember)iterator.next();
      newList.memberList[index] = member;
      index++;
    }
    nativeItilSetInvitedMemberList(this.mNativeHandle, MessageNano.toByteArray(newList));
  }

  /**
   * Returns the nonzero vids of stored members whose memberType is 2, in stored order; a missing,
   * empty or unparsable list yields an empty array, never null.
   */
  public long[] ItilGetInvitedMemberListForPhone()
  {
    Check.ensureInMainThread();
    byte[] data = nativeItilGetInvitedMemberList(this.mNativeHandle);
    WwRedenvelopes.ItilHBInviteMemberList storedList;
    try
    {
      storedList = WwRedenvelopes.ItilHBInviteMemberList.parseFrom(data);
    }
    catch (Throwable e)
    {
      storedList = null;
    }
    ArrayList vids = new ArrayList();
    if ((storedList != null) && (storedList.memberList != null) && (storedList.memberList.length > 0))
    {
      for (WwRedenvelopes.ItilHBInviteMember member : storedList.memberList)
      {
        // Members with vid 0 are skipped; for entries (type 2, vid 9), (type 1, vid 4), (type 2,
        // vid 0) the result is just 9.
        if ((member.memberType == 2) && (member.vid != 0L))
          vids.add(Long.valueOf(member.vid));
      }
    }
    // The boxed Longs are unboxed into a primitive array of exactly the matched count.
    long[] result = new long[vids.size()];
    Iterator iterator = vids.iterator();
    int k = 0;
    while (iterator.hasNext())
    {
      result[k] = ((Long)iterator.next()).longValue();
      k++;
    }
    return result;
  }

  /**
   * Same read and filter as ItilGetInvitedMemberListForPhone but keeps memberType 1; for entries
   * (type 1, vid 3), (type 2, vid 8) it returns just 3.
   */
  public long[] ItilGetInvitedMemberListForUnionId()
  {
    Check.ensureInMainThread();
    byte[] data = nativeItilGetInvitedMemberList(this.mNativeHandle);
    WwRedenvelopes.ItilHBInviteMemberList storedList;
    try
    {
      storedList = WwRedenvelopes.ItilHBInviteMemberList.parseFrom(data);
    }
    catch (Throwable e)
    {
      storedList = null;
    }
    ArrayList vids = new ArrayList();
    if ((storedList != null) && (storedList.memberList != null) && (storedList.memberList.length > 0))
    {
      for (WwRedenvelopes.ItilHBInviteMember member : storedList.memberList)
      {
        if ((member.memberType == 1) && (member.vid != 0L))
          vids.add(Long.valueOf(member.vid));
      }
    }
    long[] result = new long[vids.size()];
    Iterator iterator = vids.iterator();
    int k = 0;
    while (iterator.hasNext())
    {
      result[k] = ((Long)iterator.next()).longValue();
      k++;
    }
    return result;
  }

  /**
   * Appends the given members after those already stored; members must not be null, since its size
   * is read without a check, and no duplicate check is made, so a vid added twice is stored twice.
   */
  public void ItilSetInvitedMemberList(ArrayList<WwRedenvelopes.ItilHBInviteMember> members)
  {
    Check.ensureInMainThread();
    byte[] data = nativeItilGetInvitedMemberList(this.mNativeHandle);
    WwRedenvelopes.ItilHBInviteMemberList storedList;
    try
    {
      storedList = WwRedenvelopes.ItilHBInviteMemberList.parseFrom(data);
    }
    catch (Throwable e)
    {
      storedList = null;
    }
    // An unparsable or missing stored list counts as zero members, so the new list then holds only
    // the given members.
    int count;
    if ((storedList != null) && (storedList.memberList != null))
      count = storedList.memberList.length;
    else
      count = 0;
    // stored members first, then the new ones appended
    WwRedenvelopes.ItilHBInviteMemberList newList = new WwRedenvelopes.ItilHBInviteMemberList();
    // Sized as stored plus new; with 2 stored and 3 new the array has 5 slots, stored ones at 0
    // and 1 and new ones at 2 to 4 via index k minus count.
    newList.memberList = new WwRedenvelopes.ItilHBInviteMember[members.size() + count];
    for (int j = 0; j < count; j++)
      newList.memberList[j] = storedList.memberList[j];
    for (int k = count; k < members.size() + count; k++)
      newList.memberList[k] = members.get(k - count);
    nativeItilSetInvitedMemberList(this.mNativeHandle, MessageNano.toByteArray(newList));
  }

  public void OperateHBSkinList(int operation, int type, long id, ICommonCallback3 callback)
  {
    nativeOperateHBSkinList(this.mNativeHandle, operation, type, id, callback);
  }

  /**
   * Removes the outside observer under the same lock as AddObserver; the following
   * updateInternalObserver call only ever adds, so the internal observer stays registered
   * natively.
   */
  public void RemoveObserver(IRedEnvelopesServiceObserver observer)
  {
    Check.ensureInMainThread();
    synchronized (this.mOutObservers)
    {
      this.mOutObservers.removeObserver(observer);
      updateInternalObserver();
      return;
    }
  }

  public void buyLishi(int amount, String wishing, IRedEnvelopesGenCallback callback)
  {
    Check.ensureInMainThread();
    nativeBuyLishi(this.mNativeHandle, amount, wishing, callback);
  }

  public void checkHongBaoPay(String id, String info, IRedEnvelopesCheckPayCallback callback)
  {
    Check.ensureInMainThread();
    nativeCheckHongBaoPay(this.mNativeHandle, id, info, callback);
  }

  public void dishPatchMchMagicHongBao(String id, long value, int type, int count, String extra, ICommonResultDataCallback callback)
  {
    Check.ensureInMainThread();
    nativeDishpatchMchMagicHongBao(this.mNativeHandle, id, value, type, count, extra, callback);
  }

  public void doHongBaoLogicErrReport(String key, String message, int code)
  {
    Check.ensureInMainThread();
    nativeDoHongBaoLogicErrReport(this.mNativeHandle, key, message, code);
  }

  @Override
  protected void finalize()
  {
    // Runs only while a handle is set; zeroing it afterward makes a repeated call skip the
    // release.
    if (this.mNativeHandle != 0L)
    {
      if (this.mInternalObserver != null)
      {
        // Frees the internal observer's native side and drops the reference; no
        // nativeRemoveObserver call is made here.
        this.mInternalObserver.Free(46);
        this.mInternalObserver = null;
      }
      this.mNativeHandle = 0L;
    }
  }

  public void genHongBaoAndShareWx(int type, int count, int amount, long conversationId, String wishing, long value, int option, long[] ids, String text, int flag, boolean shareWx, long materialId, String extra, IRedEnvelopesGenCallback callback)
  {
    Check.ensureInMainThread();
    // The boolean shareWx is passed to native code as 1 or 0, and all other arguments go through
    // unchanged.
    nativeGenHongBao(this.mNativeHandle, type, count, amount, conversationId, wishing, value, option, ids, text, flag, shareWx ? 1 : 0, materialId, extra, callback);
  }

  /**
   * Parses the native config bytes on each call; any parse failure is logged and returns null, so
   * callers must handle a null config. No main-thread check is made here.
   */
  public WwRedenvelopes.HongBaoConfig getHongBaoConfig()
  {
    WwRedenvelopes.HongBaoConfig config;
    try
    {
      config = WwRedenvelopes.HongBaoConfig.parseFrom(nativeGetHongBaoConfig(this.mNativeHandle));
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      Logger.e("SettingManager", new Object[]{e.toString()});
      config = null;
    }
    return config;
  }

  public void getHongbaoRankingList(String hongBaoId, IRedEnvelopesGetRankingListCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetHongBaoRankingList(this.mNativeHandle, hongBaoId, callback);
  }

  public void getLishiDetailInfo(String lishiId, ILishiDetailGotCallBack callback)
  {
    Check.ensureInMainThread();
    nativeGetLishiDetailInfo(this.mNativeHandle, lishiId, callback);
  }

  /**
   * The overload with a scene routes to the WithTicket native call; the three-argument overload
   * below uses the plain one.
   */
  public void grabHongBao(String hongBaoId, String extra, int scene, IRedEnvelopeGrabCallBack callback)
  {
    Check.ensureInMainThread();
    nativeGrabHongBaoWithTicket(this.mNativeHandle, hongBaoId, extra, scene, callback);
  }

  public void grabHongBao(String hongBaoId, String extra, IRedEnvelopeGrabCallBack callback)
  {
    Check.ensureInMainThread();
    nativeGrabHongBao(this.mNativeHandle, hongBaoId, extra, callback);
  }

  public boolean isHongbaoIdShareClosed(String hongBaoId)
  {
    Check.ensureInMainThread();
    return nativeIsHongbaoShareClosed(this.mNativeHandle, hongBaoId);
  }

  public void itilGetCorpRemain(IRedEnvelopesItilGetRemainCallback callback)
  {
    Check.ensureInMainThread();
    nativeItilGetCorpRemain(this.mNativeHandle, callback);
  }

  public void itilGetRankList(int type, IRedEnvelopesItilGetRankListCallback callback)
  {
    Check.ensureInMainThread();
    nativeItilGetHongbaoRankList(this.mNativeHandle, type, callback);
  }

  public void markHongBaoIdShareClosed(String hongBaoId)
  {
    Check.ensureInMainThread();
    nativeMarkHongBaoIdShareClosed(this.mNativeHandle, hongBaoId);
  }

  public void openHongBao(String hongBaoId, String extra, IRedEnvelopesOpenCallback callback)
  {
    Check.ensureInMainThread();
    nativeOpenHongBao(this.mNativeHandle, hongBaoId, extra, callback);
  }

  /**
   * As with grabHongBao, passing a scene selects the WithTicket native query, while omitting it
   * selects the plain query.
   */
  public void queryHongBaoDetail(String hongBaoId, String extra, int scene, IRedEnvelopesQueryDetailCallBack callback)
  {
    Check.ensureInMainThread();
    nativeQueryHongBaoDetailWithTicket(this.mNativeHandle, hongBaoId, extra, scene, callback);
  }

  public void queryHongBaoDetail(String hongBaoId, String extra, IRedEnvelopesQueryDetailCallBack callback)
  {
    Check.ensureInMainThread();
    nativeQueryHongBaoDetail(this.mNativeHandle, hongBaoId, extra, callback);
  }

  public void queryHongBaoRecord(int type, int offset, IRedEnvelopesQueryRecordCallback callback)
  {
    Check.ensureInMainThread();
    nativeQueryHongBaoRecord(this.mNativeHandle, type, offset, callback);
  }

  public void queryHongBaoRecordByYear(int type, String year, int offset, IRedEnvelopesQueryRecordCallback callback)
  {
    Check.ensureInMainThread();
    nativeQueryHongBaoRecordByYear(this.mNativeHandle, type, year, offset, callback);
  }

  public void queryLishiDetail(String lishiId, String extra, int scene, int type, IRedEnvelopesQueryDetailCallBack callback)
  {
    Check.ensureInMainThread();
    nativeQueryLishiDetailWithTicket(this.mNativeHandle, lishiId, extra, scene, type, callback);
  }

  /**
   * Unlike updateInternalObserver, this registers with the native side whether or not outside
   * observers exist, creating the internal observer first if needed.
   */
  protected void reinstallObserver()
  {
    if (this.mInternalObserver == null)
      this.mInternalObserver = newInternalObserver();
    nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
  }

  /**
   * Detaches from the native side but keeps the mInternalObserver reference, so a later
   * AddObserver sees it as set and does not register again; reinstallObserver is the call that
   * re-registers it.
   */
  public void removeInernalObserver()
  {
    if (this.mInternalObserver != null)
      nativeRemoveObserver(this.mNativeHandle, this.mInternalObserver);
  }

  public void shareHongBao(String hongBaoId, IRedEnvelopesShareCallBack callback)
  {
    Check.ensureInMainThread();
    nativeShareHongBao(this.mNativeHandle, hongBaoId, callback);
  }

  /**
   * With a scene the WithTicket native call is used; the overload without a scene calls
   * nativeUnWrapHongBao.
   */
  public void unWrapHongBao(String hongBaoId, String extra, int scene, IRedEnvelopeUnWrapCallBack callback)
  {
    Check.ensureInMainThread();
    nativeUnWrapHongBaoWithTicket(this.mNativeHandle, hongBaoId, extra, scene, callback);
  }

  public void unWrapHongBao(String hongBaoId, String extra, IRedEnvelopeUnWrapCallBack callback)
  {
    Check.ensureInMainThread();
    nativeUnWrapHongBao(this.mNativeHandle, hongBaoId, extra, callback);
  }

  /**
   * Always goes through the WithTicket native call, passing both scene and type.
   */
  public void unWrapLishi(String lishiId, String extra, int scene, int type, IRedEnvelopeUnWrapCallBack callback)
  {
    Check.ensureInMainThread();
    nativeUnWrapLishiWithTicket(this.mNativeHandle, lishiId, extra, scene, type, callback);
  }

  /**
   * Leaves to the native side the choice of whether a refresh is due, while
   * ForceUpdateHongBaoConfig always requests one; this one must run on the main thread.
   */
  public void updateHongBaoConfigIfNeed()
  {
    Check.ensureInMainThread();
    nativeUpdateHongBaoConfigIfNeed(this.mNativeHandle);
  }

  /**
   * Combines a native handle holder with the observer interface; the private constructor means
   * instances come only from newInternalObserver inside this class.
   */
  abstract class RedEnvelopesObserverInternal extends NativeHandleHolder
    implements IRedEnvelopesServiceObserver
  {
    private RedEnvelopesObserverInternal()
    {
    }
  }
}
