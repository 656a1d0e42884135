/*
 * Wraps a native label service behind the handle kept in mNativeHandle, giving Java callers corp
 * and personal label queries and edits. Most calls first assert the main thread, serialize nano
 * protobuf messages to byte arrays, and pass them with the handle and a callback to a native
 * method, so results arrive only through that callback. Change notifications flow the other way:
 * the first added listener triggers initServiceObserver, which registers one internal observer
 * with the native side, and that observer relays each event by method name to every listener in
 * mObserverList. finalize releases the internal observer and clears the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;

import unnamed.ResourceUtil;

public class UserLabelService extends NativeHandleHolder
{
	/**
	 * Abstract base for the single native-facing observer; its private constructor means instances
	 * come only from the anonymous subclass built in initServiceObserver.
	 */
	abstract class UserLabelServiceObserverInternal extends NativeHandleHolder
				implements IUserLabelServiceObserver
	{
		private UserLabelServiceObserverInternal()
		{
		}
	}
	
	/**
	 * Created lazily, at most once, by initServiceObserver and released in finalize; null means
	 * nothing has been registered with the native side yet.
	 */
	private UserLabelServiceObserverInternal mObserver = null;
	/**
	 * Listeners added by callers; the internal observer relays each native event to all of them.
	 */
	private WeakObserverList<IUserLabelServiceObserver> mObserverList = new WeakObserverList<IUserLabelServiceObserver>();
	
	protected UserLabelService(long lNativeHandle)
	{
		mNativeHandle = lNativeHandle;
	}
	
	/**
	 * Returns the current profile's label service, or null when any link in the lookup chain
	 * throws; the instanceof test also turns a null lookup result into null.
	 */
	public static UserLabelService getService()
	{
		UserLabelService userLabelService = null;
		
		try
		{	
			userLabelService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetUserLabelService();
		}catch (Exception e)
		{
			userLabelService = null;
		}
		
		if(userLabelService instanceof UserLabelService)
			return (UserLabelService)ResourceUtil.unwrap(userLabelService);
		
		return null;
	}
	
	public void AddUserLabelServiceObserver(IUserLabelServiceObserver observer)
	{
		Check.ensureInMainThread();
		mObserverList.addObserver(observer);
		// Registration comes after the add, so this listener is already in the list when the first
		// native event can arrive; on later calls initServiceObserver returns early.
		initServiceObserver();
	}
	
	/**
	 * Only removes from the Java list; the native observer stays registered even when the list
	 * becomes empty.
	 */
	public void RemoveUserLabelServiceObserver(IUserLabelServiceObserver observer)
	{
		Check.ensureInMainThread();
		mObserverList.removeObserver(observer);
	}
	
	public void GetCorpLabels(ICommonCallback cb)
	{
		Check.ensureInMainThread();
		this.nativeGetCorpLabels(this.mNativeHandle, cb);
	}
	
	public void GetPersonalLabels(ICommonCallback cb)
	{
		Check.ensureInMainThread();
		this.nativeGetPersonalLabels(this.mNativeHandle, cb);
	}
	
	/**
	 * Unlike the other lookups, this one does not check the calling thread.
	 */
	public void GetCacheLabelFullInfoById(long[] vUserIds, ICommonCallback cb)
	{
		this.nativeGetCacheLabelFullInfoById(this.mNativeHandle, vUserIds, cb);
	}
	
	public void AddCorpLabelGrp(WwUserLabel.WWContactCustomerLabelGroup labelGrp, ICommonStringCallback cb)
	{
		Check.ensureInMainThread();
		byte[] data = MessageNano.toByteArray(labelGrp);
		// An empty serialization, such as a group with every field at its default, skips the
		// native call, so cb is never invoked.
		if (data != null && data.length > 0)
		{
			this.nativeAddCorpLabelGrp(this.mNativeHandle, data, cb);
		}
	}
	
	public void AddOrModifyLabel(WwUserLabel.WWContactCustomerLabelGroup labelGrp, WwUserLabel.WWContactCustomerLabel label, boolean bIsCorpLabel, ICommonResultDataCallback cb)
	{
		this.nativeAddOrModifyLabel(this.mNativeHandle, 
				MessageNano.toByteArray(labelGrp), 
				MessageNano.toByteArray(label),
				bIsCorpLabel,
				cb);
	}
	
	public void DelCorpLabelGroup(WwUserLabel.WWContactCustomerLabelGroup labelGroup, ICommonStringCallback cb)
	{
		Check.ensureInMainThread();
		// Same guard as in AddCorpLabelGrp: with empty bytes nothing is sent and the callback
		// never fires.
		byte[] data = MessageNano.toByteArray(labelGroup);
		if (data != null && data.length > 0)
		{
			this.nativeDelCorpLabelGroup(this.mNativeHandle, data, cb);
		}
	}
	
	public void GetCorpAndPersonalLabels(ICommonTwoPbDataCallback cb)
	{
		Check.ensureInMainThread();
		this.nativeGetCorpAndPersonalLabels(this.mNativeHandle, cb);
	}
	
	public void ModifyCorpLabelGroup(WwUserLabel.WWContactCustomerLabelGroup labelGrp, boolean rename, WwUserLabel.WWContactCustomerLabelList addLabels, WwUserLabel.WWContactCustomerLabelList delLabels, WwUserLabel.WWContactCustomerLabelList chgLabels, ICommonStringCallback cb)
	{
		Check.ensureInMainThread();
		byte[] labelGrpData = MessageNano.toByteArray(labelGrp);
		byte[] addLabelsData = MessageNano.toByteArray(addLabels);
		byte[] delLabelsData = MessageNano.toByteArray(delLabels);
		byte[] chgLabelsData = MessageNano.toByteArray(chgLabels);
		// Only the group bytes are checked; the three label lists are passed on even when they
		// serialize to zero-length arrays.
		if (labelGrpData != null && labelGrpData.length > 0)
		{
			this.nativeModifyCorpLabelGroup(this.mNativeHandle, labelGrpData, rename, addLabelsData, delLabelsData, chgLabelsData, cb);
		}
	}
	
	public void ModifyPersonalLabels(WwUserLabel.WWContactCustomerLabelList addLabels, WwUserLabel.WWContactCustomerLabelList delLabels, WwUserLabel.WWContactCustomerLabelList chgLabels, ICommonStringCallback cb)
	{
		byte[] addLabelsData = MessageNano.toByteArray(addLabels);
		byte[] delLabelsData = MessageNano.toByteArray(delLabels);
		byte[] chgLabelsData = MessageNano.toByteArray(chgLabels);
		this.nativeModifyPersonalLabels(this.mNativeHandle, addLabelsData, delLabelsData, chgLabelsData, cb);
	}
	
	/**
	 * Synchronous: the native result is returned directly, with isSyncCache forwarded unchanged.
	 */
	public boolean HasUserLabel(boolean isSyncCache)
	{
		return this.nativeHasUserLabel(this.mNativeHandle, isSyncCache);
	}
	
	public long[] GetUsedLabelIds()
	{
		return this.nativeGetUsedLabelIds(this.mNativeHandle);
	}
	
	/**
	 * Both id arrays go to native as given; neither lengths nor contents are checked here.
	 */
	public void MarkUsedLabelIds(long[] oldIds, long[] newIds)
	{
		this.nativeMarkUsedLabelIds(this.mNativeHandle, oldIds, newIds);
	}
	
	public void GetUserTagFullInfoByIdsAndScene(int tagScene, byte[] ids, ICommonCallback cb)
	{
		Check.ensureInMainThread();
		this.nativeGetUserTagFullInfoByIdsAndScene(this.mNativeHandle, tagScene, ids, cb);
	}
	
	public void BatchFetchCorpOtherPersonalUserFullInfoByIds(byte[] ids, ICommonBooleanCallback cb)
	{
		Check.ensureInMainThread();
		this.nativeBatchFetchCorpOtherPersonalUserFullInfoByIds(this.mNativeHandle, ids, cb);
	}
	
	public void TrySyncLabel()
	{
		this.nativeTrySyncLabel(this.mNativeHandle);
		return;
	}
	
	/**
	 * The null check makes repeat calls no-ops, so exactly one internal observer is registered per
	 * instance.
	 */
	public void initServiceObserver()
	{
		if(this.mObserver != null)
			return;
		
		this.mObserver = new UserLabelServiceObserverInternal()
		{
			@Override
			public void OnCorpLabelDataChanged()
			{
				// Events are dispatched by method name, so this string must match the
				// IUserLabelServiceObserver method exactly.
				mObserverList.Notify("OnCorpLabelDataChanged");
			}

			@Override
			public void OnPersonalLabelDataChanged()
			{
				mObserverList.Notify("OnPersonalLabelDataChanged");
			}
		};
		
		this.nativeSetServiceObserver(this.mNativeHandle, 
				1, mObserver);
	}
	
	private native void nativeGetCorpLabels(long nativeHandle, ICommonCallback cb);
	private native void nativeGetPersonalLabels(long nativeHandle, ICommonCallback cb);
	private native void nativeGetCacheLabelFullInfoById(long nativeHandle, long[] vuserids, ICommonCallback cb);
	private native void nativeAddCorpLabelGrp(long nativeHandle, byte[] labelGrp, ICommonStringCallback cb);
	private native void nativeAddOrModifyLabel(long nativeHandle, byte[] labelGrp, byte[] label, boolean bIsCorpLabel, ICommonResultDataCallback cb);
	private native void nativeDelCorpLabelGroup(long nativeHandle, byte[] labelGroup, ICommonStringCallback cb);
	private native void nativeGetCorpAndPersonalLabels(long nativeHandle, ICommonTwoPbDataCallback cb);
	private native void nativeModifyCorpLabelGroup(long nativeHandle, byte[] labelGrp, boolean rename, byte[] addLableData, byte[] delLabelsData, byte[] chgLabelsData, ICommonStringCallback cb);
	private native void nativeModifyPersonalLabels(long nativeHandle, byte[] addLableData, byte[] delLabelsData, byte[] chgLabelsData, ICommonStringCallback cb);
	private native boolean nativeHasUserLabel(long nativeHandle, boolean bIsLoaclOnly);
	private native long[] nativeGetUsedLabelIds(long nativeHandle);
	private native void nativeMarkUsedLabelIds(long nativeHandle, long[] oldIds, long[] newIds);
	private native void nativeGetUserTagFullInfoByIdsAndScene(long nativeHandle, int tagScene, byte[] ids, ICommonCallback cb);
	private native void nativeBatchFetchCorpOtherPersonalUserFullInfoByIds(long nativeHandle, byte[] ids, ICommonBooleanCallback cb);
	private native void nativeTrySyncLabel(long nativeHandle);
	
	private native void nativeSetServiceObserver(long nativeHandle, int nServiceType, UserLabelServiceObserverInternal observer);
	 
	@Override
	protected void finalize()
	{
		// The observer is freed only when the handle is still set and an observer was actually
		// created; the handle is zeroed afterward in either case.
		if(this.mNativeHandle != 0 && this.mObserver != null)
		{
			this.mObserver.Free(66);
			this.mObserver = null;
		}
		
		this.mNativeHandle = 0;
	}
}
