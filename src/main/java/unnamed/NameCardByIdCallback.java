package unnamed;

import com.tencent.wework.foundation.model.BusinessCard;

import java.util.List;

/** Told the business cards found: the local and the server result code (0 ok), and the cards. */
public interface NameCardByIdCallback {

    void onResult(int localCode, int syncCode, List<BusinessCard> cards);
}
