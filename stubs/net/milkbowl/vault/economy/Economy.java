package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

// Stand-in: Vault's Economy, over the stand-in players' balances.
public class Economy {
    /**
     * Fixed name here; Vault reports the economy plugin's own name.
     */
    public String getName() { return "stand-in"; }
    public boolean has(Player player, double amount) { return player.balance >= amount; }
    public EconomyResponse withdrawPlayer(Player player, double amount) { return has(player, amount) ? depositPlayer(player, -amount) : new EconomyResponse(false); }
    public EconomyResponse depositPlayer(Player player, double amount) { player.balance += amount; return new EconomyResponse(true); }
}
