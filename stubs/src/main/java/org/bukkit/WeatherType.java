// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit;

public enum WeatherType {
    CLEAR, DOWNFALL
}
