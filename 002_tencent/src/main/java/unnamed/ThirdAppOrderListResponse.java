package unnamed;

public class ThirdAppOrderListResponse {
}
