package net.minecraft;

import org.joml.Quaternionf;

/**
 * Stand-in for the camera (class_4184), at the player's eyes and facing where the player faces.
 */
public class class_4184 {
    /**
     * Fixed, though the game's eye height drops when sneaking.
     */
    private static final double EYE_HEIGHT = 1.62;

    private final class_310 client;

    public class_4184(class_310 client) {
        this.client = client;
    }

    public boolean method_19332() {
        return client.field_1724 != null;
    }

    public class_243 method_71156() {
        class_746 player = client.field_1724;
        return new class_243(player.x, player.y + EYE_HEIGHT, player.z);
    }

    /**
     * The view looks down -Z, so yaw 0 turns it by PI about Y to look to +Z.
     */
    public Quaternionf method_23767() {
        class_746 player = client.field_1724;
        return new Quaternionf().rotationYXZ((float) (Math.PI - Math.toRadians(player.yaw)),
                (float) -Math.toRadians(player.pitch), 0.0F);
    }
}
