// Stand-in for the ads SDK's ad request builder (not the real SDK); it sets nothing.
package B1;

public final class c {
    public c(int unused) {
    }
}
