/*
 * Exception whose message puts a numeric error code and a file name into one fixed sentence,
 * formatted with the default locale.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;

public class MissingFileException extends SydalioException2
{

	@SuppressLint("DefaultLocale")
	public MissingFileException(int errorcode, String file) 
	{
		super(String.format("Error %d - Could not find %s file!", errorcode, file));
	}

}
