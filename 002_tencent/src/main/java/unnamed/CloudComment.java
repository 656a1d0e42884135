package unnamed;

public class CloudComment implements CloudDiskCommentInfo {
}
