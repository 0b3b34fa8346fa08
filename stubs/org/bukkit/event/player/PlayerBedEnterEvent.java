package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in: Bukkit's PlayerBedEnterEvent.
public class PlayerBedEnterEvent {
    final Player player;
    /**
     * Bukkit reads this through isCancelled instead.
     */
    public boolean cancelled;

    public PlayerBedEnterEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
