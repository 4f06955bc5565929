// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.*;

import lombok.Getter;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

@Getter
public class Server {

    final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(String... worldNames) {
        for (String name : worldNames) worlds.put(name, new World(name));
        Bukkit.server = this;
    }

    /**
     * Size is not checked to be a multiple of nine, which Bukkit requires.
     */
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
