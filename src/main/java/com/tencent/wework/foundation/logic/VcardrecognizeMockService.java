/*
 * Implements VcardRecognizeService with bodies that do nothing: no callback passed to any method
 * is ever invoked, no observer is stored, and the few methods that return a value give a fixed
 * result (false, an empty list, zero). Callers waiting on a callback therefore never hear back,
 * while the synchronous queries report the card feature as off, with no search tags and no unread
 * cards.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICardRecognizeCallback;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.callback.IOperateHistoryCardCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

import java.util.ArrayList;

import unnamed.VcardRecognizeService;

public class VcardrecognizeMockService implements 
		VcardRecognizeService
{

	/**
	 * Empty body: no search happens and cb is never called, whatever key or forcefetch is given.
	 */
	@Override
	public void searchBusinessCardByKey(String key, boolean forcefetch,
			ISearchBusinessCardCallback cb)
	{
	}

	/**
	 * Neither create nor the update below stores the card, and their callbacks are never invoked.
	 */
	@Override
	public void createBusinessCard(BusinessCard cardinfo,
			boolean isShareToDefaultGroup,
			ICreateBusinessCardCallback createCardCallback)
	{
	}

	@Override
	public void updateBusinessCard(BusinessCard cardinfo,
			boolean isShareToDefaultGroup,
			IUpdateBusinessCardCallback updateCardCallback)
	{
	}

	@Override
	public void deleteBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId,
			boolean forcefetch, ICommonBusinessCardCallback cb)
	{
	}

	/**
	 * Batch delete ignores every id and the isOnlyDelOnServer flag.
	 */
	@Override
	public void deleteBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds,
			boolean isOnlyDelOnServer, ICommonBusinessCardCallback cb)
	{
	}

	@Override
	public void getBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId,
			boolean forcefetch, IGetBusinessCardCallback cb)
	{
	}

	/**
	 * The two overloads differ only by callback type; both, like newCardRecognizeByFtnFileId,
	 * ignore the file id and never reply.
	 */
	@Override
	public void cardRecognizeByFtnFileId(String ftnfileid,
			ICardRecognizeCallback cc)
	{
	}

	@Override
	public void cardRecognizeByFtnFileId(String ftn_fileid,
			IGetBusinessCardCallback cc)
	{
	}

	@Override
	public void newCardRecognizeByFtnFileId(String ftn_fileid,
			IGetBusinessCardCallback cc)
	{
	}

	@Override
	public boolean isOpenVcardApp(Corpinfo.CorpConfig config)
	{
		// Always false whatever config holds, including null, since config is never read.
		return false;
	}

	@Override
	public void AddCommentBusinessCard(WwBusinesscard.SharedCardComment commentInfo,
			ISharedCardCommentCallback cc)
	{
	}

	@Override
	public void DelCommentBusinessCard(WwBusinesscard.BusinessCardId shared_card_id,
			WwBusinesscard.SharedCardCommentId comment_id, ISharedCardCommentCallback cc)
	{
	}

	@Override
	public void GetSharedCardAllCommentList(WwBusinesscard.BusinessCardId shared_card_id,
			IGetSharedCardCommentListCallback cc)
	{
	}

	@Override
	public void OperateSharedBusinessCard(BusinessCard cardinfo,int operate_type, 
			byte[] pb_ext, IGetBusinessCardCallback cc)
	{
	}

	/**
	 * No URL is produced and the callback never fires.
	 */
	@Override
	public void getSharedCardUrl(long cardId, long vid,
			ISharedBusinessCardUrlCallback sharedcardUrlcallback)
	{
	}

	@Override
	public void GetAllBusinessCardsNew(ICommonBusinessCardCallback cb)
	{
	}

	@Override
	public void GetAllBusinessCardsInCache(ICommonBusinessCardCallback cb)
	{
	}

	/**
	 * The share preference is neither read nor stored, so SetIsShareWhenCreateCard has no effect
	 * on later gets.
	 */
	@Override
	public void GetIsShareWhenCreateCard(ISuccessCallback cb)
	{
	}

	@Override
	public void SetIsShareWhenCreateCard(boolean isShare)
	{
	}

	@Override
	public void GetDefaultTagList(IGetTagListCallback cb)
	{
	}

	@Override
	public void SetDefaultTagList(WwBusinesscard.CardDefaultTags pbtaglist,
			IGetTagListCallback cc)
	{
	}

	@Override
	public void RefreshDefaultTagList(IGetTagListCallback cc)
	{
	}

	@Override
	public ArrayList<WwBusinesscard.TimeTag> GetSearchTagList()
	{
		// A new empty list on each call, so a caller may modify it without affecting later
		// results.
		return new ArrayList<WwBusinesscard.TimeTag>();
	}

	@Override
	public void GetHistoryCards(IOperateHistoryCardCallback cc)
	{
	}

	@Override
	public void InputHistoryCards(IOperateHistoryCardCallback cc)
	{
	}

	@Override
	public void DeleteHistoryCards(IOperateHistoryCardCallback cc)
	{
	}

	@Override
	public void GetCorpAllBusinessCards(boolean forcefetch,
			ICommonBusinessCardCallback cb)
	{
	}

	@Override
	public void GetCachedCorpAllBusinessCards(ICommonBusinessCardCallback cb)
	{
	}

	@Override
	public void MarkCardHolderRead()
	{
	}

	@Override
	public void MarkRead()
	{
	}

	@Override
	public int GetUnReadCardsCount()
	{
		// Always zero; MarkRead and MarkCardHolderRead change nothing, so the count stays zero.
		return 0;
	}

	@Override
	public void removeInernalObserver()
	{	
	}
	
	/**
	 * Observers are discarded, so no change notification can ever reach them; RemoveObserver is
	 * likewise a no-op.
	 */
	@Override
	public void AddObserver(IVcardrecognizeServiceObserver cc)
	{	
	}
	
	@Override
	public void RemoveObserver(IVcardrecognizeServiceObserver cc)
	{	
	}
}
