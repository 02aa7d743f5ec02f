/*
 * Toggles agentHideLayout between VISIBLE and GONE on each click and sets the arrow icon to match.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

/** Shows or hides the proxy (agent host and port) fields, with the matching arrow. */
final class PandoraOpenClickListener implements View.OnClickListener {
    final PandoraLoginFragment owner;

    PandoraOpenClickListener(PandoraLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // GONE and INVISIBLE both count as closed, so a click opens the layout from either state.
        boolean open = owner.agentHideLayout.getVisibility() != View.VISIBLE;
        owner.agentHideLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        owner.setOpenIcon(open ? owner.iconDown : owner.iconRight);
    }
}
