// Stand-in for the ads SDK's flag holder (not the real SDK).
package I0;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final q_2 c = new q_2();
}
