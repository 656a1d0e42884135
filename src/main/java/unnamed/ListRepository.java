package unnamed;

/** A repository of list pages for the easy list screens; see EasyRepository. */
public interface ListRepository<PARAM, DATA> extends EasyRepository<PARAM, DATA> {
}
