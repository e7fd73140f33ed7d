// Stand-in for the consent SDK's update success listener (not the real SDK).
package U1;

public interface c {
    void a();
}
