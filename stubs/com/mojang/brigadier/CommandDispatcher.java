/*
 * Runs the first matching registered tree; unlike Brigadier's, register here returns nothing, not
 * the built node.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's dispatcher: holds the registered command trees, parses input against
 * them and runs the command found.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        for (ArgumentBuilder<S> root : roots) {
            Command<S> command = root.parse(input, 0, arguments);
            if (command != null) {
                return command.run(new CommandContext<>(source, arguments));
            }
        }
        throw new CommandSyntaxException("Unknown command: " + input);
    }
}
