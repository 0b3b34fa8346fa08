package org.bukkit.entity;

import org.bukkit.*;

// Stand-in: Bukkit's Entity.
public class Entity {
    public Server getScheduler() { return Bukkit.server; }
}
