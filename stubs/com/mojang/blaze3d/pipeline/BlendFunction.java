// Stand-in for the host's BlendFunction.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction { TRANSLUCENT }
