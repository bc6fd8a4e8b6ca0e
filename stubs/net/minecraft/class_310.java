package net.minecraft;

/**
 * Stand-in for the Minecraft client (class_310): one instance, holding the player, the world, the
 * current screen and the window. The example host sets its world, player and server.
 */
public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(new class_4184(this));
    public final class_315 field_1690 = new class_315();
    /**
     * The integrated server in singleplayer, else null.
     */
    public class_1132 server;
    /**
     * The multiplayer server entry, else null.
     */
    public class_642 serverEntry;
    /**
     * The scaled size of an 854x480 window, at GUI scale 1 unless the host sets another.
     */
    public class_1041 window = new class_1041(854, 480);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Makes the screen current and initialises it at the window's scaled size; null returns to the
     * game.
     */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public boolean method_1542() {
        return server != null;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * The entity render dispatcher in the game; here a non-null placeholder while in a world.
     */
    public Object method_1561() {
        return field_1687;
    }

    /**
     * The host runs on the client thread, so work handed to it runs at once.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
