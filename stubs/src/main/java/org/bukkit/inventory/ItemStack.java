// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return meta.copy(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = ((Meta) meta).copy();
        return true;
    }

    @Override
    public String toString() {
        return type + " \"" + meta.name + "\" " + meta.lore + (meta.owner == null ? "" : " owner " + meta.owner);
    }

    /**
     * Every item's meta is a SkullMeta here, whatever its material, whereas Bukkit gives skull
     * meta only to heads.
     */
    private static class Meta implements SkullMeta {
        private String name;
        private List<String> lore;
        private OfflinePlayer owner;

        public void setDisplayName(String name) { this.name = name; }
        public void setLore(List<String> lore) { this.lore = lore; }

        public boolean setOwningPlayer(OfflinePlayer owner) {
            this.owner = owner;
            return true;
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.name = name;
            copy.lore = lore;
            copy.owner = owner;
            return copy;
        }
    }
}
