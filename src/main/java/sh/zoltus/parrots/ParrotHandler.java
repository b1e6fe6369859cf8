/*
 * Keeps the active parrot pets, looked up by player, along with the listeners that keep them on
 * shoulders. updateParrot creates or replaces a pet, removeParrot drops it and clears both
 * shoulders, and the spawn listener cancels world spawns of pet-named parrots.
 */
package sh.zoltus.parrots;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class ParrotHandler implements Listener {
    /**
     * Shared by every class: ParrotPet's constructor adds to it, and removeParrot takes from it.
     */
    public static final ArrayList<ParrotPet> parrotPets = new ArrayList<>();


    /**
     * Linear search by identity of the Player object; returns null when the player has no pet.
     */
    public static ParrotPet getParrotPet(Player p){
        for (ParrotPet parrotObj : parrotPets){
            if (parrotObj.getOwner() == p){
                return parrotObj;
            }
        }
        return null;
    }

    public static void removeParrot(Player p){
        parrotPets.remove(getParrotPet(p));
        p.setShoulderEntityRight(null);
        p.setShoulderEntityLeft(null);

    }

    /**
     * An existing pet is replaced by a new one with the same shoulder, because removeParrot first
     * drops the old one from the list.
     */
    public static void updateParrot(Player p, Parrot.Variant variant){
        ParrotPet pp = getParrotPet(p);
        if (pp == null){
         new ParrotPet(p, variant, ParrotPet.Shoulder.valueOf(Loader.getPlugin().getConfig().get("Config.DefaultSide").toString().toUpperCase()));
        }else{
            pp.setVariant(variant);
            pp.removeParrot();
            new ParrotPet(p, variant, pp.getShoulder());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void parrotSpawnEvent(EntitySpawnEvent e) {
        Entity entity = e.getEntity();
        for (Player player : Bukkit.getOnlinePlayers()){
            // Cancels any parrot spawn whose name holds an online player's UUID followed by
            // Parrot, which is the name ParrotPet gives its template.
            if (entity.getType() == EntityType.PARROT && entity.getName().contains(player.getUniqueId() + "Parrot")){
                e.setCancelled(true);
            }
        }
    }

    public static boolean hasShoulderEntity(Player p){
        return p.getShoulderEntityLeft() != null || p.getShoulderEntityRight() != null;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onToggleFlight(PlayerToggleFlightEvent e){
        Player p = e.getPlayer();
        ParrotPet pp = getParrotPet(p);
        if (pp == null) return;
        // Player state is read before the toggle applies, so flying here means landing. Four ticks
        // later the parrot returns, because setParrot skips placement while the player is flying.
        if (!p.isFlying()) return;

        Loader.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(Loader.getPlugin(), () -> getParrotPet(p).setParrot(), 4);
    }

}
