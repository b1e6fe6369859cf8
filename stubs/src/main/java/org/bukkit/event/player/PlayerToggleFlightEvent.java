// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not cancellable and has no isFlying, unlike Bukkit's event.
 */
public class PlayerToggleFlightEvent extends Event {
    private final Player player;

    public PlayerToggleFlightEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
