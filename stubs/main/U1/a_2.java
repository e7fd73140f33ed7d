// Stand-in for the consent SDK's debug settings (not the real SDK).
package U1;

import java.util.List;

public final class a_2 {
    public final List<String> testDeviceIds;

    public a_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
