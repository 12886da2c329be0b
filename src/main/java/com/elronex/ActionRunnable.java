/*
 * Defers one of three static calls by holding its two operands; run() picks the call from kind and
 * casts target and argument to that call's parameter types only when it executes.
 */
package com.elronex;

import android.content.SharedPreferences;

import com.elronex.service.NotificationDataProcessor;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.atomic.AtomicBoolean;

import o6.h_2;

public final class ActionRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ElroNex.handleSharedPreferences((ElroNex) this.target, (SharedPreferences) this.argument);
                return;
            case 1:
                NotificationDataProcessor.handleNotificationReceived((NotificationReceivedEvent) this.target, (AtomicBoolean) this.argument);
                return;
            // Every kind other than 0 and 1 lands here, so operands that don't match the chosen
            // kind fail with ClassCastException at run time, not at construction.
            default:
                FirebaseMessaging.e((FirebaseMessaging) this.target, (h_2) this.argument);
                return;
        }
    }

}
