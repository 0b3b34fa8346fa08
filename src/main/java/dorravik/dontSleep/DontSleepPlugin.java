/*
 * Sells a per-world sleep lock through /dontsleep and blocks beds while one is held. A player in
 * an unlocked world is charged the configured cost, and the lock service sets the lock. Sleeping
 * players in that world are then woken and the world is told. /dontsleep cancel asks the service
 * to drop the lock for the sender. A global task every 20 ticks lets the service expire locks.
 */
package dorravik.dontSleep;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** /dontsleep と就寝を受け、毎秒失効を確かめる本体。 */
public final class DontSleepPlugin extends JavaPlugin implements Listener {

    private DontSleepSettings settings;
    private SleepLockService locks;
    private EconomyAccess economy;

    @Override
    public void onEnable() {
        // Built first, because the lock service takes these settings.
        settings = new DontSleepSettings(getConfig());
        locks = new SleepLockService(settings);
        economy = new VaultEconomyHook(this);
        getServer().getPluginManager().registerEvents(this, this);
        // With 20 ticks for both delay and period, the first check comes after one second and then
        // every second.
        Bukkit.getGlobalRegionScheduler().runAtFixedRate(this, task -> locks.expireReached(), 20, 20);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean cancel = args.length == 1 && args[0].equals("cancel");
        // Returning false makes Bukkit print the usage. That happens for non-players and for any
        // arguments other than exactly 'cancel', such as '/dontsleep x'.
        if (!(sender instanceof Player player) || args.length > 0 && !cancel) return false;
        World world = player.getWorld();
        String name = player.getName();
        if (cancel) {
            if (locks.deactivate(world, player.getUniqueId())) SleepLockService.sendWorld(world, settings.text("cancelled", name));
            else player.sendMessage(settings.text("none"));
            return true;
        }
        SleepLockService.Lock lock = locks.getLock(world);
        if (lock == null) {
            int cost = economy.isAvailable() ? settings.cost() : 0;
            // Short-circuit: a player who fails has is never charged.
            if (!economy.has(player, cost) || !economy.withdraw(player, cost)) {
                player.sendMessage(settings.text("refused", name, cost));
                return true;
            }
            lock = locks.activate(player, cost);
            // The returned lock's declarer decides who won; only the winner wakes sleepers and
            // announces.
            if (lock.declarerId.equals(player.getUniqueId())) {
                locks.wakeSleepingPlayers(this, world);
                SleepLockService.sendWorld(world, settings.text("declared", name, cost));
                return true;
            }
            // Another player's lock won: refund.
            economy.deposit(player, cost);
        }
        player.sendMessage(settings.text("busy", lock.declarerName));
        return true;
    }

    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent event) {
        SleepLockService.Lock lock = locks.getLock(event.getPlayer().getWorld());
        if (lock == null) return;
        event.setCancelled(true);
        event.getPlayer().sendMessage(settings.text("busy", lock.declarerName));
    }
}
