/*
 * Wraps the UMP SDK's ConsentInformation in one shared instance, which both screens reach through
 * getInstance. gatherConsent refreshes the consent information and then shows the consent form
 * when it is needed, and the caller's dismissal listener decides whether ads start. The privacy
 * options form is opened from the start screen's popup item.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.OnConsentFormDismissedListener;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One per application: gathers the user's consent for ads and opens the privacy options form.
 */
public final class ConsentManager {

    /**
     * Created by the first getInstance call; that method is synchronized, so two threads never
     * build two instances.
     */
    private static ConsentManager instance;
    public final ConsentInformation information;

    private ConsentManager(Context context) {
        information = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls get this same instance.
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Updates the consent information and shows the consent form if required. The listener is told
     * when that ends, with the form's error if any.
     */
    public void gatherConsent(Activity activity, OnConsentFormDismissedListener listener) {
        // The form step runs only from the update's completion callback, so it sees the refreshed
        // consent information.
        information.requestConsentInfoUpdate(activity,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener));
    }

    public boolean isPrivacyOptionsRequired() {
        return information.isPrivacyOptionsRequired();
    }

    public void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
