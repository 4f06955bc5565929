// Stand-in economy provider behind Vault's Economy: one balance per player.
package standin;

import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

public class Bank implements Economy {

    private final Map<Player, Double> balances = new HashMap<>();

    public void depositPlayer(Player player, double amount) { balances.merge(player, amount, Double::sum); }

    public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }
}
