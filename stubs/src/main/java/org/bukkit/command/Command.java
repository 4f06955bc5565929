// Stand-in for Bukkit's Command.
package org.bukkit.command;

@lombok.Getter @lombok.AllArgsConstructor
public class Command {
    private final String name;
}
