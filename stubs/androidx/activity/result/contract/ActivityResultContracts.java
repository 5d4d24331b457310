package androidx.activity.result.contract;

import java.util.Map;

/** Stand-in for androidx's ActivityResultContracts: the one that asks for several permissions. */
public final class ActivityResultContracts {

    /**
     * Empty here, unlike androidx, whose contract builds the permission request intent.
     */
    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    }
}
