// Stand-in for Bukkit's RegisteredServiceProvider.
package org.bukkit.plugin;

@lombok.Getter @lombok.AllArgsConstructor
public class RegisteredServiceProvider<T> {
    private final T provider;
}
