// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only five of the many methods Bukkit's Server has.
 */
public interface Server {
    Collection<? extends Player> getOnlinePlayers();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    OfflinePlayer getOfflinePlayer(String name);
    BukkitScheduler getScheduler();
    PluginManager getPluginManager();
}
