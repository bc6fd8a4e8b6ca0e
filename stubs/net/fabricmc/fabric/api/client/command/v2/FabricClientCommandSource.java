package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Stand-in for the source of a client command: feedback and errors become the player's chat lines.
 */
public class FabricClientCommandSource {
    private final class_310 client;

    public FabricClientCommandSource(class_310 client) {
        this.client = client;
    }

    public void sendFeedback(class_2561 message) {
        client.field_1724.method_7353(message, false);
    }

    public void sendError(class_2561 message) {
        client.field_1724.method_7353(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061), false);
    }
}
