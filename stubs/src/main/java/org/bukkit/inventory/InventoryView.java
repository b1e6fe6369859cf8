// Bukkit API stand-in.
package org.bukkit.inventory;

public abstract class InventoryView {
    public abstract String getTitle();
    public abstract Inventory getTopInventory();
}
