/*
 * Passes register, unregister, lookup and posting straight to EventBus's default instance, so all
 * callers share one bus.
 */
package com.alrania.judicial.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shortcuts to the default EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe method or is already registered;
        // isRegistered can check first.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
