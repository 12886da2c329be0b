/*
 * Takes a one-time snapshot of the app and device when constructed: package version, screen
 * metrics, locale, OS release, build fields and the SIM or network operator name. Unless the
 * privacy type is PIO, it also collects identifiers. These are a per-installation UUID kept in a
 * file and cached in InstallationStore. When the Play Services marker class is present, they also
 * include the advertising ID, plus the Android ID if no advertising ID was obtained or ra0.a is
 * set. Each identifier is stored only after going through putHashedValue, in an unmodifiable map
 * keyed according to the HashType.
 */
package app.analytics3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import app.analytics3.SessionConfig.HashType;

import app.billing.InstallationStore;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.v2_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import playservices.PlayServices;

public final class DeviceInfo {
    public final String packageName;
    public final String versionName;
    public final int versionCode;
    public final String screenSize;
    public final int densityDpi;
    public final int screenLayout;
    public final String language;
    public final String country;
    public final String osVersion;
    public final String deviceDescription;
    public final String simOperator;
    /**
     * Possible keys are installationId, advertisingIdentifier and androidId, each with or without
     * a "SHA256" suffix depending on the HashType; under PIO the map stays empty.
     */
    public final Map<String, String> hashedIds;

    /**
     * Does blocking work, namely file I/O and the advertising ID lookup, so the cost of
     * construction depends on the file system and Play Services.
     */
    public DeviceInfo(Context context, PrivacyType privacyType, HashType hashType) {
        PackageInfo packageInfo;
        DisplayMetrics metrics;
        TelephonyManager telephonyManager;
        HashMap tempHashedIds;
        String advertisingIdentifier = null;
        this.packageName = context.getPackageName();
        var packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            InfoLog.logWarning(e + " when trying to retrieve PackageInfo:" + e.getMessage());
            packageInfo = null;
        }
        // A missing package record falls back to versionName "0.0.0" and versionCode -1 so both
        // final fields are always assigned.
        if (packageInfo != null) {
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } else {
            this.versionName = "0.0.0";
            this.versionCode = -1;
        }
        var resources = context.getResources();
        metrics = resources.getDisplayMetrics();
        // Width then height in pixels with Locale.US digits, e.g. "1080x1920".
        this.screenSize = String.format(Locale.US, "%sx%s", metrics.widthPixels, metrics.heightPixels);
        this.densityDpi = metrics.densityDpi;
        // The mask keeps only the size bits, giving one of the SCREENLAYOUT_SIZE_* values from 0
        // (undefined) to 4 (xlarge).
        this.screenLayout = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        Locale locale = Locale.getDefault();
        this.language = locale.getLanguage();
        this.country = locale.getCountry();
        this.osVersion = Build.VERSION.RELEASE;
        // Six build fields joined by commas in a fixed order, so consumers can split the string by
        // position.
        String infoString = String.format(Locale.US, "%s,%s,%s,%s,%s,%s", new Object[]{Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BRAND, Build.HARDWARE, Build.PRODUCT});
        this.deviceDescription = infoString;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = null;
        // The service lookup may return null, in which case simOperator stays null.
        if (telephonyManager != null) {
            try {
                simOperatorName = telephonyManager.getSimOperatorName();
            } catch (SecurityException e) {
                InfoLog.logWarning(e + " while reading sim operator name: " + e.getMessage());
            }
            // A null or empty SIM operator name falls back to the network operator name; a
            // SecurityException on either read is logged and leaves the value as it was.
            if (simOperatorName == null || simOperatorName.length() == 0) {
                try {
                    simOperatorName = telephonyManager.getNetworkOperatorName();
                } catch (SecurityException e) {
                    InfoLog.logWarning(e + " while reading network operator name: " + e.getMessage());
                }
            }
        }
        this.simOperator = simOperatorName;
        tempHashedIds = new HashMap();
        // A null privacy type is treated like any non-PIO type, so identifiers are collected.
        if (privacyType == null || !privacyType.equals(PrivacyType.PIO)) {
            // The id is cached in the static InstallationStore field, so the file is read at most
            // once per process while the read succeeds.
            if (InstallationStore.installationId == null) {
                var installationFolder = new File(context.getFilesDir(), "infonline");
                if (!installationFolder.exists()) {
                    installationFolder.mkdirs();
                }
                var installationFile = new File(installationFolder, "installation.id");
                try {
                    String result = null;
                    // The first run writes a random UUID string in the default charset; later runs
                    // read the same file back, keeping the id stable across launches.
                    if (!installationFile.exists()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(installationFile);
                        byte[] bytes = UUID.randomUUID().toString().getBytes();
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();
                    }
                    RandomAccessFile randomAccessFile = new RandomAccessFile(installationFile, "r");
                    // Reads the whole file into a buffer sized from its length, so the id is
                    // exactly the bytes previously written.
                    byte[] randomBytes = new byte[((int) randomAccessFile.length())];
                    randomAccessFile.readFully(randomBytes);
                    randomAccessFile.close();
                    result = new String(randomBytes);
                    InstallationStore.installationId = result;
                } catch (Exception e) {
                    InfoLog.logError(e + " when reading/writing installationId: " + e.getMessage());
                }
            }

            if (InstallationStore.installationId != null) {
                putHashedValue(tempHashedIds, "installationId", InstallationStore.installationId, hashType);
            }

            // Becomes true once PlayServices.classMarker can be read; a caught
            // ClassNotFoundException leaves it false and skips all Play Services work.
            boolean playServicesAvailable = false;
            try {
                // Lets the compiler accept the ClassNotFoundException handler below
                if (false) {
                    throw new ClassNotFoundException();
                }
                Object marker = PlayServices.classMarker;
                playServicesAvailable = true;
            } catch (ClassNotFoundException e) {
            }

            if (playServicesAvailable) {
                // Only SUCCESS attempts the lookup; every other status just logs a reason and
                // leaves advertisingIdentifier null.
                int status = PlayServices.instance.checkAvailability(context);
                switch (status) {
                    case ConnectionResult.SUCCESS /* 0 */:
                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            // With limited ad tracking enabled the id is never read, so it stays
                            // null and the Android ID is collected below.
                            if (!adInfo.isLimitAdTrackingEnabled()) {
                                advertisingIdentifier = adInfo.getId();

                                if (advertisingIdentifier == null) {
                                    InfoLog.logInfo("Advertising ID is null.");
                                }
                            } else {
                                InfoLog.logInfo("Limited AdTracking is enabled.");
                            }
                        } catch (Exception ex) {
                            InfoLog.logInfo("Failed to obtain advertising identifier due to unknown error in Google Play Services");

                        }
                        break;
                    case ConnectionResult.SERVICE_MISSING /* 1 */:
                        InfoLog.logInfo("Google Play Services not available or missing permissions.");
                        break;
                    case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED /* 2 */:
                    case ConnectionResult.SERVICE_DISABLED /* 3 */:
                        InfoLog.logInfo("Google Play Services invalid, out-of-date or disabled.");
                        break;

                    case ConnectionResult.SERVICE_INVALID /* 9 */:
                        InfoLog.logInfo("Google Play Services invalid, out-of-date or disabled.");
                        break;

                    case ConnectionResult.SERVICE_UPDATING /* 18 */:
                        InfoLog.logInfo("Google Play Services are currently being updated on device. Retry after update completed.");
                        break;

                    case ConnectionResult.SERVICE_MISSING_PERMISSION /* 19 */:
                        InfoLog.logInfo("Google Play Services not available or missing permissions.");
                        break;

                    default:
                        InfoLog.logInfo("Google Play Services not available due to unknown error.");
                        break;
                }
                if (advertisingIdentifier != null) {
                    putHashedValue(tempHashedIds, "advertisingIdentifier", advertisingIdentifier, hashType);
                }

                // Example: with an advertising ID and ra0.a unset, only the installationId and
                // advertisingIdentifier entries are added; with no advertising ID, an androidId
                // entry is added as well.
                if (advertisingIdentifier == null || ra0.a) {
                    if (ra0.a) {
                        InfoLog.logDebug("Device ids are enabled and will also be logged.");
                    } else {
                        InfoLog.logDebug("Logging device ids because Google Play Services are not available on device.");
                    }
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

                    if (androidId != null) {
                        putHashedValue(tempHashedIds, "androidId", androidId, hashType);
                    }
                }

            } else {
                InfoLog.logInfo("Google Play Services dependency configuration missing. Skip logging Advertising Identifier");
            }

        }
        // Wrapping in an unmodifiable view keeps callers from changing the collected ids.
        this.hashedIds = Collections.unmodifiableMap(tempHashedIds);
        this.hashedIds.size();
    }

    /**
     * MD5 writes v2_2.a(value) under the bare key, SHA256 writes v2_2.d(value) under the key plus
     * "SHA256", and MD5_SHA256 writes both. Any other HashType adds nothing. Example: key
     * "androidId" with MD5_SHA256 yields the entries androidId and androidIdSHA256.
     */
    public static void putHashedValue(HashMap<String, String> map, String key, String value, HashType hashType) {
        switch (hashType) {
            case MD5_SHA256:
                map.put(key, v2_2.a(value));
                map.put(key + "SHA256", v2_2.d(value));
                return;
            case SHA256:
                map.put(key + "SHA256", v2_2.d(value));
                return;
            case MD5:
                map.put(key, v2_2.a(value));
                return;
            default:
                return;
        }
    }
}
