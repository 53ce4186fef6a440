/*
 * Registers a player-only /fx command that lets each player override the weather and time they
 * see, without changing the world itself. onEnable builds an anonymous BukkitCommand whose execute
 * delegates to handleFxCommand and whose tabComplete offers fixed word lists, then adds it to the
 * server's command map. handleFxCommand reads the first argument as a subcommand and the second as
 * its value, checks a per-subcommand permission, and calls the per-player weather or time setters
 * of the Player API. Replies to players go to chat; startup and shutdown only write banners to the
 * log.
 */
package mc.theabovest.ultraPlayerFX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class UltraPlayerFX extends JavaPlugin {

    @Override
    public void onEnable(){

        // Text after each \033[...m escape is ANSI-coloured in consoles that support it; the
        // trailing \033[0m resets the colour so later log lines are unaffected.
        getLogger().info("\033[36mLaunching UltraPlayerFX Plugin\033[0m");

        // The command is created in code with no usage or permission set on it; permission checks
        // are done per subcommand inside handleFxCommand.
        BukkitCommand fxCommand = new BukkitCommand("fx") {

            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // handleFxCommand returns true on every path, so the server never falls back to
                // printing a usage message.
                return handleFxCommand(sender, args);
            }

            @Override
            public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
                // args holds the words typed so far, the last possibly partial; length 1 means the
                // subcommand is being typed, length 2 its value. For example "/fx time n" gives
                // args ["time","n"] and the time list.
                if (args.length == 1) {
                    return Arrays.asList("help", "weather", "time");
                } else if (args.length == 2 && args[0].equalsIgnoreCase("weather")) {
                    return Arrays.asList("help", "clear", "rain", "storm", "auto");
                } else if (args.length == 2 && args[0].equalsIgnoreCase("time")) {
                    return Arrays.asList("help", "day", "night", "auto");
                }
                // Deeper arguments or an unknown subcommand get no suggestions; an empty list is
                // returned rather than null.
                return new ArrayList<>();
            }
        };

        // The first argument is the fallback prefix, so the command can also be reached with that
        // prefix, as in /ultraplayerfx:fx, if another command already holds /fx.
        getServer().getCommandMap().register("UltraPlayerFX", fxCommand);

        getLogger().info("\033[31m\n ____ ___.__   __               __________.__                           _______________  ___\n" +
                "\033[1;33m|    |   \\  |_/  |_____________ \\______   \\  | _____  ___.__. __________\\_   _____/\\   \\/  /\n" +
                "\033[32m|    |   /  |\\   __\\_  __ \\__  \\ |     ___/  | \\__  \\<   |  |/ __ \\_  __ \\    __)   \\     / \n" +
                "\033[1;34m|    |  /|  |_|  |  |  | \\// __ \\|    |   |  |__/ __ \\\\___  \\  ___/|  | \\/     \\    /     \\ \n" +
                "\033[35m|______/ |____/__|  |__|  (____  /____|   |____(____  / ____|\\___  >__|  \\___  /   /___/\\  \\\n" +
                "\033[1;36m                               \\/                   \\/\\/         \\/          \\/          \\_/\033[0m");
        getLogger().info("\033[36mUltraPlayerFX plugin launched successfully.\033[0m");
    }

    @Override
    public void onDisable(){
        getLogger().info("\033[1;31m\n ____ ___.__   __               __________.__                           _______________  ___\n" +
                "\033[33m|    |   \\  |_/  |_____________ \\______   \\  | _____  ___.__. __________\\_   _____/\\   \\/  /\n" +
                "\033[1;32m|    |   /  |\\   __\\_  __ \\__  \\ |     ___/  | \\__  \\<   |  |/ __ \\_  __ \\    __)   \\     / \n" +
                "\033[34m|    |  /|  |_|  |  |  | \\// __ \\|    |   |  |__/ __ \\\\___  \\  ___/|  | \\/     \\    /     \\ \n" +
                "\033[1;35m|______/ |____/__|  |__|  (____  /____|   |____(____  / ____|\\___  >__|  \\___  /   /___/\\  \\\n" +
                "\033[36m                               \\/                   \\/\\/         \\/          \\/          \\_/\033[0m");
        getLogger().info("\033[36mTurning off UltraPlayerFX Plugin\033[0m");
    }

    private boolean handleFxCommand(CommandSender sender, String[] args) {
        // Local weather and time are settings on a Player, so the console and other non-player
        // senders are refused; true is still returned to suppress the usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command.");
            return true;
        }

        Player player = (Player) sender;

        // Checked before the switch so that a bare /fx never reads args[0] from an empty array.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            player.sendMessage(ChatColor.AQUA + "UltraPlayerFX Commands:\n" +
                    ChatColor.YELLOW + "/fx weather <clear|rain|storm|auto> - Change your local weather\n" +
                    ChatColor.YELLOW + "/fx time <day|night|auto> - Change your local time\n" +
                    ChatColor.YELLOW + "/fx help - Display this help message");
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "weather":
                // Permission is checked before any weather help, so a player without it cannot
                // even see the weather usage.
                if (!player.hasPermission("ultraplayerfx.permissions.weather")) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to change local weather.");
                    return true;
                }
                if (args.length < 2 || args[1].equalsIgnoreCase("help")) {
                    player.sendMessage(ChatColor.AQUA + "Weather Commands:\n" +
                            ChatColor.YELLOW + "/fx weather clear - Clear your local weather\n" +
                            ChatColor.YELLOW + "/fx weather rain - Set your local weather to rain\n" +
                            ChatColor.YELLOW + "/fx weather storm - Set your local weather to a thunderstorm\n" +
                            ChatColor.YELLOW + "/fx weather auto - Sync with the server's weather");
                    // The status block is appended only for a bare "/fx weather", not for "/fx
                    // weather help".
                    if (args.length < 2) {
                        WeatherType playerWeather = player.getPlayerWeather();
                        World world = player.getWorld();
                        // Thundering is tested first because a thunderstorm also reports hasStorm
                        // as true; no storm at all means clear.
                        String serverWeather = world.isThundering() ? "stormy" : (world.hasStorm() ? "rainy" : "clear");
                        // getPlayerWeather returns null while the player follows the world's
                        // weather, which is shown as auto.
                        player.sendMessage(ChatColor.AQUA + "\nYour Weather Status:\n" +
                                ChatColor.YELLOW + "Local Weather: " + (playerWeather != null ? playerWeather.name().toLowerCase() : "auto") + "\n" +
                                ChatColor.YELLOW + "Server Weather: " + serverWeather);
                    }
                    return true;
                }
                // Values are matched case-insensitively; every branch, including an unknown value,
                // breaks out to the final return true.
                switch (args[1].toLowerCase()) {
                    case "clear":
                        player.setPlayerWeather(WeatherType.CLEAR);
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local weather set to clear!");
                        break;
                    case "rain":
                        player.setPlayerWeather(WeatherType.DOWNFALL);
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local weather set to rain!");
                        break;
                    case "storm":
                        player.setPlayerWeather(WeatherType.DOWNFALL);
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local weather set to a thunderstorm!");
                        break;
                    case "auto":
                        // Drops the override, so the player sees the world's weather again and
                        // getPlayerWeather goes back to null.
                        player.resetPlayerWeather();
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local weather is now the same as the server!");
                        break;
                    default:
                        player.sendMessage(ChatColor.RED + "Unknown weather subcommand. Use /fx weather help");
                        break;
                }
                break;
            case "time":
                if (!player.hasPermission("ultraplayerfx.permissions.time")) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to change local time.");
                    return true;
                }
                if (args.length < 2 || args[1].equalsIgnoreCase("help")) {
                    player.sendMessage(ChatColor.AQUA + "Time Commands:\n" +
                            ChatColor.YELLOW + "/fx time day - Set your local time to day\n" +
                            ChatColor.YELLOW + "/fx time night - Set your local time to night\n" +
                            ChatColor.YELLOW + "/fx time auto - Sync with the server's time");
                    if (args.length < 2) {
                        long playerTime = player.getPlayerTime();
                        long serverTime = player.getWorld().getTime();
                        // isPlayerTimeRelative is true when no fixed time is set, so the raw tick
                        // is shown only for a pinned clock; serverTime is the world's time of day
                        // in ticks.
                        player.sendMessage(ChatColor.AQUA + "\nYour Time Status:\n" +
                                ChatColor.YELLOW + "Local Time: " + (player.isPlayerTimeRelative() ? "auto" : playerTime) + "\n" +
                                ChatColor.YELLOW + "Server Time: " + serverTime);
                    }
                    return true;
                }
                switch (args[1].toLowerCase()) {
                    case "day":
                        // With relative set to false the player's clock is pinned at this tick and
                        // does not advance with the world; 1000 is early morning in the 24000-tick
                        // day.
                        player.setPlayerTime(1000L, false);
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local time set to day!");
                        break;
                    case "night":
                        // 13000 is the tick the vanilla "time set night" uses, and it also stays
                        // pinned until auto resets it.
                        player.setPlayerTime(13000L, false);
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local time set to night!");
                        break;
                    case "auto":
                        // The client follows the world clock again, which the status line then
                        // reports as auto.
                        player.resetPlayerTime();
                        player.sendMessage(ChatColor.DARK_PURPLE + "Your local time is now the same as the server!");
                        break;
                    default:
                        player.sendMessage(ChatColor.RED + "Unknown time subcommand. Use /fx time help");
                        break;
                }
                break;
            default:
                // Reached for any first word other than help, weather or time; the method still
                // returns true below.
                player.sendMessage(ChatColor.RED + "Unknown subcommand. Use /fx help");
                break;
        }

        return true;
    }
}
