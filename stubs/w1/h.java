package w1;

/** Stand-in for the ads SDK's ad request builder. */
public final class h {

    public h(int code) {
    }
}
