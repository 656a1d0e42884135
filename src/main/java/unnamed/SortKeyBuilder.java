package unnamed;

/**
 * The sort settings of a list, handed to a configuring function before the list is sorted. No
 * setting is made by the lists of this build, so it carries none yet.
 */
public class SortKeyBuilder {
}
