package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** Stand-in for the engine's text whose string can change. */
public class ChangeableText extends Text {

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
	}

	/**
	 * pCharactersMaximum is ignored here, while the engine sizes its text buffers by it.
	 */
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	/**
	 * Only the string changes here, so the size stays 0 by 0; the engine also re-measures the
	 * text.
	 */
	public void setText(final String pText) {
		mText = pText;
	}
}
