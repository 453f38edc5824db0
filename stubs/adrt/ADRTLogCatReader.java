// Stand-in for the AIDE IDE's logcat bridge, a host program that isn't here: JvGameActivity calls
// it on start, and outside that IDE there is no logcat to forward, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String ideName) {
	}
}
