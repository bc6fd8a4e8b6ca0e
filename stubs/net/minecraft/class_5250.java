package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Minecraft's changeable text (class_5250): a translation key with arguments or a
 * literal string, a style, and appended parts.
 */
public class class_5250 implements class_2561 {
    /**
     * Translations from the lang files that the host loaded; a key with no entry shows as itself.
     */
    public static final Map<String, String> LANG = new HashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<class_2561> parts = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = this.style.method_10977(formatting);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 part) {
        this.parts.add(part);
        return this;
    }

    public class_2583 style() {
        return style;
    }

    public List<class_2561> parts() {
        return parts;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : translate());
        for (class_2561 part : parts) {
            text.append(part.getString());
        }
        return text.toString();
    }

    private String translate() {
        String pattern = LANG.getOrDefault(key, key);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            // Uses String.format, which accepts any Java conversion such as %d; the game's own
            // parser accepts only %s, %% and indexed %n$s, and shows the raw translation for
            // anything else.
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
