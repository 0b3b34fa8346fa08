package org.bukkit.plugin;

// Stand-in: Bukkit's RegisteredServiceProvider.
public record RegisteredServiceProvider<T>(T getProvider) {
}
