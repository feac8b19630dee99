// Stand-in for the host's net.neoforged.fml.common.Mod (Minecraft/NeoForge are not served here).
package net.neoforged.fml.common;
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
