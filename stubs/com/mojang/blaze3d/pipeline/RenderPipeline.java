// Stand-in for the host's RenderPipeline.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

// A named value: shaders and GPU state are not modelled.
public record RenderPipeline(Identifier location, ColorTargetState colorTargetState) {
    @Override public String toString() { return location.toString(); }

    public static Builder builder(Snippet... snippets) { return new Builder(); }

    public record Snippet() {}

    public static class Builder {
        private Identifier location;
        private ColorTargetState colorTargetState;

        public Builder withLocation(Identifier location) { this.location = location; return this; }
        public Builder withColorTargetState(ColorTargetState state) { colorTargetState = state; return this; }
        public Snippet buildSnippet() { return new Snippet(); }
        public RenderPipeline build() { return new RenderPipeline(location, colorTargetState); }
    }
}
