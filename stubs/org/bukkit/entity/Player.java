package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;

// Stand-in: Bukkit's Player; keeps its Vault balance.
public class Player extends Entity implements CommandSender {
    final String name;
    public boolean sleeping;
    public double balance;

    public Player(String name, double balance) { this.name = name; this.balance = balance; }
    public World getWorld() { return Bukkit.server.world; }
    /**
     * Name-based here; Bukkit gives the account's UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public String getName() { return name; }
    /**
     * Always online here.
     */
    public boolean isOnline() { return true; }
    public boolean isSleeping() { return sleeping; }
    public void wakeup(boolean setSpawn) { sleeping = false; System.out.println("* " + name + " wakes up"); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
