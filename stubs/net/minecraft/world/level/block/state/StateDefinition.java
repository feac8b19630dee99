// Stand-in for the host's StateDefinition.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of property values, built once: states are canonical, so == compares them. */
public class StateDefinition<O, S> {
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    public S any() { return states.values().iterator().next(); }
    public S lookup(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new TreeMap<>();
        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... props) {
            // A second property with the same name replaces the first here, where the game's
            // builder throws.
            for (Property<?> p : props) properties.put(p.getName(), p);
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = List.of(new LinkedHashMap<>());
            for (Property<?> p : properties.values())
                combos = combos.stream().flatMap(base -> p.getPossibleValues().stream().map(v -> {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(base);
                    m.put(p, v);
                    return m;
                })).toList();
            StateDefinition<O, S> definition = new StateDefinition<>();
            combos.forEach(values -> definition.states.put(values, factory.apply(owner, values)));
            return definition;
        }
    }
}
