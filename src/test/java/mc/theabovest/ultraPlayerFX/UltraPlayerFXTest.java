/*
 * Runs the plugin on the stub server: before each test an operator player exists and the plugin
 * named in plugin.yml is loaded and enabled. Tests type /fx lines through the shared command map
 * and check the sender's replies, the player's local weather and time, or the plugin's log.
 */
package mc.theabovest.ultraPlayerFX;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UltraPlayerFXTest {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());
    private final Server server = new Server();
    private final CommandMap commands = server.getCommandMap();
    private final World world = new World();
    private final Player player = new Player(world);
    private JavaPlugin plugin;

    @BeforeEach
    void enable() throws Exception {
        // With no permission set on the player, the stub's hasPermission falls back to op, so this
        // grants the weather and time permissions.
        player.setOp(true);
        plugin = JavaPlugin.load(server, getClass().getClassLoader());
        // The handler must be attached before onEnable, or the launch message would be logged
        // before it could be captured.
        plugin.getLogger().addHandler(logHandler);
        plugin.onEnable();
    }

    /** Dispatches a typed command line and returns what the sender was sent. */
    private String run(CommandSender sender, String commandLine) {
        // Fails the test when no registered command matches the first word.
        assertTrue(commands.dispatch(sender, commandLine));
        String sent = String.join("\n", sender.getMessages());
        sender.getMessages().clear();
        return sent;
    }

    private String logged() {
        // StreamHandler buffers its output, so without this flush recent log records could be
        // missing from the stream.
        logHandler.flush();
        return log.toString();
    }

    @Test
    void enablingRegistersFxAndDisablingLogs() {
        assertTrue(logged().contains("launched successfully"));
        assertTrue(run(player, "fx").contains("UltraPlayerFX Commands:"));
        // The stub map also files commands under prefix:name, so this reaches the same command by
        // its prefixed name.
        assertTrue(run(player, "ultraplayerfx:fx").contains("UltraPlayerFX Commands:"));
        plugin.onDisable();
        assertTrue(logged().contains("Turning off UltraPlayerFX Plugin"));
    }

    @Test
    void helpAndUnknownSubcommand() {
        assertTrue(run(player, "fx").contains("/fx help - Display this help message"));
        // Upper-case HELP still gives the help text, so subcommand matching ignores case.
        assertTrue(run(player, "fx HELP").contains("/fx weather <clear|rain|storm|auto>"));
        assertTrue(run(player, "fx fly").contains("Unknown subcommand. Use /fx help"));
    }

    @Test
    void weatherSetsTheLocalWeatherAndShowsStatus() {
        assertTrue(run(player, "fx WEATHER clear").contains("set to clear"));
        assertEquals(WeatherType.CLEAR, player.getPlayerWeather());
        assertTrue(run(player, "fx weather storm").contains("thunderstorm"));
        assertEquals(WeatherType.DOWNFALL, player.getPlayerWeather());

        // A storm with thunder reads as stormy server weather, while the local weather stays at
        // the downfall set by storm.
        world.setStorm(true);
        world.setThundering(true);
        String status = run(player, "fx weather");
        assertTrue(status.contains("Local Weather: downfall"));
        assertTrue(status.contains("Server Weather: stormy"));
        world.setThundering(false);
        run(player, "fx weather auto");
        // auto resets rather than sets the weather; the stub reports null while the player follows
        // the world.
        assertNull(player.getPlayerWeather());
        status = run(player, "fx weather");
        assertTrue(status.contains("Local Weather: auto"));
        assertTrue(status.contains("Server Weather: rainy"));
        run(player, "fx weather rain");
        assertEquals(WeatherType.DOWNFALL, player.getPlayerWeather());

        String help = run(player, "fx weather help");
        assertTrue(help.contains("/fx weather auto"));
        assertFalse(help.contains("Status"));
        assertTrue(run(player, "fx weather snow").contains("Unknown weather subcommand"));
    }

    @Test
    void timeFixesTheLocalTimeAndShowsStatus() {
        world.setTime(6000);
        // day fixes the time at 1000 whatever the world's 6000, so getPlayerTime returns the fixed
        // value, not world time plus an offset.
        run(player, "fx time day");
        assertEquals(1000, player.getPlayerTime());
        assertFalse(player.isPlayerTimeRelative());
        assertTrue(run(player, "fx time night").contains("set to night"));
        assertEquals(13000, player.getPlayerTime());
        String status = run(player, "fx time");
        assertTrue(status.contains("Local Time: 13000"));
        assertTrue(status.contains("Server Time: 6000"));

        // auto goes back to a relative offset of 0, so the local time reads as the world's 6000
        // again.
        run(player, "fx time auto");
        assertTrue(player.isPlayerTimeRelative());
        assertEquals(6000, player.getPlayerTime());
        assertTrue(run(player, "fx time").contains("Local Time: auto"));
        assertFalse(run(player, "fx time help").contains("Status"));
        assertTrue(run(player, "fx time noon").contains("Unknown time subcommand"));
    }

    @Test
    void permissionIsCheckedBeforeHelpAndStatus() {
        player.setOp(false);
        // Comparing whole replies shows that without permission even a bare status request gets
        // only the error.
        assertEquals("§cYou do not have permission to change local weather.", run(player, "fx weather"));
        assertEquals("§cYou do not have permission to change local time.", run(player, "fx time day"));
        run(player, "fx weather clear");
        assertNull(player.getPlayerWeather());
        assertTrue(player.isPlayerTimeRelative());

        // An explicit grant decides ahead of op in the stub, so these work for a non-operator.
        player.setPermission("ultraplayerfx.permissions.weather", true);
        player.setPermission("ultraplayerfx.permissions.time", true);
        run(player, "fx weather clear");
        run(player, "fx time day");
        assertEquals(WeatherType.CLEAR, player.getPlayerWeather());
        assertFalse(player.isPlayerTimeRelative());
    }

    @Test
    void consoleIsTurnedAway() {
        // A plain CommandSender is not a Player, so the plugin refuses it.
        assertEquals("§cOnly players can use this command.", run(new CommandSender(), "fx weather clear"));
    }

    @Test
    void tabCompletesEachWord() {
        // A trailing space makes the stub split off an empty last word, so each call asks for
        // every choice at that position.
        assertEquals(List.of("help", "weather", "time"), commands.tabComplete(player, "fx "));
        assertEquals(List.of("help", "clear", "rain", "storm", "auto"), commands.tabComplete(player, "fx weather "));
        assertEquals(List.of("help", "day", "night", "auto"), commands.tabComplete(player, "fx time "));
        assertEquals(List.of(), commands.tabComplete(player, "fx time day "));
    }
}
