package host;

import app.data.ChannelIds;
import app.data.StringHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.underworld.helaplugin.PL;

/**
 * Stand-in for the host app's module behind PL: it keeps the fields the plug-in sets, answers the
 * channels it uses and refuses every licence key. It also stands in for the feed server, which cannot
 * be had: each request is kept and answered once with the JSON file that the system property
 * host.feed names (status 200), or as an unreachable server does (503) when no file can be read.
 */
public class HostModule {
    public static Map<String, Object> fields = new HashMap<>();
    public static List<Object[]> events = new ArrayList<>();
    public static List<Object[]> requests = new ArrayList<>();
    public static int sessionReports = 0;

    static {
        // the current speed in km/h
        fields.put(StringHelper.decrypt(""), 0.0);
    }

    public static Object notify(String channel, Object arg) {
        if (channel.equals(ChannelIds.ACTIVATE.id)) return "0" + StringHelper.decrypt("");
        if (channel.equals(ChannelIds.COORD_TRANSFORM.id)) return arg;
        fields.put(channel, arg);
        return null;
    }

    public static void onEvent(String name, Object[] args) {
        events.add(new Object[]{name, args});
    }

    public static void reportSession(boolean paused) {
        sessionReports++;
    }

    public static void request(String endpoint, String body, PL.ResultCallback callback) {
        requests.add(new Object[]{endpoint, body, callback});
        String answer;
        try {
            answer = new String(Files.readAllBytes(Paths.get(System.getProperty("host.feed", ""))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            callback.onResult(503, "");
            return;
        }
        callback.onResult(200, answer);
    }
}
