// Stand-in for the consent SDK's consent information (not the real SDK): ads may be requested
// once the stored status says consent is obtained or not required.
package q1;

public final class O_2 {
    public final M_2 a;
    public final c b;
    /** Guards d. */
    public final Object c = new Object();
    /** An update has been requested. */
    public boolean d;

    public O_2(M_2 store, c requester) {
        this.a = store;
        this.b = requester;
    }

    public final boolean a() {
        int status = a.b.getInt("consent_status", 0);
        // 1 is not required, 3 obtained.
        return status == 1 || status == 3;
    }
}
