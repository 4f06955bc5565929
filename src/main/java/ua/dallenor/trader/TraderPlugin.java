/*
 * Plugin entry point. On enable it requires HolographicDisplays, places a hologram at the
 * configured location, builds the trader menu, registers the sale listener and schedules the menu
 * restock. /trader opens the one shared menu inventory; /tradermove moves the hologram to the
 * player and reports the location. onDisable removes the hologram, closes the menu for its viewers
 * and cancels the restock task.
 */
package ua.dallenor.trader;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ua.dallenor.trader.menu.TraderMenu;

public class TraderPlugin extends JavaPlugin {

    private TraderMenu menu;
    private Hologram hologram;

    @Override
    public void onLoad() {
        // Writes the bundled config if none exists, so that the reads in onEnable and in the menu
        // find their keys.
        saveDefaultConfig();
    }

    @Override
    public void onEnable() {
        if (!getServer().getPluginManager().isPluginEnabled("HolographicDisplays")) {
            getLogger().severe("*** HolographicDisplays is not installed or not enabled. ***");
            getLogger().severe("*** This plugin will be disabled. ***");
            // Returning right after disabling leaves hologram and menu null, which onDisable
            // checks for.
            this.setEnabled(false);
            return;
        }

        this.hologram = HologramsAPI.createHologram(this, LocationUtil.stringToLocation(getConfig().getString("hologram-location"), false));
        this.hologram.appendTextLine("§7Нажмите, чтобы посмотреть");

        (this.menu = new TraderMenu(this)).init();

        // Registered after the menu exists, because the listener reads getMenu on each click.
        getServer().getPluginManager().registerEvents(new TraderListener(this), this);
        // Starts on the first tick and repeats every 72000 ticks, which is one hour at 20 ticks
        // per second; each run rerolls the stock.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
            this.menu.fill();
        }, 0L, 72000L);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (command.getName().equalsIgnoreCase("trader")) {
                // All players open the same Inventory object, so they all see the same stock.
                player.openInventory(this.menu.getInventory());
            }

            if (command.getName().equalsIgnoreCase("tradermove")) {
                this.hologram.teleport(player.getLocation());
                // Coordinates are formatted with the default locale, which may use a decimal
                // comma; replacing commas with dots keeps commas only as separators between world,
                // x, y and z.
                player.sendMessage("Utf-8 не может работать: "
                        + player.getLocation().getWorld().getName() + ","
                        + String.format("%.2f", player.getLocation().getX()).replace(",", ".") + ","
                        + String.format("%.2f", player.getLocation().getY()).replace(",", ".") + ","
                        + String.format("%.2f", player.getLocation().getZ()).replace(",", "."));
            }
        }
        // Returns true for every command, so the server never prints a usage message.
        return true;
    }

    @Override
    public void onDisable() {
        if (this.hologram != null) {
            this.hologram.delete();
        }

        if (this.menu != null) {
            // Closing an inventory changes its viewer list, so the loop runs over a copy.
            List<HumanEntity> viewers = new ArrayList<>(this.menu.getInventory().getViewers());
            viewers.forEach(HumanEntity::closeInventory);
            this.menu.getInventory().clear();
        }

        // Stops the hourly restock task.
        getServer().getScheduler().cancelTasks(this);
    }

    public TraderMenu getMenu() {
        return menu;
    }
}
