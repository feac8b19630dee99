// Stand-in for the host's BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    class Context {
        // stand-in: filled by EntityRenderersEvent.RegisterLayerDefinitions.
        public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

        public ModelPart bakeLayer(ModelLayerLocation location) {
            Supplier<LayerDefinition> definition = LAYERS.get(location);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
            return definition.get().bakeRoot();
        }
    }
}
