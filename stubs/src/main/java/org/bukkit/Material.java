// Stand-in for Bukkit's 1.12 Material: the ones the plug-in and its config name.
package org.bukkit;

public enum Material {
    AIR(false), WATER(false), STAINED_GLASS_PANE, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, COAL, REDSTONE,
    WHEAT, CARROT_ITEM, POTATO_ITEM, APPLE, BREAD, LOG, COBBLESTONE, SAND, BONE, STRING;

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }
}
