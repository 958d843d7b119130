/*
 * Reads, writes and deletes servlet cookies, optionally URL-encoding or URL-decoding values with a
 * given charset, and can copy cookie values into the HTTP session. The setCookie overloads all end
 * in the one taking maxAge, which fixes path "/" and version 0; deleteCookie and deleteAll
 * overwrite with an empty, zero-age cookie at the same path, so they remove cookies set that way.
 * Lookups scan request.getCookies(), which may be null, and stop at the first cookie with a
 * matching name. Any encoding or decoding failure falls back to the raw value.
 */
package com.zallaTo.framework.util;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CookieUtil {

	public static void setCookie( HttpServletResponse response, String name,
			String value, String pageEncode ) {
		// A maxAge of -1 makes a session cookie, which the browser drops when it closes.
		setCookie( response, name, value, -1, pageEncode );
	}

	public static void setCookie( HttpServletResponse response, String name,
			String value, int maxAge, String pageEncode ) {
		Cookie cookie = null;
		// With no charset the value is stored raw; an encoding failure, such as an unknown charset
		// name, also stores it raw.
		if( StringUtil.isNull( pageEncode ) ) {
			cookie = new Cookie( name, value );
		} else {
			try {
				cookie = new Cookie( name, URLEncoder.encode( value, pageEncode ) );
			} catch( Exception e ) {
				cookie = new Cookie( name, value );
			}
		}
		// Version 0 and path "/" must match what deleteCookie and deleteAll send, or the browser
		// keeps the original cookie.
		cookie.setVersion( 0 );
		cookie.setMaxAge( maxAge );
		cookie.setPath( "/" );
		response.addCookie( cookie );
	}

	public static void setCookie( HttpServletResponse response, String name,
			String value ) {
		setCookie( response, name, value, null );
	}

	/**
	 * Returns "" rather than null when the request has no cookies or none with this name;
	 * cookieName must not be null, since equals is called on it.
	 */
	public static String getCookie( HttpServletRequest request, String cookieName ) {
		Cookie[] cookies = request.getCookies();
		String value = "";
		if( cookies != null ) {
			int cookieLen = cookies.length;
			for( int i = 0; i < cookieLen; i++ ) {
				if( cookieName.equals( cookies[i].getName() ) ) {
					value = cookies[i].getValue();
					break;
				}
			}
		}
		return value;
	}

	public static String getCookie( HttpServletRequest request, String cookieName, String pageEncode ) {
		Cookie[] cookies = request.getCookies();
		String value = "";
		if( cookies != null ) {
			int cookieLen = cookies.length;
			for( int i = 0; i < cookieLen; i++ ) {
				if( cookieName.equals( cookies[i].getName() ) ) {
					// Decoding turns "%20" or "+" back into spaces, so a value written by
					// setCookie with the same charset comes back as it was set.
					if( StringUtil.isNull( pageEncode ) ) {
						value = cookies[i].getValue();
					} else {
						try {
							value = cookies[i].getValue();
							value = URLDecoder.decode( value, pageEncode );
						} catch( Exception e ) {
							value = cookies[i].getValue();
						}
					}
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Copies every listed cookie into the session under its own name, decoding when a charset is
	 * given, and returns true if at least one was copied. The inner break ends the name search for
	 * one cookie only, so the outer loop keeps going and a repeated cookie name leaves the last
	 * value in the session.
	 */
	public static boolean isSetSession( HttpServletRequest request, String[] cookieNames, String pageEncode ) {
		Cookie[] cookies = request.getCookies();
		boolean returnBool = false;
		if( cookies != null && cookieNames != null ) {
			// getSession() creates a session if the request has none, so this call can start one.
			HttpSession session = request.getSession();
			int i, j = 0;
			int cookieLen = cookies.length;
			int namesLen = cookieNames.length;
			for( i = 0; i < cookieLen; i ++ ) {
				for( j = 0; j < namesLen; j ++ ) {
					if( cookieNames[j].equals( cookies[i].getName() ) ) {
						if( StringUtil.isNull( pageEncode ) ) {
							session.setAttribute( cookieNames[j], cookies[i].getValue() );
						} else {
							try {
								session.setAttribute( cookieNames[j], URLDecoder.decode( cookies[i].getValue(), pageEncode ) );
							} catch( Exception e ) {
								session.setAttribute( cookieNames[j], cookies[i].getValue() );
							}
						}
						returnBool = true;
						break;
					}
				}
			}
		}
		return returnBool;
	}

	/**
	 * Unlike the two-argument getCookie, a missing cookie or empty name gives null rather than "".
	 */
	public static String getCookie( HttpServletRequest request, HttpSession session, String cookieName, String pageEncode ) {
		Cookie[] cookies = request.getCookies();
		if( cookies != null && !StringUtil.isNull( cookieName ) ) {
			int cookieLen = cookies.length;
			String cookieSValue = null;
			for( int i = 0; i < cookieLen; i++ ) {
				if( cookieName.equals( cookies[i].getName() ) ) {
					cookieSValue = cookies[i].getValue();
					if( StringUtil.isNull( pageEncode ) ) {
						return cookieSValue;
					} else {
						try {
							return URLDecoder.decode( cookieSValue, pageEncode );
						} catch( Exception e ) {
							return cookieSValue;
						}
					}
				}
			}
		}
		return null;
	}

	public static String getCookie( HttpServletRequest request, HttpSession session, String cookieName ) throws IOException {
		Cookie[] cookies = request.getCookies();
		if( cookies != null && !StringUtil.isNull( cookieName ) ) {
			int cookieLen = cookies.length;
			String cookieSValue = null;
			for( int i = 0; i < cookieLen; i++ ) {
				if( cookieName.equals( cookies[i].getName() ) ) {
					cookieSValue = cookies[i].getValue();
					// The raw value goes through Base64Encrypt.decode: malformed Base64 surfaces
					// as IOException, and an empty cookie value gives "".
					return Base64Encrypt.decode( cookieSValue );
				}
			}
		}
		return null;
	}

	/**
	 * Stores into the given session instead of the request's. Example: a cookie "42" matching the
	 * name at index 0 is stored as Integer 42 and counts as set, while "abc" there is skipped.
	 */
	public static boolean isSetSession( HttpServletRequest request, HttpSession session, String[] cookieNames, String pageEncode ) {
		Cookie[] cookies = request.getCookies();
		boolean returnBool = false;
		if( cookies != null && cookieNames != null ) {
			int i, j = 0;
			int cookieLen = cookies.length;
			int namesLen = cookieNames.length;
			String cookieSValue = null;
			for( i = 0; i < cookieLen; i ++ ) {
				for( j = 0; j < namesLen; j ++ ) {
					if( cookieNames[j].equals( cookies[i].getName() ) ) {
						// Names at index 0 and 3 hold integers. A non-numeric cookie there is not
						// copied into the session and does not count as set.
						if( j == 0 || j == 3 ) {
							try {
								session.setAttribute( cookieNames[j], new Integer( cookies[i].getValue() ) );
							} catch( NumberFormatException e ) {
								// This break leaves only the inner loop, so returnBool is not set
								// for this cookie and the scan moves on to the next cookie.
								break;
							}
						} else {
							cookieSValue = cookies[i].getValue();
							if( StringUtil.isNull( pageEncode ) ) {
								session.setAttribute( cookieNames[j], cookieSValue );
							} else {
								try {
									session.setAttribute( cookieNames[j], URLDecoder.decode( cookieSValue, pageEncode ) );
								} catch( Exception e ) {
									session.setAttribute( cookieNames[j], cookieSValue );
								}
							}
						}
						returnBool = true;
						break;
					}
				}
			}
		}
		return returnBool;
	}

	/**
	 * Unlike setCookie, the value is not encoded and no path is set unless given, so the browser
	 * applies its default path for the request.
	 */
	public static void sendCookie( String name, String value, int maxAge, HttpServletResponse res ) {
		sendCookie( name, value, maxAge, null, null, res );
	}

	public static void sendCookie( String name, String value, int maxAge, String domain, HttpServletResponse res ) {
		sendCookie( name, value, maxAge, domain, null, res );
	}

	public static void sendCookie( String name, String value, int maxAge, String domain, String path, HttpServletResponse res ) {
		Cookie cookie = new Cookie( name, value );
		cookie.setMaxAge( maxAge );
		// A null or empty domain or path leaves that attribute unset.
		if( !StringUtil.isNull( domain ) ) {
			cookie.setDomain( domain );
		}
		if( !StringUtil.isNull( path ) ) {
			cookie.setPath( path );
		}
		res.addCookie( cookie );
	}

	/**
	 * Only a cookie the request carries is overwritten; the browser drops a cookie whose
	 * replacement has max age 0, but one stored under another path or domain is not matched by
	 * this "/" replacement.
	 */
	public static void deleteCookie( HttpServletRequest req, HttpServletResponse res, String name ) {
		Cookie[] cookies = req.getCookies();
		if( cookies == null ) {
			return;
		}
		Cookie cookie = null;
		for( int i = 0; i < cookies.length; i++ ) {
			if( cookies[i].getName().equals( name ) ) {
				cookie = new Cookie( name, "" );
				cookie.setVersion( 0 );
				cookie.setMaxAge( 0 );
				cookie.setPath( "/" );
				res.addCookie( cookie );
				break;
			}
		}
	}

	/**
	 * Every cookie sent with the request is expired the same way as in deleteCookie.
	 */
	public static void deleteAll( HttpServletRequest req, HttpServletResponse res ) {
		Cookie[] cookies = req.getCookies();
		if( cookies == null ) {
			return;
		}
		Cookie cookie = null;
		String value = null;
		for( int i = 0; i < cookies.length; i++ ) {
			cookie = new Cookie( cookies[i].getName(), "" );
			cookie.setVersion( 0 );
			cookie.setMaxAge( 0 );
			cookie.setPath( "/" );
			res.addCookie( cookie );
		}
	}

	/**
	 * True whenever the request carries the cookie, even with an empty value.
	 */
	public static boolean isCookieSet( String name, HttpServletRequest req ) {
		if( getCookieValue( name, req ) != null ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when absent, unlike getCookie's ""; a null name never matches instead of
	 * throwing.
	 */
	public static String getCookieValue( String name, HttpServletRequest req ) {
		Cookie[] cookies = req.getCookies();
		if( cookies == null ) {
			return null;
		}
		String value = null;
		for( int i = 0; i < cookies.length; i++ ) {
			if( cookies[i].getName().equals( name ) ) {
				value = cookies[i].getValue();
				break;
			}
		}
		return value;
	}
}
