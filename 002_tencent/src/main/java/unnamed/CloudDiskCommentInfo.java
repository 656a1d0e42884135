package unnamed;

public interface CloudDiskCommentInfo {
}
