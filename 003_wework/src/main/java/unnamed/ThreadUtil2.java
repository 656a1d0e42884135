package unnamed;

public class ThreadUtil2 {
}
