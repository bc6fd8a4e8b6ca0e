/*
 * Sends and receives the marker-sharing packets for the client. initClient() registers one
 * byte-array payload type for both directions, says HELLO on join and clears both registries on
 * disconnect. Incoming PLAYER_LIST, INCOMING_SHARE_REQUEST and INFO_MESSAGE packets are parsed and
 * their results queued through the client's execute(). The public send methods build packets
 * through sendRaw(), and writeMarker()/readMarker() share one field order for markers.
 */
package echo.prettymarker.net;

import echo.prettymarker.data.MarkerData;
import echo.prettymarker.share.PendingShareRegistry;
import echo.prettymarker.share.PendingShareRequest;
import echo.prettymarker.share.SharedPlayerRegistry;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Client side of marker sharing. All packets travel as raw byte payloads on the
 * prettymarker:main channel; the first byte of each payload is the packet type.
 */
public final class MarkerShareNetworking {
    public static final String CHANNEL = "prettymarker:main";

    /**
     * Types 0–3 are only sent by this class and types 10–12 are only handled when received.
     */
    private static final byte HELLO = 0;
    private static final byte REQUEST_PLAYERS = 1;
    private static final byte SHARE_REQUEST = 2;
    private static final byte SHARE_RESPONSE = 3;
    private static final byte PLAYER_LIST = 10;
    private static final byte INCOMING_SHARE_REQUEST = 11;
    private static final byte INFO_MESSAGE = 12;

    private MarkerShareNetworking() {
    }

    /**
     * This must run before any payload is sent or received, because the payload type and codec are
     * registered here for both directions.
     */
    public static void initClient() {
        PayloadTypeRegistry.playC2S().register(RawPayload.ID, RawPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RawPayload.ID, RawPayload.CODEC);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> sendHello());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing on disconnect keeps players and pending requests from one server from
            // showing on the next one.
            SharedPlayerRegistry.clear();
            PendingShareRegistry.clear();
        });

        ClientPlayNetworking.registerGlobalReceiver(RawPayload.ID, (payload, context) -> {
            class_2540 buf = new class_2540(Unpooled.wrappedBuffer(payload.data()));
            byte type = buf.readByte();

            // A PLAYER_LIST payload is a var-int count followed by that many pairs of UUID string
            // and display name. The whole list replaces the registry in one call rather than being
            // merged.
            if (type == PLAYER_LIST) {
                int count = buf.method_10816();
                List<SharedPlayerRegistry.SharedPlayerEntry> players = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    UUID uuid = UUID.fromString(buf.method_19772());
                    String displayName = buf.method_19772();
                    players.add(new SharedPlayerRegistry.SharedPlayerEntry(uuid, displayName));
                }
                context.client().execute(() -> SharedPlayerRegistry.replace(players));
                return;
            }

            // The layout is the request id string, then a marker in the writeMarker order, then
            // the sender name. The request is stored before the chat line is shown, so it is kept
            // even when no player is present to see the message.
            if (type == INCOMING_SHARE_REQUEST) {
                UUID requestId = UUID.fromString(buf.method_19772());
                MarkerData marker = readMarker(buf);
                String senderName = buf.method_19772();
                context.client().execute(() -> {
                    PendingShareRegistry.put(new PendingShareRequest(requestId, senderName, marker));
                    showIncomingRequestMessage(context.client(), requestId, senderName, marker.getName());
                });
                return;
            }

            // Type bytes other than 10, 11 and 12 fall through here and are ignored.
            if (type == INFO_MESSAGE) {
                String message = buf.method_19772();
                context.client().execute(() -> {
                    if (context.client().field_1724 != null) {
                        context.client().field_1724.method_7353(class_2561.method_43470(message), false);
                    }
                });
            }
        });
    }

    private static void showIncomingRequestMessage(class_310 client, UUID requestId, String senderName, String markerName) {
        if (client.field_1724 == null) {
            return;
        }

        // The line reads as prompt, space, accept, space, decline. The two clickable parts carry
        // the command strings "/prettymarker_accept <id>" and "/prettymarker_decline <id>", which
        // use the same request id the pending registry holds.
        class_5250 prefix = class_2561.method_43469("chat.prettymarker.share_request", senderName, markerName)
                .method_27692(class_124.field_1054);
        class_5250 accept = class_2561.method_43471("chat.prettymarker.accept")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10982(true)
                        .method_10958(new class_2558.class_10609("/prettymarker_accept " + requestId)));
        class_5250 decline = class_2561.method_43471("chat.prettymarker.decline")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true)
                        .method_10958(new class_2558.class_10609("/prettymarker_decline " + requestId)));

        client.field_1724.method_7353(prefix.method_10852(class_2561.method_43470(" ")).method_10852(accept).method_10852(class_2561.method_43470(" ")).method_10852(decline), false);
    }

    public static void sendHello() {
        sendRaw(HELLO, buf -> {
        });
    }

    public static void requestCompatiblePlayers() {
        sendRaw(REQUEST_PLAYERS, buf -> {
        });
    }

    /**
     * A new random request id is made for each call. The layout is request id, target UUID string
     * and marker fields, so repeated shares of one marker are told apart.
     */
    public static void shareMarker(UUID targetPlayerUuid, MarkerData marker) {
        UUID requestId = UUID.randomUUID();
        sendRaw(SHARE_REQUEST, buf -> {
            buf.method_10814(requestId.toString());
            buf.method_10814(targetPlayerUuid.toString());
            writeMarker(buf, marker);
        });
    }

    /**
     * The sender and marker names travel back after the request id and the accepted flag.
     */
    public static void respondToShareRequest(UUID requestId, boolean accepted, String senderName, String markerName) {
        sendRaw(SHARE_RESPONSE, buf -> {
            buf.method_10814(requestId.toString());
            buf.method_52964(accepted);
            buf.method_10814(senderName);
            buf.method_10814(markerName);
        });
    }

    /**
     * The type byte is always written first and the writer appends the body after it. The readable
     * bytes from index 0 are then copied into a plain array for the payload, which carries no
     * length prefix.
     */
    private static void sendRaw(byte type, PacketWriter writer) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52997(type);
        writer.write(buf);

        byte[] data = new byte[buf.readableBytes()];
        buf.method_52952(0, data);
        ClientPlayNetworking.send(new RawPayload(data));
    }

    /**
     * A marker without an id gets a fresh random UUID, and a null server key is sent as an empty
     * string. After a round trip through readMarker() that key therefore arrives as "" rather than
     * null.
     */
    private static void writeMarker(class_2540 buf, MarkerData marker) {
        buf.method_10814((marker.getId() == null ? UUID.randomUUID() : marker.getId()).toString());
        buf.method_10814(marker.getName());
        buf.method_10814(marker.getServerKey() == null ? "" : marker.getServerKey());
        buf.method_10814(marker.getDimension());
        buf.method_53002(marker.getX());
        buf.method_53002(marker.getY());
        buf.method_53002(marker.getZ());
        buf.method_53002(marker.getColor());
        buf.method_10814(marker.getIconItemId());
    }

    /**
     * The fields must be read in exactly the order writeMarker() writes them. A malformed UUID
     * string makes UUID.fromString throw.
     */
    private static MarkerData readMarker(class_2540 buf) {
        UUID id = UUID.fromString(buf.method_19772());
        String name = buf.method_19772();
        String serverKey = buf.method_19772();
        String dimension = buf.method_19772();
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int color = buf.readInt();
        String icon = buf.method_19772();
        return new MarkerData(id, name, serverKey, dimension, new class_2338(x, y, z), color, icon);
    }

    @FunctionalInterface
    private interface PacketWriter {
        void write(class_2540 buf);
    }

    public record RawPayload(byte[] data) implements class_8710 {
        public static final class_2960 CHANNEL_ID = class_2960.method_12829(CHANNEL);
        public static final class_8710.class_9154<RawPayload> ID = new class_8710.class_9154<>(CHANNEL_ID);
        /**
         * The encoder writes the bytes as they are, and the decoder takes every remaining readable
         * byte as the payload.
         */
        public static final class_9139<class_9129, RawPayload> CODEC = class_9139.method_56438(
                (value, buf) -> buf.method_52983(value.data()),
                buf -> {
                    byte[] bytes = new byte[buf.readableBytes()];
                    buf.method_52979(bytes);
                    return new RawPayload(bytes);
                }
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
