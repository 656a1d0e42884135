/*
 * The business card service as its callers use it: observer registration, the unread card count
 * and marking cards read, the default tag list, the share-on-create setting, and the comment list
 * of a shared card with adding and deleting comments. Most methods hand their results to the
 * callback passed in.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.BusinessCardId;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedCardComment;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedCardCommentId;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

/** The business card service (VcardrecognizeService) as its users see it. */
public interface IVcardrecognizeService {

    void AddObserver(IVcardrecognizeServiceObserver observer);

    void RemoveObserver(IVcardrecognizeServiceObserver observer);

    /**
     * Returns the count directly instead of through a callback.
     */
    int GetUnReadCardsCount();

    void MarkRead();

    void GetDefaultTagList(IGetTagListCallback callback);

    void RefreshDefaultTagList(IGetTagListCallback callback);

    /**
     * The setting comes back through the success callback; SetIsShareWhenCreateCard takes the new
     * value with no callback.
     */
    void GetIsShareWhenCreateCard(ISuccessCallback callback);

    void SetIsShareWhenCreateCard(boolean isShare);

    void GetSharedCardAllCommentList(BusinessCardId cardId, IGetSharedCardCommentListCallback callback);

    void AddCommentBusinessCard(SharedCardComment comment, ISharedCardCommentCallback callback);

    /**
     * Deleting needs two ids, the card and the comment on it.
     */
    void DelCommentBusinessCard(BusinessCardId cardId, SharedCardCommentId commentId, ISharedCardCommentCallback callback);
}
