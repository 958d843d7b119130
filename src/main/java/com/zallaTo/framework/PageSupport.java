package com.zallaTo.framework;

/**
 * 페이징 처리를 위한 정보를 getter 로 액세스하기위해 지원한다.
 * 
 * 
 */
public interface PageSupport {

	/**
	 * Page position plus page size; the total page count depends on the number of rows.
	 */
	int getPageNumber();

	int getNumberPerPage();

	int getTotalPage();
}
