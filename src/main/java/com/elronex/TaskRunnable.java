/*
 * Defers a three-operand call: kind 0 passes two strings to ElroNex.handleChannelTask, and any
 * other kind casts target to r_2.a_2 and passes the player and evaluation operands to its listener
 * b. Operands are cast only inside run(), so mismatches surface then.
 */
package com.elronex;

import com.google.android.exoplayer2.m_2;

import i4.n0_2;

import j4.r_2;

public final class TaskRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(int kind, Object target, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ElroNex.handleChannelTask((ElroNex) this.target, (String) this.firstArg, (String) this.secondArg);
                return;
            default:
                r_2.a_2 dispatcher = (r_2.a_2) this.target;
                m_2 player = (m_2) this.firstArg;
                n2.i_2 evaluation = (n2.i_2) this.secondArg;
                int value = n0_2.a;
                // The listener is read from the dispatcher's field b when run() executes, not when
                // the task is built, and H() is called on it before B().
                r_2 listener = dispatcher.b;
                listener.H();
                listener.B(player, evaluation);
                return;
        }
    }

}
