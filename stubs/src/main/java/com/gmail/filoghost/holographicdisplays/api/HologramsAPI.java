// Stand-in for HolographicDisplays' HologramsAPI.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;

import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

    @Getter
    private static final List<Hologram> holograms = new ArrayList<>();

    /**
     * Ignores plugin, unlike HolographicDisplays, which tracks holograms per plugin.
     */
    public static Hologram createHologram(Plugin plugin, Location location) {
        Hologram hologram = new Hologram(location);
        holograms.add(hologram);
        return hologram;
    }
}
