// Stand-in for Simple Facebook's publish listener (Facebook sign-in).
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onComplete(String postId);
}
