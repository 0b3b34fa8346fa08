package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.milkbowl.vault.economy.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.*;

// Stand-in: a Paper server, its managers and schedulers; reads console lines.
public class Server {
    public final World world = new World();
    Economy economy;
    Listener listener;
    final List<BooleanSupplier> tasks = new ArrayList<>();

    public Server getServicesManager() { return this; }
    public Server getPluginManager() { return this; }
    public RegisteredServiceProvider<Economy> getRegistration(Class<Economy> type) { return economy == null ? null : new RegisteredServiceProvider<>(economy); }
    /**
     * Keeps only the latest listener; Bukkit keeps every registered one.
     */
    public void registerEvents(Listener listener, Plugin plugin) { this.listener = listener; }
    public void runAtFixedRate(Plugin plugin, Consumer<Server> task, long delay, long period) { runAtFixedRate(plugin, task, null, delay, period); }
    public void runDelayed(Plugin plugin, Consumer<Server> task, Runnable retired, long delay) { runAtFixedRate(plugin, task, retired, delay, 0); }

    /**
     * Tasks run only as console 'time' lines advance the clock. retired is never called and
     * nothing is returned, unlike Paper, which runs retired when the entity is removed and returns
     * a ScheduledTask.
     */
    public void runAtFixedRate(Plugin plugin, Consumer<Server> task, Runnable retired, long delay, long period) {
        long due = world.time + delay;
        tasks.add(() -> {
            if (world.time < due) return false;
            if (period > 0) runAtFixedRate(plugin, task, retired, period, period);
            task.accept(this);
            return true;
        });
    }

    public static void main(String[] args) throws Exception {
        var server = Bukkit.server = new Server();
        if (!List.of(args).contains("no-economy")) server.economy = new Economy();
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        var plugin = (Plugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        var in = new Scanner(System.in);
        while (in.hasNextLine()) server.console(plugin, (Map) yml.get("commands"), in.nextLine().trim().split(" +"));
    }

    void console(Plugin plugin, Map<String, Map<String, String>> commands, String[] w) throws Exception {
        var p = world.players.get(w[0]);
        if (w[0].equals("join")) world.players.put(w[1], new Player(w[1], Double.parseDouble(w[2])));
        else if (w[0].equals("time")) {
            for (long i = Long.parseLong(w[1]); i > 0; i--) {
                world.time++;
                for (BooleanSupplier t : List.copyOf(tasks)) if (t.getAsBoolean()) tasks.remove(t);
            }
        } else if (w[1].equals("balance")) System.out.println("* " + w[0] + " has " + p.balance);
        else if (w[1].equals("bed")) {
            var event = new PlayerBedEnterEvent(p);
            for (Method m : listener.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            p.sleeping = !event.cancelled;
            System.out.println("* " + w[0] + (p.sleeping ? " sleeps" : " stays awake"));
        } else {
            String label = w[1].substring(1), usage = commands.get(label).get("usage");
            if (!plugin.onCommand(p, new Command(), label, Arrays.copyOfRange(w, 2, w.length))) System.out.println(usage);
        }
    }
}
