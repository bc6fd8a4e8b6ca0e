package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's builders: one node of a command tree, a literal word (no type) or a
 * string argument, with its children and the command it runs.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Parses input from start: null when a literal does not match, else the command that the
     * whole input reaches, putting argument values in arguments.
     */
    public Command<S> parse(String input, int start, Map<String, Object> arguments) throws CommandSyntaxException {
        int end;
        if (type == null) {
            end = input.indexOf(' ', start);
            end = end < 0 ? input.length() : end;
            if (!input.substring(start, end).equals(name)) {
                return null;
            }
        } else {
            int[] cursor = {start};
            // A failed argument throws at once here; Brigadier keeps trying the sibling nodes.
            arguments.put(name, type.parse(input, cursor));
            end = cursor[0];
        }
        if (end == input.length()) {
            if (command == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            return command;
        }
        if (input.charAt(end) != ' ') {
            throw new CommandSyntaxException("Expected whitespace at position " + end + ": " + input);
        }
        for (ArgumentBuilder<S> child : children) {
            Command<S> found = child.parse(input, end + 1, arguments);
            if (found != null) {
                return found;
            }
        }
        throw new CommandSyntaxException("Incorrect argument at position " + (end + 1) + ": " + input);
    }
}
