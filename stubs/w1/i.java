package w1;

/** Stand-in for the ads SDK's ad request. */
public final class i {

    public i(h builder) {
    }
}
