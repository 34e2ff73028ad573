package com.tellefen.tymappplatform.TAService.TAService;

// The interface representing the callbacks of TA service.
public interface TAServiceObserver {
	
}
