package w1;

import java.util.List;

/** Stand-in for the ads SDK's request configuration: the test device ids. */
public final class v_2 {
    public final List<String> testDeviceIds;

    public v_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
