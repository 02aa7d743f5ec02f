package com.galsaza.iheart;

public interface ActionListener {

	void onComplete();

	void onFailure();

}
