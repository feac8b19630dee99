// Stand-in for the host's BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.world.level.block.entity.*;

public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    class Context {
        // stand-in: filled by EntityRenderersEvent.
        public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();
        public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();

        public ModelPart bakeLayer(ModelLayerLocation location) {
            Supplier<LayerDefinition> definition = LAYERS.get(location);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
            return definition.get().bakeRoot();
        }
    }
}
