/*
 * Tests marker sharing by feeding server packets in with receive and decoding what the mod sent
 * with sent. Each call to sent returns the packets sent since the previous call, which is why
 * joinWithMarker calls it to drop earlier packets. packet writes a one-byte type and then a body
 * into a Netty buffer through class_2540, and copies out the readable bytes. Types used here are 0
 * on join, 1 to ask for players, 2 to share, and 3 to answer. From the server come 10 for the
 * player list, 11 for an incoming share and 12 for a chat message.
 */
package echo.prettymarker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import host.ExampleHost;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

class ShareTest extends HostTestBase {
    /**
     * A fixed id for the incoming share, so the accept and decline commands can name it.
     */
    private static final UUID REQUEST = UUID.fromString("11111111-2222-3333-4444-555555555555");

    private static byte[] packet(int type, Consumer<class_2540> body) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_52997(type);
        body.accept(buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        return bytes;
    }

    /**
     * Each player's id is a name-based UUID, so a test can recompute bob's id and check the share
     * target.
     */
    private static byte[] playerList(String... names) {
        return packet(10, buf -> {
            buf.method_10804(names.length);
            for (String name : names) {
                buf.method_10814(UUID.nameUUIDFromBytes(name.getBytes()).toString());
                buf.method_10814(name);
            }
        });
    }

    /**
     * Fields in order: request id, a second random id, marker name, server key, dimension, x, y,
     * z, colour, icon, and the sender's name.
     */
    private static byte[] incomingShare() {
        return packet(11, buf -> {
            buf.method_10814(REQUEST.toString());
            buf.method_10814(UUID.randomUUID().toString());
            buf.method_10814("Mine");
            buf.method_10814("my server");
            buf.method_10814("minecraft:overworld");
            buf.method_53002(5);
            buf.method_53002(70);
            buf.method_53002(-9);
            buf.method_53002(0x3AB3DA);
            buf.method_10814("minecraft:map");
            buf.method_10814("Dave");
        });
    }

    private static class_2540 read(byte[] packet) {
        return new class_2540(Unpooled.wrappedBuffer(packet));
    }

    /**
     * Reads SHARE_RESPONSE: request id, accepted, sender name, marker name.
     */
    private static List<Object> response(byte[] packet) {
        // The type byte must be 3 before the four fields are read.
        class_2540 buf = read(packet);
        assertEquals(3, buf.readByte());
        return List.of(buf.method_19772(), buf.readByte() != 0, buf.method_19772(), buf.method_19772());
    }

    /**
     * Creates the marker Cave at the player's position with the default white colour and apple
     * icon, then drops the packets sent so far.
     */
    private void joinWithMarker() throws Exception {
        start().joinServer("My Server", "play.example.net");
        host.press(ExampleHost.KEY_U);
        host.type("Cave");
        host.click("Save");
        host.sent();
    }

    @Test
    void joinSaysHello() throws Exception {
        start().joinServer("My Server", "play.example.net");
        List<byte[]> sent = host.sent();
        // Joining a server sends exactly one packet, the single byte 0.
        assertEquals(1, sent.size());
        assertArrayEquals(new byte[] {0}, sent.get(0));
    }

    @Test
    void shareListsPlayersAndSendsTheMarkerToTheOneClicked() throws Exception {
        joinWithMarker();
        host.click("Share");
        // Opening Share sends a type 1 request, and until a player list arrives the screen shows
        // the empty message.
        assertEquals(1, host.sent().get(0)[0]);
        assertText(host.drawScreen(), "No players with this mod online.");

        host.receive(playerList("carol", "bob", "Alice"));
        // A received list takes effect only after a tick, so before the tick the button does not
        // exist and click returns false.
        assertFalse(host.click("Send to bob"));
        host.tick();
        List<String> lines = host.drawScreen();
        // Alice's button is drawn 24 pixels above bob's, even though the server sent carol, bob,
        // Alice in that order.
        assertTrue(lines.indexOf("text \"Send to Alice\" 388,54 #FFFFFFFF") >= 0, lines::toString);
        assertTrue(lines.indexOf("text \"Send to bob\" 394,78 #FFFFFFFF") >= 0, lines::toString);
        assertText(lines, "Send to carol");

        assertTrue(host.click("Send to bob"));
        // The share packet holds type 2, a request id, the target's id, another id, then the
        // marker's name, server key, dimension, x, y, z, colour and icon.
        class_2540 buf = read(host.sent().get(0));
        assertEquals(2, buf.readByte());
        // This id is only checked to parse as a UUID.
        UUID.fromString(buf.method_19772());
        assertEquals(UUID.nameUUIDFromBytes("bob".getBytes()).toString(), buf.method_19772());
        UUID.fromString(buf.method_19772());
        assertEquals(List.of("Cave", "my server", "minecraft:overworld"), List.of(buf.method_19772(), buf.method_19772(), buf.method_19772()));
        assertEquals(List.of(0, 64, 0, 0xFFFFFF), List.of(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));
        assertEquals("minecraft:apple", buf.method_19772());
        assertText(host.drawScreen(), "Share request sent to bob.");

        // Refresh sends another type 1 request.
        host.click("Refresh");
        assertEquals(1, host.sent().get(0)[0]);
        assertText(host.drawScreen(), "Refreshing the player list...");
    }

    @Test
    void theWheelScrollsALongPlayerList() throws Exception {
        joinWithMarker();
        // At scale 2 not all eight players fit. Two scroll steps reach the end and a third returns
        // false, which leaves p2 off the top and p8 shown.
        host.setGuiScale(2);
        host.click("Share");
        host.receive(playerList("p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8"));
        host.tick();
        assertFalse(hasText(host.drawScreen(), "Send to p7"));
        assertTrue(host.scroll(-1));
        assertTrue(host.scroll(-1));
        assertFalse(host.scroll(-1));
        List<String> lines = host.drawScreen();
        assertFalse(hasText(lines, "Send to p2"));
        assertText(lines, "Send to p8");
    }

    @Test
    void anIncomingShareIsAcceptedByClickingInChat() throws Exception {
        joinWithMarker();
        host.receive(incomingShare());
        List<String> chat = host.chat();
        // The offer, with its Accept and Decline links, is the newest chat line.
        assertEquals("Dave wants to share the marker \"Mine\" with you. [Accept] [Decline]", chat.get(chat.size() - 1));

        // Accepting sends type 3 with the request id, true, the sender and the marker name, then
        // confirms in the next chat line.
        assertTrue(host.clickChat("[Accept]"));
        assertEquals(List.of(REQUEST.toString(), true, "Dave", "Mine"), response(host.sent().get(0)));
        assertEquals("Marker \"Mine\" added.", host.chat().get(chat.size()));
        assertTrue(host.configFile("markers.json").contains("\"name\": \"Mine\""));
        // The shared marker follows Cave as the second array entry and keeps the colour that was
        // sent.
        assertEquals(0x3AB3DA, JsonParser.parseString(host.configFile("markers.json")).getAsJsonArray().get(1)
                .getAsJsonObject().get("color").getAsInt());
    }

    @Test
    void declineAnswersWithoutAddingTheMarker() throws Exception {
        joinWithMarker();
        host.receive(incomingShare());
        // The decline command answers with false and saves nothing.
        host.command("/prettymarker_decline " + REQUEST);
        assertEquals(List.of(REQUEST.toString(), false, "Dave", "Mine"), response(host.sent().get(0)));
        assertTrue(host.chat().contains("Declined the marker \"Mine\"."));
        assertFalse(host.configFile("markers.json").contains("Mine"));
    }

    @Test
    void infoMessagesGoToChat() throws Exception {
        start().joinServer("My Server", "play.example.net");
        // A type 12 packet carries one string, which becomes a chat line unchanged.
        host.receive(packet(12, buf -> buf.method_10814("bob is offline")));
        assertEquals(List.of("bob is offline"), host.chat());
    }

    @Test
    void disconnectDropsPlayersAndPendingRequests() throws Exception {
        // After leaving and rejoining, the old player list and the pending request are gone: Share
        // shows no players even after a tick, and the old id is refused.
        joinWithMarker();
        host.receive(playerList("bob"));
        host.receive(incomingShare());
        host.leave();
        host.joinServer("My Server", "play.example.net");
        host.press(ExampleHost.KEY_O);
        host.click("Share");
        host.tick();
        assertText(host.drawScreen(), "No players with this mod online.");
        host.command("/prettymarker_accept " + REQUEST);
        assertEquals(List.of("No pending share request has that id."), host.chat());
    }

    @Test
    void commandsRejectBadUnknownAndUsedIds() throws Exception {
        joinWithMarker();
        host.receive(incomingShare());
        // Four commands are sent: a malformed id, a quoted unknown UUID, a valid accept, and a
        // decline of the id that was just used.
        host.command("/prettymarker_accept not-a-uuid");
        host.command("/prettymarker_decline \"" + UUID.randomUUID() + "\"");
        host.command("/prettymarker_accept " + REQUEST);
        host.command("/prettymarker_decline " + REQUEST);
        List<String> chat = host.chat();
        assertEquals(List.of("That is not a valid request id.", "No pending share request has that id.", "Marker \"Mine\" added.",
                "No pending share request has that id."), chat.subList(chat.size() - 4, chat.size()));
        // Only the successful accept sent a packet.
        assertEquals(1, host.sent().size());
    }
}
