// Stand-in for a HolographicDisplays hologram.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;

import lombok.Getter;
import org.bukkit.Location;

@Getter
public class Hologram {

    private Location location;
    private final List<String> lines = new ArrayList<>();

    /**
     * Only drops it from the registry list here; the real API also despawns the hologram.
     */
    Hologram(Location location) { this.location = location; }

    public void appendTextLine(String text) { lines.add(text); }

    public void teleport(Location location) { this.location = location; }

    public void delete() { HologramsAPI.getHolograms().remove(this); }
}
