package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's error for input that names no command or has a bad argument.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
