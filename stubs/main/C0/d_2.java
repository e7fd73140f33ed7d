// Stand-in for the ads SDK's ad request (not the real SDK), made from its builder.
package C0;

public final class d_2 {
    public final B1.c builder;

    public d_2(B1.c builder) {
        this.builder = builder;
    }
}
