// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

@Getter @RequiredArgsConstructor
public class InventoryClickEvent {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final ClickType click;
    private final int rawSlot;
    private final int slot;
    private final ItemStack currentItem;
    /**
     * Only stores a flag here; in Bukkit, cancelling the event stops the click.
     */
    @Setter
    private boolean cancelled;
}
