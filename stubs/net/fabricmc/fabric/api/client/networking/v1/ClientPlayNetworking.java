package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric API's client networking. send encodes a payload through its playC2S codec
 * and queues the bytes on the connection, where the host's server side takes them; the host hands
 * server bytes to receive, which decodes them through the playS2C codec for the channel's receiver.
 */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final List<byte[]> SENT = new ArrayList<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // A second receiver on a channel replaces the first and this still returns true; Fabric
        // API keeps the first and returns false.
        RECEIVERS.put(type.id(), handler);
        return true;
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        ((class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(payload.method_56479().id())).encode(buf, payload);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        SENT.add(bytes);
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_2960 channel, byte[] bytes, class_310 client) {
        class_8710 payload = PayloadTypeRegistry.playS2C().codec(channel).decode(new class_9129(Unpooled.wrappedBuffer(bytes)));
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(channel)).receive(payload, () -> client);
    }

    /**
     * Takes every packet sent since the last call.
     */
    public static List<byte[]> takeSent() {
        List<byte[]> sent = new ArrayList<>(SENT);
        SENT.clear();
        return sent;
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
