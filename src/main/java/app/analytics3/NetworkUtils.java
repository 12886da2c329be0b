/*
 * Reads the active network from ConnectivityManager, either to classify the connection or to
 * report whether one is up. Both paths first check ACCESS_NETWORK_STATE and, through InfoLog, warn
 * once per operation when it is missing. ConnectionType wraps a type id, with shared instances for
 * the common cases and a cache for other platform ids.
 */
package app.analytics3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

@SuppressLint({"MissingPermission"})
public final class NetworkUtils {
    public static final ConnectionType getConnectionType(Context context) {
        ConnectionType result;

        Context appContext = context.getApplicationContext();
        // -1 is PackageManager.PERMISSION_DENIED; without the permission, the method returns
        // UNKNOWN instead of querying ConnectivityManager.
        if (appContext.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", appContext.getPackageName()) == -1) {
            InfoLog.warnPermissionNeeded("retrieve the type of the current connection.");
            return ConnectionType.UNKNOWN;
        }
        NetworkInfo activeNetwork = ((ConnectivityManager) appContext.getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network, or one that is not connected, both count as NONE.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return ConnectionType.NONE;
        } else {
            int typeId = activeNetwork.getType();
            if (typeId == -1) {
                result = ConnectionType.NONE;
            } else if (typeId == Integer.MIN_VALUE) {
                result = ConnectionType.UNKNOWN;
            } else if (typeId == 0) {
                result = ConnectionType.MOBILE;
            } else if (typeId == 1) {
                result = ConnectionType.WIFI;
            } else {
                // Other ids are wrapped once and cached, so repeated calls return the same object;
                // e.g. id 9 (TYPE_ETHERNET) creates ConnectionType(9) on first sight and reuses it
                // afterwards.
                SparseArray sparseArray = ConnectionType.typeCache;
                Object obj = sparseArray.get(typeId);
                if (obj == null) {
                    obj = new ConnectionType(typeId);
                    sparseArray.put(typeId, obj);
                }
                result = (ConnectionType) obj;
                return result;
            }
            return result;
        }
    }

    public final static boolean isConnected(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", appContext.getPackageName()) == -1) {
            InfoLog.warnPermissionNeeded("retrieve the connectivity of the active connection.");
            // Without the permission, connectivity is reported as present, so callers carry on
            // rather than treating the device as offline.
            return true;
        }
        NetworkInfo activeNetwork = ((ConnectivityManager) appContext.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    // Instances built through typeCache are shared per id; the four constants are fixed instances
    // created when the class loads.
    public static final class ConnectionType {
        public static final ConnectionType NONE;
        public static final SparseArray typeCache;
        public static final ConnectionType MOBILE;
        public static final ConnectionType UNKNOWN;
        public static final ConnectionType WIFI;
        public final int typeId;

        static {
            UNKNOWN = new ConnectionType(Integer.MIN_VALUE);
            NONE = new ConnectionType(0);
            MOBILE = new ConnectionType(1);
            WIFI = new ConnectionType(2);
            typeCache = new SparseArray();
        }

        public ConnectionType(int typeId) {
            this.typeId = typeId;
        }
    }
}
