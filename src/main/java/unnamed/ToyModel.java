package unnamed;

/** The model a toy-brick screen builds its bricks from. */
public class ToyModel extends BaseToyBrick {
}
