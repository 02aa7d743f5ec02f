/*
 * Runnable that carries a registration reply string. On "ok", while the callback's fragment is
 * still added, it shows the success message and puts a DoubanLoginFragment into the vfrag
 * container, passing false to showFragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class RegisterSuccessTask implements Runnable {
	final RegisterCallback    owner;
	final String  result;
	RegisterSuccessTask(final RegisterCallback RegisterCallback,
			final String s) {
		owner = RegisterCallback;
		result = s;
	}

	@Override
	public final void run() {
		 
			// Any reply other than exactly "ok" does nothing. result must be non-null, or equals
			// throws.
			if (result.equals("ok") && owner.fragment.isAdded()) {
			
				WAApplication.instance.showMessage(owner.fragment.getActivity(),
						owner.fragment.getString(R.string.douban_result_success_registered));
				FragmentNavigator.showFragment(owner.fragment.getActivity(), R.id.vfrag,
						new DoubanLoginFragment(), false);
			} 
	   
	}

}
