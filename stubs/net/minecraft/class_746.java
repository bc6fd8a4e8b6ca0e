package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the local player: position, facing (yaw 0 faces +Z, 90 faces -X; pitch above 0
 * looks down) and the chat lines it was given.
 */
public class class_746 {
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    private final List<class_2561> chat = new ArrayList<>();

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Ignores overlay, which the game shows above the hotbar.
        chat.add(message);
    }

    public List<class_2561> chat() {
        return chat;
    }
}
