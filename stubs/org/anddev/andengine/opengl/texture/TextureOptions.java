package org.anddev.andengine.opengl.texture;

/** Stand-in for the engine's texture options; with no renderer there is nothing to filter. */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
