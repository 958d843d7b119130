/*
 * Holds the text of properties keys as shared string constants, grouped by prefix such as
 * serviceLocator, dao, service, board and role. The class has only static fields and no methods,
 * so each field simply pairs a Java name with the key text used to look up a setting.
 */
package com.zallaTo.framework;

/**
 * 설정 key값들이 선언되있다 .
 * 
 * 설정 파일은 properties 파일로 관리한다.
 * 
 * 
 */
public class ConfigKey {
	/**
	 * The constant names spell LOCATER while the key text spells serviceLocator, so search by the
	 * string value when tracing where these settings are read.
	 */
	public static String SERVICE_LOCATER_CACHE_MODE = "serviceLocator.cache";
	public static String SERVICE_LOCATER_CACHE_SIZE = "serviceLocator.cache.size";

	public static String JTS_ENABLED = "jts.enabled";
	public static String JTS_JNDI_NAME = "jts.jndi.name";

	/**
	 * The dao and service keys share their section prefix. The *_DEFINE constants map to
	 * dao.defines and service.defines, so the constant name and the key text differ in form.
	 */
	public static String DAO_FACTORY = "dao.factory";
	public static String DAO_FACTORY_DEFINE = "dao.defines";
	public static String DAO_DATA_SOURCE_KEY = "dao.dataSource";
	public static String DAO_DBMS = "dao.dbms";

	public static String SERVICE_FACTORY = "service.factory";
	public static String SERVICE_FACTORY_DEFINE = "service.defines";

	/**
	 * CACHE_KEY is the bare key cache, which is also the start of cache.size. Properties lookups
	 * match whole keys only, so the two never collide.
	 */
	public static String CACHE_KEY = "cache";
	public static String CACHE_SIZE_KEY = "cache.size";

	public static String SESSION_BINDER_KEY = "session.binder";

	public static String DEFAULT_ENCODING = "encoding.default";

	public static String RESOURCE_BUNDLE = "resource.bundle";
	public static String RESOURCE_FACTORY = "resource.factory";

	public static String PASSWORD_USE_DIGEST = "password.use.digest";
	/**
	 * This value is not a properties key but the digest algorithm name MD5, in the form
	 * MessageDigest.getInstance accepts. It sits beside the key password.use.digest.
	 */
	public static String PASSWORD_DIGEST = "MD5";

	/**
	 * Both TR keys keep an upper-case TR segment in the key text, and properties keys are
	 * case-sensitive, so a lower-case tr.study entry would not match.
	 */
	public static String TR_STUDY_CHAIR_ROLE_TYPE = "TR.study.chair.role.type";
	public static String TR_STUDY_LESSON_ROLE_TYPE = "TR.study.lesson.role.type";

	/* Board Init Config */

	// Board Usage
	public static String BOARD_SKIN_TYPE = "board.skinType";
	public static String BOARD_TABLE_TYPE = "board.tableType";

	// Board Basic Config
	public static String BOARD_BASIC_GROUP_PER_PAGE = "board.basic.groupPerPage";
    /**
     * Every key in this group is board.basic. plus a camelCase form of the constant's suffix; for
     * example, BOARD_BASIC_FILE_TOTALSIZE maps to board.basic.fileTotalSize.
     */
    public static String BOARD_BASIC_NUMBER_PER_PAGE = "board.basic.numberPerPage";
    public static String BOARD_BASIC_TITLE_LIMIT_LENGTH = "board.basic.titleLimitLength";
    public static String BOARD_BASIC_TIME_LIMIT_LENGTH = "board.basic.timeLimitLength";
    public static String BOARD_BASIC_TEXT_FILTERING = "board.basic.textFiltering";
    public static String BOARD_BASIC_SORT_COLUMN = "board.basic.sortColumn";
    public static String BOARD_BASIC_SORT_ORDER = "board.basic.sortOrder";
    public static String BOARD_BASIC_FILE_TOTALSIZE = "board.basic.fileTotalSize";
    public static String BOARD_BASIC_FILE_COUNT = "board.basic.fileCount";
    public static String BOARD_BASIC_FILE_SIZE = "board.basic.fileSize";
    public static String BOARD_BASIC_FILE_FILTERING_ISPERM = "board.basic.fileFilteringIsPerm";
    public static String BOARD_BASIC_FILE_FILTERING = "board.basic.fileFiltering";
    public static String BOARD_BASIC_IMAGE_SWIDTH = "board.basic.imageSWidth";
    public static String BOARD_BASIC_IMAGE_SHEIGHT = "board.basic.imageSHeight";
    public static String BOARD_BASIC_IMAGE_MWIDTH = "board.basic.imageMWidth";
    public static String BOARD_BASIC_IMAGE_MHEIGHT = "board.basic.imageMHeight";
    public static String BOARD_BASIC_IMAGE_LWIDTH = "board.basic.imageLWidth";
    public static String BOARD_BASIC_IMAGE_LHEIGHT = "board.basic.imageLHeight";
    public static String BOARD_BASIC_REPLY_DISPLAY = "board.basic.replyDisplay"; 
    public static String BOARD_BASIC_REPLY_VIEW_DISPLAY = "board.basic.replyViewDisplay";
    public static String BOARD_BASIC_PRIVATE_ONLY_DISPLAY = "board.basic.privateOnlyDisplay";
    public static String BOARD_BASIC_CLASSIFICATION_TYPE = "board.basic.classificationType";
    
    // Board Config
    public static String BOARD_USE_CLASSIFICATION = "board.use.classification";
    public static String BOARD_USE_NEW_ICON = "board.use.newIcon";
    public static String BOARD_USE_FILEUPLOAD = "board.use.fileupload";
    public static String BOARD_USE_SECURITY = "board.use.security";
    public static String BOARD_USE_TAIL = "board.use.tail";
    public static String BOARD_USE_REPLY = "board.use.reply";
    public static String BOARD_USE_NOTICE = "board.use.notice";
    /**
     * The constant name reads LIIMIT, but the key text is board.use.timeLimitDisplay.
     */
    public static String BOARD_USE_TIME_LIIMIT_DISPLAY = "board.use.timeLimitDisplay";
    
    // 상 하단 JSP 정보 
    public static String BOARD_CONFIG_TOP_PATH = "board.config.topPath";
    /**
     * These pair with board.config.topPath above: the path and HTML keys each come as top and
     * bottom variants under board.config.
     */
    public static String BOARD_CONFIG_BOTTOM_PATH = "board.config.bottomPath";
    public static String BOARD_CONFIG_TOP_HTML = "board.config.topHtml";
    public static String BOARD_CONFIG_BOTTOM_HTML = "board.config.bottomHtml";   
    
    // Board Role Config
    public static String ROLE_GROUP_PAGE = "role.group.page";
    /**
     * Role keys come in group and grade pairs for nine actions (page, list, view, security,
     * register, reply, tail, modify, delete), written as role.group.<action> and
     * role.grade.<action>, without the board. prefix.
     */
    public static String ROLE_GRADE_PAGE = "role.grade.page";
    public static String ROLE_GROUP_LIST = "role.group.list";
    public static String ROLE_GRADE_LIST = "role.grade.list";
    public static String ROLE_GROUP_VIEW = "role.group.view";
    public static String ROLE_GRADE_VIEW = "role.grade.view"; 
    public static String ROLE_GROUP_SECURITY = "role.group.security";
    public static String ROLE_GRADE_SECURITY = "role.grade.security";
    public static String ROLE_GROUP_REGISTER = "role.group.register";
    public static String ROLE_GRADE_REGISTER = "role.grade.register";
    public static String ROLE_GROUP_REPLY = "role.group.reply";
    public static String ROLE_GRADE_REPLY = "role.grade.reply";
    public static String ROLE_GROUP_TAIL = "role.group.tail";
    public static String ROLE_GRADE_TAIL = "role.grade.tail";
    public static String ROLE_GROUP_MODIFY = "role.group.modify";
    public static String ROLE_GRADE_MODIFY = "role.grade.modify";
    public static String ROLE_GROUP_DELETE = "role.group.delete";
    public static String ROLE_GRADE_DELETE = "role.grade.delete";
    
    // 파일 업로드 경로 
    public static String FILE_PATH = "file.path";
}
