// Bukkit API stand-in.
package org.bukkit.entity;

/**
 * Bukkit's Parrot gets these setters through Tameable and Sittable, not directly from Entity.
 */
public interface Parrot extends Entity {
    void remove();
    void setSilent(boolean flag);
    void setCustomName(String name);
    void setCustomNameVisible(boolean flag);
    void setVariant(Variant variant);
    void setSitting(boolean sitting);
    void setOwner(AnimalTamer tamer);
    void setTamed(boolean tame);
    void setAI(boolean ai);

    enum Variant {
        RED, BLUE, GREEN, CYAN, GRAY
    }
}
