/*
 * Runnable that AnchorDetailFragment posts to set the header play button's drawable for a play
 * state. STOPPED and PAUSED_PLAYBACK both give the pause drawable, and PLAYING gives the play
 * drawable. Any other state leaves the button as it is.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.AiDu.R;

final class PlayButtonIconTask
  implements Runnable
{
  final AnchorDetailFragment fragment;
  final String state;

  PlayButtonIconTask(AnchorDetailFragment fragment, String state)
  {
    this.fragment = fragment;
    this.state = state;
  }
  
  @Override
  public final void run()
  {
    if (this.state.equals("STOPPED"))
    {
      this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      return;
    }
    if (this.state.equals("PLAYING"))
    {
      this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
      return;
    }
    if (this.state.equals("PAUSED_PLAYBACK"))
    {
      this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      return;
    }
  }
}
