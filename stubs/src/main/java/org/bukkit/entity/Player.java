// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

@Getter @lombok.AllArgsConstructor
public class Player extends HumanEntity {

    @lombok.Setter
    private Location location;
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private final List<String> messages = new ArrayList<>();

    /**
     * Records and prints the message; real Bukkit sends it to the player's client.
     */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("(message) " + message);
    }
}
