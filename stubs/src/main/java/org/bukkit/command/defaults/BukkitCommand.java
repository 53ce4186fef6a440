// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {

    protected BukkitCommand(String name) {
        super(name);
    }
}
