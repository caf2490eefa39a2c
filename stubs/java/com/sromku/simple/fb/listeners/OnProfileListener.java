// Stand-in for Simple Facebook's profile listener (Facebook sign-in).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public interface OnProfileListener {
	void onComplete(Profile profile);
}
