/*
 * Rewinds the media player to position 0 whenever playback completes.
 */
package com.brisania.fish.activity;

import android.media.MediaPlayer;

class ScanCompletionListener
	implements android.media.MediaPlayer.OnCompletionListener
{
	final ScanQRCodeActivity activity;

	ScanCompletionListener(ScanQRCodeActivity activity)
	{
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer)
	{
		mediaplayer.seekTo(0);
	}
}
