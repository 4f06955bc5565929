// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import lombok.Getter;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends CommandSender {

    /**
     * Null when closed, while Bukkit's getter gives a never-null InventoryView.
     */
    @Getter
    private Inventory openInventory;

    public void openInventory(Inventory inventory) {
        closeInventory();
        (openInventory = inventory).getViewers().add(this);
    }

    public void closeInventory() {
        if (openInventory != null) openInventory.getViewers().remove(this);
        openInventory = null;
    }
}
