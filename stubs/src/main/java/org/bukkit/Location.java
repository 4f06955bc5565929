// Stand-in for Bukkit's Location.
package org.bukkit;

@lombok.Getter @lombok.AllArgsConstructor
public class Location {
    /**
     * Final here, while Bukkit's Location has setters.
     */
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;
}
