/*
 * Turns a typeface style into an asset-relative path for this constant's font file by putting
 * "font/" before the bold or regular name. Any style other than BOLD or NORMAL, such as ITALIC,
 * yields null, and so does a null file name.
 */
package com.renvirix.ui.font;

import android.graphics.Typeface;

public enum Font {

	LATO("Lato-Bold.ttf", "Lato-Regular.ttf");

	private static final String PATH_FORMAT = "font/%1$s";

	private final String boldName;
	private final String regularName;

	Font(String boldName, String regularName) {
		this.boldName = boldName;
		this.regularName = regularName;
	}

	public String getName(int type) {
		if (type == Typeface.BOLD) {
			return getBoldName();
		} else if (type == Typeface.NORMAL) {
			return getRegularName();
		} else {
			return null;
		}
	}

	private String getBoldName() {
		return boldName == null ? null : getFullPath(boldName);
	}

	private String getRegularName() {
		return regularName == null ? null : getFullPath(regularName);
	}

	private String getFullPath(String fontName) {
		return String.format(PATH_FORMAT, fontName);
	}
}
