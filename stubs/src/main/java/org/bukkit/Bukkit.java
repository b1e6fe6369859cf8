// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any server already set, whereas Bukkit refuses a second one.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static String getVersion() { return "stand-in (MC: 1.16.5)"; }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return server.createInventory(owner, size, title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
}
