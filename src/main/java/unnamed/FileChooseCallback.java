package unnamed;

/**
 * Hears the files chosen on the enterprise disk (IQyDisk.obtainIntentForChooseFile): the pending
 * selection that the disk screens take as SelectFuture and QyDiskFragmentActivity_SelectFutureResult.
 */
public interface FileChooseCallback extends SelectFuture, QyDiskFragmentActivity_SelectFutureResult {
}
