package unnamed;

/** Turns one S into a T (see ContactItem.convertCollection). */
public interface Converter<T, S> {

    T convert(S source);
}
