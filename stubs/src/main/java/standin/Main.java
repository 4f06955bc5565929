// Stand-in server console: loads the jars in ./plugins and lets one player, Steve, use them.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;

import com.gmail.filoghost.holographicdisplays.api.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

    public final Server server = new Server("world");
    public final Bank bank = new Bank();
    public final Player steve = new Player(new Location(Bukkit.getWorld("world"), 10.5, 64, -3.25, 0, 0));
    public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();

    public Main(File folder, ClassLoader loader, boolean holographicDisplays) throws Exception {
        HologramsAPI.getHolograms().clear();
        // Vault and HolographicDisplays are only lambdas that report enabled, with no plug-in
        // behind them.
        server.getPluginManager().addPlugin("Vault", () -> true);
        if (holographicDisplays) server.getPluginManager().addPlugin("HolographicDisplays", () -> true);
        server.getServicesManager().register(Economy.class, bank);

        // Plug-ins load in classpath order, with no sorting by depend or softdepend as Bukkit
        // does.
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            ConfigurationSection description;
            try (InputStream in = url.openStream()) {
                description = new ConfigurationSection(new Yaml().load(in));
            }
            String name = description.getString("name");
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
            plugin.init(server, new File(folder, name), name);
            description.getConfigurationSection("commands").getKeys(false).forEach(c -> commands.put(c, plugin));
            server.getPluginManager().addPlugin(name, plugin);
            plugins.put(name, plugin);
            plugin.onLoad();
        }
        plugins.values().forEach(p -> p.setEnabled(true));
    }

    public void run(String line) {
        // Time moves only here: every line, even an empty one, first ticks once, so "wait n"
        // advances n ticks in all.
        server.getScheduler().tick();
        String[] words = line.trim().split("\\s+");
        String name = words[0].replaceFirst("/", "").toLowerCase();
        if (words[0].equals("give")) {
            ItemStack[] items = steve.getInventory().getStorageContents();
            // Takes the first empty slot without merging into a matching stack, unlike /give.
            items[Arrays.asList(items).indexOf(null)] = new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]));
            steve.getInventory().setStorageContents(items);
        } else if (words[0].equals("tp")) {
            steve.setLocation(new Location(Bukkit.getWorld("world"), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0));
        } else if (words[0].equals("click")) {
            click(Integer.parseInt(words[1]), words.length > 2);
        } else if (words[0].equals("wait")) {
            for (int i = 1; i < Integer.parseInt(words[1]); i++) server.getScheduler().tick();
        } else if (words[0].equals("show")) {
            show();
        } else if (words[0].equals("stop")) {
            plugins.values().forEach(p -> p.setEnabled(false));
        } else if (words[0].startsWith("/") && commands.containsKey(name)) {
            commands.get(name).onCommand(steve, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
        } else if (!line.trim().isEmpty()) {
            System.out.println("Unknown command: " + line);
        }
    }

    /**
     * Only fires the event: cancelled or not, no item moves, while a server would carry out an
     * uncancelled click.
     */
    public InventoryClickEvent click(int rawSlot, boolean right) {
        Inventory top = steve.getOpenInventory();
        Inventory clicked = rawSlot < top.getSize() ? top : steve.getInventory();
        int slot = rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
        InventoryClickEvent event = new InventoryClickEvent(steve, top, clicked, right ? ClickType.RIGHT : ClickType.LEFT,
                rawSlot, slot, clicked.getStorageContents()[slot]);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private void show() {
        for (Inventory inventory : Arrays.asList(steve.getOpenInventory(), steve.getInventory())) {
            if (inventory == null) continue;
            System.out.println(inventory.getTitle() + ":");
            ItemStack[] items = inventory.getStorageContents();
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) System.out.println("  " + i + ": " + items[i].getType() + ":" + items[i].getDurability()
                        + " x" + items[i].getAmount() + " " + items[i].getItemMeta().getLore());
            }
        }
        System.out.println("Balance: " + bank.getBalance(steve));
        for (Hologram hologram : HologramsAPI.getHolograms()) {
            Location at = hologram.getLocation();
            System.out.println("Hologram at " + at.getWorld().getName() + "," + at.getX() + "," + at.getY() + "," + at.getZ() + ": " + hologram.getLines());
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File("plugins");
        List<URL> jars = new ArrayList<>();
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) jars.add(jar.toURI().toURL());
        Main main = new Main(folder, new URLClassLoader(jars.toArray(new URL[0]), Main.class.getClassLoader()), true);
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            try {
                main.run(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
