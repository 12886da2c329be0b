/*
 * Holds the state of one tracking session and the logic that derives a compact consent string from
 * stored TCF preferences, then filters and dispatches queued events. Work runs as ReportingTask
 * objects posted to the tracking thread. The task built by sendEvents checks that the session is
 * started, that no dispatch thread is running and that enough events are queued. It then drops
 * expired events and, for SZM, events without consent, writes the batch to storage when storage is
 * set, and hands the batch to an EventDispatcher on a new thread. setAutoTcf computes the consent
 * and registers the preference listener when enabling, and unregisters it when disabling.
 */
package app.analytics3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.ads.yo1;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.IolUtils;
import store.EventStore;

final public class Session
{
    /**
     * Receiver group created for this session type; NetworkMonitorTask unregisters it from the
     * context.
     */
    public final ReceiverGroup identityProvider;

    //IOL context
    public final Context context;
    /**
     * The app's default shared preferences; all IABTCF_* keys, including gdprApplies, are read
     * from here.
     */
    public final SharedPreferences preferences;

    /**
     * Decides whether TCF consent is computed and whether events are consent-filtered; both happen
     * only for SZM.
     */
    public final SessionType sessionType;
    public final String appId;
    public final String appSecret;
    public PrivacyType privacyType;
    public String customerId;

    /**
     * Any non-null value makes sendEvents stop early, so it must be set back to null before
     * another batch can be dispatched.
     */
    public Thread dispatchThread;
    /**
     * Starts true. ForegroundTask sets it to false on the first foreground and posts a config
     * refresh only on later foregrounds of a started session.
     */
    public boolean enabled = true;
    /**
     * When non-null, each outgoing batch is written to its stalledEventsFile before sending.
     * ConfigRefreshTask sets it to null when the config is not in offline mode.
     */
    public EventStore storage;
    public Runnable elroNex;

    /**
     * Must be set before sendEvents or applyTcfConsent run, because both read maxBulkEvents,
     * cacheTtl or the vendor list from it without a null check.
     */
    public SessionConfig config;

    /**
     * Set through setAutoTcf from the config's automatic-processing flag; DispatchEventsTask uses
     * tcfConsent and tcfResult only while this is true.
     */
    public boolean tcfAutoProcessing;
    /**
     * Starts as SUCCESS and is set to a failure value by readTcfString or applyTcfConsent when a
     * preference has the wrong type; no method in this class sets it back to SUCCESS.
     */
    public ProcessingResult tcfResult;
    /**
     * Null when automatic processing is off or no valid TC string exists; otherwise it is "01"
     * followed by one lowercase four-hex-digit block per configured vendor.
     */
    @Nullable
    public String tcfConsent;
    public final ConsentChangeListener preferenceListener;
    public final Handler mainHandler;

    /**
     * sendEvents does nothing until this is true; StartSessionTask sets it.
     */
    public boolean started;
    /**
     * Set when a forced send finds a dispatch already running; cleared when a send finds nothing
     * left to send or no connection at the final check.
     */
    public boolean dispatchPending;
    /**
     * Queue of serialized events. sendEvents replaces it with a new array instead of emptying it,
     * so the batch being sent and the new queue are separate objects.
     */
    public JSONArray pendingEvents;


    public Session(Application application, SessionType sessionType, String appId, String appSecret, final String customerId, @NonNull final PrivacyType privacyType)
    {
        // Automatic TCF starts off; until setAutoTcf enables it, DispatchEventsTask uses its
        // default consent with a SUCCESS result.
        tcfAutoProcessing=false;
        tcfResult=ProcessingResult.SUCCESS;
        tcfConsent=null;

        started=false;
        dispatchPending=false;
        dispatchThread=null;
        pendingEvents= new JSONArray();
        preferenceListener = new ConsentChangeListener(this);
        mainHandler = new Handler(Looper.getMainLooper());

        this.sessionType = sessionType;
        this.context = application;
        this.appId = appId;
        this.appSecret = appSecret;
        this.customerId = customerId;
        this.privacyType = privacyType;
        // One receiver group per session, keyed by session type.
        this.identityProvider = new ReceiverGroup(sessionType);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    ////////////////////////////////////////////////////////////////////////////
/// TCF
////////////////////////////////////////////////////////////////////////////

    // pack an array of bits
    public static double packBits( ArrayList array, final Integer offset) {
        // Adds 2^(i+offset) for each element equal to 1. For example, [1,0,1] with offset 0 gives
        // 1+4 = 5, and with offset 10 the same bits start at 1024. The compound += narrows each
        // double sum back to int. Elements that are not Integers throw on the cast.
        int result = 0;
        for (int i = 0; i < array.size(); i++) {
            result += ((int)array.get(i)) == 1 ? Math.pow(2, i+offset) : 0;
        }
        return result;
    }

    // explode a string into ints
    public static ArrayList<Integer> toIntList(@Nullable String flags) {
        ArrayList<Integer> list = new ArrayList<>();
        if(flags == null)
            return list;

        // Each character becomes one digit. A non-digit such as 'a' throws NumberFormatException,
        // which is printed and skipped, so the list can be shorter than the string and later
        // digits shift left.
        for (int i = 0; i < flags.length(); i++) {
            String t = String.valueOf(flags.charAt(i));
            try {
                list.add(Integer.valueOf(t));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return  list;
    }

    // check if position with ID is set
    public static boolean hasFlag( final int id, String flags) {
        // IDs are 1-based: id 3 checks character index 2, so "0010" with id 3 is true. An id of 0,
        // a null string or an id beyond the string's length gives false.
        int offset = id-1;
        if (offset < 0 || flags == null || offset >= flags.length()) { return false; }
        return String.valueOf(flags.charAt(offset)).equals("1");
    }

    // get value from array at offest
    public static int getIntOrZero( ArrayList array, final Integer offset) {
        // Offsets outside the list count as 0, so two lists of different lengths can be ORed
        // position by position.
        return offset < array.size() && offset >= 0 ? (int)array.get(offset) : 0;
    }


    public static void setAutoTcf(Session session, boolean autoTcf) {
        session.tcfAutoProcessing = autoTcf;
        if(autoTcf)
            InfoLog.logDebug("Automatic processing of TCF data has been enabled.");

        //remove observer if TCF is disabled
        if(session.tcfAutoProcessing) {
            // Consent is computed once right away, then the listener is registered so later
            // preference changes can be picked up.
            session.applyTcfConsent(session.preferences);
            session.preferences.registerOnSharedPreferenceChangeListener(session.preferenceListener);
        }
        else {
            // Disabling also drops any consent computed earlier, so a stale value does not stay
            // behind after automatic processing is turned off.
            session.tcfConsent = null;
            session.preferences.unregisterOnSharedPreferenceChangeListener(session.preferenceListener);
        }
    }

    public final String readTcfString(SharedPreferences preferences, String key)
    {
        String result = "";
        try {
            // A value stored under a non-string type throws ClassCastException.
            // INVALID_PROCESSING_DATA is then recorded and the empty string returned, which
            // hasFlag reads as no flags and toIntList as no digits.
            result = preferences.getString(key, "");
        } catch (ClassCastException cce) {
            tcfResult = ProcessingResult.INVALID_PROCESSING_DATA;
            InfoLog.logWarning("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
        }
        return result;
    }

    public final void applyTcfConsent(SharedPreferences preferences) {
        // Arrays to collect consent and/or interests, defined by TCF
        //=======================================================
        ArrayList<Integer>  tcstings;                // vendors from the config
        ArrayList<Integer>  purposeConsents;
        ArrayList<Integer>  purposeInterests;
        ArrayList<Integer>  featureInterests;
        ArrayList<Integer>  finalConsentsBuffer= new ArrayList<>();
        int             vendor_id;                  // loop counter
        int             purpose_id;                 // loop counter
        String          vendorConsentsStr;          // split TC string vendor_consents
        String          vendorInterestsStr;         // split TC string vendor_interest
        String          purposeConsentsStr;         // split TC string purpose_consent
        String          purposeInterestsStr;        // split TC string purpose_interest
        String          featureInterestsStr;        // split TC string features
        String          tcs;                        // TCF String
        String          consent="";                 // resulting IO TCF consent

        // check preferences for TCF string
        tcs = preferences.getString("IABTCF_TCString", "");
        // Without a TC string, the consent is cleared and tcfResult is left as it was.
        if (tcs.length()==0) {
            // no tcf string found
            tcfConsent = null;
        } else {
            // if available, this preference contains all the data
            InfoLog.logDebug("TCF2.0 consent data changed, updating IO TCF consent.");
            int policyVersion;
            try {
                // A missing policy version reads as 0 and is rejected by the check below; a
                // non-int value records INVALID_PRECONDITION_DATA instead.
                policyVersion = preferences.getInt("IABTCF_PolicyVersion", 0);
            } catch (ClassCastException cce) {
                tcfResult = ProcessingResult.INVALID_PRECONDITION_DATA;
                InfoLog.logWarning("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
                tcfConsent = null;
                return;
            }
            if (policyVersion<2) {
                InfoLog.logWarning("No valid TCF2.0 data found.");
                tcfConsent = null;
                return;
            }

            // check whether any vendors present to perform automatic processing
            if( config.getVendors().size() == 0) {
                InfoLog.logWarning("No TCF vendors present to perform automatic processing.");
                return;
            }

            // vendors to assign bits for
            tcstings = config.getVendors();

            // read bits and lengths from TC String
            vendorConsentsStr = readTcfString(preferences, "IABTCF_VendorConsents");
            vendorInterestsStr = readTcfString(preferences, "IABTCF_VendorLegitimateInterests");
            purposeConsentsStr = readTcfString(preferences, "IABTCF_PurposeConsents");
            purposeInterestsStr = readTcfString(preferences, "IABTCF_PurposeLegitimateInterests");
            featureInterestsStr = readTcfString(preferences, "IABTCF_SpecialFeaturesOptIns");


            // Read through the configured vendors and calculate base consent
            // 1. vendor consent
            // 2. purpose consent
            // 3. feature interest
            //=======================================================
            if (tcstings.size() != 0) {
                // Set first block
                consent = "01";

                // iterate vendors and collect purpose consents, interests
                for (Iterator consentIterator = tcstings.iterator(); consentIterator.hasNext(); ) {
                    // Each configured vendor ID is used as a 1-based position in the vendor
                    // consent and legitimate-interest strings.
                    vendor_id = (int) consentIterator.next();              // vendor id to check

                    // vendor consents
                    if (hasFlag(vendor_id, vendorConsentsStr)) {
                        // A vendor without consent contributes no consented purposes, but its
                        // legitimate-interest purposes can still set bits below.
                        purposeConsents = toIntList(purposeConsentsStr);    // all purpose consents
                    } else {
                        purposeConsents = new ArrayList<Integer>();
                    }

                    // legitimate vendor interests
                    if (hasFlag(vendor_id, vendorInterestsStr)) {
                        purposeInterests = toIntList(purposeInterestsStr);
                    } else {
                        purposeInterests = new ArrayList<Integer>();
                    }

                    // feature interests
                    featureInterests = toIntList(featureInterestsStr);


                    // Overlap purpose fields:
                    // Consent-/legitim. interest are ORed
                    //=========================================
                    // Empty buffer containing the consent bits
                    finalConsentsBuffer.clear();

                    // ORed (consent/interest) per purpose field
                    for (purpose_id = 0; purpose_id < Math.max(purposeConsents.size(), purposeInterests.size()); purpose_id++) {
                        int purposeConsent = getIntOrZero(purposeConsents, purpose_id);
                        int purposeLegitimInterest = getIntOrZero(purposeInterests, purpose_id);
                        // Purpose 1 maps to bit 0. A purpose counts if it is either consented or
                        // covered by legitimate interest.
                        finalConsentsBuffer.add(purposeConsent == 1 || purposeLegitimInterest == 1 ? 1 : 0);
                    }
                    // convert to int and append both to consentstring
                    // (special features start at bit 10)

                    long convertedSum = (long) packBits(finalConsentsBuffer, 0) + (long) packBits(featureInterests, 10);
                    // Worked example: purposes "11" and feature opt-in "1" give 1+2+1024 = 1027,
                    // formatted as 0403, so one vendor yields consent "010403". With %04X a block
                    // is wider than four digits only if the sum exceeds 0xFFFF.
                    consent = consent + String.format("%04X", convertedSum);
                }
                // Lowercasing does not affect the check in sendEvents, because Integer.parseInt
                // with radix 16 accepts either case.
                consent = consent.toLowerCase(Locale.ROOT);
                InfoLog.logInfo("Automatic consent generation: TCString: " + tcs + " => IO TCF consent: " + consent);

                // Reached only when the vendor list is non-empty; the earlier return already
                // handles the empty case.
                tcfConsent = consent;
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
/// Customer id / Privacy
////////////////////////////////////////////////////////////////////////////
    public final void setPrivacyType(PrivacyType privacyType)
    {
        // Locks the session object, the same monitor used by getCustomerId and the synchronized
        // post, so a value written on one thread is visible to a reader on another.
        synchronized (this) {
            this.privacyType = privacyType;
        }
    }

    public final void setCustomerId(final String customerId)
    {
        synchronized (this) {
            this.customerId = customerId;
        }
    }

    public final String getCustomerId()
    {
        synchronized (this) {
            return customerId;
        }
    }

////////////////////////////////////////////////////////////////////////////
/// Tracking functionality
////////////////////////////////////////////////////////////////////////////

/**
 * Post a task to the tracking thread.
 */
    public final synchronized void post(ReportingTask task)
    {
        // The task runs later on the tracking thread, so session fields it reads reflect the state
        // at run time, not at the moment of posting.
        IolSession.getTrackingThread().post(task);
    }


    /**
     * Sends the pending events.
     * @param force Send even if fewer than maxBulkEvents events are collected; if a dispatch is running, send again once it completes.
     * @param startSession Indicates if the launch was started by a start session call.
     */
    public final void sendEvents(final boolean force, final boolean startSession)
    {
        // All checks run inside the posted task, in this order: not started, dispatch already
        // running, empty queue, too few events when not forced, then offline.
        post(new ReportingTask() {
            @Override
            public final void doWork() {
                if (!started) {
                    InfoLog.logDebug(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", sessionType.state));
                    return;
                }

                if (dispatchThread != null) {

                    InfoLog.logDebug(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", sessionType.state));

                    // A forced call that meets a running dispatch only records the request in
                    // dispatchPending and returns.
                    if (force) {
                        dispatchPending = true;
                        InfoLog.logDebug(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", sessionType.state));
                    }

                    return;
                }

                if(pendingEvents.length() == 0) {
                    dispatchPending = false;
                    InfoLog.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.state));
                    return;
                }

                final Context context = Session.this.context;
                if (!force) {
                    // A non-forced send waits for a full bulk: with maxBulkEvents 10, nine queued
                    // events stop here.
                    if (pendingEvents.length() < config.maxBulkEvents) {
                        InfoLog.logDebug(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", sessionType.state, pendingEvents.length(), config.maxBulkEvents));
                        return;
                    }

                    // Above the bulk size and offline, the send goes on only when the count is an
                    // exact multiple of the bulk size: 20 of 10 passes and 21 aborts. Exactly 10
                    // skips this check and meets the connection check further down instead.
                    if (pendingEvents.length() > config.maxBulkEvents) {
                        if(!NetworkUtils.isConnected(context))
                        {
                            if(pendingEvents.length() % config.maxBulkEvents != 0)
                            {
                                InfoLog.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.state));
                                return;
                            }
                        }
                    }
                }

                final yo1 library = yo1.a(context);
                // The count is taken before filtering so the number of dropped events can be
                // computed afterwards.
                final long totalEvents = pendingEvents.length();

                //remove expired events
                pendingEvents = IolUtils.filterEvents(pendingEvents, config.cacheTtl);
                // START filter events on consent
                // only for szm sessions
                if (sessionType == SessionType.SZM) {
                    final SharedPreferences preferences = Session.this.preferences;
                    final ArrayList<Integer> vendors = config.getVendors();
                    final JSONArray allEvents = pendingEvents;
                    JSONArray processedEvents = new JSONArray();

                    if (allEvents.length() != 0) {
                        int vendor_position;
                        String consent;

                        InfoLog.logInfo("Consent filtering " + allEvents.length() + " events.");
                        for (int i = 0; i < allEvents.length(); i++) {
                            try {
                                JSONObject currentEvent = allEvents.getJSONObject(i);
                                // A missing gdprApplies counts as 1, so events are checked unless
                                // the preferences hold 0. A stored value of another type throws,
                                // and the catch below drops that event.
                                int gdprApplies = preferences.getInt("IABTCF_gdprApplies", 1);
                                if (gdprApplies == 1) {
                                    // check for consent

                                    if (currentEvent.has("consent")) {
                                        // get consent from event
                                        consent = currentEvent.getString("consent");

                                        // Events whose consent string is empty are kept without a
                                        // vendor check.
                                        if( !consent.isEmpty() ){
                                            // locate consent associated with vendorconfig on tcf

                                            // =================================================================================================================================
                                            // config::vendor = 730
                                            String consentString;
                                            // get position of consent for the vendor in config
                                            vendor_position = vendors.indexOf(730);

                                            // When that vendor ID is not in the config's vendor
                                            // list, the event is kept.
                                            if (vendor_position == -1) {
                                                // vendor not found in config
                                                consentString = null;
                                            } else {

                                                // STEP 2
                                                // extract the 4-character hex block at the current vendor position
                                                int position = 2 + (vendor_position * 4);
                                                // Blocks come after the two-character prefix, four
                                                // hex digits per vendor in config order, so the
                                                // vendor at list position 1 reads characters 6 to 9.
                                                // A consent string that is too short throws, and the
                                                // event is dropped.
                                                consentString = consent.substring(position, position + 4);
                                            }

                                            // =================================================================================================================================
                                            if (consentString != null) {
                                                // parse the hex block
                                                int consentinstance = Integer.parseInt(consentString, 16);

                                                // STEP 3
                                                // check that bits 0 and 7 are set
                                                if ((consentinstance & ((int) Math.pow(2, 0) + (int) Math.pow(2, 7))) == ((int) Math.pow(2, 0) + (int) Math.pow(2, 7))) {
                                                    // Bits 0 and 7 must both be set: 0x0081 passes,
                                                    // while 0x0080 or 0x0001 drops the event.
                                                    processedEvents.put(currentEvent);
                                                }
                                            } else {
                                                // vendor not configured: keep the event
                                                processedEvents.put(currentEvent);
                                            }
                                        }else{
                                            // An empty consent string keeps the event, the same as
                                            // an event with no consent field.
                                            processedEvents.put(currentEvent);
                                        }

                                    } else {
                                        // event doesn't contain tcf2consent
                                        processedEvents.put(currentEvent);
                                    }

                                } else {
                                    // set consent to 0303FF03FF
                                    currentEvent.put("consent", "0303FF03FF");
                                    // push event into filtered array
                                    processedEvents.put(currentEvent);
                                }

                            } catch (JSONException je) {
                                // A failing event is logged and left out of processedEvents, so
                                // parse errors count toward the filtered total.
                                InfoLog.logWarning(je + " when consent filtering events:" + je.getMessage());
                            } catch (Exception e) {
                                InfoLog.logWarning(e + " when consent filtering events:" + e.getMessage());
                            }
                        }

                        if (processedEvents.length() == 0) {
                            // no events left
                            InfoLog.logInfo("All " + allEvents.length() + " events enqueued for dispatching did not pass the consent validation and will be deleted.");
                        } else {
                            // events were filtered
                            InfoLog.logInfo("Removed " + (allEvents.length() - processedEvents.length()) + " events that did not pass the consent validation.");
                            InfoLog.logInfo("Keeping " + processedEvents.length() + " consent filtered events out of " + allEvents.length() + " total enqueued events.");
                        }
                    }
                    // For SZM the queue is always replaced by the rebuilt array, even when
                    // filtering removed nothing.
                    pendingEvents = processedEvents;
                }
                // END filter events on consent

                // manually clear events for dispatching which were not fullfilling consent filtering
                final long eventDiff = totalEvents - pendingEvents.length();
                // eventDiff counts both expired and consent-filtered events: 12 queued, 2 expired
                // and 3 filtered give 5.
                if (eventDiff > 0)
                    library.b(eventDiff);

                ///////////////////////////////////////////////////
                //check if events are pending
                if (pendingEvents.length() == 0) {
                    // Clears dispatchPending because nothing is left that a later forced send
                    // could deliver.
                    dispatchPending = false;
                    InfoLog.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.state));
                    return;
                }

                if (!NetworkUtils.isConnected(context))
                {
                    // Unlike the earlier offline abort, which leaves dispatchPending as it was,
                    // this one clears it; the filtered events stay in pendingEvents.
                    dispatchPending = false;
                    InfoLog.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.state));
                    return;
                }

                //make messageBuffer persistent for interruptions etc.
                final JSONArray messageBuffer = pendingEvents;
                // A fresh array collects new events while this batch is sent; the batch itself
                // goes only to the file and the dispatcher.
                pendingEvents = new JSONArray();

                // The batch is written to disk, filtered again by TTL when a config exists, before
                // the thread starts, so the file holds it during the dispatch.
                if(storage != null && messageBuffer != null){
                    final SessionConfig currentConfig = config;
                    CrcFileUtils.writeFile((File) storage.stalledEventsFile, (currentConfig != null ? IolUtils.filterEvents(messageBuffer, currentConfig.cacheTtl) : messageBuffer).toString());
                }

                final EventDispatcher dispatchTask = new EventDispatcher(context, messageBuffer, sessionType, startSession);

                // Storing the thread before starting it makes every later sendEvents task see a
                // dispatch in progress.
                dispatchThread = new Thread(dispatchTask);
                dispatchThread.start();
            }
        });
    }
}
