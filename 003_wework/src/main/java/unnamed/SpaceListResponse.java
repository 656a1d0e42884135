package unnamed;

public class SpaceListResponse {
}
