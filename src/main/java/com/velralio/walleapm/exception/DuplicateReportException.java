/*
 * Checked exception with the four standard Exception constructors, each passing its message and
 * cause straight to the superclass.
 */
package com.velralio.walleapm.exception;

public class DuplicateReportException extends Exception{
	
	private static final long serialVersionUID = 1L;

	public DuplicateReportException(){
		super();
	}
	
	public DuplicateReportException(String info,Throwable throable){
		super(info,throable);
	}
	
	public DuplicateReportException(String info){
		super(info);
	}
	
	public DuplicateReportException(Throwable throable){
		super(throable);
	}
}
