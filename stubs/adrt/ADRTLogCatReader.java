// Stand-in for the AIDE IDE's debugging hook (adrt): outside the IDE there is no log reader to attach.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ideName) {
    }
}
