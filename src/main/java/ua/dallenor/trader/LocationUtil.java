/*
 * Parses a comma-separated location string into a Location, finding the world by name; without
 * yawPitch both angles are zero, and too few parts throw ArrayIndexOutOfBoundsException.
 */
package ua.dallenor.trader;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationUtil {

    /**
     * Reads "world,x,y,z" as /tradermove prints it; with yawPitch the string goes on with ",yaw,pitch".
     */
    public static Location stringToLocation(String s, boolean yawPitch) {
        String[] parts = s.split(",");
        float yaw = yawPitch ? Float.parseFloat(parts[4]) : 0;
        float pitch = yawPitch ? Float.parseFloat(parts[5]) : 0;
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), yaw, pitch);
    }

}
