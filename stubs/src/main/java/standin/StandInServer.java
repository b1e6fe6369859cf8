// Stand-in for a Minecraft server (the host, not the Bukkit API), driven from console lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Object, Method>> handlers = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private long tick;

    /** Loads the plug-in from its jar or class folder, as a server does. */
    public StandInServer(URL plugin, File pluginsFolder) throws Exception {
        Bukkit.setServer(this);
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, new PluginCommand());
        }
        String name = (String) description.get("name");
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        main.init(this, new File(pluginsFolder, name), commands);
        main.onEnable();
        print("Enabled " + name);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]).toURI().toURL(), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null; line = in.readLine()) {
            System.out.print(server.run(line));
        }
    }

    /** Runs one console line and returns what was printed since the last call. */
    public String run(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].equals("join")) {
                players.put(words[1], new StandInPlayer(words[1]));
            } else if (words[0].equals("tick")) {
                for (long end = tick + Long.parseLong(words[1]); tick < end; ) {
                    tick++;
                    for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
                        if (task.getKey() <= tick && tasks.remove(task)) {
                            print("tick " + tick + ": a task runs");
                            task.getValue().run();
                        }
                    }
                }
            } else if (!words[0].isEmpty()) {
                act(words);
            }
        } catch (RuntimeException e) {
            print("cannot run '" + line + "': " + e);
        }
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }

    private void act(String[] words) {
        StandInPlayer player = players.get(words[1]);
        if (player == null) {
            throw new IllegalArgumentException(words[1] + " has not joined");
        }
        Window window = player.window;
        switch (words[0]) {
            case "perm":
                player.permissions.add(words[2].toLowerCase());
                break;
            case "command":
                PluginCommand command = commands.get(words[2]);
                command.getExecutor().onCommand(player, command, words[2], Arrays.copyOfRange(words, 3, words.length));
                break;
            case "click":
                // A slot outside the window has no inventory and no item.
                int slot = Integer.parseInt(words[2]);
                Window clicked = words.length > 3 ? player.own : slot >= 0 && slot < window.items.length ? window : null;
                InventoryClickEvent click = new InventoryClickEvent(window, player, slot, clicked);
                ItemStack item = click.getCurrentItem();
                call(click);
                if (click.isCancelled()) {
                    print("click cancelled");
                } else if (item != null) {
                    player.own.items[Arrays.asList(player.own.items).indexOf(null)] = item;
                    clicked.items[slot] = null;
                    print(words[1] + " takes " + item);
                }
                break;
            case "fly":
                call(new PlayerToggleFlightEvent(player));
                player.flying = true;
                // The game releases the shoulder entities into the world.
                for (Entity entity : new Entity[] {player.left, player.right}) {
                    if (entity != null) {
                        spawn(entity);
                    }
                }
                player.left = player.right = null;
                break;
            case "land":
                call(new PlayerToggleFlightEvent(player));
                player.flying = false;
                break;
            case "show":
                print("left " + (player.left == null ? "empty" : player.left) + ", right " + (player.right == null ? "empty" : player.right));
                for (int i = 0; window != null && i < window.items.length; i++) {
                    print("window '" + window.title + "' " + i + ": " + window.items[i]);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown action");
        }
    }

    private Entity spawn(Entity entity) {
        EntitySpawnEvent event = new EntitySpawnEvent(entity);
        call(event);
        print("spawn of " + entity.getName() + (event.isCancelled() ? " cancelled" : " added"));
        return entity;
    }

    private void call(Event event) {
        for (Map.Entry<Object, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    print("could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                }
            }
        }
    }

    private void print(String line) { out.append(line).append('\n'); }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    /**
     * Ignores the owner, whereas Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Window(size, title);
    }

    /**
     * Builds a new player that never joined, whereas Bukkit first returns the online player with
     * that name.
     */
    public OfflinePlayer getOfflinePlayer(String name) { return new StandInPlayer(name); }

    /**
     * The delay counts only tick lines, and the returned id is the current list size, so ids can
     * repeat, whereas Bukkit's task ids are unique.
     */
    public BukkitScheduler getScheduler() {
        return (plugin, task, delay) -> {
            tasks.add(new SimpleEntry<>(tick + delay, task));
            return tasks.size();
        };
    }

    public PluginManager getPluginManager() {
        return (listener, plugin) -> {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    handlers.add(new SimpleEntry<>(listener, method));
                }
            }
            handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
        };
    }

    static class Window extends InventoryView implements Inventory {
        final ItemStack[] items;
        final String title;

        Window(int size, String title) {
            this.items = new ItemStack[size];
            this.title = title;
        }

        public String getTitle() { return title; }
        public Inventory getTopInventory() { return this; }
        public ItemStack getItem(int index) { return items[index]; }
        public void setItem(int index, ItemStack item) { items[index] = item; }
    }

    class StandInPlayer implements Player {
        final Set<String> permissions = new HashSet<>();
        final String name;
        final UUID uuid = UUID.randomUUID();
        final Window own = new Window(36, "inventory");
        boolean flying;
        Window window;
        Entity left;
        Entity right;

        StandInPlayer(String name) { this.name = name; }
        public EntityType getType() { return EntityType.PLAYER; }
        public String getName() { return name; }
        public void setShoulderEntityLeft(Entity entity) { left = entity; }
        public void setShoulderEntityRight(Entity entity) { right = entity; }
        public Entity getShoulderEntityLeft() { return left; }
        public Entity getShoulderEntityRight() { return right; }
        /**
         * Spawns a parrot whatever type and location are asked for, whereas Bukkit spawns the
         * given type at that location.
         */
        public World getWorld() { return (location, type) -> spawn(new StandInParrot()); }
        public Location getLocation() { return new Location(); }
        public UUID getUniqueId() { return uuid; }
        public boolean isFlying() { return flying; }
        public void sendMessage(String message) { print("[" + name + "] " + message); }

        public boolean hasPermission(String permission) { return permissions.contains(permission.toLowerCase()); }

        /**
         * Replaces any open window without closing it, whereas Bukkit closes the previous view
         * first.
         */
        public InventoryView openInventory(Inventory inventory) {
            window = (Window) inventory;
            print(name + " opens window '" + window.title + "'");
            return window;
        }

        public void closeInventory() {
            if (window != null) {
                print(name + " closes window '" + window.title + "'");
                window = null;
            }
        }

        @Override
        public String toString() { return name; }
    }

    static class StandInParrot implements Parrot {
        String customName = "Parrot";
        Variant variant;

        public EntityType getType() { return EntityType.PARROT; }
        public String getName() { return customName; }
        public void setCustomName(String name) { customName = name; }
        public void setVariant(Variant variant) { this.variant = variant; }

        /**
         * remove and these setters do nothing here, whereas on Bukkit they change the entity.
         */
        public void remove() {}
        public void setSilent(boolean flag) {}
        public void setCustomNameVisible(boolean flag) {}
        public void setSitting(boolean sitting) {}
        public void setOwner(AnimalTamer tamer) {}
        public void setTamed(boolean tame) {}
        public void setAI(boolean ai) {}

        @Override
        public String toString() { return variant + " parrot"; }
    }
}
