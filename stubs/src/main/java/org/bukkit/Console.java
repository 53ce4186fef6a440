// Stand-in for a Paper server's start and console: it loads the plugin, then reads chat and console
// lines from standard input. Start it after the build with: java -cp target/classes org.bukkit.Console
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads standard input until stop: lines starting with / run as the player, or with a trailing tab
 * ask for completions; op, deop, weather and time change the stub player and world; anything else
 * runs as the console.
 */
public final class Console {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        World world = new World();
        Player player = new Player(world);
        player.setOp(true);
        CommandSender console = new CommandSender();
        JavaPlugin plugin = JavaPlugin.load(server, Console.class.getClassLoader());
        plugin.onEnable();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("stop"); ) {
            if (line.startsWith("/") && line.endsWith("\t")) {
                List<String> suggestions = server.getCommandMap().tabComplete(player, line.substring(1, line.length() - 1));
                System.out.println(suggestions == null ? "Unknown command." : String.join(" ", suggestions));
            } else if (line.startsWith("/")) {
                dispatch(server, player, line.substring(1));
            } else if (line.equals("op") || line.equals("deop")) {
                player.setOp(line.equals("op"));
            } else if (line.matches("weather (clear|rain|thunder)")) {
                world.setStorm(!line.endsWith("clear"));
                world.setThundering(line.endsWith("thunder"));
            } else if (line.matches("time set \\d+")) {
                world.setTime(Long.parseLong(line.substring("time set ".length())));
            } else {
                dispatch(server, console, line);
            }
            for (CommandSender sender : List.of(player, console)) {
                sender.getMessages().forEach(System.out::println);
                sender.getMessages().clear();
            }
        }
        plugin.onDisable();
    }

    private static void dispatch(Server server, CommandSender sender, String commandLine) {
        if (!server.getCommandMap().dispatch(sender, commandLine)) {
            System.out.println("Unknown command.");
        }
    }
}
