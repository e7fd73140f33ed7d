// Stand-in for the consent SDK's update failure listener (not the real SDK).
package U1;

public interface d {
    void a(String message);
}
