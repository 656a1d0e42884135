package unnamed;

public class StringIntegerPair {
}
