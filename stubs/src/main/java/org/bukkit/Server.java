// Stand-in for the Paper server, its plugin manager and scheduler, with a console of player actions.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.stream.IntStream;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, ItemStack> hands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            System.out.println(server.perform(in.nextLine()));
        }
    }

    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Returns the server itself here, where Bukkit returns a separate plugin manager and
     * scheduler.
     */
    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    /**
     * Any recipe other than a ShapedRecipe fails the cast here, where Bukkit accepts every recipe
     * type.
     */
    public boolean addRecipe(Recipe recipe) { return recipes.add((ShapedRecipe) recipe); }
    /**
     * The task is only queued and runs at the end of the next perform call, not on a server tick,
     * and no task handle is returned.
     */
    public void runTask(Plugin plugin, Runnable task) { tasks.add(task); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public <T> T fire(T event) throws ReflectiveOperationException {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)
                            && !(handler.ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled())) {
                        method.invoke(listener, event);
                    }
                }
            }
        }
        return event;
    }

    public String perform(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Player player = players.computeIfAbsent(words[1], Player::new);
        ItemStack held = hands.get(words[1]);
        if (words[0].equals("join")) {
            fire(new PlayerJoinEvent(player));
        } else if (words[0].equals("respawn")) {
            player.scale().setBaseValue(1.0D);
            fire(new PlayerRespawnEvent(player));
        } else if (words[0].equals("drink")) {
            held = fire(new PlayerItemConsumeEvent(player, held)).isCancelled() ? held : null;
        } else {
            ItemStack[] grid = new ItemStack[10];
            for (int slot = 1; slot < 10; slot++) {
                grid[slot] = words[slot + 1].equals("held") ? held : item(words[slot + 1].split(":"));
            }
            // A recipe matches only in its exact 3x3 position, without the shifting and mirroring
            // Bukkit's shaped recipes allow.
            ShapedRecipe match = recipes.stream().filter(recipe -> IntStream.range(0, 9).allMatch(slot -> {
                RecipeChoice choice = recipe.getChoiceMap().get(recipe.getShape()[slot / 3].charAt(slot % 3));
                return choice == null ? grid[slot + 1] == null : choice.test(grid[slot + 1]);
            })).findFirst().orElse(null);
            grid[0] = match == null ? null : match.getResult();
            CraftingInventory inventory = fire(new PrepareItemCraftEvent(match, new CraftingInventory(grid))).getInventory();
            held = inventory.getResult() == null ? held : inventory.getResult();
        }
        hands.put(words[1], held);
        List<Runnable> nextTick = new ArrayList<>(tasks);
        tasks.clear();
        nextTick.forEach(Runnable::run);
        return words[1] + ": scale " + player.scale().getBaseValue() + ", hand " + held;
    }

    private static ItemStack item(String[] slot) {
        ItemStack item = slot[0].equals("-") ? null : new ItemStack(Material.valueOf(slot[0]));
        if (slot.length > 1) {
            PotionMeta meta = (PotionMeta) item.getItemMeta();
            meta.setBasePotionType(PotionType.valueOf(slot[1]));
            item.setItemMeta(meta);
        }
        return item;
    }
}
