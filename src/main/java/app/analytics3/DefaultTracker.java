/*
 * Lazily created singleton session that always reports the OEWA session type; startSession passes
 * the context, key and privacy setting to the inherited init together with that fixed type.
 */
package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DefaultTracker extends IolSession {
   public static DefaultTracker instance;
   public static final SessionType defaultSite = SessionType.OEWA;

   public static DefaultTracker getInstance() {
      if (instance == null) {
         instance = new DefaultTracker();
      }
      return instance;
   }

   @Override
   public final SessionType getType() {
      return DefaultTracker.defaultSite;
   }

   @Override
   public final void startSession(Context context, @NonNull String key, @NonNull PrivacyType privacyType) {
      init(context, defaultSite, key, privacyType);
   }
}
