/*
 * Exception that carries only a caller-supplied message, passed unchanged to SydalioException2.
 */
package com.sydalio.android;

public class MessageException extends SydalioException2
{
	public MessageException(String msg) 
	{
		super(msg);
	}

}
