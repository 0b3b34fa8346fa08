package org.bukkit.plugin.java;

// Stand-in: Bukkit's JavaPlugin.
public class JavaPlugin extends org.bukkit.plugin.Plugin {
}
