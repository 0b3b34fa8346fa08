package org.bukkit;

import java.util.*;

// Stand-in: Bukkit's static facade.
public class Bukkit {
    public static Server server;

    public static Server getGlobalRegionScheduler() { return server; }
    /**
     * Only one world here, unlike Bukkit.
     */
    public static World getWorld(UUID id) { return server.world.id.equals(id) ? server.world : null; }
}
