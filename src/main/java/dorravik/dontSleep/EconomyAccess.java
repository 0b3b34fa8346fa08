/*
 * Payment contract for the lock's cost; the plugin calls has before withdraw, and deposit refunds.
 */
package dorravik.dontSleep;

import org.bukkit.entity.Player;

/** 不寝番の費用の支払い口。has 以外は成功で true。 */
public interface EconomyAccess {

    boolean isAvailable();

    boolean has(Player player, int amount);

    boolean withdraw(Player player, int amount);

    boolean deposit(Player player, int amount);
}
