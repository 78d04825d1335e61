package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** Stand-in for the engine's font manager: keeps the fonts loaded for drawing. */
public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		mFonts.add(pFont);
	}
}
