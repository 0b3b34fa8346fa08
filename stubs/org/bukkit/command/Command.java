package org.bukkit.command;

// Stand-in: Bukkit's Command.
public class Command {
}
