package unnamed;

import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;

/** What the business card screen shows (the card, or its id) and how it was reached. */
public class NameCardDetailParams {

    public BusinessCard card;
    /** The card as a chat message carries it. */
    public BusinessCard businessCard;
    public WwBusinesscard.BusinessCardId businessCardId;
    public WwBusinesscard.BusinessCardId cardId;
    public boolean isFromShare;
    public boolean fromEdit;
    public boolean fromCardScan;
    public boolean fromConversation;
    public boolean firstEnter;
    public boolean isMyCard;
    public boolean isOwnCard;
    public boolean isOwner;
    public boolean isSearchResult;
    public boolean tagSearchMode;
    public boolean cardStack;
    public boolean needAnimation;
    /** Animations of opening and closing the screen (resources, 0 for the default). */
    public int enterAnim;
    public int exitAnim;
}
