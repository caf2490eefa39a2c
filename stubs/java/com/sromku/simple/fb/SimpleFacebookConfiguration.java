// Stand-in for Simple Facebook's configuration (Facebook sign-in): the stand-in needs none of it.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {
	public static class Builder {
		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration();
		}
	}
}
