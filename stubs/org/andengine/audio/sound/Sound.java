// AndEngine stand-in.
package org.andengine.audio.sound;

import android.content.Context;

import org.andengine.audio.BaseAudioEntity;

import java.io.IOException;

public class Sound extends BaseAudioEntity {
	public Sound(Context pContext, String pAssetPath) throws IOException { super(pContext, pAssetPath); }
}
