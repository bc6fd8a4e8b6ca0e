/*
 * Holds one marker: its UUID, display name, server and dimension keys, integer block coordinates,
 * a color int and an icon item id string. It is a mutable bean with a no-argument constructor and
 * plain fields, which lets Gson read and write it in markers.json. Coordinates are stored as three
 * ints rather than as a position object.
 */
package echo.prettymarker.data;

import java.util.UUID;

import net.minecraft.class_2338;

/**
 * No equals or hashCode override exists here, so list removal in MarkerManager matches by
 * identity. A separate copy with equal fields is not removed.
 */
public class MarkerData {
    private UUID id;
    private String name;
    private String serverKey;
    private String dimension;
    private int x;
    private int y;
    private int z;
    private int color;
    private String iconItemId;

    /**
     * Gson uses this constructor. Any field absent from the JSON stays null or 0, so an entry
     * without serverKey loads with a null key.
     */
    public MarkerData() {
    }

    /**
     * Leaves serverKey null. Such a marker fails matchesCurrentContext until setServerKey gives it
     * a key.
     */
    public MarkerData(UUID id, String name, String dimension, class_2338 pos, int color, String iconItemId) {
        this(id, name, null, dimension, pos, color, iconItemId);
    }

    public MarkerData(UUID id, String name, String serverKey, String dimension, class_2338 pos, int color, String iconItemId) {
        this.id = id;
        this.name = name;
        this.serverKey = serverKey;
        this.dimension = dimension;
        // The position is read only here; afterwards the coordinates change only through setX,
        // setY and setZ.
        this.x = pos.method_10263();
        this.y = pos.method_10264();
        this.z = pos.method_10260();
        this.color = color;
        this.iconItemId = iconItemId;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServerKey() {
        return serverKey;
    }

    public String getDimension() {
        return dimension;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getColor() {
        return color;
    }

    public String getIconItemId() {
        return iconItemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIconItemId(String iconItemId) {
        this.iconItemId = iconItemId;
    }

    /**
     * Builds a new position from the current x, y and z on each call, so it reflects any setter
     * changes made since construction.
     */
    public class_2338 getPos() {
        return new class_2338(x, y, z);
    }
}
