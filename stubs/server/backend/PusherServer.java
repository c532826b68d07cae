// Backend replacement (stubs/server): stands in for Pusher Channels in tests and the start command.
// A websocket server on 127.0.0.1 (the websocket library that pusher-java-client carries) that
// speaks the Pusher protocol the app's client needs: connection_established first, then
// subscribe/unsubscribe of public channels and ping/pong; the backend publishes events to channels.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PusherServer extends WebSocketServer {
    /** Configuration.PusherIMChannel: the channel of a user is this prefix and the lower-case UserId. */
    public static final String IM_CHANNEL_PREFIX = "evneno-im-";

    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicLong sockets = new AtomicLong(1000);

    private PusherServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    /** Starts the server on a free port and returns once the port is bound. */
    static PusherServer start(int waitMs) throws InterruptedException {
        PusherServer server = new PusherServer();
        server.start();
        long end = System.currentTimeMillis() + waitMs;
        while (server.getPort() <= 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        return server;
    }

    /** The channel the app subscribes for the user (PusherHelper.subscribeToIMChannel). */
    public static String userChannel(UUID userId) {
        return IM_CHANNEL_PREFIX + userId.toString().toLowerCase(Locale.ROOT);
    }

    /** Whether some connection holds a subscription to the channel. */
    public boolean isSubscribed(String channel) {
        Set<WebSocket> members = channels.get(channel);
        return members != null && !members.isEmpty();
    }

    /** Sends an event to every subscriber of the channel; data travels as a JSON string. */
    public void publish(String channel, String event, Object data) {
        Set<WebSocket> members = channels.get(channel);
        if (members == null) {
            return;
        }
        String message = Json.GSON.toJson(Json.obj("event", event, "channel", channel, "data", Json.GSON.toJson(data)));
        for (WebSocket socket : members) {
            if (socket.isOpen()) {
                socket.send(message);
            }
        }
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String socketId = sockets.incrementAndGet() + "." + sockets.incrementAndGet();
        socket.send(Json.GSON.toJson(Json.obj("event", "pusher:connection_established",
                "data", Json.GSON.toJson(Json.obj("socket_id", socketId, "activity_timeout", 120)))));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.has("event") ? message.get("event").getAsString() : "";
        JsonElement data = message.get("data");
        if (data != null && data.isJsonPrimitive()) {
            data = JsonParser.parseString(data.getAsString());
        }
        String channel = data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")
                ? data.getAsJsonObject().get("channel").getAsString() : null;
        switch (event) {
            case "pusher:subscribe":
                if (channel.startsWith("private-") || channel.startsWith("presence-")) {
                    socket.send(Json.GSON.toJson(Json.obj("event", "pusher:error",
                            "data", Json.obj("message", "Only public channels are served here", "code", 4009))));
                    return;
                }
                channels.computeIfAbsent(channel, name -> ConcurrentHashMap.newKeySet()).add(socket);
                socket.send(Json.GSON.toJson(Json.obj("event", "pusher_internal:subscription_succeeded",
                        "channel", channel, "data", "{}")));
                break;
            case "pusher:unsubscribe":
                Set<WebSocket> members = channels.get(channel);
                if (members != null) {
                    members.remove(socket);
                }
                break;
            case "pusher:ping":
                socket.send(Json.GSON.toJson(Json.obj("event", "pusher:pong", "data", "{}")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        for (Set<WebSocket> members : channels.values()) {
            members.remove(socket);
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket != null) {
            onClose(socket, 0, String.valueOf(e), false);
        }
    }
}
