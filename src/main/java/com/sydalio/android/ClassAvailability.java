/*
 * Reports whether a class with the given fully qualified name can be loaded at runtime.
 */
package com.sydalio.android;

public class ClassAvailability {

	public boolean isClassAvailable(String className){
		boolean result;
		try {
			Class.forName(className);
			result = true;
		} catch (ClassNotFoundException e) {
			result = false;
		}
		return result;
	}
}
