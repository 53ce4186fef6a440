// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve,
// with the server's part of loading a plugin.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {

    private Server server;
    private Logger logger;

    /**
     * Loads a plugin as a server does: reads plugin.yml through the class loader, creates its main
     * class and hands it the server and a logger named after the plugin.
     */
    public static JavaPlugin load(Server server, ClassLoader classLoader) throws Exception {
        Map<String, String> description = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                classLoader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Split at the first colon, not parsed as YAML: quotes and nesting stay unhandled.
                String[] entry = line.split(":", 2);
                if (entry.length == 2) {
                    description.put(entry[0].trim(), entry[1].trim());
                }
            }
        }
        JavaPlugin plugin = Class.forName(description.get("main"), true, classLoader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.logger = Logger.getLogger(description.get("name"));
        return plugin;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
