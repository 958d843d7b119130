/*
 * Keeps ControlService in step with the "SMemberIdx" session attribute, keyed by session id.
 * Adding or replacing the attribute passes its current value as text. Removing it passes null, and
 * ending the session calls isContactUserDelete with the session id. Exceptions from the service
 * are swallowed, so session handling goes on even when the update fails.
 */
package com.zallaTo.framework.listener;

import com.zallaTo.framework.util.StringUtil;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import rbs.mvc.service.ControlService;

public class SessionEventListener implements HttpSessionAttributeListener, HttpSessionListener{
	public void attributeAdded(HttpSessionBindingEvent event){
		String eventName = event.getName();
		if(StringUtil.isEquals(eventName, "SMemberIdx")){
			String eventValue = null;
			if(null != event.getValue()) {
				try {
					// The value may be stored as a String or an Integer. When the String cast
					// fails, the Integer cast is tried. A value of any other type makes that
					// second cast throw out of this method.
					eventValue = (String)event.getValue();
				} catch(Exception e) {
					eventValue = ((Integer)event.getValue()).toString();
				}
			}
			ControlService service = ControlService.getInstance();
			// A null attribute value reaches the service as a null eventValue.
			try{service.isContactUserUpdate(eventValue, event.getSession().getId());} catch(Exception e){}
		}
		
	}
	
	public void attributeRemoved(HttpSessionBindingEvent event){
		String eventName = event.getName();
		if(StringUtil.isEquals(eventName, "SMemberIdx")){
			ControlService service = ControlService.getInstance();
			// Removal sends null with the session id, clearing the member for that session through
			// the same update call.
			try{service.isContactUserUpdate(null, event.getSession().getId());} catch(Exception e){}
		}
		
	}
	
	public void attributeReplaced(HttpSessionBindingEvent event){
		String eventName = event.getName();
		if(StringUtil.isEquals(eventName, "SMemberIdx")){
			String eventValue = null;
			// On a replace the event holds the old value; the session holds the new one.
			Object value = event.getSession().getAttribute(eventName);
			if(null != value) {
				try {
					eventValue = (String)value;
				} catch(Exception e) {
					eventValue = ((Integer)value).toString();
				}
			}
			ControlService service = ControlService.getInstance();
			try{service.isContactUserUpdate(eventValue, event.getSession().getId());} catch(Exception e){}
		}
		
	}
	
	public void sessionCreated(HttpSessionEvent event){
	}

	/**
	 * Runs whether or not "SMemberIdx" was ever set, so the delete is keyed on the session id
	 * alone.
	 */
	public void sessionDestroyed(HttpSessionEvent event){
		HttpSession session = event.getSession();
		ControlService service = ControlService.getInstance();
		try{service.isContactUserDelete(session.getId());} catch(Exception e){
			System.out.println("new session is destroyed.error:"+e);
		}
	}
}
