// Stand-in for the host's RenderPipeline.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.*;

// A named value: shaders and GPU state are not modelled.
public record RenderPipeline(Identifier location) {
    @Override public String toString() { return location.toString(); }

    public static Builder builder(Snippet... snippets) { return new Builder(); }

    public record Snippet() {}

    public static class Builder {
        private Identifier location;

        public Builder withLocation(Identifier location) { this.location = location; return this; }
        public Builder withColorTargetState(ColorTargetState state) { return this; }
        public RenderPipeline build() { return new RenderPipeline(location); }
    }
}
