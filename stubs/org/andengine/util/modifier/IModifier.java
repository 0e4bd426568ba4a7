// AndEngine stand-in.
package org.andengine.util.modifier;

public interface IModifier<T> {
}
