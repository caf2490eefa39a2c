// Stand-in for Simple Facebook's permissions (Facebook sign-in).
package com.sromku.simple.fb;

public enum Permission {
	USER_FRIENDS, EMAIL, PUBLISH_ACTION;

	public enum Type {
		READ, PUBLISH
	}
}
