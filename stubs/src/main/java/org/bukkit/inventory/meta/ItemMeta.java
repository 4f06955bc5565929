// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;

@lombok.Data
public class ItemMeta {
    /**
     * Empty when unset, while Bukkit's getLore gives null.
     */
    private List<String> lore = new ArrayList<>();
}
