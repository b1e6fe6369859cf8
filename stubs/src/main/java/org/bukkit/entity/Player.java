// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's Player interface, this stub declares only these few methods.
 */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    void setShoulderEntityLeft(Entity entity);
    void setShoulderEntityRight(Entity entity);
    Entity getShoulderEntityLeft();
    Entity getShoulderEntityRight();
    World getWorld();
    Location getLocation();
    UUID getUniqueId();
    boolean isFlying();
    void sendMessage(String message);
    boolean hasPermission(String name);
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
