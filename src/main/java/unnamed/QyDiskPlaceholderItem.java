package unnamed;

/** The placeholder row shown at the end of the enterprise disk's space list. */
public class QyDiskPlaceholderItem extends QyDiskListItem {
}
