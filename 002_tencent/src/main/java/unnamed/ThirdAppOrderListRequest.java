package unnamed;

public class ThirdAppOrderListRequest {
}
