// AndEngine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * AndEngine's onUpdate returns the seconds used instead.
 */
public interface IEntityModifier extends IModifier<IEntity> {
	/** True once finished. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);

	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);
		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
