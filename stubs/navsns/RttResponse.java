// Stand-in for navsns.RttResponse (the maker's map navigation protocol):
// the answer of the real-time traffic server.
package navsns;

public class RttResponse {
    public byte[] result;
}
