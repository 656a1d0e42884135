package unnamed;

/**
 * The message item of a customer mass-send notice that opens the per-corp send detail
 * (ICustomerService.startCustomerServiceGroupSendCorpDetailActivityV2).
 */
public class CorpDetailItem extends MessageItem {
}
