// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Seven constants only, unlike Bukkit's full list.
     */
    PLAYER_HEAD, LIGHT_GRAY_CONCRETE, BLUE_CONCRETE, LIGHT_BLUE_CONCRETE, LIME_CONCRETE, RED_CONCRETE, BLACK_STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
