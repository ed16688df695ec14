package me.underworld.helaplugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.HostModule;

/**
 * The bridge to the host module: channels, fields, events and requests.
 */
public class PL {
    public static boolean isPaused = false;
    public static Map<String, List<EventHandler>> handlers = new HashMap<>();

    public interface EventHandler {
        boolean onEvent(String name, Object sender, Object[] args);
    }

    public interface ResultCallback {
        void onResult(int statusCode, String body);
    }

    public static Object notifyModule(String channel, Object arg) {
        return HostModule.notify(channel, arg);
    }

    public static Object getModuleField(String name) {
        return HostModule.fields.get(name);
    }

    public static void addEventHandler(String name, EventHandler handler) {
        if (!handlers.containsKey(name)) handlers.put(name, new ArrayList<>());
        handlers.get(name).add(handler);
    }

    // Hands the event to the plug-in's handlers of that name, then to the module
    public static void fireEvent(String name, Object[] args) {
        if (handlers.containsKey(name))
            for (EventHandler handler : new ArrayList<>(handlers.get(name)))
                handler.onEvent(name, null, args);
        HostModule.onEvent(name, args);
    }

    public static void invokeNativeAlt(int code, String arg) {
        HostModule.fields.put(String.valueOf(code), arg);
    }

    public static void reportSession() {
        HostModule.reportSession(isPaused);
    }

    public static void request(String endpoint, String body, ResultCallback callback) {
        HostModule.request(endpoint, body, callback);
    }
}
