package androidx.fragment.app;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.Map;

/** Stand-in for androidx's contract of code 2: several permissions asked, a result for each. */
public final class C_2 extends ActivityResultContract<String[], Map<String, Boolean>> {

    public C_2(int code) {
    }
}
