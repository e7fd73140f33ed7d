// Stand-in for the consent SDK's consent information provider (not the real SDK).
package q1;

public final class K_2 {
    public final O_2 information;

    public K_2(O_2 information) {
        this.information = information;
    }

    public final O_2 a_4() {
        return information;
    }
}
