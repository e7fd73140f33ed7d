// Stand-in for the ads SDK's ad size (not the real SDK): a width and height in dp.
package C0;

public final class e_2 {
    /** The standard 320 x 50 banner. */
    public static final e_2 i = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
