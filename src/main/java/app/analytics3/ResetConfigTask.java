/*
 * Handles a config update reason by first saving a config expiry of epoch time zero for the
 * session type. For C2 it clears the cached config and loads a replacement with
 * SessionConfig.loadConfig. For C3 it clears the cache and fetches the config again through
 * ConfigFetcher. Any other reason only resets the expiry. For SZM sessions, automatic TCF
 * processing is then set again from whichever config the session now holds.
 */
package app.analytics3;

import com.google.android.gms.internal.ads.an_2;

import java.util.Date;

/**
 * Internal task to reset the config settings.
 */
public final class ResetConfigTask extends ReportingTask
{
    /**
     * Session whose config, context and type the reset reads and replaces.
     */
    public final Session session;
    /**
     * Reason that selects the branch: C2 loads a local config, C3 fetches one, and any other value
     * only resets the expiry.
     */
    public final ConfigUpdateReason trigger;

    /**
     * Task to reset the config settings.
     * @param session The currents IOLSession.
     * @param trigger The trigger for the reset.
     */
    public ResetConfigTask(Session session, ConfigUpdateReason trigger) {
        super();

        this.session = session;
        this.trigger = trigger;
    }

    /**
     * Actual implementation for reset the config.
     */
    @Override
    public final void doWork() {
        an_2.b("IOLSession starts processing code: " + trigger);
        // Epoch time zero comes before any real clock time, which makes it the earliest expiry
        // that can be stored.
        Date resetDate = new Date(0);
        ConfigFetcher.ConfigExpiry.saveExpiry(session.context, resetDate, session.sessionType);
        InfoLog.logDebug(trigger + ": Resetting config expiration date to " + DateFormatter.format2(resetDate));
        if (trigger == ConfigUpdateReason.C2) {
            // The old version is logged before clearCache runs, so the log still records which
            // config was dropped.
            InfoLog.logDebug(trigger + ": Deleted current cached config: " + session.config.configVersion);
            an_2.b(trigger + ": Deleted config json\n" + session.config.toString());
            SessionConfig.clearCache(session.context, session.sessionType);
            // Replaces the session's config object, so anything read from session.config after
            // this point sees the newly loaded values.
            session.config = SessionConfig.loadConfig(session.context, session.sessionType);
            InfoLog.logDebug(trigger + ": Using default config: " + session.config.configVersion);
            an_2.b(trigger + ": Default config json\n" + session.config.toString());
        }
        else if (trigger == ConfigUpdateReason.C3) {
            InfoLog.logDebug(trigger + ": Deleted current cached config: " + session.config.configVersion);
            an_2.b(trigger + ": Deleted config json\n" + session.config.toString());
            SessionConfig.clearCache(session.context, session.sessionType);
            // Unlike C2, this goes through ConfigFetcher, the same call ConfigRefreshTask uses.
            session.config = ConfigFetcher.fetchConfig(session.context, session.sessionType);
            InfoLog.logDebug(trigger + ": Using config: " + session.config.configVersion);
            an_2.b(trigger + ": Config json\n" + session.config.toString());
        }

        // Runs after every branch, so auto TCF follows the config now held; for other reasons this
        // is the unchanged config.
        if(session.sessionType == SessionType.SZM) {
            Session.setAutoTcf(session, session.config.isAutomaticProcess());
        }
    }
}
