/*
 * Holds at most one sleep lock per world in a concurrent map keyed by world UID. activate adds a
 * lock that expires at the next multiple of 24000 ticks. The lock leaves either through deactivate
 * by its declarer or through expireReached once the world's full time reaches that expiry. Every
 * removal is a conditional remove of the exact Lock instance, so a lock removed concurrently is
 * cleared only once and its expiry message is sent only once.
 */
package dorravik.dontSleep;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** ワールドごとに 1 つの不寝番ロックを保持し、失効時刻の計算と失効時の通知を担う。
 *
 * <p>プレイヤーへの作用は {@link FoliaUtil#runTask} 経由で対象プレイヤーのスレッドで行う。 */
public final class SleepLockService {

    private final DontSleepSettings settings;

    public SleepLockService(DontSleepSettings settings) {
        this.settings = settings;
    }

    /** ワールドに掛かった不寝番の内容。 */
    public static final class Lock {

        public final UUID worldId;
        /** 宣言したプレイヤーの UUID。 */
        public final UUID declarerId;
        /** 表示用の宣言者名。 */
        public final String declarerName;
        /** 失効となる通算時刻。 {@code world.getFullTime() >= expireFullTime} で失効。 */
        public final long expireFullTime;
        /** 発効時に課した費用。 */
        public final int chargedCost;

        public Lock(UUID worldId, UUID declarerId, String declarerName, long expireFullTime, int chargedCost) {
            this.worldId = worldId;
            this.declarerId = declarerId;
            this.declarerName = declarerName;
            this.expireFullTime = expireFullTime;
            this.chargedCost = chargedCost;
        }
    }

    /**
     * Keyed by World.getUID(); putIfAbsent and remove(key, value) on this map keep each world to a
     * single lock without external locking.
     */
    private final ConcurrentHashMap<UUID, Lock> locks = new ConcurrentHashMap<>();

    /** 指定ワールドのロックを引く。無ければ null。 */
    public Lock getLock(World world) {
        return locks.get(world.getUID());
    }

    /** 指定ワールドにロックが掛かっているかを返す。 */
    public boolean isLocked(World world) {
        return getLock(world) != null;
    }

    /** 不寝番を発効する。{@link #nextSunriseFullTime(World)} で失効時刻を計る。
     * 既にロックがある場合は何もせず現行ロックを返す。 */
    public Lock activate(Player declarer, int chargedCost) {
        World world = declarer.getWorld();
        // The lock is built before the map is checked, so when a lock already exists this
        // instance, its computed expiry and the passed cost are discarded.
        Lock created = new Lock(world.getUID(), declarer.getUniqueId(), declarer.getName(), nextSunriseFullTime(world), chargedCost);
        Lock existing = locks.putIfAbsent(world.getUID(), created);
        return existing == null ? created : existing;
    }

    /** 指定ワールドのロックを、宣言者本人の場合に限り撤去する。
     *
     * <p>撤去できたときのみ true、ロックが無い・宣言者が異なる・並行して外されたときは false を返す。 */
    public boolean deactivate(World world, UUID declarerId) {
        Lock existing = locks.get(world.getUID());
        if (existing == null || !existing.declarerId.equals(declarerId)) return false;
        // Removing by key and value fails if another call removed or replaced the lock after the
        // get above.
        return locks.remove(world.getUID(), existing);
    }

    /** ワールド内の就寝中プレイヤーを起こす。起床処理は各プレイヤーのスレッドで {@link FoliaUtil#runTask} 経由で行う。 */
    public void wakeSleepingPlayers(Plugin plugin, World world) {
        // The player list is copied so the loop runs over a snapshot, and sleeping is rechecked
        // inside the task because it may change before the task runs.
        for (Player online : new ArrayList<>(world.getPlayers())) {
            FoliaUtil.runTask(plugin, online, () -> {
                if (online.isSleeping()) online.wakeup(false);
            }, false, 0);
        }
    }

    /** 失効したロックを取り除き、そのワールドのプレイヤーへ失効メッセージを送る。
     * 存在しないワールドのロックはそのまま取り除く。 */
    public void expireReached() {
        locks.forEach((wid, lock) -> {
            World world = Bukkit.getWorld(wid);
            if (world == null) {
                locks.remove(wid, lock);
                return;
            }
            // 失効時刻前は何もしない。撤去に成功したときだけ通知する
            if (world.getFullTime() < lock.expireFullTime) return;
            if (!locks.remove(wid, lock)) return;
            String msg = settings.expired(lock);
            for (Player p : world.getPlayers()) p.sendMessage(msg);
        });
    }

    /** 次の日の始まり（24000 の倍数）の通算時刻を返す。 */
    public static long nextSunriseFullTime(World world) {
        // Integer division floors to the current day, so full time 30000 gives (1+1)*24000 =
        // 48000, and exactly 24000 also gives 48000, which keeps the expiry strictly after the
        // current time.
        return (world.getFullTime() / 24000L + 1) * 24000L;
    }

    /** ワールド内の全プレイヤーへメッセージを送る。 */
    public static void sendWorld(World world, String message) {
        for (Player p : world.getPlayers()) p.sendMessage(message);
    }
}
