package org.anddev.andengine.entity;

/** Stand-in for the engine's entity interface; Entity is its one implementation. */
public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	int getZIndex();

	void setZIndex(int pZIndex);

	Object getUserData();

	void setUserData(Object pUserData);

	boolean hasParent();

	boolean detachSelf();
}
