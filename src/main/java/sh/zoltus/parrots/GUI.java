/*
 * Builds and handles a 27-slot chest menu where a player picks a parrot colour, cycles its
 * shoulder, or removes it. ParrotMenu fills the menu from config text and opens it. onGuiClick
 * recognises the menu by its view title and acts by slot number: slot 8 holds the shoulder head,
 * slots 11 to 15 the colours, slot 26 the remove button, and the rest black glass that clicks
 * ignore. Pet state lives in ParrotHandler's list, which both methods read and setParrotGuiSide
 * changes.
 */
package sh.zoltus.parrots;

import java.util.ArrayList;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI implements Listener {

    /**
     * Read once when the class loads, so Loader.getPlugin() must already return the running plugin
     * by then.
     */
    static final Loader plugin = Loader.getPlugin();


    /**
     * Every config path is read with get(...).toString(), so a missing key throws a
     * NullPointerException.
     */
    public static void ParrotMenu(Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, plugin.getConfig().get("Messages.GuiName").toString());
        ItemStack SideArrow = XMaterial.PLAYER_HEAD.parseItem(true);
        SkullMeta metaskull = (SkullMeta) SideArrow.getItemMeta();
        ArrayList<String> loreskull = new ArrayList<>();
        // The head shows the shoulder in use: the pet's own if the player has one, otherwise
        // Config.DefaultSide upper-cased. So 'left' gives LEFT, and any value other than left,
        // right or both makes valueOf throw.
        ParrotPet.Shoulder parrotSide;
        if (ParrotHandler.getParrotPet(p) != null && ParrotHandler.parrotPets.contains(ParrotHandler.getParrotPet(p))){
            parrotSide = ParrotHandler.getParrotPet(p).getShoulder();
        }else {
            parrotSide = ParrotPet.Shoulder.valueOf(plugin.getConfig().get("Config.DefaultSide").toString().toUpperCase());
        }
        // These owner and lore pairs must match the ones setParrotGuiSide writes after a switch.
        switch (parrotSide) {
            case RIGHT:
                metaskull.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_ArrowRight")); //tex Arrow-Right
                loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreRight").toString());
                break;
            case LEFT:
                metaskull.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_ArrowLeft")); //tex arrow-Left
                loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreLeft").toString());
                break;
            case BOTH:
                metaskull.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_Exclamation")); // tex Exclamation
                loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreBoth").toString());
                break;
        }

        metaskull.setDisplayName(plugin.getConfig().get("Items.SwitchShoulder.Name").toString());
        metaskull.setLore(loreskull);
        SideArrow.setItemMeta(metaskull);

        //Arrow for switching side
        inv.setItem(8, SideArrow);

        // Slots 11 to 15 must match cases 11 to 15 in onGuiClick; for example, slot 13, light blue
        // concrete, selects Parrot.Variant.CYAN.
        inv.setItem(11, Loader.EasyItemStack(XMaterial.LIGHT_GRAY_CONCRETE.parseItem(true), plugin.getConfig().get("Items.GrayParrot.Name").toString(),plugin.getConfig().get("Items.GrayParrot.Lore").toString()));

        inv.setItem(12,  Loader.EasyItemStack(XMaterial.BLUE_CONCRETE.parseItem(true),plugin.getConfig().get("Items.BlueParrot.Name").toString(),plugin.getConfig().get("Items.BlueParrot.Lore").toString()));

        inv.setItem(13,  Loader.EasyItemStack(XMaterial.LIGHT_BLUE_CONCRETE.parseItem(true),plugin.getConfig().get("Items.CyanParrot.Name").toString(),plugin.getConfig().get("Items.CyanParrot.Lore").toString()));

        inv.setItem(14,  Loader.EasyItemStack(XMaterial.LIME_CONCRETE.parseItem(true) ,plugin.getConfig().get("Items.GreenParrot.Name").toString(),plugin.getConfig().get("Items.GreenParrot.Lore").toString()));

        inv.setItem(15,  Loader.EasyItemStack(XMaterial.RED_CONCRETE.parseItem(true) ,plugin.getConfig().get("Items.RedParrot.Name").toString(),plugin.getConfig().get("Items.RedParrot.Lore").toString()));

        inv.setItem(26, Loader.EasyItemStack(XMaterial.RED_CONCRETE.parseItem(true) ,plugin.getConfig().get("Items.RemoveParrot.Name").toString(),plugin.getConfig().get("Items.RemoveParrot.Lore").toString()));

        //Loops all inventory items to apply the BlackGlass
        for (int slot = 0; slot < 27; slot++){
            // Runs after all real items are placed, so only empty cells get a filler pane.
            if (inv.getItem(slot) == null){
                inv.setItem(slot, Loader.EasyItemStack(XMaterial.BLACK_STAINED_GLASS_PANE.parseItem(true), "§6", ""));
            }
        }
        p.openInventory(inv);
    }

    /**
     * Advances the shoulder one step in the cycle RIGHT, LEFT, BOTH, RIGHT, writes the new side's
     * head owner and lore into meta and lore, and stores the new side on the pet. For example, a
     * pet on RIGHT becomes LEFT with LoreLeft text. The player must have a pet, and the caller
     * applies meta to an item.
     */
    public static void setParrotGuiSide(Player p, SkullMeta meta, ArrayList<String> lore, ParrotPet.Shoulder shoulder){
        switch (shoulder) {
            case RIGHT:
                meta.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_ArrowLeft"));
                lore.add(plugin.getConfig().get("Items.SwitchShoulder.LoreLeft").toString());
                ParrotHandler.getParrotPet(p).setShoulder(ParrotPet.Shoulder.LEFT);
                break;
            case LEFT:
                meta.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_Exclamation"));
                lore.add(plugin.getConfig().get("Items.SwitchShoulder.LoreBoth").toString());
                ParrotHandler.getParrotPet(p).setShoulder(ParrotPet.Shoulder.BOTH);
                break;
            case BOTH:
                meta.setOwningPlayer(Bukkit.getOfflinePlayer("MHF_ArrowRight"));
                lore.add(plugin.getConfig().get("Items.SwitchShoulder.LoreRight").toString());
                ParrotHandler.getParrotPet(p).setShoulder(ParrotPet.Shoulder.RIGHT);
                break;
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGuiClick(InventoryClickEvent e){
        if (e.getCurrentItem() == null || e.getClickedInventory() == null){return;}
        // The test is a case-insensitive substring match, so any view whose title contains the
        // configured GUI name is handled as this menu.
        if (e.getView().getTitle().toLowerCase().contains(plugin.getConfig().get("Messages.GuiName").toString().toLowerCase())){
            // Cancelling before the other checks keeps items from being moved, even on clicks
            // ignored below, such as those in the player's own inventory.
            e.setCancelled(true);
            Player p = (Player) e.getWhoClicked();
            ItemStack SideArrow = XMaterial.PLAYER_HEAD.parseItem();
            SkullMeta meta = (SkullMeta) SideArrow.getItemMeta();
            ArrayList<String> lore = new ArrayList<>();

            Inventory inv = e.getClickedInventory();
            int slot = e.getSlot();
            // Only clicks in the menu count, since slot numbers in the bottom inventory would
            // collide with menu slots.
            if (inv != e.getView().getTopInventory()){return;}

            // Without a pet, switching and removing are refused, but colour slots go on and create
            // a pet through updateParrot.
            if (ParrotHandler.getParrotPet(p) == null){
                if (slot == 8 || slot == 26){
                p.sendMessage((String) plugin.getConfig().get("Messages.YouDontHaveParrot"));
                return;
                }
            }
            if (inv.getItem(slot).getType() == XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial()){return;}

            // Slots 8 and 26 return without the closing message; colour slots that pass their
            // permission check fall through to close the menu and confirm the choice.
            switch (e.getSlot()){
                case 8:
                    // The menu stays open, and slot 8 gets a rebuilt head for the new side.
                    setParrotGuiSide(p, meta, lore, ParrotHandler.getParrotPet(p).getShoulder());

                    meta.setDisplayName(plugin.getConfig().get("Items.SwitchShoulder.Name").toString());
                    meta.setLore(lore);
                    SideArrow.setItemMeta(meta);
                    inv.setItem(8, SideArrow);

                    p.sendMessage((String) plugin.getConfig().get("Messages.ShoulderSwitched"));
                    ParrotHandler.getParrotPet(p).setShoulder(ParrotHandler.getParrotPet(p).getShoulder());
                    return;

                case 26:
                    p.sendMessage((String) plugin.getConfig().get("Messages.ParrotRemoved"));
                    // This advances the pet's shoulder one step from the configured default, for
                    // example RIGHT to LEFT, before removeParrot drops the pet from the list and
                    // clears both shoulders.
                    setParrotGuiSide(p, meta, lore, ParrotPet.Shoulder.valueOf(plugin.getConfig().get("Config.DefaultSide").toString().toUpperCase()));
                    ParrotHandler.getParrotPet(p).removeParrot();
                    p.closeInventory();
                    return;

                case 11:
                    // Each colour has its own permission node; on denial the menu stays open.
                    if (p.hasPermission("Parrots.GRAY")){
                        ParrotHandler.updateParrot(p, Parrot.Variant.GRAY);
                    }else {
                        p.sendMessage((String) plugin.getConfig().get("Messages.NoPermissions"));
                        return;
                    }
                    break;
                case 12:
                    if (p.hasPermission("Parrots.BLUE")){
                        ParrotHandler.updateParrot(p, Parrot.Variant.BLUE);
                    }else {
                        p.sendMessage((String) plugin.getConfig().get("Messages.NoPermissions"));
                        return;
                    }
                    break;
                case 13:
                    if (p.hasPermission("Parrots.CYAN")){
                        ParrotHandler.updateParrot(p, Parrot.Variant.CYAN);
                    }else {
                        p.sendMessage((String) plugin.getConfig().get("Messages.NoPermissions"));
                        return;
                    }
                    break;
                case 14:
                    if (p.hasPermission("Parrots.GREEN")){
                        ParrotHandler.updateParrot(p, Parrot.Variant.GREEN);
                    }else {
                        p.sendMessage((String) plugin.getConfig().get("Messages.NoPermissions"));
                        return;
                    }
                    break;
                case 15:
                    if (p.hasPermission("Parrots.RED")){
                        ParrotHandler.updateParrot(p, Parrot.Variant.RED);
                    }else {
                        p.sendMessage((String) plugin.getConfig().get("Messages.NoPermissions"));
                        return;
                    }
                    break;
            }
            p.closeInventory();
            p.sendMessage((String) plugin.getConfig().get("Messages.ParrotSelected"));
        }
    }
}
