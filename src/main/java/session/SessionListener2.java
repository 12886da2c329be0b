/*
 * Callback interface that receives the session info once a valid session is available.
 */
package session;

import androidx.annotation.NonNull;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;

public interface SessionListener2 {
    void onSessionReady(@NonNull TBLSessionInfo tblSessionInfo);
}
