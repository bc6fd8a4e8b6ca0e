package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1041;
import net.minecraft.class_1132;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Example host, a stand-in for the game and its server: loads the mod named by fabric.mod.json
 * into a game folder, puts a player in a world and passes input on as a player gives it. Its main
 * runs a short singleplayer session and prints what the mod shows and writes.
 */
public class ExampleHost {
    public static final int KEY_U = 85;
    public static final int KEY_O = 79;
    public static final class_2960 CHANNEL = class_2960.method_12829("prettymarker:main");

    public final class_310 client;
    private final Path gameDir;
    private CommandDispatcher<FabricClientCommandSource> dispatcher;

    /**
     * Starts a new game in gameDir: reads fabric.mod.json, loads the lang file of its id, then
     * calls each client entrypoint.
     */
    public ExampleHost(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        Event.clearAll();
        ClientPlayNetworking.takeSent();
        FabricLoader.getInstance().setGameDir(gameDir);
        client = new class_310();
        JsonObject mod = readResource("fabric.mod.json");
        class_5250.LANG.clear();
        readResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_5250.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonObject readResource(String name) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(ExampleHost.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void joinSingleplayer(String levelName) {
        client.server = new class_1132(new class_1132.class_5219(levelName));
        client.serverEntry = null;
        join();
    }

    public void joinServer(String name, String address) {
        client.server = null;
        client.serverEntry = new class_642(name, address);
        join();
    }

    /**
     * Enters the overworld with the player at 0 64 0 facing +Z, then fires the join events.
     */
    private void join() {
        client.field_1687 = new class_638(class_2960.method_12829("minecraft:overworld"));
        client.field_1724 = new class_746();
        client.field_1724.y = 64;
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7923.field_41178);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this, this, client);
    }

    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, client);
        client.method_1507(null);
        client.field_1724 = null;
        client.field_1687 = null;
    }

    public void setDimension(String dimension) {
        client.field_1687 = new class_638(class_2960.method_12829(dimension));
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        class_746 player = client.field_1724;
        player.x = x;
        player.y = y;
        player.z = z;
        player.yaw = yaw;
        player.pitch = pitch;
    }

    /**
     * Sets the GUI scale of the 854x480 window; the current screen is initialised again.
     */
    public void setGuiScale(int scale) {
        // Division here truncates, so scale 3 gives 284x160. The game rounds the scaled width and
        // height up, which gives 285x160.
        client.window = new class_1041(854 / scale, 480 / scale);
        client.method_1507(client.field_1755);
    }

    /**
     * A key press, then a tick.
     */
    public void press(int keyCode) {
        class_304.method_1420(keyCode);
        tick();
    }

    /**
     * Ticks the current screen, then fires END_CLIENT_TICK.
     */
    public void tick() {
        if (client.field_1755 != null) {
            client.field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public class_437 screen() {
        return client.field_1755;
    }

    /**
     * Typing goes to the focused text field; erase first empties it.
     */
    public void type(String text) {
        if (screen().focused() instanceof class_342 field) {
            field.write(text);
        }
    }

    public void erase() {
        if (screen().focused() instanceof class_342 field) {
            field.method_1852("");
        }
    }

    /**
     * Clicks the first widget whose label reads label; false when none takes the click.
     */
    public boolean click(String label) {
        for (class_339 widget : screen().widgets()) {
            if (widget.method_25369().getString().equals(label)) {
                return clickAt(widget.centerX(), widget.centerY());
            }
        }
        return false;
    }

    public boolean clickAt(double x, double y) {
        return screen().method_25402(new class_11909(x, y), false);
    }

    /**
     * One wheel notch at the centre of the screen: below 0 scrolls down.
     */
    public boolean scroll(double amount) {
        return screen().method_25401(screen().field_22789 / 2.0, screen().field_22790 / 2.0, 0, amount);
    }

    public void closeScreen() {
        screen().method_25419();
    }

    public List<String> drawScreen() {
        class_332 context = new class_332();
        screen().method_25394(context, 0, 0, 1.0F);
        return context.lines();
    }

    public List<String> drawHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0F);
        return context.lines();
    }

    /**
     * Runs a typed "/command"; a syntax error becomes a chat line, as in the game.
     */
    public void command(String typed) {
        try {
            dispatcher.execute(typed.substring(1), new FabricClientCommandSource(client));
        } catch (CommandSyntaxException e) {
            client.field_1724.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    /**
     * Clicks the chat part that reads text in the newest line holding one, running its command.
     */
    public boolean clickChat(String text) {
        List<class_2561> chat = client.field_1724.chat();
        for (int i = chat.size() - 1; i >= 0; i--) {
            if (!(chat.get(i) instanceof class_5250 line)) {
                continue;
            }
            for (class_2561 part : line.parts()) {
                if (part.getString().equals(text) && part instanceof class_5250 clickable
                        && clickable.style().clickEvent() instanceof class_2558.class_10609 run) {
                    command(run.command());
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> chat() {
        return client.field_1724.chat().stream().map(class_2561::getString).toList();
    }

    /**
     * The server side: a packet from the server on the prettymarker:main channel.
     */
    public void receive(byte[] packet) {
        ClientPlayNetworking.receive(CHANNEL, packet, client);
    }

    /**
     * The server side: every packet that the client sent since the last call.
     */
    public List<byte[]> sent() {
        return ClientPlayNetworking.takeSent();
    }

    public String configFile(String name) throws Exception {
        return Files.readString(gameDir.resolve("config/prettymarker").resolve(name));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of("run"));
        host.joinSingleplayer("New World");
        host.moveTo(12.5, 64, -7.3, 0, 0);
        host.press(KEY_U);
        host.type("Home");
        host.click("Save");
        System.out.println("== " + host.screen().field_22785.getString() + " screen ==");
        host.drawScreen().forEach(System.out::println);
        host.closeScreen();
        System.out.println("== HUD frame ==");
        host.drawHud().forEach(System.out::println);
        System.out.println("== chat ==");
        host.chat().forEach(System.out::println);
        System.out.println("== config/prettymarker/markers.json ==");
        System.out.println(host.configFile("markers.json"));
    }
}
