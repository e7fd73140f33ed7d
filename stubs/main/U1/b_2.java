// Stand-in for the consent SDK's request parameters (not the real SDK).
package U1;

public final class b_2 {
    /** Tag for users under the age of consent. */
    public boolean a;
    public a_2 b;
}
