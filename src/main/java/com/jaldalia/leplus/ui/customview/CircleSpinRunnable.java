/*
 * Spins a CircleLayout like a fling. Each run rotates the layout by velocity/75, divides velocity
 * by 1.0666 and posts itself again. Once speed is 5 or less, or the layout is not idle, it snaps
 * to the selected child if a snap is still pending. With animateEnabled set, it also stops,
 * without snapping, when speed is under 200 and the angle gap's remainder modulo angleStep is
 * under 2.
 */
package com.jaldalia.leplus.ui.customview;

class CircleSpinRunnable implements Runnable {

	final CircleLayout layout;

	private float velocity;

	//等待滚动
	boolean snapPending;

	float angleStep;

	public CircleSpinRunnable(CircleLayout layout, float velocity) {
		this(layout, velocity, true);
	}

	/**
	 * @param layout		CircleLayout
	 * @param velocity		速度
	 * @param snapPending  	其子视图是否处在等待滚动状态
	 */
	public CircleSpinRunnable(CircleLayout layout, float velocity, boolean snapPending) {
		this.layout = layout;
		this.snapPending = true;
		this.velocity = velocity;
		// The angle between neighbouring children: 7 children give about 51.43.
		this.angleStep = 360f / layout.getChildCount();
		this.snapPending = snapPending;
	}

	@Override
	public void run() {
		if (Math.abs(velocity) > 5f && layout.isIdle) {
			if (layout.animateEnabled) {
				//当前速度 < 200, 且两角度差值意味着命中某个子视图时 旋转停止
				if (Math.abs(velocity) < 200 && (Math.abs(layout.rotationAngle - layout.targetAngle) % angleStep) < 2) {

				} else {
					// Example: velocity 600 turns the layout 8 degrees and leaves velocity near
					// 562.5 for the next frame.
					layout.rotate(velocity/75f);
					velocity /= 1.0666f;
					layout.post(this);
				}
			} else {
				layout.rotate(velocity/75f);
				velocity /= 1.0666f;
				layout.post(this);
			}
		} else {
			// Cleared first so the snap happens at most once, even if this runnable runs again.
			if (snapPending) {
				snapPending = false;
				layout.spinTo((CircleImageView) layout.getChildAt(layout.selectedPosition), true);
			}
		}
	}
}
