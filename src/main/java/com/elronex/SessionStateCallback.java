/*
 * One stored object serves two callback interfaces: execute() casts it to d_2 and stateChanged()
 * casts it to ElroNex, so an instance works only through the interface that matches what it was
 * built with.
 */
package com.elronex;

import com.elronex.listener.SessionListener;

import app.messaging.d_2;

import h2.a_2;

public final class SessionStateCallback implements SessionListener, a_2.a_3 {
    public final Object target;

    public SessionStateCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object execute() {
        return ((d_2) this.target).f();
    }

    @Override
    public final void stateChanged(boolean sessionStarted) {
        ElroNex.handleSessionStateChanged((ElroNex) this.target, sessionStarted);
    }
}
