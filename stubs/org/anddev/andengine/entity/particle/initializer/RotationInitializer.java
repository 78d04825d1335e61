package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSystem;

/** Stand-in for the engine's initializer that would turn each particle by this angle. */
public class RotationInitializer implements ParticleSystem.IParticleInitializer {

	private final float mRotation;

	public RotationInitializer(final float pRotation) {
		mRotation = pRotation;
	}
}
