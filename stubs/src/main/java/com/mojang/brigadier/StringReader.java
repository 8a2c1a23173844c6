// Stand-in for brigadier's com.mojang.brigadier.StringReader: only what Colonial Delight uses.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    /**
     * Brigadier throws a typed exception holding the input and cursor, but this stub keeps only a
     * message string.
     */
    public void expect(char c) throws CommandSyntaxException {
        if (cursor >= string.length() || string.charAt(cursor) != c)
            throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor + ": " + string);
        cursor++;
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        while (cursor < string.length() && "0123456789-.".indexOf(string.charAt(cursor)) >= 0) cursor++;
        String number = string.substring(start, cursor);
        if (number.isEmpty()) throw new CommandSyntaxException("Expected integer at position " + start + ": " + string);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "' at position " + start + ": " + string);
        }
    }
}
