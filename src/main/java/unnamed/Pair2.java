/*
 * A mutable pair whose equality and hash come from both fields, nulls included.
 */
package unnamed;

/**
 * Two values side by side; unlike android.util.Pair the fields may change.
 */
public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return (first == null ? p.first == null : first.equals(p.first))
                && (second == null ? p.second == null : second.equals(p.second));
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, so swapped pairs collide: (1, 2) and (2, 1) both hash to 3, and
        // any pair of two equal values hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair2{" + first + " " + second + "}";
    }
}
