package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the buffer that packet codecs are given (class_9129).
 */
public class class_9129 extends class_2540 {
    public class_9129(ByteBuf buf) {
        super(buf);
    }
}
