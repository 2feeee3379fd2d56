/*
 * Answers whether the device has a network that is connected or about to be.
 */
package telmebex.sigmanews.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // When there is no active network the info is null, which also counts as offline.
        return info != null && info.isConnectedOrConnecting();
    }
}
