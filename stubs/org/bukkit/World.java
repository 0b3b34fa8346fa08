package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

// Stand-in: Bukkit's World.
public class World {
    /**
     * New on each run, unlike Bukkit's saved world UID.
     */
    final UUID id = UUID.randomUUID();
    final Map<String, Player> players = new LinkedHashMap<>();
    long time;

    public UUID getUID() { return id; }
    public long getFullTime() { return time; }
    public List<Player> getPlayers() { return List.copyOf(players.values()); }
}
