/*
 * Names the steps of the device-linking wizard, each paired with a short text label. The values
 * fall into three parallel groups: LINK_YZ_, unprefixed and LINK_NEW_. Only unprefixed values map
 * to screens in LinkDeviceAddActivity.createStepFragment.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public enum LinkStep {
	LINK_YZ_STEP1("input pwd"),
	LINK_YZ_STEP2("show wps"),
	/**
	 * start link right now
	 */
	LINK_YZ_STEP3("link right now"),
	LINK_YZ_STEP4("link failed and retry"),
	LINK_YZ_OK("link successful"),
	LINK_YZ_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
	LINK_YZ_RETRY("link retry"),
	LINK_YZ_FAILED("link failed"),
	LINK_YZ_DEVICES_SEARCH("device search for 2 seconds"), 
	LINK_YZ_DEVICES_SETTING("device setting"),
	LINK_YZ_SET_CONNECT_NETWORK("setting connect network"),
	
    /**
     * Labels repeat across groups and even within one; LINK_STEP_NULL shares its label with
     * LINK_YZ_STEP4, so a label does not identify a step.
     */
    LINK_STEP_WPS("show wps"), 
	LINK_INPUT_PWD("input pwd"),

	/**
	 * link config stop
	 */
	LINK_STEP_DEVICE_CONFIG("link config stop"),

	/**
	 * link failed and retry
	 */
	LINK_STEP_NULL("link failed and retry"), 
	LINK_SUCCESS("link successful"), 
	LINK_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
	LINK_RETRY("link retry"), 
	LINK_FAILED("link failed"),
	LINK_DEVICES_SEARCH("device search for 2 seconds"),
	LINK_DEVICES_SETTING("device setting"),
	LINK_SET_CONNECT_NETWORK("setting connect network"),
	
	LINK_NEW_STEP_PWD("input password"),
	
    LINK_NEW_STEP_WPS("show wps"), 

	/**
	 * link config stop
	 */
	LINK_NEW_STEP_DEVICE_CONFIG("link config stop"),

	/**
	 * link failed and retry
	 */
	LINK_NEW_STEP_NULL("link failed and retry"), 
	LINK_NEW_SUCCESS("link successful"), 
	LINK_NEW_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
	LINK_NEW_RETRY("link retry"), 
	LINK_NEW_FAILED("link failed"),
	LINK_NEW_DEVICES_SEARCH("device search for 2 seconds"),
	LINK_NEW_DEVICES_SETTING("device setting"),
	LINK_NEW_SET_CONNECT_NETWORK("setting connect network");
	

	private String label;

	private LinkStep(String label) {
		this.label = label;
	}
}
