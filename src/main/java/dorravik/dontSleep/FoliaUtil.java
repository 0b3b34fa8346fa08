package dorravik.dontSleep;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/** エンティティのスレッドでタスクを動かす。Paper と Folia で共通。 */
public final class FoliaUtil {

    public static void runTask(Plugin plugin, Entity entity, Runnable task, boolean repeat, long delay) {
        // Region schedulers take no delay below 1 tick.
        long ticks = Math.max(1, delay);
        if (repeat) entity.getScheduler().runAtFixedRate(plugin, t -> task.run(), null, ticks, ticks);
        else entity.getScheduler().runDelayed(plugin, t -> task.run(), null, ticks);
    }
}
