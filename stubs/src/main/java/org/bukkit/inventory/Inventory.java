// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.*;

import lombok.Getter;
import org.bukkit.entity.HumanEntity;

@Getter
public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() { return items.length; }

    public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getAmount() <= 0 ? null : item; }

    public ItemStack[] getStorageContents() { return items.clone(); }

    /**
     * Ignores extra entries and fails on a short array, unlike Bukkit, which rejects an array
     * longer than the inventory.
     */
    public void setStorageContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) setItem(i, contents[i]);
    }

    public void clear() { Arrays.fill(items, null); }
}
