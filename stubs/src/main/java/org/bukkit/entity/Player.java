// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit.entity;

import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final World world;
    private WeatherType playerWeather;
    private long playerTime;
    private boolean playerTimeRelative = true;

    public Player(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    /** Null while the player follows the world's weather. */
    public WeatherType getPlayerWeather() {
        return playerWeather;
    }

    public void setPlayerWeather(WeatherType type) {
        playerWeather = type;
    }

    public void resetPlayerWeather() {
        playerWeather = null;
    }

    /** Relative: an offset from the world's time; else the time itself, fixed. */
    public void setPlayerTime(long time, boolean relative) {
        playerTime = time;
        playerTimeRelative = relative;
    }

    public long getPlayerTime() {
        return playerTimeRelative ? world.getTime() + playerTime : playerTime;
    }

    public boolean isPlayerTimeRelative() {
        return playerTimeRelative;
    }

    public void resetPlayerTime() {
        setPlayerTime(0, true);
    }
}
