package w1;

import java.util.List;

/** Stand-in for the ads SDK's request configuration: the test device ids, which no stand-in uses. */
public final class v_2 {

    public v_2(List<String> testDeviceIds) {
    }
}
