/*
 * Multi-role helper whose kind field decides what first and second hold. Kind 0 keeps a remote
 * string fetched once at construction. Kind 1 keeps a time converter and a scratch buffer for the
 * seek scan in a. Kind 4 keeps the events and sending files under an infonline folder, and the
 * generic constructor accepts any kind. Each method casts first or second to the type it expects,
 * so a holder built for another role throws ClassCastException. loadArchivedEvents is static and
 * reads a size-checked and CRC-checked JSON event archive.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.an_2;
import com.google.android.gms.internal.ads.as2;
import com.google.android.gms.internal.ads.ds2;
import com.google.android.gms.internal.ads.g61;
import com.google.android.gms.internal.ads.gj_2;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.ms0;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.s71;
import com.google.android.gms.internal.ads.tr2;
import com.google.android.gms.internal.ads.x11;
import com.google.android.gms.internal.ads.xi2;
import com.google.android.gms.internal.ads.zr2;

import app.analytics3.CrcFileUtils;
import app.analytics3.InfoLog;
import app.analytics3.IolSession;
import app.analytics3.SessionType;
import app.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

 public final class ProxyHolder implements as2,ms0 {
    public final int kind;
    public final Object first, second;

     /**
      * The caller must pass objects matching the casts made by the methods used with this kind.
      */
     public ProxyHolder(int kind, Object first, Object second) {
         this.kind = kind;
         this.first = first;
         this.second = second;
     }

     /**
      * The infonline folder is created when missing; first and second are only paths, and no file
      * is created here.
      */
     public ProxyHolder(Context context) {
         this.kind = 4;
         File dir = new File(context.getFilesDir(), "infonline");
         if (!dir.exists()) {
             dir.mkdirs();
         }
         this.first = new File(dir, "events.dat");
         this.second = new File(dir, "sending.dat");
     }

     public ProxyHolder(g61 timeConverter) {
         this.kind = 1;
         this.first = timeConverter;
         this.second = new x11();
     }

     /**
      * If fetching the string throws RemoteException, the error is logged and first stays null, so
      * toString then returns null.
      */
     public ProxyHolder(RemoteStringProvider resolver) {
         this.kind = 0;
         this.second = resolver;
         String resolved = null;
         try {
             resolved = resolver.a();
         } catch (RemoteException e) {
             o70.e("", e);
         }
         this.first = resolved;
     }

    // Scans the buffered window for pack headers (start code 442) and picks the one that brackets the target time.
    @Override
    public final zr2 a(ds2 input, long position) {
        long inputStart = input.d;
        // The window is the smaller of 20000 bytes and input.c minus the start; for example, a
        // start of 5000 and c of 12000 give 7000 bytes.
        int available = (int) Math.min(20000L, input.c - inputStart);
        x11 omxBuf = (x11) this.second;
        omxBuf.b(available);
        input.k(0, omxBuf.a, available, false);
        // This sentinel means that no timestamped pack has been seen yet. lastSyncIndex and
        // packetEndOffset are buffer offsets of the last such pack and of the end of the last
        // skipped pack.
        long nextPacketPosition = -9223372036854775807L;
        int lastSyncIndex = -1;
        int packetEndOffset = -1;
        while (true) {
            int remainingSize = omxBuf.c - omxBuf.b;
            // Fewer than 4 unread bytes cannot hold another start code. If an earlier pack had a
            // timestamp, the result has type -2 with that time and the end of the last pack;
            // otherwise it is the no-result constant.
            if (remainingSize < 4) {
                return nextPacketPosition != -9223372036854775807L ? new zr2(-2, nextPacketPosition, packetEndOffset + inputStart) : zr2.d;
            }
            // Not at a pack start, so the scan slides one byte forward and retries.
            if (o4_2.d(omxBuf.b, omxBuf.a) != 442) {
                omxBuf.f(1);
                continue;
            }
            omxBuf.f(4);
            long pts = p4_2.a(omxBuf);
            if (pts != -9223372036854775807L) {
                long timeUs = ((g61) this.first).b(pts);
                // The first pack past the target ends the search. With no earlier timestamped
                // pack, the result carries that time and the window start; otherwise it points at
                // the last pack seen before the target.
                if (timeUs > position) {
                    return nextPacketPosition == -9223372036854775807L
                            ? new zr2(-1, timeUs, inputStart)
                            : zr2.a(lastSyncIndex + inputStart);
                }
                // A pack less than 100000 time units before the target is close enough and is
                // returned directly. For example, with a target of 1000000 and a pack time of
                // 950000, 1050000 > 1000000, so that offset is used.
                if (100000 + timeUs > position) {
                    return zr2.a(omxBuf.b + inputStart);
                }
                lastSyncIndex = omxBuf.b;
                nextPacketPosition = timeUs;
            }
            // Skip the rest of the pack: header stuffing, optional system header (443) and the following packets.
            int nextOffset = omxBuf.c;
            // In every truncated case below, the position jumps to nextOffset, the end of the
            // unread bytes, so the next loop turn finds too few bytes and ends the scan.
            if (nextOffset - omxBuf.b < 10) {
                omxBuf.e(nextOffset);
            } else {
                omxBuf.f(9);
                // Only the low 3 bits count, so the stuffing length is 0 to 7; for example, a byte
                // of 250 gives 250 & 7 = 2.
                int stuffingLength = omxBuf.m() & 7;
                if (omxBuf.c - omxBuf.b < stuffingLength) {
                    omxBuf.e(nextOffset);
                } else {
                    omxBuf.f(stuffingLength);
                    if (omxBuf.c - omxBuf.b < 4) {
                        omxBuf.e(nextOffset);
                    } else {
                        if (o4_2.d(omxBuf.b, omxBuf.a) == 443) {
                            omxBuf.f(4);
                            // The system header's body is skipped by its length field, or the scan
                            // jumps to the end if the body is cut off.
                            int systemHeaderLength = omxBuf.p();
                            if (omxBuf.c - omxBuf.b < systemHeaderLength) {
                                omxBuf.e(nextOffset);
                            } else {
                                omxBuf.f(systemHeaderLength);
                            }
                        }
                        while (true) {
                            int bytesLeftInPacket = omxBuf.c - omxBuf.b;
                            if (bytesLeftInPacket < 4) {
                                break;
                            }
                            int packetStartCode = o4_2.d(omxBuf.b, omxBuf.a);
                            // Stops at the next pack, at start code 441, or at bytes that do not
                            // begin with the 00 00 01 prefix (value >>> 8 must equal 1).
                            if (packetStartCode == 442 || packetStartCode == 441 || (packetStartCode >>> 8) != 1) {
                                break;
                            }
                            omxBuf.f(4);
                            if (omxBuf.c - omxBuf.b < 2) {
                                omxBuf.e(nextOffset);
                                break;
                            }
                            int pesPacketLength = omxBuf.p();
                            // The packet body is skipped but never past the buffer end, so an
                            // oversized length stops at the end.
                            omxBuf.e(Math.min(omxBuf.c, omxBuf.b + pesPacketLength));
                        }
                    }
                }
            }
            // Remembered for the type -2 result built when the scan runs out of bytes.
            packetEndOffset = omxBuf.b;
        }
    }

    @Override
    public final void e(Object target, tr2 sink) {
        lj2 server = (lj2) this.first;
        i40 params = (i40) this.second;
        ((xi2) target).d(params, new gj_2(sink, server.t));
    }
    @Override
    public final void zzb() {
        // Casts second to x11, so this only works on holders built with the g61 constructor.
        x11 buffer = (x11) this.second;
        byte[] bytes = s71.f;
        int byteLimit = bytes.length;
        buffer.c(0, bytes);
    }
    /**
     * Always returns an array, never null; every read or parse error is logged and gives an empty
     * array. The size check runs before the session check, so files of 2 MB or more (2097152 bytes
     * is exactly 2.0) are deleted even when no session exists.
     */
    public static JSONArray loadArchivedEvents(File file, SessionType sessionType) {
        if (file.exists()) {
            double megabytes = (file.length() / 1024.0) / 1024.0;
            if (megabytes >= 2) {
                CrcFileUtils.deleteFiles(file);
                InfoLog.logError("Deleted archived events, since file size >= 2MB.");
                return new JSONArray();
            }
        }
        if (file.exists()) {
            IolSession session = IolSession.getSession(sessionType);
            boolean sessionInitialized = false;
            // Events are read only when the session for this type is initialized, has a non-empty
            // offer identifier and has a type that is non-empty after normalizing. Otherwise the
            // file stays untouched.
            if (session != null && session.isInitialized() && session.getOfferIdentifier() != null && !session.getOfferIdentifier().isEmpty()) {
                StringUtil.normalize(session.getType());
                sessionInitialized = !StringUtil.normalize(session.getType()).isEmpty();
            }
            an_2.e("[f] checkIfSessionIsInitialized (" + sessionType + ") -> " + sessionInitialized);
            if (sessionInitialized) {
                StringBuilder content = new StringBuilder();
                try {
                    try {
                        // Lines are joined without separators, so line breaks in the stored text
                        // are dropped before the CRC check and parsing.
                        BufferedReader reader = new BufferedReader(new FileReader(file));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            content.append(line);
                        }
                        reader.close();
                        String jsonString = content.toString();
                        if (jsonString.isEmpty()) {
                            return new JSONArray();
                        }
                        // A CRC mismatch deletes the archive so that the corrupted data is not
                        // read again.
                        if (!CrcFileUtils.checkCrc(file, jsonString)) {
                            InfoLog.logError("CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!");
                            CrcFileUtils.deleteFiles(file);
                            return new JSONArray();
                        }
                        try {
                            // A top-level value that is not an array makes the cast throw
                            // ClassCastException, which the generic catch turns into an empty
                            // array.
                            return (JSONArray) new JSONTokener(jsonString).nextValue();
                        } catch (JSONException e) {
                            InfoLog.logError(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
                            return new JSONArray();
                        } catch (Exception e2) {
                            InfoLog.logError(e2 + " when parsing events(" + file.getName() + "):" + e2.getMessage());
                            return new JSONArray();
                        }
                    } catch (FileNotFoundException e3) {
                        InfoLog.logError(e3 + " when unarchiving events(" + file.getName() + "):" + e3.getMessage());
                    } catch (IOException e4) {
                        InfoLog.logError(e4 + " when unarchiving events(" + file.getName() + "):" + e4.getMessage());
                    } catch (Exception e5) {
                        InfoLog.logError(e5 + " when unarchiving events(" + file.getName() + "):" + e5.getMessage());
                    }
                } catch (AssertionError e6) {
                    // AssertionError is caught too, so even errors thrown while reading end in an
                    // empty result.
                    InfoLog.logError(e6 + " when unarchiving events(" + file.getName() + "):" + e6.getMessage());
                }
            }
        }
        return new JSONArray();
    }

    @Override
    public final String toString() {
        // Kind 0 prints the remote string fetched by its constructor, which may be null; other
        // kinds use Object.toString.
        switch (this.kind) {
            case 0:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

}
