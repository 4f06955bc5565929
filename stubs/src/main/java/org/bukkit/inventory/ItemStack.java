// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import lombok.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Getter @Setter
public class ItemStack {

    private final Material type;
    private int amount;
    private final short durability;
    /**
     * The meta object is shared, while Bukkit's getItemMeta returns a copy on each call.
     */
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
}
