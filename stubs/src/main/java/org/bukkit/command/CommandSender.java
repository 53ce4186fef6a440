// Stand-in for the server's API (Paper/Bukkit), which Maven Central does not serve.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandSender {

    private final List<String> messages = new ArrayList<>();
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean op;

    public void sendMessage(String message) {
        // Only recorded here; a server delivers it to the sender.
        messages.add(message);
    }

    /** The messages this sender was sent, in order. */
    public List<String> getMessages() {
        return messages;
    }

    /** As on a server without a permissions plugin: a permission set here decides, else operators have it. */
    public boolean hasPermission(String name) {
        return permissions.getOrDefault(name, op);
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
