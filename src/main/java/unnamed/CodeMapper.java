package unnamed;

/** Maps an error code of the mini-program runtime to the one the app reports. */
public interface CodeMapper {

    int map(int rawErr);
}
