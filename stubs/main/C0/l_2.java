// Stand-in for the ads SDK's request configuration (not the real SDK): the test device ids.
package C0;

import java.util.List;

public final class l_2 {
    public final List<String> testDeviceIds;

    public l_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
