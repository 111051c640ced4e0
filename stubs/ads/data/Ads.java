package data;

import android.app.Activity;
import android.widget.TextView;

import main.R;

/**
 * Stand-in for the ad network, which can't be had here: banners and interstitials show nothing,
 * and a rewarded video counts as watched at once and pays its reward of 25 coins.
 */
public class Ads {
    public static void loadinterstitial(Activity activity) {
    }

    public static void loadrewardedAD(Activity activity) {
    }

    public static void bannerads(Activity activity) {
    }

    public static void showad(Activity activity) {
    }

    public static void showrewarded(Activity activity) {
        Prefs.setcoins(activity, Prefs.getcoins(activity) + 25);
        ((TextView) activity.findViewById(R.id.txtcoins)).setText(String.valueOf(Prefs.getcoins(activity)));
    }
}
