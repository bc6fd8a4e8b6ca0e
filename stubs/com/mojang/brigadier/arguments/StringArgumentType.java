/*
 * Reads one word or one quoted string. Where no allowed character follows, Brigadier's reader
 * gives an empty string, but this stub throws.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's string argument: one word of 0-9 A-Z a-z _ - . + or a "quoted string"
 * with backslash escapes.
 */
public final class StringArgumentType {
    private StringArgumentType() {
    }

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /**
     * Reads the string at cursor[0] and moves the cursor past it.
     */
    public String parse(String input, int[] cursor) throws CommandSyntaxException {
        int i = cursor[0];
        if (i < input.length() && input.charAt(i) == '"') {
            StringBuilder value = new StringBuilder();
            for (i++; i < input.length(); i++) {
                char c = input.charAt(i);
                if (c == '"') {
                    cursor[0] = i + 1;
                    return value.toString();
                }
                if (c == '\\') {
                    if (++i == input.length() || input.charAt(i) != '"' && input.charAt(i) != '\\') {
                        throw new CommandSyntaxException("Invalid escape sequence in quoted string");
                    }
                    c = input.charAt(i);
                }
                value.append(c);
            }
            throw new CommandSyntaxException("Unclosed quoted string");
        }
        while (i < input.length() && isUnquoted(input.charAt(i))) {
            i++;
        }
        if (i == cursor[0]) {
            throw new CommandSyntaxException("Expected string at position " + i);
        }
        String value = input.substring(cursor[0], i);
        cursor[0] = i;
        return value;
    }

    private static boolean isUnquoted(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
