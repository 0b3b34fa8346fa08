package org.bukkit.command;

// Stand-in: Bukkit's CommandSender.
public interface CommandSender {
    void sendMessage(String message);
}
