package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** Stand-in for the engine's text: holds its string and font (nothing is drawn). */
public class Text extends RectangularShape {

	private final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText;
	}

	public String getText() {
		return mText;
	}
}
