package unnamed;

/** The state a chat screen keeps for the parts that live as long as it does. */
public class LifecycleData {
}
