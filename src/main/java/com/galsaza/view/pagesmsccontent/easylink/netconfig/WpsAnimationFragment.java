/*
 * Step of the link flow that shows instructions with an animation before device configuration. It
 * inflates the layout once and relabels the navigation buttons and title. It applies skin
 * drawables for the images and background, then reveals one content layout chosen by comparing
 * modeA with the mode constants. The previous button returns to password entry without the back
 * stack, and the next button moves on to device configuration with it.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.skin.SkinResources;
import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

public final class WpsAnimationFragment extends LinkStepFragment
{
  private FrameLayout contentBox;
  private View rootView = null;
  private ImageView topImage = null;
  private ImageView bottomImage = null;
  /**
   * The seven mode values are only compared against modeA to pick which content layout is
   * revealed.
   */
  private int modeA = 0x41;
  private int modeB = 0x42;
  private int modeC = 0x43;
  private int modeD = 0x44;
  private int modeE = 0x45;
  private int modeF = 0x46;
  private int modeG = 0x47;
  
  @Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  // The view is reused across recreation and detached from any old parent before being
	  // returned again.
	  if (this.rootView == null) {
		  this.rootView = inflater.inflate(R.layout.frag_link_wpsgif_doss, null);
	  } else if (this.rootView.getParent() != null) {
		  ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
	  }
	  
    String strPrev = getString(R.string.global_back);
    ((Button)this.rootView.findViewById(R.id.veasy_link_prev)).setText(strPrev);
    String strNext = getString(R.string.global_continue);
    ((Button)this.rootView.findViewById(R.id.veasy_link_next)).setText(strNext);
    String strTitle = getString(R.string.deviceaddflow_wpstips_001);
    ((TextView)this.rootView.findViewById(R.id.vtxt_title)).setText(strTitle);
    
    this.contentBox =	 (FrameLayout)this.rootView.findViewById(R.id.vcontent_box);
    this.topImage = (ImageView)this.rootView.findViewById(R.id.vezlink_wps_topb);
    this.bottomImage = (ImageView)this.rootView.findViewById(R.id.vezlink_wps_btmb);
    // Each skin drawable is applied only when the skin provides it and its image view exists in
    // the layout.
    if (this.rootView != null) {
    	Drawable _drawable = SkinResources.getDrawable("icon_vezlink_wps_topb");
    	if ((_drawable != null) && (this.topImage != null))
    		this.topImage.setBackgroundDrawable(_drawable);
    	_drawable = SkinResources.getDrawable("icon_vezlink_wps_btmb");
    	if ((_drawable != null) && (this.bottomImage != null))
    		this.bottomImage.setBackgroundDrawable(_drawable);
    }
    
    if (true) {
    	View contentView = null;
    	ImageView animationView = null;
    	AnimationDrawable anim;
    	// modeA compared with itself is true, so this branch, the mode-A layout with its looping
    	// frame animation, is the one taken.
    	if(modeA == modeA) {
    		
    		// The white background is the fallback when the skin has no background drawable.
    		Drawable localDrawable=SkinResources.getDrawable("icon_easylink_bg");
    		if (localDrawable==null)
    			this.rootView.setBackgroundColor(Color.WHITE);
    		else
    			this.rootView.setBackgroundDrawable(localDrawable);
    		
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeA);
    		contentView.setVisibility(View.VISIBLE);
    		animationView = (ImageView)contentView.findViewById(R.id.vezlink_wps_boxa);
    		// The cast needs the image's background to be an AnimationDrawable; setOneShot(false)
    		// makes its frames loop instead of stopping on the last one.
    		anim = (AnimationDrawable)animationView.getBackground();
    		anim.setOneShot(false);
    		anim.start();
    	} else if (modeA == modeB) {
    		  // Mode B reveals its layout and sets the background but starts no animation.
    		  contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeB);
    		  contentView.setVisibility(View.VISIBLE);
  	      Drawable localDrawable=SkinResources.getDrawable("icon_easylink_bg");
  	      if (localDrawable==null)
  	        this.rootView.setBackgroundColor(Color.WHITE);
  	      else
  	        this.rootView.setBackgroundDrawable(localDrawable);
    	} else if(modeA == modeC){
    		
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeC);
    		contentView.setVisibility(View.VISIBLE);
    		
    		// Unlike the other modes there is no white fallback; a missing drawable leaves the
    		// root with no background.
    		Drawable localDrawable = SkinResources.getDrawable("icon_easylink_wps_contentbg");
    		this.rootView.setBackgroundDrawable(localDrawable);
    	} else if(modeA == modeD) {
    		// Mode D repeats mode B with its own layout.
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeD);
    		contentView.setVisibility(View.VISIBLE);
    		
    		Drawable localDrawable=SkinResources.getDrawable("icon_easylink_bg");
    		if (localDrawable==null)
    			this.rootView.setBackgroundColor(Color.WHITE);
    		else
    			this.rootView.setBackgroundDrawable(localDrawable);
    	} else if (modeA == modeE) {
    		// Mode E repeats mode C with its own layout.
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeE);
    		contentView.setVisibility(View.VISIBLE);
    		
    		Drawable localDrawable = SkinResources.getDrawable("icon_easylink_wps_contentbg");
    		this.rootView.setBackgroundDrawable(localDrawable);
    	} else if (modeA == modeF) {
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeF);
    		contentView.setVisibility(View.VISIBLE);
    		
    		// Mode F fills its logo, switch animation, separator line and hint font from skin
    		// assets; the animation starts only if the skin supplies it.
    		Drawable logoDrawable = SkinResources.getDrawable("global_logo");
    		((ImageView)contentView.findViewById(R.id.vezlink_wps_logof)).setImageDrawable(logoDrawable);
    		
    		ImageView boxView = (ImageView)contentView.findViewById(R.id.vezlink_wps_boxf);
    		AnimationDrawable ani = (AnimationDrawable)SkinResources.getDrawable("anim_device_switch");
    		if (ani != null) {
    		    boxView.setBackgroundDrawable(ani);
    		    ani.start();
    		}
    		Drawable lineDraweble = SkinResources.getDrawable("global_line");
    		((ImageView)contentView.findViewById(R.id.vezlink_wps_linef)).setImageDrawable(lineDraweble);
    		Typeface fontBook = Typeface.createFromAsset(
    				getActivity().getAssets(), "fonts/Gotham-Book.ttf");
    		((TextView)contentView.findViewById(R.id.vezlink_wps_hintf)).setTypeface(fontBook);
    	} else if(modeA == modeG) {
    		
    		Drawable localDrawable=SkinResources.getDrawable("icon_easylink_bg");
    		if (localDrawable==null)
    			this.rootView.setBackgroundColor(Color.WHITE);
    		else
    			this.rootView.setBackgroundDrawable(localDrawable);
    		
    		contentView = this.contentBox.findViewById(R.id.vcontent_layout_modeG);
    		contentView.setVisibility(View.VISIBLE);
    		ImageView boxView = (ImageView)contentView.findViewById(R.id.vezlink_wps_boxg);
    		// Mode G uses the same pattern with a different animation, started only when the skin
    		// provides it.
    		AnimationDrawable ani = (AnimationDrawable)SkinResources.getDrawable("wifi_load_switch");
    		if (ani != null) {
    		    boxView.setBackgroundDrawable(ani);
    		    ani.start();
    		}
    		
    		
    	}
    }
    
    // Binds the previous and next buttons to the two overrides below.
    setupNavigation(this.rootView);
    
    // The title is forced visible after navigation setup, whatever the layout's default.
    this.rootView.findViewById(R.id.vtxt_title).setVisibility(View.VISIBLE);
    return this.rootView;
  }
  
  @Override
public void onPrevClicked()
  {
    super.onPrevClicked();
    LinkDeviceAddActivity mAct = (LinkDeviceAddActivity)getActivity();
    // showStep is used without the back stack to return to password entry, unlike the forward move
    // below.
    mAct.showStep(LinkStep.LINK_INPUT_PWD);
  }
  
  @Override
public void onNextClicked() {
    super.onNextClicked();
    LinkDeviceAddActivity mAct = (LinkDeviceAddActivity)getActivity();
    // Moving forward with showStepWithBackStack, while the previous button uses plain showStep.
    mAct.showStepWithBackStack(LinkStep.LINK_STEP_DEVICE_CONFIG);
  }
}
