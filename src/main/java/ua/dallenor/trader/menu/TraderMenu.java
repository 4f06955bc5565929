/*
 * Holds the trader's 54-slot inventory and its stock. init reads the "items" config section, where
 * each key is a material name and each value is "price amount", and creates the inventory with
 * this object as its holder so the listener can recognize it. fill, run on a timer, picks distinct
 * configured materials at random, puts the generated stacks into the product slots, clears any
 * unused ones and places glass panes on the side columns. gen builds each stack with lore lines
 * from the config. init must run before fill or gen.
 */
package ua.dallenor.trader.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ua.dallenor.trader.TraderCommon;
import ua.dallenor.trader.TraderPlugin;

public class TraderMenu extends TraderCommon implements InventoryHolder {

    /**
     * Six rows of nine slots: 0 marks the 14 product slots in the middle two rows, 1 marks the
     * border and 2 the inner decoration rows.
     */
    @Getter
    private int[] template = {
            1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 2, 2, 2, 2, 2, 2, 2, 1,
            1, 0, 0, 0, 0, 0, 0, 0, 1,
            1, 0, 0, 0, 0, 0, 0, 0, 1,
            1, 2, 2, 2, 2, 2, 2, 2, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1
    };

    /**
     * The price paid for one whole displayed stack of the material; the listener reads it when a
     * player sells.
     */
    @Getter
    private Map<Material, Double> allow = new HashMap<>(); // itemprice map, material double
    /**
     * Every accepted material in config order; fill draws its random picks from this list.
     */
    private List<Material> materials = new ArrayList<>();
    /**
     * The stack size to display for each material.
     */
    private Map<Material, Integer> amounts = new HashMap<>();

    @Getter
    private Inventory inventory;

    public TraderMenu(TraderPlugin plugin) {
        super(plugin);
    }

    /**
     * For example, a key DIAMOND with the value "100 16" gives a price of 100.0 and a stack of 16.
     * Material.valueOf throws on an unknown name. Non-item materials and prices of 0 or less are
     * skipped before the amount is read, and accepted entries need both parts.
     */
    public void init() {
        ConfigurationSection itemsSection = super.plugin.getConfig().getConfigurationSection("items");
        Set<String> items = itemsSection.getKeys(false);

        for (String key : items) {
            Material material = Material.valueOf(key);
            if (!material.isItem()) {
                continue;
            }
            String[] parts = itemsSection.getString(key).split(" ");
            double price = Double.parseDouble(parts[0]);

            if (price <= 0) {
                continue;
            }

            int amount = Integer.parseInt(parts[1]);

            materials.add(material);
            amounts.put(material, amount);
            allow.put(material, price);
        }

        // Its size is template.length, which is 54.
        inventory = super.plugin.getServer().createInventory(this, template.length, cc(super.plugin.getConfig().getString("title")));
    }

    public void fill() {
        // Picks are removed from the copy so no material repeats, while materials keeps every
        // configured material.
        ArrayList<Material> copy = new ArrayList<>(materials);
        ArrayList<ItemStack> stacks = new ArrayList<>();

        // At most 18 picks, but only 14 product slots exist, so with more than 14 materials the
        // extra stacks are never placed.
        for (int i = 0; i < Math.min(materials.size(), 18); i++) {
            // Random index from 0 to copy.size() - 1; copy shrinks after each pick.
            Material m = copy.get((int) (Math.random() * copy.size()));
            copy.remove(m);
            stacks.add(gen(m, "lore"));
        }

        int filled = 0;
        for (int j = 0; j < template.length; j++) {
            // Only slots marked 0 change here; case 0 falls through into case 1's break, and slots
            // marked 2 match no case.
            switch (template[j]) {
                case 0:
                    // Once the stacks run out the slot is set to null, so last hour's item does
                    // not stay; with 5 materials, the first 5 product slots are filled and the
                    // other 9 are cleared.
                    ItemStack stack = filled < stacks.size() ? stacks.get(filled++) : null;
                    inventory.setItem(j, stack);
                case 1:
                    break;
            }
        }

        // Panes go in column 0 and column 8 of every row, with one data value in the outer four
        // rows and another in the middle two.
        inventory.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(9, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(17, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(18, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
        inventory.setItem(26, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
        inventory.setItem(27, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
        inventory.setItem(35, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
        inventory.setItem(36, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(44, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(45, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
        inventory.setItem(53, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1));
    }

    /**
     * Fills %price with the configured price and %count with count.
     */
    private String placeholder(String s, Material m, int count, String lore) {
        // Double.toString always shows a decimal point, so a price of 100 appears as 100.0.
        return s
                .replace("%price", Double.toString(this.allow.get(m)))
                .replace("%count", Integer.toString(count));
    }

    /**
     * m must have an entry in amounts, and lore is the config path of a string list, such as
     * "lore".
     */
    public ItemStack gen(Material m, String lore) {
        int amount = this.amounts.get(m);

        // A configured amount of 0 or less still shows a single item.
        if (amount < 1) {
            amount = 1;
        }

        ItemStack stack = new ItemStack(m, amount);
        ItemMeta meta = stack.getItemMeta();

        // lore lines from config with placeholders filled in
        meta.setLore(super.plugin.getConfig().getStringList(lore).stream().map(s -> cc(placeholder(s, m, stack.getAmount(), lore))).collect(Collectors.toList()));
        // getItemMeta returns a copy, so the lore only reaches the stack once the meta is set back
        // on it.
        stack.setItemMeta(meta);
        return stack;
    }

}
