package unnamed;

public class ThirdAppOrder {
}
