// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four of Bukkit's colours exist in this stub.
     */
    AQUA('b'), YELLOW('e'), RED('c'), DARK_PURPLE('5');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
