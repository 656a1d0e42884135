package unnamed;

import java.util.List;

/** A message shown as a link card with entries under its main one. */
public interface ICardMessage {

    /** The entries under the main one, in order. */
    List<CardSubItemInfo> getSubItems();
}
