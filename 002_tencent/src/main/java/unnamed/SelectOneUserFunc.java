package unnamed;

public class SelectOneUserFunc {
}
