/*
 * Base class that keeps the owning plugin and a helper that turns '&' codes into chat colors.
 */
package ua.dallenor.trader;

import lombok.Data;

import org.bukkit.ChatColor;

@Data
public class TraderCommon {

    protected TraderPlugin plugin;

    public TraderCommon(TraderPlugin plugin) {
        this.plugin = plugin;
    }

    protected static String cc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
