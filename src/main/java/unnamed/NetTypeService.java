package unnamed;

/**
 * The network type as the room protocol names it.
 */
public interface NetTypeService {

    int getProtoNetType();
}
