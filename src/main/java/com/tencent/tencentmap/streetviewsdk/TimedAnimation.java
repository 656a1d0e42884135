/*
 * Base for frame-driven animations. start arms the animation, and each draw measures time from the
 * first drawn frame and calls drawFrame until durationMs passes; the animation then loops or
 * finishes.
 */
package com.tencent.tencentmap.streetviewsdk;

import javax.microedition.khronos.opengles.GL10;

/**
 * 动画类，能够根据时间进行对象的属性改变
 *  
 */
public abstract class TimedAnimation {
	private long startTime;// 开始动画的时间
	
	private boolean looping;
	protected long durationMs;
	// 0: 未开始, 1: 运行中, 2: 已结束
	protected int state;

	public void start() {
		state = 1;
		// -1 defers the clock to the first draw, so time counts from the first frame, not from
		// start().
		startTime = -1L;
	}

	public void draw(GL10 gl) {
		if (state == 0) return;

		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		}
		
		long elapsedTime = System.currentTimeMillis() - startTime;
		// With durationMs 300, a draw at 300 ms or later draws nothing and either restarts the
		// clock or marks the animation finished.
		if (elapsedTime >= durationMs) {
			if (looping) {
				reset();
			} else {
				state = 2;
			}
			return;
		}
		drawFrame(gl, elapsedTime);
		
		EventDispatcher.getInstance().dispatchEvent(20);
	}
	/**
	 * 根据指定的时间进行界面展示
	 * @param gl
	 * @param elapsedTime
	 */
	protected abstract void drawFrame(GL10 gl, long elapsedTime);

	public boolean isFinished() {
		return state == 2;
	}

	protected void reset() {
		state = 1;
		startTime = -1L;
	}
}
