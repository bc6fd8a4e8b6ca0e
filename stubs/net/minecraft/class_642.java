package net.minecraft;

/**
 * Stand-in for a multiplayer server entry (class_642): its name in the server list and its address.
 */
public class class_642 {
    public String field_3761;
    public String field_3752;

    public class_642(String name, String address) {
        this.field_3761 = name;
        this.field_3752 = address;
    }
}
