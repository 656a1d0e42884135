/*
 * Declares the business-card operations that callers drive through one service object. Most
 * operations hand their outcome to a callback passed as the last argument. isOpenVcardApp,
 * GetSearchTagList and GetUnReadCardsCount instead return a value directly.
 * SetIsShareWhenCreateCard, MarkCardHolderRead, MarkRead and removeInernalObserver take no
 * callback at all. Objects that want pushed changes register through AddObserver and leave through
 * RemoveObserver.
 */
package unnamed;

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

/**
 * The business-card service: cards, their recognition from pictures, sharing and comments, tags,
 * history and the card holder's read state.
 */
public interface VcardRecognizeService {

    /**
     * The boolean flags here and in the calls below are passed through as given; the interface
     * fixes no default, so each caller must choose a value.
     */
    void searchBusinessCardByKey(String key, boolean forcefetch, ISearchBusinessCardCallback cb);

    /**
     * createBusinessCard and updateBusinessCard take the same card and share flag but report to
     * different callback types, so a caller switching between them must swap the callback too.
     */
    void createBusinessCard(BusinessCard cardinfo, boolean isShareToDefaultGroup, ICreateBusinessCardCallback createCardCallback);

    void updateBusinessCard(BusinessCard cardinfo, boolean isShareToDefaultGroup, IUpdateBusinessCardCallback updateCardCallback);

    void deleteBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, boolean forcefetch, ICommonBusinessCardCallback cb);

    /**
     * Unlike the single-card delete, this one takes an array of ids, and an isOnlyDelOnServer flag
     * in place of forcefetch.
     */
    void deleteBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds, boolean isOnlyDelOnServer, ICommonBusinessCardCallback cb);

    void getBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, boolean forcefetch, IGetBusinessCardCallback cb);

    /**
     * The two overloads differ only in callback type, so a call passing a literal null as the
     * callback is ambiguous and needs a cast to compile.
     */
    void cardRecognizeByFtnFileId(String ftnfileid, ICardRecognizeCallback cc);

    void cardRecognizeByFtnFileId(String ftn_fileid, IGetBusinessCardCallback cc);

    void newCardRecognizeByFtnFileId(String ftn_fileid, IGetBusinessCardCallback cc);

    boolean isOpenVcardApp(Corpinfo.CorpConfig config);

    void AddCommentBusinessCard(WwBusinesscard.SharedCardComment commentInfo, ISharedCardCommentCallback cc);

    void DelCommentBusinessCard(WwBusinesscard.BusinessCardId shared_card_id, WwBusinesscard.SharedCardCommentId comment_id, ISharedCardCommentCallback cc);

    void GetSharedCardAllCommentList(WwBusinesscard.BusinessCardId shared_card_id, IGetSharedCardCommentListCallback cc);

    void OperateSharedBusinessCard(BusinessCard cardinfo,int operate_type, byte[] pb_ext, IGetBusinessCardCallback cc);

    void getSharedCardUrl(long cardId, long vid, ISharedBusinessCardUrlCallback sharedcardUrlcallback);

    /**
     * GetAllBusinessCardsNew and GetAllBusinessCardsInCache share one callback type, so one
     * handler can serve both.
     */
    void GetAllBusinessCardsNew(ICommonBusinessCardCallback cb);

    void GetAllBusinessCardsInCache(ICommonBusinessCardCallback cb);

    void GetIsShareWhenCreateCard(ISuccessCallback cb);

    void SetIsShareWhenCreateCard(boolean isShare);

    void GetDefaultTagList(IGetTagListCallback cb);

    void SetDefaultTagList(WwBusinesscard.CardDefaultTags pbtaglist, IGetTagListCallback cc);

    void RefreshDefaultTagList(IGetTagListCallback cc);

    /**
     * Returns its list at once, unlike GetDefaultTagList, which answers through a callback.
     */
    ArrayList<WwBusinesscard.TimeTag> GetSearchTagList();

    void GetHistoryCards(IOperateHistoryCardCallback cc);

    void InputHistoryCards(IOperateHistoryCardCallback cc);

    void DeleteHistoryCards(IOperateHistoryCardCallback cc);

    void GetCorpAllBusinessCards(boolean forcefetch, ICommonBusinessCardCallback cb);

    void GetCachedCorpAllBusinessCards(ICommonBusinessCardCallback cb);

    void MarkCardHolderRead();

    void MarkRead();

    /**
     * Returns the count directly rather than through a callback.
     */
    int GetUnReadCardsCount();

    void removeInernalObserver();

    void AddObserver(IVcardrecognizeServiceObserver cc);

    void RemoveObserver(IVcardrecognizeServiceObserver cc);
}
