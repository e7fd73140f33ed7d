// Stand-in for the ads SDK's initialization listener (not the real SDK): it logs the start.
package I0;

public final class E0_2 {
    public final F0_2 manager;

    public E0_2(F0_2 manager, int unused) {
        this.manager = manager;
    }

    public final void a() {
        M0.h_2.b("Mobile ads initialized");
    }
}
