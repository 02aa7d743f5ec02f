/*
 * Drives RotateImageView. Every 25 ms it rotates one degree while rotation is enabled, or resets
 * to zero otherwise; an interrupt during sleep ends the loop.
 */
package com.galsaza.view;

final class RotateThread extends Thread
{
	final RotateImageView rotateImageView;

	RotateThread(RotateImageView rotateimageview)
	{
		rotateImageView = rotateimageview;
	}

	@Override
	public final void run()
	{
		while (true) {
			if (rotateImageView.isRotating == true) {
				rotateImageView.changeDegrees();
			} else {
				rotateImageView.changeDegreesZero();
			}
			try {
				sleep(25L);
				continue;
			} catch (Exception e) {
				return;
			}
		}
	}
}
