// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * Abstract in this stub; Bukkit's default completes online player names.
     */
    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
