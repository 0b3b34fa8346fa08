package org.bukkit.plugin;

import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.*;

// Stand-in: Bukkit's Plugin.
public class Plugin {
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    /**
     * Rereads config.yml on each call; JavaPlugin loads it once and caches it.
     */
    public FileConfiguration getConfig() { return new Yaml().loadAs(getClass().getResourceAsStream("/config.yml"), FileConfiguration.class); }
    public Server getServer() { return Bukkit.server; }
    public Logger getLogger() { return Logger.getGlobal(); }
}
