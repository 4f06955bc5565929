// Stand-in for Bukkit's World.
package org.bukkit;

@lombok.Getter @lombok.AllArgsConstructor
public class World {
    private final String name;
}
