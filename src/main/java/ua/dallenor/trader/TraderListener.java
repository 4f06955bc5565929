/*
 * Buys items from players through the trader menu. A plain left click on a filled product slot
 * checks that the player carries at least that stack's amount of the same material, removes it
 * from their storage slots and pays the configured price through the Vault economy. The economy
 * provider is looked up once, in the constructor, and kept in a static field. Every click made
 * while the trader menu is the top inventory is cancelled, including clicks in the player's own
 * inventory. Both check and remove match items by material alone.
 */
package ua.dallenor.trader;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

import ua.dallenor.trader.menu.TraderMenu;

public class TraderListener extends TraderCommon implements Listener {

    /**
     * Static, so it is shared by all listener instances; it stays null if Vault or an economy
     * provider is missing, and then sales silently do nothing.
     */
    private static Economy econ = null;

    public TraderListener(TraderPlugin plugin) {
        super(plugin);
        setupEconomy();
    }

    private boolean setupEconomy() {
        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null)
            return false;

        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
            return false;

        econ = rsp.getProvider();
        return econ != null;
    }

    @EventHandler(ignoreCancelled = true)
    public void onClick(InventoryClickEvent e) {
        Inventory inventory = e.getClickedInventory();

        if (inventory == null)
            return;

        // Only views whose top inventory is held by the trader menu are handled; any other click
        // passes through untouched.
        if (e.getInventory().getHolder() == null || !(e.getInventory().getHolder() instanceof TraderMenu))
            return;

        // Requires the click to land in the menu itself rather than the player's lower inventory,
        // to be a plain left click, and to hit a non-empty slot.
        if (inventory.getHolder() != null
                && inventory.getHolder() instanceof TraderMenu
                && e.getClick() == ClickType.LEFT
                && e.getRawSlot() < inventory.getSize()
                && e.getCurrentItem() != null
                && !e.getCurrentItem().getType().equals(Material.AIR)) {
            // Template value 0 marks product slots, so clicks on border and decoration slots pay
            // nothing; the template has 54 entries to match the menu size.
            if (plugin.getMenu().getTemplate()[e.getSlot()] == 0) {
                // The price is paid once for the whole displayed stack, not per item.
                double price = plugin.getMenu().getAllow().get(e.getCurrentItem().getType());
                if (econ != null && e.getWhoClicked() instanceof Player) {
                    Player player = (Player) e.getWhoClicked();

                    // The check runs first so that nothing is taken unless the full amount is
                    // there.
                    if (check(player.getInventory(), e.getCurrentItem())) {
                        remove(player.getInventory(), e.getCurrentItem());
                        econ.depositPlayer(player, price);
                        player.sendMessage(TraderCommon.cc(plugin.getConfig().getString("messages.success")));
                    } else {
                        player.sendMessage(TraderCommon.cc(plugin.getConfig().getString("messages.not-enough")));
                    }
                }
            }
        }

        // Reached by every click that passed the holder test, so items can never be moved while
        // the menu is open.
        e.setCancelled(true);
    }

    /**
     * Sums the amounts of all storage slots with the clicked material, then compares the total
     * with the stack size; for example, slots of 40 and 30 against a stack of 64 give 70 >= 64,
     * which is true. A zero or negative stack amount returns false.
     */
    private boolean check(Inventory inventory, ItemStack stack) {
        if (stack.getAmount() <= 0)
            return false;

        ItemStack[] items = inventory.getStorageContents();

        int amount = 0;
        for (ItemStack item : items) {
            if (item == null)
                continue;
            if (item.getType().equals(stack.getType())) {
                amount += item.getAmount();
            }
        }

        return amount >= stack.getAmount();
    }

    /**
     * Takes the stack's amount from matching slots in storage order. For example, to take 64 from
     * slots of 40 and 30: the first slot is cleared and the running total becomes 40; the second
     * hits the middle branch, giving amt = 30 - (70 - 64) = 24 and leaving 6 in that slot; the
     * total reaches 64 and the loop stops.
     */
    private void remove(Inventory inventory, ItemStack stack) {
        if (stack.getAmount() <= 0)
            return;

        ItemStack[] items = inventory.getStorageContents();

        int amount = 0;
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null)
                continue;
            if (item.getType().equals(stack.getType())) {
                int amt = 0;
                // The first matching slot alone covers the request, so it is simply reduced.
                if (amount == 0 && item.getAmount() >= stack.getAmount()) {
                    amt = stack.getAmount();
                    item.setAmount(item.getAmount() - stack.getAmount());
                } else if (amount + item.getAmount() >= stack.getAmount()) {
                    amt = item.getAmount() - (amount + item.getAmount() - stack.getAmount());
                    item.setAmount(amount + item.getAmount() - stack.getAmount());
                } else {
                    // A slot too small to finish the request is emptied in the array; item still
                    // holds its old amount, which the next step adds to the total.
                    items[i] = null;
                }

                amount += amt > 0 ? amt : item.getAmount();

                if (amount >= stack.getAmount()) {
                    if (amount > stack.getAmount()) {
                        Bukkit.getLogger().warning("Trader count not match!");
                    }
                    break;
                }
            }
        }

        // Writing the array back is what makes the nulled slots take effect in the player's
        // inventory.
        inventory.setStorageContents(items);
    }
    
}
