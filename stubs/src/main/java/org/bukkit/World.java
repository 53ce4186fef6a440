// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit;

public class World {

    private boolean storm;
    private boolean thundering;
    private long time;

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public long getTime() {
        return time;
    }

    /**
     * Any value is kept as set, unlike Bukkit, whose getTime stays below 24000.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
