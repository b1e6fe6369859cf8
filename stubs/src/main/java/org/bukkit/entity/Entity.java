// Bukkit API stand-in.
package org.bukkit.entity;

public interface Entity {
    EntityType getType();
    String getName();
}
