// Stand-in for brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a checked parse error with a message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
