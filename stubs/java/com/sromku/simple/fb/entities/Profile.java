// Stand-in for Simple Facebook's profile (Facebook sign-in).
package com.sromku.simple.fb.entities;

public class Profile {
	private final String id;
	private final String name;
	private final boolean installed;

	public Profile(String id, String name, boolean installed) {
		this.id = id;
		this.name = name;
		this.installed = installed;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean getInstalled() {
		return installed;
	}

	/** The fields asked for; the stand-in answers with the whole profile. */
	public static class Properties {
		public static class Builder {
			public Builder add(String property) {
				return this;
			}

			public Properties build() {
				return new Properties();
			}
		}
	}
}
