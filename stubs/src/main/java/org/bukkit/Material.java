// Stand-in for Bukkit's 1.12 Material: the ones the plug-in and its config name.
package org.bukkit;

public enum Material {
    AIR, WATER, STAINED_GLASS_PANE, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, COAL, REDSTONE,
    WHEAT, CARROT_ITEM, POTATO_ITEM, APPLE, BREAD, LOG, COBBLESTONE, SAND, BONE, STRING;

    public boolean isItem() { return this != AIR && this != WATER; }
}
