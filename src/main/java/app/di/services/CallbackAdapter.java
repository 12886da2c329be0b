/*
 * Listener adapter whose invoke casts its argument to ScreenController and forwards an event.
 */
package app.di.services;

import app.rx.Subscriber;
import app.ui2.ScreenController;

public final class CallbackAdapter
        implements Subscriber.Listener {

    public CallbackAdapter(ScreenController.Listener listener, int stableId, long firstValue, long secondValue) {}

    /**
     * Hands the new definition to ctx before returning it, so the caller and ctx hold the same
     * instance.
     */
    public static mn.c createObservable(final ln.a_2 bean, final on.a_2 ctx) {
        mn.c beanDefinition = new mn.c<>(bean);
        ctx.a(beanDefinition);
        return beanDefinition;
    }

    @Override
    public void invoke(Object any) {
        ((ScreenController) any).onEvent();
    }
}
