// Stand-in (stubs/) for Brigadier's CommandSyntaxException: a command error shown to its source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
