/*
 * Connects Java callers to a native business-card service. Each public method passes the native
 * handle and its arguments to a native call. Protobuf nano ids, tags and comments are serialized
 * to byte arrays first, and most results come back through the supplied callback rather than a
 * return value. Native events reach Java through a single internal bridge observer, which is
 * created and registered the first time an outside observer is added, and which fans each event
 * out to the outside observers by method name. mNativeHandle is set only by the JNI constructor
 * and is passed to every native call. A few methods work purely in Java: parsing search tags and
 * checking a corp config for an app state.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICardRecognizeCallback;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.callback.IOperateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IOperateHistoryCardCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.foundation.model.pb.Corpinfo.DefaultApplication;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.BusinessCardId;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.CardDefaultTags;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedCardComment;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedCardCommentId;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.TimeTag;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.IVcardrecognizeService;

/**名片夹服务*/
public class VcardrecognizeService extends NativeHandleHolder implements IVcardrecognizeService {
	/**
	 * The single bridge registered with the native side. It stays null until
	 * updateInternalObserver creates it, and removeInernalObserver or finalize reset it to null so
	 * a later AddObserver can create a fresh one.
	 */
	private VcardrecognizeServiceObserverInternal    	   mInternalObserver = null;
	/**
	 * Outside listeners, notified by method name and arguments through Notify. This list object is
	 * also the lock for AddObserver and RemoveObserver, so the check-and-create in
	 * updateInternalObserver runs under it.
	 */
	private WeakObserverList<IVcardrecognizeServiceObserver> mOutObservers = new WeakObserverList<IVcardrecognizeServiceObserver>();

	public static final String TAG = "VcardrecognizeService";

	public static final int SYNC_TYPE      = 0X04;//同步
	public static final int GET_TYPE       = 0X05;//获取名片
	public static final int DELETE_TYPE    = 0X03;//删除

	public static final int CREATE_TYPE    = 0x01;//新建名片
	public static final int UPDATE_TYPE    = 0x02;//更新名片

	/**
	 * 获取名片服务
	 */
	public static IVcardrecognizeService getService() {
		// Walks the application, the profile manager, the current profile and its service manager
		// on every call, so the result follows whichever profile is current at call time; nothing
		// is cached here.
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager().GetVcardrecognizeService();
	}

    @Override
    protected void finalize() {
        // The bridge is released only while a native handle is still set. Zeroing the handle
        // afterwards makes any later pass through this method do nothing.
        if(mNativeHandle != 0) {
			if (mInternalObserver != null) {
				mInternalObserver.Free(56);
				mInternalObserver = null;
			}

            mNativeHandle = 0;
        }
    }

	// For JNI
	protected VcardrecognizeService(long handle) {
		// Built from native code around a handle that already exists; the Java side never
		// allocates one.
		mNativeHandle = handle;
	}

	public void AddObserver(IVcardrecognizeServiceObserver observer) {
		// The add and the bridge check share one lock, so two concurrent first adds cannot both
		// see mInternalObserver as null and register two bridges.
		synchronized(mOutObservers) {
			mOutObservers.addObserver(observer);
			updateInternalObserver();
		}
	}

	public void RemoveObserver(IVcardrecognizeServiceObserver observer) {
		synchronized(mOutObservers) {
			// updateInternalObserver only ever creates a bridge, so emptying the list here leaves
			// the bridge registered; detaching it is done by removeInernalObserver.
			mOutObservers.removeObserver(observer);
			updateInternalObserver();
		}
	}

	public void removeInernalObserver() {
		if (mInternalObserver != null) {
			// This detaches and frees the bridge, as finalize would, and clears the field, so the
			// next AddObserver registers a new bridge.
			nativeRemoveObserver(mNativeHandle, mInternalObserver);
			mInternalObserver.Free(56);
			mInternalObserver = null;
		}
	}

	public int GetUnReadCardsCount() {
		// A synchronous native query whose count is returned directly, unlike most calls here,
		// which answer through a callback.
		int unreadSizeCount = nativeGetUnReadCardsCount(mNativeHandle) ;
		Logger.d(TAG, "nativeGetAllSharedBusinessCardSize size: ", unreadSizeCount);
		return  unreadSizeCount;
	}

	public void SetDefaultTagList(CardDefaultTags card_default_tags, IGetTagListCallback callback) {
		// The tag message crosses JNI as serialized protobuf bytes; the resulting tag list arrives
		// later through the callback.
		byte[] card_default_tags_array = MessageNanoWrapper.toByteArray(card_default_tags);
		nativeSetDefaultTagList(mNativeHandle, card_default_tags_array, callback);
	}

	public void RefreshDefaultTagList(IGetTagListCallback callback) {
		nativeRefreshDefaultTagList(mNativeHandle, callback);
	}

	public void GetDefaultTagList(IGetTagListCallback callback) {
		nativeGetDefaultTagList(mNativeHandle, callback);
	}

	public ArrayList<TimeTag> GetSearchTagList() {
		ArrayList<TimeTag> tag_list = null;
		// Each inner byte array holds one serialized TimeTag.
		byte[][] time_tag_arr = nativeGetSearchTagList(mNativeHandle);
		// The returned list is never null; a null result from native code yields an empty list.
		tag_list = new ArrayList<TimeTag>();
		if (time_tag_arr != null) {
			for (int idx = 0; idx < time_tag_arr.length; ++idx) {
				try {
					// An entry that fails to parse is skipped after its stack trace is printed, so
					// the list can be shorter than the array. For example, three arrays with a
					// corrupt second one give a two-element list.
					tag_list.add(TimeTag.parseFrom(time_tag_arr[idx]));
				} catch (InvalidProtocolBufferNanoException e) {
					e.printStackTrace();
				}
			}
		}

		return tag_list;
	}

	public void GetAllBusinessCardsNew(ICommonBusinessCardCallback callback) {
		nativeGetAllBusinessCardsNew(mNativeHandle, callback);
	}

	public void GetAllBusinessCardsInCache(ICommonBusinessCardCallback callback) {
		nativeGetAllBusinessCardsInCache(mNativeHandle, callback);
	}

	public void DeleteHistoryCards(IOperateHistoryCardCallback callback) {
		nativeDeleteHistoryCards(mNativeHandle, callback);
	}

	public void GetHistoryCards(IOperateHistoryCardCallback callback) {
		nativeGetHistoryCards(mNativeHandle, callback);
	}

	public void InputHistoryCards(IOperateHistoryCardCallback callback) {
		nativeInputHistoryCards(mNativeHandle, callback);
	}

	public void getSharedCardUrl(long gid, long id, ISharedBusinessCardUrlCallback url_callback) {
		// The id message is built from gid and id and serialized, so the native side receives only
		// bytes.
		BusinessCardId card_id = new BusinessCardId();
		card_id.gid = gid;
		card_id.id = id;
		byte[] card_id_bytes = MessageNanoWrapper.toByteArray(card_id);
		nativeSharedCardUrl(mNativeHandle, card_id_bytes, url_callback);
	}

	public void MarkCardHolderRead() {
		nativeMarkCardHolderRead(mNativeHandle);

	}

	public void GetIsShareWhenCreateCard(ISuccessCallback callback) {
		nativeGetIsShareWhenCreateCard(mNativeHandle, callback);
	}

	public void SetIsShareWhenCreateCard(boolean is_share) {
		nativeSetIsShareWhenCreateCard(mNativeHandle, is_share);
	}

    public void createBusinessCard(BusinessCard business_card, boolean update_share, ICreateBusinessCardCallback callback) {
        // The BusinessCard object is handed to native code as is, unlike ids, which are
        // serialized; update_share is forwarded unchanged.
        nativeCreateBusinessCard(mNativeHandle, business_card, update_share, callback);
    }

	public void MarkRead() {
		nativeMarkRead(mNativeHandle);
		Logger.d(TAG, "MarkRead");

	}

	public void updateBusinessCard(BusinessCard business_card, boolean update_share, IUpdateBusinessCardCallback callback) {
		nativeUpdateBusinessCard(mNativeHandle, business_card, update_share, callback);

	}

	public void deleteBusinessCardByCardIds(BusinessCardId[] business_card_ids, boolean delete_share, ICommonBusinessCardCallback callback) {
		// Builds a parallel array of serialized ids in input order. A null array throws
		// NullPointerException here before any native call, and an empty array sends an empty
		// outer array.
		byte[][] business_card_ids_array = new byte[business_card_ids.length][];
		for (int idx = 0; idx < business_card_ids.length; ++idx) {
			business_card_ids_array[idx] = MessageNanoWrapper.toByteArray(business_card_ids[idx]);
		}

		nativeDeleteBusinessCardByCardIds(mNativeHandle, business_card_ids_array, delete_share, callback);
	}

	public void deleteBusinessCardByCardId(BusinessCardId card_id, boolean delete_share, ICommonBusinessCardCallback callback) {
		// The single id is wrapped in a one-element array so single and batch deletes share one
		// native path and one callback type.
		BusinessCardId[] card_id_arr = new BusinessCardId[1];
		card_id_arr[0] = card_id;

		deleteBusinessCardByCardIds(card_id_arr, delete_share, callback);
	}

	public void searchBusinessCardByKey(String key, boolean is_my_card, ISearchBusinessCardCallback callback) {
		nativeSearchBusinessCardByKey(mNativeHandle, key, is_my_card, callback);
	}

	public void cardRecognizeByFtnFileId(String ftn_file_id, ICardRecognizeCallback callback) {
		Logger.d(TAG, "cardRecognizeByFtnFileId ftnfileId: ", ftn_file_id);
		// Resolves to the private native overload because of the leading long argument. This
		// public overload reports through ICardRecognizeCallback, while the overload below uses
		// IGetBusinessCardCallback and a different native method.
		cardRecognizeByFtnFileId(mNativeHandle, ftn_file_id, callback);

	}

	public void cardRecognizeByFtnFileId(String ftn_file_id, IGetBusinessCardCallback callback) {
		Logger.d(TAG, "cardRecognizeByFtnFileId ftnfileId: ", ftn_file_id);
		// Same input as the overload above, but routed to the native method that reports a
		// BusinessCard.
		cardRecognizeToBusinessCardByFtnFileId(mNativeHandle, ftn_file_id, callback);
	}

	public void newCardRecognizeByFtnFileId(String ftn_file_id, IGetBusinessCardCallback callback) {
		Logger.d(TAG, "newCardRecognizeByFtnFileId ftnfileId: ", ftn_file_id);
		// Uses its own native entry point, separate from both cardRecognizeByFtnFileId overloads,
		// while sharing the IGetBusinessCardCallback type.
		nativeNewCardRecognizeByFtnFileId(mNativeHandle, ftn_file_id, callback);
	}

	public void GetCorpAllBusinessCards(boolean refresh, ICommonBusinessCardCallback callback) {
		// The refresh flag is forwarded unchanged; GetCachedCorpAllBusinessCards has no such flag.
		nativeGetCorpAllBusinessCards(mNativeHandle, refresh, callback);
	}

	public void GetCachedCorpAllBusinessCards(ICommonBusinessCardCallback callback) {
		nativeGetCachedCorpAllBusinessCards(mNativeHandle, callback);
	}

	public void OperateSharedBusinessCard(BusinessCard business_card, int operate_type, byte[] data, IGetBusinessCardCallback callback) {
		// operate_type and data are passed through without any check here; interpreting them is
		// left to native code.
		nativeOperateSharedBusinessCard(mNativeHandle, business_card, operate_type, data, callback);
	}

	public void GetSharedCardAllCommentList(BusinessCardId card_id, IGetSharedCardCommentListCallback callback) {
		// Serialized with MessageNano.toByteArray directly, whereas the other methods in this
		// class go through MessageNanoWrapper.
		byte[] card_id_bytes = MessageNano.toByteArray(card_id);
		nativeGetSharedCardAllCommentListByCardId(mNativeHandle, card_id_bytes, callback);
	}

	public void AddCommentBusinessCard(SharedCardComment shared_card_comment, ISharedCardCommentCallback callback) {
		byte[] shared_card_comment_bytes = MessageNanoWrapper.toByteArray(shared_card_comment);
		nativeAddCommentBusinessCard(mNativeHandle, shared_card_comment_bytes, callback);
	}

	public void DelCommentBusinessCard(BusinessCardId card_id, SharedCardCommentId comment_id, ISharedCardCommentCallback callback) {
		byte[] card_id_bytes = MessageNanoWrapper.toByteArray(card_id);
		// The card id and the comment id are serialized separately and sent as two byte arrays.
		byte[] comment_id_bytes = MessageNanoWrapper.toByteArray(comment_id);

		nativeDelCommentBusinessCard(mNativeHandle, card_id_bytes, comment_id_bytes, callback);
	}

	public void getBusinessCardByCardId(BusinessCardId business_card_id, boolean allow_empty, IGetBusinessCardCallback callback) {
		byte[] business_card_id_bytes = MessageNanoWrapper.toByteArray(business_card_id);
		// allow_empty is forwarded unchanged, and the card comes back through the callback.
		nativeGetBusinessCardByCardId(mNativeHandle, business_card_id_bytes, allow_empty, callback);

	}

	/*****************************************************************native method*****************************************************************/
	private native void nativeGetIsShareWhenCreateCard(long handle, ISuccessCallback callback);
	private native void nativeSetIsShareWhenCreateCard(long handle, boolean is_share);


	private native void nativeGetAllBusinessCardsNew(long handle, ICommonBusinessCardCallback callback);
	private native void nativeGetAllBusinessCardsInCache(long handle, ICommonBusinessCardCallback callback);
	private native void nativeAddObserver(long handle, VcardrecognizeServiceObserverInternal observer);
	private native void nativeRemoveObserver(long handle, VcardrecognizeServiceObserverInternal observer);
	private native int nativeGetUnReadCardsCount(long handle);
	private native void nativeSetDefaultTagList(long handle, byte[] card_default_tags, IGetTagListCallback callback);
	private native void nativeRefreshDefaultTagList(long handle, IGetTagListCallback callback);
	private native void nativeGetDefaultTagList(long handle, IGetTagListCallback callback);
	private native byte[][] nativeGetSearchTagList(long handle);
	private native void nativeDeleteHistoryCards(long handle, IOperateHistoryCardCallback callback);
	private native void nativeGetHistoryCards(long handle, IOperateHistoryCardCallback callback);
	private native void nativeInputHistoryCards(long handle, IOperateHistoryCardCallback callback);
	private native void nativeMarkCardHolderRead(long handle);
    private native void nativeCreateBusinessCard(long handle, BusinessCard business_card, boolean update_share, ICreateBusinessCardCallback callback);

	private native void nativeUpdateBusinessCard(long handle, BusinessCard business_card, boolean update_share, IUpdateBusinessCardCallback callback);
	private native void nativeDeleteBusinessCardByCardIds(long handle, byte[][] business_card_ids_array, boolean delete_share, ICommonBusinessCardCallback callback);
	private native void nativeMarkRead(long handle);
	private native void nativeSearchBusinessCardByKey(long handle, String key, boolean is_my_card, ISearchBusinessCardCallback callback);
	private native void operateBusinessCard(long handle, int operate_type, long vid, byte[] json_txt, IOperateBusinessCardCallback callback);
	private native void nativeNewCardRecognizeByFtnFileId(long handle, String ftn_file_id, IGetBusinessCardCallback callback);
	private native void cardRecognizeByFtnFileId(long handle, String ftn_file_id, ICardRecognizeCallback callback);
	private native void cardRecognizeToBusinessCardByFtnFileId(long handle, String ftn_file_id, IGetBusinessCardCallback callback);
	private native void cardRecognizeByMediaId(long handle, String media_id, ICardRecognizeCallback callback);
	private native void nativeGetCorpAllBusinessCards(long handle, boolean refresh, ICommonBusinessCardCallback callback);
	private native void nativeGetCachedCorpAllBusinessCards(long handle, ICommonBusinessCardCallback callback);
	private native void nativeGetBusinessCardByIds(long handle, long[] vids, ICommonBusinessCardCallback callback);
	private native void nativeSharedCardUrl(long handle, byte[] shared_card_id, ISharedBusinessCardUrlCallback callback);
	private native void nativeOperateSharedBusinessCard(long handle, BusinessCard business_card, int operate_type, byte[] data, IGetBusinessCardCallback callback);

	private native void nativeGetSharedCardAllCommentListByCardId(long handle, byte[] card_id, IGetSharedCardCommentListCallback callback);

	private native void nativeAddCommentBusinessCard(long handle, byte[] shared_card_comment, ISharedCardCommentCallback callback);
	private native void nativeDelCommentBusinessCard(long handle, byte[] card_id, byte[] comment_id, ISharedCardCommentCallback callback);

	private native void nativeGetBusinessCardByCardId(long handle, byte[] card_id, boolean allow_empty, IGetBusinessCardCallback callback);

	// internal observer
	public static abstract class VcardrecognizeServiceObserverInternal extends NativeHandleHolder
			implements IVcardrecognizeServiceObserver {}

	/**
	 * 更新内部观察者
	 */
	private void updateInternalObserver() {
		// A bridge is created only when at least one outside observer exists and none is
		// registered yet. Repeated adds reuse the bridge, so the native side sees one
		// registration.
		if(!mOutObservers.isEmpty() && mInternalObserver == null) {
			mInternalObserver = newInternalObserver();
			nativeAddObserver(mNativeHandle, mInternalObserver);
		}
	}

	private VcardrecognizeServiceObserverInternal newInternalObserver() {
		// Each callback first forwards to mOutObservers.Notify with its own method name and
		// arguments, and only then logs.
		return new VcardrecognizeServiceObserverInternal() {
			@Override
			public void OnVCardTotalCountChanged(int old_total_count, int new_total_count) {
				mOutObservers.Notify("OnVCardTotalCountChanged", old_total_count, new_total_count);
				Logger.d(TAG, "OnVCardTotalCountChanged old_count: ", old_total_count, " new_count: ", new_total_count);
			}

			@Override
			public void OnVCardUnReadCountChanged(int old_unread_count, int new_unread_count) {
				mOutObservers.Notify("OnVCardUnReadCountChanged", old_unread_count, new_unread_count);
				Logger.d(TAG, "OnVCardUnReadCountChanged old_count: ", old_unread_count, " new_count: ", new_unread_count);
			}

			@Override
			public void OnAddBusinessCards(BusinessCard[] business_cards) {
				// The cast to Object passes the array as one argument. Without it, BusinessCard[]
				// would be taken as the varargs array itself and its cards spread as separate
				// arguments.
				mOutObservers.Notify("OnAddBusinessCards", (Object)business_cards);
				// A null array is logged as size 0, while Notify still receives the null.
				Logger.d(TAG, "OnAddBusinessCards cards size: ", (business_cards != null ? business_cards.length : 0));
			}

			@Override
			public void OnDeleteBusinessCards(BusinessCard[] business_cards) {
				// Same cast as in OnAddBusinessCards, so observers receive the whole deleted-card
				// array as one argument.
				mOutObservers.Notify("OnDeleteBusinessCards", (Object)business_cards);
				Logger.d(TAG, "OnDeleteBusinessCards cards size: ", (business_cards != null ? business_cards.length : 0));
			}

			@Override
			public void OnUpdateBusinessCards(BusinessCard[] business_cards) {
				// Same single-argument cast, applied to updated cards.
				mOutObservers.Notify("OnUpdateBusinessCards", (Object)business_cards);
				Logger.d(TAG, "OnUpdateBusinessCards cards size: ", (business_cards != null ? business_cards.length : 0));
			}

			@Override
			public void OnSyncStateChanged(int old_noti_state, int new_noti_state) {
				// Both state ints are forwarded unchanged; the code gives them no further meaning.
				mOutObservers.Notify("OnSyncStateChanged", old_noti_state, new_noti_state);
				Logger.d(TAG, "VcardrecognizeServiceOnSyncStateChanged old_state: ", old_noti_state, " new_state: ", new_noti_state);
			}
		};
	}

	public boolean isOpenVcardApp(CorpConfig corp_config) {
		// A null config or a null app list yields false. Otherwise the loop stops at the first
		// non-null entry with the matching businessId and returns whether its appState is 1; later
		// entries with the same id are ignored. For example, entries with states 2 and then 1 give
		// false, and no match at all also gives false.
		if (corp_config == null) {
			return false;
		} else {
			DefaultApplication[] default_apps = corp_config.defaultApp;
			if (default_apps == null) {
				return false;
			}

			for (DefaultApplication app : default_apps) {
				if (app != null && app.businessId == 10045) {
					return (app.appState == 1);
				}
			}

			return false;
		}
	}
}
