// Stand-in for the Paper server: loads the plug-in, dispatches events, runs tasks, crafts, and
// takes one player action a line from standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.attribute.Attribute;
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
    private final File pluginsFolder;
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, ItemStack> hands = new HashMap<>();

    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.println(server.perform(in.nextLine()));
        }
    }

    public JavaPlugin loadPlugin() throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    // This one class also serves as the plugin manager and the scheduler.
    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add((ShapedRecipe) recipe);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class)));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    public <T> T fire(T event) throws ReflectiveOperationException {
        for (Handler handler : handlers) {
            boolean skipped = handler.annotation().ignoreCancelled() && event instanceof Cancellable cancellable
                    && cancellable.isCancelled();
            if (handler.method().getParameterTypes()[0].isInstance(event) && !skipped) {
                handler.method().invoke(handler.listener(), event);
            }
        }
        return event;
    }

    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }

    public String perform(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Player player = players.computeIfAbsent(words[1], Player::new);
        ItemStack held = hands.get(words[1]);
        if (words[0].equals("join")) {
            fire(new PlayerJoinEvent(player));
        } else if (words[0].equals("respawn")) {
            player.getAttribute(Attribute.SCALE).setBaseValue(1.0D);
            fire(new PlayerRespawnEvent(player));
        } else if (words[0].equals("drink")) {
            held = fire(new PlayerItemConsumeEvent(player, held)).isCancelled() ? held : null;
        } else {
            ItemStack[] grid = new ItemStack[9];
            for (int slot = 0; slot < 9; slot++) {
                grid[slot] = words[slot + 2].equals("held") ? held : item(words[slot + 2].split(":"));
            }
            Recipe match = recipes.stream().filter(recipe -> matches(recipe, grid)).findFirst().orElse(null);
            CraftingInventory inventory = new CraftingInventory(grid, match == null ? null : match.getResult());
            ItemStack result = fire(new PrepareItemCraftEvent(match, inventory)).getInventory().getResult();
            held = result == null ? held : result;
        }
        hands.put(words[1], held);
        List<Runnable> nextTick = new ArrayList<>(tasks);
        tasks.clear();
        nextTick.forEach(Runnable::run);
        return words[1] + ": scale " + player.getAttribute(Attribute.SCALE).getBaseValue() + ", hand " + held;
    }

    private static boolean matches(ShapedRecipe recipe, ItemStack[] grid) {
        for (int slot = 0; slot < 9; slot++) {
            RecipeChoice choice = recipe.getChoiceMap().get(recipe.getShape()[slot / 3].charAt(slot % 3));
            if (choice == null ? grid[slot] != null : !choice.test(grid[slot])) {
                return false;
            }
        }
        return true;
    }

    private static ItemStack item(String[] slot) {
        if (slot[0].equals("-")) {
            return null;
        }
        ItemStack item = new ItemStack(Material.valueOf(slot[0]));
        if (slot.length > 1) {
            PotionMeta meta = (PotionMeta) item.getItemMeta();
            meta.setBasePotionType(PotionType.valueOf(slot[1]));
            item.setItemMeta(meta);
        }
        return item;
    }
}
