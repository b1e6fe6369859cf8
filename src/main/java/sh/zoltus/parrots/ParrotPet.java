/*
 * Holds one player's pet parrot: a configured Parrot entity used as the shoulder template, plus
 * the shoulder it sits on. The constructor registers the pet in ParrotHandler's list and places
 * it, and setShoulder and setVariant re-place it after each change.
 */
package sh.zoltus.parrots;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

public class ParrotPet {
    private final Loader plugin = Loader.getPlugin();
    private final Player p;
    private Shoulder shoulder;
    /**
     * Configured once in the constructor; its colour may later change through setVariant.
     */
    private final Parrot parrot;

    enum Shoulder{LEFT, RIGHT, BOTH}


    public ParrotPet(Player p, Parrot.Variant color, Shoulder side){
        this.p = p;
        this.shoulder = side;
        p.setShoulderEntityRight(null);
        p.setShoulderEntityLeft(null);
        // The spawned entity is removed at once; only its data is put on the shoulder
        this.parrot = (Parrot) p.getWorld().spawnEntity(p.getLocation(), EntityType.PARROT);
        parrot.remove();
        // Config.isSilent must hold a boolean for this cast. The custom name, UUID plus Parrot, is
        // what ParrotHandler's spawn listener matches.
        parrot.setSilent((boolean) plugin.getConfig().get("Config.isSilent"));
        parrot.setCustomName(p.getUniqueId() + "Parrot");
        parrot.setCustomNameVisible(false);
        parrot.setVariant(color);
        parrot.setSitting(true);
        parrot.setOwner(p);
        parrot.setTamed(true);
        parrot.setAI(true);
        ParrotHandler.parrotPets.add(this);

        setParrot();

    }

    public void setParrot(){
        p.setShoulderEntityRight(null);
        p.setShoulderEntityLeft(null);
        // Both shoulders are cleared first, so a switch from BOTH to one side leaves the other
        // empty. While the player flies the parrot stays off, and onToggleFlight restores it after
        // landing.
        if (parrot == null || p.isFlying()){return;}

        switch (this.shoulder) {
            case RIGHT:
                p.setShoulderEntityRight(parrot);
                break;
            case LEFT:
                p.setShoulderEntityLeft(parrot);
                break;
            case BOTH:
                p.setShoulderEntityRight(parrot);
                p.setShoulderEntityLeft(parrot);
                break;
        }
    }

    public void setShoulder(Shoulder shoulder){
        this.shoulder = shoulder;
        setParrot();
    }

    public void setVariant(Parrot.Variant variant){
        this.parrot.setVariant(variant);
        setParrot();
    }

    /**
     * Delegates to ParrotHandler, which removes this object from the list and clears both of the
     * owner's shoulders.
     */
    public void removeParrot(){
        ParrotHandler.removeParrot(getOwner());
    }



    public Player getOwner(){
        return p;
    }

    public Parrot getParrot() {
        return parrot;
    }

    public Shoulder getShoulder(){
        return this.shoulder;
    }

}
