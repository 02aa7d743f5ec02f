/*
 * Validates the Pandora login form and starts a login. A blank user name or password shows a
 * formatted input error and stops. The proxy host and port are joined as "host:port", or left
 * empty when both are empty. After that it shows a progress dialog, posts a 60-second
 * LoginTimeoutRunnable on the fragment's handler, and calls the client's login with the fragment's
 * loginCallback.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class PandoraLoginClickListener implements View.OnClickListener {
    final PandoraLoginFragment owner;
    
    PandoraLoginClickListener(PandoraLoginFragment fragment) {
		this.owner = fragment;
	}

    @Override
    public final void onClick(View v) {
        String userName = owner.nameInput.getText().toString();
        String password = owner.pwdInput.getText().toString();
        String agentHost = owner.agentInput.getText().toString();
        String agentPort = owner.portInput.getText().toString();
        
        // Only trimmed length is checked, so input of just spaces counts as blank. The value
        // passed on below is still untrimmed.
        if (userName.trim().length() == 0) {
            String message = String.format(
            		WAApplication.instance.getString(R.string.msg_edittext_inputerror)
                    , WAApplication.instance.getString(R.string.pandora_login_name));
            WAApplication.instance.showMessage(owner.getActivity(), message);
            return;
        }
        
        if (password.trim().length() == 0) {
            String message = String.format(
            		WAApplication.instance.getString(R.string.msg_edittext_inputerror)
                    , WAApplication.instance.getString(R.string.msg_pwderror));
            WAApplication.instance.showMessage(owner.getActivity(), message);
            return;
        }
        
        String agent = agentHost + ":" + agentPort;
        // Only two empty parts give exactly ":". With one part filled the colon stays, for example
        // "proxy:" or ":8080".
        if (agent.trim().equals(":")) {
            agent = "";
        }
        
        if ((userName.trim().length() != 0) && (password.trim().length() != 0)) {
        	WAApplication.instance.showProgress(owner.getActivity(), true, WAApplication.instance.getString(R.string.pleasewait));
            // Posted before login is called, so LoginTimeoutRunnable runs after 60000 ms unless
            // the handler's callbacks are removed first.
            owner.handler.postDelayed(new LoginTimeoutRunnable(this), 60000L);
            
            owner.client.login(userName, password, agent, owner.loginCallback);
        }
    }
}
