/*
 * Enables the plug-in: it stores the running instance for static lookup, writes the default config
 * if none exists, registers GUI and ParrotHandler as event listeners, and makes the parrots
 * command open GUI.ParrotMenu for players. EasyItemStack changes the given stack in place, setting
 * its display name and a single lore line, and returns that same stack.
 */
package sh.zoltus.parrots;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Loader extends JavaPlugin {
    private static Loader plugin;

    public static Loader getPlugin() {
        return plugin;
    }

    public static ItemStack EasyItemStack(ItemStack item, String name, String lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Collections.singletonList(lore));
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public void onEnable() {
        // Set first: GUI reads it into a static field when the class is first used.
        plugin = this;
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new GUI(), this);
        getServer().getPluginManager().registerEvents(new ParrotHandler(), this);
        // Non-player senders get nothing, and returning true stops Bukkit from printing the
        // command's usage text.
        getCommand("parrots").setExecutor((sender, command, label, args) -> {
            if (sender instanceof Player) {
                GUI.ParrotMenu((Player) sender);
            }
            return true;
        });
    }
}
