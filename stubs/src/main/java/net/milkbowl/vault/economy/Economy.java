// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    /**
     * Void here; Vault's depositPlayer returns an EconomyResponse.
     */
    void depositPlayer(Player player, double amount);
}
