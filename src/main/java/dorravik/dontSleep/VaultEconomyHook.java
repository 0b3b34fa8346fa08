/*
 * Adapts the Vault Economy service registered with the server to the EconomyAccess interface,
 * looking the provider up once in the constructor. Non-positive amounts are treated as free and
 * succeed without touching the economy. A positive amount is refused when there is no provider or
 * the player is offline.
 */
package dorravik.dontSleep;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;

/** Vault の経済プロバイダを使う {@link EconomyAccess} 実装。プロバイダが無ければ無効となる。 */
public final class VaultEconomyHook implements EconomyAccess {

    private final Economy economy;

    public VaultEconomyHook(Plugin plugin) {
        // The provider is resolved only here, so one registered later is not picked up by this
        // instance.
        RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null || rsp.getProvider() == null) {
            this.economy = null;
            plugin.getLogger().info("Vault の経済プロバイダが見つからないため、ポイント消費は無効です。");
        } else {
            this.economy = rsp.getProvider();
            plugin.getLogger().info("ポイント消費に Vault 経済（" + this.economy.getName() + "）を使います。");
        }
    }

    @Override
    public boolean isAvailable() {
        return economy != null;
    }

    @Override
    public boolean has(Player player, int amount) {
        // Non-positive amounts count as affordable, while a missing economy or an offline player
        // with a positive amount yields false.
        if (economy == null || amount <= 0 || !player.isOnline()) return amount <= 0;
        return economy.has(player, amount);
    }

    @Override
    public boolean withdraw(Player player, int amount) {
        if (amount <= 0) return true;
        if (economy == null || !player.isOnline()) return false;
        EconomyResponse r = economy.withdrawPlayer(player, amount);
        // A null response is treated as a failed transaction.
        return r != null && r.transactionSuccess();
    }

    @Override
    public boolean deposit(Player player, int amount) {
        if (amount <= 0) return true;
        if (economy == null || !player.isOnline()) return false;
        EconomyResponse r = economy.depositPlayer(player, amount);
        return r != null && r.transactionSuccess();
    }
}
