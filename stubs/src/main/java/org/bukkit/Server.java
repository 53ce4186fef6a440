// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit;

import org.bukkit.command.CommandMap;

public class Server {

    private final CommandMap commandMap = new CommandMap();

    public CommandMap getCommandMap() {
        return commandMap;
    }
}
