package unnamed;

/** The task card of an approval request, as the card row shows it; getUrl: its detail page. */
public class ApplyMessage extends TaskCardMessageItem {
}
